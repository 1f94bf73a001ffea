/*
 * Builds a single-page recommendation list from two chained requests. Recommended users are
 * fetched first, and when that request finishes, recommended videos are fetched. Once both are
 * done, the adapter receives each list separately, plus a short list of section markers with one
 * marker per non-empty section.
 */
package com.valvivio.video.fragment.yaomei;

import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.Response;
import com.valvivio.video.activity_new.base.BaseRefreshListFragment;
import com.valvivio.video.adapter_new.YaomeiRecommedRvAdapter;
import com.talteren.network.bean.AttentionEntity;
import com.valvivio.video.bean.AttentionEntityArray;
import com.valvivio.video.bean.video.VideoEntity;
import com.valvivio.video.bean.video.VideoLiveArrayEntity;
import com.valvivio.video.manager.WrapContentLinearLayoutManager;
import com.valvivio.video.net.ApiConstant;

import java.util.ArrayList;
import java.util.List;

public class YaomeiRecommendListFragment extends BaseRefreshListFragment {

    private YaomeiRecommedRvAdapter mAdapter;
    /**
     * Holds section markers, not items: TYPE_USER and/or TYPE_VIDEO, in that order, which tell the
     * adapter which sections to draw.
     */
    private List<Object> mDataList;
    private List<AttentionEntity> mUserList;
    private List<VideoEntity> mVideoList;

    @Override
    protected void onLoadData(boolean isLoadMore, int pageIndex) {
        loadRecommendUser();
    }

    @Override
    protected void showEmptyLayout() {
        super.showEmptyLayout();
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        // The lists are created before the adapter and the first load so that the callbacks can
        // clear and fill them.
        mDataList = new ArrayList<>();
        mUserList = new ArrayList<>();
        mVideoList = new ArrayList<>();
        mAdapter = new YaomeiRecommedRvAdapter(mActivity);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        recyclerView.setAdapter(mAdapter);
        startLoadData();
    }

    private void loadRecommendVideo() {
        OkGo.<VideoLiveArrayEntity>get(ApiConstant.getRecommendHotUserList())
                .tag(this)
                .params("start", "0", new boolean[0])
                .params("count", "100", new boolean[0])
                .execute(new RetInfoCallback<VideoLiveArrayEntity>() {
                    @Override
                    public void onSuccess(Response<VideoLiveArrayEntity> response) {
                        VideoLiveArrayEntity body = response.body();
                        // The list is cleared only on success, so after a failed request the
                        // previous videos remain and are still shown in onFinish.
                        mVideoList.clear();
                        if (body != null && body.getVideos() != null) {
                            mVideoList.addAll(body.getVideos());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs whether or not the request succeeded, so the screen is
                        // rebuilt even after an error; isAdded skips the rebuild if the fragment
                        // was detached in the meantime.
                        if (isAdded()) {
                            mDataList.clear();
                            mAdapter.setUserList(mUserList);
                            mAdapter.setVideoList(mVideoList);
                            // For example, 5 users and 0 videos give mDataList [TYPE_USER], while
                            // 0 of each gives an empty list and the empty layout.
                            if (!mUserList.isEmpty()) {
                                mDataList.add(YaomeiRecommedRvAdapter.TYPE_USER);
                            }

                            if (!mVideoList.isEmpty()) {
                                mDataList.add(YaomeiRecommedRvAdapter.TYPE_VIDEO);
                            }

                            mAdapter.setList(mDataList);
                            // Ends the pull-to-refresh once both requests have finished.
                            mRefreshLayout.finishRefresh();
                            if (mDataList.isEmpty()) {
                                showEmptyLayout();
                            } else {
                                hideEmptyView();
                            }

                        }
                    }
                });

    }

    private void loadRecommendUser() {
        OkGo.<AttentionEntityArray>get(ApiConstant.getRecommendHotusers())
                .tag(this)
                .params("start", "0", new boolean[0])
                .params("count", "100", new boolean[0])
                .execute(new RetInfoCallback<AttentionEntityArray>() {
                    @Override
                    public void onSuccess(Response<AttentionEntityArray> response) {
                        AttentionEntityArray body = response.body();
                        // As with videos, this list is cleared only on success, so a failed user
                        // request keeps the previous users.
                        mUserList.clear();
                        if (body != null && body.getList() != null) {
                            mUserList.addAll(body.getList());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The video request starts only after the user request finishes, whether
                        // it succeeded or not, so the sections are built once from both results.
                        if (isAdded()) {
                            loadRecommendVideo();
                        }
                    }
                });
    }
}
