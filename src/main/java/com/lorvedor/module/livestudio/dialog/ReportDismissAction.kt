/*
 * Closes the given UserInfoDialog whenever this zero-argument function is invoked.
 */
package com.lorvedor.module.livestudio.dialog

class ReportDismissAction(private val dialog: UserInfoDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }

}
