package com.valvivio.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that can size itself from its children when the parent spec is not EXACTLY.
 */
public class WrapViewPager extends ViewPager {

    public WrapViewPager(Context context) {
        super(context);
    }

    public WrapViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super runs first for ViewPager's own measuring. Each child is then measured again
        // against the parent's specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measure our childrens size
        int width = 0;
        int height = 0;
        int childHeightMeasureSpec;
        int childWidthMeasureSpec;

        int parentHeightSize = MeasureSpec.getSize(heightMeasureSpec);
        int parentHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        int parentWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        int parentWidthMode = MeasureSpec.getMode(widthMeasureSpec);

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            childWidthMeasureSpec = getChildMeasureSpec(widthMeasureSpec, 0, layoutParams.width);
            childHeightMeasureSpec = getChildMeasureSpec(heightMeasureSpec, 0, layoutParams.height);
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
        }
        // Uses the tallest of all attached children, not only the current page.
        if (parentHeightMode == MeasureSpec.AT_MOST
                || parentHeightMode == MeasureSpec.UNSPECIFIED) {
            // Calculate height by current page.
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                height = Math.max(height, child.getMeasuredHeight());
            }
        } else if (parentHeightMode == MeasureSpec.EXACTLY) {
            // If has view dictate size, just set max size to it. Such as match_parent.
            height = parentHeightSize;
        }
        childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

        if (parentWidthMode == MeasureSpec.AT_MOST
                || parentWidthMode == MeasureSpec.UNSPECIFIED) {
            // Calculate width by current page.
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                width = Math.max(width, child.getMeasuredWidth());
            }
        } else if (parentWidthMode == MeasureSpec.EXACTLY) {
            // If has view dictate size, just set max size to it. Such as match_parent.
            width = parentWidthSize;
        }
        childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);

        setMeasuredDimension(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // A child whose tag is an Integer is laid out at that page index, bottom-aligned at b - t. For
        // example, width 1080 and tag 2 spans x 2160 to 3240. Untagged children keep super's
        // layout. A non-Integer tag throws ClassCastException.
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getTag() == null)
                continue;
            int count = (int) child.getTag();
            int startX = width * count;
            child.layout(startX, (b - t) - child.getMeasuredHeight(), startX + width, b - t);
        }
    }
}
