/*
 * Each call builds a new PKModel with its no-argument constructor, and nothing is cached.
 */
package com.lorvedor.evlivemodule.net.model

internal object PKModelInstanceFactory : () -> PKModel {
    override fun invoke(): PKModel = PKModel()
}
