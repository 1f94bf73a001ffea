/*
 * Shows a live PK match between two anchors on top of their video feeds and moves it through its
 * phases: an intro animation, a main countdown with live gift scores, an optional guess countdown,
 * then a punishment or draw countdown after the result. pkStart first fetches the server time.
 * pkTimeShow then runs, at once or through the handler if the start is still ahead, turns the
 * stored millisecond timestamps into remaining seconds and starts a one-second RxJava ticker on
 * the main thread. When main time runs out, showLocalTime takes over; showWinStatus and
 * showPunishTime draw the result. The tickers and handler messages are cancelled together by
 * stopDisposable, which pkTimeShow, showLocalTime and showWinStatus each call first.
 */
package com.valvivio.video.live.pk;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.JsonCallBack;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.qzsoup.R;
import com.valvivio.video.activity.RecorderActivity;
import com.valvivio.video.activity_new.view.PunishProgressView;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.DataEntity;
import com.valvivio.video.bean.guess.PkGuessEndEntity;
import com.valvivio.video.bean.guess.PkGuessPushEntity;
import com.valvivio.video.bean.pk.PkCanncelPulishEntity;
import com.valvivio.video.bean.pk.PkChannelEntity;
import com.valvivio.video.bean.pk.PkConfig;
import com.valvivio.video.bean.pk.PkInfoEntity;
import com.valvivio.video.bean.pk.PkResultEntity;
import com.valvivio.video.bean.pk.PkScoreEntity;
import com.valvivio.video.bean.pk.PunishScoreEntity;
import com.valvivio.video.bean.userinfo.UserSimpleEntity;
import com.valvivio.video.callback.OnNumberCallback;
import com.valvivio.video.chat_new.base.BaseEntity;
import com.valvivio.video.db.KeyUtils;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.live.guess.CountDownView;
import com.valvivio.video.live.guess.GuessInvalidDialog;
import com.valvivio.video.live.guess.GuessRulesDialog;
import com.valvivio.video.live.guess.PkGuessAnchorView;
import com.valvivio.video.live.pk.dialog.PkRollDialog;
import com.valvivio.video.live.pk.dialog.PkRuleDialog;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.view.MarqueeTextView2;
import com.valvivio.video.view.MyUserPhoto;
import com.valvivio.video.view.PkRollView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Inflates view_pk_layout into itself and acts as the click listener for the roll view sides, the
 * mic switch, the guess countdown and the rule views.
 */
@Deprecated
public class PkViewManager extends FrameLayout implements View.OnClickListener {
    /**
     * Handler message codes (2 to 5) are a separate number space from the AUTHOR_* status codes.
     * CLOSE_MIC_TIPS and AUTHOR_SATRT both equal 4, but they are only compared inside MyHandler
     * and setAuthorStatus respectively.
     */
    private static final int CLOSE_MIC_TIPS = 4;
    /**
     * Status codes accepted by setAuthorStatus. Any other value leaves the status row unchanged.
     */
    public static final int AUTHOR_PREPEAR = 1;
    public static final int AUTHOR_LEAVE = 2;
    public static final int AUTHOR_NOT_NETWORK = 3;
    public static final int AUTHOR_SATRT = 4;

    private static final int SHOW_MIC_TIPS = 3;
    private static final int PLAYER_ANIMATION = 2;
    private static final int SHOW_UI = 5;

    /**
     * Fallback length in seconds for the punishment countdown, used whenever the computed
     * remaining time is zero or negative.
     */
    private static final int DEFAULT_TIME = 180;
    /**
     * Values of getPkResult as handled by showWinStatus. PK_TRANSPORT puts the failure graphics on
     * the left (own) side and PK_WIN puts them on the right.
     */
    public static final int PK_DRAW_TIE = 0;
    public static final int PK_TRANSPORT = 1;
    public static final int PK_WIN = 2;

    private Context context;
    private View mview;
    /**
     * PK记录id，用于贡献榜显示
     */
    private String pkId = "";
    /**
     * Server time in milliseconds taken from the PK config. Each remaining-time value is an end
     * timestamp minus this, divided by 1000. Only getPkConfig and setmCurrentTimestamp change it,
     * so it does not advance while the tickers run.
     */
    private Long mCurrentTimestamp = 0L;
    private int otherSocre;
    private int ourScore;
    private ViewHolder viewHolder;
    private boolean isStop;
    /**
     * Seconds left in the main phase. pkTimeShow replaces this default before any ticker reads it.
     */
    private long pkTime = 300;
    private long punishTime = DEFAULT_TIME;
    /**
     * Created in initView, so its Handler is bound to the Looper of the thread that constructed
     * this view.
     */
    private MyHandler myHandler;
    /**
     * Highest punishment score shown so far. updataPunishScore applies only values above it, and
     * pkTimeShow resets it to 0.
     */
    private int mPunishScore;
    private PkInfoEntity mPkInfoEntity;
    private PkManager mPkManager;
    private boolean mIsLoadPkScore;
    private Long mPkDelayEndTime;
    /**
     * Overall end of the PK, including the punishment phase. showPunishTime and showLocalTime
     * measure their countdowns against it.
     */
    private Long mPkEndTime = 0L;
    /**
     * End of the main scoring phase. pkTimeShow counts down to it, and showLocalTime uses the gap
     * between this and mPkEndTime as its length.
     */
    private long mPkMainEndTime = 0L;
    private Disposable pkDisposable;
    private boolean mGlSurfaceViewChange;
    private String mOtherLogourl;
    private PkRollDialog mPkLeftRollDialog;
    private PkRollDialog mPkRightRollDialog;
    /**
     * Stays true until the mic tip has been shown and then closed by CLOSE_MIC_TIPS. While it is
     * true, each pkTimeShow schedules the tip again.
     */
    private boolean mIsFirstPk = true;
    /**
     * Mirrors the mic mode confirmed by the server. It flips only inside the toggle request's
     * success callback, so taps made before a reply arrives send the same mode again.
     */
    private boolean mMicSwitchOpen = true;
    private boolean mIsFirstCloseMic = true;
    /**
     * Reused lists whose contents are replaced from each score update before being handed to the
     * roll view, so later changes to the entity's own lists don't alter them.
     */
    List<PkScoreEntity.User> ourUrls;
    List<PkScoreEntity.User> otherUrls;
    private PkRuleDialog mPkRuleDialog;
    private GuessRulesDialog mGuessRulesDialog;
    /**
     * Account name of the other anchor. It is used for the follow request, the profile lookup and
     * the right-hand contribution dialog.
     */
    private String otherName;
    private String otherNickName;
    private Disposable mDisposable;
    private int attentionStatus;

    /**
     * Each constructor stores the context and runs initView. isFinishing later casts this context
     * to Activity, so the view must be created with an Activity context.
     */
    public PkViewManager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    public PkViewManager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public PkViewManager(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    /**
     * 重置PK相关控件的状态
     */
    private void refreshView() {
        // Returns without effect if the holder does not exist yet; otherwise it hides every
        // transient PK widget and resets the guess and result views.
        if (viewHolder == null)
            return;
        // The funny faces may still carry the endless rotation started by showAnimation; clearing
        // it stops that animation before the faces are hidden.
        viewHolder.ivLeftFunnyFace.clearAnimation();
        viewHolder.ivRightFunnyFace.clearAnimation();
        viewHolder.llAddAttention.setVisibility(GONE);
        viewHolder.ivLeftFunnyFace.setVisibility(INVISIBLE);
        viewHolder.ivRightFunnyFace.setVisibility(INVISIBLE);
        viewHolder.ivLeftGetStatus.setVisibility(INVISIBLE);
        viewHolder.ivRightGetStatus.setVisibility(INVISIBLE);
        viewHolder.mFlProgress.setVisibility(INVISIBLE);
        viewHolder.llPkTime.setVisibility(INVISIBLE);
        viewHolder.llLiveStatus.setVisibility(INVISIBLE);
        viewHolder.pkRollView.setVisibility(INVISIBLE);
        viewHolder.pkRuleLayout.setVisibility(INVISIBLE);
        viewHolder.ivRightColourBar.setVisibility(INVISIBLE);
        viewHolder.ivLeftColourBar.setVisibility(INVISIBLE);
        viewHolder.llLeftRight.setVisibility(GONE);
        viewHolder.ivSwitchMic.setVisibility(GONE);
        viewHolder.ivMicTips.setVisibility(GONE);
        viewHolder.punishLeft.setVisibility(INVISIBLE);
        viewHolder.punishRight.setVisibility(INVISIBLE);
        viewHolder.punishRight.setRightBg();
        viewHolder.punishRight.clearStatus();
        viewHolder.punishLeft.clearStatus();
        viewHolder.winingStreakLeft.setVisibility(View.INVISIBLE);
        viewHolder.winingStreakRight.setVisibility(View.INVISIBLE);
        // The text countdown is made visible again while its container stays gone, so the next
        // pkTimeShow only has to show the container.
        viewHolder.mTvGuessCountDown.setVisibility(VISIBLE);
        viewHolder.mLlCountDown.setVisibility(GONE);
        viewHolder.mPkGuessAnchorView.reset();
        viewHolder.mLlPkResultDraw.setVisibility(INVISIBLE);
        viewHolder.mRlPkResultWin.setVisibility(INVISIBLE);
        viewHolder.mTvPkResultWin.setSelected(false);
        viewHolder.mTvPkResultDraw.setSelected(false);
        // The default avatar for the win banner depends on the build flavor. showWinStatus sets
        // the same default before loading a real logo.
        if (FlavorUtils.isSupportYouShouFunction()) {
            viewHolder.mIvPkWinLogo.setImageResource(R.mipmap.ys_default_profile);
        } else {
            viewHolder.mIvPkWinLogo.setImageResource(R.mipmap.zj_head_n_img);
        }

    }

    private void initView(Context context) {
        // Inflated with a null parent and then added, so the layout_ attributes on the root of
        // view_pk_layout are not applied by the inflater.
        mview = LayoutInflater.from(context).inflate(R.layout.view_pk_layout, null);
        viewHolder = new ViewHolder(mview);
        addView(mview);
        // Both score labels start at 0 until the first score update arrives through setProgress.
        viewHolder.tvLeft.setText(context.getResources().getString(R.string.our_gift, "0"));
        viewHolder.tvRight.setText(context.getResources().getString(R.string.other_gift, "0"));
        refreshView();
        viewHolder.pkRollView.setLeftClick(this);
        viewHolder.pkRollView.setRightClick(this);
        viewHolder.ivSwitchMic.setOnClickListener(this);
        viewHolder.mTvGuessCountDown.setOnClickListener(this);
        viewHolder.pkRule.setOnClickListener(this);
        viewHolder.pkRuleLayout.setOnClickListener(this);
        viewHolder.llPkTime.setOnClickListener(this);
        myHandler = new MyHandler(this);
    }

    /**
     * 开始PK，先获取服务器时间再显示PK倒计时
     */
    public void pkStart(PkInfoEntity enity) {
        // Stores the entity so the delayed SHOW_UI path in MyHandler can pass the same object to
        // pkTimeShow later.
        mPkInfoEntity = enity;
        getPkConfig(enity);

    }

    /**
     * Plays the matchup intro. It resets the widgets, shows the preparing status, records pkId,
     * and fills in both anchors' names and avatars.
     */
    public void pkPrepearAnimo(PkChannelEntity channelEntity) {
        refreshView();
        setAuthorStatus(AUTHOR_PREPEAR);
        this.pkId = channelEntity.getPkId();
        Animation pkBigToSmall = AnimationUtils.loadAnimation(context, R.anim.pk_big_to_small);
        Animation shieldSmallToBig = AnimationUtils.loadAnimation(context, R.anim.pk_small_to_big);
        viewHolder.ivPkStart.startAnimation(pkBigToSmall);
        viewHolder.ivShield.startAnimation(shieldSmallToBig);
        // After 20 ms, MyHandler makes the left/right name row visible, so the slide animations
        // below are seen.
        myHandler.sendEmptyMessageDelayed(PLAYER_ANIMATION, 20);

        // The keyframes -600, 0, 0 over 1000 ms slide the left panel in during the first half and
        // hold it in the second. The following 1000 ms animator slides it back out, about two
        // seconds in all. The right panel mirrors this with +600.
        ObjectAnimator objectAnimatorLeftGoLeft = ObjectAnimator.ofFloat(viewHolder.llLeft, "translationX", -600f, 0f, 0f);
        objectAnimatorLeftGoLeft.setDuration(1000);
        ObjectAnimator objectAnimatorLeftGoCenter = ObjectAnimator.ofFloat(viewHolder.llLeft, "translationX", 0f, -600f);
        objectAnimatorLeftGoCenter.setDuration(1000);
        AnimatorSet animatorSetLeft = new AnimatorSet();
        animatorSetLeft.playSequentially(objectAnimatorLeftGoLeft, objectAnimatorLeftGoCenter);
        animatorSetLeft.start();
        ObjectAnimator objectAnimatorRightGoRight = ObjectAnimator.ofFloat(viewHolder.llRight, "translationX", 600f, 0f, 0f);
        objectAnimatorRightGoRight.setDuration(1000);
        ObjectAnimator objectAnimatorRightGoCenter = ObjectAnimator.ofFloat(viewHolder.llRight, "translationX", 0f, 600f);
        objectAnimatorRightGoCenter.setDuration(1000);
        AnimatorSet animatorSetRight = new AnimatorSet();
        animatorSetRight.playSequentially(objectAnimatorRightGoRight, objectAnimatorRightGoCenter);
        animatorSetRight.start();
        UserUtil.showUserPhoto(context, channelEntity.getOtherLogorUrl(), viewHolder.ivRightHeader);
        UserUtil.showUserPhoto(context, channelEntity.getOurLogoUrl(), viewHolder.ivLeftHeader);
        viewHolder.tvLeftName.setText(channelEntity.getOurNickName());
        viewHolder.tvRightName.setText(channelEntity.getOtherNickName());

    }

    /**
     * Does nothing when the guess feature is off or the entity is null. Otherwise both result
     * banners get the server message, and end type 1 also opens the invalid-guess dialog.
     */
    public void onPkGuessResult(PkGuessEndEntity pkGuessEndEntity) {
        if (!KeyUtils.pkGUessEnable()) {
            return;
        }
        if (pkGuessEndEntity != null) {
            viewHolder.mTvPkResultWin.setContent(pkGuessEndEntity.getMessage());
            viewHolder.mTvPkResultDraw.setContent(pkGuessEndEntity.getMessage());
            if (pkGuessEndEntity.getEndType() == 1) {
                new GuessInvalidDialog(context).show();
            }
        }
    }

    /**
     * 猜冠军实时比分
     */
    public void onPkGuessScore(PkGuessPushEntity pkGuessPushEntity) {
        if (!KeyUtils.pkGUessEnable()) {
            return;
        }
        viewHolder.mPkGuessAnchorView.onPkGuessScore(pkGuessPushEntity);
    }

    /**
     * Fades the guess countdown out over 1000 ms. When the anchor view's exit animation calls
     * back, it swaps the guess area for the score bar and roll view.
     */
    public void hideGuessView() {
        if (!KeyUtils.pkGUessEnable()) {
            return;
        }
        viewHolder.mGuessCountDownView.fadeHide(1000);
        viewHolder.mTvGuessCountDown.setVisibility(INVISIBLE);
        viewHolder.mPkGuessAnchorView.onPkGuessExitAnim(1000, new OnNumberCallback() {
            @Override
            public void onNumber(int number) {
                viewHolder.mLlCountDown.setVisibility(GONE);
                viewHolder.pkRollView.setVisibility(VISIBLE);
                viewHolder.mFlProgress.setVisibility(VISIBLE);
                viewHolder.pbProgress.setVisibility(VISIBLE);
            }
        });
    }

    public void showPunishTime(PkResultEntity pkResultEntity) {
        // Starts the punishment or draw countdown in the time label; the ticker it creates is kept
        // in mDisposable.
        isStop = false;
        pkId = pkResultEntity.getPkId();
        int pkResult = pkResultEntity.getPkResult();
        // For example, an end of 1,200,000 ms with a stored timestamp of 1,020,000 ms gives 180 s.
        // A result of 0 or less falls back to DEFAULT_TIME.
        punishTime = (mPkEndTime - mCurrentTimestamp) / 1000;
        if (punishTime <= 0)
            punishTime = DEFAULT_TIME;
        viewHolder.llPkTime.setVisibility(VISIBLE);
        // showTime is a format string that takes the seconds value. The draw text replaces the
        // punishment text when the result is PK_DRAW_TIE.
        showTime = context.getString(R.string.punish_time);
        if (pkResult == PK_DRAW_TIE) {
            showTime = context.getString(R.string.draw_tie_time);
        }
        viewHolder.tvPkTime.setText(String.format(showTime, punishTime));

        // The interval has no initial delay, so it ticks at once with 0 and the label refreshes
        // immediately. Each later tick subtracts the elapsed seconds. When the value reaches 0 the
        // ticker disposes itself, leaving 1 as the last value shown.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that stopDisposable and the tick handler can cancel this ticker.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Once the hosting activity is finishing, isFinishing also cancels all
                        // tickers, so no further view updates happen.
                        if (isFinishing())
                            return;

                        long pkTime = punishTime - aLong;
                        if (pkTime > 0) {
                            viewHolder.tvPkTime.setText(String.format(showTime, pkTime));
                        } else {
                            mDisposable.dispose();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Format string shared by showPunishTime and its ticker callback.
     */
    private String showTime;

    /**
     * Enters the main PK phase. It records the timestamps, lays out either the guess countdown or
     * the score bar depending on the feature switch, and shows the follow row for the other
     * anchor. It then starts the one-second ticker and resets the scores to zero.
     */
    public void pkTimeShow(PkInfoEntity pkInfoEntity) {
        // pk continue
        if (pkInfoEntity.isRevenge()) {
            // A revenge round reuses the widgets from the previous PK, so they are reset first.
            refreshView();
        }
        mPkEndTime = pkInfoEntity.getEndTime();
        viewHolder.ivSwitchMic.setVisibility(VISIBLE);

        mIsLoadPkScore = true;
        // Cancels any ticker and pending handler message from an earlier round, including a
        // pending SHOW_UI, before new ones start.
        stopDisposable();
        mGuessFinished = false;
        mPkDelayEndTime = pkInfoEntity.getDelayEndTime();
        mPkMainEndTime = pkInfoEntity.getMainEndTime();
        pkId = pkInfoEntity.getPkId();
        // For example, a main end 300,000 ms after the stored timestamp gives 300 s. The guess
        // time is derived the same way from the guess end timestamp.
        pkTime = (mPkMainEndTime - mCurrentTimestamp) / 1000;
        mGuessTime = (pkInfoEntity.getPkGuessEndTime() - mCurrentTimestamp) / 1000;
        if (KeyUtils.pkGUessEnable()) {
            viewHolder.mFlProgress.setVisibility(INVISIBLE);
            viewHolder.mLlCountDown.setVisibility(VISIBLE);
            viewHolder.pkRollView.setVisibility(INVISIBLE);
            viewHolder.pkRuleLayout.setVisibility(INVISIBLE);
        } else {
            viewHolder.mFlProgress.setVisibility(VISIBLE);
            viewHolder.mLlCountDown.setVisibility(GONE);
            viewHolder.pkRollView.setVisibility(VISIBLE);
        }
        viewHolder.mGuessCountDownView.setVisibility(INVISIBLE);
        viewHolder.llPkTime.setVisibility(VISIBLE);
        viewHolder.llLeftRight.setVisibility(GONE);
        viewHolder.llAddAttention.setVisibility(View.VISIBLE);
        viewHolder.tvAttentionName.setText(pkInfoEntity.getOtherNickName());
        otherName = pkInfoEntity.getNameOtherSide();
        // Fetches the other anchor's profile. The reply fills in the name, logo and follow-button
        // state asynchronously.
        getBaseInfo(otherName);
        // The listener reads otherName when tapped, so it uses whatever value the field holds at
        // that moment.
        viewHolder.ivAddAttention.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                addAttention(otherName);
            }
        });
        viewHolder.tvPkTime.setText(context.getString(R.string.pk_time, pkTime));
        // If a manager was supplied, its checkTime runs after the countdown values are set.
        if (mPkManager != null) {
            mPkManager.checkTime();
        }
        // A streak badge appears only at 2 or more wins and is hidden again after 2 s. The null
        // check covers the field having been cleared by then.
        if (pkInfoEntity.getYourWinNum() >= 2) {
            viewHolder.winingStreakLeft.setText(context.getString(R.string.winning_streak, pkInfoEntity.getYourWinNum()));
            viewHolder.winingStreakLeft.setVisibility(View.VISIBLE);
            myHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (viewHolder.winingStreakLeft != null)
                        viewHolder.winingStreakLeft.setVisibility(View.INVISIBLE);
                }
            }, 2 * 1000);
        }
        if (pkInfoEntity.getOtherSideWinNum() >= 2) {
            viewHolder.winingStreakRight.setVisibility(View.VISIBLE);
            viewHolder.winingStreakRight.setText(context.getString(R.string.winning_streak, pkInfoEntity.getOtherSideWinNum()));
            myHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (viewHolder.winingStreakRight != null)
                        viewHolder.winingStreakRight.setVisibility(View.INVISIBLE);
                }
            }, 2 * 1000);
        }

        // Ticks on the main thread starting at 0. Each tick derives the remaining main and guess
        // seconds from the fixed starting values and the tick count.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mShowTimeDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (isFinishing())
                            return;

                        long pkTime = PkViewManager.this.pkTime - aLong;
                        long guessTime = mGuessTime - aLong;
                        // When 10 s or fewer remain, the large countdown view slides in once
                        // (isShown is false until then) and the text countdown hides. When under 1
                        // s remains, mGuessFinished stops further guess updates and hideGuessView
                        // swaps back to the score bar. For example, mGuessTime 12 makes the view
                        // appear at tick 2.
                        if (!mGuessFinished) {
                            if (KeyUtils.pkGUessEnable()) {
                                viewHolder.mTvGuessCountDown.setText(context.getString(R.string.guess_count_down, guessTime));
                                if (guessTime <= 10) {
                                    if (!viewHolder.mGuessCountDownView.isShown()) {
                                        viewHolder.mGuessCountDownView.moveShow(1000);
                                        viewHolder.mTvGuessCountDown.setVisibility(INVISIBLE);
                                    }
                                    viewHolder.mGuessCountDownView.setTime(guessTime);
                                    if (guessTime < 1 && !mGuessFinished) {
                                        mGuessFinished = true;
                                        hideGuessView();
                                    }
                                }
                            }
                        }
                        if (pkTime > 0) {
                            viewHolder.tvPkTime.setText(context.getString(R.string.pk_time, pkTime));
                        } else {
                            // Once main time reaches 0, showLocalTime disposes this ticker through
                            // stopDisposable and starts the punishment-phase count.
                            showLocalTime();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // Switches the bar back to the in-progress drawable, since showWinStatus may have replaced
        // it.
        viewHolder.pbProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_pking));
        ourScore = 0;
        otherSocre = 0;
        mPunishScore = 0;
        // Redraws the labels, the bar and the roll lists from a fresh PkScoreEntity. Null or empty
        // rank lists clear both roll sides.
        setProgress(new PkScoreEntity());
        if (mIsFirstPk) {
            // The mic tip is scheduled 5 s in, and MyHandler hides it 3 s after showing it.
            myHandler.sendEmptyMessageDelayed(SHOW_MIC_TIPS, 5000);
        }
    }

    /**
     * Ticker for the punishment phase. The main-phase ticker is kept below, and mDisposable
     * belongs to showPunishTime.
     */
    private Disposable mShowLocalTimeDisposable;
    private Disposable mShowTimeDisposable;

    /**
     * 取消惩罚
     */
    public void cancelPunish(PkCanncelPulishEntity canncelPulishEntity) {
        // Clears the punishment visuals on both sides and shows the server's text as a toast.
        // mPunishScore is left as it is.
        viewHolder.ivLeftFunnyFace.clearAnimation();
        viewHolder.ivRightFunnyFace.clearAnimation();
        viewHolder.ivLeftFunnyFace.setVisibility(INVISIBLE);
        viewHolder.ivRightFunnyFace.setVisibility(INVISIBLE);
        SingleToast.show(context, canncelPulishEntity.getContent());
        viewHolder.punishLeft.clearStatus();
        viewHolder.punishRight.clearStatus();
        viewHolder.punishRight.setVisibility(INVISIBLE);
        viewHolder.punishLeft.setVisibility(INVISIBLE);
    }

    private void showAnimation(View view) {
        // Spins the view forever on a 1000 ms linear cycle until clearAnimation is called, which
        // refreshView and cancelPunish do.
        CustomRotateAnim customRotateAnim = new CustomRotateAnim();
        customRotateAnim.setDuration(1000);
        customRotateAnim.setRepeatCount(Animation.INFINITE);
        customRotateAnim.setInterpolator(new LinearInterpolator());
        view.startAnimation(customRotateAnim);
    }

    private void showLocalTime() {
        // Cancels the main-phase ticker before starting the punishment-phase count.
        stopDisposable();
        // The length is the gap between the overall and main end times. For example, 480,000 −
        // 300,000 ms gives 180 s.
        punishTime = (mPkEndTime - mPkMainEndTime) / 1000;
        if (punishTime <= 0)
            punishTime = DEFAULT_TIME;
        // Unlike the other tickers, this one waits 1 s before its first tick, so the previous text
        // stays for that second. It then counts down to "0s" inclusive and disposes itself on the
        // next tick.
        Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mShowLocalTimeDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (isFinishing())
                            return;

                        long pkDelayEndTime = punishTime - aLong;
                        if (pkDelayEndTime >= 0) {
                            viewHolder.tvPkTime.setText(pkDelayEndTime + "s");
                        } else {
                            mShowLocalTimeDisposable.dispose();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    public void showWinStatus(PkResultEntity pkResultEntity) {
        // Draws a final result. It stops the running countdowns and hides all transient widgets,
        // then starts the punishment countdown. Finally it applies the per-result graphics, the
        // final bar split and both rank lists.
        stopDisposable();
        int pkResult = pkResultEntity.getPkResult();
        mIsLoadPkScore = false;
        pkId = pkResultEntity.getPkId();
        viewHolder.ivLeftFunnyFace.setVisibility(INVISIBLE);
        viewHolder.ivRightFunnyFace.setVisibility(INVISIBLE);
        viewHolder.ivLeftGetStatus.setVisibility(INVISIBLE);
        viewHolder.ivRightGetStatus.setVisibility(INVISIBLE);
        viewHolder.ivLeftColourBar.setVisibility(INVISIBLE);
        viewHolder.ivRightColourBar.setVisibility(INVISIBLE);
        viewHolder.llLeftRight.setVisibility(GONE);
        viewHolder.llLiveStatus.setVisibility(INVISIBLE);
        viewHolder.punishLeft.setVisibility(INVISIBLE);
        viewHolder.punishRight.setVisibility(INVISIBLE);
        viewHolder.llPkTime.setVisibility(VISIBLE);
        viewHolder.winingStreakLeft.setVisibility(View.INVISIBLE);
        viewHolder.winingStreakRight.setVisibility(View.INVISIBLE);
        viewHolder.mLlPkResultDraw.setVisibility(INVISIBLE);
        viewHolder.mRlPkResultWin.setVisibility(INVISIBLE);
        if (FlavorUtils.isSupportYouShouFunction()) {
            viewHolder.mIvPkWinLogo.setImageResource(R.mipmap.ys_default_profile);
        } else {
            viewHolder.mIvPkWinLogo.setImageResource(R.mipmap.zj_head_n_img);
        }
        // Called after stopDisposable, so the new ticker it starts is not cancelled by that call.
        showPunishTime(pkResultEntity);
        // Result 1 is a loss for the left (own) side: the left face spins and the left punishment
        // bar shows. Result 2 is the reverse. Result 0 shows only the draw banner, and only when
        // guessing is on. Any other value skips all three cases.
        switch (pkResult) {
            case PK_TRANSPORT:
                viewHolder.ivLeftFunnyFace.setVisibility(VISIBLE);
                viewHolder.ivLeftGetStatus.setVisibility(VISIBLE);
                viewHolder.ivRightGetStatus.setVisibility(VISIBLE);
                viewHolder.ivLeftColourBar.setVisibility(VISIBLE);
                viewHolder.ivRightColourBar.setVisibility(VISIBLE);
                showAnimation(viewHolder.ivLeftFunnyFace);
                viewHolder.ivRightGetStatus.setImageResource(R.drawable.ic_pk_sucess1);
                viewHolder.ivLeftGetStatus.setImageResource(R.drawable.ic_pk_fail1);
                viewHolder.ivRightColourBar.setImageResource(R.drawable.ic_success_colour_bar);
                viewHolder.ivLeftColourBar.setImageResource(R.drawable.ic_fail_colour_bar);
                viewHolder.pbProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_pk_fail));
                viewHolder.punishLeft.setVisibility(VISIBLE);
                PunishScoreEntity punishScoreEntity = new PunishScoreEntity();
                punishScoreEntity.setPunishCurrentScore(pkResultEntity.getPunishCurrentScore());
                punishScoreEntity.setPunishMaxScore(pkResultEntity.getPunishMaxScore());
                viewHolder.punishLeft.setScore(punishScoreEntity);
                if (pkResultEntity.getOtherSideWinNum() >= 2) {
                    viewHolder.winingStreakRight.setVisibility(View.VISIBLE);
                    viewHolder.winingStreakRight.setText(context.getString(R.string.winning_streak, pkResultEntity.getOtherSideWinNum()));
                    myHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewHolder.winingStreakRight.setVisibility(View.INVISIBLE);
                        }
                    }, 2 * 1000);
                }
                // When guessing is on, the win banner names the winner: here the other anchor,
                // whose name and logo come from getBaseInfo; in the PK_WIN case, the current user.
                if (KeyUtils.pkGUessEnable()) {
                    viewHolder.mLlPkResultDraw.setVisibility(INVISIBLE);
                    viewHolder.mRlPkResultWin.setVisibility(VISIBLE);
                    viewHolder.mTvPkResultWin.setContent(context.getString(R.string.pk_result_win, otherNickName));
                    viewHolder.mTvPkResultWin.setSelected(true);
                    UserUtil.loadUserPhoto(context, mOtherLogourl, viewHolder.mIvPkWinLogo);
                }
                break;
            case PK_WIN:
                viewHolder.ivRightFunnyFace.setVisibility(VISIBLE);
                viewHolder.ivLeftGetStatus.setVisibility(VISIBLE);
                viewHolder.ivRightGetStatus.setVisibility(VISIBLE);
                viewHolder.ivLeftColourBar.setVisibility(VISIBLE);
                viewHolder.ivRightColourBar.setVisibility(VISIBLE);

                showAnimation(viewHolder.ivRightFunnyFace);
                viewHolder.ivLeftGetStatus.setImageResource(R.drawable.ic_pk_sucess1);
                viewHolder.ivRightGetStatus.setImageResource(R.drawable.ic_pk_fail1);
                viewHolder.ivRightColourBar.setImageResource(R.drawable.ic_fail_colour_bar);
                viewHolder.ivLeftColourBar.setImageResource(R.drawable.ic_success_colour_bar);
                viewHolder.pbProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_pk_success));
                viewHolder.punishRight.setVisibility(VISIBLE);
                PunishScoreEntity entity = new PunishScoreEntity();
                entity.setPunishCurrentScore(pkResultEntity.getPunishCurrentScore());
                entity.setPunishMaxScore(pkResultEntity.getPunishMaxScore());
                viewHolder.punishRight.setScore(entity);
                if (pkResultEntity.getYourWinNum() >= 2) {
                    viewHolder.winingStreakLeft.setText(context.getString(R.string.winning_streak, pkResultEntity.getYourWinNum()));
                    viewHolder.winingStreakLeft.setVisibility(View.VISIBLE);
                    myHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewHolder.winingStreakLeft.setVisibility(View.INVISIBLE);
                        }
                    }, 2 * 1000);
                }
                if (KeyUtils.pkGUessEnable()) {
                    viewHolder.mLlPkResultDraw.setVisibility(INVISIBLE);
                    viewHolder.mRlPkResultWin.setVisibility(VISIBLE);
                    viewHolder.mTvPkResultWin.setSelected(true);
                    viewHolder.mTvPkResultWin.setContent(context.getString(R.string.pk_result_win, YZBApplication.getUser_2().getNickname()));
                    UserUtil.loadUserPhoto(context, YZBApplication.getUser_2().getLogourl(), viewHolder.mIvPkWinLogo);
                }
                break;
            case PK_DRAW_TIE:
                if (KeyUtils.pkGUessEnable()) {
                    viewHolder.mLlPkResultDraw.setVisibility(VISIBLE);
                }
                viewHolder.mRlPkResultWin.setVisibility(INVISIBLE);
                viewHolder.mTvPkResultDraw.setContent(context.getString(R.string.pk_result_draw));
                viewHolder.mTvPkResultDraw.setSelected(true);
                viewHolder.pbProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_pking));
                break;

        }

        ourScore = pkResultEntity.getYourScore();
        otherSocre = pkResultEntity.getOtherSideScore();
        int progress;
        // Two zero scores would divide by zero, so 50 is used. For example, 30 vs 70 gives 30, and
        // 5 vs 95 gives 5, which is raised to 15. The bar is held within 15 to 85 so both sides
        // stay visible.
        if (ourScore == 0 && otherSocre == 0) {
            progress = 50;
        } else {
            progress = ourScore * 100 / (ourScore + otherSocre);
        }
        progress = progress < 15 ? 15 : progress;
        progress = progress > 85 ? 85 : progress;
        viewHolder.pbProgress.setProgress(progress);
        List<PkScoreEntity.User> otherSideRank = pkResultEntity.getOtherSideRank();
        List<PkScoreEntity.User> yourRank = pkResultEntity.getYourRank();
        viewHolder.pkRollView.setRightUrl(otherSideRank);
        viewHolder.pkRollView.setLeftUrl(yourRank);
    }

    private void showProgressAnim() {
    }

    private boolean mGuessFinished;
    private long mGuessTime = 120;

    public void setProgress(PkScoreEntity pkScoreEntity) {
        // Applies a live score update to the labels, the bar split (same rule as showWinStatus)
        // and the contributor lists.
        ourScore = pkScoreEntity.getFromScore();
        otherSocre = pkScoreEntity.getToScore();
        viewHolder.tvLeft.setText(getResources().getString(R.string.our_gift, "" + ourScore));
        viewHolder.tvRight.setText(getResources().getString(R.string.other_gift, "" + otherSocre));
        Logger.e("ClientViewPager", ourScore + "   " + Thread.currentThread().getName() + "     " + otherSocre);
        int progress;
        if (ourScore == 0 && otherSocre == 0) {
            progress = 50;
        } else {
            progress = ourScore * 100 / (ourScore + otherSocre);
        }
        progress = progress < 15 ? 15 : progress;
        progress = progress > 85 ? 85 : progress;
        viewHolder.pbProgress.setProgress(progress);
        // A null or empty rank list sends null to the roll view. Otherwise the entries are copied
        // into the reused list first.
        if (pkScoreEntity.getFromRank() != null && pkScoreEntity.getFromRank().size() > 0) {
            if (ourUrls == null) ourUrls = new ArrayList<>();
            ourUrls.clear();
            ourUrls.addAll(pkScoreEntity.getFromRank());
            viewHolder.pkRollView.setLeftUrl(ourUrls);
        } else {
            viewHolder.pkRollView.setLeftUrl(null);
        }
        if (pkScoreEntity.getToRank() != null && pkScoreEntity.getToRank().size() > 0) {
            if (otherUrls == null) otherUrls = new ArrayList<>();
            otherUrls.clear();
            otherUrls.addAll(pkScoreEntity.getToRank());
            viewHolder.pkRollView.setRightUrl(otherUrls);
        } else {
            viewHolder.pkRollView.setRightUrl(null);
        }
    }

    public void removeSurfaceView() {
        // Removes both video surfaces and hides their containers.
        viewHolder.flMine.removeAllViews();
        viewHolder.flOther.removeAllViews();
        viewHolder.flMine.setVisibility(View.GONE);
        viewHolder.flOther.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pkRollView_left: {
                // Each dialog is created on first use and then reused. The left one lists
                // contributions for pkId under the current user's number, and the right one lists
                // them under otherName.
                if (mPkLeftRollDialog == null)
                    mPkLeftRollDialog = new PkRollDialog(context);
                mPkLeftRollDialog.show(pkId, Preferences.getInstance(context).getUserNumber());
            }
            break;
            case R.id.pkRollView_right: {
                if (mPkRightRollDialog == null)
                    mPkRightRollDialog = new PkRollDialog(context);
                mPkRightRollDialog.show(pkId, otherName);
            }
            break;
            case R.id.iv_switch_mic: {
                // Mode 1 asks the server to close the mic and mode 0 to open it. The icon and the
                // flag change only after the server confirms.
                if (mMicSwitchOpen) {
                    requestPkToggleMode(1);
                } else {
                    requestPkToggleMode(0);
                }
            }
            break;
            case R.id.tv_guess_count_down:
                if (mGuessRulesDialog == null) {
                    mGuessRulesDialog = new GuessRulesDialog(getContext());
                }
                mGuessRulesDialog.show();
                break;
            case R.id.pk_rule:
            // All three rule views open the same rule dialog, which is created on first use.
            case R.id.pk_rule_layout:
            case R.id.ll_pk_time:
                if (mPkRuleDialog == null) {
                    mPkRuleDialog = new PkRuleDialog(context);
                }
                mPkRuleDialog.show();
                break;
        }
    }

    /**
     * 主播状态
     * AUTHOR_PREPEAR 准备
     * AUTHOR_LEAVE 离开
     * AUTHOR_NOT_NETWORK 没网
     * AUTHOR_SATRT 正常
     *
     * @param statusAuthor
     */

    public void setAuthorStatus(int statusAuthor) {
        // AUTHOR_SATRT hides the status row; the other three codes show it with their own icon and
        // text.
        switch (statusAuthor) {
            case AUTHOR_PREPEAR:
                viewHolder.llLiveStatus.setVisibility(VISIBLE);
                viewHolder.ivLiveStatus.setImageResource(R.drawable.ic_author_prepear);
                viewHolder.tvLiveStatus.setText(R.string.author_prepear);
                break;
            case AUTHOR_LEAVE:
                viewHolder.llLiveStatus.setVisibility(VISIBLE);
                viewHolder.ivLiveStatus.setImageResource(R.drawable.ic_pk_leave);
                viewHolder.tvLiveStatus.setText(R.string.author_leave);
                break;
            case AUTHOR_NOT_NETWORK:
                viewHolder.llLiveStatus.setVisibility(VISIBLE);
                viewHolder.ivLiveStatus.setImageResource(R.drawable.ic_pk_network_error);
                viewHolder.tvLiveStatus.setText(R.string.network_error);
                break;
            case AUTHOR_SATRT:
                viewHolder.llLiveStatus.setVisibility(INVISIBLE);
                break;
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only sets a flag. The tickers keep running until isFinishing or stopDisposable cancels
        // them.
        isStop = true;


    }

    /**
     * Filled by ButterKnife in its constructor. Each annotated id must exist in view_pk_layout
     * with a matching view type, and the Unbinder returned by bind is not kept.
     */
    static class ViewHolder {
        @BindView(R.id.tv_pk_time_author)
        TextView tvPkTime;
        @BindView(R.id.ll_pk_time)
        LinearLayout llPkTime;
        @BindView(R.id.iv_left_get_status)
        ImageView ivLeftGetStatus;
        @BindView(R.id.iv_left_funny_face)
        ImageView ivLeftFunnyFace;
        @BindView(R.id.tv_attention_name)
        TextView tvAttentionName;
        @BindView(R.id.iv_add_attention)
        ImageView ivAddAttention;
        @BindView(R.id.ll_add_attention)
        LinearLayout llAddAttention;
        @BindView(R.id.iv_right_get_status)
        ImageView ivRightGetStatus;
        @BindView(R.id.iv_right_funny_face)
        ImageView ivRightFunnyFace;
        @BindView(R.id.iv_live_status)
        ImageView ivLiveStatus;
        @BindView(R.id.ll_live_status)
        LinearLayout llLiveStatus;
        @BindView(R.id.tv_live_status)
        TextView tvLiveStatus;
        @BindView(R.id.iv_shield)
        ImageView ivShield;
        @BindView(R.id.iv_pk_start)
        ImageView ivPkStart;
        @BindView(R.id.tv_left_name)
        TextView tvLeftName;
        @BindView(R.id.ll_left)
        LinearLayout llLeft;
        @BindView(R.id.tv_right_name)
        TextView tvRightName;
        @BindView(R.id.iv_right_header)
        MyUserPhoto ivRightHeader;
        @BindView(R.id.iv_left_header)
        MyUserPhoto ivLeftHeader;
        @BindView(R.id.ll_right)
        LinearLayout llRight;
        @BindView(R.id.ll_left_right)
        LinearLayout llLeftRight;
        @BindView(R.id.fl_progress)
        FrameLayout mFlProgress;
        @BindView(R.id.pb_progress)
        PbView pbProgress;
        @BindView(R.id.tv_right)
        TextView tvRight;
        @BindView(R.id.tv_left)
        TextView tvLeft;
        @BindView(R.id.iv_left_colour_bar)
        ImageView ivLeftColourBar;
        @BindView(R.id.iv_right_colour_bar)
        ImageView ivRightColourBar;
        @BindView(R.id.fl_surface_mine)
        FrameLayout flMine;
        @BindView(R.id.fl_surface_other)
        FrameLayout flOther;
        @BindView(R.id.pkRollView)
        PkRollView pkRollView;
        @BindView(R.id.iv_switch_mic)
        ImageView ivSwitchMic;
        @BindView(R.id.iv_mic_tips)
        ImageView ivMicTips;
        @BindView(R.id.pk_rule)
        ImageView pkRule;
        @BindView(R.id.punish_left)
        PunishProgressView punishLeft;
        @BindView(R.id.punish_right)
        PunishProgressView punishRight;
        @BindView(R.id.wining_streak_right)
        TextView winingStreakRight;
        @BindView(R.id.wining_streak_left)
        TextView winingStreakLeft;
        @BindView(R.id.ll_guess_count_down)
        RelativeLayout mLlCountDown;
        @BindView(R.id.tv_guess_count_down)
        TextView mTvGuessCountDown;
        @BindView(R.id.gav_guess_view)
        PkGuessAnchorView mPkGuessAnchorView;
        @BindView(R.id.cdv_count)
        CountDownView mGuessCountDownView;
        @BindView(R.id.ll_pk_result_draw)
        LinearLayout mLlPkResultDraw;
        @BindView(R.id.tv_pk_result_draw)
        MarqueeTextView2 mTvPkResultDraw;
        @BindView(R.id.ll_pk_result_win)
        RelativeLayout mRlPkResultWin;
        @BindView(R.id.iv_pk_win_logo)
        ImageView mIvPkWinLogo;
        @BindView(R.id.tv_pk_result_win)
        MarqueeTextView2 mTvPkResultWin;
        @BindView(R.id.pk_rule_layout)
        LinearLayout pkRuleLayout;

        ViewHolder(View mview) {
            ButterKnife.bind(this, mview);
        }
    }

    public void setOurSurfaceView(View vi_ourview) {
        // Replaces whatever is in the own-side container with the given surface, stretched to fill
        // it.
        viewHolder.flMine.setVisibility(View.VISIBLE);
        viewHolder.flMine.removeAllViews();
        vi_ourview.setLayoutParams(new LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        viewHolder.flMine.addView(vi_ourview);
    }

    @Override
    public void removeView(View vi_ourview) {
        viewHolder.flMine.removeAllViews();
    }

    public void setChangeOurSurfaceViewSize(GLSurfaceView glSurfaceView, int windowWidth, int winowHeight, int heightWidth, int heightHeight, int surfaceHeight, boolean mCameraRecordEntity) {
        // Scales the GL surface to the window width while keeping the source's aspect ratio, then
        // centres it vertically with a negative top margin. For example, a window 1080 wide with a
        // 720×1280 source gives ratio 0.667 and height 1920; with surfaceHeight 1600 the margin is
        // −160. Non-positive sizes return early, which avoids dividing by zero. The surface's
        // layout params must be FrameLayout.LayoutParams.
        if (windowWidth <= 0 || winowHeight <= 0 || heightWidth <= 0 || heightHeight <= 0) {
            return;
        }
        int heightFitWindow = 0;
        FrameLayout.LayoutParams layoutParamsSurfaceView = (LayoutParams) glSurfaceView.getLayoutParams();
        double ratio = ((double) heightWidth) / windowWidth;
        heightFitWindow = (int) (heightHeight / ratio);
        layoutParamsSurfaceView.width = windowWidth;
        layoutParamsSurfaceView.height = heightFitWindow;
        int diff = (heightFitWindow - surfaceHeight) / 2;
        if (diff > 0) {
            layoutParamsSurfaceView.topMargin = -diff;
        } else {
            layoutParamsSurfaceView.topMargin = 0;
        }
        glSurfaceView.setLayoutParams(layoutParamsSurfaceView);
    }

    public View getOurSurfaceLayout() {
        return viewHolder.flMine;
    }

    private void getPkConfig(final PkInfoEntity mPkInfoEntity) {
        // Fetches the server clock before the countdown is shown, with up to 3 retries. The
        // request is tagged with the context, so OkGo can cancel it by that tag.
        OkGo.<PkConfig>get(ApiConstant.getGetPkConfig())
                .tag(context)
                .retryCount(3)
                .execute(new RetInfoCallback<PkConfig>() {
                    @Override
                    public void onSuccess(Response<PkConfig> response) {
                        PkConfig pkConfig = response.body();
                        if (pkConfig != null) {
                            mCurrentTimestamp = pkConfig.getCurrentTimestamp();
                            if (mCurrentTimestamp == null) {
                                mCurrentTimestamp = 0L;
                            }
                            if (null != mPkInfoEntity) {
                                // If server time is before the start, the view waits the
                                // difference in ms through SHOW_UI and sets the clock to the start
                                // time, so pkTimeShow counts the full duration. For example, a
                                // start 10,000 ms ahead gives a 10 s wait.
                                if (mCurrentTimestamp < mPkInfoEntity.getStartTime()) {
                                    // 等到PK开始时间再显示
                                    long delay = mPkInfoEntity.getStartTime() - mCurrentTimestamp;
                                    mCurrentTimestamp = mPkInfoEntity.getStartTime();
                                    myHandler.sendEmptyMessageDelayed(SHOW_UI, delay);
                                } else {
                                    pkTimeShow(PkViewManager.this.mPkInfoEntity);
                                }
                            }
                        }
                    }

                    @Override
                    public void onErrorInfo(String retval, String reterr) {
                        super.onErrorInfo(retval, reterr);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    public void setOtherSurfaceView(View otherview) {
        viewHolder.flOther.setVisibility(View.VISIBLE);
        viewHolder.flOther.removeAllViews();
        otherview.setLayoutParams(new LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        viewHolder.flOther.addView(otherview);
    }

    /**
     * Must not be null: the remaining-time arithmetic in the countdown methods unboxes this value.
     */
    public void setmCurrentTimestamp(Long mCurrentTimestamp) {
        this.mCurrentTimestamp = mCurrentTimestamp;
    }

    public Long getmCurrentTimestamp() {
        return mCurrentTimestamp;
    }

    /**
     * Applies a punishment score only when it rises above the last one shown, so lower values that
     * arrive out of order are ignored. For example, 40 is applied, then 30 is ignored and 55 is
     * applied. Both bars receive the same entity.
     */
    public void updataPunishScore(PunishScoreEntity punishScoreEntity) {

        if (punishScoreEntity != null) {
            int punishCurrentScore = punishScoreEntity.getPunishCurrentScore();
            if (mPunishScore < punishCurrentScore) {
                mPunishScore = punishCurrentScore;
                viewHolder.punishLeft.setScore(punishScoreEntity);
                viewHolder.punishRight.setScore(punishScoreEntity);
            }
        }

    }

    /**
     * Holds the view through a SoftReference, so queued messages don't reference it strongly. If
     * the reference has been cleared, messages are dropped.
     */
    private static class MyHandler extends Handler {
        SoftReference<PkViewManager> softReference;

        public MyHandler(PkViewManager pkViewManager) {
            softReference = new SoftReference<PkViewManager>(pkViewManager);
        }

        @Override
        public void handleMessage(Message msg) {

            PkViewManager pkViewManager = softReference.get();
            if (pkViewManager == null)
                return;
            switch (msg.what) {
                case PLAYER_ANIMATION:
                    pkViewManager.viewHolder.llLeftRight.setVisibility(VISIBLE);
                    break;
                case SHOW_MIC_TIPS:
                    // Shows the tip and queues its close 3 s later. Closing it marks the first PK
                    // as done, so later rounds don't show it again.
                    pkViewManager.viewHolder.ivMicTips.setVisibility(VISIBLE);
                    sendEmptyMessageDelayed(CLOSE_MIC_TIPS, 3000);
                    break;
                case CLOSE_MIC_TIPS:
                    pkViewManager.viewHolder.ivMicTips.setVisibility(GONE);
                    pkViewManager.mIsFirstPk = false;
                    break;
                case SHOW_UI:
                    // The delayed start from getPkConfig, which reaches pkTimeShow with the stored
                    // entity.
                    pkViewManager.pkTimeShow(pkViewManager.mPkInfoEntity);
                default:
                    break;
            }

        }
    }

    private void requestPkToggleMode(final int mode) {
        PostRequest<BaseEntity> request = OkGo.<BaseEntity>post(ApiConstant.getPostPkToggleMode())
                .tag(context)
                .params("mode", mode + "");
        request.execute(new JsonCallBack<BaseEntity>() {
            @Override
            public void onSuccess(Response<BaseEntity> response) {
                BaseEntity baseEntity = response.body();
                if (null != baseEntity) {
                    // Only retval "ok" counts as success. Otherwise the server's error text is
                    // shown as a toast and the mic state stays unchanged.
                    if ("ok".equals(baseEntity.getRetval())) {
                        switch (mode) {
                            case 0:
                                //打开麦克风
                                mMicSwitchOpen = true;
                                viewHolder.ivSwitchMic.setImageResource(R.drawable.ic_open_author_mic);
                                if (context instanceof RecorderActivity) {
                                    ((RecorderActivity) context).openOrCloseAuthorMic(false);
                                }
                                break;
                            case 1:
                                //闭麦
                                mMicSwitchOpen = false;
                                // The close toast appears only on the first confirmed close during
                                // this view's lifetime.
                                if (mIsFirstCloseMic) {
                                    SingleToast.showCenterToast(context, getResources().getString(R.string.close_mic), 3);
                                }
                                mIsFirstCloseMic = false;
                                viewHolder.ivSwitchMic.setImageResource(R.drawable.ic_close_author_mic);
                                if (context instanceof RecorderActivity) {
                                    ((RecorderActivity) context).openOrCloseAuthorMic(true);
                                }
                                break;
                        }
                    } else {
                        SingleToast.show(context, baseEntity.getReterr());
                    }
                }
            }

            @Override
            public void onErrorInfo(String retval, String reterr) {
                super.onErrorInfo(retval, reterr);
            }
        });
    }

    private boolean isFinishing() {
        // Requires an Activity context. When that activity is finishing, it also cancels all
        // tickers and the pending message types.
        if (((Activity) context).isFinishing()) {
            stopDisposable();
            return true;
        }

        return false;
    }


    public void stopDisposable() {
        // Disposes all three tickers and removes the four handler message types. Runnables posted
        // with postDelayed, such as the streak-badge hides, are not removed by these calls.
        if (mShowTimeDisposable != null) {
            mShowTimeDisposable.dispose();
        }
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (mShowLocalTimeDisposable != null)
            mShowLocalTimeDisposable.dispose();
        if (null != myHandler) {
            myHandler.removeMessages(PLAYER_ANIMATION);
            myHandler.removeMessages(CLOSE_MIC_TIPS);
            myHandler.removeMessages(SHOW_MIC_TIPS);
            myHandler.removeMessages(SHOW_UI);
        }
    }

    public void resetMicStatus() {
        // Resets the local mic state and icon to open without sending any server request.
        mMicSwitchOpen = true;
        viewHolder.ivSwitchMic.setImageResource(R.drawable.ic_open_author_mic);
    }

    public void setmPkManager(PkManager mPkManager) {
        this.mPkManager = mPkManager;
    }

    public PkManager getmPkManager() {
        return mPkManager;
    }

    private void getBaseInfo(String userName) {

        // On reply, stores the other anchor's nickname and logo for the win banner and guess view.
        // The follow button shows only when that anchor is not yet followed.
        ApiHelper.userSimple(context, userName, new LotusCallback<UserSimpleEntity>() {
            @Override
            public void onSuccess(Response<UserSimpleEntity> response) {
                UserSimpleEntity baseEntity = response.body();
                if (baseEntity != null) {
                    otherNickName = baseEntity.getNickname();
                    mOtherLogourl = baseEntity.getLogoUrl();
                    viewHolder.tvAttentionName.setText(baseEntity.getNickname());
                    viewHolder.mPkGuessAnchorView.loadAnchorLogo(baseEntity.getLogoUrl());
                    if (!baseEntity.isFollowed()) {
                        viewHolder.ivAddAttention.setVisibility(VISIBLE);
                    } else {
                        viewHolder.ivAddAttention.setVisibility(GONE);
                    }
                }
            }

            @Override
            public void onLotusError(int errorCode, String errorMsg) {
                super.onLotusError(errorCode, errorMsg);
            }

            @Override
            protected boolean enableErrorToast() {
                return super.enableErrorToast();
            }
        });
    }

    private void addAttention(String userName) {

        // On confirmed success, hides the follow button and shows a success toast. On error, shows
        // a failure toast with the server message.
        ApiHelper.setFollow(context, userName, "", new LotusCallback<DataEntity>() {
            @Override
            public void onSuccess(Response<DataEntity> response) {
                DataEntity dataEntity = response.body();
                if (dataEntity != null && dataEntity.getData()) {
                    viewHolder.ivAddAttention.setVisibility(GONE);
                    SingleToast.showCustomToast(context, R.drawable.icon_tool_operate_success, R.string.msg_follow_success);
                }
            }

            @Override
            public void onLotusError(int errorCode, String errorMsg) {
                super.onLotusError(errorCode, errorMsg);
                SingleToast.showCustomToast(context, R.drawable.icon_tool_operate_failed, errorMsg, 1);
            }
        });
    }


}
