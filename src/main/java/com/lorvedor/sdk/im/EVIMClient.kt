/*
 * Serves as the process-wide singleton entry point for the IM SDK. init stores the context,
 * virtual host and debug flag in companion fields and starts the network monitor. login and logout
 * only write or clear the session in IMCache, while connect and disconnect drive the shared socket
 * client. init must run before applicationContext is read.
 */
package com.lorvedor.sdk.im

import android.app.Application
import android.content.Context
import com.lorvedor.sdk.im.annotation.EVIMMessageMonitor
import com.lorvedor.sdk.im.enums.IMSocketStatus
import com.lorvedor.sdk.im.util.IMCache
import com.garnetro.network.monitor.NetworkMonitorManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class EVIMClient private constructor() {

    /**
     * 登录者的IMId
     */
    val ownerImId: String? get() = IMCache.ownerImId

    /**
     * These getters return the other singletons' instance on every read, so this class holds no
     * reference to them.
     */
    val messageMonitor: EVIMMessageMonitor get() = EVIMMessageMonitor.instance

    val chatManager: EVIMChatManager get() = EVIMChatManager.instance
    val socketClient: EVIMSocketClient get() = EVIMSocketClient.instance

    /**
     * Values go into the companion object, so a later call overwrites them for the whole process.
     */
    fun init(context: Application, virtualHost: String, isDebugMode: Boolean) {
        EVIMClient.applicationContext = context
        EVIMClient.virtualHost = virtualHost
        EVIMClient.isDebugMode = isDebugMode
        NetworkMonitorManager.getInstance().init(context, 1000L)
    }

    /**
     * 启动IM
     */
    fun login(sessionId: String, ownerImId: String) {
        // Only records the session in IMCache; opening the socket is a separate connect call.
        IMCache.sessionId = sessionId
        IMCache.ownerImId = ownerImId
    }

    fun logout() {
        IMCache.clear()
    }

    /**
     * 连接
     */
    fun connect(token: String, url: String, vararg channel: String) {
        // Returns early while connecting or connected, so repeated calls do not init the socket
        // client again.
        if (IMSocketStatus.CONNECTING == socketClient.socketStatus) {
            return
        }
        if (IMSocketStatus.CONNECTED == socketClient.socketStatus) {
            return
        }
        // The single dummy item makes doOnNext run socket init and connect on an io thread; the
        // empty callbacks report nothing back to the caller.
        Observable.just("")
            .subscribeOn(Schedulers.io())
            .doOnNext {
                socketClient.init(token, url)
                socketClient.connect(channel.toList())
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {

            }, onComplete = {

            }, onNext = {

            })
    }

    /**
     * 断开连接
     */
    fun disconnect() {
        socketClient.disconnect()
        // Release runs after disconnect.
        socketClient.release()
    }


    companion object {
        /**
         * Reading this before init throws UninitializedPropertyAccessException.
         */
        lateinit var applicationContext: Context

        var virtualHost: String? = null

        var isDebugMode = true

        /**
         * The lazy default is synchronized, so one instance exists per process; getInstance
         * returns the same object.
         */
        @JvmStatic
        @get:JvmName("instance")
        val instance: EVIMClient by lazy { EVIMClient() }

        @JvmStatic
        fun getInstance(): EVIMClient = instance
    }
}
