/*
 * Drives the caller side of a one-to-one video call while waiting for an anchor, switching between
 * a preview screen and a connecting screen. The SoloEntity passed as the "data" extra feeds both
 * screens. A reverse call goes straight to the connecting screen and the permission check;
 * otherwise the start button starts it. Once camera and audio are granted and the stored balance
 * covers the price, soloUserCall moves mStatus from IDLE through CONNECTING to CONNECTED, starts a
 * heartbeat timer and a countdown, and plays a ring sound. EventBus messages then either open
 * LiveSoloActivity with the room credentials or reset the screen and suggest other anchors, while
 * resetStatus and disposable tear the timers down.
 */
package com.valvivio.video.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager

import com.lorvedor.module.livestudio.bean.solo.AnchorAcceptSoloEntity2
import com.lorvedor.module.livestudio.bean.solo.UserCallEntity2
import com.lorvedor.module.livestudio.util.needJumpToLogin
import com.jaeger.library.StatusBarUtil
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.JsonCallBack
import com.lzy.okgo.callback.LotusCallback
import com.lzy.okgo.model.Response
import com.qzsoup.R
import com.valvivio.video.activity.live.LiveSoloActivity
import com.valvivio.video.activity_new.UserCenterActivity
import com.valvivio.video.base.BaseActivity
import com.valvivio.video.bean.chat.IMReceiveEntity
import com.valvivio.video.bean.eventbus.EventBusMessage
import com.valvivio.video.bean.solo.OneToOneArrayEntity
import com.valvivio.video.bean.solo.OneToOneEntity
import com.valvivio.video.bean.solo.SoloMatchResult
import com.valvivio.video.bean.solo2.SoloEntity
import com.valvivio.video.bean.solo2.SoloInfoEntity
import com.valvivio.video.callback.OnClickListener
import com.valvivio.video.callback.OnCustomDialogListener
import com.valvivio.video.db.Preferences
import com.valvivio.video.dialog.CommonConfirmDialog
import com.valvivio.video.dialog.SoloMatchFailedDialog
import com.valvivio.video.live.solo.SoloCallPlayer
import com.valvivio.video.net.ApiConstant
import com.valvivio.video.net.ApiHelper
import com.valvivio.video.net.ApiUtil
import com.valvivio.video.net.MyRequestCallBack
import com.valvivio.video.utils.DialogUtil
import com.valvivio.video.utils.SingleToast
import com.valvivio.video.utils.UserUtil
import com.valvivio.video.utils.permission.RxPermissions

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.live_activity_waiting_call.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveWaitingCallActivity : BaseActivity() {
    private lateinit var soloEntity: SoloEntity
    /**
     * Overwritten on every permission request as RxPermissions reports each result. Both must be
     * true in the completion callback before startCall runs.
     */
    var mIsCameraReady = false
    var mIsAudioReady = false
    /**
     * Guards the call flow. startCall only proceeds from IDLE, and the back key and close button
     * only leave without confirmation in IDLE. initNormalView sets it back to IDLE.
     */
    private var mStatus: State = State.IDLE
    /**
     * Kept so a repeated permission failure does not stack another tip dialog over one that is
     * still showing.
     */
    private var mPermissionDialog: Dialog? = null
    private var mSoloMatchFailedDialog: SoloMatchFailedDialog? = null
    /**
     * Heartbeat timer. updateHeartbeat starts one only while this is null, so disposable must null
     * it before a later call can start a new one.
     */
    private var mDisposable: Disposable? = null
    /**
     * Countdown timer for the connecting label. Each countDown call replaces it.
     */
    private var mCountDownDisposable: Disposable? = null

    private lateinit var mSoloPlayer: SoloCallPlayer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ApiUtil.getAssetInfo(this)
        // Created before initViews, which may already call playWav or pause on it.
        mSoloPlayer = SoloCallPlayer()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) // 页面常亮!
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT

        // The layout must be set before initViews, because the synthetic view properties it
        // touches read from this layout.
        setContentView(R.layout.live_activity_waiting_call)
        StatusBarUtil.setDarkMode(this)

        // Throws if the "data" extra is missing or is not a SoloEntity, because the cast is not
        // nullable.
        soloEntity = intent.getSerializableExtra("data") as SoloEntity

        initViews()
        // Registered once per instance and unregistered in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A new intent replaces the current anchor and rebuilds the screen through initViews. A
        // null intent or a missing extra makes the cast throw.
        soloEntity = intent?.getSerializableExtra("data") as SoloEntity
        initViews()
    }

    /**
     * Ignored while finishing or when a login is required. Code 12 carries an AnchorAccept and
     * joins the room. Codes 11 and 19 reset the screen and offer other anchors, each with its own
     * message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(eventMessage: EventBusMessage) {
        if (isFinishing) return
        if (needJumpToLogin(this)) return

        when (eventMessage.getWhat()) {
            12 -> {
                val anchorAccept = eventMessage.getObject() as IMReceiveEntity.AnchorAccept
                joinLiveRoom(anchorAccept)
            }
            11 -> {
                recommendAuthor(R.string.recorder_want_cancel)
            }
            19 -> {
                recommendAuthor(R.string.recorder_not_response)
            }
        }
    }

    /**
     * Requests camera and audio together. requestEach emits one result per permission, and the
     * completion callback decides once both are known.
     */
    @SuppressLint("CheckResult")
    private fun checkSoloPermission() {
        val rxPermission = RxPermissions(this)
        rxPermission.requestEach(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
        ).subscribe({ permission ->
            if (permission != null) {
                // Any permission other than camera is taken as the audio result, since only these
                // two are requested.
                if (permission.name == Manifest.permission.CAMERA) {
                    mIsCameraReady = permission.granted
                } else {
                    mIsAudioReady = permission.granted
                }
            }
        }, {

        }, {
            if (mIsCameraReady && mIsAudioReady) {
                startCall()
            } else {
                // Resetting first returns the screen to the preview and the status to IDLE before
                // the tip appears.
                resetStatus()
                var permissionNeed = ""
                // Example: if both are denied, the camera and audio labels are joined by a comma
                // and fill the placeholder of permission_solo_desc.
                permissionNeed = if (!mIsAudioReady && !mIsCameraReady) {
                    "${resources.getString(R.string.permission_camera)},${resources.getString(R.string.permission_audio)}"
                } else if (!mIsAudioReady) {
                    resources.getString(R.string.permission_audio)
                } else {
                    resources.getString(R.string.permission_camera)
                }
                val dialog = mPermissionDialog
                // Returns only from the completion lambda and leaves the existing dialog in place.
                if (dialog != null && dialog.isShowing) {
                    return@subscribe
                }
                mPermissionDialog = DialogUtil.showPermissionTip(
                    this,
                    String.format(resources.getString(R.string.permission_solo_desc), permissionNeed)
                )
                mPermissionDialog?.show()
            }
        })
    }

    /**
     * Picks the screen from isReverseCall. resetStatus clears that flag, so after a reset this
     * always lands on the preview screen.
     */
    private fun initViews() {
        if (soloEntity.isReverseCall) {
            initConnectingView()
            checkSoloPermission()
        } else {
            initNormalView(soloEntity.imageUrl, soloEntity.logoUrl)
        }
    }

    private fun joinLiveRoom(anchorAccept: IMReceiveEntity.AnchorAccept?) {
        // An accept without a solo id cannot be looked up, so only a toast is shown and the
        // waiting state stays as it is.
        if (TextUtils.isEmpty(anchorAccept?.solo_id)) {
            SingleToast.show(this, getString(R.string.private_error))
            return
        }
        // Stops the ring before the network request, so it does not keep playing while the room
        // info loads.
        mSoloPlayer.cancelWav()
        ApiHelper.soloLinkInfo(
            mActivity, anchorAccept?.solo_id,
            object : LotusCallback<SoloInfoEntity>() {
                override fun onSuccess(response: Response<SoloInfoEntity>?) {
                    // The response can arrive after the user has left, and nothing is started
                    // then.
                    if (isFinishing) return
                    response?.body()?.let { body ->
                        val intent = Intent(this@LiveWaitingCallActivity, LiveSoloActivity::class.java)
                        // Merges fields from the accept event (follow flag, user, type, solo id)
                        // with the connection data from soloLinkInfo and the local user number.
                        // isAnchor is false, so this side is not the anchor.
                        val data = AnchorAcceptSoloEntity2().apply {
                            isAnchor = false
                            isFollowed = anchorAccept?.is_followed == 1
                            name = anchorAccept?.user
                            channelId = body.channelId
                            token = body.token
                            chatIp = body.chatIp
                            chatPort = body.chatPort
                            vid = body.vid
                            type = anchorAccept?.type
                            soloId = anchorAccept?.solo_id
                            clientName = Preferences.getInstance(mActivity).userNumber
                            logoUrl = soloEntity.logoUrl
                        }
                        intent.putExtra("data", data)
                        startActivity(intent)
                        // Finishing removes the waiting screen, so backing out of the call does
                        // not return to it.
                        finish()
                    }
                }
            })
    }

    /**
     * 进行拨打
     */
    private fun startCall() {
        // Checks run in order: login, then balance, then status. A failed balance check sends the
        // screen back to the preview.
        if (needJumpToLogin(this)) {
            return
        }
        if (!checkMoneyEnough()) {
            resetStatus()
            return
        }
        // Allows only one call request at a time. A repeated tap or permission result while
        // CONNECTING or CONNECTED is ignored.
        if (mStatus != State.IDLE) return
        mStatus = State.CONNECTING
        showLoadingDialog(R.string.loading_data, false, true)
        ApiHelper.soloUserCall(
            mActivity, soloEntity.mlId.toString(), object : LotusCallback<UserCallEntity2>() {
                // On success, the server's heartbeat interval and expiry time start the two
                // timers, and the screen switches to the connecting layout with the ring sound.
                override fun onSuccess(response: Response<UserCallEntity2>?) {
                    response?.body()?.let {
                        updateHeartbeat(it.heartBtInt)
                        countDown(it.expireTime)
                        connecting()
                    }
                    mStatus = State.CONNECTED
                }

                // Every server error code first returns to IDLE and the preview, then takes a
                // code-specific action. 60009 shows a confirm dialog, 60012 the balance dialog,
                // and 60015 a toast. 60013 and 60016 suggest other anchors, each with its own
                // text. Any other code shows a network toast.
                override fun onLotusError(lotusCode: Int, message: String?) {
                    super.onLotusError(lotusCode, message)
                    mStatus = State.IDLE
                    resetStatus()
                    dismissLoadingDialog()
                    if (lotusCode == 60009){
                        // The confirm dialog needs a live window, so it is skipped once the
                        // activity is finishing.
                        if(!isFinishing){
                            CommonConfirmDialog(this@LiveWaitingCallActivity,getString(R.string.anchor_cant_accept_solo)).show()
                        }
                    }else if (lotusCode == 60012) {
                        DialogUtil.showMoneyNotEnoughDialog(this@LiveWaitingCallActivity, false)
                    } else if (lotusCode == 60013) {
                        recommendAuthor(R.string.recorder_is_exit)
                    } else if (lotusCode == 60015) {
                        SingleToast.show(
                            this@LiveWaitingCallActivity,
                            R.string.call_time_too_more
                        )
                    } else if (lotusCode == 60016) {
                        recommendAuthor(R.string.recorder_is_call)
                    } else {
                        SingleToast.show(this@LiveWaitingCallActivity.mActivity, R.string.msg_network_bad_check_retry)
                    }
                }

                // Transport failures also reset the screen but show no message of their own here.
                override fun onError(response: Response<UserCallEntity2>?) {
                    super.onError(response)
                    mStatus = State.IDLE
                    resetStatus()
                }

                // onFinish runs after both success and failure, so the loading dialog opened in
                // startCall is closed either way.
                override fun onFinish() {
                    super.onFinish()
                    dismissLoadingDialog()
                }
            })
    }

    /**
     * Switches to the connecting layout after a successful call request. It releases the preview
     * video and starts the ring again.
     */
    private fun connecting() {
        show_time_video_player_view.release()
        show_time_video_player_view.visibility = View.GONE
        cl_status_normal?.visibility = View.GONE
        cl_status_connecting?.visibility = View.VISIBLE
        blurry_image_view?.visibility = View.VISIBLE

        mSoloPlayer.playWav(this)
    }

    // 是否有足够多的余额
    private fun checkMoneyEnough(): Boolean {
        // A missing key reads as 0. The balance must be at least three times the price: with price
        // 10, a stored 29 fails and shows the balance dialog, while 30 passes.
        val ecoin = Preferences.getInstance(mActivity)
            .getLong("key_param_asset_e_coin_account", 0)
        if (ecoin < soloEntity.price * 3) {
            DialogUtil.showMoneyNotEnoughDialog(this, false, true)
            return false
        }
        return true
    }

    // 倒计时
    private fun countDown(expireTime: Int) {
        // expireTime is treated as epoch seconds. Example: with the expiry 5 seconds ahead, total
        // is 5, the interval emits 0 to 5 (take 6), and the label counts from 5 down to 0. An
        // expiry already past clamps total to 0, so 0 shows once.
        val total = (expireTime - System.currentTimeMillis() / 1000).coerceAtLeast(0)
        // Any earlier countdown is stopped, so two timers never write to the label.
        mCountDownDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        mCountDownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(1 + total)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val seconds = total.minus(it)
                tv_connecting_time?.text =
                    String.format("正在连接 (%ss)", seconds)
            }
    }

    // 出错时重置界面。
    private fun resetStatus() {
        // Stops the sound and both timers, then clears isReverseCall so initViews shows the
        // preview instead of rerunning the permission check and call.
        mSoloPlayer.cancelWav()
        disposable()
        soloEntity.isReverseCall = false
        initViews()
    }

    private fun updateHeartbeat(interval: Int) {
        // The interval is saved even when a timer is already running. Only the first call after a
        // disposal starts heartbeats, sent at once and then every interval seconds. The callback
        // ignores the reply.
        Preferences.getInstance(this).putInt("heart_beat_interval", interval)
        if (null != mDisposable) return
        mDisposable = Observable.interval(
            0, interval.toLong(),
            TimeUnit.SECONDS
        )
            .subscribe {
                ApiHelper.soloUserHeartbeat(this, object : LotusCallback<String>() {
                    override fun onSuccess(response: Response<String>?) {
                    }
                })
            }
    }

    /**
     * 被叫一对一未接通
     */
    private fun recommendAuthor(res: Int) {
        // Resets first, so the timers and ring stop before any dialog. It requests list type "2"
        // with offset 0 and size 20, then keeps at most three entries whose name differs from the
        // current anchor. Example: if the current anchor is first, entries two to four are kept.
        resetStatus()
        ApiHelper.getInstance(this)
            .getOneToOneList("2", 0, 20,
                object : MyRequestCallBack<OneToOneArrayEntity>() {
                    override fun onSuccess(result: OneToOneArrayEntity?) {
                        if (result != null && result.list != null) {
                            val oneToOneList = ArrayList<OneToOneEntity>()
                            if (result.list.size > 0 && result.list != null) {
                                for (one in result.list) {
                                    if (soloEntity.name != one.name) {
                                        if (oneToOneList.size < 3) {
                                            oneToOneList.add(one)
                                        } else {
                                            break
                                        }
                                    }
                                }
                            }

                            // With suggestions, tapping one opens a new waiting screen for it, and
                            // the other button tries a random match. With none, a failure dialog
                            // opens whose button closes this screen.
                            if (oneToOneList.size > 0) {
                                DialogUtil.showOtherCalledDialog(this@LiveWaitingCallActivity,
                                    getString(res),
                                    oneToOneList,
                                    OnClickListener<OneToOneEntity> { entity ->
                                        // 点击其他主播时，停止拨号。
                                        mSoloPlayer.cancelWav()
                                        val intent = Intent(
                                            this@LiveWaitingCallActivity,
                                            LiveWaitingCallActivity::class.java
                                        )
                                        // This activity is not finished here. Only the ring is
                                        // stopped before the new waiting screen starts.
                                        intent.putExtra("data", entity.soloEntity)
                                        startActivity(intent)
                                    }, View.OnClickListener {
                                        // 点击推荐，也停止拨号。
                                        mSoloPlayer.cancelWav()
                                        matchLiveSolo()
                                    })
                            } else {
                                // Skips creating a second failure dialog while one is still on
                                // screen.
                                if (mSoloMatchFailedDialog != null && mSoloMatchFailedDialog!!.isShowing) {
                                    return
                                }

                                mSoloMatchFailedDialog = SoloMatchFailedDialog(mActivity)
                                mSoloMatchFailedDialog?.setOnClickListener { finish() }
                                mSoloMatchFailedDialog?.show()
                            }
                        }
                    }

                    // A failed list request leaves the reset preview screen in place with no
                    // dialog.
                    override fun onFailure(msg: String?) {
                    }
                })
    }

    /**
     * Shows the connecting layout without any server call. It mutes and hides the preview, blurs
     * the anchor's logo as the background, animates the avatar and starts the ring. It runs for
     * reverse calls and when the start button is tapped, before permissions are checked.
     */
    private fun initConnectingView() {
        show_time_video_player_view?.isMuted(true)
        show_time_video_player_view?.pause()
        show_time_video_player_view?.visibility = View.GONE
        blurry_image_view?.visibility = View.VISIBLE
        cl_status_normal?.visibility = View.GONE
        cl_status_connecting?.visibility = View.VISIBLE
        blurry_image_view?.setBlurryImage(soloEntity.logoUrl)
        connecting_view?.setAvatar(soloEntity.logoUrl)
        connecting_view?.startAnimation()
        tv_connecting_nickname?.text = soloEntity.nickname
        UserUtil.setGender(
            tv_connecting_age,
            soloEntity.gender,
            soloEntity.birthday
        )
        mSoloPlayer.playWav(applicationContext)
    }

    /**
     * Restores the preview and IDLE status and rebinds every click listener. It runs again after
     * each reset, so each call replaces the listeners set before.
     */
    private fun initNormalView(url: String?, cover: String?) {
        mSoloPlayer.pause()
        connecting_view?.stopAnimation()

        mStatus = State.IDLE
        Log.i("initNormalView", "url = $url")
        Log.i("initNormalView", "cover = $cover")

        show_time_video_player_view?.visibility = View.VISIBLE
        blurry_image_view?.visibility = View.GONE

        cl_status_normal?.visibility = View.VISIBLE
        cl_status_connecting?.visibility = View.GONE
        btn_startCall.isSelected = false
        btn_startCall.text = String.format(
            resources.getString(R.string.one_to_one_face),
            soloEntity.price
        )
        UserUtil.showUserPhoto(this, soloEntity.logoUrl, user_header)
        tv_name.text = soloEntity.nickname
        UserUtil.setGender(tv_age, soloEntity.gender, soloEntity.birthday)
        btn_beauty.text = soloEntity.location

        btn_startCall.setOnClickListener {
            if (needJumpToLogin(this)) {
                return@setOnClickListener
            }
            // The connecting layout is shown even if a call is already running. The permission
            // check and call only start from IDLE.
            initConnectingView()
            if (mStatus == State.IDLE) {
                checkSoloPermission()
            }
        }

        iv_close.setOnClickListener {
            // 仅在IDLE下直接退出当前界面，否则弹窗确认。
            if (mStatus == State.CONNECTING || mStatus == State.CONNECTED) {
                DialogUtil.showCustomDialog(
                    this,
                    getString(R.string.calling_want_exit),
                    false,
                    object : OnCustomDialogListener.SimpleAdapter() {
                        override fun onSure() {
                            finish()
                        }
                    })
            } else {
                finish()
            }

        }

        user_header.setOnClickListener {
            if (needJumpToLogin(this)) {
                return@setOnClickListener
            }
            // 通话中点击主播头像时，Toast提示。
            if (mStatus == State.CONNECTING || mStatus == State.CONNECTED) {
                SingleToast.show(mActivity, R.string.call_time_click_userinfo)
            } else {
                startActivity(
                    Intent(mActivity, UserCenterActivity::class.java)
                        .putExtra("extra_user_id", soloEntity.name)
                )
            }
        }
        // Unmutes because initConnectingView muted the preview. url and cover come from imageUrl
        // and logoUrl through initViews.
        show_time_video_player_view?.isMuted(false)
        show_time_video_player_view?.play(url, cover)
    }

    private fun matchLiveSolo() {
        // Random match through OkGo, tagged with this activity. A result with a non-empty name
        // opens a new waiting screen for that anchor. Anything else shows the failure dialog,
        // which here gets no listener that finishes the activity.
        OkGo.get<SoloMatchResult>(ApiConstant.getGetSoloRandomMatch())
            .tag(this)
            .execute(object : JsonCallBack<SoloMatchResult>() {
                override fun onSuccess(response: Response<SoloMatchResult>?) {
                    val retinfo = response?.body()?.retinfo
                    if (null != retinfo && !TextUtils.isEmpty(retinfo.name)) {
                        SingleToast.show(mActivity, R.string.solo_match_success)
                        val intent = Intent(mActivity, LiveWaitingCallActivity::class.java)
                        intent.putExtra("data", retinfo.soloEntity)
                        mActivity.startActivity(intent)
                    } else {
                        if (mSoloMatchFailedDialog != null && mSoloMatchFailedDialog!!.isShowing) {
                            return
                        }

                        mSoloMatchFailedDialog = SoloMatchFailedDialog(mActivity)
                        mSoloMatchFailedDialog?.show()
                    }
                }
            })
    }

    /**
     * Closes any loading dialog left open. The preview video restarts only when it is the visible
     * layout, so it stays paused on the connecting screen.
     */
    override fun onResume() {
        super.onResume()
        mSoloPlayer.resume()
        dismissLoadingDialog()
        if (show_time_video_player_view != null && show_time_video_player_view.visibility == View.VISIBLE) {
            show_time_video_player_view?.start()
        } else {
            show_time_video_player_view?.pause()
        }
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * 拨号和接通时，按返回键不能返回！
     */
    override fun onBackPressed() {
        if (mStatus == State.IDLE) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player, stops EventBus delivery and disposes both timers. Without the
        // disposal, the heartbeat interval would keep calling the server after the screen is gone.
        show_time_video_player_view?.release()
        EventBus.getDefault().unregister(this)
        disposable()
    }

    override fun onPause() {
        super.onPause()
        mSoloPlayer.pause()
        show_time_video_player_view?.pause()
    }

    /**
     * Disposes and nulls both timers. Nulling lets updateHeartbeat start a fresh heartbeat on the
     * next successful call.
     */
    private fun disposable() {
        mDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        mDisposable = null
        mCountDownDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        mCountDownDisposable = null
    }

    /**
     * IDLE means nothing is pending. CONNECTING means a call request is in flight. CONNECTED means
     * the request succeeded and the screen waits for an answer event.
     */
    enum class State {
        IDLE, CONNECTING, CONNECTED
    }
}
