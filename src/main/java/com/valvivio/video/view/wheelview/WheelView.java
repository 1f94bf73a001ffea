/*
 * Rebuilds its children from the adapter on every change. For the current item and one neighbour
 * on each side it asks the adapter for a view, or for an empty item past the ends of a non-cyclic
 * list, and dims the neighbours. Dragging adds up vertical movement and moves the current item one
 * step per item height through setCurrentItem, which wraps or clamps the index and triggers the
 * rebuild. Scroll listeners are told on touch down and on up or cancel.
 */
package com.valvivio.video.view.wheelview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.valvivio.video.view.wheelview.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker: shows the current item between its neighbours; dragging moves one item per
 * item height. Scroll listeners hear when a drag starts and ends.
 */
public class WheelView extends LinearLayout {

    /**
     * Three slots: offsets -1, 0 and 1 around the current item.
     */
    private static final int VISIBLE_ITEMS = 3;
    private WheelViewAdapter mAdapter;
    private int mCurrentItem;
    private boolean mCyclic;
    private int mForegroundRes;
    private final List<OnWheelScrollListener> mScrollingListeners = new ArrayList<>();
    private float mLastY;
    /**
     * Drag distance left over below one item height, carried between move events so slow drags
     * still add up.
     */
    private float mDragged;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Any adapter change rebuilds all rows.
            rebuild();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        // Unregistering the old adapter stops its changes from rebuilding this wheel.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        rebuild();
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        rebuild();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int index) {
        int count = count();
        // With an empty or missing adapter, the call is ignored.
        if (count == 0) {
            return;
        }
        if (mCyclic) {
            // Wraps in both directions: with 10 items, -1 becomes 9 and 12 becomes 2. Non-cyclic
            // values are clamped instead, so -1 becomes 0.
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(count - 1, index));
        }
        // Rebuilds only when the item actually changes.
        if (index != mCurrentItem) {
            mCurrentItem = index;
            rebuild();
        }
    }

    /** The adapter's items changed; keeps the current item within the new range (at most maxIndex). */
    public void notifyDataChanged(int maxIndex) {
        if (mCurrentItem > maxIndex) {
            // A negative maxIndex gives 0. rebuild then also clamps against the adapter's real
            // count.
            mCurrentItem = Math.max(0, maxIndex);
        }
        rebuild();
    }

    /** The drawable behind the current item. */
    public void setWheelForeground(int resource) {
        mForegroundRes = resource;
        rebuild();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        mScrollingListeners.add(listener);
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private void rebuild() {
        removeAllViews();
        int count = count();
        if (count == 0) {
            return;
        }
        // Clamped again because the count may have shrunk since the item was set.
        mCurrentItem = Math.max(0, Math.min(count - 1, mCurrentItem));
        // Tells the adapter the current item before it creates the views.
        mAdapter.setCurrentItem(mCurrentItem);
        for (int offset = -(VISIBLE_ITEMS / 2); offset <= VISIBLE_ITEMS / 2; offset++) {
            int index = mCurrentItem + offset;
            if (mCyclic) {
                // With one item, all three slots wrap to item 0.
                index = ((index % count) + count) % count;
            }
            // Past the ends of a non-cyclic list, the empty item fills the slot, which keeps the
            // current item in the middle row. A null view is skipped, leaving fewer rows.
            View item = index >= 0 && index < count ? mAdapter.getItem(index, null, this) : mAdapter.getEmptyItem(null, this);
            if (item == null) {
                continue;
            }
            item.setAlpha(offset == 0 ? 1f : 0.4f);
            if (offset == 0 && mForegroundRes != 0) {
                item.setBackgroundResource(mForegroundRes);
            }
            addView(item);
        }
    }

    private int itemHeight() {
        // Falls back to a third of the view's height before any row exists. The minimum of 1 keeps
        // the step division from dividing by zero.
        return getChildCount() == 0 ? Math.max(1, getHeight() / VISIBLE_ITEMS) : Math.max(1, getChildAt(0).getHeight());
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                mDragged = 0;
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                for (OnWheelScrollListener l : mScrollingListeners) {
                    l.onScrollingStarted(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                mDragged += event.getY() - mLastY;
                mLastY = event.getY();
                // The int cast truncates toward zero. With 50 px rows, a drag of +120 gives 2
                // steps, leaves 20 and moves the current item back by 2. A drag of -60 gives -1
                // step, leaves -10 and moves it forward by 1.
                int steps = (int) (mDragged / itemHeight());
                if (steps != 0) {
                    // Subtracted even when setCurrentItem clamps at an end, so the excess does not
                    // build up.
                    mDragged -= steps * itemHeight();
                    setCurrentItem(mCurrentItem - steps);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // No snap is needed, since the current item only ever changes in whole steps.
                for (OnWheelScrollListener l : mScrollingListeners) {
                    l.onScrollingFinished(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
