/*
 * Finds module implementations at runtime through java.util.ServiceLoader, and returns null when
 * none is registered. Each typed loader asks for one interface.
 */
package com.talteren.bridge.auto_service

import java.util.ServiceLoader

object AutoService {

    /**
     * Returns only the first provider found. Each call builds a new ServiceLoader, so a new
     * instance is made each time. Exceptions thrown while finding or creating the provider are
     * printed, and the method then returns null.
     */
    fun <S> load(clazz: Class<S>): S? {
        val iterator = ServiceLoader.load(clazz).iterator()
        try {
            if (iterator.hasNext()) {
                return iterator.next()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun loadAppModuleService() = load(IAppModuleService::class.java)

    fun loadShareService() = load(IShareService::class.java)

    fun loadImModuleService() = load(IImModuleService::class.java)

    fun loadLiveStudioService() = load(ILiveStudioModuleService::class.java)

    fun loadLiveSoloService() = load(ILiveSoloService::class.java)
}
