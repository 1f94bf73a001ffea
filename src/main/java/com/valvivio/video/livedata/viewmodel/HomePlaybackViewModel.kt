/*
 * Loads replay videos by category and publishes them through playBackData as one shared wrapper,
 * along with loadMoreEnable. The first request, or any request while categoryId is 0, fetches the
 * category list, picks the first non-zero id and then loads that category's first page. Later
 * calls load further pages of the chosen category. Both paths feed the same observer, which stores
 * the page and cursor, then posts both LiveData values in onFinish.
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
import com.talteren.network.response.TopicEntity
import com.talteren.network.response.VideoInfo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HomePlaybackViewModel : ViewModel() {

    /**
     * The same instance is posted every time, so observers see its fields change in place.
     */
    private val playbackVideoDataWrapper = PlaybackVideoDataWrapper()
    val playBackData = MutableLiveData<PlaybackVideoDataWrapper>()
    val loadMoreEnable = MutableLiveData<Boolean>()
    /**
     * A value of 0 means no category is chosen yet; refresh resets it to force a new category
     * lookup.
     */
    private var categoryId: Long = 0
    private var startIndex: Int = 0

    /**
     * One observer is reused by both request paths in executeHttpRequest.
     */
    private val observer: CustomObserver<PageBean<VideoInfo>, Any>

    init {
        observer = object : CustomObserver<PageBean<VideoInfo>, Any>(EVBaseNetworkClient.applicationContext) {

            override fun onSuccess(t: PageBean<VideoInfo>) {
                playbackVideoDataWrapper.videoList = t.list
                // A "next" of 0 or below disables load-more in onFinish.
                startIndex = t.next
            }

            override fun onFinish() {
                super.onFinish()
                // For example, next 20 gives true, while 0 or -1 gives false.
                loadMoreEnable.postValue(startIndex > 0)
                playBackData.postValue(playbackVideoDataWrapper)
            }

            override fun onFail(e: FailResponse<Any>?) {

            }

            override fun onOtherError(e: Throwable) {

            }

        }
    }

    fun refresh() {
        startIndex = 0
        categoryId = 0
        // Cleared so a failed refresh does not post stale data.
        playbackVideoDataWrapper.videoList = null
        playbackVideoDataWrapper.categoryList = null
        executeHttpRequest()
    }

    fun loadMore() {
        executeHttpRequest()
    }


    private fun executeHttpRequest() {
        // No category is chosen yet, so categories are fetched first and the video request is
        // chained after them.
        if (categoryId <= 0) {
            (VideoListRepository
                .getVideoCategoryList() as Observable<MutableList<TopicEntity>>)
                .subscribeOn(Schedulers.io())
                .doOnNext { list: MutableList<TopicEntity> ->
                    playbackVideoDataWrapper.categoryList = list
                    // Picks the first entry whose id is non-zero; if every id is 0, categoryId
                    // stays 0 and "tid" is sent as "0".
                    for (itemEntity in list) {
                        if (itemEntity.id != 0L) {
                            categoryId = itemEntity.id
                            break
                        }
                    }
                }
                .flatMap {
                    // buildCommonParams runs here, after doOnNext, so the request carries the
                    // categoryId just chosen.
                    VideoListRepository.getVideoListByCategoryId(buildCommonParams()) as Observable<PageBean<VideoInfo>>
                }
                .observeOn(AndroidSchedulers.mainThread()) //这里要手动切换
                .subscribe(observer)
        } else {
            // Only the first page carries the category list, so observers can rebuild the
            // categories only on that page.
            playbackVideoDataWrapper.categoryList = null
            (VideoListRepository.getVideoListByCategoryId(buildCommonParams()) as Observable<PageBean<VideoInfo>>).schedulerIOThreadToMainThread().subscribe(observer)
        }
    }


    private fun buildCommonParams(): ArrayMap<String, String> {
        val mmap = ArrayMap<String, String>()
        // Pages hold 20 videos, filtered by the "tid" category.
        mmap["count"] = "20"
        mmap["start"] = startIndex.toString()
        mmap["live"] = "2"
        mmap["type"] = "1"
        mmap["tid"] = categoryId.toString()
        return mmap
    }

}
