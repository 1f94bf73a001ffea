/*
 * A container that inflates the grab-bench button layout into itself, whether it is built from
 * code or from XML.
 */
package com.lorvedor.sdk.viewlibrary.view.studio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioBottomBarGrabBenchButtonBinding

/**
 * Both constructors repeat the same inflation into this layout and do not keep the binding.
 */
class LiveStudioBottomBarGrabBenchButton : ConstraintLayout {
    constructor(context: Context) : super(context) {
        ViewLiveStudioBottomBarGrabBenchButtonBinding.inflate(LayoutInflater.from(context), this)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        ViewLiveStudioBottomBarGrabBenchButtonBinding.inflate(LayoutInflater.from(context), this)
    }
}
