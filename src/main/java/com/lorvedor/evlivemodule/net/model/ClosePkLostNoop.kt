/*
 * A shared function object that takes no arguments and does nothing when called.
 */
package com.lorvedor.evlivemodule.net.model

internal object ClosePkLostNoop : () -> Unit {
    override fun invoke() = Unit
}
