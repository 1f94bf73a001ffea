/*
 * Reports the selected gift tab with its graffiti and package flags.
 */
package com.lorvedor.module.livestudio.view

interface OnGiftMenuSelectedListener {

    fun onGiftMenuSelected(tabId: Int, isGraffiti: Boolean, isPackage: Boolean)
}
