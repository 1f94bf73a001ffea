/*
 * Shows a dismissible prompt that lets the user leave an appointed PK once it ends, or keep
 * waiting. It fills the shared exit layout, hides the counting confirm button in favour of the
 * plain one, and forwards only that button's click to the caller.
 */
package com.valvivio.video.live.pk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.qzsoup.R;

/**
 * 指定对战结束的时候，自己可以离开对战的弹窗
 *
 */

public class PkAppointExitDialog extends Dialog {

    public PkAppointExitDialog(Context context, final View.OnClickListener clickListener) {
        super(context, R.style.Dialog_FullScreen);
        setContentView(R.layout.dialog_pk_exit_pk_layout);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
        // Unlike the other PK prompts, back and outside touches close it, with the same effect as
        // the wait button: nothing is reported to the caller.
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        TextView tv_pk_confirm = findViewById(R.id.tv_pk_confirm);
        TextView tv_pk_confirm1 = findViewById(R.id.tv_pk_confirm1);
        TextView tv_pk_cancel = findViewById(R.id.tv_pk_cancel);
        TextView tv_pk_tip = findViewById(R.id.tv_pk_tip);
        tv_pk_cancel.setVisibility(View.VISIBLE);
        tv_pk_confirm.setVisibility(View.GONE);
        // The layout holds two confirm views; tv_pk_confirm1 is the one wired here, so
        // tv_pk_confirm stays hidden.
        tv_pk_confirm1.setVisibility(View.VISIBLE);
        tv_pk_tip.setText(context.getString(R.string.exit_appoint_pk));
        tv_pk_cancel.setText(R.string.wait_again);
        tv_pk_confirm1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the caller's listener runs, and the listener receives
                // the clicked view.
                dismiss();
                clickListener.onClick(v);
            }
        });
        tv_pk_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
