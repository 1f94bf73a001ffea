/*
 * Base for service wrappers bound to the chat host. At construction it builds a Retrofit service
 * for the interface given by initService, and its dispose methods wrap Observables with
 * HttpResultFunction error handling, optionally adding io-to-main-thread scheduling.
 */
package com.valvivio.video.mvp.net.base

import com.valvivio.video.mvp.net.exception.HttpResultFunction

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * description: 网络请求基类
 *
 */
abstract class ChatHttpApi<T>{
    /**
     * 处理网络请求返回
     * */
    protected open fun <E> disposeOriginalNoThread(ob: Observable<E>): Observable<E> {
        return ob.onErrorResumeNext(HttpResultFunction())
    }

    /**
     * Subscribes on the io scheduler and delivers on the Android main thread; errors reach
     * HttpResultFunction after the switch to the main thread.
     */
    protected open fun <E> disposeOriginal(ob: Observable<E>): Observable<E> {
        return ob.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(HttpResultFunction())
    }

    /**
     * 获取httpApi
     * */
    protected abstract fun initService(): Class<T>

    /**
     * 获取 valvivio 的网络链接
     * */
    protected var chatHttp: T = instanceChat()

    /**
     * Reads ChatUrl.CHAT_HOSTS at call time; it runs from the property initializer during base
     * construction, so initService must not rely on subclass properties.
     */
    protected fun instanceChat(): T{
        return  RetrofitChatHelper.getService(
            ChatUrl.CHAT_HOSTS,
            initService()
        )
    }

}
