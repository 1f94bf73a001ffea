/*
 * Error handler that only prints the throwable's stack trace, with no callback.
 */
package com.lorvedor.evlivemodule.net.model

internal object RewardListErrorLogger : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
    }
}
