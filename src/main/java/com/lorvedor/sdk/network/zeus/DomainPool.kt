package com.lorvedor.sdk.network.zeus

import java.util.concurrent.ConcurrentHashMap

/**
 * Dynamic base URLs by virtual host, filled by ZeusHelper (Zeus domain notices and domain checks).
 * Empty until then, so callers fall back to the local server config.
 */
object DomainPool {

    private val mDomainHostMap = ConcurrentHashMap<String, String>()

    @JvmStatic
    fun getDomainHost(virtualHost: String): String? = mDomainHostMap[virtualHost]

    /**
     * @return true when the base URL of virtualHost changed
     */
    internal fun putDomainHost(virtualHost: String, domainHost: String): Boolean =
        mDomainHostMap.put(virtualHost, domainHost) != domainHost

    internal fun clear() {
        mDomainHostMap.clear()
    }
}
