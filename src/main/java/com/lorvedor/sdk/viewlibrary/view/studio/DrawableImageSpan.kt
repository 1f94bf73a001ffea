package com.lorvedor.sdk.viewlibrary.view.studio

import android.content.Context
import android.graphics.drawable.Drawable
import com.lorvedor.sdk.viewlibrary.view.ImageSpanAlignCenter

/**
 * A comment badge image in the text, centred on the line; a drawable without bounds gets its
 * intrinsic size.
 */
class DrawableImageSpan(context: Context, drawable: Drawable) : ImageSpanAlignCenter(drawable.also {
    if (it.bounds.isEmpty) {
        it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
    }
})
