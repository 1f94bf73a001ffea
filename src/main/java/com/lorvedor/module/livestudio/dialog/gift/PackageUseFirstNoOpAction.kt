package com.lorvedor.module.livestudio.dialog.gift

/**
 * Empty callback used when a package item is used.
 */
internal object PackageUseFirstNoOpAction : () -> Unit {
    /**
     * Does nothing, so the package-use step has no follow-up.
     */
    override fun invoke() = Unit
}
