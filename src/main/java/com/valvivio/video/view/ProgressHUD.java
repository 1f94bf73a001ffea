/*
 * Shows a centered modal dialog with a spinner and an optional message. The static show method
 * builds the dialog with its own style and layout, sets cancel behavior and window attributes,
 * then displays and returns it. setMessage can change the text while the dialog is showing.
 */
package com.valvivio.video.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.qzsoup.R;

public class ProgressHUD extends Dialog {
    public ProgressHUD(Context context) {
        super(context);
    }

    public ProgressHUD(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Runs on every focus change, gained or lost, and starts the spinner's background animation.
     * spinnerImageView must have an AnimationDrawable background, or the cast throws.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ImageView imageView = (ImageView) findViewById(R.id.spinnerImageView);
        AnimationDrawable spinner = (AnimationDrawable) imageView.getBackground();
        spinner.start();
    }

    /**
     * A null or empty message is ignored, so this cannot hide a message already shown. Making the
     * view visible undoes the GONE that show sets when it gets no message.
     */
    public void setMessage(CharSequence message) {
        if (message != null && message.length() > 0) {
            findViewById(com.hbb20.R.id.message).setVisibility(View.VISIBLE);
            TextView txt = (TextView) findViewById(com.hbb20.R.id.message);
            txt.setText(message);
            txt.invalidate();
        }
    }

    public static ProgressHUD show(Context context, CharSequence message, boolean indeterminate, boolean cancelable) {
        ProgressHUD dialog = new ProgressHUD(context, R.style.ProgressHUD);
        dialog.setTitle("");
        dialog.setContentView(R.layout.progress_hud);
        // With no message the text view is set to GONE, so it takes no space under the spinner.
        if (message == null || message.length() == 0) {
            dialog.findViewById(com.hbb20.R.id.message).setVisibility(View.GONE);
        } else {
            TextView txt = (TextView) dialog.findViewById(com.hbb20.R.id.message);
            txt.setText(message);
        }
        // Touches outside never dismiss the dialog; cancelable only controls whether the back key
        // does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(cancelable);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;

        // getAttributes returns the window's live attribute object, so the gravity set above is
        // applied again, together with the dim, by setAttributes.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.dimAmount = 0.2f;
        dialog.getWindow().setAttributes(layoutParams);

        dialog.show();
        return dialog;
    }
}
