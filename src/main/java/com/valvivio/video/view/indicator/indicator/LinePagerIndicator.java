/*
 * Draws a rounded bar along the bottom of this view. The bar's left and right edges are
 * interpolated between the title views given to onPositionDataProvide, following the pager's
 * position and offset. onPageScrolled stores both values and redraws. onDraw uses each title's
 * getLeft and getRight directly as x coordinates in this view, so the titles must share this
 * view's horizontal origin for the bar to line up.
 */
package com.valvivio.video.view.indicator.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.valvivio.video.view.indicator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * A rounded bar at the bottom of the tab row under the selected title; it slides with the pager.
 * A bar as tall as the row fills the space behind the title.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final List<View> mTitles = new ArrayList<>();
    private float mLineHeight;
    private float mRoundRadius;
    private int mPosition;
    private float mOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        // The default height is 3 dp converted to pixels, for example 9 px at density 3.
        mLineHeight = 3 * getResources().getDisplayMetrics().density;
        mPaint.setColor(0xffff3f81);
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
        invalidate();
    }

    public void setColors(Integer... colors) {
        // Only the first colour is used; a null or empty argument leaves the paint unchanged.
        if (colors != null && colors.length > 0) {
            mPaint.setColor(colors[0]);
            invalidate();
        }
    }

    @Override
    public void onPositionDataProvide(List<View> titleViews) {
        mTitles.clear();
        mTitles.addAll(titleViews);
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // While a scroll is under way (offset not 0), the selection is ignored because
        // onPageScrolled keeps updating the position. At rest, the bar jumps straight to the
        // selected page.
        if (mOffset == 0f) {
            mPosition = position;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no titles, or a position outside the list, nothing is drawn, so the indicator
        // cannot fail before the titles arrive.
        if (mTitles.isEmpty() || mPosition < 0 || mPosition >= mTitles.size()) {
            return;
        }
        View current = mTitles.get(mPosition);
        // On the last title, next is the same view, so the bar stays put whatever the offset.
        View next = mTitles.get(Math.min(mPosition + 1, mTitles.size() - 1));
        // Linear blend by offset: if the current left is 0, the next left is 100 and the offset is
        // 0.25, the bar's left is 25.
        float left = current.getLeft() + (next.getLeft() - current.getLeft()) * mOffset;
        float right = current.getRight() + (next.getRight() - current.getRight()) * mOffset;
        // The bar is clipped to the view's height, so a line height larger than the view fills it
        // from top to bottom.
        float height = Math.min(mLineHeight, getHeight());
        mRect.set(left, getHeight() - height, right, getHeight());
        canvas.drawRoundRect(mRect, mRoundRadius, mRoundRadius, mPaint);
    }
}
