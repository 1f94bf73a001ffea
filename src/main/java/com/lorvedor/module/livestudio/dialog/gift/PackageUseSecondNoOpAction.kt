package com.lorvedor.module.livestudio.dialog.gift

/**
 * Empty callback used when a package item is used, like [PackageUseFirstNoOpAction].
 */
internal object PackageUseSecondNoOpAction : () -> Unit {
    /**
     * Does nothing; it behaves the same as PackageUseFirstNoOpAction.
     */
    override fun invoke() = Unit
}
