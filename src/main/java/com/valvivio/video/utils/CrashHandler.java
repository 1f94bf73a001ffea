package com.valvivio.video.utils;

import android.app.Activity;
import android.os.Bundle;

import com.valvivio.video.abstract_impl.AbstractActivityLifecycleCallbacksImpl;

import java.lang.ref.WeakReference;

/**
 * Registered by the Application for activity lifecycle events: remembers the activity in front,
 * and its class name in topActivityName.
 */
public class CrashHandler extends AbstractActivityLifecycleCallbacksImpl {

    public static String topActivityName;

    private static final CrashHandler INSTANCE = new CrashHandler();

    private WeakReference<Activity> mTopActivity;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public Activity getTopActivity() {
        return mTopActivity == null ? null : mTopActivity.get();
    }

    private void setTop(Activity activity) {
        mTopActivity = new WeakReference<>(activity);
        topActivityName = activity.getClass().getName();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        setTop(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        setTop(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (getTopActivity() == activity) {
            mTopActivity = null;
            topActivityName = null;
        }
    }
}
