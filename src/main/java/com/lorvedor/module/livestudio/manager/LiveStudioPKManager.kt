/*
 * Drives the PK panel of a live room. It wires the clicks of LiveStudioPKView to dialogs, profile
 * cards and room jumps. refreshPKStatus fetches the PK info and then the opposite anchor's user
 * info, and on completion copies everything into the view, playing the start animation first when
 * the panel is not yet visible. Pushed messages go through parse to the inner PKMessageParser,
 * whose callbacks update status, scores, mode and guess totals. The view's isHidePk flag is the
 * state that configOppositeAnchorMaskLogic turns into the opposite-anchor mask, and ON_DESTROY of
 * the observed lifecycle disposes both request subscriptions.
 */
package com.lorvedor.module.livestudio.manager

import com.lorvedor.sdk.viewlibrary.util.RxJavaObservableUtil.schedulerIOThreadToMainThread
import android.graphics.drawable.AnimatedImageDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lorvedor.evlivemodule.net.model.PKModel
import com.lorvedor.evlivemodule.parser.pk.PkCancelPunishEntity
import com.lorvedor.evlivemodule.parser.pk.PkChipReward
import com.lorvedor.evlivemodule.parser.pk.PkGuessEndEntity
import com.lorvedor.evlivemodule.parser.pk.PkGuessPushEntity
import com.lorvedor.evlivemodule.parser.pk.PkInfoEntity
import com.lorvedor.evlivemodule.parser.pk.PkPunishScoreEntity
import com.lorvedor.evlivemodule.parser.pk.PkToggleMode
import com.lorvedor.module.livestudio.AbstractPKDialogManager
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.bean.common.AnchorFollowEntity
import com.lorvedor.module.livestudio.dialog.GuessScoreDialog
import com.lorvedor.module.livestudio.dialog.pk.PKContributionDialog
import com.lorvedor.module.livestudio.impl.ClickListenerWrapper
import com.lorvedor.module.livestudio.net.common.CommonLotusRepository
import com.lorvedor.module.livestudio.parser.AbsPKMessageParser
import com.lorvedor.module.livestudio.util.AnchorInfoUtils
import com.lorvedor.module.livestudio.util.needJumpToLogin
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.viewlibrary.abstract_impl.AbstractRxJavaObserver
import com.lorvedor.sdk.viewlibrary.dialog.pk.PkRuleDialog
import com.lorvedor.sdk.viewlibrary.dialog.pk.RulesEntity
import com.lorvedor.sdk.viewlibrary.util.RxJavaObservableUtil
import com.lorvedor.sdk.viewlibrary.view.studio.pk.LiveStudioPKView
import com.lorvedor.sdk.viewlibrary.view.studio.pk.bean.LiveStudioPKContributionUserEntity
import com.brivatix.commen.util.FastToast
import com.brivatix.commen.util.Logger
import com.brivatix.commen.util.StringUtils
import com.talteren.bridge.auto_service.AutoService
import com.talteren.network.AppConfig
import com.talteren.network.bean.pk.PKEntity
import com.talteren.network.bean.pk.PkResultEntity
import com.talteren.network.bean.pk.PkScoreEntity
import com.talteren.network.bean.pk.User
import com.talteren.network.repository.PKRepository
import com.talteren.network.repository.UserRepository
import com.talteren.network.response.UserInfoEntity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
PK管理类，用于管理PK业务的数据和逻辑
 */
internal class LiveStudioPKManager(
    private val fragmentActivity: FragmentActivity,
    private val owner: ViewModelStoreOwner,
    val liveStudioPKView: LiveStudioPKView,
    val pKDialogManager: AbstractPKDialogManager?,
    val isRecording: Boolean,
    private val oppositeAnchorMaskView: View? = null,
    private val maskAnimationView: ImageView? = null
) : LifecycleObserver, LiveStudioPKView.IPKViewListener {
    companion object {
        /**
         * Log tag shared by the PK state and message logs; the refreshPKStatus user-info logs use
         * a separate tag.
         */
        private val TAG = "PK贡献榜"
    }

    /**
     * Resolved lazily from owner's ViewModelStore, so it is only created when the rules dialog is
     * first requested.
     */
    private val mPKModel by lazy { ViewModelProvider(owner).get(PKModel::class.java) }
    private val mHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }
    /**
     * Last vid passed to refreshPKStatus; reused by onForceRefreshPKStatus and sent by
     * followAnchor when the follow is not for the other side.
     */
    private var mVid: String? = null

    /**
     * Holds the most recent refreshPKStatus chain so onParentDestroy can dispose it.
     */
    private var mRefreshPKStatusDisposable: Disposable? = null

    /**
     * Holds the most recent server-time request from correctionTime, disposed in onParentDestroy.
     */
    private var mCorrectionTimeDisposable: Disposable? = null
    /**
     * Fallback time for correctionTime; playStartAnimation clears it to null, and while it is null
     * System.currentTimeMillis() is used instead.
     */
    private var currentTimestamp: Long? = null

    init {
        // A right-room click carries the target vid; a null vid is ignored rather than switching
        // rooms.
        liveStudioPKView.setOnEnterRightLiveStudioClickListener {
            if (it != null) {
                LiveStudioManager.liveRoomToAnotherLiveRoom(fragmentActivity, it)
            }
        }
        // Opens the opposite anchor's profile card without the live-room or report entries; a null
        // name opens nothing.
        liveStudioPKView.setOppositeAnchorNickNameClickListener {
            it?.run {
                val service = AutoService.loadAppModuleService()
                service?.userShow(
                    fragmentActivity.supportFragmentManager,
                    this,
                    isShowLiveRoom = false,
                    showReport = false
                )
            }
        }
        //贡献榜监听
        liveStudioPKView.setLeftContributionListClickListener { _, _ ->
            PKContributionDialog.getInstance(
                liveStudioPKView.pkId.toString(),
                liveStudioPKView.leftAnchorName!!,
                liveStudioPKView.rightAnchorName!!
            )
                .show(fragmentActivity.supportFragmentManager, "PKContribution")
        }
        // Both contribution buttons open the same dialog for the current pkId, and the right one
        // passes true as the extra argument. Both read leftAnchorName and rightAnchorName with !!,
        // so they expect refreshPKStatus to have filled those names first.
        liveStudioPKView.setRightContributionListClickListener { _, _ ->
            PKContributionDialog.getInstance(
                liveStudioPKView.pkId.toString(),
                liveStudioPKView.leftAnchorName!!,
                liveStudioPKView.rightAnchorName!!,
                true
            )
                .show(fragmentActivity.supportFragmentManager, "PKContribution")
        }
        // The rule button goes through showPKRuleDialog, which loads the rules over the network on
        // every tap.
        liveStudioPKView.setOnPkRuleClickListener { showPKRuleDialog() }

        // setOnAnchorInfoClickListener
        liveStudioPKView.setOnLeftAnchorInfoClickListener { anchorName ->
            AutoService.loadAppModuleService()?.run {
                // A null anchor name is passed on as an empty string instead of skipping the
                // profile card, unlike the opposite-nickname listener above.
                this.userShow(
                    fragmentActivity.supportFragmentManager,
                    anchorName ?: "",
                    isShowLiveRoom = false,
                    showReport = false
                )
            }
        }
        // Same behavior as the left anchor info click, for the right-hand anchor name.
        liveStudioPKView.setOnRightAnchorInfoClickListener { anchorName ->
            AutoService.loadAppModuleService()?.run {
                this.userShow(
                    fragmentActivity.supportFragmentManager,
                    anchorName ?: "",
                    isShowLiveRoom = false,
                    showReport = false
                )
            }
        }

        // Opens the guess dialog for the tapped side with the local anchor avatar;
        // AnchorInfoUtils.getAvatar() must be non-null here because of the !!.
        liveStudioPKView.setGuessLeftBetsClickListener { pkId, anchorName ->
            GuessScoreDialog(
                fragmentActivity,
                pkId ?: "",
                anchorName ?: "",
                AnchorInfoUtils.getAvatar()!!
            ).show()
        }

        // Right-side guess entry, identical to the left one apart from the pkId and anchor name
        // the view supplies.
        liveStudioPKView.setGuessRightBetsClickListener { pkId, anchorName ->
            GuessScoreDialog(
                fragmentActivity,
                pkId ?: "",
                anchorName ?: "",
                AnchorInfoUtils.getAvatar()!!
            ).show()
        }

        // Registers this manager for the view's onCorrectionTime, onForceRefreshPKStatus and
        // onForceEndPK callbacks.
        liveStudioPKView.setIPKViewListener(this)

        // The one-way PK container has its own rule, supporter and opposite-avatar entries; the
        // supporter entry opens the contribution dialog with only the left anchor name.
        liveStudioPKView.mOneWayPKViewContainer.run {
            bindPKRuleClickListener {
                showPKRuleDialog()
            }
            bindSupporterContainerClickListener {
                PKContributionDialog.getInstance(
                    liveStudioPKView.pkId.toString(),
                    liveStudioPKView.leftAnchorName!!
                )
                    .show(fragmentActivity.supportFragmentManager, "PKContribution")
            }
            // Three outcomes: with AppConfig's one-way opposite-room switch off, a plain profile
            // card; with it on while recording, a profile card that offers the live room; with it
            // on while watching, a direct jump to rightVid's room, skipped when rightVid is null.
            bindOppositeAnchorAvatarClickListener(ClickListenerWrapper {
                if (!AppConfig.isOneWayPKToOppositeLiveRoomEnable()) {
                    val service = AutoService.loadAppModuleService()
                    service?.userShow(
                        fragmentActivity.supportFragmentManager,
                        liveStudioPKView.rightAnchorName!!,
                        isShowLiveRoom = false,
                        showReport = false
                    )
                } else {
                    if (isRecording) {
                        val service = AutoService.loadAppModuleService()
                        service?.run {
                            userShow(
                                fragmentActivity.supportFragmentManager,
                                liveStudioPKView.rightAnchorName!!,
                                isShowLiveRoom = true,
                                showReport = false
                            )
                        }
                    } else {
                        liveStudioPKView.rightVid?.run {
                            LiveStudioManager.liveRoomToAnotherLiveRoom(
                                fragmentActivity,
                                this
                            )
                        }
                    }
                }

            })
        }
    }

    private fun showPKRuleDialog() {
        // The first argument, true, goes to PKModel.getPkRules unchanged; on failure the error
        // message is shown as a toast with the application context.
        mPKModel.getPkRules(
            true, {
                val dataList = ArrayList<RulesEntity>()
                // Each rule item becomes a RulesEntity; its desc must be null or an ArrayList,
                // because the as cast is not a safe cast.
                for (index in it.indices) {
                    dataList.add(RulesEntity(it[index].title, it[index].desc as ArrayList<String?>?))
                }
                PkRuleDialog(fragmentActivity.supportFragmentManager, dataList).show()
            },
            { message, _ ->
                FastToast.show(EVBaseNetworkClient.applicationContext, message)
            })
    }

    /**
     * Disposes both pending requests so their main-thread callbacks do not reach the view after
     * the host is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onParentDestroy() {
        mRefreshPKStatusDisposable?.dispose()
        mCorrectionTimeDisposable?.dispose()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onParentPause() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onParentResume() {

    }

    /**
     * Marks the panel as hiding the opposite anchor and shows the mask at once; a later
     * refreshPKStatus recomputes isHidePk from the opposite user's data.
     */
    fun hideOppositeAnchorViewIfPKing() {
        Log.i("lytest", "hideOppositeAnchorViewIfPKing")
        liveStudioPKView.isHidePk = true
        configOppositeAnchorMaskLogic()
    }

    /**
     * Resets the shared pk id to 0, tears down the PK UI and clears isHidePk, so the mask logic
     * that follows hides the mask.
     */
    internal fun hidePKViewWhenErrorOrPKFinish() {
        AnchorInfoUtils.setPkId(0)
        liveStudioPKView.finishPK()
        liveStudioPKView.isHidePk = false
        configOppositeAnchorMaskLogic()
    }

    /**
     * Syncs the mask with isHidePk: true shows the mask and false hides it. The animation on
     * maskAnimationView is started or stopped only when the visibility actually changes, and only
     * on API 28+ where AnimatedImageDrawable exists; both views are optional and null ones are
     * skipped.
     */
    internal fun configOppositeAnchorMaskLogic() {
        val isPking = liveStudioPKView.isHidePk
        if (isPking) {
            if (oppositeAnchorMaskView?.visibility != View.VISIBLE) {
                oppositeAnchorMaskView?.visibility = View.VISIBLE
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    (maskAnimationView?.drawable as? AnimatedImageDrawable)?.start()
                }
            }
        } else {
            if (oppositeAnchorMaskView?.visibility != View.GONE) {
                oppositeAnchorMaskView?.visibility = View.GONE
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    (maskAnimationView?.drawable as? AnimatedImageDrawable)?.stop()
                }
            }
        }
    }

    /**
     * Hides the follow button when the opposite anchor is already followed or this device is
     * recording. Otherwise it shows the button, sends logged-out users to login and hides the
     * button after a successful follow.
     */
    internal fun configFollowOppositeAnchorView(userInfoEntity: UserInfoEntity) {
        val followOppositeAnchorView = liveStudioPKView.getFollowOppositeAnchorView()
        if (userInfoEntity.followed || isRecording) {
            followOppositeAnchorView.setOnClickListener(null)
            followOppositeAnchorView.visibility = View.GONE
        } else {
            followOppositeAnchorView.visibility = View.VISIBLE
            followOppositeAnchorView.setOnClickListener {
                if (needJumpToLogin(followOppositeAnchorView.context)) return@setOnClickListener
                // isOther = true makes followAnchor send an empty vid instead of mVid; the
                // opposite user's name must be non-null here.
                followAnchor(userInfoEntity.name!!, true) {
                    followOppositeAnchorView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Sends the follow request on the IO thread and handles the result on the main thread. Only a
     * response whose data is exactly true counts as success; a null body or false data shows the
     * failure toast and skips successCallback.
     */
    private fun followAnchor(
        oppositeAnchorName: String,
        isOther: Boolean = false,
        successCallback: () -> Unit
    ) {
        val observable = CommonLotusRepository.followAnchor(
            if (isOther) "" else mVid,
            oppositeAnchorName
        )

        (observable).schedulerIOThreadToMainThread().subscribeWith(
            object : AbstractRxJavaObserver<AnchorFollowEntity?>() {
                override fun onNext(t: AnchorFollowEntity?) {
                    super.onNext(t)
                    if (t?.data == true) {
                        successCallback()
                        FastToast.show(EVBaseNetworkClient.applicationContext, R.string.msg_follow_success)
                    } else {
                        FastToast.show(EVBaseNetworkClient.applicationContext, R.string.msg_follow_failed)
                    }
                }
            })
    }

    /**
     * Maps each ranked user to its avatar URL plus stealth flag. A null list becomes an empty one,
     * so the view always receives two lists.
     */
    internal fun updateContributionUserList(left: List<User>?, right: List<User>?) {
        val leftUserList = ArrayList<LiveStudioPKContributionUserEntity>()
        val rightUserList = ArrayList<LiveStudioPKContributionUserEntity>()
        if (left != null) {
            for (user in left) {
                leftUserList.add(
                    LiveStudioPKContributionUserEntity(user.logourl, user.isListStealth)
                )
            }
        }
        if (right != null) {
            for (user in right) {
                rightUserList.add(
                    LiveStudioPKContributionUserEntity(user.logourl, user.isListStealth)
                )
            }
        }
        liveStudioPKView.updateContributionUserList(leftUserList, rightUserList)
    }

    /**
     * Shows the panel, starts the view's start animation and restarts the time correction.
     * timeNumber goes back to 3, and the first correctionTime call drops it to 2 and asks the
     * server for its time.
     */
    internal fun playStartAnimation(pkStatus: String?, completeListener: () -> Unit) {
        liveStudioPKView.visibility = View.VISIBLE
        liveStudioPKView.playStartAnimation(pkStatus, completeListener)
        timeNumber = 3
        currentTimestamp = null
        correctionTime()
    }

    /**
     * Counts correctionTime calls since the last start animation, which caps server-time requests
     * at two per animation.
     */
    private var timeNumber = 3
    /**
     * Trace: playStartAnimation sets 3; the first call makes 2 and sends a request; a later
     * onCorrectionTime makes 1 and sends another; the next makes 0 and applies currentTimestamp or
     * the device clock with no request. Request errors and unsuccessful responses fall back the
     * same way, while a successful response without a timestamp passes 0.
     */
    private fun correctionTime() {
        timeNumber--
        if (timeNumber<=0){
            liveStudioPKView.correctionTime(currentTimestamp ?: System.currentTimeMillis())
            return
        }
        // Fetched on the IO thread and delivered on the main thread; each call replaces the stored
        // disposable with the new subscription.
        val observable = PKRepository.getServiceCurrentTimestamp()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        mCorrectionTimeDisposable =observable.subscribeBy(
                onError = {
                    it.printStackTrace()
                    liveStudioPKView.correctionTime(currentTimestamp ?: System.currentTimeMillis())
                }, onNext = { data ->
                    if (data.isSuccess()){
                        Logger.i(TAG, "kongqweeff：${data.getData()?.currentTimestamp}")
                        liveStudioPKView.correctionTime(data.getData()?.currentTimestamp?:0)
                    }else{
                        liveStudioPKView.correctionTime(currentTimestamp ?: System.currentTimeMillis())
                    }
                }, onComplete = {

                })
    }

    /**
     * Forwards a raw PK message to the inner parser; the view is updated by the parser's
     * overridden callbacks below.
     */
    fun parse(json: String?) {
        mPKMessageParser?.parse(json)
    }

    /**
     * 请求pk最新状态
     *
     */
    fun refreshPKStatus(vid: String?) {
        // Stored so that forced refreshes and follow requests can reuse it.
        mVid = vid
        // These locals are filled by doOnNext on the IO thread and by onNext on the main thread,
        // then read in onComplete. They carry state between the stages of this one chain.
        var pkMode = 0
        var pkEntity: PKEntity? = null
        var isRevenge = false
        var oppositeUserInfoEntity: UserInfoEntity? = null
        mRefreshPKStatusDisposable = PKRepository.getPKInfo(vid)
            .subscribeOn(Schedulers.io())
            .doOnNext {
                if (it.isSuccess()) {
                    Logger.i(TAG, "获取PK状态成功：" + it.getData())
                    Logger.i(
                        TAG,
                        "获取PK状态成功 mode ：" + it.getData()?.mode
                    )
                    Logger.i(
                        TAG,
                        "获取PK状态成功 pk ：" + it.getData()?.pk
                    )
                    Logger.i(
                        TAG,
                        "获取PK状态成功 revenge ：" + it.getData()?.revenge
                    )
                    // A missing mode becomes 0. When pk is absent, the revenge entity is used and
                    // isRevenge is set, so a normal pk takes precedence when both are present.
                    pkMode = it.getData()?.mode ?: 0
                    var pkEntityObj: PKEntity? = it.getData()?.pk
                    if (pkEntityObj == null) {
                        pkEntityObj = it.getData()?.revenge
                        if (pkEntityObj != null) {
                            isRevenge = true
                        }
                    }
                    pkEntity = pkEntityObj
                }
            }
            .flatMap {
                // Looks up the opposite anchor by otherSideName. When no PK entity was found, the
                // name passed is null.
                UserRepository.getUserInfoByName(pkEntity?.otherSideName)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Logger.i(
                        "Chosen",
                        "获取用户信息失败。。。。" + it
                    )
                },
                onComplete = {

                    pkEntity?.run {
                        // On completion the captured PK entity is copied into the view. With no
                        // entity (an unsuccessful response or no PK), the panel is reset through
                        // hidePKViewWhenErrorOrPKFinish. An error anywhere in the chain is only
                        // logged and never reaches this block.
                        liveStudioPKView.pkMode = pkMode
                        liveStudioPKView.leftVid = yourVid
                        liveStudioPKView.rightVid = otherSideVid
                        liveStudioPKView.pkId = pkId
                        AnchorInfoUtils.setPkId(pkId)
                        liveStudioPKView.isRevenge = isRevenge
                        liveStudioPKView.pkStartTime = pkStartTime
                        liveStudioPKView.pkGuessEndTime = pkGuessEndTime
                        liveStudioPKView.pkMainEndTime = pkMainEndTime
                        liveStudioPKView.pkDelayMainEndTime = pkDelayMainEndTime
                        liveStudioPKView.pkEndTime = pkEndTime
                        liveStudioPKView.pkDelayEndTime = pkDelayEndTime
                        // True when the opposite user info is missing or has a null or empty
                        // solarLevel, since isNullOrEmpty on a null receiver returns true;
                        // configOppositeAnchorMaskLogic at the end then shows the mask.
                        liveStudioPKView.isHidePk = (
                            oppositeUserInfoEntity?.solarLevel.isNullOrEmpty()
                        )
                        liveStudioPKView.leftAnchorName = yourName
                        liveStudioPKView.leftAnchorNickname = yourNickname
                        liveStudioPKView.leftAnchorAvatar = yourLogourl
                        liveStudioPKView.rightAnchorNickname = otherSideNickname
                        liveStudioPKView.rightAnchorName = otherSideName
                        liveStudioPKView.rightAnchorAvatar = otherSideLogourl
                        // Guess totals are converted with StringUtils.formatToInt before they
                        // reach the view.
                        liveStudioPKView.leftGuessScore = (
                            yourGuess?.totalAmount.run {
                                StringUtils.formatToInt(this)
                            })
                        liveStudioPKView.rightGuessScore = (
                            otherSideGuess?.totalAmount.run {
                                StringUtils.formatToInt(this)
                            })
                        liveStudioPKView.pkType = pkType
                        liveStudioPKView.updatePKStatus(pkStatus)
                        //播放开始动画
                        if (liveStudioPKView.mViewBinding.root.visibility == View.VISIBLE) {
                            // If the panel is already showing, the result is applied at once;
                            // otherwise it waits for the start animation's completion callback.
                            setPKResult(this)
                        } else {
                            playStartAnimation(pkStatus) {
                                setPKResult(this)
                            }
                        }
                        // Scores and contribution avatars are applied immediately, even while the
                        // start animation is still running.
                        liveStudioPKView.updateScore(yourScore, otherSideScore)
                        liveStudioPKView.updatePunishScore(
                            punishCurrentScore,
                            punishCurrentScore
                        )
                        updateContributionUserList(yourRank, otherSideRank)
                        // The follow button is configured only when the opposite anchor's info has
                        // arrived.
                        oppositeUserInfoEntity?.run {
                            configFollowOppositeAnchorView(this)
                        }
                        configOppositeAnchorMaskLogic()
                    } ?: run {
                        hidePKViewWhenErrorOrPKFinish()
                    }
                },
                onNext = {
                    Logger.i(
                        "Chosen",
                        "获取对方主播信息成功。。。。"
                    )
                    oppositeUserInfoEntity = it
                })
    }

    /**
     * Applies the final result only when the entity status is "5", the same status onPKResult
     * sets; a null pkResult becomes 0.
     */
    private fun setPKResult(it: PKEntity) {
        if ("5" == it.pkStatus) {
            liveStudioPKView.setPKResult(
                it.pkResult ?: 0,
                it.yourWinNum,
                it.otherSideWinNum,
                it.punishMaxScore,
                it.punishCurrentScore,
                it.punishCurrentScore
            )
        }
    }

    /**
     * Called back by the view; each call advances the correctionTime countdown by one step.
     */
    override fun onCorrectionTime() {
        correctionTime()
    }

    /**
     * 强制刷新界面
     *
     */
    override fun onForceRefreshPKStatus() {
        // Re-fetches with the vid from the last refreshPKStatus call, which is null if no call has
        // been made yet.
        refreshPKStatus(mVid)
    }

    /**
     * 强制结束PK
     *
     */
    override fun onForceEndPK() {
        // Goes through the parser's onPKEnd, so a forced end and a pushed end run the same
        // teardown.
        mPKMessageParser?.onPKEnd()
    }

    /**
     * PK消息解析类
     *
     */
    private inner class PKMessageParser : AbsPKMessageParser() {
        /**
         * Sets status "4" and shows the mask at once. refreshPKStatus then loads the full PK for
         * yourVid and overwrites the view fields, and any open PK dialogs are closed.
         */
        override fun onPKStart(pkInfoEntity: PkInfoEntity?) {
            Logger.i(TAG, "[PK] 开始 onPKStart($pkInfoEntity)")
            liveStudioPKView.updatePKStatus("4")
            AnchorInfoUtils.setPkId(pkInfoEntity?.pkId ?: 0)
            hideOppositeAnchorViewIfPKing()
            refreshPKStatus(pkInfoEntity?.yourVid)
            pKDialogManager?.closeAllPKDialog()
        }

        override fun onPKScoreChanged(pkScoreEntity: PkScoreEntity?) {
            Logger.e(TAG, "[PK] 分数变化 onPKScoreChanged($pkScoreEntity)")
            // Missing scores default to 0; ranks go through updateContributionUserList, which
            // turns null lists into empty ones.
            liveStudioPKView.updateScore(
                pkScoreEntity?.fromScore ?: 0,
                pkScoreEntity?.toScore ?: 0
            )
            updateContributionUserList(pkScoreEntity?.fromRank, pkScoreEntity?.toRank)
        }

        override fun onPKResult(pkResultEntity: PkResultEntity?) {
            // Sets status "5" together with the result values, each defaulting to 0 when the
            // message or field is null.
            liveStudioPKView.updatePKStatus("5")
            Logger.e(TAG, "[PK] pk结果 onPKResult($pkResultEntity)")
            liveStudioPKView.setPKResult(
                pkResultEntity?.pkResult ?: 0,
                pkResultEntity?.yourWinNum ?: 0,
                pkResultEntity?.otherSideWinNum ?: 0,
                pkResultEntity?.punishMaxScore ?: 0,
                pkResultEntity?.punishCurrentScore ?: 0,
                pkResultEntity?.punishCurrentScore ?: 0
            )
        }

        /**
         * Only logged; the view is not changed.
         */
        override fun onPKCancelPunish(pkCancelPunishEntity: PkCancelPunishEntity?) {
            Logger.e(TAG, "[PK] pk结果 onPKCancelPunish($pkCancelPunishEntity)")
        }

        override fun onPKModeChanged(pkToggleMode: PkToggleMode?) {
            Logger.e(TAG, "[PK] pk模式变化 onPKModeChanged($pkToggleMode)")
            // Only modes 0 and 1 switch the view; null or any other value is ignored.
            when (pkToggleMode?.mode) {
                0 -> {
                    liveStudioPKView.switchPKMode(0)
                }
                1 -> {
                    liveStudioPKView.switchPKMode(1)
                }
            }
        }

        override fun onPKPunishScoreChanged(pkPunishScoreEntity: PkPunishScoreEntity?) {
            Logger.e(TAG, "[PK] 惩罚分数变化 onPKPunishScoreChanged($pkPunishScoreEntity)")
            liveStudioPKView.updatePunishScore(
                pkPunishScoreEntity?.punishCurrentScore,
                pkPunishScoreEntity?.punishCurrentScore
            )
        }

        override fun onPKGuessPush(pkGuessPushEntity: PkGuessPushEntity?) {
            Logger.e(TAG, "[PK] 竞猜push onPKGuessPush($pkGuessPushEntity)")
            // Guess totals come from the from and to sides, and each is 0 when absent.
            liveStudioPKView.updateGuessScore(
                pkGuessPushEntity?.from?.totalAmount ?: 0,
                pkGuessPushEntity?.to?.totalAmount ?: 0
            )
        }

        /**
         * Like the guess reward and cancel-punish messages, the guess end is only logged.
         */
        override fun onPKGuessEnd(pkGuessEndEntity: PkGuessEndEntity?) {
            Logger.e(TAG, "[PK] 竞猜结束 onPKGuessEnd($pkGuessEndEntity)")
        }

        override fun onPKGuessReward(pkChipReward: PkChipReward?) {
            Logger.e(TAG, "[PK] pk爆奖 onPKGuessReward($pkChipReward)")
        }

        /**
         * Hides the whole panel before the shared reset, which also clears the pk id and the mask.
         */
        override fun onPKEnd() {
            Logger.e(TAG, "[PK] pk结束 onPKEnd()")
            liveStudioPKView.visibility = View.GONE
            hidePKViewWhenErrorOrPKFinish()
        }
    }

    /**
     * Kotlin runs initializers in textual order, so this is still null during the first init
     * block. That block only registers listeners, and they read the parser later.
     */
    private var mPKMessageParser: PKMessageParser? = null

    /**
     * Creates the parser once the outer instance is fully set up; parse and onForceEndPK use it
     * from then on.
     */
    init {
        mPKMessageParser = PKMessageParser()
    }
}
