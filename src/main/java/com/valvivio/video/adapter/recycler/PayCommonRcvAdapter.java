/*
 * Shows payment records with one row type; the record type string given to the constructor is
 * passed into every PayRecordRcvAdapterItem.
 */
package com.valvivio.video.adapter.recycler;

import android.content.Context;

import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.item.PayRecordRcvAdapterItem;
import com.valvivio.video.bean.pay.PayRecordListEntity;

import java.util.List;

public class PayCommonRcvAdapter extends CommonRcvAdapter<PayRecordListEntity> {

    private Context mContext;
    private String mRecordType;

    public PayCommonRcvAdapter(Context context, List<PayRecordListEntity> data, String type) {
        super(data);
        mContext = context;
        mRecordType = type;
    }

    @Override
    public AdapterItem<PayRecordListEntity> getItemView(Object type) {
        return new PayRecordRcvAdapterItem(mContext, mRecordType);
    }
}
