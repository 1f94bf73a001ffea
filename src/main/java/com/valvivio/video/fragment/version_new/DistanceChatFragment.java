/*
 * Shows nearby users in a two-column grid, paged by distance from the device's fine location.
 * initRecyclerView builds the adapter and click handling and then starts the first load, so
 * mAdapter exists before any response arrives. onLoadData either stops at the permission check or
 * sends the location with pageIndex as mindistance. Each response is merged into peopleList,
 * de-duplicated by name and handed to the adapter, and the largest distance in the list is
 * reported through onLoadSuccess as the paging value. Without location permission the inherited
 * empty layout is shown with a location icon and message.
 */
package com.valvivio.video.fragment.version_new;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.qzsoup.R;
import com.valvivio.video.activity_new.UserCenterActivity;
import com.valvivio.video.activity_new.base.BaseRefreshListFragment;
import com.valvivio.video.adapter.DistanceChatAdapter;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.bean.NearByUsersEntity;
import com.valvivio.video.bean.UsersArrayEntity;
import com.valvivio.video.manager.WrapContentGridLayoutManager;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.utils.LocationUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DistanceChatFragment extends BaseRefreshListFragment {
    private DistanceChatAdapter mAdapter;
    /**
     * Holds every user loaded since the last refresh. A refresh clears it and later pages append
     * to it, so duplicates across pages can also be removed.
     */
    private List<NearByUsersEntity> peopleList = new ArrayList<>();
    /**
     * Read again on each load, so every request uses the latest fix.
     */
    private LocationUtil.Location mLocation;

    @Override
    protected void onLoadData(final boolean isLoadMore, int pageIndex) {
        // Without fine location permission no request is sent: loading ends and the
        // location-specific empty layout is shown instead.
        if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            finishLoad(false);
            showEmptyLayout();
            return;
        }
        mLocation = LocationUtil.getFineLocation();
        // pageIndex is sent as mindistance, and onSuccess passes the largest loaded distance to
        // onLoadSuccess as the paging value; count asks for 20 users.
        GetRequest<UsersArrayEntity> getRequest = OkGo.<UsersArrayEntity>get(ApiConstant.getGetPeopleNearby())
                .tag(mActivity)
                .params("mindistance", pageIndex)
                .params("gps_longitude", mLocation.longtitude)
                .params("gps_latitude", mLocation.latitude)
                .params("count", "20");
        getRequest.execute(new RetInfoCallback<UsersArrayEntity>() {
            @Override
            public void onSuccess(Response<UsersArrayEntity> response) {
                try {
                    UsersArrayEntity entity = response.body();
                    // sizeBefore is the list length before this page is added and sizeAfter the
                    // length after duplicates are removed. If they are equal the page added nothing
                    // new, and paging reports 0.
                    List<Integer> integers = new ArrayList<>();
                    int sizeBefore = 0;
                    int sizeAfter = 0;
                    // isAdded stops a late response from touching a fragment that is no longer
                    // attached.
                    if (entity != null && isAdded()) {
                        if (entity.getUsers() != null) {
                            // A refresh starts from an empty list, which makes sizeBefore 0.
                            if (!isLoadMore) {
                                peopleList.clear();
                            }
                            sizeBefore = peopleList.size();
                            peopleList.addAll(entity.getUsers());
                        }

                        //删除重复的数据,再取最大值,然后下一次分页距离从上一次最大的值再查询
                        removeDuplicateData(peopleList);
                        sizeAfter = peopleList.size();

                        if (peopleList != null && !peopleList.isEmpty()) {
                            mAdapter.setList(peopleList);
                            for (int i = 0; i < peopleList.size(); i++) {
                                integers.add(peopleList.get(i).getDistance());
                            }
                        }
                    }

                    // Example: 40 users loaded and a page of 20 that are all duplicates gives
                    // sizeBefore 40 and sizeAfter 40, so onLoadSuccess(isLoadMore, 0, 0) is called.
                    if (!integers.isEmpty() && sizeBefore != sizeAfter) {
                        // The paging value is the largest distance in the whole merged list, e.g.
                        // distances 120, 450 and 300 give 450.
                        int max = Collections.max(integers);
                        onLoadSuccess(isLoadMore, max, entity.count);
                    } else {
                        onLoadSuccess(isLoadMore, 0, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<UsersArrayEntity> response) {
                super.onError(response);
                onLoadError(isLoadMore);
            }

            @Override
            public void onErrorInfo(String retcode, String reterr) {
                super.onErrorInfo(retcode, reterr);
                onLoadError(isLoadMore);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after success or failure, so the loading state ends either way.
                finishLoad(isLoadMore);
            }
        });
    }

    @Override
    protected void removeDuplicateData(List data) {
        // The bound re-reads data.size(), so it shrinks as entries are removed.
        for (int i = 0; i < data.size() - 1; i++) {
            // 从后面遍历，删除时不影响前面的索引
            for (int j = data.size() - 1; j > i; --j) {
                NearByUsersEntity entity =  (NearByUsersEntity) data.get(j);
                NearByUsersEntity entity2 = (NearByUsersEntity) data.get(i);
                if (entity.getName().equals(entity2.getName())) {
                    data.remove(j);
                }
            }
        }
    }

    @Override
    protected void showEmptyLayout() {
        super.showEmptyLayout();
        // Runs after super, so this location icon and text are what is shown.
        mEmptyLayout.set(R.drawable.icon_empty_location,
                getString(R.string.empty_location));
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new WrapContentGridLayoutManager(mActivity, 2));
        mAdapter = new DistanceChatAdapter(mActivity);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new CommonBaseRvAdapter.OnItemClickListener<NearByUsersEntity>() {
            @Override
            public void onItemClick(CommonBaseRVHolder holder, NearByUsersEntity data, int position) {
                // The name is sent as the user id extra; entries with an empty name open nothing.
                if (!TextUtils.isEmpty(data.getName())) {
                    Intent intent = new Intent(mActivity, UserCenterActivity.class);
                    intent.putExtra("extra_user_id", data.getName());
                    startActivity(intent);
                }
            }
        });
        // Loading starts only after mAdapter is created, because onSuccess writes to it.
        startLoadData();
    }
}
