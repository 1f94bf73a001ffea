/*
 * Shows a gift ranking list with three switchable rankings, fetched through ApiHelper.getGiftRank.
 * The top-item listener sets mRequestType and mIndex and reloads; onLoadData sends mRequestType
 * with the request, and its callback rebuilds mAssetsRankListEntities, stamping index, rank and
 * type onto the entries before notifying the adapter. The list starts with one placeholder entry,
 * so it is not empty before the first response. Row clicks open the live studio watcher when an
 * entry has a vid, or the user's profile otherwise.
 */
package com.valvivio.video.sister;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.lorvedor.module.livestudio.LiveStudioManager;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.valvivio.video.activity_new.base.BaseRefreshListActivity;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.item.AssetsRankTopItem;
import com.valvivio.video.adapter.recycler.AssetsRankListAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.user.RankUserEntity;
import com.valvivio.video.bean.user.RiceRollContributorEntityArray;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

public class GiftRankActivity extends BaseRefreshListActivity {
    private List<RankUserEntity> mAssetsRankListEntities;
    private AssetsRankListAdapter mAssetsRankListAdapter;
    /**
     * Request type for the active ranking; the three top-item clicks set "1", "2" and "0", paired
     * with mIndex 0, 1 and 2.
     */
    private String mRequestType = "1";
    /**
     * Copied onto the first three entries by setIndex after each successful load.
     */
    private int mIndex = 0;
    /**
     * Makes only the first entry of a pass get pinned value 7; it is reset to false at the start
     * of each success.
     */
    private boolean isTops;

    @Override
    protected void initViews() {
        super.initViews();
        setRecyclerTitle(R.string.gift_list);
        // Loading starts right after the base initViews; the list must already exist when a
        // response arrives, since the callback writes into it.
        loadData();
    }

    @OnClick({R.id.iv_common_back})
    @Override
    public void onClick(View view) {
        // Only the back button is handled; it closes the activity.
        if (view.getId() == R.id.iv_common_back) {
            finish();
        }
    }

    @Override
    protected void initRecyclerView(RecyclerView recycleView) {
        mAssetsRankListEntities = new ArrayList<>();
        // Placeholder marked as default data, with pinned 7 and the current mIndex; a later
        // non-load-more success clears it.
        RankUserEntity entity = new RankUserEntity();
        entity.setPinned(7);
        entity.setIndex(mIndex);
        entity.setCenter(true);
        entity.setDefautData(true);
        mAssetsRankListEntities.add(entity);
        mAssetsRankListAdapter = new AssetsRankListAdapter(mActivity, mAssetsRankListEntities);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setFocusable(false);
        mRecyclerView.setAdapter(mAssetsRankListAdapter);
        mAssetsRankListAdapter.setOnItemClickListener(new CommonRcvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Adapter position p reads list index p + 2, so position 1 reads the fourth entry
                // (index 3); position 0 and any position whose mapped index is past the end are
                // ignored.
                if (null != mAssetsRankListEntities && position >= 1 && position + 2 < mAssetsRankListEntities.size()) {
                    RankUserEntity entity = mAssetsRankListEntities.get(position + 2);
                    // Entries without a name are ignored; a vid opens the live studio watcher,
                    // otherwise the user's profile is shown.
                    if (entity != null && YZBApplication.getApp() != null && !TextUtils.isEmpty(entity.getName())) {
                        if (!TextUtils.isEmpty(entity.getVid())) {
                            LiveStudioManager.startLiveStudioWatcherWithoutScrollable(mActivity, entity.getVid());
                        } else {
                            UserUtil.showUserInfo(YZBApplication.getApp(), entity.getName());
                        }
                    }
                }
            }
        });
        mAssetsRankListAdapter.setOnTop3ClickListener(new AssetsRankTopItem.OnTop3ClickListener() {

            @Override
            public void onFirstClick() {
                // Switching ranking only stores its type and index, then reloads.
                mRequestType = "1";
                mIndex = 0;
                loadData();
            }

            @Override
            public void onSecondClick() {
                mRequestType = "2";
                mIndex = 1;
                loadData();
            }

            @Override
            public void onThirdClick() {
                mRequestType = "0";
                mIndex = 2;
                loadData();
            }
        });
    }


    @Override
    protected void onLoadData(final boolean isLoadMore, int position) {
        ApiHelper.getGiftRank(this, mRequestType, position, 100, new RetInfoCallback<RiceRollContributorEntityArray>() {

            @Override
            public void onSuccess(Response<RiceRollContributorEntityArray> response) {
                RiceRollContributorEntityArray entityArray = response.body();
                // When the activity is finishing or the body is null, nothing is updated and
                // onLoadSuccess is not called; only finishLoad runs, from onFinish.
                if (!isFinishing() && entityArray != null) {
                    isTops = false;
                    if (!isLoadMore) {
                        mAssetsRankListEntities.clear();
                    }
                    // A missing or empty user list adds one default-data entry, so a refresh never
                    // leaves the list empty.
                    if (null != entityArray.getUsers() && entityArray.getUsers().size() > 0) {
                        mAssetsRankListEntities.addAll(entityArray.getUsers());
                    } else {
                        RankUserEntity entity = new RankUserEntity();
                        entity.setDefautData(true);
                        mAssetsRankListEntities.add(entity);
                    }
                    if (mAssetsRankListEntities != null && mAssetsRankListEntities.size() > 0) {
                        // Stamping pass over the whole list, including earlier pages on load-more:
                        // with five entries, index 0 gets pinned 7, indexes 0 to 2 get mIndex and
                        // center, and all five get type "receive", accumriceroll copied from
                        // riceroll, and ranks 1 to 5.
                        for (int i = 0; i < mAssetsRankListEntities.size(); i++) {
                            if (i < 3) {
                                if (!isTops) {
                                    mAssetsRankListEntities.get(i).setPinned(7);
                                }
                                mAssetsRankListEntities.get(i).setIndex(mIndex);
                                mAssetsRankListEntities.get(i).setCenter(true);
                                isTops = true;
                            }
                            mAssetsRankListEntities.get(i).setType("receive");
                            mAssetsRankListEntities.get(i).setAccumriceroll(mAssetsRankListEntities.get(i).getRiceroll());
                            mAssetsRankListEntities.get(i).setRank(i + 1);

                        }
                    }
                    mAssetsRankListAdapter.notifyDataSetChanged();
                    // Passes 0 and 0 rather than values taken from the response.
                    onLoadSuccess(isLoadMore, 0, 0);
                }


            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Placed in onFinish so finishLoad is reached on every outcome.
                finishLoad(isLoadMore);
            }

            @Override
            public void onError(Response<RiceRollContributorEntityArray> response) {
                super.onError(response);
                onLoadError(isLoadMore);
            }

            @Override
            public void onErrorInfo(String retval, String reterr) {
                super.onErrorInfo(retval, reterr);
                onLoadError(isLoadMore);
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_sister_gift_layout;
    }
}
