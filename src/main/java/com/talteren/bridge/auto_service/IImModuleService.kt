/*
 * The login and logout contract of the IM module, loaded through AutoService.
 */
package com.talteren.bridge.auto_service

interface IImModuleService {
    fun logOut()
    fun login(sessionId: String?, ownerImId: String?)
}
