/*
 * A centred, content-sized confirmation dialog whose message is set each time it is shown. The
 * constructor builds the whole view and wires both buttons; show(String) then opens it with the
 * given text.
 */
package com.valvivio.video.activity_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.qzsoup.R;

/**
 * Asks to confirm opening or renewing a noble level; confirm runs the given listener, cancel
 * closes the dialog.
 */
public class BuyNobleDialog extends Dialog {

    private final TextView mTvContent;

    public BuyNobleDialog(Context context, View.OnClickListener confirmListener) {
        super(context, R.style.NoTitle_Dialog);
        setContentView(R.layout.dialog_buy_noble);
        mTvContent = findViewById(R.id.tv_buy_noble_content);
        // The confirm listener is used as given and does not dismiss the dialog; closing it is up
        // to that listener.
        findViewById(R.id.tv_buy_noble_confirm).setOnClickListener(confirmListener);
        findViewById(R.id.tv_buy_noble_cancel).setOnClickListener(v -> dismiss());
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attr = window.getAttributes();
            attr.width = WindowManager.LayoutParams.WRAP_CONTENT;
            attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(attr);
        }
    }

    /**
     * The text is set after super.show(), on the view created in the constructor, so each call to
     * show replaces the message.
     */
    public void show(String text) {
        super.show();
        mTvContent.setText(text);
    }
}
