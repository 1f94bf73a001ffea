/*
 * Saves a Weibo account's uid, access token and expiry to a private SharedPreferences file,
 * overwriting earlier values under the same three keys.
 */
package com.valvivio.share.weibo;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the Weibo access token of the bound account.
 */
public class AccessTokenKeeper {

    private static final String PREFERENCES_NAME = "com_weibo_sdk_android";
    private static final String KEY_UID = "uid";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_EXPIRES_IN = "expires_in";

    /**
     * @param expiresIn milliseconds until the token expires
     */
    public static void writeAccessToken(Context context, String uid, String accessToken, long expiresIn) {
        // Without a context there are no preferences, so nothing is written.
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_UID, uid);
        editor.putString(KEY_ACCESS_TOKEN, accessToken);
        editor.putLong(KEY_EXPIRES_IN, expiresIn);
        // apply writes to disk in the background, while readers in this process see the new values
        // at once.
        editor.apply();
    }
}
