/*
 * Forwards network setup and lookups to the EVBaseNetworkClient singleton. init builds an EVOption
 * from the debug flags and user agent and hands it to the client. The listener, login and logout
 * methods delegate directly. The Retrofit and base-host getters resolve a host through HostUtils
 * with the client's application context on every call, then ask the client for the matching
 * Retrofit instance or base host, so a host change shows up on the next call.
 */
package com.talteren.network

import android.content.Context
import android.util.Log
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.EVOption
import com.lorvedor.sdk.network.zeus.listener.OnDynamicHostChangedListener
import com.brivatix.common.HostUtils
import retrofit2.Retrofit

/**
 * lorvedor retrofit 初始化
 */
object NetWorkManager {

    @JvmStatic
    fun init(context: Context, isDebugServer: Boolean, isDebugMode: Boolean, customLotusUserAgent: String) {

        EVBaseNetworkClient.getInstance().init(context, EVOption().also {
            // The debug server is used only in debug mode. For example, isDebugServer=true with
            // isDebugMode=false gives false, and true with true gives true.
            it.isDebugServer = if (isDebugMode) (isDebugServer) else false
            it.isDebugMode = isDebugMode
            it.customLotusUserAgent = customLotusUserAgent
        }.also {
            // The log shows the raw arguments, not the effective isDebugServer value set above.
            Log.i("NetWorkManager", "isDebugServer=${isDebugServer} isDebugMode=${isDebugMode}")
        })
    }


    @JvmStatic
    fun addDynamicHostChangedListener(listener: OnDynamicHostChangedListener) {
        // Registration is delegated unchanged; removeDynamicHostChangedListener should be given
        // the same instance to undo it.
        EVBaseNetworkClient.getInstance().addDynamicHostChangedListener(listener)
    }

    @JvmStatic
    fun removeDynamicHostChangedListener(listener: OnDynamicHostChangedListener) {
        EVBaseNetworkClient.getInstance().removeDynamicHostChangedListener(listener)
    }


    @JvmStatic
    fun login(sessionId: String, name: String) {
        Log.i("NetWorkManager", "sessionId=$sessionId,name=$name")
        // Logs both values, then passes them to the client's login.
        EVBaseNetworkClient.getInstance().login(sessionId, name)
    }

    @JvmStatic
    fun logout() {
        Log.i("NetWorkManager", "logout")
        EVBaseNetworkClient.getInstance().logout()
    }


    @JvmStatic
    fun getGwRetrofit(): Retrofit {
        // The host is looked up again on each call, so no Retrofit or host is cached here.
        return EVBaseNetworkClient.getInstance().getGwRetrofit(HostUtils.getGwHost(EVBaseNetworkClient.getApplicationContext()))
    }

    @JvmStatic
    fun getAppgwRetrofit(): Retrofit {
        return EVBaseNetworkClient.getInstance().getAppgwRetrofit(HostUtils.getAppgwHost(EVBaseNetworkClient.getApplicationContext()))
    }

    @JvmStatic
    fun getMsgRetrofit(): Retrofit {
        return EVBaseNetworkClient.getInstance().getMsgRetrofit(HostUtils.getMsgHost(EVBaseNetworkClient.getApplicationContext()))
    }

    @JvmStatic
    fun getIeasyRetrofit(): Retrofit {
        return EVBaseNetworkClient.getInstance().getIeasyRetrofit(HostUtils.getIeasyHost(EVBaseNetworkClient.getApplicationContext()))
    }


    @JvmStatic
    fun getGwBaseHost(): String {
        // Asks the client for the base host derived from the gw host; the other BaseHost getters
        // below differ only in which HostUtils host they pass.
        return EVBaseNetworkClient.getInstance().getBaseHost(HostUtils.getGwHost(EVBaseNetworkClient.getApplicationContext()))
    }

    @JvmStatic
    fun getAppgwBaseHost(): String {
        return EVBaseNetworkClient.getInstance().getBaseHost(HostUtils.getAppgwHost(EVBaseNetworkClient.getApplicationContext()))
    }

    @JvmStatic
    fun getMsgBaseHost(): String {
        return EVBaseNetworkClient.getInstance().getBaseHost(HostUtils.getMsgHost(EVBaseNetworkClient.getApplicationContext()))
    }

    @JvmStatic
    fun getIeasyBaseHost(): String {
        return EVBaseNetworkClient.getInstance().getBaseHost(HostUtils.getIeasyHost(EVBaseNetworkClient.getApplicationContext()))
    }

    @JvmStatic
    fun getWmsgBaseHost(): String {
        return EVBaseNetworkClient.getInstance().getBaseHost(HostUtils.getWmsgHost(EVBaseNetworkClient.getApplicationContext()))
    }
}
