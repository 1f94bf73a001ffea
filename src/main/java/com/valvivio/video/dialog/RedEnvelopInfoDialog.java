/*
 * Shows a chat red envelope in a centred dialog and lets the recipient open it. `showWithRequest`
 * displays the dialog and fetches the envelope details with `open=0`. `setData` then shows either
 * the "opening" layout or the "opened" layout, depending on `isFromMine` and whether anyone has
 * opened it. Tapping the open view sends the same request with `open=1`, unless the envelope is
 * the viewer's own. Every request is tagged with the dialog, so `dismiss` can cancel them after
 * unbinding the views.
 */
package com.valvivio.video.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.JsonCallBack;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.qzsoup.R;
import com.valvivio.video.chat_new.object.entity.ChatRedDevelopDetailResult;
import com.valvivio.video.chat_new.object.entity.ChatRedDevelopEntity;
import com.valvivio.video.chat_new.object.entity.ChatRedEnvelopDetailEntity;
import com.valvivio.video.chat_new.object.entity.OpenRedDevelopUserEntity;
import com.valvivio.video.chat_new.object.entity.RedEnvelopDetailEntity;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.UserUtil;

import java.util.List;

/**
 * The plain `show()` override is empty, so callers must use `showWithRequest` or nothing appears.
 */
public class RedEnvelopInfoDialog extends Dialog {


    //开启领红包元素
    @BindView(R.id.red_envelop_bg)
    ImageView mIvBg;
    @BindView(R.id.red_envelop_receive)
    View mLayoutOpening;
    @BindView(R.id.red_envelop_head)
    ImageView mIvOpeningUserPhoto;
    @BindView(R.id.red_envelop_username)
    TextView mTvOpeningUserName;
    @BindView(R.id.red_envelop_title)
    TextView mTvOpeningTitle;
    //已被领取红包元素
    @BindView(R.id.red_envelop_opened)
    View mLayoutOpend;
    @BindView(R.id.red_envelop_opened_title)
    TextView mTvOpenedState;
    @BindView(R.id.red_envelop_opened_count)
    TextView mTvOpenedCount;
    @BindView(R.id.red_envelop_head_opened)
    ImageView mTvOpendUserPhoto;
    @BindView(R.id.red_envelop_username_opened)
    TextView mTvOpenedUsername;
    @BindView(R.id.red_envelop_title_opened)
    TextView mTvOpenedTitle;
    /**
     * When true, taps on the open view are ignored and `setData` always shows the opened layout.
     */
    private boolean isFromMine = false;
    /**
     * The envelope whose `getContent()` is sent as the `code` parameter of both requests.
     */
    private ChatRedDevelopEntity mChatRedDevelopEntity;
    /**
     * `mContext` and `mActivity` hold the same object; `mActivity` is the casted form used for
     * toasts, photos and strings.
     */
    private Context mContext;
    private Activity mActivity;

    /**
     * Returned by `ButterKnife.bind` in the constructor and released in `dismiss`.
     */
    private Unbinder mUnbinder;


    public RedEnvelopInfoDialog(Context context, ChatRedDevelopEntity entity, boolean isFromMine) {
        super(context, R.style.NoTitle_Dialog);
        // The cast means the context passed in must be an `Activity`; any other context throws
        // `ClassCastException` here.
        mActivity = (Activity) context;
        setContentView(R.layout.chat_dialog_show_red_envelop_layout);
        // Binding must follow `setContentView`, because the binder looks the views up in the
        // window's decor view.
        mUnbinder = ButterKnife.bind(this);
        mChatRedDevelopEntity = entity;
        this.isFromMine = isFromMine;
        mContext = context;
        Window window = getWindow();
        // The window is sized to wrap its content and centred on screen.
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
        // Neither an outside touch nor the default back handling cancels the dialog; back goes
        // through `onBackPressed`, which calls `dismiss` so the cleanup still runs.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * Defaults `isFromMine` to false, meaning the viewer is a recipient who may open the envelope.
     */
    public RedEnvelopInfoDialog(Context context, ChatRedDevelopEntity entity) {
        this(context, entity, false);
        mContext = context;
    }

    /**
     * One handler serves both bound ids; `btn_close` dismisses and `red_envelop_open` starts the
     * open request.
     */
    @OnClick({R.id.btn_close, R.id.red_envelop_open})
    public void onClick(View view) {
        if (R.id.btn_close == view.getId()) {
            dismiss();
        }
        if (R.id.red_envelop_open == view.getId()) {
            // The viewer's own envelope cannot be opened from this dialog.
            if (isFromMine) {
                return;
            }
            openRedEnvelop();
        }
    }

    @Override
    public void onBackPressed() {
        dismiss();
    }

    @Override
    public void dismiss() {
        // Unbinding sets every bound view field to null, so later `setData` calls would find no
        // views.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // Cancels any detail or open request still tagged with this dialog.
        OkGo.getInstance().cancelTag(this);
        super.dismiss();
    }

    /**
     * 界面显示是先请求接口
     */
    private void requestDetail() {
        // `open=0` asks the shared endpoint for details only; the result is drawn through
        // `setData`.
        GetRequest request = OkGo.get(ApiConstant.getOpenRedPack()).tag(this);
        request.params("code", mChatRedDevelopEntity.getContent())
                .params("open", "0")
                .execute(new JsonCallBack<ChatRedDevelopDetailResult>() {
                    @Override
                    public void onSuccess(Response<ChatRedDevelopDetailResult> response) {
                        ChatRedDevelopDetailResult result = response.body();
                        // A missing body or `retinfo` leaves the layout as inflated.
                        if (result != null && result.getRetinfo() != null) {
                            setData(result.getRetinfo());
                        }
                    }

                    @Override
                    public void onError(Response<ChatRedDevelopDetailResult> response) {
                        // A failed detail fetch closes the dialog, since there is nothing to show.
                        super.onError(response);
                        SingleToast.show(mActivity, R.string.Network_error);
                        dismiss();
                    }
                });
    }


    // The dialog is only shown through showWithRequest()
    @Override
    public void show() {
    }

    public void showWithRequest() {
        // The dialog is shown before the request starts, so the inflated layout appears while the
        // details load.
        super.show();
        requestDetail();
    }

    /**
     * 拆开红包
     */
    private void openRedEnvelop() {
        // Same endpoint and `code` as `requestDetail`, but `open=1` asks the server to open the
        // envelope.
        GetRequest request = OkGo.get(ApiConstant.getOpenRedPack()).tag(this);
        request.params("code", mChatRedDevelopEntity.getContent())
                .params("open", "1")
                .execute(new JsonCallBack<ChatRedDevelopDetailResult>() {
                    @Override
                    public void onSuccess(Response<ChatRedDevelopDetailResult> response) {
                        ChatRedDevelopDetailResult result = response.body();
                        // Only `"ok"` redraws the dialog. The two known error codes get their own
                        // toasts, and any other `retval` gets the generic open error. `result` is
                        // read without a null check here, unlike in `requestDetail`.
                        if ("ok".equals(result.getRetval())) {
                            SingleToast.show(mActivity, R.string.txt_red_envelop_opened);
                            if (result.getRetinfo() != null) {
                                setData(result.getRetinfo());
                            }
                        } else if ("E_REDPACK_NOT_EXISTS".equals(result.getRetval())) {
                            SingleToast.show(mActivity, R.string.open_red_error_not_exit);
                        } else if ("E_REDPACK_OPEN_REPEAT".equals(result.getRetval())) {
                            SingleToast.show(mActivity, R.string.open_red_error_reopen);
                        } else {
                            SingleToast.show(mActivity, R.string.open_red_error);
                        }
                    }

                    @Override
                    public void onError(Response<ChatRedDevelopDetailResult> response) {
                        super.onError(response);
                        // Unlike the detail fetch, a failed open keeps the dialog up so the user
                        // can retry or close.
                        SingleToast.show(mActivity, R.string.Network_error);
                    }
                });
    }

    /**
     * Chooses the layout from `isFromMine` and the open list. Own envelope: always the opened
     * view, with `open_text_2` if the list has entries and `open_text_1` if it is null or empty.
     * Recipient: a non-empty list gives the opened view, headed by `open_text_3` with the sender's
     * nickname; otherwise the opening view with the open button.
     */
    private void setData(ChatRedEnvelopDetailEntity entity) {
        List<OpenRedDevelopUserEntity> list = entity.getOpenlist();
        if (isFromMine) {
            mIvBg.setImageResource(R.drawable.icon_red_envelop_opened_bg);
            mLayoutOpening.setVisibility(View.GONE);
            mLayoutOpend.setVisibility(View.VISIBLE);
            // A null list is treated the same as an empty one.
            if (list != null && list.size() > 0) {
                mTvOpenedState.setText(R.string.open_text_2);
            } else {
                mTvOpenedState.setText(R.string.open_text_1);
            }
            if (entity.getRedpackInfo() != null) {
                RedEnvelopDetailEntity opendInfo = entity.getRedpackInfo();
                UserUtil.showUserPhoto(mActivity, opendInfo.getLogourl(), mTvOpendUserPhoto);
                mTvOpenedUsername.setText(opendInfo.getNickname());
                mTvOpenedTitle.setText(opendInfo.getTitle());
                // The `many_easy_coin` template is filled with the envelope's total value.
                mTvOpenedCount.setText(String.format(mActivity.getString(R.string.many_easy_coin), opendInfo.getTotalValue()));
            }
            return;
        }
        // For a recipient, one or more entries in the open list is enough to switch to the opened
        // view.
        if (list != null && list.size() > 0) {
            mIvBg.setImageResource(R.drawable.icon_red_envelop_opened_bg);
            mLayoutOpening.setVisibility(View.GONE);
            mLayoutOpend.setVisibility(View.VISIBLE);
            if (entity.getRedpackInfo() != null) {
                RedEnvelopDetailEntity opendInfo = entity.getRedpackInfo();
                UserUtil.showUserPhoto(mActivity, opendInfo.getLogourl(), mTvOpendUserPhoto);
                mTvOpenedUsername.setText(opendInfo.getNickname());
                mTvOpenedTitle.setText(opendInfo.getTitle());
                mTvOpenedCount.setText(String.format(mActivity.getString(R.string.many_easy_coin), opendInfo.getTotalValue()));
                // Only this branch formats the state text with the nickname; the `isFromMine`
                // branch uses fixed strings.
                mTvOpenedState.setText(mContext.getString(R.string.open_text_3, opendInfo.getNickname()));
            }
        } else {
            // The closed-envelope background and opening layout show the sender's photo, name and
            // title, but no amount.
            mIvBg.setImageResource(R.drawable.icon_red_envelop_open_bg);
            mLayoutOpening.setVisibility(View.VISIBLE);
            mLayoutOpend.setVisibility(View.GONE);
            if (entity.getRedpackInfo() != null) {
                RedEnvelopDetailEntity opendInfo = entity.getRedpackInfo();
                UserUtil.showUserPhoto(mActivity, opendInfo.getLogourl(), mIvOpeningUserPhoto);
                mTvOpeningUserName.setText(opendInfo.getNickname());
                mTvOpeningTitle.setText(opendInfo.getTitle());
            }
        }

    }
}
