/*
 * Shows scrolling comment items over a full-width layout. Each add call builds a child view, fills
 * it with the given text and images, and measures it. It then places the child at a random height
 * just past this layout's end edge and slides it left with a linear five-second animation. The
 * slide distance is the screen width plus the item's measured width, so items of any length cross
 * fully. When the animation ends or is cancelled, the callback hides and removes the child, so the
 * layout keeps only items still moving.
 */
package com.brivatix.ui.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivatix.common.util.Logger
import com.brivatix.ui.databinding.ViewDanmakuBinding
import kotlin.random.Random

class DanmakuView(context: Context, attrs: AttributeSet?): ConstraintLayout(context, attrs) {

    companion object {

        private val TAG = DanmakuView::class.java.simpleName
    }

    private val mViewBinding = ViewDanmakuBinding.inflate(LayoutInflater.from(context), this)

    /** 屏幕宽度 */
    private val mWidthPixels: Int

    init {

        mWidthPixels = context.resources.displayMetrics.widthPixels
        Logger.i(TAG, "mWidthPixels = $mWidthPixels")

        mViewBinding.btnAdd.setOnClickListener {
        }

        mViewBinding.btnAdd2.setOnClickListener {
        }
    }

    /**
     * 添加一条弹幕
     */
    fun addBarrage(isStealth: Boolean?, name: String?, nickname: String?, avatar: String?, content: String?) {

        var barrageView: BarrageView? = BarrageView(context)
        barrageView?.setBarrageInfo(isStealth, name, nickname, avatar, content)
        barrageView?.layoutParams = createLayoutParams()
        // With UNSPECIFIED specs the child reports its natural size; without this step
        // measuredWidth stays 0 until layout, and the slide distance would be the screen width
        // alone.
        barrageView?.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)) //先测量宽高才有值
        Logger.i(TAG, "measuredWidth = $measuredWidth  ===  ${barrageView?.measuredWidth}  ===  ${barrageView?.width}") //这里会是0
        Logger.i(TAG, "layoutParams = $layoutParams   this.layoutParams = $layoutParams")
        addView(barrageView)

        //计算出平移的距离
        val translation = mWidthPixels + (barrageView?.measuredWidth ?: 0)
        Logger.i(TAG, "translation = $translation")

        //开始启动动画，因为动画结束后将弹幕view释放，由GC回收，所以这里监听了

        start(barrageView, translation) {

            Logger.i(TAG, "动画完成，释放：$barrageView")
            barrageView?.visibility = View.GONE
            removeView(barrageView)
            barrageView = null
            Logger.i(TAG, "动画完成，释放后：$barrageView")
        }
    }

    /**
     * Same flow as addBarrage, differing only in the view type and the fields it is filled with.
     */
    fun addWorldLoudspeaker(name: String?, nickname: String?, avatar: String?, content: String?) {

        var worldLoudspeakerView: WorldLoudspeakerView? = WorldLoudspeakerView(context)
        worldLoudspeakerView?.setWorldLoudspeakerInfo(name, nickname, avatar, content)
        worldLoudspeakerView?.layoutParams = createLayoutParams()
        worldLoudspeakerView?.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        addView(worldLoudspeakerView)

        //计算出平移的距离
        val translation = mWidthPixels + (worldLoudspeakerView?.measuredWidth ?: 0)
        Logger.i(TAG, "translation = $translation   mWidthPixels = $mWidthPixels")

        start(worldLoudspeakerView, translation) {

            Logger.i(TAG, "动画完成，释放：$worldLoudspeakerView")
            worldLoudspeakerView?.visibility = View.GONE
            removeView(worldLoudspeakerView)
            worldLoudspeakerView = null
            Logger.i(TAG, "动画完成，释放后：$worldLoudspeakerView")
        }
    }

    /**
     * 创建弹幕view的布局参数
     */
    private fun createLayoutParams() = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
        startToEnd = id
        topToTop = id
        bottomToBottom = id
        // A value in [0, 1): 0 puts the child at the top and values near 1 put it near the bottom.
        val nextFloat = Random.nextFloat()
        Logger.i(TAG, "nextFloat = $nextFloat")
        verticalBias = nextFloat
    }

    /**
     * The listener runs on both end and cancel, so callers clean up whether or not the animation
     * finishes.
     */
    private fun start(view: View?, translation: Int, listener: (() -> Unit)? = null) {

        val translationX: ObjectAnimator = ObjectAnimator.ofFloat(view, "translationX", 0f, -translation.toFloat()).also {
            it.interpolator = LinearInterpolator()
            it.duration = 5 * 1000L
            it.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {}

                override fun onAnimationEnd(animation: Animator?) {
                    listener?.invoke()
                }

                override fun onAnimationCancel(animation: Animator?) {
                    listener?.invoke()
                }

                override fun onAnimationStart(animation: Animator?) {}

            })
        }
        translationX.start()
    }
}
