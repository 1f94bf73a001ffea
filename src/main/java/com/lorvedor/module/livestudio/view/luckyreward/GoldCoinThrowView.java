/*
 * Draws a stream of coin bitmaps on a translucent SurfaceView from a background thread. The
 * surface callbacks drive its lifecycle: surfaceCreated starts the loop, surfaceChanged scales the
 * coin image and stores the size used by new coins, and surfaceDestroyed stops the loop and
 * empties the coin list. In each frame the loop clears the canvas, draws every coin, moves and
 * culls them, and may spawn one more. setAnimation only controls spawning, so coins already in
 * flight keep falling.
 */
package com.lorvedor.module.livestudio.view.luckyreward;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class GoldCoinThrowView extends SurfaceView implements SurfaceHolder.Callback {
    //金币图片路径
    public static final String COIN_IMAGE_PATH = "image/gold_coin.png";

    private List<GoldCoin> mGoldCoins = new ArrayList<GoldCoin>();
    private Bitmap mBitmap;
    /**
     * Volatile so the draw thread sees the false written by surfaceDestroyed and leaves its loop.
     */
    private volatile boolean isDrawing;
    private Thread mDrawThread;
    /**
     * Used as a frame period in milliseconds, not as frames per second, which caps drawing at
     * about 50 frames a second.
     */
    public static final int FRAME_RATE = 20;
    private SurfaceHolder mSurfaceHolder;
    private int mSurfaceWidth;
    private int mSurfaceHeight;
    private int mMaxCoin;
    private boolean isAnimation;
    private Paint mPaint;

    public GoldCoinThrowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSurfaceHolder = getHolder();
        mSurfaceHolder.addCallback(this);
        //设置SurfaceView本身可以形成透明,必须和surfaceHolder.setFormat(PixelFormat.TRANSLUCENT);一起使用才能生效
        setZOrderOnTop(true);
        mSurfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
        mMaxCoin = 10;
        isAnimation = true;
        // The bitmap is loaded once here. If loading fails it stays null, and coins are still
        // simulated but never drawn.
        mBitmap = getBitmapFromAssets();
        mPaint = new Paint();
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public GoldCoinThrowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoldCoinThrowView(Context context) {
        this(context, null);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        //金币边长为控件宽度的1/10.
        int coinSide = width / 10;
        // Rescales the bitmap currently held, so each surfaceChanged scales the result of the
        // previous one. A surface 1080 px wide gives a 108 px square coin.
        mBitmap = createBitmapWithSize(mBitmap, coinSide, coinSide);
        mSurfaceWidth = width;
        mSurfaceHeight = height;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag must be true before the thread starts, or the loop condition could fail on its
        // first check and the thread would end at once.
        isDrawing = true;
        mSurfaceHolder = holder;
        mDrawThread = new Thread(mRunable);
        mDrawThread.start();
    }

    /**
     * 从assets中读取图片
     */
    private Bitmap getBitmapFromAssets() {
        AssetManager am = getResources().getAssets();
        Bitmap bitmap = null;
        InputStream is = null;
        try {
            is = am.open(COIN_IMAGE_PATH);
            bitmap = BitmapFactory.decodeStream(is);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }


    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        isDrawing = false;
        if (mDrawThread != null) {
            try {
                // Waiting for the draw thread means no frame is still using the surface or the
                // coin list when the list is cleared below.
                mDrawThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            mDrawThread = null;
        }
        mGoldCoins.clear();
    }

    private Runnable mRunable = new Runnable() {
        @Override
        public void run() {
            while (isDrawing) {
                Canvas canvas = null;
                try {
                    long start = System.currentTimeMillis();
                    canvas = mSurfaceHolder.lockCanvas();
                    // CLEAR mode erases the previous frame to fully transparent pixels. A plain
                    // transparent drawColor would blend over the old frame and leave old coins
                    // visible.
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    drawSomething(canvas);
                    long end = System.currentTimeMillis();
                    // Pads each frame to FRAME_RATE ms: a frame whose work took 5 ms sleeps
                    // another 15 ms. The sleep runs before the finally block posts the canvas.
                    if (end - start < FRAME_RATE) {
                        Thread.sleep(FRAME_RATE - (end - start));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (canvas != null) {
                        mSurfaceHolder.unlockCanvasAndPost(canvas);
                    }
                }
            }
        }
    };

    /**
     * 根据新尺寸创建新的位图.
     *
     * @param bitmap    要创建的位图
     * @param newWidth  新的宽度
     * @param newHeight 新的高度
     */
    private Bitmap createBitmapWithSize(Bitmap bitmap, int newWidth, int newHeight) {
        // Checks the field rather than the argument. At the only call site both are the same
        // bitmap, so a failed asset load gives null here.
        if (mBitmap == null) {
            return null;
        }
        return createBitmapWithSize(bitmap, newWidth, newHeight, 0);
    }

    /**
     * 根据新尺寸和角度旋转创建新的位图.
     *
     * @param bitmap      要创建的位图
     * @param newWidth    新的宽度
     * @param newHeight   新的高度
     * @param orientation 位图选择角度
     */
    private Bitmap createBitmapWithSize(Bitmap bitmap, int newWidth, int newHeight, int orientation) {
        Matrix matrix = new Matrix();
        float scaleWidth = (float) newWidth / bitmap.getWidth();
        float scaleHeight = (float) newHeight / bitmap.getHeight();
        // The bitmap is rotated about its source centre and then scaled, so the orientation of 0
        // passed here leaves only the scale.
        matrix.postRotate(orientation, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        matrix.postScale(scaleWidth, scaleHeight);
        // ARGB_4444 keeps an alpha channel, so the coin's transparent edges stay transparent, with
        // 4 bits per channel instead of 8.
        Bitmap result = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap, matrix, null);
        return result;
    }

    /**
     * 该方法是在子线程runnable中执行的，负责将金币的绘制到画布上
     *
     * @param canvas 要绘制的画布
     */
    private void drawSomething(Canvas canvas) {
        //遍历集合,逐个绘制.
        for (GoldCoin coin : mGoldCoins) {
            if (mBitmap != null) {
                canvas.drawBitmap(mBitmap, coin.x, coin.y, null);
            }
        }
        //遍历集合，逐个移动并判断是否已经飞出窗口
        for (Iterator<GoldCoin> it = mGoldCoins.iterator(); it.hasNext(); ) {
            GoldCoin coin = it.next();
            coin.move();
            if (coin.isOut(mSurfaceWidth, mSurfaceHeight)) {
                // Removal goes through the iterator, because removing from the list directly
                // during the loop would throw ConcurrentModificationException.
                it.remove();
            }
        }
        //最多同时存在mMaxCoin个金币,以2/8的概率添加新金币
        if (mGoldCoins.size() < mMaxCoin && isAnimation) {
            // nextInt(8) returns 0 to 7, so 0 and 1 give the 2-in-8 chance of a new coin each
            // frame.
            if (mRandom.nextInt(8) < 2) {
                mGoldCoins.add(new GoldCoin(mSurfaceWidth, mSurfaceHeight));
            }
        }
    }

    private static class GoldCoin {
        /**
         * Fixed at 100 px for placing coins and testing the bottom edge, whatever size the scaled
         * bitmap has.
         */
        int coinSize = 100;
        float x;
        float y;
        int rotation;//旋转角度
        float vx;// 动画X速度（像素/帧）
        float vy;// 动画Y速度（像素/帧）
        float gravity;
        // 从最右侧飞到窗口左侧需要多少帧
        float fallFrames = 60.0f;

        public GoldCoin(int w, int h) {
            // Worked example for a 1080 x 800 surface: gravity is 2, vy starts at -28, x starts at
            // 980 and vx is about 16.3. After n moves, y has changed by n(n-1) - 28n. From y = 400
            // the coin rises for 14 moves and passes the bottom test after 38 moves, before the 60
            // it would need to reach the left edge.
            gravity = h / 400.0f;
            rotation = mRandom.nextInt(360);
            x = w - coinSize;
            y = h / 2 - mRandom.nextInt(coinSize);
            vx = x / fallFrames;
            vy = -gravity * 14;
        }

        public void move() {
            // Velocity is applied before gravity changes it, so the first move uses the launch
            // speed unchanged.
            x -= vx;
            y += vy;
            vy += gravity;
        }

        public boolean isOut(int w, int h) {
            // A coin is out once x drops below 0, x exceeds w, or y plus coinSize passes the
            // bottom.
            return (x < 0 || x > w || y + coinSize > h);
        }

    }

    /**
     * One generator shared by the view and every GoldCoin. GoldCoin can reach it because both are
     * static.
     */
    public static final Random mRandom = new Random();

    public void setAnimation(boolean animation) {
        // Only gates spawning in drawSomething. It neither stops the thread nor removes coins.
        isAnimation = animation;
    }

    public boolean isAnimation() {
        return isAnimation;
    }
}
