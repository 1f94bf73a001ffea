/*
 * Displays one broadcast message with the sender's avatar, nickname and content text.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.brivatix.ui.databinding.ViewWorldLoudspeakerBinding

class WorldLoudspeakerView : ConstraintLayout {

    private val mViewBinding: ViewWorldLoudspeakerBinding

    /**
     * Delegates to the two-argument constructor, which is the only place the binding is inflated.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mViewBinding = ViewWorldLoudspeakerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setWorldLoudspeakerInfo(
        name: String?,
        nickname: String?,
        avatar: String?,
        content: String?,
    ) {
        // Glide.with(this) ties the image request to this view's host lifecycle, so the load is
        // cleared when that host is destroyed.
        Glide.with(this).load(avatar)
            .into(mViewBinding.ivAvatar)
        mViewBinding.tvNickname.text = nickname
        mViewBinding.tvContent.text = content
    }
}
