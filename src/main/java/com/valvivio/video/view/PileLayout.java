package com.valvivio.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import java.util.List;

/** A row of overlapping round portraits (a room's top fans or guards). */
public class PileLayout extends ViewGroup {

    private int mBorderColor = 0xffffffff;
    private int mItemWidth;
    private int mItemHeight;
    private boolean mRightToLeft;

    public PileLayout(Context context) {
        this(context, null);
    }

    public PileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemWidth = mItemHeight = dp(24);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** The later portraits lie on top and the row grows from the right edge. */
    public void setRightToLeft(boolean rightToLeft) {
        mRightToLeft = rightToLeft;
        requestLayout();
    }

    /** Ring colour resource and portrait size in dp. */
    public void setParms(int borderColorRes, int widthDp, int heightDp) {
        mBorderColor = ContextCompat.getColor(getContext(), borderColorRes);
        mItemWidth = dp(widthDp);
        mItemHeight = dp(heightDp);
    }

    public void setUrls(List<String> urls) {
        removeAllViews();
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            CircleImageView iv = new CircleImageView(getContext());
            iv.setBorderColor(mBorderColor);
            iv.setBorderWidth(dp(1));
            addView(iv, new LayoutParams(mItemWidth, mItemHeight));
            Glide.with(getContext()).load(url).into(iv);
        }
    }

    private int step() {
        return mItemWidth * 2 / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(mItemWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(mItemHeight, MeasureSpec.EXACTLY));
        }
        int width = count == 0 ? 0 : mItemWidth + step() * (count - 1);
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(mItemHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int left = mRightToLeft
                    ? getWidth() - getPaddingRight() - mItemWidth - step() * i
                    : getPaddingLeft() + step() * i;
            child.layout(left, getPaddingTop(), left + mItemWidth, getPaddingTop() + mItemHeight);
        }
    }
}
