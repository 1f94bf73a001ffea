/* Stand-in for MMKV (com.tencent:mmkv): the served AAR's native library is built for Android devices only, so
   on this host the key-value store is kept in the app's SharedPreferences, one file per MMKV id. */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public class MMKV implements SharedPreferences {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private static Context sContext;
    private final SharedPreferences mStore;

    private MMKV(SharedPreferences store) {
        mStore = store;
    }

    /** Returns the root directory, as MMKV does; here the app's files directory. */
    public static String initialize(Context context) {
        sContext = context.getApplicationContext();
        return sContext.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    /**
     * mode is ignored, so MULTI_PROCESS_MODE gives no store shared between processes, unlike MMKV.
     */
    public static MMKV mmkvWithID(String mmapID, int mode) {
        if (sContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(sContext.getSharedPreferences("mmkv_" + mmapID, Context.MODE_PRIVATE));
    }

    public boolean encode(String key, String value) {
        return mStore.edit().putString(key, value).commit();
    }

    @Override public Map<String, ?> getAll() { return mStore.getAll(); }
    @Override public String getString(String key, String defValue) { return mStore.getString(key, defValue); }
    @Override public Set<String> getStringSet(String key, Set<String> defValues) { return mStore.getStringSet(key, defValues); }
    @Override public int getInt(String key, int defValue) { return mStore.getInt(key, defValue); }
    @Override public long getLong(String key, long defValue) { return mStore.getLong(key, defValue); }
    @Override public float getFloat(String key, float defValue) { return mStore.getFloat(key, defValue); }
    @Override public boolean getBoolean(String key, boolean defValue) { return mStore.getBoolean(key, defValue); }
    @Override public boolean contains(String key) { return mStore.contains(key); }
    /**
     * Returns the backing store's editor, where MMKV returns itself as the editor.
     */
    @Override public Editor edit() { return mStore.edit(); }
    /**
     * Registers the listener, where MMKV throws UnsupportedOperationException.
     */
    @Override public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener l) { mStore.registerOnSharedPreferenceChangeListener(l); }
    @Override public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener l) { mStore.unregisterOnSharedPreferenceChangeListener(l); }
}
