/*
 * A non-cancelable confirm/cancel dialog shows a message and reports the button choice to an
 * onSubmitListener before closing. Its width is 80 percent of the screen. setMessage supplies the
 * text and the listener after construction, and unBinder releases the ButterKnife bindings.
 */
package com.valvivio.video.activity_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.qzsoup.R;

public class CustomContentDialog extends Dialog {

    @BindView(R.id.tv_content)
    TextView TvContent;
    private Unbinder mUnbinder;
    private onSubmitListener submitListener;


    public CustomContentDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_custom_content);
        mUnbinder = ButterKnife.bind(this);
        Window window = getWindow();
        if (window != null) {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            manager.getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            // Width follows the default display; for example, a display 1080 pixels wide gives
            // 864. The height wraps the content.
            lp.width = (int) (dm.widthPixels * 0.80f);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Replaces both the message and the listener, so a later call drops the earlier listener.
     */
    public void setMessage(String messageValue, onSubmitListener listener) {
        TvContent.setText(messageValue);
        submitListener = listener;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // The listener runs before dismiss. With no listener set, either button only
                // closes the dialog.
                if (submitListener != null) {
                    submitListener.onCancel();
                }
                dismiss();
                break;
            case R.id.tv_confirm:
                if (submitListener != null) {
                    submitListener.onConfirm();
                }
                dismiss();
                break;
        }
    }


    /**
     * Call this once the dialog is no longer needed, because TvContent and the click handling
     * depend on the binding.
     */
    public void unBinder() {
        if (null != mUnbinder) {
            mUnbinder.unbind();
        }
    }

    public interface onSubmitListener {
        void onConfirm();

        void onCancel();
    }

}
