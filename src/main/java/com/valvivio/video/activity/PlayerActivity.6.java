package com.valvivio.video.activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ksyun.media.player.KSYTextureView;
import com.lzy.okgo.callback.LotusCallback;
import com.qzsoup.R;
import com.valvivio.video.adapter.recycler.CommentRcvAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.BasePlayerActivity;
import com.valvivio.video.bean.DataEntity;
import com.valvivio.video.bean.LiveRoomConfig;
import com.valvivio.video.bean.socket.NewComment;
import com.valvivio.video.bean.socket.WatchingUserEntity;
import com.valvivio.video.bean.video.LiveActivityEntity;
import com.valvivio.video.bean.video2.LiveRoomEntity2;
import com.valvivio.video.bean.video2.VideoEntity2;
import com.valvivio.video.bean.video2.VideoPrepareEntity;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.dialog.KickUserResultDialog;
import com.valvivio.video.live.link_mic.LinkMicManager;
import com.valvivio.video.live.solo.mvp.ILiveSoloContract;
import com.valvivio.video.mvp.view.dialog.GiftDialog;
import com.valvivio.video.mvp.view.gift.FrameGiftManager;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.net.ChatHelper;
import com.valvivio.video.net.RequestUtil;
import com.valvivio.video.utils.DialogUtil;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.view.GiftRankViewWrapper;
import com.valvivio.video.view.GuideTipView;
import com.valvivio.video.view.VerticalFlipViewWrapper;
import com.valvivio.video.view.landscape.OrientationStatusView;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class PlayerActivity extends BasePlayerActivity implements View.OnClickListener, ChatHelper.ChatCallback, ILiveSoloContract.ILiveSoloView, GiftRankViewWrapper.GiftRankCallback, LinkMicManager.IMicUIController {

    protected VerticalFlipViewWrapper mVerticalFlipViewWrapper;
    /**
     * mVideoId starts empty and is filled by knock(), watch() or the follow request.
     */
    protected String mVideoId = "";


    protected Preferences mPref;


    public int fansType;

    private OrientationStatusView bottomPortraitScreenStatusView;
    private NewComment attentionComment;


    private TextView mAttentionTextview;


    /**
     * mAllowFlipVideo, mIsRollScreen and mIsChangingVideo must all be true for the flip-specific
     * paths in watch() and joinRoom().
     */
    private boolean mAllowFlipVideo = false;
    private boolean mIsChangingVideo = false;
    private boolean mIsRollScreen = false;
    private String mPlayUrl = "";
    private List<OrientationStatusView> statusViews = new ArrayList<>();

    private boolean isShowVipRenew;

    private boolean isRestartPlay = false;

    private boolean isSwitchLive = false;

    private int mVideoStatus = 0;

    private GuideTipView guideTipViewGuard;
    private String mGiftVid = "";


    public VideoEntity2 mCurrentVideo;
    private boolean isHorizontalScreen = false;


    private boolean isInLiving;
    protected int mPermission;


    protected LiveRoomConfig mLiveRoomConfig;
    public boolean mIsRecording;

    protected boolean allowMicFromVideoEntity = false;
    //主播昵称和头像
    private String authorHeader;
    private String authorNickName;

    private GiftDialog giftDialog;
    protected RecyclerView grabSeatRV;
    private ImageView ivGuard;
    private View live_operation;
    private List<LiveActivityEntity> mActivityBottomList;
    private List<LiveActivityEntity> mActivityList;
    protected CommentRcvAdapter mCommentAdapter;
    protected List<NewComment> mCommentList;
    protected ImageView mGoodBuyIv;
    private ImageView mHorizontalScreenIv;
    private boolean mIsFlip;
    private KickUserResultDialog mKickUserResultDialog;
    private KSYTextureView mKsVideoView;
    protected LinkMicManager mMicManager;
    protected TextView mNameTv;
    private ImageView mPlayerBottomGameBtn;
    private ImageView mPlayerBottomGameBtnLandscape;
    private View mPlayerMoreGame;
    private TextView mTvAnchorName;
    protected List<WatchingUserEntity> mWatchingUsers;
    private PopupWindow popupWindow;


    private void attentionApi(final View v) {
        // The follow request needs a video id, so an empty mVideoId is filled from the current
        // video first. If both are missing, the request goes out with an empty id.
        if (TextUtils.isEmpty(mVideoId)) {
            if (mCurrentVideo != null) {
                mVideoId = mCurrentVideo.getVid();
            }
        }
        // mCurrentVideo must be non-null here, because its name is read unconditionally even when
        // mVideoId was already set.
        ApiHelper.setFollow(mActivity, mCurrentVideo.getName(), mVideoId, new LotusCallback<DataEntity>() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<DataEntity> response) {
                DataEntity resposne = response.body();
                if (resposne != null) {
                    if (v != null) {
                        v.setVisibility(View.GONE);
                    }
                    mCurrentVideo.setFollow(true);
                    SingleToast.show(getApplicationContext(), R.string.msg_follow_success);
                    mAttentionTextview.setVisibility(View.GONE);
                    ivGuard.setVisibility(View.VISIBLE);
                    // The guard tip appears only until the "key_show_guard_tip" preference is set.
                    // The same key is handed to the tip view as its control key.
                    if (!mPref.getBoolean("key_show_guard_tip", false) && guideTipViewGuard != null) {
                        guideTipViewGuard.setControlKey("key_show_guard_tip");
                        guideTipViewGuard.setContent(getString(R.string.click_open_guard));
                        guideTipViewGuard.setVisibility(View.VISIBLE);
                    }
                    // This removes the inline prompt that asked the user to follow, so it does not
                    // stay in the comment list after a successful follow.
                    if (attentionComment != null) {
                        mCommentList.remove(attentionComment);
                        mCommentAdapter.notifyChanged();
                    }
                    sendReplyMessage();
                }
            }

            @Override
            public void onLotusError(int code, String message) {
                super.onLotusError(code, message);
                RequestUtil.handleRequestFailed(message);
            }
        });
    }


    protected void knock() {
        Logger.e("进入房间", "------- 空房间检查 ------------ ");
        // With no room name there is nothing to check, so the activity closes without a request.
        if (TextUtils.isEmpty(mLiveRoomConfig.getName())) {
            refreshAndFinish();
            return;
        }
        ApiHelper.knock(this, mLiveRoomConfig.getName(), new LotusCallback<LiveRoomEntity2>() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<LiveRoomEntity2> response) {
                LiveRoomEntity2 result = response.body();
                // The response can arrive after the user has left. Returning here avoids touching
                // views of a finishing activity.
                if (isFinishing()) {
                    return;
                }
                if (result != null) {
                    isInLiving = result.isLiving();
                    if (result.isLiving()) {
                        grabSeatRV.setVisibility(View.VISIBLE);
                    } else {
                        grabSeatRV.setVisibility(View.GONE);
                    }
                    mLiveRoomConfig.setLive(result.isLiving());
                    mVideoId = result.getVid();
                    // A room that is live and has a vid is played through watch(). Otherwise
                    // mVideoId falls back to the room name and join("") runs with an empty vid.
                    if (result.isLiving() && !TextUtils.isEmpty(result.getVid())) {
                        showInitLoadingView();
                        hideLivingRoomView();
                        watch(result.getVid(), mCurrentVideo != null ? mCurrentVideo.getHorizontal() : 0);
                    } else {
                        mVideoId = mLiveRoomConfig.getName();
                        join("");
                    }
                }
            }

            @Override
            public void onLotusError(int code, String message) {
                super.onLotusError(code, message);
                RequestUtil.handleRequestFailed(message);
                // Any error from the room check closes the activity, because the screen has no
                // video to show.
                refreshAndFinish();
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<LiveRoomEntity2> response) {
                super.onError(response);
                refreshAndFinish();
            }
        });
    }


    private VideoPrepareEntity mPrepareEntity;

    private void watch(final String vid, final int horizontal) {
        // mVideoId is set before the request so that later callbacks see the requested vid even if
        // the request fails.
        mVideoId = vid;
        if (mKsVideoView == null) {
            initKsyVideoView();
        }
        FrameGiftManager.INSTANCE.setFrameVisible(0);
        ApiHelper.watch(this, vid, new LotusCallback<VideoPrepareEntity>() {
            @Override
            protected boolean enableErrorToast() {
                return false;
            }

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<VideoPrepareEntity> response) {
                VideoPrepareEntity result = response.body();
                //可防止退出当前界面后，回调等情况的异常
                if (isFinishing() || result == null) {
                    return;
                }
                isInLiving = result.isLiving();
                if (result.getOwner() != null) {
                    mCurrentVideo.setName(result.getOwner().getName());
                    mCurrentVideo.setNickname(result.getOwner().getNick());
                    mCurrentVideo.setLogourl(result.getOwner().getLogourl());
                    mCurrentVideo.setThumb(result.getOwner().getLogourl());
                    authorNickName = result.getOwner().getNick();
                    authorHeader = result.getOwner().getLogourl();
                }
                mCurrentVideo.setPermission(result.getPermission());
                mCurrentVideo.setVid(result.getVid());
                mCurrentVideo.setLiving(result.isLiving() ? 1 : 0);
                // mPrepareEntity is stored before the pay check, because that check reads
                // isManager() and isLiving() from it.
                mPrepareEntity = result;
                mLiveRoomConfig.setLive(result.isLiving());
                mPlayUrl = result.getPlayUrl();
                mPermission = result.getPermission();
                //是否需要解锁
                if (result.getPayInfo() != null && !mPrepareEntity.isManager()) {
                    showPayInfoView(mPrepareEntity.isLiving());
                } else {
                    //不需要解锁，-》开始拉流，调用join接口
                    startWatchLive(horizontal);
                    join(vid);
                }
            }

            @Override
            public void onLotusError(int code, String message) {
                super.onLotusError(code, message);
                if (isFinishing()) {
                    return;
                }
                if (code == 19201) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    // The kick dialog is created once and then reused. Dismissing it always closes
                    // the activity.
                    if (mKickUserResultDialog == null) {
                        mKickUserResultDialog = new KickUserResultDialog(PlayerActivity.this, 3, message);
                        mKickUserResultDialog.setOnDismissListener(dialog -> refreshAndFinish());
                    }
                    mKickUserResultDialog.show();
                    postKickExit();
                } else if (code == 12001) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    // While a flip to another video is in progress (all three flags true), this
                    // code stays in the activity and shows the end view instead of finishing. It
                    // also clears mIsChangingVideo so the flip state is reset.
                    if (mAllowFlipVideo && mIsRollScreen && mIsChangingVideo) {
                        mIsChangingVideo = false;
                        if (mKsVideoView != null) {
                            mKsVideoView.stop();
                            mKsVideoView.reset();
                        }
                        showPlayEndView(mCurrentVideo);
                    } else {
                        DialogUtil.getOneButtonDialog(mActivity, getResources().getString(R.string.not_video_dialog), false, false, (dialog, which) -> {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            refreshAndFinish();
                        }).show();
                    }
                } else if (code == 19404) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    if (mKsVideoView != null) {
                        mKsVideoView.stop();
                        mKsVideoView.reset();
                    }
                    showPlayEndView(mCurrentVideo);
                } else if (code == 19401) {
                    // On the FuRong flavor this code shows the end view instead of a dialog that
                    // closes the activity.
                    if (FlavorUtils.isFuRong()) {
                        showPlayEndView(mCurrentVideo);
                        return;
                    }
                    DialogUtil.getOneButtonDialog(mActivity, message, false, false, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            refreshAndFinish();
                        }
                    }).show();
                } else if (code == 19405) {
                    showPlayEndView(mCurrentVideo);
                } else {
                    refreshAndFinish();
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<VideoPrepareEntity> response) {
            }
        });
    }

    protected void joinRoom(VideoEntity2 result) {
        if (result == null) {
            return;
        }
        // Only modes 0 (video) and 1 (audio) are handled. Any other mode shows a toast and closes
        // the activity.
        if (result.getMode() != 0 && result.getMode() != 1) {//如果不是视频和音频直播直接关闭
            SingleToast.show(this, getString(R.string.live_type_not_support));
            refreshAndFinish();
            return;
        }
        if (result.getFansGroupJoinMsg() != null) {
            FansTaskStart(result.getFansGroupJoinMsg().getTaskExpireAt());
            fansType = result.getFansGroupJoinMsg().getType();
            Logger.e("粉丝团频道", "粉丝团等级：fansType --> " + fansType);
        }
        getFansGroupOptions();
        // right_bottom active
        if (result.getLiveActivityBottom() != null) {
            mActivityBottomList.clear();
            mActivityBottomList.addAll(result.getLiveActivityBottom());
            Logger.e("ssss", "右下角轮播  个数" + mActivityBottomList.size());
        }
        // While recording, the anchor-side handler takes over and none of the viewer setup below
        // runs.
        if (mIsRecording) {
            onAnchorJoinRoom(result);
        } else {
            // Only horizontal == 1 counts as landscape. In that case the bottom status view joins
            // statusViews, and in portrait it is taken out again.
            if (result.getHorizontal() == 1) {
                isHorizontalScreen = true;
                live_operation.setVisibility(View.GONE);
                if (statusViews != null && bottomPortraitScreenStatusView != null) {
                    statusViews.add(bottomPortraitScreenStatusView);

                    bottomPortraitScreenStatusView.setViewVisibleStatus(View.VISIBLE);
                }
                changeScreenOrientationHorizontal();
            } else {
                isHorizontalScreen = false;
                if (statusViews != null && bottomPortraitScreenStatusView != null) {
                    mHorizontalScreenIv.setVisibility(View.GONE);
                    statusViews.remove(bottomPortraitScreenStatusView);

                    bottomPortraitScreenStatusView.setViewVisibleStatus(View.GONE);
                }
                changeScreenOrientationPortait();
            }
            mLiveRoomConfig.isLive();
            mWatchingUsers.clear();

            allowMicFromVideoEntity = result.isAllowMic();
            refreshMicPermission(YZBApplication.getApp().isPrepareSolo());
            if (mMicManager != null) {
                mMicManager.setCurrentVideo(result);
            }

            // active
            if (result.getLiveActivity() != null) {
                mActivityList.clear();
                mActivityList.addAll(result.getLiveActivity());
                initActivityView();
            }
            if (TextUtils.isEmpty(result.getAnchor_mall())) {
                mGoodBuyIv.setVisibility(View.GONE);
            }
            // The renew dialog is shown at most once for this activity, because isShowVipRenew is
            // never reset here.
            if (result.getNobleExpireInform() != null && result.getNobleExpireInform().isInform() && !isShowVipRenew) {
                isShowVipRenew = true;
                DialogUtil.showVipRenew(mActivity, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (giftDialog != null) {
                            giftDialog.showVip();
                        }
                    }
                }, result.getNobleExpireInform().getExpire_day(), false);
            }
            //游戏相关
            if (mPref.getBoolean("key_show91_game", false) && mLiveRoomConfig.isLive()) {
                if (null != mPlayerBottomGameBtn) {
                    mPlayerBottomGameBtn.setVisibility(View.VISIBLE);
                }
                if (null != mPlayerBottomGameBtnLandscape) {
                    mPlayerBottomGameBtnLandscape.setVisibility(View.VISIBLE);
                }
                mPlayerMoreGame.setVisibility(View.VISIBLE);
                getGameData();
            }
            initTip(result.getName(), result.isFollow());
            //音频直播检测权限
            if (result.getMode() == 1) {
                mVerticalFlipViewWrapper.checkAudio();
            }
            loadContributorList(mCurrentVideo);
            loadContributorListYear(mCurrentVideo);
            getAnchorImUser(mCurrentVideo.getName());
            //礼物排行
            requestGiftRank(true, mCurrentVideo.getName());
            getRoomInfo(mCurrentVideo.getVid(), mCurrentVideo.getName());
            mNameTv.setText("ID:" + result.getName());
            if (giftDialog != null) {
                giftDialog.setVideoId(mVideoId);
            }
            if (mTvAnchorName != null) {
                mTvAnchorName.setText("ID:" + result.getName());
            }
            // Playback takes one of three paths, checked in this order: a flip switch to a new
            // video, a restart, or a normal start. A normal start on a video that is not living
            // turns off flipping before the chat server starts.
            if (mAllowFlipVideo && mIsRollScreen && mIsChangingVideo) {
                startNewVideo(result);
            } else if (isRestartPlay) {
                restartPlay(result);
            } else {
                if (result.getLiving() != 1) {
                    mIsFlip = false;
                    mVerticalFlipViewWrapper.allowFlip(false);
                }
                chatServerInit(false);
                updateVideoInfo(result);
            }
            if (isSwitchLive) {
                // After a live switch, status 7 and status 0 each set the convert status. Any
                // other value leaves it as it is.
                if (mVideoStatus == 7) {
                    showConvertStatus(true, false);
                } else if (mVideoStatus == 0) {
                    showConvertStatus(false, false);
                }
                resetRedPackOptions();
            }
            // The gift countdown and mic state load only for live rooms or robot videos. mGiftVid
            // records the vid they belong to.
            if (mLiveRoomConfig.isLive() || result.isRobotVideo()) {
                mGiftVid = result.getVid();
                getCountdownGift();
                updateMicState(result.getMicConnectUser());
            }
        }
    }
}
