/*
 * Presenter for the home screen: it checks camera and microphone permissions before opening the
 * live, short-video or one-to-one chat flows, and it manages the anchor's wait for one-to-one
 * calls. Starting a wait goes from a price dialog to a start request, which stores the returned id
 * and starts a heartbeat. Stopping ends the heartbeat, updates the view and cancels the wait on
 * the server. An incoming user call plays a sound and shows a dialog whose buttons accept or
 * refuse the call through the accept request. A successful accept opens the solo activity. Because
 * init registers with EventBus, release must be called to unregister. The activity is held weakly,
 * so most methods return early once it is gone.
 */
package com.valvivio.video.home.presenter

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Parcelable

import androidx.fragment.app.FragmentActivity

import com.lorvedor.module.livestudio.bean.solo.AnchorAcceptSoloEntity2
import com.lorvedor.module.livestudio.bean.solo.AnchorCallEntity2
import com.lzy.okgo.callback.LotusCallback
import com.lzy.okgo.model.Response
import com.qzsoup.R
import com.valvivio.video.activity.LivePrepareActivity
import com.valvivio.video.activity.live.LiveSoloActivity
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.bean.chat.IMReceiveEntity
import com.valvivio.video.bean.eventbus.EventBusMessage
import com.valvivio.video.callback.OnReceiveUserCallListener
import com.valvivio.video.db.Preferences
import com.valvivio.video.dialog.CommonConfirmDialog
import com.valvivio.video.home.contract.IHomeContract
import com.valvivio.video.live.solo.AnchorHeartbeatManager
import com.valvivio.video.live.solo.SoloCallPlayer
import com.valvivio.video.mvp.activity.FootheelsMainActivity
import com.valvivio.video.mvp.activity.ShootVideoActivity
import com.valvivio.video.net.ApiHelper
import com.valvivio.video.utils.DialogUtil
import com.valvivio.video.utils.SingleToast
import com.valvivio.video.utils.permission.RxPermissions

import java.lang.ref.WeakReference

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The view receives loading, tip and waiting-state callbacks. The activity reference lets the
 * activity be collected, so every use goes through get() or getActivity().
 */
class FootheelsHomePresenter(view: IHomeContract.IHomeView, activity: WeakReference<FootheelsMainActivity>) :
        IHomeContract.IHomePresenter {

    /**
     * These are the type codes for prepareLiveOrChat. Only TYPE_LIVE and TYPE_SHORT_VIDEO are
     * matched there, so TYPE_CHAT, TYPE_TREND or any other value leads to checkPrivateChat.
     */
    @JvmField
    val TYPE_LIVE = 1
    @JvmField
    val TYPE_CHAT = 2
    @JvmField
    val TYPE_TREND = 3
    @JvmField
    val TYPE_SHORT_VIDEO = 4

    private lateinit var mSoloPlayer: SoloCallPlayer

    private var mView: IHomeContract.IHomeView = view

    private var mActivity: WeakReference<FootheelsMainActivity> = activity

    private var mPermissionDialog: Dialog? = null

    private var mCallDialog: Dialog? = null

    /**
     * Property initializers run in declaration order before the init block, so this is read from
     * the activity once, at construction.
     */
    private val mPref: Preferences = Preferences.getInstance(mActivity.get())

    /**
     * These flags are set by each permission result and keep their last value between requests.
     * The completion handler reads both of them.
     */
    var mIsCameraReady: Boolean = false
    var mIsAudioReady: Boolean = false

    private var mConfirmCertificationDialog: Dialog? = null
    private var mConfirmBindPhoneDialog: Dialog? = null

    /**
     * Registering here pairs with release(). Without that call, EventBus keeps referencing this
     * presenter.
     */
    init {
        initWebSocket()
        EventBus.getDefault().register(this)
        mSoloPlayer = SoloCallPlayer()
    }

    override fun initWebSocket() {

    }

    @SuppressLint("CheckResult", "SetTextI18n")
    override fun prepareLiveOrChat(type: Int) {
        if (getActivity() == null) {
            return
        }
        // requestEach emits one result per permission. onNext records each grant, errors are
        // ignored, and the completion callback decides what to open once both results are in.
        RxPermissions(mActivity.get()!!).requestEach(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO)
                .subscribe({
                    if (it != null) {
                        if (it.name == Manifest.permission.CAMERA) {
                            mIsCameraReady = it.granted
                        } else {
                            mIsAudioReady = it.granted
                        }
                    }
                }, {
                }, {
                    if (mIsCameraReady && mIsAudioReady) {
                        mView.onInvisibleTip()
                        mPref.putBoolean("key_show_live_tip", true)
                        if (type == TYPE_LIVE) {
                            getActivity()!!.startActivity(Intent(getActivity(), LivePrepareActivity::class.java))
                        } else if (type == TYPE_SHORT_VIDEO) {
                            getActivity()!!.startActivity(Intent(getActivity(), ShootVideoActivity::class.java))
                        } else {
                            checkPrivateChat()
                        }
                    } else {
                        var per: String = ""
                        // Example: with both permissions denied, per becomes the camera name, a
                        // comma and the audio name, and that text fills the placeholder in the
                        // permission description.
                        per = if (!mIsAudioReady && !mIsCameraReady) {
                            getActivity()!!.getString(R.string.permission_camera) + "," + getActivity()!!.getString(R.string.permission_audio)
                        } else if (!mIsAudioReady) {
                            getActivity()!!.getString(R.string.permission_audio)
                        } else {
                            getActivity()!!.getString(R.string.permission_camera)
                        }
                        // If a permission tip is already on screen, the handler returns early so a
                        // second dialog is not stacked. return@subscribe leaves only this lambda.
                        if (mPermissionDialog != null) {
                            if (mPermissionDialog!!.isShowing) {
                                return@subscribe
                            }
                        }
                        mPermissionDialog = DialogUtil.showPermissionTip(getActivity(), String.format(getActivity()!!.getString(R.string.permission_audio_desc), per))
                        mPermissionDialog!!.show()
                    }
                })
    }

    /**
     * Delivered on the main thread. Message 22 stops the anchor's wait, including the server
     * cancel. Messages 23 and 24 only forward the called or stopped state to the view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: EventBusMessage) {
        if (message.what == 22) {
            stopAuthorWait()
        } else if (message.what == 23) {
            mView.onAnchorCalled()
        } else if (message.what == 24) {
            mView.onAnchorStopWait()
        }
    }

    private fun getActivity(): FragmentActivity? = mActivity.get()

    private fun checkPrivateChat() {
        val activity = getActivity()
        // The loading dialog is shown before startAnchorCall, which hides it again in onSuccess
        // and onFinish.
        DialogUtil.showSet1to1MoneyDialog((activity as? Activity), 10, 0) {
            mView.onLoadingDialog(true)
            startAnchorCall(it)
        }
    }

    /**
     * The heartbeat stops and the view updates before the server request. The stored key_solo_id
     * is removed only when the cancel succeeds, so it stays if the request fails.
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
     * This only unregisters from EventBus. The heartbeat and the call sound are left as they are.
     */
    override fun release() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * Work is posted to the UI thread so the sound and the dialog start from it. If the activity
     * is already gone, nothing happens. Each dialog outcome stops the sound. Confirm accepts with
     * 1, cancel refuses with 0, and cancel-prepare also refuses and then ends the anchor's wait.
     */
    fun receiveUserCall(userCall: IMReceiveEntity.UserCall) {
        val activity = getActivity() ?: return
        activity.runOnUiThread {
            mSoloPlayer.playWav(mActivity.get())
            mActivity.get()?.showSomeWantSoloDialog(userCall, object : OnReceiveUserCallListener {
                override fun onTimeEnd() {
                    mSoloPlayer.cancelWav()
                }

                override fun onConfirmClick() {
                    operateSolo(userCall.user, 1)
                    mSoloPlayer.cancelWav()
                }

                override fun onCancelClick() {
                    operateSolo(userCall.user, 0)
                    mSoloPlayer.cancelWav()
                }

                override fun onCancelPrepareClick() {
                    operateSolo(userCall.user, 0)
                    stopAuthorWait()
                    mSoloPlayer.cancelWav()
                }
            })
        }

    }

    @SuppressLint("CheckResult")
    override fun startAnchorCall(price: Int) {
        try {
            if (mActivity.get() == null) {
                return
            }
            // On success, the server id is stored as a string under key_solo_id. The heartbeat
            // then starts with the interval from the server, the view is told the wait is active,
            // and the chosen price is saved in the application.
            ApiHelper.soloAnchorStart(mActivity.get(), price, "", object : LotusCallback<AnchorCallEntity2>() {
                override fun onSuccess(response: Response<AnchorCallEntity2>?) {
                    val result = response!!.body()
                    mView.onLoadingDialog(false)
                    if (result != null) {
                        mPref.putString("key_solo_id", "${result.mlId}")
                        updateHeartbeat(result.heartBtInt)
                        mView.onAnchorCalled()
                        YZBApplication.getApp().setSoloPrice(price)
                    }
                }

                override fun onError(response: Response<AnchorCallEntity2>?) {
                    super.onError(response)
                }

                // On a server-reported error, its message is shown as a toast. The loading dialog
                // is closed in onFinish.
                override fun onLotusError(code: Int, message: String?) {
                    super.onLotusError(code, message)
                    SingleToast.show(mActivity.get(), message)
                }

                override fun onFinish() {
                    super.onFinish()
                    mView.onLoadingDialog(false)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * A null result means the accept response had no body, so a network toast is shown instead of
     * opening the call. Otherwise the result is marked as the anchor side and passed as the
     * Parcelable extra "data" to LiveSoloActivity.
     */
    private fun liveStart(result: AnchorAcceptSoloEntity2?) {

        if (getActivity() == null) {
            return
        }

        if (result == null) {
            SingleToast.show(getActivity() as Context, R.string.network_error_cant_chat)
            return
        }

        val intent = Intent(getActivity() as Context, LiveSoloActivity::class.java)
        result.isAnchor = true
        intent.putExtra("data", result as Parcelable)
        getActivity()?.startActivity(intent)
    }

    /**
     * An empty or null user name sends nothing. On accept, the mIsSolo flag is set before the
     * request and reset whenever the call cannot start: an empty body, a server error or a
     * transport error.
     */
    private fun operateSolo(name: String?, accept: Int) {

        if (name == null || name.isEmpty()) {
            return
        }
        if (accept == 1) {
            LiveSoloActivity.mIsSolo = true
        }
        ApiHelper.soloAnchorAccept(mActivity.get(), name, accept == 1, object : LotusCallback<AnchorAcceptSoloEntity2>() {
            override fun onSuccess(response: Response<AnchorAcceptSoloEntity2>?) {
                val result = response!!.body()
                // A refusal needs no follow-up after success. Only an accept goes on to liveStart,
                // with the caller's name copied into the result.
                if (accept == 1) {
                    if (result != null) {
                        result.clientName = name
                    } else {
                        LiveSoloActivity.mIsSolo = false
                    }
                    liveStart(result)
                }
            }

            override fun onLotusError(code: Int, message: String?) {
                super.onLotusError(code, message)
                LiveSoloActivity.mIsSolo = false
                // Only an accept that fails with this specific server code shows the
                // solo_active_is_freez confirm dialog, and only while the activity is not
                // finishing.
                if (accept == 1 && code == 60009) {
                    if (getActivity() != null) {
                        if (!getActivity()!!.isFinishing) {
                            CommonConfirmDialog(getActivity() as Context, getActivity()?.getString(R.string.solo_active_is_freez)).show()
                        }
                    }
                }
            }

            override fun onError(response: Response<AnchorAcceptSoloEntity2>?) {
                super.onError(response)
                LiveSoloActivity.mIsSolo = false
            }


        })
    }


    /**
     * The interval is saved under heart_beat_interval and also passed to the shared heartbeat
     * manager, which starts sending heartbeats.
     */
    private fun updateHeartbeat(interval: Int) {
        mPref.putInt("heart_beat_interval", interval)
        AnchorHeartbeatManager.getInstance().startAnchorHeartBeat(interval)
    }


    /**
     * This stops the shared anchor heartbeat. stopAuthorWait calls it before cancelling on the
     * server.
     */
    fun disposable() {
        AnchorHeartbeatManager.getInstance().stopAnchorHeartBeat()
    }
}
