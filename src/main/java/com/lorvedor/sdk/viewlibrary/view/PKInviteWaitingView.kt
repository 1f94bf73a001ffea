/*
 * A ConstraintLayout that inflates its waiting layout into itself through view binding and adds no
 * other behaviour.
 */
package com.lorvedor.sdk.viewlibrary.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.sdk.viewlibrary.databinding.ViewPkInviteWaitingBinding

class PKInviteWaitingView : ConstraintLayout {

    private val mViewBinding: ViewPkInviteWaitingBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Passing this as the parent attaches the inflated views directly to this layout.
        mViewBinding = ViewPkInviteWaitingBinding.inflate(LayoutInflater.from(context), this)
    }
}
