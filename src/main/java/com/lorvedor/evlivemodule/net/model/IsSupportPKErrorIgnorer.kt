/*
 * Singleton Throwable handler that drops the error with no logging and no callback.
 */
package com.lorvedor.evlivemodule.net.model

object IsSupportPKErrorIgnorer : (Throwable) -> Unit{
    override fun invoke(it: Throwable) {

    }
}
