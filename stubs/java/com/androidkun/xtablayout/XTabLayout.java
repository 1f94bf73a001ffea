/* Stand-in for XTabLayout (com.androidkun.xtablayout), not served here: written from the app's calls. */
package com.androidkun.xtablayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of text tabs with a line under the selected one. setxTabDisplayNum sets how many tabs share
 * the visible width; more tabs scroll. Linked to a ViewPager, it takes the page titles as tabs and
 * follows the pager both ways.
 */
public class XTabLayout extends HorizontalScrollView {

    private static final int TEXT_COLOR = 0xff999999;
    private static final int SELECTED_TEXT_COLOR = 0xff333333;
    private static final int INDICATOR_COLOR = 0xffff5a5f;

    private final LinearLayout mStrip;
    private final List<Tab> mTabs = new ArrayList<>();
    private final Paint mIndicatorPaint = new Paint();
    private Tab mSelected;
    private int mDisplayNum;
    private OnTabSelectedListener mListener;
    /** True while tabs are rebuilt from the pager, so the pager keeps its page. */
    private boolean mPopulating;
    private ViewPager mViewPager;
    private PagerAdapter mPagerAdapter;
    private final DataSetObserver mAdapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populateFromPager();
        }
    };
    private final ViewPager.SimpleOnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            if (position < mTabs.size() && mTabs.get(position) != mSelected) {
                mTabs.get(position).select();
            }
        }
    };

    /**
     * The AttributeSet is passed only to the scroll view, so tab text colors, indicator color and
     * its 2dp height, and the display count come from the fixed constants and setxTabDisplayNum
     * here, whereas the library reads its xTab attributes, such as xTabIndicatorColor and
     * xTabDisplayNum, from XML.
     */
    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        setWillNotDraw(false);
        mStrip = new LinearLayout(context);
        mStrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(mStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorPaint.setColor(INDICATOR_COLOR);
    }

    public Tab newTab() {
        return new Tab();
    }

    public void addTab(Tab tab) {
        tab.mPosition = mTabs.size();
        mTabs.add(tab);
        mStrip.addView(tab.mView, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        applyTabWidths();
        if (mSelected == null) {
            tab.select();
        }
    }

    public void removeAllTabs() {
        mTabs.clear();
        mStrip.removeAllViews();
        mSelected = null;
        invalidate();
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < mTabs.size() ? mTabs.get(index) : null;
    }

    public int getTabCount() {
        return mTabs.size();
    }

    public int getSelectedTabPosition() {
        return mSelected != null ? mSelected.mPosition : -1;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    public void setxTabDisplayNum(int num) {
        mDisplayNum = num;
        applyTabWidths();
    }

    public void setupWithViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        if (mPagerAdapter != null) {
            mPagerAdapter.unregisterDataSetObserver(mAdapterObserver);
        }
        mViewPager = viewPager;
        mPagerAdapter = viewPager != null ? viewPager.getAdapter() : null;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(mPageListener);
        }
        if (mPagerAdapter != null) {
            mPagerAdapter.registerDataSetObserver(mAdapterObserver);
        }
        populateFromPager();
    }

    private void populateFromPager() {
        removeAllTabs();
        if (mPagerAdapter == null) {
            return;
        }
        int current = mViewPager.getCurrentItem();
        mPopulating = true;
        for (int i = 0; i < mPagerAdapter.getCount(); i++) {
            addTab(newTab().setText(mPagerAdapter.getPageTitle(i)));
        }
        mPopulating = false;
        if (current < mTabs.size() && mTabs.get(current) != mSelected) {
            mTabs.get(current).select();
        }
    }

    private void applyTabWidths() {
        int width = getWidth();
        for (Tab tab : mTabs) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tab.mView.getLayoutParams();
            if (mDisplayNum > 0 && width > 0 && mTabs.size() > mDisplayNum) {
                lp.width = width / mDisplayNum;
                lp.weight = 0;
            } else {
                lp.width = 0;
                lp.weight = 1;
            }
            tab.mView.setLayoutParams(lp);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        post(this::applyTabWidths);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mSelected != null) {
            View v = mSelected.mView;
            float height = 2 * getResources().getDisplayMetrics().density;
            float inset = v.getWidth() / 4f;
            canvas.drawRect(v.getLeft() + inset, getHeight() - height, v.getRight() - inset, getHeight(), mIndicatorPaint);
        }
    }

    private void onTabClicked(Tab tab) {
        if (tab == mSelected) {
            if (mListener != null) {
                mListener.onTabReselected(tab);
            }
            return;
        }
        Tab old = mSelected;
        mSelected = tab;
        if (old != null) {
            old.mView.setTextColor(TEXT_COLOR);
            old.mView.setTypeface(Typeface.DEFAULT);
        }
        tab.mView.setTextColor(SELECTED_TEXT_COLOR);
        tab.mView.setTypeface(Typeface.DEFAULT_BOLD);
        if (!mPopulating && mViewPager != null && mViewPager.getCurrentItem() != tab.mPosition
                && mPagerAdapter != null && tab.mPosition < mPagerAdapter.getCount()) {
            mViewPager.setCurrentItem(tab.mPosition);
        }
        smoothScrollTo(tab.mView.getLeft() - (getWidth() - tab.mView.getWidth()) / 2, 0);
        invalidate();
        if (mListener != null) {
            if (old != null) {
                mListener.onTabUnselected(old);
            }
            mListener.onTabSelected(tab);
        }
    }

    public final class Tab {
        private final TextView mView;
        private int mPosition = -1;

        Tab() {
            mView = new TextView(getContext());
            mView.setGravity(Gravity.CENTER);
            mView.setTextColor(TEXT_COLOR);
            mView.setSingleLine(true);
            mView.setOnClickListener(v -> select());
        }

        public Tab setText(CharSequence text) {
            mView.setText(text);
            return this;
        }

        public void select() {
            if (mPosition >= 0) {
                onTabClicked(this);
            }
        }

        public int getPosition() {
            return mPosition;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }
}
