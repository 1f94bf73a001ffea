package com.valvivio.video.activity;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.request.target.Target;
import com.lorvedor.module.livestudio.dialog.ChangeLivePriceCountDownDialog;
import com.lorvedor.module.livestudio.view.BubbleView;
import com.brivatix.guide.GuideLiveRoomScreenCaptureHelper;
import com.ksyun.media.player.KSYTextureView;
import com.qzsoup.R;
import com.valvivio.video.abstract_impl.AbstractAnimationListener;
import com.valvivio.video.activity_new.dialog.LiveRoomMoreDialog;
import com.valvivio.video.activity_new.dialog.LivingSpikeRankDialog;
import com.valvivio.video.activity_new.dialog.PublishRedPackDialog;
import com.valvivio.video.activity_new.dialog.UserAnchorTaskDialog;
import com.valvivio.video.adapter.recycler.CommentRcvAdapter;
import com.valvivio.video.base.BasePlayerActivity;
import com.valvivio.video.bean.LiveRoomConfig;
import com.valvivio.video.bean.socket.ChatMessageEntity;
import com.valvivio.video.bean.socket.NewComment;
import com.valvivio.video.bean.userinfo.UserBaseEntity;
import com.valvivio.video.bean.video.GameInPlayerEntity;
import com.valvivio.video.bean.video.SeatInfoEntity;
import com.valvivio.video.bean.video2.VideoEntity2;
import com.valvivio.video.callback.ShutUpCallback;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.dialog.GrabSeatDialog;
import com.valvivio.video.dialog.OpenRedPackDialog;
import com.valvivio.video.live.LiveRoomManager;
import com.valvivio.video.live.link_mic.LinkMicManager;
import com.valvivio.video.live.pk.PkClientViewManager;
import com.valvivio.video.live.solo.mvp.ILiveSoloContract;
import com.valvivio.video.mvp.view.dialog.GiftDialog;
import com.valvivio.video.mvp.view.dialog.RechargePayDialog;
import com.valvivio.video.mvp.view.gift.SlideInOutView;
import com.valvivio.video.net.ChatHelper;
import com.valvivio.video.utils.AnchorMangerUtil;
import com.valvivio.video.utils.DialogUtil;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.view.GameView;
import com.valvivio.video.view.GiftRankViewWrapper;
import com.valvivio.video.view.GuideTipView;
import com.valvivio.video.view.MediaController;
import com.valvivio.video.view.gift.action.NotificationAction;
import com.valvivio.video.view.gift.action.type.AnimType;
import com.valvivio.video.view.gift.action.type.FromType;
import com.valvivio.video.view.landscape.OrientationStatusView;
import com.valvivio.video.view.popwindow.ContinuousDeliveryManager;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import rx.functions.Action1;

/**
 * Viewer screen built on a two-page ViewFlipper, where a horizontal fling switches between the
 * full overlay page and the clear page. It also receives chat, solo, gift-rank and link-mic UI
 * callbacks.
 */
@Deprecated
public class PlayerActivity extends BasePlayerActivity implements
        View.OnClickListener,
        ChatHelper.ChatCallback,
        ILiveSoloContract.ILiveSoloView,
        GiftRankViewWrapper.GiftRankCallback,
        LinkMicManager.IMicUIController {

    /**
     * What id for the delayed message posted on reaching the clear page. Its value only needs to
     * differ from other messages handled by mHandler.
     */
    private static final int MSG_START_MUSIC_ANIM = 563;

    private int mVideoStatus = 0;
    private int punishTime = 30;

    protected MyHandler mHandler;

    protected Dialog mReportDialog;
    protected LiveRoomConfig mLiveRoomConfig;
    protected CommentRcvAdapter mCommentAdapter;
    protected ViewFlipper mViewFlipper;
    private TextView mAttentionTextview;
    protected BubbleView mBubbleView;
    private KSYTextureView mKsVideoView;
    public VideoEntity2 mCurrentVideo;
    public boolean mIsRecording = false;
    private GiftDialog giftDialog;
    protected GameView mGameView;
    protected boolean mIsAudioOnlyMode;
    private LinearLayout mLLWatermark;
    protected LinkMicManager mMicManager;
    private AppCompatTextView pkChipBtn;
    private AppCompatImageView pkChipImageView;
    private PopupWindow pkChipWindow;
    protected PkClientViewManager pkViewManager;
    private PopupWindow popupWindow;
    private ChangeLivePriceCountDownDialog priceCountDownDialog;
    RechargePayDialog rechargePayDialog;
    private RelativeLayout rlGame;
    private RelativeLayout rl_current;
    private LiveRoomMoreDialog roomMoreDialog;
    private SeatInfoEntity seatInfoEntity;
    private List<ChatMessageEntity.SurpassEntity> spikeRunwayList;
    private long startTime;
    private ImageView vipLevelImage;
    /**
     * 当前的页码
     */
    private int currentPage = -1;
    /**
     * 当前视频的ID
     */
    protected String mVideoId = "";
    protected String mImUser = "";
    protected long mRoomRiceRollCountRecord = -1;
    /**
     * 是否允许滑动滑动控制界面
     */
    private boolean mAllowFlipVideo = false;
    /**
     * 是否是从热门滑动操作而过来的播放
     */
    private boolean mIsFromHotLive = false;
    /**
     * 是否是正在切换视频
     */
    private boolean mIsChangingVideo = false;
    /**
     * 是否是已经滚动屏幕操作
     */
    private boolean mIsRollScreen = false;
    /**
     * 当前正在观看的视频的播放位置
     */
    private long mCurrentPosition = 0;
    protected ChatHelper mChatHelper;
    /**
     * 当前显示的滑动页序号，取值0或1
     */
    protected int viewSize = 0;

    /**
     * video播放状态判断
     */
    private int mLiveStatus = -1;
    /**
     * play_url
     */
    private String mPlayUrl = "";

    private boolean isLoading = false;

    /**
     * 直播间水印view
     */
    private View mLiveRoomWatermark;

    private UserBaseEntity userBaseEntity;

    private TextView tvPkWait;

    //主主播连麦窗口集合
    private List<OrientationStatusView> statusViews = new ArrayList<>();

    private int watchLivingCount;

    public int orientation = 1;
    /**
     * 是否为回放视频
     */
    protected boolean isPlayBackVideo = false;
    /**
     * 是否是在个人主页跳转到观看界面
     */
    protected boolean isUserVideo = false;

    private boolean isRestartPlay = false;
    /**
     * 是否打开游戏界面
     */
    protected boolean mIsGame = false;

    private boolean isSwitchLive = false;
    private String mPkId = "";
    private GrabSeatDialog seatDialog;

    protected boolean mIsOpenGiftSpecial = true;
    private int mMemedaTime = 300;

    protected String shareQRCodeUrl;
    private GuideTipView tipViewShare;

    private boolean mIsFirstShare = true;
    private Animation mLogoAnimation;
    private String mGiftVid = "";
    private boolean mIsfirstGetGift = true;
    private AppCompatTextView pkChipCountView;
    /**
     * 50 is only the initial capacity, not a limit on queued runway entries.
     */
    protected List<ChatMessageEntity.RunwayEntity> runwayArray = new ArrayList<>(50);
    /**
     * Volatile so that a write from one thread is seen by the others. It starts true, so the first
     * top runway is not held back.
     */
    private volatile boolean isTopRunwayFinish = true;
    private List<ChatMessageEntity.TopRunway> topRunwayQueue = new ArrayList<>(50);
    private boolean pkIsShow;
    private View rootView;
    private SlideInOutView slide_in_out_view;
    private ImageView ivGuard;
    protected UserAnchorTaskDialog usertaskDialog;
    private ImageView ivCaptureTransparent;
    private TextView tv_hold_text;
    private boolean isHorizontalScreen = false;
    private LivingSpikeRankDialog spikeRankDialog;
    private ObjectAnimator shakeAnimator;
    /**
     * 10 * 1000 = 10000, which is ten seconds when read as milliseconds.
     */
    int showFirstRechargeTime = 10 * 1000;
    int showCount = 0;

    private boolean isRedPackShouldShow = true;
    private List<Long> mRestartPlayerList = new ArrayList<>();
    private List<Long> mStartInRoom = new ArrayList<>();

    private int pkStatus;

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "action_close_current_video_player".equals(intent.getAction())) {
                // A broadcast can arrive while the activity is finishing, so no UI refresh is done
                // then.
                if (!PlayerActivity.this.isFinishing()) {
                    refreshVideoWatchingCount();
                }

            } else if (intent != null && intent.getAction().equals("action_close_current_video_player_game")) {
                if (!PlayerActivity.this.isFinishing()) {
                    PlayerActivity.this.finish();
                }
            } else if (intent != null && intent.getAction().equals("action_e_coin_change")) {
                eCoinChange();
                Logger.e("右侧菜单", "隐藏【首充】 --- Constants.ACTION_E_COIN_CHANGE");
                showGetLotteryDialog();
                if (giftDialog != null) {
                    giftDialog.updateUserAsset();
                }
            } else if (intent != null && "action_show_new_message_icon".equals(intent.getAction())) {
                refreshMessageBtnState();
            } else if (intent != null && "action_hide_new_message_icon".equals(intent.getAction())) {
                refreshMessageBtnState();
            } else if (intent != null && intent.getAction().equals("action_show_new_chat_message")) {
                refreshChatView(0);
            } else if (intent != null && intent.getAction().equals("action_show_group_message_changed")) {
                refreshChatView(1);
            }else if(intent!=null&&intent.getAction().equals("update_watch_user")){
                // If the extras are absent, guardId falls back to -1 and level to 0.
                updateWatchUser(Preferences.getInstance(mActivity).getUserNumber(),intent.getIntExtra("guardId",-1),intent.getIntExtra("level",0));
            }
        }
    };
    private GestureDetector.OnGestureListener mOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            if (e1 != null && e2 != null) {
                // Returning false leaves the fling unconsumed, so the game view keeps its own
                // gestures.
                if (mGameView.getVisibility() == View.VISIBLE) return false;//禁止游戏界面滑动
                if (mIsRecording || mIsAudioOnlyMode) return false;//禁止主播直播时滑动和语音直播滑动,
                // The fling counts only when the horizontal travel is more than 120 px. For
                // example, starting at x=500 and ending at x=350 gives 150, which moves to the
                // next page. Ending at x=400 gives 100, which is ignored.
                if (e1.getX() - e2.getX() > 120) {
                    //向左滑动,下一个界面
                    if (viewSize < 1) {
                        viewSize++;
                        mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(PlayerActivity.this.getApplicationContext(), R.anim.pannel_right_in));
                        mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(PlayerActivity.this.getApplicationContext(), R.anim.pannel_left_out));
                        // The listener is attached to the animation object just loaded above,
                        // because each fling loads a fresh one. It must be set before showNext(),
                        // which starts that animation.
                        mViewFlipper.getInAnimation().setAnimationListener(new AbstractAnimationListener() {
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // This runs only after the slide-in ends, and only if the clear
                                // page really is showing. Watermarks and the capture guide are not
                                // shown mid-transition.
                                if (mViewFlipper.getCurrentView() == mClearView) {
                                    if (!TextUtils.isEmpty(shareQRCodeUrl)) {
                                        GuideLiveRoomScreenCaptureHelper.showGuide(mActivity, findViewById(R.id.image_screen_capture), new Function0<Unit>() {
                                            @Override
                                            public Unit invoke() {
                                                // The transparent capture image is skipped in
                                                // landscape, even after the guide is dismissed.
                                                if (ivCaptureTransparent != null && !isHorizontalScreen) {
                                                    ivCaptureTransparent.setVisibility(View.VISIBLE);
                                                }
                                                return null;
                                            }
                                        });
                                    }
                                    if (mLLWatermark != null) {
                                        mLLWatermark.setVisibility(View.VISIBLE);
                                    }
                                    if (mLiveRoomWatermark != null) {
                                        mLiveRoomWatermark.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        });
                        mViewFlipper.showNext();
                        mBubbleView.setEnabled(false);
                        // In a live room that is not currently live, the page switch still happens
                        // but no delayed animation is scheduled.
                        if(mLiveRoomConfig.isLiveRoom() && !mLiveRoomConfig.isLive()){
                            return true;
                        }
                        // This posts after a 1000 ms delay. Swiping back removes the message, so
                        // it never fires on the overlay page.
                        mHandler.sendEmptyMessageDelayed(MSG_START_MUSIC_ANIM, 1000);
                    }

                    // The fling is consumed even when already on the last page, so it does not
                    // reach other handlers.
                    return true;
                } else if (e1.getX() - e2.getX() < -120) {
                    //向右滑动,上一个界面
                    if (viewSize > 0) {
                        viewSize--;
                        mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(PlayerActivity.this.getApplicationContext(), R.anim.pannel_left_in));
                        mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(PlayerActivity.this.getApplicationContext(), R.anim.pannel_right_out));
                        mViewFlipper.showPrevious();

                        // Bubble taps stay disabled while recording or when the video belongs to
                        // the current user, because its name equals the stored user number.
                        if (!mIsRecording && mCurrentVideo != null && !mCurrentVideo.getName().equals(Preferences.getInstance(getApplicationContext()).getUserNumber())) {
                            //观看他人视频时恢复气泡点击
                            mBubbleView.setEnabled(true);
                        }
                        if (mLLWatermark != null) {
                            mLLWatermark.setVisibility(View.INVISIBLE);
                        }
                        if (ivCaptureTransparent != null) {
                            ivCaptureTransparent.setVisibility(View.INVISIBLE);
                        }
                        if (mLiveRoomWatermark != null) {
                            mLiveRoomWatermark.setVisibility(View.GONE);
                        }
                        // This removes a still-pending animation message, so it cannot start after
                        // leaving the clear page.
                        mHandler.removeMessages(MSG_START_MUSIC_ANIM);
                        if (mLogoAnimation != null) {
                            mLogoAnimation.cancel();
                            // The reference is dropped after cancelling, so a later return to the
                            // clear page does not reuse a stale animation.
                            mLogoAnimation = null;
                        }
                    }
                    return true;
                }
            }

            // A fling that has a null event, or travels 120 px or less either way, is not
            // consumed.
            return false;
        }
    };

    public boolean isShowRecharge = false;
    private View mClearView;
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        // -1 means no older page has been requested yet.
        private long lastCommentId = -1;
        private int lastVisiblePosition;
        private static final int PAGE_SIZE = 10;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Older comments load only when scrolling has stopped, at least PAGE_SIZE items are
            // shown, and the last item is visible. For example, with 10 items and last visible
            // position 9, 9 + 1 == 10 triggers a request.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && mCommentAdapter.getItemCount() >= PAGE_SIZE
                    && lastVisiblePosition + 1 == mCommentAdapter.getItemCount()) {
                // Several idle events at the bottom with no new items would otherwise request the
                // same page again and again.
                if (mCommentAdapter.getItemId(mCommentAdapter.getItemCount() - 1) == lastCommentId) {
                    return;
                }
                lastCommentId = mCommentAdapter.getItemId(mCommentAdapter.getItemCount() - 1);
                mChatHelper.chatGetComments(lastCommentId);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The cast requires the comment list to use a LinearLayoutManager. Any other manager
            // throws ClassCastException here.
            lastVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        }
    };


    private Action1<NotificationAction> mOnGiftNotification = new Action1<NotificationAction>() {
        @Override
        public void call(NotificationAction nextGiftEntity) {
            if (nextGiftEntity.getAnimType() == AnimType.EMOJI) {

                // A locally sent emoji adds one bubble. A remote one adds getIndex() + 1, so index
                // 4 gives 5 bubbles.
                if (nextGiftEntity.getFromType() == FromType.LOCAL) {
                    mBubbleView.addEmoji(nextGiftEntity.getGiftPicture().url(), 1);
                } else {
                    mBubbleView.addEmoji(nextGiftEntity.getGiftPicture().url(), nextGiftEntity.getIndex() + 1);
                }

            }
            // The gift comment is updated for every notification, not only for emoji ones.
            updateGiftComment(nextGiftEntity);
        }
    };
    protected List<GameInPlayerEntity> mGameLists = new ArrayList<>();
    /**
     * 点击聊天列表后展示的操作信息
     */

    private LiveRoomManager.RoomManagerListener mRoomManagerListener = new LiveRoomManager.RoomManagerListener() {
        @Override
        public void setManager(String vid, final boolean isManager) {
            mChatHelper.chatLiveSetManager(vid,isManager);
        }

        @Override
        public boolean isManager(String vid, String name) {
            return AnchorMangerUtil.isManagerForAnchor(vid, name);
        }

        @Override
        public void setShutUp(final String name, final boolean isShutUp, final ShutUpCallback shutUpCallback) {
            mChatHelper.chatLiveOwnerShutUp(name, isShutUp, shutUpCallback);
            // The popup is closed after the request is issued, not after the callback reports a
            // result.
            hideUserPopupView();
        }

        @Override
        public void reportUser(String name) {
            getReportReason(name);
            hideUserPopupView();
        }

        @Override
        public void kickoutUser(String name) {
            // The popup is hidden before the kick, unlike the other actions here.
            hideUserPopupView();
            kickSomebody(name);
        }

        @Override
        public void reportVideo(String videoId) {
            mReportDialog = DialogUtil.showReportVideoDialog(PlayerActivity.this, videoId);
            hideUserPopupView();
        }

        @Override
        public void sendComment(long replyCommentId, String name, String nickname) {
            PlayerActivity.this.sendComment(0, name, nickname);
            hideUserPopupView();
        }

        @Override
        public void followAnchor() {

            // Following hides the follow button and shows the guard entry. unFollowAnchor reverses
            // both.
            mAttentionTextview.setVisibility(View.GONE);
            if (ivGuard != null) {
                ivGuard.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void unFollowAnchor() {
            mAttentionTextview.setVisibility(View.VISIBLE);
            if (ivGuard != null) {
                ivGuard.setVisibility(View.GONE);
            }
        }

        @Override
        public void onFreezUser(String name) {
            freezUser(name);
            hideUserPopupView();
        }

        @Override
        public void onHangUp() {
            if (mMicManager != null) {
                mMicManager.onMicClick();
            }
        }
    };
    private MediaController.MediaPlayerControl mediaControl = new MediaController.MediaPlayerControl() {
        @Override
        public void start() {
            mKsVideoView.start();
        }

        @Override
        public void pause() {
            mKsVideoView.pause();
        }

        @Override
        public int getDuration() {
            // A null view reports 0. The (int) cast narrows the long, so values above
            // Integer.MAX_VALUE would wrap.
            return mKsVideoView == null ? 0 : (int) mKsVideoView.getDuration();
        }

        @Override
        public int getCurrentPosition() {
            return mKsVideoView == null ? 0 : (int) mKsVideoView.getCurrentPosition();
        }

        @Override
        public void seekTo(long pos) {
            // Unlike getDuration and getCurrentPosition, this and the methods below call the view
            // without a null check.
            mKsVideoView.seekTo(pos);
        }

        @Override
        public boolean isPlaying() {
            return mKsVideoView.isPlaying();
        }

        @Override
        public int getBufferPercentage() {
            return mKsVideoView.getBufferPercentage();
        }

        @Override
        public boolean canPause() {
            return mKsVideoView.canPause();
        }

        @Override
        public boolean canSeekBackward() {
            return mKsVideoView.canSeekBackward();
        }

        @Override
        public boolean canSeekForward() {
            return mKsVideoView.canSeekForward();
        }
    };

    List<ChatMessageEntity.RunwayEntity> runwayList = new ArrayList<>();
    List<ChatMessageEntity.BarrageEntity> barrageList = new ArrayList<>();
    NewComment comment = new NewComment();
    private Target<Bitmap> target;
    private Target<Bitmap> target1;
    protected OpenRedPackDialog openCDEnvelopDialog;
    protected OpenRedPackDialog openLimitEnvelopDialog;
    protected PublishRedPackDialog publishRedPackDialog;

    /**
     * Both callbacks are intentionally empty, so dismissals and sends from the continuous-delivery
     * popup cause no action here.
     */
    private final ContinuousDeliveryManager.OnSendGiftListener giftListener = new ContinuousDeliveryManager.OnSendGiftListener() {
        @Override
        public void giftSendDismiss() {
        }

        @Override
        public void sendGift(String giftId, int number) {

        }
    };

    protected int origPrice;
    private boolean isFirstRequestPkInfo = true;
}
