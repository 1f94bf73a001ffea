/*
 * Opens the configured web top-up URL in an external viewer with the session id appended, or
 * starts the in-app cash-in screen through the app module service when no URL is configured.
 */
package com.talteren.bridge.pay

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.lorvedor.sdk.network.util.LoginCache
import com.talteren.bridge.auto_service.AutoService
import com.talteren.network.AppConfig
import com.garnetro.wechathelper.utils.Logger

object RechargeTypeManager {

    /**
     * 打开外链充值页，未配置外链时打开应用内充值页
     */
    fun showRechargeSelection(context: Context) {
        var rechargeUrl = AppConfig.getWebRechargeUrl()
        // A null URL is turned into an empty string, so the single empty check below decides the
        // route.
        if (TextUtils.isEmpty(rechargeUrl)) {
            rechargeUrl = ""
        }
        if (!TextUtils.isEmpty(rechargeUrl)) {
            //外链充值
            if (rechargeUrl!!.contains("?")) {
                // An existing query gets another parameter: "pay?a=1" becomes "pay?a=1&sessionid="
                // plus the id, while "pay" becomes "pay?sessionid=" plus the id.
                rechargeUrl += "&sessionid=" + LoginCache.sessionId
            } else {
                rechargeUrl += "?sessionid=" + LoginCache.sessionId
            }
            try {
                val intent = Intent("android.intent.action.VIEW")
                val content_url = Uri.parse(rechargeUrl)
                intent.data = content_url
                context.startActivity(intent)
            } catch (e: Exception) {
                // If no activity can handle the intent, the failure is only logged and nothing
                // else is opened.
                Logger.d("外链充值报错。。。。")
            }
        } else {
            //APP内购充值
            var service = AutoService.loadAppModuleService()
            // A null service makes this a no-op.
            service?.startCashInActivity(context, "")
        }
    }

}
