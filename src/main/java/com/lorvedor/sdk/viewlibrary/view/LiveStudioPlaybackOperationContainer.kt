/*
 * Holds the live playback operation layout and exposes its binding so callers reach its views.
 */
package com.lorvedor.sdk.viewlibrary.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioPlayBackBinding

class LiveStudioPlaybackOperationContainer : ConstraintLayout {
    /**
     * A val with no initializer, so every constructor must inflate and assign it.
     */
    val mViewBinding: ViewLiveStudioPlayBackBinding
    constructor(context: Context) : super(context) {
        mViewBinding = ViewLiveStudioPlayBackBinding.inflate(LayoutInflater.from(context),this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mViewBinding = ViewLiveStudioPlayBackBinding.inflate(LayoutInflater.from(context),this)
    }
}
