/*
 * A mua button that inflates its layout and shows a count badge that is visible only for positive
 * counts.
 */
package com.lorvedor.sdk.viewlibrary.view.studio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioBottomBarMuaButtonBinding

class LiveStudioBottomBarMuaButton(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private val mViewBinding = ViewLiveStudioBottomBarMuaButtonBinding.inflate(LayoutInflater.from(context), this)

    fun setCount(count: Int) {
        // A count of 0 or below hides the badge, but the text is still set. For example, 3 shows
        // "3", while 0 hides a badge that holds "0".
        mViewBinding.tvCount.visibility = if (count > 0) {
            VISIBLE
        } else {
            GONE
        }
        mViewBinding.tvCount.text = count.toString()
    }
}
