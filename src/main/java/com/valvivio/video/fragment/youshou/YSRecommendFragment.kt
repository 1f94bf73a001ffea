/*
 * Shows a two-column grid of videos in one of two modes, chosen by a boolean fragment argument.
 * Recommend mode fetches from loadHotVideoList and waits to load until the tab is first visible;
 * the other mode fetches from ysHotVideoList as soon as the view is set up. The base class's
 * refresh and load-more flow calls onLoadData, which resets the shared data list on refresh and
 * then sends the request. Each page is appended to that list, and the base class is told the next
 * index and count. Tapping an item opens a live room or a playback screen.
 */
package com.valvivio.video.fragment.youshou

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.talteren.network.response.BannerInfoEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.adapter.ScrollableLiveStudioAdapter
import com.lzy.okgo.callback.LotusCallback
import com.lzy.okgo.model.Response
import com.qzsoup.R
import com.valvivio.video.activity_new.base.BaseRefreshListFragment
import com.valvivio.video.adapter_new.YSRecommendAdapter
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.bean.video.VideoEntity
import com.valvivio.video.bean.video.VideoEntityArray
import com.valvivio.video.db.Preferences
import com.valvivio.video.manager.WrapContentGridLayoutManager
import com.valvivio.video.net.ApiHelper
import com.valvivio.video.utils.Logger
import com.valvivio.video.utils.SingleToast
import com.valvivio.video.view_new.MyStaggeredGridLayoutManager

class YSRecommendFragment : BaseRefreshListFragment() {

    /**
     * Read from the fragment arguments in initView. It picks the request, what starts the first
     * load, and the video source passed when a live item is opened.
     */
    var isRecommend: Boolean = false

    /**
     * Makes sure the recommend load in setUserVisibleHint starts only the first time the tab
     * becomes visible.
     */
    private var isFirstLoading = true

    /**
     * The list handed to the adapter. A refresh clears it and each successful page is appended to
     * it.
     */
    private val data = mutableListOf<VideoEntity>()

    private val adapter by lazy {
        YSRecommendAdapter(data, object : YSRecommendAdapter.OnYSRecommendItemClickListener {
            override fun videoItemClicked(video: VideoEntity) {
                // While the app is preparing a solo session, tapping shows a toast and opens
                // nothing.
                if (YZBApplication.getApp() != null && YZBApplication.getApp().isPrepareSolo) {
                    SingleToast.show(mActivity, R.string.solo_waiting_cant_watching)
                    return
                }
                // An item that is live opens the scrollable live studio, tagged RECOMMEND in
                // recommend mode and HOT otherwise; any other item opens playback by its vid.
                if (video.living == VideoEntity.IS_LIVING) {
                    LiveStudioManager.startLiveStudioWatcherWithScrollable(mActivity, video.vid, ScrollableLiveStudioAdapter.StudioType.LIVE,
                            if (isRecommend) {
                                LiveStudioManager.VideoSource.RECOMMEND
                            } else {
                                LiveStudioManager.VideoSource.HOT
                            })

                } else {
                    LiveStudioManager.startPlaybackActivity(mActivity, video.vid)
                }
            }
        }, 1)
    }

    override fun initView() {
        super.initView()
        // Expects the flag written by newInstance. Recommend mode does not load here and waits for
        // setUserVisibleHint.
        isRecommend = arguments?.get(ARGS_IS_RECOMMEND) as Boolean
        if (!isRecommend) {
            startLoadData()
        }
    }

    override fun onLoadData(isLoadMore: Boolean, pageIndex: Int) {
        // A refresh clears the list and notifies the adapter before the request, so old items are
        // gone before the first page is added. Load-more keeps them and appends.
        if (!isLoadMore) {
            data.clear()
            adapter.notifyDataSetChanged()
            Logger.e("loadVideoCategory", "加载成功推荐列表...." + isLoadMore)
        }
        firstGetVideosAndgetAd(isLoadMore, pageIndex)
    }

    override fun initRecyclerView(recyclerView: RecyclerView?) {
        recyclerView?.setHasFixedSize(true)
        recyclerView?.layoutManager = WrapContentGridLayoutManager(mActivity, 2).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        recyclerView?.adapter = adapter
    }

    private fun loadBanner() {
        // Banners come only from JSON cached in preferences. A missing or empty value leaves the
        // list and the layout unchanged.
        val cachedBannerInfoJson = Preferences.getInstance().getString("key_cached_carousel_info_json", "")
        if (!cachedBannerInfoJson.isNullOrEmpty()) {
            val carouselInfoEntityList = Gson().fromJson<List<BannerInfoEntity>?>(cachedBannerInfoJson, object : TypeToken<List<BannerInfoEntity>>() {
            }.type)
            if (carouselInfoEntityList != null && carouselInfoEntityList.isNotEmpty()) {
                // With exactly one cached banner, the grid layout is replaced by a two-column
                // staggered layout.
                if (carouselInfoEntityList.size == 1) {
                    mRecyclerView.layoutManager = MyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                }
                val carouselVideoEntity = VideoEntity()
                carouselVideoEntity.localType = 1
                carouselVideoEntity.banners.addAll(carouselInfoEntityList)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * 首次需要同时加载视频和轮播广告
     * 广告不能作为http请求出错导致刷新视频列表失败
     */
    private fun firstGetVideosAndgetAd(isLoadMore: Boolean, pageIndex: Int) {
        if (isRecommend) {
            ApiHelper.getInstance(mActivity).loadHotVideoList(context, pageIndex, object : LotusCallback<VideoEntityArray>() {
                override fun onSuccess(response: Response<VideoEntityArray>?) {
                    // A null body appends nothing and skips onLoadNoLimitSuccess, but onFinish
                    // still calls finishLoad.
                    response?.body()?.let {
                        data.addAll(it.videos)
                        adapter.notifyDataSetChanged()
                        Logger.e("firstGetVideosAndgetAd", "firstGetVideosAndgetAd...." + isLoadMore)
                        onLoadNoLimitSuccess(isLoadMore, it.next, it.count)
                    }
                }

                override fun onError(response: Response<VideoEntityArray>?) {
                    super.onError(response)
                    onLoadError(isLoadMore)
                }

                override fun onErrorInfo(retval: String?, reterr: String?) {
                    super.onErrorInfo(retval, reterr)
                    onLoadError(isLoadMore)
                }

                // Banners are read only after the first page has finished, whether it succeeded or
                // failed, so a banner problem cannot make the video refresh fail.
                override fun onFinish() {
                    super.onFinish()
                    finishLoad(isLoadMore)
                    if (!isLoadMore) {
                        Logger.e("firstGetVideosAndgetAd", "loadVideoCategory...." + isLoadMore)
                        loadBanner()
                    }
                }
            })
        } else {
            // This mode has no banner step; its callbacks otherwise do the same as the recommend
            // branch.
            ApiHelper.getInstance(mActivity).ysHotVideoList(context, pageIndex, object : LotusCallback<VideoEntityArray>() {
                override fun onSuccess(response: Response<VideoEntityArray>?) {
                    response?.body()?.let {
                        data.addAll(it.videos)
                        adapter.notifyDataSetChanged()
                        onLoadNoLimitSuccess(isLoadMore, it.next, it.count)
                    }
                }

                override fun onError(response: Response<VideoEntityArray>?) {
                    super.onError(response)
                    onLoadError(isLoadMore)
                }

                override fun onErrorInfo(retval: String?, reterr: String?) {
                    super.onErrorInfo(retval, reterr)
                    onLoadError(isLoadMore)
                }

                override fun onFinish() {
                    super.onFinish()
                    finishLoad(isLoadMore)
                }
            })
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Runs once, the first time the recommend tab becomes visible; the other mode already
        // started loading in initView.
        if (isVisibleToUser && isFirstLoading && isRecommend) {
            isFirstLoading = false
            startLoadData()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(isRecommend: Boolean): YSRecommendFragment {
            val bundle = Bundle()
            bundle.putBoolean(ARGS_IS_RECOMMEND, isRecommend)
            return YSRecommendFragment().apply {
                arguments = bundle
            }
        }

        private const val ARGS_IS_RECOMMEND = "is_recommend"
    }
}
