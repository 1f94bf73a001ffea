package com.valvivio.video.dialog;

import android.content.Context;
import android.view.View;

import com.qzsoup.R;
import com.valvivio.video.base.BaseFullDialog;

import butterknife.OnClick;

/** Tells the user that no anchor took the 1-to-1 match; either button closes it. */
public class SoloMatchFailedDialog extends BaseFullDialog {

    private View.OnClickListener mOnClickListener;

    public SoloMatchFailedDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_solo_match_failed;
    }

    /** Also told of the click that closes the dialog. */
    public void setOnClickListener(View.OnClickListener listener) {
        mOnClickListener = listener;
    }

    @OnClick({R.id.btn_cancel, R.id.btn_suxbmit})
    public void onClick(View view) {
        dismiss();
        if (mOnClickListener != null) {
            mOnClickListener.onClick(view);
        }
    }
}
