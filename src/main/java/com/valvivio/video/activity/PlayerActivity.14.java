package com.valvivio.video.activity;
import android.animation.AnimatorSet;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.brivatix.common.util.blur.StackBlurManager;
import com.ksyun.media.player.KSYTextureView;
import com.valvivio.video.activity_new.dialog.PublishRedPackDialog;
import com.valvivio.video.activity_new.dialog.UserAnchorTaskDialog;
import com.valvivio.video.adapter.WatchingUserAdapter;
import com.valvivio.video.adapter.recycler.CommentRcvAdapter;
import com.valvivio.video.base.BasePlayerActivity;
import com.valvivio.video.bean.LiveRoomConfig;
import com.valvivio.video.bean.socket.ChatMessageEntity;
import com.valvivio.video.bean.socket.NewComment;
import com.valvivio.video.bean.video2.VideoEntity2;
import com.valvivio.video.dialog.OpenRedPackDetailDialog;
import com.valvivio.video.dialog.OpenRedPackDialog;
import com.valvivio.video.live.HotLiveFlipManager;
import com.valvivio.video.live.LiveGuardManager;
import com.valvivio.video.live.LiveRoomManager;
import com.valvivio.video.live.link_mic.LinkMicManager;
import com.valvivio.video.live.pk.PkClientViewManager;
import com.valvivio.video.live.solo.mvp.ILiveSoloContract;
import com.valvivio.video.mvp.bean.ContributorListBean;
import com.valvivio.video.mvp.bean.ContributorUser;
import com.valvivio.video.mvp.bean.LiveBean;
import com.valvivio.video.net.ChatHelper;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.view.GiftRankViewWrapper;
import com.valvivio.video.view.JoinAnimationView;
import com.valvivio.video.view.VerticalFlipViewWrapper;
import com.valvivio.video.view_new.ProgressRelativeLayout;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class PlayerActivity extends BasePlayerActivity implements View.OnClickListener, ChatHelper.ChatCallback,
        ILiveSoloContract.ILiveSoloView, GiftRankViewWrapper.GiftRankCallback, LinkMicManager.IMicUIController {

    public VideoEntity2 mCurrentVideo;

    protected String mVideoId = "";
    private boolean mAllowFlipVideo = false;
    private boolean mIsFromHotLive = false;
    private boolean mIsChangingVideo = false;
    private boolean mIsRollScreen = false;
    /**
     * Starts at -1; the shown code only tests for 1.
     */
    private int mLiveStatus = -1;
    private String mPlayUrl = "";
    private boolean isRestartPlay = false;
    private boolean isFirstRequestPkInfo = true;
    protected boolean mIsOpenGiftSpecial = true;
    private boolean mIsfirstGetGift = true;
    protected boolean isInPKing;

    protected ChatHelper mChatHelper;


    protected MyHandler mHandler;

    private HotLiveFlipManager mHotLiveFlipManager;
    private boolean isFromCategoryVideoList;


    private KSYTextureView mKsVideoView;
    protected View mLoadingView;
    protected ProgressRelativeLayout mProgressRelativeLayout;
    protected VerticalFlipViewWrapper mVerticalFlipViewWrapper;

    protected CommentRcvAdapter mCommentAdapter;
    protected WatchingUserAdapter mWatchingAdapter;
    protected List<NewComment> mCommentList;
    private List<NewComment> mNewComments;
    private List<NewComment> mNewJoins;

    private View mPayPreView;

    private View mPlayEndView;
    private View mPlayEndViewLive;
    protected OpenRedPackDialog openCDEnvelopDialog, openLimitEnvelopDialog;
    protected OpenRedPackDetailDialog detailRedPackDialog;
    protected PublishRedPackDialog publishRedPackDialog;
    protected UserAnchorTaskDialog usertaskDialog;


    protected LiveRoomConfig mLiveRoomConfig;

    private LiveRoomManager mLiveRoomManager;

    protected PkClientViewManager pkViewManager;
    private View rootView;
    private Target<Bitmap> target1;
    private LiveGuardManager mLiveGuardManager;

    protected LinkMicManager mMicManager;

    protected boolean mShowSeat;

    private JoinAnimationView mVipJoinAnimationView;

    /**
     * Initial capacity of 50; the list can still grow past it.
     */
    protected List<ChatMessageEntity.RunwayEntity> runwayArray = new ArrayList<>(50);

    private ViewGroup gameRunwayLayout;
    private View hornRunwayLayout;
    private View cdEnvelopLayout;
    private AppCompatImageView limitEnvelopIV;

    /**
     * switchVideo sets this to 0 together with selecting the public comment channel.
     */
    private int whichCommentChannel = 0;
    protected CommentRcvAdapter fansGroupCommentAdapter;
    protected List<NewComment> fansGroupComments = new ArrayList<>();
    protected List<ContributorListBean> grabUsers = new ArrayList<>();
    private AppCompatCheckedTextView commentPublicChannel;
    private View fansGroupMsgRemind;

    /**
     * The references are volatile; the list contents are not made thread-safe by this.
     */
    protected volatile List<ChatMessageEntity.RedEnvelop> cdEnvelopQueue;
    protected volatile List<ChatMessageEntity.RedEnvelop> limitEnvelopQueue;
    protected volatile List<ChatMessageEntity.RedEnvelop> envelopRainQueue;
    private CountDownTimer countDownEnvelopTimer;
    private CountDownTimer limitEnvelopTimer;
    AnimatorSet animatorSet;
    private List<ChatMessageEntity.TopRunway> topRunwayQueue = new ArrayList<>(50);

    public void switchVideo(VideoEntity2 result) {

        if (mPayPreView != null && mPayPreView.isShown()) {
            mPayPreView.setVisibility(View.GONE);
        }
        // The list is rebuilt with three placeholder ranks, 1, 2 and 3, at indexes 0 to 2, each
        // with -1L, so after a switch it always holds exactly three entries.
        grabUsers.clear();
        // Placeholder entries for the three rank slots
        ContributorListBean bean0 = new ContributorListBean(1, -1L, true, new ContributorUser("", "", "", "虚位以待", 0, 0, 0, 0, 0, false, new LiveBean("", 0), 0, 0, 0));
        ContributorListBean bean1 = new ContributorListBean(2, -1L, true, new ContributorUser("", "", "", "虚位以待", 0, 0, 0, 0, 0, false, new LiveBean("", 0), 0, 0, 0));
        ContributorListBean bean2 = new ContributorListBean(3, -1L, true, new ContributorUser("", "", "", "虚位以待", 0, 0, 0, 0, 0, false, new LiveBean("", 0), 0, 0, 0));
        grabUsers.add(0, bean0);
        grabUsers.add(1, bean1);
        grabUsers.add(2, bean2);
        usertaskDialog = null;

        isInPKing = false;
        updateEnvelopLayout();
        mShowSeat = false;
        whichCommentChannel = 0;
        mCommentList.clear();
        fansGroupComments.clear();
        fansGroupMsgRemind.setVisibility(View.GONE);
        mNewComments.clear();
        mNewJoins.clear();
        runwayArray.clear();

        cdEnvelopLayout.setVisibility(View.GONE);
        limitEnvelopIV.setVisibility(View.GONE);
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }

        // Timers are cancelled and nulled so a later null check finds no running countdown for the
        // old room.
        if (countDownEnvelopTimer != null) {
            countDownEnvelopTimer.cancel();
            countDownEnvelopTimer = null;
        }
        if (limitEnvelopTimer != null) {
            limitEnvelopTimer.cancel();
            limitEnvelopTimer = null;
        }
        cdEnvelopQueue.clear();
        limitEnvelopQueue.clear();
        envelopRainQueue.clear();
        topRunwayQueue.clear();


        gameRunwayLayout.setVisibility(View.GONE);
        hornRunwayLayout.setVisibility(View.GONE);

        // Adapters are notified only after their backing lists have been cleared.
        mCommentAdapter.notifyChanged();
        fansGroupCommentAdapter.notifyChanged();
        // Goes through the click handler so the channel tab matches whichCommentChannel being
        // reset to 0.
        commentPublicChannel.performClick();
        resetRedPackOptions();
        // Cleared before the null check, so a null result leaves the room reset with no current
        // video and nothing playing.
        mCurrentVideo = null;
        if (result != null) {
            mMicManager.reset();
            mMicManager.setCurrentVideo(result);
            mProgressRelativeLayout.setProgress(0);
            showLivingView();
            if (mPlayEndViewLive != null && mPlayEndViewLive.isShown()) {
                mPlayEndViewLive.setVisibility(View.GONE);
            }
            if (mPlayEndView != null && mPlayEndView.isShown()) {
                mPlayEndView.setVisibility(View.GONE);

            }
            if (rootView != null && rootView.isShown()) {
                rootView.setVisibility(View.GONE);
            }
            // Set while a switch is in progress; startNewVideo clears it whichever branch it
            // takes.
            mIsChangingVideo = true;

            resetGiftAnimator();
            mVideoId = result.getVid();
            mCurrentVideo = result;

            getGuardInfo(mCurrentVideo.getName());
            requestGiftRank(false, mCurrentVideo.getName());

            mLiveGuardManager = null;

            if (mCurrentVideo != null) {
                mWatchingAdapter.setArthorId(mCurrentVideo.getName());
            }
            mWatchingAdapter.notifyDataSetChanged();
            if (FlavorUtils.isFuRong()) {
                showSwitchVideoLoadingViewFurong(result);
            } else {
                showSwitchVideoLoadingView(result);
            }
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
            hideRedPackGift();

            // Created on the first switch and reused afterwards, with only the video replaced.
            if (mLiveRoomManager == null) {
                mLiveRoomManager = new LiveRoomManager(this, mCurrentVideo, mRoomManagerListener);
            } else {
                mLiveRoomManager.setCurrentVideo(mCurrentVideo);
            }
            initMicManager();
            // Reset so the next PK info request for the new video counts as the first one.
            isFirstRequestPkInfo = true;
            if (pkViewManager != null) {
                pkViewManager.setVisibility(View.GONE);
                pkViewManager.resetStatus();
                pkViewManager.stopDisposable(true);
            }

            mIsfirstGetGift = true;
            if (mHandler != null) {
                mHandler.sendEmptyMessage(119);
                mHandler.sendEmptyMessage(561);
                mHandler.removeCallbacksAndMessages(null);

                // Stop the current stream and start watching the new video
                mHandler.post(() -> {
                    if (mKsVideoView != null) {
                        mKsVideoView.stop();
                        mKsVideoView.reset();
                    }
                    watch(result.getVid(), result.getHorizontal());
                });
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Flipping needs both scroll mode and permission to flip; without either, touches are
        // never offered to the flip wrapper.
        if (!mIsRollScreen || !mAllowFlipVideo) {
            return super.dispatchTouchEvent(ev);
        }
        // Flip gestures reach the wrapper only while an end view or the pay preview is showing;
        // during normal playback every touch takes the default dispatch path.
        if (mPlayEndView == null || !mPlayEndView.isShown()) {
            if (mPlayEndViewLive == null || !mPlayEndViewLive.isShown()) {
                if (mPayPreView == null || !mPayPreView.isShown()) {
                    return super.dispatchTouchEvent(ev);
                }
            }
        }
        // A touch taken by the flip wrapper is not passed on to child views.
        if (mVerticalFlipViewWrapper.onTouch(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void startNewVideo(VideoEntity2 result) {
        if (result == null) {
            return;
        }
        // Live rooms and robot videos keep the chat connection: an existing helper switches
        // server, otherwise chat is set up fresh.
        if ((mLiveRoomConfig.isLive() || result.isRobotVideo())) {
            if (mChatHelper != null) {
                mChatHelper.switchChatServer(result);
            } else {
                chatServerInit(true);
            }
            updateVideoInfo(result);
        } else {
            // A video that is no longer live is dropped from the hot-live flip list only when
            // mLiveStatus is 1 and the screen was opened from hot live or a category list.
            if (mHotLiveFlipManager != null && mLiveStatus == 1 && (mIsFromHotLive || isFromCategoryVideoList)) {
                mHotLiveFlipManager.removeVideoById(result.getVid());
            }
            if (mKsVideoView != null) {
                mKsVideoView.stop();
            }
            showPlayEndView(result);
        }
        // Cleared on both branches, so a switch never stays marked as in progress.
        mIsChangingVideo = false;
    }

    private void restartPlay(VideoEntity2 videoEntity, boolean isFromError) {
        if (videoEntity == null) {
            return;
        }
        Logger.e("sssss", "restartPlay   " + videoEntity.toString());
        if ((mLiveRoomConfig.isLive() || videoEntity.isRobotVideo())) {
            updateVideoInfo(videoEntity);
            // A normal restart goes through startWatchLive; after an error the player is reset and
            // prepared again from the stored mPlayUrl.
            if (!isFromError) {
                startWatchLive(videoEntity.getHorizontal());
            } else {
                try {
                    mKsVideoView.reset();
                    mKsVideoView.setDataSource(mPlayUrl);
                    mKsVideoView.prepareAsync();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mKsVideoView.start();
            }
        } else {
            if (mHotLiveFlipManager != null && mLiveStatus == 1 && (mIsFromHotLive || isFromCategoryVideoList)) {
                mHotLiveFlipManager.removeVideoById(videoEntity.getVid());
            }
            if (mKsVideoView != null) {
                mKsVideoView.stop();
            }
            showPlayEndView(videoEntity);
        }
        // Cleared whichever branch ran, including the null-free end-view branch.
        isRestartPlay = false;
    }

    /**
     * Defaults to the non-error restart path.
     */
    private void restartPlay(VideoEntity2 videoEntity) {
        restartPlay(videoEntity, false);
    }

    /**
     * Shows the loading view with a blurred cover of the new video.
     */
    public void showSwitchVideoLoadingView(VideoEntity2 video) {
        if (video != null) {
            mLoadingView.setVisibility(View.VISIBLE);
            final ImageView loading_bg_iv = mLoadingView.findViewById(com.qzsoup.R.id.loading_bg_iv);
            loading_bg_iv.setVisibility(View.GONE);
            // The Furong flavor never loads the cover; the isDestroyed check keeps Glide from
            // being started for a destroyed activity.
            if (!isDestroyed() && !FlavorUtils.isFuRong()) {
                // The cover is decoded at 200x200 and kept in target1.
                target1 = Glide.with(this).asBitmap().load(video.getLogourl()).placeholder(com.qzsoup.R.drawable.video_loading_bg).into(new SimpleTarget<Bitmap>(200, 200) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        StackBlurManager _stackBlurManager = new StackBlurManager(resource);
                        loading_bg_iv.setVisibility(View.VISIBLE);
                        // The cover is blurred with radius 2 before it is shown, and the logo is
                        // hidden once the cover is ready.
                        loading_bg_iv.setImageBitmap(_stackBlurManager.process(2));
                        mLoadingView.findViewById(com.qzsoup.R.id.video_loading_logo_iv).setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        loading_bg_iv.setImageResource(com.qzsoup.R.drawable.video_loading_bg);
                    }
                });
            }
        }
    }

    /**
     * Furong variant: a fixed background and the logo, with no network load.
     */
    public void showSwitchVideoLoadingViewFurong(VideoEntity2 video) {
        if (video != null) {
            mLoadingView.setVisibility(View.VISIBLE);
            final ImageView loading_bg_iv = mLoadingView.findViewById(com.qzsoup.R.id.loading_bg_iv);
            loading_bg_iv.setVisibility(View.VISIBLE);
            loading_bg_iv.setImageResource(com.qzsoup.R.drawable.ic_living_pk_bg);
            mLoadingView.findViewById(com.qzsoup.R.id.video_loading_logo_iv).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Closing the input board unlocks vertical flipping.
     */
    public void hideInputBoard() {
        mVerticalFlipViewWrapper.lockFlip(false);
    }

    /**
     * The join animator is stopped and then set up again so no animation from the previous room
     * carries over.
     */
    public void resetGiftAnimator() {
        if (mVipJoinAnimationView != null) {
            mVipJoinAnimationView.stopJoinAnimotor();
            mVipJoinAnimationView.initJoinAnimotor();
        }
        mIsOpenGiftSpecial = true;
    }
}
