package com.talteren.bridge.dialog.agentweb

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.lorvedor.sdk.network.util.LoginCache
import com.brivatix.common.util.Logger
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.livedata.LiveDataBusX
import com.talteren.bridge.pay.RechargeTypeManager
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.bridge.utils.ShareContentUtils
import java.net.URLDecoder

/**
 * 功能描述 : 协议管理器
 */
object AgreementManager {

    private const val EXTRA_URI_VIDEO = "oupai://video?"
    private const val EXTRA_URI_USER_SEARCH = "oupai://usersearch"// 搜索页
    private const val EXTRA_URI_JOIN_ACTIVITY_NAME = "oupai://getName"
    private const val EXTRA_URI_RECOMMEND = "oupai://recommend?"
    private const val EXTRA_URI_FULL_GAME = "oupai://gplay?"
    private const val EXTRA_URI_RECHARGE = "oupai://recharge"//充值
    private const val EXTRA_URI_TEL = "tel:"//拨打电话
    private const val EXTRA_URI_TO_BROWSER = "oupai://openURL?"//调起系统浏览器
    private const val EXTRA_URI_SHARE = "oupai://share?" //分享链接
    private const val EXTRA_URI_EASYCOINPAY = "oupai://user/assets/easycoinpay" //appink支付

    /**
     * 解析描述
     */
    fun opera(activity: FragmentActivity, url: String?, isHalfPay: Boolean): Boolean {
        Logger.d("AgreementManager", "url= $url")
        if(url == null){
            return false
        }
        //分享
        if(url.startsWith(EXTRA_URI_SHARE)) {
            // Both names are inserted through string templates, so a null user nickname becomes
            // the text "null".
            ShareContentUtils.webViewAgreementShare(activity.supportFragmentManager, "${AppLocalConfig.getUser()?.nickname}", "", "${LoginCache.name}")
            return true
        }
        //充值
        if(url.startsWith(EXTRA_URI_RECHARGE)){
            // 充值半屏
            RechargeTypeManager.showRechargeSelection(activity)
            return true
        }
        // 拨打电话
        if (url.startsWith(EXTRA_URI_TEL)){
            // Builds a dial intent, which opens the dialer with the number filled in and does not
            // place the call.
            val intent = Intent()
            intent.action = Intent.ACTION_DIAL
            if (url.startsWith("tel:")){
                intent.data = Uri.parse(url)
            }else{
                intent.data = Uri.parse("$EXTRA_URI_TEL$url")
            }
            //调用dial功能
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK//启动一个新的任务栈
            activity.startActivity(intent)
            return true
        }
        // 观看直播
        if (url.startsWith(EXTRA_URI_VIDEO)){
            val mLiveStudioService = AutoService.loadLiveStudioService()
            // While the current user is live, video links are swallowed without opening anything.
            if(mLiveStudioService?.isMeOnLiving() == true){
                return true
            }
            val hashMap = decodeUrlParam(url)
            val vid = hashMap["vid"]
            vid?.let {
                val mLiveStudioService = AutoService.loadLiveStudioService()
                mLiveStudioService?.startLiveStudioWatcherLiveType(activity, it)
            }
            // An empty string is posted on the "closePopup" channel even when no vid was present.
            LiveDataBusX.getInstance().with("closePopup", String::class.java).value = ""
            return true
        }
        //加入聊天室
        if (url.startsWith(EXTRA_URI_JOIN_ACTIVITY_NAME)){
            // Recognised but intentionally consumed with no action.
            return true
        }
        //搜索页
        if(url.startsWith(EXTRA_URI_USER_SEARCH)){
            val mAppModuleService = AutoService.loadAppModuleService()
            mAppModuleService?.startSearchActivity(activity, url)
            return true
        }
        //link test
        if(url.startsWith(EXTRA_URI_RECOMMEND)){
            return true
        }
        //全屏游戏游戏
        if (url.startsWith(EXTRA_URI_FULL_GAME)){
            val mAppModuleService = AutoService.loadAppModuleService()
            mAppModuleService?.startGameWebViewActivity(activity, url)
            return true
        }
        // 调用系统浏览器
        if(url.startsWith(EXTRA_URI_TO_BROWSER)){
            val array = url.split("url=".toRegex()).toTypedArray()
            if (array.size > 1){
                try {
                    val target = Uri.parse(URLDecoder.decode(array[1]))
                    // Only http and https targets are launched; other schemes are consumed
                    // silently.
                    if (!isBrowserScheme(target.scheme)) {
                        return true
                    }
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = target
                    val package_name = activity.packageManager?.let { intent.resolveActivity(it) }
                    // If an activity resolves the intent, the user gets a chooser; otherwise the
                    // intent is started directly. Exceptions from decoding or launching are caught
                    // and printed, and the URL still counts as handled.
                    if (package_name != null) {
                        val launchIntent =
                                intent.resolveActivity(activity.packageManager)
                        activity.startActivity(Intent.createChooser(intent, "请选择浏览器"))//启动系统浏览器
                    } else {
                        activity.startActivity(intent)
                    }
                } catch (pE: Exception) {
                    pE.printStackTrace()
                }
            }
            return true
        }
        //直播引导
        if (url.startsWith("oupai://") && url.contains("live/watch")) {
            val mLiveStudioService = AutoService.loadLiveStudioService()
            if(mLiveStudioService?.isMeOnLiving() == true){
                return true
            }
            var uri = Uri.parse(url)
            uri?.let {
                val vid = uri.getQueryParameter("vid")//直播vid
                val permission = uri.getQueryParameter("permission")//个人权限
                val pos = uri.getQueryParameter("position")//直播位置
                val type = uri.getQueryParameter("type")//房间标签

                Log.e("协议", " 直播vid: $vid  权限：${permission}")
                Log.e("引导", "uri：$uri position: $pos  type：${type}")

                if(!vid.isNullOrEmpty()){
                    // Missing or non-digit values fall back to 0. For example, permission=abc
                    // gives 0 and position=3 gives 3. The isNullOrEmpty guard matters because
                    // isDigitsOnly returns true for an empty string.
                    var permissionId = if(!permission.isNullOrEmpty() && TextUtils.isDigitsOnly(permission)) permission.toInt() else 0
                    val position = if(!pos.isNullOrEmpty() && TextUtils.isDigitsOnly(pos)) pos.toInt() else 0
                    val typeNum = if(!type.isNullOrEmpty() && TextUtils.isDigitsOnly(type)) type.toInt() else 0
                    Log.e("引导", " position: $position  type：${typeNum}")
                    val mLiveStudioService = AutoService.loadLiveStudioService()
                    mLiveStudioService?.startLiveStudioWatcherLiveType(activity, vid, permissionId, position, typeNum)
                }
            }
            return true
        }
        //NobleCenterActivity
        if (url.startsWith("oupai://") && url.contains("noble?nobleLevel=")) {
            val mAppModuleService = AutoService.loadAppModuleService()
            mAppModuleService?.startNobleCenterActivity(activity, url)
            return true
        }

        //appink派
        if(url.startsWith(EXTRA_URI_EASYCOINPAY)){
            RechargeTypeManager.showRechargeSelection(activity)
            return true
        }

        // Returning false lets the caller treat the URL normally.
        return false
    }

    private fun isBrowserScheme(scheme: String?): Boolean {
        return "http".equals(scheme, ignoreCase = true) || "https".equals(scheme, ignoreCase = true)
    }

    /**
     * Splits the query on '&' and each pair on '='. Only the first two '=' pieces are used, so
     * "a=1=2" gives a=1. A bare key maps to "", empty pieces are dropped, and a repeated key keeps
     * its last value.
     */
    private fun decodeUrlParam(url: String): Map<String, String>{
        val hashMap = HashMap<String, String>()
        val urlParam = getUrlParam(url) ?: return hashMap
        val paramArray = urlParam.split("[&]".toRegex()).toTypedArray()
        for (data in paramArray){
            val dataParams = data.split("[=]".toRegex()).toTypedArray()
            if (dataParams.size > 1){
                hashMap[dataParams[0]] = dataParams[1]
            }else if (dataParams[0].isNotEmpty()){
                hashMap[dataParams[0]] = ""
            }
        }
        return hashMap
    }

    private fun getUrlParam(strUrl: String): String? {
        var strUrl = strUrl
        var trimStart = 0
        var startFound = false
        var end = strUrl.length - 1
        // 去掉首尾的空白及控制字符
        while (trimStart <= end) {
            // Until a non-blank character is found, trimStart moves forward; after that, end moves
            // backward until it reaches a non-blank character.
            val c = if (startFound) strUrl[end] else strUrl[trimStart]
            val isBlankChar: Boolean = c <= ' ' // 若不想去哪些看不见的字符，直接修改这里
            if (!startFound) {
                if (!isBlankChar) {
                    startFound = true
                } else {
                    trimStart++
                }
            } else {
                if (!isBlankChar) {
                    break
                }
                end--
            }
        }
        // For an all-blank input, trimStart ends at length and end at length-1, so the substring
        // is empty.
        strUrl = strUrl.subSequence(trimStart, end + 1).toString()
        val array = strUrl.split("[?]".toRegex()).toTypedArray()
        return if (strUrl.length > 1 && array.size > 1) {
            array[1]
        } else null
    }
}
