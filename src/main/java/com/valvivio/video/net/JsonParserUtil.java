package com.valvivio.video.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single values out of a JSON text; a missing key or bad text gives "" or 0.
 */
public class JsonParserUtil {

    /** The text as a JSON object, null when it is none. */
    public static JSONObject getJsonObject(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    public static String getString(String json, String key) {
        try {
            return new JSONObject(json).optString(key, "");
        } catch (JSONException | NullPointerException e) {
            return "";
        }
    }

    /** The animation type ("name") of a gift's animation.json. */
    public static String getAnimName(String json) {
        return getString(json, "name");
    }

    /** The frame animation's "duration" in animation.json, as text. */
    public static String getFrameAnimDuration(String json) {
        return getString(json, "duration");
    }

    /** The frame animation's "time" in animation.json, as text. */
    public static String getFrameAnimTime(String json) {
        return getString(json, "time");
    }

    public static int getInt(String json, String key) {
        try {
            return new JSONObject(json).optInt(key, 0);
        } catch (JSONException | NullPointerException e) {
            return 0;
        }
    }
}
