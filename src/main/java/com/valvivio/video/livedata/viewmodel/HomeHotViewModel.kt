/*
 * Loads pages of hot videos and publishes each page through hotVideoList. refreshData resets the
 * cursor to 0 and loadMore continues from the server's last "next" value. Each page is tagged with
 * isLoadMore so observers can tell a fresh list from one to append.
 */
package com.valvivio.video.livedata.viewmodel

import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Observable

import com.lorvedor.sdk.network.CustomObserver
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.FailResponse
import com.lorvedor.sdk.viewlibrary.util.RxJavaObservableUtil.schedulerIOThreadToMainThread
import com.talteren.network.bean.PageBean
import com.talteren.network.repository.VideoListRepository
import com.talteren.network.response.VideoInfo

class HomeHotViewModel : ViewModel() {
    val hotVideoList = MutableLiveData<PageBean<VideoInfo>>()
    /**
     * Paging cursor, replaced by the "next" value from each successful response.
     */
    private var startIndex = 0 //默认从第0个位置开始

    fun refreshData() {
        startIndex = 0
        getHotVideoList(false)
    }

    fun loadMore() {
        getHotVideoList(true)
    }

    private fun getHotVideoList(isLoadMore: Boolean) {
        (VideoListRepository.getHotVideoList(buildCommonParams()) as Observable<PageBean<VideoInfo>>).schedulerIOThreadToMainThread()
            .subscribe(object : CustomObserver<PageBean<VideoInfo>, Any>(EVBaseNetworkClient.applicationContext) {
                override fun onSuccess(t: PageBean<VideoInfo>) {
                    // Lets observers append the page on load-more, or replace the list on refresh.
                    t.isLoadMore = isLoadMore
                    hotVideoList.value = t
                    startIndex = t.next
                }

                // Errors leave hotVideoList and startIndex unchanged.
                override fun onFail(e: FailResponse<Any>?) {

                }

                override fun onOtherError(e: Throwable) {

                }

            })
    }

    private fun buildCommonParams(): ArrayMap<String, String> {
        val mmap = ArrayMap<String, String>()
        // A cursor of -1 is sent as 0, so a request after a -1 response starts over from the first
        // item.
        if (startIndex == -1) {
            startIndex = 0
        }
        // Asks for up to 100 videos per page.
        mmap["count"] = "100"
        mmap["start"] = startIndex.toString()
        mmap["type"] = "1"
        return mmap
    }
}
