/*
 * First step of a profile setup flow. It takes a nickname and a sex, checks the nickname with the
 * server, and then opens UserInfoSecondActivity with the choices plus every incoming extra.
 * Outside register mode the fields are prefilled from the "nickname" and "sex" extras. Sex is kept
 * both in mSex and in the selected state of the two icons, and the shared click listener keeps
 * these in step. A receiver for "action_finish_userinfofirst" is active between onCreate and
 * onDestroy. It closes this screen and relays "action_finish_loginMainActivity".
 */
package com.valvivio.video.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.base.BaseActivity;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.net.MyRequestCallBack;
import com.valvivio.video.net.RequestUtil;
import com.valvivio.video.utils.SingleToast;

@Deprecated
public class UserInfoFirstActivity extends BaseActivity {

    /**
     * 性别
     */
    public static final String PARAMS_SEX = "userInfoSex";
    /**
     * 昵称
     */
    public static final String PARAMS_NICK_NAME = "userInfoNickName";

    /**
     * 出生年月
     */
    public static final String BIRTHDAY = "userInfoBirthday";

    /**
     * mSex stays null in register mode until an icon is tapped, and complete will not continue
     * while it is empty.
     */
    private String mNickName, mSex;

    private LinearLayout mOptionViewLl;
    private TextView mOptionViewTv;
    private EditText mRegisterNicknameEt;
    private TextView mContentTv;
    private ImageView mCloseIv;
    private ImageView mManIv;
    private ImageView mWomanIv;
    /**
     * All launch extras, forwarded whole to the next step.
     */
    private Bundle bundles;
    private boolean mIsSetRegisterInfo;
    private String mAuthType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsCancelRequestAfterDestroy = false;
        setContentView(R.layout.activity_user_info_first);
        bundles = getIntent().getExtras();
        mIsSetRegisterInfo = getIntent().getBooleanExtra("extra_is_register", false);
        // The key string, with its capital E, must match exactly what callers send; complete
        // forwards it under the same key.
        mAuthType = getIntent().getStringExtra("extra_key_account_typE");
        initView();
        initAction();
        initData();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_finish_userinfofirst");
        // Registration here is paired with the unregister in onDestroy.
        registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Closes this step, then broadcasts so the login screen can close as well.
            finish();
            Intent ints = new Intent();
            ints.setAction("action_finish_loginMainActivity");
            sendBroadcast(ints);
        }
    };

    private void initView() {
        mCloseIv = (ImageView) findViewById(R.id.close_iv);
        mContentTv = (TextView) findViewById(R.id.common_custom_title_tv);
        mOptionViewLl = (LinearLayout) findViewById(R.id.add_option_view);
        mOptionViewTv = (TextView) findViewById(R.id.add_option_tv);
        mRegisterNicknameEt = (EditText) findViewById(R.id.register_nickname_et);
        mManIv = (ImageView) findViewById(R.id.user_info_sex_man);
        mWomanIv = (ImageView) findViewById(R.id.user_info_sex_woman);
    }

    private void initAction() {
        mCloseIv.setOnClickListener(headOnclickListener);
        mOptionViewLl.setOnClickListener(headOnclickListener);
        mManIv.setOnClickListener(headOnclickListener);
        mWomanIv.setOnClickListener(headOnclickListener);
        mOptionViewTv.setVisibility(View.VISIBLE);
        mContentTv.setText(R.string.user_info_first_content);
        mOptionViewTv.setText(R.string.next_step);
    }

    private void initData() {
        // In register mode the fields stay blank and no sex icon is selected. Otherwise any sex
        // other than "female", including a missing one, selects the man icon and sets mSex to
        // "male".
        if (!mIsSetRegisterInfo) {
            mNickName = bundles.getString("nickname");
            mSex = bundles.getString("sex");
            mRegisterNicknameEt.setText(mNickName);
            mRegisterNicknameEt.setSelection(mNickName.length());
            if ("female".equals(bundles.getString("sex"))) {
                mWomanIv.setSelected(true);
            } else {
                mManIv.setSelected(true);
                mSex = "male";
            }
        }
    }

    /**
     * 标题栏按钮及性别选择
     */
    private View.OnClickListener headOnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.close_iv:
                    finish();
                    break;
                case R.id.add_option_view:
                    hideInputMethod();
                    // The server check receives the untrimmed text, and only the forwarded value
                    // is trimmed later in complete.
                    checkNickname(mRegisterNicknameEt.getText().toString());
                    break;
                case R.id.user_info_sex_man:
                    mManIv.setSelected(true);
                    mWomanIv.setSelected(false);
                    mSex = "male";
                    break;
                case R.id.user_info_sex_woman:
                    mManIv.setSelected(false);
                    mWomanIv.setSelected(true);
                    mSex = "female";
                    break;

            }
        }
    };

    private void complete() {
        // The sex is checked before the nickname, so when both are missing only the sex prompt
        // appears.
        if (TextUtils.isEmpty(mSex)) {
            SingleToast.show(UserInfoFirstActivity.this, R.string.user_select_sex);
            return;
        }
        // This emptiness test uses the untrimmed text, and trimming applies only to the value
        // forwarded below.
        if (TextUtils.isEmpty(mRegisterNicknameEt.getText().toString())) {
            SingleToast.show(UserInfoFirstActivity.this, R.string.user_select_nickname);
            return;
        }
        String nickName = mRegisterNicknameEt.getText().toString().trim();

        Intent intent = new Intent(UserInfoFirstActivity.this, UserInfoSecondActivity.class);
        intent.putExtra("extra_is_register", mIsSetRegisterInfo);
        intent.putExtra("extra_key_account_typE", mAuthType);
        intent.putExtra(PARAMS_NICK_NAME, nickName);
        // The sex is derived from the man icon's state, not from mSex. For example, a prefilled
        // "female" leaves the man icon unselected, so "female" is sent.
        intent.putExtra(PARAMS_SEX, mManIv.isSelected() ? "male" : "female");
        // This merge runs after the explicit puts, so a launch extra with the same key replaces
        // the value set above.
        intent.putExtras(bundles);
        startActivity(intent);
    }

    private void checkNickname(String nickname) {
        ApiHelper.getInstance(getApplicationContext()).checkNickname(nickname, new MyRequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                dismissLoadingDialog();
                // The server answers "0" for a rejected nickname, and any other response moves on
                // to complete.
                if (data.equals("0")) {
                    SingleToast.show(getApplicationContext(), R.string.check_nickname_not_pass);
                } else {
                    complete();
                }
            }

            @Override
            public void onError(String errorInfo) {
                super.onError(errorInfo);
                dismissLoadingDialog();
            }

            @Override
            public void onFailure(String msg) {
                // The loading dialog is dismissed on every outcome before the failure is handled.
                dismissLoadingDialog();
                RequestUtil.handleRequestFailed(msg);
            }
        });
    }
}
