/*
 * Shows a user label in a comment row as text over one of four background images, chosen by a
 * color code string. A null code, or any code other than "0" to "3", hides the view.
 */
package com.lorvedor.module.livestudio.view.comment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.module.livestudio.databinding.ViewCommentUserLabelBinding
import com.lorvedor.sdk.viewlibrary.R

/**
 * 用户标签
 */
class CommentUserLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private val mViewBinding: ViewCommentUserLabelBinding
    init {
        mViewBinding= ViewCommentUserLabelBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun initLabel(label: String?, color: String?){
        // The code is compared as a string, so "2" selects the bg_2 image while "02" or " 2" falls
        // into else and hides the label.
        color?.let{
            when(it){
                "0"->{
                    mViewBinding.ivBg.setImageResource(R.mipmap.ic_live_studio_comment_user_label_bg_0)
                    visibility = View.VISIBLE
                }
                "1"->{
                    mViewBinding.ivBg.setImageResource(R.mipmap.ic_live_studio_comment_user_label_bg_1)
                    visibility = View.VISIBLE
                }
                "2"->{
                    mViewBinding.ivBg.setImageResource(R.mipmap.ic_live_studio_comment_user_label_bg_2)
                    visibility = View.VISIBLE
                }
                "3"->{
                    mViewBinding.ivBg.setImageResource(R.mipmap.ic_live_studio_comment_user_label_bg_3)
                    visibility = View.VISIBLE
                }
                else ->{
                    visibility = View.GONE
                }
            }
        } ?: kotlin.run {
            visibility = View.GONE
        }
        // The label text is written in every case, even when the view was just hidden, so a later
        // call with a valid code shows the current text.
        mViewBinding.tvLabel.text = label
    }
}
