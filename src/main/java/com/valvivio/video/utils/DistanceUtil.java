package com.valvivio.video.utils;

import java.util.Locale;

/**
 * Distances in meters as text.
 */
public class DistanceUtil {

    /** Under a kilometer as "m", from there as "km" with one decimal. */
    public static String formatKilometre(long meters) {
        if (meters < 1000) {
            return meters + "m";
        }
        return String.format(Locale.US, "%.1fkm", meters / 1000f);
    }
}
