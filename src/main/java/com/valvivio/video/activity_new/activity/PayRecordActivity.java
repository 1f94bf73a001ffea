/*
 * Shows one of three paged record lists picked by the type extra, with title, adapter and endpoint
 * all chosen from it. getRecords handles both pull-to-refresh and auto load-more: a refresh resets
 * the cursor to 0 and bumps mRefreshSeq, a load-more reuses both, and each reply is dropped unless
 * it carries the current sequence. A non-empty page is appended and moves the cursor to the
 * server's next value.
 */
package com.valvivio.video.activity_new.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.qzsoup.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.adapter.recycler.PayCommonRcvAdapter;
import com.valvivio.video.bean.pay.PayCommonRecordEntityArray;
import com.valvivio.video.bean.pay.PayRecordListEntity;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.net.MyRequestCallBack;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.view.EmptyView;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值 / 提现 / 收益记录: extra_activity_type "cash_in_record", "cash_out_record" or
 * "barley_record" picks the record list, paged by the server's next cursor.
 */
public class PayRecordActivity extends BaseInjectActivity {

    private static final int PAGE_SIZE = 20;

    SwipeRecyclerView mRecyclerView;
    TextView mTotalAmountTv;
    TextView mTotalMoneyTv;
    EmptyView mEmptyView;
    SmartRefreshLayout mRefreshLayout;
    TextView mTvTitle;
    View mTotalView;

    private String mType;
    private final List<PayRecordListEntity> mRecords = new ArrayList<>();
    private PayCommonRcvAdapter mAdapter;
    /**
     * Cursor for the next request: 0 on refresh, then the next value from the last non-empty page.
     */
    private int mStart;
    private boolean mIsLoadMore;
    /**
     * Refresh generation; replies from an earlier generation are ignored. If refresh 1 is still in
     * flight when refresh 2 starts, the late reply to 1 carries seq 1 and is dropped.
     */
    private int mRefreshSeq;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_pay_record;
    }

    @Override
    protected void getIntentData(Intent it) {
        mType = it.getStringExtra("extra_activity_type");
    }

    @Override
    protected void initViews() {
        if ("cash_out_record".equals(mType)) {
            mTvTitle.setText(R.string.cash_out_record);
        } else if ("barley_record".equals(mType)) {
            mTvTitle.setText(R.string.barley_record);
        } else {
            mTvTitle.setText(R.string.cash_in_record);
        }
        mTotalView.setVisibility(View.GONE);
        // Paging comes from the recycler's auto load-more, so the refresh layout only handles
        // pull-down.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> getRecords(false));
        mAdapter = new PayCommonRcvAdapter(this, mRecords, mType);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setAutoLoadMore(true);
        mRecyclerView.setLoadMoreListener(() -> getRecords(true));
    }

    @Override
    protected void loadData() {
        getRecords(false);
    }

    private void getRecords(boolean loadMore) {
        mIsLoadMore = loadMore;
        if (!loadMore) {
            mStart = 0;
        }
        final int seq = loadMore ? mRefreshSeq : ++mRefreshSeq;
        MyRequestCallBack<PayCommonRecordEntityArray> callBack = new MyRequestCallBack<PayCommonRecordEntityArray>() {
            @Override
            public void onSuccess(PayCommonRecordEntityArray result) {
                if (isFinishing() || seq != mRefreshSeq) {
                    return;
                }
                // Old rows are cleared only when the refresh reply arrives, so they stay visible
                // while it loads.
                if (!loadMore) {
                    mRecords.clear();
                    mRefreshLayout.finishRefresh();
                }
                // The cursor moves only on a non-empty page; an empty one tells the list there is
                // nothing more to load.
                boolean hasPage = result != null && result.getList() != null && result.getList().size() > 0;
                if (hasPage) {
                    mRecords.addAll(result.getList());
                    mStart = result.getNext();
                }
                mAdapter.notifyDataSetChanged();
                mRecyclerView.loadMoreFinish(!hasPage, hasPage);
                // The empty view and the list swap visibility on whether any record is held,
                // counting earlier pages.
                mEmptyView.setVisibility(mRecords.isEmpty() ? View.VISIBLE : View.GONE);
                mRecyclerView.setVisibility(mRecords.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure(String result) {
                // On failure the refresh indicator stops, and a failed load-more is marked as
                // still having more so it can be retried.
                if (!isFinishing() && seq == mRefreshSeq) {
                    mRefreshLayout.finishRefresh();
                    if (loadMore) {
                        mRecyclerView.loadMoreFinish(false, true);
                    }
                    SingleToast.show(PayRecordActivity.this, R.string.msg_network_bad_check_retry);
                }
            }
        };
        ApiHelper helper = ApiHelper.getInstance(this);
        // The same type checks as the title: a null or unknown type loads recharge records.
        if ("cash_out_record".equals(mType)) {
            helper.getCashOutRecords(mStart, PAGE_SIZE, callBack);
        } else if ("barley_record".equals(mType)) {
            helper.getBarleyRecords(mStart, PAGE_SIZE, callBack);
        } else {
            helper.getRechargeRecords(mStart, PAGE_SIZE, callBack);
        }
    }

    @Override
    public void onViewClick(View view) {
        if (view.getId() == R.id.iv_common_back) {
            finish();
        }
    }
}
