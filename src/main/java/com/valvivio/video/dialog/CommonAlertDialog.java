/*
 * Shows a centered, full-width alert with a message and cancel and submit buttons, bound by
 * ButterKnife to mTvMessage and onClick. Either button reports to the optional OnSubmitListener
 * and then closes the dialog.
 */
package com.valvivio.video.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hbb20.R;

public class CommonAlertDialog extends Dialog {

    /**
     * Callback for the two buttons; each click calls exactly one of these methods before the
     * dialog is dismissed.
     */
    public interface OnSubmitListener {
        void onCancel();

        void onConfirm();
    }

    @BindView(R.id.message)
    TextView mTvMessage;
    private Unbinder mUnbinder;
    private OnSubmitListener mOnSubmitListener;

    public CommonAlertDialog(Context context, String message, OnSubmitListener listener) {
        super(context, com.qzsoup.R.style.NoTitle_Dialog);
        setContentView(com.qzsoup.R.layout.dialog_common_alert_layout);
        mOnSubmitListener = listener;
        // Binding must follow setContentView, because it looks up mTvMessage and the buttons in
        // the inflated layout, and mTvMessage is used right after.
        mUnbinder = ButterKnife.bind(this);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        mTvMessage.setText(message);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Both ids route here. The listener runs first, while the dialog is still showing, and dismiss
     * runs for every click even when no listener is set.
     */
    @OnClick({com.qzsoup.R.id.btn_cancel, com.qzsoup.R.id.btn_suxbmit})
    public void onClick(View view) {
        if (view.getId() == com.qzsoup.R.id.btn_cancel) {
            if (mOnSubmitListener != null) {
                mOnSubmitListener.onCancel();
            }
        }

        if (view.getId() == com.qzsoup.R.id.btn_suxbmit) {
            if (mOnSubmitListener != null) {
                mOnSubmitListener.onConfirm();
            }
        }
        dismiss();
    }
}
