/*
 * Shows a draggable one-way PK panel with countdown text, two anchor avatars, two support scores,
 * four contributor head images and result badges. Callers push data through the update methods,
 * attach click listeners through the bind methods, and show the panel with
 * makeOneWayViewContainerVisible. resetUI returns every part to its default and hides the panel. A
 * result update sets the small badges and plays a big badge animation on one image view. The
 * current animation set is kept in animationSet so that a new result, or detaching from the
 * window, can cancel it.
 */
package com.lorvedor.sdk.viewlibrary.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.sdk.viewlibrary.R
import com.lorvedor.sdk.viewlibrary.databinding.LayoutOneWayPkViewContainerBinding
import com.lorvedor.sdk.viewlibrary.drag.DraggableView
import com.lorvedor.sdk.viewlibrary.extension.loadCircleImage
import com.lorvedor.sdk.viewlibrary.extension.loadImage
import com.lorvedor.sdk.viewlibrary.extension.setVisibilityByExtensionFunction
import com.lorvedor.sdk.viewlibrary.util.SPUtils
import com.lorvedor.sdk.viewlibrary.view.studio.pk.bean.LiveStudioPKContributionUserEntity

/**
 * 单向PK容器
 */
class PKOneWayViewContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    /**
     * Holds the most recent big-result animation set, or null before any result. It is replaced on
     * each result update and checked for cancellation before replacement and on detach.
     */
    private var animationSet: AnimationSet? = null

    /**
     * Inflates the layout with this view as parent. In the same initializer it wraps
     * layoutPkInfoContainer in a DraggableView built in NON_STICKY mode.
     */
    private val mViewBinding =
        LayoutOneWayPkViewContainerBinding.inflate(LayoutInflater.from(getContext()), this).apply {
            DraggableView.Builder(layoutPkInfoContainer)
                .setStickyMode(DraggableView.Mode.NON_STICKY)
                .build()
        }

    /**
     * Head image views in slot order for the contributor list; index 0 of the list passed to
     * updateContributionUserList lands in slot 0 here.
     */
    private val mHeadImageViewArray: List<ImageView>

    init {
        // Slot order runs opposite to the view names: slot 0 is ivOurWatcherHeadImg4 and slot 3 is
        // ivOurWatcherHeadImg1, so the first contributor shows in the view named 4.
        val headImgArray = mutableListOf<ImageView>()
        headImgArray.add(mViewBinding.ivOurWatcherHeadImg4)
        headImgArray.add(mViewBinding.ivOurWatcherHeadImg3)
        headImgArray.add(mViewBinding.ivOurWatcherHeadImg2)
        headImgArray.add(mViewBinding.ivOurWatcherHeadImg1)
        mHeadImageViewArray = headImgArray
    }


    /**
     * Restores defaults: empty countdown, default icons in every head slot, placeholder avatars
     * for both anchors, zero scores and all four result badges invisible.
     */
    fun resetUI() {
        updatePKTimeText("")
        updateContributionUserList(emptyList())
        updateAnchorLogoUrl(R.mipmap.somebody, R.mipmap.somebody)
        updateContributeScore(0, 0)
        mViewBinding.ivPkResultStatusTieHintView.setVisibilityByExtensionFunction(View.INVISIBLE)
        mViewBinding.ivPkResultStatusOurHintView.setVisibilityByExtensionFunction(View.INVISIBLE)
        mViewBinding.ivPkResultStatusOppositeHintView.setVisibilityByExtensionFunction(View.INVISIBLE)
        mViewBinding.ivPkResultStatusHintView.setVisibilityByExtensionFunction(View.INVISIBLE)
        mViewBinding.tvOurSupportCore.text = "0"
        mViewBinding.tvOppositeSupportCore.text = "0"
        // The container itself ends up GONE, so makeOneWayViewContainerVisible must be called to
        // show it again.
        setVisibilityByExtensionFunction(View.GONE)
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Moves this view to the top of its parent's child order on each attach, so it draws over
        // its siblings.
        bringToFront()
    }

    /**
     * PK倒计时文本
     */
    fun updatePKTimeText(timeText: String) {
        mViewBinding.tvPkTime.text = timeText
    }

    /**
     * 绑定PK规则点击监听器
     * @param onClickListener PK规则点击监听器
     */
    fun bindPKRuleClickListener(onClickListener: OnClickListener) {
        // The countdown text also serves as the rule entry: tapping it forwards the tapped view to
        // the given listener.
        mViewBinding.tvPkTime.setOnClickListener {
            onClickListener.onClick(it)
        }
    }

    /**
     * 绑定对方主播头像点击监听器
     * @param onClickListener 对方主播头像点击监听器
     */
    fun bindOppositeAnchorAvatarClickListener(onClickListener: OnClickListener) {
        mViewBinding.ivOppositeAnchorLogo.setOnClickListener {
            onClickListener.onClick(it)
        }
    }

    /**
     * 让单向PK容器可显示
     */
    fun makeOneWayViewContainerVisible() {
        visibility = VISIBLE
        // 首次显示时拖动引导文本延迟隐藏，否则直接隐藏
        val oldValue = false
        val newValue = true
        // When the SPUtils call with false and true returns true, the drag guide hint is hidden
        // after a delay; on any other result it is hidden at once.
        if (SPUtils.compareAndSwapBoolean(SPUtils.KEY_HAS_SHOW_DRAG_ONE_WAY_PK_VIEW_CONTAINER, oldValue, newValue)) {
            // 10 × 300 gives a delay of 3000 ms.
            val delay = (10 * 300).toLong()
            mViewBinding.tvScrollGuideHintView.setVisibilityByExtensionFunction(View.GONE, delay)
        } else {
            mViewBinding.tvScrollGuideHintView.setVisibilityByExtensionFunction(View.GONE)
        }
    }

    /**
     * 更新礼物贡献列表用户数据
     * @param resourceList 礼物贡献列表用户数据资源列表
     */
    fun updateContributionUserList(resourceList: List<LiveStudioPKContributionUserEntity>) {
        // All four slots are filled each time, using the entry at the same index if present and
        // the default icon otherwise. An empty list shows ic_pk_our_icon1 in every slot, and
        // entries past index 3 are ignored.
        for ((index, headImageView) in mHeadImageViewArray.withIndex()) {
            resourceList.getOrNull(index)?.let { resource ->
                // 贡献用户是否为神秘人，如果是则显示神秘人的头像图片，否则加载用户头像
                if (resource.isStealth) {
                    // Stealth contributors always get the mystery image, whatever their avatar
                    // field holds.
                    headImageView.loadImage(R.mipmap.ic_mystery_man)
                } else {
                    headImageView.loadImage(
                        resource.avatar!!,
                        R.mipmap.somebody,
                        R.mipmap.somebody
                    )
                }
            } ?: headImageView.loadImage(R.mipmap.ic_pk_our_icon1)
        }
    }

    /**
     * 绑定给对方的支持容器点击监听器
     * @param onClickListener 支持容器点击监听器
     */
    fun bindSupporterContainerClickListener(onClickListener: OnClickListener) {
        // Unlike the other bind methods, the listener is set directly rather than wrapped in a
        // lambda.
        mViewBinding.layoutOurSupportHeadImgContainer.setOnClickListener(onClickListener)
    }

    /**
     * 更新主播头像URL
     * @param ourAnchorLogoUrl 我方主播头像URL
     * @param oppositeAnchorLogoUrl 对方主播头像URL
     */
    fun updateAnchorLogoUrl(ourAnchorLogoUrl: Any, oppositeAnchorLogoUrl: Any) {
        // Parameters are typed Any so that both loadable URLs and drawable resource ids can be
        // passed, as resetUI does with R.mipmap.somebody. The same resource is given for both
        // remaining arguments.
        mViewBinding.ivOurAnchorLogo.loadCircleImage(
            ourAnchorLogoUrl,
            R.mipmap.somebody,
            R.mipmap.somebody
        )
        mViewBinding.ivOppositeAnchorLogo.loadCircleImage(
            oppositeAnchorLogoUrl,
            R.mipmap.somebody,
            R.mipmap.somebody
        )
    }

    /**
     * 更新贡献分数
     * @param ourAnchorScore 我方主播分数
     * @param oppositeAnchorScore 对方主播分数
     */
    fun updateContributeScore(ourAnchorScore: Int, oppositeAnchorScore: Int) {
        mViewBinding.tvOurSupportCore.text = ourAnchorScore.toString()
        mViewBinding.tvOppositeSupportCore.text = oppositeAnchorScore.toString()
    }

    /**
     * 更新PK结果状态
     * @param pkResult PK结果 2 我方胜利 1 对方胜利 0 平局
     */
    fun updatePKResultStatus(pkResult: Int?) {
        // Example: pkResult 1 hides the tie badge, puts defeat on our small badge and victory on
        // the opposite one, then animates the big defeat image. Null or any value other than 0, 1
        // or 2 changes nothing.
        when (pkResult) {
            2 -> {
                // 如果我方胜利，那么展示“胜”的角标；
                mViewBinding.ivPkResultStatusTieHintView.setVisibilityByExtensionFunction(View.INVISIBLE)
                setViewVisibleAndImageResource(
                    mViewBinding.ivPkResultStatusOurHintView,
                    R.mipmap.ic_one_way_pk_result_status_victory_small
                )
                setViewVisibleAndImageResource(
                    mViewBinding.ivPkResultStatusOppositeHintView,
                    R.mipmap.ic_one_way_pk_result_status_defeat_small
                )
                animationToShowBigPKResultHintView(R.mipmap.ic_one_way_pk_result_status_victory_big)
            }
            1 -> {
                // 如果我方惜败,那么显示“负”的角标；且对方显示“胜”的角标
                mViewBinding.ivPkResultStatusTieHintView.setVisibilityByExtensionFunction(View.INVISIBLE)
                setViewVisibleAndImageResource(
                    mViewBinding.ivPkResultStatusOurHintView,
                    R.mipmap.ic_one_way_pk_result_status_defeat_small
                )
                setViewVisibleAndImageResource(
                    mViewBinding.ivPkResultStatusOppositeHintView,
                    R.mipmap.ic_one_way_pk_result_status_victory_small
                )
                animationToShowBigPKResultHintView(R.mipmap.ic_one_way_pk_result_status_defeat_big)
            }
            // A tie shows only the tie badge and hides both side badges.
            0 -> {
                // 如果平局，那么显示“平”的角标
                setViewVisibleAndImageResource(
                    mViewBinding.ivPkResultStatusTieHintView,
                    R.mipmap.ic_one_way_pk_result_status_tie_small
                )
                mViewBinding.ivPkResultStatusOurHintView.setVisibilityByExtensionFunction(View.INVISIBLE)
                mViewBinding.ivPkResultStatusOppositeHintView.setVisibilityByExtensionFunction(View.INVISIBLE)
                animationToShowBigPKResultHintView(R.mipmap.ic_one_way_pk_result_status_tie_big)
            }
            else -> {
                // 暂不关注
            }
        }
    }

    /**
     * 设置视图可见及图片资源
     * @param targetView 目标视图
     * @param idRes 资源ID
     */
    private fun setViewVisibleAndImageResource(targetView: ImageView, @DrawableRes idRes: Int) {
        // Visibility is set before the image resource.
        targetView.setVisibilityByExtensionFunction(View.VISIBLE)
        targetView.setImageResource(idRes)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(null)
        // Stops a big-result animation that is still running, so it does not continue after the
        // view leaves the window.
        checkAnimationStatus()
    }

    /**
     * 检查动画状态
     */
    private fun checkAnimationStatus() {
        // Cancels only a set that exists and has not ended; a finished or absent set is left as
        // is.
        animationSet?.let { animation ->
            if (!animation.hasEnded()) {
                animationSet?.cancel()
            }
        }
    }

    /**
     * 以放大动画的形式展示大PK结果提示视图
     * @param resultHintIdRes 结果提示ID资源
     */
    private fun animationToShowBigPKResultHintView(@DrawableRes resultHintIdRes: Int) {
        // 检查动画状态
        checkAnimationStatus()
        // 动画集
        animationSet = AnimationSet(false)
        // 从大到小动画
        animationSet?.addAnimation(AnimationUtils.loadAnimation(context, R.anim.pk_big_to_normal))
        // 从小到大动画的延迟时长
        val delay = (4 * 1000).toLong()
        // 从小到大的动画
        animationSet?.addAnimation(
            AnimationUtils.loadAnimation(context, R.anim.pk_normal_to_big).apply {
                // The first animation runs from the start of the set, and this second one starts
                // 4000 ms (4 × 1000) later. The set was built with shareInterpolator false, so
                // each animation keeps its own interpolator.
                startOffset = delay
            }
        )
        animationSet?.setAnimationListener(object : Animation.AnimationListener {
            // The result image is set and shown only when the set actually starts, so the image
            // from an earlier result stays until then.
            override fun onAnimationStart(animation: Animation) {
                mViewBinding.ivPkResultStatusHintView.apply {
                    setImageResource(resultHintIdRes)
                    setVisibilityByExtensionFunction(View.VISIBLE)
                }
            }

            // When the whole set ends, the big hint is removed with GONE while the small badges
            // remain.
            override fun onAnimationEnd(animation: Animation) {
                mViewBinding.ivPkResultStatusHintView.setVisibilityByExtensionFunction(View.GONE)
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        // Starting the set on the hint view is what triggers the listener above.
        mViewBinding.ivPkResultStatusHintView.startAnimation(animationSet)
    }
}
