/*
 * Wraps two AnchorManagerRepository requests in a ViewModel and hands their results to
 * caller-supplied callbacks. Each request runs on the io scheduler and is observed on the Android
 * main thread, so toasts and callbacks run where UI work is allowed. A FailResponse shows its
 * message as a toast, and any other error is only printed. In neither case is the caller's
 * callback invoked. The class holds no state between calls.
 */
package com.talteren.network.model

import androidx.lifecycle.ViewModel

import com.lorvedor.sdk.network.CustomObserver
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.commen.util.FastToast
import com.talteren.network.repository.AnchorManagerRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AnchorManagerModel : ViewModel() {

    /**
     * Calls back with true only on success, right after the given toast text is shown. No path
     * calls back with false, so a caller waiting on failure gets no result.
     */
    fun freezeUser(name: String, toast: String, callback: (state: Boolean) -> Unit) {
        AnchorManagerRepository.doFreezeUser(
            name
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                CustomObserver<Any, Any>(EVBaseNetworkClient.applicationContext) {
                override fun onSuccess(t: Any) {
                    FastToast.show(EVBaseNetworkClient.applicationContext, toast)
                    callback.invoke(true)
                }

                override fun onFail(e: FailResponse<Any>?) {
                    FastToast.show(EVBaseNetworkClient.applicationContext, e?.message)
                }

                override fun onOtherError(e: Throwable) {
                    e.printStackTrace()
                }
            })
    }

    fun kickOutRoom(
        name: String,
        mTargetName: String,
        type: String,
        number: String,
        callback: (response: BaseResponse<Any>) -> Unit
    ) {
        AnchorManagerRepository.doKickOutRoom(
            name,
            mTargetName,
            type,
            number
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                CustomObserver<BaseResponse<Any>, Any>(EVBaseNetworkClient.applicationContext) {

                // The whole response is handed back unchanged, so the caller decides what its
                // contents mean.
                override fun onSuccess(t: BaseResponse<Any>) {
                    callback.invoke(t)
                }


                override fun onFail(e: FailResponse<Any>?) {
                    FastToast.show(EVBaseNetworkClient.applicationContext, e?.message)
                }

                override fun onOtherError(e: Throwable) {
                    e.printStackTrace()
                }
            })
    }
}
