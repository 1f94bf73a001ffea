package com.valvivio.video.activity;

import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;
import androidx.recyclerview.widget.RecyclerView;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import com.lorvedor.module.livestudio.dialog.ChangeLivePriceCountDownDialog;
import com.lorvedor.module.livestudio.view.BubbleView;
import com.talteren.network.bean.GiftsBean;
import com.ksyun.media.player.KSYTextureView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.valvivio.video.adapter.recycler.CommentRcvAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.BasePlayerActivity;
import com.valvivio.video.bean.LiveRoomConfig;
import com.valvivio.video.bean.guard.GuardOptionsEntity;
import com.valvivio.video.bean.pay.MyAssetEntity;
import com.valvivio.video.bean.pay.UserTicketResult;
import com.valvivio.video.bean.socket.NewComment;
import com.valvivio.video.bean.user.BaseUserEntity;
import com.valvivio.video.bean.user.User;
import com.valvivio.video.bean.video2.VideoEntity2;
import com.valvivio.video.bean.video2.VideoPrepareEntity;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.live.LiveCommentManager;
import com.valvivio.video.live.LivePayManager;
import com.valvivio.video.live.link_mic.LinkMicManager;
import com.valvivio.video.live.solo.mvp.ILiveSoloContract;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.net.ChatHelper;
import com.valvivio.video.net.MyRequestCallBack;
import com.valvivio.video.net.RequestUtil;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.utils.ViewUtil;
import com.valvivio.video.utils.qualitymonitor.QualityMonitor;
import com.valvivio.video.view.GameView;
import com.valvivio.video.view.GiftRankViewWrapper;
import com.valvivio.video.view.LotteryDrawView;
import com.valvivio.video.view.MediaController;
import com.valvivio.video.view.VerticalFlipViewWrapper;
import com.valvivio.video.view.gift.action.NotificationAction;
import com.valvivio.video.view.landscape.OrientationStatusView;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class PlayerActivity extends BasePlayerActivity implements View.OnClickListener, ChatHelper.ChatCallback, ILiveSoloContract.ILiveSoloView, GiftRankViewWrapper.GiftRankCallback, LinkMicManager.IMicUIController {

    protected String mVideoId = "";
    public VideoEntity2 mCurrentVideo;
    protected int mLikeCount;
    protected int mCommentCount;

    protected FrameLayout.LayoutParams mContainerFrameLayoutParams;
    protected FrameLayout mContainerFrameLayout;

    protected BubbleView mBubbleView;
    protected TextView mWatchCountTv;
    private KSYTextureView mKsVideoView;

    protected int mWatchCount;

    private ChangeLivePriceCountDownDialog priceCountDownDialog;

    private MediaController mMediaController;

    private boolean mIsLivingEnd;
    protected Preferences mPref;
    protected ChatHelper mChatHelper;
    private GestureDetector mGestureDetector;
    private LivePayManager mLivePayManager;
    protected ViewFlipper mViewFlipper;
    protected LotteryDrawView mLotteryDrawView;

    public LiveCommentManager mLiveCommentManager;
    protected VerticalFlipViewWrapper mVerticalFlipViewWrapper;
    protected LiveRoomConfig mLiveRoomConfig;
    private OrientationStatusView bottomActionBarStatusView;
    private OrientationStatusView bottomPortraitScreenStatusView;
    private RelativeLayout bottomActionBar;
    protected LinkMicManager mMicManager;
    private boolean mIsPush;
    private VideoPrepareEntity mPrepareEntity;
    private String authorFansName;
    private int authorFansLevle;
    protected GameView mGameView;
    protected MyHandler mHandler;
    private PowerManager.WakeLock mWakeLock;
    private BaseUserEntity mBaseUserInfo;
    private long mStartPlayTime;
    private String mPlayUrl = "";
    private String mExtra;
    public boolean mIsRecording;
    private View mPayPreView;
    private boolean mIsCompleted;
    private boolean isConfirmPay;
    private NewComment mReplyCommentEntity;
    NewComment comment = new NewComment();
    /**
     * 0 selects the main comment channel.
     */
    private int whichCommentChannel = 0;
    protected List<NewComment> fansGroupComments = new ArrayList<>();
    protected CommentRcvAdapter fansGroupCommentAdapter;
    private RecyclerView fansGroupPoolRV;

    private boolean checkGoodsShow(String giftName) {
        List<GiftsBean> total = Utils.getTotalCacheGoods(this);
        for (GiftsBean gift : total) {
            if (giftName.equals(gift.getName())) {
                // True when the gift name matches a cached gift and either the stored e-coin
                // balance is not negative or the gift's cost type is 0. The balance is the value
                // updateUserAsset last saved, with 0 before any fetch.
                if (mPref.getLong("key_param_asset_e_coin_account", 0L) >= 0L
                        || gift.getCostType() == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    private void updateGiftComment(final NotificationAction action) {
        // Queued when recording, when the gift passes checkGoodsShow, or while the game view is
        // visible.
        if (mIsRecording || checkGoodsShow(action.getGiftName())
                || (mGameView != null && mGameView.getVisibility() == View.VISIBLE)) {
            // Message 2200 carries the action to mHandler, which processes it later rather than
            // inside this call.
            Message m = mHandler.obtainMessage(2200, action);
            mHandler.sendMessage(m);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch closes the game view, the more-button layout and the lottery view. Keyboard
        // and popups close only on ACTION_UP.
        hideGameView();
        hideMoreBtnLayout();
        mLotteryDrawView.hide();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // While recording only the keyboard is hidden. Otherwise the side panel closes as
            // well.
            if (!mIsRecording) {
                mLiveCommentManager.hindKeyboardAndPannel();
            } else {
                mLiveCommentManager.hindKeyboard();
            }
            hideUserPopupView();
            hideChatInfoView();
            hideGuardView();
        }
        // The flip wrapper sees each event first. The gesture detector only gets events it does
        // not consume.
        if (mVerticalFlipViewWrapper.onTouch(event)) {
            return true;
        }

        return mGestureDetector.onTouchEvent(event);
    }

    /**
     * Synchronized so that end-of-stream handling runs only once at a time. The completed flag is
     * set even when the player is missing or the stream has not ended.
     */
    private synchronized void stopPlayerAndShowEndView() {
        mIsCompleted = true;
        Logger.e("ssss", "stopPlayerAndShowEndView: ");

        if (mKsVideoView != null && mIsLivingEnd) {
            Logger.e("ssss", "goto stopAsync player and show end view");

            if (mKsVideoView.isPlaying()) {
                Logger.e("ssss", "playback event: close");
                QualityMonitor.playbackEvent(mVideoId, mExtra, 7);
                mKsVideoView.stop();
            }

            dismissLoadingDialog();

            // The latest live counts go into the video before the end view reads it.
            mCurrentVideo.setWatchCount(mWatchCount);
            mCurrentVideo.setLikeCount(mLikeCount);
            mCurrentVideo.setCommentCount(mCommentCount);
            // Live rooms skip the end view and keep the chat connection open.
            if (!mLiveRoomConfig.isLiveRoom()) {
                showPlayEndView(mCurrentVideo);
                Logger.e("ssss", "9943");
                chatServerDestroy();
            }
            releaseWakeLock();
        }
    }

    protected void acquireWakeLock() {
        if (mWakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
            // A partial lock keeps the CPU running while the screen may turn off. ON_AFTER_RELEASE
            // restarts the screen-off timer when the lock is released.
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "PlayerActivity");
        }
        // Wake locks count acquires by default. This guard keeps the count at one, so the single
        // release in releaseWakeLock frees it.
        if (!mWakeLock.isHeld()) {
            mWakeLock.acquire();
        }
    }

    private int watchLivingCount;

    protected void updateWatchLikeCounts(int watchCount, int currentWatch, int mlikeCount) {
        // Only the current watch figure is kept and shown. The label is optional.
        watchLivingCount = currentWatch;
        if (mWatchCountTv != null)
            mWatchCountTv.setText(String.valueOf(currentWatch));
    }

    protected void releaseWakeLock() {
        if (mWakeLock != null) {
            // Clearing the field after release makes the next acquireWakeLock build a new lock.
            mWakeLock.release();
            mWakeLock = null;
        }
    }

    private void hideControlView() {
        mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.pannel_right_in));
        mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.pannel_left_out));
        mViewFlipper.showNext();
        // The bubble view stays disabled while the side panel is away.
        mBubbleView.setEnabled(false);
    }

    private void setVideoPath(int horizontal, String playUrl, final boolean isLiving) {
        // An empty URL shows a toast and ends the activity without starting playback.
        if (TextUtils.isEmpty(playUrl)) {
            SingleToast.show(this, getString(R.string.live_url_null));
            finish();
        } else {
            // Orientation value 1 shows the portrait status bar. Every other value hides it.
            if (1 == horizontal) {
                if (null != bottomPortraitScreenStatusView) {
                    bottomPortraitScreenStatusView.show();
                }
            } else {
                if (null != bottomPortraitScreenStatusView) {
                    bottomPortraitScreenStatusView.hide();
                }
            }
            // The start time and the quality monitor event are recorded before prepareAsync starts
            // the load.
            mStartPlayTime = System.currentTimeMillis();
            QualityMonitor.playbackStart(mVideoId, mExtra, isLiving, "deleted", playUrl);
            mPlayUrl = playUrl;
            mKsVideoView.setBufferTimeMax(2.0F);
            mKsVideoView.setBufferSize(15);
            /*5s超时*/
            mKsVideoView.setTimeout(5, 30);

            mKsVideoView.setVideoScalingMode(2);

            try {
                mKsVideoView.setDataSource(playUrl);
            } catch (Exception e) {
            }

            mKsVideoView.prepareAsync();
        }
    }

    // 显示正常播放时 的侧拉页
    private void showControlView() {
        mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.pannel_left_in));
        mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.pannel_right_out));
        mViewFlipper.showPrevious();
        // The bubble view is enabled again only for viewers watching someone else's video. It
        // stays disabled while recording or on the user's own video.
        if (!mIsRecording) {
            if (mCurrentVideo != null && !mCurrentVideo.getName().equals(Preferences.getInstance(getApplicationContext()).getUserNumber())) {
                mBubbleView.setEnabled(true);
            }
        }
    }

    private void showPayInfoView(boolean isLiving) {
        if (null != mMicManager) {
            mMicManager.reset();
        }
        if (null != mMediaController) {
            mMediaController.hide();
        }
        if (null == mLivePayManager) {
            mLivePayManager = new LivePayManager(this, mPayManagerListener);
        }
        if (mPayPreView == null) {
            if (!mKsVideoView.isPlaying()) {
                mKsVideoView.stop();
            }
            // A ViewStub can inflate only once. The result is kept in mPayPreView, so later calls
            // reuse the same view.
            mPayPreView = ((ViewStub) findViewById(R.id.live_pay_pre_stub)).inflate();
            View statusPre = mPayPreView.findViewById(R.id.live_pay_status);
            if (statusPre != null) {
                setStatusHeight(statusPre);
            }
        }
        mLivePayManager.showLivePayView(mPrepareEntity, mPayPreView, isLiving);
    }

    /*购买入场 券*/
    private void reqTicketPay() {
        OkGo.<UserTicketResult>get(ApiConstant.getGetWatchByTicket())
                .tag(mActivity).params("vid", mVideoId)
                .execute(new RetInfoCallback<UserTicketResult>() {
                    @Override
                    public void onSuccess(Response<UserTicketResult> response) {
                        UserTicketResult data = response.body();
                        // Responses that arrive after the activity starts finishing are dropped.
                        if (isFinishing()) {
                            return;
                        }
                        // A null body is ignored with no message. A false status means there are
                        // not enough tickets.
                        if (data != null) {
                            if (data.isStatus()) {
                                mPayPreView.setVisibility(View.GONE);
                                isConfirmPay = true;
                                if (mKsVideoView != null) {
                                    // The player is stopped and reset before watch() so it can
                                    // take a new data source once the purchase succeeds.
                                    mKsVideoView.stop();
                                    mKsVideoView.reset();
                                }
                                watch(mVideoId, mCurrentVideo == null ? 0 : mCurrentVideo.getHorizontal());
                            } else {
                                SingleToast.show(mActivity, R.string.quan_not_enough);
                            }
                        }
                    }

                    @Override
                    protected boolean enableErrorToast() {
                        return false;
                    }

                    @Override
                    public void onErrorInfo(String retval, String reterr) {
                        super.onErrorInfo(retval, reterr);
                        Toast.makeText(PlayerActivity.this, reterr, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Response<UserTicketResult> response) {
                        super.onError(response);
                    }
                });
    }

    private void eCoinChange() {
        // The watch request is sent again only while the pay preview is showing. A missing video
        // counts as orientation 0.
        if (null != mPayPreView && mPayPreView.getVisibility() == View.VISIBLE) {
            watch(mVideoId, mCurrentVideo == null ? 0 : mCurrentVideo.getHorizontal());
        }
    }

    private void updateUserAsset() {
        ApiHelper.assets(this, new LotusCallback<MyAssetEntity>() {
            @Override
            public void onSuccess(Response<MyAssetEntity> response) {
                MyAssetEntity entity = response.body();
                if (isFinishing()) {
                    return;
                }
                if (entity != null) {
                    // These preference keys hold the balances that checkGoodsShow reads.
                    mPref.putLong("key_param_asset_barley_account",
                            entity.getBarley());
                    mPref.putLong("key_param_asset_e_coin_account",
                            entity.getEcoin());
                    if (priceCountDownDialog != null) {
                        priceCountDownDialog.updateCoin(entity.getEcoin());
                    }
                }

            }
        });
    }

    private void reqLivePay() {
        ApiHelper.getInstance(this).livePay(mVideoId, new MyRequestCallBack<String>() {
            @Override
            public void onSuccess(String myAssetEntity) {
                isConfirmPay = true;
                if (mKsVideoView != null) {
                    mKsVideoView.stop();
                    mKsVideoView.reset();
                }
                watch(mVideoId, mCurrentVideo == null ? 0 : mCurrentVideo.getHorizontal());
                // The balances are fetched again after paying, so stored e-coin values and the
                // price dialog show the new amount.
                updateUserAsset();
            }

            @Override
            public void onError(String errorInfo) {
                super.onError(errorInfo);
                // Any pay error or network failure closes the player.
                refreshAndFinish();
            }

            @Override
            public void onFailure(String msg) {
                RequestUtil.handleRequestFailed(msg);
                refreshAndFinish();
            }
        });
    }

    /**
     * 键盘弹出，输入框上推
     */
    protected void updateLayoutWhenKeyboardShown(final View view) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                moveUpGameAndCommment();
                // Only reacts to keyboards taller than 100dp, which is 300px at density 3. Smaller
                // heights leave the margin unchanged.
                if (getKeyboardHeight() > 100 * getResources().getDisplayMetrics().density) {
                    // The container sits 55dp above the keyboard, rounded to whole pixels. At
                    // density 3 with a 900px keyboard this gives 900 + 165 = 1065px.
                    mContainerFrameLayoutParams.bottomMargin = getKeyboardHeight()
                            + (int) (55 * getResources().getDisplayMetrics().density + 0.5f);
                    mContainerFrameLayout.setLayoutParams(mContainerFrameLayoutParams);
                }
            }
        });
    }

    private void moveUpGameAndCommment() {
        if (mGameView.getVisibility() != View.VISIBLE) {
            return;
        }
        // The game view normally sits 52dp above the keyboard. On the first open it sits at a
        // fixed 56dp, and the bottom bar is hidden instead.
        int margin = getKeyboardHeight() + ViewUtil.dp2Px(this, 52);
        if (mLiveCommentManager.isFirstOpen()) {
            margin = ViewUtil.dp2Px(this, 56);
            invisibleBottomBar();
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mGameView
                .getLayoutParams();
        params.bottomMargin = margin;
        mGameView.setLayoutParams(params);
    }

    protected int getKeyboardHeight() {
        return KeyboardUtil.getKeyboardHeight(this);
    }

    private void moveDownGame() {
        if (mGameView.getVisibility() != View.VISIBLE) {
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mGameView
                .getLayoutParams();
        params.bottomMargin = 0;
        mGameView.setLayoutParams(params);
    }

    /**
     * 隐藏底部发送条
     */
    protected void invisibleBottomBar() {
        if (null != bottomActionBar) {
            bottomActionBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 键盘隐藏后，输入框恢复
     */
    protected void resetLayoutWhenKeyboardClosed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                moveDownGame();
                mContainerFrameLayoutParams.bottomMargin = 0;
                mContainerFrameLayout.setLayoutParams(mContainerFrameLayoutParams);
                // The bottom status bar comes back only in live rooms and only when not recording.
                if (!mIsRecording && mLiveRoomConfig.isLiveRoom()) {
                    bottomActionBarStatusView.show();
                }
                if (!mIsRecording && mVerticalFlipViewWrapper != null) {
                    // Flipping to other rooms is allowed again once the keyboard is closed, except
                    // while recording.
                    mVerticalFlipViewWrapper.lockFlip(false);
                }
            }
        });
    }

    private void setMyInfo(NewComment comment) {
        User user = YZBApplication.getUser_2();
        comment.setName(mPref.getUserNumber());
        comment.setNickname(user.getNickname());
        comment.setLevel(user.getLevel());
        comment.setLogourl(user.getLogourl());
        comment.setVip_level(user.getVip_level());
        comment.setAnchorFansName(authorFansName);
        comment.setAnchorFanLevel(authorFansLevle);
        comment.setFgt(fansType);
        Logger.e("粉丝团频道", "组装评论，粉丝团等级：fansType --> " + fansType + " --> inFansGroupLabel = "
                + inFansGroupLabel);

        // Title name and color are copied only from cached info that belongs to the current user.
        // Otherwise the cache is cleared and fetched again, and this comment goes out without a
        // title.
        if (mBaseUserInfo != null && mBaseUserInfo.getName().equals(UserUtil.getUser().getName())) {
            comment.setTn(mBaseUserInfo.getTitle_name());
            comment.setTc(mBaseUserInfo.getTitle_color());
        } else {
            mBaseUserInfo = null;
            requestMyBaseInfo();
        }
    }

    private void send(String text, boolean setBarrage) {
        if (mChatHelper != null) {
            // Barrage text longer than 20 characters is refused with a toast and nothing is sent.
            if (setBarrage && !TextUtils.isEmpty(text) && text.length() > 20) {
                SingleToast.show(this, getString(R.string.barrage_length_too_long));
                return;
            }
            mIsPush = false;
            if (mReplyCommentEntity != null && text.startsWith("@")) {
                // Strips every "@name:" prefix from the reply text, so "@Tom:hi" is sent as "hi".
                // A comment that does not start with "@" takes the plain path below, even when a
                // reply target is set.
                String textAfter = text.replaceAll("@[^@]+:", "");
                mReplyCommentEntity.setContent(textAfter);
                mChatHelper.chatSendComment(mReplyCommentEntity, setBarrage, whichCommentChannel);
                if (mGuardOptions != null && mGuardOptions.getList() != null) {
                    List<GuardOptionsEntity.GuardOption> list = mGuardOptions.getList();
                    // Needs at least three guard options, or get(2) throws. The highest index that
                    // is open wins, so only one guardian id is set even when several are open.
                    if (list.get(2).getOpen_status() == 1) {
                        mReplyCommentEntity.setGt(list.get(2).getGuardian_id());
                    } else if (list.get(1).getOpen_status() == 1) {
                        mReplyCommentEntity.setGt(list.get(1).getGuardian_id());
                    } else if (list.get(0).getOpen_status() == 1) {
                        mReplyCommentEntity.setGt(list.get(0).getGuardian_id());
                    }
                }
                setMyInfo(mReplyCommentEntity);
                mReplyCommentEntity.setNoble_level(mPref.getInt("NOBLE_LEVEL", 0));
                mReplyCommentEntity.setLiveStealth(mPref.getBoolean("Live_Stealth", false));
                // Channel 0 is the main comment list. Any other channel is appended to the fans
                // group list, whose adapter and scroll position follow the list's last index.
                if (whichCommentChannel == 0) {
                    onNewComment(mReplyCommentEntity, false);
                } else {
                    fansGroupComments.add(mReplyCommentEntity);
                    fansGroupCommentAdapter.notifyItemInserted(fansGroupComments.size() - 1);
                    fansGroupPoolRV.smoothScrollToPosition(fansGroupComments.size() - 1);
                }
                mReplyCommentEntity = null;
            } else {
                NewComment comm = new NewComment();
                comm.setContent(text);
                comm.setVid(mCurrentVideo.getVid());
                comm.setName(mPref.getUserNumber());
                comm.setNoble_level(mPref.getInt("NOBLE_LEVEL", 0));
                comm.setLiveStealth(mPref.getBoolean("Live_Stealth", false));
                comm.setId(-1L);
                // Empty reply fields mark this comment as not being a reply.
                comm.setReply_name("");
                comm.setReply_nickname("");
                comm.agt = agt;
                if (mGuardOptions != null && mGuardOptions.getList() != null) {
                    List<GuardOptionsEntity.GuardOption> list = mGuardOptions.getList();
                    if (list.get(2).getOpen_status() == 1) {
                        comm.setGt(list.get(2).getGuardian_id());
                    } else if (list.get(1).getOpen_status() == 1) {
                        comm.setGt(list.get(1).getGuardian_id());
                    } else if (list.get(0).getOpen_status() == 1) {
                        comm.setGt(list.get(0).getGuardian_id());
                    }
                }
                setMyInfo(comm);
                mChatHelper.chatSendComment(comm, setBarrage, whichCommentChannel);
                if (whichCommentChannel == 0) {
                    onNewComment(comm, false);
                } else {
                    fansGroupComments.add(comm);
                    fansGroupCommentAdapter.notifyItemInserted(fansGroupComments.size() - 1);
                    fansGroupPoolRV.smoothScrollToPosition(fansGroupComments.size() - 1);
                }
            }
        }
    }

    public int agt;
    protected int inFansGroupLabel;
    public int fansType;
    public GuardOptionsEntity mGuardOptions;//守护身份

}
