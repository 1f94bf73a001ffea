/*
 * Follows or unfollows a friend through FollowFriendRepository, running the request on the io
 * scheduler and handling its result on the Android main thread. A success posts the returned
 * FollowFriendEntity to mFollowFriendEntity and runs the caller's callback. A FailResponse is
 * toasted and any other error only printed, with no callback and no LiveData update.
 */
package com.talteren.network.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lorvedor.sdk.network.CustomObserver
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.commen.util.FastToast
import com.talteren.network.repository.FollowFriendRepository
import com.talteren.network.response.FollowFriendEntity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FollowFriendModel : ViewModel() {
    /**
     * Shared by both calls, so observers see the result of whichever request succeeded last.
     */
    val mFollowFriendEntity = MutableLiveData<FollowFriendEntity>()
    /**
     * 取消关注好友
     */
    fun unFollowFriend(
        name: String, vid: String, callBack: () -> Unit
    ) {
        FollowFriendRepository.unFollowFriend(name, vid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CustomObserver<FollowFriendEntity, Any>(EVBaseNetworkClient.getApplicationContext()) {
                // The callback runs before the post here and after it in followFriend, but since
                // postValue queues delivery for the main thread, observers get the entity after
                // the callback in both cases.
                override fun onSuccess(t: FollowFriendEntity) {
                    callBack.invoke()
                    mFollowFriendEntity.postValue(t)
                }

                override fun onFail(e: FailResponse<Any>?) {
                    FastToast.show(EVBaseNetworkClient.getApplicationContext(), e?.message)
                }

                override fun onOtherError(e: Throwable) {
                    e.printStackTrace()
                }
            })
    }

    /**
     * 关注好友
     */
    fun followFriend(
        name: String, vid: String, callBack: () -> Unit
    ) {
        FollowFriendRepository.followFriend(name, vid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CustomObserver<FollowFriendEntity, Any>(
                EVBaseNetworkClient.getApplicationContext()
            ) {
                override fun onSuccess(t: FollowFriendEntity) {
                    mFollowFriendEntity.postValue(t)
                    callBack.invoke()
                }

                override fun onFail(e: FailResponse<Any>?) {
                    FastToast.show(EVBaseNetworkClient.getApplicationContext(), e?.message)
                }

                override fun onOtherError(e: Throwable) {
                    e.printStackTrace()
                }
            })
    }



}
