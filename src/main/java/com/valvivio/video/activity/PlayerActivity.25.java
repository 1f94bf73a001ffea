package com.valvivio.video.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.lorvedor.module.livestudio.view.BubbleView;
import com.ksyun.media.player.KSYTextureView;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.valvivio.video.activity_new.dialog.FansTaskDialog;
import com.valvivio.video.activity_new.dialog.LivingSpikeRankDialog;
import com.valvivio.video.activity_new.dialog.OpenNobleDialog;
import com.valvivio.video.adapter.WatchingUserAdapter;
import com.valvivio.video.adapter.recycler.CommentRcvAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.BasePlayerActivity;
import com.valvivio.video.bean.LiveRoomConfig;
import com.valvivio.video.bean.NobleOpenMessageEntity;
import com.valvivio.video.bean.StartFansTaskEntity;
import com.valvivio.video.bean.socket.ChatMessageEntity;
import com.valvivio.video.bean.socket.NewComment;
import com.valvivio.video.bean.socket.WatchingUserEntity;
import com.valvivio.video.bean.video.GameInPlayerEntity;
import com.valvivio.video.bean.video2.VideoEntity2;
import com.valvivio.video.callback.SoftKeyBoardListener;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.live.LiveCommentManager;
import com.valvivio.video.live.link_mic.LinkMicManager;
import com.valvivio.video.live.solo.mvp.ILiveSoloContract;
import com.valvivio.video.live.solo.mvp.LiveSoloPresenter;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.net.ChatHelper;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.view.GiftRankViewWrapper;
import com.valvivio.video.view.popwindow.ContinuousDeliveryManager;
import com.valvivio.video.view_new.GuideViewAttentionAnchor;
import com.valvivio.video.view_new.LiveRightMenuLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class PlayerActivity extends BasePlayerActivity implements View.OnClickListener, ChatHelper.ChatCallback,
        ILiveSoloContract.ILiveSoloView, GiftRankViewWrapper.GiftRankCallback, LinkMicManager.IMicUIController {

    protected Preferences mPref;
    protected List<WatchingUserEntity> mWatchingUsers;

    /**
     * volatile covers only the list reference, not changes to the lists' contents.
     */
    protected volatile List<ChatMessageEntity.RedEnvelop> cdEnvelopQueue;
    protected volatile List<ChatMessageEntity.RedEnvelop> limitEnvelopQueue;
    protected volatile List<ChatMessageEntity.RedEnvelop> envelopRainQueue;

    protected BubbleView mBubbleView;
    protected WatchingUserAdapter mWatchingAdapter;
    private KSYTextureView mKsVideoView;
    protected String mVideoId = "";//视频ID
    protected LiveRightMenuLayout liveRightMenuLayout;
    private ImageView ivGuard;
    protected CommentRcvAdapter mCommentAdapter;
    private String mPlayUrl = "";
    public VideoEntity2 mCurrentVideo;
    public boolean mIsRecording; // 是否为录制模式
    private boolean isSwitchLive = false;
    private boolean isStartTask;
    ImageView guileSrcoll, guileGift, guileAttention, guileComment, guileShare, guileGame, guileMic, guileChat, guileGuard, guileGameRoom;
    FrameLayout frGuide;
    int isFirstJoin;
    private List<View> guideList;

    protected List<NewComment> mCommentList;
    private List<NewComment> mNewComments;
    private List<NewComment> mNewJoins;
    private ViewGroup mOperationView;
    public ImageView mPlayerMoreBtn;
    private ImageView mPlayerMoreBtnLandscape;
    private ImageView mPlayerBottomShareBtn;
    private int mVideoStatus = 0;
    private int pkStatus;

    private LivingSpikeRankDialog spikeRankDialog;
    private FansTaskDialog fansTaskDialog;

    /**
     * 50 is only the initial capacity, not a size limit.
     */
    protected List<ChatMessageEntity.RunwayEntity> runwayArray = new ArrayList<>(50);

    private ImageView mPlayerBottomGameBtn, mPlayerBottomGameBtnLandscape;
    private boolean mIsJoinGame;
    protected List<GameInPlayerEntity> mGameLists = new ArrayList<>();

    protected LiveRoomConfig mLiveRoomConfig;

    public LiveCommentManager mLiveCommentManager;

    /**
     * 连接麦管理类
     */
    protected LinkMicManager mMicManager;

    protected MyHandler mHandler;
    public LiveSoloPresenter mLiveSoloPresenter;

    protected boolean mIsNeedResume;

    private boolean isShowHighAware;
    ImageView ivHighAwrd;
    private TextView mAttentionTextview;

    private final ContinuousDeliveryManager.OnSendGiftListener giftListener = new ContinuousDeliveryManager.OnSendGiftListener() {
        @Override
        public void sendGift(String string, int count) {

        }

        @Override
        public void giftSendDismiss() {

        }
    };
    private List<NobleOpenMessageEntity> nobleOpenMessageList;
    private OpenNobleDialog mOpenNobleDialog;
    private List<ChatMessageEntity.SurpassEntity> spikeRunwayList;

    protected boolean allowMicFromLiveStart = false;
    protected boolean allowMicFinal = false;
    protected boolean allowMicFromVideoEntity = false;

    /**
     * The first-join guide is shown only to viewers of a live room who are not its owner, and only
     * while IS_FIRST_JOIN_PALYER is still true. In every other case showFuRongGuide runs instead.
     */
    private void showGuide() {
        boolean isFirstJoin = mPref.getBoolean("IS_FIRST_JOIN_PALYER", true);
        boolean isMine = mIsRecording;
        if (mCurrentVideo != null) {
            isMine = isMine || mPref.getUserNumber().equals(mCurrentVideo.getName());
        }
        if (mLiveRoomConfig.isLive()) {
            mPlayerBottomShareBtn.setVisibility(View.GONE);
        }
        // This must run before the guide list is built. Whether the game guide is added depends on
        // the visibility of the game button set here.
        if (mGameLists.size() > 0 && mPref.getBoolean("key_show91_game", false)) {
            if (mPlayerBottomGameBtn != null) mPlayerBottomGameBtn.setVisibility(View.VISIBLE);
            if (mPlayerBottomGameBtnLandscape != null)
                mPlayerBottomGameBtnLandscape.setVisibility(View.VISIBLE);
        }

        if (!isMine && isFirstJoin && mLiveRoomConfig.isLive()) {
            this.isFirstJoin = 10000;
            frGuide.setVisibility(View.VISIBLE);
            guideList = new ArrayList<>();

            // Order in guideList is the order the steps appear, because each tap removes index 0.
            if (!FlavorUtils.isSupportYouShouFunction()) {
                guideList.add(guileSrcoll);
            }
            if (!FlavorUtils.isFuRong()) {
                if (FlavorUtils.isSupportYouShouFunction()) {
                    GuideViewAttentionAnchor attentionGuide = findViewById(R.id.layout_youshou_guide_attention_anchor);
                    attentionGuide.bindAnchorView(findViewById(R.id.player_anchor_follow_tv));
                    guideList.add(attentionGuide);
                    guideList.add(findViewById(R.id.layout_youshou_guide_send_gift));
                } else {
                    // When the guard icon is visible, the guard guide takes the place of the
                    // attention guide.
                    if (ivGuard != null && ivGuard.getVisibility() == View.VISIBLE) {
                        guideList.add(guileGuard);
                    } else {
                        guideList.add(guileAttention);
                    }
                    guideList.add(guileGift);
                    guideList.add(guileComment);
                    guideList.add(guileShare);
                    if (mPlayerBottomGameBtn != null && mPlayerBottomGameBtn.getVisibility() == View.VISIBLE) {
                        guideList.add(guileGame);
                    }
                    if (mPref.getBoolean("key_param_show_full_game", false)) {
                        guideList.add(guileGameRoom);
                    }
                    // The chat guide is added only when the solo watcher label is visible and has
                    // empty text.
                    if (liveRightMenuLayout.tv_soloWatcher != null && liveRightMenuLayout.tv_soloWatcher.getVisibility() == View.VISIBLE
                            && TextUtils.isEmpty(liveRightMenuLayout.tv_soloWatcher.getText())) {
                        guideList.add(guileChat);
                    }
                    // The mic guide is added only when the mic layout is visible and pkStatus is
                    // 0.
                    if (liveRightMenuLayout.isMicroPhoneLayoutVisible() && pkStatus == 0) {
                        guideList.add((guileMic));
                    }
                }
            }
            // Every step starts hidden, before showGuideItem runs.
            for (int i = 0; i < guideList.size(); i++) {
                guideList.get(i).setVisibility(View.INVISIBLE);
            }
            startTime = System.currentTimeMillis();
            showGuideItem();
            // The flag is cleared once the list is built, so the guide appears only once even if
            // the user leaves partway through.
            mPref.putBoolean("IS_FIRST_JOIN_PALYER", false);
            if (!FlavorUtils.isFuRong()) {
                mHandler.sendEmptyMessage(555);
            }
            frGuide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In the FuRong flavour, the first tap closes the whole overlay and calls
                    // checkReceiveAwardStatus(5).
                    if (guideList != null && guideList.size() > 0) {
                        guideList.get(0).setVisibility(View.GONE);
                        guideList.remove(0);
                        if (FlavorUtils.isFuRong()) {
                            frGuide.setVisibility(View.GONE);
                            checkReceiveAwardStatus(5);
                        }
                    }
                    if (!FlavorUtils.isFuRong()) {
                        // Any pending 555 message is removed before a new one is sent, so at most
                        // one is queued per tap.
                        mHandler.removeMessages(555);
                        mHandler.sendEmptyMessage(555);
                    }
                }
            });
        } else {
            showFuRongGuide();
        }
    }


    private long startTime;

    /**
     * Each guide image is pinned to its anchor view's on-screen position, using its measured size.
     * This must run after layout, because sizes are zero before then.
     */
    public void onWindowFocusChanged() {
        if (mAttentionTextview != null && mAttentionTextview.getVisibility() == View.VISIBLE) {
            if (guileAttention != null && guileAttention.getVisibility() == View.VISIBLE) {
                Rect rect = new Rect();
                mAttentionTextview.getGlobalVisibleRect(rect);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(guileAttention.getWidth(), guileAttention.getHeight());
                Rect rect2 = new Rect();
                guileAttention.getGlobalVisibleRect(rect2);
                // Both offsets scale with the guide's width. For a 236 px wide guide: left =
                // anchor.left - 236*60/473 = anchor.left - 29, and top = anchor.top - 236*100/473
                // = anchor.top - 49 (integer division).
                layoutParams.leftMargin = rect.left - guileAttention.getWidth() * 60 / 473;
                layoutParams.topMargin = rect.top - guileAttention.getWidth() * 100 / 473;
                guileAttention.setLayoutParams(layoutParams);
                layoutParams.gravity = Gravity.TOP;
            }
        }
        if (ivGuard != null && ivGuard.getVisibility() == View.VISIBLE) {
            if (guileGuard != null && guileGuard.getVisibility() == View.VISIBLE) {
                Rect rect = new Rect();
                ivGuard.getGlobalVisibleRect(rect);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(guileGuard.getWidth(), guileGuard.getHeight());
                Rect rect2 = new Rect();
                guileGuard.getGlobalVisibleRect(rect2);
                layoutParams.leftMargin = rect.left - guileGuard.getWidth() * 60 / 473;
                layoutParams.topMargin = rect.top - guileGuard.getWidth() * 100 / 473;
                guileGuard.setLayoutParams(layoutParams);
                layoutParams.gravity = Gravity.TOP;
            }
        }
        if (mPlayerBottomGameBtn != null && mPlayerBottomGameBtn.getVisibility() == View.VISIBLE) {
            if (guileGame != null && guileGame.getVisibility() == View.VISIBLE) {
                Rect rect = new Rect();
                mPlayerBottomGameBtn.getGlobalVisibleRect(rect);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(guileGame.getWidth(), guileGame.getHeight());
                Rect rect2 = new Rect();
                guileGame.getGlobalVisibleRect(rect2);
                // This places the point 25/32 across the guide over the button's centre. For a 320
                // px guide and an 80 px button: 320*25/32 - 80/2 = 250 - 40 = 210, so leftMargin =
                // button.left - 210.
                layoutParams.leftMargin = rect.left - (guileGame.getWidth() * 25 / 32 - mPlayerBottomGameBtn.getWidth() / 2);
                guileGame.setLayoutParams(layoutParams);
                layoutParams.gravity = Gravity.BOTTOM;
            }
        }

        if (liveRightMenuLayout.tv_soloWatcher != null && liveRightMenuLayout.tv_soloWatcher.getVisibility() == View.VISIBLE) {
            if (guileChat != null && guileChat.getVisibility() == View.VISIBLE) {
                Rect rect = new Rect();
                liveRightMenuLayout.tv_soloWatcher.getGlobalVisibleRect(rect);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(guileChat.getWidth(), guileChat.getHeight());
                Rect rect2 = new Rect();
                guileChat.getGlobalVisibleRect(rect2);
                // For a 72 px tall guide: 72*15/36 = 30, so topMargin = watcher.top - 30.
                layoutParams.topMargin = rect.top - guileChat.getHeight() * 15 / 36;
                guileChat.setLayoutParams(layoutParams);
                layoutParams.gravity = Gravity.RIGHT;
            }
        }
        if (liveRightMenuLayout.isMicroPhoneLayoutVisible()) {
            if (guileMic != null && guileMic.getVisibility() == View.VISIBLE) {
                Rect rect = new Rect();
                liveRightMenuLayout.layoutMicrophone.getGlobalVisibleRect(rect);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(guileMic.getWidth(), guileMic.getHeight());
                Rect rect2 = new Rect();
                guileMic.getGlobalVisibleRect(rect2);
                // For a 72 px tall guide: 72*13/36 = 26, so topMargin = microphone.top - 26.
                layoutParams.topMargin = rect.top - guileMic.getHeight() * 13 / 36;
                guileMic.setLayoutParams(layoutParams);
                layoutParams.gravity = Gravity.RIGHT;
            }
        }
    }

    // 开通贵族
    private synchronized void openVip() {
        // Noble-open messages form a queue that is shown one at a time, oldest first. The dialog
        // is built once and reused. While it is showing, new entries wait. An empty list does
        // nothing.
        if (nobleOpenMessageList.size() > 0) {
            if (mOpenNobleDialog == null) {
                mOpenNobleDialog = new OpenNobleDialog(mActivity, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // The head entry is removed before the recursive call. Removing it
                        // afterwards would show the same message again.
                        if (nobleOpenMessageList.size() > 0) {
                            nobleOpenMessageList.remove(0);
                            openVip();
                        }
                    }
                });
            }
            if (!mOpenNobleDialog.isShowing()) {
                mOpenNobleDialog.show(nobleOpenMessageList.get(0).getNoble_level(), nobleOpenMessageList.get(0).getNickname());
            }

        }
    }

    /**
     * 软件盘和功能键盘，触摸隐藏
     */
    private void hindKeyboardAndPannel() {
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                if (mLiveCommentManager != null) {
                    mLiveCommentManager.setKeyboardHeight(height, mIsRecording);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                // While the emoji panel is showing, hiding the keyboard leaves the panel open.
                if (mLiveCommentManager != null && !mLiveCommentManager.isCurrtEmojiShowStatus()) {
                    mLiveCommentManager.hindKeyboardAndPannel();
                }
            }
        });
    }

    private synchronized void showSpikeDialog() {
        // This is the same one-at-a-time queue as openVip, for spike-rank runway messages.
        if (spikeRunwayList.size() > 0) {
            if (spikeRankDialog == null) {
                spikeRankDialog = new LivingSpikeRankDialog(mActivity, dialog -> {
                    if (spikeRunwayList != null && spikeRunwayList.size() > 0) {
                        spikeRunwayList.remove(0);
                        showSpikeDialog();
                    }
                });
            }
            if (!spikeRankDialog.isShowing()) {
                ChatMessageEntity.SurpassEntity surpassEntity = spikeRunwayList.get(0);
                // This line reads mCurrentVideo without a null check, so mCurrentVideo must be set
                // before any spike message reaches this point.
                Logger.e("新评论", "消息房间vid：" + surpassEntity.getVid() + " 当前房间vid：" + mCurrentVideo.getVid());
                // A message is shown only when its vid is non-empty and equals the current room's
                // vid.
                if (surpassEntity != null && !TextUtils.isEmpty(surpassEntity.getVid())
                        && !TextUtils.isEmpty(mCurrentVideo.getVid())
                        && surpassEntity.getVid().equals(mCurrentVideo.getVid())) {
                    spikeRankDialog.show(surpassEntity);
                }
            }
        }
    }

    @Override
    public void onFansTaskDialog() {
        if (mCurrentVideo != null) {
            if (fansTaskDialog == null) {
                fansTaskDialog = new FansTaskDialog(this, new FansTaskDialog.taskCallback() {
                    @Override
                    public void onOpenTask() {
                        Map<String, String> map = new HashMap<>();
                        map.put("vid", mCurrentVideo.getVid());
                        ApiHelper.startFansTask(this, map, new LotusCallback<StartFansTaskEntity>() {
                            @Override
                            public void onSuccess(Response<StartFansTaskEntity> response) {
                                StartFansTaskEntity entity = response.body();
                                // isStartTask is set before dismissing, so the next showTask call
                                // sees the task as started. The result is ignored once the
                                // activity is finishing.
                                if (entity != null && !isFinishing()) {
                                    isStartTask = true;
                                    fansTaskDialog.dismiss();
                                    FansTaskStart(entity.getData());
                                }
                            }

                            @Override
                            public void onLotusError(int errorCode, String msg) {
                                super.onLotusError(errorCode, msg);
                                SingleToast.show(mActivity, msg);
                            }
                        });
                    }

                    @Override
                    public void onReward() {
                        openGiftTool();
                    }
                });
            }
            fansTaskDialog.showTask(mIsRecording, isStartTask);
        }
    }

    /**
     * 刷新排行榜
     */
    @Override
    public void onRefreshGiftRank() {
        if (mCurrentVideo != null) {
            requestGiftRank(false, mCurrentVideo.getName());
        }
    }

    @Override
    public void onRequestConsecutiveSending() {
        ContinuousDeliveryManager.showSpecialChannelContinuousDeliveryWindowByGiftDialog(mBubbleView,
                giftListener);
    }


    @Override
    public void onRefreshGiftRankData() {
        // This requires mCurrentVideo to be non-null. onRefreshGiftRank checks for null first.
        requestGiftRank(mCurrentVideo.getName());
    }

    /**
     * 更新版本提示
     */
    private void showMoreRed() {
        sendBroadcast(new Intent("RecorderActivity"));
        if (mPlayerMoreBtn != null && mPlayerMoreBtnLandscape != null) {
            // The red "more" icon is used only when is_ignore_update is true, and both buttons
            // must exist for either to change.
            if (mPref.getBoolean("is_ignore_update", false)) {
                mPlayerMoreBtn.setImageResource(R.drawable.living_icon_more_red);
                mPlayerMoreBtnLandscape.setImageResource(R.drawable.living_icon_more_red);
            } else {
                mPlayerMoreBtn.setImageResource(R.drawable.living_icon_more);
                mPlayerMoreBtnLandscape.setImageResource(R.drawable.living_icon_more);
            }
        }
    }

    private void showHighawar() {
        // The high-award icon is shown only to viewers, at most once per activity. Its view is
        // looked up on first use.
        if (!mIsRecording) {
            if (isShowHighAware) return;
            if (ivHighAwrd == null) {
                ivHighAwrd = mOperationView.findViewById(R.id.iv_high_award);
            }
            ivHighAwrd.setVisibility(View.VISIBLE);
            isShowHighAware = true;
        }
    }

    public void openGameRoom() {
        // Both flags are set before the full-screen game starts.
        mIsJoinGame = true;
        mIsNeedResume = false;
        Utils.startFulScreenGame(mActivity);
    }

    public void showConvertStatus(boolean convert_pay, boolean isAuthor) {
        // When an anchor converts to paid, waiting is cancelled if either solo view is visible,
        // and the anchor icon is hidden. When an anchor converts back, the icon returns only while
        // solo is active app-wide. Viewers never see the anchor icon.
        if (isAuthor) {
            if (convert_pay) {
                if (liveRightMenuLayout.tv_soloWatcher.getVisibility() == View.VISIBLE
                        || liveRightMenuLayout.iv_soloAnchor.getVisibility() == View.VISIBLE) {
                    mLiveSoloPresenter.anchorCancelWaiting();
                    liveRightMenuLayout.tv_soloWatcher.setVisibility(View.GONE);
                }
                liveRightMenuLayout.iv_soloAnchor.setVisibility(View.GONE);
            } else {
                if (YZBApplication.getApp().isSoloActive()) {
                    liveRightMenuLayout.iv_soloAnchor.setVisibility(View.VISIBLE);
                }
            }
        } else {
            liveRightMenuLayout.iv_soloAnchor.setVisibility(View.GONE);
        }
        resetRedPackOptions();
    }

    private void convertPayVedio(String vid, int pay) {
        resetRedPackOptions();
        mVideoStatus = pay;
        // A room switch happens only for a viewer, and only when the vid is non-empty and differs
        // from the current one. mVideoStatus and the red-pack reset apply either way.
        if (!mIsRecording && (mVideoId == null || !mVideoId.equals(vid)) && !TextUtils.isEmpty(vid)) {
            // All per-room lists, queues and handler messages are dropped before watch() so that
            // nothing from the previous room carries over. This includes any pending guide
            // messages.
            mCommentList.clear();
            mNewComments.clear();
            mNewJoins.clear();
            runwayArray.clear();
            cdEnvelopQueue.clear();
            limitEnvelopQueue.clear();
            envelopRainQueue.clear();
            mWatchingUsers.clear();
            mHandler.removeCallbacksAndMessages(null);
            isSwitchLive = true;
            mVideoId = vid;
            mPlayUrl = "";
            mCurrentVideo.setVid(mVideoId);
            if (mKsVideoView != null) {
                // Errors from stopping the player are caught, so they cannot abort the switch.
                try {
                    mKsVideoView.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mCommentAdapter.notifyDataSetChanged();
            mWatchingAdapter.clearData(mPref.getUserNumber());
            // Pay 7 shows the "converted to paid" toast, and pay 0 shows the "converted to public"
            // toast. Any other value switches rooms with no toast.
            if (pay == 7) {
                SingleToast.showCustomToast(mActivity, R.drawable.icon_buy_question_success, R.string.live_already_convert_pay);
            } else if (pay == 0) {
                SingleToast.showCustomToast(mActivity, R.drawable.icon_buy_question_success, R.string.live_already_convert_public);
            }
            watch(mVideoId, mCurrentVideo == null ? 0 : mCurrentVideo.getHorizontal());
        }
    }


    // --------------------- Link Mic ------------------------//

    /**
     * 重置连麦权限
     */
    public void resetMicPermission() {
        // The chained assignment sets all three mic permission flags to false.
        allowMicFromVideoEntity = allowMicFromLiveStart = allowMicFinal = false;
    }

    /**
     * 初始化连麦组件
     */
    public void initMicManager() {
        // The manager is created once. init, reset and setCurrentVideo run on every call.
        if (mMicManager == null) {
            mMicManager = new LinkMicManager(this);
        }
        mMicManager.init(102, this);
        mMicManager.reset();
        mMicManager.setCurrentVideo(mCurrentVideo);
    }
}
