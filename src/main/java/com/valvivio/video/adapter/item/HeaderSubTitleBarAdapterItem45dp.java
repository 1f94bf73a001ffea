/*
 * Shows a 45dp-named sub-title bar whose container background can be replaced. changeBackground
 * stores a drawable, and onSetViews applies it to the container found in onBindViews, so the
 * setter has to be called before onSetViews to take effect.
 */
package com.valvivio.video.adapter.item;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.qzsoup.R;
import com.valvivio.video.adapter.base.AdapterItem;

public class HeaderSubTitleBarAdapterItem45dp implements AdapterItem{

    private View mContainer;
    private Drawable mBgDrawable;

    @Override
    public int getLayoutResId() {
        return R.layout.item_header_sub_title_bar_45;
    }

    @Override
    public void onBindViews(View root) {
        mContainer = root.findViewById(R.id.ll_title_bar_45);
    }

    @Override
    public void onUpdateViews(Object model, int position) {

    }

    @Override
    public void onSetViews() {
        // With no stored drawable, the layout's own background is kept.
        if (mBgDrawable == null) {
            return;
        }
        mContainer.setBackground(mBgDrawable);
    }

    public void changeBackground(Drawable res) {
        mBgDrawable = res;
    }
}
