/*
 * Base activity that runs a fixed startup order and gives subclasses hooks for the layout, the
 * views and the first data load. initWindow runs before super.onCreate, getIntentData runs before
 * setContentView, and initViews then loadData run after the layout and status bar are set.
 * onDestroy cancels OkGo requests tagged with this activity. getLocationMap builds latitude and
 * longitude strings from a current fix, then from a cached fix, then from "0".
 */
package com.valvivio.video.activity_new.base;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.valvivio.video.base.BaseActivity;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseInjectActivity extends BaseActivity

{


    @Override

    protected void onCreate(Bundle savedInstanceState) {

        // Runs before super.onCreate, so an override can change window settings before
        // BaseActivity and setContentView do their setup; it is empty by default.
        initWindow();

        super.onCreate(savedInstanceState);

        Intent it = getIntent();

        if (it != null) {

            // Extras are read before setContentView and initViews, so subclasses can store values
            // that their views depend on.
            getIntentData(it);

        }

        setContentView(getLayoutRes());

        setFullLightStatusBar();


        // initViews must come before loadData, because loading fills views that initViews looks
        // up.
        initViews();

        loadData();


    }


    @Override

    protected void onDestroy() {

        super.onDestroy();

        // Drops pending OkGo requests tagged with this activity, so their callbacks do not update
        // a destroyed screen.
        OkGo.getInstance().cancelTag(this);

    }


    @Override

    protected void onNewIntent(Intent intent)

    {


        super.onNewIntent(intent);

        Intent it = intent;

        if (it != null) {

            // A reused instance only re-reads its extras here; views and data are not rebuilt.
            getIntentData(it);

        }


    }


    protected void registerEventBus() {

        // The isRegistered check avoids registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {

            EventBus.getDefault().register(this);

        }

    }


    protected void initWindow() {


    }


    /**

     * 获取 布局文件ID

     */

    protected abstract int getLayoutRes();


    protected abstract void loadData();


    protected abstract void initViews();


    protected void getIntentData(Intent it) {


    }


    @Override

    protected boolean allowButterKnife() {

        return true;

    }


    public Map<String, String> getLocationMap() {

        Map<String, String> map = new HashMap<>();

        Location loc = Utils.getLocation(mActivity);

        if (loc != null) {

            map.put("gps_latitude", loc.getLatitude() + "");

            map.put("gps_longitude", loc.getLongitude() + "");


            // The fix is cached as "lat,lng" so later calls without a fix can reuse it; latitude
            // 31.2 and longitude 121.5 are stored as "31.2,121.5". The location listener is then
            // removed.
            Preferences.getInstance(mActivity).putString("cache_location", loc.getLatitude() + "," + loc.getLongitude());

            Utils.removeLocationListener(mActivity);


        } else {

            String cache = Preferences.getInstance(mActivity).getString("cache_location");

            if (TextUtils.isEmpty(cache)) {

                map.put("gps_latitude", "0");

                map.put("gps_longitude", "0");


            } else {

                // The split follows the write format: the part before the comma is latitude and
                // the part after it is longitude.
                String locCache[] = cache.split(",");

                map.put("gps_latitude", locCache[0]);

                map.put("gps_longitude", locCache[1]);

            }


        }

        return map;

    }


}
