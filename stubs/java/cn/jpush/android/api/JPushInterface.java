/* Stand-in for the JPush SDK (cn.jpush.android), which can't be had here: no push server is reached, so no registration id is ever issued. */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Keeps whether push is stopped. The registration id stays empty because no push server
 * registers the device. setAlias answers only while push is stopped, with the code 6012 that the
 * app's callback treats as "stopped"; otherwise no server ever answers.
 */
public class JPushInterface {

    private static final int CODE_PUSH_STOPPED = 6012;

    private static boolean sStopped;

    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void stopPush(Context context) {
        sStopped = true;
    }

    public static void resumePush(Context context) {
        sStopped = false;
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        if (sStopped && callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(CODE_PUSH_STOPPED, alias, null));
        }
    }
}
