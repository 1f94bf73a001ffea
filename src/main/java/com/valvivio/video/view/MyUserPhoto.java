package com.valvivio.video.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/** A user's round portrait with a "V" badge for verified users and a ring while a 1-to-1 call waits. */
public class MyUserPhoto extends CircleImageView {

    private final Paint mBadgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBadgeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mWaitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mIsVip;
    private boolean mSoloWaiting;

    public MyUserPhoto(Context context) {
        this(context, null);
    }

    public MyUserPhoto(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyUserPhoto(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBadgePaint.setColor(0xffff9800);
        mBadgeTextPaint.setColor(0xffffffff);
        mBadgeTextPaint.setTextAlign(Paint.Align.CENTER);
        mBadgeTextPaint.setFakeBoldText(true);
        mWaitPaint.setStyle(Paint.Style.STROKE);
        mWaitPaint.setColor(0xff4caf50);
    }

    /** 1 (or any positive value) shows the badge, 0 hides it. */
    public void setIsVip(int vip) {
        mIsVip = vip > 0;
        invalidate();
    }

    public void setSoloWaiting(boolean waiting) {
        mSoloWaiting = waiting;
        invalidate();
    }

    /** The round image itself, for callers that attach clicks to the portrait. */
    public ImageView getRoundImageView() {
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = getRadius();
        if (mSoloWaiting) {
            float stroke = Math.max(2f, r / 10f);
            mWaitPaint.setStrokeWidth(stroke);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r - stroke / 2f, mWaitPaint);
        }
        if (mIsVip) {
            float br = r / 3.5f;
            float bx = getWidth() / 2f + r * 0.7f;
            float by = getHeight() / 2f + r * 0.7f;
            canvas.drawCircle(bx, by, br, mBadgePaint);
            mBadgeTextPaint.setTextSize(br * 1.4f);
            canvas.drawText("V", bx, by + br / 2f, mBadgeTextPaint);
        }
    }
}
