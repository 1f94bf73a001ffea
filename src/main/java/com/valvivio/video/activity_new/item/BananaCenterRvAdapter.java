/*
 * Recycler adapter for PersonalListEntity rows in which every view type, whatever its value, is
 * drawn by a fresh BananaCenterAdapterItem.
 */
package com.valvivio.video.activity_new.item;

import android.content.Context;

import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.bean.PersonalListEntity;

public class BananaCenterRvAdapter extends CommonBaseRvAdapter<PersonalListEntity> {
    @Override
    protected IAdapterViewItem<PersonalListEntity> getAdapterItem(int viewType) {
        return new BananaCenterAdapterItem();
    }

    @Override
    public int getItemViewType(int position) {
        // Adds nothing to the base adapter's view type and simply returns its value.
        return super.getItemViewType(position);
    }

    public BananaCenterRvAdapter(Context context) {
        super(context);
    }


}
