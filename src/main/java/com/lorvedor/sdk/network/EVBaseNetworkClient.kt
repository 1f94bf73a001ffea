/*
 * Singleton entry point for the network layer. init stores the option and the application context
 * in companion fields that other classes read, then starts ZeusHelper with the given period.
 * Domain reloads, availability checks and dynamic-host listeners are passed straight to
 * ZeusHelper, login state goes to LoginCache, and location goes to companion fields. getBaseHost
 * resolves a virtual host first from DomainPool and then from the local server config, while the
 * Retrofit getters delegate to RetrofitManager. Fail listeners registered here are kept in a
 * companion list that CustomObserver walks on HTTP errors.
 */
package com.lorvedor.sdk.network

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.lorvedor.sdk.network.interfaces.IResponseFailListener
import com.lorvedor.sdk.network.util.ConfigUtils
import com.lorvedor.sdk.network.util.LoginCache
import com.lorvedor.sdk.network.zeus.DomainPool
import com.lorvedor.sdk.network.zeus.ServerConfigHelper
import com.lorvedor.sdk.network.zeus.ZeusHelper
import com.lorvedor.sdk.network.zeus.listener.CheckDomainHostListener
import com.lorvedor.sdk.network.zeus.listener.OnDynamicHostChangedListener
import retrofit2.Retrofit

/**
 * 客户端网络框架的入口，用于实现基本的初始化以及与zeus相关的配置
 */
class EVBaseNetworkClient private constructor() {

    // UI线程Handler
    private val mUIHandler = Handler(Looper.getMainLooper())

    /**
     * Must run before anything reads applicationContext, which is lateinit and throws
     * UninitializedPropertyAccessException if read earlier; CustomRetrofitManager also reads the
     * option stored here.
     */
    fun init(context: Context, evOption: EVOption, period: Long = 10) {
        mEVOption = evOption
        Companion.applicationContext = context.applicationContext
        ZeusHelper.init(period)
    }

    /**
     * 强制重新获取动态域名列表
     */
    fun reloadDomain() {
        ZeusHelper.reloadDomain()
    }


    /**
     * 检测域名可用性
     *
     * @param checkDomainHostListener
     * @param timeout                 检测超时
     */
    fun checkDomainHost(
        checkDomainHostListener: CheckDomainHostListener,
        timeout: Long = 5000L
    ) {
        ZeusHelper.checkDomainHost(checkDomainHostListener, timeout)
    }

    /**
     * Only sets the LoginCache fields; nothing else is notified.
     */
    fun login(sessionId: String, name: String) {
        LoginCache.sessionId = sessionId
        LoginCache.name = name
    }

    fun logout() {
        // Clears only the session id; the stored name stays until the next login.
        LoginCache.sessionId = null
    }

    fun startDomainChecking(listener: () -> Unit) {
        ServerConfigHelper.readLocalServerConfig { it.keys }
    }

    fun addDynamicHostChangedListener(listener: OnDynamicHostChangedListener) {
        ZeusHelper.setDynamicHostChangedListener(listener)
    }

    fun removeDynamicHostChangedListener(listener: OnDynamicHostChangedListener) {
        ZeusHelper.removeDynamicHostChangedListener(listener)
    }

    fun updateLocation(longitude: String, latitude: String) {
        Companion.longitude = longitude
        Companion.latitude = latitude
    }


    /**
     * 添加请求失败监听
     * @param listener IResponseFailListener
     */
    fun addRequestFailListener(listener: IResponseFailListener){
        // There is no duplicate check, so adding the same listener twice makes it fire twice for
        // each failure.
        mIResponseFailListenerList.add(listener)
    }

    /**
     * 删除请求失败监听
     * @param listener IResponseFailListener
     */
    fun removeRequestFailListener(listener: IResponseFailListener){
        // remove deletes only the first matching entry, so a listener added twice needs two calls.
        if (mIResponseFailListenerList.contains(listener)) {
            mIResponseFailListenerList.remove(listener)
        }
    }


    internal fun getRetrofitManager(): RetrofitManager {
        return RetrofitManager.getInstance(applicationContext)
    }

    /**
     * 根据virtualHost来获取一个可以使用的domain base url
     * @param virtualHost String，功能名称，比如客户端根据appgw来访问，则virtualHost = appgw, gw则= gw
     * @return String, baseUrl，找不到时返回空字符串
     */
    fun getBaseHost(virtualHost: String): String {
        // Example: for "appgw", a non-empty host from DomainPool wins; if DomainPool has none, the
        // first URL formatted from the local config's "appgw" entry is used, and if that list is
        // empty the result is "".
        var domainHost = DomainPool.getDomainHost(virtualHost)
        if (domainHost.isNullOrEmpty()) {
            val localConfig = ServerConfigHelper.readLocalServerConfig()
            val entity = localConfig[virtualHost]
            domainHost = ConfigUtils.formatLocalConfigEntityToUrlWithPoint(entity).firstOrNull()
        }
        return domainHost ?: ""
    }

    /**
     * These getters go through RetrofitManager, not CustomRetrofitManager, and need init to have
     * set applicationContext first.
     */
    fun getAppgwRetrofit(virtualHost: String): Retrofit {
        return getRetrofitManager().getAppgwRetrofit(virtualHost)
    }

    fun getGwRetrofit(virtualHost: String, isEncrypted: Boolean = true): Retrofit {
        return getRetrofitManager().getGwRetrofit(virtualHost, isEncrypted)
    }

    fun getMsgRetrofit(virtualHost: String): Retrofit {
        return getRetrofitManager().getMsgRetrofit(virtualHost)
    }

    fun getLogRetrofit(virtualHost: String): Retrofit {
        return getRetrofitManager().getLogRetrofit(virtualHost)
    }

    fun getIeasyRetrofit(virtualHost: String): Retrofit {
        return RetrofitManager.getInstance(applicationContext).getIeasyRetrofit(virtualHost)
    }


    companion object {

        /**
         * Set only by init; the getter is exported to Java as applicationContext().
         */
        @JvmStatic
        @get:JvmName("applicationContext")
        lateinit var applicationContext: Context

        @JvmStatic
        fun getApplicationContext(): Context = applicationContext
        @JvmStatic
        var longitude: String? = null
        @JvmStatic
        var latitude: String? = null

        /**
         * Replaced by init; until then it is a default EVOption with both debug flags set to true.
         */
        @JvmStatic
        var mEVOption: EVOption = EVOption()

        @JvmStatic
        @get:JvmName("instance")
        val instance: EVBaseNetworkClient by lazy{ EVBaseNetworkClient() }

        @JvmStatic
        fun getInstance(): EVBaseNetworkClient = instance

        // 用于监听网络请求失败的回调
        internal val mIResponseFailListenerList: ArrayList<IResponseFailListener> = ArrayList()
    }
}
