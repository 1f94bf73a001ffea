/*
 * Checks connectivity, then asks the server whether a video can be opened, and turns the reply
 * into exactly one listener callback. prepareLiveStudio calls hasNetworkCapability first; when
 * offline it shows a toast and finishes the activity without sending any request. Otherwise the
 * repository request runs on the io scheduler and its result comes back on the main thread. There,
 * the permission string becomes a LivePermission, and the isLiving flag together with studioType
 * picks the callback. getStudioInfo is a separate lookup that hands a video ID and host/port
 * strings to a lambda.
 */
package com.lorvedor.evlivemodule

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.lorvedor.evlivemodule.bean.AnchorInfo
import com.lorvedor.evlivemodule.bean.LiveStudioPrepareEntity
import com.lorvedor.evlivemodule.bean.PaymentEntity
import com.lorvedor.evlivemodule.listener.ILiveStudioPrepareListener
import com.lorvedor.evlivemodule.net.repository.LiveWatcherRepository
import com.brivatix.commen.util.FastToast
import com.brivatix.live.EVLiveClient
import com.lorvedor.sdk.network.CustomObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.lorvedor.evlivemodule.enums.LivePermission
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * 进入直播间辅助类
 * */
object EVLiveStudioManager {

    /**
     * A getter, so EVLiveClient.applicationContext is read on every access rather than captured
     * once.
     */
    private val applicationContext get() = EVLiveClient.applicationContext

    /**
     * 进入直播间前请求服务器，校验直播状态，下发直播间基本信息及直播间权限回调
     * */
    @SuppressLint("CheckResult")
    fun prepareLiveStudio(activity: Activity, vid: String, studioType: StudioType, listener: ILiveStudioPrepareListener?) {
        // The toast-and-finish path runs only when the activity is not already finishing; an
        // offline but finishing activity falls through and still sends the request.
        if (!hasNetworkCapability(activity) && !activity.isFinishing) {
            FastToast.show(activity, R.string.network_error_please_check_network_status)
            activity.finish()
            return
        }

        // The subscription is not kept, which is why CheckResult is suppressed; nothing here
        // cancels the request, so callbacks can arrive after the caller has gone.
        LiveWatcherRepository.prepareLiveStudio(vid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CustomObserver<LiveStudioPrepareEntity, Any>(applicationContext) {
                override fun onSuccess(t: LiveStudioPrepareEntity) {
                    // Only the exact string "1" counts as landscape; null or any other value means
                    // portrait.
                    val isHorizontal = "1" == t.horizontal // 是否是横屏直播
                    val anchorInfo: AnchorInfo? = t.anchorInfo
                    val payInfo: PaymentEntity? = t.payInfo
                    val playUrl: String? = t.playUrl
                    val isManager: Boolean = t.isManager
                    val isPK: Boolean = t.isPK
                    // Any value outside the eight listed, including null or "6", maps to UNKNOWN,
                    // which the branches below treat as an error.
                    val permission = when (t.permission) {
                        "5" -> LivePermission.PART_FRIENDS_LIMIT // 定向列表观看，验证失败游客
                        "4" -> LivePermission.PART_FRIENDS // 定向列表观看，验证失败属于非粉丝
                        "3" -> LivePermission.ALL_FRIENDS // 仅粉丝可见
                        "2" -> LivePermission.PRIVATE // 私密
                        "1" -> LivePermission.SHARE // 验证码
                        "0" -> LivePermission.PUBLIC // 公开
                        "7" -> LivePermission.PAID // 付费
                        "8" -> LivePermission.PRIVATE_CHAT // 私密聊天
                        else -> LivePermission.UNKNOWN
                    }

                    when {
                        // Branch order matters: a live room always goes through the permission
                        // check, whatever studioType says. The studioType test only decides what
                        // happens once the video is no longer live.
                        t.isLiving -> {
                            if (permission != LivePermission.UNKNOWN) {
                                listener?.onLiving(permission, vid, anchorInfo, payInfo, playUrl, isManager, isHorizontal, t.isLiving, isPK)
                            } else {
                                // 直播间权限未知异常，不进入直播间
                                listener?.onErrorAndExitLiveStudio()
                            }
                        }

                        // A finished live room reports completion without looking at permission,
                        // so even UNKNOWN reaches onLiveComplete here.
                        studioType == StudioType.LIVE -> {
                            listener?.onLiveComplete(vid, anchorInfo, payInfo, playUrl, isManager, isHorizontal)
                        }

                        else -> {
                            // 回放视频：权限已知时同样进入
                            if (permission != LivePermission.UNKNOWN) {
                                // t.isLiving is false on this path, which lets the listener tell a
                                // replay from a live room inside onLiving.
                                listener?.onLiving(permission, vid, anchorInfo, payInfo, playUrl, isManager, isHorizontal, t.isLiving, isPK)
                            } else {
                                // 直播间权限未知异常，不进入直播间
                                listener?.onErrorAndExitLiveStudio()
                            }
                        }
                    }
                }

                // A null failure gives no code to inspect, so it is handled like an unrecognised
                // error.
                override fun onFail(e: FailResponse<Any>?) {
                    if (e == null) {
                        listener?.onErrorAndExitLiveStudio()
                        return
                    }

                    // Code 19405 has no entity to read from, so onLiveComplete gets nulls and
                    // false flags. 19401 and 12001 share one handler, with a null message sent as
                    // an empty string, while 19201 passes the message through even when it is
                    // null.
                    when (e.code) {
                        "19405" -> listener?.onLiveComplete(vid, null, null, null, false, false)// 视频已结束
                        "19404" -> listener?.onVideoSaving() // 视频保存中
                        "19401", "12001" -> listener?.onVideoNotExistent(e.message ?: "") // 视频不存在
                        "19201" -> listener?.onKickedOut(e.message)
                        else -> listener?.onErrorAndExitLiveStudio()
                    }
                }

                // Any other throwable, such as a transport failure, ends in the same generic exit
                // as an unknown code.
                override fun onOtherError(e: Throwable) {
                    listener?.onErrorAndExitLiveStudio()
                }
            })
    }

    /**
     * Only consulted when the server reports the video as not live: LIVE leads to completion, and
     * PLAY_BACK leads to the permission check.
     */
    enum class StudioType {
        LIVE, // 直播间
        PLAY_BACK // 回放视频
    }

    /**
     * On error the stack trace is printed and the listener is never called, so callers get no
     * signal of failure. Null fields reach the listener as empty strings, on the main thread.
     */
    fun getStudioInfo(vidOrAnchorName: String?, isLiving: Boolean = true, listener: (liveId: String, hcsIp: String, hcsPort: String) -> Unit) {
        LiveWatcherRepository.getStudioInfo(vidOrAnchorName, isLiving)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                }, onComplete = {

                }, onNext = {
                    val vid = it.vid ?: ""
                    val hcsIp = it.hcsIp ?: ""
                    val hcsPort = it.hcsPort ?: ""
                    listener.invoke(vid, hcsIp, hcsPort)
                }
            )
    }

    /**
     * Returns false when the service is missing, there is no active network, or any exception is
     * thrown.
     */
    fun hasNetworkCapability(context: Context): Boolean {
        try {
            val cm =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            val capabilities: Boolean
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val network = cm?.activeNetwork ?: return false
                val networkCapabilities = cm?.getNetworkCapabilities(network) ?: return false
                // Both capabilities are required; VALIDATED is set only once Android has confirmed
                // real internet access, so a network that merely claims INTERNET (for example
                // behind a captive portal) yields false.
                capabilities =
                    (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                        && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))
            } else {
                // The pre-M path uses the older NetworkInfo check, which only requires the network
                // to be available and connected.
                val networkInfo = cm?.activeNetworkInfo ?: return false
                capabilities = networkInfo.isAvailable && networkInfo.isConnected
            }
            return capabilities
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

}
