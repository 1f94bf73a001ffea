/*
 * Backs a recycler list of PkAssignEntity rows using CommonRcvAdapter, and builds every row as a
 * PkSearchRcvAdapterItem that gets the context and the invite callback.
 */
package com.valvivio.video.adapter.recycler;

import android.content.Context;

import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.item.PkSearchRcvAdapterItem;
import com.valvivio.video.bean.pk.PkAssignEntity;
import com.valvivio.video.inter.GetObjectData;

import java.util.List;

public class PkSearchCommonRcvAdapter extends CommonRcvAdapter<PkAssignEntity> {
    private Context mContext;
    private GetObjectData<PkAssignEntity> getObjectData;

    public void setInviteOnclick(GetObjectData<PkAssignEntity> getObjectData){
      this.getObjectData = getObjectData;
    }

    public PkSearchCommonRcvAdapter(Context context, List<PkAssignEntity> data) {
        super(data);
        mContext = context;
    }

    @Override
    public AdapterItem<PkAssignEntity> getItemView(Object o) {
        // Ignores the type argument and reads getObjectData when each item is built, so
        // setInviteOnclick must run before rows are created or the items get null.
        return new PkSearchRcvAdapterItem(mContext,getObjectData);
    }
}
