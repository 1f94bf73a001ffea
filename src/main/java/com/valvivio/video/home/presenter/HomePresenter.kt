/*
 * Presents the home screen's entry points for going live, starting a paid one-to-one call, posting
 * a dynamic and shooting a short video, each gated on camera and microphone permission.
 * prepareLiveOrChat requests both permissions and, once both are granted, dispatches on a TYPE_
 * constant. The chat path asks for a price, then startAnchorCall registers the anchor as waiting
 * and starts a heartbeat, which stopAuthorWait later stops before cancelling on the server.
 * Incoming user calls from receiveUserCall are shown through a ReceiveUserCallListener and
 * answered by operateSolo, which on acceptance opens LiveSoloActivity through liveStart. The
 * presenter registers with EventBus on construction, so release must be called to unregister it.
 */
package com.valvivio.video.home.presenter

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity

import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.bean.solo.AnchorAcceptSoloEntity2
import com.lorvedor.module.livestudio.bean.solo.AnchorCallEntity2
import com.lorvedor.module.livestudio.util.PrepareUtils
import com.brivatix.common.util.FastToast
import com.brivatix.ui.dialog.CustomCenterDialog
import com.talteren.network.AppConfig
import com.renrovia.window.FloatWindowController
import com.lzy.okgo.callback.LotusCallback
import com.lzy.okgo.model.Response
import com.qzsoup.R
import com.valvivio.video.activity.live.LiveSoloActivity
import com.valvivio.video.activity_new.activity.userInfo.PulishDynamicActivity
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.bean.chat.IMReceiveEntity
import com.valvivio.video.bean.eventbus.EventBusMessage
import com.valvivio.video.callback.OnReceiveUserCallListener
import com.valvivio.video.db.Preferences
import com.valvivio.video.dialog.CommonConfirmDialog
import com.valvivio.video.home.contract.IHomeContract
import com.valvivio.video.live.solo.AnchorHeartbeatManager
import com.valvivio.video.live.solo.SoloCallPlayer
import com.valvivio.video.mvp.activity.ShootVideoActivity
import com.valvivio.video.net.ApiHelper
import com.valvivio.video.utils.DialogUtil
import com.valvivio.video.utils.SingleToast
import com.valvivio.video.utils.permission.RxPermissions
import com.valvivio.video.view.floating.videoview.FloatWindowManager

import java.lang.ref.WeakReference

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Holds the activity only through a weak reference, so each UI step reads it again and returns
 * early or skips its work once it is gone.
 */
class HomePresenter<T : FragmentActivity>(private var mView: IHomeContract.IHomeView, val context: Context, val activity: WeakReference<T>) :
        IHomeContract.IHomePresenter {

    /**
     * Holds the same WeakReference as the activity constructor argument; every method except the
     * permission request reads the activity through this field.
     */
    private var mActivity: WeakReference<T> = activity

    private var mReceiveUserCallListener: ReceiveUserCallListener? = null

    /**
     * Values passed to prepareLiveOrChat to pick what opens after permissions are granted; any
     * other value still hides the tip and stores the flag but opens nothing.
     */
    @JvmField val TYPE_LIVE = 1
    @JvmField val TYPE_CHAT = 2
    @JvmField val TYPE_TREND = 3
    @JvmField val TYPE_SHORT_VIDEO = 4

    private val mPref: Preferences

    private var mConfirmBindPhoneDialog: Dialog? = null
    private var mPermissionDialog: Dialog? = null
    private var mCallDialog: Dialog? = null

    /**
     * Each permission result in prepareLiveOrChat sets one of these, and they are read when the
     * request completes; every request emits both permissions again, so old values are
     * overwritten.
     */
    var mIsCameraReady = false
    var mIsAudioReady = false

    internal lateinit var mSoloPlayer: SoloCallPlayer

    /**
     * initWebSocket does nothing here; once registered with EventBus, onMessageEvent can receive
     * events as soon as construction ends.
     */
    init {
        mPref = Preferences.getInstance(context)
        initWebSocket()
        EventBus.getDefault().register(this)
        mSoloPlayer = SoloCallPlayer()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: EventBusMessage) {
        // Codes 22, 23 and 24 go to stopAuthorWait, onAnchorCalled and onAnchorStopWait
        // respectively; any other code is ignored, and all of them arrive on the main thread.
        if (message.what == 22) {
            stopAuthorWait()
        } else if (message.what == 23) {
            mView.onAnchorCalled()
        } else if (message.what == 24) {
            mView.onAnchorStopWait()
        }
    }

    /**
     * Without the streamer build, the download dialog is shown instead; otherwise a price dialog
     * opens with the arguments 10 and 0, and the chosen price starts the anchor call.
     */
    private fun checkPrivateChat() {
        if (!liveStreamerEnable()) {
            showApkDownloadDialog()
            return
        }
        // The loading indicator stays up until the start request's success or error callback
        // hides it.
        DialogUtil.showSet1to1MoneyDialog(getFragmentActivity() as Activity?, 10, 0) { price ->
            mView.onLoadingDialog(true)
            startAnchorCall(price)
        }

    }

    override fun prepareLiveOrChat(type: Int) {

        if (getFragmentActivity() == null) {
            return
        }

        // requestEach emits one result per permission and then completes; the third lambda runs on
        // completion, after both results have been stored.
        RxPermissions(activity.get()!!).requestEach("android.permission.CAMERA",
                "android.permission.RECORD_AUDIO").subscribe({
            it?.let {
                if (it.name == "android.permission.CAMERA") {
                    mIsCameraReady = it.granted
                } else {
                    mIsAudioReady = it.granted
                }
            }
        }, {
        }, {
            if (mIsCameraReady && mIsAudioReady) {
                mView.onInvisibleTip()
                // The tip flag is written under key_show_live_tip before the type is dispatched,
                // so it is set even for an unknown type.
                mPref.putBoolean("key_show_live_tip", true)
                when (type) {
                    TYPE_LIVE -> {
                        // Before leaving for streaming, posting or shooting, both kinds of
                        // floating video window are closed.
                        FloatWindowManager.getInstance().hideFloatVideoWindow()
                        FloatWindowController.closeFloatWindowWithActivity()
                        if (liveStreamerEnable()) {
                            mActivity.get()?.let {
                                LiveStudioManager.startStreamerActivity(it, false)
                            }
                        } else {
                            showApkDownloadDialog()
                        }
                    }
                    TYPE_CHAT -> checkPrivateChat()
                    TYPE_TREND -> {
                        FloatWindowManager.getInstance().hideFloatVideoWindow()
                        FloatWindowController.closeFloatWindowWithActivity()
                        getFragmentActivity()?.startActivity(Intent(getFragmentActivity(), PulishDynamicActivity::class.java))
                    }
                    TYPE_SHORT_VIDEO -> {
                        FloatWindowManager.getInstance().hideFloatVideoWindow()
                        FloatWindowController.closeFloatWindowWithActivity()
                        getFragmentActivity()?.startActivity(Intent(getFragmentActivity(), ShootVideoActivity::class.java))
                    }

                }
            } else {
                // Builds the names of the missing permissions: with both denied the text is the
                // camera string, a comma, then the audio string; with only the microphone denied
                // it is the audio string alone.
                val strContent: String
                if (!mIsAudioReady && !mIsCameraReady) {
                    strContent = getFragmentActivity()!!.getString(R.string.permission_camera) + "," + getFragmentActivity()!!.getString(R.string.permission_audio)
                } else if (!mIsAudioReady) {
                    strContent = getFragmentActivity()!!.getString(R.string.permission_audio)
                } else {
                    strContent = getFragmentActivity()!!.getString(R.string.permission_camera)
                }

                // A permission tip already on screen is left in place, so repeated denials don't
                // stack dialogs.
                if (mPermissionDialog != null && mPermissionDialog!!.isShowing) {
                    return@subscribe
                }

                // The missing names are put into the permission_audio_desc format string.
                mPermissionDialog = DialogUtil
                        .showPermissionTip(getFragmentActivity() as Activity?, String.format(
                                getFragmentActivity()!!.getString(R.string.permission_audio_desc),
                                strContent
                        ))
                mPermissionDialog!!.show()
            }
        })

    }

    internal fun getFragmentActivity(): FragmentActivity? {
        return mActivity.get()
    }

    // Streaming is only available in the live build's application id.
    private fun liveStreamerEnable(): Boolean {
        return TextUtils.equals("com.qzsoup", "com.ccvideo")
    }


    /**
     * With no configured download address it only shows a toast; otherwise the right button
     * dismisses the dialog and opens the address with an ACTION_VIEW intent.
     */
    private fun showApkDownloadDialog() {
        val activity = mActivity.get() ?: return
        val apkDownloadUrl = AppConfig.getApkDownloadUrl()
        if (apkDownloadUrl.isNullOrEmpty()) {
            FastToast.show(activity, "Apk下载地址为空。。。")
            return
        }
        CustomCenterDialog
                .Builder(activity.supportFragmentManager)
                .setLeftButton("取消") { it.dismiss() }
                .setTitle("当前版本不支持开播，请前往下载直播版本")
                .setRightButton("去下载") {
                    try {
                        it.dismiss()
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(apkDownloadUrl)
                        activity.startActivity(intent)
                    } catch (e: Exception) {
                    }
                }.create().show()
    }


    /**
     * Runs on the UI thread and starts the ringing sound; the prompt appears only if
     * setReceiveUserCallListener has set a listener. Every choice stops the sound; both decline
     * paths send accept 0 and confirming sends 1, while a timeout only stops the sound without
     * answering the server.
     */
    fun receiveUserCall(userCall: IMReceiveEntity.UserCall) {

        getFragmentActivity()?.runOnUiThread {
            mSoloPlayer.playWav(mActivity.get())
            mReceiveUserCallListener?.onShowSomeWantSoloDialog(userCall, object : OnReceiveUserCallListener {
                override fun onCancelClick() {
                    operateSolo(userCall.user, 0)
                    mSoloPlayer.cancelWav()
                }

                // Declines the call and also ends this anchor's waiting state.
                override fun onCancelPrepareClick() {
                    operateSolo(userCall.user, 0)
                    stopAuthorWait()
                    mSoloPlayer.cancelWav()
                }

                override fun onConfirmClick() {
                    operateSolo(userCall.user, 1)
                    mSoloPlayer.cancelWav()
                }

                override fun onTimeEnd() {
                    mSoloPlayer.cancelWav()
                }
            })
        }
    }

    /**
     * Registers this anchor as waiting at the given price. The loading indicator is hidden on
     * success and on both error callbacks, and a success with no body changes no other state.
     */
    override fun startAnchorCall(price: Int) {

        ApiHelper.soloAnchorStart(mActivity.get(), price, "", object : LotusCallback<AnchorCallEntity2>() {
            override fun onSuccess(response: Response<AnchorCallEntity2>?) {
                val entity = response!!.body()
                mView.onLoadingDialog(false)
                // With a body, the method marks solo as open with its price, stores the solo id
                // for stopAuthorWait to clear, starts the heartbeat at the server's interval,
                // notifies the view and closes floating windows.
                if (entity != null) {
                    PrepareUtils.isOpenSolo = true
                    PrepareUtils.soloPrice = price
                    mPref.putString("key_solo_id", entity.getMlId().toString())
                    updateHeartbeat(entity.getHeartBtInt())
                    mView.onAnchorCalled()
                    YZBApplication.getApp().setSoloPrice(price)
                    FloatWindowManager.getInstance().hideFloatVideoWindow()
                    FloatWindowController.closeFloatWindowWithActivity()
                }
            }

            override fun onLotusError(code: Int, info: String?) {
                super.onLotusError(code, info)
                SingleToast.show(mActivity.get(), info)
                mView.onLoadingDialog(false)
            }

            override fun onError(response: Response<AnchorCallEntity2>?) {
                super.onError(response)
                mView.onLoadingDialog(false)
            }

            override fun onFinish() {
                super.onFinish()
            }
        })
    }

    /**
     * Answers a caller by name and sends nothing for a null or empty name. Accepting sets
     * LiveSoloActivity.mIsSolo before the request, and each failure path, including a success with
     * no body, sets it back to false; a decline does nothing on success.
     */
    internal fun operateSolo(name: String?, accept: Int) {
        if (name.isNullOrEmpty()) {
            return
        }
        if (accept == 1) {
            LiveSoloActivity.mIsSolo = true
        }
        ApiHelper.soloAnchorAccept(mActivity.get(), name, accept == 1, object : LotusCallback<AnchorAcceptSoloEntity2>() {
            override fun onSuccess(response: Response<AnchorAcceptSoloEntity2>?) {
                val result = response!!.body()
                if (accept == 1) {
                    if (result != null) {
                        result.clientName = name
                    } else {
                        LiveSoloActivity.mIsSolo = false
                    }
                    // liveStart also receives a null body, which it turns into the network-error
                    // toast.
                    liveStart(result)
                }
            }

            override fun onLotusError(code: Int, info: String?) {
                super.onLotusError(code, info)
                LiveSoloActivity.mIsSolo = false
                if (accept == 1) {
                    // Error 60009 on an acceptance shows the solo_active_is_freez confirmation,
                    // but only while the activity is still present and not finishing.
                    if (code == 60009 && getFragmentActivity() != null && !getFragmentActivity()!!.isFinishing) {
                        CommonConfirmDialog(getFragmentActivity()!!, getFragmentActivity()?.getString(R.string.solo_active_is_freez)).show()
                    }
                }
            }

            override fun onError(response: Response<AnchorAcceptSoloEntity2>?) {
                super.onError(response)
                LiveSoloActivity.mIsSolo = false
            }
        })
    }

    fun setReceiveUserCallListener(listener: ReceiveUserCallListener) {
        this.mReceiveUserCallListener = listener
    }


    interface ReceiveUserCallListener {
        fun onShowSomeWantSoloDialog(userCall: IMReceiveEntity.UserCall, listener: OnReceiveUserCallListener)
    }

    /**
     * Stores the interval under heart_beat_interval, then starts the heartbeat manager with the
     * same value.
     */
    private fun updateHeartbeat(heartBeatInt: Int) {
        mPref.putInt("heart_beat_interval", heartBeatInt)
        AnchorHeartbeatManager.getInstance().startAnchorHeartBeat(heartBeatInt)
    }

    /**
     * Opens LiveSoloActivity with the accepted result, marked as the anchor, under the data extra;
     * a missing activity or a null result stops it before the intent is built.
     */
    internal fun liveStart(result: AnchorAcceptSoloEntity2?) {

        if (getFragmentActivity() == null) {
            return
        }
        if (result == null) {
            SingleToast.show(getFragmentActivity()!!, R.string.network_error_cant_chat)
            return
        }
        val intent = Intent(getFragmentActivity()!!, LiveSoloActivity::class.java)
        result.setAnchor(true)
        intent.putExtra("data", result as Parcelable)
        getFragmentActivity()?.startActivity(intent)
    }

    /**
     * Undoes the EventBus registration made in init; call it when the view goes away.
     */
    override fun release() {
        EventBus.getDefault().unregister(this)
    }

    override fun initWebSocket() {

    }

    /**
     * Stops the heartbeat and updates the view before asking the server to cancel; the stored solo
     * id is removed only when the cancel succeeds, so a failed cancel keeps it.
     */
    override fun stopAuthorWait() {
        disposable()
        mView.onAnchorStopWait()
        ApiHelper.soloAnchorCancel(mActivity.get(), "", object : LotusCallback<String>() {
            override fun onSuccess(response: Response<String>?) {
                mPref.remove("key_solo_id")
            }
        })
    }

    /**
     * Stops the anchor heartbeat that updateHeartbeat started; stopAuthorWait calls this first.
     */
    fun disposable() {
        AnchorHeartbeatManager.getInstance().stopAnchorHeartBeat()
    }
}
