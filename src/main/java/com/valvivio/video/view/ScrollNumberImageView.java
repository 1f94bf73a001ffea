/*
 * Draws an integer as a row of digit bitmaps, centred vertically, with an optional up-and-down
 * offset for animation. init picks a set of 11 bitmaps from the hosting Context and caches the
 * digit size. In that set, indexes 0–9 are the digits and index 10 is an extra image. setList
 * splits the number into digits, least significant first, and swaps them in for onDraw.
 * setDeviationFactor turns on the offset mode and redraws with a new factor, and resetFactor
 * returns to the plain layout.
 */
package com.valvivio.video.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.qzsoup.R;
import com.valvivio.video.activity.PlayerActivity;
import com.valvivio.video.chat_new.activity.SingleChatActivity;
import com.valvivio.video.utils.FlavorUtils;

import java.util.ArrayList;
import java.util.List;

public class ScrollNumberImageView extends View {

    /**
     * Indexed by digit value: onDraw uses each digit directly as an index, so the ten digit images
     * must be added in order 0 to 9 before the extra image.
     */
    List<Bitmap> list = new ArrayList<>(11);
    /**
     * Replaced as a whole by setList rather than changed in place, and volatile so that a list
     * built on another thread is seen by onDraw.
     */
    volatile List<Integer> integerList = new ArrayList<>();
    List<Integer> destIntegerList = new ArrayList<>();

    Paint paint;
    //图片0-9的宽
    int width = 0;
    // 图片0-x高
    int height = 0;
    // 图片x的宽和高
    int xWidth = 0;
    int xHeight = 0;

    Rect dstRect1;
    //定义绘制起点
    Rect dstRect = new Rect();
    //源数据起点
    Rect srcRect1;
    Rect srcRect;


    public ScrollNumberImageView(Context context) {
        super(context);
        init(context);
    }

    public ScrollNumberImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScrollNumberImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 设置滚轮目标数字列表
     */
    public void setRollerIntegerList(int msg) {
        // Cleared first because getIntegerList only appends; without this the digits of successive
        // calls would pile up.
        destIntegerList.clear();
        getIntegerList(msg, destIntegerList);
    }


    /**
     * 设置显示的数字并重绘
     */
    public void setList(int msg) {
        // Builds into a fresh list and publishes it in one assignment, so onDraw never sees a
        // half-filled list; postInvalidate lets this be called off the UI thread.
        List<Integer> digits = new ArrayList<>();
        getIntegerList(msg, digits);
        integerList = digits;
        postInvalidate();

    }

    /**
     * Appends digits least significant first by recursion: 305 adds 5 and recurses on 30, which
     * adds 0 and recurses on 3, which is below 10 and adds 3, giving [5, 0, 3]; 0 gives [0].
     */
    private void getIntegerList(int msg, List<Integer> integerList) {
        if (msg < 10) {
            integerList.add(msg);
        } else {
            int num = msg % 10;
            integerList.add(num);
            getIntegerList(msg / 10, integerList);
        }
    }


    /**
     * 加载数字图片
     */
    private void init(Context context) {
        // Checked before the flavor test, so a PlayerActivity host always gets the default set
        // whatever the flavor.
        if (context instanceof PlayerActivity) {
            fillDefaultImgSrc(context);
        } else if (FlavorUtils.isFuRong()) {
            list.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.furong_other_gift_number_0));
            list.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.furong_other_gift_number_1));
            list.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.furong_other_gift_number_2));
            list.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.furong_other_gift_number_3));
            list.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.furong_other_gift_number_4));
            list.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.furong_other_gift_number_5));
            list.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.furong_other_gift_number_6));
            list.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.furong_other_gift_number_7));
            list.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.furong_other_gift_number_8));
            list.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.furong_other_gift_number_9));
            list.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.furong_other_gift_number_x));
        } else if (context instanceof SingleChatActivity) {
            list.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.yzb_other_gift_number_0));
            list.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.yzb_other_gift_number_1));
            list.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.yzb_other_gift_number_2));
            list.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.yzb_other_gift_number_3));
            list.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.yzb_other_gift_number_4));
            list.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.yzb_other_gift_number_5));
            list.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.yzb_other_gift_number_6));
            list.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.yzb_other_gift_number_7));
            list.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.yzb_other_gift_number_8));
            list.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.yzb_other_gift_number_9));
            list.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.yzb_other_gift_number_x));
        } else {
            fillDefaultImgSrc(context);
        }
        paint = new Paint();
        // Digit size comes from bitmap 0 only and is reused for every digit when drawing.
        width = list.get(0).getWidth();
        height = list.get(0).getHeight();

        xWidth = list.get(10).getWidth();
        xHeight = list.get(10).getHeight();


        // Source rect covering a whole digit bitmap, shared by every drawBitmap call in onDraw.
        srcRect = new Rect(0, 0, width, height);
        dstRect1 = new Rect(0, height - xHeight, xWidth, height);
        srcRect1 = new Rect(0, 0, xWidth, xHeight);
    }

    private void fillDefaultImgSrc(Context context) {
        list.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.furong_room_gift_number_0));
        list.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.furong_room_gift_number_1));
        list.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.furong_room_gift_number_2));
        list.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.furong_room_gift_number_3));
        list.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.furong_room_gift_number_4));
        list.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.furong_room_gift_number_5));
        list.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.furong_room_gift_number_6));
        list.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.furong_room_gift_number_7));
        list.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.furong_room_gift_number_8));
        list.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.furong_room_gift_number_9));
        list.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.furong_room_gift_number_x));
    }

    /**
     * 重置factor
     */
    public void resetFactor() {
        // Only clears state; nothing is invalidated here, so the plain layout appears at the next
        // redraw.
        if (isAnimator) {
            isAnimator = false;
        }
        if (factor != 1) {
            factor = 1;
        }
    }

    private boolean isAnimator;

    /**
     * 设置滚轮偏移量
     */
    public void setDeviationFactor(float deviationFactory) {
        //设置开始动画
        this.isAnimator = true;
        factor = deviationFactory;
        // invalidate, unlike postInvalidate in setList, has to be called on the UI thread.
        invalidate();
    }

    //偏移量
    private float factor = 1;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 计算滚轮起始位置
        int grid_top = (getMeasuredHeight() - height) / 2;
        // Local copy, so a concurrent setList cannot swap the list between the size and get calls
        // of this loop.
        List<Integer> integerList = this.integerList;
        //绘制图像
        for (int i = 0; i < integerList.size(); i++) {
            // 绘制位置起点
            dstRect.left = (integerList.size() - 1 - i) * width;
            // Digits are stored least significant first, so index i goes to slot size-1-i: for [5,
            // 0, 3] the 3 lands at x 0 and the 5 at 2*width, which reads 305.
            dstRect.right = (integerList.size() - i) * width;
            if (isAnimator) {
                // Even and odd positions shift in opposite directions by grid_top*(1-factor): with
                // grid_top 30 and factor 0.5, even digits get top 45 and odd digits top 15, while
                // factor 1 gives 30 for both.
                if (i % 2 == 0) {
                    dstRect.top = (int) (grid_top * (1 - factor)) + grid_top;
                } else {
                    dstRect.top = (int) (grid_top * (factor - 1)) + grid_top;
                }
            } else {
                dstRect.top = grid_top;
            }
            dstRect.bottom = dstRect.top + height;
            //源数据起点
            canvas.drawBitmap(list.get(integerList.get(i)), srcRect, dstRect, paint);
        }

    }
}
