package com.talteren.network.routers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.brivatix.common.util.Logger
import com.github.mzule.activityrouter.router.Routers
import kotlin.jvm.JvmStatic

object RouterManager {

    private const val ROUTER_SCHEME = "oupai"
    private const val ROUTER_HOST = "router"

    const val PUBLIC_WEBVIEW_NAME = "public/webview"
    const val USER_COVER_WALL_DIALOG = "user/coverwalldialog"

    //个人中心
    const val USER_CENTER_NAME = "user/mainpage"

    private const val PARAMS_SP = "/:"

    /**
     * getParams("id", "", "tab") gives "/:id/:tab" because empty names are skipped, and a call
     * with no names gives "".
     */
    @JvmStatic
    fun getParams(vararg paramsName: String): String {
        var params = ""
        paramsName.forEach { param ->
            if (param.isEmpty()) return@forEach
            params += PARAMS_SP + param
        }
        return params
    }

    fun open(context: Context, url: String) {
        Routers.open(context, url)
    }

    fun openForResult(context: Activity, url: String, requestCode: Int) {
        Routers.openForResult(context, url, requestCode)
    }

    /**
     * Only builds the Intent, without starting anything.
     */
    fun resolve(context: Context, uri: String): Intent {
        return Routers.resolve(context, uri)
    }

    @JvmStatic
    fun getUriPath(name: String, vararg params: Pair<String, Any>): String {

        var path = "$ROUTER_SCHEME://$ROUTER_HOST/$name"
        // Params with an empty value are skipped, so the separator follows what was actually appended
        var hasQuery = false
        params.forEachIndexed { _, pair ->
            if (pair.second != "") {
                if (hasQuery) {
                    path += "&"
                } else {
                    path += "?"
                }
                path += pair.first + "=" + Uri.encode(pair.second.toString())
                hasQuery = true
            }
        }

        // The log line holds the full URI, parameter values included.
        Logger.i("RouterManager", "$path")

        return path
    }
}
