/*
 * Wraps an AlertDialog built once in the constructor; the title and confirm action can be set at
 * any time before show.
 */
package com.valvivio.video.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.qzsoup.R;

/** Asks before a picked picture or video is removed; confirming runs the given click. */
public class DeleteImageDialog {

    private final AlertDialog mDialog;
    private View.OnClickListener mConfirmClick;

    public DeleteImageDialog(Context context) {
        mDialog = new AlertDialog.Builder(context)
                .setPositiveButton(R.string.confirm, (d, w) -> {
                    if (mConfirmClick != null) {
                        mConfirmClick.onClick(null);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    public void setTitle(int titleRes) {
        mDialog.setTitle(titleRes);
    }

    public void setmConfirmClick(View.OnClickListener confirmClick) {
        mConfirmClick = confirmClick;
    }

    public void show() {
        mDialog.show();
    }
}
