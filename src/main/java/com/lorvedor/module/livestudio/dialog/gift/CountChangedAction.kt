package com.lorvedor.module.livestudio.dialog.gift

/**
 * Shows the chosen count in the dialog's count view.
 */
internal class CountChangedAction(
    private val dialog: GiftDialog,
) : (Int) -> Unit {
    /**
     * The count is forwarded unchanged, with no range check here.
     */
    override fun invoke(count: Int) {
        dialog.mViewBinding.countView.setCount(count)
    }
}
