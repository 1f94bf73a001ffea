/*
 * Callback for an anchor action click that carries its switch state and returns a Boolean.
 */
package com.lorvedor.module.livestudio.dialog

interface IAnchorMoreActionClickListener {
    fun onAnchorMoreActionClick(
            anchorMoreActionType: AnchorMoreActionType,
            isSwitchable: Boolean,
            isChecked: Boolean
    ): Boolean
}
