/*
 * Opens the IM socket connection when needed. connectIMService checks the socket state and, unless
 * the socket is connected or connecting, requests a fresh IM token and connects EVIMClient with
 * it. Only the latest token request is kept, through mDisposable.
 */
package com.lorvedor.module.immodule.model

import androidx.lifecycle.ViewModel

import com.lorvedor.sdk.im.EVIMClient
import com.lorvedor.sdk.im.enums.IMSocketStatus
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.HostUtils
import com.brivatix.common.util.Logger
import com.talteren.network.repository.IMRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class IMModel : ViewModel() {

    companion object {
        private val TAG = IMModel::class.java.simpleName
    }

    /**
     * Handle of the most recent token request, replaced on every refresh.
     */
    private var mDisposable: Disposable? = null

    fun connectIMService() {
        val status = EVIMClient.getInstance().socketClient.socketStatus
        if (status != IMSocketStatus.CONNECTED && status != IMSocketStatus.CONNECTING) {
            refreshIMToken()
        }
    }

    private fun refreshIMToken() {
        // Disposes an earlier request that is still running, so its response does not also start a
        // connection.
        if (mDisposable != null && !mDisposable!!.isDisposed) {
            mDisposable!!.dispose()
        }
        IMRepository.refreshImToken(EVBaseNetworkClient.applicationContext)
            .doOnNext { response ->
                if(response.isSuccess){
                    response.data?.let {
                        // A missing token or channel becomes an empty string. The connect runs
                        // inside doOnNext, ahead of observeOn, so it happens before the switch to
                        // the main thread. A failed response or null data skips connecting.
                        val token = it.token ?: ""
                        val url = it.url
                        val channel = it.channel ?: ""
                        // The connect host is derived from the client's base host for
                        // HostUtils.getWmsgHost.
                        var host = EVBaseNetworkClient.getInstance().getBaseHost(HostUtils.getWmsgHost(EVBaseNetworkClient.applicationContext))
                        Logger.d("lytest", "baseHost= $host")
                        EVIMClient.getInstance().connect(token, host, channel)
                    }
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {

                },

                onError = {
                    Logger.d(TAG, "refreshIMToken failed: ${it.message}")

                },

                onComplete = {

                }
            )
            .also {
                // Keeps the subscription so the next refresh can dispose it.
                mDisposable = it
            }
    }

}
