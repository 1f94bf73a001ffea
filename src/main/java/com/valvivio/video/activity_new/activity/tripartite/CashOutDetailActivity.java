/*
 * Shows the details of one cash-out record passed in through the launching intent. Butter Knife
 * binds the views. initViews sets the status-bar spacer and the title and registers for event-bus
 * messages. loadData copies the record's order id, platform text, deducted amount, money, status,
 * times and an empty remark into the labels. The back button is the only click handled, and it
 * closes the screen.
 */
package com.valvivio.video.activity_new.activity.tripartite;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;

import butterknife.BindView;
import butterknife.OnClick;

import com.qzsoup.R;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.third_cash_out.PayRecordDetailEntity;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CashOutDetailActivity extends BaseInjectActivity {
    private static final String TAG = CashOutDetailActivity.class.getSimpleName();

    @BindView(R.id.v_status_space)
    Space vStatusSpace;
    @BindView(R.id.tv_common_title)
    AppCompatTextView commonTitle;
    @BindView(R.id.pipelineTv)
    TextView pipeTv;
    @BindView(R.id.cashOutTypeTv)
    TextView typeTv;
    @BindView(R.id.deductionRiceTv)
    TextView riceTv;
    @BindView(R.id.amountOfCashTv)
    TextView cashTv;
    @BindView(R.id.detailStatusTv)
    TextView statusTv;
    @BindView(R.id.requestTimeTv)
    TextView requestTv;
    @BindView(R.id.reciveTimeTv)
    TextView receiveTv;
    @BindView(R.id.remarksTv)
    TextView remarkTv;


    @OnClick({R.id.iv_common_back})
    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
        }

    }


    @Override
    protected void loadData() {
        // The record must be put on the intent as a Serializable under "record_detail"; when it is
        // missing, every label keeps whatever text the layout gives it.
        PayRecordDetailEntity payRecordDetailEntity = (PayRecordDetailEntity) getIntent().getSerializableExtra("record_detail");
        if (payRecordDetailEntity != null) {
            pipeTv.setText(payRecordDetailEntity.getOrderId());
            typeTv.setText(payRecordDetailEntity.getPlatformText());
            // Appending an empty string turns the number into text, so setText shows the value
            // itself instead of treating it as a string resource id.
            riceTv.setText(payRecordDetailEntity.getRiceroll() + "");
            DecimalFormat df = new DecimalFormat("#0.00");
            // The amount is stored in hundredths, and casting to float before dividing keeps the
            // fraction: 12345 shows as 123.45 and 5 as 0.05, where integer division would give 123
            // and 0.
            cashTv.setText(getResources().getString(R.string.crash_limit_amount) + df.format((float) payRecordDetailEntity.getRmb() / 100));
            statusTv.setText(payRecordDetailEntity.getStatusText());
            requestTv.setText(payRecordDetailEntity.getCommitTime());
            receiveTv.setText(payRecordDetailEntity.getCompleteTime());
            remarkTv.setText("");
        }
    }

    @Override
    protected void initViews() {
        setStatusHeight(vStatusSpace);
        registerEventBus();
        commonTitle.setText(R.string.title_rise_cash_detail);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_cash_out_detail;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(EventBusMessage message) {
        // Null events, or events that arrive after the screen has started finishing, return before
        // the switch.
        if (isFinishing() || message == null) {
            return;
        }
        switch (message.getWhat()) {


        }
    }
}
