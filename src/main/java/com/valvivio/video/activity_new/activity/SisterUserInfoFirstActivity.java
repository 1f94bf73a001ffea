/*
 * First step of filling in a new user's profile: the user types a nickname and picks female or
 * male. The next button is enabled only when both are present. Pressing next asks the server
 * whether the nickname passes, and on success opens SisterUserInfoSecondActivity with the
 * nickname, the sex and the extras this screen was started with. mNickName and isChoiceSex are
 * shared by the text watcher and the click handler, and each of them re-evaluates the button state
 * after its own change.
 */
package com.valvivio.video.activity_new.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatEditText;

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
 * @description: 用户信息完善页
 */
public class SisterUserInfoFirstActivity extends BaseInjectActivity {
    @BindView(R.id.et_input_nick)
    AppCompatEditText etNick;
    @BindView(R.id.female_item)
    AppCompatCheckedTextView femaleChoice;
    @BindView(R.id.male_item)
    AppCompatCheckedTextView maleChoice;
    @BindView(R.id.btn_next)
    AppCompatButton nextBtn;
    @BindView(R.id.v_status_space)
    View vStatusSpace;

    /**
     * These key strings must equal the ones SisterUserInfoSecondActivity reads, because it takes
     * the nickname and sex out of the intent by the same keys.
     */
    public static final String PARAMS_NICK_NAME = "userInfoNickName";
    public static final String PARAMS_SEX = "userInfoSex";

    /**
     * mNickName stays null until the first text change, and TextUtils.isEmpty treats null as
     * empty, so choosing a sex before typing leaves the button disabled.
     */
    private String mNickName;//昵称
    private String mSex;//性别
    /**
     * Holds the extras this activity was started with; they are forwarded to the next step.
     */
    private Bundle bundle;

    /**
     * Becomes true on the first sex choice and is never reset, so mSex is set whenever this is
     * true.
     */
    private boolean isChoiceSex = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(EventBusMessage message) {
        if (isFinishing() || message == null) {
            return;
        }

        // No message type is handled yet; every event falls through to default and is ignored.
        switch (message.getWhat()) {
            default:
                break;
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_sister_user_info_first;
    }

    @Override
    protected void initViews() {
        setStatusHeight(vStatusSpace);
        bundle = getIntent().getExtras();
        etNick.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means a nickname made only of spaces, for example "  ", counts as empty
                // and keeps the button disabled.
                mNickName = etNick.getText().toString().trim();
                if (!TextUtils.isEmpty(mNickName) && isChoiceSex) {
                    nextBtn.setEnabled(true);
                } else {
                    nextBtn.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.btn_next, R.id.female_item, R.id.male_item, R.id.iv_common_back})
    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.iv_common_back:
                finish();
                break;
                //女
            case R.id.female_item:
                // The female and male branches mirror each other. Each sets mSex and unchecks the
                // other item so only one stays checked, then enables next only if a nickname is
                // already entered.
                mSex = "female";
                isChoiceSex = true;
                femaleChoice.setChecked(true);
                maleChoice.setChecked(false);
                if (!TextUtils.isEmpty(mNickName)) {
                    nextBtn.setEnabled(true);
                } else {
                    nextBtn.setEnabled(false);
                }
                break;
                //男
            case R.id.male_item:
                mSex = "male";
                isChoiceSex = true;
                maleChoice.setChecked(true);
                femaleChoice.setChecked(false);
                if (!TextUtils.isEmpty(mNickName)) {
                    nextBtn.setEnabled(true);
                } else {
                    nextBtn.setEnabled(false);
                }
                break;
            case R.id.btn_next:
                // Guards the case where next is pressed without a sex choice and stops before any
                // request is made.
                if (!isChoiceSex) {
                    SingleToast.show(getApplicationContext(), R.string.user_select_sex);
                    return;
                }
                checkNickName();
                break;
            default:
                break;
        }
    }

    /**
     * 校验昵称
     */
    private void checkNickName(){
        // Posts the trimmed nickname as the text parameter. Tagging the request with this activity
        // lets OkGo cancel it by that tag.
        OkGo.<String>post(ApiConstant.getCheckNickname())
                .tag(this)
                .params("text", mNickName)
                .execute(new RetInfoCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        // The callback can arrive after the user has left the screen, so it stops
                        // when the activity is finishing or no body came back.
                        if (result == null || isFinishing()) {
                            return;
                        }
                        // A body of exactly "0" means the nickname was rejected and the user stays
                        // here; any other body moves on to the second step.
                        if (result.equals("0")) {
                            SingleToast.show(getApplicationContext(), R.string.check_nickname_not_pass);
                        } else {
                            Intent intent = new Intent(mActivity, SisterUserInfoSecondActivity.class);
                            intent.putExtra(PARAMS_NICK_NAME, mNickName);
                            intent.putExtra(PARAMS_SEX, mSex);
                            // The incoming extras are merged after the nickname and sex, so an
                            // incoming extra under either key would replace those values.
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                });
    }
}
