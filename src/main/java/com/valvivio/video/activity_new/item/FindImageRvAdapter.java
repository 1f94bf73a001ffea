/*
 * Recycler adapter over a list of image source strings, in which every row, whatever its view
 * type, is bound by a new FindImageAdapterItem.
 */
package com.valvivio.video.activity_new.item;

import android.content.Context;

import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;

public class FindImageRvAdapter extends CommonBaseRvAdapter<String>{
    @Override
    protected IAdapterViewItem<String> getAdapterItem(int viewType) {
        return new FindImageAdapterItem();
    }

    public FindImageRvAdapter(Context context) {
        super(context);
    }
}
