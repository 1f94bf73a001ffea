/*
 * Tracks how many activities are started and not yet stopped, and on construction installs a
 * process-wide handler for uncaught exceptions. When a crash happens while the count is zero, the
 * process is killed without calling the earlier handler. Otherwise the earlier handler is called.
 * The count moves only when this object is registered as activity lifecycle callbacks.
 */
package com.valvivio.video.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Process

class BackgroundCrashCatch : Application.ActivityLifecycleCallbacks {
    /**
     * Goes up in onActivityStarted and down in onActivityStopped: A starts (1), B starts (2), A
     * stops (1).
     */
    var foregroundActivityCount = 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        foregroundActivityCount++
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        foregroundActivityCount--
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    init {
        // The earlier handler is captured before it is replaced, so a foreground crash can still
        // be passed on to it.
        val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { t: Thread, e: Throwable ->
            e.printStackTrace()
            if (foregroundActivityCount == 0) {
                Process.killProcess(Process.myPid())
            } else {
                defaultUncaughtExceptionHandler!!.uncaughtException(t, e)
            }
        }
    }
}
