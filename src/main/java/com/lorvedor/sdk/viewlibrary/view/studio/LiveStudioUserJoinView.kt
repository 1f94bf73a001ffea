/*
 * Runs a queue of joining watchers. join appends watchers to mQueue and starts showNext only when
 * nothing is showing. showNext takes one watcher, binds its levels, entry icon and nickname,
 * slides clRoot in, waits, and fades it out. The fade's end action calls showNext again, which
 * drains the queue one entry at a time. mIsShowing stays true from the first poll until the queue
 * is found empty.
 */
package com.lorvedor.sdk.viewlibrary.view.studio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.sdk.viewlibrary.R
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioUserJoinBinding
import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioWatcher
import java.util.LinkedList

/**
 * Shows the users who join the live room one after another: slides in, stays, fades out.
 */
class LiveStudioUserJoinView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val mViewBinding = ViewLiveStudioUserJoinBinding.inflate(LayoutInflater.from(context), this, true)
    private val mQueue = LinkedList<ILiveStudioWatcher>()
    private var mIsShowing = false

    init {
        mViewBinding.clRoot.visibility = View.INVISIBLE
    }

    fun join(watcherList: List<ILiveStudioWatcher>?) {
        // A null list adds nothing; if nothing is showing, showNext still runs and simply hides
        // the root.
        watcherList?.let { mQueue.addAll(it) }
        if (!mIsShowing) {
            showNext()
        }
    }

    private fun showNext() {
        val watcher = mQueue.poll()
        // An empty queue ends the chain and frees join to start a new one.
        if (watcher == null) {
            mIsShowing = false
            mViewBinding.clRoot.visibility = View.INVISIBLE
            return
        }
        mIsShowing = true
        val stealth = watcher.isLiveStealth()
        mViewBinding.userLevelView.setLevel(stealth, watcher.getLevel())
        mViewBinding.vipLevelView.setLevel(stealth, watcher.getVipLevel())
        mViewBinding.nobleLevelView.setLevel(stealth, watcher.getNobleLevel())
        // The entry icon is shown only for an agt value above 0.
        mViewBinding.ivUserAgt.visibility = if (watcher.getAgt() > 0) View.VISIBLE else View.GONE
        mViewBinding.tvInfo.text = context.getString(R.string.live_studio_user_join, watcher.getNickname())
        mViewBinding.clRoot.apply {
            // Resets the alpha because the previous entry ended its fade at 0.
            alpha = 1f
            // Unary minus applies after coerceAtLeast, so a 300px root starts at -600. Before
            // layout, when the width is 0, it starts at -2 instead.
            translationX = -width.toFloat().coerceAtLeast(1f) * 2
            visibility = View.VISIBLE
            // Each entry takes about 2.1 s: a 300 ms slide, a 1500 ms hold set as the fade's start
            // delay, and a 300 ms fade.
            animate().translationX(0f).setStartDelay(0).setDuration(ANIM_DURATION).withEndAction {
                animate().alpha(0f).setStartDelay(SHOW_DURATION).setDuration(ANIM_DURATION)
                    .withEndAction { showNext() }.start()
            }.start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels the animation, empties the queue and clears mIsShowing, so a later join starts a
        // fresh chain.
        mViewBinding.clRoot.animate().cancel()
        mQueue.clear()
        mIsShowing = false
    }

    companion object {
        private const val ANIM_DURATION = 300L
        private const val SHOW_DURATION = 1500L
    }
}
