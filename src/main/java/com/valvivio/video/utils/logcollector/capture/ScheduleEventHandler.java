/*
 * A process-wide single instance that writes each scheduled message to the debug log and then
 * appends it, followed by CRLF, to internal storage through LogFileStorage.
 */
package com.valvivio.video.utils.logcollector.capture;

import android.content.Context;

import com.valvivio.video.utils.Logger;

public class ScheduleEventHandler {
    private static final String TAG = "ScheduleEventHandler";
    private static ScheduleEventHandler mInstance;
    private Context mContext;

    private ScheduleEventHandler(Context context) {
        mContext = context;
    }

    public void handleScheduleLog(String message) {
        Logger.d(TAG, "save to log file: " + message);
        LogFileStorage.getInstance(mContext).saveLogFile2Internal(message
                + "\r\n");
    }

    /**
     * The Context from the first call is kept for the life of the process; contexts passed in
     * later calls are ignored.
     */
    public static ScheduleEventHandler getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ScheduleEventHandler(context);
        }
        return mInstance;
    }
}
