/*
 * Runs the daily sign-in requests through IndexControllerRepository on the io scheduler, delivers
 * results on the main thread, and reports success through caller-supplied callbacks instead of
 * LiveData. Failures in indexSignOptions are ignored, while indexSign shows a failure toast.
 */
package com.lorvedor.module.livestudio.model

import androidx.lifecycle.ViewModel

import com.lorvedor.sdk.network.CustomObserver
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.FastToast
import com.talteren.network.bean.SignEntity
import com.talteren.network.repository.IndexControllerRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SignViewModel : ViewModel() {

    /**
     * 显示签到
     */
    fun indexSignOptions(onSuccess: ((SignEntity?) -> Unit)) {
        // The callback runs only on success, and both failure handlers are empty, so the caller
        // gets no notice of an error.
        IndexControllerRepository.indexSignOptions().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CustomObserver<SignEntity, Any>(EVBaseNetworkClient.applicationContext) {
                override fun onSuccess(data: SignEntity) {
                    onSuccess.invoke(data)

                }


                override fun onFail(e: FailResponse<Any>?) {
                }


                override fun onOtherError(e: Throwable) {
                }

            })
    }

    /**
     * 签到
     */
    fun indexSign(day: Int, onSuccess: (() -> Unit)) {
        // day is forwarded to the repository unchanged.
        IndexControllerRepository.indexSign(day).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                CustomObserver<Any, Any>(EVBaseNetworkClient.applicationContext) {
                // The response body is ignored, and any success triggers the callback.
                override fun onSuccess(data: Any) {
                    onSuccess.invoke()
                }


                override fun onFail(e: FailResponse<Any>?) {
                    FastToast.show(EVBaseNetworkClient.applicationContext, "抱歉，签到失败!")
                }


                override fun onOtherError(e: Throwable) {
                    FastToast.show(EVBaseNetworkClient.applicationContext, "抱歉，签到失败!")
                }

                // super.onError runs CustomObserver's own error handling before this toast is
                // shown.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    FastToast.show(EVBaseNetworkClient.applicationContext, "抱歉，签到失败!")

                }


            })
    }
}
