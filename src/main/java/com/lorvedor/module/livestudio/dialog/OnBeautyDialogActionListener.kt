package com.lorvedor.module.livestudio.dialog

/**
 * Callbacks for when the beauty dialog is shown or hidden.
 */
interface OnBeautyDialogActionListener {
    fun onBeautyDialogHidden()
    fun onBeautyDialogShow()
}
