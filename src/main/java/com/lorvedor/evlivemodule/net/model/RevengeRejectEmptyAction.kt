/*
 * Singleton no-argument function whose invocation does nothing at all.
 */
package com.lorvedor.evlivemodule.net.model

internal object RevengeRejectEmptyAction : Function0<Unit> {
    override fun invoke() {

    }
}
