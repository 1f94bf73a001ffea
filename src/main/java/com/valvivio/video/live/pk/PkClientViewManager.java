/*
 * Drives the PK battle overlay that a viewer sees on a live stream. It inflates its layout into
 * this FrameLayout, plays the intro animation, runs one-second RxJava countdowns for the main
 * round, the guess window and the punishment phase, and paints scores, rank avatars and the win,
 * lose or draw result. Callers enter through setPkInfo, pkStart, setStartAnimal, showWinStatus and
 * the score and guess push methods; most of these paths first fetch server time through
 * getPkConfig and then continue through MyHandler messages, so the steps run in a fixed order with
 * 2000 ms or computed delays between them. mCurrentTimestamp is the shared clock that every
 * remaining-seconds value is derived from, and the end-time fields with their 0 and -1 sentinels
 * decide when the result is requested and shown once. stopDisposable and resetStatus tear down the
 * timers and pending messages.
 */
package com.valvivio.video.live.pk;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.qzsoup.R;
import com.valvivio.video.activity.PlayerActivity;
import com.valvivio.video.activity_new.view.PunishProgressView;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.DataEntity;
import com.valvivio.video.bean.guess.GuessCacheEntity;
import com.valvivio.video.bean.guess.PkGuessEndEntity;
import com.valvivio.video.bean.guess.PkGuessPushEntity;
import com.valvivio.video.bean.pk.PkCanncelPulishEntity;
import com.valvivio.video.bean.pk.PkChannelEntity;
import com.valvivio.video.bean.pk.PkConfig;
import com.valvivio.video.bean.pk.PkEntity;
import com.valvivio.video.bean.pk.PkInInfoEntity;
import com.valvivio.video.bean.pk.PkInfoEntity;
import com.valvivio.video.bean.pk.PkResultEntity;
import com.valvivio.video.bean.pk.PkScoreEntity;
import com.valvivio.video.bean.pk.PunishScoreEntity;
import com.valvivio.video.bean.userinfo.UserSimpleEntity;
import com.valvivio.video.callback.OnNumberCallback;
import com.valvivio.video.db.KeyUtils;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.inter.GetAttentionStatus;
import com.valvivio.video.live.guess.CountDownView;
import com.valvivio.video.live.guess.GuessInvalidDialog;
import com.valvivio.video.live.guess.GuessRulesDialog;
import com.valvivio.video.live.guess.PkGuessWatcherView;
import com.valvivio.video.live.pk.dialog.PkRollDialog;
import com.valvivio.video.live.pk.dialog.PkRuleDialog;
import com.valvivio.video.mvp.util.glide.GlideUtil;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.utils.Utils;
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

public class PkClientViewManager extends FrameLayout implements View.OnClickListener {

    /**
     * Handler message code sent 20 ms after the intro animation starts, used to reveal
     * llLeftRight. Its value 2 equals PK_RANDOM, but the two are compared in different switches,
     * so the overlap never mixes them.
     */
    private static final int PLAYER_ANIMATION = 2;

    /**
     * Values of PkResultEntity.getPkResult() as read by showWinStatus and showPunishTime: 1 gives
     * the left (our) side the fail art and the punishment bar, 2 gives them to the right side, and
     * 0 shows the draw state.
     */
    public static final int PK_DRAW_TIE = 0;
    public static final int PK_TRANSPORT = 1;
    public static final int PK_WIN = 2;

    /**
     * Fallback countdown length in seconds, used when mPkEndTime is not later than
     * mCurrentTimestamp. For example, an end time of 0 gives a negative difference, so 180 is
     * shown instead.
     */
    private static final int DEFAULT_TIME = 180;

    /**
     * Handler message code that refetches server time and then restarts the punishment countdown.
     * It shares the value 4 with AUTHOR_SATRT and PK_STARTANIMAL, and each of these is only
     * compared in its own switch.
     */
    private static final int GET_RESULT_STATUS_TIME = 4;

    private View mview;

    /**
     * Status codes accepted by setAuthorStatus. Each one chooses the icon and text of the
     * llLiveStatus banner.
     */
    public static final int AUTHOR_PREPEAR = 1;
    public static final int AUTHOR_LEAVE = 2;
    public static final int AUTHOR_NOT_NETWORK = 3;

    /**
     * pkStatus values for loadData and getBaseInfo. setPkInfo maps mode 0 to PK_RANDOM and any
     * other mode to PK_APPOINT. Only PK_RANDOM and PK_STARTANIMAL play the intro animation, and a
     * pkStatus of 1 makes getBaseInfo refresh the opponent's info only.
     */
    public static final int PK_APPOINT = 3;
    public static final int PK_RANDOM = 2;

    public static final int AUTHOR_SATRT = 4;
    public static final int PK_STARTANIMAL = 4;

    /**
     * Handler message codes. SHOW_UI leads to getPkConfig and then setPkInfo(..., true).
     * DELEY_SHOW_UI calls pkTimeShow directly from the handler, while SHOW_NARMAL_DATA first
     * fetches server time through getPkConfig(DELEY_SHOW_UI) and reaches pkTimeShow from there.
     */
    private static final int SHOW_UI = 3;

    private static final int SHOW_NARMAL_DATA = 7;

    private static final int DELEY_SHOW_UI = 5;

    private final int PK_DEFULT = 1;

    /**
     * Last scores applied by setProgress. They are zeroed by setProgress(null) and by setPkInfo
     * before a first-phase load.
     */
    private int ourScore;

    private int otherSocre;

    /**
     * Highest punishment score shown so far. updataPunishScore ignores entries that do not exceed
     * it, and pkTimeShow and a first-phase setPkInfo reset it to 0 for a new round.
     */
    private int mPunishScore;

    private String showTime;

    private String ourName;

    /**
     * Lazily filled caches for our anchor's logo URL and nickname. They are read from
     * PlayerActivity.mCurrentVideo the first time they are found empty.
     */
    private String getOurLogoUrl;

    private String getOurNickname;


    public String getOtherName() {
        return otherName;
    }

    /**
     * Opponent user name used by the follow button, the profile pop-ups and the right rank dialog.
     * It is set by setPkInfo, setOtherName and setStartAnimal, and by pkTimeShow unless the round
     * is a revenge round.
     */
    private String otherName;

    private int attentionStatus;

    /**
     * Current round id, sent with the result request and passed to the rank dialogs. Several entry
     * points overwrite it from their entity.
     */
    private String pkId;

    private String mOtherVid;

    private ViewHolder viewHolder;

    private Context context;

    /**
     * Layout params of the PK video area, kept after setPkHeight computes its height.
     */
    private RelativeLayout.LayoutParams flPkParams;

    /**
     * Created as the last step of initView, so anything that posts to it has to run after
     * construction.
     */
    private MyHandler myHandler;

    /**
     * Reused rank lists. setProgress clears and refills them before handing them to pkRollView, so
     * the roll view receives the same list objects each time.
     */
    List<PkScoreEntity.User> ourUrls;
    List<PkScoreEntity.User> otherUrls;

    /**
     * Subscription of the main-round countdown started in pkTimeShow. stopDisposable disposes it,
     * and the countdown also disposes it itself when the remaining time goes negative.
     */
    private Disposable mShowTimeDisposable;

    /**
     * Subscription of the countdown to mPkEndTime that showLocalTime starts once the main round
     * has run out.
     */
    private Disposable mShowLocalTimeDisposable;

    /**
     * Round info read on the DELEY_SHOW_UI path. pkStart and setStartAnimal set it before that
     * message or getPkConfig(DELEY_SHOW_UI) can run, because both read it without a null check.
     */
    private PkInfoEntity mPkInfoEntity;

    /**
     * Kept by setPkInfo so that the SHOW_UI message can replay it with isGetPkScore true after
     * server time has arrived.
     */
    private PkInInfoEntity mPkInInfoEntity;

    /**
     * Result kept by showWinStatus for the GET_RESULT_STATUS_TIME path, which later passes it to
     * showPunishTime.
     */
    private PkResultEntity mPkResultEntity;

    /**
     * Dialogs are created on their first click and then reused for every later click.
     */
    private PkRuleDialog mPkRuleDialog;

    private PkRollDialog mPkLeftRollDialog;

    private GuessRulesDialog mGuessRulesDialog;

    private PkRollDialog mPkRightRollDialog;

    /**
     * Subscription of the punishment countdown started by showPunishTime.
     */
    private Disposable mDisposable;

    ImageView hide_pk_image;
    ImageView hide_pk_layout;
    /**
     * Shared clock in milliseconds. It is seeded from the device at construction, replaced by
     * server time in getPkConfig, moved forward to the start time when a round is delayed, and
     * advanced by 1000 on each checkTime tick.
     */
    private Long mCurrentTimestamp = System.currentTimeMillis();

    /**
     * Delayed end of the whole PK in milliseconds. checkTime only ticks when this is non-null and
     * non-zero, and it ends the PK on the player 4000 ms after this time.
     */
    private Long mPkDelayEndTime;
    /**
     * Time after which checkTime requests the result. A value of 0 means the result has already
     * been shown: showWinStatus sets it and returns early on any repeat call. A value of -1 means
     * setPkInfo entered the punishment phase directly, and no request is made.
     */
    private Long mPkDelayMainEndTime = -1L;
    /**
     * Chained assignment: mPkEndTime is set to 0 first and mPkPunishEndTime then takes that same
     * 0. The declaration of mPkEndTime below has no initializer, so it keeps this 0. checkTime
     * only cancels the punishment once mPkPunishEndTime holds a non-zero time.
     */
    private Long mPkPunishEndTime = mPkEndTime = 0L;
    /**
     * End of the punishment phase. showLocalTime and showPunishTime count down to it, and
     * setPkInfo only overwrites it with non-null, non-zero server values.
     */
    private Long mPkEndTime;
    /**
     * Seconds left in the main round. pkTimeShow recomputes it from getMainEndTime minus
     * mCurrentTimestamp.
     */
    private long pkTime = 300;
    //是否已经更新过分数
    private boolean mIsUpdataScore;
    //是否已经更新过惩罚分数
    private boolean mIsUpdataPunishScore;
    private Disposable pkDisposable;
    private PkChannelEntity mPkChannelEntity;
    private long mPkMainEndTime;

    /**
     * Seconds left in the guess window, derived from getPkGuessEndTime in the same way as pkTime.
     */
    private long mGuessTime = 120;
    /**
     * Set to true by pkTimeShow and resetStatus and to false by showWinStatus. setProgress only
     * writes it to the log.
     */
    private boolean mIsLoadPkScore = true;
    /**
     * Makes hideGuessView run at most once per window. The countdown sets it before hiding, and
     * pkTimeShow or the punishment branch of setPkInfo set it when the window is already closed.
     */
    private boolean mGuessFinished = false;

    /**
     * Every constructor stores the context and builds the view. Several methods cast this context
     * to Activity or PlayerActivity without checking, so it must be the hosting activity.
     */
    public PkClientViewManager(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public PkClientViewManager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public PkClientViewManager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    /**
     * Inflates the layout with a null root, adds it as the only child, binds the views, resets
     * them to the idle state and hides the converted layout. Clicks are wired to onClick, and the
     * roll view's left and right halves share this same listener.
     */
    private void initView(Context context) {
        mview = LayoutInflater.from(context).inflate(R.layout.client_view_pk_layout, null);
        viewHolder = new ViewHolder(mview);
        addView(mview);
        refreshView();
        viewHolder.include_pk_convert.setVisibility(View.GONE);
        viewHolder.flOurAuthor.setOnClickListener(this);
        viewHolder.flOtherAuthor.setOnClickListener(this);
        viewHolder.llConvertOurScore.setOnClickListener(this);
        viewHolder.llConvertOtherScore.setOnClickListener(this);
        viewHolder.llConvertOtherPhoto.setOnClickListener(this);
        viewHolder.llConvertOurPhoto.setOnClickListener(this);
        viewHolder.ivGoToLive.setOnClickListener(this);
        viewHolder.pkRule.setOnClickListener(this);
        viewHolder.pkRuleLayout.setOnClickListener(this);
        viewHolder.clientPkRule.setOnClickListener(this);
        viewHolder.mTvGuessCountDown.setOnClickListener(this);
        viewHolder.llPkTime.setOnClickListener(this);
        viewHolder.pkRollView.setLeftClick(this);
        viewHolder.pkRollView.setRightClick(this);
        myHandler = new MyHandler(this);
    }

    /**
     * Returns every overlay piece to its hidden pre-round state and stops the funny-face spin and
     * guess countdown animations. INVISIBLE is used where the layout space must be kept and GONE
     * elsewhere. The default win-logo image depends on the flavor check.
     */
    private void refreshView() {
        if (viewHolder == null) return;
        viewHolder.ivLeftFunnyFace.clearAnimation();
        viewHolder.ivRightFunnyFace.clearAnimation();
        viewHolder.llAddAttention.setVisibility(GONE);
        viewHolder.ivLeftFunnyFace.setVisibility(GONE);
        viewHolder.ivRightFunnyFace.setVisibility(GONE);
        viewHolder.ivLeftGetStatus.setVisibility(GONE);
        viewHolder.ivRightGetStatus.setVisibility(GONE);
        viewHolder.mFlProgress.setVisibility(INVISIBLE);
        viewHolder.llPkTime.setVisibility(INVISIBLE);
        viewHolder.llLiveStatus.setVisibility(View.GONE);
        viewHolder.pkRollView.setVisibility(INVISIBLE);
        viewHolder.pkRuleLayout.setVisibility(INVISIBLE);
        viewHolder.llLeftRight.setVisibility(INVISIBLE);
        viewHolder.ivPkStart.setVisibility(View.GONE);
        viewHolder.ivShield.setVisibility(View.GONE);
        viewHolder.ivRightColourBar.setVisibility(View.GONE);
        viewHolder.ivLeftColourBar.setVisibility(View.GONE);
        viewHolder.ivConvertTie.setVisibility(View.GONE);
        viewHolder.ivConvertOurStatus.setVisibility(View.GONE);
        viewHolder.ivConvertOtherStatus.setVisibility(View.GONE);
        viewHolder.punishLeft.setVisibility(View.GONE);
        viewHolder.punishRight.setVisibility(View.GONE);
        viewHolder.punishRight.setRightBg();
        viewHolder.punishRight.clearStatus();
        viewHolder.punishLeft.clearStatus();
        viewHolder.winingStreakLeft.setVisibility(View.GONE);
        viewHolder.winingStreakRight.setVisibility(View.GONE);
        viewHolder.ivGoToLive.setVisibility(View.INVISIBLE);
        viewHolder.mTvGuessCountDown.clearAnimation();
        viewHolder.mLlCountDown.setVisibility(View.GONE);
        viewHolder.mPkGuessAnchorView.reset();
        viewHolder.mLlPkResultDraw.setVisibility(View.GONE);
        viewHolder.mRlPkResultWin.setVisibility(View.GONE);
        viewHolder.mTvPkResultWin.setSelected(false);
        viewHolder.mTvPkResultDraw.setSelected(false);
        if (FlavorUtils.isSupportYouShouFunction()) {
            viewHolder.mIvPkWinLogo.setImageResource(R.mipmap.ys_default_profile);
        } else {
            viewHolder.mIvPkWinLogo.setImageResource(R.mipmap.zj_head_n_img);
        }
    }


    /**
     * Sizes the top area and the PK video area from the screen width and the given height. The
     * context is cast to Activity to read the screen size.
     */
    public void setPkHeight(int height) {
        int[] ints = Utils.getScreenWidthHight((Activity) context);
        int width = ints[0];
        float f = width;
        float fh = height;
        float screenScale = 1.0f * f * 1.0f / fh * 1.0f;
        RelativeLayout.LayoutParams topParams = (RelativeLayout.LayoutParams) viewHolder.topView.getLayoutParams();
        flPkParams = (RelativeLayout.LayoutParams) viewHolder.flPk.getLayoutParams();
        Logger.e("ssss", "screenScale==" + screenScale + "  width==" + width + "   height==" + height + "    screenh= " + ints[1]);
//        9:16
        if (screenScale == 9.0f / 16.0f) {
            // The top area always takes 20% of the given height. The PK area is 0.65 of the screen
            // width, scaled by (9/16)/screenScale when the ratio differs. For example, width 1080
            // with height 1920 gives 702 px; with height 2340 the ratio is about 0.4615, so the
            // area is 702 × 1.21875 ≈ 855 px. A wider ratio shrinks the area by the same factor.
            topParams.height = (int) (fh * 0.2f);
            flPkParams.height = (int) (f * 1.3f * 0.5f);
        } else if (screenScale < 9.0f / 16.0f) {
            topParams.height = (int) (fh * 0.2f);
            flPkParams.height = (int) (f * 1.3f * (9.0f / 16.0f / screenScale) * 0.5f);
        } else if (screenScale > 9.0f / 16.0f) {
            topParams.height = (int) (fh * 0.2f);
            flPkParams.height = (int) (f * 1.3f * 0.5f * (9.0f / 16.0f / screenScale));
        }
        viewHolder.topView.setLayoutParams(topParams);
        viewHolder.flPk.setLayoutParams(flPkParams);
    }


    //PK开始
    public void pkStart(PkInfoEntity pkInfoEntity) {
        // Stores the round before fetching server time, because the DELEY_SHOW_UI branch of
        // getPkConfig reads mPkInfoEntity to decide whether to wait for the start time or show the
        // round now.
        mPkInfoEntity = pkInfoEntity;
        getPkConfig(DELEY_SHOW_UI);
        // Applies or removes the cover for the hide flag. This only has an effect in the flavor
        // that setFuRongCover checks for.
        setFuRongCover(pkInfoEntity.isHidePk());
    }

    //PK实现动画
    public void pkPrepearAnimo(PkChannelEntity pkChannelEntity, boolean error) {
        // Keeps the channel names and logos so that showWinStatus can later show the winner's logo
        // and nickname. It also resets the view before the intro starts.
        mPkChannelEntity = pkChannelEntity;
        refreshView();
        // When error is true, the status banner is hidden through AUTHOR_SATRT; otherwise it shows
        // the "preparing" state.
        if (error) {
            setAuthorStatus(AUTHOR_SATRT);
        } else {
            setAuthorStatus(AUTHOR_PREPEAR);
        }
        // The PK badge shrinks and the shield grows while both are made visible.
        Animation shrinkAnim = AnimationUtils.loadAnimation(context, R.anim.pk_big_to_small);
        Animation growAnim = AnimationUtils.loadAnimation(context, R.anim.pk_small_to_big);
        viewHolder.ivPkStart.startAnimation(shrinkAnim);
        viewHolder.ivShield.startAnimation(growAnim);
        viewHolder.ivPkStart.setVisibility(View.VISIBLE);
        viewHolder.ivShield.setVisibility(View.VISIBLE);

        // Reveals llLeftRight 20 ms later through MyHandler. stopDisposable removes this message
        // if the overlay is torn down first.
        myHandler.sendEmptyMessageDelayed(PLAYER_ANIMATION, 20);

        // Each side slides in from 600 px off-screen to 0, holds at 0, then slides back out. Each
        // ObjectAnimator runs 1000 ms, so the intro lasts about 2 s, which matches the 2000 ms
        // delay that loadData and getBaseInfo leave before the next step.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(viewHolder.llLeft, "translationX", -600, 0, 0);
        objectAnimator.setDuration(1000);
        ObjectAnimator objectAnimatorStop = ObjectAnimator.ofFloat(viewHolder.llLeft, "translationX", 0, -600);
        objectAnimatorStop.setDuration(1000);
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(objectAnimator, objectAnimatorStop);
        set.start();

        ObjectAnimator objectAnimatorRight = ObjectAnimator.ofFloat(viewHolder.llRight, "translationX", 600, 0, 0);
        objectAnimatorRight.setDuration(1000);
        ObjectAnimator objectAnimatorRightStop = ObjectAnimator.ofFloat(viewHolder.llRight, "translationX", 0, 600);
        objectAnimatorRightStop.setDuration(1000);
        AnimatorSet rightSet = new AnimatorSet();
        rightSet.playSequentially(objectAnimatorRight, objectAnimatorRightStop);
        rightSet.start();

        // Fills both the normal and the converted header images for each side, then the names.
        UserUtil.showUserPhoto(context, pkChannelEntity.getOtherLogorUrl(), viewHolder.ivRightHeader);
        UserUtil.showUserPhoto(context, pkChannelEntity.getOtherLogorUrl(), viewHolder.ivConvertOtherPhoto);
        UserUtil.showUserPhoto(context, pkChannelEntity.getOurLogoUrl(), viewHolder.ivLeftHeader);
        UserUtil.showUserPhoto(context, pkChannelEntity.getOurLogoUrl(), viewHolder.ivConvertOurPhoto);
        viewHolder.tvLeftName.setText(pkChannelEntity.getOurNickName());
        viewHolder.tvRightName.setText(pkChannelEntity.getOtherNickName());
    }


    /**
     * pk竞猜结果
     *
     * @param pkGuessEndEntity
     */
    public void onPkGuessResult(PkGuessEndEntity pkGuessEndEntity) {
        // Skipped when guessing is disabled. The invalid-guess dialog opens only when the end type
        // is 1 and the cached bets stored under key_guess_bets_objects report, through hasPk, this
        // pk id for the current user name at the current time.
        if (!KeyUtils.pkGUessEnable()) {
            return;
        }
        if (pkGuessEndEntity != null) {
            // Closes any open guess dialog and puts the server message on both result marquees, so
            // the text is ready whichever result banner showWinStatus shows.
            viewHolder.mPkGuessAnchorView.hideDialog();
            viewHolder.mTvPkResultWin.setContent(pkGuessEndEntity.getMessage());
            viewHolder.mTvPkResultDraw.setContent(pkGuessEndEntity.getMessage());

            GuessCacheEntity cacheEntity = Preferences.getInstance(context).getObject("key_guess_bets_objects", GuessCacheEntity.class);
            if (cacheEntity != null && cacheEntity.hasPk(String.valueOf(pkGuessEndEntity.getPkId()), YZBApplication.getUser_2().getName(), System.currentTimeMillis())
                    && pkGuessEndEntity.getEndType() == 1) { //竞猜无效
                GuessInvalidDialog dialog = new GuessInvalidDialog(context);
                dialog.show();
            }
        }
    }

    /**
     * pk竞猜推送
     *
     * @param pkGuessPushEntity
     */
    public void onPkGuessScore(PkGuessPushEntity pkGuessPushEntity) {
        // Forwards a guess score push to the guess view, unless guessing is disabled.
        if (!KeyUtils.pkGUessEnable()) {
            return;
        }

        viewHolder.mPkGuessAnchorView.onPkGuessScore(pkGuessPushEntity);
    }

    /**
     * 隐藏竞猜视图
     */
    public void hideGuessView() {
        // Both exit animations run for 1000 ms. Only when the guess view's callback fires are the
        // countdown block hidden and the roll view and progress bar shown again, so the bar does
        // not appear over the exiting guess view.
        if (!KeyUtils.pkGUessEnable()) {
            return;
        }

        viewHolder.mGuessCountDownView.fadeHide(1000);
        viewHolder.mTvGuessCountDown.setVisibility(View.GONE);
        viewHolder.mPkGuessAnchorView.onPkGuessExitAnim(1000, new OnNumberCallback() {
            @Override
            public void onNumber(int number) {
                viewHolder.mLlCountDown.setVisibility(View.GONE);
                viewHolder.pkRollView.setVisibility(VISIBLE);
                viewHolder.mFlProgress.setVisibility(View.VISIBLE);
                viewHolder.pbProgress.setVisibility(View.VISIBLE);
            }
        });
    }

    private void showLocalTime() {
        // Runs after the main-round countdown goes below 0 and counts down to mPkEndTime instead.
        // For example, mPkEndTime 60,500 ms after mCurrentTimestamp gives 60 by integer division;
        // the display goes 60s down to 0s, and the subscription disposes itself on the 62nd tick,
        // when the value turns negative.
        punishTime = (mPkEndTime - mCurrentTimestamp) / 1000;
        if (punishTime <= 0) {
            punishTime = DEFAULT_TIME;
        }
        // Clears the main and punishment countdowns and the pending handler messages. The
        // checkTime ticker keeps running, because the argument is false.
        stopDisposable(false);
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mShowLocalTimeDisposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        // Each tick first checks whether the activity is finishing; if it is, the
                        // countdowns are stopped and the UI is not touched.
                        if (isFinishing()) {
                            return;
                        }
                        long time = punishTime - value;
                        if (time >= 0) {
                            viewHolder.tvPkTime.setText(time + "s");
                            viewHolder.tvConvertTime.setText(time + "s");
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

    /**
     * Seconds shown by showLocalTime and showPunishTime. Both recompute it before starting their
     * countdown.
     */
    private long punishTime = DEFAULT_TIME;

    /**
     * Builds the running-round UI from a PkInfoEntity. It resets the view, copies the ids and end
     * times, computes the remaining seconds from mCurrentTimestamp, arranges either the guess
     * layout or the plain layout, starts the clock ticker and the main countdown, and loads the
     * opponent's info. When realTime is true, the score bar is also reset to 50/50 through
     * setProgress(null).
     */
    public void pkTimeShow(PkInfoEntity pkInfoEntity, boolean realTime) {
        mOtherVid = pkInfoEntity.getOtherSideVid();
        mIsLoadPkScore = true;
        mIsUpdataPunishScore = false;
        refreshView();
        pkId = pkInfoEntity.getPkId();
        mPkDelayEndTime = pkInfoEntity.getDelayEndTime();
        mPkEndTime = pkInfoEntity.getEndTime();
        mPkDelayMainEndTime = pkInfoEntity.getDelayMainEndTime();

        // When the server gives no delayed main end, the result is requested 4000 ms after the
        // main end. For example, a main end of 100,000 gives 104,000.
        if (mPkDelayMainEndTime == null || mPkDelayMainEndTime == 0L) {
            mPkDelayMainEndTime = pkInfoEntity.getMainEndTime() + 4000;
        }

        // Integer seconds: a main end 95,500 ms after mCurrentTimestamp shows 95. A negative value
        // makes the first tick switch straight to showLocalTime.
        pkTime = (pkInfoEntity.getMainEndTime() - mCurrentTimestamp) / 1000;
        mGuessTime = (pkInfoEntity.getPkGuessEndTime() - mCurrentTimestamp) / 1000;

        // With guessing enabled, the guess view is given our side's id, name, nickname and logo
        // before the window's state is checked.
        if (KeyUtils.pkGUessEnable()) {
            viewHolder.llLeftRight.setVisibility(View.GONE);
            viewHolder.llAddAttention.setVisibility(VISIBLE);
            viewHolder.ivGoToLive.setVisibility(VISIBLE);
            viewHolder.llLiveStatus.setVisibility(View.GONE);
            viewHolder.llPkTime.setVisibility(VISIBLE);
            viewHolder.pkRollView.setVisibility(View.VISIBLE);
            viewHolder.mFlProgress.setVisibility(View.VISIBLE);
            viewHolder.mPkGuessAnchorView.setPkId(pkId);
            viewHolder.mPkGuessAnchorView.setOurAnchorName(getOurName());
            viewHolder.mPkGuessAnchorView.setOurAnchorNickname(getOurNickname());
            viewHolder.mPkGuessAnchorView.setOurAnchorLogourl(getOurLogoUrl());
            // The guess window is still open, so the guess view and countdown block are shown and
            // the rule strip is hidden to make room.
            if (mGuessTime > 0) {
                mGuessFinished = false;
                viewHolder.mPkGuessAnchorView.setVisibility(View.VISIBLE);
                viewHolder.mLlCountDown.setVisibility(View.VISIBLE);
                viewHolder.pkRuleLayout.setVisibility(INVISIBLE);

                // With 10 seconds or fewer left, the large countdown view is shown at once instead
                // of the text line.
                if (mGuessTime <= 10) {
                    viewHolder.mGuessCountDownView.setVisibility(View.VISIBLE);
                    viewHolder.mTvGuessCountDown.setVisibility(View.GONE);
                } else {
                    viewHolder.mGuessCountDownView.setVisibility(View.GONE);
                    viewHolder.mTvGuessCountDown.setVisibility(View.VISIBLE);
                }

                // Seeds the guess view with the current from/to guess totals taken from the round
                // info, routed through onPkGuessScore so the enable check applies.
                PkGuessPushEntity entity = new PkGuessPushEntity();
                entity.setFrom(pkInfoEntity.getFromGuess());
                entity.setTo(pkInfoEntity.getToGuess());
                onPkGuessScore(entity);
            } else {
                // The guess window has already closed, so only the progress area is shown, and
                // mGuessFinished stops the countdown from hiding it again.
                mGuessFinished = true;
                viewHolder.mPkGuessAnchorView.setVisibility(View.GONE);
                viewHolder.mLlCountDown.setVisibility(View.GONE);
                viewHolder.mFlProgress.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.mGuessCountDownView.setVisibility(GONE);
            viewHolder.llLeftRight.setVisibility(View.GONE);
            viewHolder.llAddAttention.setVisibility(VISIBLE);
            viewHolder.ivGoToLive.setVisibility(VISIBLE);
            viewHolder.llLiveStatus.setVisibility(View.GONE);
            viewHolder.pkRollView.setVisibility(View.VISIBLE);
            viewHolder.llPkTime.setVisibility(VISIBLE);
            viewHolder.mFlProgress.setVisibility(View.VISIBLE);
        }

        // checkTime disposes every countdown, so it has to run before the main countdown below is
        // subscribed. Calling it afterwards would dispose that countdown right away.
        checkTime();

        // In a revenge round, the otherName already stored is kept.
        if (!pkInfoEntity.isRevenge()) {
            otherName = pkInfoEntity.getOtherName();

        }
        // The listener reads getOtherName at click time, so a later name change is the one that
        // gets followed.
        viewHolder.ivAddAttention.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                addAttention(getOtherName());
            }
        });

        // A win streak of 2 or more shows a badge for 2000 ms. For example, a count of 3 is
        // formatted into the streak string and hidden two seconds later.
        if (pkInfoEntity.getYourWinNum() >= 2) {
            viewHolder.winingStreakLeft.setText(context.getString(R.string.winning_streak, pkInfoEntity.getYourWinNum()));
            viewHolder.winingStreakLeft.setVisibility(View.VISIBLE);
            myHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewHolder.winingStreakLeft.setVisibility(View.GONE);
                }
            }, 2000);
        }
        if (pkInfoEntity.getOtherSideWinNum() >= 2) {
            viewHolder.winingStreakRight.setVisibility(View.VISIBLE);
            viewHolder.winingStreakRight.setText(context.getString(R.string.winning_streak, pkInfoEntity.getOtherSideWinNum()));
            myHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewHolder.winingStreakRight.setVisibility(View.GONE);
                }
            }, 2000);
        }

        // Initial text, so the time shows before the first tick is delivered.
        viewHolder.tvPkTime.setText(context.getResources().getString(R.string.pk_time, pkTime));
        viewHolder.tvConvertTime.setText(context.getResources().getString(R.string.pk_time, pkTime));

        // Emits 0, 1, 2, … once per second, starting immediately. Each tick derives the remaining
        // round and guess seconds from the fixed pkTime and mGuessTime, so later changes to
        // mCurrentTimestamp do not affect this countdown.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mShowTimeDisposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        if (isFinishing()) {
                            return;
                        }
                        long time = pkTime - value;
                        long guessTime = mGuessTime - value;

                        // The guess window has just run out; mGuessFinished is set before
                        // hideGuessView so the hide runs only once.
                        if (guessTime < 0 && !mGuessFinished) {
                            mGuessFinished = true;
                            hideGuessView();
                        }

                        if (!mGuessFinished && KeyUtils.pkGUessEnable()) {
                            viewHolder.mTvGuessCountDown.setText(context.getString(R.string.guess_count_down, guessTime));
                            // From 10 seconds down, the large countdown view slides in once and
                            // then gets each value. For example, with mGuessTime 12 the text line
                            // shows 12 and 11, and on the third tick the view appears with 10.
                            if (guessTime <= 10) {
                                if (!viewHolder.mGuessCountDownView.isShown()) {
                                    viewHolder.mGuessCountDownView.moveShow(1000);
                                    viewHolder.mTvGuessCountDown.setVisibility(View.GONE);
                                }

                                viewHolder.mGuessCountDownView.setTime(guessTime);
                            }
                        }
                        // Once the round time goes negative, this countdown disposes itself and
                        // hands over to showLocalTime. For example, pkTime 3 shows 3, 2, 1, 0, and
                        // the switch happens on the fifth tick.
                        if (time >= 0) {
                            viewHolder.tvPkTime.setText(context.getResources().getString(R.string.pk_time, time));
                            viewHolder.tvConvertTime.setText(context.getResources().getString(R.string.pk_time, time));
                        } else {
                            mShowTimeDisposable.dispose();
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
        // Uses the neutral in-progress drawable until showWinStatus picks the win or fail
        // drawable.
        viewHolder.pbProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_pking));
        mPunishScore = 0;
        if (realTime) {
            setProgress(null);
        }

        // pkStatus 1 refreshes only the opponent's name, logo and follow state, without the intro
        // animation or the follow-up messages.
        getBaseInfo(getOtherName(), 1);
        viewHolder.tvConvertOtherScore.setText("0");
        viewHolder.tvConvertOurScore.setText("0");
        // Both converted backgrounds use the win art as the neutral in-round look.
        viewHolder.llOurBg.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_pk_convert_our_win));
        viewHolder.llOtherBg.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_pk_convert_other_win));

    }

    /**
     * Spins the given view endlessly with a 1000 ms linear rotation. refreshView and cancelPunish
     * stop it with clearAnimation.
     */
    private void showAnimation(View ivRightFunnyFace) {
        CustomRotateAnim customRotateAnim = new CustomRotateAnim();
        customRotateAnim.setDuration(1000);
        customRotateAnim.setRepeatCount(-1);
        customRotateAnim.setInterpolator(new LinearInterpolator());
        ivRightFunnyFace.startAnimation(customRotateAnim);
    }

    /**
     * Shows the punishment countdown, or the draw text when the result is PK_DRAW_TIE, measured
     * against mPkEndTime with the DEFAULT_TIME fallback. showWinStatus calls stopDisposable before
     * reaching it, so only one punishment countdown is subscribed on that path.
     */
    public void showPunishTime(PkResultEntity pkResultEntity) {
        pkId = pkResultEntity.getPkId();
        int result = pkResultEntity.getPkResult();

        viewHolder.mFlProgress.setVisibility(View.VISIBLE);
        viewHolder.pkRollView.setVisibility(View.VISIBLE);
        punishTime = (mPkEndTime - mCurrentTimestamp) / 1000;

        if (punishTime <= 0) {
            punishTime = DEFAULT_TIME;
        }
        showTime = context.getString(R.string.punish_time);
        if (result == PK_DRAW_TIE) {
            showTime = context.getString(R.string.draw_tie_time);
        }
        // The chosen resource text is formatted with the remaining seconds, both here and on every
        // tick.
        viewHolder.tvPkTime.setText(String.format(showTime, punishTime));
        viewHolder.tvConvertTime.setText(String.format(showTime, punishTime));
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        if (isFinishing()) {
                            return;
                        }
                        long time = punishTime - value;
                        if (time >= 0) {
                            viewHolder.tvPkTime.setText(String.format(showTime, time));
                            viewHolder.tvConvertTime.setText(String.format(showTime, time));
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
     * Shows the final result once per round: the win, lose or draw art, the punishment bar, the
     * streak badges, the guess result banner, the score bar and the ranks. When isClearPunish is
     * true, the funny face and punishment bar are skipped. When isNeedGetLatestTime is true,
     * server time is fetched again before the punishment countdown starts.
     */
    public void showWinStatus(PkResultEntity pkResultEntity, boolean isClearPunish, boolean isNeedGetLatestTime) {
        // A value of 0 means the result has already been shown, so a repeat push or request
        // changes nothing.
        if (mPkDelayMainEndTime == 0) {
            return;
        }
        stopDisposable(false);
        // Setting 0 here also stops checkTime from requesting the result again on later ticks.
        mPkDelayMainEndTime = 0L;

        mPkResultEntity = pkResultEntity;
        mIsLoadPkScore = false;
        int pkResult = pkResultEntity.getPkResult();
        pkId = pkResultEntity.getPkId();
        viewHolder.ivLeftFunnyFace.setVisibility(GONE);
        viewHolder.ivRightFunnyFace.setVisibility(GONE);
        viewHolder.ivLeftGetStatus.setVisibility(GONE);
        viewHolder.ivRightGetStatus.setVisibility(GONE);
        viewHolder.ivLeftColourBar.setVisibility(GONE);
        viewHolder.ivRightColourBar.setVisibility(GONE);
        viewHolder.llLeftRight.setVisibility(GONE);
        viewHolder.llLiveStatus.setVisibility(GONE);
        viewHolder.llPkTime.setVisibility(VISIBLE);
        viewHolder.pkRollView.setVisibility(VISIBLE);
        viewHolder.llAddAttention.setVisibility(VISIBLE);
        viewHolder.ivConvertOurStatus.setVisibility(View.GONE);
        viewHolder.ivConvertOtherStatus.setVisibility(View.GONE);
        viewHolder.ivConvertTie.setVisibility(View.GONE);
        viewHolder.punishLeft.setVisibility(View.GONE);
        viewHolder.punishRight.setVisibility(View.GONE);
        viewHolder.ivGoToLive.setVisibility(VISIBLE);
        viewHolder.mFlProgress.setVisibility(View.VISIBLE);
        viewHolder.mLlPkResultDraw.setVisibility(View.GONE);
        viewHolder.mRlPkResultWin.setVisibility(View.GONE);
        if (FlavorUtils.isSupportYouShouFunction()) {
            viewHolder.mIvPkWinLogo.setImageResource(R.mipmap.ys_default_profile);
        } else {
            viewHolder.mIvPkWinLogo.setImageResource(R.mipmap.zj_head_n_img);
        }


        //是否需要从服务器获取时间

        if (isNeedGetLatestTime) {
            // Goes through MyHandler and getPkConfig, so showPunishTime reads mPkResultEntity,
            // stored above, against fresh server time.
            myHandler.sendEmptyMessage(GET_RESULT_STATUS_TIME);
        } else {
            showPunishTime(pkResultEntity);
        }

        switch (pkResult) {
            // Our (left) side lost: the left side gets the fail art, the funny face and the
            // punishment bar, and the right side gets the success art and its streak badge.
            case PK_TRANSPORT:

                viewHolder.ivLeftGetStatus.setVisibility(VISIBLE);
                viewHolder.ivRightGetStatus.setVisibility(VISIBLE);
                viewHolder.ivLeftColourBar.setVisibility(VISIBLE);
                viewHolder.ivRightColourBar.setVisibility(VISIBLE);
                viewHolder.ivConvertOurStatus.setVisibility(View.VISIBLE);
                viewHolder.ivConvertOtherStatus.setVisibility(View.VISIBLE);
                if (!isClearPunish) {
//                    惩罚
                    viewHolder.ivLeftFunnyFace.setVisibility(VISIBLE);
                    showAnimation(viewHolder.ivLeftFunnyFace);
                    viewHolder.punishLeft.setVisibility(View.VISIBLE);
                    // The punishment score is seeded from the result only if no pushed punishment
                    // update has been applied yet in this round.
                    if (!mIsUpdataPunishScore) {
                        PunishScoreEntity punishScoreEntity = new PunishScoreEntity();
                        punishScoreEntity.setPunishCurrentScore(pkResultEntity.getPunishCurrentScore());
                        punishScoreEntity.setPunishMaxScore(pkResultEntity.getPunishMaxScore());
                        updataPunishScore(punishScoreEntity);
                    }
                }
                viewHolder.ivRightGetStatus.setImageResource(R.drawable.ic_pk_sucess1);
                viewHolder.ivLeftGetStatus.setImageResource(R.drawable.ic_pk_fail1);
                viewHolder.ivRightColourBar.setImageResource(R.drawable.ic_success_colour_bar);
                viewHolder.ivLeftColourBar.setImageResource(R.drawable.ic_fail_colour_bar);
                viewHolder.pbProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_pk_fail));
                viewHolder.ivConvertOtherStatus.setImageResource(R.drawable.ic_pk_convert_success);
                viewHolder.ivConvertOurStatus.setImageResource(R.drawable.ic_pk_convert_fail);
                viewHolder.llOurBg.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_pk_convert_our_fail));
                viewHolder.llOtherBg.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_pk_convert_other_win));
                if (pkResultEntity.getOtherSideWinNum() >= 2) {
                    viewHolder.winingStreakRight.setVisibility(View.VISIBLE);
                    viewHolder.winingStreakRight.setText(context.getString(R.string.winning_streak, pkResultEntity.getOtherSideWinNum()));
                    myHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewHolder.winingStreakRight.setVisibility(View.GONE);
                        }
                    }, 2000);
                }

                // With guessing enabled, the winner banner uses the opponent's logo and nickname
                // from mPkChannelEntity. These are only set when the intro animation has run, so
                // the text may stay at its earlier content otherwise.
                if (KeyUtils.pkGUessEnable()) {
                    viewHolder.mLlPkResultDraw.setVisibility(View.GONE);
                    viewHolder.mRlPkResultWin.setVisibility(View.VISIBLE);
                    if (mPkChannelEntity != null) {
                        UserUtil.loadUserPhoto(context, mPkChannelEntity.getOtherLogorUrl(), viewHolder.mIvPkWinLogo);
                        viewHolder.mTvPkResultWin.setContent(context.getString(R.string.pk_result_win, mPkChannelEntity.getOtherNickName()));
                    }
                    viewHolder.mTvPkResultWin.setSelected(true);
                }
                break;
            // Mirror of the loss case: the left side gets the success art and streak badge, and
            // the right side gets the fail art, the funny face and the punishment bar.
            case PK_WIN:

                viewHolder.ivLeftGetStatus.setVisibility(VISIBLE);
                viewHolder.ivRightGetStatus.setVisibility(VISIBLE);
                viewHolder.ivLeftColourBar.setVisibility(VISIBLE);
                viewHolder.ivRightColourBar.setVisibility(VISIBLE);
                viewHolder.ivConvertOurStatus.setVisibility(View.VISIBLE);
                viewHolder.ivConvertOtherStatus.setVisibility(View.VISIBLE);

                if (!isClearPunish) {
                    viewHolder.ivRightFunnyFace.setVisibility(VISIBLE);
                    showAnimation(viewHolder.ivRightFunnyFace);
                    viewHolder.punishRight.setVisibility(View.VISIBLE);
                    if (!mIsUpdataPunishScore) {
                        PunishScoreEntity punishScoreEntity = new PunishScoreEntity();
                        punishScoreEntity.setPunishCurrentScore(pkResultEntity.getPunishCurrentScore());
                        punishScoreEntity.setPunishMaxScore(pkResultEntity.getPunishMaxScore());
                        updataPunishScore(punishScoreEntity);
                    }
                }
                if (pkResultEntity.getYourWinNum() >= 2) {
                    viewHolder.winingStreakLeft.setText(context.getString(R.string.winning_streak, pkResultEntity.getYourWinNum()));
                    viewHolder.winingStreakLeft.setVisibility(View.VISIBLE);
                    myHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewHolder.winingStreakLeft.setVisibility(View.GONE);
                        }
                    }, 2000);
                }

                viewHolder.ivLeftGetStatus.setImageResource(R.drawable.ic_pk_sucess1);
                viewHolder.ivRightGetStatus.setImageResource(R.drawable.ic_pk_fail1);
                viewHolder.ivRightColourBar.setImageResource(R.drawable.ic_fail_colour_bar);
                viewHolder.ivLeftColourBar.setImageResource(R.drawable.ic_success_colour_bar);
                viewHolder.pbProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_pk_success));
                viewHolder.ivConvertOurStatus.setImageResource(R.drawable.ic_pk_convert_success);
                viewHolder.ivConvertOtherStatus.setImageResource(R.drawable.ic_pk_convert_fail);
                viewHolder.llOurBg.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_pk_convert_our_win));
                viewHolder.llOtherBg.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_pk_convert_other_fail));

                if (KeyUtils.pkGUessEnable()) {
                    viewHolder.mLlPkResultDraw.setVisibility(View.GONE);
                    viewHolder.mRlPkResultWin.setVisibility(View.VISIBLE);
                    // The winner text uses getOurNickname, which reads PlayerActivity the first
                    // time it is needed.
                    viewHolder.mTvPkResultWin.setContent(context.getString(R.string.pk_result_win, getOurNickname()));
                    viewHolder.mTvPkResultWin.setSelected(true);

                    if (mPkChannelEntity != null) {
                        UserUtil.loadUserPhoto(context, mPkChannelEntity.getOurLogoUrl(), viewHolder.mIvPkWinLogo);
                    }
                }
                break;
            // For a draw, the guess-enabled layout shows the draw marquee; otherwise the tie icon,
            // the neutral drawable and the neutral backgrounds are used.
            case PK_DRAW_TIE:
                if (KeyUtils.pkGUessEnable()) {
                    viewHolder.mLlPkResultDraw.setVisibility(View.VISIBLE);
                    viewHolder.mRlPkResultWin.setVisibility(View.GONE);
                    viewHolder.mTvPkResultDraw.setContent(context.getString(R.string.pk_result_draw));
                    viewHolder.mTvPkResultDraw.setSelected(true);
                }else {
                    viewHolder.ivConvertTie.setVisibility(View.VISIBLE);
                    viewHolder.pbProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_pking));
                    viewHolder.llOurBg.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_pk_convert_our_win));
                    viewHolder.llOtherBg.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_pk_convert_other_win));
                }
                break;
        }
        // The bar position is our share of the combined score, clamped to 15..85 so that both
        // sides stay visible. For example, 30 against 70 gives 30, 5 against 95 gives 5 and then
        // 15, and 0 against 0 gives 50.
        int ourScore = pkResultEntity.getYourScore();
        int otherScore = pkResultEntity.getOtherSideScore();
        int currentProgress = 0;
        if (ourScore == 0 && otherScore == 0) {
            currentProgress = 50;
        } else {
            currentProgress = ourScore * 100 / (ourScore + otherScore);
        }

        if (currentProgress < 15) {
            currentProgress = 15;
        }

        if (currentProgress > 85) {
            currentProgress = 85;
        }

        viewHolder.pbProgress.setProgress(currentProgress);
        viewHolder.tvLeftProgress.setText(context.getResources().getString(R.string.our_gift, ourScore + ""));
        viewHolder.tvRightProgress.setText(context.getResources().getString(R.string.other_gift, otherScore + ""));
        // Passes the rank lists from the result to the roll view on both sides.
        viewHolder.pkRollView.setRightUrl(pkResultEntity.getOtherSideRank());
        viewHolder.pkRollView.setLeftUrl(pkResultEntity.getYourRank());

        viewHolder.tvConvertOtherScore.setText(otherScore + "");
        viewHolder.tvConvertOurScore.setText(ourScore + "");
    }


    /**
     * Ends the punishment display: it stops and hides both funny faces, clears and hides both
     * punishment bars, and toasts the entity's content.
     */
    public void cancelPunish(PkCanncelPulishEntity pkResultEntity) {
        viewHolder.ivLeftFunnyFace.clearAnimation();
        viewHolder.ivRightFunnyFace.clearAnimation();
        viewHolder.ivLeftFunnyFace.setVisibility(GONE);
        viewHolder.ivRightFunnyFace.setVisibility(GONE);
        SingleToast.show(context, pkResultEntity.getContent());
        viewHolder.punishLeft.clearStatus();
        viewHolder.punishRight.clearStatus();
        viewHolder.punishRight.setVisibility(View.GONE);
        viewHolder.punishLeft.setVisibility(View.GONE);
    }

    /**
     * Updates the score bar, the score labels and the rank avatars from a score push. A null
     * argument resets everything to 0 and the bar to 50 and returns.
     */
    public void setProgress(PkScoreEntity pkScoreEntity) {
        Logger.e("setPkInfosetProgress", mIsLoadPkScore + "   " + mIsUpdataScore);
        int progress = 50;
        if (pkScoreEntity == null) {
            ourScore = 0;
            otherSocre = 0;
            viewHolder.pbProgress.setProgress(progress);
            viewHolder.tvConvertOtherScore.setText("0");
            viewHolder.tvConvertOurScore.setText("0");
            viewHolder.tvLeftProgress.setText(context.getResources().getString(R.string.our_gift, "0"));
            viewHolder.tvRightProgress.setText(context.getResources().getString(R.string.other_gift, "0"));
            viewHolder.pkRollView.setLeftUrl(null);
            viewHolder.pkRollView.setRightUrl(null);
            return;
        }
        // Once this is true, setPkInfo no longer seeds scores from its own entity, so a later
        // setPkInfo cannot overwrite pushed scores.
        mIsUpdataScore = true;
        int ourScore = pkScoreEntity.getFromScore();
        int otherScore = pkScoreEntity.getToScore();
        Logger.e("ClientViewPager", this.ourScore + "   " + ourScore + "   " + otherScore + "  " + otherSocre);
        this.ourScore = ourScore;
        this.otherSocre = otherScore;
        // Divides only when at least one score is non-zero. For example, 120 against 40 gives 75,
        // which is inside the 15..85 clamp below.
        if (ourScore != 0 || otherScore != 0) {
            progress = ourScore * 100 / (ourScore + otherScore);
        }
        if (progress < 15) {
            progress = 15;
        }

        if (progress > 85) {
            progress = 85;
        }
        viewHolder.pbProgress.setProgress(progress);
        viewHolder.tvConvertOtherScore.setText(otherScore + "");
        viewHolder.tvConvertOurScore.setText(ourScore + "");
        viewHolder.tvLeftProgress.setText(context.getResources().getString(R.string.our_gift, ourScore + ""));
        viewHolder.tvRightProgress.setText(context.getResources().getString(R.string.other_gift, otherScore + ""));
        // An empty or missing rank list clears that side of the roll view rather than leaving the
        // old avatars in place.
        if (pkScoreEntity.getFromRank() != null && pkScoreEntity.getFromRank().size() > 0) {
            if (ourUrls == null) {
                ourUrls = new ArrayList<>();
            }
            ourUrls.clear();
            ourUrls.addAll(pkScoreEntity.getFromRank());
            viewHolder.pkRollView.setLeftUrl(ourUrls);
        } else {
            viewHolder.pkRollView.setLeftUrl(null);
        }
        if (pkScoreEntity.getToRank() != null && pkScoreEntity.getToRank().size() > 0) {
            if (otherUrls == null) {
                otherUrls = new ArrayList<>();
            }
            otherUrls.clear();
            otherUrls.addAll(pkScoreEntity.getToRank());
            viewHolder.pkRollView.setRightUrl(otherUrls);
        } else {
            viewHolder.pkRollView.setRightUrl(null);
        }
    }

    /**
     * Handles clicks on profiles, ranks, rules, the guess countdown and the return button. The
     * profile pop-ups and the return action need the context to be a PlayerActivity and do nothing
     * otherwise.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_our_author:
                if (context instanceof PlayerActivity) {
                    ((PlayerActivity) context).showUserInfoPopUpView(getOurName(), null, false);
                }
                break;
            case R.id.fl_other_author:
                if (context instanceof PlayerActivity) {
                    ((PlayerActivity) context).showUserInfoPopUpView(otherName, new GetAttentionStatus() {
                        @Override
                        public void getStatus(int status) {
                            // A status of 1 from the pop-up hides the follow button; any other
                            // value shows it again.
                            if (status == 1) {
                                viewHolder.ivAddAttention.setVisibility(GONE);
                            } else {
                                viewHolder.ivAddAttention.setVisibility(VISIBLE);

                            }
                        }
                    }, false);
                }

                break;

            // The left rank dialog is shared by the roll view's left half and our converted score;
            // it is created on first use.
            case R.id.pkRollView_left:
                if (mPkLeftRollDialog == null) {
                    mPkLeftRollDialog = new PkRollDialog(context);
                }
                mPkLeftRollDialog.show(getPkId(), getOurName());
                break;

            case R.id.ll_convert_our_score:
                if (mPkLeftRollDialog == null) {
                    mPkLeftRollDialog = new PkRollDialog(context);
                }
                mPkLeftRollDialog.show(getPkId(), getOurName());
                break;

            // The right rank dialog is shared by the opponent's converted score and the roll
            // view's right half, and it shows the opponent's ranks.
            case R.id.ll_convert_other_score:
                if (mPkRightRollDialog == null) {
                    mPkRightRollDialog = new PkRollDialog(context);
                }
                mPkRightRollDialog.show(getPkId(), otherName);
                break;

            case R.id.pkRollView_right:
                if (mPkRightRollDialog == null) {
                    mPkRightRollDialog = new PkRollDialog(context);
                }
                mPkRightRollDialog.show(getPkId(), otherName);
                break;
            case R.id.pk_rule:
            case R.id.pk_rule_layout:
            case R.id.client_pk_rule:
                if (mPkRuleDialog == null) {
                    mPkRuleDialog = new PkRuleDialog(context);
                }
                mPkRuleDialog.show();
                break;

            // Stops the player activity, which is where the return button leads.
            case R.id.iv_go_to_live:
                if (context instanceof PlayerActivity) {
                    ((PlayerActivity) context).stopPlayerActivity();
                }
                break;

            case R.id.ll_convert_our_photo:
                if (context instanceof PlayerActivity) {
                    ((PlayerActivity) context).showUserInfoPopUpView(getOurName(), null, false);
                }
                break;
            case R.id.ll_convert_other_photo:
                if (context instanceof PlayerActivity) {
                    ((PlayerActivity) context).showUserInfoPopUpView(otherName, new GetAttentionStatus() {
                        @Override
                        public void getStatus(int status) {
                            if (status == 1) {
                                viewHolder.ivAddAttention.setVisibility(GONE);
                            } else {
                                viewHolder.ivAddAttention.setVisibility(VISIBLE);
                            }
                        }
                    }, false);
                }
                break;
            case R.id.ll_pk_time:
                if (mPkRuleDialog == null) {
                    mPkRuleDialog = new PkRuleDialog(context);
                }
                mPkRuleDialog.show();
                break;
            case R.id.tv_guess_count_down:
                if (mGuessRulesDialog == null) {
                    mGuessRulesDialog = new GuessRulesDialog(getContext());
                }
                mGuessRulesDialog.show();
                break;
        }
    }

    /**
     * Sets the icon and text of the status banner. AUTHOR_SATRT hides it, and unknown codes leave
     * it unchanged.
     */
    public void setAuthorStatus(int status) {
        switch (status) {
            case AUTHOR_PREPEAR:
                viewHolder.llLiveStatus.setVisibility(View.VISIBLE);
                viewHolder.ivLiveStatus.setImageResource(R.drawable.ic_author_prepear);
                viewHolder.tvLiveStatus.setText(R.string.author_prepear);
                break;

            case AUTHOR_LEAVE:
                viewHolder.llLiveStatus.setVisibility(View.VISIBLE);
                viewHolder.ivLiveStatus.setImageResource(R.drawable.ic_pk_leave);
                viewHolder.tvLiveStatus.setText(R.string.author_leave);
                break;

            case AUTHOR_NOT_NETWORK:
                viewHolder.llLiveStatus.setVisibility(View.VISIBLE);
                viewHolder.ivLiveStatus.setImageResource(R.drawable.ic_pk_network_error);
                viewHolder.tvLiveStatus.setText(R.string.network_error);
                break;
            case AUTHOR_SATRT:
                viewHolder.llLiveStatus.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * ButterKnife references into the inflated layout. Binding happens in the constructor, so
     * every field is set once initView has created the holder.
     */
    static class ViewHolder {
        @BindView(R.id.tv_left_name)
        TextView tvLeftName;
        @BindView(R.id.tv_right_name)
        TextView tvRightName;
        @BindView(R.id.pb_progress)
        PbView pbProgress;
        @BindView(R.id.top_view)
        View topView;
        @BindView(R.id.ll_left)
        LinearLayout llLeft;
        @BindView(R.id.fl_our_author)
        FrameLayout flOurAuthor;
        @BindView(R.id.fl_other_author)
        FrameLayout flOtherAuthor;
        @BindView(R.id.client_pk_rule)
        ImageView clientPkRule;
        @BindView(R.id.fl_pk)
        View flPk;
        @BindView(R.id.iv_pk_start)
        ImageView ivPkStart;
        @BindView(R.id.iv_shield)
        ImageView ivShield;
        @BindView(R.id.ll_our_bg)
        View llOurBg;
        @BindView(R.id.ll_other_bg)
        View llOtherBg;
        @BindView(R.id.iv_left_header)
        MyUserPhoto ivLeftHeader;
        @BindView(R.id.iv_right_header)
        MyUserPhoto ivRightHeader;
        @BindView(R.id.include_pk_convert)
        View include_pk_convert;
        @BindView(R.id.iv_left_funny_face)
        ImageView ivLeftFunnyFace;
        @BindView(R.id.iv_right_funny_face)
        ImageView ivRightFunnyFace;
        @BindView(R.id.iv_left_get_status)
        ImageView ivLeftGetStatus;
        @BindView(R.id.iv_right_get_status)
        ImageView ivRightGetStatus;
        @BindView(R.id.tv_left_progress)
        TextView tvLeftProgress;
        @BindView(R.id.tv_right_progress)
        TextView tvRightProgress;
        @BindView(R.id.iv_right_colour_bar)
        ImageView ivRightColourBar;
        @BindView(R.id.iv_left_colour_bar)
        ImageView ivLeftColourBar;
        @BindView(R.id.tv_convert_time)
        TextView tvConvertTime;
        @BindView(R.id.ll_convert_our_score)
        LinearLayout llConvertOurScore;
        @BindView(R.id.iv_convert_tie)
        ImageView ivConvertTie;
        @BindView(R.id.ll_convert_other_score)
        LinearLayout llConvertOtherScore;
        @BindView(R.id.iv_convert_our_status)
        ImageView ivConvertOurStatus;
        @BindView(R.id.iv_convert_other_status)
        ImageView ivConvertOtherStatus;
        @BindView(R.id.iv_convert_our_photo)
        MyUserPhoto ivConvertOurPhoto;
        @BindView(R.id.iv_convert_other_photo)
        MyUserPhoto ivConvertOtherPhoto;
        @BindView(R.id.ll_convert_our_photo)
        LinearLayout llConvertOurPhoto;
        @BindView(R.id.ll_convert_other_photo)
        LinearLayout llConvertOtherPhoto;
        @BindView(R.id.fl_progress)
        FrameLayout mFlProgress;
        @BindView(R.id.punish_left)
        PunishProgressView punishLeft;
        @BindView(R.id.punish_right)
        PunishProgressView punishRight;
        @BindView(R.id.tv_convert_our_score)
        TextView tvConvertOurScore;
        @BindView(R.id.tv_convert_other_score)
        TextView tvConvertOtherScore;
        @BindView(R.id.iv_go_to_live)
        ImageView ivGoToLive;
        @BindView(R.id.ll_add_attention)
        LinearLayout llAddAttention;
        @BindView(R.id.tv_attention_name)
        TextView tvAttentionName;
        @BindView(R.id.ll_right)
        LinearLayout llRight;
        @BindView(R.id.iv_add_attention)
        ImageView ivAddAttention;
        @BindView(R.id.ll_pk_time)
        LinearLayout llPkTime;
        @BindView(R.id.ll_left_right)
        LinearLayout llLeftRight;
        @BindView(R.id.tv_pk_time)
        TextView tvPkTime;
        @BindView(R.id.wining_streak_left)
        TextView winingStreakLeft;
        @BindView(R.id.wining_streak_right)
        TextView winingStreakRight;
        @BindView(R.id.pk_rule)
        View pkRule;
        @BindView(R.id.pk_rule_layout)
        LinearLayout pkRuleLayout;

        @BindView(R.id.gav_guess_view)
        PkGuessWatcherView mPkGuessAnchorView;

        @BindView(R.id.ll_guess_count_down)
        RelativeLayout mLlCountDown;
        @BindView(R.id.cdv_count)
        CountDownView mGuessCountDownView;
        @BindView(R.id.tv_guess_count_down)
        TextView mTvGuessCountDown;
        @BindView(R.id.tv_live_status)
        TextView tvLiveStatus;
        @BindView(R.id.iv_live_status)
        ImageView ivLiveStatus;
        @BindView(R.id.ll_live_status)
        View llLiveStatus;
        @BindView(R.id.ll_pk_view)
        View llPkView;
        @BindView(R.id.pkRollView)
        PkRollView pkRollView;

        @BindView(R.id.ll_pk_result_draw)
        LinearLayout mLlPkResultDraw;
        @BindView(R.id.tv_pk_result_draw)
        MarqueeTextView2 mTvPkResultDraw;

        @BindView(R.id.ll_pk_result_win)
        RelativeLayout mRlPkResultWin;
        @BindView(R.id.tv_pk_result_win)
        MarqueeTextView2 mTvPkResultWin;
        @BindView(R.id.iv_pk_win_logo)
        ImageView mIvPkWinLogo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Handler built on the Looper of the thread that constructs the view. It holds the manager
     * only through a SoftReference, so pending messages do not keep it strongly reachable, and
     * messages that arrive after the reference is cleared are dropped.
     */
    private static class MyHandler extends Handler {

        SoftReference<PkClientViewManager> softReference;

        public MyHandler(PkClientViewManager pkViewManager) {
            softReference = new SoftReference<>(pkViewManager);
        }

        @Override
        public void handleMessage(Message msg) {
            PkClientViewManager pkClientViewManager = softReference.get();
            if (pkClientViewManager == null) {
                return;
            }
            switch (msg.what) {
                case PLAYER_ANIMATION:
                    // Second step of the intro: shows the two side panels 20 ms after the
                    // animation starts.
                    pkClientViewManager.viewHolder.llLeftRight.setVisibility(VISIBLE);
                    break;
                case GET_RESULT_STATUS_TIME:
                    pkClientViewManager.getPkConfig(GET_RESULT_STATUS_TIME);
                    break;

                case SHOW_UI:
                    pkClientViewManager.getPkConfig(SHOW_UI);
                    break;

                case DELEY_SHOW_UI:
                    // The start time has been reached, so the round is shown directly, without
                    // fetching server time again.
                    pkClientViewManager.pkTimeShow(pkClientViewManager.mPkInfoEntity, true);
                    break;

                case SHOW_NARMAL_DATA:
                    pkClientViewManager.getPkConfig(DELEY_SHOW_UI);
                    break;
            }
        }
    }

    /**
     * Returns the stored name, or fills it on first use from PlayerActivity.mCurrentVideo. It
     * stays empty when that video is null. The context is cast to PlayerActivity without a check.
     */
    public String getOurName() {
        if (TextUtils.isEmpty(ourName)) {
            if (((PlayerActivity) context).mCurrentVideo != null) {
                ourName = ((PlayerActivity) context).mCurrentVideo.getName();
            }
        }
        return ourName;
    }

    private String getOurLogoUrl() {
        if (TextUtils.isEmpty(getOurLogoUrl)) {
            getOurLogoUrl = ((PlayerActivity) context).mCurrentVideo.getLogourl();
        }
        return getOurLogoUrl;
    }

    private String getOurNickname() {
        if (TextUtils.isEmpty(getOurNickname)) {
            getOurNickname = ((PlayerActivity) context).mCurrentVideo.getNickname();
        }
        return getOurNickname;
    }

    public void setOurName(String ourName) {
        this.ourName = ourName;
    }

    /**
     * Stores the opponent and loads their info. A pkType of PK_RANDOM or PK_STARTANIMAL also plays
     * the intro once the info arrives, and any pkType other than 1 schedules the next step 2000 ms
     * later.
     */
    public void setOtherName(String otherName, int pkType) {
        this.otherName = otherName;
        getBaseInfo(otherName, pkType);
    }

    /**
     * Like setOtherName, but it also stores the round for the DELEY_SHOW_UI path and applies the
     * cover flag.
     */
    public void setStartAnimal(String otherName, int pkType, PkInfoEntity pkInfoEntity) {
        this.otherName = otherName;
        mPkInfoEntity = pkInfoEntity;
        getBaseInfo(otherName, pkType);
        setFuRongCover(pkInfoEntity.isHidePk());
    }

    public void setPkId(String pkId) {
        this.pkId = pkId;
    }

    public String getPkId() {
        return pkId;
    }


    /**
     * @param pkStatus pk状态 已经开始 pk传入参数PK_STARTANIMAL 随机pk打开自己的的状态传入参数2
     * @param pkEntity
     */
    private void loadData(int pkStatus, PkEntity pkEntity) {
        PkChannelEntity pkChannelEntity = new PkChannelEntity();
        pkChannelEntity.setOurLogoUrl(pkEntity.getYourLogourl());
        pkChannelEntity.setOurNickName(pkEntity.getYourNickname());
        pkChannelEntity.setOtherNickName(pkEntity.getOtherSideNickname());
        pkChannelEntity.setOtherLogorUrl(pkEntity.getOtherSideLogourl());
        if (pkStatus == PK_RANDOM || pkStatus == PK_STARTANIMAL) {
            pkPrepearAnimo(pkChannelEntity, true);
        }
        if (pkStatus == PK_STARTANIMAL) {
            myHandler.sendEmptyMessageDelayed(SHOW_NARMAL_DATA, 2000);
        } else {
            myHandler.sendEmptyMessageDelayed(SHOW_UI, 2000);
        }
    }


    /**
     * @param otherUid pk对方的name
     * @param pkStatus pk状态 传入1时只刷新对方信息，已经开始 pk传入参数PK_STARTANIMAL
     */
    private void getBaseInfo(String otherUid, final int pkStatus) {
        // Requests the opponent's simple profile. On success it fills the follow name, the guess
        // view and the follow button. For any pkStatus other than 1, it takes our own header and
        // nickname from PlayerActivity and continues the intro flow just as loadData does.
        ApiHelper.userSimple(context, otherUid, new LotusCallback<UserSimpleEntity>() {
            @Override
            protected boolean enableErrorToast() {
                return super.enableErrorToast();
            }

            @Override
            public void onLotusError(int code, String message) {
                super.onLotusError(code, message);
            }

            @Override
            public void onSuccess(Response<UserSimpleEntity> response) {
                UserSimpleEntity body = response.body();
                if (body != null) {
                    viewHolder.tvAttentionName.setText(body.getNickname());

                    viewHolder.mPkGuessAnchorView.loadAnchorLogo(getOurLogoUrl(), body.getLogoUrl());
                    viewHolder.mPkGuessAnchorView.setOtherAnchorName(body.getName());
                    viewHolder.mPkGuessAnchorView.setOtherAnchorNickname(body.getNickname());
                    viewHolder.mPkGuessAnchorView.setOtherAnchorLogourl(body.getLogoUrl());

                    if (!body.isFollowed()) {
                        viewHolder.ivAddAttention.setVisibility(VISIBLE);
                    } else {
                        viewHolder.ivAddAttention.setVisibility(GONE);
                    }
                    if (pkStatus != 1) {
                        PkChannelEntity pkChannelEntity = new PkChannelEntity();
                        if (context instanceof PlayerActivity) {
                            pkChannelEntity.setOurLogoUrl(((PlayerActivity) context).getAuthorHeader());
                            pkChannelEntity.setOurNickName(((PlayerActivity) context).getAuthorNickName());
                        }
                        pkChannelEntity.setOtherNickName(body.getNickname());
                        pkChannelEntity.setOtherLogorUrl(body.getLogoUrl());
                        if (pkStatus == PK_RANDOM || pkStatus == PK_STARTANIMAL) {
                            pkPrepearAnimo(pkChannelEntity, true);
                        }
                        if (pkStatus == PK_STARTANIMAL) {
                            myHandler.sendEmptyMessageDelayed(SHOW_NARMAL_DATA, 2000);
                        } else {
                            myHandler.sendEmptyMessageDelayed(SHOW_UI, 2000);
                        }
                    }
                }
            }
        });
    }


    /**
     * Fetches server time with up to 3 retries, with the request tagged by the context, and then
     * continues with the step given by status. That step only runs in onSuccess, so when the
     * request fails or returns no body, the step is not taken.
     */
    private void getPkConfig(final int status) {
        GetRequest<PkConfig> getRequest =

                OkGo.<PkConfig>get(ApiConstant.getGetPkConfig())
                        .tag(context)
                        .retryCount(3);

        getRequest.execute(new RetInfoCallback<PkConfig>() {
            @Override
            public void onErrorInfo(String code, String msg) {
                super.onErrorInfo(code, msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(Response<PkConfig> response) {
                PkConfig pkConfig = response.body();
                if (pkConfig != null) {
                    mCurrentTimestamp = pkConfig.getCurrentTimestamp();
                    // A missing or zero server timestamp falls back to the device clock, so the
                    // later arithmetic always has a value.
                    if (mCurrentTimestamp == null || mCurrentTimestamp == 0L) {
                        mCurrentTimestamp = System.currentTimeMillis();
                    }

                    switch (status) {
                        case GET_RESULT_STATUS_TIME:
                            showPunishTime(mPkResultEntity);
                            break;
                        case SHOW_UI:
                            if (mPkInInfoEntity != null) {
                                setPkInfo(mPkInInfoEntity, true);
                            }
                            break;
                        case DELEY_SHOW_UI:
                            // The round has not started yet: the display waits for the gap and the
                            // clock is moved to the start time. For example, with a start 5000 ms
                            // ahead, pkTimeShow runs 5 s later and computes the remaining time
                            // from the start time.
                            if (mCurrentTimestamp < mPkInfoEntity.getStartTime()) {//还没开始
                                myHandler.sendEmptyMessageDelayed(DELEY_SHOW_UI, (mPkInfoEntity.getStartTime() - mCurrentTimestamp));
                                mCurrentTimestamp = mPkInfoEntity.getStartTime();
                            } else {//已经开始
                                pkTimeShow(mPkInfoEntity, true);
                            }
                            break;
                    }
                }
            }
        });
    }


    /**
     * Follows the opponent. The button is hidden only when the server reports success, and errors
     * are shown as a toast.
     */
    private void addAttention(String otherName) {
        ApiHelper.setFollow(context, otherName, "", new LotusCallback<DataEntity>() {
            @Override
            public void onLotusError(int code, String message) {
                super.onLotusError(code, message);
                SingleToast.show(context, message);
            }

            @Override
            public void onSuccess(Response<DataEntity> response) {
                DataEntity result = response.body();
                if (result != null && result.getData()) {
                    viewHolder.ivAddAttention.setVisibility(GONE);
                    SingleToast.showCustomToast(context, R.drawable.icon_tool_operate_success, R.string.msg_follow_success);
                }
            }
        });
    }


    /**
     * Mode 0 shows the normal PK view at once. Mode 1 switches to the converted layout after 4000
     * ms. Other values change nothing.
     */
    public void setShowMode(int mode) {
        if (mode == 0) {
            viewHolder.include_pk_convert.setVisibility(GONE);
            viewHolder.llPkView.setVisibility(VISIBLE);
        } else if (mode == 1) {
            viewHolder.include_pk_convert.postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewHolder.llPkView.setVisibility(GONE);
                    viewHolder.include_pk_convert.setVisibility(VISIBLE);
                }
            }, 4000);

        }
    }

    /**
     * @param inInfoEntity
     * @param isGetPkScore 是否已经在pk中了
     */
    public void setPkInfo(PkInInfoEntity inInfoEntity, boolean isGetPkScore) {
        mPkInInfoEntity = inInfoEntity;
        PkEntity pkEntity = null;
        if (inInfoEntity.getPk() != null) {
            pkEntity = inInfoEntity.getPk();
        } else if (inInfoEntity.getRevenge() != null) {
            pkEntity = inInfoEntity.getRevenge();
        }
        if (!isGetPkScore) {
            mPunishScore = 0;
            ourScore = 0;
            otherSocre = 0;
            int pkStatus = inInfoEntity.getMode() == 0 ? PK_RANDOM : PK_APPOINT;
            loadData(pkStatus, pkEntity);
            return;
        }
        // The second phase reads pkEntity without a null check, so a PkInInfoEntity with neither
        // pk nor revenge data must not reach this point.
        setShowMode(inInfoEntity.getMode());

        pkId = pkEntity.getPkId();
        int pkStatus = pkEntity.getPkStatus();
        mPkDelayEndTime = pkEntity.getPkDelayEndTime();
        UserUtil.showUserPhoto(context, pkEntity.getOtherSideLogourl(), viewHolder.ivConvertOtherPhoto);
        UserUtil.showUserPhoto(context, pkEntity.getYourLogourl(), viewHolder.ivConvertOurPhoto);
        viewHolder.tvAttentionName.setText(pkEntity.getOtherSideNickname());
        otherName = pkEntity.getOtherSideName();
        mOtherVid = pkEntity.getOtherSideVid();

        ourName = pkEntity.getYourName();

        //已经开始pk
        if (pkStatus == 4) {
            // Rebuilds a PkInfoEntity from the PkEntity and resumes the round with realTime false,
            // so the scores are not reset. The delayed main end is then set again, with the same
            // 4000 ms default that pkTimeShow uses.
            PkInfoEntity pkInfoEntity = new PkInfoEntity();
            pkInfoEntity.setOtherNickName(pkEntity.getOtherSideNickname());
            pkInfoEntity.setEndTime(pkEntity.getPkEndTime());
            pkInfoEntity.setStartTime(pkEntity.getPkStartTime());
            pkInfoEntity.setMainEndTime(pkEntity.getPkMainEndTime());
            pkInfoEntity.setRevenge(inInfoEntity.getRevenge() != null);
            pkInfoEntity.setPkId(pkId);
            pkInfoEntity.setOtherName(pkEntity.getOtherSideName());
            pkInfoEntity.setDelayEndTime(pkEntity.getPkDelayEndTime());
            pkInfoEntity.setOtherSideVid(pkEntity.getOtherSideVid());
            pkInfoEntity.setYourWinNum(pkEntity.getYourWinNum());
            pkInfoEntity.setOtherSideWinNum(pkEntity.getOtherSideWinNum());
            pkInfoEntity.setPkGuessEndTime(pkEntity.getPkGuessEndTime());
            pkInfoEntity.setNickNameYou(pkEntity.getYourNickname());
            pkInfoEntity.setFromGuess(pkEntity.getYourGuess());
            pkInfoEntity.setToGuess(pkEntity.getOtherSideGuess());
            pkTimeShow(pkInfoEntity, false);
            mPkDelayMainEndTime = pkEntity.getPkDelayMainEndTime();
            if (mPkDelayMainEndTime == null || mPkDelayMainEndTime == 0L) {
                mPkDelayMainEndTime = pkEntity.getPkMainEndTime() + 4000;
            }

            // A missing or zero end time from the server keeps the mPkEndTime already stored.
            if (pkEntity.getPkEndTime() != null && pkEntity.getPkEndTime() != 0L) {
                mPkEndTime = pkEntity.getPkEndTime();
            }
        }

        //接受惩罚时间
        if (pkStatus == 5) {
            mGuessFinished = true;
            // Setting -1 lets the showWinStatus guard pass and keeps checkTime from requesting the
            // result for a round that has already ended.
            mPkDelayMainEndTime = -1L;
            PkResultEntity pkResultEntity = new PkResultEntity();
            pkResultEntity.setOtherSideName(pkEntity.getOtherSideName());
            pkResultEntity.setOtherSideScore(pkEntity.getOtherSideScore());
            pkResultEntity.setPkId(pkId);
            pkResultEntity.setPkResult(pkEntity.getPkResult());
            pkResultEntity.setPunishMaxScore(pkEntity.getPunishMaxScore());
            pkResultEntity.setPunishCurrentScore(pkEntity.getPunishCurrentScore());
            if (pkEntity.getPkEndTime() != null && pkEntity.getPkEndTime() != 0L) {
                mPkEndTime = pkEntity.getPkEndTime();
            }
            pkResultEntity.setYourName(pkEntity.getYourName());
            pkResultEntity.setYourRank(pkEntity.getYourRank());
            pkResultEntity.setOtherSideRank(pkEntity.getOtherSideRank());
            pkResultEntity.setYourScore(pkEntity.getYourScore());
            pkResultEntity.setOtherSideScore(pkEntity.getOtherSideScore());

            // checkTime has to run before showWinStatus: it disposes every countdown, so running
            // it afterwards would stop the punishment countdown that showWinStatus starts.
            checkTime();
            //判断是否取消惩罚 主播时间和惩罚时间的比
            boolean isPunish = pkEntity.getPkEndTime() != null && pkEntity.getPunishEndTime() != null ? pkEntity.getPunishEndTime() < pkEntity.getPkEndTime() : false;
            // The flag is true when the punishment ends before the PK end and false when either
            // time is missing. It is passed as isClearPunish, so in that case the funny face and
            // punishment bar are not shown.
            pkResultEntity.setYourWinNum(pkEntity.getYourWinNum());
            pkResultEntity.setOtherSideWinNum(pkEntity.getOtherSideWinNum());
            showWinStatus(pkResultEntity, isPunish, false);
            getBaseInfo(pkEntity.getOtherSideName(), 1);
        }

        // The scores are seeded from this entity only while no score push has been applied.
        if (!mIsUpdataScore) {
            PkScoreEntity pkScoreEntity = new PkScoreEntity();
            pkScoreEntity.setToScore(pkEntity.getOtherSideScore());
            pkScoreEntity.setToRank(pkEntity.getOtherSideRank());
            pkScoreEntity.setFromRank(pkEntity.getYourRank());
            pkScoreEntity.setFromScore(pkEntity.getYourScore());
            setProgress(pkScoreEntity);
        }

    }


    /**
     * Has an effect only when FlavorUtils.isFuRong() is true. The cover views are looked up on
     * each call. While the cover is shown, the follow, return, profile and score views are
     * disabled so they cannot be clicked through it.
     */
    public void setFuRongCover(boolean isHidePk) {
        if (FlavorUtils.isFuRong()) {
            hide_pk_image = mview.findViewById(R.id.hide_pk_image);
            hide_pk_layout = mview.findViewById(R.id.hide_pk_layout);
            if (isHidePk) {
                if (hide_pk_layout != null) {

                    hide_pk_layout.setVisibility(View.VISIBLE);
                    hide_pk_image.setVisibility(View.VISIBLE);
                }

                GlideUtil.INSTANCE.loadGif(hide_pk_image, R.drawable.hide_pk_voice);
                viewHolder.ivAddAttention.setEnabled(false);
                viewHolder.ivGoToLive.setEnabled(false);
                viewHolder.flOtherAuthor.setEnabled(false);
                viewHolder.llConvertOtherPhoto.setEnabled(false);
                viewHolder.llConvertOtherScore.setEnabled(false);
                viewHolder.llConvertOurPhoto.setEnabled(false);
                viewHolder.llConvertOurScore.setEnabled(false);

            } else {

                if (hide_pk_layout != null) {
                    hide_pk_layout.setVisibility(View.GONE);
                    hide_pk_image.setVisibility(View.GONE);
                }
                viewHolder.ivAddAttention.setEnabled(true);
                viewHolder.ivGoToLive.setEnabled(true);
                viewHolder.flOtherAuthor.setEnabled(true);
                viewHolder.llConvertOtherPhoto.setEnabled(true);
                viewHolder.llConvertOtherScore.setEnabled(true);
                viewHolder.llConvertOurPhoto.setEnabled(true);
                viewHolder.llConvertOurScore.setEnabled(true);

            }
        }
    }

    /**
     * Hides the large guess countdown, disposes the main, punishment and fallback countdowns, and
     * removes the five handler message codes. The checkTime ticker is disposed only when ontime is
     * true. Runnables posted with postDelayed are not among the removed messages.
     */
    public void stopDisposable(boolean ontime) {
        if (viewHolder != null && viewHolder.mGuessCountDownView != null) {
            viewHolder.mGuessCountDownView.setVisibility(View.GONE);
        }
        if (mShowTimeDisposable != null) {
            mShowTimeDisposable.dispose();
        }
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (ontime) {
            if (pkDisposable != null) {
                pkDisposable.dispose();
            }
        }
        if (mShowLocalTimeDisposable != null) {
            mShowLocalTimeDisposable.dispose();
        }
        if (myHandler != null) {
            myHandler.removeMessages(PLAYER_ANIMATION);
            myHandler.removeMessages(SHOW_UI);
            myHandler.removeMessages(DELEY_SHOW_UI);
            myHandler.removeMessages(GET_RESULT_STATUS_TIME);
            myHandler.removeMessages(SHOW_NARMAL_DATA);
        }
    }

    /**
     * Casts the context to Activity. While the activity is finishing, each countdown tick returns
     * early and the countdowns other than the checkTime ticker are stopped.
     */
    private boolean isFinishing() {
        boolean finishing = ((Activity) context).isFinishing();
        if (finishing) {
            stopDisposable(false);
        }
        return finishing;
    }

    /**
     * Returns an empty string when the context is not a PlayerActivity, so the result request is
     * then sent with an empty vid.
     */
    private String getVid() {
        if (context instanceof PlayerActivity) {
            return ((PlayerActivity) context).getVedioId();
        }
        return "";
    }

    /**
     * Asks the server for the result of the current pkId and shows it with fresh server time. This
     * can run on several consecutive ticks until showWinStatus sets mPkDelayMainEndTime to 0.
     * Transport errors show a network toast.
     */
    private void requestPkResult() {

        OkGo.<PkResultEntity>get(ApiConstant.getGetPkResult())
                .tag(context)
                .retryCount(3)
                .params("pkId", getPkId() + "")
                .params("vid", getVid())
                .execute(new RetInfoCallback<PkResultEntity>() {
                    @Override
                    public void onErrorInfo(String code, String msg) {
                        super.onErrorInfo(code, msg);
                    }

                    @Override
                    protected boolean enableErrorToast() {
                        return super.enableErrorToast();
                    }

                    @Override
                    public void onError(Response<PkResultEntity> response) {
                        super.onError(response);
                        SingleToast.show(context, R.string.Network_error);
                    }

                    @Override
                    public void onSuccess(Response<PkResultEntity> response) {
                        PkResultEntity result = response.body();
                        if (result != null) {
                            showWinStatus(result, false, true);
                        }
                    }
                });
    }

    /**
     * Runs the shared one-second clock for the round. Its first tick comes after 1 s, and each
     * tick advances mCurrentTimestamp by 1000. It requests the result after the delayed main end,
     * cancels the punishment after mPkPunishEndTime, and ends the PK 4000 ms after
     * mPkDelayEndTime. Before subscribing it stops every other timer.
     */
    private void checkTime() {
        stopDisposable(true);
        if (mPkDelayEndTime == null || mPkDelayEndTime == 0L) {
            return;
        }
        Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        pkDisposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        if (isFinishing()) {
                            return;
                        }
                        // Advances the clock locally instead of reading the device time, so it
                        // stays aligned with the server timestamp fetched earlier.
                        mCurrentTimestamp += 1000;
                        if (mPkDelayEndTime != null) {
                            Logger.e("ClientCheckTime", mPkDelayEndTime - mCurrentTimestamp + "");
                        }
                        // The 0 and -1 sentinels exclude rounds whose result has already been
                        // shown or which entered the punishment phase directly.
                        if (mPkDelayMainEndTime != null && mPkDelayMainEndTime != 0L && mPkDelayMainEndTime != -1L && (mPkDelayMainEndTime - mCurrentTimestamp < 0L)) {
                            requestPkResult();
                        }
                        if (mPkPunishEndTime != null && mPkPunishEndTime != 0L) {
                            if (mPkPunishEndTime - mCurrentTimestamp <= 0) {
                                cancelPunish(new PkCanncelPulishEntity());
                            }
                        }
                        if (mPkDelayEndTime != null) {
                            // For example, with a delayed end at 200,000, the tick on which the
                            // clock reaches 204,000 sets the player's PK status to 0 and stops
                            // this ticker. The context is cast to PlayerActivity here without a
                            // check.
                            if (mPkDelayEndTime - mCurrentTimestamp <= -4000) {
                                ((PlayerActivity) context).setPkStatus(0);
                                stopDisposable(true);
                            }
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
     * Applies a punishment score only when it is higher than the one already shown. For example,
     * with 40 shown, 30 is ignored and 55 updates both bars and marks the round as updated.
     */
    public void updataPunishScore(PunishScoreEntity punishScoreEntity) {
        if (punishScoreEntity != null) {
            if (mPunishScore < punishScoreEntity.getPunishCurrentScore()) {
                mIsUpdataPunishScore = true;
                mPunishScore = punishScoreEntity.getPunishCurrentScore();
                viewHolder.punishLeft.setScore(punishScoreEntity);
                viewHolder.punishRight.setScore(punishScoreEntity);
            }
        }
    }

    /**
     * Returns the overlay to the idle state between rounds. It stops every timer including the
     * clock ticker, hides the cover, goes back to the normal view, zeroes the score bar and clears
     * the flags that block score and punishment seeding.
     */
    public void resetStatus() {
        stopDisposable(true);
        if (hide_pk_layout != null) {
            hide_pk_layout.setVisibility(View.GONE);
            hide_pk_image.setVisibility(View.GONE);
        }
        if (viewHolder != null) {
            setShowMode(0);
            refreshView();
            setProgress(null);
        }
        mIsLoadPkScore = true;
        mIsUpdataScore = false;
        mIsUpdataPunishScore = false;
    }

    private void showProgressAnim() {
    }
}
