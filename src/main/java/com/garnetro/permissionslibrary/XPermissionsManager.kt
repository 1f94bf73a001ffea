/*
 * Tracks the last created or resumed activity through lifecycle callbacks registered by init, and
 * uses it to check and request runtime permissions. checkPermissions answers at once when
 * everything is granted or when no usable FragmentActivity is in front. Otherwise it adds a
 * headless PermissionsFragment carrying a Request; the fragment asks the system, removes itself
 * and reports through the listener. Without init no activity or application is known, so
 * checkPermissions throws.
 */
package com.garnetro.permissionslibrary

import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.garnetro.permissionslibrary.listener.OnRequestPermissionsListener
import java.lang.ref.WeakReference

/**
 * Runtime permissions: granted ones are reported at once, missing ones are asked for on the
 * activity in front, through a fragment without a view.
 */
object XPermissionsManager {

    private var application: Application? = null
    /**
     * Held weakly so a finished activity can still be collected.
     */
    private var topActivity: WeakReference<Activity>? = null

    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            topActivity = WeakReference(activity)
        }

        override fun onActivityDestroyed(activity: Activity) {
            // Cleared only when it is the tracked activity, so destroying a background activity
            // keeps the front one.
            if (topActivity?.get() === activity) topActivity = null
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            topActivity = WeakReference(activity)
        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }

    fun init(application: Application) {
        if (this.application != null) return
        this.application = application
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    fun checkPermissions(requestCode: Int, permissions: ArrayList<String>, listener: OnRequestPermissionsListener) {
        // With no tracked activity, the application context is used just for the check.
        val context = topActivity?.get() ?: application
            ?: throw IllegalStateException("XPermissionsManager.init was not called")
        // For example, [CAMERA, RECORD_AUDIO] with CAMERA granted gives [RECORD_AUDIO].
        val lacks = ArrayList(permissions.filter {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        })
        if (lacks.isEmpty()) {
            listener.onPermissionsAuthorized(requestCode, permissions)
            return
        }
        val activity = topActivity?.get() as? FragmentActivity
        // A fragment can't be added after state is saved, so these cases report the missing
        // permissions as not authorized without asking.
        if (activity == null || activity.isFinishing || activity.supportFragmentManager.isStateSaved) {
            listener.onPermissionsNoAuthorization(requestCode, lacks)
            return
        }
        val fragment = PermissionsFragment()
        // Set before commitNow, because onCreate runs during that commit and reads it.
        fragment.request = Request(requestCode, permissions, listener)
        activity.supportFragmentManager.beginTransaction().add(fragment, PermissionsFragment.TAG).commitNow()
    }

    internal class Request(
        val requestCode: Int,
        val permissions: ArrayList<String>,
        val listener: OnRequestPermissionsListener
    )

    internal class PermissionsFragment : Fragment() {
        companion object {
            const val TAG = "XPermissionsFragment"
        }

        var request: Request? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            val r = request
            // A fragment recreated by the system has no request, since the field isn't saved, so
            // it only removes itself.
            if (r == null) {
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
                return
            }
            @Suppress("DEPRECATION")
            requestPermissions(r.permissions.toTypedArray(), r.requestCode and 0xffff)
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            val r = request ?: return
            // Cleared first so a repeated result returns early.
            request = null
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            val granted = ArrayList<String>()
            val lacks = ArrayList<String>()
            // A missing grant result counts as not granted.
            permissions.forEachIndexed { i, p ->
                if (grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED) granted.add(p) else lacks.add(p)
            }
            // Empty results, as when the request is interrupted, go to the else branch with the
            // whole original list.
            if (lacks.isEmpty() && granted.isNotEmpty()) {
                r.listener.onPermissionsAuthorized(r.requestCode, granted)
            } else {
                r.listener.onPermissionsNoAuthorization(r.requestCode, if (lacks.isEmpty()) r.permissions else lacks)
            }
        }
    }
}
