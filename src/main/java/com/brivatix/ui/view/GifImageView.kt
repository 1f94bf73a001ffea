/*
 * Image view that plays its drawable while visible and stops it otherwise. Frame animations are
 * handled on all versions and animated images from Android P on; other drawable types are left
 * alone.
 */
package com.brivatix.ui.view

import android.content.Context
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

class GifImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    private var mDrawable: Drawable? = null

    init {
        // Captured once at construction, so this is the drawable set by the layout's attributes.
        mDrawable = drawable
    }

    /**
     * 监听显示/隐藏
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        // This also fires when an ancestor changes visibility, and the value passed is that of the
        // view that changed.
        super.onVisibilityChanged(changedView, visibility)

        if (visibility == View.VISIBLE) {
            startGif()
        } else {
            stopGif()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    private fun startGif() {

        if (mDrawable is AnimationDrawable) {
            (mDrawable as AnimationDrawable).start()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            (mDrawable as? AnimatedImageDrawable)?.start()
        }
    }

    private fun stopGif() {

        if (mDrawable is AnimationDrawable) {
            (mDrawable as AnimationDrawable).stop()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            (mDrawable as? AnimatedImageDrawable)?.stop()
        }
    }
}
