/*
 * Shows the reward ranking of a PK match as a bottom sheet with a pull-to-refresh list that loads
 * more rows in pages of 50. show stores the pk id and name, resets the offset and fetches the
 * first page; refresh also resets the offset, and load-more fetches the next page until a short
 * page arrives. Each successful response replaces the rows when the offset was 0 or appends them
 * otherwise, moves the offset to the server's next value and toggles the empty view. The loading
 * flag, set before each request and cleared in onFinish, is what the pull view reads through
 * isLoading.
 */
package com.valvivio.video.live.pk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.valvivio.video.adapter.PkRollAdapter;
import com.valvivio.video.bean.pk.PkRollEntity;
import com.valvivio.video.bean.pk.PkRollListEntity;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.view.recycler.PullCallback;
import com.valvivio.video.view.recycler.PullToLoadView;

import java.util.ArrayList;
import java.util.List;

/**
 * pk滚动界面dialog
 */
public class PkRollDialog extends Dialog {
    private String pkid = "";
    private String name = "";
    /**
     * Set true once a page returns fewer than 50 entries; while it is true, load-more sends no
     * request.
     */
    private boolean isLoadMore;
    /**
     * Offset sent as start; 0 makes the next successful response replace the list instead of
     * appending to it.
     */
    private int startCount;
    private List<PkRollListEntity> rankUserList;
    private PkRollAdapter mPkRollAdapter;
    /**
     * Empty-state view, made visible whenever the list holds no rows after a response or an error.
     */
    private View pkRollData;
    private PullToLoadView pullToLoadView;
    private boolean loading;
    public PkRollDialog(Context context) {
        super(context, R.style.NoTitle_Dialog);
        setContentView(R.layout.pk_roll_layout);
        pullToLoadView = (PullToLoadView) findViewById(R.id.pulltoloadview);
        pkRollData = findViewById(R.id.pk_roll_data);
        pullToLoadView.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        rankUserList = new ArrayList<>();
        mPkRollAdapter = new PkRollAdapter(context, rankUserList);
        pullToLoadView.getRecyclerView().setAdapter(mPkRollAdapter);
        pullToLoadView.isLoadMoreEnabled(true);
        pullToLoadView.setPullCallback(new PullCallback() {
            @Override
            public void onLoadMore() {
                if (!isLoadMore) {
                    loadPkRollData();
                } else {
                    // The no-more view appears only when at least 50 rows are loaded: a first page
                    // of 30 shows nothing further, while pages of 50 and 20 give 70 rows and show
                    // it.
                    if (rankUserList.size() >= 50) {
                        pullToLoadView.showNoMoreDataView();
                    }
                }
            }

            @Override
            public void onRefresh() {
                startCount = 0;
                loadPkRollData();
            }

            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public boolean hasLoadedAllItems() {
                // Returns false in every case, so the end of the data is decided in onLoadMore
                // through isLoadMore.
                return false;
            }
        });
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.Dialog_Anim_Slide);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(lp);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    // pk收益榜
    private void loadPkRollData() {
        loading = true;
        // The request asks for 50 rows through both count and limit, the same page size that the
        // checks on getCount and on the list size compare against.
        OkGo.<PkRollEntity>get(ApiConstant.getGetPkRewardList())
                .tag(this)
                .params("name", name)
                .params("start", startCount)
                .params("pkId", pkid)
                .params("count", 50)
                .params("limit", 50)
                .execute(new RetInfoCallback<PkRollEntity>() {

                    @Override
                    public void onSuccess(Response<PkRollEntity> response) {
                        pullToLoadView.setComplete();
                        PkRollEntity result = response.body();
                        if (result != null){
                            // Clearing happens only once the first page arrives, so the old rows
                            // stay on screen while a refresh is in flight.
                            if (startCount == 0) {
                                rankUserList.clear();
                            }
                            startCount = result.getNext();
                            // A full page with count 50 keeps load-more active, while a count of
                            // 12 ends paging.
                            isLoadMore = result.getCount() < 50;
                            if (result.getList() !=null){
                                rankUserList.addAll(result.getList());
                                mPkRollAdapter.notifyDataSetChanged();
                            }
                        }

                        // Runs even when the body is null, so a null first response on an empty
                        // list still shows the empty view.
                        if (rankUserList.size() == 0) {
                            pkRollData.setVisibility(View.VISIBLE);
                        } else {
                            pkRollData.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onErrorInfo(String retval, String reterr) {
                        super.onErrorInfo(retval, reterr);
                        SingleToast.show(getContext(), reterr);
                        pullToLoadView.setComplete();
                        if (rankUserList.size() == 0) {
                            pkRollData.setVisibility(View.VISIBLE);
                        } else {
                            pkRollData.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Response<PkRollEntity> response) {
                        super.onError(response);
                        // Transport failures show a generic network message, while onErrorInfo
                        // above shows the server's own error text.
                        SingleToast.show(getContext(), R.string.Network_error);
                        pullToLoadView.setComplete();
                        if (rankUserList.size() == 0) {
                            pkRollData.setVisibility(View.VISIBLE);
                        } else {
                            pkRollData.setVisibility(View.GONE);
                        }
                    }


                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Clearing loading here, rather than in each branch, lets the pull view
                        // ask for the next page after success and failure alike.
                        pullToLoadView.setComplete();
                        loading = false;
                    }
                });
    }

    /**
     * The offset and ids are reset after super.show, and the first page then replaces any rows
     * left over from an earlier PK.
     */
    public void show(String pkid, String name) {
        super.show();
        startCount = 0;
        this.pkid = pkid;
        this.name = name;
        loadPkRollData();
    }
}
