/*
 * Opens the same guard-fans dialog as ShowFansGuardDialogAction, here as the guardian tip dialog's
 * action.
 */
package com.lorvedor.module.livestudio.dialog.gift

import android.app.Activity

import com.talteren.bridge.auto_service.AutoService

/**
 * Single-method callback for the GuardianTipDialog callback.
 */
internal class ShowGuardianGuardDialogAction(
    private val dialog: GiftDialog,
) : () -> Unit {
    override fun invoke() {

        // A null service skips the call, and the arguments match ShowFansGuardDialogAction's one
        // for one.
        AutoService.loadAppModuleService()?.showGuardFansDialog(
            dialog.builder.fragmentManager,
            dialog.activity as Activity,
            dialog.builder.isAnchor,
            dialog.builder.remoteAvatar ?: "",
            dialog.builder.remoteName ?: "",
            dialog.builder.remoteNickname ?: "",
            dialog.builder.vid ?: "",
        )
    }
}
