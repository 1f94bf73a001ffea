/*
 * Placeholder view shown when the link-mic queue is empty. It inflates its layout into itself at
 * construction. JvmOverloads also gives Java and XML callers a constructor taking only a Context.
 */
package com.lorvedor.sdk.viewlibrary.dialog.mic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.sdk.viewlibrary.databinding.EmptyLinkMicQueueListBinding

class LinkMicEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {
    init {
        EmptyLinkMicQueueListBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
