/*
 * Shows two fan-group lists on one screen behind a pair of tab labels. One is the groups the user
 * has joined, paged 20 at a time through mineFansGroup. The other is the user's own group, built
 * from one FansGroupOptions response into a header row followed by member rows. Both lists are
 * first loaded together in loadData and later refilled in place, so each adapter keeps the same
 * list object. mIsMine picks which tab the pull-to-refresh, load-more and EventBus reloads act on,
 * and whether the joined-list callback may change views; both tabs share one SmartRefreshLayout
 * and one EmptyLayout.
 */
package com.valvivio.video.activity_new;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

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
import com.valvivio.video.adapter_new.FansGroupRvAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.FansOptionsEntity;
import com.valvivio.video.bean.MemberListEntity;
import com.valvivio.video.bean.MineFansGroupEntity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.view_new.EmptyLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFansGroupActivity extends BaseInjectActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.tv_join_groups)
    AppCompatTextView tvJoinGroup;
    @BindView(R.id.tv_mine_group)
    AppCompatTextView tvMineGroup;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.JoinRecycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.MineRecycler_view)
    RecyclerView MineRecyclerView;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    /**
     * Rows for the own-group tab: the header entity first, then either the members or one
     * placeholder. The list is cleared at the start of each getMineFansGroup call and rebuilt in
     * its onFinish.
     */
    private List<MineFansGroupEntity> myFansGroupList;
    private FansGroupRvAdapter mAdapter;
    private FansGroupRvAdapter mMineAdapter;
    /**
     * True while the own-group tab is selected. It starts false, so the joined-groups tab is what
     * refreshes act on by default.
     */
    private boolean mIsMine;
    /**
     * Header row for the own-group tab. It is replaced on each successful options response and
     * kept otherwise, so a failed reload reuses the previous header.
     */
    private MineFansGroupEntity fansHeadEntity;
    /**
     * Members from the latest options response that carried a member list. A response without one
     * leaves the previous members here.
     */
    private List<MineFansGroupEntity> fansMemberList;
    /**
     * Rows of the joined-groups tab, collected across pages.
     */
    private List<MineFansGroupEntity> fansGroupList;
    /**
     * Read once from the intent; it only changes the selected tab's text colour in CheckTitle.
     */
    private boolean isFromLiving;
    /**
     * 当前数据加载指针
     */
    private int mIndex = 0;
    /**
     * 当前列表数据是否加载错误
     */
    protected boolean mLoadError;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_mine_fans_group;
    }

    /**
     * Runs on the main thread. Message 56, which RenameFansActivity posts after a successful
     * rename, or message 60 reloads only the selected tab, and the joined list restarts from its
     * first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(EventBusMessage busMessage) {
        if (isFinishing() || busMessage == null) {
            return;
        }
        if (busMessage.getWhat() == 56 || busMessage.getWhat() == 60) {
            if (!mIsMine) {
                getJoinGroupData(false);
            } else {
                getMineFansGroup();
            }
        }
    }

    @Override
    protected void loadData() {
        // Both tabs are loaded up front, so switching tabs later shows data without a request.
        getJoinGroupData(false);
        getMineFansGroup();
    }

    @Override
    protected void initViews() {
        registerEventBus();
        // The lists are created before their adapters because each adapter holds the list object
        // itself. Loads only clear and add to these lists and never reassign them.
        myFansGroupList = new ArrayList<>();
        fansGroupList = new ArrayList<>();
        fansMemberList = new ArrayList<>();
        mAdapter = new FansGroupRvAdapter(mActivity, fansGroupList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(mAdapter);

        mMineAdapter = new FansGroupRvAdapter(mActivity, myFansGroupList);
        MineRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        MineRecyclerView.setAdapter(mMineAdapter);

        // Refresh reloads the selected tab. Load-more only pages the joined list; on the own-group
        // tab it is closed at once in onLoadMore.
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        isFromLiving = getIntent().getBooleanExtra("is_from_living", false);
    }

    /**
     * Fetches one page of joined groups: a refresh resets the cursor to 0 and replaces the rows,
     * while a load-more appends from the stored cursor. For example, a refresh sends start=0,
     * count=20; if the response gives next=20, the next load-more sends start=20 and appends its
     * rows.
     */
    private void getJoinGroupData(boolean isLoadMore) {
        if (!isLoadMore) {
            mIndex = 0;
        }
        // A negative cursor, stored from an earlier response's next value, ends paging: only the
        // indicators are closed and no request is sent. A refresh still goes through because it
        // has just set the cursor to 0.
        if (mIndex < 0) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("start", mIndex + "");
        map.put("count", "20");
        ApiHelper.mineFansGroup(this, map, new LotusCallback<MemberListEntity>() {
            @Override
            public void onSuccess(Response<MemberListEntity> response) {
                MemberListEntity memberListEntity = response.body();
                // A null body or null list leaves the rows and cursor unchanged, but the adapter
                // is still notified below.
                if (!isFinishing() && memberListEntity != null && memberListEntity.getList() != null) {
                    if (!isLoadMore) {
                        fansGroupList.clear();
                    }
                    for (MineFansGroupEntity fansGroupEntity : memberListEntity.getList()) {
                        // Every joined row is flagged to show renew and given data type 2 before
                        // it is added.
                        fansGroupEntity.setShowRenew(true);
                        fansGroupEntity.setDataType(2);
                    }
                    fansGroupList.addAll(memberListEntity.getList());
                    // The response's next value becomes the start of the following load-more.
                    mIndex = memberListEntity.getNext();
                }
                removeDuplicateData(fansGroupList);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLotusError(int code, String message) {
                super.onLotusError(code, message);
                // Stays set only until onFinish of this same request reads it.
                mLoadError = true;
                SingleToast.show(mActivity, message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish follows both success and error, so the indicator matching the request
                // kind is closed here either way.
                if (isLoadMore) {
                    mRefreshLayout.finishLoadMore();
                } else {
                    mRefreshLayout.finishRefresh();
                }
                if (mIsMine) {
                    // The own-group tab is showing, so its views are left as they are.
                } else if (fansGroupList.size() > 0) {
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyLayout.hide();
                } else if (mLoadError) {
                    showErrorLayout();
                } else {
                    showEmptyLayout();
                }
                // Cleared so an error affects only the round in which it happened.
                mLoadError = false;
            }
        });
    }

    /**
     * Rebuilds the own-group tab from one request keyed by the current user's name. The rows are
     * cleared now but only refilled in onFinish, which runs after success and after error. An
     * error round therefore rebuilds the rows from whatever header and members are still held.
     */
    private void getMineFansGroup() {
        emptyLayout.hide();
        myFansGroupList.clear();
        Map<String, String> map = new HashMap<>();
        map.put("anchorName", YZBApplication.getUser_2().getName());
        ApiHelper.FansGroupOptions(this, map, new LotusCallback<FansOptionsEntity>() {
            @Override
            public void onSuccess(Response<FansOptionsEntity> response) {
                if (response == null || isFinishing()) {
                    return;
                }
                FansOptionsEntity fansOptionsEntity = response.body();
                if (fansOptionsEntity == null) {
                    return;
                }
                // A new header is built for each response from the group's name, rank, monthly
                // exp, member count, level and fid, plus the user's own logo; data type 1 marks
                // it.
                fansHeadEntity = new MineFansGroupEntity();
                fansHeadEntity.setGroupName(fansOptionsEntity.getName());
                fansHeadEntity.setLogoUrl(YZBApplication.getUser_2().getLogourl());
                fansHeadEntity.setMonthRank(fansOptionsEntity.getThisMonthRank());
                fansHeadEntity.setExpOfMonth(fansOptionsEntity.getThisMonthExp());
                fansHeadEntity.setMemberCount(fansOptionsEntity.getTotalMembers());
                fansHeadEntity.setLevel(fansOptionsEntity.getLevel());
                fansHeadEntity.setDataType(1);
                fansHeadEntity.setFid(fansOptionsEntity.getFid());
                if (fansOptionsEntity.getMemberList() != null && fansOptionsEntity.getMemberList().getList() != null) {
                    fansMemberList.clear();
                    // Each member takes the group's level and name and gets data type 2, the same
                    // type as joined-group rows.
                    for (MineFansGroupEntity fansGroupEntity : fansOptionsEntity.getMemberList().getList()) {
                        fansGroupEntity.setLevel(fansOptionsEntity.getLevel());
                        fansGroupEntity.setGroupName(fansOptionsEntity.getName());
                        fansGroupEntity.setDataType(2);
                    }
                    fansMemberList.addAll(fansOptionsEntity.getMemberList().getList());
                }
            }

            @Override
            public void onLotusError(int code, String message) {
                super.onLotusError(code, message);
                SingleToast.show(mActivity, message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mRefreshLayout.finishRefresh();
                // Example: with 5 members the rows become the header plus those 5, and the
                // header's logo list holds the first 3 entries. A member whose getStealth() is
                // true adds the string secret instead of its logo.
                if (fansMemberList.size() > 0) {
                    List<String> logoList = new ArrayList<>();
                    for (int i = 0; i < fansMemberList.size() && i < 3; i++) {
                        if (fansMemberList.get(i).getStealth()) {
                            logoList.add("secret");
                        } else {
                            logoList.add(fansMemberList.get(i).getLogoUrl());
                        }
                    }
                    fansHeadEntity.setLogoList(logoList);
                    myFansGroupList.add(fansHeadEntity);
                    myFansGroupList.addAll(fansMemberList);
                } else {
                    // With no members and no header yet, for example when the first request
                    // failed, an empty type-1 header is still added, so the list always starts
                    // with a header row.
                    if (fansHeadEntity == null) {
                        fansHeadEntity = new MineFansGroupEntity();
                        fansHeadEntity.setDataType(1);
                    }
                    myFansGroupList.add(fansHeadEntity);
                }
                // A header with no members gets a type-3 entity appended, giving two rows.
                if (myFansGroupList.size() == 1) {
                    MineFansGroupEntity fansGroupEntity = new MineFansGroupEntity();
                    fansGroupEntity.setDataType(3);
                    myFansGroupList.add(fansGroupEntity);
                }
                removeDuplicateData(myFansGroupList);
                mMineAdapter.notifyDataSetChanged();
            }
        });
    }

    private void showEmptyLayout() {
        // Hides both lists and shows the empty-fans image and text in the EmptyLayout.
        recyclerView.setVisibility(View.GONE);
        MineRecyclerView.setVisibility(View.GONE);
        emptyLayout.show(R.drawable.icon_empty_fans, getString(R.string.empty_fans));
    }

    private void showErrorLayout() {
        // Used when the joined list has no rows after a failed load; hides both lists and shows
        // the empty-fans image and text.
        recyclerView.setVisibility(View.GONE);
        MineRecyclerView.setVisibility(View.GONE);
        emptyLayout.show(R.drawable.icon_empty_fans, getString(R.string.empty_fans));
    }

    @Override
    @OnClick({R.id.iv_common_back, R.id.tv_join_groups, R.id.tv_mine_group})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_join_groups:
                // Switching to the joined tab hides the own-group list and shows the joined list,
                // or the error or empty layout when it has no rows. No request is made.
                mIsMine = false;
                CheckTitle(tvMineGroup, tvJoinGroup);
                MineRecyclerView.setVisibility(View.GONE);
                if (fansGroupList.size() > 0) {
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyLayout.hide();
                } else if (mLoadError) {
                    showErrorLayout();
                } else {
                    showEmptyLayout();
                }
                break;
            case R.id.tv_mine_group:
                // Switching to the own-group tab only swaps visibility; rows already loaded are
                // shown without a reload.
                mIsMine = true;
                CheckTitle(tvJoinGroup, tvMineGroup);
                MineRecyclerView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                emptyLayout.hide();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads only the selected tab, and the joined list restarts from start
        // 0.
        if (!mIsMine) {
            getJoinGroupData(false);
        } else {
            getMineFansGroup();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (!mIsMine) {
            getJoinGroupData(true);
        } else {
            // The own-group list has no pages, so the load-more indicator is closed right away.
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Styles the pair of tab labels: the second argument becomes the selected one in bold, and the
     * first becomes normal weight in color_9. The selected colour is fans_violet when the screen
     * was opened with is_from_living set, and color_3 otherwise.
     */
    private void CheckTitle(TextView Unchecked, TextView Checked) {
        Unchecked.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        Checked.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        if(isFromLiving){
            Unchecked.setTextColor(ContextCompat.getColor(this, R.color.color_9));
            Checked.setTextColor(ContextCompat.getColor(this, R.color.fans_violet));
        }else{
            Unchecked.setTextColor(ContextCompat.getColor(this, R.color.color_9));
            Checked.setTextColor(ContextCompat.getColor(this, R.color.color_3));
        }
    }

}
