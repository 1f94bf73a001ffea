/*
 * Does nothing when invoked; it serves as an empty no-argument callback.
 */
package com.lorvedor.module.livestudio.fragment.studio

internal object StartRenderCountDownAction : () -> Unit {
    override fun invoke() {

    }
}
