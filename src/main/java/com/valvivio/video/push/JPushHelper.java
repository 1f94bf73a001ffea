/*
 * Stores push registration data and turns push payloads into tap targets and system notifications.
 * savePushInfo writes the app id, push id and channel id to both a private SharedPreferences file
 * and the multi-process MMKV store "InterProcessKV"; the getters read only MMKV. A preferences
 * listener reacts to a channel id write by calling deviceRegister, which reports the device to the
 * server through ApiHelper. assembleIntent turns a JSON payload into an Intent for either the
 * login screen or NotificationClickReceiver, and sendMessage or sendNM wraps such an Intent in a
 * PendingIntent and posts it. The static NOTIFICATION_ID is shared with MyMessageReceiver as both
 * the notification id and the launcher badge count.
 */
package com.valvivio.video.push;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.tencent.mmkv.MMKV;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.device.DeviceEntity;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.receiver.NotificationClickReceiver;
import com.valvivio.video.utils.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONObject;

public class JPushHelper {
    private static final String TAG = "JPushHelper";

    private static final int NOTIFICATION_TYPE_DEFAULT = 0;//默认未知消息类型
    private static final int NOTIFICATION_TYPE_LIVE_NOTICE = 1;//直播提醒
    private static final int NOTIFICATION_TYPE_FOLLOWED = 2;//有人关注了你
    private static final int NOTIFICATION_TYPE_MESSAGE = 3;//粉丝私信
    private static final int NOTIFICATION_TYPE_ACTIVE = 4;//官方公告
    private static final int NOTIFICATION_TYPE_VIDEO = 0;//视频消息提醒

    /**
     * Name of the private SharedPreferences file that mirrors the keys also written to the MMKV
     * store.
     */
    private static final String PREF_NAME = "push.local.dbfile";

    private static final String KEY_PUSH_APPID = "push_appid";
    private static final String KEY_PUSH_PUSHID = "push_pushid";
    private static final String KEY_PUSH_CHANNELID = "push_channelid";
    private static final String KEY_NICKNAME = "nickname";
    private static final String KEY_USER_ID = "name";

    /**
     * Registered with mOnPrefChangeListener in the constructor, so writes to this file can start a
     * device registration.
     */
    private SharedPreferences mSettings;
    private Context mContext;
    private volatile static JPushHelper mInstance;
    /**
     * Kept only in memory for this instance, so it starts as false again in every new process.
     */
    private boolean isRegistered = false;
    /**
     * Public and mutable: sendNM and sendMessage bump it per posted notification, and
     * MyMessageReceiver raises it per notification and sets it back to 0 when one is clicked.
     */
    public static int NOTIFICATION_ID = 0;
    private ActivityManager mActivityManager;

    private JPushHelper(Context context) {
        mSettings = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // The listener field is assigned by its initializer before this constructor body runs, so
        // the reference passed here is not null.
        mSettings.registerOnSharedPreferenceChangeListener(mOnPrefChangeListener);
        mContext = context;
    }

    private SharedPreferences.OnSharedPreferenceChangeListener mOnPrefChangeListener
            = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Fires after savePushInfo applies a channel id, so a new channel id leads straight to
            // deviceRegister. savePushInfo encodes the MMKV copy before calling apply, so the
            // getChannelID call inside deviceRegister sees the new value.
            if (KEY_PUSH_CHANNELID.equals(key)) {
                deviceRegister();
            }
        }
    };

    /**
     * Splits on each comma, keeping empty pieces: "a,b,,c" gives [a, b, "", c] and "a," gives [a,
     * ""]. Null or "" returns null instead of an empty list.
     */
    public List<String> getTagsList(String originalText) {

        if (originalText == null || originalText.equals("")) return null;
        List<String> tags = new ArrayList<String>();
        int indexOfComma = originalText.indexOf(',');
        String tag;
        while (indexOfComma != -1) {
            tag = originalText.substring(0, indexOfComma);
            tags.add(tag);

            originalText = originalText.substring(indexOfComma + 1);
            indexOfComma = originalText.indexOf(',');
        }

        // The text after the last comma, or the whole input when it has no comma, is always added
        // as the final tag.
        tags.add(originalText);
        return tags;
    }


    /**
     * Double-checked locking on the volatile field builds one shared instance. The context
     * argument is not used; the helper is always built from YZBApplication.getApp().
     */
    public static JPushHelper getInstance(Context context) {
        if (mInstance == null) {
            synchronized (JPushHelper.class) {
                if (mInstance == null) {
                    mInstance = new JPushHelper(YZBApplication.getApp());
                }
            }
        }
        return mInstance;
    }

    public String getPushID() {
        // Reads from MMKV in multi-process mode, so every process sees the same value; "" when
        // nothing was saved.
        return MMKV.mmkvWithID("InterProcessKV", MMKV.MULTI_PROCESS_MODE).getString(KEY_PUSH_PUSHID, "");
    }

    /**
     * The push id is always written, even when empty. The app id and channel id are written only
     * when non-empty, which keeps an earlier value in place.
     */
    public void savePushInfo(String appId, String pushId, String channelId) {
        Logger.i("Chosen", "appId : " + appId + " , userId : " + pushId + " , channelId : " + channelId);
        SharedPreferences.Editor editor = mSettings.edit();
        MMKV mmkvName = MMKV.mmkvWithID("InterProcessKV", MMKV.MULTI_PROCESS_MODE);
        if (!TextUtils.isEmpty(appId)) {
            editor.putString(KEY_PUSH_APPID, appId);
            mmkvName.encode(KEY_PUSH_APPID, appId);
        }
        editor.putString(KEY_PUSH_PUSHID, pushId);
        mmkvName.encode(KEY_PUSH_PUSHID, pushId);
        // replaceAll drops every "j_", so a channel id made only of that prefix, such as "j_" or
        // "j_j_", counts as empty and is not stored. An id such as "a_123" passes.
        if (!TextUtils.isEmpty(channelId) && !TextUtils.isEmpty(channelId.replaceAll("j_", ""))) {
            editor.putString(KEY_PUSH_CHANNELID, channelId);
            mmkvName.encode(KEY_PUSH_CHANNELID, channelId);
        }
        // apply runs after both MMKV writes, so the preferences listener that follows reads the
        // new MMKV values.
        editor.apply();
    }


    public String getChannelID() {
        return MMKV.mmkvWithID("InterProcessKV", MMKV.MULTI_PROCESS_MODE).getString(KEY_PUSH_CHANNELID, "");

    }

    public String getAppID() {
        return MMKV.mmkvWithID("InterProcessKV", MMKV.MULTI_PROCESS_MODE).getString(KEY_PUSH_APPID, "");
    }

    public boolean isRegistered() {
        return isRegistered;
    }

    /**
     * Registers only when a usable channel id exists, applying the same "j_" test as savePushInfo.
     * On success, the server's new-device flag and trace id are cached in Preferences.
     */
    public void deviceRegister() {
        String channelID = getChannelID();
        if (TextUtils.isEmpty(channelID) || TextUtils.isEmpty(channelID.replaceAll("j_", ""))) {
            Logger.w(TAG, "Channel id is empty, can not register device! " + channelID);
            return;
        }

        if (TextUtils.isEmpty(getPushID())) {
            // The "NULL" placeholder goes only to the SharedPreferences copy. getPushID reads
            // MMKV, so it still returns "" afterwards.
            mSettings.edit().putString(KEY_PUSH_PUSHID, "NULL").apply();
        }
        // Set before the request is sent, so it stays true even when the server answers with an
        // error.
        isRegistered = true;
        ApiHelper.getInstance(mContext).deviceRegister(new RetInfoCallback<DeviceEntity>() {
            @Override
            public void onSuccess(Response<DeviceEntity> response) {
                DeviceEntity deviceEntity = response.body();
                if (deviceEntity != null) {
                    // getIsnew() == 1 marks a first-seen device; any other value stores false.
                    boolean isNew = deviceEntity.getIsnew() == 1;
                    Preferences.getInstance(mContext).putBoolean("key_is_new_devices", isNew);
                    Preferences.getInstance(mContext).putString("key_new_devices_trace", deviceEntity.getTrace_id());
                }
            }

            @Override
            public void onErrorInfo(String retval, String reterr) {
                super.onErrorInfo(retval, reterr);
                Logger.i(String.format("regsiter push : %1$s , %2$s", retval, reterr));
            }
        });
    }

    /**
     * Posts under the current NOTIFICATION_ID and then raises it, so the badge shows the new
     * value. Starting from 0, the notification gets id 0 and the badge shows 1.
     */
    protected void sendNM(Context context, String title, String message, Intent itToLaunchMainActivity) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Request code 0 with FLAG_UPDATE_CURRENT means matching intents share one PendingIntent,
        // and each call replaces its extras with the newest ones.
        PendingIntent ppt = PendingIntent.getBroadcast(context, 0, itToLaunchMainActivity, PendingIntent.FLAG_UPDATE_CURRENT);
        // Android 8.0 and later need a channel, so the builder is created with the id from
        // createNotificationChannel; older versions use the plain constructor.
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, createNotificationChannel(context))
                : new Notification.Builder(context);
        Notification notification = builder
                .setAutoCancel(true)
                .setTicker(message)
                .setSmallIcon(R.mipmap.app_logo)
                .setContentTitle(title)
                .setContentText(message)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(ppt)
                .setDefaults(Notification.DEFAULT_ALL).build();
        nm.notify(NOTIFICATION_ID, notification);
        ShortcutBadger.applyCount(context, ++NOTIFICATION_ID);
    }

    /**
     * As assembleIntent(context, message); with sendNow the intent is also handed on at once, as a
     * broadcast to the notification click receiver or as a started screen.
     */
    protected Intent assembleIntent(Context context, String message, boolean sendNow) {
        Intent intent = assembleIntent(context, message);
        if (sendNow && intent != null) {
            // Intents aimed at NotificationClickReceiver are broadcasts. Any other intent, such as
            // the login screen, is started as an activity, which is why assembleIntent adds
            // FLAG_ACTIVITY_NEW_TASK to the login intent.
            if (intent.getComponent() != null
                    && NotificationClickReceiver.class.getName().equals(intent.getComponent().getClassName())) {
                context.sendBroadcast(intent);
            } else {
                context.startActivity(intent);
            }
        }
        return intent;
    }

    /**
     * Returns a login-screen intent when the user is not logged in. Otherwise it parses message as
     * JSON and returns a NotificationClickReceiver intent with the extras "test" (path), "title",
     * "description" and "vid". Any exception, such as invalid JSON or a missing login class, is
     * logged and null is returned.
     */
    protected Intent assembleIntent(Context context, String message) {
        Intent itToLaunchMainActivity = null;
        try {
            if (!Preferences.getInstance(context).isLogin()) {
                // 未登录
                Class<?> clazz = Class.forName("com.valvivio.flavor.activity.LoginActivity");
                // The login activity class is looked up by name at run time; if it cannot be
                // found, ClassNotFoundException is caught below and the method returns null.
                itToLaunchMainActivity = new Intent(context, clazz);
                itToLaunchMainActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                itToLaunchMainActivity.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                return itToLaunchMainActivity;
            }
            Logger.e(TAG, message);
            JSONObject jsonObject = new JSONObject(message);

            // Values read and not kept still take part in parsing: getInt throws on a value that
            // is not a number, which sends control to the catch and yields null.
            if (!jsonObject.isNull("living")) {
                jsonObject.getInt("living");
            }
            if (!jsonObject.isNull("permission")) {
                jsonObject.getInt("permission");
            }
            // Keys that are absent or JSON null leave their variables as "", so the extras are
            // never null strings.
            String mVid = "";
            if (!jsonObject.isNull("vid")) {
                mVid = jsonObject.getString("vid");
            }

            if (!jsonObject.isNull("noticeid")) {
                jsonObject.getString("noticeid");
            }
            if (!jsonObject.isNull("type")) {
                jsonObject.getInt("type");
            }
            if (!jsonObject.isNull("name")) {
                jsonObject.getString("name");
            }
            if (!jsonObject.isNull("username")) {
                jsonObject.getString("username");
            }
            if (!jsonObject.isNull("nickname")) {
                jsonObject.getString("nickname");
            }
            if (!jsonObject.isNull("groupid")) {
                jsonObject.getString("groupid");
            }
            if (!jsonObject.isNull("groupname")) {
                jsonObject.getString("groupname");
            }
            if (!jsonObject.isNull("activity_id")) {
                jsonObject.getString("activity_id");
            }

            String test_url = "";
            if (!jsonObject.isNull("path")) {
                test_url = jsonObject.getString("path");
            }
            String title = "";
            if (!jsonObject.isNull("title")) {
                title = jsonObject.getString("title");
            }
            String description = "";
            if (!jsonObject.isNull("description")) {
                description = jsonObject.getString("description");
            }
            // 去掉路径中的反斜杠
            String url = test_url.replaceAll("\\\\", "");

            itToLaunchMainActivity = new Intent(context, NotificationClickReceiver.class); // 设置打开的类
            itToLaunchMainActivity.putExtra("test", url);
            itToLaunchMainActivity.putExtra("title", title);
            itToLaunchMainActivity.putExtra("description", description);
            itToLaunchMainActivity.putExtra("vid", mVid);
        } catch (Exception e) {
            Logger.w(TAG, "assembleIntent failed !", e);
        }

        return itToLaunchMainActivity;
    }

    /**
     * Posts a notification whose tap target is the given intent. A null intent gives a
     * notification with no content intent, so tapping it does nothing.
     */
    public void sendMessage(Context context, String title, String message, Intent itToLaunchMainActivity) {
        PendingIntent ppt = null;
        if (itToLaunchMainActivity != null) {
            // A random request code from 0 to 9999 keeps PendingIntents apart, so a newer
            // notification usually does not overwrite the extras of an older one. Two calls can
            // still draw the same code.
            int requestCode = new Random().nextInt(10000);
            if (itToLaunchMainActivity.getComponent() != null
                    && NotificationClickReceiver.class.getName().equals(itToLaunchMainActivity.getComponent().getClassName())) {
                ppt = PendingIntent.getBroadcast(context, requestCode, itToLaunchMainActivity, PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                ppt = PendingIntent.getActivity(context, requestCode, itToLaunchMainActivity, PendingIntent.FLAG_UPDATE_CURRENT);
            }
        }

        // Returns null below Android 8.0; NotificationCompat does not use the channel id on those
        // versions.
        String channelId = createNotificationChannel(context);
        int defaultNotificationIcon = R.mipmap.app_logo;
        ApplicationInfo appInfo = null;
        if (context != null) {
            appInfo = context.getApplicationInfo();
        }
        if (appInfo != null) {
            try {
                // The app's own launcher icon replaces app_logo whenever application info is
                // available.
                defaultNotificationIcon = appInfo.icon;
            } catch (Exception e) {
            }
        }

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context, channelId)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setAutoCancel(true)
                        .setTicker(message)
                        .setWhen(System.currentTimeMillis())
                        .setSmallIcon(defaultNotificationIcon)
                        .setContentIntent(ppt)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setCategory(Notification.CATEGORY_REMINDER)
                        .setPriority(Notification.PRIORITY_DEFAULT);

        // The counter goes up before posting, so from 0 the first notification here uses id 1.
        // Distinct ids keep earlier notifications on screen.
        NOTIFICATION_ID++;
        Notification notification = builder.build();
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        notificationManagerCompat.notify(NOTIFICATION_ID, notification);

    }

    /**
     * 8.0需要配置
     *
     * @param context
     * @return
     */
    public static String createNotificationChannel(Context context) {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        String channelId = null;
        // The channel id is the constant "channelId". Creating a channel whose id already exists
        // does not change its importance, so repeated calls are harmless and return the same id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = context.getResources().getString(R.string.app_name);
            String description = context.getResources().getString(R.string.notification_channel);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel("channelId", name, importance);
            channel.setDescription(description);
            channel.enableVibration(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
            channelId = "channelId";
        }
        return channelId;
    }

    /**
     * The notification built here is never posted; the call's lasting effect is the channel
     * registration done by createNotificationChannel.
     */
    public void initChannelNotification(Context context) {

        int defaultNotificationIcon = R.mipmap.app_logo;
        ApplicationInfo appInfo = null;
        if (context != null) {
            appInfo = context.getApplicationInfo();
        }
        if (appInfo != null) {
            try {
                defaultNotificationIcon = appInfo.icon;
            } catch (Exception e) {
            }
        }

        String channelId = createNotificationChannel(context);

        new NotificationCompat.Builder(context, channelId)
                .setContentTitle("title")
                .setContentText("desc")
                .setSmallIcon(defaultNotificationIcon)
                .build();

    }

    /**
     * True only when the task's top activity matches both the package name and the class name; a
     * null task gives false.
     */
    public boolean isTopActivity(ActivityManager.RunningTaskInfo runningTask, String packageName, String className) {

        boolean isTopActivity = false;

        if (runningTask != null) {
            ComponentName topActivity = runningTask.topActivity;
            if (topActivity.getPackageName().equals(packageName) && topActivity.getClassName().equals(className)) {
                isTopActivity = true;
            }
        }
        return isTopActivity;

    }

    /**
     * Keeps the ActivityManager in a field and asks for at most one task. It returns that first
     * entry, or null when the list is null or empty.
     */
    public ActivityManager.RunningTaskInfo getTopTask(Context context) {

        mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> mRunningTask = mActivityManager.getRunningTasks(1);
        if (mRunningTask != null && !mRunningTask.isEmpty()) {
            return mRunningTask.get(0);
        }
        return null;
    }

}
