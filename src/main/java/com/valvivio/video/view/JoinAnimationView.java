/*
 * Shows animated banners when users join the room, fed from two sources. Batches of
 * WatchingUserEntity go into a shared queue through startVipJoinAnimation. startJoinAnimation
 * posts a runnable that sends the user at curIndex down one of three paths:
 * PlayerActivity.showJoinImage, the image banner on mLevelLayout2, or the plain banner on
 * mLevelLayout1. Each banner path is a chain of delayed MyHandler messages that ends in
 * mAnimationCallBack.onAnimationComplete, which lowers mCurrentJoinCount and reposts the runnable
 * for the next user. setGiftAnimationListener must run before any chain ends, because only it sets
 * mAnimationCallBack. Separately, EventBus messages carrying an Action drive a reusable
 * AnimatorSet on mJoinBg, outside the queue and its counter.
 */
package com.valvivio.video.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.talteren.network.bean.UserImageEntity;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.qzsoup.R;
import com.valvivio.video.activity.PlayerActivity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.socket.WatchingUserEntity;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.view.gift.action.Action;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds the inflated banner layout as its only child. It registers with the default EventBus at
 * construction and unregisters in onDetachedFromWindow.
 */
public class JoinAnimationView extends FrameLayout {

    // VIP join: slide out of the screen
    private static final int USER_JOIN_ANIMATION1 = 190;
    /**
     * Steps 1 to 5 each slide mLevelLayout1 to x -850 over 1000 ms, then send the matching step 6
     * to 10 after 1000 ms. executeZipGiftAnimation starts step 1 for VIP levels 3 to 5, 2 for 6 to
     * 10, 3 for 11 to 15 and 4 for 16 to 30.
     */
    private static final int USER_JOIN_ANIMATION2 = 191;
    private static final int USER_JOIN_ANIMATION3 = 192;
    private static final int USER_JOIN_ANIMATION4 = 193;
    private static final int USER_JOIN_ANIMATION5 = 194;

    // VIP join: jump back to the right side
    private static final int USER_JOIN_ANIMATION6 = 222;
    /**
     * Each of steps 6 to 10 parks mLevelLayout1 at x 1200, so the next slide to x 0 enters from
     * the right. It then sends the matching step 11 to 15 after 30 ms.
     */
    private static final int USER_JOIN_ANIMATION7 = 223;
    private static final int USER_JOIN_ANIMATION8 = 224;
    private static final int USER_JOIN_ANIMATION9 = 225;
    private static final int USER_JOIN_ANIMATION10 = 226;

    // VIP join: hide and notify completion
    private static final int USER_JOIN_ANIMATION11 = 227;
    /**
     * Steps 11 to 15 hide mLevelLayout1, collapse its parent to GONE and report completion to the
     * queue. executeZipGiftAnimation also sends step 15 directly when it skips the slide.
     */
    private static final int USER_JOIN_ANIMATION12 = 228;
    private static final int USER_JOIN_ANIMATION13 = 229;
    private static final int USER_JOIN_ANIMATION14 = 230;
    private static final int USER_JOIN_ANIMATION15 = 231;

    /**
     * The image banner's exit chain on mLevelLayout2, started by postExecuteAnim. SERVER1 slides
     * out, SERVER2 parks at x 1200, and FROM_SERVER hides the banner and reports completion.
     */
    private static final int USER_JOIN_ANIMATION_SERVER1 = 232;
    private static final int USER_JOIN_ANIMATION_SERVER2 = 233;
    private static final int USER_JOIN_ANIMATION_FROM_SERVER = 297;

    // Guard join animation steps
    private static final int USER_JOIN_GUARD_ANIMATION1 = 291;
    /**
     * guardLevel 2 starts at step 2: slide out, then step 4 jumps to x 1200, then step 6 hides.
     * guardLevel 3 starts at step 3, which jumps straight to x 1200 with no slide-out and then
     * hides through step 5.
     */
    private static final int USER_JOIN_GUARD_ANIMATION2 = 292;
    private static final int USER_JOIN_GUARD_ANIMATION3 = 293;
    private static final int USER_JOIN_GUARD_ANIMATION4 = 294;
    private static final int USER_JOIN_GUARD_ANIMATION5 = 295;
    private static final int USER_JOIN_GUARD_ANIMATION6 = 296;

    /**
     * Sent 100 ms after a banner starts. They make the chosen layout visible inside the shared
     * parent and hide the other one.
     */
    private static final int USER_JOIN_GUARD_SHOW_LAYOUT1 = 300;
    private static final int USER_JOIN_GUARD_SHOW_LAYOUT2 = 301;

    /**
     * Built on first use in playerAnimator and reused for every EventBus join.
     * onDetachedFromWindow sets it to null, so a later event builds a new one.
     */
    AnimatorSet animatorSet;
    /**
     * Created in init without an explicit Looper, so it posts to the thread that constructs the
     * view. All timed banner steps run through it.
     */
    protected MyHandler mHandler;
    /**
     * Element 0 of the array Utils returns for the Activity. playerAnimator uses it to centre
     * mJoinBg and to pick its start position.
     */
    private int mScreenWidth;
    private FrameLayout mJoinAnimatorFrameLayout;
    private RelativeLayout mLevelLayout2;
    private TextView mLevel1Tv, mLevel2Tv;
    private RelativeLayout mLevelLayout1;
    private RelativeLayout mLevel1RlParent;
    private ImageView mIvLevel1, mIvNobleLevel1, mIvLevel2, mIvNobleLevel2;
    private View mllAnimator;
    private View mllAnimator1;
    private ImageView level_image;
    private ImageView level_image1;
    /**
     * Cast to Activity in init and checked against PlayerActivity in startJoinAnimation, so it
     * must be an Activity.
     */
    private Context mContext;
    /**
     * Stays null until setGiftAnimationListener runs. Every completion step and the runnable's
     * end-of-list branch call it without a null check.
     */
    private OnJoinAnimationListener mAnimationCallBack;
    /**
     * Index in mWatchingUsers of the next user to show. It only grows, and shown users stay in the
     * list.
     */
    private int curIndex;
    private int screenX;
    private int index;
    private boolean isFirst;
    private LinearLayout mJoinBg;
    private TextView mTvUserName;
    private ImageView mIvLevel, mIvNobleLevel;
    // Number of queued join animations still to be shown
    private int mCurrentJoinCount;
    /**
     * Every user queued so far, read in order through curIndex.
     */
    private List<WatchingUserEntity> mWatchingUsers = new ArrayList<>();
    /**
     * Replaced by each startJoinAnimation call. The listener reposts whichever runnable was stored
     * last to show the next user.
     */
    private Runnable mShowJoinRunnable;

    /**
     * All four constructors call init, which casts the context to Activity. The view therefore has
     * to be created with an Activity context.
     */
    public JoinAnimationView(Context context) {
        super(context);
        init(context);
    }

    public JoinAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public JoinAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public JoinAnimationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public void initJoinAnimotor() {

    }


    public void stopJoinAnimotor() {

    }

    /**
     * Run by step USER_JOIN_GUARD_SHOW_LAYOUT1. The plain banner and the image banner share
     * mLevel1RlParent, so showing one hides the other.
     */
    private void showLayout1() {
        mLevel1RlParent.setVisibility(VISIBLE);
        mLevelLayout1.setVisibility(VISIBLE);
        mLevelLayout2.setVisibility(INVISIBLE);
    }

    /**
     * Run by step USER_JOIN_GUARD_SHOW_LAYOUT2 from postExecuteAnim, for the image banner.
     */
    private void showLayout2() {
        mLevel1RlParent.setVisibility(VISIBLE);
        mLevelLayout1.setVisibility(INVISIBLE);
        mLevelLayout2.setVisibility(VISIBLE);
    }

    /**
     * The order matters. mHandler must exist before any join can start, and the inflated tree has
     * to be attached before its views can show.
     */
    private void init(Context context) {
        // Receives join events posted through EventBus
        EventBus.getDefault().register(this);
        // This cast throws if the context is not an Activity.
        mScreenWidth = Utils.getScreenWidthHight((Activity) context)[0];
        mContext = context;
        mHandler = new MyHandler(this);
        // Inflating with a null root ignores the layout's root layout params. addView below then
        // gives it FrameLayout's default match-parent size.
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_join_animation_view, null);
        mJoinAnimatorFrameLayout = (FrameLayout) inflate.findViewById(R.id.join_animator);
        mLevelLayout1 = (RelativeLayout) inflate.findViewById(R.id.join_animation_level1);
        mLevelLayout2 = (RelativeLayout) inflate.findViewById(R.id.join_animation_level2);
        mLevel1RlParent = (RelativeLayout) inflate.findViewById(R.id.join_animation_level1_rl);
        mLevel1Tv = (TextView) inflate.findViewById(R.id.level1_tv1);
        mIvLevel1 = (ImageView) inflate.findViewById(R.id.iv_level1);
        mIvNobleLevel1 = (ImageView) inflate.findViewById(R.id.iv_noble_level1);
        mLevel2Tv = (TextView) inflate.findViewById(R.id.level1_tv2);
        mIvLevel2 = (ImageView) inflate.findViewById(R.id.iv_level2);
        mIvNobleLevel2 = (ImageView) inflate.findViewById(R.id.iv_noble_level2);
        mllAnimator1 = inflate.findViewById(R.id.ll_animator1);
        mllAnimator = inflate.findViewById(R.id.ll_animator);
        level_image = (ImageView) inflate.findViewById(R.id.level_image);
        level_image1 = (ImageView) inflate.findViewById(R.id.level_image1);
        mJoinBg = (LinearLayout) inflate.findViewById(R.id.ll_join_bg);
        mTvUserName = (TextView) inflate.findViewById(R.id.tv_user_name);
        mIvLevel = (ImageView) inflate.findViewById(R.id.iv_level);
        mIvNobleLevel = (ImageView) inflate.findViewById(R.id.iv_noble_level);
        // Reads the display size separately from mScreenWidth, through the WindowManager.
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Point outPoint = new Point();
        wm.getDefaultDisplay().getSize(outPoint);
        screenX = outPoint.x;
        addView(inflate);
    }

    /**
     * Wires the view's own counting listener into mAnimationCallBack. Until this is called, the
     * first completion step has no listener to call.
     */
    public void setGiftAnimationListener() {
        this.mAnimationCallBack = getJoinAnimationViewListener();
    }

    /**
     * Plays a join on mLevelLayout1 for a user without a server image. A sequence is scheduled
     * only for VIP levels 3 to 30 or guardLevel 2 or more. In every other case the layout is
     * hidden again right after it is shown, and completion is reported without a slide.
     */
    public void executeZipGiftAnimation(int level, String name, int guardLevel, int noble_level) {
        mContext.getResources().getString(R.string.user_join);
        mLevel1Tv.setText(name);
        Log.e("进场动画", " 昵称：" + name + " vip等级：" + level + " 守护等级：" + guardLevel + " 贵族等级：" + noble_level);

        // The VIP icon shows only for a positive level and the noble icon only for a positive
        // noble_level. UserUtil draws both, with kinds 2 and 5.
        if (level > 0) {
            mIvLevel1.setVisibility(View.VISIBLE);
            UserUtil.setUserLevelDrawable(mContext, 2, level, mIvLevel1);
        } else {
            mIvLevel1.setVisibility(View.GONE);
        }
        if (noble_level > 0) {
            mIvNobleLevel1.setVisibility(View.VISIBLE);
            UserUtil.setUserLevelDrawable(mContext, 5, noble_level, mIvNobleLevel1);
        } else {
            mIvNobleLevel1.setVisibility(View.GONE);
        }
        // Clears the label and background left by the previous user. A level outside 0 to 30 then
        // keeps an empty background, because the switch has no case for it.
        level_image1.setImageResource(0);
        mllAnimator1.setBackgroundResource(0);
        switch (level) {
            case 2:
                mllAnimator1.setBackgroundResource(R.drawable.bg_join_room_level_2);
                break;
            case 0:
            case 1:
                mllAnimator1.setBackgroundResource(R.drawable.bg_join_room_level_0_1);

                break;
            case 3:
                mllAnimator1.setBackgroundResource(R.drawable.bg_join_room_level_3);
                break;
            case 4:
                mllAnimator1.setBackgroundResource(R.drawable.bg_join_room_level_4);

                break;
            case 5:
                mllAnimator1.setBackgroundResource(R.drawable.bg_join_room_level_5);

                break;
            case 6:
                mllAnimator1.setBackgroundResource(R.drawable.bg_join_room_level_6);

                break;
            case 7:
                mllAnimator1.setBackgroundResource(R.drawable.bg_join_room_level_7);

                break;
            case 8:
                mllAnimator1.setBackgroundResource(R.drawable.bg_join_room_level_8);
                break;
            case 9:
                mllAnimator1.setBackgroundResource(R.drawable.bg_join_room_level_9);
                break;
            case 10:
                mllAnimator1.setBackgroundResource(R.drawable.bg_join_room_level_10);
                break;
            case 11:
                mllAnimator1.setBackgroundResource(R.drawable.bg_join_room_level_11);
                break;
            case 12:
                mllAnimator1.setBackgroundResource(R.drawable.bg_join_room_level_12);
                break;
            case 13:
                mllAnimator1.setBackgroundResource(R.drawable.bg_join_room_level_13);
                break;
            case 14:
                mllAnimator1.setBackgroundResource(R.drawable.bg_join_room_level_14);
                break;
            case 15:
                mllAnimator1.setBackgroundResource(R.drawable.bg_join_room_level_15);
                break;
            case 16:
                mllAnimator1.setBackgroundResource(R.drawable.bg_join_room_level_16);
                break;
            case 17:
                mllAnimator1.setBackgroundResource(R.drawable.bg_join_room_level_17);
                break;
            case 18:
                mllAnimator1.setBackgroundResource(R.drawable.bg_join_room_level_18);
                break;
            case 19:
                mllAnimator1.setBackgroundResource(R.drawable.bg_join_room_level_19);
                break;
            case 20:
                mllAnimator1.setBackgroundResource(R.drawable.bg_join_room_level_20);
                break;
            case 21:
                mllAnimator1.setBackgroundResource(R.drawable.bg_join_room_level_21);
                break;
            case 22:
                mllAnimator1.setBackgroundResource(R.drawable.bg_join_room_level_22);
                break;
            case 23:
                mllAnimator1.setBackgroundResource(R.drawable.bg_join_room_level_23);
                break;
            case 24:
                mllAnimator1.setBackgroundResource(R.drawable.bg_join_room_level_24);
                break;
            case 25:
                mllAnimator1.setBackgroundResource(R.drawable.bg_join_room_level_25);
                break;
            case 26:
                mllAnimator1.setBackgroundResource(R.drawable.bg_join_room_level_26);
                break;
            case 27:
                mllAnimator1.setBackgroundResource(R.drawable.bg_join_room_level_27);
                break;
            case 28:
                mllAnimator1.setBackgroundResource(R.drawable.bg_join_room_level_28);
                break;
            case 29:
                mllAnimator1.setBackgroundResource(R.drawable.bg_join_room_level_29);
                break;
            case 30:
                mllAnimator1.setBackgroundResource(R.drawable.bg_join_room_level_30);
                break;
            default:
                break;
        }
        // Stays -1 for levels below 3 or above 30 with no guard. Those cases take the else branch
        // below, so -1 is never sent.
        int what = -1;
        if (level >= 3 && level <= 5) {
            level_image1.setImageResource(R.drawable.icon_join_vip_label_3_5);
            what = USER_JOIN_ANIMATION1;

        } else if (level >= 6 && level <= 10) {
            level_image1.setImageResource(R.drawable.icon_join_vip_label_6_10);
            what = USER_JOIN_ANIMATION2;

        } else if (level >= 11 && level <= 15) {
            level_image1.setImageResource(R.drawable.icon_join_vip_label_11_15);
            what = USER_JOIN_ANIMATION3;

        } else if (level >= 16 && level <= 20) {
            level_image1.setImageResource(R.drawable.icon_join_vip_label_16_20);
            what = USER_JOIN_ANIMATION4;

        } else if (level >= 21 && level <= 25) {
            // VIP levels 16 to 30 all use exit step 4 and differ only in the label image.
            level_image1.setImageResource(R.drawable.icon_join_vip_label_21_25);
            what = USER_JOIN_ANIMATION4;

        } else if (level >= 26 && level <= 30) {
            level_image1.setImageResource(R.drawable.icon_join_vip_label_26_30);
            what = USER_JOIN_ANIMATION4;

        }
        // Runs after the level switch, so guard levels 2 and 3 override both the exit step and the
        // level background. Example: level 8 with guardLevel 2 gets the guard background and exit
        // step USER_JOIN_GUARD_ANIMATION2.
        if (guardLevel == 3) {
            what = USER_JOIN_GUARD_ANIMATION3;
            mllAnimator1.setBackgroundResource(R.drawable.bg_join_room_guard);

        } else if (guardLevel == 2) {
            what = USER_JOIN_GUARD_ANIMATION2;
            mllAnimator1.setBackgroundResource(R.drawable.bg_join_room_guard);
        }
        // The show step and the direct hide step in the else branch both fire after 100 ms. The
        // handler keeps messages with equal times in the order they were sent, so the layout is
        // shown first.
        mHandler.sendEmptyMessageDelayed(USER_JOIN_GUARD_SHOW_LAYOUT1, 100);
        // && binds tighter than ||. Level 31 with guardLevel 0 takes the else branch, while level
        // 0 with guardLevel 3 slides with USER_JOIN_GUARD_ANIMATION3.
        if (level > 2 && level < 31 || guardLevel >= 2) {
            // Slide the banner in, then start the exit sequence
            mLevel1RlParent.setVisibility(VISIBLE);
            // Both calls act on the view's animator, so the banner moves to x 0 over 1500 ms,
            // usually from x 1200 where the last exit chain parked it.
            ViewPropertyAnimator.animate(mLevelLayout1).setDuration(1500);
            ViewPropertyAnimator.animate(mLevelLayout1).x(0);
            // About 1500 ms of sliding in plus about 1500 ms still on screen before the exit step
            // runs.
            mHandler.sendEmptyMessageDelayed(what, 3000);
        } else {
            // Hides the banner right after the show step and reports completion
            mHandler.sendEmptyMessageDelayed(USER_JOIN_ANIMATION15, 100);
        }
    }

    /**
     * Fills the mJoinBg banner from an Action received through EventBus. Any positive getGt()
     * value picks the guard background. Otherwise the level picks it, and levels outside 0 to 30
     * keep whatever background was set before.
     */
    private void zipJoinImage(Action joinAction) {
        mTvUserName.setText(joinAction.getNickname());
        Log.e("进场动画", "走这里的动画。。。。");
        if (joinAction.getLevel() > 0) {
            mIvLevel.setVisibility(View.VISIBLE);
            UserUtil.setUserLevelDrawable(mContext, 2, joinAction.getLevel(), mIvLevel);
        } else {
            mIvLevel.setVisibility(View.GONE);
        }

        if (joinAction.getNobleLevel() > 0) {
            mIvNobleLevel.setVisibility(View.VISIBLE);
            UserUtil.setUserLevelDrawable(mContext, 5, joinAction.getNobleLevel(), mIvNobleLevel);
        } else {
            mIvNobleLevel.setVisibility(View.GONE);
        }
        if (joinAction.getGt() > 0) {
            mJoinBg.setBackgroundResource(R.drawable.bg_join_room_guard);
        } else {
            switch (joinAction.getLevel()) {
                case 0:
                case 1:
                    mJoinBg.setBackgroundResource(R.drawable.bg_join_room_level_0_1);
                    break;
                case 2:
                    mJoinBg.setBackgroundResource(R.drawable.bg_join_room_level_2);
                    break;
                case 3:
                    mJoinBg.setBackgroundResource(R.drawable.bg_join_room_level_3);
                    break;
                case 4:
                    mJoinBg.setBackgroundResource(R.drawable.bg_join_room_level_4);
                    break;
                case 5:
                    mJoinBg.setBackgroundResource(R.drawable.bg_join_room_level_5);
                    break;
                case 6:
                    mJoinBg.setBackgroundResource(R.drawable.bg_join_room_level_6);
                    break;
                case 7:
                    mJoinBg.setBackgroundResource(R.drawable.bg_join_room_level_7);
                    break;
                case 8:
                    mJoinBg.setBackgroundResource(R.drawable.bg_join_room_level_8);
                    break;
                case 9:
                    mJoinBg.setBackgroundResource(R.drawable.bg_join_room_level_9);
                    break;
                case 10:
                    mJoinBg.setBackgroundResource(R.drawable.bg_join_room_level_10);
                    break;
                case 11:
                    mJoinBg.setBackgroundResource(R.drawable.bg_join_room_level_11);
                    break;
                case 12:
                    mJoinBg.setBackgroundResource(R.drawable.bg_join_room_level_12);
                    break;
                case 13:
                    mJoinBg.setBackgroundResource(R.drawable.bg_join_room_level_13);
                    break;
                case 14:
                    mJoinBg.setBackgroundResource(R.drawable.bg_join_room_level_14);
                    break;
                case 15:
                    mJoinBg.setBackgroundResource(R.drawable.bg_join_room_level_15);
                    break;
                case 16:
                    mJoinBg.setBackgroundResource(R.drawable.bg_join_room_level_16);
                    break;
                case 17:
                    mJoinBg.setBackgroundResource(R.drawable.bg_join_room_level_17);
                    break;
                case 18:
                    mJoinBg.setBackgroundResource(R.drawable.bg_join_room_level_18);
                    break;
                case 19:
                    mJoinBg.setBackgroundResource(R.drawable.bg_join_room_level_19);
                    break;
                case 20:
                    mJoinBg.setBackgroundResource(R.drawable.bg_join_room_level_20);
                    break;
                case 21:
                    mJoinBg.setBackgroundResource(R.drawable.bg_join_room_level_21);
                    break;
                case 22:
                    mJoinBg.setBackgroundResource(R.drawable.bg_join_room_level_22);
                    break;
                case 23:
                    mJoinBg.setBackgroundResource(R.drawable.bg_join_room_level_23);
                    break;
                case 24:
                    mJoinBg.setBackgroundResource(R.drawable.bg_join_room_level_24);
                    break;
                case 25:
                    mJoinBg.setBackgroundResource(R.drawable.bg_join_room_level_25);
                    break;
                case 26:
                    mJoinBg.setBackgroundResource(R.drawable.bg_join_room_level_26);
                    break;
                case 27:
                    mJoinBg.setBackgroundResource(R.drawable.bg_join_room_level_27);
                    break;
                case 28:
                    mJoinBg.setBackgroundResource(R.drawable.bg_join_room_level_28);
                    break;
                case 29:
                    mJoinBg.setBackgroundResource(R.drawable.bg_join_room_level_29);
                    break;
                case 30:
                    mJoinBg.setBackgroundResource(R.drawable.bg_join_room_level_30);
                    break;
                default:
                    break;
            }
        }
        // Wait for layout so the banner width is known
        mJoinBg.post(() -> playerAnimator(mJoinBg.getWidth(), mJoinBg.getHeight(), joinAction));

    }

    /**
     * Moves mJoinBg along translationX: it enters from the right, holds at the centre, then leaves
     * to the left, taking 1500, 4000 and 500 ms.
     */
    private void playerAnimator(int width, int height, Action joinAction) {
        // The set is built once. Its start, centre and end values are set again for each banner
        // width.
        int sw = mScreenWidth / 2 - width / 2;
        int startX = mScreenWidth + width;
        if (animatorSet == null) {

            // These first values are overwritten further down, so only the durations and the order
            // last.
            ObjectAnimator animatorIn = ObjectAnimator.ofFloat(mJoinBg, "translationX", startX, sw);

            animatorIn.setDuration(1500);

            ObjectAnimator animatorWait = ObjectAnimator.ofFloat(mJoinBg, "translationX", sw, sw);

            animatorWait.setDuration(4000);

            ObjectAnimator animatorOut = ObjectAnimator.ofFloat(mJoinBg, "translationX", sw, -width);

            animatorOut.setDuration(500);

            animatorSet = new AnimatorSet();
            // Sequential play makes the total 6000 ms for each event.
            animatorSet.playSequentially(animatorIn, animatorWait, animatorOut);
            // This join is not counted in mCurrentJoinCount, so its end does not tell the queue's
            // completion listener.
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Makes the banner visible again, because onAnimationEnd left it invisible.
                    mJoinBg.setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Leaves mJoinBg invisible between events, once it has left the screen.
                    mJoinBg.setVisibility(INVISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        // The children come back in the order given to playSequentially: in, hold, out.
        ArrayList<Animator> steps = animatorSet.getChildAnimations();
        ((ObjectAnimator) steps.get(0)).setFloatValues(startX, sw);
        ((ObjectAnimator) steps.get(1)).setFloatValues(sw, sw);
        ((ObjectAnimator) steps.get(2)).setFloatValues(sw, -width);
        // Also shows the shared parent, which the queued chains may have set to GONE.
        mJoinBg.setVisibility(VISIBLE);
        mLevel1RlParent.setVisibility(VISIBLE);
        animatorSet.start();
    }

    /**
     * Fills the image banner on mLevelLayout2. With isShowImage it loads entity.url into
     * level_image and starts the exit chain only after Glide finishes, whether the load succeeds
     * or fails. Without an image it starts the chain at once.
     */
    public void executeZipGiftAnimation(UserImageEntity entity, String name, int level, boolean isShowImage, int gt, int noble, boolean isLiveStealth) {
        Log.e("进场动画", "形象图 --> 昵称：" + name + " vip等级：" + level + " 守护等级：" + gt + " 贵族等级：" + noble);
        mLevel2Tv.setText(name);
        // A stealth user shows neither icon, whatever their level and noble values are.
        if (level <= 0 || isLiveStealth) {
            mIvLevel2.setVisibility(View.GONE);
        } else {
            mIvLevel2.setVisibility(View.VISIBLE);
            UserUtil.setUserLevelDrawable(mContext, 2, level, mIvLevel2);
        }
        if (noble <= 0 || isLiveStealth) {
            mIvNobleLevel2.setVisibility(View.GONE);
        } else {
            mIvNobleLevel2.setVisibility(View.VISIBLE);
            UserUtil.setUserLevelDrawable(mContext, 5, noble, mIvNobleLevel2);
        }

        // Any positive gt picks the guard background. Otherwise levels 0 to 30 pick their own, and
        // other levels keep the background the view already had.
        if (gt > 0) {
            mllAnimator.setBackgroundResource(R.drawable.bg_join_room_guard);
        } else {
            switch (level) {
                case 0:
                case 1:
                    mllAnimator.setBackgroundResource(R.drawable.bg_join_room_level_0_1);
                    break;
                case 2:
                    mllAnimator.setBackgroundResource(R.drawable.bg_join_room_level_2);
                    break;
                case 3:
                    mllAnimator.setBackgroundResource(R.drawable.bg_join_room_level_3);
                    break;
                case 4:
                    mllAnimator.setBackgroundResource(R.drawable.bg_join_room_level_4);
                    break;
                case 5:
                    mllAnimator.setBackgroundResource(R.drawable.bg_join_room_level_5);
                    break;
                case 6:
                    mllAnimator.setBackgroundResource(R.drawable.bg_join_room_level_6);
                    break;
                case 7:
                    mllAnimator.setBackgroundResource(R.drawable.bg_join_room_level_7);
                    break;
                case 8:
                    mllAnimator.setBackgroundResource(R.drawable.bg_join_room_level_8);
                    break;
                case 9:
                    mllAnimator.setBackgroundResource(R.drawable.bg_join_room_level_9);
                    break;
                case 10:
                    mllAnimator.setBackgroundResource(R.drawable.bg_join_room_level_10);
                    break;
                case 11:
                    mllAnimator.setBackgroundResource(R.drawable.bg_join_room_level_11);
                    break;
                case 12:
                    mllAnimator.setBackgroundResource(R.drawable.bg_join_room_level_12);
                    break;
                case 13:
                    mllAnimator.setBackgroundResource(R.drawable.bg_join_room_level_13);
                    break;
                case 14:
                    mllAnimator.setBackgroundResource(R.drawable.bg_join_room_level_14);
                    break;
                case 15:
                    mllAnimator.setBackgroundResource(R.drawable.bg_join_room_level_15);
                    break;
                case 16:
                    mllAnimator.setBackgroundResource(R.drawable.bg_join_room_level_16);
                    break;
                case 17:
                    mllAnimator.setBackgroundResource(R.drawable.bg_join_room_level_17);
                    break;
                case 18:
                    mllAnimator.setBackgroundResource(R.drawable.bg_join_room_level_18);
                    break;
                case 19:
                    mllAnimator.setBackgroundResource(R.drawable.bg_join_room_level_19);
                    break;
                case 20:
                    mllAnimator.setBackgroundResource(R.drawable.bg_join_room_level_20);
                    break;
                case 21:
                    mllAnimator.setBackgroundResource(R.drawable.bg_join_room_level_21);
                    break;
                case 22:
                    mllAnimator.setBackgroundResource(R.drawable.bg_join_room_level_22);
                    break;
                case 23:
                    mllAnimator.setBackgroundResource(R.drawable.bg_join_room_level_23);
                    break;
                case 24:
                    mllAnimator.setBackgroundResource(R.drawable.bg_join_room_level_24);
                    break;
                case 25:
                    mllAnimator.setBackgroundResource(R.drawable.bg_join_room_level_25);
                    break;
                case 26:
                    mllAnimator.setBackgroundResource(R.drawable.bg_join_room_level_26);
                    break;
                case 27:
                    mllAnimator.setBackgroundResource(R.drawable.bg_join_room_level_27);
                    break;
                case 28:
                    mllAnimator.setBackgroundResource(R.drawable.bg_join_room_level_28);
                    break;
                case 29:
                    mllAnimator.setBackgroundResource(R.drawable.bg_join_room_level_29);
                    break;
                case 30:
                    mllAnimator.setBackgroundResource(R.drawable.bg_join_room_level_30);
                    break;
                default:
                    break;
            }
        }

        // The cast requires mllAnimator to sit inside a RelativeLayout in the inflated layout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mllAnimator.getLayoutParams();
        if (isShowImage) {
            // Guard levels 2 and 3 keep a zero margin. Every other case pulls the banner 15 dp,
            // converted to pixels by Utils, to the left so it overlaps the image.
            if (gt == 3 || gt == 2) {
                params.leftMargin = 0;
            } else {
                params.leftMargin = -Utils.Dp2Px(mContext, 15);
            }
            mllAnimator.setLayoutParams(params);
            level_image.setVisibility(VISIBLE);
            if (getContext() != null) {
                // Start the animation once the image has loaded (or failed to)
                Glide.with(getContext())
                        .load(entity.url)
                        .centerCrop()
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Returning false lets Glide go on with its normal failure
                                // handling, and the banner still plays without the image.
                                postExecuteAnim();
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Posted so the chain starts after this listener returns false and
                                // Glide has set the drawable into level_image.
                                post(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                postExecuteAnim();
                                            }
                                        }
                                );
                                return false;
                            }
                        })
                        .into(level_image);
            }
        } else {
            // The animation is only scheduled here, so the margin and the hidden image are both
            // applied before any step runs.
            params.leftMargin = 0;
            postExecuteAnim();
            mllAnimator.setLayoutParams(params);
            level_image.setVisibility(GONE);
        }
    }

    /**
     * Timeline from the call: layout 2 is shown at 100 ms and slides to x 0 over 1500 ms. At 3000
     * ms it slides to -850, at about 4000 ms it parks at 1200, and about 30 ms later it is hidden
     * and completion is reported.
     */
    private void postExecuteAnim() {
        mHandler.sendEmptyMessageDelayed(USER_JOIN_GUARD_SHOW_LAYOUT2, 100);
        ViewPropertyAnimator.animate(mLevelLayout2).setDuration(1500);
        ViewPropertyAnimator.animate(mLevelLayout2).x(0);

        mHandler.sendEmptyMessageDelayed(USER_JOIN_ANIMATION_SERVER1, 3000);
    }

    /**
     * Adds a batch of users to the queue. Playback starts only when no join is counted as running.
     * The counter is then raised by the size of the batch, so it counts the joins still to be
     * shown.
     */
    public void startVipJoinAnimation(List<WatchingUserEntity> vipWatchingUsers) {
        try {
            index++;
            mWatchingUsers.addAll(vipWatchingUsers);
            // The count is checked before it is raised. The post in startJoinAnimation runs later,
            // after the count already includes this batch. Example: from idle, a batch of 2 posts
            // one runnable and leaves the count at 2.
            if (mCurrentJoinCount == 0) {
                startJoinAnimation();
            }
            mCurrentJoinCount += vipWatchingUsers.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the join animation for the next queued user.
     */
    private void startJoinAnimation() {
        // Runs on the next pass of the UI queue. The listener later reposts this same runnable,
        // and each run reads curIndex afresh.
        post(mShowJoinRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // Once every queued user has been shown, this reports completion directly,
                    // which lowers the count without playing a banner.
                    if (curIndex < mWatchingUsers.size()) {
                        WatchingUserEntity watchingUserEntity = mWatchingUsers.get(curIndex);
                        // Renames the stored entity itself, so the banner and any later reader see
                        // the replacement name.
                        if (watchingUserEntity.isLiveStealth()) {
                            watchingUserEntity.setNickname(mContext.getResources().getString(R.string.mystery_man));
                        }
                        // A null result means this user has no image entry and gets the plain
                        // banner on mLevelLayout1.
                        UserImageEntity userImageEntity = Utils.isShowServerImage(getContext(), watchingUserEntity.getUiid());
                        if (userImageEntity != null) {
                            Log.e("进场动画"," aniType = "+userImageEntity.aniType);
                            // aniType 3 and 5 are handed to the activity. This method schedules no
                            // banner and no completion step for that user. If mContext is not a
                            // PlayerActivity, nothing is shown.
                            if (userImageEntity.aniType == 3 || userImageEntity.aniType == 5) {
                                if (mContext instanceof PlayerActivity) {
                                    ((PlayerActivity) mContext).showJoinImage(userImageEntity, watchingUserEntity);
                                }
                            } else {
                                // The image branch is used only when the entry's url is non-empty.
                                executeZipGiftAnimation(userImageEntity, watchingUserEntity.getNickname(), watchingUserEntity.getVip_level(), !TextUtils.isEmpty(userImageEntity.url), watchingUserEntity.getGt(), watchingUserEntity.getNoble_level(), watchingUserEntity.isLiveStealth());
                            }
                        } else {
                            executeZipGiftAnimation(watchingUserEntity.getVip_level(), watchingUserEntity.getNickname(), watchingUserEntity.getGt(), watchingUserEntity.getNoble_level());
                        }
                        // Advances only after the dispatch returns. If it throws, the same user is
                        // tried again when the runnable is next posted.
                        curIndex++;
                    } else {
                        mAnimationCallBack.onAnimationComplete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Exposes the view's counting listener, which setGiftAnimationListener installs as the
     * callback.
     */
    public OnJoinAnimationListener getJoinAnimationViewListener() {
        return mOnJoinAnimationListener;
    }

    /**
     * Called once for each banner that finishes a queued chain.
     */
    public interface OnJoinAnimationListener {
        void onAnimationComplete();
    }

    /**
     * Shared by queued joins. Example: a batch of three from an idle state sets the count to 3.
     * Each completion then posts the next user after 200 ms while the count stays above 0. The
     * third completion brings it to 0, which stops the chain.
     */
    private OnJoinAnimationListener mOnJoinAnimationListener = new OnJoinAnimationListener() {
        @Override
        public void onAnimationComplete() {
            mCurrentJoinCount--;
            if (mCurrentJoinCount > 0) {
                // Waits 200 ms between one user's exit and the next user's entry.
                postDelayed(mShowJoinRunnable, 200);
            } else {
                // Clamps to 0, so an extra completion leaves the counter at 0 instead of -1 and
                // the next batch still finds the queue idle.
                mCurrentJoinCount = 0;
            }
        }
    };

    /**
     * Static and holding the view only through a SoftReference, so pending delayed messages do not
     * keep the view reachable. Steps that arrive after it is collected are dropped.
     */
    protected static class MyHandler extends Handler {
        private SoftReference<JoinAnimationView> softReference;

        public MyHandler(JoinAnimationView joinAnimationView) {
            softReference = new SoftReference<JoinAnimationView>(joinAnimationView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JoinAnimationView temp = softReference.get();
            if (temp == null) return;
            switch (msg.what) {
                case USER_JOIN_ANIMATION1:
                    ViewPropertyAnimator.animate(temp.mLevelLayout1).setDuration(1000);
                    // -850 and 1200 are fixed pixel positions and do not depend on mScreenWidth.
                    ViewPropertyAnimator.animate(temp.mLevelLayout1).x(-850);
                    temp.mHandler.sendEmptyMessageDelayed(USER_JOIN_ANIMATION6, 1000);
                    break;
                case USER_JOIN_ANIMATION2:
                    ViewPropertyAnimator.animate(temp.mLevelLayout1).setDuration(1000);
                    ViewPropertyAnimator.animate(temp.mLevelLayout1).x(-850);
                    temp.mHandler.sendEmptyMessageDelayed(USER_JOIN_ANIMATION7, 1000);
                    break;
                case USER_JOIN_ANIMATION3:
                    ViewPropertyAnimator.animate(temp.mLevelLayout1).setDuration(1000);
                    ViewPropertyAnimator.animate(temp.mLevelLayout1).x(-850);
                    temp.mHandler.sendEmptyMessageDelayed(USER_JOIN_ANIMATION8, 1000);
                    break;
                case USER_JOIN_ANIMATION4:
                    ViewPropertyAnimator.animate(temp.mLevelLayout1).setDuration(1000);
                    ViewPropertyAnimator.animate(temp.mLevelLayout1).x(-850);
                    temp.mHandler.sendEmptyMessageDelayed(USER_JOIN_ANIMATION9, 1000);
                    break;
                case USER_JOIN_ANIMATION5:
                    ViewPropertyAnimator.animate(temp.mLevelLayout1).setDuration(1000);
                    ViewPropertyAnimator.animate(temp.mLevelLayout1).x(-850);
                    temp.mHandler.sendEmptyMessageDelayed(USER_JOIN_ANIMATION10, 1000);
                    break;
                case USER_JOIN_ANIMATION_SERVER1:
                    ViewPropertyAnimator.animate(temp.mLevelLayout2).setDuration(1000);
                    ViewPropertyAnimator.animate(temp.mLevelLayout2).x(-850);
                    temp.mHandler.sendEmptyMessageDelayed(USER_JOIN_ANIMATION_SERVER2, 1000);
                    break;

                case USER_JOIN_ANIMATION6:
                    // A 3 ms duration makes the jump to x 1200 almost instant. The next step comes
                    // 30 ms later, after it has landed.
                    ViewPropertyAnimator.animate(temp.mLevelLayout1).setDuration(3);
                    ViewPropertyAnimator.animate(temp.mLevelLayout1).x(1200);
                    temp.mHandler.sendEmptyMessageDelayed(USER_JOIN_ANIMATION11, 30);
                    break;
                case USER_JOIN_ANIMATION7:
                    ViewPropertyAnimator.animate(temp.mLevelLayout1).setDuration(3);
                    ViewPropertyAnimator.animate(temp.mLevelLayout1).x(1200);
                    temp.mHandler.sendEmptyMessageDelayed(USER_JOIN_ANIMATION12, 30);
                    break;
                case USER_JOIN_ANIMATION8:
                    ViewPropertyAnimator.animate(temp.mLevelLayout1).setDuration(3);
                    ViewPropertyAnimator.animate(temp.mLevelLayout1).x(1200);
                    temp.mHandler.sendEmptyMessageDelayed(USER_JOIN_ANIMATION13, 30);
                    break;
                case USER_JOIN_ANIMATION9:
                    ViewPropertyAnimator.animate(temp.mLevelLayout1).setDuration(3);
                    ViewPropertyAnimator.animate(temp.mLevelLayout1).x(1200);
                    temp.mHandler.sendEmptyMessageDelayed(USER_JOIN_ANIMATION14, 30);
                    break;
                case USER_JOIN_ANIMATION10:
                    ViewPropertyAnimator.animate(temp.mLevelLayout1).setDuration(3);
                    ViewPropertyAnimator.animate(temp.mLevelLayout1).x(1200);
                    temp.mHandler.sendEmptyMessageDelayed(USER_JOIN_ANIMATION15, 30);
                    break;
                case USER_JOIN_ANIMATION11:
                    // Hides the banner, collapses the shared parent, and lets the listener post
                    // the next queued user after 200 ms.
                    temp.mLevelLayout1.setVisibility(INVISIBLE);
                    temp.mLevel1RlParent.setVisibility(GONE);
                    temp.mAnimationCallBack.onAnimationComplete();
                    break;
                case USER_JOIN_ANIMATION12:
                    temp.mLevelLayout1.setVisibility(INVISIBLE);
                    temp.mLevel1RlParent.setVisibility(GONE);
                    temp.mAnimationCallBack.onAnimationComplete();
                    break;
                case USER_JOIN_ANIMATION13:
                    temp.mLevelLayout1.setVisibility(INVISIBLE);
                    temp.mLevel1RlParent.setVisibility(GONE);
                    temp.mAnimationCallBack.onAnimationComplete();
                    break;
                case USER_JOIN_ANIMATION14:
                    temp.mLevelLayout1.setVisibility(INVISIBLE);
                    temp.mLevel1RlParent.setVisibility(GONE);
                    temp.mAnimationCallBack.onAnimationComplete();
                    break;
                case USER_JOIN_ANIMATION15:
                    temp.mLevelLayout1.setVisibility(INVISIBLE);
                    temp.mLevel1RlParent.setVisibility(GONE);
                    temp.mAnimationCallBack.onAnimationComplete();
                    break;
                case USER_JOIN_ANIMATION_SERVER2:
                    // Parks the image banner off to the right, the same way steps 6 to 10 park the
                    // plain one.
                    ViewPropertyAnimator.animate(temp.mLevelLayout2).setDuration(3);
                    ViewPropertyAnimator.animate(temp.mLevelLayout2).x(1200);
                    temp.mHandler.sendEmptyMessageDelayed(USER_JOIN_ANIMATION_FROM_SERVER, 30);
                    break;
                case USER_JOIN_ANIMATION_FROM_SERVER:
                    // Ends the image banner chain the same way steps 11 to 15 end the plain one.
                    temp.mLevelLayout2.setVisibility(INVISIBLE);
                    temp.mLevel1RlParent.setVisibility(GONE);
                    temp.mAnimationCallBack.onAnimationComplete();
                    break;


                case USER_JOIN_GUARD_ANIMATION1:
                    ViewPropertyAnimator.animate(temp.mLevelLayout1).setDuration(1000);
                    ViewPropertyAnimator.animate(temp.mLevelLayout1).x(-850);
                    temp.mHandler.sendEmptyMessageDelayed(USER_JOIN_GUARD_ANIMATION3, 1000);
                    break;
                case USER_JOIN_GUARD_ANIMATION2:
                    ViewPropertyAnimator.animate(temp.mLevelLayout1).setDuration(1000);
                    ViewPropertyAnimator.animate(temp.mLevelLayout1).x(-850);
                    temp.mHandler.sendEmptyMessageDelayed(USER_JOIN_GUARD_ANIMATION4, 1000);
                    break;
                // Reached first for guardLevel 3, which skips the slide-out and jumps straight to
                // x 1200.
                case USER_JOIN_GUARD_ANIMATION3:
                    ViewPropertyAnimator.animate(temp.mLevelLayout1).setDuration(3);
                    ViewPropertyAnimator.animate(temp.mLevelLayout1).x(1200);
                    temp.mHandler.sendEmptyMessageDelayed(USER_JOIN_GUARD_ANIMATION5, 30);
                    break;
                case USER_JOIN_GUARD_ANIMATION4:
                    ViewPropertyAnimator.animate(temp.mLevelLayout1).setDuration(3);
                    ViewPropertyAnimator.animate(temp.mLevelLayout1).x(1200);
                    temp.mHandler.sendEmptyMessageDelayed(USER_JOIN_GUARD_ANIMATION6, 30);
                    break;
                case USER_JOIN_GUARD_ANIMATION5:
                    temp.mLevelLayout1.setVisibility(INVISIBLE);
                    temp.mLevel1RlParent.setVisibility(GONE);
                    temp.mAnimationCallBack.onAnimationComplete();
                    break;
                case USER_JOIN_GUARD_ANIMATION6:
                    temp.mLevelLayout1.setVisibility(INVISIBLE);
                    temp.mLevel1RlParent.setVisibility(GONE);
                    temp.mAnimationCallBack.onAnimationComplete();
                    break;
                // Only toggles visibility; the slide itself was already started by the caller.
                case USER_JOIN_GUARD_SHOW_LAYOUT1:
                    temp.showLayout1();
                    break;
                case USER_JOIN_GUARD_SHOW_LAYOUT2:
                    temp.showLayout2();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Unregisters the EventBus subscriber that init registered. Listeners are removed before
     * cancel, so the cancel does not run onAnimationEnd. Clearing the field makes the next event
     * build a new set.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            animatorSet = null;
        }
    }

    /**
     * Delivered on the main thread, where it can touch views directly. A null message or object is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage eventBusMessage) {
        if (eventBusMessage == null || eventBusMessage.getObject() == null) {
            return;
        }
        switch (eventBusMessage.getWhat()) {
            // Only this message code is handled, and only when its object is an Action. Any other
            // code falls through to default and is ignored.
            case 45:
                if (eventBusMessage.getObject() instanceof Action) {
                    zipJoinImage((Action) eventBusMessage.getObject());
                }
                break;
            default:
                break;
        }
    }
}
