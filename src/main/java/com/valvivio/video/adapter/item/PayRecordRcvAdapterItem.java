package com.valvivio.video.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.bean.pay.PayRecordListEntity;

public class PayRecordRcvAdapterItem implements AdapterItem<PayRecordListEntity> {

    private Context mContext;
    private String mRecordType;
    private TextView mDescriptionTv;

    public PayRecordRcvAdapterItem(Context context, String recordType) {
        mContext = context;
        mRecordType = recordType;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_third_pay_record;
    }

    @Override
    public void onBindViews(View root) {
        mDescriptionTv = (TextView) root.findViewById(R.id.description_tv);
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(PayRecordListEntity data, int position) {
        // The record bean holds no fields, so a row shows only its record type.
        mDescriptionTv.setText(mRecordType);
    }
}
