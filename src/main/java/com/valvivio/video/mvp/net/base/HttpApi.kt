/*
 * Base for service wrappers on the main hosts. Each read of httpApi or httpApiNoEncryption asks
 * RetrofitHelper for a new service, with or without the encryption header setup. The dispose
 * methods add HttpResultFunction error handling, optionally with io-to-main-thread scheduling.
 */
package com.valvivio.video.mvp.net.base

import com.brivatix.common.util.Logger
import com.valvivio.video.mvp.net.exception.HttpResultFunction

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * description: 网络请求基类
 *
 */
abstract class HttpApi<T> {

    /**
     * This is a getter, not a stored value, so every access builds a fresh OkHttpClient and
     * Retrofit.
     */
    protected val httpApiNoEncryption: T
        get() = instance(false)

    protected val httpApi: T
        get() = instance()

    /**
     * 处理网络请求返回
     */
    protected open fun <E> disposeOriginalNoThread(ob: Observable<E>): Observable<E> {
        return ob.onErrorResumeNext(HttpResultFunction())
    }

    protected open fun <E> disposeOriginal(ob: Observable<E>): Observable<E> {
        return ob.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(HttpResultFunction())
    }

    /**
     * 获取httpApi
     */
    protected abstract fun initService(): Class<T>

    /**
     * isEncryption defaults to true, so httpApi gets the encrypted setup; the service is logged
     * before it is returned.
     */
    protected fun instance(isEncryption: Boolean = true): T {
        val httpApi = RetrofitHelper.getService(isEncryption, initService())
        Logger.i("OKHttpInterceptor", "instance = $httpApi")
        return httpApi
    }

}
