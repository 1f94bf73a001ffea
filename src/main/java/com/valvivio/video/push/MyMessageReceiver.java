/*
 * Handles callbacks from the Alibaba cloud push SDK. onNotification raises the shared
 * JPushHelper.NOTIFICATION_ID and shows it as the launcher badge, using BadgeUtil on Xiaomi phones
 * and ShortcutBadger elsewhere. onNotificationClickedWithNoAction resets that count and badge,
 * then passes the extra payload to processCustomMessage. processCustomMessage saves the SDK device
 * id if needed and has JPushHelper build and dispatch an intent from the payload's custom_content.
 * The remaining callbacks only log.
 */
package com.valvivio.video.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.valvivio.video.badger.BadgeUtil;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.Utils;

import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Push SDK callback receiver. It uses JPushHelper.NOTIFICATION_ID as the launcher badge count.
 */
public class MyMessageReceiver extends MessageReceiver {
    // 消息接收部分的LOG_TAG
    public static final String REC_TAG = "receiver";

    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        // Clearing runs when the title or summary is empty, and the extras are still counted
        // afterwards.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(summary)) {
            // 清空所有通知
            PushServiceFactory.getCloudPushService().clearNotifications();
        }
        if (extraMap != null) {
            // Each notification carrying extras adds one, so three such notifications after a
            // reset give a badge of 3.
            JPushHelper.NOTIFICATION_ID += 1;
            JSONObject jsonObject = new JSONObject();
            for (Map.Entry<String, String> entry : extraMap.entrySet()) {
                Log.i(REC_TAG, "@Get diy param : Key=" + entry.getKey() + " , Value=" + entry.getValue());
                try {
                    jsonObject.put(entry.getKey(), entry.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The phone model string decides the badge path; BadgeUtil failures are caught so they
            // cannot stop the callback.
            if (Utils.getPhoneModel().contains("Xiaomi")) {
                try {
                    BadgeUtil.sendBadgeNotification(context, JPushHelper.NOTIFICATION_ID);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ShortcutBadger.applyCount(context, JPushHelper.NOTIFICATION_ID);
            }
        } else {
            Log.i(REC_TAG, "@收到通知 && 自定义消息为空");
        }

        Log.i(REC_TAG, "收到一条推送通知 ： " + title);
    }

    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        PushServiceFactory.getCloudPushService();
        Log.i(REC_TAG, "onNotificationOpened ：  : " + title + " : " + summary + " : " + extraMap);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        intent.getExtras();
    }

    /**
     * 应用处于前台时通知到达回调
     */
    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        Log.i(REC_TAG, "onNotificationReceivedInApp ：  : "
                + title + " : " + summary + "  " + extraMap + " : " + openType + " : " + openActivity + " : " + openUrl);
    }

    /**
     * 消息接受处理
     *
     * @param context
     * @param cPushMessage
     */
    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        try {
            Log.i(REC_TAG, "收到一条推送消息 ： " + cPushMessage.getTitle());
        } catch (Exception e) {
            Log.i(REC_TAG, e.toString());
        }
    }


    /**
     * 处理通知附带的自定义消息
     *
     * @param context
     * @param message
     */
    private void processCustomMessage(Context context, String message) {
        Log.i(REC_TAG, "收到消息了。。。。" + message);
        // Only runs while this process has not started a registration. It stores appId
        // "AliPushId", an empty push id and channel "a_" plus the SDK device id. Writing that
        // channel id fires JPushHelper's preferences listener, which then calls deviceRegister.
        if (!JPushHelper.getInstance(context).isRegistered()) {
            // 还没有注册deviceId成功，手动保存
            String deviceId = PushServiceFactory.getCloudPushService().getDeviceId();
            JPushHelper.getInstance(context).savePushInfo("AliPushId", "", "a_" + deviceId);
        }
        if (!TextUtils.isEmpty(message)) {
            // The payload is shown unless custom_content explicitly sets app_show to false.
            boolean is_app_show = true;

            String customContent = "";
            try {
                JSONObject meAliJson = new JSONObject(message);
                Logger.e("cai==meAliJson=", meAliJson.toString());
                if (!meAliJson.isNull("title")) {
                    meAliJson.getString("title");
                }
                if (!meAliJson.isNull("description")) {
                    meAliJson.getString("description");
                }
                if (!meAliJson.isNull("custom_content")) {
                    // custom_content must hold JSON text, since it is parsed again here and later
                    // by assembleIntent. When it is absent, customContent stays "". For a
                    // logged-in user, assembleIntent then fails to parse it and returns null, so
                    // nothing is sent. Without a login, the login screen still opens.
                    customContent = meAliJson.getString("custom_content");
                    JSONObject customContentJson = new JSONObject(customContent);
                    if (!customContentJson.isNull("app_show")) {
                        is_app_show = customContentJson.getBoolean("app_show");
                    }
                }
                if (is_app_show) {
                    // 推送消息处理
                    JPushHelper.getInstance(context).assembleIntent(context, customContent, true);
                }
            } catch (Exception e) {
                Logger.w(REC_TAG, "onMessage parsing failed !", e);
            }
        }
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        Log.i(REC_TAG, "onNotificationClickedWithNoAction ：  : "
                + title + " : " + summary + " : " + extraMap);

        // Resets the shared counter so the next notification starts the badge again at 1.
        JPushHelper.NOTIFICATION_ID = 0;
        if (Utils.getPhoneModel().contains("Xiaomi")) {
            try {
                BadgeUtil.resetBadgeCount(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ShortcutBadger.removeCount(context);
        }

        processCustomMessage(context, extraMap);
    }

    @Override
    public void onNotificationRemoved(Context context, String messageId) {
        Log.i(REC_TAG, "onNotificationRemoved ： " + messageId);
    }
}
