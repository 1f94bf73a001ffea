package com.valvivio.video.activity_new.dialog;

import android.content.Context;

/**
 * Tells that the selected number of fragments does not match what the compose needs; the message
 * comes with show(String), as in ComposeFailDialog.
 */
public class FragmentNotEnoughDialog extends ComposeFailDialog {

    public FragmentNotEnoughDialog(Context context) {
        super(context);
    }
}
