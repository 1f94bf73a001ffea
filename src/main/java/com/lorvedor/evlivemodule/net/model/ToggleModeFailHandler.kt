/*
 * On a throwable, prints its stack trace and then reports false to the listener.
 */
package com.lorvedor.evlivemodule.net.model

internal class ToggleModeFailHandler(
    private val listener: (success: Boolean) -> Unit
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
        listener.invoke(false)
    }
}
