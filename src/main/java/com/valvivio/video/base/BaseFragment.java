package com.valvivio.video.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;

import com.valvivio.video.db.Preferences;
import com.valvivio.video.utils.DialogUtil;

/**
 * Base fragment: the host activity, the preferences and a loading dialog.
 */
public class BaseFragment extends Fragment {

    protected Activity mActivity;
    protected Preferences mPref;
    protected Dialog mLoadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
        mPref = Preferences.getInstance(context.getApplicationContext());
    }

    /** Built on the first call; later calls show the same dialog. */
    protected void showLoadingDialog(String msg, boolean cancelable, boolean cancelOnTouchOutside) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogUtil.getProcessDialog(mActivity, msg, cancelable, cancelOnTouchOutside);
        }
        mLoadingDialog.show();
    }

    protected void showLoadingDialog(int msgId, boolean cancelable, boolean cancelOnTouchOutside) {
        showLoadingDialog(getString(msgId), cancelable, cancelOnTouchOutside);
    }

    protected void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    protected void setStatusBarColor(int bgColor) {
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(bgColor)
                .statusBarDarkFont(true)
                .init();
    }
}
