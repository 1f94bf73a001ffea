/*
 * Inflates its bound layout directly into this ConstraintLayout and adds no behavior. The binding
 * is only held as a field.
 */
package com.lorvedor.sdk.viewlibrary.view.studio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioStartLoadingBinding

class LiveStudioStartLoading(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val mViewBinding: ViewLiveStudioStartLoadingBinding = ViewLiveStudioStartLoadingBinding.inflate(
        LayoutInflater.from(context),this)
}
