/*
 * Fills one list row from a PayRecordDetailEntity. onBindViews looks up the row's three text views
 * once, and onUpdateViews then sets the commit time, the platform text and an amount. The amount
 * is the rmb value divided by 100, formatted to two decimals and prefixed with a string resource.
 */
package com.valvivio.video.activity_new.activity.tripartite;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.bean.third_cash_out.PayRecordDetailEntity;

import java.text.DecimalFormat;

public class ThirdPayRecordRcvAdapterItem implements AdapterItem<PayRecordDetailEntity> {

    private TextView mTimeTv;
    private TextView mDescriptionTv;
    private TextView mBarleyTv;
    /**
     * Used only to read the amount prefix string.
     */
    private Context mContext;

    public ThirdPayRecordRcvAdapterItem(Context context) {
        mContext = context;
    }

    @Override
    public void onBindViews(View root) {
        mDescriptionTv = root.findViewById(R.id.description_tv);
        mTimeTv = root.findViewById(R.id.time_tv);
        mBarleyTv = root.findViewById(R.id.barley_tv);
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_third_pay_record;
    }

    @Override
    public void onUpdateViews(PayRecordDetailEntity model, int position) {
        // Without a commit time the row's texts are cleared.
        if (!TextUtils.isEmpty(model.getCommitTime())) {
            mTimeTv.setText(model.getCommitTime());
            mDescriptionTv.setText(model.getPlatformText());
            // "#0.00" keeps at least one integer digit and exactly two decimals. For example, rmb
            // 1234 gives 1234 / 100f = 12.34, shown as "12.34", and rmb 5 gives "0.05".
            final DecimalFormat df = new DecimalFormat("#0.00");
            mBarleyTv.setText(mContext.getResources().getString(R.string.crash_limit_amount) + df.format(model.getRmb() / 100f));
        } else {
            // Views are reused between rows, so a row with no commit time would otherwise keep an
            // earlier record's texts.
            mTimeTv.setText("");
            mDescriptionTv.setText("");
            mBarleyTv.setText("");
        }
    }
}
