/*
 * Picks between Alibaba cloud push and JPush by phone model, then initializes the chosen SDK,
 * registers the device and records its push ID. Every public method re-evaluates useAliPush, so on
 * one device they all take the same branch. initPushFactory sets up the SDK entry point, and
 * initPush then registers. On the Alibaba path, once registration succeeds, an ID prefixed "a_" is
 * saved under "AliPushId". On the JPush path, "j_" plus the registration ID is saved under
 * "JPushID". Both paths end with JPushHelper.deviceRegister, which deviceRegister can also call
 * directly.
 */
package com.valvivio.video.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import cn.jpush.android.api.JPushInterface
import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister
import com.alibaba.sdk.android.push.register.MiPushRegister
import com.qzsoup.R
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.utils.Logger
import com.valvivio.video.utils.Utils

object PushInitializer {

    /**
     * The test is a case-sensitive substring match. A model such as "Xiaomi Mi 9" selects Alibaba
     * push, while "xiaomi" or "Redmi" alone falls through to JPush.
     */
    private fun useAliPush(): Boolean {
        val phoneModel = Utils.getPhoneModel()
        return phoneModel.contains("Xiaomi") || phoneModel.contains("HUAWEI")
    }

    fun initPushFactory() {
        val app = YZBApplication.getApp()
        if (useAliPush()) {
            PushServiceFactory.init(app)
        } else {
            JPushInterface.init(app)
        }
    }

    fun initPush() {
        val app = YZBApplication.getApp()
        if (useAliPush()) {
            initHuaweiPush(app)
        } else {
            initJPush(app)
        }
    }

    /**
     * Both branches make the same JPushHelper call, so the outcome does not depend on which
     * provider useAliPush picks.
     */
    fun deviceRegister() {
        val app = YZBApplication.getApp()
        if (useAliPush()) {
            JPushHelper.getInstance(app).deviceRegister()
        } else {
            JPushHelper.getInstance(app).deviceRegister()
        }
    }

    private fun initHuaweiPush(context: Context) {
        val service = PushServiceFactory.getCloudPushService()
        service.setLogLevel(1)
        // Registration is asynchronous. On failure nothing is saved or registered and the error is
        // logged.
        service.register(context, object : CommonCallback {
            override fun onSuccess(response: String) {
                // deviceId is read only inside onSuccess. The channel is created and the ID stored
                // before the Mi and Huawei vendor registrations run.
                val id = service.deviceId
                setNotification(context)
                JPushHelper.getInstance(context).savePushInfo("AliPushId", "", "a_$id")
                JPushHelper.getInstance(context).deviceRegister()
                MiPushRegister.register(context, "YOUR_MI_PUSH_APP_ID", "YOUR_MI_PUSH_APP_KEY")
                HuaWeiRegister.register(YZBApplication.getApp())
            }

            override fun onFailed(errorCode: String, errorMessage: String) {
                Logger.e("PushInitializer", "register failed: $errorCode $errorMessage")
            }
        })
    }

    /**
     * Only API 26 and above get the "lorvedor-notice" channel; on older versions this does
     * nothing. Within this object it is called only from the Alibaba success path, so the JPush
     * path does not create the channel.
     */
    internal fun setNotification(context: Context) {
        //Android 8.0之后要设置通知渠道
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val appName = context.resources.getString(R.string.app_name)
            val notificationChannel = NotificationChannel("lorvedor-notice", appName, NotificationManager.IMPORTANCE_HIGH)

            // Sets the notification light color for notifications posted to this
            // channel, if the device supports this feature.
            notificationChannel.description = " "
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.RED
            notificationChannel.enableVibration(true)
            notificationChannel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)

            // If "lorvedor-notice" already exists, Android keeps its light, vibration and
            // importance settings, so later calls here do not change them.
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    private fun initJPush(context: Context) {
        JPushInterface.setDebugMode(true)
        JPushInterface.setAlias(context, "test") { i, s, set ->
            Logger.e("JPushInterface", i.toString() + "")
            if (6012 == i) {
                JPushInterface.resumePush(context)
            }
        }
        // The registration ID is read right after setAlias is issued, not inside its callback. It
        // is stored with the "j_" prefix so it can be told apart from an Alibaba ID.
        JPushHelper.getInstance(context)
                .savePushInfo("JPushID", "", "j_" + JPushInterface.getRegistrationID(context))
        JPushHelper.getInstance(context).deviceRegister()
    }

}
