/*
 * Adapts a list of PayRecordDetailEntity records for a RecyclerView through CommonRcvAdapter,
 * building each row with ThirdPayRecordRcvAdapterItem and the stored context.
 */
package com.valvivio.video.activity_new.activity.tripartite;

import android.content.Context;

import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.bean.third_cash_out.PayRecordDetailEntity;

import java.util.List;

public class ThirdPayCommonRcvAdapter extends CommonRcvAdapter<PayRecordDetailEntity> {

    private Context mContext;


    public ThirdPayCommonRcvAdapter(Context mContext, List<PayRecordDetailEntity> dataSet) {
        super(dataSet);
        this.mContext=mContext;
    }

    @Override
    public AdapterItem<PayRecordDetailEntity> getItemView(Object o)
    {
        // The argument is ignored, so every item gets the same row type, built with the context
        // given to the constructor.
        return new ThirdPayRecordRcvAdapterItem(mContext);
    }
}
