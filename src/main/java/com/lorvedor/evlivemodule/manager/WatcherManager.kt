/*
 * Drives the viewer side of a live room: which room's message service is running, and requesting,
 * cancelling or ending a mic link through mMicModel. startWatcher tears down the previous room's
 * message service before storing the new id. The vid getter reads mVid, so the calls that follow
 * use the new room. The mic methods pass mVid, so they act on whichever room startWatcher set
 * last, or on null before the first call. A successful apply starts the link-mic heartbeat, and a
 * successful cancel or stop ends it.
 */
package com.lorvedor.evlivemodule.manager

import android.Manifest
import android.content.Context
import android.util.Log
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelStoreOwner
import com.lorvedor.evlivemodule.HeartbeatsManager
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveCustomMessage
import com.brivatix.commen.util.FastToast
import com.brivatix.commen.util.Logger
import com.brivatix.live.watcher.view.EVMediaPlayerView
import com.garnetro.permissionslibrary.XPermissionsManager
import com.garnetro.permissionslibrary.listener.OnRequestPermissionsListener

private val TAG = WatcherManager::class.java.simpleName

class WatcherManager(
    applicationContext: Context,
    private val storeOwner: ViewModelStoreOwner
) : WatcherRTCManager(applicationContext, storeOwner), LifecycleObserver {
    /**
     * Id of the room currently watched; it stays null until startWatcher runs and is what the vid
     * override returns.
     */
    private var mVid: String? = null
    override val clientRole: ClientRole
        get() {
        return ClientRole.WATCHER
    }

    override val vid: String?
        get() {
        return mVid
    }

    @EVLiveStudioReceiveCustomMessage
    override fun onEVLiveStudioReceiveCustomMessage(json: String) {
        super.onEVLiveStudioReceiveCustomMessage(json)
    }

    fun setMediaPlayerView(evMediaPlayerView: EVMediaPlayerView) {
        mEVMediaPlayerView = evMediaPlayerView
    }

    /**
     * 观众连接
     */
    fun startWatcher(vid: String, isLiving: Boolean = true) {
        Logger.i(TAG, "BaseLiveManager startWatcher($vid)")
        // Release the service under the old id before mVid is overwritten, because after the
        // assignment that id can no longer be reached here.
        if (!mVid.isNullOrEmpty()) {
            releaseMessageService(storeOwner, mVid!!)
        }
        // From here vid returns the new room, so the calls below see it.
        mVid = vid
        registerMessageMonitor()
        Logger.i(TAG, "BaseLiveManager mLiveStudioMessageLooper.setActive($vid, ${isActive})")
        mLiveStudioMessageLooper.setActive(storeOwner, vid, isActive)
        // isLiving defaults to true; passing false starts startEmptyStudioMessageService for the
        // room instead.
        if (isLiving)
            startMessageService(storeOwner, vid)
        else
            startEmptyStudioMessageService(storeOwner, vid)
    }

    /**
     * 观众申请连麦
     */
    fun micApply(
        successListener: (() -> Unit)? = null,
        failListener: ((String?) -> Unit)? = null
    ) {
        // Only RECORD_AUDIO is checked, with request code 0. If it is refused, the user just sees
        // a toast and neither successListener nor failListener is called.
        XPermissionsManager.checkPermissions(
            0,
            arrayListOf(Manifest.permission.RECORD_AUDIO),
            object : OnRequestPermissionsListener {
                override fun onPermissionsAuthorized(
                    requestCode: Int,
                    grantedPermissions: ArrayList<String>
                ) {
                    Log.i("Chosen", "已获取到了权限")
                    // The heartbeat starts only after the apply succeeds, and it starts after
                    // successListener has run; failListener is passed through unchanged.
                    mMicModel.micApply(mVid, {
                        successListener?.invoke()
                        //开启心跳
                        HeartbeatsManager.startLinkMicHeartBeat(5L, false, true)
                    }, failListener)
                }

                override fun onPermissionsNoAuthorization(
                    requestCode: Int,
                    lacksPermissions: ArrayList<String>
                ) {
                    Log.i("Chosen", "没有权限。。。。。")
                    FastToast.show(applicationContext, "请授权后再申请连麦")
                }
            })
    }

    /**
     * 观众取消连麦申请
     */
    fun micCancel(successListener: (() -> Unit)? = null, failListener: ((String?) -> Unit)? = null) {
        // The heartbeat stops only on success, so a failed cancel leaves it running.
        mMicModel.micCancel(mVid, {
            successListener?.invoke()
            //停止心跳
            HeartbeatsManager.stopLinkMicHeartBeat()
        }, failListener)
    }

    /**
     * 观众下麦
     */
    fun micStop(successListener: (() -> Unit)? = null, failListener: ((String?) -> Unit)? = null) {
        // Unlike micCancel, this also sends the inherited micId along with mVid.
        mMicModel.micStop(mVid, micId, {
            successListener?.invoke()
            //停止心跳
            HeartbeatsManager.stopLinkMicHeartBeat()
        }, failListener)
    }
}
