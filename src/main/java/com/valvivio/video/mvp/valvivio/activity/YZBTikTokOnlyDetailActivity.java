/*
 * Shows one short-video clip chosen by id. It asks a ClipsViewModel for the clip's details, and
 * each value its LiveData delivers goes to setValue, which fills the counters, the follow and buy
 * controls and the collapsible description, then starts looping playback. For a paid clip that the
 * viewer does not own, a countdown of the clip's free time releases all videos when it ends; a
 * successful payment cancels that countdown and renders the clip again. Most clicks pass through
 * one onClick, which first checks login and whether details have arrived, then calls the
 * TikTokPresenter. The presenter answers through the notify callbacks, which update the shared
 * bean and the counter views.
 */
package com.valvivio.video.mvp.valvivio.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cocosw.bottomsheet.BottomSheet;
import com.lorvedor.module.livestudio.model.ClipsViewModel;
import com.lorvedor.module.livestudio.util.LoginUtilsKt;
import com.lorvedor.module.livestudio.view.EmptyControlVideo;
import com.lorvedor.sdk.network.util.LoginCache;
import com.brivatix.resources.view.SlideInOutView2;
import com.talteren.network.bean.ShortVideoDetails;
import com.talteren.network.bean.ShortVideoListBean;
import com.gyf.immersionbar.ImmersionBar;
import com.qzsoup.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.valvivio.share.IQQShare;
import com.valvivio.share.IWbShare;
import com.valvivio.share.model.ShareContent;
import com.valvivio.share.model.ShareContentWebpage;
import com.valvivio.video.activity.CashInActivityEx;
import com.valvivio.video.activity_new.UserCenterActivity;
import com.valvivio.video.base.mvp.MVPBaseActivity;
import com.valvivio.video.bean.event.ShareEvent;
import com.valvivio.video.bean.pay.MyAssetEntity;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.mvp.contract.TikTokContract;
import com.valvivio.video.mvp.presenter.TikTokPresenter;
import com.valvivio.video.mvp.valvivio.dialog.YZBShortVideoCommentDialog;
import com.valvivio.video.mvp.valvivio.dialog.YZBShortVideoPayDialog;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.ShareDialogUtils;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.utils.thread.ThreadPoolManager;
import com.valvivio.video.view.GiftPagerView;
import com.valvivio.video.view.StateLayout;
import com.valvivio.video.view.bubble.BubbleFigureView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view and as the click listener for its own widgets and for the pay
 * dialog's buttons, so onClick also receives the dialog's commit click.
 */
public class YZBTikTokOnlyDetailActivity extends MVPBaseActivity<TikTokContract.IView, TikTokPresenter> implements TikTokContract.IView, View.OnClickListener {


    ImageView avatarImage;
    TextView praiseText;
    TextView commentText;
    TextView giftText;
    TextView shareText;
    TextView titleText;
    AppCompatCheckedTextView attentionImage;
    TextView buyText;

    AppCompatTextView nickNameTV;
    AppCompatCheckedTextView zhanKaiBtn;
    TextView saySomethingTV;
    View mSendGiftContainer;
    private BottomSheet mSharePanel;
    private ImageView coverImage;
    private EmptyControlVideo textureView;

    private String type;
    YZBShortVideoPayDialog shortVideoPayDialog;
    /**
     * Current clip details; null until the first LiveData value arrives, which is why onClick
     * rejects most clicks while it is null.
     */
    ShortVideoDetails bean;
    YZBShortVideoCommentDialog shortVideoCommentDialog;

    /**
     * Subscription of the free-time countdown, kept so onPause and notifyPaySuccess can cancel it
     * before it releases playback.
     */
    Disposable disposable;

    private ClipsViewModel mClipsViewModel;
    /**
     * Starts empty and is replaced by the "clipsId" extra in initData.
     */
    private String clipsId = "";

    public static final String EXTRA_LIVE_GIFT_TYPE_NORMAL = "normal";
    public static final String EXTRA_LIVE_GIFT_TYPE_LIANSONG = "lianSong";
    public static final String EXTRA_LIVE_GIFT_TYPE_REMOTELIANSONG = "remoteLianSong";
    // 连送礼物延时
    private static final int MSG_SHOW_GIFT_VIEW = 5 * 1000;
    /**
     * Message code handled by mHandler; each burst tap removes any pending one and posts a new
     * one, so the container hides only after 5 s with no tap.
     */
    private static final int MSG_HIDE_GIFT_VIEW = 119;
    /**
     * Burst count passed to the bubble view and gift pager; the handler resets it to 1 when the
     * burst window closes.
     */
    private int mNumber;
    private String mGiftType = EXTRA_LIVE_GIFT_TYPE_NORMAL;

    /**
     * Filled only by the gift click branch, with the clip's anchor name.
     */
    String mUserNumber;

    TextView mSendGiftCountText;
    TextView mBurstSendGiftText;
    GiftPagerView mGiftPagerView;
    View mllGiftTool;
    LinearLayout mBurstSendGiftLayout;
    BubbleFigureView bubbleFigureView;
    RecyclerView mRcvGiftQuantity;

    SlideInOutView2 slide_in_out_view2;
    //动画面板
    ViewGroup mAnimatorFlNotification;
    Preferences mPref;
    /**
     * Stored user number; notifyDetails uses it to decide whether the viewer owns the clip.
     */
    String userName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister in onDestroy; event() receives ShareEvent
        // posts on the main thread.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_only_detail_tik_tok);
        //沉浸式状态栏
        setImmersionBar();

        // The ViewModel is scoped to this activity, so it exists before initData asks it for
        // details.
        mClipsViewModel = new ViewModelProvider(this).get(ClipsViewModel.class);
        mSendGiftContainer = findViewById(R.id.rl_send_gift_container);
        avatarImage = findViewById(R.id.avatar);
        praiseText = findViewById(R.id.praise);
        commentText = findViewById(R.id.comment);
        giftText = findViewById(R.id.gift);
        findViewById(R.id.backImg).setOnClickListener(v -> finish());
        shareText = findViewById(R.id.share);
        // Looked up through another library's R class; the id has to resolve to the title TextView
        // in this layout.
        titleText = findViewById(com.hbb20.R.id.title);
        attentionImage = findViewById(R.id.add_attention);
        textureView = findViewById(R.id.texture_view);
        buyText = findViewById(R.id.buy);
        nickNameTV = findViewById(R.id.nick_name);
        zhanKaiBtn = findViewById(R.id.zhan_kai);
        saySomethingTV = findViewById(R.id.say_something);
        coverImage = findViewById(R.id.cover_image);
        mAnimatorFlNotification = findViewById(R.id.animator_fl_notification);
        mGiftPagerView = findViewById(R.id.gv_user_gift);
        mllGiftTool = findViewById(R.id.ll_gift_tool);
        mBurstSendGiftLayout = findViewById(R.id.burst_lucky_gift_ll);
        mRcvGiftQuantity = findViewById(R.id.gift_quantity_list);
        mSendGiftCountText = findViewById(R.id.send_lucky_gift_count);
        mBurstSendGiftText = findViewById(R.id.tv_burst_send_text);
        bubbleFigureView = findViewById(R.id.bfv);
        slide_in_out_view2 = findViewById(R.id.slide_in_out_view2);
        mBurstSendGiftLayout.setOnClickListener(this);

        // The state layout has to be set up before showEmptyState can call mStateLayout.
        initStateLayout((StateLayout) findViewById(R.id.state_layout));
        avatarImage.setOnClickListener(this);
        praiseText.setOnClickListener(this);
        commentText.setOnClickListener(this);
        giftText.setOnClickListener(this);
        shareText.setOnClickListener(this);
        attentionImage.setOnClickListener(this);
        buyText.setOnClickListener(this);
        zhanKaiBtn.setOnClickListener(this);
        saySomethingTV.setOnClickListener(this);

        // Runs last, so every view that setValue touches has already been found.
        initData();
    }

    private void setImmersionBar() {
        ImmersionBar.with(this).init();
    }

    /**
     * Entry point; the "clipsId" extra key must match the key that initData reads.
     */
    public static void start(Context context, String clipsId) {
        Intent intent = new Intent(context, YZBTikTokOnlyDetailActivity.class);
        intent.putExtra("clipsId", clipsId);
        context.startActivity(intent);
    }

    private void initData() {

        mPref = Preferences.getInstance(getContext());
        // Read once at creation; notifyDetails compares the anchor name against this value.
        userName = mPref.getUserNumber();

        if (getIntent() != null) {
            clipsId = getIntent().getStringExtra("clipsId");
            // The request is only sent when an intent is present; the observer below is registered
            // either way and renders whatever the ViewModel publishes.
            mClipsViewModel.clipsDetail(clipsId);
        }
        // LiveData hands this observer the latest value even if the response arrived before
        // observe was called, and stops delivering once the activity is destroyed.
        mClipsViewModel.getMShortVideoDetails().observe(this, shortVideoDetails -> setValue(shortVideoDetails));
    }

    /**
     * Renders the full screen from a details object; notifyPaySuccess calls it again, which sets
     * up and restarts playback from the start.
     */
    private void setValue(ShortVideoDetails bean) {
        this.bean = bean;
        if (bean != null) {
            setData(bean.getLikeCount(), "点赞", praiseText);
            setData(bean.getCommentCount(), "评论", commentText);
            setData(bean.getShareCount(), "分享", shareText);
            setData(bean.getGiftCount(), "礼物", giftText);
            attentionImage.setSelected(bean.isFollowed());
            praiseText.setSelected(bean.isLiked());
            nickNameTV.setText(bean.getNickname());
            // Ownership test: when the anchor name equals the logged-in name, the follow and buy
            // controls stay hidden and no free-time limit applies.
            boolean equals = TextUtils.equals(bean.getAnchorName(), LoginCache.INSTANCE.getName());
            attentionImage.setVisibility(!bean.isFollowed() && !equals ? View.VISIBLE : View.GONE);
            buyText.setVisibility(bean.isNeedPay() && !equals ? View.VISIBLE : View.GONE);
            Glide.with(coverImage).load(bean.getThumb()).into(coverImage);
            coverImage.setVisibility(View.VISIBLE);
            // With no description the expand button stays hidden and the title is left unchanged.
            if (TextUtils.isEmpty(bean.getDescription())) {
                zhanKaiBtn.setVisibility(View.GONE);
            } else {
                // Posted so the measuring happens after layout; before layout a TextView reports
                // no lines. The text is first set multi-line to count its real lines, then
                // collapsed to one ellipsized line when it needs more than one.
                titleText.post(() -> {
                    titleText.setSingleLine(false);
                    titleText.setText(bean.getDescription());
                    int lineCount = titleText.getLineCount();
                    Logger.e("短视频", "  当前line：" + lineCount + "内容：" + bean.getDescription());
                    if (lineCount <= 1) {
                        zhanKaiBtn.setVisibility(View.GONE);
                    } else {
                        titleText.setSingleLine(true);
                        titleText.setEllipsize(TextUtils.TruncateAt.END);
                        zhanKaiBtn.setVisibility(View.VISIBLE);
                    }
                });
            }
            // The cover stays visible until the player reports it is prepared, through the
            // callback set below.
            textureView.setUp(bean.getPlayUrl(), false, null);
            textureView.startPlayLogic();
            // Only paid clips that the viewer does not own get the free-time countdown, which
            // stops playback when it runs out.
            if (bean.isNeedPay() && !equals) {
                countDown(bean.getFreeTime());
            }
            textureView.setVideoAllCallBack(new GSYSampleCallBack() {
                @Override
                public void onStartPrepared(String url, Object... objects) {
                    super.onStartPrepared(url, objects);
                    coverImage.setVisibility(View.VISIBLE);
                }

                @Override
                public void onPrepared(String url, Object... objects) {
                    super.onPrepared(url, objects);
                    coverImage.setVisibility(View.GONE);
                }

                @Override
                public void onPlayError(String url, Object... objects) {
                    super.onPlayError(url, objects);
                    // Detaches this callback after an error, so the later loop and cover handling
                    // no longer run.
                    textureView.setVideoAllCallBack(null);
                }

                @Override
                public void onAutoComplete(String url, Object... objects) {
                    super.onAutoComplete(url, objects);
                    // Restarts playback when a clip finishes, so the video loops as long as the
                    // URL is not empty.
                    if (!TextUtils.isEmpty(url)) {
                        textureView.startPlayLogic();
                    }
                }

                @Override
                public void onComplete(String url, Object... objects) {
                    super.onComplete(url, objects);
                }
            });
        }
    }

    /**
     * Emits second, second-1 … 0 once per second, starting at once; for example second = 3 gives
     * 3, 2, 1, 0 at 0, 1, 2 and 3 s, then completes. The values themselves are ignored, and only
     * completion matters.
     */
    private void countDown(long second) {
        // take(second + 1) counts tick 0 as well, so the stream finishes about `second` seconds
        // after it starts.
        Observable.interval(0, 1, TimeUnit.SECONDS).take(second + 1).map(new Function<Long, Long>() {
            @Override
            public Long apply(Long aLong) throws Exception {
                return second - aLong;
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so that paying or leaving the screen can cancel the countdown
                        // before onComplete releases the player.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Ending the free time stops and releases every GSY player, not just this
                        // activity's view.
                        GSYVideoManager.releaseAllVideos();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // 前去登录
        if (LoginUtilsKt.needJumpToLogin(getContext())) {
            return;
        }
        // Burst and expand clicks do not read bean, so they may run before details arrive; every
        // other branch needs bean.
        if (bean == null && v.getId() != R.id.burst_lucky_gift_ll && v.getId() != R.id.zhan_kai) {
            return;
        }

        if (v.getId() == R.id.burst_lucky_gift_ll) {
            // Each burst tap pushes back the hide message, keeping the burst container open for
            // another 5 s.
            bubbleFigureView.releaseBubbles(mNumber, 2000);
            mGiftPagerView.checkBurst(mNumber, mGiftType);
            mHandler.removeMessages(MSG_HIDE_GIFT_VIEW);
            mHandler.sendEmptyMessageDelayed(MSG_HIDE_GIFT_VIEW, MSG_SHOW_GIFT_VIEW);
            mRcvGiftQuantity.setVisibility(View.GONE);
        } else if (v.getId() == R.id.commit) {
            if (bean.getPrice() > mPref.getLong("key_param_asset_e_coin_account", 0)) {
                startActivity(new Intent(getContext(), CashInActivityEx.class));
            } else {
                mPresenter.videoPay(0, bean.getClipsId());
            }
        } else if (v.getId() == R.id.avatar) {
            Intent intent = new Intent(getContext(), UserCenterActivity.class);
            intent.putExtra("extra_user_id", bean.getAnchorName());
            startActivity(intent);
        } else if (v.getId() == R.id.praise) {
            mPresenter.likeVideoDetails(0, bean.getClipsId());
        } else if (v.getId() == R.id.comment) {
            // The dialog is built once and reused. On show it takes the current comment count, and
            // on dismiss its possibly changed count is written back to bean and to the label.
            if (shortVideoCommentDialog == null) {
                shortVideoCommentDialog = new YZBShortVideoCommentDialog(getContext());
                shortVideoCommentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        bean.setCommentCount(shortVideoCommentDialog.getCommentNumAddChange());
                        setData(shortVideoCommentDialog.getCommentNumAddChange(), "评论", commentText);
                    }
                });

                shortVideoCommentDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        shortVideoCommentDialog.setCommentNumAddChange(bean.getCommentCount());
                    }
                });
            }
            shortVideoCommentDialog.setTitle(bean.getCommentCount() + getString(R.string.comment_count));
            shortVideoCommentDialog.setClipsId(bean.getClipsId());
            // Same dialog as the comment branch; false here versus true in the say-something
            // branch is the only difference between the two entry points.
            shortVideoCommentDialog.show(false);


        } else if (v.getId() == R.id.gift) {
            com.brivatix.common.util.Logger.e("短视频", " -------------- 礼物点击事件");
            // These guards repeat the null check above and add a clip id check for this branch.
            if (bean == null) return;
            if (TextUtils.isEmpty(bean.getClipsId())) return;
            // Only records the anchor name; this branch opens no gift UI.
            mUserNumber = bean.getAnchorName();

        } else if (v.getId() == R.id.share) {
            // A new share panel is built on every share tap.
            initSharePanel();
            mSharePanel.show();
        } else if (v.getId() == R.id.add_attention) {
            // Asks the presenter to flip the current follow state; the result comes back through
            // notifyFollow.
            mPresenter.userFollow(0, bean.getAnchorName(), !bean.isFollowed());
        } else if (v.getId() == R.id.buy) {
            // The cached balance is read at each tap, so the dialog shows the value last stored by
            // notifyInfo.
            long aLong = mPref.getLong("key_param_asset_e_coin_account", 0);
            if (shortVideoPayDialog == null) {
                shortVideoPayDialog = new YZBShortVideoPayDialog(getContext());
                // The dialog's buttons call back into this onClick, where the commit id triggers
                // payment.
                shortVideoPayDialog.setOnClickListener(this);
            }
            shortVideoPayDialog.setMessage(bean.getNickname(), bean.getPrice(), aLong);
            shortVideoPayDialog.show();

        } else if (v.getId() == R.id.zhan_kai) {
            if (zhanKaiBtn != null) {
                // Toggles between expanded and collapsed; checked means expanded, so the title is
                // single-line only when unchecked.
                zhanKaiBtn.setChecked(!zhanKaiBtn.isChecked());
                zhanKaiBtn.setText(zhanKaiBtn.isChecked() ? "收起" : "展开");
                if (titleText != null) {
                    titleText.setSingleLine(!zhanKaiBtn.isChecked());
                }
            }
        } else if (v.getId() == R.id.say_something) {
            if (shortVideoCommentDialog == null) {
                shortVideoCommentDialog = new YZBShortVideoCommentDialog(getContext());
                shortVideoCommentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        bean.setCommentCount(shortVideoCommentDialog.getCommentNumAddChange());
                        setData(shortVideoCommentDialog.getCommentNumAddChange(), "评论", commentText);
                    }
                });

                shortVideoCommentDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        shortVideoCommentDialog.setCommentNumAddChange(bean.getCommentCount());
                    }
                });
            }
            shortVideoCommentDialog.setTitle(bean.getCommentCount() + getString(R.string.comment_count));
            shortVideoCommentDialog.setClipsId(bean.getClipsId());
            shortVideoCommentDialog.show(true);
        }
    }

    @Override
    public void notifyBean(ShortVideoListBean bean, boolean hasMore) {

    }

    @Override
    public void notifyList(List<ShortVideoListBean> list) {

    }

    /**
     * Adjusts the local like count by one instead of fetching it again; for example 9999 liked
     * becomes 10000 and the label switches to the ten-thousands format of setData.
     */
    @Override
    public void notifyLike(int position, boolean isLike) {
        if (praiseText != null) {
            int value = bean.getLikeCount();
            if (isLike) {
                value++;
            } else {
                value--;
            }
            bean.setLikeCount(value);
            setData(value, "点赞", praiseText);
            praiseText.setSelected(isLike);
        }

    }

    @Override
    public void notifyDetails(int position, String responseId, ShortVideoDetails response) {
        // Server details are copied into the existing bean field by field, including the like
        // count. Ownership is judged here against the stored user
        // number, not the login-cache name that setValue uses.
        if (this.bean != null) {
            bean.setLikeCount(response.getLikeCount());
            bean.setAnchorLogo(response.getAnchorLogo());
            bean.setAnchorName(response.getAnchorName());
            bean.setCommentCount(response.getCommentCount());
            bean.setFollowed(response.isFollowed());
            bean.setFreeTime(response.getFreeTime());
            bean.setGiftCount(response.getGiftCount());
            bean.setLiked(response.isLiked());
            bean.setShareCount(response.getShareCount());
            bean.setShareUrl(response.getShareUrl());
            bean.setNeedPay(response.isNeedPay());

            // The counter views are updated 100 ms later, on a new Handler bound to the calling
            // thread's looper, from the response values rather than from bean.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setData(response.getLikeCount(), "点赞", praiseText);
                    setData(response.getShareCount(), "分享", shareText);
                    setData(response.getGiftCount(), "礼物", giftText);
                    setData(response.getCommentCount(), "评论", commentText);
                    praiseText.setSelected(response.isLiked());
                    attentionImage.setVisibility(!response.isFollowed() && !TextUtils.equals(userName, response.getAnchorName()) ? View.VISIBLE : View.GONE);
                    // The buy button hides when no payment is needed or when the stored user
                    // number matches the anchor.
                    buyText.setVisibility(!response.isNeedPay() || TextUtils.equals(userName, response.getAnchorName()) ? View.GONE : View.VISIBLE);
                }
            }, 100);

        }
    }

    @Override
    public void notifyFollow(int position, boolean isFollow) {
        // After a successful follow, the button shows checked for about a second and then hides
        // through countDownChangeView. An unfollow only updates bean.
        bean.setFollowed(isFollow);
        bean.getAnchorName();
        if (isFollow) {
            countDownChangeView(1);
        }
    }

    @Override
    public void notifyPaySuccess(int position) {
        // Clearing needPay before setValue runs again means the re-render shows no buy button and
        // starts no new countdown.
        bean.setNeedPay(false);
        shortVideoPayDialog.dismiss();
        // Cancels the running free-time countdown so it cannot release the now-paid playback.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (buyText != null) {
            buyText.setVisibility(View.GONE);
        }
        setValue(this.bean);
        // Fetches the new balances; notifyInfo stores them for later price checks.
        mPresenter.getAssetInfo();
    }

    @Override
    public void notifyInfo(MyAssetEntity result) {
        mPref.putLong("key_param_asset_barley_account", result.getBarley());
        // These keys are the same ones that the commit and buy branches read for the e-coin
        // balance.
        mPref.putLong("key_param_asset_e_coin_account", result.getEcoin());
    }

    /**
     * With second = 1 it emits 1 and 0 over about one second; the button is checked at subscribe
     * time and hidden on completion, which gives a short "followed" state before it disappears.
     */
    private void countDownChangeView(long second) {
        Observable.interval(0, 1, TimeUnit.SECONDS).take(second + 1).map(new Function<Long, Long>() {
            @Override
            public Long apply(Long aLong) throws Exception {
                return second - aLong;
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (attentionImage != null) {
                            attentionImage.setChecked(true);
                        }
                    }

                    @Override
                    public void onNext(Long value) {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        attentionImage.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void onMoreData(boolean hasMore) {

    }

    @Override
    public void refreshCompleted(boolean enableRefresh) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every GSY player and unregisters from EventBus before the activity goes away.
        GSYVideoManager.releaseAllVideos();
        EventBus.getDefault().unregister(this);
        // Removes any pending hide message before the handler reference is dropped, so no
        // gift-view update runs after destroy.
        mHandler.removeMessages(MSG_HIDE_GIFT_VIEW);
        mHandler = null;
        if (shortVideoCommentDialog != null) {
            shortVideoCommentDialog.clean();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling here means the free-time countdown does not keep running, or release the
        // player, while the screen is not in the foreground.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void notifyShareSuccess(int position) {
        // The share count goes up locally by one once the presenter confirms the share, instead of
        // being fetched again.
        bean.setShareCount(bean.getShareCount() + 1);
        setData(bean.getShareCount(), "分享", shareText);
    }

    /**
     * Also called directly with null from the QQ and Weibo share callbacks, so the event argument
     * is never read; each call reports one share to the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ShareEvent event) {
        mPresenter.videoShare(0, bean.getClipsId());
    }

    /**
     * Formats a counter. Zero or less shows the bare label; 10000 or more is divided by 10000 and
     * formatted with one decimal place plus a ten-thousands suffix, so 15000 gives "1.5" and 10000
     * gives "1.0"; anything else shows the plain number.
     */
    private void setData(int value, String name, TextView textView) {
        com.brivatix.common.util.Logger.e("短视频", name + " --> " + value);
        if (value <= 0) {
            textView.setText(name);
        } else if (value >= 10000) {
            Double aDouble = value / 10000.0;
            textView.setText(new DecimalFormat("#.0").format(aDouble) + "万");
        } else {
            textView.setText(String.valueOf(value));
        }

    }

    private void initSharePanel() {
        mSharePanel = ShareDialogUtils.getShareBuilder(this).grid().title(R.string.share)
                .listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int menuId) {
                        // The share content is built on a pool thread, including resolving a local
                        // image path for the anchor logo, rather than on the main thread.
                        ThreadPoolManager.get().execute(new Runnable() {
                            @Override
                            public void run() {
                                String logo = bean.getAnchorLogo();
                                String shareLogoPath = Utils.getLocalImagePath(logo);
                                getString(R.string.app_name);
                                ShareContent shareContent = new ShareContentWebpage(
                                        getString(R.string.share_default_title),
                                        getString(R.string.share_default_content),
                                        bean.getShareUrl(),
                                        shareLogoPath);
                                // Both the QQ and the Weibo completion callbacks call event(null),
                                // so any completed share is reported through the same presenter
                                // call; cancel and error report nothing.
                                shareContent.setShareQQInterface(new IQQShare() {
                                    @Override
                                    public void onComplete(Object value) {
                                        event(null);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }

                                    @Override
                                    public void onError(String error) {

                                    }
                                });
                                shareContent.setiWbShare(new IWbShare() {
                                    @Override
                                    public void onComplete(Object value) {
                                        event(null);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }

                                    @Override
                                    public void onError(String error) {

                                    }
                                });
                                // menuId is the chosen grid item and is passed through to pick the
                                // share target.
                                Utils.shareContent(YZBTikTokOnlyDetailActivity.this,
                                        menuId,
                                        shareContent,
                                        "video");
                            }
                        });
                    }
                })
                .build();
    }


    @Override
    protected void refreshDataWhenError(int refreshType) {
        super.refreshDataWhenError(refreshType);
    }

    @Override
    public void showEmptyState() {
        super.showEmptyState();
        // Replaces the base empty state's hint text and image with this screen's own.
        mStateLayout.setEmptyHintText(getContext().getResources().getString(R.string.no_attention_anchor));
        mStateLayout.setEmptyImageRes(R.drawable.ic_tag_freind_follow);
    }

    // 连送消息Handler
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {

                case MSG_HIDE_GIFT_VIEW:

                    if (mSendGiftCountText != null) {
                        // Resets the burst button text, hides the burst container and shows the
                        // normal send button again, so the next tap starts a fresh burst.
                        mSendGiftCountText.setText(getString(R.string.click_me));
                    }

                    // 隐藏连送礼物容器
                    if (mSendGiftContainer != null) {
                        mSendGiftContainer.setVisibility(View.GONE);
                    }

                    if (mGiftPagerView != null) {
                        mGiftPagerView.showSendGiftBtn(true);
                    }
                    // Resets the burst count so the next burst starts from 1.
                    mNumber = 1;
                    break;
                default:
                    break;
            }
            // Returning false means the message is treated as not handled, so the Handler's own
            // handleMessage also runs.
            return false;
        }
    });
}
