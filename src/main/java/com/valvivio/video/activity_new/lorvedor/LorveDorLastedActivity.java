/*
 * Shows the latest live broadcasts in a two-column grid with pull to refresh and paging. initViews
 * sets the title, and initRecyclerView builds the grid, its spacing and an adapter whose clicks
 * open the live studio as a watcher. onLoadData asks for 20 videos starting at currentPageStart,
 * sets every returned video's pinned value to 5, then replaces the list on refresh or appends on
 * load-more. It passes next and count to onLoadSuccess, which drives the next page request.
 */
package com.valvivio.video.activity_new.lorvedor;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvedor.module.livestudio.LiveStudioManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.scwang.smartrefresh.layout.old.util.DensityUtil;
import com.valvivio.video.activity_new.base.BaseRefreshListActivity;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.lorvedor.LorveDorDiscoverAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.video.VideoEntity;
import com.valvivio.video.bean.video.VideoEntityArray;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.utils.SingleToast;

import java.util.List;

/**
 * 最新直播
 */
public class LorveDorLastedActivity extends BaseRefreshListActivity {

    private LorveDorDiscoverAdapter mAdapter;

    @Override
    protected void initViews() {
        super.initViews();
        mTvTitle.setText(getString(R.string.reasylive_lasted));
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        // Every item gets a 1dp bottom gap, and only right-column items get a 1dp left gap. For
        // example, position 0 gets left 0 and position 1 gets left 1dp, so the columns are split
        // by one gap and the grid's left edge stays flush.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int cornerSize = DensityUtil.dp2px(1);
                // A view being removed can report -1, and -1 % 2 is -1 in Java, so such a view
                // keeps the 1dp left gap.
                int position = parent.getChildAdapterPosition(view);
                outRect.bottom = cornerSize;
                outRect.left = cornerSize;
                if (position % 2 == 0) {
                    outRect.left = 0;
                }
            }
        });

        mAdapter = new LorveDorDiscoverAdapter(mActivity);
        mAdapter.setOnItemClickListener(new CommonBaseRvAdapter.OnItemClickListener<VideoEntity>() {
            @Override
            public void onItemClick(CommonBaseRVHolder holder, VideoEntity data, int position) {
                // While the app is preparing a solo, watching is refused with a toast and nothing
                // opens.
                if (null != YZBApplication.getApp() && YZBApplication.getApp().isPrepareSolo()) {
                    SingleToast.show(mActivity, R.string.solo_waiting_cant_watching);
                    return;
                }

                // Items without a vid are ignored, because the live studio needs it to open.
                if (!TextUtils.isEmpty(data.getVid())) {
                    LiveStudioManager.startLiveStudioWatcherWithoutScrollable(mActivity, data.getVid());
                }

            }
        });

        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onLoadData(final boolean isLoadMore, int currentPageStart) {
        OkGo.<VideoEntityArray>get(ApiConstant.getGetLorvedorDiscoverLatestList()).tag(this)
                .params("start", String.valueOf(currentPageStart))
                .params("count", 20)
                .execute(new RetInfoCallback<VideoEntityArray>() {
                    @Override
                    public void onSuccess(Response<VideoEntityArray> response) {
                        VideoEntityArray videoEntityArray = response.body();
                        // Results are dropped once the activity is finishing; onFinish still ends
                        // the loading state.
                        if (isFinishing() || null == videoEntityArray) {
                            return;
                        }

                        if (videoEntityArray.getVideos() != null) {
                            List<VideoEntity> videoList = videoEntityArray.getVideos();
                            for (VideoEntity videoEntity : videoList) {
                                // Set before the list reaches the adapter, so both the setList
                                // path and the addList path carry the value.
                                videoEntity.setPinned(5);
                            }

                            if (!isLoadMore) {
                                mAdapter.setList(videoList);
                            } else {
                                mAdapter.addList(videoList);
                            }
                        }

                        // Called even when the page has no video list, so the paging position
                        // still moves forward.
                        onLoadSuccess(isLoadMore, videoEntityArray.getNext(), videoEntityArray.getCount());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        finishLoad(isLoadMore);
                    }
                });

    }

}
