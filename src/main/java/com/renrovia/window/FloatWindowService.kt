/*
 * Hosts the floating window. onCreate builds one FloatWindowManager on the application context.
 * Each start request reads the extras that FloatWindowController put in and adds the window, and
 * onDestroy removes it.
 */
package com.renrovia.window

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log

class FloatWindowService : Service() {

    companion object {
        const val EXTRA_VID = "EXTRA_VID"
        const val EXTRA_URL = "EXTRA_URL"

        const val EXTRA_ANCHOR_AVATAR = "EXTRA_ANCHOR_AVATAR"

        const val EXTRA_IS_MOVIE = "EXTRA_IS_MOVIE"
    }

    private lateinit var mFloatWindowManager: FloatWindowManager

    override fun onBind(intent: Intent?): IBinder? {
        // This is a start-only service, and binding is not supported.
        return null
    }

    override fun onCreate() {
        super.onCreate()
        mFloatWindowManager = FloatWindowManager(applicationContext)
        Log.i("FloatWindowService", "onCreate")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val vid: String? = intent?.getStringExtra(EXTRA_VID)
        val url: String? = intent?.getStringExtra(EXTRA_URL)
        val anchorAvatar: String? = intent?.getStringExtra(EXTRA_ANCHOR_AVATAR)
        // Every read tolerates a null intent, and isMovie falls back to false.
        val isMovie: Boolean = intent?.getBooleanExtra(EXTRA_IS_MOVIE, false) ?: false
        Log.i("FloatWindowService", "vid = $vid  url = $url  anchorAvatar = $anchorAvatar  isMovie = $isMovie")
        mFloatWindowManager.createFloatWindow(vid, url, anchorAvatar, isMovie)
        // The base Service default is START_STICKY, under which a restarted service can receive a
        // null intent.
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        super.onDestroy()
        mFloatWindowManager.releaseFloatWindow()
    }
}
