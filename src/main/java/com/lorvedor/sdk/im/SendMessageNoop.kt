/*
 * Implements a no-argument callback whose invoke does nothing.
 */
package com.lorvedor.sdk.im

internal object SendMessageNoop : () -> Unit {

    override fun invoke() {

    }
}
