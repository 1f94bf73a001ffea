package com.lorvedor.module.livestudio.util

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide

/**
 * Puts a decorative frame over a user's avatar.
 */
object AvatarFrameUtils {

    /**
     * Shows a built-in frame. In the frame's artwork the avatar circle is portraitSize wide and
     * the whole frame frameSize wide, so the frame view is sized to keep that ratio to the avatar.
     */
    @JvmStatic
    fun frameRelativeOld(frameView: ImageView?, portraitView: View?, @DrawableRes resId: Int, portraitSize: Int, frameSize: Int) {
        frameView ?: return
        frameView.visibility = View.VISIBLE
        frameView.setImageResource(resId)
        portraitView ?: return
        portraitView.post {
            val size = portraitView.width * frameSize / portraitSize
            if (size > 0) {
                frameView.layoutParams = frameView.layoutParams.apply {
                    width = size
                    height = size
                }
            }
        }
    }

    /**
     * Shows a frame fetched from url; resId stands in while it loads or when it fails.
     */
    @JvmStatic
    @JvmOverloads
    fun frameRelativeOld(context: Context, frameView: ImageView?, portraitView: View?, url: String, @DrawableRes resId: Int = 0) {
        frameView ?: return
        frameView.visibility = View.VISIBLE
        val request = Glide.with(context).load(url)
        if (resId != 0) {
            request.placeholder(resId).error(resId).into(frameView)
        } else {
            request.into(frameView)
        }
    }
}
