/*
 * Lists VideoEntity rows with a single view type and builds every row as a
 * VideoRcvCenterItemAdapter that gets the activity and the option listener. The listener is read
 * when each item is built, so setVideoItemOptionListener must run before rows are created.
 */
package com.valvivio.video.adapter.recycler;

import android.app.Activity;

import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.item.VideoRcvCenterItemAdapter;
import com.valvivio.video.bean.ActivityEntity;
import com.valvivio.video.bean.video.VideoEntity;

import java.util.List;

public class VideoRcvCenterAdapter extends CommonRcvAdapter<VideoEntity> {

    private Activity mContext;

    private static final Object ITEM_TYPE_VIDEO = 3;

    private VideoItemOptionListener listener;

    private ActivityEntity mActivityEntity;

    public void updateInfo(ActivityEntity activityEntity) {
        mActivityEntity = activityEntity;
    }

    public VideoRcvCenterAdapter(Activity context, List<VideoEntity> videoEntities) {
        super(videoEntities);
        mContext = context;
    }

    @Override
    public Object getItemViewType(VideoEntity video) {
        // Every entity maps to the same type, so all rows share one item class.
        return ITEM_TYPE_VIDEO;
    }

    @Override
    public AdapterItem<VideoEntity> getItemView(Object type) {
        return new VideoRcvCenterItemAdapter(mContext, listener);
    }

    public void setVideoItemOptionListener(VideoItemOptionListener listener) {
        this.listener = listener;
    }


    /**
     * Callbacks handed to each row item, each receiving the video it concerns, covering share,
     * remove, title, thumbnail, visibility, password, money and channel actions.
     */
    public interface VideoItemOptionListener {
        void onShare(VideoEntity video);

        void onRemove(VideoEntity video);

        void changeTitle(VideoEntity video);

        void changeThumb(VideoEntity video);

        void publicVideo(VideoEntity video);

        void privateVideo(VideoEntity video);

        void passwordVideo(VideoEntity video);

        void moneyVideo(VideoEntity video);

        void changeChannel(VideoEntity video);
    }
}
