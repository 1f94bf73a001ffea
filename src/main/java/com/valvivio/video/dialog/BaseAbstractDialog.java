/*
 * Base for bottom dialogs showing a paged list. setContentView finds the tap-to-top arrow, wires
 * it to scrollToFirstItem, then calls initListView, where a subclass builds the list and sets
 * mEmptyView. loadData updates mNextPageIndex and mIsLoadingMore, and subclasses clear the flag
 * when a request ends. A touch listener toggles the arrow by drag distance.
 */
package com.valvivio.video.dialog;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.qzsoup.R;
import com.valvivio.video.bean.user.UserEntity;
import com.valvivio.video.bean.video.VideoEntity;
import com.valvivio.video.view.EmptyView;

import java.util.List;

public abstract class BaseAbstractDialog extends BaseBottomDialog {

    protected int mNextPageIndex;
    /**
     * Set by a load-more in loadData and cleared by the subclass when a request completes or
     * fails; while true, every loadData call returns at once.
     */
    protected boolean mIsLoadingMore;
    // 数据为空控件
    protected EmptyView mEmptyView;
    // 列表到顶部的箭头控件
    protected View mTapTopView;
    // 用户是否要在列表滑动时显示置顶箭头
    protected boolean mIsUserTapTopView;

    public BaseAbstractDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        mTapTopView = findViewById(R.id.tap_top_iv);
        // mIsUserTapTopView must be true before setContentView runs, since the click listener is
        // only attached here.
        if (mTapTopView != null && mIsUserTapTopView) {
            mTapTopView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    scrollToFirstItem();
                    mTapTopView.setVisibility(View.GONE);
                }
            });
        }
        initListView();
    }

    protected abstract void setAutoLoadMore(boolean autoLoad);

    protected abstract void initListView();

    // 点击置顶箭头时，如何处理列表内容（如何滚动）
    protected abstract void scrollToFirstItem();

    /**
     * Type 2 shows loading, 1 empty and 4 error; any other type leaves the view as is, and nothing
     * happens before mEmptyView is assigned.
     */
    protected void showEmptyView(int type, String emptyText) {
        if (mEmptyView == null) {
            return;
        }
        switch (type) {
            case 2:
                mEmptyView.showLoadingView();
                break;
            case 1:
                mEmptyView.showEmptyView();
                break;
            case 4:
                mEmptyView.showErrorView();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mEmptyView != null) {
            mEmptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the error state (type 4) retries, and it retries as a refresh from page
                    // 0.
                    if (mEmptyView.getEmptyType() == 4) {
                        loadData(false);
                    }
                }
            });
        }
    }

    protected void hideEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.hide();
        }
    }

    protected abstract void onRequestFailed(String msg);

    /**
     * Only updates paging state here: a refresh resets mNextPageIndex to 0, while a load-more sets
     * mIsLoadingMore. Either kind is dropped while a load-more is in flight.
     */
    protected void loadData(boolean isLoadMore) {
        // 正在加载数据时，直接返回，防止加载多次重复的数据
        if (mIsLoadingMore) {
            return;
        }
        // 非加载更多时，页码应置为0，刷新列表
        if (!isLoadMore) {
            mNextPageIndex = 0;
        } else {
            mIsLoadingMore = true;
        }
    }

    protected abstract void onRefreshComplete(int size);

    protected abstract boolean isListViewEmpty();

    /**
     * Keeps the first of each duplicate, matching VideoEntity by vid and UserEntity by name; the
     * list must support remove. For [A,B,A,C,B], i=0 removes index 2 giving [A,B,C,B], then i=1
     * removes index 3 giving [A,B,C].
     */
    protected void removeDuplicateData(List list) {
        // 去除重复item
        for (int i = 0; i < list.size() - 1; i++) {
            // j walks from the end down to i+1, so removing index j never shifts an index still to
            // be visited.
            for (int j = list.size() - 1; j > i; j--) {
                Object item = list.get(j);
                if (item instanceof VideoEntity) {
                    VideoEntity vj = (VideoEntity) list.get(j);
                    VideoEntity vi = (VideoEntity) list.get(i);
                    if (vj.getVid().equals(vi.getVid())) {
                        list.remove(j);
                    }
                } else if (item instanceof UserEntity) {
                    UserEntity uj = (UserEntity) list.get(j);
                    UserEntity ui = (UserEntity) list.get(i);
                    if (uj.getName().equals(ui.getName())) {
                        list.remove(j);
                    }
                }
            }
        }
    }

    /**
     * Shows or hides the arrow from the vertical drag between down and up: a finger down at y=100
     * and lifted at 130 gives 30 > 20 and shows it, while lifting at 115 hides it.
     */
    protected View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        int LX;
        int LY;
        boolean isScrollingUp = true;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    LX = (int) event.getX();
                    LY = (int) event.getY();
                    break;
                // 单手指离开屏幕
                case MotionEvent.ACTION_UP:
                    event.getX();
                    int Y = (int) event.getY();
                    isScrollingUp = Y - LY > 20;
                    // 向上滚动，显示列表到顶部的箭头
                    if (isScrollingUp) {
                        if (mTapTopView != null && mIsUserTapTopView) {
                            mTapTopView.setVisibility(View.VISIBLE);
                        }
                    }
                    // 向下滚动，隐藏列表到顶部的箭头
                    else {
                        if (mTapTopView != null && mIsUserTapTopView) {
                            mTapTopView.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
            return false;
        }
    };

}
