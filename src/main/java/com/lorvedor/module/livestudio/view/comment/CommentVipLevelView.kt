/*
 * Shows a VIP level icon in a comment row by passing the level to the setUserLevel extension on
 * its image view.
 */
package com.lorvedor.module.livestudio.view.comment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.module.livestudio.databinding.ViewCommentVipLevelBinding
import com.lorvedor.module.livestudio.extension.setUserLevel

class CommentVipLevelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private val mViewBinding: ViewCommentVipLevelBinding
    init{
        mViewBinding = ViewCommentVipLevelBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setVipLevel(vipLevel: Int?){
        // A null level changes nothing, neither the icon nor this view's visibility.
        vipLevel?.let {
            mViewBinding.ivIcon.setUserLevel(2, it)
        }
    }
}
