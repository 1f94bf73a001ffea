/*
 * Binds one OneToOneEntity into a list cell: avatar, nickname, location, an age badge styled by
 * gender, a free/busy state icon, and a looping video preview when the entity has a non-empty
 * image_url. onBindView stores the cell's player, thumbnail and status views in fields, so
 * onBindView must run before onBindData, and every playback method acts on the most recently bound
 * cell. A frame extracted off the UI thread covers the player until the first video frame renders.
 * Playback starts only when this cell's position is the first completely visible item. The host
 * can re-check this through resumeVideoInFirst, pauseVideo and onDetachFromRecyclerView.
 */
package com.valvivio.video.adapter.item;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qzsoup.R;
import com.valvivio.video.activity.LiveWaitingCallActivity;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.solo.OneToOneEntity;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.VideoUtils;
import com.valvivio.video.utils.thread.ThreadPoolManager;
import com.valvivio.video.view_new.media2.IjkVideoView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class PrivateChatWaterfallAdapterItem implements IAdapterViewItem<OneToOneEntity> {

    /**
     * Holds views from the last onBindView call; onBindData reads mVideoView and mIvThumb without
     * a null check.
     */
    private IjkVideoView mVideoView;
    private ImageView mIvThumb;
    private ImageView mPlayerStaus;
    /**
     * The constructor casts the given Context to Activity, so any other Context throws
     * ClassCastException; the Activity is used for runOnUiThread and startActivity.
     */
    private Activity mContext;
    private RecyclerView mRecyclerView;
    /**
     * Becomes true when the player reports MEDIA_INFO_VIDEO_RENDERING_START; resumeVideoInFirst
     * then resumes instead of starting. No code in this class sets it back to false.
     */
    private boolean isStarted = false;
    /**
     * Position from the last onBindData, compared later against the first completely visible
     * position.
     */
    private int currPosition = 0;

    public PrivateChatWaterfallAdapterItem(Context context, RecyclerView mRv) {
        mContext = (Activity) context;
        this.mRecyclerView = mRv;
    }

    public void onAttachFromRecyclerView() {
    }

    @Override
    public void onBindView(CommonBaseRVHolder<OneToOneEntity> holder) {
        mVideoView = (IjkVideoView) holder.findViewById(R.id.item_private_chat_player);
        mIvThumb = (ImageView) holder.findViewById(R.id.iv_video_thumb);
        mPlayerStaus = (ImageView) holder.findViewById(R.id.item_private_chat_player_status);
    }

    /**
     * Extracts a frame on the ThreadPoolManager pool and posts the bitmap back to the UI thread.
     * The url is stored as a view tag first and compared again before the bitmap is set, so a
     * result that arrives after the ImageView was rebound to another url is dropped.
     */
    private void loadFisrtTimeImage(final String url, final ImageView iv) {
        iv.setTag(R.id.iv_video_thumb, url);
        ThreadPoolManager.get().execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = VideoUtils.createVideoThumbnail(url, 1);
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (url.equals(iv.getTag(R.id.iv_video_thumb))) {
                            iv.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onBindData(final CommonBaseRVHolder<OneToOneEntity> holder, final OneToOneEntity data, final int position) {
        // Stored for resumeVideoInFirst; the prepared listener below uses the captured position
        // parameter instead.
        currPosition = position;
        // The flavor check only chooses which placeholder the avatar and no-video images show
        // while loading or on failure.
        if (FlavorUtils.isSupportYouShouFunction()) {
            holder.loadImage(R.id.iv_user_photo,data.getLogourl(),R.mipmap.ys_default_profile);
            holder.loadImageRound(R.id.iv_no_video,data.getLogourl(),R.mipmap.ys_default_profile);
        }else {
            holder.loadImage(R.id.iv_user_photo, data.getLogourl(), R.mipmap.zj_head_n_img);
            holder.loadImageRound(R.id.iv_no_video, data.getLogourl(), R.mipmap.zj_head_n_img);
        }
        holder.setText(R.id.item_private_chat_nickname, data.getNickname());
        holder.setText(R.id.item_private_chat_location, data.getLocation());
        // The avatar, the no-video image and the video frame share one listener. It opens
        // LiveWaitingCallActivity with the entity's solo payload under the "data" extra, unless
        // the app already reports isPrepareSolo; in that case it only shows a toast.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!YZBApplication.getApp().isPrepareSolo()) {
                    Intent intent = new Intent(mContext, LiveWaitingCallActivity.class);
                    intent.putExtra("data", data.getSoloEntity());
                    mContext.startActivity(intent);
                } else {
                    SingleToast.show(mContext, R.string.is_waiting_cant_solo);
                }
            }
        };
        holder.findViewById(R.id.iv_user_photo).setOnClickListener(listener);
        holder.findViewById(R.id.iv_no_video).setOnClickListener(listener);
        holder.findViewById(R.id.fl_video_layout).setOnClickListener(listener);
        // The age stays 0 when the birthday is empty; the >= 0 checks below skip setText only when
        // getAge returns a negative value, leaving the badge text as it was.
        int uAge = 0 ;
        if(!TextUtils.isEmpty(data.getBirthday())){
            uAge = DateTimeUtil.getAge(data.getBirthday());
        }
        TextView tv =  (TextView) holder.findViewById(R.id.item_private_chat_age);
        // Any gender other than exactly "male", null included, gets the female icon and
        // background. Bounds are set by hand because setCompoundDrawables, unlike the
        // WithIntrinsicBounds variant, uses the drawable's own bounds.
        if ("male".equals(data.getGender())) {
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_sex_man_samall);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv.setBackgroundResource(R.drawable.shape_private_chat_item_male);
                tv.setCompoundDrawables(drawable, null, null, null);
            }
            if (uAge >= 0) {
                tv.setText(String.valueOf(uAge));
            }
        } else {
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_sex_woman_samall);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv.setBackgroundResource(R.drawable.shape_private_chat_item_female);
                tv.setCompoundDrawables(drawable, null, null, null);
            }
            if (uAge >= 0) {
                tv.setText(String.valueOf(uAge));
            }
        }
        // Status 1 shows the free icon and 3 the busy icon on both state views; any other value
        // passes 0 to both.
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

        // The same url feeds both the thumbnail extraction and the player.
        final String url = data.getImage_url();
        if (!TextUtils.isEmpty(url)) {
            mIvThumb.setVisibility(View.VISIBLE);
            loadFisrtTimeImage(url, mIvThumb);
            holder.setVisibility(R.id.fl_no_video_layout, View.GONE);
            holder.setVisibility(R.id.fl_video_layout, View.VISIBLE);

            mVideoView.setVideoPath(url);

            // Returning false leaves the error unhandled by this listener.
            mVideoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer iMediaPlayer, int i, int i2) {
                    return false;
                }
            });

            // On prepare the player loops, and an info listener hides the thumbnail at the first
            // rendered frame. Playback starts only if the bound position equals the first
            // completely visible one: bound at 2 with position 2 fully visible, it plays; bound at
            // 3, it stays prepared behind its thumbnail.
            mVideoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer iMediaPlayer) {
                    iMediaPlayer.setLooping(true);
                    iMediaPlayer.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
                        @Override
                        public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
                            if(i == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START){
                                isStarted = true;
                                mIvThumb.setVisibility(View.GONE);
                            }
                            return true;
                        }
                    });

                    if (position == getCurrentFullVisiableItem()) {
                        startVideo();
                    }
                }
            });
        } else {
            // With no url, the no-video layout is shown and the player held from the last bind is
            // paused, stopped and released.
            holder.setVisibility(R.id.fl_no_video_layout, View.VISIBLE);
            holder.setVisibility(R.id.fl_video_layout, View.GONE);

            if (mVideoView != null){
                mVideoView.pause();
                mVideoView.stopPlayback();
                mVideoView.release(true);
            }
        }
    }

    /**
     * Pauses only if playing, then stops playback without releasing; isStarted is left unchanged.
     */
    public void onDetachFromRecyclerView() {
        if (mVideoView != null) {
            if (mVideoView.isPlaying()) {
                mVideoView.pause();
            }
            mVideoView.stopPlayback();
        }

    }

    /**
     * Gives the first completely visible adapter position, or -1 when none is fully visible or the
     * layout manager is not a LinearLayoutManager or subclass such as GridLayoutManager. With -1,
     * no bound position matches, so no cell autoplays.
     */
    private int getCurrentFullVisiableItem() {

        if (mRecyclerView != null && mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        } else {
            return -1;
        }
    }

    /**
     * Hides the thumbnail whether or not resume succeeds; only pauseVideo shows it again.
     */
    public void resumeVideo(){
        if (mVideoView != null) {
            mVideoView.resume();
            if (mIvThumb != null) {
                mIvThumb.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the thumbnail only when a playing video was actually paused.
     */
    public void pauseVideo() {
        if (mVideoView != null) {
            if (mVideoView.isPlaying()) {
                mVideoView.pause();
                if (mIvThumb != null) {
                    mIvThumb.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * For the first completely visible cell, it resumes if a frame has already rendered, otherwise
     * it starts; any other cell is paused.
     */
    public void resumeVideoInFirst() {
        if (mVideoView != null) {
            if (currPosition == getCurrentFullVisiableItem()) {
                if(isStarted){
                    resumeVideo();
                }else{
                    startVideo();
                }
            } else {
                pauseVideo();
            }
        }

    }


    public void startVideo() {
        if (mVideoView != null) {
            mVideoView.start();
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_private_chat_waterfall_layout;
    }

}
