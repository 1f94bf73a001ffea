/*
 * Issues the live-preparation requests and hands their results to observers on the main thread.
 * prepareLive and topicList publish into the LiveData fields; prepareLive turns server failures
 * into a LotusError, and bindThumb only logs errors. mlStart and mlCancel share the static flag
 * PrepareUtils.isOpenSolo and report through string-keyed LiveDataBusX channels, so code elsewhere
 * can react without holding this model. Each method subscribes on its own, and nothing here
 * enforces an order between the calls.
 */
package com.lorvedor.module.livestudio.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvedor.evlivemodule.net.repository.LivePusherRepository
import com.lorvedor.evlivemodule.net.response.PrepareLiveEntity
import com.lorvedor.module.livestudio.bean.message.LotusError
import com.lorvedor.module.livestudio.bean.message.MlStartResponse
import com.lorvedor.module.livestudio.bean.message.TopicTitle
import com.lorvedor.module.livestudio.net.prepare.PrepareRepository
import com.lorvedor.module.livestudio.util.PrepareUtils
import com.lorvedor.sdk.network.CustomObserver
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.FastToast
import com.talteren.bridge.livedata.LiveDataBusX
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

class PrepareModel : ViewModel() {

    /**
     * Receives the prepareLive result on success.
     */
    val prepareLiveData: MutableLiveData<PrepareLiveEntity> = MutableLiveData()

    val topicTitleData: MutableLiveData<ArrayList<TopicTitle>> = MutableLiveData()

    /**
     * Filled only on server-reported failures; other prepareLive errors leave every field
     * unchanged.
     */
    val prepareLiveLotusError: MutableLiveData<LotusError> = MutableLiveData()

    fun prepareLive(){
        LivePusherRepository.prepareLive(false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CustomObserver<PrepareLiveEntity, Any>(EVBaseNetworkClient.getApplicationContext()){
                override fun onSuccess(t: PrepareLiveEntity) {
                    // setValue is allowed here because observeOn has moved delivery to the main
                    // thread.
                    prepareLiveData.value = t
                }

                override fun onFail(e: FailResponse<Any>?) {
                    // A missing code becomes -1 and a missing message becomes an empty string, so
                    // observers always get a complete LotusError.
                    prepareLiveLotusError.value = LotusError(e?.code?.toInt() ?: -1,
                        e?.message ?: "")
                }

                override fun onOtherError(e: Throwable) {
                }
            })
    }

    fun topicList(){
        PrepareRepository.topicList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ArrayList<TopicTitle>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: ArrayList<TopicTitle>) {
                    // Replaces the whole topic list; on error the previous value stays.
                    topicTitleData.value = t
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onComplete() {
                }

            })
    }

    fun bindThumb(vid: String, thumb: String) {
        // The response is discarded and failures only print a stack trace, so callers get no
        // signal either way.
        PrepareRepository.bindThumb(vid, thumb)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: Any) {
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onComplete() {
                }
            })
    }

    fun mlStart(vid: String, price: String) {
        PrepareRepository.mlStart(vid, price)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CustomObserver<MlStartResponse, Any>(EVBaseNetworkClient.getApplicationContext()) {
                override fun onSuccess(t: MlStartResponse) {
                    // The flag is set before the bus event, so listeners that read isOpenSolo when
                    // the event arrives already see true.
                    PrepareUtils.isOpenSolo = true
                    // Observers of the prepare_to_home_start_ml channel get the full response;
                    // they must use the same key and class to receive it.
                    LiveDataBusX.getInstance().with<MlStartResponse>(
                        "prepare_to_home_start_ml",
                        MlStartResponse::class.java
                    ).setValue(t)
                }

                override fun onFail(e: FailResponse<Any>?) {
                    // Server failures show the server's message as a toast; other errors pass
                    // silently.
                    FastToast.show(EVBaseNetworkClient.getApplicationContext(), e?.message)
                }

                override fun onOtherError(e: Throwable) {
                }

            })
    }

    fun mlCancel(vid: String) {
        PrepareRepository.mlCancel(vid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: Any) {
                    // Each emission clears the flag and posts false on prepare_to_home_cancel_ml.
                    PrepareUtils.isOpenSolo = false
                    LiveDataBusX.getInstance().with<Boolean>("prepare_to_home_cancel_ml", Boolean::class.java).setValue(false)
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    // The error path resets the flag and posts false as well, so listeners leave
                    // the solo state whether or not the cancel request succeeded.
                    PrepareUtils.isOpenSolo = false
                    LiveDataBusX.getInstance().with<Boolean>("prepare_to_home_cancel_ml", Boolean::class.java).setValue(false)

                }

                override fun onComplete() {
                }

            })
    }

}
