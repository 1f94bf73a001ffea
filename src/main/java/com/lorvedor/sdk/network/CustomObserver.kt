/*
 * Adapts an RxJava Observer into request callbacks: subscribing shows the optional loading
 * indicator, each emitted item goes to onSuccess, and completion or error dismisses the indicator
 * and calls onFinish. For an HTTP error whose body passes the JSON check, the body is parsed with
 * Gson into a FailResponse, handed to every globally registered fail listener on the main thread,
 * and then passed to onFail. Other errors, and HTTP errors with no error body, go to onOtherError.
 * The indicator comes from the secondary constructor, and the fail listeners live in
 * EVBaseNetworkClient's shared list.
 */
package com.lorvedor.sdk.network

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.lorvedor.sdk.network.interfaces.ILoading
import com.lorvedor.sdk.network.response.FailResponse
import com.lorvedor.sdk.network.util.LogUtils
import com.lorvedor.sdk.network.util.StringUtils
import com.google.gson.Gson
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.net.UnknownHostException
import retrofit2.HttpException

/**
 * 网络请求回调，处理网络请求回调的各种状态
 */
abstract class CustomObserver<T1,T2> constructor(private val context: Context) : Observer<T1> {

    /**
     * Main-looper handler, so fail listeners run on the UI thread whichever thread delivers
     * onError.
     */
    private val mHandler: Handler = Handler(Looper.getMainLooper())
    private val mGson: Gson = Gson()
    private var mILoading: ILoading? = null
    /**
     * Only this constructor sets the loading indicator; with the primary constructor it stays null
     * and every show or dismiss call is skipped.
     */
    constructor(context: Context, loading: ILoading):this(context){
        mILoading = loading
    }

    override fun onSubscribe(d: Disposable) {
        mILoading?.onLoadingShow()
    }

    override fun onNext(t: T1) {
        onSuccess(t)
    }

    /**
     * Here onFinish runs before the indicator is dismissed, whereas onError dismisses it first.
     */
    override fun onComplete() {
        onFinish()
        mILoading?.onLoadingDismiss()
    }


    /**
     * 处理异常
     *
     * @param throwable
     */
    override fun onError(throwable: Throwable) {
        mILoading?.onLoadingDismiss()
        //处理网络错误
        if (throwable is HttpException) {
            // Null when the response has no error body; such HTTP errors fall through to
            // onOtherError below.
            val error = throwable.response()?.errorBody()?.byteStream()
            if (error != null) {
                val json = StringUtils.convertStreamToString(error)
                LogUtils.i(TAG, "json = $json")

                // 检查JSON是否符合要求
                if (StringUtils.checkJson(json)) {

                    // Stays null if Gson throws, in which case listeners are not given a failure
                    // and onFail receives null.
                    var failResponse: FailResponse<T2>? = null
                    try {
                        // Gson parses into the raw FailResponse class; the cast only retypes the
                        // result as FailResponse<T2>.
                        failResponse = mGson.fromJson(json, FailResponse::class.java) as FailResponse<T2>
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // 回调请求失败信息
                    EVBaseNetworkClient.mIResponseFailListenerList.forEach { iResponseFailListener ->
                        // 执行请求失败回调
                        mHandler.post {
                            // 判断如果是 -10 则回调无效session
                            if (failResponse?.code == "-10") {
                                // Posting again from inside the outer runnable queues
                                // onInvalidSession as a later message, so for code "-10" each
                                // listener sees onResponseFailListener first and onInvalidSession
                                // afterwards.
                                mHandler.post { iResponseFailListener.onInvalidSession() }
                            }
                            // 回调请求失败
                            if (failResponse != null) {
                                iResponseFailListener.onResponseFailListener(failResponse)
                            }
                        }
                    }

                    // 请求失败回调
                    onFail(failResponse)
                } else {
                    // A body that fails the JSON check is still reported through onFail, with an
                    // empty FailResponse.
                    onFail(FailResponse())
                }
                onFinish()
                // Returning here keeps a handled HTTP error from also reaching onOtherError.
                return
            }
        }
        if (throwable is UnknownHostException) {
            //网络连接失败,无法连接主机
            mHandler.post { }
        }

        onOtherError(throwable)
        onFinish()
    }

    /**
     * 请求成功
     *
     * @param response 服务器返回的数据
     */
    abstract fun onSuccess(response: T1)

    /**
     * 请求失败，主要是服务器4xx或5xx代码
     *
     *
     * 解析服务器返回的错误信息
     *
     * @param response FailResponse
     */
    abstract fun onFail(response: FailResponse<T2>?)

    /**
     * 其它错误
     */
    abstract fun onOtherError(throwable: Throwable)

    /**
     * 请求网络结束，说明：主要用于关闭dialog处理
     */
    open fun onFinish() {
    }


    companion object {
        private val TAG = CustomObserver::class.java.simpleName
    }
}
