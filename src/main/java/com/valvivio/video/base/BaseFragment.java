/*
 * Gives fragments the host activity and the shared Preferences, both set in onAttach, plus one
 * loading dialog, EventBus registration and status-bar helpers. onAttach must run before
 * showLoadingDialog can show anything, because that method returns while mActivity is null.
 * onDestroy dismisses the dialog and unregisters from EventBus before the fragment goes.
 */
package com.valvivio.video.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;

import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.utils.DialogUtil;

import org.greenrobot.eventbus.EventBus;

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
        // Showing a dialog on a finishing activity can fail, so the call is skipped then.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // Only the first call's msg and cancel flags are used; for example, a second call with
        // another message still shows the first text.
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogUtil.getProcessDialog(mActivity, msg, cancelable, cancelOnTouchOutside);
        }
        mLoadingDialog.show();
    }

    protected void showLoadingDialog(int msgId, boolean cancelable, boolean cancelOnTouchOutside) {
        // getString needs the fragment attached to resolve msgId.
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
    protected void registerEventBus() {
        // EventBus throws if the same subscriber registers twice, so the check comes first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /** Subclasses subscribe to EventBusMessage and call this first. */
    public void onEventMessage(EventBusMessage message) {
    }

    public void onViewClick(View view) {
    }

    public void setStatusHeight(View view) {
        // Looks up the platform's status bar height by name; getIdentifier returns 0 when none
        // exists, and then the view is left unchanged.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0 && view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = getResources().getDimensionPixelSize(resourceId);
            view.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onDestroy() {
        dismissLoadingDialog();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
