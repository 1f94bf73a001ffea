/*
 * Shows an empty-state layout with an optional icon and a hint text, both supplied through the
 * constructors.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivatix.ui.databinding.ViewSimpleEmptyBinding

class SimpleEmptyView : ConstraintLayout {
    /**
     * Property initializers run after the super constructor and before the constructor body, so
     * the binding is ready when the icon and hint are applied.
     */
    private val mViewBinding: ViewSimpleEmptyBinding =
        ViewSimpleEmptyBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context, icon: Int?, hint: String?) : this(context, null, icon, hint)

    constructor(context: Context, attrs: AttributeSet?, icon: Int?, hint: String?) : super(
        context,
        attrs
    ) {
        icon?.let {
            mViewBinding.ivIcon.setImageResource(it)
        }
        mViewBinding.tvText.setText(hint)
    }
}
