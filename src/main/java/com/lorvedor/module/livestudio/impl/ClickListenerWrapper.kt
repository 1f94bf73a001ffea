/*
 * Wraps a click listener and drops any click for which DoubleClickChecker.isFastDoubleClick
 * returns true.
 */
package com.lorvedor.module.livestudio.impl

import android.view.View
import com.brivatix.commen.util.DoubleClickChecker

class ClickListenerWrapper(private val clickListener: View.OnClickListener) : View.OnClickListener {
    override fun onClick(v: View) {
        if (DoubleClickChecker.isFastDoubleClick()) return
        clickListener.onClick(v)
    }
}
