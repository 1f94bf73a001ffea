/* Stand-in for ConvenientBanner 2.x (com.bigkoo.convenientbanner), not served here: written from the app's calls. */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal pager of pages made by a {@link CBViewHolderCreator}, with a row of indicator dots,
 * optional endless looping and automatic turning.
 */
public class ConvenientBanner<T> extends FrameLayout {

    public enum PageIndicatorAlign {CENTER_HORIZONTAL}

    /** Pages repeat this many times each way when looping. */
    private static final int LOOP_ROUNDS = 500;

    private final RecyclerView mPager;
    private final LinearLayoutManager mLayoutManager;
    private final LinearLayout mIndicators;
    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private final List<T> mData = new ArrayList<>();
    private CBViewHolderCreator mCreator;
    private int[] mIndicatorIds;
    private boolean mCanLoop = true;
    private boolean mTurning;
    private long mTurningInterval = 5000;
    private int mCurrentIndex = -1;
    private OnItemClickListener mItemClickListener;
    private OnPageChangeListener mPageChangeListener;

    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            if (!mTurning) {
                return;
            }
            int count = mAdapter.getItemCount();
            int next = currentPosition() + 1;
            if (count > 1) {
                mPager.smoothScrollToPosition(mCanLoop ? next : next % count);
            }
            postDelayed(this, mTurningInterval);
        }
    };

    private final RecyclerView.Adapter<Holder<T>> mAdapter = new RecyclerView.Adapter<Holder<T>>() {
        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Holder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View page = LayoutInflater.from(parent.getContext()).inflate(mCreator.getLayoutId(), parent, false);
            page.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return (Holder<T>) mCreator.createHolder(page);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder<T> holder, int position) {
            int index = position % mData.size();
            holder.updateUI(mData.get(index));
            holder.itemView.setOnClickListener(v -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(index);
                }
            });
        }

        @Override
        public int getItemCount() {
            if (mCreator == null || mData.isEmpty()) {
                return 0;
            }
            return mCanLoop && mData.size() > 1 ? mData.size() * LOOP_ROUNDS * 2 : mData.size();
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new RecyclerView(context);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mPager.setLayoutManager(mLayoutManager);
        mPager.setAdapter(mAdapter);
        mSnapHelper.attachToRecyclerView(mPager);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicators = new LinearLayout(context);
        mIndicators.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (10 * getResources().getDisplayMetrics().density);
        addView(mIndicators, lp);
        mPager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (mPageChangeListener != null) {
                    mPageChangeListener.onScrollStateChanged(recyclerView, newState);
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    selectIndex(currentIndex());
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (mPageChangeListener != null) {
                    mPageChangeListener.onScrolled(recyclerView, dx, dy);
                }
            }
        });
    }

    public ConvenientBanner<T> setPages(CBViewHolderCreator creator, List<T> data) {
        mCreator = creator;
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
        return this;
    }

    public void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
        buildIndicators();
        mCurrentIndex = -1;
        scrollToIndex(0);
    }

    public ConvenientBanner<T> setPageIndicator(int[] indicatorIds) {
        mIndicatorIds = indicatorIds;
        buildIndicators();
        return this;
    }

    /**
     * The align argument is ignored, and the dots always sit centered at the bottom; the library's
     * PageIndicatorAlign also has left and right values that move the dots to that side.
     */
    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams lp = (LayoutParams) mIndicators.getLayoutParams();
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        mIndicators.setLayoutParams(lp);
        return this;
    }

    public ConvenientBanner<T> setPointViewVisible(boolean visible) {
        mIndicators.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public ConvenientBanner<T> setCanLoop(boolean canLoop) {
        if (mCanLoop != canLoop) {
            int index = Math.max(currentIndex(), 0);
            mCanLoop = canLoop;
            mAdapter.notifyDataSetChanged();
            scrollToIndex(index);
        }
        return this;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
        return this;
    }

    public ConvenientBanner<T> setOnPageChangeListener(OnPageChangeListener listener) {
        mPageChangeListener = listener;
        return this;
    }

    public ConvenientBanner<T> setFirstItemPos(int index) {
        scrollToIndex(index);
        return this;
    }

    public ConvenientBanner<T> startTurning(long interval) {
        mTurningInterval = interval;
        return startTurning();
    }

    public ConvenientBanner<T> startTurning() {
        removeCallbacks(mTurn);
        mTurning = true;
        postDelayed(mTurn, mTurningInterval);
        return this;
    }

    public void stopTurning() {
        mTurning = false;
        removeCallbacks(mTurn);
    }

    public boolean isTurning() {
        return mTurning;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTurn);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mTurning) {
            startTurning();
        }
    }

    private int currentPosition() {
        View snapped = mSnapHelper.findSnapView(mLayoutManager);
        return snapped != null ? mLayoutManager.getPosition(snapped) : mLayoutManager.findFirstVisibleItemPosition();
    }

    private int currentIndex() {
        int position = currentPosition();
        return position < 0 || mData.isEmpty() ? -1 : position % mData.size();
    }

    private void scrollToIndex(int index) {
        if (mData.isEmpty()) {
            return;
        }
        index = Math.max(0, Math.min(index, mData.size() - 1));
        int position = mAdapter.getItemCount() > mData.size() ? mData.size() * LOOP_ROUNDS + index : index;
        mLayoutManager.scrollToPositionWithOffset(position, 0);
        selectIndex(index);
    }

    private void selectIndex(int index) {
        if (index < 0 || index == mCurrentIndex) {
            return;
        }
        mCurrentIndex = index;
        for (int i = 0; i < mIndicators.getChildCount(); i++) {
            ((ImageView) mIndicators.getChildAt(i)).setImageResource(mIndicatorIds[i == index ? 1 : 0]);
        }
        if (mPageChangeListener != null) {
            mPageChangeListener.onPageSelected(index);
        }
    }

    private void buildIndicators() {
        mIndicators.removeAllViews();
        if (mIndicatorIds == null || mIndicatorIds.length < 2) {
            return;
        }
        int gap = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mData.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(gap, 0, gap, 0);
            dot.setImageResource(mIndicatorIds[i == Math.max(mCurrentIndex, 0) ? 1 : 0]);
            mIndicators.addView(dot);
        }
    }
}
