/*
 * Static device and locale helpers that share one private preferences file. That file holds the
 * chosen language index, the last built device id and a server-type flag. The index saved by
 * saveLan is read back by getDefaultLan and mapped to a Locale by getDefaultLocal.
 * updateLanguageContext and changeAppLanguage then apply that Locale to a Context's configuration,
 * while getLanguageId maps the same index to a language tag string. Other methods read free
 * memory, the current process name and the system locale from platform services, and return a
 * fixed fallback when the call throws.
 */
package com.valvivio.video.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.valvivio.video.app.YZBApplication;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class PhoneUtils {

    /**
     * Name of the preferences file that every read and write in this class goes through, via
     * getPublicSharePreferences.
     */
    private static final String DEVICE_SP_FILE = "dvs_info_db";
    private static final String DEVICE_KEY_ID = "dvs_id";
    /**
     * Key for the int language index; values 0 to 9 are mapped in both getDefaultLocal and
     * getLanguageId.
     */
    private static final String DEVICE_LANGUAGE = "language_key";

    /**
     * 获取手机剩余内存
     */
    public static long getFreeBytes(Context context) {
        try {   //获取ActivityManager
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);    //获取内存信息
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();    //赋值给MemoryInfo
            // If the service lookup gives null, getMemoryInfo is skipped and the unfilled
            // MemoryInfo's availMem is returned.
            if (am != null) {
                am.getMemoryInfo(mi);
            }
            return mi.availMem;
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, such as one from a null context, yields 0 instead of propagating.
            return 0L;
        }
    }

    /**
     * 获取当前进程名称
     *
     * @return 进程名称
     */
    public static String getCurProcessName(Context context) {
        // Stays empty when no running process has this pid, when the matching entry has a null
        // name, or when any step throws.
        String processName = "";
        try {
            // 获取当前进程ID
            int pid = android.os.Process.myPid();

            // 获取activity manager
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            if (am != null) {
                // 获取所有运行中的进程
                List list = am.getRunningAppProcesses();
                // A null process list makes iterator() throw; the empty catch below swallows it
                // and the empty name is returned.
                Iterator i = list.iterator();
                while (i.hasNext()) {
                    ActivityManager.RunningAppProcessInfo process = ((ActivityManager.RunningAppProcessInfo) i.next());
                    // The first entry whose pid equals this process's ends the loop, whether or
                    // not it carries a name.
                    if (process.pid == pid) {
                        if (process.processName == null) {
                            break;
                        } else {
                            processName = process.processName;
                            break;
                        }
                    }
                }
            }
        } catch (Exception nameNotFound) {
        }
        return processName;
    }

    /**
     * 刷新语言-程序入口
     */
    public static Context updateLanguageContext(Context context) {
        Locale local = getDefaultLocal(context);
        // On API 24 and up the locale is applied by creating a new configuration Context, so
        // callers must use the returned value; below that the passed Context's resources are
        // updated and the same Context is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // 版本判断
            Configuration config = context.getResources().getConfiguration();
            config.setLocale(local);
            config.setLocales(new LocaleList(local));
            context = context.createConfigurationContext(config);
        } else {
            PhoneUtils.updateLocal(context, local);
        }
        return context;
    }

    /**
     * Applies the locale to the Context's own Resources; any failure is swallowed silently and the
     * previous locale stays in effect.
     */
    public static void updateLocal(Context context, Locale locale) {
        try {
            Resources resources = context.getResources();
            final Configuration configuration = resources.getConfiguration();
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        } catch (Exception e) {
        }
    }

    /**
     * 获取默认应用的语言环境
     */
    public static Locale getDefaultLocal(Context context) {
        // 读取当前选择的语言
        int lan = PhoneUtils.getDefaultLan(context);
        // Fallback for a stored index outside 0 to 9, so an index of 12, for example, returns
        // SIMPLIFIED_CHINESE.
        Locale locale = Locale.SIMPLIFIED_CHINESE;
        switch (lan) {
            case 0:
                locale = Locale.SIMPLIFIED_CHINESE;
                break;
            case 1:
                locale = Locale.TRADITIONAL_CHINESE;
                break;
            case 2:
                locale = Locale.ENGLISH;
                break;
            case 3:
                locale = Locale.JAPANESE;
                break;
            case 4:
                locale = Locale.KOREAN;
                break;
            case 5:
                locale = Locale.FRENCH;
                break;
            case 6:
                locale = Locale.GERMAN;
                break;
            case 7:
                // Indexes 7 to 9 have no Locale constant, so they are built from language tags.
                locale = Locale.forLanguageTag("th");
                break;
            case 8:
                locale = Locale.forLanguageTag("vi");
                break;
            case 9:
                locale = Locale.forLanguageTag("ar");
                break;
        }
        return locale;
    }

    /**
     * 更改app语言
     */
    public static void changeAppLanguage(Context context) {

        Locale locale = PhoneUtils.getDefaultLocal(context);

        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();// 获取屏幕参数：分辨率
        Configuration config = resources.getConfiguration();// 获取设置对象
        // setLocale exists only from API 17; older versions assign the public locale field
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale);
        } else {
            config.locale = locale;
        }
        resources.updateConfiguration(config, dm);
    }

    /**
     * Returns 0 when nothing was saved, which getDefaultLocal maps to SIMPLIFIED_CHINESE and
     * getLanguageId maps to "zh-Hans".
     */
    public static int getDefaultLan(final Context context) {
        SharedPreferences sharedPreferences = getPublicSharePreferences(context);
        return sharedPreferences.getInt(DEVICE_LANGUAGE, 0);
    }

    /**
     * 保存选择的语言(0简体中文，1繁体中文，2英文)
     *
     * @param lan
     */
    public static void saveLan(final Context context, final int lan) {
        SharedPreferences sharedPreferences = getPublicSharePreferences(context);
        // commit writes synchronously, so a read made right after this call sees the new index.
        sharedPreferences.edit().putInt(DEVICE_LANGUAGE, lan).commit();
    }

    /**
     * 获取手机id
     */
    public static String getDeviceId(Context context) {
        // The id is rebuilt on every call, not read back; the copy under DEVICE_KEY_ID is only
        // ever written here.
        SharedPreferences sharedPreferences = getPublicSharePreferences(context);
        StringBuilder result = new StringBuilder();

        // Joins build fields with slashes: for example maker "M", model "X1", product "p", device
        // "d", SDK 30 and kernel "4.19" give "M/X1/p/d/30/4.19".
        String deviceId = android.os.Build.MANUFACTURER + "/" + android.os.Build.MODEL + "/" + android.os.Build.PRODUCT + "/" + android.os.Build.DEVICE + "/" + android.os.Build.VERSION.SDK_INT + "/" + System.getProperty("os.version");
        String androidId = PhoneUtils.getAndroidId(context);

        // A non-null, non-empty Android id is prefixed with a dash, giving "<androidId>-<build
        // string>".
        if (!TextUtils.isEmpty(androidId)) {
            result.append(androidId);
            result.append("-");
        }

        // The build string always contains its slash separators, so it is never empty and the id
        // is always stored below.
        if (!TextUtils.isEmpty(deviceId)) {
            result.append(deviceId);
        }
        String id = result.toString();

        if (!TextUtils.isEmpty(id)) {
            sharedPreferences.edit().putString(DEVICE_KEY_ID, id).commit();
        }

        return id;
    }

    /**
     * 获取语言id
     */
    public static String getLanguageId() {
        // Reads from the application Context, so this works without a caller-supplied Context.
        Context context = YZBApplication.getApp();
        int lang = PhoneUtils.getDefaultLan(context);

        // Unknown indexes yield "en", whereas getDefaultLocal falls back to simplified Chinese for
        // the same input.
        String language = "en";
        switch (lang) {
            case 0:
                language = "zh-Hans";
                break;
            case 1:
                language = "zh-Hant";
                break;
            case 2:
                language = "en";
                break;
            case 3:
                language = "ja";
                break;
            case 4:
                language = "ko";
                break;
            case 5:
                language = "fr";
                break;
            case 6:
                language = "de";
                break;
            case 7:
                language = "th";
                break;
            case 8:
                language = "vi";
                break;
            case 9:
                language = "ar";
            default:
                break;
        }
        return language;
    }

    private static SharedPreferences getPublicSharePreferences(Context context) {
        return context.getSharedPreferences(DEVICE_SP_FILE, Context.MODE_PRIVATE);
    }

    /**
     * 获取ANDROID_ID 唯一id
     */
    public static String getAndroidId(Context context) {
        // Read through Settings.System; getDeviceId leaves it out when it is null or empty.
        return Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID);
    }

    public static boolean isTestServer() {
        // A missing "server_type" entry counts as true, so after removeTestServer this reports
        // true until setIsTestServer stores a value.
        return getPublicSharePreferences(YZBApplication.getApp()).getBoolean("server_type", true);
    }

    public static void removeTestServer() {
        getPublicSharePreferences(YZBApplication.getApp()).edit().remove("server_type").commit();
    }

    public static void setIsTestServer(boolean isTestServer) {
        getPublicSharePreferences(YZBApplication.getApp()).edit().putBoolean("server_type", isTestServer).commit();
    }

    /**
     * 获取当前系统环境
     */
    public static Locale getSystemLocal(Context context) {
        // Returned unchanged if reading the configuration throws.
        Locale sysLocale = Locale.SIMPLIFIED_CHINESE;//默认简体中文

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From API 24 the first entry of the configuration's locale list is taken as the
                // system locale.
                sysLocale = context.getResources().getConfiguration().getLocales().get(0);
            } else {
                sysLocale = context.getResources().getConfiguration().locale;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sysLocale;
    }

    /**
     * 判断语言是否相同
     */
    public static boolean sameLanguage(Locale selLocale, Locale sysLocale) {
        // A null on either side counts as a different language.
        if (null == selLocale || null == sysLocale) {
            return false;
        }

        // Only the language code is compared, so SIMPLIFIED_CHINESE and TRADITIONAL_CHINESE both
        // give "zh" and count as the same.
        return selLocale.getLanguage().equals(sysLocale.getLanguage());
    }

}
