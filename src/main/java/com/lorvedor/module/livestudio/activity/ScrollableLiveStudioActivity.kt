/*
 * Hosts a vertically swiped ViewPager of studio fragments. It starts from one vid taken from the
 * launching Intent and grows as the user nears the end of the list. onPageSelected closes the
 * previously tracked fragment and opens the new one, and finish() or onDestroy() later notify that
 * same tracked fragment and vid. debugStudioListStatus drives paging: when fewer than two pages
 * remain, loadNextVideo asks VideoListViewModel for more. Results arrive through LiveData and are
 * appended one second later on a main-thread handler. Orientation changes and a bus event toggle
 * scrolling and full screen.
 */
package com.lorvedor.module.livestudio.activity

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.lorvedor.evlivemodule.R
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.LiveStudioParams
import com.lorvedor.module.livestudio.adapter.ScrollableLiveStudioAdapter
import com.lorvedor.module.livestudio.databinding.ActivityScrollableLiveStudioBinding
import com.lorvedor.module.livestudio.fragment.studio.BaseStudioFragment
import com.lorvedor.module.livestudio.interfaces.IScrollableStudio
import com.lorvedor.module.livestudio.model.VideoListViewModel
import com.brivatix.commen.util.FastToast
import com.brivatix.commen.util.Logger
import com.talteren.bridge.livedata.LiveDataBusX
import com.talteren.network.response.VideoInfo
import com.garnetro.network.monitor.util.NetworkStateUtils
import kotlin.jvm.JvmStatic

/**
 *
 * 可滚动的直播间或者视频间
 *
 */
class ScrollableLiveStudioActivity: BaseWatcherActivity(), IScrollableStudio {
    /**
     * Read from EXTRA_VIDEO_HORIZONTAL in onCreate; only the value 1 enters full-screen mode at
     * startup.
     */
    private var horizontal: Int = 0
    /**
     * Guards loadNextVideo against overlapping requests. It is set when a request starts and
     * cleared only when requestFinishTarget emits.
     */
    private var isNextVideoLoading: Boolean = false
    companion object {
        private val TAG = ScrollableLiveStudioActivity::class.java.simpleName
        private const val EXTRA_VID = "EXTRA_VID"
        private const val EXTRA_STUDIO_TYPE = "EXTRA_STUDIO_TYPE"
        private const val EXTRA_VIDEO_SOURCE = "extra_video_source"
        private const val EXTRA_VIDEO_CATEGORY_ID = "extra_video_category_id"
        private const val EXTRA_VIDEO_HORIZONTAL = "extra_video_horizontal"
        @JvmStatic
        fun startActivity(activity: Activity, vid: String, studioType: ScrollableLiveStudioAdapter.StudioType) {
            val intent = Intent(activity, ScrollableLiveStudioActivity::class.java)
                .putExtra(EXTRA_VID, vid)
                .putExtra(EXTRA_STUDIO_TYPE, studioType)
            activity.startActivity(intent)
        }

        @JvmStatic
        fun startActivity(activity: Activity,vid: String, studioType: ScrollableLiveStudioAdapter.StudioType,videoSource: LiveStudioManager.VideoSource,categoryId: Long?=0) {
            val intent = Intent(activity, ScrollableLiveStudioActivity::class.java)
                .putExtra(EXTRA_VID, vid)
                .putExtra(EXTRA_STUDIO_TYPE, studioType)
                .putExtra(EXTRA_VIDEO_SOURCE, videoSource)
                .putExtra(EXTRA_VIDEO_CATEGORY_ID, categoryId)
            activity.startActivity(intent)
        }

        @JvmStatic
        fun startActivity(activity: Activity,vid: String, studioType: ScrollableLiveStudioAdapter.StudioType,videoSource: LiveStudioManager.VideoSource,categoryId: Long?=0,horizontal:Int) {
            val intent = Intent(activity, ScrollableLiveStudioActivity::class.java)
                .putExtra(EXTRA_VID, vid)
                .putExtra(EXTRA_STUDIO_TYPE, studioType)
                .putExtra(EXTRA_VIDEO_SOURCE, videoSource)
                .putExtra(EXTRA_VIDEO_CATEGORY_ID, categoryId)
                .putExtra(EXTRA_VIDEO_HORIZONTAL, horizontal)
            activity.startActivity(intent)
        }
    }

    private lateinit var mViewBinding:ActivityScrollableLiveStudioBinding
    private lateinit var mScrollableLiveStudioAdapter:ScrollableLiveStudioAdapter
    /**
     * The page currently treated as open. It is replaced in onPageSelected and used for the close
     * and destroy notifications and for onLiveStudioParams.
     */
    private var mLastLiveStudioFragment:BaseStudioFragment?=null
    private var mLastLiveStudioVid:String?=null
    /**
     * Stays false when the activity is destroyed without finish(), so onDestroy then sends the
     * notification itself.
     */
    private var isStudioDestroyNotified = false
    /**
     * Assigned in onCreate only after the vid and type checks pass.
     */
    private lateinit var videoSource:LiveStudioManager.VideoSource
    private val mPageChangeListener=PageChangeListener()
    inner class PageChangeListener: ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        // debugStudioListStatus runs first, so a swipe near the end starts loading. The old page
        // is closed with its own vid before the references are replaced.
        override fun onPageSelected(position: Int) {
            debugStudioListStatus()
            mLastLiveStudioFragment?.onStudioClose(mLastLiveStudioVid)
            // 更新当前播放的 Fragment
            mLastLiveStudioFragment=mScrollableLiveStudioAdapter.getLiveStudioFragment(position)
            mLastLiveStudioVid=mScrollableLiveStudioAdapter.getVid(position)
            mLastLiveStudioFragment?.onStudioOpen(mLastLiveStudioVid)
            Logger.i(TAG,"onPageSelected(${position})")
        }

        override fun onPageScrollStateChanged(state: Int) {
            Logger.i(TAG,"onPageScrollStateChanged(${state})")

        }

    }

    /**
     * Created on first access and scoped to this activity, so its LiveData survives only as long
     * as the activity's ViewModelStore.
     */
    private val videoListViewModel: VideoListViewModel by lazy {
        ViewModelProvider(this).get(VideoListViewModel::class.java)
    }

    /**
     * Cleared by the first non-null vid ever delivered. Only that single item is checked with
     * isContains against pages already added; every later item is appended without a duplicate
     * check.
     */
    private var firstGetSlidingVideoList = true
    /**
     * Posts delayed page appends; onDestroy removes all of its callbacks.
     */
    private val mUIHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding=ActivityScrollableLiveStudioBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)
        val prams=intent
        val vid=prams.getStringExtra(EXTRA_VID)
        // A missing or empty vid closes the activity before anything is added to the adapter.
        if (vid.isNullOrEmpty()){
            finishAfterTransition()
            return
        }

        // as? yields null for a missing extra or one of another type, which also closes the
        // activity.
        val type= prams.getSerializableExtra(EXTRA_STUDIO_TYPE) as? ScrollableLiveStudioAdapter.StudioType
        if (type==null){
            finishAfterTransition()
            return
        }

        horizontal = intent.getIntExtra(EXTRA_VIDEO_HORIZONTAL, 0)
        videoSource = intent.getSerializableExtra(EXTRA_VIDEO_SOURCE) as? LiveStudioManager.VideoSource ?: LiveStudioManager.VideoSource.RECOMMEND

        mScrollableLiveStudioAdapter= ScrollableLiveStudioAdapter(supportFragmentManager)
        mViewBinding.verticalViewPager.adapter=mScrollableLiveStudioAdapter
        // Keeps up to two pages on each side of the current one alive.
        mViewBinding.verticalViewPager.offscreenPageLimit=2

        mScrollableLiveStudioAdapter.addStudio(vid,type, true)
        mViewBinding.verticalViewPager.setOnPageChangeListener(mPageChangeListener)
        mViewBinding.verticalViewPager.setCurrentItem(0)

        // setCurrentItem(0) on an item that is already current does not fire onPageSelected, so
        // the first page is opened here by hand.
        mLastLiveStudioFragment=mScrollableLiveStudioAdapter.getLiveStudioFragment(0)
        mLastLiveStudioVid=vid
        mLastLiveStudioFragment?.onStudioOpen(vid)
        // The first page is already open at this point; finish() then delivers its
        // onStudioDestroy.
        if (!NetworkStateUtils.hasNetworkCapability(this) && !isFinishing) {
            FastToast.show(this, R.string.network_error_please_check_network_status)
            finish()
            return
        }

        // With one page at index 0, count minus current is 1, so this call starts the first load.
        debugStudioListStatus()

        bindLiveDataObserver()

        if (horizontal == 1) {
            enterFullScreenMode()
        }

        // 监听直播间全屏切换
        LiveDataBusX.getInstance().with("LIVE_SCREEN_CHANGE", String::class.java)
            .observe(this) {
                // The String payload is ignored; portrait switches to full screen and landscape
                // leaves it.
                when (resources.configuration.orientation) {
                    Configuration.ORIENTATION_PORTRAIT -> {
                        enterFullScreenMode()
                    }
                    Configuration.ORIENTATION_LANDSCAPE -> {
                        quitFullScreenMode()
                    }
                    else -> {

                    }
                }
            }
    }

    override fun finish() {
        // finish() notifies the current fragment, so onDestroy() does not notify it a second time.
        mLastLiveStudioFragment?.onStudioDestroy(mLastLiveStudioVid)
        // Only marks the notification as sent when a fragment existed to receive it.
        isStudioDestroyNotified = mLastLiveStudioFragment != null
        super.finish()
    }

    override fun onDestroy() {
        // Drops appends still pending from loadMoreSuccess so none run after destruction.
        mUIHandler.removeCallbacksAndMessages(null)
        if (!isStudioDestroyNotified) {
            mLastLiveStudioFragment?.onStudioDestroy(mLastLiveStudioVid)
        }
        super.onDestroy()
    }

    private fun debugStudioListStatus(){
        val count=mScrollableLiveStudioAdapter.count
        val current = mViewBinding.verticalViewPager.currentItem
        mViewBinding.tvListInfo.text = String.format("调试信息：列表总数：【%s】，当前位置【%s】", count, current)

        Logger.d(TAG, "缓存视频列表数量：" + count + "======" + current)

        // Example: with 5 pages, current 3 leaves 2 and no load starts; current 4 leaves 1 and a
        // load starts.
        if (count-current<2){
            Logger.d(TAG,"触发加载更多。。。。")
            loadNextVideo()
        }
    }



    private fun loadFinishAndNoMore() {
    }

    private fun bindLiveDataObserver() {
        // Every item becomes a LIVE studio regardless of its data. Items with a null vid are
        // skipped, and the size log runs once per item.
        videoListViewModel.videoData.observe(this) { list: List<VideoInfo> ->
            list.forEach {
                // 直播间，跳直播间
                val studioType = ScrollableLiveStudioAdapter.StudioType.LIVE
                val vid = it.vid
                if (vid != null) {
                    if (firstGetSlidingVideoList) {
                        firstGetSlidingVideoList = false
                        val isContains = mScrollableLiveStudioAdapter.isContains(vid)
                        if (!isContains) {
                            loadMoreSuccess(vid, studioType)
                            Logger.i(TAG, "loadNextVideo  loadMoreSuccess(${vid}, ${studioType})")
                        }
                    } else {
                        loadMoreSuccess(vid, studioType)
                    }
                }
                Logger.i(TAG, "loadNextVideo  onSuccess size = ${list.size}")
            }
        }
        // Any emission re-enables loading; the emitted value is not read.
        videoListViewModel.requestFinishTarget.observe(this) {
            isNextVideoLoading = false
        }
    }

    override fun observeRegister() {
    }

    override fun observeUnregister() {
    }

    override fun loadNextVideo(){
        Logger.i(TAG,"loadNextVideo()")
        // Calls made while a request is in flight are dropped, not queued.
        if (isNextVideoLoading) {
            return
        }
        Logger.i(TAG, "loadNextVideo  isNextVideoLoading = $isNextVideoLoading")
        isNextVideoLoading = true

        // The category falls back to 0 when the Intent has none.
        videoListViewModel.getSlideVideoList(
            videoSource,
            intent.getLongExtra(EXTRA_VIDEO_CATEGORY_ID, 0L)
        )
    }

    override fun isScrollable(isScrollable: Boolean) {
        mViewBinding.verticalViewPager.setScrollable(isScrollable)
    }

    /**
     * Each item is posted separately with a 1000 ms delay, so an n-item list lands as n posts at
     * about the same time. Each post re-runs debugStudioListStatus, and isNextVideoLoading keeps
     * those calls from stacking requests.
     */
    private fun loadMoreSuccess(
        nextVideoId: String,
        studioType: ScrollableLiveStudioAdapter.StudioType,
        retryTime: Int = 0
    ) {
        mUIHandler.postDelayed({
            mScrollableLiveStudioAdapter.addStudio(nextVideoId, studioType)
            debugStudioListStatus()
        }, 1000)
    }

    /**
     * Landscape locks swiping and portrait unlocks it; other orientations leave it unchanged.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                isScrollable(false)
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                isScrollable(true)
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Delegates to the tracked page; returns null while no fragment is tracked.
     */
    override fun onLiveStudioParams(): LiveStudioParams?{
        return mLastLiveStudioFragment?.onLiveStudioParams()
    }

}
