package com.lorvedor.sdk.viewlibrary.view.studio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioBottomBarPlayBackPrivateLetterBinding

class LiveStudioBottomBarPlaybackPrivateLetterButton(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Inflating with this as parent attaches the layout's views to this ConstraintLayout at
     * construction.
     */
    private val mViewBinding: ViewLiveStudioBottomBarPlayBackPrivateLetterBinding =
        ViewLiveStudioBottomBarPlayBackPrivateLetterBinding.inflate(LayoutInflater.from(context), this)
    /**
     * GONE rather than INVISIBLE, so the red point takes no space while hidden.
     */
    public fun hasUnreadMessage(isShowRedPoint: Boolean) {
        mViewBinding.ivMorePoint.visibility = if (isShowRedPoint) View.VISIBLE else View.GONE
    }
}
