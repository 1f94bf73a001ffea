/*
 * Shows the gift contributor ranking for the user named in the launching intent, and lets the
 * viewer start surpassing a listed contributor. initViews wires the adapter and pull-to-refresh.
 * Each load, whether from refresh, the checkbox or a closed success dialog, goes through loadData.
 * Its response replaces rankUserEntityList, derives rankNumber, numbers the rows and calls
 * showMineRank, which syncs the checkbox and adapter. spikeStatus and rankNumber are shared
 * between the click handler, showMineRank and loadData, and spikeStatus is sent as displaySurpass
 * on the next request. An item's surpass action opens a prepare dialog, then a success dialog
 * whose dismissal reloads the list.
 */
package com.valvivio.video.activity_new.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvedor.module.livestudio.bean.message.SurpassInfoEntity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.old.api.RefreshLayout;
import com.scwang.smartrefresh.layout.old.listener.OnRefreshListener;
import com.valvivio.video.activity_new.UserCenterActivity;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.activity_new.dialog.PrepareSpikeDialog;
import com.valvivio.video.activity_new.dialog.RankFirstDialog;
import com.valvivio.video.activity_new.dialog.SuccessSpikeDialog;
import com.valvivio.video.adapter_new.ContributorAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.mvp.bean.ContributorBean;
import com.valvivio.video.mvp.bean.ContributorListBean;
import com.valvivio.video.mvp.net.IApi;
import com.valvivio.video.mvp.net.exception.ApiException;
import com.valvivio.video.mvp.net.exception.SimpleObserver;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.view_new.EmptyLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 送礼总榜
 */
@Deprecated
public class TotalContributorRankActivity extends BaseInjectActivity implements OnRefreshListener {
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    //上榜信息
    @BindView(R.id.tv_contributor_rank)
    AppCompatTextView tvRank;
    @BindView(R.id.tv_contributor_value)
    AppCompatTextView tvValue;

    //超越信息
    @BindView(R.id.spikeCheck)
    AppCompatCheckBox spikeCB;
    //标题
    @BindView(R.id.tv_common_title)
    TextView mTitleTv;
    @BindView(R.id.rl_rank_layout)
    RelativeLayout rankLayout;
    /**
     * Built over rankUserEntityList, the same list object that loadData clears, refills and passes
     * back through setDataList.
     */
    private ContributorAdapter mAdapter;
    /**
     * Name of the user whose ranking is shown, read from the "extra_user_id" extra; sent as "name"
     * in loadData and as "anchorName" for surpass info.
     */
    private String mUserName;
    /**
     * Set only by the list request's onError; onComplete reads it to pick the error or empty
     * layout, then resets it to false.
     */
    protected boolean mLoadError;
    private List<ContributorListBean> rankUserEntityList = new ArrayList<ContributorListBean>();
    //第一名弹窗
    private RankFirstDialog rankFirstDialog;
    private PrepareSpikeDialog prepareSpikeDialog;
    private SuccessSpikeDialog successSpikeDialog;
    /**
     * Output of Utils.isNumeric on the server's rank description; "1" is treated as first place,
     * and showMineRank sets it to "" when the viewer is not ranked.
     */
    private String rankNumber;
    //超越榜单
    private int spikeStatus = 0; //0关闭 1打开

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_total_contributor_rank;
    }

    @Override
    protected void initViews() {
        mUserName = getIntent().getStringExtra("extra_user_id");
        mTitleTv.setText(R.string.asset_rank_total);
        mAdapter = new ContributorAdapter(mActivity, rankUserEntityList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(mAdapter);
        // Only pull-to-refresh is enabled, so the list is always fetched as one page starting at
        // 0.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setOnRefreshListener(this);
        mAdapter.setOnSpikeListClickListener(new ContributorAdapter.OnSpikeListClickListener() {
            @Override
            public void startSpike(ContributorListBean model) {
                // Type 0 maps to "ALL" in getSurpassInfo, matching the "ALL" type this screen
                // loads.
                getSurpassInfo(mUserName, model.getUser().getName(), 0);
            }
        });
        mAdapter.setOnItemClickListener(new ContributorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The size check skips clicks while the list is empty, but position is still used
                // as a direct index.
                if (rankUserEntityList.size() > 0) {
                    // Hidden (stealth) entries and entries with empty names open nothing, and
                    // neither does the viewer's own entry (next check).
                    if (!TextUtils.isEmpty(rankUserEntityList.get(position).getUser().getName()) && !rankUserEntityList.get(position).getUser().getStealth()) {
                        if (!rankUserEntityList.get(position).getUser().getName().equals(YZBApplication.getUser_2().getName())) {
                            Intent intent = new Intent(mActivity, UserCenterActivity.class);
                            intent.putExtra("extra_user_id", rankUserEntityList.get(position).getUser().getName());
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mActivity.startActivity(intent);
                        }
                    }
                }
            }
        });
    }

    @Override
    @OnClick({R.id.iv_common_back, R.id.spikeCheck})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.spikeCheck:
                // When the viewer is first, the first-place dialog is shown and the box is forced
                // back to checked, so surpass mode cannot be turned on.
                if ("1".equals(rankNumber)) {
                    spikeStatus = 0;
                    if (rankFirstDialog == null) {
                        rankFirstDialog = new RankFirstDialog(mActivity);
                    }
                    rankFirstDialog.show();
                    spikeCB.setChecked(true);
                } else {
                    spikeStatus = 1;
                    if (spikeCB.isChecked()) {
                        spikeCB.setText(mActivity.getString(R.string.spike_rank));
                    } else {
                        spikeCB.setText(mActivity.getString(R.string.think_again));
                    }
                    // The adapter flag is the inverse of the box: unchecked gives spikeStatus 1,
                    // text think_again and setSpikeStatus(true).
                    mAdapter.setSpikeStatus(spikeCB.isChecked() ? false : true);
                }
                // Both branches reload, so the new spikeStatus reaches the server as
                // displaySurpass.
                loadData();
                break;
        }
    }

    /**
     * Gives each row a 1-based position from its list order; for example, three entries get 1, 2
     * and 3. It runs after every refill because the list is rebuilt from the response.
     */
    private void createHeaderDataList() {
        if (rankUserEntityList.size() > 0) {
            for (int i = 0; i < rankUserEntityList.size(); i++) {
                rankUserEntityList.get(i).setIndex(i + 1);
            }
        }
    }

    //我的排名
    private void showMineRank(ContributorBean data) {
        // rankNumber here is the value onNext set just before this call, so first place always
        // ends with spikeStatus 0 and a checked box.
        if ("1".equals(rankNumber)) {
            spikeStatus = 0;
            spikeCB.setChecked(true);
        } else {
            spikeStatus = 1;
        }
        if (spikeCB.isChecked()) {
            spikeCB.setText(mActivity.getString(R.string.spike_rank));
        } else {
            spikeCB.setText(mActivity.getString(R.string.think_again));
        }
        mAdapter.setSpikeStatus(spikeCB.isChecked() ? false : true);
        // Only a positive rank shows score and description; a rank of 0 or below counts as not on
        // the list.
        if (data.getRank() > 0) {
            tvValue.setText(String.format(mActivity.getString(R.string.rice_rank_count),
                    data.getRankScore()));
            String rankDesc = data.getRankDesc();
            // A numeric description is drawn with the highlighted background through
            // Utils.setColorBg; otherwise it is shown as plain text in color_3.
            if (!TextUtils.isEmpty(rankNumber)) {
                Utils.setColorBg(mActivity, tvRank, rankDesc, R.color.color_3, R.color.pk_color, Color.WHITE);
            } else {
                tvRank.setText(rankDesc);
                tvRank.setTextColor(mActivity.getResources().getColor(R.color.color_3));
            }
        } else {
            // Cleared so a later checkbox click does not treat an unranked viewer as first.
            rankNumber = "";
            tvRank.setText(R.string.not_on_the_list);
            tvValue.setText(R.string.hurry_to_brush_gift);
        }
    }

    private void showErrorLayout() {
        recyclerView.setVisibility(View.GONE);
        emptyLayout.show(R.drawable.icon_empty_rank, getString(R.string.empty_no_data_title));
    }

    @Override
    protected void loadData() {
        // Loads 20 rows by default, or 100 when viewing one's own ranking, in which case the
        // personal-rank panel is hidden.
        int count = 20;
        if (mUserName != null && mUserName.equals(YZBApplication.getUser_2().getName())) {
            count = 100;
            rankLayout.setVisibility(View.GONE);
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("name", mUserName);
        map.put("type", "ALL");
        map.put("start", "0");
        map.put("count", count + "");
        map.put("displaySurpass", spikeStatus + "");
        IApi.INSTANCE.contributorList(map)
                .subscribe(new SimpleObserver<ContributorBean>() {

                    @Override
                    protected void onError(ApiException ex) {
                        mLoadError = true;
                    }

                    @Override
                    public void onNext(ContributorBean data) {
                        // Skips the update when the activity is closing, so views of a finishing
                        // screen are not touched.
                        if (data == null || isFinishing()) {
                            return;
                        }
                        rankUserEntityList.clear();
                        rankUserEntityList.addAll(data.getUsers().getList());
                        // rankNumber must be set before showMineRank, which reads it, and the
                        // indexes before setDataList hands the list to the adapter.
                        rankNumber = Utils.isNumeric(data.getRankDesc());
                        createHeaderDataList();
                        showMineRank(data);
                        mAdapter.setDataList(rankUserEntityList);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Ends the pull-to-refresh animation whether the list came back full or
                        // empty.
                        mRefreshLayout.finishRefresh();
                        if (rankUserEntityList.size() > 0) {
                            mRefreshLayout.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.VISIBLE);
                            spikeCB.setVisibility(View.VISIBLE);
                            emptyLayout.hide();
                        } else {
                            // The surpass checkbox is hidden whenever there are no rows.
                            spikeCB.setVisibility(View.GONE);
                            if (mLoadError) {
                                showErrorLayout();
                            } else {
                                showEmptyLayout();
                            }
                        }
                        // Reset so a failure does not carry over into the next load.
                        mLoadError = false;
                    }
                });
    }

    /**
     * 超越弹框
     *
     * @param type       0 总排行 1 日排行 2 周排行 3年排行
     */
    private void getSurpassInfo(final String anchorName, final String name, int type) {
        // Final because the callback captures it and passes it on to the prepare dialog.
        final Map<String, String> map = new HashMap<>();
        map.put("anchorName", anchorName);
        map.put("rankName", name);
        // 0 to 3 map to ALL, DAY, WEEK and YEAR; any other value sends an empty type.
        map.put("type", type == 0 ? "ALL" : type == 1 ? "DAY" : type == 2 ? "WEEK" : type == 3 ? "YEAR" : "");
        OkGo.<SurpassInfoEntity>post(ApiConstant.getGetContributorSurpassinfo()).tag(this).params(map).executeLotus(new LotusCallback<SurpassInfoEntity>() {
            @Override
            public void onSuccess(Response<SurpassInfoEntity> response) {
                SurpassInfoEntity data = response.body();
                if (data == null || isFinishing()) {
                    return;
                }
                // The dialog is created once and reused; its surpass listener is set again on each
                // success.
                if (prepareSpikeDialog == null) {
                    prepareSpikeDialog = new PrepareSpikeDialog(mActivity);
                }
                prepareSpikeDialog.ShowDialog(data.getAnchorName(), data.getNeedEcoin(), data.getCurrentEcoin(), type, map, "");
                prepareSpikeDialog.setOnSurpassRankListener(new PrepareSpikeDialog.OnSurpassRankListener() {
                    @Override
                    public void sucessSurpassRank() {
                        if (successSpikeDialog == null) {
                            successSpikeDialog = new SuccessSpikeDialog(mActivity);
                        }
                        successSpikeDialog.setOnDimissListener(new SuccessSpikeDialog.OnDimissListener() {
                            @Override
                            public void dimissListener() {
                                // Returns to the non-surpass state. loadData only starts the
                                // request, so the box is checked and relabelled before its
                                // response is shown.
                                spikeStatus = 0;
                                loadData();
                                spikeCB.setChecked(true);
                                spikeCB.setText(getString(R.string.spike_rank));
                            }
                        });
                        successSpikeDialog.show();
                    }
                });
            }

            @Override
            public void onErrorInfo(String retval, String reterr) {
                super.onErrorInfo(retval, reterr);
                // Shows the server's error text from reterr as a toast.
                SingleToast.show(mActivity, reterr);
            }

            @Override
            public void onError(Response<SurpassInfoEntity> response) {
                super.onError(response);
            }
        });

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadData();
    }

    private void showEmptyLayout() {
        recyclerView.setVisibility(View.GONE);
        emptyLayout.show(R.drawable.icon_empty_rank, getString(R.string.empty_no_data_title));
    }

}
