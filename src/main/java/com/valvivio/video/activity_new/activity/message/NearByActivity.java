/*
 * Lists users near the device, paging by distance instead of by id. On setup it reports the
 * current location to the server, then prompts the user to turn on GPS if it is off. Each load
 * builds location parameters, adds the session and a minimum distance, and fetches 20 users. The
 * results are merged and stripped of repeated names, and the last user's distance becomes the next
 * page's minimum. Location comes from the device when available, otherwise from a cached
 * "latitude,longitude" string, otherwise from zeros.
 */
package com.valvivio.video.activity_new.activity.message;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.valvivio.video.activity_new.base.BaseRefreshListActivity;
import com.valvivio.video.activity_new.item.UserRvAdapter;
import com.valvivio.video.bean.user.UserEntity;
import com.valvivio.video.bean.user.UserEntityArray;
import com.valvivio.video.bean.video.VideoEntity;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.utils.DialogUtil;
import com.valvivio.video.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NearByActivity extends BaseRefreshListActivity {
    private List<UserEntity> mUsers;

    private UserRvAdapter mUserRvAdapter;

    /**
     * Minimum distance for the next page; reset to 0 on a fresh load and taken from the last
     * listed user after each page.
     */
    private int mDistance;

    /**
     * Created on first need and reused on later calls.
     */
    private Dialog mGpsEnableDialog;

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        mUsers = new ArrayList<>();
        mUserRvAdapter = new UserRvAdapter(this, 3);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mUserRvAdapter);

        // The location report and the GPS prompt run once when the list is set up, apart from
        // paging.
        updateGps();

        showEnableGpsDialog();
    }

    @Override
    protected void onLoadData(final boolean isLoadMore, int lastid) {
        // The lastid from the base class is not used; paging here is driven by mDistance.
        getNearByUsers(isLoadMore);
    }

    private void updateGps() {
        // Sends only the location; the response is ignored, and a failed request is retried once.
        OkGo.<String>get(ApiConstant.getUpdateGps())
                .tag(this)
                .params(getLocationInfo())
                .retryCount(1)
                .execute(new RetInfoCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                    }
                });
    }

    private void getNearByUsers(final boolean isLoadMore) {
        if (!isLoadMore) {
            mDistance = 0;
        }
        // getLocationInfo returns a new map, so the keys added here do not reach other requests.
        Map<String, String> paramsMap = getLocationInfo();
        paramsMap.put("sessionid", Preferences.getInstance().getSessionId());
        paramsMap.put("mindistance", mDistance + "");
        paramsMap.put("count", "20");
        OkGo.<UserEntityArray>get(ApiConstant.getUserNearBy())
                .tag(this)
                .params(paramsMap)
                .retryCount(1)
                .execute(new RetInfoCallback<UserEntityArray>() {
                    @Override
                    public void onSuccess(Response<UserEntityArray> response) {
                        UserEntityArray array = response.body();
                        // A finishing activity, a null body or an empty page returns early: the
                        // list and adapter stay as they are and onLoadSuccess is not called, while
                        // onFinish still ends the load.
                        if (isFinishing() || array == null || array.getUsers().size() <= 0) {
                            return;
                        }
                        if (!isLoadMore) {
                            mUsers.clear();
                        }
                        mUsers.addAll(array.getUsers());
                        // Removes later entries whose name repeats an earlier one before the last
                        // element is read; for example, a merged list ending at distances 120, 340
                        // and 900 sends mindistance=900 on the next request.
                        removeDuplicateData(mUsers);
                        // the next page starts at the distance of the farthest user loaded so far
                        mDistance = mUsers.get(mUsers.size() - 1).getDistance();
                        mUserRvAdapter.setList(mUsers);
                        onLoadSuccess(isLoadMore, array.getNext(), array.getCount());
                    }

                    @Override
                    public void onError(Response<UserEntityArray> response) {
                        super.onError(response);
                        onLoadError(isLoadMore);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        finishLoad(isLoadMore);
                    }
                });
    }

    @Override
    protected void initWindowParams() {
        super.initWindowParams();
        boolean isFromAnchorTab = getIntent().getBooleanExtra("extra_is_from_anchor_tab", false);
        // The title depends on a boolean extra that defaults to false when absent.
        int resId = isFromAnchorTab ? R.string.discover_anchor_city : R.string.title_nearby_users;
        setRecyclerTitle(resId);
    }

    /**
     * Keeps the first occurrence of each key, comparing vid for videos and name for users, and
     * expects element i to have the same type as element j.
     */
    @Override
    protected void removeDuplicateData(List list) {
        // The inner loop walks from the end down, so removing index j never shifts an index it has
        // yet to visit. Example with names [a,b,a,c,b]: i=0 removes index 2, giving [a,b,c,b]; i=1
        // removes index 3, giving [a,b,c]; the outer loop then stops because i reaches size-1.
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j) instanceof VideoEntity) {
                    VideoEntity entity = (VideoEntity) list.get(j);
                    VideoEntity videoEntity = (VideoEntity) list.get(i);
                    if (entity.getVid().equals(videoEntity.getVid())) {
                        list.remove(j);
                    }
                } else if (list.get(j) instanceof UserEntity) {
                    UserEntity entity = (UserEntity) list.get(j);
                    UserEntity userEntity = (UserEntity) list.get(i);
                    if (entity.getName().equals(userEntity.getName())) {
                        list.remove(j);
                    }
                }
            }
        }
    }

    private void showEnableGpsDialog() {
        // Nothing is shown when GPS is already on.
        if (Utils.isGpsEnable(getApplicationContext())) {
            return;
        }

        if (mGpsEnableDialog == null) {
            mGpsEnableDialog = DialogUtil.getButtonsDialog(this, R.string.title_nearby_enable_gps,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The dialog's button opens the system location settings with request
                            // code 0.
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, 0);
                        }
                    });
        }
        mGpsEnableDialog.show();
    }

    private Map<String, String> getLocationInfo() {
        Map<String, String> params = new HashMap<>();
        // A fresh fix is cached as "latitude,longitude" and the location listener is removed, so
        // later calls can fall back to the cache.
        Location location = Utils.getLocation(this);
        if (location != null) {
            params.put("gps_latitude", location.getLatitude() + "");
            params.put("gps_longitude", location.getLongitude() + "");
            Preferences.getInstance().putString("cache_location", location.getLatitude() + "," + location.getLongitude());
            Utils.removeLocationListener(this);
        } else {
            // fall back to the last cached "latitude,longitude"
            String loc = Preferences.getInstance().getString("cache_location");
            if (TextUtils.isEmpty(loc)) {
                // With no fix and no cache, both coordinates are sent as 0.
                params.put("gps_latitude", "0");
                params.put("gps_longitude", "0");
            } else {
                // Example: a cached "31.2,121.4" sends gps_latitude 31.2 and gps_longitude 121.4.
                String[] arr = loc.split(",");
                params.put("gps_latitude", arr[0]);
                params.put("gps_longitude", arr[1]);
            }
        }
        return params;
    }

}
