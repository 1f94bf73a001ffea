/*
 * A more button that inflates its own layout and exposes one switch for its red-dot indicator.
 */
package com.lorvedor.sdk.viewlibrary.view.studio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioBottomBarMoreButtonBinding

class LiveStudioBottomBarMoreButton(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private val mViewBinding = ViewLiveStudioBottomBarMoreButtonBinding.inflate(LayoutInflater.from(context), this)

    /**
     * True shows the red dot, and false removes it with GONE.
     */
    fun hasUnreadMessage(isShowRedPoint: Boolean) {
        mViewBinding.ivMorePoint.visibility = if (isShowRedPoint) VISIBLE else GONE
    }

}
