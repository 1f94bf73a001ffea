/*
 * Plays a gift composition animation, then hands over to a result dialog. The init block builds a
 * sequential set of six 500 ms moves that bob the tool image up and down. show loads the tool
 * image and starts both the rotation on the light view and the set. When the set ends, it opens
 * ComposeFinishDialog or ComposeFailDialog based on the response and closes itself, and dismiss
 * clears both animations and the set's listeners.
 */
package com.lorvedor.module.livestudio.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.bean.message.ComposeResponse

/**
 * 礼物合成动画弹框
 */
class ComposeDialog(mContext: Context) : Dialog(mContext, R.style.NoTitle_Dialog) {

    private val mAnimation: Animation

    var animatorSet: AnimatorSet? = null

    init {
        setContentView(R.layout.live_studio_dialog_compose_layout)

        window?.apply {
            attributes.apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            setGravity(Gravity.CENTER)
            attributes = attributes
        }
        // Back presses and outside taps cannot close it, so it closes only when the animation ends
        // or when dismiss is called directly.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        mAnimation = AnimationUtils.loadAnimation(mContext, R.anim.compose_rotate)

        val reduceAnimator1: ObjectAnimator =
            ObjectAnimator.ofFloat(findViewById<AppCompatImageView>(R.id.iv_compose), "translationY", 0F, -20F)
        reduceAnimator1.duration = 500
        val addAnimator1: ObjectAnimator =
            ObjectAnimator.ofFloat(findViewById<AppCompatImageView>(R.id.iv_compose), "translationY", -20F, 0F)
        addAnimator1.duration = 500
        val reduceAnimator2: ObjectAnimator =
            ObjectAnimator.ofFloat(findViewById<AppCompatImageView>(R.id.iv_compose), "translationY", 0F, -20F)
        reduceAnimator2.duration = 500
        val addAnimator2: ObjectAnimator =
            ObjectAnimator.ofFloat(findViewById<AppCompatImageView>(R.id.iv_compose), "translationY", -20F, 0F)
        addAnimator2.duration = 500
        val reduceAnimator3: ObjectAnimator =
            ObjectAnimator.ofFloat(findViewById<AppCompatImageView>(R.id.iv_compose), "translationY", 0F, -20F)
        reduceAnimator3.duration = 500
        val addAnimator3: ObjectAnimator =
            ObjectAnimator.ofFloat(findViewById<AppCompatImageView>(R.id.iv_compose), "translationY", -20F, 0F)
        addAnimator3.duration = 500
        animatorSet = AnimatorSet()

        // Three up-and-down cycles of 20 px, played one after another, take 6 × 500 = 3000 ms
        // before the end listener fires.
        animatorSet!!.playSequentially(
            reduceAnimator1,
            addAnimator1,
            reduceAnimator2,
            addAnimator2,
            reduceAnimator3,
            addAnimator3
        )
    }

    fun show(composeEntity:ComposeResponse) {
        show()
        Glide.with(context).load(composeEntity.toolImg).error(R.mipmap.zj_head_n_img)
            .into(findViewById<AppCompatImageView>(R.id.iv_compose))
        findViewById<AppCompatImageView>(R.id.iv_compose_light).startAnimation(mAnimation)
        animatorSet!!.start()
        // The listener is added right after start, but the set runs for 3000 ms, so it still
        // receives onAnimationEnd.
        animatorSet!!.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (composeEntity.isSucess) {
                    // A missing composeName is shown as an empty string.
                    ComposeFinishDialog(context).show(composeEntity.composeImg,composeEntity.composeName?:"")
                } else {
                    ComposeFailDialog(context).show(composeEntity.failReason)
                }
                dismiss()
            }
        })
    }

    override fun dismiss() {
        super.dismiss()
        findViewById<View>(R.id.iv_compose_light)?.clearAnimation()
        // Listeners are removed before cancel, because cancelling a running set reports its end to
        // listeners; this way an early dismiss does not open a result dialog, and a later show
        // does not stack a second listener on top.
        animatorSet?.apply {
            removeAllListeners()
            cancel()
        }
    }
}
