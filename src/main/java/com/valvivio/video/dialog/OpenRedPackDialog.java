/*
 * A full-screen dialog for opening a red envelope sent in chat. It shows the sender's avatar, the
 * title, the coin amount, and a label that carries a countdown or an open action. The caller
 * registers listeners and then calls show(envelop), which stores the envelope and fills the views;
 * fillCountDownTime updates the label while the dialog is open. Tapping the label, or the close
 * button once a close listener is set, dismisses the dialog and passes the stored envelope to the
 * listener.
 */
package com.valvivio.video.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.qzsoup.R;
import com.valvivio.video.bean.socket.ChatMessageEntity;
import com.valvivio.video.mvp.util.glide.GlideUtil;
import com.valvivio.video.utils.FlavorUtils;

public class OpenRedPackDialog extends Dialog {

    private ChatMessageEntity.RedEnvelop envelop;
    private ImageView headIV;

    private AppCompatTextView titleTV;
    private AppCompatTextView countDownTV;
    private AppCompatTextView coinTV;

    private OnCloseListener onCloseListener;

    public OpenRedPackDialog(Context context) {
        super(context, R.style.Translucent_NoTitle_Dialog);
        setContentView(R.layout.dialog_open_red_pack_layout);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        init();
    }

    private void fillData() {
        if (envelop == null) return;

        // 填充头像数据
        if (TextUtils.isEmpty(envelop.logoUrl)) {
            if (FlavorUtils.isSupportYouShouFunction()) {
                headIV.setImageResource(R.mipmap.ys_default_profile);
            } else {
                headIV.setImageResource(R.mipmap.zj_head_n_img);
            }
        } else {
            GlideUtil.INSTANCE.loadCircle(headIV, envelop.logoUrl);
        }

        // 填充标题数据
        titleTV.setText(envelop.title);

        // 填充金额数据
        coinTV.setText(envelop.coin + "金币");
    }

    private void init() {
        // With no close listener, this button does nothing at all, not even dismiss; a back press
        // or an outside touch still cancels the dialog.
        findViewById(R.id.open_red_pack_close).setOnClickListener(v -> {
            if (onCloseListener != null) {
                dismiss();
                onCloseListener.close(envelop);
            }
        });
        headIV = findViewById(R.id.open_red_pack_head);
        titleTV = findViewById(R.id.open_red_pack_title);
        countDownTV = findViewById(R.id.open_red_pack_time);
        coinTV = findViewById(R.id.open_red_pack_coin);
    }

    /**
     * Reports whether the label currently reads exactly "抢"; the comparison uses the live text, so
     * it follows the latest fillCountDownTime call.
     */
    public boolean isQiangText() {
        if (countDownTV != null) {
            return TextUtils.equals("抢", countDownTV.getText());
        }
        return false;
    }

    /**
     * The size is read in sp, so 14 gives 14sp text whatever the screen density.
     */
    public void fillCountDownTime(String time, int fontSize) {
        if (countDownTV == null) return;
        countDownTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        countDownTV.setText(time);
    }

    public void show(ChatMessageEntity.RedEnvelop info) {
        this.envelop = info;
        fillData();
        super.show();
    }

    /**
     * The envelope is read when the click happens, so it is whichever one the latest show stored.
     * Passing null removes the click handling from the label.
     */
    public void setOnOpenRedEnvelopListener(OnOpenRedEnvelopListener listener) {
        if (listener != null) {
            countDownTV.setOnClickListener(v -> {
                dismiss();
                listener.openRedEnvelop(envelop);
            });
        } else {
            countDownTV.setOnClickListener(null);
        }
    }

    public void setOnCloseListener(OnCloseListener listener) {
        // The close button reads this field at click time, so the listener can be set before or
        // after show.
        this.onCloseListener = listener;
    }

    public interface OnOpenRedEnvelopListener {
        void openRedEnvelop(ChatMessageEntity.RedEnvelop envelop);
    }

    public interface OnCloseListener {
        void close(ChatMessageEntity.RedEnvelop envelop);
    }
}
