/*
 * Shows a mixed list of cooperation records, videos and live notices, choosing an item renderer
 * from each element's runtime class. getItemViewType maps CooperationEntity, VideoEntity and
 * LiveNoticeEntity to the type constants, splitting videos by whether they are currently live.
 * getAdapterItem then builds the matching item object and hands it the current click listener,
 * through which the items report phone, avatar, video and notice actions.
 */
package com.valvivio.video.adapter_new;

import android.content.Context;

import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.adapter_new.item.CooperationDetailAdapterItem;
import com.valvivio.video.adapter_new.item.CooperationDetailLiveNoticeAdapterItem;
import com.valvivio.video.adapter_new.item.CooperationDetailLivingAdapterItem;
import com.valvivio.video.adapter_new.item.CooperationDetailPlaybackAdapterItem;
import com.valvivio.video.bean.CooperationEntity;
import com.valvivio.video.bean.LiveNoticeEntity;
import com.valvivio.video.bean.video.VideoEntity;

public class CooperationDetailRvAdapter extends CommonBaseRvAdapter<Object> {
    /**
     * The type values start at 1 because getItemViewType returns 0 for any element of another
     * class, and getAdapterItem creates no item for 0.
     */
    public static final int ITEM_COOPERATION = 1;
    public static final int ITEM_LIVE = 2;
    public static final int ITEM_VIDEO = 3;
    public static final int ITEM_NOTICE = 4;
    private CooperationDetialClickListener mListener;

    public void setListener(CooperationDetialClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        Object data = getList().get(position);
        if (data instanceof CooperationEntity) {
            return ITEM_COOPERATION;
        } else if (data instanceof VideoEntity) {
            // A VideoEntity becomes a live row only when getLiving equals VideoEntity.IS_LIVING;
            // any other value is treated as a playback video.
            if (((VideoEntity) data).getLiving() == VideoEntity.IS_LIVING) {
                return ITEM_LIVE;
            } else {
                return ITEM_VIDEO;
            }
        } else if (data instanceof LiveNoticeEntity) {
            return ITEM_NOTICE;
        }
        return 0;
    }

    public CooperationDetailRvAdapter(Context context) {
        super(context);
    }

    @Override
    protected IAdapterViewItem<Object> getAdapterItem(int viewType) {
        if (viewType == ITEM_COOPERATION) {
            return new CooperationDetailAdapterItem(mContext, mListener);
        } else if (viewType == ITEM_LIVE) {
            return new CooperationDetailLivingAdapterItem(mContext, mListener);
        } else if (viewType == ITEM_VIDEO) {
            return new CooperationDetailPlaybackAdapterItem(mContext, mListener);
        } else if (viewType == ITEM_NOTICE) {
            return new CooperationDetailLiveNoticeAdapterItem(mContext, mListener);
        }
        return null;
    }

    /**
     * Callbacks the item renderers invoke for taps on phone numbers, user avatars, videos and
     * live-notice thumbnails, subscribe buttons and delete buttons.
     */
    public interface CooperationDetialClickListener {
        void onCallPhone(String phone);

        void onUserHeadClick(String id);

        void onVideoEntityClick(VideoEntity entity);

        void onNoticeThumbClick(LiveNoticeEntity entity);

        void onNoticeSubscribeClick(LiveNoticeEntity entity);

        void onNoticeDeleteClick(LiveNoticeEntity entity);
    }
}
