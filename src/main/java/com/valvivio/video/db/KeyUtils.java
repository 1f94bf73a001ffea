/*
 * Turns a stored setting into a flag: enabled exactly when the string under key_pk_guess_desc is
 * neither null nor empty.
 */
package com.valvivio.video.db;

import android.text.TextUtils;

import com.valvivio.video.app.YZBApplication;

public class KeyUtils {

    /**
     * 是否启用PK竞猜
     *
     * @return true:启用 false:不启用
     */
    public static boolean pkGUessEnable() {
        return !TextUtils.isEmpty(YZBApplication.getSp().getString("key_pk_guess_desc"));
    }

}
