package com.valvivio.video.utils;

import android.app.Activity;
import android.content.Context;

import java.util.Iterator;
import java.util.Stack;

/**
 * The stack of open activities that registered themselves, for closing them together.
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    private final Stack<Activity> mActivities = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void clearCurrentActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /** Finishes every registered activity. */
    public void finishAllActivityExa() {
        Iterator<Activity> iterator = mActivities.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (!activity.isFinishing()) {
                activity.finish();
            }
            iterator.remove();
        }
    }

    /** Finishes every registered activity and ends the process. */
    public void AppExit(Context context) {
        finishAllActivityExa();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
