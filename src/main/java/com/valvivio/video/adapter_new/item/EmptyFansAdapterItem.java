/*
 * Placeholder row for an empty fan-group list. It only supplies its layout, and its binding
 * callbacks do nothing, so the model and position passed in are ignored.
 */
package com.valvivio.video.adapter_new.item;

import android.view.View;

import com.qzsoup.R;
import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.bean.MineFansGroupEntity;

public class EmptyFansAdapterItem implements AdapterItem<MineFansGroupEntity> {


    @Override
    public int getLayoutResId() {
        return R.layout.item_empty_fans;
    }

    @Override
    public void onBindViews(View root) {

    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(MineFansGroupEntity model, int position) {

    }
}
