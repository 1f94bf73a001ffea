/* Stand-in for PageIndicatorView (com.rd), not served here: written from the app's calls. */
package com.rd;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rd.utils.DensityUtils;

/** A row of dots, one per page of a ViewPager, with the current page's dot filled. */
public class PageIndicatorView extends View {

    private static final int SELECTED_COLOR = 0xffffffff;
    private static final int UNSELECTED_COLOR = 0x66ffffff;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mRadius = DensityUtils.dpToPx(3);
    private final int mSpacing = DensityUtils.dpToPx(8);
    private ViewPager mViewPager;
    private PagerAdapter mAdapter;
    private boolean mDynamicCount;
    private int mCount;
    private int mSelected;

    /**
     * Only onPageSelected moves the filled dot here, so it jumps between pages instead of
     * following the drag with the library's animated indicator.
     */
    private final ViewPager.SimpleOnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            mSelected = position;
            invalidate();
        }
    };

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (mDynamicCount) {
                readPager();
            }
        }
    };

    private final ViewPager.OnAdapterChangeListener mAdapterListener = (pager, oldAdapter, newAdapter) -> {
        watchAdapter(newAdapter);
        readPager();
    };

    /**
     * XML attributes are ignored in this stub, while the library reads its piv_ attributes, such
     * as radius, colours and the id of a ViewPager to bind.
     */
    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager pager) {
        releaseViewPager();
        mViewPager = pager;
        if (pager == null) {
            return;
        }
        pager.addOnPageChangeListener(mPageListener);
        pager.addOnAdapterChangeListener(mAdapterListener);
        watchAdapter(pager.getAdapter());
        readPager();
    }

    private void watchAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
    }

    public void setDynamicCount(boolean dynamicCount) {
        mDynamicCount = dynamicCount;
    }

    public void releaseViewPager() {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
            mViewPager.removeOnAdapterChangeListener(mAdapterListener);
            mViewPager = null;
        }
        watchAdapter(null);
    }

    private void readPager() {
        mCount = mAdapter != null ? mAdapter.getCount() : 0;
        mSelected = mViewPager != null ? mViewPager.getCurrentItem() : 0;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = mCount > 0 ? mCount * 2 * mRadius + (mCount - 1) * mSpacing : 0;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(2 * mRadius + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int total = mCount * 2 * mRadius + Math.max(0, mCount - 1) * mSpacing;
        float x = (getWidth() - total) / 2f + mRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < mCount; i++) {
            mPaint.setColor(i == mSelected ? SELECTED_COLOR : UNSELECTED_COLOR);
            canvas.drawCircle(x, y, mRadius, mPaint);
            x += 2 * mRadius + mSpacing;
        }
    }
}
