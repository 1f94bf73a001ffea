/*
 * Shows playback videos in a two-column staggered grid, with a topic category header as the first
 * row. BaseRefreshListFragment drives paging through onLoadData; a non-load-more call empties the
 * adapter before loadPlaybackVideo requests the page. Each successful page is appended, paging
 * state is reported through onLoadNoLimitSuccess, and then loadVideoCategory fetches topics. On
 * the first page it inserts a placeholder VideoEntity marked TYPE_CATEGORY at index 0, and
 * getItemViewType turns it into the header row. The fragment mutates the adapter's data and
 * videoCategoryList directly, and the redraw comes from the topics callback.
 */
package com.valvivio.video.fragment.youshou

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.lorvedor.module.livestudio.LiveStudioManager
import com.talteren.network.response.TopicEntity
import com.lzy.okgo.callback.LotusCallback
import com.lzy.okgo.callback.RetInfoCallback
import com.lzy.okgo.model.Response
import com.qzsoup.R
import com.valvivio.video.activity_new.base.BaseRefreshListFragment
import com.valvivio.video.adapter.VideoCategoryAdapter
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.bean.video.VideoEntity
import com.valvivio.video.bean.video.VideoEntityArray
import com.valvivio.video.fragment.youshou.builder.VideoCategoryAdapterBuilder
import com.valvivio.video.fragment.youshou.holder.VideoCategoryViewHolder
import com.valvivio.video.fragment.youshou.utils.FilterUtils
import com.valvivio.video.manager.WrapContentStaggeredGridLayoutManager
import com.valvivio.video.mvp.util.glide.GlideUtil
import com.valvivio.video.net.ApiHelper
import com.valvivio.video.utils.SingleToast

class YSPlaybackFragment : BaseRefreshListFragment() {

    /**
     * An inner adapter, so it can reach mActivity and requireContext of the fragment.
     */
    private val mAdapter: VideoListAdapter = VideoListAdapter()

    override fun onLoadData(isLoadMore: Boolean, pageIndex: Int) {
        // A refresh or first load empties the list and redraws before the request, so stale rows
        // do not stay visible while it runs.
        if (!isLoadMore) {
            mAdapter.data.clear()
            mAdapter.notifyDataSetChanged()
        }
        loadPlaybackVideo(isLoadMore, pageIndex)
    }

    override fun initRecyclerView(recyclerView: RecyclerView?) {
        recyclerView?.layoutManager = WrapContentStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recyclerView?.adapter = mAdapter

        // The first load starts as soon as the layout manager and adapter are attached.
        startLoadData()
    }

    private fun loadPlaybackVideo(isLoadMore: Boolean, pageIndex: Int) {
        ApiHelper.getInstance(mActivity).loadVideoList(mActivity, "0",
            false, pageIndex,
            object : RetInfoCallback<VideoEntityArray>() {
                override fun onSuccess(response: Response<VideoEntityArray>?) {
                    // A null response or body skips the append, the paging report and the category
                    // request alike.
                    response?.body()?.let { body ->
                        mAdapter.data.addAll(body.videos)
                        // No notify happens here; the newly appended videos reach the screen
                        // through notifyDataSetChanged in loadVideoCategory.
                        onLoadNoLimitSuccess(isLoadMore, body.next, body.count)
                        // Topics are fetched after every successful page but only applied when
                        // isLoadMore is false. For example, a first page of 20 videos becomes 21
                        // rows, with the header at position 0.
                        loadVideoCategory(isLoadMore)
                    }
                }

                override fun onError(response: Response<VideoEntityArray>?) {
                    super.onError(response)
                    onLoadError(isLoadMore)
                }

                // Server-reported failures take the same onLoadError path as transport errors.
                override fun onErrorInfo(retval: String?, reterr: String?) {
                    super.onErrorInfo(retval, reterr)
                    onLoadError(isLoadMore)
                }

                override fun onFinish() {
                    super.onFinish()
                    // Ends the refresh or load-more state for the mode this request was started
                    // in.
                    finishLoad(isLoadMore)
                }
            })
    }

    private fun loadVideoCategory(isLoadMore: Boolean) {
        ApiHelper.getVideoTopics(mActivity, object : LotusCallback<List<TopicEntity>>() {
            override fun onSuccess(response: Response<List<TopicEntity>>?) {
                response?.body()?.let {
                    val topicEntityList = it
                    // Restricting the header to the first page keeps it inserted once, at the top,
                    // while load-more pages leave it alone.
                    if (!isLoadMore) {
                        // Cleared before refilling so that repeated refreshes do not stack
                        // duplicate topics.
                        mAdapter.videoCategoryList.clear()
                        mAdapter.videoCategoryList.addAll(
                            FilterUtils.filterHotVideoCategory(
                                topicEntityList
                            )
                        )
                        // The placeholder carries only localType; onBindViewHolder never reads its
                        // other fields.
                        mAdapter.data.add(0, VideoEntity().also { entity ->
                            entity.localType = TYPE_CATEGORY
                        })
                    }
                }
                // This sits outside let, so the grid is redrawn even when the topics body is null.
                mAdapter.notifyDataSetChanged()
            }

            override fun enableErrorToast(): Boolean {
                // This hook also redraws before returning false, so rows appended earlier are
                // displayed whenever it is invoked.
                mAdapter.notifyDataSetChanged()
                return false
            }
        })
    }

    inner class VideoListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Holds video rows and, on the first page, the header placeholder; each adapter position
         * maps to the same index here.
         */
        val data: MutableList<VideoEntity> = mutableListOf()
        val videoCategoryList: MutableList<TopicEntity> = mutableListOf()

        /**
         * Built on the first bind of the header from videoCategoryList, the list that
         * loadVideoCategory clears and refills.
         */
        private val mVideoCategoryAdapter: VideoCategoryAdapter by lazy {
            VideoCategoryAdapterBuilder.buildVideoCategoryAdapter(requireContext(), videoCategoryList, 0)
        }

        override fun getItemViewType(position: Int): Int {
            // Only TYPE_CATEGORY selects the header layout; every other localType gets the video
            // item layout.
            return data[position].localType
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == TYPE_CATEGORY) {
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.layout_video_category, parent, false)
                VideoCategoryViewHolder(view)
            } else {
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.youshou_video_back_item, parent, false)
                VideoViewHolder(view)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Dispatch follows the holder's class, which onCreateViewHolder chose from the view
            // type.
            if (holder is VideoCategoryViewHolder) {
                holder.initVideoCategoryData(mVideoCategoryAdapter)
            } else {
                initVideoData(holder, position)
            }
        }

        override fun getItemCount(): Int {
            return data.size
        }

        private fun initVideoData(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is VideoViewHolder) {
                data[position].apply {
                    GlideUtil.load(holder.mIvThumb, thumb, R.mipmap.ys_default_profile)
                    var formatNickname = nickname
                    if (!TextUtils.isEmpty(formatNickname)) {
                        // Names of 10 or more characters keep their first 9 characters plus "...".
                        // A 12-character name shows 9 characters and the ellipsis, while a
                        // 9-character name is left unchanged.
                        if (formatNickname.length >= 10) {
                            formatNickname = formatNickname.subSequence(0, 9).toString() + "..."
                        }
                    }
                    holder.tvAnchorName.text = formatNickname
                    holder.tvViewedCount.text = watch_count.toString()
                    // 付费直播隐藏类型
                    if (permission == 7) {
                        holder.ivPayHint.visibility = View.VISIBLE
                    } else {
                        // Setting GONE explicitly resets a recycled holder that showed the hint
                        // for an earlier item.
                        holder.ivPayHint.visibility = View.GONE
                    }
                    // While the app reports isPrepareSolo, a tap only shows a toast instead of
                    // opening the watcher.
                    holder.itemView.setOnClickListener { _ ->
                        if (YZBApplication.getApp() != null && YZBApplication.getApp().isPrepareSolo) {
                            SingleToast.show(mActivity, R.string.solo_waiting_cant_watching)
                        } else {
                            LiveStudioManager.startLiveStudioWatcherWithoutScrollable(mActivity, vid)
                        }
                    }
                }
            }
        }

        inner class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * The views are looked up once per created holder and reused on every rebind.
             */
            val mIvThumb: ImageView = itemView.findViewById(R.id.iv_video_thumb)
            val tvAnchorName: TextView = itemView.findViewById(R.id.tv_anchor_name)
            val tvViewedCount: TextView = itemView.findViewById(R.id.tv_video_watch_count)
            val ivPayHint: View = itemView.findViewById(R.id.iv_live_pay)
        }
    }

    companion object {
        /**
         * The localType value that getItemViewType and onCreateViewHolder treat as the category
         * header row.
         */
        const val TYPE_CATEGORY = 1
    }
}
