/*
 * Loads an image with Glide and halves its size. When the halved image is taller than the view's
 * shape, a view-shaped window pans down through it and back up, one pixel per tick. setImageUrl
 * measures the view after layout through post, computes the window height and tick delay, then
 * onStartImage starts MyHandler. Each MyHandler message moves scrollY and schedules the next one,
 * and onDraw stretches the current window over the view. onPause stops ticking, onDestory also
 * recycles the bitmaps, and showErrorImage clears the view.
 */
package com.valvivio.video.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qzsoup.R;
import com.rd.utils.DensityUtils;

import java.lang.ref.WeakReference;

public class ScrollImageView extends ImageView {

    /**
     * width and height are the halved bitmap's size, and imgWidth and imgHeight are the view's.
     * imageHeight is the window height in bitmap pixels, and scrollY moves between 0 and bottomY.
     */
    private int width, imgWidth, imgHeight, height, imageHeight, scrollY, bottomY;
    private Bitmap mBitmap, mCutBitmap;
    private MyHandler mHandler;
    /**
     * True while the window moves back toward the top of the bitmap.
     */
    private boolean isUp = false;

    private Rect mDstRest;
    private RectF mDstRestF;


    private Paint mPaint;
    private PorterDuffXfermode porterDuffXfermode;
    /**
     * Target milliseconds for one sweep from top to bottom; sendTime, the delay between ticks, is
     * derived from it.
     */
    private int repeatTime = 5 * 1000;
    private int sendY = 0;
    private int sendTime = 50;
    Path mPath;
    private float[] rids;

    public ScrollImageView(Context context) {
        super(context);
        initHandler();
    }

    public ScrollImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHandler();
    }

    public ScrollImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHandler();
    }

    private void initHandler() {
        mHandler = new MyHandler(this);
        mPaint = new Paint();
        mPaint.setFilterBitmap(true);
        mPaint.setAntiAlias(true);

        mPath = new Path();
        float r = DensityUtils.dpToPx(5) * 1.0f;
        rids = new float[]{r, r, r, r, r, r, r, r};
    }


    public void setImageUrl(String url) {
        if (getContext() != null) {
            Glide.with(getContext())
                    .asBitmap()
                    .load(url)
                    .placeholder(R.drawable.video_loading_bg)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // Stops any running ticks and recycles the previous bitmaps before the
                            // new resource is stored.
                            onDestory();
                            mBitmap = resource;
                            if (mBitmap != null) {
                                // Halving each side cuts the pixel count to about a quarter; the
                                // width and height below are the halved sizes.
                                mBitmap = Bitmap.createScaledBitmap(mBitmap, mBitmap.getWidth() / 2, mBitmap.getHeight() / 2, true);
                                width = mBitmap.getWidth();
                                height = mBitmap.getHeight();
                                // Posting waits until the view is laid out. Before layout getWidth
                                // is 0, and this path then ends in showErrorImage.
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        imgWidth = getWidth();
                                        imgHeight = getHeight();
                                        float h = 0;

                                        if (imgWidth > 0) {
                                            // h is the view's height-to-width ratio, used to find
                                            // how many bitmap rows one view-shaped window covers.
                                            h = imgHeight * 1.0f / imgWidth;
                                            mDstRest = new Rect(0, 0, imgWidth, imgHeight);
                                            mDstRestF = new RectF(0, 0, imgWidth, imgHeight);
                                        }
                                        if (width > 0 && h > 0) {
                                            // Example: a 400×1000 halved bitmap in a 200×300 view
                                            // gives h = 1.5, imageHeight = 600 and bottomY = 400.
                                            // sendTime is then 5000/400 = 12 ms, so one sweep is
                                            // 400 ticks of about 12 ms.
                                            imageHeight = (int) (width * h);
                                            if (imageHeight > 0 && imageHeight < height) {
                                                bottomY = height - imageHeight;
                                                scrollY = 0;
                                                sendY = bottomY * sendTime / repeatTime;
                                                // The step is fixed at one pixel per tick; the value
                                                // computed just above is replaced.
                                                sendY = 1;
                                                // Integer division: a bottomY above 5000 gives
                                                // sendTime 0, and the handler then stops at its
                                                // first message.
                                                sendTime = repeatTime / bottomY;
                                                onStartImage();
                                            } else {
                                                // A bitmap no taller than the view's shape is
                                                // recycled and cleared, so such images are not shown
                                                // at all.
                                                showErrorImage();
                                            }
                                        } else {
                                            showErrorImage();
                                        }
                                    }
                                });
                            } else {
                                showErrorImage();
                            }
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            showErrorImage();
                        }
                    });
        }
    }

    /**
     * Holds the view only through a WeakReference, so queued messages do not keep a detached view
     * reachable.
     */
    static class MyHandler extends Handler {
        private WeakReference<ScrollImageView> softReference;

        public MyHandler(ScrollImageView imageview) {
            super();
            softReference = new WeakReference<>(imageview);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ScrollImageView imageView = softReference.get();
            if (imageView != null) {
                // A zero step or delay ends the loop, because no further message is sent.
                if (imageView.sendTime > 0 && imageView.sendY > 0) {
                    imageView.setImageBitmap(imageView.mCutBitmap);
                    if (imageView.isUp) {
                        // At either end, scrollY is clamped to 0 or bottomY and the direction
                        // flips, so the window bounces between top and bottom.
                        imageView.scrollY = imageView.scrollY - imageView.sendY;
                        if (imageView.scrollY <= 0) {
                            imageView.scrollY = 0;
                            imageView.isUp = false;
                        }
                    } else {
                        imageView.scrollY = imageView.scrollY + imageView.sendY;
                        if (imageView.scrollY >= imageView.bottomY) {
                            imageView.isUp = true;
                            imageView.scrollY = imageView.bottomY;
                        }
                    }
                    imageView.invalidate();
                    // Each tick schedules the next one. The chain ends only by removing messages,
                    // by a zero step or delay, or when the view is collected.
                    sendEmptyMessageDelayed(0, imageView.sendTime);
                }
            }
        }
    }

    /**
     * Keeps the bitmap and scrollY, so a later onStartImage resumes the pan from where it stopped.
     */
    public void onPause() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }


    public void showErrorImage() {
        onDestory();
        setImageBitmap(null);
    }

    public void onStartImage() {
        if (null != mHandler && mBitmap != null && width > 0 && imageHeight > 0) {
            // Removing pending messages first leaves a single tick chain, so repeated calls do not
            // speed up scrolling.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessage(0);
        }
    }


    /**
     * Stops ticking and recycles both bitmaps. Afterwards onDraw draws only the ImageView drawable
     * until a new image loads.
     */
    public void onDestory() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
        }

        if (mCutBitmap != null) {
            mCutBitmap.recycle();
            mCutBitmap = null;
        }
    }

    /**
     * super is called only when no bitmap is held, so the ImageView drawable is painted only then. Only rows
     * scrollY..scrollY+imageHeight of mBitmap are drawn, stretched to the full view. Nothing
     * appears until the posted runnable has set mDstRest.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap != null) {
            Rect src = new Rect(0, scrollY, width, scrollY + imageHeight);
            if (mPaint == null) {
                mPaint = new Paint();
            }
            if (null != mDstRest) {
                // The destination is the whole view, so the window is scaled to fit, smoothed by
                // the filtering paint set up in initHandler.
                canvas.drawBitmap(mBitmap, src, mDstRest, mPaint);
            }
        } else {
            super.onDraw(canvas);
        }
    }
}
