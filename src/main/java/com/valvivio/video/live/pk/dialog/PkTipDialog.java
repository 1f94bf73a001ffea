/*
 * Wraps one platform AlertDialog built in the constructor. show, dismiss and isShowing pass
 * straight through to it, so callers can keep and reuse one instance.
 */
package com.valvivio.video.live.pk.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.qzsoup.R;

/** Asks the anchor to confirm an appointed PK; confirming runs the given click. */
public class PkTipDialog {

    private final AlertDialog mDialog;

    public PkTipDialog(Context context, final View.OnClickListener onConfirm) {
        mDialog = new AlertDialog.Builder(context)
                .setMessage(R.string.pk_tip_appoint)
                .setPositiveButton(R.string.confirm, (d, w) -> {
                    if (onConfirm != null) {
                        // The listener receives null as its view because no view is involved here,
                        // so it must not use that argument.
                        onConfirm.onClick(null);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
