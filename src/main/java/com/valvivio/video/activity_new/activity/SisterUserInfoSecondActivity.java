/*
 * Second profile step: the user picks a birthday in a date dialog, which also shows the matching
 * constellation, and next opens SisterUserInfoThirdActivity. Nickname and sex arrive from the
 * first step as intent extras. They are passed on with the birthday and all incoming extras. The
 * date dialog is built once in initViews and reused, and showDatePickerDialog first syncs it to
 * the date already shown in tv_birthday.
 */
package com.valvivio.video.activity_new.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qzsoup.R;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.utils.DateTimeUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SisterUserInfoSecondActivity extends BaseInjectActivity {
    @BindView(R.id.tv_birthday)
    AppCompatTextView tv_birthday;
    @BindView(R.id.btn_next)
    AppCompatButton nextBtn;
    @BindView(R.id.tv_constellation)
    AppCompatTextView tv_constellation;
    @BindView(R.id.v_status_space)
    View vStatusSpace;

    /**
     * Same key strings that SisterUserInfoFirstActivity writes, so its values are found here.
     */
    public static final String PARAMS_NICK_NAME = "userInfoNickName";
    public static final String PARAMS_SEX = "userInfoSex";
    public static final String BIRTHDAY = "userInfoBirthday";

    private String mNickName;
    private String mSex;
    /**
     * Read from the intent first, then replaced by each chosen date in year-month-day text form.
     */
    private String mBirthday;

    /**
     * Created once, so reopening the dialog keeps the last selection.
     */
    private DatePickerDialog mDatePickDialog;

    private Bundle bundles;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(EventBusMessage message) {
        if (isFinishing() || message == null) {
            return;
        }

        switch (message.getWhat()) {
            default:
                break;
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_sister_user_info_second;
    }

    @Override
    protected void initViews() {
        setStatusHeight(vStatusSpace);
        mNickName = getIntent().getStringExtra(PARAMS_NICK_NAME);
        mBirthday = getIntent().getStringExtra(BIRTHDAY);
        mSex = getIntent().getStringExtra(PARAMS_SEX);
        // Holds all incoming extras, including nickname and sex, for forwarding.
        bundles = getIntent().getExtras();
        // Until a date is chosen, the dialog opens on 15 June 1990: the month argument 6 - 1 is
        // zero-based, so 5 means June.
        mDatePickDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                //+1是因为DatePicker的月份是从0开始的
                tv_birthday.setText(year + "-" + (month + 1) + "-" + day);
                // The text holds the year, the 1-based month and the day with no zero padding. For
                // example, picking 7 March 1995 (month index 2) gives "1995-3-7". mBirthday copies
                // that text, which is the form showDatePickerDialog parses back.
                mBirthday = tv_birthday.getText().toString();
                if (!TextUtils.isEmpty(mBirthday)) {
                    nextBtn.setEnabled(true);
                } else {
                    nextBtn.setEnabled(false);
                }
                // getConstellation gets the 1-based month, the same value that appears in the
                // text.
                String constellation = DateTimeUtil.getConstellation(getApplicationContext(), (month + 1), day);
                tv_constellation.setText(constellation);
            }
        }, 1990, 6 - 1, 15);
        // Capping the picker at the current time keeps a future date from being picked.
        mDatePickDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.tv_birthday, R.id.btn_next, R.id.iv_common_back})
    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_birthday:
                showDatePickerDialog();
                break;
            case R.id.btn_next:
                Intent intent = new Intent(this, SisterUserInfoThirdActivity.class);
                // Incoming extras go in first and the explicit putExtra calls follow, so these
                // nickname, sex and birthday values replace any entries with the same keys in
                // bundles.
                intent.putExtras(bundles);
                intent.putExtra(PARAMS_NICK_NAME, mNickName);
                intent.putExtra(PARAMS_SEX, mSex);
                intent.putExtra(BIRTHDAY, mBirthday);
                startActivity(intent);
                break;
            case R.id.iv_common_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void showDatePickerDialog() {
        //判断是否已经选择出生日期,如果有开始时间会显示指定的日期
        String[] strings = tv_birthday.getText().toString().split("-");
        if (strings.length == 3) {

            // For "1995-3-7" this gives year 1995, month index 2 and day 7, undoing the +1 added
            // when the text was written.
            int year = Integer.valueOf(strings[0]);
            //因为DatePicker的月份是从0开始的, 所以显示月份要减一
            int month = Integer.valueOf(strings[1]) - 1;
            int day = Integer.valueOf(strings[2]);
            mDatePickDialog.updateDate(year, month, day);
        }
        mDatePickDialog.show();
    }
}
