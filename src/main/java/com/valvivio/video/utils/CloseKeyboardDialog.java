/*
 * A dialog that hides the soft keyboard before it closes whenever a text view holds focus. The
 * three constructors pass straight through to AppCompatDialog.
 */
package com.valvivio.video.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;

public class CloseKeyboardDialog extends AppCompatDialog {

    @Override
    public void dismiss() {
        // This must run before super.dismiss(), while the focused view is still attached and its
        // window token is valid. EditText extends TextView, so input fields are matched.
        View focus = getCurrentFocus();
        if(focus instanceof TextView) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if(imm != null)
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
        super.dismiss();
    }

    public CloseKeyboardDialog(@NonNull Context context, @StyleRes int theme) {
        super(context, theme);
    }

    protected CloseKeyboardDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public CloseKeyboardDialog(@NonNull Context context) {
        super(context);
    }
}
