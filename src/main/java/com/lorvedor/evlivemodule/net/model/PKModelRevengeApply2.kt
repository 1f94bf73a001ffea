package com.lorvedor.evlivemodule.net.model

/**
 * Completion action that takes no arguments and does nothing.
 */
internal object PKModelRevengeApply2 : Function0<Unit> {
    override fun invoke() {

    }
}
