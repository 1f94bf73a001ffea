/*
 * Builds a discover screen with two sections: up to 4 recommended videos and up to 10 latest ones,
 * requested one after the other. onLoadData fetches the recommendations, and on success calls
 * requestNewVideo. The onFinish of that second request calls refreshData, which builds the
 * adapter's section list, and then finishLoad. If the first request fails, refreshData runs at
 * once with whatever lists are held. Each load asks for offset 0, so its arguments do not change
 * the request.
 */
package com.valvivio.video.fragment.lorvedor;

import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.valvivio.video.activity_new.base.BaseRefreshListFragment;
import com.valvivio.video.adapter.lorvedor.LorveDorDiscoverAdapter;
import com.valvivio.video.bean.video.VideoEntity;
import com.valvivio.video.bean.video.VideoEntityArray;
import com.valvivio.video.manager.WrapContentLinearLayoutManager;
import com.valvivio.video.net.ApiConstant;

import java.util.ArrayList;
import java.util.List;

public class LorveDorDiscoverFragment extends BaseRefreshListFragment {
    private List<VideoEntity> mRecomendList;
    private List<VideoEntity> mLatestList;

    private LorveDorDiscoverAdapter mAdapter;


    @Override
    protected void initRecyclerView(RecyclerView mRecyclerView) {
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        // The adapter is assigned before loading starts, so the callbacks always find mAdapter
        // set.
        mRecyclerView.setAdapter(mAdapter = new LorveDorDiscoverAdapter(mActivity));
        startLoadData();
    }

    @Override
    protected void onLoadData(boolean loadMore, int pageNumber) {
        OkGo.<VideoEntityArray>get(ApiConstant.getGetLorvedorDiscoverRecommendList())
                .tag(this)
                .params("start", "0")
                .params("count", "4")
                .execute(new RetInfoCallback<VideoEntityArray>() {
                    @Override
                    public void onSuccess(Response<VideoEntityArray> response) {
                        VideoEntityArray body = response.body();
                        try {
                            // Callbacks can arrive after the fragment is detached, and getString
                            // inside refreshData would throw then.
                            if (isAdded()) {
                                if (body != null) {
                                    // A null body keeps the previous recommendations instead of
                                    // clearing them.
                                    mRecomendList = body.getVideos();
                                }
                                requestNewVideo();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<VideoEntityArray> response) {
                        super.onError(response);
                        try {
                            if (isAdded()) {
                                refreshData();
                                finishLoad(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Takes a raw List so it can check either section list; null counts as empty.
     */
    private boolean isEmpty(List list) {
        return list == null || list.isEmpty();
    }

    /**
     * With both lists empty, the empty layout is shown and the adapter is left untouched. With 3
     * recommended and 0 latest, the list becomes a recommend header followed by the empty-latest
     * placeholder.
     */
    private void refreshData() {
        if (isEmpty(mRecomendList) && isEmpty(mLatestList)) {
            showEmptyLayout();
            return;
        }
        hideEmptyView();
        mAdapter.setRecommendList(mRecomendList);
        mAdapter.setLastedList(mLatestList);

        // Section headers: 1 = recommended, 2 = latest, 6 = empty placeholder
        List<VideoEntity> list = new ArrayList<>();
        // Each section is a single header entity in the adapter's list; the videos themselves are
        // handed to the adapter separately above.
        if (mRecomendList != null && !mRecomendList.isEmpty()) {
            VideoEntity header = new VideoEntity();
            header.setTitle(getString(R.string.reasylive_ecommend));
            header.setPinned(LorveDorDiscoverAdapter.PINNED_RECOMMEND_LIST);
            list.add(header);
        }
        if (mLatestList != null && !mLatestList.isEmpty()) {
            VideoEntity header = new VideoEntity();
            header.setTitle(getString(R.string.reasylive_lasted));
            header.setPinned(LorveDorDiscoverAdapter.PINNED_LASTED_LIST);
            list.add(header);
        } else {
            VideoEntity header = new VideoEntity();
            header.setPinned(LorveDorDiscoverAdapter.PINNED_DATA_LASTED_EMPTY);
            list.add(header);
        }
        mAdapter.setList(list);
    }


    private void requestNewVideo() {
        OkGo.<VideoEntityArray>get(ApiConstant.getGetLorvedorDiscoverLatestList())
                .tag(this)
                .params("start", "0")
                .params("count", "10")
                .execute(new RetInfoCallback<VideoEntityArray>() {
                    @Override
                    public void onSuccess(Response<VideoEntityArray> response) {
                        VideoEntityArray body = response.body();
                        try {
                            if (isAdded()) {
                                if (body != null) {
                                    mLatestList = body.getVideos();
                                }
                                // Always reported as a fresh load with fixed values that do not
                                // depend on the response.
                                onLoadSuccess(false, -1, 1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        try {
                            if (isAdded()) {
                                refreshData();
                                finishLoad(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

}
