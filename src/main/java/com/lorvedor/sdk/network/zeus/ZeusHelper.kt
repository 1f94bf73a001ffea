/*
 * Owns one lazily built Zeus app and keeps DomainPool's base URL for each virtual host current.
 * init starts Zeus with the local server config and a domain notice callback, and may schedule
 * reloadDomain. Notices pass through onDomainInfo and domain checks through checkDomainHost; both
 * end in updateDomainHost, which persists a changed URL in ZeusCache, posts it through
 * DomainHostNotification and tells registered listeners. getSignResult gives the request signature
 * that LotusHeaderInterceptor adds to gateway calls.
 */
package com.lorvedor.sdk.network.zeus

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.notification.DomainHostNotification
import com.lorvedor.sdk.network.util.ConfigUtils
import com.lorvedor.sdk.network.util.LogUtils
import com.lorvedor.sdk.network.zeus.bean.LocalConfigEntity
import com.lorvedor.sdk.network.zeus.bean.SignResult
import com.lorvedor.sdk.network.zeus.bean.TestEntity
import com.lorvedor.sdk.network.zeus.listener.CheckDomainHostListener
import com.lorvedor.sdk.network.zeus.listener.OnDynamicHostChangedListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request
import zeus.ConfigFile
import zeus.Logger
import zeus.Notification
import zeus.Zeus
import zeus.ZeusApp
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/**
 * Joins the native Zeus app (signing, domain notices) to DomainPool, which maps virtual hosts to
 * base URLs.
 */
object ZeusHelper {

    private val TAG = ZeusHelper::class.java.simpleName
    private val mGson = Gson()
    /**
     * Copy-on-write, so listeners may be added or removed while updateDomainHost is calling them;
     * a listener added twice is called twice.
     */
    private val mListeners = CopyOnWriteArrayList<OnDynamicHostChangedListener>()
    /**
     * Periodic reload job; init disposes the old one first, so repeated init calls never stack
     * timers.
     */
    private var mPeriodDisposable: Disposable? = null
    /**
     * Running domain check; a new check disposes it, so the old listener gets no further calls.
     */
    private var mCheckDisposable: Disposable? = null

    @Volatile
    private var singleTon: ZeusApp? = null

    @JvmStatic
    val zeus: ZeusApp?
        get() {
            // Double-checked locking on the volatile field: the lock is only taken while no app
            // exists yet.
            if (singleTon == null) {
                synchronized(ZeusHelper::class.java) {
                    if (singleTon == null) {
                        singleTon = Zeus.newZeusApp()
                    }
                }
            }
            return singleTon
        }

    /**
     * Null when Zeus gives no sign or it can't be read.
     */
    @JvmStatic
    fun getSignResult(path: String?, sid: String?, params: String?, paramType: Int, encrypt: Boolean): SignResult? {
        return try {
            val str = zeus?.getSign(path, sid, params, paramType, encrypt)
            // An empty sign and any thrown error, including unparseable JSON, both give null,
            // which the interceptor treats as no signing.
            if (str.isNullOrEmpty()) null else mGson.fromJson(str, SignResult::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Starts Zeus with the local server config; with period > 0 the domains are checked again
     * every period minutes.
     */
    @JvmStatic
    fun init(period: Long) {
        try {
            zeus?.initialize(
                mGson.toJson(ServerConfigHelper.readLocalServerConfig()),
                "devid-${System.getProperty("http.agent")}",
                mLogger,
                mConfigFile,
                object : Notification {
                    override fun onDomainChanged(domainInfo: String?) {
                        onDomainInfo(domainInfo)
                    }
                })
        } catch (e: Exception) {
            // A failing initialize is only printed; the periodic reload below is still set up.
            e.printStackTrace()
        }
        mPeriodDisposable?.dispose()
        if (period > 0) {
            // The first reload comes one full period after init, not at once; a period of 0 or
            // less only cancels the previous schedule.
            mPeriodDisposable = Observable.interval(period, TimeUnit.MINUTES)
                .subscribe({ reloadDomain() }, { it.printStackTrace() })
        }
    }

    /**
     * domainInfo has the local server config's form: {virtualHost: {protocol, domain[], port, point}}.
     */
    private fun onDomainInfo(domainInfo: String?) {
        LogUtils.i(TAG, "onDomainChanged $domainInfo")
        // Empty notices and JSON that fails to parse are ignored, leaving DomainPool as it is.
        if (domainInfo.isNullOrEmpty()) return
        val map: HashMap<String, LocalConfigEntity> = try {
            mGson.fromJson(domainInfo, object : TypeToken<HashMap<String, LocalConfigEntity>>() {}.type)
        } catch (e: Exception) {
            null
        } ?: return
        map.forEach { (virtualHost, entity) ->
            ConfigUtils.formatLocalConfigEntityToUrlWithPoint(entity).firstOrNull()?.let {
                updateDomainHost(virtualHost, it)
            }
        }
    }

    private fun updateDomainHost(virtualHost: String, domainHost: String) {
        // putDomainHost is true only when the URL differs, so a repeated notice of the same domain
        // causes no cache write, notification or listener call.
        if (DomainPool.putDomainHost(virtualHost, domainHost)) {
            ZeusCache.getInstance(EVBaseNetworkClient.applicationContext)
                .updateDynamicHost(virtualHost, domainHost) {}
            DomainHostNotification.instance.update(virtualHost, domainHost)
            mListeners.forEach { it.onDynamicHostChangedListener() }
        }
    }

    /**
     * Drops the dynamic domains and checks the configured ones again.
     */
    @JvmStatic
    fun reloadDomain() {
        // Clearing first lets checkDomainHost set each virtual host anew, since it only fills
        // hosts missing from DomainPool.
        DomainPool.clear()
        checkDomainHost(null, 5000L)
    }

    /**
     * GETs "auok" on every domain of the local server config; the first that answers for a
     * virtual host becomes its base URL in DomainPool. Listener calls come on the main thread.
     */
    @JvmStatic
    fun checkDomainHost(listener: CheckDomainHostListener?, timeout: Long) {
        // Pairs the i-th test URL with the i-th base URL of the same entry; a test URL without a
        // base URL at that index is dropped.
        val tests = ArrayList<Triple<String, String, String>>()
        ServerConfigHelper.readLocalServerConfig().forEach { (virtualHost, entity) ->
            val baseUrls = ConfigUtils.formatLocalConfigEntityToUrlWithPoint(entity)
            ServerConfigHelper.getDomainHost(entity).forEachIndexed { i, testUrl ->
                baseUrls.getOrNull(i)?.let { tests.add(Triple(virtualHost, it, testUrl)) }
            }
        }
        // A fresh client per check, whose call timeout caps each probe.
        val client = OkHttpClient.Builder().callTimeout(timeout, TimeUnit.MILLISECONDS).build()
        // These counters live only in this closure and are changed in onNext on the main thread.
        var progress = 0
        var allPass = true
        mCheckDisposable?.dispose()
        listener?.onCheckDomainHostStart()
        // Probes run one after another on an io thread; a probe that throws counts as a failure,
        // not as a stream error.
        mCheckDisposable = Observable.fromIterable(tests)
            .map { (virtualHost, baseUrl, testUrl) ->
                val pass = try {
                    client.newCall(Request.Builder().url(testUrl).build()).execute().use { it.isSuccessful }
                } catch (e: Exception) {
                    false
                }
                TestEntity(virtualHost, baseUrl, pass)
            }
            .subscribeOn(Schedulers.io())
            .timeout(timeout, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                LogUtils.i(TAG, it.toString())
                progress++
                if (it.isPass) {
                    // Earlier passes win, and a virtual host already in DomainPool keeps its URL.
                    // Example: when two domains of one host both pass, the first one tested
                    // becomes the base URL.
                    if (DomainPool.getDomainHost(it.virtualHost) == null) {
                        updateDomainHost(it.virtualHost, it.spareHost)
                    }
                } else {
                    allPass = false
                }
                // progress counts results, passed or not, against the number of tests, for example
                // 2 of 3.
                listener?.onCheckDomainHostProgress(progress, tests.size)
            }, {
                if (it is java.util.concurrent.TimeoutException) {
                    listener?.onCheckDomainHostTimeout()
                } else {
                    listener?.onCheckDomainHostThrowable(it)
                }
                // After a timeout or error the listener still gets onCheckDomainHostComplete, but
                // neither pass callback.
                listener?.onCheckDomainHostComplete()
            }, {
                // With no tests at all, the stream completes at once and reports all pass.
                if (allPass) listener?.onCheckDomainHostAllPass() else listener?.onCheckDomainHostNoPass()
                listener?.onCheckDomainHostComplete()
            })
    }

    @JvmStatic
    fun setDynamicHostChangedListener(listener: OnDynamicHostChangedListener) {
        mListeners.add(listener)
    }

    @JvmStatic
    fun removeDynamicHostChangedListener(listener: OnDynamicHostChangedListener) {
        mListeners.remove(listener)
    }

    private val mLogger = object : Logger {
        // Every Zeus log level goes to info and so appears only in debug mode.
        override fun debug(message: String?) = LogUtils.i(TAG, message)
        override fun error(message: String?) = LogUtils.i(TAG, message)
        override fun info(message: String?) = LogUtils.i(TAG, message)
        override fun verbose(message: String?) = LogUtils.i(TAG, message)
        override fun warn(message: String?) = LogUtils.i(TAG, message)
    }

    /**
     * Zeus keeps its settings in files "zeus_<key>.conf" under filesDir.
     */
    private val mConfigFile = object : ConfigFile {
        // A null key becomes the file zeus_null.conf through string templating.
        private fun file(key: String?) = File(EVBaseNetworkClient.applicationContext.filesDir, "zeus_$key.conf")

        override fun getConfigItem(key: String?): String =
            file(key).takeIf { it.exists() }?.readText() ?: ""

        override fun setConfigItem(key: String?, value: String?) {
            // A null value is ignored, keeping the file's old content.
            if (value != null) file(key).writeText(value)
        }
    }
}
