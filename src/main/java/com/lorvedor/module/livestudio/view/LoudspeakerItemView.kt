/*
 * Shows one loudspeaker message: a nickname label, a marquee text and an optional placeholder
 * image, styled from XML attributes when the view is created. The marquee's translate animator is
 * exposed so callers can check or drive the scrolling.
 */
package com.lorvedor.module.livestudio.view

import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.ViewLoudspeakerItemBinding

class LoudspeakerItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    private val mViewBinding =
        ViewLoudspeakerItemBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Declared after mViewBinding because it reads the inflated marquee view; placed above it, the
     * binding would not yet be initialized.
     */
    val mTranslatorAnimator: AnimatorSet = mViewBinding.marqueeTextView.mTranslateAnimator

    init {
        initAttribute(context, attrs)
    }

    /**
     * A missing background attribute keeps the current background. A missing placeholder hides the
     * image view and clears its drawable. The typed array is recycled after the last read.
     */
    private fun initAttribute(context: Context, attrs: AttributeSet?) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.LoudspeakerItemView)
        val backgroundResource =
            typedArray.getDrawable(R.styleable.LoudspeakerItemView_loudspeaker_background_resource)
        backgroundResource?.let {
            background = it
        }
        val loudspeakerPlaceholder =
            typedArray.getDrawable(R.styleable.LoudspeakerItemView_loudspeaker_placeholder)
        if (loudspeakerPlaceholder == null) {
            mViewBinding.ivLoudspeakerPlaceholder.visibility = View.GONE
        } else {
            mViewBinding.ivLoudspeakerPlaceholder.visibility = View.VISIBLE
        }
        mViewBinding.ivLoudspeakerPlaceholder.setImageDrawable(loudspeakerPlaceholder)
        typedArray.recycle()
    }

    fun setContentText(text: CharSequence) {
        mViewBinding.marqueeTextView.setText(text)
    }

    fun setTvNickName(nickname: String) {
        // Appends a colon, so "Ann" shows as "Ann:".
        mViewBinding.tvLoudspeakerNickname.text = "$nickname:"
    }

    /**
     * Overrides the visibility that was chosen from the attributes.
     */
    fun setIvLoudspeakerPlaceholder(visibility: Int) {
        mViewBinding.ivLoudspeakerPlaceholder.visibility = visibility
    }

    fun isTranslateAnimationRunning(): Boolean =
        mTranslatorAnimator.isRunning
}
