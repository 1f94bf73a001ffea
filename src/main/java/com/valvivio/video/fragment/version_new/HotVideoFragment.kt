/*
 * Shows a two-column grid of hot videos from HomeHotViewModel, with pull-to-refresh and automatic
 * load-more. The hotVideoList observer either replaces or extends the adapter data according to
 * each page's isLoadMore flag. It shows the empty view instead of the grid when no items are left.
 * VideoVidViewModel, tied to the fragment lifecycle, removes stopped vids from the grid and can
 * force a reload. Taps open the live watcher or the playback screen, unless a solo session is
 * being prepared.
 */
package com.valvivio.video.fragment.version_new

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.adapter.ScrollableLiveStudioAdapter
import com.lorvedor.module.livestudio.model.VideoVidViewModel
import com.lorvedor.module.livestudio.view.EmptyView
import com.qzsoup.R
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.valvivio.video.adapter.recycler.HotVideoAdapter
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.livedata.viewmodel.HomeHotViewModel
import com.valvivio.video.utils.SingleToast

class HotVideoFragment : Fragment() {
    private val mAdapter: HotVideoAdapter = HotVideoAdapter()
    private var mViewModel: HomeHotViewModel? = null;
    private var mVideoVidViewModel: VideoVidViewModel? = null;
    private var mEmptyLayout: EmptyView? = null
    private var mRefreshLayout: RefreshLayout? = null;
    private var recyclerView: RecyclerView? = null;
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_refresh_with_status_hint_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model must be assigned before bindObserver runs, because bindObserver does
        // nothing while mViewModel is null.
        mViewModel = ViewModelProvider(this)[HomeHotViewModel::class.java].apply {
            refreshData()
        }

        // Registering before the views are looked up works because LiveData delivers only once
        // viewLifecycleOwner is started, and by then mRefreshLayout, mEmptyLayout and recyclerView
        // are set.
        bindObserver();
        mEmptyLayout = view.findViewById<View>(R.id.empty_view) as EmptyView?
        recyclerView = view.findViewById(R.id.recycler_view)
        mRefreshLayout = view.findViewById<View>(R.id.smart_refresh_layout) as RefreshLayout?
        recyclerView?.run {
            layoutManager = GridLayoutManager(requireContext(), 2);
            adapter = mAdapter
        }

        mRefreshLayout?.apply {
            setEnableRefresh(true)
            setEnableAutoLoadMore(true)
            setOnRefreshListener {
                mViewModel?.refreshData()
            }

            setOnLoadMoreListener {
                mViewModel?.loadMore()
            }
        }

        mAdapter?.setOnItemClickListener { adapter, view, position ->
            if (YZBApplication.getApp() != null && YZBApplication.getApp().isPrepareSolo) {
                SingleToast.show(
                    view.context,
                    R.string.solo_waiting_cant_watching
                )
                return@setOnItemClickListener
            }

            val item = mAdapter.getItem(position)
            // Live items open the scrollable watcher with the HOT source and others open playback;
            // both paths use vid!!, so a null vid throws.
            if (item.isLiving) {
                LiveStudioManager.startLiveStudioWatcherWithScrollable(
                    view.context as Activity,
                    item.vid!!,
                    ScrollableLiveStudioAdapter.StudioType.LIVE,
                    LiveStudioManager.VideoSource.HOT,
                    null,
                    if (item.isHorizontal) 1 else 0
                )
            } else {
                LiveStudioManager.startPlaybackActivity(view.context as Activity, item.vid!!)
            }
        }

        mVideoVidViewModel = ViewModelProvider(this)[VideoVidViewModel::class.java].also {
            // The view model observes the fragment's own lifecycle rather than the view lifecycle,
            // so it gets lifecycle events for as long as the fragment exists.
            lifecycle.addObserver(it)
        }
        mVideoVidViewModel?.refreshStoppedVids()
        mVideoVidViewModel?.mRefreshData?.observe(
            viewLifecycleOwner, androidx.lifecycle.Observer {
                mViewModel?.refreshData()
            }
        )

        mVideoVidViewModel?.mStoppedVid?.observe(
            viewLifecycleOwner, androidx.lifecycle.Observer {
                // Iterates over a copy so that removing from mAdapter.data does not disturb the
                // loop; every item whose vid is in the stopped list is removed.
                mAdapter.data.toList().forEach { info ->
                    if (it.contains(info.vid)) {
                        mAdapter?.remove(info)
                    }
                }

                // Reload when too few items are left after removing stopped videos
                if (mAdapter.data.size <= 8) {
                    // With 10 items of which 3 are stopped, 7 remain, which is at most 8, so the
                    // whole list is reloaded.
                    mViewModel?.refreshData();
                }
            }
        )

    }

    private fun bindObserver() {
        mViewModel?.run {
            hotVideoList?.observe(
                viewLifecycleOwner,
                Observer {
                    mRefreshLayout?.finishLoadMore()
                    mRefreshLayout?.finishRefresh()
                    // A refresh result clears the grid before its list is added, while a load-more
                    // page is appended to the items already shown.
                    if (!it.isLoadMore) {
                        mAdapter?.clear()
                    }
                    it?.list?.let { list ->
                        mAdapter?.addData(list)
                    }
                    // Exactly one of the empty view and the grid is visible, decided by the
                    // adapter's data after this update.
                    mEmptyLayout?.visibility =
                        if (mAdapter.data.isEmpty()) View.VISIBLE else View.GONE
                    recyclerView?.visibility =
                        if (mAdapter.data.isEmpty()) View.GONE else View.VISIBLE;
                    // A next value of -1 marks the last page, so the footer switches to its
                    // no-more-data state.
                    if (it.next == -1) {
                        mRefreshLayout?.finishLoadMoreWithNoMoreData()
                    }
                }
            )
        }

    }

    companion object {

        @JvmStatic
        fun buildHotVideoFragment(): HotVideoFragment {
            return HotVideoFragment()
        }
    }
}
