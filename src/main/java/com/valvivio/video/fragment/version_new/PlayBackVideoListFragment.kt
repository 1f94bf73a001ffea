/*
 * Shows playback videos in a vertical list backed by HomePlaybackViewModel, with pull-to-refresh
 * and load-more. Each playBackData result adds at most two rows to dataList, which the adapter
 * displays: a category row and a video-list row. The refresh and load-more listeners set
 * isLoadMore just before calling the view model. The observer reads that flag to decide whether to
 * clear the list first. The loadMoreEnable stream switches load-more on or off.
 */
package com.valvivio.video.fragment.version_new

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.view.EmptyView
import com.talteren.network.response.TopicEntity
import com.talteren.network.response.VideoInfo
import com.qzsoup.R
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.valvivio.video.adapter.recycler.HomeVideoListAdapter
import com.valvivio.video.adapter.recycler.ItemEntityType
import com.valvivio.video.adapter.recycler.VideoListItem
import com.valvivio.video.adapter.recycler.VideoType
import com.valvivio.video.livedata.viewmodel.HomePlaybackViewModel
import com.valvivio.video.manager.WrapContentLinearLayoutManager

class PlayBackVideoListFragment : Fragment() {
    private val mAdapter = HomeVideoListAdapter(VideoType.PLAY_BACK)
    private val dataList: MutableList<VideoListItem> =
        mutableListOf<VideoListItem>()
    private var mVideoListViewModel: HomePlaybackViewModel? = null
    private var mEmptyLayout: EmptyView? = null
    private var mRefreshLayout: RefreshLayout? = null;
    /**
     * True while the last request was a load-more; the playBackData observer reads it to decide
     * between replacing and appending.
     */
    private var isLoadMore: Boolean = false;

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_refresh_with_status_hint_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset for each new view so that the first result replaces the list.
        isLoadMore = false
        mVideoListViewModel = ViewModelProvider(this)[HomePlaybackViewModel::class.java].apply {
            refresh()
        }

        bindObserver();

        mEmptyLayout = view.findViewById<View>(R.id.empty_view) as EmptyView?
        val recyclerView: RecyclerView = view.findViewById(R.id.recycler_view)
        recyclerView?.setHasFixedSize(true)
        // The observer edits dataList in place and then calls notifyDataSetChanged, so this list
        // is the one the adapter is expected to display.
        mAdapter?.setNewInstance(dataList)
        recyclerView?.adapter = mAdapter;
        recyclerView?.layoutManager = WrapContentLinearLayoutManager(recyclerView?.context,
            LinearLayoutManager.VERTICAL,false)
        mRefreshLayout = view.findViewById<View>(R.id.smart_refresh_layout) as RefreshLayout?

        mRefreshLayout?.apply {
            setEnableRefresh(true)
            setEnableAutoLoadMore(true)
            setOnRefreshListener {
                // Set before calling the view model so that the result it produces is handled as a
                // replacement.
                isLoadMore = false;
                mVideoListViewModel?.refresh()
            }

            setOnLoadMoreListener {
                isLoadMore = true;
                mVideoListViewModel?.loadMore();
            }
        }
    }

    private fun bindObserver() {

        mVideoListViewModel?.loadMoreEnable?.observe(viewLifecycleOwner, Observer {
            mRefreshLayout?.setEnableLoadMore(it)
        })


        mVideoListViewModel?.playBackData?.observe(viewLifecycleOwner, Observer {
            mRefreshLayout?.finishRefresh()
            mRefreshLayout?.finishLoadMore()
            // On refresh the old rows are dropped; on load-more the new rows go after the existing
            // ones.
            if(!isLoadMore){
                dataList?.clear()
            }
            if(!it.categoryList.isNullOrEmpty()){
                val item = VideoListItem(ItemEntityType.CATEGORY)
                val tmpSource: MutableList<TopicEntity> = mutableListOf<TopicEntity>()
                tmpSource.addAll(it.categoryList!!)
                item.run {
                    // Topics with id 0 are left out, so categories with ids 0, 5 and 7 yield a row
                    // holding only 5 and 7.
                    videoCategoryList = tmpSource.filter {
                        it.id != 0L
                    }
                }
                dataList.add(item)
            }

            // A null or empty video list adds no row, so a page with neither categories nor videos
            // leaves dataList unchanged.
            it.videoList?.takeIf { list -> list.isNotEmpty() }?.let {
                val item = VideoListItem(ItemEntityType.COMMON_VIDEO_LIST)
                val tmpSource: MutableList<VideoInfo> = mutableListOf<VideoInfo>()
                tmpSource.addAll(it)
                item.run {
                    commonVideoList = tmpSource
                }
                dataList.add(item)
            }
            mAdapter?.notifyDataSetChanged();

            // The empty view is updated only for refresh results, so a load-more that returns
            // nothing leaves it as it was.
            if(!isLoadMore){
                if (!dataList.isEmpty()) {
                    mEmptyLayout?.visibility = View.GONE
                } else {
                    mEmptyLayout?.visibility = View.VISIBLE
                }
            }

        })
    }

    companion object {
        @JvmStatic
        fun buildPlaybackFragment() : PlayBackVideoListFragment{
            return PlayBackVideoListFragment();
        }
    }
}
