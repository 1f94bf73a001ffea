/*
 * Gives page JavaScript a read-only property that returns device identifiers as a JSON string. The
 * property works once an instance is registered on a WebView, because @get:JavascriptInterface
 * exposes the getter.
 */
package com.talteren.bridge.dialog.agentweb

import android.webkit.JavascriptInterface
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.util.PhoneUtils
import com.talteren.bridge.utils.AppLocalConfig
import org.json.JSONException
import org.json.JSONObject

class AndroidInterface {
    /**
     * 设备信息,这个方法名称会直接注入到 js 的全局变量中
     * js中和原生window属性一样调用
     *
     * @return 设备信息 JSON
     */
    @get:JavascriptInterface
    val macInfo: String
        get() {
            val imei = AppLocalConfig.getDeviceId()
            val androidId = PhoneUtils.getAndroidId(EVBaseNetworkClient.getApplicationContext())
            val obj = JSONObject()
            try {
                obj.put("imEi", imei)
                // macAddress is always "-". If a put fails, the exception is printed and the
                // partly filled object is still returned.
                obj.put("macAddress", "-")
                obj.put("androidId", androidId)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return obj.toString()
        }

}
