/*
 * Shows a centered, full-width message dialog whose single confirm button closes it. ButterKnife
 * binds the message view and the click handler.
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

import com.qzsoup.R;

public class CommonConfirmDialog extends Dialog {

    @BindView(R.id.text_message)
    TextView mTvMessage;
    private Unbinder mUnbinder;

    public CommonConfirmDialog(Context context, String message) {
        super(context, R.style.NoTitle_Dialog);
        setContentView(R.layout.dialog_common_confirm_layout);
        // Bound after setContentView so that mTvMessage exists before setText below.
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
        // Releases the ButterKnife bindings only once. Nulling mUnbinder makes a second dismiss
        // skip unbind, which would otherwise throw because the bindings are already cleared.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.dismiss();
    }

    /**
     * The only button, and it just closes the dialog.
     */
    @OnClick(R.id.btn_confirm)
    public void onClick(View view) {
        dismiss();
    }
}
