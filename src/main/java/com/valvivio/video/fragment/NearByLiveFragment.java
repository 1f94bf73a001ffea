/*
 * Shows nearby live streams in a two-column grid, fetched around the device's fine location.
 * BaseRefreshListFragment drives the loading: initRecyclerView sets up the grid and starts the
 * first load, and onLoadData sends a request whose paging value is a distance rather than an
 * offset. Each response is merged into videoList, deduplicated by name and handed to the adapter,
 * and the largest distance in the list is reported through onLoadSuccess. Error callbacks report
 * onLoadError, and onFinish ends the loading state through finishLoad.
 */
package com.valvivio.video.fragment;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.scwang.smartrefresh.layout.old.util.DensityUtil;
import com.valvivio.video.activity_new.base.BaseRefreshListFragment;
import com.valvivio.video.adapter_new.NearByLiveRvAdapter;
import com.valvivio.video.bean.VideoInfoEntity;
import com.valvivio.video.bean.VideosArrayEntity;
import com.valvivio.video.manager.WrapContentGridLayoutManager;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.utils.LocationUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NearByLiveFragment extends BaseRefreshListFragment {

    /**
     * Accumulates every page loaded since the last refresh; it is cleared only when a
     * non-load-more response carries a video list.
     */
    private List<VideoInfoEntity> videoList = new ArrayList<>();
    private NearByLiveRvAdapter mAdapter;
    private LocationUtil.Location mLocation;

    @Override
    protected void removeDuplicateData(List list) {
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                VideoInfoEntity anchorInfo = (VideoInfoEntity) list.get(j);
                VideoInfoEntity member = (VideoInfoEntity) list.get(i);
                //根据 name 去重
                if (anchorInfo.getName().equals(member.getName())) {
                    list.remove(j);
                }
            }
        }
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        // mAdapter must exist before startLoadData below, since the load callback writes into it.
        mAdapter = new NearByLiveRvAdapter(mActivity);
        recyclerView.setLayoutManager(new WrapContentGridLayoutManager(mActivity, 2));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int divideLineWidth = DensityUtil.dp2px(1);
                int pos = parent.getChildAdapterPosition(view);
                outRect.bottom = divideLineWidth;
                outRect.left = divideLineWidth;
                if (pos % 2 == 0) {
                    outRect.left = 0;
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
        startLoadData();
    }

    @Override
    protected void onLoadData(final boolean isLoadMore, int pageIndex) {
        // The location is read again on every load, and pageIndex goes out as the mindistance
        // parameter with a count of 20.
        mLocation = LocationUtil.getFineLocation();
        GetRequest request = OkGo.get(ApiConstant.getGetVideoNearby()).tag(mActivity);
        request.params("live","1")
                .params("gps_longitude", mLocation.longtitude)
                .params("gps_latitude", mLocation.latitude)
                .params("mindistance", pageIndex)
                .params("count", "20")
                .execute(new RetInfoCallback<VideosArrayEntity>() {
                    @Override
                    public void onSuccess(Response<VideosArrayEntity> response) {
                        VideosArrayEntity datas = response.body();
                        int videoSize = 0;
                        int newVideoSize = 0;
                        int maxDistance = 0;
                        List<Integer> tempList = new ArrayList<>();
                        // isAdded keeps a response that arrives after the fragment is detached
                        // from touching the list or adapter.
                        if (datas != null && isAdded()) {
                            if (datas.getVideos() != null) {
                                if (!isLoadMore) {
                                    videoList.clear();
                                }
                                // Size before this page is added; after deduplication it is
                                // compared with the new size to tell whether the page brought
                                // anything new.
                                videoSize = videoList.size();
                                videoList.addAll(datas.getVideos());
                            }
                            removeDuplicateData(videoList);
                            newVideoSize = videoList.size();
                            if (videoList != null && !videoList.isEmpty()) {
                                mAdapter.setList(videoList);

                                //收集距离，最大值作为下一页的起点
                                for (int i = 0; i < videoList.size(); i++) {
                                    int distance = videoList.get(i).getDistance();
                                    tempList.add(distance);
                                }
                            }
                        }
                        // No distances, or a size unchanged by the page, is treated as the end of
                        // data. Example: 20 items held, a load-more returns 5 whose names all
                        // match held items; dedupe drops them, both sizes are 20, and
                        // onLoadSuccess gets 0, 0. Otherwise, with held distances 120, 480 and
                        // 300, the maximum 480 is passed with the server's count.
                        if (!tempList.isEmpty() && videoSize != newVideoSize) {
                            maxDistance = (int) Collections.max(tempList);
                            onLoadSuccess(isLoadMore, maxDistance, datas.getCount());
                        } else {
                            //没有更多数据了
                            onLoadSuccess(isLoadMore, 0, 0);
                        }
                    }

                    @Override
                    public void onErrorInfo(String url, String info) {
                        super.onErrorInfo(url, info);
                        onLoadError(isLoadMore);
                    }

                    @Override
                    public void onError(Response<VideosArrayEntity> response) {
                        super.onError(response);
                        onLoadError(isLoadMore);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // OkGo calls this after the success or error handler, so finishLoad
                        // follows onLoadSuccess or onLoadError.
                        finishLoad(isLoadMore);
                    }
                });
    }
}
