/*
 * Collects an Alipay account name and the user's name, then sends them to ApiHelper.bindAliPay
 * along with the phone number and account type taken from the launching Intent. The request
 * callback makes a success or failure panel visible and posts a delayed message to MyHandler.
 * Three seconds later the handler hides that panel. On success it also stores a bound flag in
 * Preferences and opens AliPayCashOutActivity with the same phone and type extras. onCreate must
 * run initView before initListener, because the listener is attached to the button that initView
 * finds.
 */
package com.valvivio.video.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.qzsoup.R;
import com.valvivio.video.base.BaseActivity;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.net.MyRequestCallBack;
import com.valvivio.video.utils.SingleToast;

import java.lang.ref.SoftReference;

public class AliPayBindActivity extends BaseActivity {

    /**
     * These message codes are posted by the request callback. Each one decides which panel the
     * handler hides and whether it moves on to the cash-out screen.
     */
    private static final int MSG_BIND_ALIPAY_SUCCESS = 111;
    private static final int MSG_BIND_ALIPAY_FAIL = 112;

    private LinearLayout mBindAliSuccessLl;
    private LinearLayout mBindAliFailLl;

    private EditText mEditAlipayName;
    private EditText mEditAlipayYourName;

    private Button mSubmitBtn;

    private String mAliPayName = "";
    private String mPhoneNumber = "";
    private String mYourName = "";
    private String mType = "";

    private MyHandler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_alipay);
        setTitle(R.string.bind_alipay);
        mHandler = new MyHandler(this);
        // Either extra may be absent, which leaves the field null; bindAliPay then treats it as
        // empty and refuses to submit. AliPayCashOutActivity is started with these same keys, so
        // both screens read the phone and type identically.
        mPhoneNumber = getIntent().getStringExtra("extra_user_phone");
        mType = getIntent().getStringExtra("extra_key_account_typE");
        initView();
        initListener();
    }

    /**
     * Reads both text fields at tap time and calls the API only when all four values are
     * non-empty; otherwise a toast asks for the missing input. The phone is sent with an 86_
     * prefix, so a stored 12345 goes out as 86_12345.
     */
    private void bindAliPay() {
        mAliPayName = mEditAlipayName.getText().toString();
        mYourName = mEditAlipayYourName.getText().toString();
        if (!TextUtils.isEmpty(mPhoneNumber)
                && !TextUtils.isEmpty(mAliPayName)
                && !TextUtils.isEmpty(mYourName)
                && !TextUtils.isEmpty(mType)) {
            ApiHelper.getInstance(this).bindAliPay(mType, mAliPayName, mYourName, "86_" + mPhoneNumber, new MyRequestCallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    mBindAliSuccessLl.setVisibility(View.VISIBLE);
                    // The panel stays up for 3000 ms before the handler hides it and continues to
                    // the cash-out screen.
                    mHandler.sendEmptyMessageDelayed(MSG_BIND_ALIPAY_SUCCESS, 3000);
                }

                @Override
                public void onFailure(String msg) {
                    mBindAliFailLl.setVisibility(View.VISIBLE);
                    mHandler.sendEmptyMessageDelayed(MSG_BIND_ALIPAY_FAIL, 3000);
                }

                @Override
                public void onError(String errorInfo) {
                    // A transport error ends the same way as a server-side failure, after
                    // super.onError has run.
                    super.onError(errorInfo);
                    mBindAliFailLl.setVisibility(View.VISIBLE);
                    mHandler.sendEmptyMessageDelayed(MSG_BIND_ALIPAY_FAIL, 3000);
                }
            });
        } else {
            SingleToast.show(this, getString(R.string.input_your_all_msg));
        }
    }

    private void initView() {
        mBindAliSuccessLl = (LinearLayout) findViewById(R.id.bind_alipay_success);
        mBindAliFailLl = (LinearLayout) findViewById(R.id.bind_alipay_fail);
        mEditAlipayName = (EditText) findViewById(R.id.edit_alipay_name);
        mEditAlipayYourName = (EditText) findViewById(R.id.edit_alipay_your_name);
        mSubmitBtn = (Button) findViewById(R.id.bp_submit_btn);
    }

    private void initListener() {
        mSubmitBtn.setOnClickListener(mOnClickListener);
    }

    /**
     * Dispatches by view id. Only the submit button is registered, so any other id falls through
     * to the empty default.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.bp_submit_btn:
                    bindAliPay();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Declared static so it holds no implicit reference to the activity; it reaches the activity
     * through a SoftReference instead. Messages that arrive after the activity is collected or
     * while it is finishing are dropped.
     */
    private static class MyHandler extends Handler {
        private SoftReference<AliPayBindActivity> softReference;

        public MyHandler(AliPayBindActivity worker) {
            softReference = new SoftReference<>(worker);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AliPayBindActivity activity = softReference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case MSG_BIND_ALIPAY_SUCCESS:
                    activity.mBindAliSuccessLl.setVisibility(View.GONE);
                    // Records that binding succeeded before opening the cash-out screen, and
                    // forwards the phone and type so that screen has the same values. This
                    // activity is not finished here, so it stays on the back stack.
                    Preferences.getInstance(activity).putBoolean("key_bind_alipay", true);
                    Intent intent = new Intent(activity, AliPayCashOutActivity.class);
                    intent.putExtra("extra_user_phone", activity.mPhoneNumber);
                    intent.putExtra("extra_key_account_typE", activity.mType);
                    activity.startActivity(intent);
                    break;
                case MSG_BIND_ALIPAY_FAIL:
                    activity.mBindAliFailLl.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }
}
