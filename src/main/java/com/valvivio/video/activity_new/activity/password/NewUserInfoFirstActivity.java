/*
 * Handles the first step of completing a user profile: it collects a nickname, a sex and a
 * birthday. Then it asks the server to accept the nickname before opening
 * NewUserInfoSecondActivity. initViews sets up a date picker and a nickname text watcher, and both
 * enable nextBtn only when nickname and birthday text are non-empty. onViewClick records the sex
 * choice, opens the picker or starts the nickname check. Sex does not affect the button state; it
 * is checked only when next is clicked. The three values go to the next screen together with every
 * extra this activity was started with.
 */
package com.valvivio.video.activity_new.activity.password;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.qzsoup.R;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.utils.SingleToast;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户信息及完善 第一页
 */

public class NewUserInfoFirstActivity extends BaseInjectActivity {
    /**
     * Extra keys under which nickname, sex and birthday are passed to NewUserInfoSecondActivity.
     */
    public static final String PARAMS_NICK_NAME = "userInfoNickName";
    public static final String PARAMS_SEX = "userInfoSex";
    public static final String BIRTHDAY = "userInfoBirthday";

    @BindView(R.id.female_choice)//女性选中图标
    AppCompatImageView femaleChoice;
    @BindView(R.id.male_choice)//男性选中图标
    AppCompatImageView maleChoice;
    @BindView(R.id.et_input_nick)//输入昵称
    AppCompatEditText etNick;
    @BindView(R.id.tv_birthday)//输入生日
    AppCompatTextView tv_birthday;
    @BindView(R.id.male_item)//男性
    FrameLayout maleItem;
    @BindView(R.id.female_item)//女性
    FrameLayout femaleItem;
    @BindView(R.id.btn_next)//下一步
    AppCompatButton nextBtn;
    @BindView(R.id.v_status_space)
    View vStatusSpace;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.user_info_first_layout)
    View rootLayout;
    @BindView(R.id.user_info_first_nick_name_label)
    AppCompatTextView nickNameLabel;
    @BindView(R.id.user_info_first_sex_label)
    AppCompatTextView sexLabel;
    @BindView(R.id.user_info_first_age_label)
    AppCompatTextView ageLabel;
    @BindView(R.id.user_info_first_line1)
    View line1;
    @BindView(R.id.user_info_first_line2)
    View line2;
    @BindView(R.id.iv_common_back)
    AppCompatImageView commonBackBtn;
    @BindView(R.id.user_info_first_line3)
    View line3;
    @BindView(R.id.common_title_layout)
    View commonTitleLayout;

    /**
     * Every message falls through to default, so any event received here is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(EventBusMessage message) {
        if (!this.isFinishing() && message != null) {
            switch (message.getWhat()) {
                default:
                    break;
            }
        }
    }

    private String mNickName;
    private String mSex;
    private String mBirthday;
    /**
     * Extras of the starting intent, forwarded whole to the next screen in checkNickName.
     */
    private Bundle bundle;
    /**
     * Set true by either sex item and never reset; next is refused with a toast until it is true.
     */
    private boolean isChoiceSex = false;

    @Override
    protected void initViews() {
        setStatusHeight(vStatusSpace);
        bundle = getIntent().getExtras();

        // The dialog starts on 1990, month index 5, day 15, which is June 15, because DatePicker
        // months are zero-based.
        mDatePickDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // Adds 1 to the month for display with no zero padding, so picking June 15 1990
                // shows "1990-6-15".
                tv_birthday.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                // The birthday is read back from the text, so mBirthday always equals the
                // displayed string that showDatePickerDialog parses.
                mBirthday = tv_birthday.getText().toString();
                // Checks again here because the birthday may have been the last empty field.
                if (isNotEmptyContent() ) {
                    mNickName = etNick.getText().toString().trim();
                    nextBtn.setEnabled(true);
                }else {
                    nextBtn.setEnabled(false);
                }
            }
        }, 1990, 5, 15);
        // Setting the maximum date to now makes a future birthday impossible to pick.
        mDatePickDialog.getDatePicker().setMaxDate(System.currentTimeMillis());//设置最大时间, 只能比当前时间早
        etNick.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit; clearing the nickname disables next, and mNickName is
                // refreshed only while both fields are filled.
                if (isNotEmptyContent()) {
                    mNickName = etNick.getText().toString().trim();
                    nextBtn.setEnabled(true);
                }else{
                    nextBtn.setEnabled(false);
                }
            }
        });
    }


    /**
     * Created in initViews, so showDatePickerDialog depends on initViews having run first.
     */
    private DatePickerDialog mDatePickDialog;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_new_user_info_first;
    }

    @Override
    protected void loadData() {
    }

    /**
     * Posts the trimmed nickname as "text". The body "0" means rejected and shows a toast, and any
     * other non-null body moves on. A null body, or an activity that is finishing, is ignored.
     */
    private void checkNickName() {
        PostRequest<String> nickNameReq = OkGo.<String>post(ApiConstant.getCheckNickname())
                .tag(this)
                .params("text", mNickName);
        nickNameReq.execute(new RetInfoCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                String str = response.body();
                if (str == null || isFinishing()) {
                    return;
                } else {
                    if (str.equals("0")){
                        SingleToast.show(getApplicationContext(),R.string.check_nickname_not_pass);
                    }else {
                        Intent it = new Intent(mActivity, NewUserInfoSecondActivity.class);
                        it.putExtra(PARAMS_NICK_NAME, mNickName);
                        it.putExtra(PARAMS_SEX, mSex);
                        it.putExtra(BIRTHDAY,mBirthday);
                        // Added after the three values, so an incoming extra with the same key
                        // replaces the value put just above.
                        it.putExtras(bundle);
                        NewUserInfoFirstActivity.this.startActivity(it);
                    }
                }
            }
        });
    }

    /**
     * Trims both texts, so a nickname of only spaces counts as empty.
     */
    private boolean isNotEmptyContent() {
        return !TextUtils.isEmpty(etNick.getText().toString().trim()) &&
                !TextUtils.isEmpty(tv_birthday.getText().toString().trim());
    }

    /**
     * These ids must match the views wired in NewUserInfoFirstActivity_ViewBinding, which is what
     * routes clicks here.
     */
    @OnClick({R.id.iv_common_back,R.id.tv_birthday,R.id.female_item,R.id.btn_next,R.id.male_item})
    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.male_item:
                mSex = "male";
                maleChoice.setVisibility(View.VISIBLE);
                femaleChoice.setVisibility(View.GONE);
                isChoiceSex = true;
                break;
            case R.id.female_item:
                mSex = "female";
                femaleChoice.setVisibility(View.VISIBLE);
                maleChoice.setVisibility(View.GONE);
                isChoiceSex = true;
                break;
            case R.id.btn_next:
                if (isChoiceSex){
                    checkNickName();
                }else {
                    SingleToast.show(getApplicationContext(),R.string.user_select_sex);
                }
                break;
            case R.id.tv_birthday:
                showDatePickerDialog();
                break;
        }
    }

    /**
     * Parses the shown date back so the dialog reopens on it: "1990-6-15" becomes updateDate(1990,
     * 5, 15). Text that does not split into three parts leaves the dialog on its current date.
     */
    private void showDatePickerDialog() {
        String[] tmpDate = tv_birthday.getText().toString().split("-");
        if (tmpDate.length == 3) {
            mDatePickDialog.updateDate(Integer.valueOf(tmpDate[0]), Integer.valueOf(tmpDate[1]) - 1,
                    Integer.valueOf(tmpDate[2]));

        }
        mDatePickDialog.show();
    }
}
