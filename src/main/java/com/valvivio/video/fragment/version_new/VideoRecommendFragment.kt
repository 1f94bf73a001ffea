/*
 * Shows a recommended-video feed under an image banner header, driven by the three LiveData
 * streams of a RecommendViewModel. onViewCreated asks for the first page, binds the observers,
 * then wires up the list, pull-to-refresh and load-more, and adds the banner as the adapter's only
 * header. The video observer rebuilds or extends dataList, the list handed to the adapter, and
 * then calls notifyDataSetChanged. The banner and category observers refill their lists in place,
 * and categories are read only when a first page is built. onStart asks for the data again when
 * the fragment has been stopped for more than three minutes.
 */
package com.valvivio.video.fragment.version_new

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.util.needJumpToLogin
import com.lorvedor.module.livestudio.view.EmptyView
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.util.PhoneUtils
import com.brivatix.ui.util.glide.GlideUtil
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.network.response.BannerInfoEntity
import com.talteren.network.response.TopicEntity
import com.talteren.network.response.VideoInfo
import com.github.mzule.activityrouter.router.Routers
import com.qzsoup.R
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.valvivio.video.activity.LiveNoticeDetailActivity
import com.valvivio.video.activity.list.ActivityDetailActivity
import com.valvivio.video.adapter.recycler.HomeVideoListAdapter
import com.valvivio.video.adapter.recycler.ItemEntityType
import com.valvivio.video.adapter.recycler.VideoListItem
import com.valvivio.video.adapter.recycler.VideoType
import com.valvivio.video.livedata.viewmodel.RecommendViewModel
import com.valvivio.video.manager.WrapContentLinearLayoutManager
import com.valvivio.video.utils.StatisticsUtil
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import kotlin.jvm.JvmStatic

class VideoRecommendFragment : Fragment() {
    /**
     * Being lazy, parentFragmentManager is first read when onViewCreated uses the adapter, by
     * which point the fragment is attached.
     */
    private val mAdapter: HomeVideoListAdapter by lazy {
        HomeVideoListAdapter(
            VideoType.LIVING,
            LiveStudioManager.VideoSource.RECOMMEND,
            parentFragmentManager
        )
    }
    /**
     * Rows shown by the adapter. The video observer only mutates this list, so every change must
     * end with a notify call.
     */
    private val dataList: MutableList<VideoListItem> = mutableListOf()
    var banners: ArrayList<BannerInfoEntity> = arrayListOf()
    var categoryList: ArrayList<TopicEntity> = arrayListOf()
    private var recyclerView: RecyclerView? = null
    private var mRefreshLayout: RefreshLayout? = null
    private var mEmptyLayout: EmptyView? = null
    private var mViewModel: RecommendViewModel? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.layout_refresh_with_status_hint_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Data is requested before observers are bound. LiveData still delivers the latest value
        // to observers once the view lifecycle is started.
        mViewModel = ViewModelProvider(this).get(RecommendViewModel::class.java).apply {
            refreshData()
        }
        bindObserver()
        recyclerView = view.findViewById(R.id.recycler_view)
        mEmptyLayout = view.findViewById(R.id.empty_view)
        recyclerView?.run {
            setHasFixedSize(true)
            mAdapter.run {
                // dataList is given to the adapter here. Later updates mutate it and call
                // notifyDataSetChanged instead of setting a new list.
                setNewInstance(dataList)
            }
            adapter = mAdapter
            layoutManager = WrapContentLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
        // The safe cast means a layout without this id leaves refresh and load-more unwired, and
        // mRefreshLayout stays null.
        mRefreshLayout = (view.findViewById<View>(R.id.smart_refresh_layout) as RefreshLayout?)?.apply {
            setEnableRefresh(true)
            setEnableAutoLoadMore(true)
            setOnRefreshListener {
                mViewModel?.refreshData()
            }
            setOnLoadMoreListener {
                mViewModel?.loadMore()
            }
        }

        // The adapter lives as long as the fragment, not its view. Clearing headers stops a new
        // view from stacking a second banner.
        mAdapter.removeAllHeaderView()
        val bannerView =
            LayoutInflater.from(requireContext()).inflate(R.layout.recommend_top_banner, null)

        mAdapter.addHeaderView(bannerView)
        val banner = bannerView.findViewById<Banner<BannerInfoEntity, BannerImageAdapter<BannerInfoEntity>>>(R.id.banner)
        // The banner adapter reads from banners, which the banner observer empties, refills in
        // place and hands back to the banner.
        banner.setAdapter(object : BannerImageAdapter<BannerInfoEntity>(banners) {
            override fun onBindView(
                holder: BannerImageHolder,
                data: BannerInfoEntity,
                position: Int,
                size: Int
            ) {
                // The corner radius is 4dp converted to pixels. A null thumb is passed as an empty
                // string.
                GlideUtil.loadRoundedCornersAndCenterCrop(
                    holder.imageView,
                    PhoneUtils.dp2px(EVBaseNetworkClient.getApplicationContext(), 4),
                    data.thumb ?: ""
                )
            }
        }).addBannerLifecycleObserver(this).setOnBannerListener(object : OnBannerListener<BannerInfoEntity> {
            override fun OnBannerClick(data: BannerInfoEntity?, position: Int) {
                // When login is required the click ends here, and no statistic is recorded.
                if (needJumpToLogin(requireContext())) {
                    return
                }
                StatisticsUtil.statisticEvent("discover_recommend_slider_click")
                var intent: Intent? = null
                val type = data?.type
                val url = data?.webUrl ?: ""
                // A URL with this prefix is resolved by Routers whatever the type is.
                if (url.startsWith("oupai://")) {
                    intent = Routers.resolve(context, url)
                } else {
                    // For types 0 and 1, webUrl is passed as the id extra. Type 2 opens a
                    // full-height web dialog and leaves intent null. Any other or null type does
                    // nothing.
                    when (type) {
                        0 -> {
                            intent = Intent(context, LiveNoticeDetailActivity::class.java)
                                .putExtra("extra_live_notice_id", url)
                        }
                        1 -> {
                            intent = Intent(context, ActivityDetailActivity::class.java)
                                .putExtra("extra_key_activity_id", url)
                        }
                        2 -> {
                            WebViewBottomDialog.Builder(childFragmentManager)
                                .setHeightPercent(1f)
                                .showTitle()
                                .setUrl(data?.webUrl ?: "")
                                .create().show()
                        }
                    }
                }
                if (intent != null) {
                    // NEW_TASK lets the activity start from the context even when it is not an
                    // activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    requireContext().startActivity(intent)
                }
            }
        }).setIndicator(CircleIndicator(requireContext()))
    }

    /**
     * Set when the fragment is built and updated on every onStop. So the first onStart sees a gap
     * near zero and adds no refresh beyond the one in onViewCreated.
     */
    var histTime: Long = System.currentTimeMillis()

    override fun onStart() {
        super.onStart()
        // The limit is 3 × 60 × 1000 = 180000 ms. Coming back 4 minutes after onStop gives 240000
        // ms, so data is refreshed; after 2 minutes nothing happens.
        if (System.currentTimeMillis() - histTime > 3 * 60 * 1000) {
            mViewModel?.refreshData()
        }
    }

    override fun onStop() {
        super.onStop()
        histTime = System.currentTimeMillis()
    }
    private fun bindObserver() {
        // Each emission carries a page plus isLoadMore and next. A first page replaces dataList,
        // and a load-more page adds one row.
        mViewModel?.videoList?.observe(viewLifecycleOwner) {
            // Both spinners are stopped whichever request produced this result.
            mRefreshLayout?.finishRefresh()
            mRefreshLayout?.finishLoadMore()
            if (!it.isLoadMore) {
                dataList.clear()
            }

            if (it.isLoadMore) {
                // A load-more page becomes one COMMON_VIDEO_LIST row. A null list still adds a
                // row, with an empty video list.
                dataList.add(VideoListItem(ItemEntityType.COMMON_VIDEO_LIST).apply {
                    commonVideoList = mutableListOf<VideoInfo>().apply { it.list?.let { videos ->
                        addAll(
                            videos
                        )
                    }}
                })
            } else {
                val videos = it.list

                var commonVideos : MutableList<VideoInfo> = mutableListOf()
                if (videos != null) {
                    val topVideos = mutableListOf<VideoInfo>()
                    // The first page is split in two. Up to four videos go to the top row and the
                    // rest go to a common list row. With 10 videos, topVideos holds items 1–4 and
                    // takeLast(6) gives items 5–10. With 3 videos, topVideos holds all three and
                    // takeLast(0) is empty, so no common row is added.
                    if (videos.size > 4) {
                        topVideos.addAll(videos.subList(0,4))
                    } else {
                        topVideos.addAll(videos)
                    }
                    commonVideos.addAll(videos.takeLast(videos.size - topVideos.size))
                    // The FIRST_VIDEO_LIST row is added only when the page list is non-null, even
                    // if it is empty.
                    dataList.add(VideoListItem(ItemEntityType.FIRST_VIDEO_LIST).apply {
                        topFourVideoList = mutableListOf<VideoInfo>().apply { addAll(topVideos) }
                    })
                }


                if (!it.isLoadMore) {
                    // This branch is only reached for a first page. The category row uses whatever
                    // categoryList holds at this moment and drops topics whose id is 0.
                    dataList.add(VideoListItem(ItemEntityType.CATEGORY).apply {
                        videoCategoryList = mutableListOf<TopicEntity>().apply { addAll(categoryList) }
                            .filter {item ->
                                item.id != 0L
                            }.toMutableList()
                    })
                }

                // The common row comes after the category row and is skipped when the page had
                // four videos or fewer.
                if (!commonVideos.isNullOrEmpty()) {
                    dataList.add(VideoListItem(ItemEntityType.COMMON_VIDEO_LIST).apply {
                        commonVideoList = mutableListOf<VideoInfo>().apply { addAll(commonVideos) }
                    })
                }


            }
            // The empty view and the list always have opposite visibility. Both depend only on
            // whether dataList has rows.
            mEmptyLayout?.visibility =
                if (dataList.isNullOrEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            recyclerView?.visibility = if (dataList.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            // A next of -1 makes the refresh layout finish load-more in its no-more-data state.
            if (it.next == -1) {
                mRefreshLayout?.finishLoadMoreWithNoMoreData()
            }
            mAdapter.notifyDataSetChanged()
        }
        mViewModel?.bannerList?.observe(viewLifecycleOwner) {
            // The same banners object the banner adapter was built with is cleared and refilled,
            // never replaced.
            banners.clear()
            banners.addAll(it)
            // setDatas shows the refilled list at once and gives the indicator its count.
            mAdapter.headerLayout?.findViewById<Banner<BannerInfoEntity, BannerImageAdapter<BannerInfoEntity>>>(R.id.banner)?.setDatas(banners)
        }
        mViewModel?.categoryList?.observe(viewLifecycleOwner){
            // Only the stored list changes and the adapter is not notified. New categories appear
            // the next time a first page is built.
            categoryList.clear()
            categoryList.addAll(it)
        }
    }
    companion object {
        /**
         * Factory with no arguments, so the fragment carries no argument bundle.
         */
        @JvmStatic
        fun buildRecommendFragmentInstance() = VideoRecommendFragment()
    }
}
