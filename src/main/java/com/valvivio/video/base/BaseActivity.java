/*
 * Base screen that the app's activities extend. It applies the saved app language, registers
 * itself with AppManager in onCreate, and in onDestroy releases Glide, EventBus, ButterKnife
 * bindings, the loading dialog, pending API requests and the share managers. The back key and the
 * up arrow decide whether to restart HomeTabActivity, using the push and share extras and
 * JPushHelper's view of the top task. It also offers status bar styling, keyboard hiding, dialing,
 * a loading dialog and a soft-referenced Handler that forwards messages to handleMessage.
 */
package com.valvivio.video.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.lantavel.utils.EmoticonsUtils;
import com.qzsoup.R;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.valvivio.flavor.activity.HomeTabActivity;
import com.valvivio.share.qq.QQShareManager;
import com.valvivio.share.qq.QQZoneShareManager;
import com.valvivio.video.bean.user.UserEntity;
import com.valvivio.video.bean.video.VideoEntity;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.push.JPushHelper;
import com.valvivio.video.utils.AppManager;
import com.valvivio.video.utils.DialogUtil;
import com.valvivio.video.utils.PhoneUtils;
import com.valvivio.video.utils.UpdateManager;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.utils.ViewUtil;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity {

    public static final String DATA = "data";
    /**
     * 标记是否从分享页面进入
     */
    public static final String EXTRA_IS_SHARE_PAGE = "extra_is_share";
    /**
     * 用户点击通知栏消息进入应用的标志
     */
    public static final String EXTRA_IS_PUSH = "extra_is_push";

    /**
     * Subclasses set this before super.onCreate runs to get a tinted status bar even when no
     * action bar is showing.
     */
    protected boolean mIsActionBarColorStatusBar = false;
    /**
     * Activity destroy时是否取消此page所有请求
     */
    protected boolean mIsCancelRequestAfterDestroy = true;
    /**
     * Set to this in onCreate; AppManager, MyHandler callers and reStartHomepage use it as the
     * Context.
     */
    public Activity mActivity;
    private Unbinder mUnbinder;
    protected Dialog mLoadingDialog;
    private SystemBarTintManager mTintManager;
    protected boolean mFromSharePage;
    /**
     * Filled in onCreate and queried by onBackPressed, so onBackPressed must not run before
     * onCreate.
     */
    private JPushHelper instance;

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and places no call. A value that
     * already starts with "tel:" is parsed as is; anything else gets the prefix, so "12345"
     * becomes "tel:12345".
     */
    protected void call(String phone) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        if (phone != null && phone.startsWith("tel:")) {
            intent.setData(Uri.parse(phone));
        } else {
            intent.setData(Uri.parse("tel:" + phone));
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 判断是否安装了微信客户端
     */
    public boolean isWeixinAvilible() {
        try {
            // Scans every installed package for one exact package name. Any exception, such as the
            // package query failing, results in false.
            final PackageManager packageManager = getPackageManager();// 获取packagemanager
            List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
            if (pinfo != null) {
                for (int i = 0; i < pinfo.size(); i++) {
                    String packageName = pinfo.get(i).packageName;
                    if (packageName.equals("com.tencent.mm")) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    protected void getIntentExtra() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        instance = JPushHelper.getInstance(this);
        // The literal matches EXTRA_IS_SHARE_PAGE. The value is read once here, and onBackPressed
        // uses it to decide whether to restart the home page.
        mFromSharePage = getIntent().getBooleanExtra("extra_is_share", false);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The status bar tint is enabled only on KitKat or newer, outside full-screen mode, and
        // only when an action bar is showing or mIsActionBarColorStatusBar was set beforehand.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !Utils.isFullScreen(this) &&
                (actionBar != null && actionBar.isShowing() || mIsActionBarColorStatusBar)) {//状态栏颜色需要自己控制。
            mTintManager = new SystemBarTintManager(this);
            mTintManager.setStatusBarTintEnabled(true);
        }
        // Runs after mFromSharePage is read and before registration, so subclasses can read their
        // extras here. onNewIntent calls it again.
        getIntentExtra();
        AppManager.getAppManager().addActivity(mActivity);
        // 改变app语言
        PhoneUtils.changeAppLanguage(this);

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the saved language before any resources load, so strings
        // resolve in that language from the start.
        super.attachBaseContext(PhoneUtils.updateLanguageContext(newBase));
    }

    /**
     * Subclasses return true so that setContentView binds ButterKnife views. The binding is
     * released in onDestroy.
     */
    protected boolean allowButterKnife() {
        return false;
    }

    private boolean showStatusbar = true;

    public void setStatusBar(boolean showStatusbar) {
        this.showStatusbar = showStatusbar;
    }

    /**
     * A null view is ignored.
     */
    private void setFitsSystemWindows(View view, boolean fitSystemWindows) {
        if (view != null) {
            view.setFitsSystemWindows(fitSystemWindows);
        }

    }

    /**
     * Does nothing below Lollipop. When transparent is true, the color argument is ignored and
     * only the translucent-status flag is added.
     */
    public void setStatusBarBgColor(boolean transparent, int color) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        if (transparent) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().setStatusBarColor(color);
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getIntentExtra();
    }

    /**
     * Sets or clears only the translucent-status bit and keeps every other window flag.
     */
    protected void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Returns early for a finishing activity so no window is shown for a screen that is going
     * away. The dialog is built once and reused, so msg and both flags take effect only on the
     * first call. cancelable controls outside touches and cancelable2 controls the back key.
     */
    protected void showLoadingDialog(String msg, boolean cancelable, boolean cancelable2) {
        if (isFinishing()) return;
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogUtil.getProcessDialog(this, msg, cancelable, cancelable2);
            mLoadingDialog.setCancelable(cancelable2);
            mLoadingDialog.setCanceledOnTouchOutside(cancelable);
        }
        mLoadingDialog.show();
    }

    public void showLoadingDialog(int msgId, boolean cancelable, boolean cancelable2) {
        showLoadingDialog(getString(msgId), cancelable, cancelable2);
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog != null) mLoadingDialog.dismiss();
    }


    /**
     * Prefers the system "status_bar_height" dimension. The 25dp fallback, converted by
     * ViewUtil.dp2Px, applies only when that resource id is not found.
     */
    public int getStatusBarHeight() {
        int default_height = ViewUtil.dp2Px(mActivity, 25);
        int statusBarHeight = default_height;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    public String getIMUser() {
        return Preferences.getInstance(this).getIMUser();
    }


    @Override
    public Intent getSupportParentActivityIntent() {
        Intent intent = super.getSupportParentActivityIntent();
        if (intent != null) {
            // Up navigation to the parent activity then runs without a transition animation.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        }
        return intent;
    }

    /**
     * The view must already have layout params, because their height is overwritten in place with
     * the status bar height.
     */
    public void setStatusHeight(View view) {
        int statusBarH = getStatusBarHeight();
        if (statusBarH > 0 && view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = statusBarH;
            view.setLayoutParams(layoutParams);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Glide.with rejects a destroyed activity, so the call is guarded and any exception is
        // only logged.
        try {
            if (!isDestroyed()) {
                Glide.with(this).onStop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any exception thrown while dispatching a touch is logged, and the event is reported as
        // consumed so the screen keeps running.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        if (allowButterKnife()) {
            mUnbinder = ButterKnife.bind(this);
        }
    }


    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy while isDestroyed() is still false, so Glide can stop this
        // activity's loads.
        try {
            if (!isDestroyed()) {
                Glide.with(this).onDestroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        // Checked first because unregistering a subscriber that was never registered is not
        // allowed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // These releases are wrapped so that a failure in one cannot skip removing this activity
        // from AppManager below.
        try {
            dismissLoadingDialog();
            if (mIsCancelRequestAfterDestroy) {
                ApiHelper.getInstance(this).cancelRequest();
            }
            QQZoneShareManager.release();
            QQShareManager.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppManager.getAppManager().clearCurrentActivity(mActivity);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes this screen. Other items return false without reaching the
        // superclass handler.
        switch (item.getItemId()) {
            case android.R.id.home: // 按手机左上返回键
                finish();
                return true;
        }
        return false;
    }

    public void hideInputMethod(EditText editText) {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context
                .INPUT_METHOD_SERVICE);
        if (manager != null && editText != null) {
            // HIDE_NOT_ALWAYS leaves a keyboard that was explicitly forced open still showing.
            manager.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager
                    .HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 隐藏输入法,只有在当前焦点可见的情况下才有效
     */
    public void hideInputMethod() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context
                .INPUT_METHOD_SERVICE);
        // The focus and its window token are checked because either can be null before layout or
        // after the focused view is detached.
        if (getCurrentFocus() != null && manager != null && getCurrentFocus().getWindowToken() !=
                null) {
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);

        }
    }

    @Override
    public void onBackPressed() {
        boolean fromPush = getIntent().getBooleanExtra(
                EXTRA_IS_PUSH, false);

        //判断是否打开了首页,若没有,则打开
        String packageName = getPackageName();
        String classname = HomeTabActivity.class.getName();
        // True only when HomeTabActivity is the top activity of the top task reported by
        // JPushHelper.
        boolean isHome = instance.isTopActivity(instance.getTopTask(this), packageName, classname);
        boolean isReStart = !isHome;

        // Example: a screen opened from a notification while the home page is not on top finishes
        // and starts a fresh home page. A screen from a share page always restarts the home page.
        // Every other case uses the default back handling.
        if (fromPush && isReStart) {
            finish();
            //重新启动首页
            reStartHomepage();
        } else if (mFromSharePage) {
            finish();
            //重新启动首页
            reStartHomepage();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A static emoji map can be empty after the process is recreated, so it is reloaded when
        // the activity's state is restored.
        if (EmoticonsUtils.emojiMap.size() == 0) {
            EmoticonsUtils.initEmoticonsDB(getApplication(), false);
        }
    }


    public void onViewClick(View v) {
    }

    /**
     * Only an OK result for request code UpdateManager.INSTALL_CODE installs the downloaded update
     * file.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == UpdateManager.INSTALL_CODE) {
                UpdateManager.getInstance().installApk(new File(UpdateManager.SAVE_FILE_NAME));
            }
        }
    }

    /**
     * 重新启动首页
     */
    protected void reStartHomepage() {
        // CLEAR_TASK together with NEW_TASK empties the current task, leaving the new
        // HomeTabActivity as its only screen.
        Intent intent = new Intent(mActivity, HomeTabActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);


    }

    /**
     * Full screen with dark icons on a translucent bar.
     */
    public void setFullLightStatusBar() {
        setStatusBarColor(true, true, R.color.translucent);
    }

    /**
     * Full screen with light icons on a translucent bar.
     */
    public void setFullscreen() {
        setStatusBarColor(true, false, R.color.translucent);
    }

    public void setLightStatusBar() {
        setStatusBarColor(false, true, R.color.white);
    }

    /**
     * isFullScreen turns off fitsSystemWindows so content draws under the bar. bgColor is a color
     * resource id, not a color value.
     */
    protected void setStatusBarColor(Boolean isFullScreen, Boolean isDarkFont, int bgColor) {
        ImmersionBar.with(this).fitsSystemWindows(!isFullScreen)
                .statusBarColor(bgColor)
                .statusBarDarkFont(isDarkFont)
                .init();
    }

    /**
     * Same as setStatusBarColor(false, true, bgColor).
     */
    protected void setStatusBarColor(int bgColor) {
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(bgColor)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * Same effect as setLightStatusBar.
     */
    public void setWhiteBarColor() {
        setStatusBarColor(false, true, R.color.white);
    }


    /**
     * The Handler no-argument constructor binds to the creating thread's Looper, so an instance
     * must be created on a thread that has one. The soft reference lets the target be collected
     * while messages are still queued.
     */
    public static class MyHandler<T> extends Handler {

        private SoftReference<T> softReference;

        public MyHandler(T t) {
            softReference = new SoftReference<T>(t);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            T t = softReference.get();
            // When the target is gone, the message is dropped.
            if (t == null) return;
            // T must be a BaseActivity, otherwise this cast throws.
            BaseActivity baseActivity = (BaseActivity) t;
            baseActivity.handleMessage(msg);
        }
    }

    /**
     * Hook that MyHandler calls on its Looper thread. It does nothing by default.
     */
    protected void handleMessage(Message msg) {
    }


    /**
     * 去除列表中重复的数据
     * data 列表中的所有元素必须是同一类型
     */
    protected void removeDuplicateData(List data) {
        // Keeps the first occurrence of each duplicate. j walks down from the end, so removing
        // index j never shifts an element that is still to be compared. Example with vids [a, b,
        // a]: when i=0 and j=2 the match is removed, giving [a, b]. The type is checked on element
        // j only, and element i is cast to the same type. Entries with a null vid or name are
        // never removed.
        for (int i = 0; i < data.size() - 1; i++) {
            for (int j = data.size() - 1; j > i; j--) {
                if (data.get(j) instanceof VideoEntity) {

                    VideoEntity first = (VideoEntity) data.get(j);
                    VideoEntity second = (VideoEntity) data.get(i);
                    if (first.getVid() != null && second.getVid() != null && first.getVid()
                            .equals(second.getVid())) {
                        data.remove(j);
                    }
                } else if (data.get(j) instanceof UserEntity) {
                    UserEntity first = (UserEntity) data.get(j);
                    UserEntity second = (UserEntity) data.get(i);
                    if (first.getName() != null && second.getName() != null && first.getName()
                            .equals(second.getName())) {
                        data.remove(j);
                    }
                }
            }
        }
    }


}
