/*
 * Only prints the throwable's stack trace. Nothing is forwarded to any caller.
 */
package com.lorvedor.evlivemodule.net.model

internal object GetGuessAssetInfoErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
