/*
 * A ConstraintLayout that inflates its own layout into itself when constructed. It shows an icon
 * and a message that callers set through setEmpty, and the anchor list uses it as its empty view.
 */
package com.lorvedor.module.livestudio.dialog.pk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.lorvedor.sdk.viewlibrary.databinding.EmptyDesignatePkAnchorListBinding

/**
 * @description 指定PK匹配空布局
 */
class DesignatePkAnchorListEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(
    context,
    attrs
) {

    private val mViewBinding: EmptyDesignatePkAnchorListBinding

    init {
        mViewBinding =
            EmptyDesignatePkAnchorListBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Sets both values at once. The icon must be a drawable resource ID.
     */
    fun setEmpty(@DrawableRes icon: Int, message: String) {
        mViewBinding.tvIcon.setImageResource(icon)
        mViewBinding.tvMessage.text = message
    }
}
