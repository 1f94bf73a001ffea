/*
 * Opens the guard-fans dialog for the room's remote user, taking every argument from the gift
 * dialog's builder and activity.
 */
package com.lorvedor.module.livestudio.dialog.gift

import android.app.Activity

import com.talteren.bridge.auto_service.AutoService

/**
 * Single-method callback for the FansTipDialog callback.
 */
internal class ShowFansGuardDialogAction(
    private val dialog: GiftDialog,
) : () -> Unit {
    override fun invoke() {
        val loadAppModuleService = AutoService.loadAppModuleService()
        // Nothing happens when no app module service is loaded, and null builder strings are
        // passed as empty strings.
        loadAppModuleService?.showGuardFansDialog(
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
