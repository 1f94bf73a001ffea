/*
 * Shows a centred, non-cancelable notice built from a SurpassEntity ranking message, with the
 * sender's photo and coloured text, and closes it by itself after a countdown. Each show restarts
 * the countdown with a fresh DelayHandler that ticks once a second. When the count reaches zero,
 * the handler dismisses the dialog and calls the listener passed to the constructor. Closing with
 * the close icon cancels pending ticks, so that listener is called only when the countdown ends.
 */
package com.valvivio.video.activity_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.qzsoup.R;
import com.valvivio.video.bean.socket.ChatMessageEntity;
import com.valvivio.video.view.CircleImageView;

import java.lang.ref.SoftReference;

/**
 * 秒榜排行 消息     极简封装
 */
public class LivingSpikeRankDialog extends Dialog {
    private Context mContext;
    private CircleImageView userPhoto;
    private AppCompatImageView icClose;
    private AppCompatTextView spikeContent;
    /**
     * Called only by DelayHandler when the countdown ends, with no null check. dismiss itself does
     * not call it.
     */
    private DialogInterface.OnDismissListener onDismissListener;
    private DelayHandler delayHandler;
    /**
     * Seconds left before auto-dismiss. Each show resets it to 5, and DelayHandler decrements it.
     */
    private int DelayTime=5;


    public LivingSpikeRankDialog(@NonNull Context context  , DialogInterface.OnDismissListener dismissListener) {
        super(context, R.style.NoTitle_Dialog);
        mContext=context;
        onDismissListener=dismissListener;
        setContentView(R.layout.dialog_spike_rank_living1);
        initView();
    }
    /**
     * Any exception while filling the views is printed, and the dialog is still shown.
     */
    public void show(ChatMessageEntity.SurpassEntity messageEntity) {
        try {
            DelayTime=5;
            if(delayHandler!=null){
                // Cancels ticks from an earlier show, so two countdowns never run at once.
                delayHandler.removeCallbacksAndMessages(null);
            }
            delayHandler=new DelayHandler(LivingSpikeRankDialog.this);
            // The first tick runs at once and takes 5 to 4. Ticks then follow every 1000 ms
            // through 3, 2, 1 and 0, and the tick that finds 0 dismisses, about 5 seconds after
            // show.
            delayHandler.sendEmptyMessage(0);
            if(messageEntity!=null){
                if (messageEntity.getStealth()) {
                    userPhoto.setImageResource(R.drawable.ic_mystery_man);
                    // Overwrites the sender on the passed entity, so the caller's object also
                    // carries the mystery name afterwards.
                    messageEntity.setFrom(mContext.getString(R.string.mystery_man));
                } else {
                    Glide.with(mContext).load(messageEntity.getFromLogourl()).into(userPhoto);
                }
                // Only the sender name is HTML-escaped. rankTypeText and rank are inserted as they
                // come.
                String from = "<font color=\"#F9E150\">" + TextUtils.htmlEncode(String.valueOf(messageEntity.getFrom())) + "</font>";
                String rankTypeText = "<font color=\"#F9E150\">" + messageEntity.getRankTypeText() + "</font>";
                String rank = "<font color=\"#F9E150\">" + messageEntity.getRank() + "</font>";
                String run_msg_format = messageEntity.getRun_msg_format();
                // With an empty format, the text view keeps whatever it showed before.
                if(!TextUtils.isEmpty(run_msg_format)){
                    run_msg_format = run_msg_format.replace("#from#", from).replace("#rankTypeText#", rankTypeText).replace("#rank#", rank);
                    spikeContent.setText(Html.fromHtml(run_msg_format));
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        super.show();
    }


    private void initView(){
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(layoutParams);
        }
        // Neither back nor outside taps close it; only the close icon and the countdown do.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        userPhoto = findViewById(R.id.ic_user_photo);
        spikeContent = findViewById(R.id.tv_spike_content);
        icClose = findViewById(R.id.ic_close);
        icClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Stops the countdown when the dialog is closed early, so no later tick dismisses again or
        // calls the listener.
        if(delayHandler!=null){
            delayHandler.removeCallbacksAndMessages(null);
        }
    }

    static class DelayHandler extends Handler {
        /**
         * The soft reference lets the dialog be collected while ticks are still queued. If it has
         * been cleared, a tick does nothing.
         */
        private SoftReference<LivingSpikeRankDialog> softReference;

        public DelayHandler(LivingSpikeRankDialog dialog) {
            softReference = new SoftReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LivingSpikeRankDialog dialog = softReference.get();
            if (dialog != null) {
                if (dialog.DelayTime <= 0) {
                    dialog.dismiss();
                    dialog.onDismissListener.onDismiss(dialog);
                } else {
                    dialog.DelayTime = dialog.DelayTime - 1;
                    sendEmptyMessageDelayed(0, 1000);
                }


            }
        }
    }
}
