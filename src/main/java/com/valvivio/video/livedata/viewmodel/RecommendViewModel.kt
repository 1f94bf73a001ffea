/*
 * Loads a paged video list, plus category and banner lists, and publishes each result through its
 * own LiveData on the main thread. refreshData resets the paging cursor and then starts the
 * category and banner requests together. The first video page is requested only from the category
 * observer's onFinish callback, so it runs after that request instead of in parallel with it.
 * loadMore asks for the next page using the cursor saved from the previous page's next value.
 * Failure callbacks are empty, so a failed request leaves its LiveData unchanged.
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
import com.talteren.network.response.BannerInfoEntity
import com.talteren.network.response.TopicEntity
import com.talteren.network.response.VideoInfo

class RecommendViewModel : ViewModel() {

    /**
     * Paging cursor sent as the start parameter; 0 asks for the first page, and each successful
     * page replaces it with its next value.
     */
    private var startIndex = 0

    var videoList = MutableLiveData<PageBean<VideoInfo>>()
    var categoryList = MutableLiveData<List<TopicEntity>>()
    var bannerList = MutableLiveData<List<BannerInfoEntity>>()

    /**
     * 刷新数据
     */
    fun refreshData() {
        // Reset before the category request so the list request chained from its onFinish asks for
        // start 0.
        startIndex = 0
        executeVideoCategoryRequest()
        executeBannerListRequest()
    }

    /**
     * Requests the page at the current cursor; e.g. after a first page whose next is 20, this
     * sends start=20. Before any page has loaded, it sends start=0.
     */
    fun loadMore() {
        executeRecommendVideoListRequest(true)
    }

    private fun executeRecommendVideoListRequest(isLoadMore: Boolean) {
        val recommendVideoList =
                (VideoListRepository.getRecommendVideoList(buildCommonParams()) as Observable<PageBean<VideoInfo>>).schedulerIOThreadToMainThread()
        recommendVideoList.subscribe(object : CustomObserver<PageBean<VideoInfo>, Any>(EVBaseNetworkClient.getApplicationContext()) {
            override fun onSuccess(t: PageBean<VideoInfo>) {
                // Records whether this page came from loadMore or from refresh before it is
                // published.
                t.isLoadMore = isLoadMore
                videoList.value = t
                // The cursor only advances on success, so a failed loadMore asks for the same
                // start on the next call.
                startIndex = t.next
            }

            override fun onFail(e: FailResponse<Any>?) {
            }

            override fun onOtherError(e: Throwable) {
            }
        })
    }

    private fun executeBannerListRequest() {
        val bannerInfoList =
                (VideoListRepository.getBannerList() as Observable<List<BannerInfoEntity>>).schedulerIOThreadToMainThread()
        bannerInfoList.subscribe(object : CustomObserver<List<BannerInfoEntity>, Any>(EVBaseNetworkClient.getApplicationContext()) {
            override fun onSuccess(t: List<BannerInfoEntity>) {
                bannerList.value = t
            }

            override fun onFail(e: FailResponse<Any>?) {
            }

            override fun onOtherError(e: Throwable) {
            }
        })
    }

    private fun executeVideoCategoryRequest() {
        val videoCategoryInfoList =
                (VideoListRepository.getVideoCategoryList() as Observable<List<TopicEntity>>).schedulerIOThreadToMainThread()
        videoCategoryInfoList.subscribe(object : CustomObserver<List<TopicEntity>, Any>(EVBaseNetworkClient.getApplicationContext()) {
            override fun onFinish() {
                super.onFinish()
                // The first video page is requested only once the category request ends, with
                // isLoadMore false.
                executeRecommendVideoListRequest(false)
            }
            override fun onSuccess(t: List<TopicEntity>) {
                categoryList.value = t
            }
            override fun onFail(e: FailResponse<Any>?) {
            }
            override fun onOtherError(e: Throwable) {
            }
        })
    }

    private fun buildCommonParams(): ArrayMap<String, String> {
        val paramMap = ArrayMap<String, String>()
        // A cursor of -1 (stored from a page's next value) is sent as 0, so the next request
        // starts again from the first page.
        if (startIndex == -1) {
            startIndex = 0
        }
        // Every list request asks for 20 items with type fixed at 1.
        paramMap["count"] = "20"
        paramMap["start"] = startIndex.toString()
        paramMap["type"] = "1"
        return paramMap
    }
}
