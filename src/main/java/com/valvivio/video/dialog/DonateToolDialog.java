/*
 * A two-step dialog for giving one of the user's package tools to another user. The first submit
 * looks up the number typed into the field through ApiHelper.userSimple. When the lookup succeeds,
 * the dialog switches to a confirm state: it shows a summary with the tool highlighted and
 * relabels the button. The second submit sends the use-tool request with the looked-up name, the
 * selected count and the video id given to setVideoId. The isConfirm flag decides which step a
 * click runs, and the submit button is disabled while a request is pending. ButterKnife binds the
 * views in the constructor and they are unbound in dismiss, which the donate request calls from
 * onFinish.
 */
package com.valvivio.video.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.JsonCallBack;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.valvivio.video.bean.gift.PackageToolEntity;
import com.valvivio.video.bean.userinfo.UserSimpleEntity;
import com.valvivio.video.chat_new.base.BaseEntity;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.utils.SingleToast;

public class DonateToolDialog extends Dialog {
    @BindView(R.id.ed_input_number)
    EditText mEtNumber;
    @BindView(R.id.btn_submit)
    TextView mTvSubmit;
    @BindView(R.id.send_txt)
    TextView mSendTxt;
    private Unbinder mUnbinder;
    private Context mContext;
    private PackageToolEntity mToolEntity;
    /**
     * Stays false until a user lookup succeeds; after that, every submit click sends the donate
     * request instead of a lookup.
     */
    private boolean isConfirm = false;
    /**
     * Holds the name returned by the lookup, not the text the user typed, and is sent as the
     * touser parameter.
     */
    private String mFriendNumber;
    private DonateSuccessCallback mDonateSuccessCallback;
    /**
     * Stays null unless setVideoId is called before the confirm click; it is sent as the vid
     * parameter.
     */
    private String mVideoId;

    public interface DonateSuccessCallback {
        void onSuccess();
    }

    public DonateToolDialog(Context context, PackageToolEntity toolEntity, DonateSuccessCallback donateSuccessCallback) {
        super(context, R.style.NoTitle_Dialog);
        mContext = context;
        mToolEntity = toolEntity;
        mDonateSuccessCallback = donateSuccessCallback;
        // The content view must be set before ButterKnife.bind, because the binding finds the
        // views in the dialog's decor view.
        setContentView(R.layout.dialog_donate_input_friend_number_layout);
        mUnbinder = ButterKnife.bind(this);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        // Back and outside touches are ignored, so the dialog closes only through the cancel
        // button or when the donate request finishes.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_submit})
    public void onClick(View view) {
        // The two ids differ, so at most one of these branches runs for a click.
        if (view.getId() == R.id.btn_cancel) {
            closeSoftboard();
            dismiss();
        }
        if (view.getId() == R.id.btn_submit) {
            closeSoftboard();
            if (!isConfirm) {
                String number = mEtNumber.getText().toString();
                if (TextUtils.isEmpty(number)) {
                    // For empty input, the field's hint is shown as the toast text.
                    SingleToast.show(mContext, mEtNumber.getHint().toString());
                    return;
                } else {
                    // Stays disabled until the lookup returns; onError re-enables it, and so does
                    // a successful lookup.
                    mTvSubmit.setEnabled(false);
                    requestUserInfo(number);
                }
            } else {
                // Disabled so a second donate cannot start; the dialog closes when it ends.
                mTvSubmit.setEnabled(false);
                requestDonate();
            }
        }
    }

    @Override
    public void dismiss() {
        // The null check lets dismiss run more than once, because a second unbind would throw
        // "Bindings already cleared".
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.dismiss();
    }

    /**
     * 关闭输入法
     */
    private void closeSoftboard() {
        // Any failure is swallowed, so hiding the keyboard can never block a cancel or submit.
        try {
            View view = getCurrentFocus();
            // The keyboard is hidden only when the focused view is a TextView, which includes the
            // EditText.
            if (view instanceof TextView) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        } catch (Exception e) {
        }
    }

    private void requestDonate() {
        // Sends a fixed usetype of "2", the selected count as number, and the looked-up name as
        // touser.
        OkGo.<BaseEntity>get(ApiConstant.getGetUseTool())
                .tag(mContext)
                .params("toolid", mToolEntity.getTool_id())
                .params("usetype", "2")
                .params("vid", mVideoId)// 直播ID
                .params("number", mToolEntity.getSelectedNumber())
                .params("touser", mFriendNumber)
                .execute(new JsonCallBack<BaseEntity>() {
                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        //先做判断 正在显示状态 再显示已赠送提示
                        if (isShowing()) {
                            BaseEntity responseBody = response.body();
                            // Only a retval of exactly "ok" counts as success; a null body or any
                            // other value shows the failure toast.
                            if (responseBody != null && "ok".equals(responseBody.getRetval())) {
                                SingleToast.showCustomToast(mContext, R.drawable.icon_tool_operate_success, R.string.txt_donate_success);
                                if (mDonateSuccessCallback != null) {
                                    mDonateSuccessCallback.onSuccess();
                                }
                            } else {
                                SingleToast.showCustomToast(mContext, R.drawable.icon_tool_operate_failed, R.string.txt_donate_failed);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseEntity> response) {
                        super.onError(response);
                        // A network error shows its own toast, and onFinish still closes the
                        // dialog afterwards.
                        SingleToast.showCustomToast(mContext, R.drawable.icon_tool_operate_failed, R.string.Network_error);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The dialog is dismissed after success, failure and error alike, so one
                        // confirm click ends the dialog.
                        dismiss();
                    }
                });
    }


    private void requestUserInfo(String userNumber) {
        ApiHelper.userSimple(mContext, userNumber, new LotusCallback<UserSimpleEntity>() {
            @Override
            public void onSuccess(Response<UserSimpleEntity> response) {
                UserSimpleEntity userSimpleEntity = response.body();
                if (userSimpleEntity != null) {
                    try {
                        // Typing a number but sending the returned name means the recipient is
                        // whatever the server resolved.
                        mFriendNumber = userSimpleEntity.getName();
                        isConfirm = true;
                        mTvSubmit.setText(mContext.getString(R.string.donate));
                        mTvSubmit.setEnabled(true);
                        String noticeHead = mContext.getString(R.string.txt_donate_notice1);
                        // For example, a tool named "Rose" with 3 selected gives "Rose * 3".
                        String tool = mToolEntity.getTool_name() + " * " + mToolEntity.getSelectedNumber();
                        String noticeTail = String.format(mContext.getString(R.string.txt_donate_notice2), userSimpleEntity.getNickname(), userSimpleEntity.getName());
                        String notice = noticeHead + tool + noticeTail;
                        SpannableString spannableString = new SpannableString(notice);
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.header_tab_color));
                        // The colour covers the first occurrence of the tool text: with a
                        // 5-character head and "Rose * 3" (8 characters), the span is 5 to 13.
                        spannableString.setSpan(colorSpan, notice.indexOf(tool), notice.indexOf(tool) + tool.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        mSendTxt.setText(spannableString);
                        mSendTxt.setVisibility(View.VISIBLE);
                        // The input is hidden so the number cannot be changed after it has been
                        // confirmed.
                        mEtNumber.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onError(Response<UserSimpleEntity> response) {
                super.onError(response);
                SingleToast.show(mContext, R.string.Network_error);
                // This check is needed because dismiss unbinds and sets mTvSubmit to null if the
                // dialog closed before the lookup returned.
                if (mTvSubmit != null) {
                    mTvSubmit.setEnabled(true);
                }
            }
        });
    }


    /**
     * This must be called before the confirm click for the donate request to carry a vid.
     */
    public void setVideoId(String openId) {
        mVideoId = openId;
    }


    public String getVideoId() {
        return mVideoId;
    }
}
