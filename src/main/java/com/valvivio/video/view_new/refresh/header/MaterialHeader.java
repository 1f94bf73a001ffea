/*
 * Draws a pull-to-refresh header: a disc centred in the view with a 270-degree stroked arc inside
 * it. While refreshing is on, each draw advances the arc's start angle and schedules another
 * frame, so the arc spins as long as refreshing lasts. After onRefreshing(false) the arc stops at
 * its current angle. The header asks for the height from DensityUtil.dp2px(60), which resolveSize
 * reduces when the parent's spec is smaller or fixed.
 */
package com.valvivio.video.view_new.refresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.old.api.RefreshHeader;
import com.scwang.smartrefresh.layout.old.util.DensityUtil;

/** The app's pull-to-refresh header: a white disc with an arc that turns while refreshing. */
public class MaterialHeader extends View implements RefreshHeader {

    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcBounds = new RectF();
    private boolean mRefreshing;
    private float mAngle;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCirclePaint.setColor(Color.WHITE);
        mArcPaint.setColor(0xff0099cc);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(DensityUtil.dp2px(3));
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void onRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(DensityUtil.dp2px(60), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = DensityUtil.dp2px(20);
        canvas.drawCircle(cx, cy, radius, mCirclePaint);
        // The arc's radius is 60% of the disc's: a disc of radius 20 gets an arc of radius 12.
        float arc = radius * 0.6f;
        mArcBounds.set(cx - arc, cy - arc, cx + arc, cy + arc);
        // The modulo keeps the start angle between 0 and 360 while mAngle keeps growing. At 8
        // degrees a frame, one full turn takes 45 frames.
        canvas.drawArc(mArcBounds, mAngle % 360f, 270f, false, mArcPaint);
        if (mRefreshing) {
            mAngle += 8f;
            postInvalidateOnAnimation();
        }
    }
}
