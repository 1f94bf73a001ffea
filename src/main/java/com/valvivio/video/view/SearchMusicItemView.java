/*
 * Row view for a music search result that shows name, singer and duration in one of three states:
 * 1 shows the play icon and marks the name selected, 2 shows the select button, and 3 shows a
 * download progress ring. setSongsEntity binds a SongEntity and applies its state. setStatus and
 * setProgress update the view and write the same values back to the bound entity, so a later
 * rebind shows them again. Clicks on the button, the icon or the row, and long clicks, go to an
 * OnItemOperateListener with the bound entity.
 */
package com.valvivio.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.bean.music.SongEntity;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.view.progressbar.RoundProgressBar;

public class SearchMusicItemView extends RelativeLayout implements View.OnClickListener, View.OnLongClickListener {
    public static final String TAG = "SearchMusicItemView";
    private TextView mSongNameTv;
    private TextView mSingerTv;
    private TextView mDurationTv;
    private Button mSelectBtn;
    private ImageView mPlayIv;
    private RoundProgressBar mDownloadPb;
    private OnItemOperateListener mOnItemOperateListener;
    // 1: 已选中, 2: 未选中, 3: 下载中
    private int mStatus = 2;
    private SongEntity mSongEntity;

    public SearchMusicItemView(Context context) {
        this(context, null);
    }

    public SearchMusicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Inflates into this layout, so the findViewById casts below rely on item_search_music
        // holding these ids with these view types.
        inflate(getContext(), R.layout.item_search_music, this);
        mSongNameTv = (TextView) findViewById(R.id.song_name_tv);
        mSingerTv = (TextView) findViewById(R.id.singer_tv);
        mDurationTv = (TextView) findViewById(R.id.duration_tv);
        mSelectBtn = (Button) findViewById(R.id.select);
        mPlayIv = (ImageView) findViewById(R.id.play_iv);
        mDownloadPb = (RoundProgressBar) findViewById(R.id.download_pb);
        mPlayIv.setOnClickListener(this);
        mSelectBtn.setOnClickListener(this);
        // The row also listens to itself; onClick tells a row click from a button or icon click by
        // the view passed in.
        setOnLongClickListener(this);
        setOnClickListener(this);
    }

    public void setSongsEntity(SongEntity songEntity) {
        mSongEntity = songEntity;
        // Values 1 to 3 are kept and anything else, including 0, falls back to 2, so every
        // bound row gets a status that setStatus handles.
        if (songEntity.getState() >= 1 && songEntity.getState() <= 3 ) {
            mStatus = songEntity.getState();
        } else {
            mStatus = 2;
        }
        updateUI();
        // In state 3 this reapplies the progress stored on the entity, so a reused row shows that
        // song's download progress rather than a leftover one.
        setStatus(mStatus);
    }

    private void updateUI() {
        if (null == mSongEntity) {
            Logger.e(TAG, "Song entity is null !!!!!!!");
            return;
        }
        mSongNameTv.setText(mSongEntity.getName());
        mSingerTv.setText(mSongEntity.getSinger());
        mDurationTv.setText(DateTimeUtil.getDurationTime(getContext(), mSongEntity.getDuration()));
    }

    public void setStatus(int status) {
        switch (status) {
            case 1:
                // Play  操作
                mStatus = status;
                mPlayIv.setVisibility(VISIBLE);
                mDownloadPb.setVisibility(INVISIBLE);
                mSelectBtn.setVisibility(INVISIBLE);
                // Progress is cleared whenever the ring is hidden, so entering state 3 starts from
                // the entity's value.
                mDownloadPb.setProgress(0);
                mSongNameTv.setSelected(true);
                break;
            case 2:
                // 选择 操作
                mStatus = status;
                mSelectBtn.setVisibility(VISIBLE);
                mDownloadPb.setVisibility(INVISIBLE);
                mPlayIv.setVisibility(INVISIBLE);
                mDownloadPb.setProgress(0);
                mSongNameTv.setSelected(false);
                break;
            case 3:
                // 下載 播放操作
                mStatus = status;
                mDownloadPb.setVisibility(VISIBLE);
                mSelectBtn.setVisibility(INVISIBLE);
                mPlayIv.setVisibility(INVISIBLE);
                if (null != mSongEntity) {
                    mDownloadPb.setProgress(mSongEntity.getProgress());
                }
                mSongNameTv.setSelected(false);
                break;
            // An unknown status leaves mStatus and the visible controls as they were.
            default:
                Logger.e(TAG, "status parameter error!!! ");
        }

        // Runs for every status, including one the switch rejected, so the entity can then hold a
        // value that mStatus does not.
        if (null != mSongEntity) {
            mSongEntity.setState(status);
        }
    }

    public void setProgress(int progress) {
        // Also stored on the entity, so rebinding in state 3 restores the ring.
        mDownloadPb.setProgress(progress);
        if (null != mSongEntity) {
            mSongEntity.setProgress(progress);
        }
    }

    public int getStatus() {
        return mStatus;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select:
                if (null != mOnItemOperateListener) {
                    mOnItemOperateListener.onSelect(mSongEntity);
                }
                break;
            case R.id.play_iv:
                if (null != mOnItemOperateListener) {
                    mOnItemOperateListener.onPlay(mSongEntity);
                }
                break;
            default:
                // Only a click on the row itself reaches here; it acts like the visible control
                // for the current state and does nothing while downloading in state 3.
                if (v == this) {
                    if (mStatus == 1) {
                        if (null != mOnItemOperateListener) {
                            mOnItemOperateListener.onPlay(mSongEntity);
                        }
                    } else if (mStatus == 2) {
                        if (null != mOnItemOperateListener) {
                            mOnItemOperateListener.onSelect(mSongEntity);
                        }
                    }
                }

        }
    }


    public OnItemOperateListener getOnItemOperateListener() {
        return mOnItemOperateListener;
    }

    public void setOnItemOperateListener(OnItemOperateListener onItemOperateListener) {
        mOnItemOperateListener = onItemOperateListener;
    }

    @Override
    public boolean onLongClick(View v) {
        // Stays false without a listener, so the long press is not consumed.
        boolean isLongClick = false;
        if (null != mOnItemOperateListener) {
            isLongClick = mOnItemOperateListener.onItemLongClick(mSongEntity);
        }
        return isLongClick;
    }

    /**
     * Every callback receives the bound entity, which is null if setSongsEntity has not been
     * called.
     */
    public interface OnItemOperateListener {
        /**
         * 选中操作
         */
        void onSelect(SongEntity songEntity);

        /**
         * 播放操作
         */
        void onPlay(SongEntity songEntity);


        /**
         * 长按父列表view实现功能
         */
        boolean onItemLongClick(SongEntity songEntity);

    }
}
