/*
 * Error handler that swallows the throwable without printing or forwarding it.
 */
package com.lorvedor.evlivemodule.net.model

internal object UpdatePKStatusErrorIgnorer : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {

    }
}
