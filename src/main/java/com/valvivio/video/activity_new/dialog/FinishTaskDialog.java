/*
 * A non-cancelable dialog that announces a finished task with its award text and closes itself
 * after a five second countdown shown on the confirm button. show resets the counter and starts a
 * handler that ticks once per second. dismiss, whether reached from the button or the countdown,
 * clears any pending tick.
 */
package com.valvivio.video.activity_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.qzsoup.R;

import java.lang.ref.SoftReference;

/**
 * 任务完成
 */

public class FinishTaskDialog extends Dialog {
    /**
     * Remaining seconds shown on the confirm button; each show resets it to 5.
     */
    private int mFinishTime = 5;
    private FinishTaskDialog.MyHandler mHandler;
    private TextView mTvTaskAward, mTvConfirm;
    public FinishTaskDialog(Context context) {
        super(context, R.style.NoTitle_Dialog);
        setContentView(R.layout.dialog_task_finish_layout);
        mTvTaskAward = (TextView) findViewById(R.id.tv_task_get);
        mTvConfirm = (TextView) findViewById(R.id.tv_task_confirm);
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width =ViewGroup.LayoutParams.WRAP_CONTENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(attributes);
        }
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
    @Override
    public void dismiss() {
        super.dismiss();
        // Removes the pending next tick, so a dismissed dialog is neither updated nor dismissed
        // again by the countdown.
        if (mHandler!=null){
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    public void show(String award) {
        mTvTaskAward.setText(award);
        mFinishTime = 5;
        // Handler() binds to the calling thread's Looper, so show must run on a thread that has
        // one, such as the main thread; the first tick is sent at once.
        mHandler = new FinishTaskDialog.MyHandler(this);
        mHandler.sendEmptyMessage(0);
        super.show();
    }

    static class MyHandler extends Handler {
        /**
         * A soft reference, so queued messages do not hold the dialog strongly; once the reference
         * is cleared, the ticks stop.
         */
        private SoftReference<FinishTaskDialog> softReference;

        public MyHandler(FinishTaskDialog softReference) {
            this.softReference = new SoftReference<>(softReference);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FinishTaskDialog finishTaskDialog = softReference.get();
            if (finishTaskDialog != null) {
                // Trace: ticks one second apart show 5, 4, 3, 2 and 1, and the sixth tick, about
                // five seconds after show, finds 0 and dismisses the dialog.
                if (finishTaskDialog.mFinishTime <= 0) {
                    finishTaskDialog.dismiss();
                } else {
                    finishTaskDialog.mTvConfirm.setText(finishTaskDialog.getContext().getString(R.string.count_down_sure,finishTaskDialog.mFinishTime));
                    finishTaskDialog.mFinishTime--;
                    sendEmptyMessageDelayed(0, 1000);
                }
            }
        }
    }
}
