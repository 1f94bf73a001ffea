/*
 * Gives subclasses a fresh mutable parameter map holding the session id under "sid", or an empty
 * string.
 */
package com.talteren.network.repository

import com.lorvedor.sdk.network.util.LoginCache

open class BaseRepository {

    protected fun makeBasicParams(): HashMap<String, Any> {
        return hashMapOf(
            "sid" to (LoginCache.getSessionId() ?: "")
        )
    }
}
