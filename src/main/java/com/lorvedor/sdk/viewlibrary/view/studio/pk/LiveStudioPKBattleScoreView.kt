/*
 * Shows a two-sided PK score bar. updateScore writes both score labels, plays a scale animation on
 * each label whose value changed, then animates the seek bar from its current progress toward a
 * position based on the left side's share of the total. Positions use a 0–1000 scale with 200
 * reserved at each end, so computed and animated positions stay within 200..800. Each new update
 * disposes the previous bar animation first, so only one animation writes progress at a time.
 * showPKResult swaps in a victory or defeat background, and onPKFinish restores the default one.
 */
package com.lorvedor.sdk.viewlibrary.view.studio.pk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.annotation.IntRange
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.lorvedor.sdk.viewlibrary.R
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioPkBattleScoreBinding
import com.brivatix.common.util.Logger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class LiveStudioPKBattleScoreView(context: Context, attrs: AttributeSet?)
    : ConstraintLayout(context, attrs) {

    companion object {
        private val TAG = LiveStudioPKBattleScoreView::class.java.simpleName
        private const val SEEK_BAR_MAX = 1000
        /**
         * Width reserved at each end of the 0–1000 scale; computed and animated positions are kept
         * in 200..800.
         */
        private const val SEEK_BAR_SPACE = 200
    }

    private val mViewBinding: ViewLiveStudioPkBattleScoreBinding =
            ViewLiveStudioPkBattleScoreBinding.inflate(LayoutInflater.from(context),this)

    /**
     * Set to 600 in init: the movable span between the two reserved ends, across which the left
     * side's share is scaled.
     */
    private val value: Int
    /**
     * Holds the running bar animation so the next update can cancel it before starting another.
     */
    private var mSeekBarDisposable: Disposable? = null

    /**
     * 左侧分数
     */
    private var mLeftScore: Int = 0

    /**
     * 右侧分数
     */
    private var mRightScore: Int = 0

    init {
        value = SEEK_BAR_MAX - (2 * SEEK_BAR_SPACE)
        mViewBinding.seekBar.thumb.let {

        }
    }

    /**
     * 更新分数
     */
    fun updateScore(leftScore: Int, rightScore: Int) {
        // A cancelled animation never runs its onComplete, so the bar stays where it stopped. The
        // progress read below then starts the new animation from that point.
        stopSmoothScroll()
        smoothUpdateLeftScore(mLeftScore, leftScore)
        smoothUpdateRightScore(mRightScore, rightScore)
        smoothScroll(getCurrentSeekBarPosition(), computePosition(leftScore, rightScore))
    }

    /**
     * PK结束 处理战况详情
     */
    fun showPKResult(pkResult: Int) {
        when (pkResult) {
            1 -> {
                // 1 selects the defeat background and 2 the victory one; any other value leaves
                // the current background unchanged.
                mViewBinding.seekBar.progressDrawable = ResourcesCompat.getDrawable(resources, R.drawable.layer_list_live_studio_pk_battle_defeat_bg, context.theme)
            }
            2 -> {
                mViewBinding.seekBar.progressDrawable = ResourcesCompat.getDrawable(resources, R.drawable.layer_list_live_studio_pk_battle_victory_bg, context.theme)
            }
        }
    }

    /**
     * PK结束
     */
    fun onPKFinish() {
        // Restores the neutral background that showPKResult may have replaced.
        mViewBinding.seekBar.progressDrawable = ResourcesCompat.getDrawable(resources, R.drawable.layer_list_live_studio_pk_battle_bg, context.theme)
    }

    /**
     * 计算进度位置
     */
    private fun computePosition(leftScore: Int, rightScore: Int): Int {
        Logger.i(TAG, "computePosition($leftScore, $rightScore)")
        // Example: left 30 and right 10 give 30/40 = 0.75, then 200 + 600 × 0.75 = 650. Equal
        // scores, including 0 vs 0, are checked first and give 500. A zero left gives 200, and a
        // zero right gives 800.
        return when {
            leftScore == rightScore -> SEEK_BAR_MAX / 2
            leftScore == 0 -> SEEK_BAR_SPACE
            rightScore == 0 -> SEEK_BAR_MAX - SEEK_BAR_SPACE
            else -> {
                val percentage = leftScore.toFloat() / (rightScore + leftScore.toFloat())
                Logger.i(TAG, "computePosition($leftScore, $rightScore)  percentage = $percentage")
                val position: Int = (SEEK_BAR_SPACE + value * percentage).toInt()
                Logger.i(TAG, "computePosition($leftScore, $rightScore)  position = $position")
                position
            }
        }
    }

    /**
     * 获取当前进度
     */
    private fun getCurrentSeekBarPosition() = mViewBinding.seekBar.progress

    /**
     * 左侧文字缩放动画
     */
    private val mLeftScoreScaleAnimation: ScaleAnimation =
        ScaleAnimation(1f, 1.5f, 1f, 1.5f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f)
            .apply {
                // Grows the label to 1.5× over 200 ms, pivoting on its bottom-left corner so it
                // expands rightward and upward.
                repeatMode = Animation.RESTART
                duration = 200L
            }

    /**
     * 右侧文字缩放动画
     */
    private val mRightScoreScaleAnimation: ScaleAnimation =
        ScaleAnimation(1f, 1.5f, 1f, 1.5f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f)
            .apply {
                // Same scale, pivoted on the bottom-right corner so the right label grows leftward
                // and upward.
                repeatMode = Animation.RESTART
                duration = 200L
            }

    /**
     * 平滑更新左侧分数
     */
    private fun smoothUpdateLeftScore(from: Int, to: Int, duration: Int = 500) {
        // Compares against the stored score rather than from, so an unchanged score neither
        // rewrites the label nor replays the animation.
        if (mLeftScore == to) {
            return
        }
        mViewBinding.tvLeft.text = String.format("我方%s", to)
        mViewBinding.tvLeft.startAnimation(mLeftScoreScaleAnimation)
        mLeftScore = to
    }

    /**
     * 平滑更新右侧分数
     */
    private fun smoothUpdateRightScore(from: Int, to: Int, duration: Int = 500) {
        // Same rule as the left side: an unchanged right score is skipped, and mRightScore is
        // updated only after the label and animation.
        if (mRightScore == to) {
            return
        }
        mViewBinding.tvRight.text = String.format("%s对方", to)
        mViewBinding.tvRight.startAnimation(mRightScoreScaleAnimation)
        mRightScore = to
    }

    /**
     * 平滑更新PK进度条
     *
     * @param duration 总耗时(毫秒)
     */
    private fun smoothScroll(
            @IntRange(from = SEEK_BAR_SPACE.toLong(), to = (SEEK_BAR_MAX - SEEK_BAR_SPACE).toLong()) from: Int,
            @IntRange(from = SEEK_BAR_SPACE.toLong(), to = (SEEK_BAR_MAX - SEEK_BAR_SPACE).toLong()) to: Int,
            duration: Int = 500
    ) {
        Logger.i("LiveStudioPKBattleView", "smoothScroll($from, $to, $duration)")
        // 矫正值
        val finalFrom = when {
            from < SEEK_BAR_SPACE -> {
                SEEK_BAR_SPACE
            }
            from > (SEEK_BAR_MAX - SEEK_BAR_SPACE) -> {
                SEEK_BAR_MAX - SEEK_BAR_SPACE
            }
            else -> {
                from
            }
        }
        val finalTo = when {
            to < SEEK_BAR_SPACE -> {
                SEEK_BAR_SPACE
            }
            to > (SEEK_BAR_MAX - SEEK_BAR_SPACE) -> {
                SEEK_BAR_MAX - SEEK_BAR_SPACE
            }
            else -> {
                to
            }
        }
        // 间隔
        val interval = 16.toLong()
        // With the default 500 ms and 16 ms ticks, count is 31 (500/16 = 31.25, truncated), and
        // each tick moves (finalTo − finalFrom)/31.
        val count = (duration.toFloat() / interval).toLong()
        val space = (finalTo - finalFrom).toFloat() / count
        // Ticks 0..count−1 move the bar linearly from finalFrom, so the last tick stops one step
        // short; onComplete then sets finalTo exactly. The timer runs on the io scheduler, and
        // results are delivered on the main thread, where the seek bar is written.
        mSeekBarDisposable = Observable.interval(0L, interval, TimeUnit.MILLISECONDS)
                .take(count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = {
                    it.printStackTrace()
                }, onComplete = {
                    mViewBinding.seekBar.progress = finalTo
                }, onNext = {
                    val progress = (finalFrom + (space * it)).toInt()
                    Logger.i("LiveStudioPKBattleView", "smoothScroll  it = $it  progress = $progress")
                    mViewBinding.seekBar.progress = progress
                })
    }

    /**
     * 停止平滑滚动
     */
    private fun stopSmoothScroll() {
        // Disposes only a subscription that exists and is still active.
        if (null != mSeekBarDisposable && !(mSeekBarDisposable!!.isDisposed)) {
            mSeekBarDisposable?.dispose()
        }
    }
}
