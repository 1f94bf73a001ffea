/*
 * Inflates a layout and shows the winning streamer's logo in it as a circular image. Both
 * constructors inflate the same binding into this layout, and loadAnchorLogoUrl is the only member
 * that changes what the logo shows.
 */
package com.lorvedor.sdk.viewlibrary.view.studio.pk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.lorvedor.sdk.viewlibrary.R
import com.lorvedor.sdk.viewlibrary.databinding.LayoutPkFinishAnchorVictoryHintViewBinding
import com.lorvedor.sdk.viewlibrary.extension.loadCircleImage

/**
 * Show the winning streamer
 */
class LiveStudioPKFinishAnchorVictoryHintView : ConstraintLayout {

    //Bind layout
    private val mViewBinding: LayoutPkFinishAnchorVictoryHintViewBinding

    /**
     * Code-only constructor; the binding is assigned in each constructor because the property has
     * no initializer.
     */
    constructor(context: Context) : super(context) {
        mViewBinding = LayoutPkFinishAnchorVictoryHintViewBinding.inflate(
            LayoutInflater.from(getContext()), this
        )
    }

    /**
     * Two-argument constructor used when the view is inflated from XML; it must inflate the same
     * layout as the one above.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mViewBinding = LayoutPkFinishAnchorVictoryHintViewBinding.inflate(
            LayoutInflater.from(getContext()), this
        )
    }

    fun loadAnchorLogoUrl(any:Any){
        // Any source type that loadCircleImage accepts can be passed, and the same somebody
        // drawable is given for both trailing arguments.
        mViewBinding.ivPkWinLogo.loadCircleImage(any,R.mipmap.somebody,R.mipmap.somebody)
    }

}
