/*
 * Generic RxJava observer with the same loading, error-body and logout handling as
 * BaseResponseObserver, but for any response type T1. onNext forwards the value straight to
 * onSuccess with no success check and nothing reported to the empty view, so success logic belongs
 * to the subclass. Errors carrying a JSON body reach onFail or trigger LogoutEvent; all others
 * reach onOtherError, and onFinish follows either way.
 */
package com.brivatix.network

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.brivatix.common.util.FastToast
import com.brivatix.common.util.StringUtils
import com.brivatix.network.event.LogoutEvent
import com.brivatix.network.interfaces.IEmptyViewStatus
import com.brivatix.network.interfaces.ILoading
import com.brivatix.network.response.FailResponse
import com.google.gson.Gson
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.InputStream
import java.net.UnknownHostException
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import retrofit2.HttpException

/**
 * 响应结果处理基类
 */
abstract class CustomObserver<T1, T2> : Observer<T1> {

    companion object {
        private val TAG = CustomObserver::class.java.simpleName
    }

    private val context: Context
    private val mHandler: Handler
    private val mGson: Gson
    private var mILoading: ILoading? = null
    private var mIEmptyViewStatus: IEmptyViewStatus? = null



    /**
     * Primary constructor; the ILoading and IEmptyViewStatus overloads delegate here, so at most
     * one of those callbacks is set.
     */
    constructor(context: Context) {
        this.context = context
        // Main-looper handler so the toast can be shown from whatever thread delivers onError.
        mHandler = Handler(Looper.getMainLooper())
        mGson = Gson()
    }

    constructor(context: Context, loading: ILoading) : this(context) {
        mILoading = loading
    }

    constructor(context: Context, iEmptyViewStatus: IEmptyViewStatus) : this(context) {
        mIEmptyViewStatus = iEmptyViewStatus
    }

    override fun onSubscribe(d: Disposable) {
        mILoading?.onLoadingShow()
        mIEmptyViewStatus?.onLoadingShow()
    }

    override fun onNext(t: T1) {
        onSuccess(t)
    }

    abstract fun onSuccess(t: T1)

    override fun onComplete() {
        onFinish()
        mILoading?.onLoadingDismiss()
        mIEmptyViewStatus?.onLoadingDismiss()
    }

    /**
     * HTTP errors with a JSON body go to onFail (or post a LogoutEvent for code "-10"),
     * all other errors go to onOtherError.
     */
    override fun onError(e: Throwable) {
        mILoading?.onLoadingDismiss()
        mIEmptyViewStatus?.onLoadingDismiss()
        // Indicators are dismissed before the error is classified, so they close even if onFail or
        // onOtherError throws.
        mIEmptyViewStatus?.onError(e)

        if (e is HttpException) {
            val body: ResponseBody? = e.response()?.errorBody()
            if (body != null) {
                val `is`: InputStream? = body.byteStream()
                `is`?.let {
                    val json = StringUtils.convertStreamToString(it)
                    Log.i(TAG, "json = $json")
                    if (StringUtils.checkJson(json)) {
                        var response: FailResponse<T2>?
                        try {
                            // Gson gets the raw FailResponse class, so T2 is unchecked; malformed
                            // JSON yields a null response that is passed to onFail.
                            @Suppress("UNCHECKED_CAST")
                            response=mGson.fromJson(json,FailResponse::class.java) as FailResponse<T2>?
                        } catch (e1: Exception) {
                            e1.printStackTrace()
                            response = null
                        }

                        // Example: a body whose getCode() returns "-10" posts LogoutEvent and
                        // skips onFail; any other code, or a null response, goes to onFail.
                        if ("-10" == (response?.getCode() ?: null)) {
                            EventBus.getDefault().post(LogoutEvent())
                        } else {
                            onFail(response)
                        }

                        onFinish()
                        // Returning here keeps onOtherError from also running for a parsed error
                        // body.
                        return
                    }
                }
            }
        } else if (e is UnknownHostException) {
            mHandler.post { FastToast.show(context, "请检查网络连接！") }
        }
        onOtherError(e)
        onFinish()
    }

    abstract fun onFail(e: FailResponse<T2>?)

    abstract fun onOtherError(e: Throwable)

    open fun onFinish() {

    }
}
