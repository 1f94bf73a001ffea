/*
 * Binds one cell of the one-to-one chat grid: avatar, nickname, location, free/busy state and,
 * when the entity has a video URL, a muted looping preview player. The wish to play is kept on the
 * entity's isPlayer flag. Binding starts the player when the flag is set and pauses it otherwise,
 * while pauseVideo, startVideo and resumeVideoInFisrt change the flag and thumbnail for the last
 * bound cell. The item keeps only the views and entity of its latest onBindData call, and it reads
 * the grid's first fully visible position from the staggered layout manager to pick which cells
 * play.
 */
package com.valvivio.video.adapter.item;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ksyun.media.player.IMediaPlayer;
import com.qzsoup.R;
import com.valvivio.flavor.activity.HomeTabActivity;
import com.valvivio.video.activity.LiveWaitingCallActivity;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.solo.OneToOneEntity;
import com.valvivio.video.mvp.activity.FootheelsMainActivity;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.VideoUtils;
import com.valvivio.video.utils.thread.ThreadPoolManager;
import com.valvivio.video.view.RatioImageView;
import com.valvivio.video.view.RatioKSYTextureView;

import java.io.IOException;

public class PrivateChatGridItem implements IAdapterViewItem<OneToOneEntity> {
    private HomeTabActivity mContext;//首页上下文
    private FootheelsMainActivity fContext;//SOLO直播聊天上下文
    private RecyclerView mRecyclerView;
    /**
     * Player of the most recently bound cell. It stays null until onBindData has run, which the
     * pause, start and resume methods check.
     */
    private volatile RatioKSYTextureView mVideoView;
    private RatioImageView mIvNoVideo;
    private RatioImageView mIvThumb;
    private boolean isStarted = false;
    /**
     * Adapter position of the last bind, compared with the first fully visible position when
     * deciding playback.
     */
    private int currPosition = 0;
    /**
     * Entity of the last bind; its isPlayer flag carries the playback state from one bind to the
     * next.
     */
    OneToOneEntity entity;


    public void onAttachFromRecyclerView() {
    }

    /**
     * Only pauses; the player's data source and listeners stay set.
     */
    public void onDetachFromRecyclerView() {
        if (mVideoView != null) {
            mVideoView.pause();
        }

    }

    @Override
    public int getLayoutRes() {
        return R.layout.private_chat_item;
    }


    /**
     * The context must be a HomeTabActivity: the cast throws otherwise, and resumeVideoInFisrt
     * calls its isPrivateChatPage.
     */
    public PrivateChatGridItem(Context context, RecyclerView rv) {
        mContext = (HomeTabActivity) context;
        this.mRecyclerView = rv;
    }

    @Override
    public void onBindData(CommonBaseRVHolder<OneToOneEntity> holder, final OneToOneEntity data, int position) {
        entity = data;
        currPosition = position;
        mVideoView = holder.findViewById(R.id.item_private_chat_player);
        mIvThumb = holder.findViewById(R.id.iv_video_thumb);
        mIvNoVideo = holder.findViewById(R.id.iv_no_video);
        // Position 3 gets square views (ratio 1) and every other position gets 1.5, so cell
        // heights differ across the staggered grid.
        if(position==3){
            mIvNoVideo.setmRatio(1);
            mVideoView.setmRatio(1);
            mIvThumb.setmRatio(1);
        }else{
            mIvNoVideo.setmRatio(1.5f);
            mVideoView.setmRatio(1.5f);
            mIvThumb.setmRatio(1.5f);
        }

        if (FlavorUtils.isSupportYouShouFunction()) {
            holder.loadImage(R.id.iv_user_photo, data.getLogourl(), R.mipmap.ys_default_profile);
        } else {
            holder.loadImage(R.id.iv_user_photo, data.getLogourl(), R.mipmap.zj_head_n_img);
        }
        holder.loadImage(R.id.iv_no_video, data.getLogourl(), R.drawable.ic_round_error);
        holder.setText(R.id.item_private_chat_nickname, data.getNickname());
        holder.setText(R.id.item_private_chat_location, data.getLocation());


        // One listener serves the avatar, the fallback image and the video area.
        View.OnClickListener o = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While isPrepareSolo is true a toast is shown; otherwise LiveWaitingCallActivity
                // is opened with the entity under the "data" extra.
                if (!YZBApplication.getApp().isPrepareSolo()) {
                    Intent intent = new Intent(mContext, LiveWaitingCallActivity.class);
                    intent.putExtra("data", data);
                    mContext.startActivity(intent);
                } else {
                    SingleToast.show(mContext, R.string.is_waiting_cant_solo);
                }

            }
        };

        holder.findViewById(R.id.iv_user_photo).setOnClickListener(o);
        holder.findViewById(R.id.iv_no_video).setOnClickListener(o);
        holder.findViewById(R.id.fl_video_layout).setOnClickListener(o);
        // Status 1 shows the free icon and 3 the busy icon; any other value clears both state
        // images with resource 0.
        if (data.getStatus() == 1) {
            holder.setImage(R.id.item_private_chat_state, R.drawable.icon_private_state_free);
            holder.setImage(R.id.item_private_chat_state_other, R.drawable.icon_private_state_free);
        } else if (data.getStatus() == 3) {
            holder.setImage(R.id.item_private_chat_state, R.drawable.icon_private_state_busy);
            holder.setImage(R.id.item_private_chat_state_other, R.drawable.icon_private_state_busy);
        } else {
            holder.setImage(R.id.item_private_chat_state, 0);
            holder.setImage(R.id.item_private_chat_state_other, 0);
        }
        // A non-empty image_url becomes the video source. An empty or null one switches to the
        // no-video layout instead.
        String image_url = data.getImage_url();

        if (!TextUtils.isEmpty(image_url)) {
            holder.loadImage(R.id.iv_video_thumb, data.getLogourl(), R.drawable.ic_round_error);
            holder.setVisibility(R.id.fl_no_video_layout, View.GONE);
            holder.setVisibility(R.id.fl_video_layout, View.VISIBLE);
            // Positions 2 and 3 are always marked to play on bind; other positions keep whatever
            // isPlayer value they already had.
            if (currPosition == 2 || currPosition == 3) {
                data.isPlayer = true;
            }


            // The player is set to run in foreground, muted, with buffer limits and a scaling mode
            // before the source is set. An IOException from setDataSource is only logged, and it
            // skips the play/pause step, so the thumbnail keeps its earlier visibility.
            try {
                mVideoView.runInForeground();
                mVideoView.setBufferTimeMax(2.0f);
                mVideoView.setBufferSize(15);

                mVideoView.setPlayerMute(1);
                mVideoView.setVideoScalingMode(2);
                mVideoView.setDataSource(image_url);
                // When isPlayer is set, preparation runs asynchronously, start is requested right
                // after, and the thumbnail is hidden at once. Otherwise the player is paused and
                // the thumbnail covers it.
                if (data.isPlayer) {
                    mVideoView.prepareAsync();
                    mVideoView.start();
                    mIvThumb.setVisibility(View.GONE);
                } else {
                    mVideoView.pause();
                    mIvThumb.setVisibility(View.VISIBLE);
                }

            } catch (IOException e) {
                e.printStackTrace();
            }


            // Restarting on completion makes the preview loop.
            mVideoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer iMediaPlayer) {

                    iMediaPlayer.start();

                }
            });
            mVideoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer iMediaPlayer) {
                }
            });


        } else {
            holder.setVisibility(R.id.fl_no_video_layout, View.VISIBLE);
            holder.setVisibility(R.id.fl_video_layout, View.GONE);
        }
    }

    /**
     * Needs onBindData to have run, because entity is dereferenced whenever mVideoView is set.
     * Clearing isPlayer makes the next bind pause this cell as well.
     */
    public void pauseVideo() {
        if (mVideoView != null) {
            mVideoView.pause();

            entity.isPlayer = false;

        }
    }
    /**
     * Sets isPlayer and hides the thumbnail but does not call start on the player; onBindData acts
     * on the flag when the cell is bound again.
     */
    public void startVideo() {
        if (mVideoView != null) {

            if ( mIvThumb!=null) {
                mIvThumb.setVisibility(View.GONE);
            }
            entity.isPlayer = true;

        }
    }

    /**
     * Gives the same result as startVideo: flag set and thumbnail hidden.
     */
    public void resumeVideo() {
        if (mVideoView != null) {
            entity.isPlayer = true;
            if ( mIvThumb!=null) {
                mIvThumb.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 恢复视频播放
     */
    public void resumeVideoInFisrt() {
        // Off the private chat page the cell is paused. On it, only the cell at the first fully
        // visible position or the one after it is started: with first visible position 4, cells 4
        // and 5 qualify.
        if (mContext.isPrivateChatPage()) {
            if (mVideoView != null && (currPosition == getCurrentFullVisiableItem() || currPosition == getCurrentFullVisiableItem() + 1)) {
                // isStarted chooses between resumeVideo and startVideo.
                if (isStarted) {
                    resumeVideo();
                } else {
                    startVideo();
                }
            }
        } else {
            pauseVideo();
        }
    }

    private int[] findCompletelyVisible() {
        if (mRecyclerView == null) {
            return new int[]{-1, -1};
        }
        if (mRecyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) mRecyclerView.getLayoutManager();
            int[] firstVisibleItemPositions = new int[]{-1, -1};
            firstVisibleItemPositions[0] = manager.findFirstCompletelyVisibleItemPositions(null)[0];

            int[] lastItemPositions = manager.findLastCompletelyVisibleItemPositions(null);
            firstVisibleItemPositions[1] = lastItemPositions[lastItemPositions.length - 1];

            return firstVisibleItemPositions;
        }
        return new int[]{-1, -1};
    }


    //获取当前第一个完全显示的items
    private int getCurrentFullVisiableItem() {
        // The cast is unconditional, so the RecyclerView must be non-null and use a
        // StaggeredGridLayoutManager. Returns span 0's first fully visible position, which is -1
        // when nothing in that span is fully visible, and 0 when there is no layout manager or the
        // array is empty.
        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) mRecyclerView
                .getLayoutManager();
        if (layoutManager != null) {
            int[] firstItemPositions = layoutManager.findFirstCompletelyVisibleItemPositions(null);
            if (firstItemPositions != null && firstItemPositions.length > 0) {
                return firstItemPositions[0];
            }
        }
        return 0;
    }


    @Override
    public void onBindView(CommonBaseRVHolder<OneToOneEntity> holder) {
    }

    private void loadFisrtTimeImage(final String url, final ImageView iv) {
        //第一次加载的时候，封面可能没生成，采用去后台获取，图片失败的回调处置
        ThreadPoolManager.get().execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = VideoUtils.createVideoThumbnail(url, 1);
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        iv.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }
}
