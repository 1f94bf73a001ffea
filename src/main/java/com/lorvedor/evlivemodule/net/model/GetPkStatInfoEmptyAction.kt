/*
 * Singleton no-argument function object whose invoke runs no code at all.
 */
package com.lorvedor.evlivemodule.net.model

object GetPkStatInfoEmptyAction : () -> Unit {
    override fun invoke() {

    }

}
