package com.valvivio.video.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.valvivio.video.view.EmptyView;

/**
 * A fragment showing one loading list: subclasses load pages with loadData and report back with
 * onRefreshComplete or onRequestFailed. A downward drag shows the back-to-top view.
 */
public abstract class AbstractListFragment extends BaseFragment {

    protected View mTapTopView;
    protected EmptyView mEmptyView;
    protected boolean mIsLoadingMore;
    protected int mNextPageIndex;
    protected boolean mIsUserTapTopView = true;

    private float mLastY;

    @SuppressLint("ClickableViewAccessibility")
    protected View.OnTouchListener mOnTouchListener = (v, event) -> {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mLastY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && mTapTopView != null && mIsUserTapTopView) {
            if (event.getY() - mLastY < 0) {
                mTapTopView.setVisibility(View.VISIBLE);
            }
        }
        return false;
    };

    protected abstract void scrollToFirstItem();

    public abstract void initListView();

    // The subclass's onCreateView has made the list view; its list behaviour is set up here.
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initListView();
    }

    protected void loadData(boolean isLoadMore) {
        mIsLoadingMore = isLoadMore;
        // A refresh starts again from the first page.
        if (!isLoadMore) {
            mNextPageIndex = 0;
        }
    }

    protected abstract void onRequestFailed(String errorTip);

    protected abstract void onRefreshComplete(int count);

    protected abstract void setAutoLoadMore(boolean canAutoLoad);

    protected abstract boolean isListViewEmpty();

    /** type is EmptyView.TYPE_EMPTY or EmptyView.TYPE_ERROR. */
    protected void showEmptyView(int type, String title) {
        if (mEmptyView == null) {
            return;
        }
        if (type == EmptyView.TYPE_ERROR) {
            mEmptyView.showErrorView();
        } else {
            mEmptyView.setTitle(title);
            mEmptyView.showEmptyView();
        }
    }

    protected void hideEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.hide();
        }
    }
}
