/*
 * Maps each VideoEntity to a row kind based on its pinned value, then builds the matching item
 * view using the context, topic list, live type, title height and category flag held here.
 * getItemViewType picks a constant type object and, for advertisement entries, also stores that
 * entity's ad list. getItemView then compares the type by identity and constructs the item. Only
 * the latest header slider and advertisement slider are kept in fields, so release can free them.
 */
package com.valvivio.video.adapter.recycler;

import android.content.Context;

import com.talteren.network.response.AdListEntity;
import com.talteren.network.response.TopicEntity;
import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.item.AdvertisementSliderAdapterItem;
import com.valvivio.video.adapter.item.HeaderSliderAdapterItem;
import com.valvivio.video.adapter.item.HomeClassifyAdapterItem;
import com.valvivio.video.adapter.item.VideoCategoryItem;
import com.valvivio.video.adapter.item.VideoEnableChangeHeightAdapterItem;
import com.valvivio.video.adapter.item.VideoListItemNew;
import com.valvivio.video.bean.video.VideoEntity;
import com.valvivio.video.sister.BackVideoListItemNew;

import java.util.List;

public class VideoRcvAdapterEx extends CommonRcvAdapter<VideoEntity> {
    private Context mContext;
    private List<VideoEntity> mVideoList;
    private List<TopicEntity> mTopicList;
    private HeaderSliderAdapterItem mHeaderSliderAdapterItem;
    private AdvertisementSliderAdapterItem mAdvertisementAdapterItem;
    private List<AdListEntity> adListEntityList;
    private int liveType;
    private int titleHeight;
    private boolean mFromCategory;

    public void setFromCategory(boolean fromCategory) {
        mFromCategory = fromCategory;
    }

    public VideoRcvAdapterEx(Context context, List<VideoEntity> videoList, List<TopicEntity> topicList, int liveType) {
        super(videoList);
        this.mContext = context;
        mVideoList = videoList;
        mTopicList = topicList;
        this.liveType = liveType;
        mFromCategory = false;
    }

    /**
     * The type keys are boxed Integer constants, and getItemView matches them with ==, so it
     * recognizes only these exact objects as returned by getItemViewType.
     */
    private static final Object COMMON_ITEM_VALUE = 22;
    private static final Object HEADER_SLIDER_ITEM_VALUE = 23;
    private static final Object VIDEO_HOT_ITEM_VALUE = 27;
    private static final Object VIDEO_CATEGORY_ITEM_VALUE = 28;
    private static final Object HOME_CLASSIFY_ITEM_VALUE = 29;
    private static final Object ITEM_TYPE_SELECTIVE_PLAYBACK = 30;
    private static final Object ITEM_TYPE_SLIDER_ADVERTISEMENT = 31;
    private static final Object CHANGABLE_HEIGHT_ITEM_VALUE = 26;
    @Override
    public Object getItemViewType(VideoEntity video) {
        // Any pinned value not listed below keeps the common type.
        Object itemViewType = COMMON_ITEM_VALUE;
        int pinned = video.getPinned();
        switch (pinned) {
            case VideoEntity.IS_PINNED_LIST_SLIDER_BAR:
                itemViewType = HEADER_SLIDER_ITEM_VALUE;
                break;
            case VideoEntity.IS_PINNED_CHANGE_HEIGHT_ITEM:
                itemViewType = CHANGABLE_HEIGHT_ITEM_VALUE;
                break;
            case VideoEntity.IS_PINNED_LIST_HOT_VIDEO: // 首页推荐
                itemViewType = VIDEO_HOT_ITEM_VALUE;
                break;
            case VideoEntity.IS_PINNED_LIST_VIDEO_CATEGIRY: // 专题
                itemViewType = VIDEO_CATEGORY_ITEM_VALUE;
                break;
            case VideoEntity.IS_PINNED_HOME_CLASSIFY: // 首页视频分类
                itemViewType = HOME_CLASSIFY_ITEM_VALUE;
                break;
            case VideoEntity.IS_PINNED_LIST_SELECTIVE_PLAYBACK: // 精选回放
                itemViewType = ITEM_TYPE_SELECTIVE_PLAYBACK;
                break;
            case VideoEntity.IS_PINNED_ADVERTISEMENT_BAR: // 首页广告
            {
                // As a side effect, the ad list is stored for the next advertisement item that
                // getItemView builds, so this must run for that entity first, and a later
                // advertisement entity overwrites it.
                adListEntityList = video.getAdList();
                itemViewType =  ITEM_TYPE_SLIDER_ADVERTISEMENT;
            }
            break;

        }
        return itemViewType;
    }

    public void setTitleHeight(int titleHeight) {
        this.titleHeight = titleHeight;
    }

    @Override
    public int getItemCount() {
        // Counts the same list given to the superclass, and a null list yields zero rows.
        return mVideoList != null ? mVideoList.size() : 0;
    }

    /**
     * Frees only the most recently created header and advertisement sliders, because each new one
     * replaces the field.
     */
    public void release() {
        if (mHeaderSliderAdapterItem != null) {
            mHeaderSliderAdapterItem.release();
        }
        if (mAdvertisementAdapterItem != null){
            mAdvertisementAdapterItem.release();
        }
    }

    @Override
    public AdapterItem<VideoEntity> getItemView(Object type) {
        if (type == VIDEO_HOT_ITEM_VALUE) {
            // mFromCategory is read at construction, so setFromCategory affects only items created
            // afterwards.
            return new VideoListItemNew(mContext, mFromCategory);
        } else if (type == VIDEO_CATEGORY_ITEM_VALUE) {
            return new VideoCategoryItem(mContext, mTopicList, liveType);
        } else if (type == HEADER_SLIDER_ITEM_VALUE) {
            // With liveType 0, the header slot becomes a VideoEnableChangeHeightAdapterItem given
            // 0 in place of titleHeight.
            if (liveType != 0) {
                // The earlier header slider is released before it is replaced, so only one is held
                // at a time.
                if (mHeaderSliderAdapterItem != null) {
                    mHeaderSliderAdapterItem.release();
                }
                mHeaderSliderAdapterItem = new HeaderSliderAdapterItem(mContext, "直播");
                return mHeaderSliderAdapterItem;
            } else {
                return new VideoEnableChangeHeightAdapterItem(0);
            }
        }else if (type == CHANGABLE_HEIGHT_ITEM_VALUE){
            // titleHeight is read when the item is built, so setTitleHeight must be called before
            // these rows are created.
            return new VideoEnableChangeHeightAdapterItem(titleHeight);
        }else if (type == HOME_CLASSIFY_ITEM_VALUE){
            return new HomeClassifyAdapterItem(mContext);
        }else if (type == ITEM_TYPE_SELECTIVE_PLAYBACK){
            return new BackVideoListItemNew(mContext);
        }
        else if (type == ITEM_TYPE_SLIDER_ADVERTISEMENT){
            // Without a stored ad list this falls through and returns null, as does any type that
            // matches no branch.
            if (adListEntityList != null) {
                mAdvertisementAdapterItem = new AdvertisementSliderAdapterItem(mContext, adListEntityList);
                return mAdvertisementAdapterItem;
            }
        }
        return null;
    }
}
