/*
 * Shows one gift quantity string: onBindViews finds the text view once, and onUpdateViews puts
 * each model string into it unchanged.
 */
package com.valvivio.video.adapter.item;

import android.view.View;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.adapter.base.AdapterItem;

public class GiftQuantityAdapterItem implements AdapterItem<String> {
    private TextView mTextView;

    @Override
    public int getLayoutResId() {
        return R.layout.item_gift_quantity_adapter_item;
    }

    @Override
    public void onBindViews(View root) {
        mTextView = (TextView) root.findViewById(R.id.gift_quantity);
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(String model, int position) {
        mTextView.setText(model);
    }
}
