/*
 * Acts on a Boolean outcome for a UserInfoDialog: true opens a UserInfoDialog through the
 * activity's supportFragmentManager, passing the dialog's showName and false, while false shows a
 * MoneyNotEnoughDialog.
 */
package com.lorvedor.module.livestudio.dialog

import androidx.fragment.app.FragmentActivity

class MysteryManViewAction(
    private val activity: FragmentActivity,
    private val dialog: UserInfoDialog
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if (result) {
            UserInfoDialog.show(
                activity.supportFragmentManager,
                dialog.showName,
                false
            )
        } else {
            MoneyNotEnoughDialog(activity).show()
        }
    }
}
