/*
 * Handles a received UserInfoEntity by passing it first to the dialog's setMysteryManView and then
 * to initBottomBtns.
 */
package com.lorvedor.module.livestudio.dialog

import com.talteren.network.response.UserInfoEntity

class InitDataCallback(private val dialog: UserInfoDialog) : (UserInfoEntity) -> Unit {
    override fun invoke(entity: UserInfoEntity) {
        dialog.setMysteryManView(entity)
        dialog.initBottomBtns(entity)
    }
}
