/*
 * Shows a VIP logo in a comment row.
 */
package com.lorvedor.module.livestudio.view.comment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.ViewCommentVipBinding

class CommentVipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs){
    private val mViewBinding : ViewCommentVipBinding
    init{
        mViewBinding = ViewCommentVipBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Only loads the VIP logo into the icon. This view's visibility is not changed here, so it
     * stays as it already was.
     */
    fun setVipVisible(){
        mViewBinding.ivIcon.setImageResource(R.mipmap.ic_vip_logo)
    }

}
