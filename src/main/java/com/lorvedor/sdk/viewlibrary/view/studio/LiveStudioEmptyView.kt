package com.lorvedor.sdk.viewlibrary.view.studio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioEmptyBinding

class LiveStudioEmptyView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val mViewBinding = ViewLiveStudioEmptyBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The avatar, null included, goes unchanged to setBlurryImage on the empty-studio background
     * view.
     */
    fun setAnchorAvatar(avatar: String?) {
        mViewBinding.bivEmptyStudioBg.setBlurryImage(avatar)
    }
}
