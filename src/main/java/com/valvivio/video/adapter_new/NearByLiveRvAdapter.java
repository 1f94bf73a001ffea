/*
 * Provides a list adapter for VideoInfoEntity rows on top of CommonBaseRvAdapter. For every view
 * type, getAdapterItem returns a fresh NearByLiveAdapterItem built with the context the
 * constructor stored.
 */
package com.valvivio.video.adapter_new;

import android.content.Context;

import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.adapter_new.item.NearByLiveAdapterItem;
import com.valvivio.video.bean.VideoInfoEntity;

public class NearByLiveRvAdapter extends CommonBaseRvAdapter<VideoInfoEntity> {
    private Context mContext;

    @Override
    protected IAdapterViewItem<VideoInfoEntity> getAdapterItem(int viewType) {
        // The viewType is ignored, so all rows share one binder kind and one view type.
        return new NearByLiveAdapterItem(mContext);
    }

    public NearByLiveRvAdapter(Context context) {
        super(context);
        mContext = context;
    }
}
