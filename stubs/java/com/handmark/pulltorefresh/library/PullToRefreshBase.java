/* Stand-in for handmark PullToRefresh (com.handmark.pulltorefresh.library), not served here: written from the app's calls. */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical column: a header line, the refreshable view in a wrapper, a footer line. Pulling the
 * view down at its top (or up at its end, in BOTH mode) past a threshold calls the listener;
 * onRefreshComplete folds the lines away again.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * The library's Mode also has PULL_FROM_END and MANUAL_REFRESH_ONLY; this stub lacks them, so
     * pulling only from the end cannot be chosen.
     */
    public enum Mode {DISABLED, PULL_FROM_START, BOTH}

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    private final TextView mHeader;
    private final TextView mFooter;
    private final FrameLayout mWrapper;
    private final T mRefreshableView;
    private final int mTouchSlop;
    private final int mTriggerHeight;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mRefreshListener;
    private boolean mRefreshing;
    private float mDownY;
    /** 0 none, 1 pulling from the start, -1 pulling from the end. */
    private int mPull;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerHeight = (int) (56 * getResources().getDisplayMetrics().density);
        mHeader = newLine(context);
        mFooter = newLine(context);
        mWrapper = new FrameLayout(context);
        mRefreshableView = createRefreshableView(context, attrs);
        mWrapper.addView(mRefreshableView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addViewInternal(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addViewInternal(mWrapper, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addViewInternal(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the view shows its first row at the top. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the view shows its last row at the bottom. */
    protected abstract boolean isReadyForPullEnd();

    private TextView newLine(Context context) {
        TextView line = new TextView(context);
        line.setGravity(Gravity.CENTER);
        return line;
    }

    private void addViewInternal(View child, LayoutParams lp) {
        super.addView(child, -1, lp);
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public FrameLayout getRefreshableViewWrapper() {
        return mWrapper;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mRefreshListener = listener;
    }

    /**
     * Folds the lines away at once, where the library scrolls the header back with an animation.
     */
    public void onRefreshComplete() {
        mRefreshing = false;
        mPull = 0;
        setLineHeight(mHeader, 0);
        setLineHeight(mFooter, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mMode == Mode.DISABLED || mRefreshing) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mPull = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mPull == 0) {
            float dy = ev.getY() - mDownY;
            if (dy > mTouchSlop && isReadyForPullStart()) {
                mPull = 1;
            } else if (dy < -mTouchSlop && mMode == Mode.BOTH && isReadyForPullEnd()) {
                mPull = -1;
            }
        }
        return mPull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mPull == 0) {
            return ev.getActionMasked() == MotionEvent.ACTION_DOWN && mMode != Mode.DISABLED;
        }
        int distance = (int) Math.abs((ev.getY() - mDownY) / 2);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                TextView line = mPull > 0 ? mHeader : mFooter;
                line.setText(distance >= mTriggerHeight ? "松开刷新" : mPull > 0 ? "下拉刷新" : "上拉加载");
                setLineHeight(line, distance);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (distance >= mTriggerHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startRefresh(mPull > 0);
                } else {
                    onRefreshComplete();
                }
                return true;
            default:
                return true;
        }
    }

    private void startRefresh(boolean fromStart) {
        mRefreshing = true;
        TextView line = fromStart ? mHeader : mFooter;
        line.setText("正在刷新...");
        setLineHeight(line, mTriggerHeight);
        if (mRefreshListener != null) {
            if (fromStart) {
                mRefreshListener.onPullDownToRefresh(this);
            } else {
                mRefreshListener.onPullUpToRefresh(this);
            }
        }
    }

    private void setLineHeight(View line, int height) {
        LayoutParams lp = (LayoutParams) line.getLayoutParams();
        lp.height = height;
        line.setLayoutParams(lp);
    }
}
