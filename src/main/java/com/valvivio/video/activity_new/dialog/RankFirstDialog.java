/*
 * A centred, content-sized notice with a single button that only closes it; a tap outside the
 * dialog closes it as well, and nothing is reported back to the caller.
 */
package com.valvivio.video.activity_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.qzsoup.R;

/**
 * Tells the viewer that they already hold first place in the ranking, so there is nobody to pass.
 */
public class RankFirstDialog extends Dialog {

    public RankFirstDialog(Context context) {
        super(context, R.style.NoTitle_Dialog);
        setContentView(R.layout.dialog_rank_first);
        findViewById(R.id.tv_rank_first_confirm).setOnClickListener(v -> dismiss());
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attr = window.getAttributes();
            attr.width = WindowManager.LayoutParams.WRAP_CONTENT;
            attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(attr);
        }
        setCanceledOnTouchOutside(true);
    }
}
