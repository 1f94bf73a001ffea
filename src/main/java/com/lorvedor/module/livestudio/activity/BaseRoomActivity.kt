/*
 * Base for live room screens. onCreate extends the layout under the status bar, keeps the screen
 * on, closes any floating window, locks portrait, blocks screen capture, pauses resource
 * auto-download and registers for heartbeats. It also registers the subclass observers, a
 * forwarder from the studio entity LiveData to onStudioEntity, and two event-bus observers that
 * switch capture blocking off and on. onDestroy undoes these registrations and resumes
 * auto-download.
 */
package com.lorvedor.module.livestudio.activity

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lorvedor.evlivemodule.HeartbeatsManager
import com.lorvedor.module.livestudio.LiveStudioParams
import com.lorvedor.module.livestudio.model.NewUserAwardModel
import com.brivatix.live.notification.WatcherNotification
import com.brivatix.resources.ResourcesUtils
import com.talteren.bridge.livedata.LiveDataBusX
import com.talteren.network.bean.studio.StudioEntity
import com.talteren.network.model.LiveStudioModel
import com.renrovia.window.FloatWindowController
import com.jaeger.library.StatusBarUtil

abstract class BaseRoomActivity: AppCompatActivity(), HeartbeatsManager.IHeartbeatsListener {
    abstract fun observeRegister()
    abstract fun observeUnregister()
    private var mActivity: FragmentActivity? = null
    /**
     * Scoped to this activity through ViewModelProvider. It is first read in onCreate after
     * super.onCreate.
     */
    protected val mLiveStudioModel by lazy { ViewModelProvider(this).get(LiveStudioModel::class.java) }
    val mNewUserAwardModel by lazy { ViewModelProvider(this).get(NewUserAwardModel::class.java) }

    /**
     * An inner class, so it forwards to this instance's onStudioEntity. A single instance is kept
     * so that onDestroy can remove the same reference it registered.
     */
    inner class StudioEntityChangedObserver: Observer<StudioEntity>{
        override fun onChanged(t: StudioEntity) {
            onStudioEntity(t)
        }
    }
    private val mStudioEntityChangedObserver = StudioEntityChangedObserver()

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        mActivity = this
        // 布局延伸到状态栏区域
        this.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // 加入不锁屏
        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        FloatWindowController.closeFloatWindowWithActivity()

        // The window flags and the floating-window close run before super.onCreate. The
        // orientation lock and the registrations run after it.
        super.onCreate(savedInstanceState)

        // 设置状态栏颜色为白色,字体为黑色
        StatusBarUtil.setDarkMode(this)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        observeRegister()
        // observeForever is not tied to the lifecycle, so this observer stays registered until
        // removeObserver in onDestroy. If that call is removed, the LiveData keeps this activity
        // reachable.
        mLiveStudioModel.studioEntity.observeForever(mStudioEntityChangedObserver)

        bindScreenCaptureEvent()
        // Capture starts blocked. Only an event on the enable key lifts the block.
        disableWindowCapture()
        // 禁止应用的下载功能
        ResourcesUtils.stopAutoDownload()
        // 打开监听
        HeartbeatsManager.addHeartbeatsListener(this)
    }

    /**
     * 禁止录屏
     */
    protected fun disableWindowCapture() {
        // Passing FLAG_SECURE as both value and mask sets only that bit. The window content is
        // then kept out of screenshots and screen recordings.
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }

    /**
     * 允许录屏
     */
    protected fun enableWindowCapture() {
        window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun finish() {
        super.finish()
    }

    override fun onDestroy() {
        observeUnregister()
        // Each forever observer added in onCreate is removed here by the same reference.
        mLiveStudioModel.studioEntity.removeObserver(mStudioEntityChangedObserver)
        // 关闭消息通知
        WatcherNotification.instance.close()
        unbindScreenCaptureEvent()
        // 移除监听，放到最后
        HeartbeatsManager.removeHeartbeatsListener(this)
        Log.i("Avery", "注销广播")
        // Auto-download restarts after super.onDestroy, which pairs it with the stopAutoDownload
        // call in onCreate.
        super.onDestroy()
        // 启动下载功能
        ResourcesUtils.startAutoDownload()
    }

    /**
     * 刷新直播间信息
     */
    fun refreshLiveStudioInfo(isLiving: Boolean, vid: String){
        mLiveStudioModel.refreshLiveStudioInfo(isLiving, vid)
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * The heartbeat callbacks do nothing here. Subclasses override them to react to heartbeat
     * success and interval.
     */
    override fun onRTCHeartbeats(isSuccess: Boolean, interval: Long) {
    }

    override fun onLiveHeartbeats(isSuccess: Boolean, interval: Long) {
    }

    /**
     * Can return null. Callers use safe calls and fall back to defaults.
     */
    abstract fun onLiveStudioParams(): LiveStudioParams?
    open fun onStudioEntity(studioEntity: StudioEntity){ }

    /**
     * 绑定录屏事件
     */
    private fun bindScreenCaptureEvent() {
        // The payload type is Any and the observers ignore it, so only the arrival of an event on
        // each key matters.
        LiveDataBusX.getInstance().with("key_screen_capture_enable", Any::class.java).observeForever(enableScreenCaptureObserver)
        LiveDataBusX.getInstance().with("key_screen_capture_disable", Any::class.java).observeForever(disableScreenCaptureObserver)
    }

    /**
     * 解绑录屏事件
     */
    private fun unbindScreenCaptureEvent() {
        LiveDataBusX.getInstance().with("key_screen_capture_enable", Any::class.java).removeObserver(enableScreenCaptureObserver)
        LiveDataBusX.getInstance().with("key_screen_capture_disable", Any::class.java).removeObserver(disableScreenCaptureObserver)
    }

    /**
     * Property initializers run at construction, before onCreate, so both observers exist by the
     * time bindScreenCaptureEvent uses them, even though they are declared below it.
     */
    private val enableScreenCaptureObserver = Observer<Any> {
        Log.i("Avery", "录屏权限开启。。。。")
        enableWindowCapture()
    }

    private val disableScreenCaptureObserver = Observer<Any> {
        Log.i("Avery", "关闭录屏权限。。。。")
        disableWindowCapture()
    }
}
