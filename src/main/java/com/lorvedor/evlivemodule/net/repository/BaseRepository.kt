/*
 * Gives subclasses a new parameter map on each call, seeded with the cached session id under
 * "sid", or an empty string when none is cached.
 */
package com.lorvedor.evlivemodule.net.repository

import com.lorvedor.sdk.network.util.LoginCache

/**
 * BaseRepository
 */
open class BaseRepository {
    protected fun makeBasicParams(): HashMap<String, String> {
        val paramBasic = HashMap<String, String>()

        paramBasic["sid"] = LoginCache.sessionId ?: ""

        return paramBasic
    }
}
