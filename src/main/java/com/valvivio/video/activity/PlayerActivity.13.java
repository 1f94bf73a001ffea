package com.valvivio.video.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.brivatix.common.util.blur.StackBlurManager;
import com.ksyun.media.player.KSYTextureView;
import com.qzsoup.R;
import com.valvivio.video.activity_new.dialog.PublishRedPackDialog;
import com.valvivio.video.adapter.WatchingUserAdapter;
import com.valvivio.video.base.BasePlayerActivity;
import com.valvivio.video.bean.LiveRoomConfig;
import com.valvivio.video.bean.video.SeatInfoEntity;
import com.valvivio.video.bean.video2.VideoEntity2;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.dialog.OpenRedPackDetailDialog;
import com.valvivio.video.dialog.OpenRedPackDialog;
import com.valvivio.video.live.link_mic.LinkMicManager;
import com.valvivio.video.live.solo.mvp.ILiveSoloContract;
import com.valvivio.video.mvp.bean.ContributorBean;
import com.valvivio.video.mvp.net.IApi;
import com.valvivio.video.mvp.net.exception.ApiException;
import com.valvivio.video.mvp.net.exception.SimpleObserver;
import com.valvivio.video.net.ChatHelper;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.NetworkUtil;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.view.ClickableRelativeLayout;
import com.valvivio.video.view.GiftRankViewWrapper;
import com.valvivio.video.view.landscape.OrientationStatusView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Player screen that switches between the live video and a "live room" background. It wires the
 * top info, bottom bars, red-pack dialogs and contributor lists to that state.
 */
@Deprecated
public class PlayerActivity extends BasePlayerActivity implements View.OnClickListener,
        ChatHelper.ChatCallback, ILiveSoloContract.ILiveSoloView,
        GiftRankViewWrapper.GiftRankCallback, LinkMicManager.IMicUIController {

    protected LiveRoomConfig mLiveRoomConfig;
    public VideoEntity2 mCurrentVideo;
    public boolean mIsRecording;
    protected boolean mIsAudioOnlyMode;

    protected ClickableRelativeLayout mTopInfoAreaView;

    private ViewGroup mOperationView;

    private TextView mAttentionTextview;
    private ImageView ivGuard;
    private ImageView mPlayerBottomRoomChatBtn;
    private ImageView mPlayerBottomRoomChatBtnLandscape;
    private ImageView currentImageView;

    protected WatchingUserAdapter mWatchingAdapter;

    protected TextView mDurationTv;
    private View mLiveRoomBackground;
    private View mLiveRoomWatermark;
    protected View mLoadingView;
    private View mPlayerBottomLivingRoomRl;
    private View mPlayerMemeda;
    private View mPlayerMoreLayout;

    private AnimationDrawable mLoadingAnimationDrawable;

    private KSYTextureView mKsVideoView;

    protected Preferences mPref;

    protected MyHandler mHandler;

    private RelativeLayout bottomActionBar;
    private OrientationStatusView bottomProgressBtnStatusView;

    protected PublishRedPackDialog publishRedPackDialog;
    protected OpenRedPackDialog openCDEnvelopDialog;
    protected OpenRedPackDialog openLimitEnvelopDialog;
    protected OpenRedPackDetailDialog detailRedPackDialog;

    private SeatInfoEntity seatInfoEntity;

    private Target<Bitmap> target;

    protected void showAllInfoViews(boolean isRecording) {
        if (isFinishing()) {
            return;
        }
        findViewById(R.id.live_info_rl).setVisibility(View.VISIBLE);
        findViewById(R.id.bubble_view).setVisibility(View.VISIBLE);

        if (!isRecording) {
            mTopInfoAreaView.findViewById(R.id.live_close_iv).setOnClickListener(this);

            // Picks the image that receives the blurred logo. It is the loading view's background,
            // or the live room background when the room is a live room. The Glide callback reads
            // this field when it fires, so a later call that reassigns the field redirects the
            // result.
            currentImageView = (ImageView) mLoadingView.findViewById(R.id.loading_bg_iv);
            if (mLiveRoomConfig.isLiveRoom()) {
                currentImageView = (ImageView) mLiveRoomBackground.findViewById(R.id.loading_bg_iv);
            }

            // Glide refuses to start a load for a destroyed activity, so the load is skipped in
            // that state.
            if (!isDestroyed() && !FlavorUtils.isFuRong()) {
                // The logo is decoded at 200x200 and then blurred with radius 2. The small size
                // keeps the blur cheap.
                target = Glide.with(this).asBitmap().load(mCurrentVideo.getLogourl()).placeholder(R.drawable.video_loading_bg)
                        .into(new SimpleTarget<Bitmap>(200, 200) {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                StackBlurManager stackBlurManager = new StackBlurManager(resource);
                                currentImageView.setImageBitmap(stackBlurManager.process(2));
                                // The logo overlay is hidden only when the load succeeds. On
                                // failure the logo stays and only the background falls back.
                                mLoadingView.findViewById(R.id.video_loading_logo_iv).setVisibility(View.GONE);
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                currentImageView.setImageResource(R.drawable.video_loading_bg);
                            }
                        });
            }

            mAttentionTextview.setOnClickListener(this);
            // The follow button is hidden when the viewer already follows the anchor or is the
            // anchor, and the guard icon takes its place. getUserNumber() must not return null
            // here.
            if (mCurrentVideo.isFollow() || mPref.getUserNumber().equals(mCurrentVideo.getName())) {
                mAttentionTextview.setVisibility(View.GONE);
                ivGuard.setVisibility(View.VISIBLE);
            } else {
                mAttentionTextview.setVisibility(View.VISIBLE);
                ivGuard.setVisibility(View.GONE);
            }
        } else {
            Utils.setTextLeftDrawable(this, mDurationTv, R.drawable.live_point_red_shape);
        }
        // Applied in both branches, so the audio-only background always matches mIsAudioOnlyMode
        // after this call.
        if (mIsAudioOnlyMode) {
            showAudioRecordingBackground();
        } else {
            hideAudioRecordingBackground();
        }
    }

    private void showLiveRoomView() {
        mPlayerBottomLivingRoomRl = findViewById(R.id.player_bottom_living_room_rl);
        // The bar always starts hidden here. Its buttons are wired anyway so they work once
        // something shows it.
        mPlayerBottomLivingRoomRl.setVisibility(View.GONE);

        // The send-red-pack button appears only for the recording side.
        if (mIsRecording) {
            mPlayerBottomLivingRoomRl.findViewById(R.id.live_room_send_red_pack_iv).setVisibility(View.VISIBLE);
            mPlayerBottomLivingRoomRl.findViewById(R.id.live_room_send_red_pack_iv).setOnClickListener(this);
        }
        mPlayerBottomLivingRoomRl.findViewById(R.id.living_room_share_btn).setOnClickListener(this);
        mPlayerBottomLivingRoomRl.findViewById(R.id.live_room_gift_iv).setOnClickListener(this);

        initBottomBar(mOperationView);
    }

    private void showInitLoadingView() {
        // The drawable is fetched once and reused. The cast requires the resource to be an
        // animation-list.
        if (mLoadingAnimationDrawable == null) {
            ImageView loadingImageView = (ImageView) mLoadingView.findViewById(R.id.loading_animation_iv);
            loadingImageView.setImageResource(R.drawable.video_loaded_animation);
            mLoadingAnimationDrawable = (AnimationDrawable) loadingImageView.getDrawable();
        }
        // isShown() also checks the parents. The animation is started only when the view was not
        // already visible, so a running animation is not restarted.
        if (!mLoadingView.isShown()) {
            mLoadingView.setVisibility(View.VISIBLE);
            ImageView loadingBgImageView = (ImageView) mLoadingView.findViewById(R.id.loading_bg_iv);
            loadingBgImageView.setImageResource(R.drawable.video_loading_bg);

            mLoadingAnimationDrawable.start();
        }

        // Start the loading countdown; the received byte count is carried along to measure traffic
        Message msg = mHandler.obtainMessage(104, Long.valueOf(NetworkUtil.getTotalRxBytes()));
        // The countdown message is posted on every call, even when the loading view was already
        // showing.
        msg.arg1 = 10;
        mHandler.sendMessageDelayed(msg, 1000L);
    }

    private void showRoomBackGround() {
        // A ViewStub can be inflated only once because it leaves the hierarchy afterwards, so the
        // inflated view is cached and reused.
        if (mLiveRoomBackground == null) {
            ViewStub liveBgStub = (ViewStub) findViewById(R.id.live_room_bg_stub);
            mLiveRoomBackground = liveBgStub.inflate();
        }
        mLiveRoomBackground.setVisibility(View.VISIBLE);

        mLiveRoomWatermark = mLiveRoomBackground.findViewById(R.id.ll_watermark_room);
        ((TextView) mLiveRoomWatermark.findViewById(R.id.player_anchor_name_room)).setText
                ("ID:" + mLiveRoomConfig.getName());
        showLiveRoomView();
        hideLivingView();
    }

    /**
     * Requires showLiveRoomView to have run first, because it assigns mPlayerBottomLivingRoomRl.
     */
    private void hideLivingRoomView() {
        mPlayerBottomLivingRoomRl.setVisibility(View.GONE);
        mPlayerBottomRoomChatBtn.setVisibility(View.GONE);
        mPlayerBottomRoomChatBtnLandscape.setVisibility(View.GONE);

        showLivingView();
    }

    protected void hideLivingView() {
        if (mKsVideoView != null) {
            mKsVideoView.setVisibility(View.GONE);
        }
    }

    /**
     * A liveStatus of 1 shows the switching tip. Any other value is treated as not live: open
     * red-pack dialogs are closed and the extra controls are shown.
     */
    private void updateRoomip(int liveStatus) {
        hideLivingView();

        resetGiftView();

        showRoomBackGround();
        TextView isLive = (TextView) mLiveRoomBackground.findViewById(R.id.living_room_tip_tv);
        if (liveStatus == 1) {
            isLive.setText(R.string.switch_living_tip);
            isLive.setVisibility(View.VISIBLE);
        } else {
            isLive.setText(R.string.anchor_not_live_tip);
            isLive.setVisibility(View.VISIBLE);
            if (publishRedPackDialog != null && publishRedPackDialog.isShowing()) {
                publishRedPackDialog.dismiss();
            }
            if (openCDEnvelopDialog != null && openCDEnvelopDialog.isShowing()) {
                openCDEnvelopDialog.dismiss();
            }
            if (openLimitEnvelopDialog != null && openLimitEnvelopDialog.isShowing()) {
                openLimitEnvelopDialog.dismiss();
            }
            if (detailRedPackDialog != null && detailRedPackDialog.isShowing()) {
                detailRedPackDialog.dismiss();
            }
            mPlayerMemeda.setVisibility(View.VISIBLE);
            mPlayerMoreLayout.setVisibility(View.VISIBLE);
            // mHandler can be null here, so it is checked before use.
            if (mHandler != null) {
                mHandler.sendEmptyMessage(562);
                mHandler.removeMessages(559);
            }
            if (bottomProgressBtnStatusView != null) {
                bottomProgressBtnStatusView.hide();
            }
        }
    }

    protected void showLivingView() {
        if (mKsVideoView != null) {
            mKsVideoView.setVisibility(View.VISIBLE);
        }

        if (bottomActionBar != null) {
            bottomActionBar.setVisibility(View.VISIBLE);
        }
    }

    private void hideInitLoadingView() {
        // The loading view is hidden only after the fade-out animation ends, not immediately.
        if (mLoadingView != null && mLoadingView.isShown()) {
            ImageView loadingImageView = (ImageView) mLoadingView.findViewById(R.id.loading_animation_iv);
            if (mLoadingAnimationDrawable != null) {
                mLoadingAnimationDrawable.stop();
            }

            Animation outAnimation = AnimationUtils.loadAnimation(this, R.anim.video_init_loading_out);
            outAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mLoadingView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            mLoadingView.startAnimation(outAnimation);
        }
        // Runs even when the loading view was not shown, so any pending countdown is always
        // cancelled. mHandler must be non-null here.
        mHandler.removeMessages(104);
    }

    /**
     * Requests the top 3 contributors of all time. The guard checks the argument's name, but the
     * request uses mCurrentVideo's name.
     */
    private void loadContributorList(VideoEntity2 video) {
        if (video != null && !TextUtils.isEmpty(video.getName())) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("name", mCurrentVideo.getName());
            map.put("type", "ALL");
            map.put("start", "0");
            map.put("count", "3");
            map.put("displaySurpass", "0");
            IApi.INSTANCE.contributorList(
                    map
            ).subscribe(new SimpleObserver<ContributorBean>() {
                @Override
                public void onNext(ContributorBean contributorBean) {
                    if (contributorBean != null && contributorBean.getUsers().getList() != null) {
                        List<String> list = new ArrayList<>();
                        // Capped at 3 even if the server returns more entries.
                        for (int i = 0; i < contributorBean.getUsers().getList().size() && i < 3; i++) {
                            list.add(contributorBean.getUsers().getList().get(i).getUser().getName());
                            String string = contributorBean.getUsers().getList().get(i).getUser().getName();
                            // When the level-1 seat holder appears in the list, their 1-based
                            // position is stored. For example, the entry at index 0 gets rank 1.
                            if (seatInfoEntity != null && seatInfoEntity.getLevel1() != null && seatInfoEntity.getLevel1().getName().equals(string)
                                    && string.equals(seatInfoEntity.getLevel1().getName())) {
                                seatInfoEntity.getLevel1().setRice_ranking(i + 1);
                            }
                        }
                        if (mCurrentVideo != null) {
                            mWatchingAdapter.setArthorId(mCurrentVideo.getName());
                        }
                        mWatchingAdapter.setRiceRollContributorList(list);
                    }
                }

                // Errors are ignored, so the adapter keeps whatever lists it already had.
                @Override
                protected void onError(ApiException ex) {
                }
            });

        }
    }

    /**
     * Same request for the yearly ranking.
     */
    private void loadContributorListYear(VideoEntity2 video) {
        if (video != null && !TextUtils.isEmpty(video.getName())) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("name", mCurrentVideo.getName());
            map.put("type", "YEAR");
            map.put("start", "0");
            map.put("count", "3");
            map.put("displaySurpass", "0");

            IApi.INSTANCE.contributorList(
                    map
            ).subscribe(new SimpleObserver<ContributorBean>() {
                @Override
                public void onNext(ContributorBean contributorBean) {
                    // Unlike the all-time variant, a null response still passes an empty list to
                    // the adapter and clears the yearly list.
                    List<String> list = new ArrayList<>();
                    if (contributorBean != null && contributorBean.getUsers().getList() != null) {
                        for (int i = 0; i < contributorBean.getUsers().getList().size() && i < 3; i++) {
                            list.add(contributorBean.getUsers().getList().get(i).getUser().getName());
                        }
                    }
                    mWatchingAdapter.setYearContributorList(list);
                }

                @Override
                protected void onError(ApiException ex) {
                }
            });

        }
    }
}
