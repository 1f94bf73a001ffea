package com.valvivio.video.autoservice

import com.google.auto.service.AutoService
import com.lorvedor.sdk.im.EVIMClient
import com.talteren.bridge.auto_service.IImModuleService

@AutoService(IImModuleService::class)
class ImModuleServiceImpl : IImModuleService {
    override fun login(sessionId: String?, ownerImId: String?) {
        // Login is started first, then all stored history is loaded within the same call. Without
        // both ids there is no session to log in with.
        EVIMClient.getInstance().login(sessionId ?: return, ownerImId ?: return)
        EVIMClient.getInstance().chatManager.loadAllHistoryMessage()
    }

    override fun logOut() {
        EVIMClient.getInstance().logout()
    }
}
