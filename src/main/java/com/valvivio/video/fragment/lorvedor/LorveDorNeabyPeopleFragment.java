/*
 * Shows nearby users in a two-column grid, paged by distance. onLoadData needs fine location
 * permission, reads the current position from LocationUtil and asks for 20 users from the
 * mindistance cursor. The reply replaces or extends peopleList, is deduplicated by name and goes
 * to the adapter. The largest distance left in the list becomes the next cursor, and a page that
 * adds no new names reports a zero cursor and count instead. Tapping a user that has a name opens
 * that user's profile.
 */
package com.valvivio.video.fragment.lorvedor;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.valvivio.video.activity_new.UserCenterActivity;
import com.valvivio.video.activity_new.base.BaseRefreshListFragment;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.lorvedor.LorveDorNearbyPeopleRvAdapter;
import com.valvivio.video.bean.NearByUsersEntity;
import com.valvivio.video.bean.UsersArrayEntity;
import com.valvivio.video.manager.WrapContentGridLayoutManager;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.utils.LocationUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LorveDorNeabyPeopleFragment extends BaseRefreshListFragment {
    private List<NearByUsersEntity> peopleList = new ArrayList<>();

    private LorveDorNearbyPeopleRvAdapter mAdapter;

    /**
     * Keeps the first entry for each name and removes later ones in place. Walking j downward
     * means a removal never shifts an index still to be compared. Null names are compared
     * without throwing.
     */
    @Override
    protected void removeDuplicateData(List datas) {
        List<NearByUsersEntity> list = datas;
        // Example with names a, b, a, c, b: the pass with i = 0 drops index 2, leaving a, b, c, b;
        // the pass with i = 1 drops the last b, leaving a, b, c. The cost is quadratic in the list
        // size.
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (TextUtils.equals(list.get(j).getName(), list.get(i).getName())) {
                    list.remove(j);
                }
            }
        }
    }


    /**
     * Overwritten on every load with the position used for that request.
     */
    private LocationUtil.Location mLocation;


    @Override
    protected void onLoadData(final boolean isLoadMore, final int pageIndex) {
        // Without the permission, no request is sent; loading is ended and the location-specific
        // empty layout is shown.
        if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            finishLoad(false);
            showEmptyLayout();
            return;
        }

        mLocation = LocationUtil.getFineLocation();
        // pageIndex is sent as mindistance, which is the cursor passed to onLoadSuccess on the
        // previous load.
        OkGo.<UsersArrayEntity>get(ApiConstant.getGetPeopleNearby())
                .tag(mActivity)
                .params("mindistance", pageIndex)
                .params("gps_longitude", mLocation.longtitude)
                .params("gps_latitude", mLocation.latitude)
                .params("count", "20")
                .execute(new RetInfoCallback<UsersArrayEntity>() {
                    @Override
                    public void onSuccess(Response<UsersArrayEntity> response) {
                        try {
                            int beforeSize = 0;
                            int afterSize = 0;
                            UsersArrayEntity usersArrayEntity = response.body();
                            List<Integer> distanceList = new ArrayList<>();
                            // A null body or a detached fragment leaves distanceList empty, which
                            // sends the code to the zero report below.
                            if (usersArrayEntity != null && isAdded()) {


                                List<NearByUsersEntity> usersList = usersArrayEntity.getUsers();
                                if (usersList != null) {
                                    // A refresh clears the list before beforeSize is read, so
                                    // beforeSize is 0 on a refresh and the old count on a
                                    // load-more.
                                    if (!isLoadMore) {
                                        peopleList.clear();
                                    }

                                    beforeSize = peopleList.size();
                                    peopleList.addAll(usersList);
                                }
                                // Deduplication covers the whole list, so new users whose names
                                // are already shown are dropped. If 20 are shown and all 20 new
                                // names repeat, afterSize equals beforeSize.
                                removeDuplicateData(peopleList);
                                afterSize = peopleList.size();
                                mAdapter.setList(peopleList);
                                if (peopleList != null && !peopleList.isEmpty()) {
                                    for (int i = 0; i < peopleList.size(); i++) {
                                        distanceList.add(peopleList.get(i).getDistance());
                                    }
                                }
                            }
                            // The largest distance is the paging cursor for the next request
                            if (!distanceList.isEmpty() && beforeSize != afterSize) {
                                // Distances 120, 450 and 300 with a server count of 20 report
                                // cursor 450 and count 20. usersArrayEntity is non-null here,
                                // because distanceList is filled only when it is.
                                onLoadSuccess(isLoadMore, Collections.max(distanceList), usersArrayEntity.count);
                            } else {
                                onLoadSuccess(isLoadMore, 0, 0);
                            }

                        } catch (Exception e) {
                            // An exception skips onLoadSuccess, but onFinish below still ends the
                            // load.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<UsersArrayEntity> response) {
                        super.onError(response);
                        // A transport error and a server error reply (next handler) both report a
                        // load error for the same mode.
                        onLoadError(isLoadMore);
                    }

                    @Override
                    public void onErrorInfo(String retval, String reterr) {
                        super.onErrorInfo(retval, reterr);
                        onLoadError(isLoadMore);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after success or error, so the loading indicator is always closed
                        // for this mode.
                        finishLoad(isLoadMore);
                    }
                });
    }

    @Override
    protected void showEmptyLayout() {
        super.showEmptyLayout();
        // Applied after super so the location icon and text replace whatever the base layout set.
        mEmptyLayout.set(R.drawable.icon_empty_location, getString(R.string.empty_location));
    }

    @Override
    protected void initRecyclerView(RecyclerView mRecyclerView) {
        mRecyclerView.setLayoutManager(new WrapContentGridLayoutManager(mActivity, 2));
        mRecyclerView.setAdapter(mAdapter = new LorveDorNearbyPeopleRvAdapter(mActivity));
        mAdapter.setOnItemClickListener(new CommonBaseRvAdapter.OnItemClickListener<NearByUsersEntity>() {
            @Override
            public void onItemClick(CommonBaseRVHolder holder, NearByUsersEntity data, int position) {
                // Entries without a name are ignored; the name is passed as the user id extra.
                if (!TextUtils.isEmpty(data.getName())) {
                    Intent intent = new Intent(mActivity, UserCenterActivity.class);
                    intent.putExtra("extra_user_id", data.getName());
                    startActivity(intent);
                }
            }
        });
        // Loading starts only after the adapter and its tap listener are in place.
        startLoadData();
    }


}
