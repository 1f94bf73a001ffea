/*
 * Extends the platform Dialog and keeps the constructing Context so that subclasses can show and
 * hide one reusable loading dialog tied to an Activity. showLoadingDialog builds that dialog
 * through DialogUtil on its first successful call and reuses it after that. dismissLoadingDialog
 * hides it only if it has been created.
 */
package com.valvivio.video.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.valvivio.video.utils.DialogUtil;

public class BaseDialog extends Dialog {
    /**
     * Created on the first showLoadingDialog call made from a live Activity context, and null
     * until then.
     */
    protected Dialog mLoadingDialog;
    private Context context;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
    }

    protected void showLoadingDialog(int resId, boolean outsideCancel, boolean cancel) {
        showLoadingDialog(context.getString(resId), outsideCancel, cancel);
    }

    protected BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * Reports false for any non-Activity context, because only an Activity has a finishing state
     * to check.
     */
    public boolean isFinishing() {
        if (this.context instanceof Activity) {
            return ((Activity) this.context).isFinishing();
        } else {
            return false;
        }
    }

    protected void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Does nothing if the context is not an Activity or the Activity is finishing. The text and
     * cancel flags are applied only when the dialog is first created, so later calls show the same
     * dialog with its first text and flags.
     */
    protected void showLoadingDialog(String text, boolean outsideCancel, boolean cancel) {
        Activity mActivity = null;
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
        if (mActivity != null && !mActivity.isFinishing()) {
            if (mLoadingDialog == null) {
                mLoadingDialog = DialogUtil.getProcessDialog(mActivity, text, outsideCancel, cancel);
                mLoadingDialog.setCancelable(cancel);
                mLoadingDialog.setCanceledOnTouchOutside(outsideCancel);
            }
            mLoadingDialog.show();
        }
    }
}
