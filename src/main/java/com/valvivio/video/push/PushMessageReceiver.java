/*
 * Handles arriving JPush notifications: it first saves the device's JPush registration ID when
 * JPushHelper reports no registration, then parses the notification extras as JSON. Unless
 * custom_content sets app_show to false, JPushHelper builds an intent from custom_content and
 * shows the title and description with it. Parse failures are logged and the notification is
 * dropped.
 */
package com.valvivio.video.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.Utils;

import org.json.JSONObject;

public class PushMessageReceiver extends JPushMessageReceiver {
	private static final String TAG = "PushMessageReceiver";

	@Override
	public void onNotifyMessageArrived(Context context, NotificationMessage message) {
		String extrasMessage = "";
		if (message != null) {
			extrasMessage = message.notificationExtras;
			// A null message is ignored. Empty extras still run the registration check but skip
			// the parsing.
			processCustomMessage(context, extrasMessage);
		}
	}

	private void processCustomMessage(Context context, String message) {
		JPushHelper pushHelper = JPushHelper.getInstance(context);
		if (!pushHelper.isRegistered()) {
			String jPushID = JPushInterface.getRegistrationID(context);
			Logger.d(TAG, "jPushId==" + jPushID);
			String phoneModle = Utils.getPhoneModel();
			Logger.d(TAG, "phoneModle=" + Utils.getPhoneModel());
			// Xiaomi and Huawei devices use their vendor push channels instead of JPush
			if (!(phoneModle.contains("Xiaomi") || phoneModle.contains("HUAWEI"))) {
				// The ID is stored with a "j_" prefix, so a registration ID of abc is saved as
				// "j_abc".
				JPushHelper.getInstance(context).savePushInfo("JPushID", "", "j_" + jPushID);

			}
		}
		String title = "";
		String content = "";
		String customContent = "";
		JSONObject jsonObject;
		if (!TextUtils.isEmpty(message)) {
			try {
				jsonObject = new JSONObject(message);
				Logger.e("cai==meJson=", jsonObject.toString());
				// Defaults to true, so extras without custom_content or app_show are still shown.
				boolean app_show = true;
				if (!jsonObject.isNull("title")) {
					title = jsonObject.getString("title");
				}
				if (!jsonObject.isNull("description")) {
					content = jsonObject.getString("description");
				}
				if (!jsonObject.isNull("custom_content")) {
					customContent = jsonObject.getString("custom_content");
					// custom_content must itself be a JSON object string. Otherwise the exception
					// skips sendMessage.
					JSONObject s = new JSONObject(customContent);
					if (!s.isNull("app_show")) {
						app_show = s.getBoolean("app_show");
					}
				}
				if (app_show) {
					Intent assembleIntent = JPushHelper.getInstance(context).assembleIntent(context, customContent);

					JPushHelper.getInstance(context).sendMessage(context, title, content, assembleIntent);
				}
			} catch (Exception e) {
				Logger.w(TAG, "onMessage parsing failed !", e);
			}

		}
	}
}
