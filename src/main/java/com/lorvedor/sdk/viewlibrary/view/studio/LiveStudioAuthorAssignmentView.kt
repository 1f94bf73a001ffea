/*
 * Shows an anchor task's progress as a count label and a seek bar, and stays hidden until a
 * positive total arrives.
 */
package com.lorvedor.sdk.viewlibrary.view.studio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioAuthorAssignmentBinding

class LiveStudioAuthorAssignmentView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val mViewBinding: ViewLiveStudioAuthorAssignmentBinding

    init {
        mViewBinding = ViewLiveStudioAuthorAssignmentBinding.inflate(LayoutInflater.from(context), this, true)
        mViewBinding.root.visibility = GONE
    }

    fun setAnchorTaskProgress(progress: Int, total: Int) {
        // A total of zero or less never reveals the view, but once shown it stays visible; for
        // example, 3 and 10 give "3/10" with the bar at 3 of 10.
        if (total > 0) {
            mViewBinding.root.visibility = VISIBLE
        }
        mViewBinding.tvProgress.text = String.format("%s/%s", progress, total)
        mViewBinding.seekBar.max = total
        mViewBinding.seekBar.progress = progress
    }
}
