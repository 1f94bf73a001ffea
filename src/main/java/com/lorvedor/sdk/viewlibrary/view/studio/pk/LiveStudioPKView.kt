/*
 * Hosts a PK battle by stacking the battle view, the opening animation, a one-way container and a
 * guess panel in one layout. The caller fills the public anchor, id and timestamp fields, then
 * calls playStartAnimation to populate the child views and play the opening. It then calls
 * correctionTime with the server time, which runs a once-per-second countdown through the guess,
 * main and punishment periods. When a period's countdown reaches zero, a delayed main-thread
 * runnable asks IPKViewListener to refresh or force-end the PK. setPKResult cancels the pending
 * refresh, and finishPK stops everything and resets the fields.
 */
package com.lorvedor.sdk.viewlibrary.view.studio.pk

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.sdk.viewlibrary.R
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioPkBinding
import com.lorvedor.sdk.viewlibrary.view.PKOneWayViewContainer
import com.lorvedor.sdk.viewlibrary.view.studio.pk.bean.LiveStudioPKContributionUserEntity
import com.brivatix.commen.util.Logger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

internal val TAG = LiveStudioPKView::class.java.simpleName

class LiveStudioPKView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    val mViewBinding: ViewLiveStudioPkBinding = ViewLiveStudioPkBinding.inflate(LayoutInflater.from(context), this)
    val mOneWayPKViewContainer: PKOneWayViewContainer = mViewBinding.pkOneWayViews
    // Spans the PK view's width and sits below the one-way container: that container brings itself to
    // the front when attached, so a sibling after it would miss the attach and its clicks never run.
    val mGuessView = LiveStudioPKGuessView(context, null).also {
        addView(it, indexOfChild(mOneWayPKViewContainer), LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    var isRevenge = false
    /**
     * Set from the layout attribute at inflation. Passed to the battle view setup, and ANCHOR
     * changes how the guess countdown is shown.
     */
    var action: PKViewAction = PKViewAction.WATCHER
    var isHidePk = false
    var pkMode = 0 // 0: 双开 ; 1: 单开
    var leftVid: String? = null
    var rightVid: String? = null
    var leftAnchorName: String? = null
    var leftAnchorNickname: String? = null
    var leftAnchorAvatar: String? = null
    var rightAnchorName: String? = null
    var rightAnchorNickname: String? = null
    var rightAnchorAvatar: String? = null
    var leftGuessScore: Int = 0
    var rightGuessScore: Int = 0
    var pkId: Int = 0
    /**
     * A value of 2 reveals the one-way container after the opening, and any other value fades in
     * the battle view; finishPK sets it to -1.
     */
    var pkType = 0

    /**
     * Result stored by setPKResult and read on each tick to choose the punishment-period label. It
     * is cleared by any status other than "5" and by finishPK.
     */
    var mPkResult: Int? = null

    // --- 时间戳，单位毫秒 ----------------------------------------------------------
    // PK开始时间
    var pkStartTime: Long = 0
    // 竞猜阶段结束时间
    var pkGuessEndTime: Long = 0
    // 蹭分阶段结束时间
    var pkMainEndTime: Long = 0
    // 延迟刷新pk结果时间
    var pkDelayMainEndTime: Long = 0
    // 惩罚时间
    var pkEndTime: Long = 0
    // 延迟强制结束时间
    var pkDelayEndTime: Long = 0

    private var mIPKViewListener: IPKViewListener? = null

    init {
        initAttribute(context, attrs)
    }

    private fun initAttribute(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LiveStudioPKView)
        // 0, 1 and any unknown value map to WATCHER, ANCHOR and WATCHER; a missing attribute reads
        // as 0.
        action = when (typedArray.getInt(R.styleable.LiveStudioPKView_live_studio_pk_view_action, 0)) {
            0 -> PKViewAction.WATCHER
            1 -> PKViewAction.ANCHOR
            else -> PKViewAction.WATCHER
        }
        Logger.i(TAG, "initAttribute action = $action")

        // The TypedArray must be recycled once read so the framework can reuse it.
        typedArray.recycle()
    }

    fun startRevenge() {
    }

    /**
     * 显示关闭麦克风提示
     */
    fun showCloseMicHintView() {
        mViewBinding.liveStudioPkBattleView.showCloseOppositeMicHintView()
    }

    /**
     * 更新PK状态
     */
    fun updatePKStatus(status: String?) {
        // Only status "5" keeps the stored result; every other status drops it, so the punishment
        // label falls back to its default branch.
        if ("5" != status) {
            mPkResult = null
        }
        mViewBinding.liveStudioPkBattleView.updatePKStatus(status)
    }

    /**
     * 更新PK模式
     */
    fun switchPKMode(pkMode: Int) {
        this.pkMode = pkMode
        if (0 == pkMode) {
            // 双开模式
            mViewBinding.liveStudioPkBattleView.onSwitchDoublePkMode()
        } else {
            // 单开模式
            mViewBinding.liveStudioPkBattleView.onSwitchSinglePkMode()
        }
    }

    fun setSwitchPKModeListener(listener: (pkMode: Int?) -> Unit) {
        mViewBinding.liveStudioPkBattleView.setSwitchPKModeListener(listener)
    }

    /**
     * 设置PK直播间按钮点击事件
     */
    fun setOnEnterRightLiveStudioClickListener(listener: (vid: String?) -> Unit) {
        // rightVid is read when the click happens, not when the listener is set, so it reflects
        // the latest PK fields.
        mViewBinding.liveStudioPkBattleView.setOnEnterRightLiveStudioClickListener { listener(rightVid) }
    }

    fun setOppositeAnchorNickNameClickListener(listener: (String?) -> Unit) {
        mViewBinding.liveStudioPkBattleView.setOppositeAnchorNameClickListener { listener(rightAnchorName) }
    }

    fun getFollowOppositeAnchorView(): AppCompatImageView {
        return mViewBinding.liveStudioPkBattleView.getFollowOppositeAnchorImageView()
    }

    fun setGuessLeftBetsClickListener(listener: (pkId: String?, anchorName: String?) -> Unit) {
        // pkId is an Int, so the string passed is never null, and it becomes "0" after finishPK;
        // both values are read at click time.
        mGuessView.setOnLeftButtonClickListener { listener(pkId.toString(), leftAnchorName) }
    }

    fun setGuessRightBetsClickListener(listener: (pkId: String?, anchorName: String?) -> Unit) {
        mGuessView.setOnRightButtonClickListener { listener(pkId.toString(), rightAnchorName) }
    }

    /**
     * 左边贡献榜点击事件
     */
    fun setLeftContributionListClickListener(listener: (anchorName: String?, pkId: Int?) -> Unit) {
        mViewBinding.liveStudioPkBattleView.setLeftContributionListClickListener {
            listener(leftAnchorName, pkId)
        }
    }

    /**
     * 右边贡献榜点击事件
     */
    fun setRightContributionListClickListener(listener: (anchorName: String?, pkId: Int?) -> Unit) {
        mViewBinding.liveStudioPkBattleView.setRightContributionListClickListener {
            listener(rightAnchorName, pkId)
        }
    }

    /**
     * PK规则说明点击事件
     */
    fun setOnPkRuleClickListener(listener: (() -> Unit)) {
        mViewBinding.liveStudioPkBattleView.setOnPkRuleClickListener { listener() }
    }

    /**
     * 左边主播信息点击事件
     */
    fun setOnLeftAnchorInfoClickListener(listener: ((String?) -> Unit)) {
        mViewBinding.liveStudioPkBattleView.setOnLeftAnchorInfoClickListener { listener(leftAnchorName) }
    }

    /**
     * 右边主播信息点击事件
     */
    fun setOnRightAnchorInfoClickListener(listener: ((String?) -> Unit)) {
        mViewBinding.liveStudioPkBattleView.setOnRightAnchorInfoClickListener { listener(rightAnchorName) }
    }

    /**
     * 播放pk 开始 pk 动画
     */
    fun playStartAnimation(pkStatus: String?, completeListener: (() -> Unit)) {
        // Child views are filled from the current fields before the opening plays; the caller's
        // listener runs before the PK views are revealed.
        initPKView()
        mViewBinding.liveStudioPkStartAnimationView.playStartAnimation(
            leftName = leftAnchorName,
            leftNickname = leftAnchorNickname,
            leftAvatar = leftAnchorAvatar,
            rightName = rightAnchorName,
            rightNickname = rightAnchorNickname,
            rightAvatar = rightAnchorAvatar,
            listener = {
                completeListener()
                showStartAnimationAfterView()
            }
        )
    }

    /**
     * 启动pk动画结束后，显示pk涉及到的view
     */
    private fun showStartAnimationAfterView() {
        // pkType 2 reveals the one-way container; any other type fades the battle view in from
        // fully transparent over 300 ms.
        if (pkType == 2) {
            // 单向双屏PK
            mViewBinding.pkOneWayViews.makeOneWayViewContainerVisible()
        } else {
            val pkView = mViewBinding.liveStudioPkBattleView
            pkView.visibility = View.VISIBLE
            pkView.alpha = 0.0f
            pkView.animate().alpha(1.0f).setDuration(300).start()
        }
    }

    fun updateGuessScore(leftGuessScore: Int?, rightGuessScore: Int?) {
        // Null scores are shown as 0.
        mGuessView.updateGuessScore(leftGuessScore ?: 0, rightGuessScore ?: 0)
    }

    /**
     * 设置 PK 结果
     */
    fun setPKResult(
        pkResult: Int,
        leftWinsCount: Int,
        rightWinsCount: Int,
        punishMaxScore: Int,
        leftPunishScore: Int,
        rightPunishScore: Int
    ) {
        // The result has arrived, so the pending force-refresh request is dropped; a force-end
        // that is already scheduled stays queued.
        mForceRefreshPKStatusHandler.removeCallbacks(mForceRefreshPKStatusRunnable)
        mPkResult = pkResult
        mViewBinding.liveStudioPkBattleView.showPKResult(pkResult, leftWinsCount, rightWinsCount, punishMaxScore, leftPunishScore, rightPunishScore)
        mViewBinding.pkOneWayViews.updatePKResultStatus(pkResult)
    }

    /**
     * 同步服务器时间，进行倒计时操作
     */
    fun correctionTime(currentServerTime: Long) {
        // Example: pkMainEndTime 103000 and pkDelayMainEndTime 108000 give a 5000 ms wait before
        // the force-refresh request.
        val pkDelayMainTime = pkDelayMainEndTime - pkMainEndTime // 强制刷新PK结果的延迟
        val pkDelayTime = pkDelayEndTime - pkEndTime // 强制结束PK的延迟

        // The log block only reports values. The local clock is printed for comparison, but the
        // countdown uses the server time alone.
        Logger.i(TAG, "pkdebugtag┏━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
        Logger.i(TAG, "pkdebugtag┃ 服务器时间：$currentServerTime")
        Logger.i(TAG, "pkdebugtag┃ 手机时间：${System.currentTimeMillis()}")
        Logger.i(TAG, "pkdebugtag┃ 时间误差：${System.currentTimeMillis() - currentServerTime}")
        Logger.i(TAG, "pkdebugtag┣━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
        Logger.i(TAG, "pkdebugtag┃ pkStartTime = $pkStartTime")
        Logger.i(TAG, "pkdebugtag┃ pkGuessEndTime = $pkGuessEndTime")
        Logger.i(TAG, "pkdebugtag┃ pkMainEndTime = $pkMainEndTime")
        Logger.i(TAG, "pkdebugtag┃ pkDelayMainEndTime = $pkDelayMainEndTime")
        Logger.i(TAG, "pkdebugtag┃ pkEndTime = $pkEndTime")
        Logger.i(TAG, "pkdebugtag┃ pkDelayEndTime = $pkDelayEndTime")
        Logger.i(TAG, "pkdebugtag┣━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
        Logger.i(TAG, "pkdebugtag┃ 竞猜时间：" + ((pkGuessEndTime - pkStartTime) / 1000) + "秒")
        Logger.i(TAG, "pkdebugtag┃ PK时间：" + ((pkMainEndTime - pkStartTime) / 1000) + "秒")
        Logger.i(TAG, "pkdebugtag┃ 惩罚时间：" + ((pkEndTime - pkMainEndTime) / 1000) + "秒")
        Logger.i(TAG, "pkdebugtag┣━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
        Logger.i(TAG, "pkdebugtag┃ 强制刷新PK结果延迟时间：$pkDelayMainTime")
        Logger.i(TAG, "pkdebugtag┃ 强制结束PK延迟时间：$pkDelayTime")
        Logger.i(TAG, "pkdebugtag┗━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")

        startCountdownTime(currentServerTime, pkGuessEndTime, pkMainEndTime, pkDelayMainTime, pkEndTime, pkDelayTime)
    }

    private var mCountdownTimeDisposable: Disposable? = null

    private fun startCountdownTime(
        currentServerTime: Long,
        pkGuessEndTime: Long,
        pkMainEndTime: Long,
        delayMainEndTime: Long,
        pkEndTime: Long,
        delayEndTime: Long
    ) {
        // Disposes any earlier countdown so that only one interval updates the views at a time.
        stopCountdownTime()

        // Counts only while the server time is in [0, pkEndTime). After finishPK every timestamp
        // is 0, so the range is empty and the else branch runs.
        if (currentServerTime in 0 until pkEndTime) {
            val differentTime = pkEndTime - currentServerTime
            // Whole seconds left, truncated: 5800 ms gives 5 ticks, while anything under 1000 ms
            // gives 0, so take(0) completes without a single update.
            val recordCount = (differentTime / 1000)
            // The first tick is immediate, and each value is one second ahead of the server time
            // passed in. Example: server 100200, pkMainEndTime 103000 and pkEndTime 106000 give
            // realTimes 101200 to 105200. The main text reads PK2s, then PK1s, and that second
            // tick finds 0 and schedules the refresh. The punishment text then counts 3s, 2s, 1s
            // and schedules the force-end on its last tick.
            mCountdownTimeDisposable =
                Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                    .take(recordCount)
                    .subscribeOn(Schedulers.io())
                    .map {
                        Logger.i(TAG, "startCountdownTime = $it")
                        currentServerTime + (it + 1) * 1000
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onError = {},
                        onComplete = {},
                        onNext = { realTime ->
                            Logger.i(TAG, "startCountdownTime  realTime = $realTime")
                            when (realTime) {
                                // 蹭分时间
                                in 0 until pkMainEndTime -> {
                                    // Integer division floors the remaining ms, and the +1 on
                                    // display keeps the text from showing 0 during the last
                                    // second.
                                    val endCountdownTime = (pkMainEndTime - realTime) / 1000
                                    val pkTime = String.format("PK%ss", endCountdownTime + 1)
                                    mViewBinding.liveStudioPkBattleView.updateTime(pkTime)

                                    val oneWayContainer = mViewBinding.pkOneWayViews
                                    oneWayContainer.updatePKTimeText(pkTime)
                                    // Zero means this tick is in the last second before
                                    // pkMainEndTime; the refresh request then waits the configured
                                    // delay on the main looper.
                                    if (0L == endCountdownTime) {
                                        mForceRefreshPKStatusHandler.postDelayed(mForceRefreshPKStatusRunnable, delayMainEndTime)
                                    }
                                }

                                // 惩罚时间
                                in pkMainEndTime until pkEndTime -> {
                                    val endCountdownTime = (pkEndTime - realTime) / 1000
                                    // Result 0 gets its own label; 1, 2, null and any other value
                                    // share the punishment label.
                                    val resultText = when (mPkResult) {
                                        0 -> "平局"
                                        1, 2 -> "惩罚"
                                        else -> "惩罚"
                                    }

                                    val pkTime = String.format("%s%ss", resultText, endCountdownTime + 1)
                                    mViewBinding.liveStudioPkBattleView.updateTime(pkTime)

                                    val oneWayContainer = mViewBinding.pkOneWayViews
                                    oneWayContainer.updatePKTimeText(pkTime)
                                    if (0L == endCountdownTime) {
                                        // Same pattern as the main period: the last-second tick
                                        // schedules the force-end request after the configured
                                        // delay.
                                        mForceEndPKHandler.postDelayed(mForceEndPKRunnable, delayEndTime)
                                    }
                                }
                            }

                            if (realTime < pkGuessEndTime) {
                                val countdownTime = (pkGuessEndTime - realTime) / 1000
                                Logger.i(TAG, "startCountdownTime  竞猜倒计时 = $countdownTime")
                                mGuessView.showViews()
                                mGuessView.updateCountdownTime(countdownTime, action == PKViewAction.ANCHOR)
                            } else {
                                Logger.i(TAG, "startCountdownTime  隐藏竞猜 realTime = $realTime  pkGuessEndTime = $pkGuessEndTime")
                                mGuessView.hideViews()
                            }
                        })
        } else {
            // An out-of-range server time shows a fixed text and asks the listener for a fresh
            // time correction.
            mViewBinding.liveStudioPkBattleView.updateTime("连接中")

            mIPKViewListener?.onCorrectionTime()
        }
    }

    /**
     * 停止倒计时操作
     */
    private fun stopCountdownTime() {
        mCountdownTimeDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the countdown is stopped here; queued force-refresh and force-end runnables are
        // removed only by setPKResult and finishPK.
        stopCountdownTime()
    }

    private fun initPKView() {
        // Passes the current anchor fields and isHidePk into the battle view, then the mode, then
        // the avatars to the one-way container with null sent as an empty string.
        mViewBinding.liveStudioPkBattleView.initView(
            action = action,
            isHidePk,
            leftAnchorNickName = leftAnchorNickname,
            leftAnchorAvatar = leftAnchorAvatar,
            rightAnchorNickName = rightAnchorNickname,
            rightAnchorAvatar = rightAnchorAvatar
        )
        mViewBinding.liveStudioPkBattleView.initPKMode(action, pkMode)

        mViewBinding.pkOneWayViews.updateAnchorLogoUrl(leftAnchorAvatar ?: "", rightAnchorAvatar ?: "")

        updateGuessScore(leftGuessScore, rightGuessScore)
    }

    fun updateScore(leftScore: Int?, rightScore: Int?) {
        // Null scores become 0 for both the battle view and the one-way container;
        // updatePunishScore passes its nulls through unchanged.
        val actualLeftScore = leftScore ?: 0
        val actualRightScore = rightScore ?: 0

        mViewBinding.liveStudioPkBattleView.updateScore(actualLeftScore, actualRightScore)
        mViewBinding.pkOneWayViews.updateContributeScore(actualLeftScore, actualRightScore)
    }

    fun updatePunishScore(leftPunishScore: Int?, rightPunishScore: Int?) {
        mViewBinding.liveStudioPkBattleView.updatePunishScore(leftPunishScore, rightPunishScore)
    }

    fun updateContributionUserList(leftContributionUserList: ArrayList<LiveStudioPKContributionUserEntity>?, rightContributionUserList: ArrayList<LiveStudioPKContributionUserEntity>?) {
        mViewBinding.liveStudioPkBattleView.updateContributionUserList(leftContributionUserList, rightContributionUserList)

        // Only the left list reaches the one-way container, with null turned into an empty list.
        val list = if (leftContributionUserList == null || leftContributionUserList.isEmpty()) {
            emptyList()
        } else {
            leftContributionUserList
        }

        val pkOneWayReal = mViewBinding.pkOneWayViews
        pkOneWayReal.updateContributionUserList(list)
    }

    /**
     * Both handlers post to the main looper, so the listener calls run on the UI thread, as the
     * countdown updates do.
     */
    private val mForceRefreshPKStatusHandler: Handler = Handler(Looper.getMainLooper())
    private val mForceRefreshPKStatusRunnable: Runnable = Runnable {
        mIPKViewListener?.onForceRefreshPKStatus()
    }

    private val mForceEndPKHandler: Handler = Handler(Looper.getMainLooper())
    private val mForceEndPKRunnable: Runnable = Runnable {
        mIPKViewListener?.onForceEndPK()
    }

    fun finishPK() {
        // Stops the countdown and both pending requests first, so no tick or delayed callback runs
        // against the cleared fields. It also clears the opening view's finish listeners.
        stopCountdownTime()
        mForceRefreshPKStatusHandler.removeCallbacks(mForceRefreshPKStatusRunnable)
        mForceEndPKHandler.removeCallbacks(mForceEndPKRunnable)
        mViewBinding.liveStudioPkBattleView.onPKFinish()

        mViewBinding.pkOneWayViews.resetUI()

        mViewBinding.liveStudioPkBattleView.visibility = View.GONE
        mViewBinding.liveStudioPkStartAnimationView.removeAllAnimationFinishListener()

        isHidePk = false

        leftVid = null
        rightVid = null
        pkId = 0
        isRevenge = false
        pkStartTime = 0
        pkGuessEndTime = 0
        pkMainEndTime = 0
        pkDelayMainEndTime = 0
        pkEndTime = 0
        pkDelayEndTime = 0
        leftAnchorNickname = null
        leftAnchorAvatar = null
        rightAnchorNickname = null
        rightAnchorAvatar = null
        mPkResult = null
        pkType = -1
    }

    /**
     * Only one listener is held, and a later call replaces it; until one is set, the timed
     * callbacks and the correction request do nothing.
     */
    fun setIPKViewListener(listener: IPKViewListener) {
        this.mIPKViewListener = listener
    }

    /**
     * onForceRefreshPKStatus and onForceEndPK arrive a configured delay after the main and
     * punishment countdowns reach zero. onCorrectionTime arrives when correctionTime gets a server
     * time outside [0, pkEndTime).
     */
    interface IPKViewListener {
        fun onForceRefreshPKStatus()
        fun onForceEndPK()
        fun onCorrectionTime()
    }
}
