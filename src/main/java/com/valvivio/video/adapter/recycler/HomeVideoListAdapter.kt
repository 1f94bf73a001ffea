/*
 * Builds a home video list of mixed rows, each holding one nested RecyclerView: either a
 * horizontal strip of categories or a two-column grid of videos. getItemType reads each row's
 * ItemEntityType number, and the row is bound by the provider whose itemViewType equals it. Both
 * video providers share convertVideoItemData, which passes videoSource down to the inner
 * VideoListAdapter. videoType only reaches the category click intent.
 */
package com.valvivio.video.adapter.recycler

import android.content.Intent

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.LiveStudioManager
import com.talteren.network.response.VideoInfo
import com.qzsoup.R
import com.valvivio.video.activity.version_new.CategoryVideoListActivity
import com.valvivio.video.adapter.VideoCategoryAdapter
import com.valvivio.video.manager.WrapContentGridLayoutManager
import com.valvivio.video.manager.WrapContentLinearLayoutManager

/**
 * vidio列表
 */
class HomeVideoListAdapter(
    private val videoType: VideoType,
    private val videoSource: LiveStudioManager.VideoSource? = null,
    private val fragmentManager: FragmentManager? = null
) : BaseProviderMultiAdapter<VideoListItem>(null) {

    /**
     * All three ItemEntityType values get a provider here, each declaring the same
     * single-RecyclerView layout.
     */
    init {
        //视频列表分类
        addItemProvider(VideoCategoryItemProvider())
        //前四列表
        addItemProvider(TopFourVideoListProvider())
        //普通列表
        addItemProvider(CommonVideoListProvider())
    }


    /**
     * For example, a row tagged COMMON_VIDEO_LIST returns 3 and is bound by
     * CommonVideoListProvider.
     */
    override fun getItemType(data: List<VideoListItem>, position: Int): Int {
        return data[position].itemEntityType.type
    }

    inner class VideoCategoryItemProvider : BaseItemProvider<VideoListItem>() {
        override val itemViewType: Int get() {
            return ItemEntityType.CATEGORY.type
        }

        override val layoutId: Int get() {
            return R.layout.layout_item_recycler_view
        }

        override fun convert(helper: BaseViewHolder, item: VideoListItem) {
            //视频列表分类
            ///增加分类图标列表
            item.videoCategoryList?.let {
                helper.getViewOrNull<RecyclerView>(R.id.recycler_view)?.run {
                    layoutManager =
                        WrapContentLinearLayoutManager(
                            context,
                            RecyclerView.HORIZONTAL,
                            false
                        )
                    adapter = VideoCategoryAdapter(
                        context,
                        10,
                        -1000L
                    ).apply {
                        setList((it))
                        // Here item is the clicked category from VideoCategoryAdapter, shadowing
                        // the outer row. Its id and title, plus videoType.type, go to
                        // CategoryVideoListActivity as extras, and the NEW_TASK flag lets the
                        // start work from a context that is not an Activity.
                        setOnItemClickListener { _, item, _ ->
                            context.startActivity(
                                Intent(context, CategoryVideoListActivity::class.java)
                                    .putExtra("extra_topic_id", item.id)
                                    .putExtra("extra_topic_live", videoType.type)
                                    .putExtra("extra_topic_title", item.title)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * A fresh VideoListAdapter is created on every bind, holding the given list in two grid
     * columns; nothing happens when the layout lacks recycler_view.
     */
    private fun convertVideoItemData(helper: BaseViewHolder, videoList: MutableList<VideoInfo>) {

        helper.getViewOrNull<RecyclerView>(R.id.recycler_view)?.run {
            adapter = VideoListAdapter(videoSource =
            videoSource).apply {
                setNewInstance(videoList)
            }
            layoutManager = WrapContentGridLayoutManager(context, 2)
        }
    }

    /**
     * 前四的item
     */
    inner class TopFourVideoListProvider : BaseItemProvider<VideoListItem>() {
        override val itemViewType: Int get() {
            return ItemEntityType.FIRST_VIDEO_LIST.type
        }

        override val layoutId: Int get() {
            return R.layout.layout_item_recycler_view
        }

        override fun convert(helper: BaseViewHolder, item: VideoListItem) {
            // Only rows carrying topFourVideoList are bound; CommonVideoListProvider does the same
            // with commonVideoList.
            item.topFourVideoList?.run {
                convertVideoItemData(helper, this)
            }
        }
    }

    inner class CommonVideoListProvider : BaseItemProvider<VideoListItem>() {
        override val itemViewType: Int get() {
            return ItemEntityType.COMMON_VIDEO_LIST.type
        }

        override val layoutId: Int get() {
            return R.layout.layout_item_recycler_view
        }

        override fun convert(helper: BaseViewHolder, item: VideoListItem) {
            item.commonVideoList?.run {
                convertVideoItemData(helper, this)
            }
        }
    }
}
