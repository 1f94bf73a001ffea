/*
 * Reports whether any of the given strings is empty, stopping at the first empty one.
 */
package com.lorvedor.module.livestudio.extension

import android.text.TextUtils

object TextUtilsWrapper {
    /**
     * Called with no arguments it returns false, since the loop never runs.
     */
    fun isAnyOneStringEmpty(  vararg targets : String) : Boolean {
        targets.forEach {
            if(TextUtils.isEmpty(it)){
                return true
            }
        }
        return false
    }
}
