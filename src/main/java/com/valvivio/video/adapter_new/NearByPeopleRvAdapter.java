/*
 * Provides a list adapter for NearByUsersEntity rows on top of CommonBaseRvAdapter. For every view
 * type, getAdapterItem returns a new NearByPeopleAdapterItem built with the context the
 * constructor stored.
 */
package com.valvivio.video.adapter_new;

import android.content.Context;

import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.adapter_new.item.NearByPeopleAdapterItem;
import com.valvivio.video.bean.NearByUsersEntity;

public class NearByPeopleRvAdapter extends CommonBaseRvAdapter<NearByUsersEntity> {
    private Context mContext;

    @Override
    protected IAdapterViewItem<NearByUsersEntity> getAdapterItem(int viewType) {
        // The viewType is ignored, so the list has a single row kind.
        return new NearByPeopleAdapterItem(mContext);
    }

    public NearByPeopleRvAdapter(Context context) {
        super(context);
        mContext = context;
    }
}
