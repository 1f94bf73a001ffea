/*
 * Shows a user badge picture in a comment row, taking a decoded Bitmap and hiding itself when
 * there is none.
 */
package com.lorvedor.module.livestudio.view.comment

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.module.livestudio.databinding.ViewCommentUserBadgeBinding

/**
 * 用户徽章
 */
class CommentUserBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs){
    private val mViewBinding :ViewCommentUserBadgeBinding
    init {
        mViewBinding = ViewCommentUserBadgeBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Null hides the view but keeps the old image. A non-null bitmap replaces the image first and
     * then shows the view.
     */
    fun setBadge(bitmap :Bitmap?){
        if(bitmap == null){
            visibility = View.GONE
        }else {
            mViewBinding.ivIcon.setImageBitmap(bitmap)
            visibility = View.VISIBLE
        }
    }
}
