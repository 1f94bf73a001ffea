/*
 * Drives the discovery list by using each VideoEntity's pinned value as its view type. That type
 * picks which row item renders the entity. Two section types wrap a nested list, the recommend or
 * the lasted list given through the setters. The remaining types each render a single entry. This
 * lets one adapter class serve both the outer page and the inner lists that LorveDorDiscoverItem
 * builds.
 */
package com.valvivio.video.adapter.lorvedor;

import android.content.Context;

import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.bean.video.VideoEntity;

import java.util.List;

public class LorveDorDiscoverAdapter extends CommonBaseRvAdapter<VideoEntity> {

    public static final int PINNED_RECOMMEND_LIST = 1;
    public static final int PINNED_LASTED_LIST = 2;
    public static final int PINNED_DATA_RECOMMEND = 3;
    public static final int PINNED_DATA_LASTED = 4;
    public static final int PINNED_DATA_LASTED_GRID = 5;
    public static final int PINNED_DATA_LASTED_EMPTY = 6;

    private List<VideoEntity> mRecommendList;
    private List<VideoEntity> mLastedList;

    public LorveDorDiscoverAdapter(Context context) {
        super(context);
    }

    public void setLastedList(List<VideoEntity> mLastedList) {
        this.mLastedList = mLastedList;
    }

    @Override
    protected IAdapterViewItem<VideoEntity> getAdapterItem(int itemType) {
        if (itemType == PINNED_RECOMMEND_LIST) {//本周推荐
            return new LorveDorDiscoverItem(mContext, mRecommendList, null);
        } else if (itemType == PINNED_LASTED_LIST) {//最近直播
            return new LorveDorDiscoverItem(mContext, null, mLastedList);
        } else if (itemType == PINNED_DATA_LASTED_EMPTY) {//最新直播空页面
            return new LorveDorVideoLastEmptyAdapterItem();
        } else if (itemType == PINNED_DATA_RECOMMEND) {//本周推荐每条
            return new LorveDorRecommendAdapterItem();
        } else if (itemType == PINNED_DATA_LASTED) {//最新直播每条
            return new LorveDorVideoAdapterItem();
        } else if (itemType == PINNED_DATA_LASTED_GRID) {//最新直播每条
            return new LorveDorVideoGrideAdapterItem();
        } else {
            return new LorveDorDiscoverItem(mContext, null, null);
        }
    }

    public void setRecommendList(List<VideoEntity> recommendList) {
        this.mRecommendList = recommendList;
    }

    @Override
    public int getItemViewType(int position) {
        return getList().get(position).getPinned();
    }
}
