/*
 * A centered, full-width confirm/cancel dialog whose message joins two string resources and colors
 * the second one. ButterKnife binds the message view and both buttons in the constructor. dismiss
 * releases that binding, and onStart binds again if it was released, so a dialog shown a second
 * time gets its views wired again. Either button reports to the optional listener and then closes
 * the dialog.
 */
package com.valvivio.video.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hbb20.R;

public class MemedaAlertDialog extends Dialog {

    @BindView(R.id.message)
    TextView mTvMessage;

    /**
     * Holds the current binding; null means the views are unbound and onStart must bind again.
     */
    private Unbinder mUnbinder;

    private OnSubmitListener mOnSubmitListener;

    public MemedaAlertDialog(Context context, OnSubmitListener onSubmitListener) {
        super(context, com.qzsoup.R.style.NoTitle_Dialog);
        setContentView(com.qzsoup.R.layout.dialog_memeda_alert_layout);
        mOnSubmitListener = onSubmitListener;
        // Binding has to follow setContentView, because the views it looks up exist only after the
        // layout is inflated.
        mUnbinder = ButterKnife.bind(this);
        final Window window = getWindow();
        if (window != null) {
            final WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }


        // If building the styled message fails, for example on a missing resource, the stack trace
        // is printed and the message view keeps its layout text.
        try {
            String confirm2 = context.getString(com.qzsoup.R.string.txt_memeda_confirm2);
            String confirm3 = context.getString(com.qzsoup.R.string.txt_memeda_confirm3);
            String message = confirm2 + confirm3;
            SpannableString spannableString = new SpannableString(message);
            ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(context, com.qzsoup.R.color.header_tab_color));
            // Because the message begins with confirm2, the first match is normally at
            // confirm2.length(): "Delete? " plus "Yes" colors characters 8 to 11.
            int i = message.indexOf(confirm3);
            spannableString.setSpan(span, i, i + confirm3.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            mTvMessage.setText(spannableString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        // Clearing the field makes a second dismiss skip unbind, which throws once its bindings
        // are cleared.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.dismiss();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A dialog dismissed earlier comes back unbound, so binding again here restores the
        // message field and the button clicks.
        if (mUnbinder == null) {
            mUnbinder = ButterKnife.bind(this);
        }
    }

    @OnClick({com.qzsoup.R.id.btn_cancel, com.qzsoup.R.id.btn_suxbmit})
    public void onClick(View view) {
        // The ids differ, so at most one listener method runs, but dismiss runs for either button
        // even with no listener.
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

    public interface OnSubmitListener {
        void onConfirm();

        void onCancel();
    }

}
