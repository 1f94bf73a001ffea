/*
 * Shows the user's cash-out records as a paged list and opens a detail screen for a tapped row.
 * Pull-to-refresh calls getCashInfo(false), which resets the page cursor to 0 and replaces the
 * list. Scrolling to the end calls getCashInfo(true), which sends the cursor the server returned
 * last time and appends the next page. mRecordListEntityList is the one list shared with the
 * adapter, so responses change it in place and then notify the adapter. getCashInfo and the item
 * click rely on initViews having created that list and adapter first.
 */
package com.valvivio.video.activity_new.activity.tripartite;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.qzsoup.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.old.api.RefreshLayout;
import com.scwang.smartrefresh.layout.old.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.third_cash_out.PayRecordDetailEntity;
import com.valvivio.video.bean.third_cash_out.ThirdPayRecordListEntity;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.view.EmptyView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功 能 : 我的现金记录页
 */
public class ThirdPayRecordActivity extends BaseInjectActivity {

    private static final String TAG = "ThirdPayRecordActivity";

    /**
     * Intent extra key under which the fetched detail entity is handed to CashOutDetailActivity.
     */
    public static final String RECORD_DETAIL = "record_detail";

    @BindView(R.id.empty_view)
    EmptyView mEmptyView;
    @BindView(R.id.tv_common_title)
    TextView mTvTitle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.v_status_space)
    Space vStatusSpace;

    @BindView(R.id.swipe_recycler_view)
    SwipeRecyclerView mRecyclerView;

    /**
     * Reads its rows straight from mRecordListEntityList, so the list is only cleared or appended
     * to, never replaced, once the adapter holds it.
     */
    private ThirdPayCommonRcvAdapter mAdapter;
    private List<PayRecordDetailEntity> mRecordListEntityList;

    /**
     * Value sent as "page". A refresh sets it to 0, and each successful response overwrites it
     * with data.getNext(), so the next page comes from the server and is not counted here.
     */
    private int mCurrentIndex = 0;
    /**
     * Mode of the latest getCashInfo call. Each request's callbacks use the mode it was sent with.
     */
    private boolean mIsLoadMore;
    /**
     * Counts refreshes, so a load-more response for a request sent before the latest refresh is
     * dropped.
     */
    private int mRefreshCount;

    @Override
    protected void loadData() {
        getCashInfo(false);
    }

    @Override
    protected void initViews() {
        setStatusHeight(vStatusSpace);
        // Registers this activity so onEventBusMessage receives posted messages on the main
        // thread.
        registerEventBus();
        mEmptyView.setEmptyIcon(R.drawable.icon_no_cash_record);
        mTvTitle.setText(R.string.cash_out_record);
        mEmptyView.setTitle(getString(R.string.have_no_cash_out));
        mRecyclerView.setAutoLoadMore(true);
        mRecyclerView.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                getCashInfo(true);
            }
        });
        // The refresh layout handles only pull-down; load-more comes from the SwipeRecyclerView
        // listener instead.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getCashInfo(false);
            }
        });
        // Created before the adapter and before any request, because onSuccess, onFinish and the
        // click handler all read it.
        mRecordListEntityList = new ArrayList<>();
        //点击详情接口
        mRecyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The click position indexes the backing list directly, and null entries are
                // ignored.
                if (mRecordListEntityList.get(position) != null) {
                    getDetailCashOut(mRecordListEntityList.get(position).getId());
                }
            }
        });
        mAdapter = new ThirdPayCommonRcvAdapter(mActivity, mRecordListEntityList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setAutoLoadMore(true);
        mRecyclerView.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                getCashInfo(true);
            }
        });
    }

    /**
     * @description 获取现金记录
     */
    private void getCashInfo(final boolean loadMore) {
        // A refresh resets the cursor and bumps mRefreshCount; a load-more keeps both.
        mIsLoadMore = loadMore;
        if (!mIsLoadMore) {
            mCurrentIndex = 0;
            mRefreshCount++;
        }
        // Snapshot used to spot stale load-mores. For example, a load-more sent with count 1 is
        // still in flight when the user pulls to refresh, raising the count to 2. Its response
        // then sees 1 != 2 and is dropped, so an old page is not appended to the fresh list.
        final int refreshCount = mRefreshCount;
        OkGo.<ThirdPayRecordListEntity>post(ApiConstant.getLotusCashRecordList())
                .tag(this)
                .params("page", "" + mCurrentIndex)
                .params("type", 0)
                .params("size", "20")
                .executeLotus(new LotusCallback<ThirdPayRecordListEntity>() {
                    // Per-request flag that is set only when onSuccess reaches the loadMoreFinish
                    // call. onFinish checks it so a load-more that failed, had a null body or was
                    // dropped still ends the list's loading state.
                    private boolean mMoreStateSet;
                    @Override
                    public void onStart(Request<ThirdPayRecordListEntity, ? extends Request> request) {
                        super.onStart(request);
                        showLoadingDialog(R.string.loading_data, false, true);
                    }

                    @Override
                    public void onSuccess(Response<ThirdPayRecordListEntity> response) {
                        ThirdPayRecordListEntity data = response.body();
                        Logger.e(TAG, data + "==CashInfo");
                        // On a null body or a closing activity this returns early, so the list,
                        // cursor and mMoreStateSet are left untouched.
                        if (data == null || isFinishing()) return;
                        // A load-more sent before the latest refresh is dropped.
                        if (loadMore && refreshCount != mRefreshCount) return;
                        // A refresh replaces the rows and a load-more appends to them.
                        if (!loadMore) {
                            mRecordListEntityList.clear();
                        }
                        if (data.getList() != null) {
                            mRecordListEntityList.addAll(data.getList());
                        }
                        mAdapter.notifyDataSetChanged();

                        mCurrentIndex = data.getNext();

                        mMoreStateSet = true;
                        // loadMoreFinish(dataEmpty, hasMore): a page with items reports (false,
                        // true), and an empty page reports (true, false), which stops auto
                        // load-more. A page of 20 or of 3 items both report that more may follow,
                        // so the end is detected only by a page that comes back empty.
                        if (data.getList() != null && data.getList().size() > 0) {
                            mRecyclerView.loadMoreFinish(false, true);
                        } else {
                            mRecyclerView.loadMoreFinish(true, false);
                        }
                    }

                    @Override
                    public void onLotusError(int lotusCode, String lotusMessage) {
                        super.onLotusError(lotusCode, lotusMessage);
                        if (!isFinishing()) {
                            SingleToast.showGray(ThirdPayRecordActivity.this, lotusMessage);
                        }
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Response<ThirdPayRecordListEntity> response) {
                        super.onError(response);
                        if (!isFinishing()) {
                            SingleToast.showGray(ThirdPayRecordActivity.this, R.string.msg_network_bad_check_retry);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after success or failure, but skips all view work once the activity
                        // is finishing.
                        if (isFinishing()) return;
                        dismissLoadingDialog();
                        // A refresh stops the refresh animation and shows the empty view only when
                        // no rows remain. A load-more that never set its state reports (false,
                        // true), so loading ends and a later scroll can retry.
                        if (!loadMore) {
                            mRefreshLayout.finishRefresh();
                            if (mRecordListEntityList.size() <= 0) {
                                onEmptyEnd(true);
                            } else {
                                onEmptyEnd(false);
                            }
                        } else if (!mMoreStateSet) {
                            mRecyclerView.loadMoreFinish(false, true);
                        }
                    }
                });
    }

    /**
     * Shows either the empty view or the list, never both.
     */
    private void onEmptyEnd(boolean show) {
        if (show) {
            mEmptyView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Bound to the back button through the binding class, which wraps it in a debouncing listener.
     */
    @OnClick({R.id.iv_common_back})
    @Override
    public void onViewClick(View view) {
        if (view.getId() == R.id.iv_common_back) {
            this.finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(EventBusMessage message) {
        if (isFinishing() || message == null) {
            return;
        }
        message.getWhat();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_third_pay_record_layout;
    }

    /**
     * Fetches one record's detail by id and, on success, passes it to CashOutDetailActivity as an
     * Intent extra, so PayRecordDetailEntity must be Serializable or Parcelable. The loading
     * dialog is closed in onFinish.
     */
    private void getDetailCashOut(int id) {
        OkGo.<PayRecordDetailEntity>post(ApiConstant.getLotusCashRecordDetail())
                .tag(this)
                .params("id", id + "")
                .executeLotus(new LotusCallback<PayRecordDetailEntity>() {
                    @Override
                    public void onStart(Request<PayRecordDetailEntity, ? extends Request> request) {
                        super.onStart(request);
                        showLoadingDialog(R.string.loading_data, false, true);
                    }

                    @Override
                    public void onSuccess(Response<PayRecordDetailEntity> response) {
                        PayRecordDetailEntity data = response.body();
                        if (data == null || isFinishing()) return;
                        // Runs only with a non-null body while the activity is still alive.
                        startActivity(new Intent(ThirdPayRecordActivity.this, CashOutDetailActivity.class)
                                .putExtra(RECORD_DETAIL, data));
                    }

                    @Override
                    public void onLotusError(int lotusCode, String lotusMessage) {
                        super.onLotusError(lotusCode, lotusMessage);
                        if (!isFinishing()) {
                            SingleToast.showGray(ThirdPayRecordActivity.this, lotusMessage);
                        }
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Response<PayRecordDetailEntity> response) {
                        super.onError(response);
                        if (!isFinishing()) {
                            SingleToast.showGray(ThirdPayRecordActivity.this, R.string.msg_network_bad_check_retry);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (isFinishing()) return;
                        dismissLoadingDialog();
                    }
                });
    }
}
