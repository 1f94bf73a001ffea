package com.lorvedor.sdk.viewlibrary.view.studio

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioLinkMicButtonBinding

class LiveStudioLinkMicButton(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val mViewBinding: ViewLiveStudioLinkMicButtonBinding =
        ViewLiveStudioLinkMicButtonBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Starts as NONE, so a click before any setStatus call reports NONE to the listener.
     */
    private var mMicStatus = MicStatus.NONE

    fun setStatus(micStatus: MicStatus) {
        this.mMicStatus = micStatus
        when (micStatus) {
            MicStatus.NONE -> {
                mViewBinding.tvWaitingCount.visibility = View.GONE
                mViewBinding.ivAvatar.visibility = View.GONE
                mViewBinding.ivLinking.visibility = View.GONE
                mViewBinding.tvWaiting.visibility = View.GONE
                mViewBinding.fibLinkMic.alpha = 1F

                // Stops only an AnimationDrawable; any other drawable, or null, is left as it is.
                when (val drawable = mViewBinding.ivLinking.drawable) {
                    is AnimationDrawable -> drawable.stop()
                    else -> {}
                }
            }
            MicStatus.WAITING -> {
                mViewBinding.tvWaitingCount.visibility = View.GONE
                mViewBinding.ivAvatar.visibility = View.GONE
                mViewBinding.ivLinking.visibility = View.GONE
                mViewBinding.tvWaiting.visibility = View.VISIBLE
            }
            MicStatus.CONNECTED -> {
                mViewBinding.tvWaitingCount.visibility = View.GONE
                mViewBinding.tvWaiting.visibility = View.GONE
                mViewBinding.ivAvatar.visibility = View.VISIBLE
                mViewBinding.ivLinking.visibility = View.VISIBLE
                // The linking animation runs while CONNECTED; setStatus(NONE) stops it again.
                when (val drawable = mViewBinding.ivLinking.drawable) {
                    is AnimationDrawable -> drawable.start()
                    else -> {}
                }
            }
        }
    }

    val isConnected: Boolean
        get() = mMicStatus == MicStatus.CONNECTED

    fun setAvatar(avatar: String?, name: String?, liveStealth: Boolean, idRes: Int) {
        // Hides the link-mic icon so the avatar shows in its place; setMicLinkPlaceholderDrawable
        // and setStatus(NONE) set alpha back to 1.
        mViewBinding.fibLinkMic.alpha = 0F
        // In stealth mode the given resource stands in for the avatar, and the avatar URL is never
        // loaded.
        if (liveStealth) {
            mViewBinding.ivAvatar.setImageResource(idRes)
        } else {
            Glide.with(this).load(avatar).into(mViewBinding.ivAvatar)
        }
    }

    /**
     * Replaces any earlier click listener on fibLinkMic.
     */
    fun setOnLinkMicClickListener(listener: (MicStatus) -> Unit) {
        mViewBinding.fibLinkMic.setOnClickListener {
            // Reads mMicStatus at click time, so the listener gets the latest status from
            // setStatus.
            listener.invoke(this.mMicStatus)
        }
    }

    fun setMicLinkPlaceholderDrawable(idRes: Int) {
        mViewBinding.fibLinkMic.alpha = 1F
        mViewBinding.fibLinkMic.setImageResource(idRes)
    }

    fun setLinkMicWaitingUserSize(size: Int) {
        mViewBinding.tvWaitingCount.text = size.toString()
        mViewBinding.tvWaitingCount.visibility = if (size > 0) View.VISIBLE else View.GONE
    }
}
