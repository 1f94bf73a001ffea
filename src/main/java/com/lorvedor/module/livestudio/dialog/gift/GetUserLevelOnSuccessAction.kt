package com.lorvedor.module.livestudio.dialog.gift

import com.lorvedor.sdk.network.util.LoginCache
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.network.AppConfig

/**
 * Opens the privileges page in a bottom web dialog, if a privileges URL is configured.
 */
internal class GetUserLevelOnSuccessAction(
    private val dialog: GiftDialog,
) : () -> Unit {
    /**
     * Nothing is shown when no privileges URL is configured; the current session id is passed
     * along as the "sessionid" parameter.
     */
    override fun invoke() {
        val viewPrivilegesUrl = AppConfig.getViewPrivilegesUrl()
        if (viewPrivilegesUrl != null) {
            (WebViewBottomDialog
                .Builder(dialog.builder.fragmentManager)
                .setUrl(viewPrivilegesUrl)
                .addParam("sessionid", LoginCache.sessionId)
                .setHeightPercent(0.6f)
                .create()).show()
        }
    }
}
