/*
 * Shows a centered modal dialog that asks for a number, opens the soft keyboard when shown, and
 * reports either a cancel or the parsed value to an OnSubmitListener. The constructor inflates the
 * layout before binding views, because ButterKnife.bind looks up et_number in that layout. Both
 * buttons go through onClick, which notifies the listener and then dismisses. The dismiss override
 * hides the keyboard and unbinds the views before the window closes.
 */
package com.valvivio.video.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.qzsoup.R;
import com.valvivio.video.utils.KeyboardUtils;
import com.valvivio.video.utils.NumberUtil;

public class InputToolNumberDialog extends Dialog {

    @BindView(R.id.et_number)
    AppCompatEditText mEtNumber;

    private OnSubmitListener mOnSubmitListener;
    private Unbinder mUnbinder;
    private Context mContext;

    @Override
    public void show() {
        super.show();
        // The keyboard request follows super.show(), so the edit field is in a showing window when
        // it runs.
        KeyboardUtils.showSoftInput(mEtNumber);
    }

    public InputToolNumberDialog(Context context, OnSubmitListener onSubmitListener) {
        super(context, R.style.NoTitle_Dialog_SoftInput);

        // This must run before ButterKnife.bind below, or the binding's required lookup of
        // et_number throws.
        setContentView(R.layout.dialog_common_input_layout);
        mContext = context;
        mOnSubmitListener = onSubmitListener;
        mUnbinder = ButterKnife.bind(this);
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.Dialog_Anim_Slide);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }

        // Back and outside taps cannot close the dialog, so the listener hears only through the
        // two buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        mEtNumber.requestFocus();
        mEtNumber.setFocusable(true);
        mEtNumber.setFocusableInTouchMode(true);
    }

    @Override
    public void dismiss() {
        // Runs before unbind and super.dismiss, while getCurrentFocus can still find the focused
        // field.
        closeSoftboard();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            // Clearing the binder makes a second dismiss skip unbind, which would otherwise throw
            // "Bindings already cleared".
            mUnbinder = null;
        }
        super.dismiss();
    }

    private void closeSoftboard() {
        try {
            View view = getCurrentFocus();
            // The keyboard is hidden only when the focused view is a TextView, which the
            // AppCompatEditText field is.
            if (view instanceof TextView) {
                InputMethodManager manager = (InputMethodManager) getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (manager != null) {
                    manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        } catch (Exception e) {
        }
    }

    @OnClick({R.id.btn_cancel, R.id.btn_suxbmit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                if (mOnSubmitListener != null) {
                    mOnSubmitListener.onCancel();
                }
                break;
            case R.id.btn_suxbmit:
                if (mOnSubmitListener != null) {
                    String numberStr = mEtNumber.getText().toString();
                    // The raw text is passed through NumberUtil.parseNumber, which decides how
                    // empty or non-numeric input maps to an int.
                    mOnSubmitListener.onConfirm(NumberUtil.parseNumber(numberStr));
                }
                break;
        }
        // Runs after either button, even with no listener set, so every click closes the dialog.
        dismiss();
    }

    public interface OnSubmitListener {
        void onCancel();

        void onConfirm(int number);
    }
}
