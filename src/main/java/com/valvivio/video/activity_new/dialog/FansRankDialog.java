/*
 * A bottom-end dialog that lists the fans ranking in pages of 20, with a monthly tab and a total
 * tab. A tab tap, a pull-to-refresh or showDialog restarts the list from offset 0 through
 * loadData. Scrolling to the end appends the next page from the offset the server returned last
 * time. getGroupRank sends the request. Its success handler replaces or extends the shared list
 * and renumbers ranks, and its finish handler stops the spinner and switches between the list and
 * the empty view.
 */
package com.valvivio.video.activity_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.old.api.RefreshLayout;
import com.scwang.smartrefresh.layout.old.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.old.listener.OnRefreshListener;
import com.valvivio.video.adapter_new.FansRankAdapter;
import com.valvivio.video.bean.FansRankEntity;
import com.valvivio.video.bean.FansRankEntityArray;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.view_new.EmptyLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FansRankDialog extends Dialog implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Shared with the adapter, which receives this same list and is refreshed through setDataList
     * after each change.
     */
    private List<FansRankEntity> fansGroupList = new ArrayList<>();

    private Context mContext;
    private FansRankAdapter mAdapter;
    /**
     * false selects the monthly ranking (rank parameter 2) and true the total ranking (rank
     * parameter 1); it starts as false.
     */
    private boolean isTotal;
    /**
     * Set by the error callback, then read and cleared in onFinish to choose between the error
     * view and the empty view.
     */
    protected boolean mLoadError;
    /**
     * Start offset of the next page: 0 after a reset, otherwise the next value from the last
     * applied reply.
     */
    private int mIndex;
    /**
     * Counts non-append loads, so a reply that belongs to an earlier list is not applied.
     */
    private int mLoadGeneration;


    ImageView ivBack;
    AppCompatTextView tvMonthRank;
    AppCompatTextView tvTotalRank;
    RecyclerView recyclerView;
    SmartRefreshLayout mRefreshLayout;
    EmptyLayout emptyLayout;

    public FansRankDialog(Context context) {
        super(context, R.style.NoTitle_Dialog);
        setContentView(R.layout.dialog_landscape_fans_rank);
        mContext = context;
        initView();
    }

    private void checkTitle(TextView view1, TextView view2) {
        view1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        view2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        view1.setTextColor(ContextCompat.getColor(mContext, R.color.fans_violet));
        view2.setTextColor(ContextCompat.getColor(mContext, R.color.color_9));
    }

    private void initView() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // The window width takes the display's heightPixels value, the height wraps the
            // content, and gravity pins the window to the bottom end corner.
            int widthPixels = mContext.getResources().getDisplayMetrics().heightPixels;
            attributes.width =widthPixels;
            window.setGravity(Gravity.BOTTOM|Gravity.END);
            window.setAttributes(attributes);
        }
        mAdapter = new FansRankAdapter(mContext, fansGroupList);
        mAdapter.setOnItemClickListener(new FansRankAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String num) {
                UserUtil.showUserInfo(mContext, num);
            }
        });
        ivBack = (ImageView) findViewById(R.id.iv_common_back);
        tvMonthRank = (AppCompatTextView) findViewById(R.id.tv_month_rank);
        tvTotalRank = (AppCompatTextView) findViewById(R.id.tv_total_rank);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh_layout);
        emptyLayout = (EmptyLayout) findViewById(R.id.empty_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);

        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        tvMonthRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isTotal = false;
                checkTitle(tvMonthRank, tvTotalRank);
                loadData();
            }
        });
        tvTotalRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isTotal = true;
                checkTitle(tvTotalRank, tvMonthRank);
                loadData();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * All reset paths pass through here, which picks the rank parameter from the current tab.
     */
    private void loadData() {
        if (!isTotal) {
            getGroupRank(false, 2);
        } else {
            getGroupRank(false, 1);
        }
    }

    /**
     * The request starts before the dialog is shown; its reply is applied only if the dialog is
     * showing when the reply arrives.
     */
    public void showDialog() {
        loadData();
        super.show();
    }

    /**
     * Numbers the entries 1, 2, 3 by position across the whole list, so after a second page is
     * appended the 21st entry gets rank 21.
     */
    private void setListRank() {
        if (fansGroupList.size() > 0) {
            for (int i = 0; i < fansGroupList.size(); i++) {
                FansRankEntity fansRankEntity = fansGroupList.get(i);
                int rank = i + 1;
                fansRankEntity.setRank(rank);
            }
        }
    }

    private void getGroupRank(final boolean isLoadMore, int rank) {
        // A reset raises the generation, and the captured value travels with this request. For
        // example, tapping Total while a monthly request is pending moves the generation from 1 to
        // 2, so the monthly reply, tagged 1, is ignored. A load more keeps the generation, so its
        // reply is dropped only if a reset happened in the meantime.
        if (!isLoadMore) {
            mIndex = 0;
            mLoadGeneration++;
        }
        final int generation = mLoadGeneration;
        // Values are sent as strings, and each page asks for 20 entries starting at mIndex.
        Map params = new HashMap();
        params.put("start", "" + mIndex);
        params.put("rank", "" + rank);
        params.put("count", "" + 20);
        ApiHelper.fansGroupRank(this, params, new LotusCallback<FansRankEntityArray>() {
            @Override
            public void onSuccess(Response<FansRankEntityArray> response) {
                FansRankEntityArray body = response.body();
                // A null body, a hidden dialog or a newer reset leaves both the list and mIndex
                // unchanged.
                if (body != null && isShowing() && generation == mLoadGeneration) {
                    if (!isLoadMore) {
                        // The list is cleared before the null check below, so a reset whose reply
                        // has no list leaves the list empty.
                        fansGroupList.clear();
                    }
                    if (body.getList() != null) {
                        fansGroupList.addAll(body.getList());
                        setListRank();
                        mAdapter.setDataList(fansGroupList);
                    }
                    // The server's next offset becomes the start of the following load more.
                    mIndex = body.getNext();
                }
            }

            @Override
            public void onLotusError(int code, String message) {
                super.onLotusError(code, message);
                mLoadError = true;
                SingleToast.show(mContext, message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // There is no generation check here, so a stale reply still ends the current
                // spinner and updates the views from the list as it now stands.
                if (isLoadMore) {
                    mRefreshLayout.finishLoadMore();
                } else {
                    mRefreshLayout.finishRefresh();

                }
                if (fansGroupList.size() > 0) {
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyLayout.hide();
                } else if (mLoadError) {//出现异常
                    showErrorLayout();
                } else {
                    showEmptyLayout();
                }
                mLoadError = false;
            }
        });
    }

    /**
     * Hides only the RecyclerView; the error view below uses the same icon and message.
     */
    private void showEmptyLayout() {
        recyclerView.setVisibility(View.GONE);
        emptyLayout.show(R.drawable.icon_empty_fans_rank, mContext.getString(R.string.fans_rank_empty));
    }

    private void showErrorLayout() {
        recyclerView.setVisibility(View.GONE);
        emptyLayout.show(R.drawable.icon_empty_fans_rank, mContext.getString(R.string.fans_rank_empty));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        this.loadData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Appends the next page using the current tab's rank parameter and the stored offset.
        if (!isTotal) {
            getGroupRank(true, 2);
        } else {
            getGroupRank(true, 1);
        }
    }
}
