/* Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout), not served here: written from the app's calls. */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * Holds one content view. Pulling the content down past the header starts a refresh, pulling it up
 * past the footer (or scrolling to the end, with auto load-more) starts loading more; the finish
 * calls move the content back.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    protected OnRefreshListener mRefreshListener;
    protected OnLoadMoreListener mLoadMoreListener;

    /** Where the last touch went down or moved, in this view's coordinates. */
    private float mTouchX;
    private float mTouchY;

    private View mContent;
    private View mHeader;
    private View mFooter;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mEnableAutoLoadMore = true;
    private boolean mEnableOverScrollDrag = false;
    private boolean mEnableLoadMoreWhenContentNotFull = false;
    private boolean mEnableFooterTranslationContent = true;
    private boolean mEnableClipFooterWhenFixedBehind = true;
    private float mDragRate = 0.5f;
    private float mFooterMaxDragRate = 2f;
    private float mHeaderMaxDragRate = 2.5f;
    private int mReboundDuration = 300;
    private int mHeaderInsetStart;
    private int[] mPrimaryColorIds;

    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mNoMoreData;

    /** Positive: header shown by this many pixels; negative: footer shown. */
    private float mOffset;
    private ValueAnimator mAnimator;

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mLastY;
    /** 0 none, 1 pulling down, -1 pulling up. */
    private int mDragDirection;

    private final ViewTreeObserver.OnScrollChangedListener mScrollWatcher = this::checkAutoLoadMore;

    /**
     * XML attributes are ignored in this stub, while the library reads its srl attributes; nor
     * does this stub take part in nested scrolling as the library does, so drags reach it only
     * through its own touch handling.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mHeader == null) {
                mHeader = child;
            } else if (child instanceof RefreshFooter && mFooter == null) {
                mFooter = child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (mContent == null && child != mHeader && child != mFooter
                && !(child instanceof RefreshHeader) && !(child instanceof RefreshFooter)) {
            mContent = child;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // With no creator set no header is made here, whereas the library falls back to a default
        // header of its own.
        if (mHeader == null && sHeaderCreator != null) {
            setRefreshHeader(sHeaderCreator.createRefreshHeader(getContext(), this));
        }
        if (mFooter == null) {
            RefreshFooter footer = sFooterCreator != null
                    ? sFooterCreator.createRefreshFooter(getContext(), this) : new ClassicsFooter(getContext());
            if (footer instanceof View) {
                mFooter = (View) footer;
                addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }
        applyPrimaryColors();
        getViewTreeObserver().addOnScrollChangedListener(mScrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollWatcher);
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        if (mContent != null && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            measureChild(mContent, widthMeasureSpec, heightMeasureSpec);
            height = resolveSize(mContent.getMeasuredHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY);
            if (child == mHeader || child == mFooter) {
                child.measure(childWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else {
                child.measure(childWidth, MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (child == mHeader) {
                child.layout(left, top + mHeaderInsetStart - h, left + w, top + mHeaderInsetStart);
            } else if (child == mFooter) {
                child.layout(left, bottom, left + w, bottom + h);
            } else {
                child.layout(left, top, left + w, top + h);
            }
        }
        applyOffset(mOffset);
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                mTouchX = ev.getX();
                mTouchY = ev.getY();
                return startDragIfPulled(ev);
            default:
                return mDragDirection != 0;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                mTouchX = ev.getX();
                mTouchY = ev.getY();
                if (mDragDirection == 0 && !startDragIfPulled(ev)) {
                    return true;
                }
                float dy = (ev.getY() - mLastY) * mDragRate;
                mLastY = ev.getY();
                float offset = mOffset + dy;
                if (mDragDirection > 0) {
                    offset = Math.max(0, Math.min(offset, headerHeight() * mHeaderMaxDragRate));
                } else {
                    offset = Math.min(0, Math.max(offset, -footerHeight() * mFooterMaxDragRate));
                }
                applyOffset(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragDirection != 0) {
                    mDragDirection = 0;
                    onRelease();
                }
                return true;
            default:
                return true;
        }
    }

    private void onDown(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = mLastY = ev.getY();
        mTouchX = ev.getX();
        mTouchY = ev.getY();
        mDragDirection = 0;
    }

    private boolean startDragIfPulled(MotionEvent ev) {
        if (mDragDirection != 0) {
            return true;
        }
        float dy = ev.getY() - mDownY;
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) < Math.abs(ev.getX() - mDownX)) {
            return false;
        }
        if (dy > 0 && !canContentScroll(-1) && !mLoading && !mRefreshing && (mEnableRefresh || mEnableOverScrollDrag)) {
            mDragDirection = 1;
        } else if (dy < 0 && !canContentScroll(1) && !mLoading && !mRefreshing && (loadMoreAllowed() || mEnableOverScrollDrag)) {
            mDragDirection = -1;
        } else {
            return false;
        }
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mLastY = ev.getY();
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    private void onRelease() {
        if (mOffset > 0 && mEnableRefresh && mOffset >= headerHeight()) {
            startRefresh(true, mReboundDuration, headerHeight());
        } else if (mOffset < 0 && loadMoreAllowed() && -mOffset >= footerHeight()) {
            startLoadMore();
        } else {
            animateTo(0);
        }
    }

    private boolean canContentScroll(int direction) {
        return mContent != null && mContent.canScrollVertically(direction);
    }

    private boolean loadMoreAllowed() {
        return mEnableLoadMore && !mNoMoreData && (mEnableLoadMoreWhenContentNotFull || canContentScroll(-1));
    }

    private void checkAutoLoadMore() {
        if (mEnableAutoLoadMore && !mRefreshing && !mLoading && mDragDirection == 0 && loadMoreAllowed()
                && canContentScroll(-1) && !canContentScroll(1)) {
            startLoadMore();
        }
    }

    // ---- states ----

    private void startRefresh(boolean notify, int duration, float offset) {
        mRefreshing = true;
        mNoMoreData = false;
        if (mFooter instanceof RefreshFooter) {
            ((RefreshFooter) mFooter).onLoading(false, false);
        }
        if (mHeader instanceof RefreshHeader) {
            ((RefreshHeader) mHeader).onRefreshing(true);
        }
        animateTo(offset, duration);
        if (notify && mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        mLoading = true;
        if (mFooter instanceof RefreshFooter) {
            ((RefreshFooter) mFooter).onLoading(true, false);
        }
        animateTo(-footerHeight());
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    private void endRefresh(int delayed) {
        postDelayed(() -> {
            if (!mRefreshing) {
                return;
            }
            mRefreshing = false;
            if (mHeader instanceof RefreshHeader) {
                ((RefreshHeader) mHeader).onRefreshing(false);
            }
            animateTo(0);
        }, Math.max(0, delayed));
    }

    private void endLoadMore(int delayed, boolean noMoreData) {
        postDelayed(() -> {
            mLoading = false;
            mNoMoreData = noMoreData;
            if (mFooter instanceof RefreshFooter) {
                ((RefreshFooter) mFooter).onLoading(false, noMoreData);
            }
            if (mOffset < 0) {
                animateTo(0);
            }
        }, Math.max(0, delayed));
    }

    private int headerHeight() {
        return mHeader != null && mHeader.getMeasuredHeight() > 0 ? mHeader.getMeasuredHeight() : DensityUtil.dp2px(60);
    }

    private int footerHeight() {
        return mFooter != null && mFooter.getMeasuredHeight() > 0 ? mFooter.getMeasuredHeight() : DensityUtil.dp2px(60);
    }

    private void animateTo(float target) {
        animateTo(target, mReboundDuration);
    }

    private void animateTo(float target, int duration) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(duration);
        mAnimator.addUpdateListener(a -> applyOffset((Float) a.getAnimatedValue()));
        mAnimator.start();
    }

    private void applyOffset(float offset) {
        mOffset = offset;
        if (mContent != null) {
            mContent.setTranslationY(offset > 0 || mEnableFooterTranslationContent ? offset : 0);
        }
        if (mHeader != null) {
            mHeader.setTranslationY(Math.max(offset, 0));
        }
        if (mFooter != null) {
            mFooter.setTranslationY(Math.min(offset, 0));
            boolean clip = !mEnableFooterTranslationContent && mEnableClipFooterWhenFixedBehind;
            mFooter.setClipBounds(clip ? new android.graphics.Rect(0, 0, mFooter.getWidth(), (int) -Math.min(offset, 0)) : null);
        }
    }

    private void applyPrimaryColors() {
        if (mPrimaryColorIds == null || mPrimaryColorIds.length == 0) {
            return;
        }
        int primary = getContext().getColor(mPrimaryColorIds[0]);
        if (mFooter instanceof ClassicsFooter) {
            ((ClassicsFooter) mFooter).setPrimaryColor(primary);
            if (mPrimaryColorIds.length > 1) {
                ((ClassicsFooter) mFooter).setAccentColor(getContext().getColor(mPrimaryColorIds[1]));
            }
        } else if (mFooter != null) {
            mFooter.setBackgroundColor(primary);
        }
        // Here the header, and a footer that is not a ClassicsFooter, simply get the first colour
        // as background, whereas the library hands the colours to their own setPrimaryColors and
        // lets each style itself.
        if (mHeader != null) {
            mHeader.setBackgroundColor(primary);
        }
    }

    // ---- RefreshLayout ----

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        mEnableOverScrollDrag = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableFooterTranslationContent(boolean enabled) {
        mEnableFooterTranslationContent = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableClipFooterWhenFixedBehind(boolean enabled) {
        mEnableClipFooterWhenFixedBehind = enabled;
        return this;
    }

    @Override
    public RefreshLayout setFooterMaxDragRate(float rate) {
        mFooterMaxDragRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setDragRate(float rate) {
        mDragRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setReboundDuration(int duration) {
        mReboundDuration = duration;
        return this;
    }

    @Override
    public RefreshLayout setHeaderInsetStart(float insetDp) {
        mHeaderInsetStart = DensityUtil.dp2px(insetDp);
        requestLayout();
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... colorIds) {
        mPrimaryColorIds = colorIds;
        applyPrimaryColors();
        return this;
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mHeader != null) {
            removeView(mHeader);
        }
        mHeader = header instanceof View ? (View) header : null;
        if (mHeader != null) {
            addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || listener != null;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    @Override
    public RefreshLayout finishRefresh() {
        endRefresh(0);
        return this;
    }

    /**
     * success is ignored here; the library passes it on to the header so that a failed refresh can
     * be shown differently.
     */
    @Override
    public RefreshLayout finishRefresh(boolean success) {
        endRefresh(0);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        endLoadMore(0, false);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        endLoadMore(delayed, false);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        endLoadMore(0, true);
        return this;
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        mNoMoreData = false;
        if (mFooter instanceof RefreshFooter) {
            ((RefreshFooter) mFooter).onLoading(mLoading, false);
        }
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (mRefreshing || mLoading) {
            return false;
        }
        startRefresh(true, mReboundDuration, headerHeight());
        return true;
    }

    @Override
    public boolean autoRefresh(int delayed, int duration, float dragRate, boolean animationOnly) {
        if (mRefreshing || mLoading) {
            return false;
        }
        postDelayed(() -> {
            if (!mRefreshing && !mLoading) {
                startRefresh(!animationOnly, duration, headerHeight() * dragRate);
            }
        }, Math.max(0, delayed));
        return true;
    }

    @Override
    public boolean autoRefreshAnimationOnly() {
        if (mRefreshing || mLoading) {
            return false;
        }
        startRefresh(false, mReboundDuration, headerHeight());
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (mRefreshing || mLoading || !mEnableLoadMore || mNoMoreData) {
            return false;
        }
        startLoadMore();
        return true;
    }
}
