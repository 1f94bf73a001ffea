/*
 * Shows a two-column grid of playback videos fetched through ApiHelper, with a title button that
 * opens SearchActivity. onLoadData forwards to loadPlaybackVideo, whose callback merges the
 * response into mVideoList through updateVideoListView and then calls onLoadSuccess or
 * onLoadError, with finishLoad at the end. mVideoList is shared by the adapter, the callback and
 * the click listener, so it has to exist before the first load, which initRecyclerView starts
 * itself once the list and adapter are built. Tapping a tile opens the live studio watcher for
 * that entry's vid.
 */
package com.valvivio.video.sister;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvedor.module.livestudio.LiveStudioManager;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.valvivio.video.activity_new.SearchActivity;
import com.valvivio.video.activity_new.base.BaseRefreshListActivity;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.recycler.VideoRcvAdapterEx;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.video.VideoEntity;
import com.valvivio.video.bean.video.VideoEntityArray;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.StatisticsUtil;

import java.util.ArrayList;
import java.util.List;

public class BackPlayerActivity extends BaseRefreshListActivity {

    /**
     * Backing list handed to the adapter by reference; it is cleared on a fresh load and appended
     * to on load-more, so it is mutated in place and only assigned once, in initRecyclerView.
     */
    private List<VideoEntity> mVideoList;
    private VideoRcvAdapterEx mAdapter;

    @Override
    protected void onLoadData(boolean isLoadMore, int position) {
        loadPlaybackVideo(isLoadMore, position);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setRecyclerTitle(R.string.selective_playback);
        mIvTitleFunc.setImageResource(R.drawable.ic_sister_search);
        mIvTitleFunc.setVisibility(View.VISIBLE);
        mIvTitleFunc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, SearchActivity.class));
            }
        });

    }

    /**
     * isLoadMore is final so the anonymous callback can read it; position is passed straight
     * through to loadVideoList.
     */
    private void loadPlaybackVideo(final boolean isLoadMore, int position) {
        ApiHelper.getInstance(mActivity).loadVideoList(mActivity, "0",
                false, position, new RetInfoCallback<VideoEntityArray>() {
                    @Override
                    public void onSuccess(Response<VideoEntityArray> response) {
                        VideoEntityArray entityArray = response.body();
                        // A finishing activity or a null body is still reported through
                        // onLoadSuccess, with next -1 and count 0, rather than as an error, and
                        // the list is left untouched.
                        if (!isFinishing() && entityArray != null) {
                            updateVideoListView(isLoadMore, entityArray);
                            onLoadSuccess(isLoadMore, entityArray.getNext(), entityArray.getCount());
                        } else {
                            onLoadSuccess(isLoadMore, -1, 0);
                        }
                    }

                    @Override
                    public void onErrorInfo(String retval, String reterr) {
                        super.onErrorInfo(retval, reterr);
                        onLoadError(isLoadMore);
                    }

                    @Override
                    public void onError(Response<VideoEntityArray> response) {
                        super.onError(response);
                        onLoadError(isLoadMore);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // finishLoad sits in onFinish so it is reached after the success path and
                        // both error paths alike.
                        finishLoad(isLoadMore);
                    }
                });
    }

    @Override
    protected void initRecyclerView(RecyclerView recycleView) {
        mVideoList = new ArrayList<>();
        // Two columns, scrolling vertically.
        final GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mAdapter = new VideoRcvAdapterEx(mActivity, mVideoList, null, 1);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new CommonRcvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A position at or past the list end opens nothing and is reported to statistics
                // with the position and the list size.
                if (position < mVideoList.size()) {
                    if (YZBApplication.getApp().isPrepareSolo()) {
                        SingleToast.show(mActivity, R.string.is_waiting_cant_watching);
                        return;
                    }
                    final VideoEntity liveDetailEntity = mVideoList.get(position);
                    if (YZBApplication.getApp() != null && YZBApplication.getApp().isPrepareSolo()) {
                        SingleToast.show(mActivity, R.string.solo_waiting_cant_watching);
                        return;
                    }
                    // Entries without a vid are ignored.
                    if (!TextUtils.isEmpty(liveDetailEntity.getVid())) {
                        if (YZBApplication.getApp() != null && YZBApplication.getApp().isPrepareSolo()) {
                            SingleToast.show(mActivity, R.string.is_waiting_cant_watching);
                            return;
                        }
                        LiveStudioManager.startLiveStudioWatcherWithoutScrollable(mActivity, liveDetailEntity.getVid());
                    }
                } else {
                    StatisticsUtil.statisticError("TimelineCategoryList", "invalid position: " + position + ", size: " + mVideoList.size());
                }
            }
        });
        // The first load starts only here, after mVideoList and mAdapter exist, because the
        // callback writes into both.
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy before initRecyclerView has set mAdapter.
        if (null != mAdapter) {
            mAdapter.release();
        }
    }

    protected void updateVideoListView(boolean isLoadMore, VideoEntityArray videoEntityArray) {
        if (videoEntityArray.getVideos() != null) {
            for (VideoEntity entity : videoEntityArray.getVideos()
            ) {
                // Every fetched entity gets the same pinned value before it enters the list.
                entity.setPinned(1028);
            }

            // A refresh drops the old items; a load-more appends, e.g. 20 existing plus 20 fetched
            // gives 40 before duplicates are removed.
            if (!isLoadMore) {
                mVideoList.clear();
            }

            mVideoList.addAll(videoEntityArray.getVideos());
        }

        // Duplicate removal and the adapter refresh run even when getVideos() is null, so the
        // adapter is notified on every call.
        removeDuplicateData(mVideoList);
        mAdapter.notifyDataSetChanged();
    }
}
