/*
 * Loads the user's backpack items from GiftRepository on the io scheduler and posts the untyped
 * result to userPackageTools on the main thread. Failures never touch the LiveData; they only show
 * a toast.
 */
package com.talteren.network.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lorvedor.sdk.network.CustomObserver
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.commen.util.FastToast
import com.talteren.network.repository.GiftRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GiftModel : ViewModel() {

    val userPackageTools = MutableLiveData<Any>()

    /**
     * 取用户背包道具列表
     */
    fun getUserPackageTools(isAnchor: Boolean, fansGroupId: String? = null) {
        // isAnchor and fansGroupId are passed through unchanged, with fansGroupId null when the
        // caller omits it.
        GiftRepository.getUserPackageTools(
            EVBaseNetworkClient.getApplicationContext(),
            isAnchor,
            fansGroupId
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                CustomObserver<Any, Any>(EVBaseNetworkClient.getApplicationContext()) {
                override fun onSuccess(t: Any) {
                    userPackageTools.postValue(t)
                }

                override fun onFail(e: FailResponse<Any>?) {
                    FastToast.show(EVBaseNetworkClient.getApplicationContext(), e?.message)
                }

                // Errors other than a FailResponse show a fixed message instead of the exception
                // text.
                override fun onOtherError(e: Throwable) {
                    FastToast.show(EVBaseNetworkClient.getApplicationContext(), "获取用户背包道具列表异常")
                }
            })
    }
}
