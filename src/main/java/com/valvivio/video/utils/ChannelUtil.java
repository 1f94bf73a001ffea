/*
 * Works out the distribution channel name and the app key. getChannelName first tries the
 * CUSTOM_CHANNEL manifest meta-data, then the channel that the Walle library reads from the APK.
 * If that channel is "rel", it falls back to the name saved in preferences. initChannelFromApk
 * saves that name and the channel id from a META-INF/channel_ entry, and getAppKey reads the id
 * back, so values exist only after it has run. The remaining feature switches return fixed answers
 * or depend on flavor checks.
 */
package com.valvivio.video.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.meituan.android.walle.WalleChannelReader;
import com.valvivio.video.db.Preferences;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtil {

    /**
     * Returned only when the APK channel is "rel" and no name has been saved.
     */
    private static final String DEFAULT_CHANNEL_NAME = "site";

    /**
     * Returned by getAppKey when no channel id has been saved.
     */
    private static final String DEFAULT_CHANNEL_ID = "DEFAULT_APP_KEY_PLACEHOLDER";

    private static final String DEFAULT_DEBUG_CHANNEL_ID = "DEBUG_APP_KEY_PLACEHOLDER";

    // 渠道号占位符
    private static final String CHANNEL_PLACEHOLDER = "rel";

    //渠道的前缀字符串
    private static final String CHANNEL_FILE_KEY_START = "channel_";

    /**
     * Compares the resolved channel name with "google", ignoring case.
     */
    public static boolean isGoogleChannel(Context context) {
        String channelName = getChannelName(context);
        return "google".equalsIgnoreCase(channelName);
    }

    /**
     * 根据渠道号返回APPKEY是否需要正式或测试
     */
    public static String getAppKey(Context context) {
        // isTestChannel always returns false, so the id comes from preferences or the default.
        if (isTestChannel()) {
            return DEFAULT_DEBUG_CHANNEL_ID;
        }
        return Preferences.getInstance(context).getString("key_channel_id", DEFAULT_CHANNEL_ID);
    }

    /**
     * 是否是测试渠道
     */
    public static boolean isTestChannel() {
        return false;
    }


    /**
     * 根据渠道判断是否是绿色渠道
     */
    public static boolean isGreenChannel(final Context context) {
        // The flavor checks return true before any name is read. After that, true comes only from
        // names that start with "green_" (case-sensitive); an empty or null name gives false.
        if (FlavorUtils.isYZB()) {//嫣直播的时候返回绿色渠道
            return true;
        }
        final String channelName = getChannelName(context);

        if (FlavorUtils.isQz() && TextUtils.equals(channelName, "onelive")) {
            return true;
        }
        Logger.i("isGreenChannel", "isGreenChannel channelName = " + channelName);
        if (TextUtils.isEmpty(channelName)) {
            return false;
        } else if (channelName.startsWith("green_")) {
            return true;
        }
        return false;
    }

    /**
     * 从Manifest中获取渠道名称
     */
    private static String getCustomChannelName(Context context) {
        try {
            // GET_META_DATA is what fills appInfo.metaData. A failed package lookup prints the
            // trace and returns null.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return appInfo.metaData.getString("CUSTOM_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 通过逻辑判断是否显示明联臻选
     */
    public static boolean shouldShowMingLianMask() {

        if (FlavorUtils.isFuRong()) {//福融显示明联按钮

            return true;
        }

        return false;
    }

    /**
     * 是否支持许愿
     */
    public static boolean isSupportMakeWish() {
        if (FlavorUtils.isFuRong()) {
            return false;
        }
        return true;
    }

    /**
     * 是否展示充值活动
     */
    public static boolean isSupportRechargeAward() {
        return true;
    }

    public static boolean isSupportVideoFloatConfig() {
        return true;
    }

    public static void initChannelFromApk(Context context) {
        // sourceDir is the path of the installed base APK, which is opened as a zip archive.
        String apkPath = context.getApplicationInfo().sourceDir;
        ZipFile zipfile = null;
        String channelName = "";
        String channelId = "";
        try {
            zipfile = new ZipFile(apkPath);
            //扫描当前apk文件
            ZipEntry zipEntryTemp = null;
            Enumeration zipEnum = zipfile.entries();
            // Stops at the first entry whose name starts with META-INF/channel_. Its first line is
            // the channel name and its second line the channel id; any later matching entries are
            // ignored.
            while (zipEnum.hasMoreElements()) {
                ZipEntry zipEntry = (ZipEntry) zipEnum.nextElement();
                String zipEntryName = zipEntry.getName();
                if (zipEntryName.startsWith("META-INF/" + CHANNEL_FILE_KEY_START)) {
                    zipEntryTemp = zipEntry;
                    break;
                }
            }
            if (zipEntryTemp == null) {
                return;
            }
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(zipfile.getInputStream(zipEntryTemp)));
            channelName = bufferedReader.readLine();
            //【渠道名 渠道ID】
            channelId = bufferedReader.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        //读取到的信息不为空才覆盖
        if (!TextUtils.isEmpty(channelName) && !TextUtils.isEmpty(channelId)) {
            Preferences.getInstance(context).putString("key_channel_name", channelName);
            Preferences.getInstance(context).putString("key_channel_id", channelId);
        }
    }

    // 取渠道号(如果没有读取到自定义渠道号，读取walle的渠道号)
    public static String getChannelName(Context context) {

        String channel = getCustomChannelName(context);
        if (!TextUtils.isEmpty(channel)) {
            Logger.i("ChannelUtil", "customChannelName = " + channel);
            return channel;
        }
        channel = WalleChannelReader.getChannel(context.getApplicationContext());

        // The match on "rel" ignores case. A null or empty Walle channel returns "dev", while
        // "rel" with nothing saved returns "site".
        if (CHANNEL_PLACEHOLDER.equalsIgnoreCase(channel)) {
            //如果是占位符则去读取保存的渠道号
            return Preferences.getInstance(context).getString("key_channel_name", DEFAULT_CHANNEL_NAME);
        } else if (!TextUtils.isEmpty(channel)) {
            return channel;
        } else {
            //获取失败使用默认值
            return "dev";
        }
    }

    public static String getAppShareType() {
        return "ellite";
    }

}
