/*
 * A cancelable, centered dialog reports a failed compose, showing the given reason or a default
 * message. The confirm button, a back press or an outside tap closes it.
 */
package com.valvivio.video.activity_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.qzsoup.R;

public class ComposeFailDialog extends Dialog implements View.OnClickListener {

    private TextView mFailReason;
    private TextView mtvConfirm;

    public ComposeFailDialog(Context context) {
        super(context, R.style.NoTitle_Dialog);
        setContentView(R.layout.dialog_compose_fail_layout);
        mtvConfirm = findViewById(R.id.tv_confirm);
        mFailReason = findViewById(R.id.tv_compose_tool);
        mtvConfirm.setOnClickListener(this);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            p.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setAttributes(p);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Only the confirm view has this listener, so any click that arrives here closes the dialog.
     */
    @Override
    public void onClick(View v) {
        dismiss();
    }

    /**
     * The text is set after super.show, so a reused dialog always shows the latest reason. A null
     * or empty reason falls back to the fragment_compose_fail string.
     */
    public void show(String failReason) {
        super.show();
        if (TextUtils.isEmpty(failReason)){
            mFailReason.setText(R.string.fragment_compose_fail);
        } else {
            mFailReason.setText(failReason);
        }
    }
}
