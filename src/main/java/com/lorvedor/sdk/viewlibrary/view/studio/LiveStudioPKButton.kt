/*
 * Shows a PK button whose extra indicators follow a PKStatus. fibPk stays visible in every state,
 * and tvWaiting shows for the four waiting, inviting and connecting states. ivPking and its frame
 * animation appear only when CONNECTED. setStatus stores the status that the click callback later
 * reports, so callers update it on each change.
 */
package com.lorvedor.sdk.viewlibrary.view.studio

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioPkButtonBinding

/**
 * 直播PK按钮
 */
class LiveStudioPKButton(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val mViewBinding: ViewLiveStudioPkButtonBinding
    /**
     * Read when fibPk is clicked, not captured when the listener is set, so the callback gets the
     * latest status.
     */
    private var mPKStatus: PKStatus

    init {
        mViewBinding = ViewLiveStudioPkButtonBinding.inflate(LayoutInflater.from(context),this)
        mPKStatus = PKStatus.NONE
        // Applies the NONE layout so the views start consistent whatever the XML defaults are.
        setStatus(PKStatus.NONE)
    }

    fun setStatus(pkStatus: PKStatus) {
        mPKStatus = pkStatus
        when (pkStatus) {
            PKStatus.NONE -> {
                mViewBinding.fibPk.visibility = VISIBLE
                mViewBinding.tvWaiting.visibility = GONE
                mViewBinding.ivPking.visibility = GONE
                (mViewBinding.ivPking.drawable as? AnimationDrawable)?.stop()
            }
            PKStatus.RANDOM_PK_WAITING,
            PKStatus.DESIGNATE_PK_WAITING,
            PKStatus.PK_INVITING,
            PKStatus.PK_CONNECTING-> {
                mViewBinding.fibPk.visibility = VISIBLE
                mViewBinding.tvWaiting.visibility = VISIBLE
                mViewBinding.ivPking.visibility = GONE
                (mViewBinding.ivPking.drawable as? AnimationDrawable)?.stop()
            }
            PKStatus.CONNECTED -> {
                mViewBinding.fibPk.visibility = VISIBLE
                mViewBinding.tvWaiting.visibility = GONE
                // The frame animation runs only while ivPking is shown, and the other branches
                // stop it. as? skips a drawable that isn't an AnimationDrawable.
                mViewBinding.ivPking.visibility = VISIBLE
                (mViewBinding.ivPking.drawable as? AnimationDrawable)?.start()
            }
        }
    }

    fun setOnPKClickListener(listener: (pkStatus: PKStatus) -> Unit) {
        // Replaces any earlier click listener on fibPk.
        mViewBinding.fibPk.setOnClickListener {
            listener(mPKStatus)
        }
    }
}
