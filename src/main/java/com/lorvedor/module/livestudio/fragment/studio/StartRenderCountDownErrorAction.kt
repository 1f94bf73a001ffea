/*
 * Accepts a Throwable and ignores it, so nothing is handled or reported.
 */
package com.lorvedor.module.livestudio.fragment.studio

internal object StartRenderCountDownErrorAction : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {

    }
}
