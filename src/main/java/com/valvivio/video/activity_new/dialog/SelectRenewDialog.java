/*
 * Small centred, undimmed notice that cannot be cancelled and closes itself 3000 ms after each
 * show(). show() posts a delayed SHOW_NOBLE message to the nested handler, whose handleMessage
 * dismisses the dialog if it is still reachable. dismiss() removes any pending SHOW_NOBLE message,
 * so a manual close leaves no timer behind.
 */
package com.valvivio.video.activity_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.qzsoup.R;

import java.lang.ref.SoftReference;

public class SelectRenewDialog extends Dialog {


    public static int SHOW_NOBLE = 1;
    /**
     * 定时关闭弹窗
     */
    MyHandler mHandler;

    public SelectRenewDialog(Context context) {
        super(context, R.style.NoTitle_Dialog);


        setContentView(R.layout.view_show_select_renew_toast_layout);

        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
            layoutParams.dimAmount = 0.0f;
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            window.setAttributes(layoutParams);
        }
        // Neither back nor outside taps close it; the timer is the only built-in way out.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);

        mHandler = new MyHandler(this);

    }

    public void clearNobleHandler() {
        if (mHandler != null)
            mHandler.removeMessages(SHOW_NOBLE);

    }

    @Override
    public void dismiss() {
        super.dismiss();
        clearNobleHandler();
    }

    /**
     * Holds the dialog through a SoftReference, so a queued message does not keep it reachable by
     * itself; if the reference was cleared, the message does nothing.
     */
    static class MyHandler extends Handler {
        /*
         * 软引用 避免弹窗无法被回收
         * */
        private SoftReference<SelectRenewDialog> softReference;

        public MyHandler(SelectRenewDialog activity) {
            softReference = new SoftReference<SelectRenewDialog>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SelectRenewDialog selectRenewDialog = softReference.get();
            if (selectRenewDialog != null) {
                selectRenewDialog.dismiss();
            }
        }
    }

    @Override
    public void show() {
        super.show();
        // Recreates the handler if none exists; each call queues another 3000 ms message, and the
        // first dismiss removes the rest.
        if (mHandler == null) {
            mHandler = new MyHandler(this);
        }
        mHandler.sendEmptyMessageDelayed(SHOW_NOBLE, 3000l);
    }


}
