/*
 * Maps a status code to an action: 0 leaves the room by back press, 1 opens MoneyNotEnoughDialog,
 * and any other code is ignored.
 */
package com.lorvedor.module.livestudio.fragment.studio

import com.lorvedor.module.livestudio.dialog.MoneyNotEnoughDialog

class MoneyNotEnoughHandler(private val fragment: LiveStudioFragment) : (Int) -> Unit {
    override fun invoke(showStatus: Int) {
        when (showStatus) {
            0 -> {
                fragment.activity?.onBackPressed()
            }
            1 -> {
                // The dialog needs an activity, so nothing is shown while the fragment is
                // detached.
                fragment.activity?.let { activity ->
                    MoneyNotEnoughDialog(activity).show()
                }
            }
        }
    }

}
