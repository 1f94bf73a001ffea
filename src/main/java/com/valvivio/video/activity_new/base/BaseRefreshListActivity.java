/*
 * Base list screen made of a SmartRefreshLayout around a RecyclerView, plus an EmptyLayout and a
 * title bar. The first loadData and pull-to-refresh both reset the offset to 0 and call
 * onLoadData(false, 0), while load-more passes the stored offset. A subclass reports each result
 * through onLoadSuccess or onLoadError and then calls finishLoad. finishLoad stops the matching
 * animation and, after a first-page load, shows the list, the error view or the empty view based
 * on the adapter item count and mLoadError.
 */
package com.valvivio.video.activity_new.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.qzsoup.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.old.api.RefreshLayout;
import com.scwang.smartrefresh.layout.old.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.old.listener.OnRefreshListener;
import com.valvivio.video.view_new.EmptyLayout;

public abstract class BaseRefreshListActivity extends BaseInjectActivity

        implements OnRefreshListener, OnLoadMoreListener, View.OnClickListener {


    protected SmartRefreshLayout mRefreshLayout;

    protected RecyclerView mRecyclerView;

    protected EmptyLayout mEmptyLayout;

    /**
     * Offset passed to the next load-more request; refresh resets it to 0 and onLoadSuccess sets
     * it from loadFinish.
     */
    protected int mCurrentPageStart;

    /**
     * Set by onLoadError and read by finishLoad to choose the error view over the empty view;
     * finishLoad then clears it.
     */
    protected boolean mLoadError;

    protected TextView mTvTitle;

    protected AppCompatImageView mIvBack;

    protected ImageView mIvTitleFunc;//头部的功能按钮

    protected View fl_common_title;

    protected View android_refresh_layout;

    protected Space mStatusSpace;

    /**
     * Image and text for the empty state; set them through the setters before showEmptyLayout runs
     * to replace the defaults.
     */
    private int mEmptyRes = R.drawable.ic_default_empty;

    private int mEmptyText = R.string.empty_no_data_title;


    @Override

    protected void initViews() {


        // These ids must exist in the layout returned by getLayoutRes, because mRefreshLayout,
        // mIvBack and mEmptyLayout are used directly below.
        mStatusSpace = (Space) findViewById(R.id.v_status_space);

        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh_layout);

        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        mEmptyLayout = (EmptyLayout) findViewById(R.id.empty_layout);

        mTvTitle = (TextView) findViewById(R.id.tv_common_title);

        mIvBack = (AppCompatImageView) findViewById(R.id.iv_common_back);

        mIvTitleFunc = (ImageView) findViewById(R.id.iv_title_fun);

        fl_common_title = findViewById(R.id.fl_common_title);

        android_refresh_layout = findViewById(R.id.android_refresh_layout);

        // Runs after mStatusSpace is found, so the spacer can be sized to the status bar height.
        initWindowParams();

        // Load-more stays on even when the list does not fill the screen; onLoadSuccess turns it
        // off when a page is empty or loadFinish is negative.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);

        mRefreshLayout.setEnableLoadMore(true);

        mRefreshLayout.setEnableAutoLoadMore(true);

        mRefreshLayout.setEnableRefresh(true);

        mRefreshLayout.setEnableOverScrollDrag(true);

        mRefreshLayout.setOnRefreshListener(this);

        mRefreshLayout.setOnLoadMoreListener(this);

        mIvBack.setOnClickListener(this);

        initRecyclerView(mRecyclerView);

        // Setting a listener makes the empty layout clickable, but a tap on it does nothing, not
        // even on the error view.
        mEmptyLayout.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View view) {

            }

        });


    }


    @Override

    public void onRefresh(RefreshLayout refreshLayout) {

        // A refresh always restarts from offset 0, discarding the saved load-more position.
        mCurrentPageStart = 0;

        onLoadData(false, 0);

    }


    @Override

    protected void loadData() {

        mCurrentPageStart = 0;

        onLoadData(false, 0);

    }


    @Override

    public void onLoadMore(RefreshLayout refreshLayout) {


        // Continues from the offset stored by the last successful page.
        onLoadData(true, mCurrentPageStart);

    }


    protected abstract void initRecyclerView(RecyclerView recyclerView);


    protected abstract void onLoadData(boolean loadmore, int start);


    /**
     * Only raises the flag; finishLoad decides what to show.
     */
    protected void onLoadError(boolean loadmore) {

        mLoadError = true;


    }


    protected void initWindowParams() {

        setFullLightStatusBar();

        setStatusHeight(mStatusSpace);

    }


    protected void finishLoad(boolean loadmore) {

        // Views of a finishing activity are not touched.
        if (isFinishing()) {

            return;

        }

        // Only the animation that matches the request type is stopped.
        if (!loadmore) {

            mRefreshLayout.finishRefresh();

        } else {

            mRefreshLayout.finishLoadMore();

        }

        // The view is switched only after a first-page load, so a failed load-more keeps the
        // current list on screen. If a refresh fails with 0 items, the Network_error view is
        // shown; if it succeeds with 0 items, the empty view is shown.
        if (!loadmore) {

            if (getListCount() > 0) {

                mRefreshLayout.setVisibility(View.VISIBLE);

                mRecyclerView.setVisibility(View.VISIBLE);

                mEmptyLayout.hide();

            } else {

                if (mLoadError) {

                    showErrorLayout();

                } else {

                    showEmptyLayout();

                }

            }

        }

        // Clearing the flag stops an old error from changing the outcome of the next load.
        mLoadError = false;

    }


    /**
     * loadFinish is the next offset, and a negative value means there are no more pages.
     * onLoadSuccess(true, 40, 20) stores 40 and keeps load-more on. onLoadSuccess(true, -1, 5)
     * keeps the old offset and turns load-more off. A size of 0 also turns it off.
     */
    protected void onLoadSuccess(boolean loadmore, int loadFinish, int size) {

        mLoadError = false;

        if (loadFinish >= 0) {

            mCurrentPageStart = loadFinish;

        }

        if (size > 0 && loadFinish >= 0) {

            mRefreshLayout.setEnableLoadMore(true);

        } else {

            mRefreshLayout.setEnableLoadMore(false);

        }


    }


    protected void showErrorLayout() {

        mRecyclerView.setVisibility(View.GONE);

        mEmptyLayout.show(R.drawable.ic_default_empty, getString(R.string.Network_error));

    }


    protected void showEmptyLayout() {

        mRecyclerView.setVisibility(View.GONE);

        mEmptyLayout.show(getmEmptyRes(), getString(getmEmptyText()));

    }


    protected void setRecyclerTitle(int res) {

        mTvTitle.setText(res);

    }


    protected int getListCount() {

        // Returns 0 until an adapter is set, so finishLoad then shows the empty or error view.
        if (mRecyclerView != null && mRecyclerView.getAdapter() != null) {

            return mRecyclerView.getAdapter().getItemCount();

        } else {

            return 0;

        }

    }


    @Override

    protected int getLayoutRes() {

        return R.layout.view_common_rectcler_layout;

    }


    @Override

    public void onClick(View v) {

        int i = v.getId();

        // Only the back icon is handled here, so subclasses that override onClick must call super
        // to keep the back action.
        if (i == R.id.iv_common_back) {

            finish();

        }


    }


    protected void setRecyclerTitle(String string) {

        mTvTitle.setText(string);

    }


    public void setmEmptyRes(int mEmptyRes) {

        this.mEmptyRes = mEmptyRes;

    }


    public int getmEmptyRes() {

        return mEmptyRes;

    }


    public void setmEmptyText(int mEmptyText) {

        this.mEmptyText = mEmptyText;

    }


    public int getmEmptyText() {

        return mEmptyText;

    }

}
