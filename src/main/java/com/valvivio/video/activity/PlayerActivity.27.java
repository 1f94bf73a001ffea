package com.valvivio.video.activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.brivatix.guide.GuideLiveRoomAssignmentHelper;
import com.brivatix.guide.GuideLiveRoomPkHelper;
import com.brivatix.ui.dialog.ReceiveNobleDialog;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.valvivio.video.adapter.WatchingUserAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.BasePlayerActivity;
import com.valvivio.video.bean.guard.GuardOptionsEntity;
import com.valvivio.video.bean.pk.PkEntity;
import com.valvivio.video.bean.pk.PkInInfoEntity;
import com.valvivio.video.bean.socket.ChatMessageEntity;
import com.valvivio.video.bean.socket.NewComment;
import com.valvivio.video.bean.socket.PkChipReward;
import com.valvivio.video.bean.socket.WatchingUserEntity;
import com.valvivio.video.bean.user.User;
import com.valvivio.video.bean.userinfo.UserBaseEntity;
import com.valvivio.video.bean.video.CountDownEntity;
import com.valvivio.video.bean.video.LiveActivityEntity;
import com.valvivio.video.bean.video2.VideoEntity2;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.live.link_mic.LinkMicManager;
import com.valvivio.video.live.pk.PkClientViewManager;
import com.valvivio.video.live.solo.mvp.ILiveSoloContract;
import com.valvivio.video.mvp.view.dialog.GiftDialog;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.net.ChatHelper;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.WebViewIntentUtils;
import com.valvivio.video.view.GiftRankViewWrapper;
import com.valvivio.video.view.GuideTipView;
import com.valvivio.video.view.MarqueeView;
import com.valvivio.video.view_new.marqueeview.SurfaceMarqueeView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Live room viewing screen. It keeps PK, runway, activity banner, gift dialog and PK chip reward
 * popup state on top of BasePlayerActivity.
 */
@Deprecated
public class PlayerActivity extends BasePlayerActivity implements View.OnClickListener, ChatHelper.ChatCallback, ILiveSoloContract.ILiveSoloView, GiftRankViewWrapper.GiftRankCallback, LinkMicManager.IMicUIController {

    /**
     * Banner page holder that loads an activity's thumbnail and falls back to the default thumb on
     * a load error. Nothing is loaded when the context is null.
     */
    public static class NetImageHolder extends Holder<LiveActivityEntity> {
        private ImageView imageView;
        private Context context;

        public NetImageHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
        }

        @Override
        protected void initView(View itemView) {
            imageView = (ImageView) itemView.findViewById(R.id.iv_banner);
        }

        @Override
        public void updateUI(LiveActivityEntity data) {
            // Glide.with rejects a destroyed activity. The catch keeps that, or any other failure
            // for a single item, from crashing the banner.
            try {
                if (context != null) {
                    Glide.with(context).load(data.getThumb())
                            .error(R.drawable.ic_default_thumb)
                            .into(imageView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected String mVideoId = "";
    protected MarqueeView marqueeView;
    protected SurfaceMarqueeView hornMarqueeView;
    protected boolean isInPKing;
    protected MyHandler mHandler;
    public VideoEntity2 mCurrentVideo;
    protected List<NewComment> mCommentList;
    protected List<WatchingUserEntity> mWatchingUsers;
    protected WatchingUserAdapter mWatchingAdapter;
    public ImageView mPlayerMoreBtn;
    public boolean mIsRecording;
    private ViewGroup gameRunwayLayout;
    private GuideTipView giftTipView;
    private GiftDialog giftDialog;
    protected Preferences mPref;
    private AppCompatTextView pkChipBtn;
    private AppCompatTextView pkChipCountView;
    private AppCompatImageView pkChipImageView;
    private PopupWindow pkChipWindow;
    protected PkClientViewManager pkViewManager;
    private UserBaseEntity userBaseEntity;
    /**
     * An orientation of 2 switches the gift dialog to its horizontal layout.
     */
    public int orientation = 1;

    /**
     * The PK entry is visible only when PK is enabled app-wide, mIsRecording and pkIsShow are both
     * true, and flPk exists. Otherwise it is hidden.
     */
    public void showPk() {
//查看PK的入口判断开启Pk的条件
        if (YZBApplication.getApp().isPkEnable() && flPk != null && mIsRecording && pkIsShow) {
                flPk.setVisibility(View.VISIBLE);
        } else {
            if (flPk != null) {
                flPk.setVisibility(View.GONE);
            }
        }
    }

    /**
     * All three collections must already be initialised before this is called.
     */
    public void clearWatchingData() {
        mCommentList.clear();
        mWatchingUsers.clear();
        mWatchingAdapter.clearData(mPref.getUserNumber());
    }

    protected void closeGift() {
        mIsOpenGiftSpecial = false;
    }

    public GuardOptionsEntity mGuardOptions;
    private String mPkId = "";
    private boolean pkIsShow;
    private AppCompatTextView hornSenderNickName;
    private View hornRunwayLayout;

    /**
     * The current video's id takes precedence. The fallback returns "" instead of an empty or null
     * mVideoId.
     */
    public String getVedioId() {
        if (mCurrentVideo != null) {
            return mCurrentVideo.getVid();
        }
        if (!TextUtils.isEmpty(mVideoId)) {
            return mVideoId;
        }
        return "";
    }

    public boolean mIsPkStarted;

    public View flPk;

    private boolean isFirstRequestPkInfo = true;//是否是首次进直播间请求PK信息

    /**
     * PK state is applied only on the first response after entering the room. Later responses skip
     * the first block entirely. pkInfo must not be null.
     */
    private void uploadPkUi(PkInInfoEntity pkInfo) {
        if (pkViewManager != null && (pkInfo.getPk() != null || pkInfo.getRevenge() != null)) {
            if (isFirstRequestPkInfo) {
                if (pkInfo.getPk() != null) {
                    pkViewManager.setFuRongCover(pkInfo.getPk().isHidePk());
                }
                // The flag is cleared before the status checks, so this block never runs again,
                // even when the status matched neither branch.
                isFirstRequestPkInfo = false;
                pkViewManager.setVisibility(View.GONE);
                // The pk entry wins over revenge. Revenge is used only when pk is null, and the
                // outer check guarantees that one of them is present.
                PkEntity thisPk = pkInfo.getPk();
                if (thisPk == null) {
                    thisPk = pkInfo.getRevenge();
                }
                // Status 4 or 5 marks the PK as started, shows the PK view and passes the same PK
                // id to both the gift dialog and the view manager.
                if (thisPk.getPkStatus() == 4 || thisPk.getPkStatus() == 5) {
                    mIsPkStarted = true;
                    isInPKing = true;
                    updateEnvelopLayout();
                    pkViewManager.setVisibility(View.VISIBLE);
                    setPkStatus(3);
                    pkViewManager.setOurName(thisPk.getYourName());
                    mPkId = thisPk.getPkId();
                    if (giftDialog != null) {
                        giftDialog.setPkId(mPkId);
                    }
                    pkViewManager.setPkId(mPkId);
                    pkViewManager.setPkInfo(pkInfo, false);
                }
                // Status 3 leaves the operation view as it is; any status other than 3, 4 or 5
                // refreshes it.
                if (thisPk.getPkStatus() != 3 && thisPk.getPkStatus() != 4 && thisPk.getPkStatus() != 5) {
                    refreshOperationView();
                }
            }
        }

        // With no pk and no revenge, the normal room UI is refreshed on every call, not only the
        // first.
        if (pkInfo.getPk() == null && pkInfo.getRevenge() == null) { // 请求pk信息如果是结束了则继续展示正常的主页面的ui
            refreshOperationView();
        }
    }

    private void handleHornTopRunway(ChatMessageEntity.TopRunway topRunway) {
        if (gameRunwayLayout != null) {
            gameRunwayLayout.setVisibility(View.GONE);
        }
        if (hornRunwayLayout != null) {
            hornRunwayLayout.setVisibility(View.VISIBLE);
        }
        if (hornSenderNickName != null) {
            hornSenderNickName.setText(topRunway.getNick_name() + "：");
        }
        if (hornMarqueeView != null) {
            hornMarqueeView.setText(topRunway.getDetail());
            hornMarqueeView.startScroll();
        }
    }

    /**
     * 普通跑道、游戏跑道
     */
    private void handleNormalTopRunway(ChatMessageEntity.TopRunway topRunway) {
        // All three views must exist, and only runway types 1 and 3 are shown. Showing the game
        // runway hides the horn runway, and handleHornTopRunway does the reverse.
        if (gameRunwayLayout != null && hornRunwayLayout != null && marqueeView != null) {
            // 只显示游戏跑道的消息
            if (topRunway.getType() == 1 || topRunway.getType() == 3) {
                // The default of -1 lets every level through, including 0 for a missing user. With
                // a threshold of 10, a level 9 user sees nothing.
                int levelThreshold = mPref.getInt("game_runny_toggle", -1);
                int level = userBaseEntity != null ? userBaseEntity.getLevel() : 0;
                if (level >= levelThreshold) {
                    gameRunwayLayout.setVisibility(View.VISIBLE);
                    hornRunwayLayout.setVisibility(View.GONE);
                    marqueeView.addMessage(topRunway);
                }
            }

        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Memory callbacks are forwarded so Glide can shrink its caches along with the app.
        Glide.get(this).onTrimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).onLowMemory();
    }


    private String mGiftVid = "";
    private CountDownEntity mCountDownEntity;
    /**
     * This stays at 300 until a sendable countdown response replaces it.
     */
    private int mMemedaTime = 300;

    private void getCountdownGift() {
        ApiHelper.coutdownGift(this, mGiftVid, new LotusCallback<CountDownEntity>() {
            @Override
            public void onSuccess(Response<CountDownEntity> response) {
                mCountDownEntity = response.body();
                if (!isFinishing()) {
                    if (mCountDownEntity != null && mHandler != null) {
                        if (mCountDownEntity.isSendAble()) {
                            mMemedaTime = mCountDownEntity.getCountTime();
                            // Removing before sending leaves at most one message 559 queued from
                            // here, so repeated responses do not stack. The response is ignored
                            // once the activity is finishing or when it is not sendable.
                            mHandler.removeMessages(559);
                            mHandler.sendEmptyMessage(559);
                        }
                    }
                }
            }
        });
    }


    protected boolean mIsOpenGiftSpecial = true;


    protected void startAnimotion() {
        mIsOpenGiftSpecial = true;
    }

    private List<LiveActivityEntity> mActivityList;
    protected ConvenientBanner mActivityslider;

    private void initActivityView() {
        if (mActivityslider == null) {
            return;
        }
        if (mActivityList == null || mActivityList.size() == 0) {
            mActivityslider.setVisibility(View.GONE);
        } else {
            mActivityslider.setVisibility(View.VISIBLE);
        }

        // Looping and the page dots are enabled only with more than one page. Pages turn
        // automatically every 10000 ms.
        boolean canLoop = mActivityList.size() > 1;
        mActivityslider.startTurning(10000);
        mActivityslider
                .setPages(new CBViewHolderCreator() {
                    @Override
                    public Holder createHolder(View itemView) {
                        return new NetImageHolder(mActivity, itemView);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.view_activity_banner;
                    }
                }, mActivityList)
                .setPageIndicator(new int[]{R.drawable.ic_indicator_gray_unselected,
                        R.drawable.ic_indicator_white_selected})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setCanLoop(canLoop)
                .setPointViewVisible(canLoop)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The position indexes mActivityList, and only a non-empty h5 link opens
                        // the web view.
                        String h5Url = mActivityList.get(position).getH5();
                        if (!TextUtils.isEmpty(h5Url)) {
                            WebViewIntentUtils.startWebViewProcess(mActivity, WebViewIntentUtils.WebParamsHolder
                                    .createWebParamsHolder()
                                    .withUrl(h5Url)
                                    .withSpecialType(0)
                                    .withTitle(mActivityList.get(position).getTitle())
                                    .withType(0)
                                    .withFromLiveRoom(true));
                        }
                    }
                });
    }

    private void showPkChipRewardPopupWindow(final PkChipReward pkChipReward) {
        if (isFinishing()) {
            return;
        }
        if (pkChipWindow != null && pkChipWindow.isShowing()) {
            pkChipWindow.dismiss();
        }
        // Any earlier countdown is cancelled first so its ticks cannot overwrite this button text
        // or dismiss the popup that is about to be reused.
        if (disposable != null) {
            disposable.dispose();
        }

        PkChipReward.ChipReward reward = pkChipReward.reward;
        if (reward == null) {
            return;
        }

        if (pkChipReward.users == null || pkChipReward.users.isEmpty()) {
            return;
        }
        // 当前账户id是否在users列表里面
        User user = YZBApplication.getUser_2();
        if (user == null) {
            return;
        }
        // The popup is shown only when the logged-in user's name is in the reward's users list. If
        // the reward is null, the list is null or empty, or no user is logged in, nothing is
        // shown, and any earlier popup has already been closed above.
        if (!pkChipReward.users.contains(user.getName())) {
            return;
        }

        // The popup and its three child views are built once and kept in fields. Later rewards
        // only refill the image, text and countdown. The window covers the whole screen and takes
        // focus.
        if (pkChipWindow == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.popu_pk_guess_reward_layout, null);

            pkChipImageView = view.findViewById(R.id.pk_guess_reward_pic);
            pkChipCountView = view.findViewById(R.id.pk_guess_reward_text);
            pkChipBtn = view.findViewById(R.id.pk_guess_reward_btn);

            pkChipWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            pkChipWindow.setTouchable(true);
            pkChipWindow.setFocusable(true);

        }

        if (pkChipImageView != null && !TextUtils.isEmpty(reward.thumb)) {
            Glide.with(this).load(reward.thumb)
                    .into(pkChipImageView);
        }

        if (pkChipCountView != null) {
            pkChipCountView.setText(reward.name + " * " + reward.number);
        }

        // The interval emits 0, 1, 2, 3 one second apart, the first at once, and take(4) stops it
        // there. The map turns these into 3, 2, 1, 0, so the button reads (3s) down to (0s), and
        // onComplete closes the popup about three seconds after it opens.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(4)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return 3 - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        if (pkChipBtn != null) {
                            pkChipBtn.setText(PlayerActivity.this.getString(R.string.happy_achieve) + "(" + value + "s)");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (pkChipWindow != null && pkChipWindow.isShowing()) {
                            pkChipWindow.dismiss();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (pkChipWindow != null && pkChipWindow.isShowing()) {
                            pkChipWindow.dismiss();
                        }
                    }
                });

        if (pkChipBtn != null) {
            // Tapping the button closes the popup early and stops the countdown, so onComplete
            // finds nothing left to close.
            pkChipBtn.setOnClickListener(v -> {
                if (pkChipWindow != null && pkChipWindow.isShowing()) {
                    pkChipWindow.dismiss();
                }
                if (disposable != null) {
                    disposable.dispose();
                }
            });
        }

        // This is checked again just before showing, because the popup is attached to this
        // activity's window and the activity may have started finishing during the setup above.
        if (isFinishing()) {
            return;
        }

        pkChipWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
    }

    private void receiveAward() {
        if (!FlavorUtils.isFuRong()) {
        }

    }

    private void checkReceiveAwardStatus(int type) {
        if (!FlavorUtils.isFuRong()) {
        }

    }

    protected void openGiftTool() {
        if (giftTipView != null) {
            giftTipView.setVisibility(View.GONE);
        }
        // An orientation of 2 selects the horizontal layout and anything else the vertical one.
        // giftDialog must already exist here.
        if (orientation == 2) {
            giftDialog.setHorizontal();
        } else {
            giftDialog.setVertical();
        }
        // The dialog layout is set in every case, but the dialog opens only when mIsRecording is
        // false.
        if (!mIsRecording) {
            giftDialog.show();
        }
    }

    /**
     * mReceiveNobleDialog must be set before this is called. Success marks the noble as received,
     * and both error paths mark it as not received.
     */
    final void receiveNoble() {
        ApiHelper.getInstance(YZBApplication.getApp()).receiveNoble(this, new RetInfoCallback<Object>() {
            @Override
            public void onSuccess(Response<Object> response) {
                mReceiveNobleDialog.isReceived(true);
            }

            @Override
            public void onError(Response<Object> response) {
                super.onError(response);
                mReceiveNobleDialog.isReceived(false);
            }

            @Override
            public void onLotusError(int code, String errorInfo) {
                super.onLotusError(code, errorInfo);
                mReceiveNobleDialog.isReceived(false);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    ReceiveNobleDialog mReceiveNobleDialog;
    private Disposable disposable;

    private void showFuRongGuide() {
        if (FlavorUtils.isFuRong()) {
            if (mIsPkStarted) {
                // mCurrentVideo must not be null here, because the anchor name and nickname are
                // read from it. The package and asset info are refreshed after all the ids are
                // set.
                if (giftDialog != null) {
                    giftDialog.setPkId(mPkId);
                    giftDialog.setAnchorNumber(mCurrentVideo.getName());
                    giftDialog.setGuardOptions(mGuardOptions);
                    giftDialog.setAnchorNick(mCurrentVideo.getNickname());
                    giftDialog.setVideoId(mVideoId);
                    giftDialog.initPackage();
                    giftDialog.updateAssetInfo();
                }
                View giftView = findViewById(R.id.live_gift_iv);
                // PK引导
                if (giftView != null && giftView.getVisibility() == View.VISIBLE && !FlavorUtils.isFuRong()) {
                    GuideLiveRoomPkHelper.showGuide(this, giftView, () -> {
                        if (giftDialog != null) {
                            giftDialog.showWithPkGuide();
                        }
                        return null;
                    });
                }
            } else {
                if (!Preferences.getInstance().getBoolean("ling_qu_big_bless_bag_status", false)) {
                    checkReceiveAwardStatus(5);
                }
            }
        }
    }

    /**
     * Shows the assignment guide after time seconds, for example 5 gives a 5 s delay, and only if
     * the more button is still visible at that moment. Errors are ignored.
     */
    private void showAssignmentGuide(int time) {
        Disposable disposable = Observable.just(time).subscribeOn(Schedulers.io()).delay(time, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(
                aLong -> {
                    if (mPlayerMoreBtn != null && mPlayerMoreBtn.getVisibility() == View.VISIBLE) {
                        GuideLiveRoomAssignmentHelper.showGuide(PlayerActivity.this, mPlayerMoreBtn, () -> null);
                    }
                }, throwable -> {
                }, () -> {
                });
        // Tracking the subscription in mCompositeDisposable lets the delayed guide be cancelled
        // together with the activity's other subscriptions. This local is separate from the
        // disposable field used by the chip countdown.
        mCompositeDisposable.add(disposable);
    }

}
