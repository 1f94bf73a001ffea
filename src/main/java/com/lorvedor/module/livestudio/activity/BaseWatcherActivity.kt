/*
 * Viewer-side room activity. It keeps every open watcher room in one static list, starts the
 * new-user award flow, and on exit either finishes or shrinks to a floating window. Back in
 * portrait runs the exit flow; back in landscape only returns to portrait. After the overlay
 * settings page returns with request code 10066, the floating-window switch is saved as on or off
 * and the room floats or closes.
 */
package com.lorvedor.module.livestudio.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import com.lorvedor.module.livestudio.interfaces.IFullScreen
import com.brivatix.commen.util.Logger
import com.brivatix.commen.util.ScreenUtils
import com.brivatix.common.util.SettingUtils
import com.talteren.bridge.utils.AppLocalConfig
import com.renrovia.window.FloatWindowController

abstract class BaseWatcherActivity : BaseRoomActivity(), IFullScreen {
    companion object{
        const val TAG = "BaseWatcherActivity"

        /**
         * Shared by all instances. Entries are added in onCreate and removed in onDestroy, and the
         * contains checks skip duplicates and entries that are already absent.
         */
        private val liveRoomStack = mutableListOf<BaseWatcherActivity>()
        fun hasOpenLiveRoom(): Boolean{
            return liveRoomStack.isNotEmpty()
        }

        fun addRoomActivity(baseRoomActivity: BaseWatcherActivity){
            if(!liveRoomStack.contains(baseRoomActivity)){
                Logger.d(TAG, "栈中添加Activity。。。。")
                liveRoomStack.add(baseRoomActivity)
            }
        }

        fun removeRoomActivity(baseRoomActivity: BaseWatcherActivity){
            if(liveRoomStack.contains(baseRoomActivity)){
                Logger.d(TAG, "移除Activity。。。")
                liveRoomStack.remove(baseRoomActivity)
            }
        }
        /**
         * 清除所有直播间任务
         */
        fun clearRooms(){
            // Removing through the iterator avoids a ConcurrentModificationException. finish() is
            // asynchronous, so when each activity's onDestroy later calls removeRoomActivity, the
            // entry is already gone and nothing happens.
            val iolter = liveRoomStack.iterator()
            while (iolter.hasNext()){
                Logger.d(TAG, "清理直播间任务栈")
                val activity = iolter.next()
                activity.finish()
                iolter.remove()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The award list that startAutoShow offers is loaded here; nothing else in the room loads it.
        mNewUserAwardModel.refreshStatus()
        mNewUserAwardModel.startAutoShow(supportFragmentManager)
        addRoomActivity(this)
    }

    override fun onResume() {
        super.onResume()
        // Any floating window is stopped every time a room returns to the foreground.
        FloatWindowController.stopFloatWindow()
    }

    /**
     * When the switch is off, the room finishes. When it is on, the room finishes if params or
     * streamerUrl is null or empty, and floats otherwise. Example: if params is null, streamerUrl
     * is null, isNullOrEmpty is true, and the room finishes.
     */
    fun exitLiveStudio(){
        val params = onLiveStudioParams()
        if(AppLocalConfig.isFloatWindowSwitchOpen()){
            if(params?.streamerUrl.isNullOrEmpty()){
                finish()
            }else{
                startFloatWindow()
            }
        }else{
            finish()
        }
    }


    private fun startFloatWindow(){
        val utils = SettingUtils
        // Without overlay permission, the settings page opens and the activity stays. The outcome
        // is handled in onActivityResult.
        if (utils.isCanDrawOverlays(applicationContext)) {
            val params = onLiveStudioParams()
            val vid = params?.vid
            val streamerUrl = params?.streamerUrl
            val anchorAvatar = params?.anchorAvatar
            // isMovie is false when params is null. vid, streamerUrl and anchorAvatar are passed
            // through as null in that case.
            val isMovie = params?.isMovie ?: false
            FloatWindowController.startFloatWindow(this, vid, streamerUrl, anchorAvatar, isMovie)
        } else {
            SettingUtils.startCanDrawOverlaysSetting(this)
        }
    }

    override fun onDestroy() {
        // The room leaves the static list before base teardown runs.
        removeRoomActivity(this)
        super.onDestroy()
    }

    /**
     * 进入全屏模式
     */
    override fun enterFullScreenMode() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    /**
     * 退出全屏模式
     */
    override fun quitFullScreenMode() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Logger.i(TAG, "onConfigurationChanged($newConfig)")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 从悬浮窗权限设置页返回
        if (requestCode == 10066) {
            val utils = SettingUtils
            if (utils.isCanDrawOverlays(applicationContext)) {
                AppLocalConfig.setFloatWindowSwitchOpen(true)
                startFloatWindow()
            } else {
                AppLocalConfig.setFloatWindowSwitchOpen(false)
                finish()
            }
        }
    }

    override fun onBackPressed() {
        // super.onBackPressed is never called, so back never finishes the room directly. Any
        // rotation other than portrait or landscape ignores back.
        when(ScreenUtils.getScreenRotation(this)){
            ScreenUtils.ScreenRotation.PORTRAIT -> exitLiveStudio()
            ScreenUtils.ScreenRotation.LANDSCAPE -> quitFullScreenMode()
            else -> {}
        }
    }
}
