/*
 * Singleton no-argument function object whose invoke runs no code at all.
 */
package com.lorvedor.evlivemodule.net.model

object GetPkRulesEmptyAction : () -> Unit {
    override fun invoke() {

    }

}
