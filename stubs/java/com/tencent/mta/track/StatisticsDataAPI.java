/* Stand-in for Tencent MTA track (com.tencent.mta.track), which can't be had here: nothing is sent anywhere. */
package com.tencent.mta.track;

import android.content.Context;

public class StatisticsDataAPI {

    private static StatisticsDataAPI sInstance;

    public static synchronized StatisticsDataAPI instance(Context context) {
        if (sInstance == null) {
            sInstance = new StatisticsDataAPI();
        }
        return sInstance;
    }
}
