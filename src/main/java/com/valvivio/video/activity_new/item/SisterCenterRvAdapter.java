/*
 * Backs a list of PersonalListEntity rows and hands out a new SisterCenterAdapterItem for every
 * requested view type.
 */
package com.valvivio.video.activity_new.item;

import android.content.Context;

import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.bean.PersonalListEntity;

public class SisterCenterRvAdapter extends CommonBaseRvAdapter<PersonalListEntity> {

    @Override
    protected IAdapterViewItem<PersonalListEntity> getAdapterItem(int viewType) {
        return new SisterCenterAdapterItem();
    }

    @Override
    public int getItemViewType(int position) {
        // Keeps the base adapter's view type, which getAdapterItem ignores anyway.
        return super.getItemViewType(position);
    }

    public SisterCenterRvAdapter(Context context) {
        super(context);
    }
}
