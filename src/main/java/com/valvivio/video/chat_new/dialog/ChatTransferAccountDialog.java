/*
 * Full-screen dialog for transferring an ecoin amount to the chat user whose imuser is passed in.
 * On construction it looks up that user's stored profile to show the photo and nickname and to
 * remember the user's number. Submitting sends a GET request with the number, the imuser and the
 * trimmed amount text, and the submit button stays disabled while the request runs. A reply with
 * retval "ok" and a retinfo stores the remaining balance in Preferences, posts an assets-changed
 * EventBus message and closes with a success toast; other outcomes close with an error toast.
 */
package com.valvivio.video.chat_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.JsonCallBack;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;
import com.qzsoup.R;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.chat_new.ChatUserUtil;
import com.valvivio.video.chat_new.greendao.ChatUserEntity;
import com.valvivio.video.chat_new.object.entity.TransferAccountResult;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.SingleToast;

import org.greenrobot.eventbus.EventBus;

public class ChatTransferAccountDialog extends Dialog implements View.OnClickListener {

    private ImageView mIvPhoto;
    private TextView mTvNickname;
    private EditText mEtAccount;
    private Button mBtnSubmit;

    // 收款人的imuser
    private String mImUser;

    // 收款人的识别号
    private String mName;

    /**
     * Used for image loading, toasts, preferences and as the request tag.
     */
    private Context mContext;

    public ChatTransferAccountDialog(Context context, String imuser) {
        super(context, R.style.NoTitle_Dialog);
        mContext = context;
        mImUser = imuser;
        setContentView(R.layout.chat_dialog_transfer_account_layout);
        // Outside taps do not close it; the close icon or the Back key does.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams attr = window.getAttributes();
            attr.gravity = Gravity.CENTER;
            attr.width = LinearLayout.LayoutParams.MATCH_PARENT;
            attr.height = LinearLayout.LayoutParams.MATCH_PARENT;
            window.setAttributes(attr);
        }
        // initView must run after setContentView, since it finds its views in that layout.
        initView();
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        // Clearing the field here means every close path, including a successful transfer, leaves
        // the amount empty for the next show().
        mEtAccount.setText("");
        super.dismiss();
    }

    private void initView() {
        mIvPhoto = (ImageView) findViewById(R.id.transfer_user_photo);
        mTvNickname = (TextView) findViewById(R.id.transfer_user_nickname);
        mEtAccount = (EditText) findViewById(R.id.edit_transfer_account);
        mBtnSubmit = (Button) findViewById(R.id.btn_submit);
        mBtnSubmit.setOnClickListener(this);
        findViewById(R.id.icon_close).setOnClickListener(this);
        // When no stored profile exists for mImUser, initView stops here: photo and nickname keep
        // their layout defaults and mName stays null, while both click listeners are already set.
        ChatUserEntity chatUserEntity = ChatUserUtil.getChatUserinfo(mImUser);
        if (null == chatUserEntity) {
            return;
        }
        if (null != mContext) {
            // The flavor only decides which fallback image appears when loading the photo fails.
            if (FlavorUtils.isSupportYouShouFunction()) {
                Glide.with(mContext)
                        .load(chatUserEntity.getLogourl())
                        .error(R.mipmap.ys_default_profile)
                        .into(mIvPhoto);
            } else {
                Glide.with(mContext)
                        .load(chatUserEntity.getLogourl())
                        .error(R.mipmap.zj_head_n_img)
                        .into(mIvPhoto);
            }
        }
        mTvNickname.setText(chatUserEntity.getNickname());
        mName = chatUserEntity.getNumber();
    }

    /**
     * Dismisses first, then shows the toast; on success errMsg is ignored and the fixed success
     * string is shown instead.
     */
    private void showEndAndFinish(boolean success, String errMsg) {
        dismiss();
        if (success) {
            SingleToast.show(mContext, R.string.chat_transfer_account_success);
        } else {
            SingleToast.show(mContext, errMsg);
        }
    }

    private void request(String count) {
        // The request is tagged with mContext so OkGo can cancel it with other requests under that
        // tag; ecoin carries the trimmed text exactly as typed.
        GetRequest getRequest = OkGo.get(ApiConstant.getChatTransferAccount())
                .tag(mContext)
                .params("to_name", mName)
                .params("to_imuser", mImUser)
                .params("ecoin", count);
        getRequest.execute(new JsonCallBack<TransferAccountResult>() {
            @Override
            public void onStart(Request<TransferAccountResult, ? extends Request> request) {
                super.onStart(request);
                // Disabling the button in onStart and re-enabling it in onFinish blocks repeated
                // submits while a request is in flight.
                mBtnSubmit.setEnabled(false);
            }

            @Override
            public void onSuccess(Response<TransferAccountResult> response) {
                TransferAccountResult data = response.body();
                // An empty body returns without dismissing or toasting; onFinish still re-enables
                // the button.
                if (null == data) {
                    return;
                }
                // Any reply other than retval "ok" with a retinfo counts as failure and shows the
                // server's reterr.
                if (!"ok".equals(data.getRetval()) || null == data.getRetinfo()) {
                    showEndAndFinish(false, data.getReterr());
                    return;
                }
                // Stores the remaining balance reported by the server under this key before
                // announcing the change, so listeners that read the key see the new amount.
                Preferences.getInstance(mContext).putLong("key_param_asset_e_coin_account", data.getRetinfo().getRemain_ecoin());
                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.MSG_ASSETS_CHANGED));
                showEndAndFinish(true, "");
            }

            @Override
            public void onError(Response<TransferAccountResult> response) {
                super.onError(response);
                // Transport or conversion errors show a generic failure text rather than a server
                // message.
                showEndAndFinish(false, mContext.getString(R.string.transfer_failed));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mBtnSubmit.setEnabled(true);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (R.id.icon_close == v.getId()) {
            dismiss();
        } else if (R.id.btn_submit == v.getId()) {
            // The input is trimmed, so whitespace-only input counts as empty and is refused with a
            // prompt.
            String account = mEtAccount.getText().toString().trim();
            if (TextUtils.isEmpty(account)) {
                SingleToast.show(mContext, R.string.transfer_account_number_input);
                return;
            }
            request(account);
        }
    }
}
