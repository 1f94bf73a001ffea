/*
 * Shows a bottom input bar for replying to a comment on a trend and posts the reply through
 * ApiHelper. A caller opens it with showInputDialog, which stores the trend and reply ids and
 * resets the field. The commit icon checks login, rejects empty text and then sends. When the
 * response has a body, the field is cleared, the OnReplySucessNumListener is told and the dialog
 * closes. On an error the server's message is shown as a toast and the dialog stays open.
 */
package com.valvivio.video.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import com.lorvedor.module.livestudio.util.LoginUtilsKt;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.valvivio.video.mvp.bean.TrendReply;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.SingleToast;

public class InputReplyDialog extends Dialog {

    /**
     * Set by showInputDialog and read when a reply is sent. Both start at 0.
     */
    private int trendId;
    private int replyId;
    private AppCompatEditText etReply;
    private AppCompatImageView ivCommit;
    /**
     * Public, and also set through setOnReplySucessNumListener. When it is null, nobody hears of a
     * new reply.
     */
    public OnReplySucessNumListener replySucessNumListener;

    public interface OnReplySucessNumListener {
        void replyTotal();
    }

    private Context mContext;

    private void initView() {
        etReply = findViewById(R.id.et_reply_comment);
        ivCommit = findViewById(R.id.commit_reply);
        // Picks the send icon by flavour: one flavour tints the layout's drawable with volite,
        // another swaps in its own image, and any other keeps the layout's icon.
        if(FlavorUtils.isQz()){
            Drawable drawable = ivCommit.getDrawable();
            drawable.setTint(mContext.getResources().getColor(R.color.volite));
            ivCommit.setImageDrawable(drawable);
        }else if(FlavorUtils.isYouShou()){
            ivCommit.setImageResource(R.mipmap.ys_send_icon);
        }
        ivCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns without sending when needJumpToLogin reports that the user must log in.
                if(LoginUtilsKt.needJumpToLogin(mContext)){
                    return;
                }
                SendReply();
            }
        });
        etReply.requestFocus();
        etReply.setFocusable(true);
        etReply.setFocusableInTouchMode(true);
    }

    public InputReplyDialog(Context context) {
        super(context, R.style.NoTitle_Dialog_SoftInput);
        this.mContext = context;
        setContentView(R.layout.dialog_show_input);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.Dialog_Anim_Slide);
            // Clears the dim flag and sets the amount to 0, so the content behind stays fully
            // visible.
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams lp;
            lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            dialogWindow.setDimAmount(0f);
            dialogWindow.setAttributes(lp);
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView();
    }

    private void SendReply() {
        // Empty text shows the reply hint as a toast and sends nothing.
        if (TextUtils.isEmpty(etReply.getText())) {
            SingleToast.show(getContext(), R.string.hint_reply);
            return;
        }
        ApiHelper.lotusReplayTrendsComment(trendId, replyId, etReply.getText().toString(), new LotusCallback<TrendReply>() {
            @Override
            public void onSuccess(Response<TrendReply> response) {
                // A response without a body does nothing: no toast, the text stays and the dialog
                // remains open.
                if (response.body() != null) {
                    SingleToast.show(mContext, R.string.comment_success);
                    etReply.setText("");
                    if (replySucessNumListener != null) {
                        replySucessNumListener.replyTotal();
                    }
                    dismiss();
                }
            }

            @Override
            public void onLotusError(int errorCode, String msg) {
                super.onLotusError(errorCode, msg);
                SingleToast.show(mContext, msg);
            }
        });
    }

    public void setOnReplySucessNumListener(OnReplySucessNumListener listener) {
        this.replySucessNumListener = listener;
    }

    /**
     * Calls super.show() first, then stores the ids and clears the field before any tap can send.
     * A null hintString falls back to the standard reply hint.
     */
    public void showInputDialog(int trendId, int replyId, SpannableString hintString) {
        super.show();
        this.replyId = replyId;
        this.trendId = trendId;
        etReply.setText("");
        if (hintString != null) {
            etReply.setHint(hintString);
        } else {
            etReply.setHint(R.string.hint_reply);
        }
    }
}
