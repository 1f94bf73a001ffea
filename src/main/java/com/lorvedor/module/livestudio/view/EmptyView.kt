package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.ViewEmptyViewBinding

/**
 * Stands in for a list that has nothing to show: an image over a line of text, for an empty
 * result or a failed load.
 */
class EmptyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val mViewBinding = ViewEmptyViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var mTitle: String? = null

    fun setTitle(title: String?) {
        mTitle = title
    }

    fun showEmptyView() {
        show(mTitle ?: context.getString(R.string.live_studio_empty_hint))
    }

    fun showErrorView() {
        show(context.getString(R.string.live_studio_load_failed_hint))
    }

    private fun show(title: String) {
        mViewBinding.loadingIconIv.visibility = View.GONE
        mViewBinding.emptyIconTitleLl.visibility = View.VISIBLE
        mViewBinding.emptyTitleTv.text = title
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }
}
