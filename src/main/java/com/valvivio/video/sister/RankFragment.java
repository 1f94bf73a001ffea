/*
 * Shows a ranking list for one type passed in the arguments: 0 uses the send lists and request
 * keys, any other value the receive ones. initView reads the type, picks the weekly key and starts
 * the first load. onLoadData fetches the list through ApiHelper, replaces the adapter's entries in
 * place, and tags each entry with its rank and request key. The first three entries also get the
 * selected period index. The top-three callbacks switch the key between weekly, monthly and plain
 * variants and reload, sharing mRequestType and mIndex with the load result.
 */
package com.valvivio.video.sister;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvedor.module.livestudio.LiveStudioManager;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.valvivio.video.activity_new.base.BaseRefreshListFragment;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.item.AssetsRankTopItem;
import com.valvivio.video.adapter.recycler.AssetsRankListAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.AssetsRankEntityArray;
import com.valvivio.video.bean.user.RankUserEntity;
import com.valvivio.video.manager.WrapContentLinearLayoutManager;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

public class RankFragment extends BaseRefreshListFragment {

    /**
     * Period index (0 weekly, 1 monthly, 2 plain key), copied onto the first three entries of each
     * loaded list and onto the initial default entry.
     */
    private int mIndex = 0;
    /**
     * Backing list handed to the adapter; loads clear and refill this same instance, so the
     * adapter must keep pointing at it rather than receive a new list.
     */
    private List<RankUserEntity> mAssetsRankListEntities;
    private AssetsRankListAdapter mAssetsRankListAdapter;
    /**
     * Request key sent to the server and copied onto every entry; always derived from mType plus
     * the chosen period.
     */
    private String mRequestType;
    private int mType;
    /**
     * Becomes true after the first entry is handled in the tagging loop, so only element 0 gets
     * pinned value 7.
     */
    private boolean isTops;

    /**
     * Stores the type in the arguments under "extra_type", which initView reads back; arguments
     * survive the fragment being recreated by the system.
     */
    public static RankFragment newInstance(int type) {
        RankFragment fragment = new RankFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        // Starts with one default entry carrying pinned 7 and the current index, so the list is
        // not empty before the first response arrives.
        mAssetsRankListEntities = new ArrayList<>();
        mAssetsRankListAdapter = new AssetsRankListAdapter(mActivity, mAssetsRankListEntities);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        RankUserEntity failEntity = new RankUserEntity();
        failEntity.setPinned(7);
        failEntity.setIndex(mIndex);
        failEntity.setDefautData(true);
        mAssetsRankListEntities.add(failEntity);
        mRecyclerView.setAdapter(mAssetsRankListAdapter);
        mAssetsRankListAdapter.setOnItemClickListener(new CommonRcvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The entry read is two places after the clicked position, and only positions from
                // 1 up to size minus 3 act. Example: with 10 entries, positions 1 to 7 open
                // entries 3 to 9, while position 0 and positions 8 and 9 do nothing.
                if (mAssetsRankListEntities != null && position > 0 && position
                        + 2 < mAssetsRankListEntities.size()) {
                    RankUserEntity entity = mAssetsRankListEntities.get(position + 2);
                    // Entries without a name are skipped, since the name is the fallback key for
                    // the profile.
                    if (entity == null || YZBApplication.getApp() == null || TextUtils.isEmpty(entity.getName())) {
                        return;
                    }
                    // An entry with a vid opens the live studio watcher for that vid; otherwise
                    // the user's profile is shown by name.
                    if (!TextUtils.isEmpty(entity.getVid())) {
                        LiveStudioManager.startLiveStudioWatcherWithoutScrollable(mActivity, entity.getVid());
                    } else {
                        UserUtil.showUserInfo(YZBApplication.getApp(), entity.getName());
                    }

                }
            }

        });
        mAssetsRankListAdapter.setOnTop3ClickListener(new AssetsRankTopItem.OnTop3ClickListener() {
            @Override
            public void onFirstClick() {
                // Each callback picks the send or receive variant of its period from mType, then
                // reloads the list.
                if (mType == 0) {
                    mRequestType = "weeksend";
                } else {
                    mRequestType = "weekreceive";
                }
                mIndex = 0;
                startLoadData();
            }

            @Override
            public void onSecondClick() {
                if (mType == 0) {
                    mRequestType = "monthsend";
                } else {
                    mRequestType = "monthreceive";
                }
                startLoadData();
                mIndex = 1;
            }

            @Override
            public void onThirdClick() {
                if (mType == 0) {
                    mRequestType = "send";
                } else {
                    mRequestType = "receive";
                }
                startLoadData();
                mIndex = 2;
            }
        });
    }

    @Override
    protected void onLoadData(final boolean isLoadMore, int pageIndex) {
        // Always passes the fixed arguments 0 and 20, whatever pageIndex and isLoadMore are, so
        // each successful load replaces the whole list.
        ApiHelper.getAssetsRankList(this, mRequestType, 0, 20, new RetInfoCallback<AssetsRankEntityArray>() {
            @Override
            public void onSuccess(Response<AssetsRankEntityArray> response) {
                AssetsRankEntityArray entity = response.body();
                // A response that arrives after the fragment is detached, or with no body, is
                // dropped and leaves the current list unchanged.
                if (!isAdded() || entity == null) {
                    return;
                }
                mAssetsRankListEntities.clear();
                isTops = false;
                if (mType == 0) {
                    if (entity.getSend_rank_list() != null && entity.getSend_rank_list().size() > 0) {
                        mAssetsRankListEntities.addAll(entity.getSend_rank_list());
                    } else {
                        // A missing or empty list becomes one default entry, so the list never
                        // ends up empty after a successful load.
                        RankUserEntity failEntity = new RankUserEntity();
                        failEntity.setDefautData(true);
                        mAssetsRankListEntities.add(failEntity);
                    }
                } else {
                    if (entity.getReceive_rank_list() != null && entity.getReceive_rank_list().size() > 0) {
                        mAssetsRankListEntities.addAll(entity.getReceive_rank_list());
                    } else {
                        RankUserEntity failEntity = new RankUserEntity();
                        failEntity.setDefautData(true);
                        mAssetsRankListEntities.add(failEntity);
                    }

                }

                // Example with 5 entries: element 0 gets pinned 7, elements 0 to 2 get mIndex, and
                // all five get the request key and ranks 1 to 5. A lone default entry gets pinned
                // 7, the index and rank 1.
                if (mAssetsRankListEntities != null && mAssetsRankListEntities.size() > 0) {
                    for (int i = 0; i < mAssetsRankListEntities.size(); i++) {
                         if(i<3){
                             if(!isTops){
                             mAssetsRankListEntities.get(i).setPinned(7);}
                             mAssetsRankListEntities.get(i).setIndex(mIndex);
                             isTops = true;
                         }
                        mAssetsRankListEntities.get(i).setType(mRequestType);
                        mAssetsRankListEntities.get(i).setRank(i+1);
                    }
                }
                mAssetsRankListAdapter.notifyDataSetChanged();
                // Reports success with both counts zero.
                onLoadSuccess(isLoadMore, 0, 0);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                finishLoad(isLoadMore);
            }

            @Override
            public void onError(Response<AssetsRankEntityArray> response) {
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
    protected int getLayoutResource() {
        return R.layout.fragment_sister_rank_layout;
    }


    @Override
    protected void initView() {
        super.initView();
        // Assumes the fragment was built through newInstance; without arguments getArguments
        // returns null and this line throws.
        mType = getArguments().getInt("extra_type");
        if (mType == 0) {
            mRequestType = "weeksend";
        } else {
            mRequestType = "weekreceive";
        }
        // The first load always uses the weekly key for this type, matching mIndex's starting
        // value of 0.
        startLoadData();
    }

}
