/*
 * Shows a fan-group badge in a comment row. initFansGroup picks a background and an icon from the
 * group type, then writes the group name and passes the level to the setFansTypeLevel extension on
 * the level view. The badge hides itself when no name is given or when the type is not 1, 2 or 3.
 */
package com.lorvedor.module.livestudio.view.comment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.module.livestudio.databinding.ViewCommentFansGroupBinding
import com.lorvedor.module.livestudio.extension.setFansTypeLevel
import com.lorvedor.sdk.viewlibrary.R

class CommentFansGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    /**
     * Holds the inflated layout. It is attached to this view in init, so every setter can use it
     * right after construction.
     */
    private val mViewBinding: ViewCommentFansGroupBinding

    init {
        mViewBinding = ViewCommentFansGroupBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun initFansGroup(type: Int?, fansGroupName: String?, fansLevel: Int) {
        // A null or empty name hides the whole badge and returns before any child view is touched.
        if (fansGroupName.isNullOrEmpty()) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        if (type == 1) {
            mViewBinding.clRoot.setBackgroundResource(R.drawable.shape_fans_group_view_bg_1)
            mViewBinding.ivIcon.setImageResource(R.mipmap.ic_fans_group_icon_1)
        } else if (type == 2) {
            mViewBinding.clRoot.setBackgroundResource(R.drawable.shape_fans_group_view_bg_2)
            mViewBinding.ivIcon.setImageResource(R.mipmap.ic_fans_group_icon_2)
        } else if (type == 3) {
            mViewBinding.clRoot.setBackgroundResource(R.drawable.shape_fans_group_view_bg_3)
            mViewBinding.ivIcon.setImageResource(R.mipmap.ic_fans_group_icon_3)
        } else {
            // A type such as 4 or null hides the badge, but the name and level below are still
            // written, so a later call with type 1 shows them.
            visibility = GONE
        }
        mViewBinding.tvFansGroupName.text = fansGroupName
        mViewBinding.icFansLevel.setFansTypeLevel(fansLevel)
    }
}
