/*
 * Plays image-sequence gifts for NEWAUTOPLAY actions through the shared FrameAnimationHelper
 * instance instead of an Animator, so doAnimation returns null. workOnBackground gathers the frame
 * files from the action's directory, sorts them, sizes and positions the image view from the
 * action's canvas parameters, and configures the helper. It then posts a runnable to the helper
 * that attaches the container and starts playback. The helper reports back through
 * mAnimationListener: the end of each loop updates counts and audio, and the finish or an abort
 * calls cancelAnimation. That method detaches the view, releases the helper and counts down the
 * latch given to workOnBackground.
 */
package com.valvivio.video.view.gift.workers;

import android.animation.Animator;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.qzsoup.R;
import com.valvivio.video.activity_new.utils.AudioPlayerManager;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.view.gift.FrameAnimationHelper;
import com.valvivio.video.view.gift.action.Action;
import com.valvivio.video.view.gift.action.NewZipAction;
import com.valvivio.video.view.gift.action.type.AnimType;
import com.valvivio.video.view.gift.beans.AnimationParameters;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.greenrobot.eventbus.EventBus;

/**
 * 礼物帧动画->新版的帧动画 支持新帧动画的播放
 */
public class NewFrameWorker extends Worker {
    private ImageView mIvAnim;
    private ViewGroup mAnimContainer;
    private FrameAnimationHelper mAnimationHelper;
    /**
     * This is the latch passed to workOnBackground; cancelAnimation counts it down whether or not
     * detaching succeeds.
     */
    private CountDownLatch mLatch;
    /**
     * Set by abortAnimation and checked only in onLoopEnd, so an abort takes effect at the end of
     * the current loop; the posted start runnable clears it.
     */
    private boolean mIsAbort;
    private Action action;
    private Context mContext;
    /**
     * The action's time value is passed to the helper as its loop count.
     */
    private int count;
    private int mPlayFrameRate;
    private int mPlayTimes;
    private int mPlayWidth;
    private int mPlayHeight;
    private int mScreenWidth;
    private int mScreenHeight;
    private FrameLayout.LayoutParams mLayoutParams;
    /**
     * Milliseconds per frame, from integer division of 1000 by the frame rate; mAnimOnceTime is
     * one pass over all frames.
     */
    private int mFrameTime;
    private int mAnimOnceTime;

    @Override
    protected boolean isMine(AnimType actionType) {
        return actionType == AnimType.NEWAUTOPLAY;
    }

    public NewFrameWorker(ViewGroup parent) {
        super(parent);
        mContext = parent.getContext();
        mAnimationListener = new FrameAnimationHelper.OnAnimationListener() {
            @Override
            public void onLoopEnd(int count) {
                // At the end of each loop the fetcher and the action both receive the helper's
                // loop count, and the audio is stopped and pointed at the action again.
                if (mAnimationFetcher != null) {
                    mAnimationFetcher.setActionCount(count);

                }
                mAction.setTime(count);
                AudioPlayerManager.stopSource();
                AudioPlayerManager.setAudUrl(action);
                if (mIsAbort) {
                    cancelAnimation();
                }
            }

            @Override
            public void onFinish() {
                // When the helper finishes, cancelAnimation detaches the view and releases the
                // latch.
                cancelAnimation();
            }

            @Override
            public void onPlayEnd() {
            }
        };
    }

    @Override
    protected void onPreparing(ViewGroup parent) {
        mAnimContainer = parent;
        mIvAnim = (ImageView) parent.findViewById(R.id.iv_anim);
    }

    @Override
    protected Animator doAnimation(ViewGroup parent, ViewGroup container, Action action) {
        return null;
    }


    @Override
    public void workOnBackground(final Action action, CountDownLatch latch) {
        mLatch = latch;
        this.action = action;
        // Only a NewZipAction whose frames load successfully is played; initAnimationRes already
        // bound the helper to the image view and frame list.
        if (action instanceof NewZipAction && initAnimationRes((NewZipAction) action)) {
            mAnimationHelper = FrameAnimationHelper.getInstance();
            mAnimationHelper.post(new Runnable() {
                @Override
                public void run() {
                    mIsAbort = false;
                    // Layout, attach, playback time and audio run inside the helper's posted
                    // runnable, after which startPlayAnimation starts the helper.
                    mIvAnim.setLayoutParams(mLayoutParams);
                    attachToHost(mAnimContainer);
                    mAction = action;
                    // For example, at 15 fps with 30 frames, 66 ms × 30 = 1980 ms per pass, and
                    // two play times give 3960 ms.
                    action.setPlayerTime((mAnimOnceTime ) * mPlayTimes);
                    AudioPlayerManager.setAudUrl(action);
                    startPlayAnimation();
                }
            });
        } else {
            // Failure path: the latch is released at once, and a zip action is forwarded on the
            // EventBus as an EventBusMessage.
            cancelAnimation();
            if (action != null && action.isZipAnimator()) {
                EventBusMessage message = new EventBusMessage(45, action);
                EventBus.getDefault().post(message);
            }
        }

    }


    private boolean initAnimationRes(NewZipAction action) {
        count = action.getTime();
        File address = action.getAnimationFile();
        final String animFileKeys = getAnimFileKeys(action.getAnimationParameters());
        mPlayTimes = getAnimTimes(action.getAnimationParameters());
        mPlayFrameRate = getAnimFrameRate(action.getAnimationParameters());
        // Without parameters the image view fills its parent; otherwise getPlayParameters computes
        // mLayoutParams.
        if (action.getAnimationParameters() != null) {
            getPlayParameters(action.getAnimationParameters());
        } else {
            mLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        }
        boolean isSuccessful = false;
        // The directory has to exist and the key has to be non-empty; an empty key fails here, and
        // the method returns false.
        if (address != null && address.exists() && address.isDirectory() && !TextUtils.isEmpty(animFileKeys)) {
            File[] files = address.listFiles();
            List<String> images = new ArrayList<>();
            for (File bgFile : files) {
                // Frames are selected only by the file-name prefix, so any file in the directory
                // whose name starts with the key is used.
                if (bgFile.getName().startsWith(animFileKeys)) {
                    images.add(bgFile.getAbsolutePath());
                }
            }
            if (images.size() > 0) {
                // Frames play with shorter paths first, then in String.compareTo order, so "layer0_2"
                // comes before "layer0_10".
                Collections.sort(images, new Comparator<String>() {
                    @Override
                    public int compare(String u1, String u2) {
                        if (u1.length() != u2.length()) {
                            return u1.length() - u2.length();
                        }
                        return u1.compareTo(u2);
                    }
                });
                // getAnimFrameRate never returns less than 1, so this division can't divide by
                // zero; at 15 fps it gives 66 ms.
                mFrameTime = 1000 / mPlayFrameRate;
                mAnimOnceTime = mFrameTime * images.size();
                mAnimationHelper = FrameAnimationHelper.getInstance();
                mAnimationHelper.setDuration(mFrameTime);
                mAnimationHelper.setPlayTimes(mPlayTimes);
                // The helper receives the per-frame duration, the play count, the loop count and
                // the listener before it is bound, and start is called only later in the posted
                // runnable.
                mAnimationHelper.setLoopTimes(count);
                mAnimationHelper.setListener(mAnimationListener);
                mAnimationHelper.bindImageView(mIvAnim, images);
                isSuccessful = true;

            }
        }
        return isSuccessful;
    }

    /**
     * 开始播放动画
     */
    private void startPlayAnimation() {
        // dettach nulls the helper, so a start after cancelling does nothing.
        if (mAnimationHelper == null) {
            return;
        }
        mAnimationHelper.start();
    }

    /**
     * 获取动画播放次数
     */
    private int getAnimTimes(AnimationParameters animationParameters) {
        // A missing or non-positive value falls back to one play.
        int playCount = 1;
        if (animationParameters != null && animationParameters.getPlayTimes() > 0) {
            playCount = animationParameters.getPlayTimes();

        }
        return playCount;
    }


    /**
     * 获取动画的关键字
     * JSON 里面所有关于动画的信息里面都有一个"key"
     * 现在默认只有一层  key值类似为"layer0_1,2,3...动画序列帧数"
     */
    private String getAnimFileKeys(AnimationParameters animationParameters) {
        // Falls back to "layer0" when no layers are given; otherwise only the first layer's key is
        // used.
        String key = "layer0";
        if (animationParameters != null && animationParameters.getLayers() != null && animationParameters.getLayers().size() > 0) {
            key = animationParameters.getLayers().get(0).getKey();
        }
        return key;
    }

    /**
     * 获取播放参数
     */
    private void getPlayParameters(AnimationParameters parameters) {
        double relativeWidth = parameters.getCanvas().getSize().getRelativeWidth();
        double relativeHeight = parameters.getCanvas().getSize().getRelativeHeight();
        double aspectRatio = parameters.getCanvas().getSize().getAspectRatio();
        double anchorPointX = parameters.getCanvas().getPosition().getAnchorPointX();
        double anchorPointY = parameters.getCanvas().getPosition().getAnchorPointY();
        double pivotX = parameters.getCanvas().getPosition().getX();
        double pivotY = parameters.getCanvas().getPosition().getY();
        // Sizes come from the host's measured width and height, so the frame size is relative to
        // the host rather than to the display.
        mScreenWidth = host.getMeasuredWidth();
        mScreenHeight = host.getMeasuredHeight();
        // Either both relative sizes are used, or one relative size plus the aspect ratio (height
        // / width), or the full host size. For example, a 1080×1920 host with relativeWidth 0.5
        // and aspectRatio 1.2 gives 540×648.
        if (relativeWidth > 0 && relativeHeight > 0) {
            mPlayWidth = (int) (mScreenWidth * relativeWidth);
            mPlayHeight = (int) (mScreenHeight * relativeHeight);
        } else if (relativeWidth > 0 && aspectRatio > 0) {
            mPlayWidth = (int) (mScreenWidth * relativeWidth);
            mPlayHeight = (int) (mPlayWidth * aspectRatio);
        } else if (relativeHeight > 0 && aspectRatio > 0) {
            mPlayHeight = (int) (mScreenHeight * relativeHeight);
            mPlayWidth = (int) (mPlayHeight / aspectRatio);
        } else {
            mPlayHeight = mScreenHeight;
            mPlayWidth = mScreenWidth;
        }

        mLayoutParams = new FrameLayout.LayoutParams(mPlayWidth, mPlayHeight);
        // A dimension that equals the host's is switched to MATCH_PARENT; the margins below are
        // still applied.
        if (mPlayWidth == mScreenWidth && mPlayHeight == mScreenHeight) {
            mLayoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            mLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        } else if (mPlayWidth == mScreenWidth) {
            mLayoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        } else if (mPlayHeight == mScreenHeight) {
            mLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        } else {
            mLayoutParams.width = mPlayWidth;
            mLayoutParams.height = mPlayHeight;
        }

        // The pivot point on the host is aligned with the anchor point on the frame. For example,
        // pivotX 0.5 on 1080 and anchorX 0.5 on 540 give a leftMargin of 540 − 270 = 270.
        int x = (int) (pivotX * mScreenWidth - anchorPointX * mPlayWidth);
        int y = (int) (pivotY * mScreenHeight - anchorPointY * mPlayHeight);
        mLayoutParams.leftMargin = x;
        mLayoutParams.topMargin = y;
    }

    /**
     * 获取动画播放帧率
     */
    private int getAnimFrameRate(AnimationParameters animationParameters) {
        // A missing or non-positive value falls back to 15 fps.
        int frameRate = 15;
        if (animationParameters != null && animationParameters.getFrameRate() > 0) {
            frameRate = animationParameters.getFrameRate();
        }
        return frameRate;
    }


    @Override
    public void cancelAnimation() {
        try {
            dettach();
        } finally {
            // Putting the countdown in finally releases the latch even if dettach throws.
            if (mLatch != null) {
                mLatch.countDown();
            }
        }
    }

    @Override
    public void abortAnimation() {
        mIsAbort = true;
    }

    @Override
    protected int getLayout() {
        return R.layout.view_new_frame_gift_layout;
    }

    @Override
    public Action getAction() {
        // mAction is set only inside the posted start runnable, so before that runs this returns
        // whatever was stored earlier.
        Logger.e("Worker getAction", "mAction== " + mAction);
        return mAction;

    }

    private FrameAnimationHelper.OnAnimationListener mAnimationListener;

    public void dettach() {
        // The container is removed only while it has a parent, so calling this twice doesn't
        // remove it twice; the helper is released and nulled so it can't be restarted.
        if (mAnimContainer != null && mAnimContainer.getParent() != null) {
            host.removeView(mAnimContainer);
        }
        if (mAnimationHelper != null) {
            mAnimationHelper.release();
            mAnimationHelper = null;
        }

    }

}
