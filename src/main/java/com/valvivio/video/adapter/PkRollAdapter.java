/*
 * Recycler adapter for the PK roll list. It builds a new PkRollAdapterItem with the stored context
 * for each item view requested, whatever the view type is.
 */
package com.valvivio.video.adapter;

import android.content.Context;

import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.item.ContributorHeaderTabItem;
import com.valvivio.video.bean.pk.PkRollListEntity;

import java.util.List;

public class PkRollAdapter extends CommonRcvAdapter<PkRollListEntity> {

    private ContributorHeaderTabItem.OnPinnedViewClick mHeaderClick;
    private Context mContext;

    @Override
    public AdapterItem<PkRollListEntity> getItemView(Object type) {
        return new PkRollAdapterItem(mContext);
    }

    public PkRollAdapter(Context context, List<PkRollListEntity> data) {
        super(data);
        mContext = context;
    }
}
