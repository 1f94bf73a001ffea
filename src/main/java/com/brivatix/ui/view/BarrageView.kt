/*
 * Shows one barrage message: an avatar loaded with Glide, a nickname and the message text. For
 * stealth senders, a fixed mystery avatar and a fixed nickname replace their own.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.brivatix.ui.R
import com.brivatix.ui.databinding.ViewBarrageBinding

class BarrageView: ConstraintLayout {

    private val mViewBinding: ViewBarrageBinding

    constructor(context: Context): this(context, null)

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        mViewBinding = ViewBarrageBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setBarrageInfo(isStealth: Boolean?, name: String?, nickname: String?, avatar: String?, content: String?) {
        // Only true counts as stealth; null acts like false, so the given avatar and nickname are
        // shown.
        if (true == isStealth) {
            Glide.with(this)
                .load(R.mipmap.ic_mystery_man)
                .into(mViewBinding.ivAvatar)
            mViewBinding.tvNickname.text = "神秘人"
        } else {
            Glide.with(this)
                .load(avatar)
                .into(mViewBinding.ivAvatar)
            mViewBinding.tvNickname.text = nickname
        }
        // Content is set in both branches, so stealth hides only the sender, never the message.
        mViewBinding.tvContent.text = content
    }

}
