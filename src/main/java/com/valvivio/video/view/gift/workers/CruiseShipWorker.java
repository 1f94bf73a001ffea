/*
 * Plays the cruise-ship gift overlay. onPreparing first looks up the views in the inflated layout.
 * doAnimation then loads six PNGs from the action's resource folder into those views and builds
 * one AnimatorSet. The set fades the root in, then moves the ship with its sender/gift label,
 * three rocking sea strips, a drifting cloud and two jumping dolphins together, and then fades the
 * root out. Motion paths are worked out from screen size and dp values each time the set is built,
 * and onAnimationEnd puts the dolphins back at their start and removes the container from its
 * parent.
 */
package com.valvivio.video.view.gift.workers;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.utils.ViewUtil;
import com.valvivio.video.view.gift.action.Action;
import com.valvivio.video.view.gift.action.ZipAction;
import com.valvivio.video.view.gift.action.type.AnimType;

import java.io.File;

public class CruiseShipWorker extends Worker {
    /**
     * The view fields are filled by onPreparing and read by setViews and every create* method, so
     * they must be set before doAnimation runs.
     */
    private ImageView mShipView;
    private ImageView mSea1View;
    private ImageView mSea2View;
    private ImageView mSea3View;
    private ImageView mCloudView;
    private ImageView mDolphin1View;
    private ImageView mDolphin2View;
    private TextView tvSenderName;
    private TextView tvGiftName;
    private LinearLayout mLlNickname;
    private FrameLayout mRootLayout;
    /**
     * Taken from the container in the constructor and used for every screen-size lookup and
     * dp-to-pixel conversion in the motion math.
     */
    private Context context;

    public CruiseShipWorker(ViewGroup container) {
        super(container);
        context = container.getContext();
    }

    @Override
    protected boolean isMine(AnimType type) {
        // Only actions of type CRUISE_SHIP are handled by this worker.
        return type == AnimType.CRUISE_SHIP;

    }

    @Override
    protected Animator doAnimation(ViewGroup parent, final ViewGroup container,
                                   Action action) {
        attachToHost(container);
        // The cast requires every action reaching this worker to be a ZipAction, because the
        // bitmaps come from its resource folder; any other Action subtype throws
        // ClassCastException here.
        setViews((ZipAction) action);

        Animator shipAnim = createShipAnim();

        //海浪
        Animator sea1Anim = createSea1Anim();
        Animator sea2Anim = createSea2Anim();
        Animator sea3Anim = createSea3Anim();

        //云朵
        Animator cloudAnim = createCloudAnim();
        //海豚动画
        Animator dolphin1Anim = creatDolphin1Anim();
        Animator dolphin2Anim = creatDolphin2Anim();


        AnimatorSet animSet = new AnimatorSet();

        //进入
        Animator enterAnim = createRootEnterAnim();
        //退出
        Animator exitAnim = createRootExitAnim();
        animSet.play(enterAnim).before(shipAnim);
        // shipAnim waits for both the 1000 ms fade-in and the 1000 ms delay, so it starts at
        // 1000 ms. The exit fade is chained to shipAnim alone. shipAnim runs 8000 ms, as long as
        // the seas and cloud, and the dolphins end at 7000 ms, so everything is done before the
        // fade-out. The total run is 1000 + 8000 + 1000 = 10000 ms.
        animSet.play(shipAnim).with(sea1Anim).with(sea2Anim).with(sea3Anim).with(cloudAnim).with(dolphin1Anim).with(dolphin2Anim).after(1000).before(exitAnim);
        animSet.play(exitAnim);

        // A non-null interpolator on an AnimatorSet is passed to its child animations when the set
        // starts, so the sea strips, which set none of their own, also move at constant speed.
        animSet.setInterpolator(new LinearInterpolator());
        return animSet;
    }

    private Animator createRootEnterAnim() {
        //渐渐出现
        Animator animator = ObjectAnimator.ofFloat(mRootLayout, "alpha", 0.0F, 1.0F);
        animator.setDuration(1000);
        return animator;
    }

    private Animator createRootExitAnim() {
        Animator animator = ObjectAnimator.ofFloat(mRootLayout, "alpha", 1.0F, 0.0F);
        animator.setDuration(1000);
        return animator;
    }


    /**
     * Builds an 8000 ms set that moves the ship and the name label along the same x path in two
     * 4000 ms legs. The first leg runs from near the right edge to left of centre while the tilt
     * goes from -15° to 2°. The second leg runs on to 380dp past the left edge while both rise.
     */
    private Animator createShipAnim() {
        // The end listener below leaves both views at alpha 0, so these lines make them visible
        // again and match the -15° start of pvhRotation before the first frame.
        mShipView.setRotation(-15);
        mShipView.setAlpha(1.0f);
        mLlNickname.setAlpha(1.0f);

        // With a 1080 px wide screen at 3 px per dp, startx = 1080 - 90 = 990 and startxPoint =
        // 540 - 450 = 90, so the first leg moves 900 px left in 4000 ms.
        float startx = ViewUtil.getScreenWidth(context) - ViewUtil.dp2Px(context, 30);
        float startxPoint = ViewUtil.getScreenWidth(context) / 2.0F - ViewUtil.dp2Px(context, 150);

        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("x", startx, startxPoint);

        // starty anchors all vertical values. In the first leg the ship goes from starty-80dp to
        // starty-10dp (70dp down), and the label goes from starty-105dp to starty-70dp. The label
        // therefore sits 25dp above the ship at the start and 60dp above it at the end.
        float starty = ViewUtil.getScreenHeight(context) - ViewUtil.dp2Px(context, 340);
        float length = ViewUtil.dp2Px(context, 35);
        float dataLength = ViewUtil.dp2Px(context, 15);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("y", starty - ViewUtil.dp2Px(context, 80), starty - ViewUtil.dp2Px(context, 10));

        PropertyValuesHolder pvhY1 = PropertyValuesHolder.ofFloat("y", starty - length - length - length, starty - length - length);

        PropertyValuesHolder pvhRotation = PropertyValuesHolder.ofFloat("rotation", -15, 2);

        // pvhX and pvhRotation are used by both the ship and the label animator, so the two follow
        // identical x and tilt values.
        ObjectAnimator ai = ObjectAnimator.ofPropertyValuesHolder(mShipView, pvhX, pvhY, pvhRotation);

        ObjectAnimator aiNickname = ObjectAnimator.ofPropertyValuesHolder(mLlNickname, pvhX, pvhY1, pvhRotation);
        ai.setDuration(4000);
        aiNickname.setDuration(4000);

        ai.setInterpolator(new LinearInterpolator());
        aiNickname.setInterpolator(new LinearInterpolator());

        ai.addListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });

        // pvhX2 and pvhY2 each hold a single value, so when ai2 starts ObjectAnimator reads the
        // view's current x and y and animates from there, which is the end of the first leg.
        // Rotation is not animated in this leg and stays at 2°.
        float toPointX = -ViewUtil.dp2Px(context, 380);

        float toPointY = ViewUtil.dp2Px(context, 90);

        PropertyValuesHolder pvhX2 = PropertyValuesHolder.ofFloat("x", toPointX);

        PropertyValuesHolder pvhY2 = PropertyValuesHolder.ofFloat("y", starty - ViewUtil.dp2Px(context, 100));

        // The label goes from starty-65dp to starty-140dp, while the ship goes from starty-10dp to
        // starty-100dp, so the label ends 40dp above the ship.
        PropertyValuesHolder pvhY3 = PropertyValuesHolder.ofFloat("y", starty - dataLength - length - dataLength, starty - toPointY - length - dataLength);


        ObjectAnimator ai2 = ObjectAnimator.ofPropertyValuesHolder(mShipView, pvhX2, pvhY2);

        ObjectAnimator aiNickname2 = ObjectAnimator.ofPropertyValuesHolder(mLlNickname, pvhX2, pvhY3);
        ai2.setDuration(4000);
        aiNickname2.setDuration(4000);

        AnimatorSet aiSet = new AnimatorSet();

        AnimatorSet aSet = new AnimatorSet();

        // After the ship run, the ship and label are put back at startx and hidden until the next
        // run. y is set in raw pixels, not dp.
        aiSet.addListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mShipView.setX(startx);
                mShipView.setAlpha(0f);
                mShipView.setRotation(0);
                mShipView.setY(200);
                mShipView.setRotation(-15);

                mLlNickname.setX(startx);
                mLlNickname.setAlpha(0f);
                mLlNickname.setRotation(0);
                mLlNickname.setY(200);
            }
        });

        // aiNickname2 waits for both aiNickname (4000 ms) and a 1000 ms delay, so it starts at
        // 4000 ms, and the label's two legs join with no pause.
        aSet.play(aiNickname).before(aiNickname2);
        aSet.play(aiNickname2).after(1000);

        aiSet.play(aSet);

        // The same rule applies to the ship: ai2 starts at 4000 ms, and aiSet ends with both
        // second legs at 8000 ms, in step with aSet.
        aiSet.play(ai).before(ai2);
        aiSet.play(ai2).after(1000);


        return aiSet;
    }

    /**
     * Rocks the strip sideways around -50dp with keyframes -50, -90, -10 and -50 dp spread evenly
     * over 8000 ms, so each swing takes about 2667 ms.
     */
    private Animator createSea1Anim() {

        float startx = -ViewUtil.dp2Px(context, 50);
        float length = ViewUtil.dp2Px(context, 40);
        ObjectAnimator ai = ObjectAnimator.ofFloat(mSea1View, "x", startx, startx - length, startx + length, startx);

        ai.setDuration(8000);

        return ai;
    }

    /**
     * Same keyframes as sea 1, so these two strips move in step.
     */
    private Animator createSea2Anim() {


        float startx = -ViewUtil.dp2Px(context, 50);
        float length = ViewUtil.dp2Px(context, 40);
        ObjectAnimator ai = ObjectAnimator.ofFloat(mSea2View, "x", startx, startx - length, startx + length, startx);

        ai.setDuration(8000);

        return ai;
    }


    /**
     * Keyframes run in the opposite order (-50, -10, -90, -50 dp), so this strip swings against
     * the other two.
     */
    private Animator createSea3Anim() {
        float startx = -ViewUtil.dp2Px(context, 50);
        float length = ViewUtil.dp2Px(context, 40);
        ObjectAnimator ai = ObjectAnimator.ofFloat(mSea3View, "x", startx, startx + length, startx - length, startx);

        ai.setDuration(8000);

        return ai;

    }

    /**
     * Moves the cloud 60dp to the right, from -120dp to -60dp, at constant speed over the full
     * 8000 ms.
     */
    private Animator createCloudAnim() {

        float startx = -ViewUtil.dp2Px(context, 120);
        float endx = -ViewUtil.dp2Px(context, 60);
        ObjectAnimator ai = ObjectAnimator.ofFloat(mCloudView, "x", startx, endx);
        ai.setDuration(8000);
        ai.setInterpolator(new LinearInterpolator());

        return ai;

    }

    /**
     * Chains three steps: an arc (0–2000 ms), then a dive and fade (2000–3000 ms). The third step
     * waits for both the dive and a 5000 ms delay, so it runs 5000–7000 ms, and the dolphin stays
     * at alpha 0 from 3000 to 5000 ms.
     */
    private Animator creatDolphin1Anim() {
        Animator anim1 = createDolphin1Anim1();
        Animator anim2 = createDolphin1Anim2();
        Animator anim3 = createDolphin1Anim3();
        AnimatorSet dolphinSet = new AnimatorSet();
        dolphinSet.play(anim1).before(anim2);
        dolphinSet.play(anim2).before(anim3);
        dolphinSet.play(anim3).after(5000);
        return dolphinSet;
    }


    /**
     * Arc from x -5dp to 70dp. y goes up 120dp and back down to startY through the middle
     * keyframe, so the peak comes at 1000 ms. Rotation goes from 0° to 90°.
     */
    private Animator createDolphin1Anim1() {
        float startX = -ViewUtil.dp2Px(context, 5);
        float endX = ViewUtil.dp2Px(context, 70);

        // startY (screen height minus 260dp) is the baseline for every dolphin step and for
        // resetDolphinView.
        float startY = ViewUtil.getScreenHeight(context) - ViewUtil.dp2Px(context, 260);
        float jumpEndY = startY - ViewUtil.dp2Px(context, 120);

        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("x", startX, endX);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("y", startY, jumpEndY, startY);
        PropertyValuesHolder pvhRotation = PropertyValuesHolder.ofFloat("rotation", 0, 90);

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(mDolphin1View, pvhX, pvhY, pvhRotation);
        animator.setDuration(2000);
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }


    /**
     * Starts from where the arc ends (x 70dp, y startY, 90°), moves 20dp lower and fades from 1 to
     * 0, so the dolphin disappears.
     */
    private Animator createDolphin1Anim2() {
        float startX = ViewUtil.dp2Px(context, 70);
        float endX = ViewUtil.dp2Px(context, 100);

        float startY = ViewUtil.getScreenHeight(context) - ViewUtil.dp2Px(context, 260);
        float jumpEndY = startY + ViewUtil.dp2Px(context, 20);

        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("x", startX, endX);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("y", startY, jumpEndY);
        PropertyValuesHolder pvhRotation = PropertyValuesHolder.ofFloat("rotation", 90, 40);
        PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(mDolphin1View, pvhX, pvhY, pvhRotation, pvhAlpha);
        animator.setDuration(1000);
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }


    /**
     * Starts at x 170dp and rotation 0°, not where the dive ended (100dp, 40°). Alpha begins at 0,
     * so the jump in position is not seen; alpha then rises to 1 at the peak and falls back to 0.
     */
    private Animator createDolphin1Anim3() {
        float startX = ViewUtil.dp2Px(context, 170);
        float endX = ViewUtil.dp2Px(context, 330);

        float startY = ViewUtil.getScreenHeight(context) - ViewUtil.dp2Px(context, 260);
        float jumpEndY = startY - ViewUtil.dp2Px(context, 120);

        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("x", startX, endX);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("y", startY, jumpEndY, startY);
        PropertyValuesHolder pvhRotation = PropertyValuesHolder.ofFloat("rotation", 0, 90);
        PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f, 0f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(mDolphin1View, pvhX, pvhY, pvhRotation, pvhAlpha);
        animator.setDuration(2000);
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }

    /**
     * Puts both dolphins back at the start values of their first arc. That arc sets no alpha and
     * the third step ends at alpha 0, so restoring alpha 1 here is what keeps a later first arc on
     * these views visible.
     */
    private void resetDolphinView() {
        float startX = -ViewUtil.dp2Px(context, 5);
        float startY = ViewUtil.getScreenHeight(context) - ViewUtil.dp2Px(context, 260);
        mDolphin1View.setX(startX);
        mDolphin1View.setY(startY);
        mDolphin1View.setRotation(0);
        mDolphin1View.setAlpha(1.0f);

        startX = -ViewUtil.dp2Px(context, 35);
        startY = ViewUtil.getScreenHeight(context) - ViewUtil.dp2Px(context, 260);
        mDolphin2View.setX(startX);
        mDolphin2View.setY(startY);
        mDolphin2View.setRotation(0);
        mDolphin2View.setAlpha(1.0f);
    }

    @Override
    protected void onAnimationEnd(ViewGroup parent, ViewGroup container, Animator animation) {
        super.onAnimationEnd(parent, container, animation);
        // The dolphins are reset before the container is removed from its parent, which ends the
        // overlay.
        resetDolphinView();
        parent.removeView(container);
    }

    /**
     * Same three-step timing as dolphin 1. Each x keyframe is 30dp behind dolphin 1's (-35/40,
     * 40/70, 140/300 against -5/70, 70/100, 170/330), so the second dolphin trails the first.
     */
    private Animator creatDolphin2Anim() {
        Animator anim1 = createDolphin2Anim1();
        Animator anim2 = createDolphin2Anim2();
        Animator anim3 = createDolphin2Anim3();
        AnimatorSet dolphinSet = new AnimatorSet();
        dolphinSet.play(anim1).before(anim2);
        dolphinSet.play(anim2).before(anim3);
        dolphinSet.play(anim3).after(5000);
        return dolphinSet;
    }


    private Animator createDolphin2Anim1() {
        float startX = -ViewUtil.dp2Px(context, 35);
        float endX = ViewUtil.dp2Px(context, 40);

        float startY = ViewUtil.getScreenHeight(context) - ViewUtil.dp2Px(context, 260);
        float jumpEndY = startY - ViewUtil.dp2Px(context, 120);

        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("x", startX, endX);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("y", startY, jumpEndY, startY);
        PropertyValuesHolder pvhRotation = PropertyValuesHolder.ofFloat("rotation", 0, 90);

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(mDolphin2View, pvhX, pvhY, pvhRotation);
        animator.setDuration(2000);
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }

    private Animator createDolphin2Anim2() {
        float startX = ViewUtil.dp2Px(context, 40);
        float endX = ViewUtil.dp2Px(context, 70);

        float startY = ViewUtil.getScreenHeight(context) - ViewUtil.dp2Px(context, 260);
        float jumpEndY = startY + ViewUtil.dp2Px(context, 20);

        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("x", startX, endX);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("y", startY, jumpEndY);
        PropertyValuesHolder pvhRotation = PropertyValuesHolder.ofFloat("rotation", 90, 40);
        PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);


        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(mDolphin2View, pvhX, pvhY, pvhRotation, pvhAlpha);
        animator.setDuration(1000);
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }


    private Animator createDolphin2Anim3() {
        float startX = ViewUtil.dp2Px(context, 140);
        float endX = ViewUtil.dp2Px(context, 300);

        float startY = ViewUtil.getScreenHeight(context) - ViewUtil.dp2Px(context, 260);
        // This third arc peaks 90dp above startY, 30dp lower than dolphin 1's.
        float jumpEndY = startY - ViewUtil.dp2Px(context, 90);

        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("x", startX, endX);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("y", startY, jumpEndY, startY);
        PropertyValuesHolder pvhRotation = PropertyValuesHolder.ofFloat("rotation", 0, 90);
        PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f, 0f);

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(mDolphin2View, pvhX, pvhY, pvhRotation, pvhAlpha);
        animator.setDuration(2000);
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }

    @Override
    protected int getLayout() {
        // onPreparing finds the views by the ids of this layout, so they must exist in it.
        return R.layout.view_gift_cruiseship;
    }

    /**
     * Caches the views from the inflated container. If an id is missing, findViewById returns null
     * and the first use in setViews or a create* method throws.
     */
    @Override
    protected void onPreparing(ViewGroup container) {
        mShipView = (ImageView) container.findViewById(R.id.iv_ship);
        mSea1View = (ImageView) container.findViewById(R.id.iv_sea1);
        mSea2View = (ImageView) container.findViewById(R.id.iv_sea2);
        mSea3View = (ImageView) container.findViewById(R.id.iv_sea3);
        mCloudView = (ImageView) container.findViewById(R.id.iv_cloud);
        mDolphin1View = (ImageView) container.findViewById(R.id.iv_hantun1);
        mDolphin2View = (ImageView) container.findViewById(R.id.iv_hantun2);
        tvSenderName = (TextView) container.findViewById(R.id.sender_name_tv);
        tvGiftName = (TextView) container.findViewById(R.id.gift_name_tv);
        mLlNickname = (LinearLayout) container.findViewById(R.id.view_gift_name_ll);
        mRootLayout = (FrameLayout) container.findViewById(R.id.cruise_layout);
    }


    private void setViews(ZipAction action) {
        // Both dolphins share the single hantun bitmap. The sender and gift names go into the
        // label that travels with the ship.
        Resource res = getResource(action.getAnimResDir());
        mShipView.setImageBitmap(res.ship);
        mCloudView.setImageBitmap(res.cloud);
        mSea1View.setImageBitmap(res.sea1);
        mSea2View.setImageBitmap(res.sea2);
        mSea3View.setImageBitmap(res.sea3);
        mDolphin1View.setImageBitmap(res.hantun);
        mDolphin2View.setImageBitmap(res.hantun);

        tvSenderName.setText(action.getSenderName());
        tvGiftName.setText(action.getGiftName());
    }

    /**
     * Builds six fixed file names under the action's folder and decodes each at full size on every
     * run, with no caching.
     */
    private CruiseShipWorker.Resource getResource(File anim) {

        File cloud = new File(anim.getAbsoluteFile() + File.separator + "cloud.png");
        File hantun = new File(anim.getAbsoluteFile() + File.separator + "hantun.png");
        File sea1 = new File(anim.getAbsoluteFile() + File.separator + "sea1.png");
        File sea2 = new File(anim.getAbsoluteFile() + File.separator + "sea2.png");
        File sea3 = new File(anim.getAbsoluteFile() + File.separator + "sea3.png");
        File ship = new File(anim.getAbsoluteFile() + File.separator + "ship.png");

        CruiseShipWorker.Resource r = new CruiseShipWorker.Resource();
        // BitmapFactory.decodeFile returns null for a missing or undecodable file, and that null
        // goes straight to the matching view in setViews.
        r.cloud = BitmapFactory.decodeFile(cloud.getAbsolutePath());
        r.hantun = BitmapFactory.decodeFile(hantun.getAbsolutePath());
        r.sea1 = BitmapFactory.decodeFile(sea1.getAbsolutePath());
        r.sea2 = BitmapFactory.decodeFile(sea2.getAbsolutePath());
        r.sea3 = BitmapFactory.decodeFile(sea3.getAbsolutePath());
        r.ship = BitmapFactory.decodeFile(ship.getAbsolutePath());
        return r;
    }

    /**
     * Holds the six decoded bitmaps while they pass from getResource to setViews.
     */
    private class Resource {
        Bitmap cloud;
        Bitmap hantun;
        Bitmap sea1;
        Bitmap sea2;
        Bitmap sea3;
        Bitmap ship;
    }

}
