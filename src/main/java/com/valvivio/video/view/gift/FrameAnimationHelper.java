/*
 * Plays a list of image files as a frame animation on one ImageView, driven by messages on a
 * main-looper Handler. Callers bind the view and files, set duration, play times and loop times,
 * then call start(), which decodes the first file and sets off the frame cycle. Each frame step
 * shows the current bitmap, decodes the next one ahead of time, then schedules itself again. A
 * pass ends after play times multiplied by file count frames, and the loop count decides whether
 * to restart or finish. All state lives in one shared instance, and listener callbacks report each
 * play-through, each loop end and the finish.
 */
package com.valvivio.video.view.gift;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.util.List;

public class FrameAnimationHelper {
    private static volatile FrameAnimationHelper INSTANCE;

    private static final int MSG_ON_START = 1;
    private static final int MSG_ON_RESTART = 2;
    private static final int MSG_ON_FRAME = 3;
    private static final int LOOP_DURATION = 500;
    /**
     * Bound to the main looper, so every frame step and ImageView update runs on the UI thread.
     */
    private AnimationHandler mHandler = new AnimationHandler(Looper.getMainLooper(), this);
    private List<String> mFilePaths;
    private ImageView mIvTarget;
    /**
     * Frames per loop, equal to play times multiplied by file count; with 3 files and 2 plays this
     * is 6, showing indices 0,1,2,0,1,2.
     */
    private int mTotalFrame;
    private int mCurrentFrame;
    private BitmapFactory.Options mOptions;
    private int mDuration;
    private int mLoopTimes;
    private int mPlayTimes;
    /**
     * mBitmapFirst is the frame on screen; mBitmapSecond holds the next frame decoded ahead, or
     * null if none has been decoded yet.
     */
    private Bitmap mBitmapFirst;
    private Bitmap mBitmapSecond;

    private FrameAnimationHelper() {
    }

    /**
     * Double-checked locking; the volatile field makes the constructed instance visible to other
     * threads once the null check passes.
     */
    public static FrameAnimationHelper getInstance() {
        if (INSTANCE == null) {
            synchronized (FrameAnimationHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new FrameAnimationHelper();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Swaps in the bitmap decoded ahead and recycles the one it replaces, so at most two decoded
     * frames are held at once.
     */
    private void updateFrameImages() {
        if (mBitmapSecond != null) {
            releaseBitmap(mBitmapFirst);
            mBitmapFirst = mBitmapSecond;
            mBitmapSecond = null;
        }
        mIvTarget.setImageBitmap(mBitmapFirst);
        mCurrentFrame++;
        // Fires onPlayEnd after every full pass through the files; in the 3-file, 2-play case that
        // is after the 3rd and 6th frames.
        if (mCurrentFrame % mFilePaths.size() == 0) {
            if (mListener != null) {
                mListener.onPlayEnd();
            }
        }
        if (mCurrentFrame < mTotalFrame) {
            long start = System.currentTimeMillis();
            int modFrame = mCurrentFrame % mFilePaths.size();
            String path = mFilePaths.get(modFrame);
            mBitmapSecond = loadBitmapFromPath(path);
            // Decode time is subtracted from the frame delay so frames keep pace: with a 40 ms
            // duration and a 15 ms decode, the next frame comes 25 ms later; a decode longer than
            // the duration schedules it at once.
            long took = System.currentTimeMillis() - start;
            if (mDuration > took) {
                mHandler.sendEmptyMessageDelayed(MSG_ON_FRAME, mDuration - took);
            } else {
                mHandler.sendEmptyMessageDelayed(MSG_ON_FRAME, 0);
            }
        } else {
            // One loop is used up once the last frame has been shown for mDuration. When loops
            // remain, playback starts over from the first file after a pause of LOOP_DURATION.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // With loop times 2, the first pass leaves 1, restarts and calls onLoopEnd(1);
                    // the second pass leaves 0 and calls onFinish.
                    mLoopTimes--;
                    mIvTarget.setImageResource(0);
                    if (mLoopTimes <= 0) {
                        mHandler.removeCallbacksAndMessages(null);
                        if (mListener != null) {
                            mListener.onFinish();
                        }
                    } else {
                        restart();
                        if (mListener != null) {
                            mListener.onLoopEnd(mLoopTimes);
                        }
                    }
                }
            }, mDuration);
        }
    }

    /**
     * Recycles both bitmaps and decodes the first file again before sending the delayed restart
     * message, so the first frame is ready when that message arrives.
     */
    private void restart() {
        mCurrentFrame = 0;
        releaseBitmap(mBitmapFirst);
        releaseBitmap(mBitmapSecond);
        mIvTarget.setImageResource(0);
        String path = mFilePaths.get(0);
        mBitmapFirst = loadBitmapFromPath(path);
        mHandler.sendEmptyMessage(MSG_ON_RESTART);
    }

    private void handMessage(Message msg) {
        switch (msg.what) {
            case MSG_ON_START:
                mHandler.sendEmptyMessage(MSG_ON_FRAME);
                break;
            case MSG_ON_RESTART:
                // 延迟重放
                mHandler.sendEmptyMessageDelayed(MSG_ON_FRAME, LOOP_DURATION); // 循环动画
                break;
            case MSG_ON_FRAME:
                updateFrameImages();
                break;
        }
    }


    private Bitmap loadBitmapFromPath(String path) {
        // Options are built on first use and reused for every decode: full size, ARGB_8888.
        if (mOptions == null) {
            mOptions = new BitmapFactory.Options();
            mOptions.inSampleSize = 1;
            mOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            mOptions.inJustDecodeBounds = false; // decode if close this flag
        }
        Bitmap bitmap = null;
        try {
            // Returns null when decoding fails or throws OutOfMemoryError.
            bitmap = BitmapFactory.decodeFile(path, mOptions); // may generate OOM
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public void start() {
        // Any non-positive count or duration, a missing view, or a null or empty file list makes
        // start do nothing.
        if (mPlayTimes <= 0 ||
                mLoopTimes <= 0 ||
                mDuration <= 0 ||
                mIvTarget == null ||
                mFilePaths == null ||
                mFilePaths.isEmpty()) {
            return;
        }
        mCurrentFrame = 0;
        mTotalFrame = mPlayTimes * mFilePaths.size();
        // A leftover frame decoded ahead in an earlier run is recycled, so the first step shows
        // the freshly decoded first file.
        releaseBitmap(mBitmapSecond);
        mBitmapSecond = null;
        String path = mFilePaths.get(0); // 默认
        mBitmapFirst = loadBitmapFromPath(path);
        getHandler().sendEmptyMessage(MSG_ON_START);
    }

    private void releaseBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * After release the handler is gone; getHandler builds a new one on the next start or post.
     */
    public void release() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        releaseBitmap(mBitmapFirst);
        releaseBitmap(mBitmapSecond);
        mFilePaths = null;
        mBitmapFirst = null;
        mBitmapSecond = null;
        mListener = null;
        mIvTarget = null;
    }

    public void stop() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            // Posted after the queue is cleared, so the clear itself is not removed; playback
            // settings are kept, so start can run again.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mIvTarget != null) {
                        mIvTarget.setImageResource(0);
                    }
                }
            });
        }
    }

    private OnAnimationListener mListener;

    public void setListener(OnAnimationListener listener) {
        mListener = listener;
    }


    public void bindImageView(ImageView iv, List<String> animFiles) {
        mIvTarget = iv;
        mFilePaths = animFiles;
    }

    public void post(Runnable runnable) {
        getHandler().post(runnable);
    }

    public void setLoopTimes(int loopTimes) {
        mLoopTimes = loopTimes;
    }

    public void setPlayTimes(int playTimes) {
        mPlayTimes = playTimes;
    }

    public AnimationHandler getHandler() {
        if (mHandler == null) {
            mHandler = new AnimationHandler(Looper.getMainLooper(), this);
        }
        return mHandler;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    /**
     * 动画监听器
     */
    public interface OnAnimationListener {
        void onPlayEnd();

        void onLoopEnd(int loopTimes);

        void onFinish();

    }

    /**
     * Holds the helper through a weak reference and drops messages once the helper has been
     * collected.
     */
    private static class AnimationHandler extends Handler {
        private WeakReference<FrameAnimationHelper> mHelperWR;

        public AnimationHandler(Looper looper, FrameAnimationHelper helper) {
            super(looper);
            mHelperWR = new WeakReference<FrameAnimationHelper>(helper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FrameAnimationHelper helper = mHelperWR.get();
            if (helper == null) {
                return;
            }
            helper.handMessage(msg);
        }
    }
}
