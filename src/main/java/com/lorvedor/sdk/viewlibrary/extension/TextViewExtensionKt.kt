/*
 * Sets compound drawables on a TextView at their intrinsic size, optionally adding padding
 * converted from dp, and sets the text color from a color resource.
 * setCompoundDrawablesAndDrawablePadding builds on setCompoundDrawablesByExtensionFunction.
 */
@file:JvmName("TextViewExtensionKt")

package com.lorvedor.sdk.viewlibrary.extension

import android.graphics.drawable.Drawable
import android.os.Build
import android.widget.TextView
import androidx.annotation.ColorRes
import com.brivatix.commen.util.DpUtils

/**
 *设置TextView四周的icon
 */
fun TextView.setCompoundDrawablesByExtensionFunction(left:Drawable? = null, top:Drawable? = null, right:Drawable? = null, bottom:Drawable? = null) {
        // setCompoundDrawables shows nothing for a drawable without bounds, so each non-null
        // drawable first gets bounds equal to its intrinsic size.
        left?.apply {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
        top?.apply {
                setBounds(0,0,intrinsicWidth, intrinsicHeight)
        }
        right?.apply {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
        bottom?.apply {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
        setCompoundDrawables(left, top, right, bottom)
}


fun TextView.setCompoundDrawablesAndDrawablePadding(left:Drawable? = null, top:Drawable? = null, right:Drawable? = null, bottom:Drawable? = null, padding:Int = 0) {
        setCompoundDrawablesByExtensionFunction(left, top, right, bottom)
        // A padding of 0 or below leaves the current compoundDrawablePadding unchanged.
        if (padding > 0) {
                compoundDrawablePadding = DpUtils.dp2px(context, padding.toFloat())
        }
}


fun TextView.setTextColorWithColorIDByExtensionFunction(@ColorRes colorID:Int) {
        // From API 23 the color is resolved against the context theme; earlier levels only have
        // the theme-less overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setTextColor(resources.getColor(colorID, context.theme))
        } else {
                setTextColor(resources.getColor(colorID))
        }
}
