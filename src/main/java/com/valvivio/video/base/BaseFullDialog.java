/*
 * Full-screen-styled dialog base that inflates the subclass layout and binds its views with
 * ButterKnife in the constructor, then sizes its window to full width with wrap-content height,
 * centered, and makes it cancelable. Subclasses can post messages to a lazily created handler that
 * weakly references the dialog. On dismiss, the dialog cancels OkGo requests tagged with itself
 * and removes any pending handler messages.
 */
package com.valvivio.video.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.qzsoup.R;

import java.lang.ref.WeakReference;

public abstract class BaseFullDialog extends Dialog {
    protected Context mContext;
    private Unbinder mUnbinder;
    protected DialogHandler mDialogHandler;

    /**
     * The weak reference keeps queued messages from holding a dismissed dialog in memory. Messages
     * that arrive after it is collected are ignored.
     */
    private static class DialogHandler extends Handler {
        private WeakReference<BaseFullDialog> mDialogRef;

        public DialogHandler(BaseFullDialog dialog) {
            mDialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseFullDialog dialog = mDialogRef.get();
            if (dialog != null) {
                dialog.handleMessage(msg);
            }
        }
    }

    public BaseFullDialog(Context context) {
        super(context, R.style.Dialog_FullScreen);

        this.mContext = context;

        // Runs inside the base constructor, so getLayoutRes and initView execute before subclass
        // field initializers and must not rely on them.
        setContentView(getLayoutRes());
        mUnbinder = ButterKnife.bind(this);

        // Called after setContentView so the window already exists. This also forces cancelable
        // and cancel-on-outside-touch to true, so subclasses must change those after super().
        setWindowAndStyle(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        initView();
    }

    /**
     * Created on first use and reused. The no-argument Handler constructor binds it to the calling
     * thread's Looper.
     */
    protected Handler getDialogHandler() {
        if (mDialogHandler == null) {
            mDialogHandler = new DialogHandler(BaseFullDialog.this);
        }
        return mDialogHandler;
    }

    protected void handleMessage(Message msg) {
    }

    protected void initView() {
    }

    @LayoutRes
    protected abstract int getLayoutRes();

    @Override
    public void dismiss() {
        // Only requests that subclasses tagged with this dialog are cancelled.
        OkGo.getInstance().cancelTag(this);
        if (mDialogHandler != null) {
            mDialogHandler.removeCallbacksAndMessages(null);
        }
        super.dismiss();
    }

    protected void setWindowAndStyle(int width, int height) {
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = width;
            lp.height = height;
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
        }

        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
    }

    public void loadData() {
    }

}
