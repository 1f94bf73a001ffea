/*
 * Binds one OneToOneEntity into a list cell hosted by HomeTabActivity: avatar, nickname, location,
 * gender-styled age badge, free/busy state icon, and a video preview with a tappable play/pause
 * status icon. onBindView stores the cell's views in fields, so it must run before onBindData, and
 * the playback methods act on the most recently bound cell. The status icon's Integer tag mirrors
 * its drawable: the play icon means paused, the pause icon means playing. startVideo, resumeVideo
 * and pauseVideo update the drawable and tag together, and the icon's click handler reads the tag.
 * Autoplay happens only while the host's isPrivateChatPage returns true. It also needs this cell's
 * position to equal the first completely visible one, or be 1 while item 0 is first.
 */
package com.valvivio.video.adapter.item;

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
import com.valvivio.flavor.activity.HomeTabActivity;
import com.valvivio.video.activity.LiveWaitingCallActivity;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.solo.OneToOneEntity;
import com.valvivio.video.mvp.activity.FootheelsMainActivity;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.VideoUtils;
import com.valvivio.video.utils.thread.ThreadPoolManager;
import com.valvivio.video.view_new.media2.IjkVideoView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class PrivateChatWaterfallAdapterItem2 implements IAdapterViewItem<OneToOneEntity> {

    private IjkVideoView mVideoView;
    private ImageView mIvThumb;
    private ImageView mPlayerStaus;
    /**
     * The constructor casts the Context to HomeTabActivity, so any other Context throws
     * ClassCastException; the host supplies isPrivateChatPage, runOnUiThread and startActivity.
     */
    private HomeTabActivity mContext;
    private FootheelsMainActivity context;

    private RecyclerView mRecyclerView;
    private ImageView mIvNoVideo;
    /**
     * Position from the last onBindData, read by resumeVideoInFisrt.
     */
    private int currPosition = 0;
    /**
     * Set when the first video frame renders, cleared in onDetachFromRecyclerView; it decides
     * between resumeVideo and startVideo.
     */
    private boolean isStarted = false;
    public PrivateChatWaterfallAdapterItem2(Context context, RecyclerView mRv) {
        mContext = (HomeTabActivity) context;
        this.mRecyclerView = mRv;
    }

    @Override
    public void onBindData(final CommonBaseRVHolder<OneToOneEntity> holder, final OneToOneEntity data, int position) {
        currPosition = position;
        // The flavor only picks the avatar placeholder; the no-video image is loaded without one.
        if (FlavorUtils.isSupportYouShouFunction()) {
            holder.loadImage(R.id.iv_user_photo, data.getLogourl(), R.mipmap.ys_default_profile);
        } else {
            holder.loadImage(R.id.iv_user_photo, data.getLogourl(), R.mipmap.zj_head_n_img);
        }
        holder.load(R.id.iv_no_video, data.getLogourl());
        holder.setText(R.id.item_private_chat_nickname, data.getNickname());
        holder.setText(R.id.item_private_chat_location, data.getLocation());
        // Opens LiveWaitingCallActivity with the solo payload under "data", unless the app reports
        // isPrepareSolo, in which case it shows a toast.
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
        // With an empty birthday the age stays 0; a negative getAge result skips setText and
        // leaves the old text.
        int uAge = 0;
        if (!TextUtils.isEmpty(data.getBirthday())) {
            uAge = DateTimeUtil.getAge(data.getBirthday());
        }
        TextView tv = (TextView) holder.findViewById(R.id.item_private_chat_age);
        // Any gender but exactly "male", null included, takes the second branch. Bounds are set by
        // hand because setCompoundDrawables uses the drawable's own bounds.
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
                tv.setBackgroundResource(R.drawable.selector_notice_subscribe_btn);
                tv.setCompoundDrawables(drawable, null, null, null);
            }
            if (uAge >= 0) {
                tv.setText(String.valueOf(uAge));
            }
        }
        // Status 1 shows the free icon, 3 the busy icon; any other value passes 0 to both views.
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

        final String url = data.getImage_url();
        // The icon starts hidden on each bind and is shown again only in the url branch, so cells
        // without video never show it. The click listener is replaced on every bind.
        mPlayerStaus.setVisibility(View.GONE);
        mPlayerStaus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // the tag holds the icon currently shown: play icon means the video is paused
                if ((Integer) mPlayerStaus.getTag() == R.drawable.ic_private_chat_play) {
                    startVideo();
                } else {
                    pauseVideo();
                }
            }
        });
        // A non-empty image_url is used as both the thumbnail source and the video path.
        if (!TextUtils.isEmpty(url)) {
            mIvThumb.setVisibility(View.VISIBLE);
            loadFisrtTimeImage(url, mIvThumb);
            holder.setVisibility(R.id.fl_no_video_layout, View.GONE);
            holder.setVisibility(R.id.fl_video_layout, View.VISIBLE);
            mVideoView.setVideoPath(url);
            // Shows the play icon and its matching tag: the video is loaded but not yet started.
            mPlayerStaus.setVisibility(View.VISIBLE);
            mPlayerStaus.setImageResource(R.drawable.ic_private_chat_play);
            mPlayerStaus.setTag(R.drawable.ic_private_chat_play);
            mVideoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer iMediaPlayer, int i, int i2) {
                    // Returning false leaves the error unhandled by this listener.
                    return false;
                }
            });
            // Repeats the clip by hand instead of setLooping: completion sets the same url again
            // and calls start.
            mVideoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer iMediaPlayer) {
                    mVideoView.setVideoPath(url);
                    mVideoView.start();
                }
            });
            mVideoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer iMediaPlayer) {
                    // The first rendered frame hides the thumbnail and marks the cell as started.
                    iMediaPlayer.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
                        @Override
                        public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
                            if (i == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                                isStarted = true;
                                mIvThumb.setVisibility(View.GONE);
                            }
                            return true;
                        }
                    });
                    // Autoplay requires the private chat page. For example, if item 0 is the first
                    // fully visible, cells 0 and 1 both play; if item 4 is first, only cell 4
                    // plays. On any other page the video stays prepared behind its thumbnail.
                    if (mContext.isPrivateChatPage()) {
                        if (position == 1 && getCurrentFullVisiableItem() == 0) {
                            startVideo();
                        } else if (position == getCurrentFullVisiableItem()) {
                            startVideo();
                        }
                    }
                }
            });
        } else {
            holder.setVisibility(R.id.fl_no_video_layout, View.VISIBLE);
            holder.setVisibility(R.id.fl_video_layout, View.GONE);
            // The player from the last bind is torn down and the icon drawable reset to play,
            // though the icon stays GONE from above and its tag is not changed.
            if (mVideoView != null) {
                mVideoView.pause();
                mVideoView.stopPlayback();
                mVideoView.release(true);
                mPlayerStaus.setImageResource(R.drawable.ic_private_chat_play);
            }
        }
        // Logs the url and the icon's visibility through Logger on every bind.
        Logger.e("PrivateChatWaterfallAdapterItem2", url + "--------" + mPlayerStaus.getVisibility());
    }

    @Override
    public void onBindView(CommonBaseRVHolder<OneToOneEntity> holder) {
        mVideoView = (IjkVideoView) holder.findViewById(R.id.item_private_chat_player);
        mIvThumb = (ImageView) holder.findViewById(R.id.iv_video_thumb);
        mPlayerStaus = (ImageView) holder.findViewById(R.id.item_private_chat_player_status);
        mIvNoVideo = (ImageView) holder.findViewById(R.id.iv_no_video);
    }

    /**
     * Extracts a frame on the ThreadPoolManager pool and sets it on the UI thread whenever it
     * finishes, whatever url the ImageView has been bound to since.
     */
    private void loadFisrtTimeImage(final String url, final ImageView iv) {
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

    public void onAttachFromRecyclerView() {
    }

    /**
     * Clearing isStarted makes the next resumeVideoInFisrt call startVideo; the player is paused
     * and stopped but the icon and tag are left as they are.
     */
    public void onDetachFromRecyclerView() {
        isStarted = false;
        if (mVideoView != null) {
            mVideoView.pause();
            mVideoView.stopPlayback();
        }

    }

    /**
     * Pauses without checking isPlaying, then sets icon and tag to play and shows the thumbnail;
     * the icon click, and resumeVideoInFisrt for cells not chosen or off the private chat page,
     * end up here.
     */
    public void pauseVideo() {
        if (mVideoView != null) {
            mVideoView.pause();
            if (mPlayerStaus != null) {
                mPlayerStaus.setImageResource(R.drawable.ic_private_chat_play);
                mPlayerStaus.setTag(R.drawable.ic_private_chat_play);
            }
            if (mIvThumb != null) {
                mIvThumb.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * The icon and tag switch to pause before start is called, so the next icon click pauses.
     */
    public void startVideo() {
        if (mVideoView != null) {
            if (mPlayerStaus != null) {
                mPlayerStaus.setImageResource(R.drawable.ic_private_chat_pause);
                mPlayerStaus.setTag(R.drawable.ic_private_chat_pause);
            }
            mVideoView.start();
        }
    }

    /**
     * Uses start rather than resume, then sets the pause icon and hides the thumbnail.
     */
    public void resumeVideo() {
        if (mVideoView != null) {
            mVideoView.start();
            if (mPlayerStaus != null) {
                mPlayerStaus.setImageResource(R.drawable.ic_private_chat_pause);
                mPlayerStaus.setTag(R.drawable.ic_private_chat_pause);
            }
            if (mIvThumb != null) {
                mIvThumb.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Returns the first completely visible adapter position. It returns -1 when none is fully
     * visible or the layout manager is not a LinearLayoutManager or subclass.
     */
    private int getCurrentFullVisiableItem() {

        if (mRecyclerView != null && mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        } else {
            return -1;
        }
    }

    /**
     * Applies the same play rule as the prepared listener. If item 0 is the first fully visible, a
     * cell bound at 0 or 1 resumes when a frame has rendered, or starts otherwise. Every other
     * cell pauses, and so does every cell when the host is not on the private chat page.
     */
    public void resumeVideoInFisrt() {
        if (mContext.isPrivateChatPage()) {
            if (mVideoView != null) {
                if (currPosition == 1 && getCurrentFullVisiableItem() == 0) {
                    if (isStarted) {
                        resumeVideo();
                    } else {
                        startVideo();
                    }
                } else if (currPosition == getCurrentFullVisiableItem()) {
                    if (isStarted) {
                        resumeVideo();
                    } else {
                        startVideo();
                    }
                } else {
                    pauseVideo();
                }
            }
        } else {
            pauseVideo();
        }
    }

    /**
     * Both list item classes inflate this same layout, whose view ids onBindView and onBindData
     * look up.
     */
    @Override
    public int getLayoutRes() {
        return R.layout.item_private_chat_waterfall_layout;
    }

}
