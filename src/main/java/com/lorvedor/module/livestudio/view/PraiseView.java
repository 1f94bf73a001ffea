/*
 * Overlays tap feedback on a live-studio layout: each touch while open records its time, updates
 * streak counters and spawns an animated icon that grows, rotates, flies toward the top-left and
 * is removed when its AnimatorSet ends. A Handler polls every 10 ms to end a streak once no tap
 * has come for 2000 ms, and once a second reports the taps counted in that second; both timers
 * start in the constructor and stop in onDestroy. Icon images come from theme folders scanned on
 * an io thread at onStart, with built-in mipmaps as fallback. The registered PraiseViewListener
 * receives streak start and stop, the image shown for each icon, and per-second counts.
 */
package com.lorvedor.module.livestudio.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.lifecycle.LifecycleOwner;

import com.lorvedor.module.livestudio.R;
import com.brivatix.common.lifecycle.ImpLifeCycleObserver;
import com.brivatix.common.lifecycle.LifecycleObserverAdapter;
import com.brivatix.common.util.MediaCacheManager;
import com.brivatix.common.util.PhoneUtils;
import com.brivatix.resources.room.entities.DBResourcesAppThemeEntity;
import com.brivatix.ui.util.glide.GlideUtil;
import com.talteren.network.AppResources;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PraiseView extends RelativeLayout implements ImpLifeCycleObserver {


    /**
     * Uptime timestamps in ms of the two newest taps, oldest first; onTouchEvent shifts left and
     * writes the newest into the last slot. Both start at 0, so slot 0 stays 0 until a second tap
     * arrives.
     */
    private long[] mHits = new long[2];
    /**
     * Called after onTouchEvent stores the new tap in mHits[1], so mHits[0] is the previous tap.
     * If that tap is older than streakWindow, both counters restart before this tap is counted;
     * e.g. taps at 1000 and 3500 ms reset (1000 < 1500), taps at 1000 and 2500 ms do not.
     */
    private void countTap(){
        //判断两秒内有没有十次点击
        if (mHits[0] < SystemClock.uptimeMillis() - streakWindow){
            currentNum=0;
            currentNumInSecond = 0;
        }
        currentNum++;
        currentNumInSecond++;
        // mHits[1] was just set to the current time, so this check takes the active branch and may
        // fire start().
        checkPraiseStatus();
    }

    /**
     * Shared by every tap and by the 10 ms poll. The streak lives while mHits[1] (the
     * newest tap) is within 2000 ms of now; once it ages out, counters reset and stop()
     * fires.
     */
    private void checkPraiseStatus() {
        if (mHits[mHits.length - 1] >= SystemClock.uptimeMillis() - streakWindow){
            isStreakActive = true;
            // currentNum returns to 0 after start(), so with a threshold of 10 start() fires on
            // the 10th, 20th, 30th tap of one streak; currentNumInSecond is left alone for the
            // per-second report.
            if (currentNum >= streakThreshold && praiseViewListener != null){//两秒内点击的次数达到10次,暴击
                praiseViewListener.start();
                currentNum=0;
            }
        }else {//不在两秒内
            currentNum=0;
            currentNumInSecond=0;
            // stop() fires only on the change from active to inactive, so the 10 ms poll calls it
            // once per streak rather than on every tick.
            if (praiseViewListener != null && isStreakActive) {
                praiseViewListener.stop();
            }
            isStreakActive=false;

        }
    }

    /**
     * Set through setPraiseViewListener and cleared in onDestroy; every call site checks it for
     * null first.
     */
    PraiseViewListener praiseViewListener;
    /**
     * start and stop come from the tap and poll paths, praise with the image path shown (an empty
     * string for a built-in icon) plus the built-in resource id for the same index, and
     * praiseInSecond with a non-zero tap count from the one-second timer.
     */
    public interface PraiseViewListener{
        void start();
        void stop();
        void praise(String imgPath,int defaultImg);

        void praiseInSecond(int num);
    }

    /**
     * Built-in icons used when no theme group covers the index; getImgArray_ps wraps indexes
     * modulo 6.
     */
    private final int[] imgArray = new int[]{R.mipmap.dz_a,R.mipmap.dz_bql,R.mipmap.dz_dz,R.mipmap.dz_frh,R.mipmap.dz_x,R.mipmap.dz_xx};
    /**
     * Built-in dot images for dots without a theme path, indexed through getDotImgArray_ps modulo
     * 4.
     */
    private final int[] dotImgArray = new int[]{R.mipmap.dz_xx_d1,R.mipmap.dz_xx_d2,R.mipmap.dz_xx_d3,R.mipmap.dz_xx_d4};
    /**
     * Filled by initImages: each inner list holds the sorted image paths of one theme folder, the
     * first used as the main icon and the rest as dots. Final, so only its contents change.
     */
    private final List<List<String>> images = new ArrayList<>();
    private Context context;
    public PraiseView(Context context) {
        this(context,null);
    }

    public PraiseView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PraiseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Polling starts here, before any lifecycle owner is attached; only onDestroy stops it.
        startPolling();
    }
    /**
     * Count of icons spawned so far; it selects the image group for the next tap and is never
     * reset.
     */
    private int clickCount = 0;
    /**
     * Icon side in pixels, passed to LayoutParams unconverted; also places the icon's bottom edge
     * at the touch point.
     */
    final int iconSize = 80;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The action is not checked, so any event delivered here counts as a tap and spawns an
        // icon; the value returned by super decides whether later events of the gesture are
        // delivered.
        if (isOpen) {
            // 记录最近两次点击的时间
            System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
            mHits[mHits.length - 1] = SystemClock.uptimeMillis();
            countTap();
            showPraiseIcon(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Streak window in ms: a streak stays active while the newest tap is no older than this.
     */
    private final int streakWindow = 2000;
    private boolean isStreakActive = false;
    /**
     * Taps within one streak needed to fire start(); the counter restarts after each firing.
     */
    private final int streakThreshold = 10;
    /**
     * Counts toward streakThreshold.
     */
    private int currentNum = 0;
    /**
     * Taps since the last per-second report; also cleared when a streak ends.
     */
    private int currentNumInSecond = 0;
    private boolean isPolling = false;
    /**
     * Handler() binds to the looper of the thread that creates the view, so both runnables run
     * there and share the counters with the touch path.
     */
    private final Handler handler = new Handler();
    /**
     * Without taps the streak can only end here: this re-checks every 10 ms while isPolling is set.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (isPolling){
                checkPraiseStatus();
                handler.postDelayed(this, 10);
            }
        }
    };
    /**
     * Every 1000 ms reports the taps since the last tick and clears the count, e.g. 4 taps gives
     * praiseInSecond(4); a second with no taps reports nothing.
     */
    private final Runnable runnableSecond = new Runnable() {
        @Override
        public void run() {
            if (isPolling){
                if (praiseViewListener != null && currentNumInSecond != 0){
                    praiseViewListener.praiseInSecond(currentNumInSecond);
                }
                currentNumInSecond = 0;
                handler.postDelayed(this, 1000);
            }
        }
    };
    /**
     * When false, touches go straight to super with no counting and no icon; the timers keep
     * running.
     */
    private boolean isOpen = true;



    private void startPolling() {
        isPolling = true;
        // The first status check waits 100 ms and then repeats every 10 ms; the first per-second
        // report comes after 1000 ms.
        handler.postDelayed(runnable, 100);
        handler.postDelayed(runnableSecond, 1000);
    }

    /**
     * Both runnables also check isPolling, so a callback already running does not re-post itself.
     */
    private void stopPolling() {
        isPolling = false;
        handler.removeCallbacks(runnable);
        handler.removeCallbacks(runnableSecond);
    }

    /**
     * Images load on onStart, and onDestroy stops polling and releases views, only after this is
     * called with an owner; a null owner is ignored.
     */
    public void init(LifecycleOwner mLifecycleOwner) {
        this.addMyLifecycleObserver(mLifecycleOwner);
    }

    private void addMyLifecycleObserver(LifecycleOwner mLifecycleOwner) {
        if (mLifecycleOwner != null) {
            mLifecycleOwner.getLifecycle().addObserver(new LifecycleObserverAdapter(mLifecycleOwner, this));
        }
    }

    @Override
    public void onCreate(LifecycleOwner mLifecycleOwner) {

    }

    @Override
    public void onStart(LifecycleOwner mLifecycleOwner) {
        // initImages returns early once groups are present, so onStart scans the folders again
        // only while no non-empty result has arrived.
        initImages();
    }

    @Override
    public void onResume(LifecycleOwner mLifecycleOwner) {

    }

    @Override
    public void onPause(LifecycleOwner mLifecycleOwner) {

    }

    @Override
    public void onStop(LifecycleOwner mLifecycleOwner) {

    }

    @Override
    public void onDestroy(LifecycleOwner mLifecycleOwner) {
        // Timers stop and the listener is dropped before children are removed, so the polls no
        // longer reach it; disposing stops delivery of a pending image scan.
        stopPolling();
        praiseViewListener = null;
        removeAllViewsInLayout();
        removeAllViews();
        if (disposable != null){
            disposable.dispose();
        }
    }

    Disposable disposable;
    List<DBResourcesAppThemeEntity> bottoms;
    /**
     * Reads theme entries on the io scheduler, keeps those whose position equals 4, and lists the
     * image files in each entry's folder; non-empty groups are collected in entry order and
     * swapped into images on the main thread. A per-folder exception is printed and skipped; one
     * thrown outside the try reaches the empty onError and leaves images unchanged.
     */
    private void initImages(){
        if (images.size() > 0){
            return;
        }
        Observable.create((ObservableOnSubscribe<List<List<String>>>) emitter -> {
            List<List<String>> list = new ArrayList<>();
            bottoms = AppResources.INSTANCE.getAppTheme();
            if (bottoms.size() != 0) {
                for (int i=0;i< bottoms.size();i++){
                    if (bottoms.get(i).getPosition() == 4){//点赞
                            File f = AppResources.INSTANCE.getResourcesAppThemeZipFile(bottoms.get(i).getId());
                            try {
                                List<String> images = new ArrayList<>();
                                // A missing folder yields an empty group, which is skipped below.
                                if (f.isDirectory() || f.exists()) {
                                    File[] files = f.listFiles();
                                    for (File file : files) {
                                        if (MediaCacheManager.checkIsImageFile(file.getPath())) {
                                            images.add(file.getPath());
                                        }
                                    }
                                }
                                // String order, so the main icon is the path that sorts first in
                                // the folder.
                                Collections.sort(images);
                                if (images.size() != 0) {
                                    list.add(images);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                    }
                }
            }
            emitter.onNext(list);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<List<String>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can dispose the scan.
                        disposable = d;
                    }

                    @Override
                    public void onNext(List<List<String>> list) {
                        // Replaces rather than appends, so a rescan never duplicates groups.
                        images.clear();
                        images.addAll(list);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setPraiseViewListener(PraiseViewListener praiseViewListener) {
        this.praiseViewListener = praiseViewListener;
    }

    /**
     * Adds a 15 by 15 px dot whose top-left sits at the touch x and 40 px above the touch y; with
     * no path it shows a built-in dot chosen by ps, otherwise GlideUtil loads the file. loadImg
     * removes it when the icon's set ends.
     */
    private ImageView addDotImage(MotionEvent event,String path,int ps){
        ImageView dotImage = new ImageView(context);

        RelativeLayout.LayoutParams dotLayoutParams = new RelativeLayout.LayoutParams(15,15);
        int x = (int) event.getX();
        int y = (int) (event.getY()-40);
        dotLayoutParams.leftMargin = x;
        dotLayoutParams.topMargin = y;
        if (TextUtils.isEmpty(path)){
            dotImage.setImageResource(dotImgArray[getDotImgArray_ps(ps)]);
        }else {
            GlideUtil.loadFile(dotImage, path);
        }
        dotImage.setLayoutParams(dotLayoutParams);
        dotImage.bringToFront();
        addView(dotImage);
        return dotImage;
    }

    private int getDotImgArray_ps(int ps){
       // Wraps ps into dotImgArray, e.g. ps 5 with 4 images gives 1.
       return  ps >= dotImgArray.length ? ps % dotImgArray.length:ps;
    }

    /**
     * Same wrap for the 6 built-in icons, e.g. 8 gives 2.
     */
    private int getImgArray_ps(int ps){
        return  ps >= imgArray.length ? ps % imgArray.length:ps;
    }
    /**
     * Wraps clickCount into the loaded groups, e.g. 5 with 3 groups gives 2; with no groups the
     * value passes through and loadImg falls back to imgArray.
     */
    private int getImgs_ps(int ps){
        return images != null && images.size() != 0 && ps >= images.size() ? ps % images.size():ps;
    }

    /**
     * Sets the icon image, adds dot views and their animations to the same builder, calls praise,
     * then registers an end listener that removes the icon and its dots. Dots appear only for a
     * theme group holding more than one path.
     */
    private void loadImg(MotionEvent event,ImageView imageView,int groupIndex, AnimatorSet animatorSet, AnimatorSet.Builder builder){
        try {
            List<View> views = new ArrayList<>();
            // Fallback to built-in icons, e.g. groupIndex 7 shows imgArray[1].
            if (images == null || images.size() == 0 || groupIndex >= images.size()){
                imageView.setImageResource(imgArray[getImgArray_ps(groupIndex)]);
                if (praiseViewListener != null){
                    praiseViewListener.praise("",imgArray[getImgArray_ps(groupIndex)]);
                }
            }else {
                List<String> imageGroup = images.get(groupIndex);
                if (imageGroup.size() != 0){
                    if (!TextUtils.isEmpty(imageGroup.get(0))){
                        GlideUtil.loadFile(imageView, imageGroup.get(0));
                    }else {
                        imageView.setImageResource(imgArray[getImgArray_ps(groupIndex)]);
                    }
                    if (imageGroup.size() > 1){
                        List<String> dotPaths = imageGroup.subList(1,imageGroup.size());
                        // Always seven dots, one per motion path in addDotAnimation; indexes past
                        // the available paths get null and fall back to built-in dots, e.g. a
                        // group of 3 paths gives 2 themed dots and 5 built-in ones.
                        for (int i=0;i< 7;i++){//小点点
                            String dotPath = null;
                            if (i < dotPaths.size()){
                                dotPath = dotPaths.get(i);
                            }
                            ImageView dot = addDotImage(event, dotPath, i);
                            views.add(dot);
                            addDotAnimation(dot,i,builder);
                        }
                    }
                    if (praiseViewListener != null){
                        praiseViewListener.praise(imageGroup.get(0),imgArray[getImgArray_ps(groupIndex)]);
                    }
                }

            }
            // Registered before showPraiseIcon starts the set, so removal runs when the longest
            // animations end at 1500 ms (800 ms delay plus 700 ms).
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    removeViewInLayout(imageView);
                    for (int i=0;i<views.size();i++){
                        removeViewInLayout(views.get(i));
                    }
                    views.clear();
                }
            });
        }catch (Exception e ){
            e.printStackTrace();
        }
    }

    /**
     * Spawns one animated icon per tap. clickCount advances afterwards, so successive taps cycle
     * through the image groups.
     */
    private void showPraiseIcon(MotionEvent event) {
        ImageView icon = new ImageView(context);
        RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(iconSize,iconSize);
        // Left edge 40 px, half of iconSize, left of the touch and bottom edge at the touch y, so
        // the icon sits centred above the finger.
        int x = (int) (event.getX()-40);
        int y = (int) (event.getY()-iconSize);
        iconLayoutParams.leftMargin = x;
        iconLayoutParams.topMargin = y;

        icon.setLayoutParams(iconLayoutParams);
        icon.bringToFront();
        float cy = event.getY();
        // Translating by -cy and -cx moves the icon from its start toward the top-left; e.g. a
        // touch at (500, 900) ends with the top at -80 px and the left at 30 dp minus 40 px.
        float cx = (event.getX() - PhoneUtils.dp2px(context,30));

        AnimatorSet animatorSet = new AnimatorSet();
        // Phase one grows from 0.1x to 2x over 500 ms, fades in over 100 ms and rotates to 30
        // degrees between 400 and 700 ms; from 700 ms the icon moves, fades out and scales back,
        // all as one set.
        AnimatorSet.Builder builder = animatorSet.play(scaleAni(icon, "scaleX",(float) 0.1, (float) 2.0,500L,0L)).with(
                scaleAni(icon, "scaleY",(float) 0.1, (float) 2.0,500L,0L)).with(rotation(icon,300L,400L,30.0F))
                .with(alphaAni(icon,(float) 0.0,(float) 1.0,100L,0L))
                .with(this.translationY(icon,(float) 0.0, -cy,800L,700L))
                .with(this.translationX(icon,(float) 0.0, -cx,800L,700L))
                .with(alphaAni(icon,(float) 1.0, (float) 0.0,800L,700L))
                .with(scaleAni(icon,"scaleX",(float) 2.0, (float) 1.0,100L,700L))
                .with(scaleAni(icon, "scaleY",(float) 2.0, (float) 1.0,100L,700L));
        // Final shrink from 2x to 0.5x between 800 and 1500 ms.
        builder.with(scaleAni(icon,"scaleX",(float) 2.0, (float) 0.5,700L,800L)).
        with(scaleAni(icon,"scaleY",(float) 2.0, (float) 0.5,700L,800L));

        // loadImg adds the dot animations to this builder before start(), so the icon and its dots
        // run as one set.
        loadImg(event,icon,getImgs_ps(clickCount),animatorSet,builder);//设置图片
        clickCount ++;

        addView(icon);
        animatorSet.start();

    }

    /**
     * Each helper builds one ObjectAnimator on a named float property with its own interpolator,
     * duration and start delay, ready to join the shared builder.
     */
    private ObjectAnimator scaleAni(View view, String feild, Float from, Float to,Long time,Long delay) {
       ObjectAnimator animator = ObjectAnimator.ofFloat(view, feild,new float[]{from, to});
       animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(delay);
        animator.setDuration(time);
        return animator;
    }
    private ObjectAnimator translationX(View view,Float from ,Float to,Long time,Long delayTime){
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX",from, to);
        animator.setStartDelay(delayTime);
        animator.setDuration(time);
        animator.setInterpolator(new LinearOutSlowInInterpolator());
        return animator;
    }
    /**
     * Like translationX but accelerating; used for the dots' sideways drift.
     */
    private ObjectAnimator translationXd(View view,Float from ,Float to,Long time,Long delayTime){
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX",from, to);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setStartDelay(delayTime);
        animator.setDuration(time);
        return animator;
    }
    private ObjectAnimator translationY(View view,Float from ,Float to,Long time,Long delayTime){
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY",from, to);
        translationY.setInterpolator(new LinearInterpolator());
        translationY.setStartDelay(delayTime);
        translationY.setDuration(time);
        return translationY;
    }
    private ObjectAnimator alphaAni(View view,Float from ,Float to,Long time,Long delayTime) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", from, to);
        alpha.setInterpolator(new LinearInterpolator());
        alpha.setStartDelay(delayTime);
        alpha.setDuration(time);

        return alpha;
    }
    private ObjectAnimator rotation(View view, Long time,Long delayTime,Float value) {
        // Only an end value is given, so the animation starts from the view's current rotation, 0
        // for a new icon.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", new float[]{value});
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setStartDelay(delayTime);
        animator.setDuration(time);
        return animator;
    }
    private void addDotAnimation(View view, int index, AnimatorSet.Builder builder){
            int x = 0;
            // Callers pass 0..6, so one of seven fixed paths is used. A larger index wraps modulo 6,
            // e.g. 7 gives 1.
            if (index > 6){
                x = index % 6;
            }else {
                x = index;
            }
            // Each case sends a dot to a fixed px offset over 900 ms while shrinking it to
            // nothing, e.g. case 0 ends 90 px left and 160 px up.
            switch (x){
                case 0:
                    builder.with(translationY(view,0f, -160f,900L,0L)).with(translationXd(view,0f,-90f,900L,0L)).
                            with(scaleAni(view, "scaleY",1F, 0F,900L,0L)).
                            with(scaleAni(view, "scaleX",1F, 0F,900L,0L));
                    break;
                case 1:
                    builder.with(translationY(view,0f, -90f,900L,0L)).with(translationXd(view,0f,-120f,900L,0L)).
                            with(scaleAni(view, "scaleY",1F, 0F,900L,0L)).
                            with(scaleAni(view, "scaleX",1F, 0F,900L,0L));
                    break;
                case 2:
                    builder.with(translationY(view,0f, -85f,900L,0L)).with(translationXd(view,0f,110f,900L,0L)).
                            with(scaleAni(view, "scaleY",1F, 0F,900L,0L)).
                            with(scaleAni(view, "scaleX",1F, 0F,900L,0L));
                    break;
                case 3:
                    builder.with(translationY(view,0f, 120f,900L,0L)).with(translationXd(view,0f,-140f,900L,0L)).
                            with(scaleAni(view, "scaleY",1F, 0F,900L,0L)).
                            with(scaleAni(view, "scaleX",1F, 0F,900L,0L));
                    break;
                case 4:
                    builder.with(translationY(view,0f, -40f,900L,0L)).with(translationXd(view,0f,20f,900L,0L)).
                            with(scaleAni(view, "scaleY",1F, 0F,900L,0L)).
                            with(scaleAni(view, "scaleX",1F, 0F,900L,0L));
                    break;
                case 5:
                    builder.with(translationY(view,0f, 70f,900L,0L)).with(translationXd(view,0f,-20f,900L,0L)).
                            with(scaleAni(view, "scaleY",1F, 0F,900L,0L)).
                            with(scaleAni(view, "scaleX",1F, 0F,900L,0L));
                    break;
                case 6:
                    builder.with(translationY(view,0f, 60f,900L,0L)).with(translationXd(view,0f,40f,900L,0L)).
                            with(scaleAni(view, "scaleY",1F, 0F,900L,0L)).
                            with(scaleAni(view, "scaleX",1F, 0F,900L,0L));
                    break;
            }
    }

}
