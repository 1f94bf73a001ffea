package com.lorvedor.module.livestudio.dialog.gift

/**
 * Refreshes the gift package after a package item was used.
 */
internal class RefreshPackageAction(
    private val dialog: GiftDialog,
) : () -> Unit {
    /**
     * Reads the view binding on each call, so the dialog's views must exist.
     */
    override fun invoke() {
        dialog.mViewBinding.giftView.refreshPackage()
    }
}
