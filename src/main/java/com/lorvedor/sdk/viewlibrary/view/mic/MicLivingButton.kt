/*
 * Wraps an inflated layout that holds a user image, a hint label and an AcousticWaveView, and
 * forwards calls to those children. The image view is handed to callers to load into, the hint's
 * text and background are set directly, and startAnim and stopAnim start or cancel the wave loop.
 */
package com.lorvedor.sdk.viewlibrary.view.mic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.lorvedor.sdk.viewlibrary.databinding.ViewMicPhoneLiving2Binding

class MicLivingButton : FrameLayout {

    private val mViewBinding: ViewMicPhoneLiving2Binding

    constructor(context: Context,attrs: AttributeSet?): super(context,attrs){
        mViewBinding  = ViewMicPhoneLiving2Binding.inflate(LayoutInflater.from(context),this)
    }

    constructor(context: Context): super(context){
        mViewBinding  = ViewMicPhoneLiving2Binding.inflate(LayoutInflater.from(context),this)
    }

    fun getMicUserImageView():ImageView{
        return mViewBinding.rvMicUserLogo
    }

    fun startAnim() {
        mViewBinding.avWaveView.start()
    }

    fun stopAnim() {
        // pause only cancels a running animator, so calling this while stopped does nothing.
        mViewBinding.avWaveView.pause()
    }

    fun setMicLivingHintText(text: String){
        mViewBinding.tvMicLivingHint.text  = text
    }

    fun setMicLivingHintBackground(@DrawableRes idRes: Int){
        mViewBinding.tvMicLivingHint.setBackgroundResource(idRes)
    }
}
