/*
 * Fills one payment-record row with a time, a platform label and an amount. The constructor keeps
 * a context so resource strings can be read. For each label, onUpdateViews uses the first field of
 * the record that is set.
 */
package com.valvivio.video.adapter.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.bean.pay.PayRecordListEntity;
import com.valvivio.video.mvp.view.dialog.RechargePayDialog;

import java.text.DecimalFormat;

public class PayRecordRcvAdapterItem implements AdapterItem<PayRecordListEntity> {

    private Context mContext;
    private String mRecordType;
    private TextView mTimeTv;
    private TextView mDescriptionTv;
    private TextView mBarleyTv;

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
        mTimeTv = root.findViewById(R.id.time_tv);
        mBarleyTv = root.findViewById(R.id.barley_tv);
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(PayRecordListEntity data, int position) {
        // As ThirdPayRecordRcvAdapterItem: time, platform, amount. A cash-out names its platform and
        // commit time; a recharge order gives its platform's code and its time.
        mTimeTv.setText(TextUtils.isEmpty(data.getCommitTime()) ? data.getTime() : data.getCommitTime());
        // Tries a non-empty platform text first, then the Alipay or WeChat platform code, and
        // otherwise writes a blank, so a recycled row never keeps an old label.
        if (!TextUtils.isEmpty(data.getPlatformText())) {
            mDescriptionTv.setText(data.getPlatformText());
        } else if (data.getPlatform() == RechargePayDialog.PLATFORM_ALIPAY) {
            mDescriptionTv.setText(R.string.dialog_quick_recharge_btn_alipay);
        } else if (data.getPlatform() == RechargePayDialog.PLATFORM_WEIXIN) {
            mDescriptionTv.setText(R.string.dialog_quick_recharge_btn_wechat);
        } else {
            mDescriptionTv.setText("");
        }
        // Amounts are held in cents, so 1050 becomes "10.50" and 5 becomes "0.05"; the resource
        // prefix goes in front.
        final DecimalFormat df = new DecimalFormat("#0.00");
        mBarleyTv.setText(mContext.getResources().getString(R.string.crash_limit_amount) + df.format(data.getRmb() / 100f));
    }
}
