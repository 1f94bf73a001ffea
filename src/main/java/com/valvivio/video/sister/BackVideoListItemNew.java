/*
 * Binds one VideoEntity to a playback row: onBindViews looks up the thumbnail, title, watch count
 * and location views once, then onUpdateViews fills them for each entity, loading the thumbnail
 * with Glide and showing an error drawable if that load fails.
 */
package com.valvivio.video.sister;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qzsoup.R;
import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.bean.video.VideoEntity;

public class BackVideoListItemNew implements AdapterItem<VideoEntity> {

    /**
     * Set only by the constructor; the thumbnail load is skipped when it is null.
     */
    protected Context mContext;
    private ImageView mIvThumb;
    private TextView mTvTitle;
    private TextView mTvWatchCount;
    private TextView mTvLocation;

    @Override
    public int getLayoutResId() {
        return R.layout.item_back_play_layout;
    }

    @Override
    public void onBindViews(View root) {
        mIvThumb = (ImageView) root.findViewById(R.id.iv_video_thumb);
        mTvTitle = (TextView) root.findViewById(R.id.tv_video_title);
        mTvWatchCount = (TextView) root.findViewById(R.id.tv_count);
        mTvLocation = (TextView) root.findViewById(R.id.tv_video_location);
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(VideoEntity liveDetailEntity, int position) {
        if (null != mContext) {
            Glide.with(mContext).load(liveDetailEntity.getThumb()).error(R.drawable.ic_sister_error).into(mIvThumb);
        }
        mTvTitle.setText(liveDetailEntity.getTitle());
        mTvLocation.setText(liveDetailEntity.getLocation());
        if (liveDetailEntity.getPermission() == 7) {
            // Permission 7 puts a ¥ sign before the count, e.g. 35 becomes "¥35" followed by the
            // live_over_see text; any other permission shows the bare count with the same suffix.
            mTvWatchCount.setText("\u00a5" + liveDetailEntity.getWatch_count() + mContext.getString(R.string.live_over_see));
        } else {
            mTvWatchCount.setText(liveDetailEntity.getWatch_count() + mContext.getString(R.string.live_over_see));
        }
    }

    public BackVideoListItemNew(Context context) {
        mContext = context;
    }
}
