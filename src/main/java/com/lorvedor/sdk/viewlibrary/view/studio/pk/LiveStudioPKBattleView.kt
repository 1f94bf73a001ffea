/*
 * Shows a live-stream PK battle between two anchors in a two-person layout or a one-person layout,
 * both inflated from one binding and kept in step. initView stores the viewer's role and both
 * anchors' names and avatars, then clears any earlier result; updateTime, updateScore,
 * updatePunishScore and updateContributionUserList push live data into both layouts at once.
 * showPKResult draws the draw, win or lose state, updatePunishScore can later stop a loser's
 * crying animation, and onPKFinish clears the result again. Which container group is visible
 * follows mPKMode through onSwitchDoublePkMode and onSwitchSinglePkMode, with the role and
 * isHidePk deciding which controls the two-person layout shows.
 */
package com.lorvedor.sdk.viewlibrary.view.studio.pk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.sdk.viewlibrary.R
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioPkBattleBinding
import com.lorvedor.sdk.viewlibrary.extension.loadImage
import com.lorvedor.sdk.viewlibrary.view.studio.pk.bean.LiveStudioPKContributionUserEntity

/**
 * Custom view that only has an XML constructor, so it is created from a layout; the listener
 * setters just attach handlers, while the state lives in the mode, role and anchor fields below.
 */
class LiveStudioPKBattleView : ConstraintLayout,
    ILiveStudioPKViewSwitchMode {
    companion object {
        private val TAG: String = LiveStudioPKBattleView::class.java.simpleName
    }

    private val mViewBinding: ViewLiveStudioPkBattleBinding
    /**
     * Besides 0, only 1 (single mode) is acted on; initPKMode and the two switch methods write it,
     * and showPKResult reads it to re-apply the current layout after drawing a result.
     */
    private var mPKMode: Int = 0 //默认为双人PK模式
    /**
     * ANCHOR shows the mode switch, WATCHER shows the enter-studio link instead; an anchor is also
     * kept in the two-person layout by onSwitchSinglePkMode.
     */
    private var mPKViewAction = PKViewAction.ANCHOR

    private var mPKResult: Int? = null
    /**
     * When true, the two-person layout hides the opposite-anchor container, the mode switch and
     * the enter-studio link whatever the role.
     */
    private var isHidePk: Boolean = false

    /**
     * Names and avatars are cached so showPKResult can later build the winner text and victory
     * logo without being passed them again.
     */
    private var mLeftAnchorNickName: String? = null
    private var mLeftAnchorAvatar: String? = null
    private var mRightAnchorNickName: String? = null
    private var mRightAnchorAvatar: String? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The layout's views are added under this view, and every method below reaches them only
        // through this binding.
        mViewBinding =
            ViewLiveStudioPkBattleBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * 初始化PK战场
     *
     * @param action PK战场角色
     * @param isHidePk 是否隐藏PK战场
     * @param leftAnchorNickName 左侧主播昵称
     * @param leftAnchorAvatar 左侧主播头像
     * @param rightAnchorNickName 右侧主播昵称
     * @param rightAnchorAvatar 右侧主播头像
     */
    fun initView(
        action: PKViewAction,
        isHidePk: Boolean,
        leftAnchorNickName: String?,
        leftAnchorAvatar: String?,
        rightAnchorNickName: String?,
        rightAnchorAvatar: String?
    ) {
        mPKViewAction = action
        this.isHidePk = isHidePk
        mLeftAnchorNickName = leftAnchorNickName
        mLeftAnchorAvatar = leftAnchorAvatar
        mRightAnchorNickName = rightAnchorNickName
        mRightAnchorAvatar = rightAnchorAvatar

        // Unchecking the switch for an anchor fires the check listener with mode 0 if it was
        // checked and a listener is already set. isHidePk is not applied here; only
        // onSwitchDoublePkMode honours it.
        when (action) {
            PKViewAction.ANCHOR -> {
                mViewBinding.cbPkDoubleModePkModeSwitch.visibility = View.VISIBLE
                mViewBinding.cbPkDoubleModePkModeSwitch.isChecked = false
                mViewBinding.tvPkDoubleModeEnterTaStudio.visibility = View.GONE
            }

            PKViewAction.WATCHER -> {
                mViewBinding.cbPkDoubleModePkModeSwitch.visibility = View.GONE
                mViewBinding.tvPkDoubleModeEnterTaStudio.visibility = View.VISIBLE
            }

            else -> {
            }
        }

        // The single-mode top avatar is the left anchor and the bottom one the right anchor; a
        // null avatar falls back to the R.mipmap.somebody resource.
        mViewBinding.sivPkSingleModeTopAvatar.loadImage(mLeftAnchorAvatar ?: R.mipmap.somebody)
        // Only the right anchor's nickname is put on screen here; the left one is kept for the
        // result text.
        mViewBinding.tvPkDoubleModeRemoteNickname.text = rightAnchorNickName
        mViewBinding.sivPkSingleModeBottomAvatar.loadImage(mRightAnchorAvatar ?: R.mipmap.somebody)

        // Clears any result views left from an earlier battle, so a reused view starts blank.
        initPkResultViews()
    }

    /**
     * Checked maps to 1 (single mode) and unchecked to 0 (double mode). The handler only reports
     * the mode: the layout changes only when a switch method is called, and a new call replaces
     * the earlier listener.
     */
    fun setSwitchPKModeListener(listener: (mode: Int) -> Unit) {
        mViewBinding.cbPkDoubleModePkModeSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                //单人pk模式
                listener.invoke(1)
            } else {
                //双人pk模式
                listener.invoke(0)
            }
        }
    }

    /**
     * Each call posts its own hide after 3000 ms, so calls at 0 ms and 2000 ms both end at 3000
     * ms, only one second after the second show.
     */
    fun showCloseOppositeMicHintView() {
        mViewBinding.viewCloseOppositeMicHint.visibility = View.VISIBLE
        mViewBinding.viewCloseOppositeMicHint.postDelayed({
            mViewBinding.viewCloseOppositeMicHint.visibility = View.GONE
        }, 3000)
    }

    fun setOnEnterRightLiveStudioClickListener(listener: () -> Unit) {
        mViewBinding.tvPkDoubleModeEnterTaStudio.setOnClickListener {
            listener.invoke()
        }
    }

    fun setOppositeAnchorNameClickListener(listener: () -> Unit) {
        mViewBinding.tvPkDoubleModeRemoteNickname.setOnClickListener { listener.invoke() }
    }

    /**
     * The follow icon is handed out so the caller manages its image and clicks itself.
     */
    fun getFollowOppositeAnchorImageView(): AppCompatImageView {
        return mViewBinding.ivFollow
    }

    /**
     * 左侧贡献值列表点击事件
     *
     * @param listener 点击事件回调
     */
    fun setLeftContributionListClickListener(listener: () -> Unit) {
        // The two-person contribution strip and the single-mode top score open the same left list,
        // so one listener serves both layouts.
        mViewBinding.liveStudioPkContributionLeftView.setOnClickListener { listener.invoke() }
        mViewBinding.tvPkSingleModeTopScore.setOnClickListener { listener.invoke() }
    }

    /**
     * 右侧贡献值列表点击事件
     *
     * @param listener 点击事件回调
     */
    fun setRightContributionListClickListener(listener: () -> Unit) {
        // Mirrors the left side: the right contribution strip and the single-mode bottom score
        // share one listener.
        mViewBinding.liveStudioPkContributionRightView.setOnClickListener { listener.invoke() }
        mViewBinding.tvPkSingleModeBottomScore.setOnClickListener { listener.invoke() }
    }

    /**
     * 规则点击事件
     *
     * @param listener 点击事件回调
     */
    fun setOnPkRuleClickListener(listener: () -> Unit) {
        // In the two-person layout the countdown text doubles as the rule entry; the single layout
        // has its own rule view.
        mViewBinding.tvPkDoubleModeCountdownTime.setOnClickListener { listener.invoke() }
        mViewBinding.tvPkSingleModeRule.setOnClickListener { listener.invoke() }
    }

    /**
     * Top avatar is the left anchor, matching what initView loads into it.
     */
    fun setOnLeftAnchorInfoClickListener(listener: () -> Unit) {
        mViewBinding.sivPkSingleModeTopAvatar.setOnClickListener { listener.invoke() }
    }

    fun setOnRightAnchorInfoClickListener(listener: () -> Unit) {
        mViewBinding.sivPkSingleModeBottomAvatar.setOnClickListener { listener.invoke() }
    }

    /**
     * 更新PK时间
     *
     * @param time PK时间字符串
     */
    fun updateTime(time: String) {
        // Both layouts get the time so switching mode never shows a stale countdown.
        mViewBinding.tvPkDoubleModeCountdownTime.text = time
        mViewBinding.tvPkSingleModeCountdownTime.text = time
    }

    /**
     * 更新PK分数
     *
     * @param leftScore 左侧分数
     * @param rightScore 右侧分数
     */
    fun updateScore(leftScore: Int?, rightScore: Int?) {
        // A null score counts as 0 in the bar and in both texts: updateScore(null, 35) shows 0
        // against 35 and the texts "0" and "35".
        mViewBinding.liveStudioPkBattleScoreView.updateScore(leftScore ?: 0, rightScore ?: 0)

        mViewBinding.tvPkSingleModeTopScore.text = (leftScore ?: 0).toString()
        mViewBinding.tvPkSingleModeBottomScore.text = (rightScore ?: 0).toString()
    }

    /**
     * 更新惩罚值
     *
     * @param leftPunishScore 左侧惩罚值
     * @param rightPunishScore 右侧惩罚值
     */
    fun updatePunishScore(leftPunishScore: Int?, rightPunishScore: Int?) {
        //更新左侧惩罚值信息，如果超出最大值就关闭动画
        mViewBinding.progressBarPkResultDoubleModePunishLeft.progress = leftPunishScore ?: 0
        mViewBinding.tvPkResultDoubleModePunishLeftBottomScore.text =
            (leftPunishScore ?: 0).toString()
        // ProgressBar clamps progress to its max, which showPKResult sets to punishMaxScore; with
        // max 100, a score of 120 becomes progress 100, meets the test, and the endlessly
        // repeating cry animation is stopped and hidden.
        if ((mViewBinding.progressBarPkResultDoubleModePunishLeft.progress >= mViewBinding.progressBarPkResultDoubleModePunishLeft.max)) {
            mViewBinding.ivPkResultDoubleModeLeftLose.clearAnimation()
            mViewBinding.ivPkResultDoubleModeLeftLose.visibility = View.GONE
        }

        //更新右侧惩罚值信息，如果超出最大值就关闭动画
        mViewBinding.progressBarPkResultDoubleModePunishRight.progress = rightPunishScore ?: 0
        mViewBinding.tvPkResultDoubleModePunishRightBottomScore.text =
            (rightPunishScore ?: 0).toString()
        if ((mViewBinding.progressBarPkResultDoubleModePunishRight.progress >= mViewBinding.progressBarPkResultDoubleModePunishRight.max)) {
            mViewBinding.ivPkResultDoubleModeRightLose.clearAnimation()
            mViewBinding.ivPkResultDoubleModeRightLose.visibility = View.GONE
        }
    }

    /**
     * 更新PK战场中左侧和右侧主播的贡献值列表
     *
     * @param leftContributionUserList 左侧主播的贡献值列表
     * @param rightContributionUserList 右侧主播的贡献值列表
     */
    fun updateContributionUserList(
        leftContributionUserList: ArrayList<LiveStudioPKContributionUserEntity>?,
        rightContributionUserList: ArrayList<LiveStudioPKContributionUserEntity>?
    ) {
        // Each side's list is passed straight to its own contribution view, nulls included.
        mViewBinding.liveStudioPkContributionLeftView.updateContributionUserList(
            leftContributionUserList
        )

        mViewBinding.liveStudioPkContributionRightView.updateContributionUserList(
            rightContributionUserList
        )
    }

    /**
     * 显示PK战场结果
     *  @param pkResult PK结果，0代表平手，1代表右侧获胜，2代表左侧获胜
     * @param leftWinsCount 左侧连胜场数
     * @param rightWinsCount 右侧连胜场数
     * @param punishMaxScore 惩罚值的最大值
     * @param leftPunishScore 左侧惩罚值当前值
     * @param rightPunishScore 右侧惩罚值当前值
     */
    fun showPKResult(
        pkResult: Int,
        leftWinsCount: Int,
        rightWinsCount: Int,
        punishMaxScore: Int,
        leftPunishScore: Int,
        rightPunishScore: Int
    ) {
        // Kept until onPKFinish resets it to null.
        mPKResult = pkResult
        // The score bar gets the same result code so it can draw its own end state.
        mViewBinding.liveStudioPkBattleScoreView.showPKResult(pkResult)
        // Codes follow the doc above: 0 draw, 1 right wins, 2 left wins; any other code changes no
        // result view but still re-applies the mode. Nothing is cleared here, so views from a
        // previous result stay unless initView or onPKFinish ran first.
        when (pkResult) {
            // A draw shows only the centre tip, its bottom image and the single-mode draw badge;
            // no punish bar, streak or crying animation.
            0 -> {
                mViewBinding.tvPkResultDoubleModeCenterTip.text = "本场平局,主播继续加油哦"
                mViewBinding.tvPkResultDoubleModeCenterTip.visibility = View.VISIBLE
                mViewBinding.ivPkResultDoubleModeCenterBottom.visibility = View.VISIBLE

                mViewBinding.ivPkSingleModeTopBg.setBackgroundResource(R.mipmap.ic_live_studio_pk_view_single_mode_top_bg)
                mViewBinding.ivPkSingleModeBottomBg.setBackgroundResource(R.mipmap.ic_live_studio_pk_view_single_mode_bottom_bg)
                mViewBinding.ivPkSingleModeResultDraw.visibility = View.VISIBLE
            }

            // Right side wins, so the left side is punished: its punish bar shows punishMaxScore
            // as the top label, and its progress comes later from updatePunishScore.
            1 -> {
                //统一处理双人和单人PK模式中胜利和失败时的显示信息
                mViewBinding.tvPkResultDoubleModeCenterTip.text =
                    mViewBinding.tvPkResultDoubleModeCenterTip.context.getString(
                        R.string.pk_result_win,
                        mRightAnchorNickName
                    )
                mViewBinding.tvPkResultDoubleModeCenterTip.visibility = View.VISIBLE
                mViewBinding.viewPkAnchorVictoryHintView.visibility = View.VISIBLE
                mViewBinding.viewPkAnchorVictoryHintView.loadAnchorLogoUrl(mRightAnchorAvatar ?: "")

                //启动二哈哭的动画
                if (leftPunishScore < punishMaxScore) {
                    startCryAnimation(mViewBinding.ivPkResultDoubleModeLeftLose)
                    mViewBinding.ivPkResultDoubleModeLeftLose.visibility = View.VISIBLE
                }

                mViewBinding.ivPkResultDoubleModeLeftBottom.visibility = View.VISIBLE
                mViewBinding.ivPkResultDoubleModeLeftBottom.setImageResource(R.mipmap.ic_live_studio_pk_view_result_lose)

                mViewBinding.clPkResultDoubleModePunishLeft.visibility = View.VISIBLE
                mViewBinding.progressBarPkResultDoubleModePunishLeft.max = punishMaxScore
                mViewBinding.tvPkResultDoubleModePunishLeftTopScore.text =
                    punishMaxScore.toString()

                // A streak shows only above one win: rightWinsCount 3 gives "3连胜", while 1 leaves
                // the label hidden.
                if (1 < rightWinsCount) {
                    mViewBinding.tvPkResultDoubleModeWinsCountRight.text =
                        String.format("%s连胜", rightWinsCount)
                    mViewBinding.tvPkResultDoubleModeWinsCountRight.visibility = View.VISIBLE
                }

                mViewBinding.ivPkResultDoubleModeRightBottom.visibility = View.VISIBLE
                mViewBinding.ivPkResultDoubleModeRightBottom.setImageResource(R.mipmap.ic_live_studio_pk_view_result_win)

                // In the single layout the top (left) half gets the fail background and lose
                // badge, the bottom (right) half the normal background and win badge.
                mViewBinding.ivPkSingleModeTopBg.setBackgroundResource(R.mipmap.ic_live_studio_pk_view_single_mode_top_fail_bg)
                mViewBinding.ivPkSingleModeResultTop.visibility = View.VISIBLE
                mViewBinding.ivPkSingleModeResultTop.setImageResource(R.mipmap.ic_live_studio_pk_view_single_mode_result_lose)
                mViewBinding.ivPkSingleModeBottomBg.setBackgroundResource(R.mipmap.ic_live_studio_pk_view_single_mode_bottom_bg)
                mViewBinding.ivPkSingleModeResultBottom.visibility = View.VISIBLE
                mViewBinding.ivPkSingleModeResultBottom.setImageResource(R.mipmap.ic_live_studio_pk_view_single_mode_result_win)
            }

            // Mirror of case 1 with sides swapped: the left anchor wins, and the right anchor gets
            // the punish bar and any crying animation.
            2 -> {
                mViewBinding.tvPkResultDoubleModeCenterTip.text =
                    mViewBinding.tvPkResultDoubleModeCenterTip.context.getString(
                        R.string.pk_result_win,
                        mLeftAnchorNickName
                    )
                mViewBinding.tvPkResultDoubleModeCenterTip.visibility = View.VISIBLE
                mViewBinding.viewPkAnchorVictoryHintView.visibility = View.VISIBLE
                mViewBinding.viewPkAnchorVictoryHintView.loadAnchorLogoUrl(mLeftAnchorAvatar ?: "")

                if (1 < leftWinsCount) {
                    mViewBinding.tvPkResultDoubleModeWinsCountLeft.text =
                        String.format("%s连胜", leftWinsCount)
                    mViewBinding.tvPkResultDoubleModeWinsCountLeft.visibility = View.VISIBLE
                }

                mViewBinding.ivPkResultDoubleModeLeftBottom.visibility = View.VISIBLE
                mViewBinding.ivPkResultDoubleModeLeftBottom.setImageResource(R.mipmap.ic_live_studio_pk_view_result_win)

                //启动二哈哭的动画
                if (rightPunishScore < punishMaxScore) {
                    startCryAnimation(mViewBinding.ivPkResultDoubleModeRightLose)
                    mViewBinding.ivPkResultDoubleModeRightLose.visibility = View.VISIBLE
                }

                mViewBinding.ivPkResultDoubleModeRightBottom.visibility = View.VISIBLE
                mViewBinding.ivPkResultDoubleModeRightBottom.setImageResource(R.mipmap.ic_live_studio_pk_view_result_lose)

                mViewBinding.clPkResultDoubleModePunishRight.visibility = View.VISIBLE
                mViewBinding.progressBarPkResultDoubleModePunishRight.max = punishMaxScore
                mViewBinding.tvPkResultDoubleModePunishRightTopScore.text =
                    punishMaxScore.toString()

                mViewBinding.ivPkSingleModeTopBg.setBackgroundResource(R.mipmap.ic_live_studio_pk_view_single_mode_top_bg)
                mViewBinding.ivPkSingleModeResultTop.visibility = View.VISIBLE
                mViewBinding.ivPkSingleModeResultTop.setImageResource(R.mipmap.ic_live_studio_pk_view_single_mode_result_win)
                mViewBinding.ivPkSingleModeBottomBg.setBackgroundResource(R.mipmap.ic_live_studio_pk_view_single_mode_bottom_fail_bg)
                mViewBinding.ivPkSingleModeResultBottom.visibility = View.VISIBLE
                mViewBinding.ivPkSingleModeResultBottom.setImageResource(R.mipmap.ic_live_studio_pk_view_single_mode_result_lose)
            }

            else -> {}
        }

        // Re-applying the mode puts the result into the visible container group and refreshes the
        // switch and link; an anchor in mode 1 is sent back to the two-person layout.
        when (mPKMode) {
            0 -> onSwitchDoublePkMode()

            1 -> onSwitchSinglePkMode()
        }
    }

    /**
     * Stores role and mode first so the switch methods read the new values; a mode other than 0 or
     * 1 is stored but changes no views.
     */
    override fun initPKMode(pkViewAction: PKViewAction, pkMode: Int) {
        mPKViewAction = pkViewAction
        mPKMode = pkMode

        when (pkMode) {
            0 -> onSwitchDoublePkMode()
            1 -> onSwitchSinglePkMode()
        }
    }

    /**
     * The mode is set to 1 first, but for an anchor onSwitchDoublePkMode runs and resets it to 0,
     * so an anchor always ends in the two-person layout.
     */
    override fun onSwitchSinglePkMode() {
        mPKMode = 1

        //判断当前角色，如果不是主播的话，就直接切换成单人PK模式
        if (mPKViewAction != PKViewAction.ANCHOR) {
            mViewBinding.clDoubleModeViews.visibility = View.GONE
            mViewBinding.clSingleModeViews.visibility = View.VISIBLE
        } else {
            //切换到双人PK模式
            onSwitchDoublePkMode()
        }
    }

    /**
     * isHidePk wins over the role: when it is set, neither the switch nor the enter-studio link
     * shows, even for an anchor.
     */
    override fun onSwitchDoublePkMode() {
        mPKMode = 0
        mViewBinding.clDoubleModeViews.visibility = View.VISIBLE
        mViewBinding.clSingleModeViews.visibility = View.GONE

        if (isHidePk) {
            mViewBinding.layoutOppositeAnchorContainer.visibility = View.GONE
            mViewBinding.cbPkDoubleModePkModeSwitch.visibility = View.GONE
            mViewBinding.tvPkDoubleModeEnterTaStudio.visibility = View.GONE
        } else {
            mViewBinding.layoutOppositeAnchorContainer.visibility = View.VISIBLE
            when (mPKViewAction) {
                PKViewAction.ANCHOR -> {
                    mViewBinding.cbPkDoubleModePkModeSwitch.visibility = View.VISIBLE
                    mViewBinding.tvPkDoubleModeEnterTaStudio.visibility = View.GONE
                }

                PKViewAction.WATCHER -> {
                    mViewBinding.cbPkDoubleModePkModeSwitch.visibility = View.GONE
                    mViewBinding.tvPkDoubleModeEnterTaStudio.visibility = View.VISIBLE
                }

                else -> {
                }
            }
        }
    }

    /**
     * Ends the battle display by dropping the stored result and hiding every result view in both
     * layouts.
     */
    override fun onPKFinish() {
        mPKResult = null
        initPkResultViews()
    }

    /**
     * 初始化PK结束后的显示试图
     */
    private fun initPkResultViews() {
        // The cry animation repeats forever, so it is cleared before hiding; hiding alone would
        // leave it attached to the view.
        mViewBinding.ivPkResultDoubleModeLeftLose.clearAnimation()
        mViewBinding.ivPkResultDoubleModeLeftLose.visibility = View.GONE
        mViewBinding.tvPkResultDoubleModeWinsCountLeft.visibility = View.GONE
        mViewBinding.ivPkResultDoubleModeLeftBottom.visibility = View.GONE
        mViewBinding.tvPkResultDoubleModeCenterTip.visibility = View.GONE
        mViewBinding.ivPkResultDoubleModeCenterBottom.visibility = View.GONE
        mViewBinding.viewPkAnchorVictoryHintView.visibility = View.GONE
        mViewBinding.ivPkResultDoubleModeRightLose.clearAnimation()
        mViewBinding.ivPkResultDoubleModeRightLose.visibility = View.GONE
        mViewBinding.tvPkResultDoubleModeWinsCountRight.visibility = View.GONE
        mViewBinding.ivPkResultDoubleModeRightBottom.visibility = View.GONE
        mViewBinding.clPkResultDoubleModePunishLeft.visibility = View.GONE
        mViewBinding.clPkResultDoubleModePunishRight.visibility = View.GONE

        // Case 1 or 2 may have swapped in fail backgrounds, so both single-mode halves get their
        // normal backgrounds back.
        mViewBinding.ivPkSingleModeTopBg.setBackgroundResource(R.mipmap.ic_live_studio_pk_view_single_mode_top_bg)
        mViewBinding.ivPkSingleModeBottomBg.setBackgroundResource(R.mipmap.ic_live_studio_pk_view_single_mode_bottom_bg)
        mViewBinding.ivPkSingleModeResultDraw.visibility = View.GONE
        mViewBinding.ivPkSingleModeResultTop.visibility = View.GONE
        mViewBinding.ivPkSingleModeResultBottom.visibility = View.GONE

        // The score bar resets its own end state, matching the showPKResult call it received.
        mViewBinding.liveStudioPkBattleScoreView.onPKFinish()
    }

    /**
     * 开胜利主播胜利后，败场主播触发二哈哭的动画
     *
     * @param view 附着的View
     */
    private fun startCryAnimation(view: View?) {
        // Relative to the view itself, the pivot sits at the horizontal centre (0.5) of the bottom
        // edge (1.0). The view swings between -20° and +20°, a 40° sweep.
        val animation = RotateAnimation(-20f, +20f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f)
        // Each call builds a new animation, so starting it again on the same view replaces the one
        // already running; a null view does nothing.
        animation.duration = 500
        animation.repeatMode = Animation.REVERSE
        // With REVERSE and 500 ms, one full back-and-forth takes 1000 ms and it never ends on its
        // own, so it must be stopped with clearAnimation.
        animation.repeatCount = Animation.INFINITE

        view?.startAnimation(animation)
    }

    fun updatePKStatus(status: String?) {

    }
}
