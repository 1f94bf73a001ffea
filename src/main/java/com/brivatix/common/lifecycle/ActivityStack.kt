/*
 * Tracks which activities are currently started and derives whether the app is in the foreground.
 * init registers lifecycle callbacks that push an activity on start and remove it on stop or
 * destroy, so init must run before the stack holds anything. The first push onto an empty stack
 * sets isForeground to true, and emptying the stack sets it to false. Other methods read or prune
 * the same stack to find the top or current live activity, look one up by class name, or finish
 * all or all but one.
 */
package com.brivatix.common.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.brivatix.common.util.Logger
import java.util.Stack

/**
 * Activity Stack, 主要处理app当前是前台还是后台的逻辑
 */
class ActivityStack private constructor() {

    companion object {
        val TAG = "ActivityStack"
        /**
         * Shared app-wide flag, true before any activity has started; written only by onForeground
         * and onBackground.
         */
        var isForeground = true

        /**
         * Single instance, created once under a lock on first access.
         */
        @JvmStatic
        val INSTANCE: ActivityStack by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ActivityStack() }
    }


    /**
     * Most recently started activity is on top; an activity restarted after a stop is pushed
     * again, so it moves to the top.
     */
    val mActivityStack = Stack<Activity>()

    @Synchronized
    fun addActivity(activity: Activity) {
        mActivityStack.push(activity)
        // Size is 1 only when this push landed on an empty stack, which is the transition to
        // foreground.
        if (mActivityStack.size == 1) {
            val activityName = activity::class.java.simpleName
            onForeground(activityName)
        }
    }

    @Synchronized
    private fun onForeground(activityName: String) {
        isForeground = true
    }

    @Synchronized
    fun onBackground() {
        isForeground = false
    }


    /**
     * Each call registers a further callbacks object, so it is expected to run once with the
     * Application.
     */
    fun init(application: Application) {
        Logger.i(TAG, "init activity listener")
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                Logger.i(TAG, "onActivityCreated:${activity::class.java.simpleName} $activity")

            }

            override fun onActivityStarted(activity: Activity) {
                Logger.i(TAG, "onActivityStarted:${activity::class.java.simpleName} $activity")
                // Pushing on start rather than create keeps only started activities in the stack.
                addActivity(activity)
            }

            override fun onActivityResumed(activity: Activity) {
                Logger.i(TAG, "onActivityResumed:${activity::class.java.simpleName} $activity")
            }

            override fun onActivityPaused(activity: Activity) {
                Logger.i(TAG, "onActivityPaused:${activity::class.java.simpleName} $activity")
            }

            override fun onActivityStopped(activity: Activity) {
                Logger.i(TAG, "onActivityStopped:${activity::class.java.simpleName}")

                removeActivity(activity)
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                Logger.i(TAG, "onActivitySaveInstanceState:${activity::class.java.simpleName} $activity")
            }

            override fun onActivityDestroyed(activity: Activity) {
                Logger.i(TAG, "onActivityDestroyed:${activity::class.java.simpleName} $activity")
                // An activity already removed in onActivityStopped is no longer present, so this
                // second removal changes nothing.
                removeActivity(activity)
            }

        })
    }

    /**
     * Not synchronized; Stack.peek throws EmptyStackException when no activity is tracked.
     */
    fun getTopActivity(): Activity {
        return mActivityStack.peek()
    }

    @Synchronized
    fun removeActivity(activity: Activity) {
        mActivityStack.remove(activity)
        // 栈为空时视为app进入后台
        if (mActivityStack.isEmpty()) {
            onBackground()
        }
    }

    @Synchronized
    fun finishAll() {
        Log.i("app", "finishAll ${size()}")
        for (activity in mActivityStack) {
            activity.finish()
        }
        mActivityStack.clear()
    }

    @Synchronized
    fun closeOthers(activity: Activity) {
        // Removing through the iterator avoids a ConcurrentModificationException during the loop;
        // if the given activity is not tracked, every entry is removed and finished.
        val it: MutableListIterator<Activity> = mActivityStack.listIterator()
        while (it.hasNext()) {
            val entry: Activity = it.next()
            if (entry != activity) {
                it.remove()
                entry.finish()
            }
        }
    }

    /**
     * Scans from the bottom of the stack, so the oldest activity with a matching simple class name
     * wins; not synchronized.
     */
    fun getActivityByName(name: String): Activity? {
        for (activity in mActivityStack) {
            if (activity::class.java.simpleName == name) {
                return activity
            }
        }
        return null
    }

    @Synchronized
    fun getCurrentActivity(): AppCompatActivity? {
        // Walks from the top down, skipping finishing or destroyed activities; the cast throws if
        // the first live one is not an AppCompatActivity.
        var i = mActivityStack.size - 1
        while (i >= 0) {
            val activity = mActivityStack[i--]
            if (!activity.isFinishing && !activity.isDestroyed) {
                Logger.i("am", "current activity  ${activity::class.java.simpleName}")
                return activity as AppCompatActivity
            } else Logger.i("am", "current activity already finish ${activity::class.java.simpleName}")
        }
        Logger.i("am", "current activity is null")
        return null
    }

    fun size() = mActivityStack.size
}
