/*
 * Collects a birthday, shows the age and constellation derived from it, then forwards everything
 * gathered so far to UserInfoSnsActivity. onCreate reads the nickname, sex, register flag, account
 * type and the whole extras bundle, builds the views, sets placeholder text, and then prefills the
 * birthday from the bundle when not registering. A date chosen in the picker rewrites the birthday
 * text and mBirthday, and mBirthday gates the next-step click. A receiver registered in onCreate
 * and unregistered in onDestroy closes this screen on "action_finish_userinfosecond" and relays
 * "action_finish_userinfofirst".
 */
package com.valvivio.video.activity;

import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.base.BaseActivity;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.SingleToast;

/**
 * 已弃用
 */
@Deprecated
public class UserInfoSecondActivity extends BaseActivity {
    /**
     * Used by setUserInfo when the bundle's birthday is empty or equals BIRTHDAY_NO_SELECT. It is
     * the same date the picker opens on (1990, month index 5, day 15).
     */
    private static final String DEFAULT_BIRTHDAY = "1990-06-15";
    /**
     * Sentinel value that setUserInfo treats the same as a missing birthday.
     */
    private static final String BIRTHDAY_NO_SELECT = "0000-00-00";

    private TextView mContentTv;
    private TextView mOptionViewTv;

    private ImageView mCloseIv;
    private ImageView mBirthdayIv;

    private LinearLayout mOptionViewLl;

    private RelativeLayout mUserAgeRl;
    private RelativeLayout mUserGenderRl;

    private TextView mAgeTv;
    private TextView mGenderTv;
    private TextView mBirthdayTv;

    private String mSex;
    private String mNickName;
    /**
     * Stays empty until setUserInfo or the picker sets it, and the next-step click refuses while
     * it is empty. Picker values are not zero-padded, for example "2001-1-9".
     */
    private String mBirthday;
    /**
     * The full extras of the incoming intent. They are copied into the next intent, so keys this
     * screen never reads still pass through.
     */
    private Bundle bundles;
    private String mAuthType;

    private boolean mIsSetRegisterInfo;
    private DatePickerDialog mDatePickerDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsCancelRequestAfterDestroy = false;
        setContentView(R.layout.activity_user_info_second);
        Intent mIntent = this.getIntent();
        bundles = mIntent.getExtras();
        mIsSetRegisterInfo = mIntent.getBooleanExtra("extra_is_register", false);
        mNickName = mIntent.getStringExtra("userInfoNickName");
        mSex = mIntent.getStringExtra("userInfoSex");
        mAuthType = getIntent().getStringExtra("extra_key_account_typE");
        // initView must run first because initAction and initDefaultText use the view fields.
        // setUserInfo runs last so prefilled values replace the placeholders.
        initView();
        initAction();
        initDefaultText();
        setUserInfo(bundles);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_finish_userinfosecond");
        registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }

    private void initDefaultText() {
        // getSpan colours the last six characters. Here that is ": 选择年龄", starting at the colon,
        // while for the ten-character constellation text it is "自动匹配星座".
        SpannableString numSpan = getSpan("年龄: 选择年龄");
        SpannableString horSpan = getSpan("星座: 自动匹配星座");
        mAgeTv.setText(numSpan);
        mGenderTv.setText(horSpan);
    }

    private void initView() {
        mCloseIv = (ImageView) findViewById(R.id.close_iv);
        mBirthdayIv = (ImageView) findViewById(R.id.birthday_iv);
        mContentTv = (TextView) findViewById(R.id.common_custom_title_tv);
        mOptionViewLl = (LinearLayout) findViewById(R.id.add_option_view);
        mOptionViewTv = (TextView) findViewById(R.id.add_option_tv);
        mAgeTv = (TextView) findViewById(R.id.user_age_tv);
        mGenderTv = (TextView) findViewById(R.id.user_gender_tv);
        mBirthdayTv = (TextView) findViewById(R.id.birthday_tv);
        mUserAgeRl = (RelativeLayout) findViewById(R.id.user_age_rl);
        mUserGenderRl = (RelativeLayout) findViewById(R.id.user_gender_rl);
    }

    /**
     * 加入监听，展示下一步
     */
    private void initAction() {
        mCloseIv.setOnClickListener(headOnclickListener);
        mOptionViewLl.setOnClickListener(headOnclickListener);
        mBirthdayIv.setOnClickListener(headOnclickListener);

        mUserAgeRl.setOnClickListener(headOnclickListener);
        mUserGenderRl.setOnClickListener(headOnclickListener);

        mOptionViewTv.setVisibility(View.VISIBLE);
        mContentTv.setText(R.string.user_info_second_content);
        mOptionViewTv.setText(R.string.next_step);

        // Built once with 1990-06-15 as its start date (months are zero-based), then reused by
        // every showDatePickerDialog call.
        mDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, hence the +1. mBirthday is read back from the
                // TextView, so the two always match.
                mBirthdayTv.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                mBirthday = mBirthdayTv.getText().toString();

                // Age and constellation are recomputed from the new date. The constellation takes
                // the 1-based month and the day.
                int age = DateTimeUtil.getAge(mBirthday);
                mAgeTv.setText(getResources().getString(R.string.user_info_age) + age);

                String constellation = DateTimeUtil.getConstellation(getApplicationContext(), monthOfYear + 1, dayOfMonth);
                mGenderTv.setText(getResources().getString(R.string.user_info_constellation) + constellation);

            }
        }, 1990, 5, 15);
        // Capping at the current time keeps future dates out of the picker.
        mDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
    }

    private View.OnClickListener headOnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.close_iv:
                    finish();
                    break;
                case R.id.add_option_view:
                    // The next step stays blocked until a birthday exists, whether it came from
                    // the prefill or from the picker.
                    if (TextUtils.isEmpty(mBirthday)) {
                        SingleToast.show(UserInfoSecondActivity.this, R.string.user_select_birthday);
                        return;
                    }
                    Intent intent = new Intent(UserInfoSecondActivity.this, UserInfoSnsActivity.class);
                    intent.putExtra("extra_is_register", mIsSetRegisterInfo);
                    intent.putExtra("userInfoNickName", mNickName);
                    intent.putExtra("userInfoSex", mSex);
                    intent.putExtra("userInfoBirthday", mBirthday);
                    intent.putExtra("extra_key_account_typE", mAuthType);
                    // putExtras runs after the individual putExtra calls, so any of the same keys
                    // inside bundles replace the values just put.
                    intent.putExtras(bundles);
                    startActivity(intent);
                    break;
                case R.id.birthday_iv:
                    showDatePickerDialog();
                    break;

                // The age row and the constellation row open the same picker as the birthday icon.
                case R.id.user_age_rl:
                    showDatePickerDialog();
                    break;
                case R.id.user_gender_rl:
                    showDatePickerDialog();
                    break;
            }

        }
    };

    private void showDatePickerDialog() {
        // Reopens the picker on the date currently shown. "1990-6-15" splits into three parts and
        // becomes updateDate(1990, 5, 15); any other text leaves the dialog's last date unchanged.
        String[] date = mBirthdayTv.getText().toString().split("-");
        if (date.length == 3) {
            mDatePickerDialog.updateDate(Integer.valueOf(date[0]), Integer.valueOf(date[1]) - 1, Integer.valueOf(date[2]));
        }
        mDatePickerDialog.show();
    }

    private SpannableString getSpan(String showText) {
        SpannableString spannableString = new SpannableString(showText);
        try {
            // If the text were shorter than six characters, setSpan would throw; the catch then
            // returns the string without colour.
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.user_info_image_bg_percent50_color)), showText.length() - 6, showText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannableString;
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Closing this screen and then broadcasting to the first step lets the whole flow
            // close in a chain.
            finish();
            Intent finishIntent = new Intent();
            finishIntent.setAction("action_finish_userinfofirst");
            sendBroadcast(finishIntent);
        }
    };

    private void setUserInfo(Bundle bundle) {
        // While registering, nothing is prefilled, so the placeholders stay and mBirthday remains
        // empty until a date is picked.
        if (!mIsSetRegisterInfo) {
            String birthday = bundle.getString("birthday");
            if (TextUtils.isEmpty(birthday) || !TextUtils.isEmpty(birthday) && birthday.equals(BIRTHDAY_NO_SELECT)) {
                mGenderTv.setText("星座: " + getResources().getString(R.string.constellation_cancer));
                // The constellation text set just above is overwritten further down, where it is
                // recomputed from this default.
                birthday = DEFAULT_BIRTHDAY;
            }
            int age = DateTimeUtil.getAge(birthday);
            mAgeTv.setText("年龄: " + age);
            mBirthdayTv.setText(birthday);
            mBirthday = birthday;

            // The month and day are parsed from the dash-separated string; "1990-06-15" gives 6
            // and 15.
            int month = Integer.parseInt(birthday.split("-")[1]);
            int date = Integer.parseInt(birthday.split("-")[2]);
            mGenderTv.setText("星座: " + DateTimeUtil.getConstellation(this, month, date));
        }
    }
}
