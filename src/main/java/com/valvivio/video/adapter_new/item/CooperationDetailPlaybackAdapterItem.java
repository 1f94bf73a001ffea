/*
 * Binds one replay video into a cooperation-detail row: thumbnail, host avatar and name, location
 * with a short distance, stop time, duration, title and three counters. Thumbnail taps send the
 * entity, and avatar taps send the host name, to the shared listener supplied by the adapter.
 */
package com.valvivio.video.adapter_new.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.qzsoup.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.adapter_new.CooperationDetailRvAdapter;
import com.valvivio.video.bean.video.VideoEntity;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.StringUtil;
import com.valvivio.video.utils.UserUtil;

/**
 * description：合作 详情  回放 item
 */
public class CooperationDetailPlaybackAdapterItem implements IAdapterViewItem<Object> {

    private Context mContext;
    private CooperationDetailRvAdapter.CooperationDetialClickListener mListener;

    public CooperationDetailPlaybackAdapterItem(Context context, CooperationDetailRvAdapter.CooperationDetialClickListener listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    @Override
    public void onBindView(CommonBaseRVHolder commonBaseRVHolder) {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_recycler_coop_detail_playback;
    }

    @Override
    public void onBindData(CommonBaseRVHolder commonBaseRVHolder, Object o, int i) {
        final VideoEntity entity = (VideoEntity) o;
        View mVideoThumb = commonBaseRVHolder.findViewById(R.id.item_video_thumb);
        commonBaseRVHolder.loadImageRound(R.id.item_video_thumb, entity.getThumb(), R.drawable.ic_default_thumb);
        mVideoThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onVideoEntityClick(entity);
                }
            }
        });

        ImageView mImgUserHead = (ImageView) commonBaseRVHolder.findViewById(R.id.item_user_head);
        UserUtil.loadUserPhoto(mContext, entity.getLogourl(), mImgUserHead);
        mImgUserHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onUserHeadClick(entity.getName());
                }
            }
        });

        commonBaseRVHolder.setText(R.id.item_user_name, entity.getNickname());

        String distance = StringUtil.getShortDistance(mContext, entity.getDistance());
        // The leading space keeps the location and the distance from running together in the
        // joined text.
        distance = " " + distance;
        commonBaseRVHolder.setText(R.id.item_user_location, entity.getLocation() + distance);

        // The time shown is built from the stop time span, not the start.
        commonBaseRVHolder.setText(R.id.item_video_time, DateTimeUtil.getSimpleTime1(mContext, entity.getLive_stop_time_span()));

        // The duration is multiplied by 1000 before formatting, so a value of 90 reaches
        // getDurationTime as 90000.
        commonBaseRVHolder.setText(R.id.item_video_duration, DateTimeUtil.getDurationTime(mContext, entity.getDuration() * 1000));

        commonBaseRVHolder.setText(R.id.item_video_title, entity.getTitle());

        commonBaseRVHolder.setText(R.id.item_video_watch_count, entity.getWatch_count() + "");  //观看次数

        commonBaseRVHolder.setText(R.id.item_video_like_count, entity.getLike_count() + "");   //点赞次数

        commonBaseRVHolder.setText(R.id.item_video_comment_count, entity.getComment_count() + ""); //评论次数
    }
}
