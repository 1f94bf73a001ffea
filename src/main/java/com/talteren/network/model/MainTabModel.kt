/*
 * Loads the main-tab configuration from MainTabRepository on the IO scheduler, switches to the
 * main thread, and on success posts it to tabFragmentEntry. Both failure callbacks are empty, so
 * after an error observers receive nothing and keep any earlier value.
 */
package com.talteren.network.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lorvedor.sdk.network.CustomObserver
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.FailResponse
import com.talteren.network.bean.MainTabFragmentEntry
import com.talteren.network.repository.MainTabRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MainTabModel : ViewModel() {

    val tabFragmentEntry = MutableLiveData<MainTabFragmentEntry>()

    /**
     * Each call starts a new request, and every successful one replaces tabFragmentEntry's value.
     */
    fun getMainTabEntry() {
        MainTabRepository.getMainTab()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                CustomObserver<MainTabFragmentEntry, Any>(EVBaseNetworkClient.getApplicationContext()) {
                override fun onSuccess(t: MainTabFragmentEntry) {
                    tabFragmentEntry.postValue(t)

                }

                override fun onFail(e: FailResponse<Any>?) {}

                override fun onOtherError(e: Throwable) {}
            })
    }
}
