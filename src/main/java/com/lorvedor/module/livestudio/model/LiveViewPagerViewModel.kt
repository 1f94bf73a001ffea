/*
 * Fetches the weekly gift rank entries for an anchor once per call and splits them over two
 * LiveData: the type 1 entry goes to mWeekData and the type 2 entry to mWeekJdData. Each gets that
 * entry only if the first entry of its type has isDisplay set, and null otherwise, so observers
 * can hide the matching view.
 */
package com.lorvedor.module.livestudio.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lorvedor.sdk.network.CustomObserver
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.FailResponse
import com.talteren.network.bean.GiftWeeklyEntity
import com.talteren.network.repository.RoomControllerRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class LiveViewPagerViewModel : ViewModel() {


    fun getWeekLuxuryRankViewData(anchorName: String?) {
        // A null or empty name makes no request and leaves both LiveData unchanged.
        if (anchorName == null ||anchorName.isNullOrEmpty()){
            return
        }
        RoomControllerRepository.getWeekLuxuryRankViewData(anchorName).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CustomObserver<List<GiftWeeklyEntity>, Any>(
                EVBaseNetworkClient.getApplicationContext()
            ) {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onSuccess(t: List<GiftWeeklyEntity>) {
                    if (t.isNotEmpty()){
                        // Only the first entry of each type counts; e.g. [type 1 hidden, type 1
                        // shown] posts null, because list[0] has isDisplay false.
                        val list = t.filter { it.type == 1 }
                        if (list.isNotEmpty() && list[0].isDisplay){
                            mWeekData.postValue(list[0])
                        }else{
                            mWeekData.postValue(null)
                        }

                        val list2 = t.filter { it.type == 2 }
                        if (list2.isNotEmpty() && list2[0].isDisplay){
                            mWeekJdData.postValue(list2[0])
                        }else{
                            mWeekJdData.postValue(null)
                        }
                    }else{
                        // An empty response clears both values.
                        mWeekData.postValue(null)
                        mWeekJdData.postValue(null)
                    }

                }

                override fun onFail(e: FailResponse<Any>?) {
                    // A server failure clears both values, the same as an empty list.
                    mWeekData.postValue(null)
                    mWeekJdData.postValue(null)
                }

                override fun onOtherError(e: Throwable) {
                    // Other errors only print the trace and leave both values as they were.
                    e.printStackTrace()
                }

                override fun onFinish() {
                    super.onFinish()
                }
            })
    }

    /**
     * 获取本周奢华榜数据
     */
    val mWeekData = MutableLiveData<GiftWeeklyEntity>()

    /**
     * 获取本周锦鲤数据
     */
    val mWeekJdData = MutableLiveData<GiftWeeklyEntity>()
}
