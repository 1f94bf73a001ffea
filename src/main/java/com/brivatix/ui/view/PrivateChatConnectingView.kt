/*
 * Shows an avatar ringed by two halo images that pulse in a staggered loop. startAnimation runs
 * the first halo. Its start schedules the second halo 500 ms later, and its end schedules a
 * restart of the first halo 2000 ms later, so the cycle runs on postDelayed callbacks.
 * stopAnimation clears both halos and resets mIsRunning, so pending callbacks do nothing.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.brivatix.ui.R
import de.hdodenhof.circleimageview.CircleImageView

class PrivateChatConnectingView : ConstraintLayout, Animation.AnimationListener {

    private var mAnimation1: Animation? = null

    private var mAnimation2: Animation? = null

    /**
     * False once stopAnimation runs. Clearing halo1 still reports its end, and the delayed starts
     * may be pending, so each delayed start checks it.
     */
    private var mIsRunning = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Both halos load the same anim resource as separate Animation objects, so each can run on
        // its own schedule. The listener is attached to mAnimation1 alone.
        mAnimation1 = AnimationUtils.loadAnimation(context, R.anim.connecting_anim)
        mAnimation2 = AnimationUtils.loadAnimation(context, R.anim.connecting_anim).apply {
            mAnimation1?.setAnimationListener(this@PrivateChatConnectingView)
        }
        LayoutInflater.from(context).inflate(R.layout.view_private_chat_connecting, this, true)
    }

    fun setAvatar(url: String?) {
        // override(200) makes Glide decode the avatar at 200 by 200 pixels, whatever the source
        // size.
        Glide.with(this)
            .asDrawable()
            .load(url)
            .override(200)
            .into(findViewById<CircleImageView>(R.id.civ_avatar))
    }

    fun startAnimation() {
        mIsRunning = true
        findViewById<AppCompatImageView>(R.id.iv_halo1).startAnimation(mAnimation1)
    }

    fun stopAnimation() {
        mIsRunning = false
        findViewById<AppCompatImageView>(R.id.iv_halo1).clearAnimation()
        findViewById<AppCompatImageView>(R.id.iv_halo2).clearAnimation()
    }

    override fun onAnimationStart(animation: Animation?) {
        // The identity check ties the 500 ms stagger to halo1's start only.
        if (animation === mAnimation1) {
            postDelayed({
                if (mIsRunning) findViewById<AppCompatImageView>(R.id.iv_halo2).startAnimation(mAnimation2)
            }, 500)
        }
    }

    override fun onAnimationEnd(animation: Animation?) {
        // Only mAnimation1 carries this listener, so each end restarts halo1 alone, which in turn
        // schedules halo2 again, until stopAnimation.
        postDelayed({
            if (mIsRunning) findViewById<AppCompatImageView>(R.id.iv_halo1).startAnimation(mAnimation1)
        }, 2000)
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }

}
