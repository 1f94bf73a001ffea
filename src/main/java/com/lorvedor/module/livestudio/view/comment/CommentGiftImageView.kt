/*
 * Shows a gift picture in a comment row, taking a decoded Bitmap and hiding itself when there is
 * none.
 */
package com.lorvedor.module.livestudio.view.comment

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.module.livestudio.databinding.ViewCommentGiftImageBinding

/**
 * 礼物图片
 */
class CommentGiftImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs){
    private val mViewBinding :ViewCommentGiftImageBinding
    init {
        mViewBinding = ViewCommentGiftImageBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * A null bitmap only hides the view and keeps whatever image was set earlier. A non-null
     * bitmap replaces the image before the view is shown.
     */
    fun setImage(bitmap :Bitmap?){
        if(bitmap == null){
            visibility = View.GONE
        }else {
            mViewBinding.ivIcon.setImageBitmap(bitmap)
            visibility = View.VISIBLE
        }
    }
}
