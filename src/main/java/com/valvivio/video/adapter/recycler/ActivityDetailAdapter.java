/*
 * Shows an activity's videos. Entities pinned as the header are drawn by ActivityDetailAdapterItem
 * and all others by VideoCommonAdapterItem. The header item receives the ActivityEntity when it is
 * constructed, so updateInfo has to be called before that item is created.
 */
package com.valvivio.video.adapter.recycler;

import android.content.Context;

import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.item.ActivityDetailAdapterItem;
import com.valvivio.video.adapter.item.VideoCommonAdapterItem;
import com.valvivio.video.bean.ActivityEntity;
import com.valvivio.video.bean.video.VideoEntity;

import java.util.List;

public class ActivityDetailAdapter extends CommonRcvAdapter<VideoEntity> {

    /**
     * getItemViewType returns these exact objects and getItemView compares them with ==, which
     * works because the same references come back.
     */
    private static final Object ITEM_TYPE_HEADER = 1;
    private static final Object ITEM_TYPE_LIVE = 2;
    private static final Object ITEM_TYPE_VIDEO = 3;
    private Context mContext;
    private ActivityEntity mActivityEntity;

    public void updateInfo(ActivityEntity activityEntity) {
        mActivityEntity = activityEntity;
    }

    public ActivityDetailAdapter(Context context, List<VideoEntity> dataList) {
        super(dataList);
        this.mContext = context;
    }

    @Override
    public Object getItemViewType(VideoEntity videoEntity) {
        // The header check comes first, so a pinned entity that is also live or recommended still
        // becomes the header.
        if (videoEntity.getPinned() == VideoEntity.IS_PINNED_HEADER) {
            return ITEM_TYPE_HEADER;
        }
        if (videoEntity.getLiving() == VideoEntity.IS_LIVING || videoEntity.getRecommend() == VideoEntity.IS_RECOMMEND) {
            return ITEM_TYPE_LIVE;
        } else {
            return ITEM_TYPE_VIDEO;
        }
    }

    @Override
    public AdapterItem<VideoEntity> getItemView(Object type) {
        // Only the header type gets its own renderer; live, video and unknown types all get a
        // VideoCommonAdapterItem.
        if (type == ITEM_TYPE_HEADER) {
            return new ActivityDetailAdapterItem(mContext,mActivityEntity);
        } else if (type == ITEM_TYPE_LIVE) {
            return new VideoCommonAdapterItem(mContext);
        } else if (type == ITEM_TYPE_VIDEO) {
            return new VideoCommonAdapterItem(mContext);
        } else {
            return new VideoCommonAdapterItem(mContext);
        }
    }
}
