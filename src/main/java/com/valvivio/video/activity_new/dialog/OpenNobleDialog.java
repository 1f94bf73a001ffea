/*
 * Full-screen, non-cancelable banner announcing that a VIP level was opened, closed automatically
 * five seconds after show. show picks the backgrounds, name image and text for levels 1 to 7, then
 * queues a SHOW_NOBLE message on MyHandler. When that message arrives, the handler dismisses the
 * dialog and calls the listener from the constructor. clearNobleHandler removes the queued
 * messages, so after it no auto-close or listener call follows for those shows.
 */
package com.valvivio.video.activity_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lantavel.utils.FaceConversionUtil;
import com.qzsoup.R;

import java.lang.ref.SoftReference;

public class OpenNobleDialog extends Dialog {
    View flBg;
    View llBg;
    ImageView ivName;
    TextView tvName;
    private Context mContext;
    /**
     * Message code that MyHandler is sent. clearNobleHandler removes messages by this value.
     */
    public static int SHOW_NOBLE = 1;
    OpenNobleDialog.MyHandler mHandler;
    /**
     * Called by MyHandler right after dismiss, with no null check.
     */
    private DialogInterface.OnDismissListener mDismissListener;

    public OpenNobleDialog(@NonNull Context context, DialogInterface.OnDismissListener onDismissListener) {
        super(context, R.style.NoTitle_Dialog);
        setContentView(R.layout.dialog_open_vip_layout);
        ivName = findViewById(R.id.iv_vip_name);
        tvName = findViewById(R.id.tv_vip_name);
        flBg = findViewById(R.id.fl_vip_bg);
        llBg = findViewById(R.id.ll_vip_bg);
        mContext = context;
        this.mDismissListener = onDismissListener;
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
        mHandler = new OpenNobleDialog.MyHandler(this);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Builds nickname + s and runs it through FaceConversionUtil. It then colours the nickname
     * part red1 and the rest black1; for nickname "Ann" the spans run from 0 to 3 and from 3 to
     * the end. A null nickname makes nickname.length() throw, the exception is printed, and the
     * text view is left unchanged.
     */
    private static void setColor(Context context, TextView contentTv, String nickname, String s) {
        try {
            String content = nickname + s;
            SpannableString spannableString = new SpannableString(content);
            FaceConversionUtil.getInstace().getExpressionString(context, spannableString);
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red1)), 0, nickname.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.black1)), nickname.length(), spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            contentTv.setMovementMethod(LinkMovementMethod.getInstance());
            contentTv.setText(spannableString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Levels 1 to 3 show the fixed you_already_open_vip text, while levels 4 to 7 show the
     * sender's nickname followed by already_open_vip. Any other level leaves the views as the last
     * show set them but still schedules the close.
     */
    public void show(int vipLevel, String sendNickname) {
        super.show();
        String s = mContext.getResources().getString(R.string.already_open_vip);
        switch (vipLevel) {
            case 1:
                flBg.setBackgroundResource(R.drawable.ic_vip_bg1);
                llBg.setBackgroundResource(R.drawable.ic_open_vip_bg1);
                tvName.setText(R.string.you_already_open_vip);
                ivName.setImageResource(R.drawable.ic_vip_name1);
                break;
            case 2:
                flBg.setBackgroundResource(R.drawable.ic_vip_bg2);
                llBg.setBackgroundResource(R.drawable.ic_open_vip_bg2);
                tvName.setText(R.string.you_already_open_vip);
                ivName.setImageResource(R.drawable.ic_vip_name2);
                break;
            case 3:
                flBg.setBackgroundResource(R.drawable.ic_vip_bg3);
                llBg.setBackgroundResource(R.drawable.ic_open_vip_bg3);
                tvName.setText(R.string.you_already_open_vip);
                ivName.setImageResource(R.drawable.ic_vip_name3);
                break;
            case 4:
                flBg.setBackgroundResource(R.drawable.ic_vip_bg4);
                llBg.setBackgroundResource(R.drawable.ic_open_vip_bg4);
                setColor(mContext, tvName, sendNickname, s);
                ivName.setImageResource(R.drawable.ic_vip_name4);
                break;
            case 5:
                flBg.setBackgroundResource(R.drawable.ic_vip_bg5);
                llBg.setBackgroundResource(R.drawable.ic_open_vip_bg5);
                setColor(mContext, tvName, sendNickname, s);
                ivName.setImageResource(R.drawable.ic_vip_name5);
                break;
            case 6:
                flBg.setBackgroundResource(R.drawable.ic_vip_bg6);
                llBg.setBackgroundResource(R.drawable.ic_open_vip_bg6);
                setColor(mContext, tvName, sendNickname, s);
                ivName.setImageResource(R.drawable.ic_vip_name6);
                break;
            case 7:
                flBg.setBackgroundResource(R.drawable.ic_vip_bg7);
                llBg.setBackgroundResource(R.drawable.ic_open_vip_bg7);
                setColor(mContext, tvName, sendNickname, s);
                ivName.setImageResource(R.drawable.ic_vip_name7);
                break;
            default:
                break;
        }
        // Each call queues its own message on the single handler made in the constructor, and the
        // first message to arrive closes the dialog.
        mHandler.sendEmptyMessageDelayed(SHOW_NOBLE, 5000);
    }

    /**
     * Removes every pending SHOW_NOBLE message, so no auto-close or listener call follows.
     */
    public void clearNobleHandler() {
        if (mHandler != null) {
            mHandler.removeMessages(SHOW_NOBLE);
        }
    }

    static class MyHandler extends Handler {
        /**
         * The soft reference keeps a queued message from holding the dialog reachable. If it has
         * been cleared, the message does nothing.
         */
        private SoftReference<OpenNobleDialog> softReference;

        public MyHandler(OpenNobleDialog openNobleDialog) {
            softReference = new SoftReference<>(openNobleDialog);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            OpenNobleDialog openNobleDialog = softReference.get();
            if (openNobleDialog != null) {
                openNobleDialog.dismiss();
                openNobleDialog.mDismissListener.onDismiss(openNobleDialog);
            }
        }
    }
}
