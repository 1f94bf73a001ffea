/*
 * Gates actions behind login. If the saved last-login way is GUEST, the router opens the login
 * screen and the caller gets true to stop.
 */
package com.lorvedor.module.livestudio.util

import android.content.Context
import android.content.Intent

import com.github.mzule.activityrouter.router.Routers

fun needJumpToLogin(context: Context?) = if (isGuestLogin(context)) {
    jumpToLogin(context)
    true
} else {
    false
}

fun jumpToLogin(context: Context?) {
    val intent: Intent = Routers.resolve(context, "oupai://login")
    intent.putExtra("extra_tab_id", -1)
    context?.startActivity(intent)
}

fun isGuestLogin(context: Context?): Boolean {
    // A null context yields false.
    return context?.getSharedPreferences("appsys.local.dbfile", Context.MODE_PRIVATE)?.getString("last_login_way", "") == "GUEST"
}
