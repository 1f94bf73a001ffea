/*
 * Lists SoloEntity items on the home video screen and hands all layout and binding to a
 * HomeVideoAdapterItem.
 */
package com.valvivio.video.adapter;

import android.content.Context;

import com.valvivio.video.activity_new.item.HomeVideoAdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.bean.solo2.SoloEntity;

public class HomeVideoRvAdapter extends CommonBaseRvAdapter<SoloEntity> {

    public HomeVideoRvAdapter(Context context) {
        super(context);
    }

    @Override
    protected IAdapterViewItem<SoloEntity> getAdapterItem(int type) {
        // The type is ignored and a fresh item is made on each call, so every row uses the same
        // kind of binder.
        return new HomeVideoAdapterItem();
    }
}
