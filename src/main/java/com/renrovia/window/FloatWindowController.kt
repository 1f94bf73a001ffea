/*
 * Starts and stops a floating-window service and reopens the watch screen from it.
 * startFloatWindow may finish the calling activity, records the vid and keeps the service intent.
 * stopFloatWindow stops the service through the application context and clears that intent.
 * startActivity later builds a deep link from the recorded vid.
 */
package com.renrovia.window

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.commen.util.Logger

@SuppressLint("StaticFieldLeak")
object FloatWindowController {

    private var mVid: String? = null
    private var mUrl: String? = null
    private var mServiceIntent: Intent? = null

    /**
     * 打开小窗口
     */
    fun startFloatWindow(context: Activity, vid: String?, url: String?, anchorAvatar: String?, isMovie: Boolean,
                         isAutoMoveTaskToBack: Boolean = true) {
        // The activity is finished before the movie check, so a movie call still closes it but
        // starts no service.
        if (isAutoMoveTaskToBack) context.finish()
        if (isMovie) return
        Logger.i("FloatWindowController", "startFloatWindow url = $url")
        mVid = vid
        mUrl = url
        mServiceIntent = Intent(context, FloatWindowService::class.java).apply {
            putExtra(FloatWindowService.EXTRA_VID, vid)
            putExtra(FloatWindowService.EXTRA_URL, url)
            putExtra(FloatWindowService.EXTRA_ANCHOR_AVATAR, anchorAvatar)
            putExtra(FloatWindowService.EXTRA_IS_MOVIE, isMovie)
        }
        context.startService(mServiceIntent)
    }

    /**
     * 关闭小窗口
     */
    fun stopFloatWindow() {
        mServiceIntent?.let {
            // The application context is used because the activity that started the service may
            // already be finished.
            EVBaseNetworkClient.getApplicationContext().stopService(it)
        }
        // Clearing the intent makes a second stop call do nothing.
        mServiceIntent = null
    }

    /**
     * 关闭Activity的时候关闭小窗口
     */
    fun closeFloatWindowWithActivity() {
        stopFloatWindow()
    }

    /**
     * 恢复小窗口
     */
    fun startActivity() {
        val intent = Intent()
        intent.action = String.format("%s.SchemeJumpActivity", EVBaseNetworkClient.getApplicationContext().packageName)
        // If no vid has been recorded, %s formats null as the text "null".
        intent.data = Uri.parse(String.format("oupai://live/watch?vid=%s", mVid))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        EVBaseNetworkClient.getApplicationContext().startActivity(intent)
    }
}
