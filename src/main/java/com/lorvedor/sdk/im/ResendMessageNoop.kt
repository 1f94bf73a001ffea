/*
 * Implements a no-argument callback whose invoke does nothing.
 */
package com.lorvedor.sdk.im

internal object ResendMessageNoop : () -> Unit {

    override fun invoke() {

    }
}
