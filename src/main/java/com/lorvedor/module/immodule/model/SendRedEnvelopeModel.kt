/*
 * Holds the state for sending a red envelope and for making an account transfer in chat, and
 * publishes each result through a LiveData that the UI observes. sendRedEnvelope runs the
 * repository request on the io scheduler and handles it on the main thread. On a successful
 * response it maps the returned data into a RedEnvelope; on failure it shows the server message.
 * transfer first checks the locally cached coin balance and returns before any request if it is
 * too small. Otherwise it sends the transfer through a CustomObserver, which routes the result to
 * onSuccess, onFail or onOtherError.
 */
package com.lorvedor.module.immodule.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lorvedor.module.immodule.bean.SendEnvelopeResponse
import com.lorvedor.module.immodule.net.repository.ChatSurroundingRepository
import com.lorvedor.sdk.network.CustomObserver
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.FastToast
import com.brivatix.common.util.Logger
import com.brivatix.common.util.StringUtils
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.bean.AccountTransferEntity
import com.talteren.network.repository.IMRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class SendRedEnvelopeModel : ViewModel() {

    private val TAG = SendRedEnvelopeModel::class.java.simpleName

    /**
     * Receives one RedEnvelope per successful send; failed or erroring sends post nothing, so
     * observers only see successes.
     */
    val sendEnvelopeResponse: MutableLiveData<RedEnvelope> = MutableLiveData()
    /**
     * Set only from onSuccess in transfer, so a value here always means the server accepted a
     * transfer.
     */
    val transferAccountResponse: MutableLiveData<Transfer> = MutableLiveData()


    fun sendRedEnvelope(ecoin: String, count: String, title: String) {
        ChatSurroundingRepository.sendRedEnvelope(ecoin, count, title)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                it.printStackTrace()
            }, onComplete = {
                // nothing
            }, onNext = { response: BaseResponse<SendEnvelopeResponse> ->
                if (response.isSuccess()) {
                    // isSuccess decides the branch: only a successful response reaches the
                    // LiveData, and any other response is shown to the user as a toast.
                    Logger.i(TAG, "SendRedEnvelopeModel ChatSurroundingRepository.sendRedEnvelope ===")
                    // Missing fields fall back field by field: with null data the posted envelope
                    // is id "", amount 0, count 0, title "". The code maps to id, value to amount
                    // and name to title.
                    sendEnvelopeResponse.postValue(
                        RedEnvelope(
                        response.data?.code ?: "",
                        response.data?.value ?: 0,
                        response.data?.count ?: 0,
                        response.data?.name ?: ""
                    ))
                } else {
                    FastToast.show(EVBaseNetworkClient.applicationContext, response.message)
                }
            })
    }


    fun transfer(remoteName: String?, remoteImId: String?, amount: String?) {
        // A null amount is treated as "0", so an amount of "100" gives a count of 100 for both the
        // balance check and the request.
        val count = StringUtils.formatToInt(amount ?: "0")
        // With a cached ecoin of 80 and a count of 100 this returns here, so no request is sent
        // and transferAccountResponse is not updated.
        if (AppLocalConfig.getAsset().ecoin < count) {
            FastToast.show(EVBaseNetworkClient.applicationContext, "金币不足")
            return
        }
        // Only remoteName and the parsed Int count go to the server; a null name is sent as an
        // empty string.
        IMRepository.imAccountTransfer(remoteName ?: "", count)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                CustomObserver<AccountTransferEntity, Any?>(
                    EVBaseNetworkClient.applicationContext) {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onFinish() {
                    super.onFinish()
                }

                override fun onSuccess(t: AccountTransferEntity) {
                    // The posted amount is the caller's original string, not the parsed count, so
                    // a null amount stays null. A missing orderId becomes "".
                    transferAccountResponse.postValue(Transfer(t.orderId ?: "", amount))
                    FastToast.show(EVBaseNetworkClient.applicationContext, "转账成功")
                }

                override fun onFail(failResponse: FailResponse<Any?>?) {
                    // The server's failure message is shown when present, and a fixed fallback
                    // text is shown otherwise.
                    FastToast.show(EVBaseNetworkClient.applicationContext, failResponse?.message ?: "转账失败")
                }

                override fun onOtherError(e: Throwable) {
                    e.printStackTrace()
                    FastToast.show(EVBaseNetworkClient.applicationContext, e.message ?: "转账失败")
                }
            })
    }

    /**
     * Carries the fields of a sent envelope to observers of sendEnvelopeResponse.
     */
    class RedEnvelope(
        val id: String,
        val amount: Int,
        val count: Int,
        val title: String,
    )

    /**
     * Pairs the transfer order id with the amount string as the caller passed it to transfer.
     */
    class Transfer(
        val id: String,
        val amount: String?,
    )
}
