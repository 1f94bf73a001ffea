/*
 * Plays an island day-break gift on a reused layout: isMine accepts only ISLAND actions,
 * onPreparing binds the image views, text views and root layout, and doAnimation attaches the
 * container, loads thirteen PNG files from the action's resource directory into those views and
 * returns one AnimatorSet. That set fades the root in, then runs a wave bob, a ship bob, two tree
 * sways, two seagull flights and a night-to-day crossfade together, and then fades the root out.
 * onAnimationEnd puts every faded view back to its starting alpha and removes the container, so
 * the next ISLAND action starts from the same night state.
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
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.utils.ViewUtil;
import com.valvivio.video.view.gift.action.Action;
import com.valvivio.video.view.gift.action.ZipAction;
import com.valvivio.video.view.gift.action.type.AnimType;

import java.io.File;

public class IslandWorker extends Worker {
    private ImageView mMirrorNightView;
    private ImageView mMirrorMoringView;
    private ImageView mCoconutTree2View;
    private ImageView mHouseImageView;
    private ImageView mCoconutTree1View;
    private ImageView mLangView;
    private ImageView mShipView;
    private ImageView mSunView;
    private ImageView mSeagull2View;
    private ImageView mSeagull1View;
    private ImageView mShadowView;
    private ImageView mMoonView;
    private ImageView mLightView;
    /**
     * Its alpha drives the enter and exit fades; onAnimationEnd leaves it at 0, which matches the
     * start value of the enter fade.
     */
    private FrameLayout mRootLayout;
    private TextView tvSenderName;
    private TextView tvGiftName;

    /**
     * Holds the bitmaps decoded for one playback; any field is null when its file is missing or
     * can't be decoded, because BitmapFactory.decodeFile returns null in that case.
     */
    private class Resource {
        Bitmap mirror_night;
        Bitmap mirror_morning;
        Bitmap coconut_tree_2;
        Bitmap house;
        Bitmap coconut_tree_1;
        Bitmap lang;
        Bitmap light;
        Bitmap ship2;
        Bitmap sun;
        Bitmap moon;
        Bitmap shadow;
        Bitmap seagull_2;
        Bitmap seagull_1;
    }

    /**
     * Taken from the parent and used only to convert dp to pixels and to read the screen height
     * for every position below.
     */
    private Context context;

    public IslandWorker(ViewGroup parent) {
        super(parent);
        context = parent.getContext();

    }


    @Override
    protected void onPreparing(ViewGroup parent) {
        // Every animator factory and setViews reads these fields, so this lookup has to run before
        // doAnimation; each cast assumes the id has that view type in view_gift_island.
        mMirrorNightView = (ImageView) parent.findViewById(R.id.iv_mirror_night);
        mMirrorMoringView = (ImageView) parent.findViewById(R.id.iv_mirror_moring);
        mCoconutTree2View = (ImageView) parent.findViewById(R.id.iv_coconut_tree_2);
        mHouseImageView = (ImageView) parent.findViewById(R.id.iv_house);
        mCoconutTree1View = (ImageView) parent.findViewById(R.id.iv_coconut_tree_1);
        mLangView = (ImageView) parent.findViewById(R.id.iv_lang);
        mShipView = (ImageView) parent.findViewById(R.id.iv_ship2);
        mSunView = (ImageView) parent.findViewById(R.id.iv_sun);
        mSeagull2View = (ImageView) parent.findViewById(R.id.iv_seagull_2);
        mSeagull1View = (ImageView) parent.findViewById(R.id.iv_seagull_1);
        mShadowView = (ImageView) parent.findViewById(R.id.iv_shadow);
        mMoonView = (ImageView) parent.findViewById(R.id.iv_moon);
        mLightView = (ImageView) parent.findViewById(R.id.iv_light);
        tvSenderName = (TextView) parent.findViewById(R.id.sender_name_tv);
        tvGiftName = (TextView) parent.findViewById(R.id.gift_name_tv);
        mRootLayout = (FrameLayout) parent.findViewById(R.id.island_layout);
    }

    @Override
    protected boolean isMine(AnimType actionType) {
        return actionType == AnimType.ISLAND;
    }

    @Override
    protected Animator doAnimation(ViewGroup parent, ViewGroup container, Action action) {
        // The container is attached before the bitmaps are set and the animators are built, so the
        // animated views are already in the host.
        attachToHost(container);
        setViews((ZipAction) action);
        // Timeline in ms: root fade-in 0–1000, wave and ship 1000–9000, trees 1000–7000, seagulls
        // 1000–10000, crossfade 4000–7000 (its inner 3000 delay), root fade-out 9000–10000.
        AnimatorSet totalSet = new AnimatorSet();
        Animator langAndShipAnim = createLangAndShipAnim();
        Animator treeAnim = createTreeAnim();
        Animator seagullAnim = createSeagullAnim();
        Animator alphaAnim = createAlphaAnim();
        Animator rootEnterAnim = createRootEnterAnim();
        Animator rootExitAnim = createRootExitAnim();
        // before() chains the exit fade to the end of the wave-and-ship set only (8000 ms), not to
        // the longest member, so the 9000 ms seagull flights are still moving during the last
        // second of the fade-out.
        totalSet.play(rootEnterAnim).before(langAndShipAnim);
        totalSet.play(langAndShipAnim).with(treeAnim).with(seagullAnim).with(alphaAnim).before(rootExitAnim);
        totalSet.play(rootExitAnim);
        return totalSet;
    }


    /**
     * The file names are fixed, so the resource directory must contain exactly these PNGs;
     * ship.png is stored in the ship2 field.
     */
    private Resource getResource(File resDir) {
        File coconut_tree_1 = new File(resDir.getAbsoluteFile() + File.separator + "coconut_tree_1.png");
        File coconut_tree_2 = new File(resDir.getAbsoluteFile() + File.separator + "coconut_tree_2.png");
        File house = new File(resDir.getAbsoluteFile() + File.separator + "house.png");
        File lang = new File(resDir.getAbsoluteFile() + File.separator + "lang.png");
        File light = new File(resDir.getAbsoluteFile() + File.separator + "light.png");
        File mirror_morning = new File(resDir.getAbsoluteFile() + File.separator + "mirror_morning.png");
        File mirror_night = new File(resDir.getAbsoluteFile() + File.separator + "mirror_night.png");
        File moon = new File(resDir.getAbsoluteFile() + File.separator + "moon.png");
        File seagull_1 = new File(resDir.getAbsoluteFile() + File.separator + "seagull_1.png");
        File seagull_2 = new File(resDir.getAbsoluteFile() + File.separator + "seagull_2.png");
        File shadow = new File(resDir.getAbsoluteFile() + File.separator + "shadow.png");
        File ship2 = new File(resDir.getAbsoluteFile() + File.separator + "ship.png");
        File sun = new File(resDir.getAbsoluteFile() + File.separator + "sun.png");

        Resource resource = new Resource();
        resource.coconut_tree_1 = BitmapFactory.decodeFile(coconut_tree_1.getAbsolutePath());
        resource.coconut_tree_2 = BitmapFactory.decodeFile(coconut_tree_2.getAbsolutePath());
        resource.house = BitmapFactory.decodeFile(house.getAbsolutePath());
        resource.lang = BitmapFactory.decodeFile(lang.getAbsolutePath());
        resource.light = BitmapFactory.decodeFile(light.getAbsolutePath());
        resource.mirror_morning = BitmapFactory.decodeFile(mirror_morning.getAbsolutePath());
        resource.mirror_night = BitmapFactory.decodeFile(mirror_night.getAbsolutePath());
        resource.moon = BitmapFactory.decodeFile(moon.getAbsolutePath());
        resource.seagull_1 = BitmapFactory.decodeFile(seagull_1.getAbsolutePath());
        resource.seagull_2 = BitmapFactory.decodeFile(seagull_2.getAbsolutePath());
        resource.shadow = BitmapFactory.decodeFile(shadow.getAbsolutePath());
        resource.ship2 = BitmapFactory.decodeFile(ship2.getAbsolutePath());
        resource.sun = BitmapFactory.decodeFile(sun.getAbsolutePath());
        return resource;
    }

    private void setViews(ZipAction action) {
        // Decodes all thirteen files again on every call, on the thread that runs doAnimation;
        // nothing is cached between playbacks.
        Resource resource = getResource(action.getAnimResDir());
        mMirrorNightView.setImageBitmap(resource.mirror_night);
        mMirrorMoringView.setImageBitmap(resource.mirror_morning);
        mCoconutTree2View.setImageBitmap(resource.coconut_tree_2);
        mHouseImageView.setImageBitmap(resource.house);
        mCoconutTree1View.setImageBitmap(resource.coconut_tree_1);
        mLangView.setImageBitmap(resource.lang);
        mLightView.setImageBitmap(resource.light);
        mShipView.setImageBitmap(resource.ship2);
        mSunView.setImageBitmap(resource.sun);
        mMoonView.setImageBitmap(resource.moon);
        mSeagull2View.setImageBitmap(resource.seagull_2);
        mSeagull1View.setImageBitmap(resource.seagull_1);
        mShadowView.setImageBitmap(resource.shadow);
        // The sender and gift names come straight from the action and are shown for the whole run,
        // because they sit inside the fading root.
        tvSenderName.setText(action.getSenderName());
        tvGiftName.setText(action.getGiftName());
    }


    private Animator createLangAnim() {
        // Half the screen height is the vertical reference; the wave's top edge sits 10 to 22 dp
        // above it.
        float y = ViewUtil.getScreenHeight(context) / 2.0F;
        // Nine keyframes give eight segments of 1000 ms each over 8000 ms, and the linear
        // interpolator keeps the speed even. For example, with center y 960 px and 3 px per dp,
        // the wave moves between 894 and 930.
        ObjectAnimator langAnim = ObjectAnimator.ofFloat(mLangView, "y", y - ViewUtil.dp2Px(context, 22), y -
                        ViewUtil.dp2Px(context, 10), y - ViewUtil.dp2Px(context, 22),
                y - ViewUtil.dp2Px(context, 10), y - ViewUtil.dp2Px(context, 22),
                y - ViewUtil.dp2Px(context, 10), y - ViewUtil.dp2Px(context, 22),
                y - ViewUtil.dp2Px(context, 10), y - ViewUtil.dp2Px(context, 22));
        langAnim.setInterpolator(new LinearInterpolator());
        langAnim.setDuration(8000);
        return langAnim;
    }

    private Animator createLangAndShipAnim() {
        Animator langAnim = createLangAnim();
        Animator shipAnim = createShipAnim();
        AnimatorSet set = new AnimatorSet();
        // Both children last 8000 ms, so this set ends at 8000 and that end time is what the root
        // exit fade waits for.
        set.play(langAnim).with(shipAnim);
        return set;
    }

    private Animator createTreeAnim() {
        Animator tree1Anim = createTree1Anim();
        Animator tree2Anim = createTree2Anim();
        AnimatorSet set = new AnimatorSet();
        set.play(tree1Anim).with(tree2Anim);
        return set;
    }


    private Animator createShipAnim() {
        // The ship rests 70 dp below screen center and moves 8 dp up, then 8 dp below rest, then
        // back, in three segments of about 2667 ms.
        float y = ViewUtil.getScreenHeight(context) / 2.0F + ViewUtil.dp2Px(context, 70);
        float MOVE_Y = ViewUtil.dp2Px(context, 8);
        ObjectAnimator shipAnim = ObjectAnimator.ofFloat(mShipView, "y", y, y - MOVE_Y, y + MOVE_Y, y);
        shipAnim.setDuration(8000);
        return shipAnim;
    }

    private Animator createTree1Anim() {
        // The base angle is read when the animator is built; the tree swings 20 degrees each way
        // in three segments of 2000 ms and ends at the base angle.
        float rotation = mCoconutTree2View.getRotation();
        float DEST_DEGREE = 20;
        ObjectAnimator tree1Anim = ObjectAnimator.ofFloat(mCoconutTree1View, "rotation", rotation, rotation - DEST_DEGREE, rotation + DEST_DEGREE, rotation);
        tree1Anim.setDuration(6000);
        return tree1Anim;
    }

    private Animator createTree2Anim() {
        // Same pattern as the other tree with a 10-degree swing, so this tree moves half as far
        // over the same 6000 ms.
        float rotation = mCoconutTree2View.getRotation();
        float DEST_DEGREE = 10;
        ObjectAnimator tree2Anim = ObjectAnimator.ofFloat(mCoconutTree2View, "rotation", rotation, rotation - DEST_DEGREE, rotation + DEST_DEGREE, rotation);
        tree2Anim.setDuration(6000);
        return tree2Anim;
    }

    /**
     * 创建海鸥2的动画
     */
    private Animator createSeagull2Anim() {
        float X = -ViewUtil.dp2Px(context, 76);
        float Y = ViewUtil.getScreenHeight(context) / 2.0F - ViewUtil.dp2Px(context, 200);
        float X_MOVE = ViewUtil.dp2Px(context, 75);
        float Y_MOVE_START = ViewUtil.dp2Px(context, 25);
        float Y_MOVE_END = ViewUtil.dp2Px(context, 50);

        PropertyValuesHolder xHolder = PropertyValuesHolder.ofFloat("x", X, X - X_MOVE);
        PropertyValuesHolder yHolder = PropertyValuesHolder.ofFloat("y", Y + Y_MOVE_START, Y, Y - Y_MOVE_START, Y - Y_MOVE_END);
        // x and y holders on one ObjectAnimator share its 9000 ms duration, so the horizontal
        // drift and the three vertical segments of 3000 ms each finish together.
        ObjectAnimator seagull2Anim = ObjectAnimator.ofPropertyValuesHolder(mSeagull1View, xHolder, yHolder);
        seagull2Anim.setDuration(9000);
        return seagull2Anim;
    }

    private Animator createSeagullAnim() {
        Animator seagull1Anim = createSeagull1Anim();
        Animator seagull2Anim = createSeagull2Anim();
        AnimatorSet set = new AnimatorSet();
        // Both flights last 9000 ms, so this set is the longest part of the middle phase.
        set.play(seagull1Anim).with(seagull2Anim);
        return set;
    }

    /**
     * Four layers fade from 1 to 0 and the sun fades from 0 to 1, which turns the night scene into
     * day over the same 3000 ms.
     */
    private Animator createAlphaAnim() {
        Animator mirrorNightAnim = createMirrorNightAnim();
        Animator moonAnim = createMoonAnim();
        Animator sunAnim = createSunAnim();
        Animator lightAnim = createLightAnim();
        Animator shadowAnim = createShadowAnim();

        AnimatorSet animatorSet = new AnimatorSet();
        // after(3000) inserts a 3000 ms delay before all five fades, so within this set they run
        // from 3000 to 6000 ms.
        animatorSet.play(mirrorNightAnim).with(moonAnim).with(sunAnim).with(lightAnim).with(shadowAnim).after(3000);
        return animatorSet;
    }

    /**
     * 创建海鸥1的动画
     */
    private Animator createSeagull1Anim() {

        // Five y keyframes give four segments of 2250 ms: 12 dp below the line, on it, 50 dp
        // above, 25 dp above, then 50 dp above again, so this bird dips once before settling.
        float X = -ViewUtil.dp2Px(context, 76);
        float Y = ViewUtil.getScreenHeight(context) / 2.0F - ViewUtil.dp2Px(context, 200);
        float X_MOVE = ViewUtil.dp2Px(context, 75);
        float Y_MOVE_START = ViewUtil.dp2Px(context, 12);
        float Y_MOVE_MIDDLE = ViewUtil.dp2Px(context, 50);
        float Y_MOVE_END = ViewUtil.dp2Px(context, 25);
        float Y_MOVE_OVER = ViewUtil.dp2Px(context, 50);

        PropertyValuesHolder xHolder = PropertyValuesHolder.ofFloat("x", X, X - X_MOVE);
        PropertyValuesHolder yHolder = PropertyValuesHolder.ofFloat("y", Y + Y_MOVE_START, Y, Y - Y_MOVE_MIDDLE, Y - Y_MOVE_END, Y - Y_MOVE_OVER);
        ObjectAnimator seagull1Anim = ObjectAnimator.ofPropertyValuesHolder(mSeagull2View, xHolder, yHolder);
        seagull1Anim.setDuration(9000);
        return seagull1Anim;
    }


    private Animator createMirrorNightAnim() {
        // Like the moon, light and shadow fades, this starts at full opacity, which is why
        // onAnimationEnd resets these views to 1.
        ObjectAnimator mirrorNightAnim = ObjectAnimator.ofFloat(mMirrorNightView, "alpha", 1f,
                0f);
        mirrorNightAnim.setDuration(3000);
        return mirrorNightAnim;
    }

    private Animator createShadowAnim() {
        ObjectAnimator shadowAnim = ObjectAnimator.ofFloat(mShadowView, "alpha", 1f,
                0f);
        shadowAnim.setDuration(3000);
        return shadowAnim;
    }

    private Animator createSunAnim() {
        // This is the only fade that runs from 0 to 1, so the sun must start hidden;
        // onAnimationEnd sets it back to 0.
        ObjectAnimator sunAnim = ObjectAnimator.ofFloat(mSunView, "alpha", 0f,
                1f);
        sunAnim.setDuration(3000);
        return sunAnim;
    }

    private Animator createMoonAnim() {
        ObjectAnimator moonAnim = ObjectAnimator.ofFloat(mMoonView, "alpha", 1f,
                0f);
        moonAnim.setDuration(3000);
        return moonAnim;
    }

    /**
     * 进场(弹出)动画
     */
    private Animator createRootEnterAnim() {
        // Starts at alpha 0, so the whole scene is invisible until this one-second fade-in runs.
        ObjectAnimator rootEnterAnim = ObjectAnimator.ofFloat(mRootLayout, "alpha", 0f, 1f);
        rootEnterAnim.setDuration(1000);
        return rootEnterAnim;
    }

    /**
     * 出场(消失)效果
     */
    private Animator createRootExitAnim() {
        // The final second of the timeline leaves the root at alpha 0 before onAnimationEnd
        // removes the container.
        ObjectAnimator rootExitAnim = ObjectAnimator.ofFloat(mRootLayout, "alpha", 1f, 0f);
        rootExitAnim.setDuration(1000);
        return rootExitAnim;
    }


    private Animator createLightAnim() {
        ObjectAnimator lightAnim = ObjectAnimator.ofFloat(mLightView, "alpha", 1f, 0f);
        lightAnim.setDuration(3000);
        return lightAnim;
    }

    @Override
    protected void onAnimationEnd(ViewGroup parent, ViewGroup container, Animator animation) {
        super.onAnimationEnd(parent, container, animation);
        // These values match the start values of the fades, because the same view instances are
        // animated again on the next ISLAND action.
        mSunView.setAlpha(0f);
        mMoonView.setAlpha(1f);
        mLightView.setAlpha(1f);
        mMirrorNightView.setAlpha(1f);
        mShadowView.setAlpha(1f);
        mRootLayout.setAlpha(0f);
        // Removing the container is the last step; the base handler runs first, while the
        // container is still attached.
        parent.removeView(container);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_gift_island;
    }
}
