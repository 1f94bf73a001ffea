/*
 * Base RxJava observer for calls returning BaseResponse that drives an optional loading indicator
 * or empty-view status from the stream's lifecycle and sorts results for subclasses. onNext hands
 * every response to onSuccess and reports unsuccessful ones to the empty view. onError parses a
 * JSON error body into FailResponse for onFail, posts LogoutEvent on code "-10", and sends
 * everything else to onOtherError. onFinish runs once on each terminal path.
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
import com.brivatix.network.response.BaseResponse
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
abstract class BaseResponseObserver<T, T2> : Observer<BaseResponse<T?>> {

    companion object {
        private val TAG: String = BaseResponseObserver::class.java.simpleName
    }

    private val context: Context
    private val mHandler: Handler
    private val mGson: Gson

    private var mILoading: ILoading? = null

    private var mIEmptyViewStatus: IEmptyViewStatus? = null

    /**
     * The other two constructors delegate here, so each instance holds at most one of ILoading and
     * IEmptyViewStatus.
     */
    constructor(context: Context) {
        this.context = context
        // Bound to the main looper so the network toast shows on the UI thread, whatever thread
        // onError runs on.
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

    override fun onNext(t: BaseResponse<T?>) {
        // onSuccess is called even when isSuccess() is false, so subclasses must check it
        // themselves.
        onSuccess(t)
        // 请求成功提示后台返回信息
        if(!t.isSuccess()){
            mIEmptyViewStatus?.onFail(t.getMessage())
        }
    }

    abstract fun onSuccess(t: BaseResponse<T?>?)

    /**
     * Here onFinish runs before the indicators are dismissed, whereas onError dismisses them
     * first.
     */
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
                            // FailResponse is parsed by its raw class, so T2 is not checked; a
                            // parse failure leaves response null, and that null then reaches
                            // onFail.
                            @Suppress("UNCHECKED_CAST")
                            response = mGson.fromJson(json, FailResponse::class.java) as FailResponse<T2>?
                        } catch (e1: Exception) {
                            e1.printStackTrace()
                            response = null
                        }

                        if ("-10" == response?.getCode()) {
                            EventBus.getDefault().post(LogoutEvent())
                        } else {
                            onFail(response)
                        }
                        onFinish()
                        return
                    }
                }
            }
        } else if (e is UnknownHostException) {
            // Unknown-host errors show a toast and still fall through to onOtherError.
            mHandler.post { FastToast.show(context, "请检查网络连接！") }
        }
        // Reached for non-HTTP errors and for HTTP errors whose body is missing or not JSON.
        onOtherError(e)
        onFinish()
    }

    abstract fun onFail(e: FailResponse<T2>?)

    abstract fun onOtherError(e: Throwable)

    open fun onFinish() {

    }
}
