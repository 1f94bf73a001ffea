/*
 * Loads a user's profile by name from UserRepository on the io scheduler and publishes it to
 * userInfoEntity on the main thread. Only a successful result changes the LiveData, so after a
 * failure observers keep the previous profile.
 */
package com.lorvedor.module.livestudio.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lorvedor.sdk.network.CustomObserver
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.FailResponse
import com.talteren.network.repository.UserRepository
import com.talteren.network.response.UserInfoEntity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LinkMicModel : ViewModel() {
    /**
     * 用户信息
     */
    val userInfoEntity = MutableLiveData<UserInfoEntity>()

    /**
     * Each call replaces userInfoEntity. If calls overlap, the result that arrives last wins, even
     * if it is for an older name.
     */
    fun getUserInfo(name: String) {
        UserRepository.getUserInfoByName(name)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                CustomObserver<UserInfoEntity, Any>(EVBaseNetworkClient.applicationContext) {
                override fun onSuccess(t: UserInfoEntity) {
                    userInfoEntity.value = t
                }

                // Failures and other errors are silently dropped, so callers get no signal that
                // the lookup failed.
                override fun onFail(e: FailResponse<Any>?) {

                }

                override fun onOtherError(e: Throwable) {

                }

            })
    }
}
