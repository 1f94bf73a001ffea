/*
 * Base activity for player screens that applies the app language, blocks screen capture by default
 * and owns per-screen resources that are released in onDestroy. Subclasses get a reusable loading
 * dialog and an RxJava CompositeDisposable that lives from onCreate to onDestroy. They also get an
 * RTC manager that is created lazily by getRtcManager or initUIAndEvent using mRtcEngineType, and
 * destroyed by deInitUIAndEvent or onDestroy. Back navigation from a push or share entry point
 * leads to HomeTabActivity instead of the previous screen.
 */
package com.valvivio.video.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.valvivio.flavor.activity.HomeTabActivity;
import com.valvivio.share.qq.QQShareManager;
import com.valvivio.share.qq.QQZoneShareManager;
import com.valvivio.video.live.rtc.BaseRtcManager;
import com.valvivio.video.utils.DialogUtil;
import com.valvivio.video.utils.PhoneUtils;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BasePlayerActivity extends AppCompatActivity {

    /**
     * Boolean intent extra read in onBackPressed; when true, back closes this screen and opens
     * HomeTabActivity.
     */
    public static final String EXTRA_IS_PUSH = "extra_is_push";

    private static final int MESSAGE_NET_OK = 1;
    private static final int MESSAGE_NET_ERROR = 2;
    protected Activity mActivity;
    private Dialog mLoadingDialog;
    protected int mAppT;
    protected boolean mDestroyActivity;
    private int testNetCount = 0;
    public static final int PERMISSION_REQ_ID_RECORD_AUDIO = 2;
    public static final int PERMISSION_REQ_ID_CAMERA = 3;
    public static final int PERMISSION_REQ_ID_WRITE_EXTERNAL_STORAGE = 4;
    public static final int  BASE_VALUE_PERMISSION = 1;
    private BaseRtcManager mRtcManager;
    /**
     * Engine type handed to BaseRtcManager.getInstance; it must be set before the first
     * initRtcManager call, because later changes have no effect until the manager is released.
     */
    protected String mRtcEngineType = "";
    protected int mOtherUserId = 0;
    private BaseActivity.MyHandler mHandler;

    /**
     * Created in onCreate, then cleared and set to null in onDestroy, so code adding subscriptions
     * after onDestroy has to null-check it.
     */
    protected CompositeDisposable mCompositeDisposable;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context before it is attached, so resources resolved by this activity
        // come from the context returned by PhoneUtils.updateLanguageContext.
        super.attachBaseContext(PhoneUtils.updateLanguageContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // Capture is blocked for every subclass by default; a screen that should allow screenshots
        // calls enableWindowCapture after super.onCreate.
        disableWindowCapture();
        PhoneUtils.changeAppLanguage(this);

        mCompositeDisposable = new CompositeDisposable();
    }

    protected void disableWindowCapture() {
        {
            Window window = getWindow();
            if (null != window) {
                // FLAG_SECURE keeps the window content out of screenshots and off non-secure
                // displays.
                window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            }
        }
    }

    protected void enableWindowCapture() {
        Window window = getWindow();
        if(null != window) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        isDestroyed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Glide.with throws for a destroyed activity, so the resume is skipped then; this undoes
        // the pauseRequests issued while a BaseRvcFragment list is being dragged.
        if (!isDestroyed()) {
            Glide.with(this).resumeRequests();
        }
    }

    protected void showLoadingDialog(int resId, boolean isTouchCancle, boolean isKeyCancle) {
        showLoadingDialog(this.getString(resId), isTouchCancle, isKeyCancle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mCompositeDisposable != null){
            // Disposes every subscription still running, so none of them delivers results to this
            // destroyed screen.
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
        mDestroyActivity = true;
        // Dismissing here keeps a loading dialog that is still showing from outliving its window.
        dismissLoadingDialog();
        releaseRtcManager();
        // Errors from releasing the share managers are printed and swallowed so onDestroy still
        // completes.
        try {
            QQZoneShareManager.release();
            QQShareManager.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    protected void showLoadingDialog(String progressMsg, boolean isTouchCancle, boolean isKeyCancle) {
        // The dialog is built only on the first call and reused afterwards, so a later progressMsg
        // is not applied, while both cancel flags are reapplied on every call.
        if (mLoadingDialog == null)
            mLoadingDialog = DialogUtil.getProcessDialog(
                    this,
                    progressMsg,
                    isTouchCancle,
                    isKeyCancle);
        mLoadingDialog.setCancelable(isKeyCancle);
        mLoadingDialog.setCanceledOnTouchOutside(isTouchCancle);
        mLoadingDialog.show();
    }

    @Override
    public void onBackPressed() {
        // The push extra wins when both extras are set; this screen finishes before
        // HomeTabActivity starts on top of whatever remains in the task.
        if (getIntent().getBooleanExtra(EXTRA_IS_PUSH, false)) {
            finish();
            final Intent intent = new Intent(this, HomeTabActivity.class);
            startActivity(intent);
        } else if (getIntent().getBooleanExtra("extra_is_share", false)) {
            // A share entry clears the whole task and reopens the home screen.
            reStartHomepage();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 隐藏输入键盘
     */
    public void hideKeyBoardFromWindowToken(IBinder windowToken) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    /**
     * 设置statusBar
     */
    public void setStatusHeight(View view) {
        int statusHeight = getStatusBarHeight();
        // Does nothing when the height is unknown (0) or there is no view; otherwise the view
        // becomes exactly as tall as the status bar.
        if (statusHeight > 0 && view != null) {
            ViewGroup.LayoutParams lp;
            lp = view.getLayoutParams();
            lp.height = statusHeight;
            view.setLayoutParams(lp);
        }
    }

    /**
     * 得到statusBar高度
     */
    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform dimension by name; getIdentifier returns 0 when it is absent, and
        // the method then returns 0.
        int resourceId = getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Synchronized together with initRtcManager so that creation and release cannot interleave
     * across threads.
     */
    protected synchronized void releaseRtcManager() {
        if (mRtcManager != null) {
            // Only a running Tencent engine leaves its channel before destroy; after the field is
            // nulled, the next getRtcManager builds a fresh instance.
            if(mRtcManager.isTencent() && mRtcManager.isRtcRunning()) {
                mRtcManager.leaveChannel(false);
            }
            mRtcManager.destroy();
            mRtcManager = null;
        }
    }

    protected synchronized void initRtcManager() {
        if (mRtcManager == null) {
            // Repeated calls return the same manager until releaseRtcManager clears the field.
            mRtcManager = BaseRtcManager.getInstance(mActivity, mRtcEngineType);
        }
    }

    public void initUIAndEvent(String rtcType) {
        initRtcManager();
    }

    public BaseRtcManager getRtcManager() {
        initRtcManager();
        return mRtcManager;
    }

    public void deInitUIAndEvent() {
        releaseRtcManager();
    }

    /**
     * hide soft keyboard
     */
    public void hideInputMethod() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Uses the focused view's window token, so nothing happens when no view has focus;
        // HIDE_NOT_ALWAYS leaves open a keyboard that was shown explicitly.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null && inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 重新启动首页
     */
    protected void reStartHomepage() {
        final Intent intent = new Intent(mActivity, HomeTabActivity.class);
        // CLEAR_TASK combined with NEW_TASK removes every activity in the task, this one included,
        // so HomeTabActivity becomes the only screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

}
