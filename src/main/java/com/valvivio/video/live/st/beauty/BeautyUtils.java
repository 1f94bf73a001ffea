/*
 * Holds the KSY beauty setting ids and defaults, and reads the three stored beauty levels from
 * Preferences. initBeautyParams has an empty body.
 */
package com.valvivio.video.live.st.beauty;

import com.valvivio.video.db.Preferences;

public class BeautyUtils {

    public static final int BEAUTY_TYPE_KSY = 1;
    public static final int BEAUTY_TYPE_ST = 2;
    public static final  int KSY_BEAUTY_SKIN_ID  = 1;
    public static final int KSY_BEAUTY_SKIN_DATA  = 80;
    public static final  int KSY_BEAUTY_WHITE_ID = 2;
    public static final int KSY_BEAUTY_WHITE_DATA = 40;
    public static final  int KSY_BEAUTY_RED_ID   = 3;
    public static final int KSY_BEAUTY_RED_DATA   = 30;

    public static void initBeautyParams(Preferences pre) {
    }

    /**
     * Returns the levels ordered skin, white, red, so each level sits at its id constant minus
     * one. Keys with nothing stored fall back to 80, 40 and 30.
     */
    public static int[] getKsyBeautyParams(Preferences pre) {
        int[] params = new int[3];
        int simpleSkinData = pre.getInt("key_beauty_simple_skin", KSY_BEAUTY_SKIN_DATA);
        int simpleWhiteData = pre.getInt("key_beauty_simple_white", KSY_BEAUTY_WHITE_DATA);
        int simpleRedData = pre.getInt("key_beauty_simple_red", KSY_BEAUTY_RED_DATA);
        params[0] = simpleSkinData;
        params[1] = simpleWhiteData;
        params[2] = simpleRedData;
        return params;
    }
}
