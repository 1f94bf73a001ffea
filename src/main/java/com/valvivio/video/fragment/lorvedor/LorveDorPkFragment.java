/*
 * Shows a paged two-column grid of PK video entries loaded by POST request, on top of the refresh
 * and paging flow of BaseRefreshListFragment. initRecyclerView must run first: it builds the grid,
 * its spacing and the adapter, then calls startLoadData. onLoadData asks for 20 entries from the
 * given start index. On success the first page replaces the adapter's list and later pages are
 * appended. Results, errors and the end of each request are handed back to the base class through
 * onLoadSuccess, onLoadError and finishLoad.
 */
package com.valvivio.video.fragment.lorvedor;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.qzsoup.R;
import com.scwang.smartrefresh.layout.old.util.DensityUtil;
import com.valvivio.video.activity_new.base.BaseRefreshListFragment;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.lorvedor.LorveDorPKAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.pk.lorvedor.PkEntityArray;
import com.valvivio.video.bean.pk.lorvedor.PkVideoEntity;
import com.valvivio.video.manager.WrapContentGridLayoutManager;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.utils.SingleToast;

public class LorveDorPkFragment extends BaseRefreshListFragment {
    /**
     * Created in initRecyclerView before the first load starts, so the request callbacks below
     * always find it set.
     */
    private LorveDorPKAdapter mAdapter;
    @Override
    protected void onLoadData(boolean isLoadMore, int nextPageIndex) {
        // Tagging the request with the fragment lets OkGo cancel it by that tag.
        PostRequest<PkEntityArray> request = OkGo.<PkEntityArray>post(ApiConstant.getLotusPkList()).tag(this);
        // The base class supplies the start index as nextPageIndex, and the page size is fixed at
        // 20.
        request.params("start", String.valueOf(nextPageIndex), new boolean[0]).params("count", 20, new boolean[0])
                .executeLotus(new LotusCallback<PkEntityArray>() {

                    @Override
                    public void onSuccess(Response<PkEntityArray> response) {
                        PkEntityArray entityArray = response.body();
                        try {
                            // Nothing is updated if the response arrives after the fragment is no
                            // longer attached.
                            if (isAdded() && entityArray != null) {
                                if (entityArray.getList() != null) {
                                    // A refresh replaces the whole list and a load-more appends to
                                    // it.
                                    if (!isLoadMore) {
                                        mAdapter.setList(entityArray.getList());
                                    } else {
                                        mAdapter.addList(entityArray.getList());
                                    }
                                }
                                // Runs even when the list is null, so the base class still
                                // receives next and count for paging.
                                onLoadSuccess(isLoadMore, entityArray.getNext(), entityArray.getCount());
                            }
                        } catch (Exception e) {
                            // Errors thrown while updating the adapter are only printed, so
                            // onFinish still ends the loading state.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<PkEntityArray> response) {
                        super.onError(response);
                        // Passes the same isLoadMore flag on, so the base class can tell which
                        // kind of load failed.
                        onLoadError(isLoadMore);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after both success and error, so the loading state is always closed
                        // here.
                        finishLoad(isLoadMore);
                    }

                });
    }

    @Override
    protected void showEmptyLayout() {
        super.showEmptyLayout();
        // Uses the video icon and the no-data title in place of the default empty content.
        mEmptyLayout.set(R.drawable.icon_empty_video, getString(R.string.empty_no_data_title));
    }

    @Override
    protected void initRecyclerView(RecyclerView mRecyclerView) {
        // The empty layout is shown until the first page arrives.
        showEmptyLayout();
        mRecyclerView.setLayoutManager(new WrapContentGridLayoutManager(mActivity, 2));
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each cell gets 1dp below it and 1dp on its left, except even positions, which
                // sit in the left column of the 2-span grid and get no left offset. For example,
                // position 0 has left 0 and position 1 has left 1dp, which leaves a 1dp gap
                // between the columns.
                int spacing = DensityUtil.dp2px(1);
                int position = parent.getChildAdapterPosition(view);
                outRect.bottom = spacing;
                outRect.left = spacing;
                if (position % 2 == 0) {
                    outRect.left = 0;
                }
            }
        });
        mAdapter = new LorveDorPKAdapter(mActivity);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new CommonBaseRvAdapter.OnItemClickListener<PkVideoEntity>() {
            @Override
            public void onItemClick(CommonBaseRVHolder holder, PkVideoEntity data, int position) {
                // While the app is preparing a solo, a tap only shows a toast and nothing else
                // happens.
                if (YZBApplication.getApp() != null && YZBApplication.getApp().isPrepareSolo()) {
                    SingleToast.show(mActivity, R.string.solo_waiting_cant_watching);
                    return;
                }
                String vid = data.getVid();
                if (!TextUtils.isEmpty(vid)) {
                }

            }
        });
        // Starts the first load only after the adapter and click listener are set.
        startLoadData();
    }
}
