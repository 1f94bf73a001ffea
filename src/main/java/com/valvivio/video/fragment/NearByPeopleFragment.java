/*
 * Lists nearby users in a vertical list, paged by distance from the device's fine location in the
 * same way as the nearby live grid, but without the live flag. initRecyclerView installs the
 * adapter and starts the first load; onLoadData sends the request, merges each page into
 * peopleList, drops repeated names, and reports the largest held distance and the server count to
 * onLoadSuccess. Either error callback reports onLoadError, and onFinish closes the load.
 */
package com.valvivio.video.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.valvivio.video.activity_new.base.BaseRefreshListFragment;
import com.valvivio.video.adapter_new.NearByPeopleRvAdapter;
import com.valvivio.video.bean.NearByUsersEntity;
import com.valvivio.video.bean.UsersArrayEntity;
import com.valvivio.video.manager.WrapContentLinearLayoutManager;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.utils.LocationUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NearByPeopleFragment extends BaseRefreshListFragment {

    /**
     * Holds all users from the last refresh onward; the adapter is handed this same list instance
     * after each successful page.
     */
    private List<NearByUsersEntity> peopleList = new ArrayList<>();
    private NearByPeopleRvAdapter mAdapter;
    private LocationUtil.Location mLocation;

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        mAdapter = new NearByPeopleRvAdapter(mActivity);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        recyclerView.setAdapter(mAdapter);
        startLoadData();
    }

    @Override
    protected void removeDuplicateData(List list) {
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                NearByUsersEntity anchorInfo = (NearByUsersEntity) list.get(j);
                NearByUsersEntity member = (NearByUsersEntity) list.get(i);
                //根据 name 去重
                if (anchorInfo.getName().equals(member.getName())) {
                    list.remove(j);
                }
            }
        }
    }

    @Override
    protected void onLoadData(final boolean isLoadMore, int pageIndex) {
        // Location is taken fresh on each load; pageIndex goes out as mindistance and 20 users are
        // requested.
        mLocation = LocationUtil.getFineLocation();
        GetRequest request = OkGo.get(ApiConstant.getGetPeopleNearby()).tag(mActivity);
        request.params("mindistance", pageIndex)
                .params("gps_longitude", mLocation.longtitude)
                .params("gps_latitude", mLocation.latitude)
                .params("count", "20")
                .execute(new RetInfoCallback<UsersArrayEntity>() {
                    @Override
                    public void onSuccess(Response<UsersArrayEntity> response) {
                        UsersArrayEntity datas = response.body();
                        int peopleSize = 0;
                        int newPeopleSize = 0;
                        int maxDistance = 0;
                        List<Integer> tempList = new ArrayList<>();
                        if (datas != null && isAdded()) {
                            if (datas.getUsers() != null) {
                                if (!isLoadMore) {
                                    peopleList.clear();
                                }
                                // On refresh the list was just cleared, so this is 0 and any
                                // returned user makes the two sizes differ.
                                peopleSize = peopleList.size();
                                peopleList.addAll(datas.getUsers());
                            }
                            removeDuplicateData(peopleList);
                            newPeopleSize = peopleList.size();
                            if (peopleList != null && !peopleList.isEmpty()) {
                                mAdapter.setList(peopleList);

                                //收集距离，最大值作为下一页的起点
                                for (int i = 0; i < peopleList.size(); i++) {
                                    int distance = peopleList.get(i).getDistance();
                                    tempList.add(distance);
                                }
                            }
                        }
                        // Equal sizes mean the page added no new names, so paging stops with 0, 0;
                        // for held distances 50, 900 and 310 the call gets 900 and datas.count.
                        // tempList is non-empty only when datas was non-null, so datas.count is
                        // never read from a null response.
                        if (!tempList.isEmpty() && peopleSize != newPeopleSize) {
                            maxDistance = (int) Collections.max(tempList);
                            onLoadSuccess(isLoadMore, maxDistance, datas.count);
                        } else {
                            //没有更多数据了
                            onLoadSuccess(isLoadMore, 0, 0);
                        }
                    }

                    @Override
                    public void onError(Response<UsersArrayEntity> response) {
                        super.onError(response);
                        onLoadError(isLoadMore);
                    }

                    @Override
                    public void onErrorInfo(String url, String info) {
                        super.onErrorInfo(url, info);
                        onLoadError(isLoadMore);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Called after either outcome so the base class can end the refresh or
                        // load-more state.
                        finishLoad(isLoadMore);
                    }
                });
    }

}
