/*
 * Callback invoked after the connecting dialog's stop button dismisses it.
 */
package com.lorvedor.module.livestudio.dialog.mic

interface OnLinkMicHangUpClickListener {
    fun onLinkMicHangUpClickListener()
}
