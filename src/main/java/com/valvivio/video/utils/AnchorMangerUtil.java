/*
 * Keeps an in-memory map of which users manage which anchors and mirrors it to preferences as
 * JSON. initAnchorManagerCache loads the map from the stored JSON and needs to run before lookups,
 * because isManagerForAnchor reads memory only. setManagerForAnchor updates memory and then writes
 * the whole map back through cacheAnchorManager.
 */
package com.valvivio.video.utils;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.valvivio.video.db.Preferences;

import java.util.HashMap;

public class AnchorMangerUtil {

    /**
     * Outer key is the user name and inner key the anchor name; true means manager.
     * initAnchorManagerCache replaces the whole map.
     */
    private static HashMap<String, HashMap<String, Boolean>> sAnchorManagerMap = new HashMap<>();


    /**
     * Writes the complete current map, not just the changed entry, over the stored JSON, and only
     * when a value already exists under that key.
     */
    private static void cacheAnchorManager(final Context context) {
        //创建缓存
        String json = Preferences.getInstance(context).getString("key_param_anchor_manager_map_json");
        if (json == null) {
            return;
        }
        //同步数据到缓存
        String newJson = GsonUtil.toJson(sAnchorManagerMap);
        Preferences.getInstance(context).putString("key_param_anchor_manager_map_json", newJson);

    }

    /**
     * Both levels are null-checked before the Boolean is unboxed, so an unknown user or anchor
     * gives false and no NullPointerException.
     */
    public static boolean isManagerForAnchor(String userName, String anchorName) {
        if (sAnchorManagerMap.get(userName) == null) {
            return false;
        }
        if (sAnchorManagerMap.get(userName).get(anchorName) == null) {
            return false;
        }
        return sAnchorManagerMap.get(userName).get(anchorName);

    }


    /**
     * Returns without writing when the stored flag already equals setManager. Otherwise it creates
     * the user's inner map if needed and stores the flag before saving; false is stored as an
     * entry, not removed.
     */
    public static void setManagerForAnchor(final Context context, String userName, String anchorName, boolean setManager) {


        if (sAnchorManagerMap == null) {
            return;
        }
        if (sAnchorManagerMap.get(userName) != null) {
            if (sAnchorManagerMap.get(userName).get(anchorName) != null) {
                boolean manager = sAnchorManagerMap.get(userName).get(anchorName);
                if (manager == setManager) {
                    return;
                }
            }
            sAnchorManagerMap.get(userName).put(anchorName, setManager);

        } else {
            HashMap<String, Boolean> hashMap = new HashMap<>();
            hashMap.put(anchorName, setManager);
            sAnchorManagerMap.put(userName, hashMap);

        }

        cacheAnchorManager(context);
    }

    static void initAnchorManagerCache(Context context) {

        String json = Preferences.getInstance(context).getString("key_param_anchor_manager_map_json");
        if (json == null) {
            return;
        }
        // A parse that yields null resets the map to empty, so later get calls never run on a null
        // map.
        sAnchorManagerMap = GsonUtil.fromJson(json, new TypeToken<HashMap<String, HashMap<String, Boolean>>>() {
        }.getType());
        if(sAnchorManagerMap==null){
            sAnchorManagerMap = new HashMap<>();
        }
    }
}
