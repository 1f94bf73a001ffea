/*
 * Drives the Alipay cash-out screen. On creation it loads the prepare data through ApiHelper: a
 * masked account, the total cashed out, and today's withdrawable amount. Submit checks the entered
 * amount against today's amount and the agreement checkbox, then calls cashOutAliPay. That call
 * shows a pending line and disables the button until the response re-enables it. Tapping the
 * footer toggles agreement and opens the agreement page in a web view. The options menu opens the
 * cash-out record list, and the change-account link opens the phone-binding screen with the
 * account type.
 */
package com.valvivio.video.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.activity_new.activity.PayRecordActivity;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.BaseActivity;
import com.valvivio.video.bean.pay.AliPayPrepareEntity;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.net.MyRequestCallBack;
import com.valvivio.video.utils.DialogUtil;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.WebViewIntentUtils;

import java.lang.ref.SoftReference;

public class AliPayCashOutActivity extends BaseActivity {

    /**
     * Page opened in the web view each time the footer agreement tip is tapped.
     */
    private static final String MSG_ALIPAY_CASH_OUT_AGREEMENT = "http://appweb.example/static/exchange.php";
    private static final int MSG_BIND_ALIPAY_SUCCESS = 111;
    private static final int MSG_BIND_ALIPAY_FAIL = 112;

    private EditText mEditAlipayCashOutNumber;
    private TextView mChangeAccountTv;
    private TextView mTodayCashOutTv;
    private TextView mAliPayAccountsTv;
    private TextView mAliPayNickNameTv;
    private TextView mFootTipsTv;
    private TextView mAllCashOutTv;
    private TextView mCashingTv;

    private Button mSubmitBtn;

    private String mAliPayName = "";
    private String mYourName = "";
    private String mType = "";
    private String mPhoneNumber = "";
    /**
     * Filled in by getCashOutPrepareData. Until that succeeds it stays empty, so a submit before
     * then reaches parseDouble("") and shows the insufficient-amount toast.
     */
    private String mTodayCashOutAmounts = "";
    private String mAllCashOutAmounts = "";

    private MyHandler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_out_alipay);
        setTitle(R.string.my_profit);
        mHandler = new MyHandler(this);
        mPhoneNumber = getIntent().getStringExtra("extra_user_phone");
        mType = getIntent().getStringExtra("extra_key_account_typE");
        initView();
        initListener();
        // Must come after initView, because the callback writes into the text views that initView
        // finds.
        getCashOutPrepareData();
    }

    private void initView() {
        mEditAlipayCashOutNumber = (EditText) findViewById(R.id.edit_alipay_cash_out_num);
        mAllCashOutTv = (TextView) findViewById(R.id.rise_cash_tv);
        mChangeAccountTv = (TextView) findViewById(R.id.change_account_tv);
        mTodayCashOutTv = (TextView) findViewById(R.id.today_rise_crash_tv);
        mAliPayAccountsTv = (TextView) findViewById(R.id.alipay_name_tv);
        mAliPayNickNameTv = (TextView) findViewById(R.id.alipay_nickname_tv);
        mCashingTv = (TextView) findViewById(R.id.cashing_tv);
        mFootTipsTv = (TextView) findViewById(R.id.foot_tips_tv);
        mSubmitBtn = (Button) findViewById(R.id.bp_submit_btn);
    }

    private void initListener() {
        mSubmitBtn.setOnClickListener(mOnClickListener);
        mFootTipsTv.setOnClickListener(mOnClickListener);
        mChangeAccountTv.setOnClickListener(mOnClickListener);
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Only the account type is forwarded to the phone-binding screen, not the phone
                // number.
                case R.id.change_account_tv:
                    Intent intent = new Intent(AliPayCashOutActivity.this, CashOutBindPhoneActivity.class);
                    intent.putExtra("extra_key_account_typE", mType);
                    startActivity(intent);
                    break;
                case R.id.bp_submit_btn:
                    String cashOutNumber = mEditAlipayCashOutNumber.getText().toString();
                    // An empty amount returns silently, with no toast.
                    if (TextUtils.isEmpty(cashOutNumber)) {
                        break;
                    }
                    // This is a string check for exactly "0". A value such as "0.00" passes it,
                    // but any positive amount then fails the numeric comparison below.
                    if (mTodayCashOutAmounts.equals("0")) {
                        SingleToast.show(AliPayCashOutActivity.this, "今日可提现金额不足，无法提现。");
                        return;
                    }
                    // Both values are parsed as decimal numbers. For example, asking for 50 when 30
                    // is available today shows the toast and submits nothing. A value that cannot
                    // be parsed also shows the toast and submits nothing.
                    try {
                        if (Double.parseDouble(cashOutNumber) > Double.parseDouble(mTodayCashOutAmounts)) {
                            SingleToast.show(AliPayCashOutActivity.this, "今日可提现金额不足，无法提现。");
                            return;
                        }
                    } catch (NumberFormatException e) {
                        SingleToast.show(AliPayCashOutActivity.this, "今日可提现金额不足，无法提现。");
                        return;
                    }
                    // The footer's selected state serves as the agreement checkbox, toggled in the
                    // foot_tips_tv case.
                    if (!mFootTipsTv.isSelected()) {
                        SingleToast.show(AliPayCashOutActivity.this, "您未同意用户兑换协议，无法提现。");
                        return;
                    }
                    cashOutAliPay();
                    // Shows the pending amount and disables submit so the request cannot be sent
                    // twice while it is in flight; the request callback re-enables the button.
                    mCashingTv.setVisibility(View.VISIBLE);
                    mCashingTv.setText("提现中(元)" + mEditAlipayCashOutNumber.getText().toString());
                    mSubmitBtn.setEnabled(false);
                    break;
                case R.id.foot_tips_tv:
                    // Each tap flips the selection and swaps the left drawable to match. It then
                    // opens the agreement page whether the tap checked or unchecked the box.
                    Drawable drawable = getResources().getDrawable(R.drawable.home_icon_contractcheck_selected);
                    Drawable drawableUnselected = getResources().getDrawable(R.drawable.home_icon_contractcheck_selected_not);
                    if (mFootTipsTv.isSelected()) {
                        mFootTipsTv.setSelected(false);
                        mFootTipsTv.setCompoundDrawablesWithIntrinsicBounds(drawableUnselected, null, null, null);
                    } else {
                        mFootTipsTv.setSelected(true);
                        mFootTipsTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    }
                    WebViewIntentUtils.startWebViewProcess(mActivity, WebViewIntentUtils.WebParamsHolder.createWebParamsHolder()
                            .withTitle(getString(R.string.cash_agreement))
                            .withUrl(MSG_ALIPAY_CASH_OUT_AGREEMENT));
                default:
                    break;
            }
        }
    };

    /**
     * Sends the amount as typed in the field at call time. Results are matched by exact string:
     * "ok" shows the success dialog, "E_CASH_ENOUGH" shows only a toast, and "E_CASH" shows the
     * failure dialog. Any other string leaves the pending line visible, but every success path
     * re-enables submit.
     */
    private void cashOutAliPay() {
        ApiHelper.getInstance(this).cashOutAliPay(mEditAlipayCashOutNumber.getText().toString(), new MyRequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                if (result.equals("ok")) {
                    SingleToast.show(AliPayCashOutActivity.this, "提现成功");
                    DialogUtil.AliPayCashOutSuccessDialog(AliPayCashOutActivity.this);
                    mCashingTv.setVisibility(View.GONE);
                } else if (result.equals("E_CASH_ENOUGH")) {
                    SingleToast.show(AliPayCashOutActivity.this, "可提现金额不足");
                    mCashingTv.setVisibility(View.GONE);
                } else if (result.equals("E_CASH")) {
                    SingleToast.show(AliPayCashOutActivity.this, "提现失败");
                    DialogUtil.AliPayCashOutFailDialog(AliPayCashOutActivity.this);
                    mCashingTv.setVisibility(View.GONE);
                }
                mSubmitBtn.setEnabled(true);
            }

            @Override
            public void onFailure(String msg) {
                SingleToast.show(AliPayCashOutActivity.this, "提现失败");
                DialogUtil.AliPayCashOutFailDialog(AliPayCashOutActivity.this);
                mCashingTv.setVisibility(View.GONE);
                mSubmitBtn.setEnabled(true);
            }
        });
    }

    /**
     * On success, every occurrence of the account's characters from index 2 up to 6 is replaced
     * with four asterisks; for example, "ab1234cd" becomes "ab****cd". The displayed name comes
     * from YZBApplication.getUser_2(), not from the response. A null result or a failure leaves
     * the labels and amounts at their empty defaults.
     */
    private void getCashOutPrepareData() {
        ApiHelper.getInstance(this).getAlipayPrepareData(new MyRequestCallBack<AliPayPrepareEntity>() {
            @Override
            public void onSuccess(AliPayPrepareEntity result) {
                if (result != null) {
                    mAliPayName = result.getAli_user().replace(result.getAli_user().substring(2, 6), "****");
                    mYourName = YZBApplication.getUser_2().getName();
                    mAllCashOutAmounts = result.getTotal_cashout();
                    mTodayCashOutAmounts = result.getCashout_today_enable();
                    mAliPayAccountsTv.setText(mAliPayName);
                    mAliPayNickNameTv.setText(mYourName);
                    mAllCashOutTv.setText(mAllCashOutAmounts);
                    mTodayCashOutTv.setText(mTodayCashOutAmounts);
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the complete menu and retitles its menu_complete item as the cash-out record
        // entry.
        getMenuInflater().inflate(R.menu.complete, menu);
        menu.findItem(R.id.menu_complete).setTitle(R.string.cash_out_record);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_complete) {
            // The cash_out_record type tells PayRecordActivity which record list to show.
            Intent intent = new Intent(this, PayRecordActivity.class);
            intent.putExtra("extra_activity_type", "cash_out_record");
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Uses the same static SoftReference pattern as the binding screen, ignoring messages once the
     * activity is gone or finishing.
     */
    private static class MyHandler extends Handler {
        private SoftReference<AliPayCashOutActivity> softReference;

        public MyHandler(AliPayCashOutActivity worker) {
            softReference = new SoftReference<>(worker);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AliPayCashOutActivity activity = softReference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case MSG_BIND_ALIPAY_SUCCESS:
                    break;
                case MSG_BIND_ALIPAY_FAIL:
                    break;
                default:
                    break;
            }
        }
    }
}
