package com.lorvedor.module.livestudio.dialog.gift

/**
 * Refreshes the gift package; the `String` argument is ignored.
 */
internal class RefreshPackageOnStringAction(
    private val dialog: GiftDialog,
) : (String) -> Unit {
    /**
     * Any string value triggers the same refresh.
     */
    override fun invoke(string: String) {
        dialog.mViewBinding.giftView.refreshPackage()
    }
}
