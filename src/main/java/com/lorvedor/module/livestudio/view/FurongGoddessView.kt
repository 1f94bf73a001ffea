/*
 * Custom ConstraintLayout that inflates an avatar image and a frame around it into itself on
 * construction. setHead loads a URL into the head view as a circular image. setFrame picks the
 * frame drawable from the gender string and lays it out against the head view through
 * AvatarFrameUtils.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.util.AvatarFrameUtils
import com.lorvedor.sdk.viewlibrary.databinding.FurongGoddessViewBinding
import com.brivatix.ui.util.glide.GlideUtil

class FurongGoddessView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    val mViewBinding = FurongGoddessViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setHead(url: String) {
        GlideUtil.loadCircle(mViewBinding.viewUserPhotoHead, url)
    }

    fun setFrame(gender: String) {
        // Only the exact string "male" gets the king frame. Any other value, including a different
        // case or an empty string, gets the goddess frame.
        if (gender == "male") {
            AvatarFrameUtils.frameRelativeOld(mViewBinding.viewUserPhotoFrame, mViewBinding.viewUserPhotoHead, R.mipmap.fr_king, 265, 351)
        } else {
            AvatarFrameUtils.frameRelativeOld(mViewBinding.viewUserPhotoFrame, mViewBinding.viewUserPhotoHead, R.mipmap.fr_goddess, 265, 351)
        }
    }
}
