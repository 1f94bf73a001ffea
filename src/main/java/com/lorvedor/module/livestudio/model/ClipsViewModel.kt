/*
 * Loads short-video clips for display. clipsList fetches one page of clip summaries, and
 * clipsDetail fetches a single clip's details. Each publishes its result into its own LiveData for
 * observers. Both run the repository request on the IO scheduler and deliver results on the
 * Android main thread, which is why results are assigned with value rather than posted. Failures
 * never touch the LiveData and only show a toast, so observers keep the last successful value.
 */
package com.lorvedor.module.livestudio.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lorvedor.sdk.network.CustomObserver
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.FastToast
import com.talteren.network.bean.PageBean
import com.talteren.network.bean.ShortVideoDetails
import com.talteren.network.bean.ShortVideoListBean
import com.talteren.network.repository.ClipsRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ClipsViewModel : ViewModel(){
    /**
     * Holds the latest page from clipsList; each successful call replaces the previous page rather
     * than appending to it.
     */
    val listShortVideoListBean: MutableLiveData<PageBean<ShortVideoListBean>> = MutableLiveData()

    val mShortVideoDetails: MutableLiveData<ShortVideoDetails> = MutableLiveData()

    /**
     * type, start and count go to the repository unchanged, so paging arithmetic is left to the
     * caller, such as asking for start 20 with count 20 for the second page.
     */
    fun clipsList(type:Int,start:Int,count:Int){
        ClipsRepository.clipsList(type,start,count).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CustomObserver<PageBean<ShortVideoListBean>, Any>(EVBaseNetworkClient.getApplicationContext()) {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }
                override fun onSuccess(t: PageBean<ShortVideoListBean>) {
                    listShortVideoListBean.value = t
                }

                // Server-side failures show the server message; when the response is null the
                // toast reads the text null, because the template interpolates e?.message.
                override fun onFail(e: FailResponse<Any>?) {
                    FastToast.show(EVBaseNetworkClient.getApplicationContext(), "${e?.message}")
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    FastToast.show(EVBaseNetworkClient.getApplicationContext(), "${e.message}")
                }

                override fun onOtherError(e: Throwable) {
                    FastToast.show(EVBaseNetworkClient.getApplicationContext(), "${e.message}")
                }
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onFinish() {
                    super.onFinish()
                }
            }
            )
    }

    /**
     * A null or empty id shows an expired-notice toast and returns before any request is made, so
     * mShortVideoDetails stays unchanged.
     */
    fun clipsDetail(clipsId:String?){
        if (clipsId.isNullOrEmpty()){
            FastToast.show(EVBaseNetworkClient.getApplicationContext(), "已失效")
            return
        }
        ClipsRepository.clipsDetail(clipsId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CustomObserver<ShortVideoDetails?, Any>(EVBaseNetworkClient.getApplicationContext()) {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }
                // The response type is nullable, so a successful call with no body can set
                // mShortVideoDetails to null, and observers must handle that.
                override fun onSuccess(t: ShortVideoDetails?) {
                    mShortVideoDetails.value = t
                }

                override fun onFail(e: FailResponse<Any>?) {
                    FastToast.show(EVBaseNetworkClient.getApplicationContext(), "${e?.message}")
                }

                // Transport and other errors show a fixed no-permission message rather than the
                // exception text, unlike clipsList.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    FastToast.show(EVBaseNetworkClient.getApplicationContext(), "您没有权限观看此视频")
                }

                override fun onOtherError(e: Throwable) {
                    FastToast.show(EVBaseNetworkClient.getApplicationContext(), "您没有权限观看此视频")
                }
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onFinish() {
                    super.onFinish()
                }
            }
            )
    }
}
