package com.valvivio.video.utils;

import android.text.TextUtils;

import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.db.Preferences;

/**
 * The device's location for requests that send one.
 */
public class LocationUtil {

    public static class Location {
        public double latitude;
        public double longtitude;
    }

    /**
     * The current fix when there is one, else the last one cached under "cache_location"
     * ("lat,lng"), else 0,0. Never null.
     */
    public static Location getFineLocation() {
        Location result = new Location();
        YZBApplication app = YZBApplication.getApp();
        if (app == null) {
            return result;
        }
        android.location.Location fix = Utils.getLocation(app);
        if (fix != null) {
            result.latitude = fix.getLatitude();
            result.longtitude = fix.getLongitude();
            return result;
        }
        String cached = Preferences.getInstance(app).getString("cache_location");
        if (!TextUtils.isEmpty(cached) && cached.contains(",")) {
            String[] parts = cached.split(",");
            try {
                result.latitude = Double.parseDouble(parts[0]);
                result.longtitude = Double.parseDouble(parts[1]);
            } catch (NumberFormatException ignored) {
            }
        }
        return result;
    }
}
