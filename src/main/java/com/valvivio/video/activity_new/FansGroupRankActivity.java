/*
 * Shows a ranking of fan groups in a pull-to-refresh list with two tabs: a monthly rank sent as
 * type 2 and an all-time rank sent as type 1, chosen by isTotal. A refresh, a tab tap or loadData
 * calls getGroupRank without append, which resets the page offset and bumps a generation counter;
 * load-more calls it with append and the offset the server last returned. onSuccess merges a reply
 * into the shared fansGroupList, renumbers the ranks and passes the list to the adapter. onFinish
 * then ends the spinner, picks the list, error or empty view, and keeps load-more on only while a
 * next offset is known.
 */
package com.valvivio.video.activity_new;

import android.graphics.Typeface;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.old.api.RefreshLayout;
import com.scwang.smartrefresh.layout.old.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.old.listener.OnRefreshListener;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.adapter_new.FansRankAdapter;
import com.valvivio.video.bean.FansRankEntity;
import com.valvivio.video.bean.FansRankEntityArray;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.view_new.EmptyLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FansGroupRankActivity extends BaseInjectActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.tv_month_rank)
    AppCompatTextView tvMonthRank;
    @BindView(R.id.tv_total_rank)
    AppCompatTextView tvTotalRank;
    private FansRankAdapter mAdapter;
    /**
     * Holds every loaded page in order; the same list object is given to the adapter at creation
     * and again after each merge, and a non-append reply clears it before adding.
     */
    private List<FansRankEntity> fansGroupList = new ArrayList<>();
    /**
     * Offset sent as the start parameter of the next request; set to 0 before each non-append load
     * and replaced by the reply's next value. For example, start 0 with count 20 and a reply
     * saying next 20 makes the following load-more send start 20.
     */
    private int mIndex;
    /**
     * Counts non-append loads, so a reply that belongs to an earlier list is not applied.
     */
    private int mLoadGeneration;
    /**
     * false selects the monthly rank (type 2) and true the all-time rank (type 1), in both
     * loadData and onLoadMore.
     */
    private boolean isTotal;
    /**
     * Set by onLotusError, then read and cleared by onFinish of the same request.
     */
    protected boolean mLoadError;//加载是否出错，为true时显示错误布局
    /**
     * Read once from the is_from_living extra in initViews; it only changes which colors the tab
     * labels get.
     */
    private boolean isFromLiving;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_fans_rank;
    }

    @Override
    protected void initViews() {
        mAdapter = new FansRankAdapter(mActivity, fansGroupList);
        // A row tap opens the user's profile by its number id, except when FlavorUtils.isFuRong()
        // is true, where taps do nothing.
        mAdapter.setOnItemClickListener(new FansRankAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String numberId) {
                if(!FlavorUtils.isFuRong()){
                    UserUtil.showUserInfo(mActivity, numberId);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(mAdapter);
        // Load-more starts enabled; onFinish turns it off once a reply leaves no positive next
        // offset.
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        isFromLiving = getIntent().getBooleanExtra("is_from_living", false);

        // The month tab starts bold because isTotal starts false, so the first load fetches the
        // monthly rank.
        tvMonthRank.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tvTotalRank.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        if (isFromLiving) {
            tvMonthRank.setTextColor(ContextCompat.getColor(this, R.color.fans_violet));
            tvTotalRank.setTextColor(ContextCompat.getColor(this, R.color.color_9));
        } else {
            tvMonthRank.setTextColor(ContextCompat.getColor(this, R.color.color_3));
            tvTotalRank.setTextColor(ContextCompat.getColor(this, R.color.color_9));
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more keeps the current tab's rank type and appends, so the request uses the offset
        // left in mIndex by the previous reply.
        if (!isTotal) {
            getGroupRank(true, 2);
        } else {
            getGroupRank(true, 1);
        }
    }

    @OnClick({R.id.iv_common_back, R.id.tv_month_rank, R.id.tv_total_rank})
    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_month_rank:
                // Switching tabs restyles both labels and reloads from offset 0; the generation
                // bump in getGroupRank makes any reply still pending for the other tab be ignored.
                isTotal = false;
                tvMonthRank.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvTotalRank.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                if (isFromLiving) {
                    tvMonthRank.setTextColor(ContextCompat.getColor(this, R.color.fans_violet));
                    tvTotalRank.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                } else {
                    tvMonthRank.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                    tvTotalRank.setTextColor(ContextCompat.getColor(this, R.color.color_9));
                }
                loadData();
                break;
            case R.id.tv_total_rank:
                isTotal = true;
                tvTotalRank.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvMonthRank.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                if (isFromLiving) {
                    tvTotalRank.setTextColor(ContextCompat.getColor(this, R.color.fans_violet));
                    tvMonthRank.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                } else {
                    tvTotalRank.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                    tvMonthRank.setTextColor(ContextCompat.getColor(this, R.color.color_9));
                }
                loadData();
                break;
        }
    }

    @Override
    protected void loadData() {
        if (!isTotal) {
            getGroupRank(false, 2);
        } else {
            getGroupRank(false, 1);
        }
    }

    /**
     * 粉丝团排行列表
     *
     * @param isLoadMore 是否加载更多
     * @param type 排行类型，2为月榜，1为总榜
     */
    private void getGroupRank(final boolean isLoadMore, int type) {
        // Only a fresh load resets the offset and starts a new generation; load-more keeps both,
        // so its reply applies only if no fresh load began since. Example: the month list is at
        // generation 1, the user taps the total tab, generation becomes 2, and a month reply
        // arriving later carries 1 and is dropped.
        if (!isLoadMore) {
            mIndex = 0;
            mLoadGeneration++;
        }
        // Captured per request because the callback runs later, after mLoadGeneration may have
        // moved on.
        final int generation = mLoadGeneration;
        Map<String, String> params = new HashMap<>();
        // Sent as strings; count is fixed at 20 rows per page.
        params.put("start", mIndex + "");
        params.put("rank", type + "");
        params.put("count", "20");
        ApiHelper.fansGroupRank(this, params, new LotusCallback<FansRankEntityArray>() {
            @Override
            public void onSuccess(Response<FansRankEntityArray> response) {
                FansRankEntityArray rankEntityArray = response.body();
                // A null body, a finishing activity or a reply for an earlier list leaves both the
                // list and mIndex untouched. onFinish still runs afterwards.
                if (rankEntityArray == null || isFinishing() || generation != mLoadGeneration) {
                    return;
                }
                // A fresh load replaces the rows; an append adds after the existing ones.
                if (!isLoadMore) {
                    fansGroupList.clear();
                }
                if (rankEntityArray.getList() != null) {
                    fansGroupList.addAll(rankEntityArray.getList());
                    // Ranks are rewritten over the whole list, so after two pages of 20 the rows
                    // read 1 to 40 whatever the entities held before.
                    setListRank();
                    mAdapter.setDataList(fansGroupList);
                }
                // Taken even when the reply's list is null, so the next load-more follows the
                // server's offset.
                mIndex = rankEntityArray.getNext();
            }

            @Override
            public void onLotusError(int errorCode, String errorMessage) {
                // The flag only matters in onFinish, where it chooses the error view over the
                // empty view if no rows are loaded.
                super.onLotusError(errorCode, errorMessage);
                mLoadError = true;
                SingleToast.show(mActivity, errorMessage);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops whichever spinner this request started, chosen by the request's own
                // isLoadMore.
                if (isLoadMore) {
                    mRefreshLayout.finishLoadMore();
                } else {
                    mRefreshLayout.finishRefresh();
                }
                // Rows already loaded stay on screen even after a failed request; the error or
                // empty view appears only when the list has no rows.
                if (fansGroupList.size() > 0) {
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyLayout.hide();
                } else {
                    if (mLoadError) {
                        showErrorLayout();
                    } else {
                        showEmptyLayout();
                    }
                }
                // Cleared so the next request starts without the old error.
                mLoadError = false;
                // After a fresh load whose reply was dropped, mIndex is still 0 here, so load-more
                // turns off until a later reply gives a positive offset.
                mRefreshLayout.setEnableLoadMore(mIndex > 0);
            }
        });
    }

    private void setListRank() {
        if (fansGroupList.size() > 0) {
            for (int i = 0; i < fansGroupList.size(); i++) {
                FansRankEntity groupEntity = fansGroupList.get(i);
                // Ranks are 1-based positions in the merged list.
                groupEntity.setRank(i + 1);
            }
        }
    }

    /**
     * Hides the list and shows emptyLayout with the fans rank icon and message.
     */
    private void showErrorLayout(){
        recyclerView.setVisibility(View.GONE);
        emptyLayout.show(R.drawable.icon_empty_fans_rank, getString(R.string.fans_rank_empty));
    }

    /**
     * Used by onFinish when the list is empty and no error was flagged.
     */
    private void showEmptyLayout() {
        recyclerView.setVisibility(View.GONE);
        emptyLayout.show(R.drawable.icon_empty_fans_rank, getString(R.string.fans_rank_empty));
    }

}
