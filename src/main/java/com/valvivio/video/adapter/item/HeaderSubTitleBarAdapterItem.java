/*
 * Adds a fixed sub-title bar header that only supplies its layout; binding, setup and updates do
 * nothing.
 */
package com.valvivio.video.adapter.item;

import android.view.View;

import com.qzsoup.R;
import com.valvivio.video.adapter.base.AdapterItem;

public class HeaderSubTitleBarAdapterItem implements AdapterItem {


    @Override
    public int getLayoutResId() {
        return R.layout.item_header_sub_title_bar;
    }

    @Override
    public void onBindViews(View root) {

    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(Object model, int position) {

    }
}
