package com.lorvedor.sdk.viewlibrary.view.studio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioBottomBarRedEnvelopeButtonBinding

class LiveStudioBottomBarRedEnvelopeButton(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Passing this as parent attaches the layout's views here; the button adds no behaviour beyond
     * its layout.
     */
    private val mViewBinding: ViewLiveStudioBottomBarRedEnvelopeButtonBinding =
        ViewLiveStudioBottomBarRedEnvelopeButtonBinding.inflate(LayoutInflater.from(context), this)
}
