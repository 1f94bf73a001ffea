/*
 * Passes the level and type to the setUserLevel extension on the given View.
 */
package com.lorvedor.module.livestudio.fragment.studio

import android.view.View

import com.lorvedor.module.livestudio.extension.setUserLevel

val UserLevelBinder: (Int, Int, View) -> Unit = { level, type, textView ->
    textView.setUserLevel(level, type)
}
