/*
 * A zero-argument function object whose invocation does nothing at all.
 */
package com.lorvedor.module.livestudio.dialog

object InitBottomBtnsNoOpAction : () -> Unit {
    override fun invoke() {
    }
}
