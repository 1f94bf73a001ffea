/*
 * Opens the Meiqia customer-service chat for the logged-in user. MQConfig.init is called with the
 * key stored under "key_mei_qia". Its success callback checks for a "user_feed_back_token"
 * preference and fills a client-info map from the current user and the stored phone number. It
 * then launches the chat activity built by MQIntentBuilder, with that token as the customized ID.
 * A failed init only shows a toast with the message. Title alignment and the back icon are set
 * right after init is called. Any exception thrown during setup is caught and dropped without
 * notice.
 */
package com.valvivio.video.utils

import android.content.Context
import android.text.TextUtils
import com.meiqia.core.MQManager
import com.meiqia.core.callback.OnInitCallback
import com.meiqia.meiqiasdk.imageloader.MQImage
import com.meiqia.meiqiasdk.util.MQConfig
import com.meiqia.meiqiasdk.util.MQIntentBuilder
import com.qzsoup.R
import com.valvivio.video.activity_new.activity.message.MQGlideImageLoader
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.db.Preferences

object FeedbackUtils {

    fun openFeedback(context: Context) {
        try {
            MQManager.setDebugMode(false)
            MQConfig.init(context, Preferences.getInstance().getString("key_mei_qia"), object : OnInitCallback {
                override fun onSuccess(clientId: String?) {
                    val preferences = Preferences.getInstance()
                    // Without a feedback token the chat is not opened and nothing is shown to the
                    // user.
                    if (TextUtils.isEmpty(preferences.getString("user_feed_back_token"))) {
                        return
                    }

                    MQConfig.isShowClientAvatar = true
                    MQImage.setImageLoader(MQGlideImageLoader())
                    val mb = MQIntentBuilder(context)

                    val clientInfoHashMap = HashMap<String, String>()

                    val selfInfo = YZBApplication.getUser_2()
                    clientInfoHashMap["name"] = selfInfo.nickname
                    clientInfoHashMap["avatar"] = selfInfo.logourl

                    // Only the exact string "female" maps to 女 (female); any other value,
                    // including null, is sent as 男 (male).
                    if (TextUtils.equals(selfInfo.gender, "female")) {
                        clientInfoHashMap["gender"] = "女"
                    } else {
                        clientInfoHashMap["gender"] = "男"
                    }

                    val phone_number = preferences.getString("login_phone_number")
                    clientInfoHashMap["tel"] = phone_number

                    // The same token serves as the visible comment and as the customized ID passed
                    // to the intent builder below.
                    val user_unique_id = preferences.getString("user_feed_back_token")
                    clientInfoHashMap["comment"] = user_unique_id

                    context.startActivity(mb.setClientInfo(clientInfoHashMap)
                            .setCustomizedId(preferences.getString("user_feed_back_token"))
                            .build())
                }

                override fun onFailure(code: Int, message: String?) {
                    SingleToast.show(YZBApplication.getApp(), "init failure message = $message")
                }
            })
            // 设置标题居左
            MQConfig.ui.titleGravity = MQConfig.ui.MQTitleGravity.LEFT

            // 设置返回箭头图标
            MQConfig.ui.backArrowIconResId = R.drawable.ic_back_black
        } catch (e: Exception) {
        }
    }
}
