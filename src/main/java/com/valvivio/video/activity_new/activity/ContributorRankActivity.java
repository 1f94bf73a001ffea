/*
 * Shows the contributor ranking for the user named by the "extra_user_id" intent extra, with day,
 * week and year tabs, a three-place header and the viewer's own rank. loadData() first fetches
 * per-type row counts into settingMap and then calls loadData(position) for the current rankType,
 * while initViews calls loadData(0) once to fill only the header from the all-time list. Tab
 * ranking results replace rankUserEntityList, which the adapter also holds, and set rankNumber,
 * which showMineRank and the check box handler read. spikeStatus is sent as "displaySurpass", and
 * a successful surpass from the dialogs resets it and reloads the current tab.
 */
package com.valvivio.video.activity_new.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorvedor.module.livestudio.bean.message.SurpassInfoEntity;
import com.brivatix.ui.view.RiceRollContributorView;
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
import com.valvivio.video.bean.user.ContributorSettingEntity;
import com.valvivio.video.bean.user.ContributorSettingListEntity;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.mvp.activity.HonorListActivity;
import com.valvivio.video.mvp.bean.ContributorBean;
import com.valvivio.video.mvp.bean.ContributorListBean;
import com.valvivio.video.mvp.net.IApi;
import com.valvivio.video.mvp.net.exception.ApiException;
import com.valvivio.video.mvp.net.exception.SimpleObserver;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.view_new.EmptyLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pull to refresh reaches onRefresh through the OnRefreshListener interface and reloads only the
 * current tab, never the header.
 */
public class ContributorRankActivity extends BaseInjectActivity implements OnRefreshListener {

    @BindView(R.id.iv_common_back)
    AppCompatImageView backBtn;
    @BindView(R.id.tv_common_title)
    TextView mTitleTv;
    @BindView(R.id.spikeCheck)
    AppCompatCheckBox spikeCB;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.rl_rank_layout)
    RelativeLayout rankLayout;
    @BindView(R.id.tv_contributor_rank)
    AppCompatTextView tvRank;
    @BindView(R.id.tv_contributor_value)
    AppCompatTextView tvValue;
    @BindView(R.id.contribute_rank_content_layout)
    View rootLayout;
    @BindView(R.id.tab_day)
    AppCompatTextView dayTab;
    @BindView(R.id.tab_week)
    AppCompatTextView weekTab;
    @BindView(R.id.tab_year)
    AppCompatTextView yearTab;
    @BindView(R.id.index_0)
    View dayView;
    @BindView(R.id.index_1)
    View weekView;
    @BindView(R.id.index_2)
    View yearView;
    @BindView(R.id.rice_roll_contributor_view)
    RiceRollContributorView mRiceRollContributorView;
    @BindView(R.id.fl_common_title)
    View titleLayout;

    /**
     * Name of the ranked user, sent as "name" in list requests, as "anchorName" in surpass
     * requests and to HonorListActivity.
     */
    private String mUserName;
    private ContributorAdapter mAdapter;
    /**
     * Current tab: updateTabState sets 1 for DAY, 2 for WEEK and 3 for YEAR; 0 (ALL) is requested
     * only for the header by loadData(0).
     */
    private int rankType = 1;   //0总榜 1日榜。。
    /**
     * The adapter is built with this instance and it is cleared and refilled in place, so
     * onComplete and the click handlers read the rows being shown.
     */
    private List<ContributorListBean> rankUserEntityList = new ArrayList<>();
    /**
     * Set by onError and read once by onComplete to choose the error layout over the empty one,
     * then reset there.
     */
    protected boolean mLoadError;//loadData出错
    /**
     * Ranking type to row count, rebuilt empty at the start of every settings fetch.
     */
    private HashMap<Integer, Integer> settingMap;//榜显示设置
    /**
     * The dialogs are created lazily on first use and reused afterwards.
     */
    private PrepareSpikeDialog prepareSpikeDialog;
    private SuccessSpikeDialog successSpikeDialog;
    private RankFirstDialog rankFirstDialog;
    /**
     * Sent as "displaySurpass": 0 whenever the check box is forced checked, 1 when the viewer's
     * rank number is not "1".
     */
    private int spikeStatus = 0;//0显示判断排名 1不显示

    /**
     * Numeric part of the viewer's rank description from the last tab load; "1" blocks the surpass
     * toggle and it is cleared when the viewer has no rank.
     */
    private String rankNumber;

    @Override
    protected void loadData() {
        // Settings are fetched again on every reload, so new row counts apply to the tab request
        // issued after them.
        getContributorSetting(rankType);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_contributor_rank;
    }

    @Override
    protected void initViews() {
        setFullscreen();
        mUserName = getIntent().getStringExtra("extra_user_id");
        mTitleTv.setText("尊贵榜");
        mAdapter = new ContributorAdapter(mActivity, rankUserEntityList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(mAdapter);
        // Only pull to refresh is enabled; the list asks for a single page, so there is nothing to
        // load more.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setOnRefreshListener(this);


        // A surpass tap on a row asks the server what the ranked user must spend to pass that
        // row's user on the current tab.
        mAdapter.setOnSpikeListClickListener(new ContributorAdapter.OnSpikeListClickListener() {
            @Override
            public void startSpike(ContributorListBean model) {
                getSurpassInfo(mUserName, model.getUser().getName(), rankType);
            }
        });
        mAdapter.setOnItemClickListener(new ContributorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Empty list, empty name, stealth users and the logged-in user (compared by name)
                // open nothing.
                if (rankUserEntityList.size() > 0 && !TextUtils.isEmpty(rankUserEntityList.get(position).getUser().getName())) {
                    if (!rankUserEntityList.get(position).getUser().getStealth() && !rankUserEntityList.get(position).getUser().getName().equals(YZBApplication.getUser_2().getName())) {
                        Intent intent = new Intent(mActivity, UserCenterActivity.class);
                        intent.putExtra("extra_user_id", rankUserEntityList.get(position).getUser().getName());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mActivity.startActivity(intent);
                    }
                }
            }
        });
        // Matches the initial rankType of 1 so the day tab starts highlighted.
        updateTabView(dayTab, dayView, true);
        // Header taps follow the same skip rules as list rows: empty uid, stealth entry or the
        // logged-in user.
        mRiceRollContributorView.setOnContributorClickListener((uid, isStealth) -> {
            if (TextUtils.isEmpty(uid)) {
                return;
            }
            if (uid != null && !isStealth && !uid.equals(YZBApplication.getUser_2().getName())) {
                // With no "key_rank_click" preference the tapped contributor's user center opens;
                // otherwise the honor list opens for the ranked user, not the tapped one.
                if (TextUtils.isEmpty(Preferences.getInstance().getString("key_rank_click"))) {
                    Intent intent = new Intent(this, UserCenterActivity.class);
                    intent.putExtra("extra_user_id", uid);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    Intent honorListIntent = new Intent(this, HonorListActivity.class);
                    honorListIntent.putExtra("userName", mUserName);
                    honorListIntent.putExtra("mIsSolo", false);
                    honorListIntent.putExtra("mIsLiving", false);
                    honorListIntent.putExtra("vid", "");
                    startActivity(honorListIntent);
                }
            }
        });
        // Fills only the header with the all-time list; settingMap may still be null here, so the
        // request then uses 20 rows.
        loadData(0);
    }

    /**
     * 获取榜显示设置
     */
    private void getContributorSetting(int des) {
        // Replaced before the request, so a failed or empty response leaves an empty map and
        // loadData falls back to 20.
        settingMap = new HashMap<Integer, Integer>();
        ApiHelper.getInstance(YZBApplication.getApp()).getContributorSetting(this, new LotusCallback<ContributorSettingListEntity>() {

            @Override
            public void onSuccess(Response<ContributorSettingListEntity> response) {
                if (response == null) {
                    return;
                }
                ContributorSettingListEntity entity = response.body();
                if (entity == null) {
                    return;
                }
                // Later entries with the same type overwrite earlier ones in the map.
                ArrayList<ContributorSettingEntity> list = entity.getRankNum();
                for (int i = 0; i < list.size(); i++) {
                    ContributorSettingEntity setting = list.get(i);
                    int type = setting.getType();
                    int count = setting.getCount();
                    settingMap.put(type, count);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loadData(des);
            }
        });
    }


    /**
     * Requests one page of the ranking for position (0 ALL, 1 DAY, 2 WEEK, 3 YEAR); position 0
     * fills the header view and the others replace the list.
     */
    private void loadData(final int position) {
        int count = 20;
        if (settingMap != null) {
            // A missing key yields null, and unboxing it into the int throws; the catch then keeps
            // 20, e.g. an empty settingMap with position 2 still asks for 20 rows.
            try {
                count = settingMap.get(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("name", mUserName);
        // Any other position sends no "type" key.
        switch (position) {
            case 0:
                map.put("type", "ALL");
                break;
            case 1:
                map.put("type", "DAY");
                break;
            case 2:
                map.put("type", "WEEK");
                break;
            case 3:
                map.put("type", "YEAR");
                break;
            default:
        }
        // Always the first page; the page size is the only value taken from settings.
        map.put("start", "0");
        map.put("count", "" + count);
        map.put("displaySurpass", "" + spikeStatus);
        IApi.INSTANCE.contributorList(map)
                .subscribe(new SimpleObserver<ContributorBean>() {
                    @Override
                    protected void onError(ApiException ex) {
                        mLoadError = true;
                        SingleToast.show(mActivity, ex.getMessage());
                    }

                    @Override
                    public void onNext(ContributorBean result) {
                        // Header path: rankUserEntityList is not touched, so onComplete still
                        // reflects whichever tab list is shown.
                        if (position == 0) {
                            List<ContributorListBean> list = result.getUsers().getList();
                            for (int i = 0; i < list.size(); i++) {
                                final ContributorListBean bean = list.get(i);
                                final String uid = bean.getUser().getName();
                                final String nickname = bean.getUser().getNickname();
                                final String logoUrl = bean.getUser().getLogoUrl();
                                try {
                                    Drawable avatarFrame = null;
                                    final String userAvatar = logoUrl;
                                    final boolean isStealth = bean.getUser().getStealth();
                                    // The first three places use a frame whose source is stored in
                                    // preferences, or a bundled frame per place when that
                                    // preference is empty.
                                    if (i == 0) {
                                        String data = Preferences.getInstance().getString("living_zong_bang_1", "");
                                        if (TextUtils.isEmpty(data)) {
                                            avatarFrame = ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_rice_roll_contributor_avatar_frame_1, null);
                                        } else {
                                            // The frame loads asynchronously, and when ready the
                                            // same place is set again with it, replacing the
                                            // frameless entry set below.
                                            Glide.with(ContributorRankActivity.this).asDrawable().load(data).into(new CustomTarget<Drawable>() {

                                                @Override
                                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                                    mRiceRollContributorView.setContributor(0, uid, userAvatar, nickname, resource, isStealth);
                                                }

                                                @Override
                                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                                }
                                            });
                                        }
                                    } else if (i == 1) {
                                        String data = Preferences.getInstance().getString("living_zong_bang_2", "");
                                        if (TextUtils.isEmpty(data)) {
                                            avatarFrame = ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_rice_roll_contributor_avatar_frame_2, null);
                                        } else {
                                            Glide.with(ContributorRankActivity.this).asDrawable().load(data).into(new CustomTarget<Drawable>() {

                                                @Override
                                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                                    mRiceRollContributorView.setContributor(1, uid, userAvatar, nickname, resource, isStealth);
                                                }

                                                @Override
                                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                                }
                                            });
                                        }
                                    } else if (i == 2) {
                                        String data = Preferences.getInstance().getString("living_zong_bang_3", "");
                                        if (TextUtils.isEmpty(data)) {
                                            avatarFrame = ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_rice_roll_contributor_avatar_frame_3, null);
                                        } else {
                                            Glide.with(ContributorRankActivity.this).asDrawable().load(data).into(new CustomTarget<Drawable>() {

                                                @Override
                                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                                    mRiceRollContributorView.setContributor(2, uid, userAvatar, nickname, resource, isStealth);
                                                }

                                                @Override
                                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                                }
                                            });
                                        }
                                    }
                                    // Runs for every entry: places after the third, and places
                                    // whose frame is still loading, get a null frame here.
                                    mRiceRollContributorView.setContributor(i, uid, userAvatar, nickname, avatarFrame, isStealth);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // Skips the update when the response is empty or the activity is
                            // finishing.
                            if (result != null && !isFinishing()) {
                                rankUserEntityList.clear();
                                rankUserEntityList.addAll(result.getUsers().getList());
                                // Must be set before showMineRank, which reads it to decide the
                                // surpass state.
                                rankNumber = Utils.isNumeric(result.getRankDesc());
                                createHeaderDataList();

                                // Sets the check box and the adapter's spike flag before the
                                // adapter gets the new rows.
                                showMineRank(result);
                                mAdapter.setDataList(rankUserEntityList);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        try {
                            // Ends the pull-to-refresh animation for every load, including the
                            // header load.
                            mRefreshLayout.finishRefresh();
                            if (rankUserEntityList.size() > 0) {
                                mRefreshLayout.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.VISIBLE);
                                spikeCB.setVisibility(View.VISIBLE);
                                emptyLayout.hide();
                            } else {
                                spikeCB.setVisibility(View.GONE);
                                if (mLoadError) {
                                    showErrorLayout();
                                } else {
                                    showEmptyLayout();
                                }
                            }
                            // Reset so an error affects only this completion's choice of layout.
                            mLoadError = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Numbers rows from 1 in list order, e.g. three rows get indexes 1, 2 and 3; an empty list is
     * left untouched.
     */
    private void createHeaderDataList() {
        int length = rankUserEntityList.size();
        if (length > 0) {
            int index = 0;
            while (index < rankUserEntityList.size()) {
                ContributorListBean bean = rankUserEntityList.get(index);
                index++;
                bean.setIndex(index);
            }
        }
    }

    /**
     * tab_0, tab_1 and tab_2 map to rankType 1, 2 and 3 (DAY, WEEK, YEAR).
     */
    @OnClick({R.id.tab_0, R.id.tab_1, R.id.tab_2, R.id.spikeCheck, R.id.iv_common_back})
    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tab_0:
                updateTabState(1);
                break;
            case R.id.tab_1:
                updateTabState(2);
                break;
            case R.id.tab_2:
                updateTabState(3);
                break;
            case R.id.spikeCheck:
                // When the viewer's rank number is "1" the toggle is refused: a dialog shows, the
                // box goes back to checked and the list reloads with displaySurpass 0.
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
                    // A checked box turns the adapter's spike flag off, and an unchecked one turns
                    // it on.
                    mAdapter.setSpikeStatus(!spikeCB.isChecked());
                }
                // Reloads so the server receives the new displaySurpass value.
                loadData();
                break;
            default:
                break;

        }
    }

    private void updateTabState(int position) {
        // Tapping the current tab does nothing, so no reload runs.
        if (position == rankType) {
            return;
        }
        // Each tab switch starts with the surpass toggle reset to checked.
        spikeStatus = 0;
        spikeCB.setChecked(true);
        spikeCB.setText(getString(R.string.spike_rank));
        // Cleared before the reload, so if the request fails the empty list shows the error layout
        // instead of the old tab's rows.
        rankUserEntityList.clear();
        rankType = position;
        if (1 == position) {
            updateTabView(dayTab, dayView, true);
            updateTabView(weekTab, weekView, false);
            updateTabView(yearTab, yearView, false);
        } else if (2 == position) {
            updateTabView(dayTab, dayView, false);
            updateTabView(weekTab, weekView, true);
            updateTabView(yearTab, yearView, false);
        } else if (3 == position) {
            updateTabView(dayTab, dayView, false);
            updateTabView(weekTab, weekView, false);
            updateTabView(yearTab, yearView, true);
        }
        spikeCB.setChecked(true);
        loadData();
    }

    /**
     * Selected tabs are purple and bold with their indicator shown; others use the normal style
     * and hide the indicator with INVISIBLE, which keeps its layout space.
     */
    private void updateTabView(TextView tv, View index, boolean selected) {
        if (selected) {
            tv.setTextColor(Color.parseColor("#A554F4"));
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            index.setVisibility(View.VISIBLE);
        } else {
            tv.setTextColor(ContextCompat.getColor(this, R.color.colorBlack3));
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            index.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fetches what the ranked user must spend to pass rankName on the given ranking type and opens
     * the surpass dialog with it.
     */
    private void getSurpassInfo(String anchorName, String rankName, int type) {


        Map<String, String> map = new HashMap<>();
        map.put("anchorName", anchorName);
        map.put("rankName", rankName);
        // Uses the same type-to-name mapping as loadData; any other type sends an empty name.
        String typeName = "";
        if (type == 0) {
            typeName = "ALL";
        } else if (type == 1) {
            typeName = "DAY";
        } else if (type == 2) {
            typeName = "WEEK";
        } else if (type == 3) {
            typeName = "YEAR";
        }
        map.put("type", typeName);
        // Tagged with the activity, so OkGo can cancel it by that tag.
        OkGo.<SurpassInfoEntity>post(ApiConstant.getGetContributorSurpassinfo()).tag(this).params(map).executeLotus(new LotusCallback<SurpassInfoEntity>() {
            @Override
            public void onSuccess(Response<SurpassInfoEntity> response) {
                final SurpassInfoEntity entity = response.body();
                if (entity != null && !isFinishing()) {
                    if (prepareSpikeDialog == null) {
                        prepareSpikeDialog = new PrepareSpikeDialog(mActivity);
                    }
                    // The request map and type go to the dialog so it can carry out the surpass
                    // itself.
                    prepareSpikeDialog.ShowDialog(entity.getAnchorName(), entity.getNeedEcoin(), entity.getCurrentEcoin(), type, map, "");
                    // The listener is set again on every successful response, so the dialog
                    // reports to the latest request.
                    prepareSpikeDialog.setOnSurpassRankListener(new PrepareSpikeDialog.OnSurpassRankListener() {

                        @Override
                        public void sucessSurpassRank() {
                            if (successSpikeDialog == null) {
                                successSpikeDialog = new SuccessSpikeDialog(mActivity);
                            }
                            successSpikeDialog.setOnDimissListener(new SuccessSpikeDialog.OnDimissListener() {

                                @Override
                                public void dimissListener() {
                                    // After a successful surpass the toggle is reset to checked
                                    // and the current tab reloads to show the new order.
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
            }

            @Override
            public void onErrorInfo(String retval, String reterr) {
                super.onErrorInfo(retval, reterr);
                // Server error text is shown to the user as a toast.
                SingleToast.show(mActivity, reterr);
            }

            @Override
            public void onError(Response<SurpassInfoEntity> response) {
                super.onError(response);
            }
        });

    }

    /**
     * Updates the surpass toggle and the viewer's own rank and score from a tab response.
     */
    private void showMineRank(ContributorBean data) {
        // Reads rankNumber as set in onNext, before the branch below may clear it.
        if ("1".equals(rankNumber)) {
            spikeStatus = 0;
            spikeCB.setChecked(true);
        } else {
            spikeStatus = 1;
        }
        // For a rank number other than "1" the user's own check state is kept, so a reload after
        // toggling keeps the choice.
        if (spikeCB.isChecked()) {
            spikeCB.setText(mActivity.getString(R.string.spike_rank));
        } else {
            spikeCB.setText(mActivity.getString(R.string.think_again));
        }
        mAdapter.setSpikeStatus(!spikeCB.isChecked());

        // A rank above zero shows the formatted score and the rank description, colored through
        // Utils.setColorBg only when a number was found in it.
        if (data.getRank() > 0) {
            String value = String.format(mActivity.getString(R.string.rice_rank_count), data.getRankScore());
            tvValue.setText(value);
            String rank = data.getRankDesc();
            if (!TextUtils.isEmpty(rankNumber)) {
                Utils.setColorBg(mActivity, tvRank, rank, R.color.color_3, R.color.pk_color, -1);
            } else {
                tvRank.setText(rank);
                tvRank.setTextColor(mActivity.getResources().getColor(R.color.color_3));
            }
        } else {
            // Cleared with no rank, so the check box handler does not treat the viewer as holding
            // rank "1".
            rankNumber = "";
            tvRank.setText(R.string.not_on_the_list);
            tvValue.setText(R.string.hurry_to_brush_gift);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadData();
    }

    /**
     * Hides the list and shows the same placeholder as showEmptyLayout.
     */
    private void showErrorLayout() {
        recyclerView.setVisibility(View.GONE);
        emptyLayout.show(R.drawable.icon_empty_rank, getString(R.string.empty_no_data_title));
    }

    private void showEmptyLayout() {
        recyclerView.setVisibility(View.GONE);
        emptyLayout.show(R.drawable.icon_empty_rank, getString(R.string.empty_no_data_title));
    }
}
