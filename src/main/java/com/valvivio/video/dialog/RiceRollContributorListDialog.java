/*
 * Shows a dialog of contributor rankings for the user named by mUserName, with a top-three header
 * filled from the all-time board and a paged list for the day, week or year tab. Every load goes
 * through getContributorSetting, which stores per-type page sizes in settingMap and then calls
 * loadData. loadData requests the ranking with the tab, offset and spike flag, then sends the
 * reply either to the header (position 0) or to mEntities and the adapter. The spike checkbox and
 * the adapter's spike button start a second flow through getSurpassInfo and the prepare and
 * success dialogs, which resets the spike state and reloads. isDismising and null checks on bound
 * views keep late network and image callbacks away from the layout once dismiss has unbound it.
 */
package com.valvivio.video.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorvedor.module.livestudio.bean.message.SurpassInfoEntity;
import com.brivatix.ui.view.RiceRollContributorView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.valvivio.video.activity_new.UserCenterActivity;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RiceRollContributorListDialog extends Dialog {
    @BindView(R.id.rice_roll_contributor_view)
    RiceRollContributorView mRiceRollContributorView;
    @BindView(R.id.index_0)
    View mViewIndex_0;
    @BindView(R.id.index_1)
    View mViewIndex_1;
    @BindView(R.id.index_2)
    View mViewIndex_2;
    @BindView(R.id.tab_text_0)
    TextView mTvTab_0;
    @BindView(R.id.tab_text_1)
    TextView mTvTab_1;
    @BindView(R.id.tab_text_2)
    TextView mTvTab_2;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.pulltoloadview)
    SmartRefreshLayout mPullToLoadView;
    @BindView(R.id.rl_rank_layout)
    View mRlRank;
    @BindView(R.id.tv_contributor_value)
    AppCompatTextView tvValue;
    @BindView(R.id.tv_contributor_rank)
    AppCompatTextView tvRank;
    @BindView(R.id.spikeCheck)
    AppCompatCheckBox spikeCB;
    @BindView(R.id.rank_layout)
    LinearLayout rankLayout;
    private ContributorAdapter mRiceRollContributeAdapter;
    /**
     * Backing list shared with the adapter; a refresh replaces it, a load-more appends to it, and
     * its size is the start offset of the next page.
     */
    private List<ContributorListBean> mEntities = new ArrayList<>();
    private Context mContext;
    /**
     * Selected list tab: 1 = DAY, 2 = WEEK, 3 = YEAR, the same codes loadData sends; 0 (ALL) is
     * used only for the top-three header load started by show().
     */
    private int currentPos = 1;
    /**
     * Set by the pull callbacks and cleared on tab change; it decides whether loadData starts at 0
     * and replaces mEntities or continues after them, and which finish call onRefreshComplete
     * makes.
     */
    private boolean isLoadMore;
    private Unbinder mUnbinder;
    private String mUserName;
    private boolean mIsSolo = false;
    private boolean mIsLiving = false;
    /**
     * Raised at the start of dismiss so pending request and dialog callbacks return before
     * touching views that unbind has released.
     */
    private boolean isDismising = false;
    /**
     * Sent as displaySurpass: 0 while the spike checkbox is checked, 1 when it is unchecked; every
     * tab change resets it to 0.
     */
    private int spikeStatus = 0;
    /**
     * Page size per ranking type code, filled from the contributor settings response; a missing
     * entry stops loadData from requesting that type.
     */
    private final Map<Integer, Integer> settingMap = new HashMap<>();
    private PrepareSpikeDialog prepareSpikeDialog;
    private SuccessSpikeDialog successSpikeDialog;

    /**
     * Delegates with isSolo false and stores vid afterwards; the click listeners and spike dialogs
     * read vid only when they run, so they see this value.
     */
    public RiceRollContributorListDialog(final Context context, final String userName, final int oritation, final boolean isLiving, final String vid) {
        this(context, userName, oritation, isLiving, false);
        this.vid = vid;
    }

    /**
     * Builds the whole dialog: window size, adapter and click rules, refresh layout, and the first
     * load of the current tab.
     */
    public RiceRollContributorListDialog(final Context context, final String userName, final int oritation, final boolean isLiving, final boolean isSolo) {
        super(context, R.style.NoTitle_Dialog);
        mContext = context;
        setContentView(R.layout.dialog_rice_roll_contributor_list);
        mUnbinder = ButterKnife.bind(this);
        Window window = getWindow();

        if (window != null) {
            window.setWindowAnimations(R.style.Dialog_Anim_Slide);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(lp);
        }

        setCanceledOnTouchOutside(true);
        setCancelable(true);

        mUserName = userName;
        mIsLiving = isLiving;
        mIsSolo = isSolo;

        // 竖屏
        if (oritation == 1) {
            Window window1 = getWindow();
            if (window1 != null) {
                WindowManager.LayoutParams lp = window1.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                // Portrait keeps a fixed 560/666 share of the screen height; a 1332 px tall screen
                // gives 1332 / 666 * 560 = 1120 px.
                lp.height = (int) (mContext.getResources().getDisplayMetrics().heightPixels / 666.0 * 560.0);
                window1.setGravity(Gravity.BOTTOM);
                window1.setAttributes(lp);
            }
        } else {
            // 横屏
            Window window1 = getWindow();
            if (window1 != null) {
                WindowManager.LayoutParams lp = window1.getAttributes();
                // Landscape takes the screen height as the width and pins the dialog to the bottom
                // end; the height stays MATCH_PARENT from the earlier block.
                lp.width = mContext.getResources().getDisplayMetrics().heightPixels;
                window1.setGravity(Gravity.BOTTOM | Gravity.END);
                window1.setAttributes(lp);
            }
        }

        mRiceRollContributeAdapter = new ContributorAdapter(context, mEntities);
        // The spike button asks for surpass info on the tab currently shown, naming the clicked
        // entry's user as rankName.
        mRiceRollContributeAdapter.setOnSpikeListClickListener(new ContributorAdapter.OnSpikeListClickListener() {
            @Override
            public void startSpike(ContributorListBean model) {
                getSurpassInfo(mUserName, model.getUser().getName(), currentPos);
            }
        });
        mRiceRollContributeAdapter.setOnItemClickListener(new ContributorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ContributorListBean bean = mEntities.get(position);
                if (bean == null || TextUtils.isEmpty(bean.getUser().getName())) {
                    return;
                }

                // No profile opens in solo mode, nor when the viewer is the ranked user while
                // live; stealth entries and the viewer's own entry are skipped as well.
                if (mIsSolo) {
                    return;
                }
                if (userName != null && userName.equals(YZBApplication.getUser_2().getName()) && mIsLiving) {
                    return;
                }

                if (!TextUtils.isEmpty(bean.getUser().getName()) && !bean.getUser().getStealth() && !bean.getUser().getName().equals(YZBApplication.getUser_2().getName())) {
                    Intent intent = new Intent(context, UserCenterActivity.class);
                    intent.putExtra("extra_user_id", bean.getUser().getName());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
        // Header clicks pass the same guards as list items, then the key_rank_click preference
        // picks the target: empty opens the contributor's profile, anything else opens
        // HonorListActivity for the whole ranking.
        mRiceRollContributorView.setOnContributorClickListener((uid, isStealth) -> {
            if (TextUtils.isEmpty(uid)) {
                return;
            }

            if (mIsSolo) {
                return;
            }
            if (userName != null && userName.equals(YZBApplication.getUser_2().getName()) && mIsLiving) {
                return;
            }

            if (uid == null || isStealth || uid.equals(YZBApplication.getUser_2().getName())) {
                return;
            }

            if (TextUtils.isEmpty(Preferences.getInstance().getString("key_rank_click"))) {
                Intent intent = new Intent(context, UserCenterActivity.class);
                intent.putExtra("extra_user_id", uid);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                Intent honorListIntent = new Intent(getContext(), HonorListActivity.class);
                honorListIntent.putExtra("userName", mUserName);
                honorListIntent.putExtra("mIsSolo", mIsSolo);
                honorListIntent.putExtra("mIsLiving", mIsLiving);
                honorListIntent.putExtra("vid", vid);
                getContext().startActivity(honorListIntent);
            }

        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mRiceRollContributeAdapter);

        // Paging is offered only to the ranked user; onRefreshComplete narrows it further after
        // each load.
        boolean enableLoadMore = canLoadMore();
        mPullToLoadView.setEnableAutoLoadMore(enableLoadMore);
        mPullToLoadView.setEnableLoadMore(enableLoadMore);
        mPullToLoadView.setEnableRefresh(true);
        mPullToLoadView.setRefreshHeader(new MaterialHeader(context).setColorSchemeColors(Color.parseColor("#ffff6092"), Color.parseColor("#ffffa679")));
        // Both pull actions reload the current tab through the settings fetch; only isLoadMore
        // differs, which picks replace or append in loadData.
        mPullToLoadView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                isLoadMore = true;
                getContributorSetting(currentPos);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isLoadMore = false;
                getContributorSetting(currentPos);
            }
        });
        // The first load fills the list for the default day tab.
        getContributorSetting(currentPos);
    }

    @Override
    public void onBackPressed() {
        dismiss();
    }

    /**
     * True only when the viewer's own name matches mUserName; TextUtils.equals also treats two
     * nulls as equal.
     */
    private boolean canLoadMore() {
        return TextUtils.equals(mUserName, YZBApplication.getUser_2().getName());
    }

    @Override
    public void show() {
        super.show();
        // Showing also loads position 0, the all-time board, which fills the top-three header
        // rather than the list.
        getContributorSetting(0);
    }

    @OnClick({R.id.tab_0, R.id.tab_1, R.id.tab_2, R.id.spikeCheck})
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.spikeCheck:
                //竞榜
                if (("" + 1).equals(rankNumber)) {
                    // When rankNumber is "1", spiking is cancelled, RankFirstDialog is shown and
                    // the box is forced back to checked.
                    spikeStatus = 0;
                    if (rankFirstDialog == null) {
                        rankFirstDialog = new RankFirstDialog(mContext);
                    }
                    rankFirstDialog.show();
                    spikeCB.setChecked(true);
                } else {
                    // Otherwise the box toggles spike mode: unchecked sends displaySurpass 1 and
                    // switches the adapter into spike mode, checked turns both off.
                    spikeStatus = spikeCB.isChecked() ? 0 : 1;//选中的时候显示超越排行;不选中的时候,显示再想想
                    if (spikeCB.isChecked()) {
                        spikeCB.setText(mContext.getString(R.string.spike_rank));
                    } else {
                        spikeCB.setText(mContext.getString(R.string.think_again));
                    }
                    mRiceRollContributeAdapter.setSpikeStatus(!spikeCB.isChecked());
                }
                // Both branches reload the current tab so the list matches the new spikeStatus.
                getContributorSetting(currentPos);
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
            default:
                break;
        }
    }

    @Override
    public void dismiss() {
        // The flag goes up before unbind so callbacks arriving later see it and skip view updates.
        isDismising = true;
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.dismiss();
    }

    private String vid;


    /**
     * Fetches surpass info for rankName on anchorName's board of the given type, then opens the
     * prepare dialog with the result.
     */
    private void getSurpassInfo(String anchorName, String rankName, int type) {
        Map<String, String> map = new HashMap<>();
        map.put("anchorName", anchorName);//主播id
        map.put("rankName", rankName);//用户id
        // Same code mapping as loadData; any type outside 0 to 3 sends an empty string.
        map.put("type", type == 0 ? "ALL" : type == 1 ? "DAY" : type == 2 ? "WEEK" : type == 3 ? "YEAR" : "");
        OkGo.<SurpassInfoEntity>post(ApiConstant.getGetContributorSurpassinfo()).tag(this).params(map).executeLotus(new LotusCallback<SurpassInfoEntity>() {
            @Override
            public void onSuccess(Response<SurpassInfoEntity> response) {
                SurpassInfoEntity result = response.body();
                if (result != null) {
                    // The prepare dialog is created once and reused; ShowDialog also gets the
                    // request map and vid.
                    if (prepareSpikeDialog == null) {
                        prepareSpikeDialog = new PrepareSpikeDialog(mContext);
                    }
                    prepareSpikeDialog.ShowDialog(result.getAnchorName(), result.getNeedEcoin(), result.getCurrentEcoin(), type, map, vid);
                    // The listener is replaced on each call, so only the latest result's needEcoin
                    // decides the path after a successful surpass.
                    prepareSpikeDialog.setOnSurpassRankListener(new PrepareSpikeDialog.OnSurpassRankListener() {

                        @Override
                        public void sucessSurpassRank() {
                            // While live, a surpass needing 2000 or more reloads at once; smaller
                            // amounts, or any amount when not live, first show the success dialog
                            // and reload when it closes. For example, needEcoin 1500 while live
                            // takes the dialog path. Both paths return to checked, spikeStatus 0
                            // and adapter spike mode off.
                            if (mIsLiving && result.getNeedEcoin() >= 2000) {
                                if (isDismising) {
                                    return;
                                }
                                spikeStatus = 0;
                                getContributorSetting(currentPos);
                                spikeCB.setChecked(true);
                                spikeCB.setText(mContext.getString(R.string.spike_rank));
                                mRiceRollContributeAdapter.setSpikeStatus(false);
                            } else {
                                if (successSpikeDialog == null) {
                                    successSpikeDialog = new SuccessSpikeDialog(mContext);
                                }
                                // Setting the listener on each use lets the reused success dialog
                                // reset the spike state when it closes.
                                successSpikeDialog.setOnDimissListener(new SuccessSpikeDialog.OnDimissListener() {
                                    @Override
                                    public void dimissListener() {
                                        if (isDismising) {
                                            return;
                                        }
                                        spikeStatus = 0;
                                        getContributorSetting(currentPos);
                                        spikeCB.setChecked(true);
                                        spikeCB.setText(mContext.getString(R.string.spike_rank));
                                        mRiceRollContributeAdapter.setSpikeStatus(false);
                                    }
                                });
                                successSpikeDialog.show();
                            }
                        }
                    });
                } else {
                    SingleToast.show(mContext, R.string.data_error_enter_again);
                }
            }

            @Override
            public void onErrorInfo(String retval, String reterr) {
                super.onErrorInfo(retval, reterr);
                SingleToast.show(mContext, reterr);
            }

            @Override
            public void onError(Response<SurpassInfoEntity> response) {
                super.onError(response);
                SingleToast.show(mContext, R.string.msg_network_bad);
            }
        });
    }

    /**
     * The selected tab gets the accent color and a visible indicator; the others use INVISIBLE,
     * which keeps their space in the tab row.
     */
    private void updateTabView(TextView tv, View index, boolean select) {
        if (select) {
            tv.setTextColor(Color.parseColor("#A554F4"));
            index.setVisibility(View.VISIBLE);
        } else {
            tv.setTextColor(Color.parseColor("#333333"));
            index.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Switches tabs and reloads from offset 0; picking the tab already shown does nothing, so no
     * duplicate request is made.
     */
    private void updateTabState(int pos) {
        if (pos == currentPos) {
            return;
        }
        // A tab change leaves spike mode: the adapter flag is cleared only if it was on, and the
        // checkbox returns to checked with spikeStatus 0.
        if (spikeStatus == 1) {
            mRiceRollContributeAdapter.setSpikeStatus(false);
        }
        spikeStatus = 0;
        spikeCB.setChecked(true);
        spikeCB.setText(mContext.getString(R.string.spike_rank));
        currentPos = pos;
        if (1 == pos) {
            updateTabView(mTvTab_0, mViewIndex_0, true);
            updateTabView(mTvTab_1, mViewIndex_1, false);
            updateTabView(mTvTab_2, mViewIndex_2, false);
        } else if (2 == pos) {
            updateTabView(mTvTab_0, mViewIndex_0, false);
            updateTabView(mTvTab_1, mViewIndex_1, true);
            updateTabView(mTvTab_2, mViewIndex_2, false);
        } else if (3 == pos) {
            updateTabView(mTvTab_0, mViewIndex_0, false);
            updateTabView(mTvTab_1, mViewIndex_1, false);
            updateTabView(mTvTab_2, mViewIndex_2, true);
        }

        // A tab switch is never a load-more, so the new list replaces the old one.
        isLoadMore = false;
        getContributorSetting(currentPos);
    }

    private RankFirstDialog rankFirstDialog;
    private String rankNumber;

    /**
     * Fills the viewer's own rank row from the list response; mRlRank is null after unbind.
     */
    private void showRankText(ContributorBean data) {
        if (mRlRank == null) {
            return;
        }
        // The row is hidden when the ranked user views their own board and in solo mode.
        if ((!TextUtils.isEmpty(mUserName) && mUserName.equals(YZBApplication.getUser_2().getName())) || mIsSolo) {
            mRlRank.setVisibility(View.GONE);
        } else {
            mRlRank.setVisibility(View.VISIBLE);
        }

        // A rank above 0 means the viewer is on the board: the score fills the value text, and the
        // description goes to the rank text, styled through Utils.setColorBg when rankNumber is
        // non-empty.
        if (data.getRank() > 0) {
            tvValue.setText(String.format(mContext.getString(R.string.rice_rank_count), data.getRankScore()));
            // 获取排行榜名称
            String rankDesc = data.getRankDesc();
            if (!TextUtils.isEmpty(rankNumber)) {
                Utils.setColorBg(mContext, tvRank, rankDesc, R.color.color_3, R.color.pk_color, -1);
            } else {
                tvRank.setText(rankDesc);
                tvRank.setTextColor(mContext.getResources().getColor(R.color.color_3));
            }
        } else {
            // Off the board, rankNumber is cleared so the spike checkbox no longer takes the
            // rank-first branch.
            rankNumber = "";
            tvRank.setText(R.string.not_on_the_list);
            tvValue.setText(R.string.hurry_to_brush_gift);
        }
    }

    /**
     * Ends the pull animation and decides whether another page may load; count is the number of
     * entries the last response reported.
     */
    protected void onRefreshComplete(int count) {
        if (mPullToLoadView == null) {
            return;
        }
        // Finishes whichever animation the current request started, refresh or load-more.
        if (isLoadMore) {
            mPullToLoadView.finishLoadMore();
        } else {
            mPullToLoadView.finishRefresh();
        }
        try {
            // Load-more stays on only for the ranked user when the last page was full and fewer
            // than 100 entries are held. With page size 20, a reply of 20 at 40 entries allows
            // another page, and a reply of 13 does not. With no settingMap entry for currentPos,
            // unboxing the null throws and the catch leaves the setting as it was.
            mPullToLoadView.setEnableLoadMore(canLoadMore() && count != 0 && count == settingMap.get(currentPos) && mEntities.size() < 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The empty view follows mEntities, so a failed load on an empty list shows it too.
        if (mEntities.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }


    }

    private void loadData(final int position) {
        // Without a page size for this position, the refresh ends and nothing is requested.
        Integer max = settingMap.get(position);
        if (max == null) {
            onRefreshComplete(0);
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("name", mUserName);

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
        }
        // A load-more continues right after the entries held, for example start 40 after two pages
        // of 20; a refresh or tab change starts at 0.
        map.put("start", String.valueOf(isLoadMore ? mEntities.size() : 0));
        map.put("count", max + "");
        // The spike state is sent along so the returned list matches the checkbox.
        map.put("displaySurpass", spikeStatus + "");
        IApi.INSTANCE.contributorList(map).subscribe(new SimpleObserver<ContributorBean>() {
            @Override
            protected void onError(ApiException ex) {
                // After dismiss the bound views are gone, so a failure is ignored.
                if (!isDismising) {
                    mRlRank.setVisibility(View.GONE);
                    onRefreshComplete(0);
                }
            }

            @Override
            public void onNext(ContributorBean result) {
                // 主榜
                if (position == 0) {
                    // Position 0 fills only the top-three header; mEntities and the adapter are
                    // untouched, and entries after the third are passed with a null frame.
                    List<ContributorListBean> list = result.getUsers().getList();
                    for (int i = 0; i < list.size(); i++) {
                        ContributorListBean bean = list.get(i);
                        final String uid = bean.getUser().getName();
                        final String nickname = bean.getUser().getNickname();
                        final String avatar = bean.getUser().getLogoUrl();
                        // Each entry has its own try, so a bad entry is printed and skipped while
                        // the rest are still placed.
                        try {
                            final boolean isStealth = bean.getUser().getStealth();
                            Drawable d = null;
                            boolean framePending = false;
                            if (i == 0) { // 第一名
                                // A configured frame URL replaces the bundled frame. Until Glide
                                // delivers it, the slot is set first with no frame, and the loaded
                                // frame then overwrites that slot.
                                String url = Preferences.getInstance().getString("living_zong_bang_1", "");
                                if (TextUtils.isEmpty(url)) {
                                    d = ResourcesCompat.getDrawable(mContext.getResources(), R.mipmap.icon_rice_roll_contributor_avatar_frame_1, null);
                                } else {
                                    mRiceRollContributorView.setContributor(0, uid, avatar, nickname, null, isStealth);
                                    framePending = true;
                                    Glide.with(mContext).asDrawable().load(url).into(new CustomTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                            if (mRiceRollContributorView == null) {
                                                return;
                                            }

                                            mRiceRollContributorView.setContributor(0, uid, avatar, nickname, resource, isStealth);
                                        }

                                        @Override
                                        public void onLoadCleared(Drawable placeholder) {

                                        }
                                    });
                                }
                            } else if (i == 1) { // 第二名
                                String url = Preferences.getInstance().getString("living_zong_bang_2", "");
                                if (TextUtils.isEmpty(url)) {
                                    d = ResourcesCompat.getDrawable(mContext.getResources(), R.mipmap.icon_rice_roll_contributor_avatar_frame_2, null);
                                } else {
                                    mRiceRollContributorView.setContributor(1, uid, avatar, nickname, null, isStealth);
                                    framePending = true;
                                    Glide.with(mContext).asDrawable().load(url).into(new CustomTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                            if (mRiceRollContributorView == null) {
                                                return;
                                            }

                                            mRiceRollContributorView.setContributor(1, uid, avatar, nickname, resource, isStealth);
                                        }

                                        @Override
                                        public void onLoadCleared(Drawable placeholder) {

                                        }
                                    });
                                }
                            } else if (i == 2) { // 第三名
                                String url = Preferences.getInstance().getString("living_zong_bang_3", "");
                                if (TextUtils.isEmpty(url)) {
                                    d = ResourcesCompat.getDrawable(mContext.getResources(), R.mipmap.icon_rice_roll_contributor_avatar_frame_3, null);
                                } else {
                                    mRiceRollContributorView.setContributor(2, uid, avatar, nickname, null, isStealth);
                                    framePending = true;
                                    Glide.with(mContext).asDrawable().load(url).into(new CustomTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                            if (mRiceRollContributorView == null) {
                                                return;
                                            }
                                            mRiceRollContributorView.setContributor(2, uid, avatar, nickname, resource, isStealth);
                                        }

                                        @Override
                                        public void onLoadCleared(Drawable placeholder) {

                                        }
                                    });
                                }
                            }


                            // Slots waiting for a remote frame were already set without one, so
                            // only the bundled-frame or frameless case is set here.
                            if (!framePending) {
                                mRiceRollContributorView.setContributor(i, uid, avatar, nickname, d, isStealth);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else { // 其它榜
                    if (result != null) {
                        // A refresh replaces the list; a load-more appends the new page.
                        if (!isLoadMore) {
                            mEntities.clear();
                        }
                        mEntities.addAll(result.getUsers().getList());
                        // 竞榜判断
                        rankNumber = Utils.isNumeric(result.getRankDesc());
                        // Renumbers every entry from 1 after each change, so a second page of 20
                        // continues at 21.
                        createHeaderDataList();
                        // rankNumber must be set before showRankText, which picks the highlighted
                        // style from it.
                        showRankText(result);
                    } else {
                        mRlRank.setVisibility(View.GONE);
                    }

                    mRiceRollContributeAdapter.setPosition(position);
                    mRiceRollContributeAdapter.setDataList(mEntities);
                    // The reported user count, not the list size, drives the full-page check.
                    onRefreshComplete(result != null ? result.getUsers().getCount() : 0);
                }
            }
        });
    }

    /**
     * Every load goes through here: page sizes are refreshed first, then loadData runs for the
     * given position.
     */
    private void getContributorSetting(final int position) {
        // Shows only the refresh animation without firing onRefresh, which would start another
        // load.
        mPullToLoadView.autoRefreshAnimationOnly();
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
                // Each setting maps a type code to its page size; a repeated type overwrites the
                // earlier entry, and types absent from the reply keep their old values.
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
                // Running loadData from onFinish rather than onSuccess lets the list load even
                // when onSuccess returns early, using whatever page sizes settingMap already
                // holds.
                loadData(position);
            }
        });
    }

    /**
     * 配置贡献榜索引
     */
    private void createHeaderDataList() {
        if (mEntities.size() > 0) {
            for (int i = 0; i < mEntities.size(); i++) {
                ContributorListBean bean = mEntities.get(i);
                bean.setIndex(i + 1);
            }
        }
    }
}
