/*
 * Shows a bottom-anchored dialog with a paged list of package records, switching between two
 * record types (1 and 2) from two tab labels. showDialog and every tab click, pull, scroll-to-end
 * or pull-callback load go through loadData, which calls getPackRecord to request a 20-item page
 * from ApiHelper. The response fills mCooperationList, which the adapter also holds, and stores
 * the next offset in mNextPageIndex. onRefreshComplete or onRequestFailed then clear the mLoading
 * flag and choose between the empty, error and no-more-data views.
 */
package com.valvivio.video.activity_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qzsoup.R;
import com.valvivio.video.adapter.PackageRecordAdapter;
import com.talteren.network.bean.PackageRecordEntity;
import com.valvivio.video.bean.PackageRecordEntityArray;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.net.MyRequestCallBack;
import com.valvivio.video.net.RequestUtil;
import com.valvivio.video.view.EmptyView;
import com.valvivio.video.view.recycler.PullCallback;
import com.valvivio.video.view.recycler.PullToLoadView;

import java.util.ArrayList;
import java.util.List;

public class PackageRecordDialog extends Dialog {

    protected int mNextPageIndex;
    private TextView recordGet;
    private TextView recordUse;
    private PackageRecordAdapter mAdapter;
    private List<PackageRecordEntity> mCooperationList;
    protected PullToLoadView mPullToLoadRcvView;
    private Context mContext;
    private ImageView icBack;
    private int mType = 1;
    protected EmptyView mEmptyView;
    private boolean mLoading;

    public PackageRecordDialog(@NonNull Context context) {
        super(context, R.style.NoTitle_Dialog);
        setContentView(R.layout.dialog_package_record_1);
        mContext = context;
        initView();
    }

    private void initView() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = mContext.getResources().getDisplayMetrics().heightPixels;
            // Sets the window to wrap its content in height and anchors it to the bottom-end
            // corner of the screen.
            window.setGravity(Gravity.END | Gravity.BOTTOM);
            window.setAttributes(layoutParams);
        }
        mCooperationList = new ArrayList<>();
        recordGet = (TextView) findViewById(R.id.record_tv_get);
        recordGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mType = 1;
                recordGet.setTextColor(ContextCompat.getColor(mContext,R.color.color_3));
                recordUse.setTextColor(ContextCompat.getColor(mContext,R.color.color_9));
                // Switching tabs tells the adapter the new type and reloads from offset 0; the old
                // rows are cleared only when the new page arrives.
                mAdapter.setType(mType);
                loadData(false);
            }
        });
        recordUse = (TextView) findViewById(R.id.record_tv_use);
        recordUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mType = 2;
                recordUse.setTextColor(ContextCompat.getColor(mContext,R.color.color_3));
                recordGet.setTextColor(ContextCompat.getColor(mContext,R.color.color_9));
                mAdapter.setType(mType);
                loadData(false);
            }
        });
        icBack = findViewById(R.id.user_info_back);
        icBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mPullToLoadRcvView = (PullToLoadView) findViewById(R.id.pull_load_view);
        mPullToLoadRcvView.getRecyclerView().setLayoutManager(linearLayoutManager);
        // The adapter keeps this same list instance, so getPackRecord changes rows by mutating
        // mCooperationList and then calling notifyDataSetChanged.
        mAdapter = new PackageRecordAdapter(mContext, mCooperationList,mType);
        mPullToLoadRcvView.getRecyclerView().setAdapter(mAdapter);
        // Must run after mPullToLoadRcvView is found, because setEmpty reads the empty view from
        // it.
        setEmpty();
        mPullToLoadRcvView.initLoad();
        mPullToLoadRcvView.getSwipeRefreshLayout().setProgressViewOffset(false, mContext.getResources().getDimensionPixelSize(R.dimen.action_bar_height), mContext.getResources().getDimensionPixelSize(R.dimen.action_bar_height) + 200);
        mPullToLoadRcvView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastOffset;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Drives load-more from scrolling: onScrolled records whether the first and last adapter
        // positions are visible, and onScrollStateChanged acts on those flags once scrolling
        // stops.
        mPullToLoadRcvView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {

            boolean isLastRow;
            boolean isFirstRow;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int firstVisibleItem = -1;
                int lastVisibleItem = -1;
                if (layoutManager instanceof LinearLayoutManager) {
                    firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                }
                isFirstRow = firstVisibleItem == 0;
                // With an empty adapter, both positions come back as -1 and the count minus one is
                // also -1, so isLastRow is true and isFirstRow is false.
                isLastRow = lastVisibleItem == (recyclerView.getAdapter().getItemCount() - 1);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Requiring !isFirstRow keeps a list that fits on one screen from loading more.
                // For example, with 5 rows all visible, the first position is 0, so nothing is
                // requested.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !isFirstRow) {
                    if (isLastRow) {
                        loadData(true);
                    }
                }
            }
        });
        // Pull-to-refresh restarts from offset 0, and the view's own load-more request shares the
        // mLoading guard in loadData with the scroll listener above.
        mPullToLoadRcvView.setPullCallback(new PullCallback() {
            @Override
            public void onLoadMore() {
                loadData(true);
            }

            @Override
            public void onRefresh() {
                loadData(false);
            }

            @Override
            public boolean hasLoadedAllItems() {
                return false;
            }

            @Override
            public boolean isLoading() {
                return false;
            }
        });
    }

    private void setEmpty() {
        // Reuses the pull view's empty view with a blank title and subtitle, so only the no-data
        // icon is shown.
        mEmptyView = mPullToLoadRcvView.getEmptyView();
        mEmptyView.setSubTitle("");
        mEmptyView.setEmptyIcon(R.drawable.ic_record_no_data);
        mEmptyView.setTitle("");
    }


    public void showDialog() {
        // The request is started before the dialog is shown, and its result fills the list
        // asynchronously.
        loadData(false);
        super.show();
    }

    private void getPackRecord(final boolean isLoadMore) {
        int nextIndex = 0;
        // Load-more uses the server offset only when it is positive. For example, after a page
        // returns next=20, load-more requests from 20. A next of 0 means no more pages.
        if (isLoadMore && mNextPageIndex > 0) {
            nextIndex = mNextPageIndex;
        } else if (isLoadMore) {
            // Load-more with no positive offset makes no request, and it still clears mLoading.
            // Reporting 0 updates shows the no-more-data footer when the list has rows.
            onRefreshComplete(0);
            return;
        }
        // Requests 20 records starting at nextIndex for the current tab type.
        ApiHelper.getInstance(mContext).packageRecords(nextIndex, 20, mType, new MyRequestCallBack<PackageRecordEntityArray>() {
            @Override
            public void onSuccess(PackageRecordEntityArray result) {
                if (result != null) {
                    // A refresh replaces the list, but only after a successful response, so a
                    // failed refresh keeps the old rows visible.
                    if (!isLoadMore) {
                        mCooperationList.clear();
                    }
                    mCooperationList.addAll(result.getList());
                    mAdapter.notifyDataSetChanged();
                    mNextPageIndex = result.getNext();
                }
                // A null result is reported as 0 updates, and so is a result whose getCount()
                // returns 0. In both cases a non-empty list shows the no-more-data footer.
                onRefreshComplete(result == null ? 0 : result.getCount());
            }

            @Override
            public void onError(String errorInfo) {
                super.onError(errorInfo);
                onRefreshComplete(0);
            }

            @Override
            public void onFailure(String msg) {
                // A transport failure goes to onRequestFailed, not onRefreshComplete, so an empty
                // list shows the error view instead of the empty view.
                RequestUtil.handleRequestFailed(msg);
                onRequestFailed(msg);
            }
        });
    }

    private void loadData(boolean isLoadMore) {
        // Only load-more is blocked while a request is in flight. A refresh always starts a new
        // request even if one is pending. mLoading is cleared in onRefreshComplete or
        // onRequestFailed.
        if (isLoadMore && mLoading) {
            return;
        }
        mLoading = true;
        getPackRecord(isLoadMore);
    }

    /**
     * 请求失败
     */
    protected void onRequestFailed(String msg) {
        mLoading = false;
        // Existing rows stay on screen after a failure; the error view is shown only when there is
        // nothing to display.
        if (mPullToLoadRcvView != null) {
            mPullToLoadRcvView.setComplete();
        }

        if (isListViewEmpty()) {
            showEmptyView(4, mContext.getString(R.string.msg_network_bad_check_click_retry));
        }
    }

    /**
     * 刷新完成
     */
    protected void onRefreshComplete(int updateCount) {
        mLoading = false;

        if (mPullToLoadRcvView != null) {
            mPullToLoadRcvView.setComplete();

            // An empty list shows the empty view (type 1). Otherwise the empty view is hidden, and
            // a completion with 0 new items marks the end of the data.
            if (isListViewEmpty()) {
                showEmptyView(1, mContext.getString(R.string.empty_title));
            } else {
                hideEmptyView();

                if (updateCount == 0) {
                    mPullToLoadRcvView.showNoMoreDataView();
                }
            }
        }
    }

    // 1: empty data, 2: loading, 4: error
    protected void showEmptyView(int emptyType, String msg) {
        if (mEmptyView == null) {
            return;
        }

        // Types other than 1, 2 and 4 change nothing, and msg is not passed to the empty view.
        switch (emptyType) {
            case 1:
                mEmptyView.showEmptyView();
                break;
            case 2:
                mEmptyView.showLoadingView();
                break;
            case 4:
                mEmptyView.showErrorView();
                break;
        }
    }

    /**
     * 判断listView是否为空
     */
    protected boolean isListViewEmpty() {
        int count = 0;
        if (mPullToLoadRcvView != null && mPullToLoadRcvView.getRecyclerView() != null && mPullToLoadRcvView.getRecyclerView().getAdapter() != null) {
            // Header rows are subtracted from the adapter count. If the view, recycler or adapter
            // is null, the count stays 0 and the list counts as empty.
            count = mPullToLoadRcvView.getRecyclerView().getAdapter().getItemCount() - mPullToLoadRcvView.getHeaderCount();
        }
        return count == 0;
    }

    protected void hideEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.hide();
        }
    }
}
