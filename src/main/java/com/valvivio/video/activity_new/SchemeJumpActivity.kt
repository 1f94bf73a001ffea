/*
 * Routes an incoming deep link to a screen. checkScheme reads the intent's URI and matches the
 * scheme oupai, then the host, then the path, and pulls a single query parameter for the chosen
 * target. Any other scheme, host or path, a missing parameter, or the hot host opens
 * HomeTabActivity instead. onNewIntent replaces the intent before routing, so a link delivered to
 * a running instance is routed the same way.
 */
package com.valvivio.video.activity_new

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lorvedor.module.livestudio.LiveStudioManager
import com.brivatix.common.util.Logger
import com.talteren.bridge.auto_service.AutoService
import com.talteren.network.routers.WebParamsHolder
import com.valvivio.flavor.activity.HomeTabActivity
import com.valvivio.video.im.IMChatActivity
import com.valvivio.video.net.ApiConstant

/***
 * Class:  SchemeJumpActivity  Scheme URI 跳转处理
 *
 ***/
class SchemeJumpActivity : AppCompatActivity() {

    companion object {
        private val TAG = SchemeJumpActivity::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkScheme()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // checkScheme reads intent, so without this the old URI would be routed again.
        setIntent(intent)
        checkScheme()
    }

    /***
     * 支持的 URI：
     * oupai://im/single
     * oupai://live/watch
     * oupai://user/mainpage
     * oupai://webview/preview
     * oupai://hot
     */
    private fun checkScheme() {
        val data: Uri? = intent.data
        Logger.i(TAG,"checkScheme -> data = $data")
        if (data == null || data.scheme != "oupai") {
            enterHomePage()
            return
        }
        when (data.host) {
            "im" -> {
                when (data.path) {
                    "/single" -> {
                        enterChatRoom(getParameter(data, "conversation_id"))
                    }
                    else -> {
                        enterHomePage()
                    }
                }
            }
            "live" -> {
                when (data.path) {
                    "/watch" -> {
                        enterLiveStudio(getParameter(data, "vid"))
                    }
                    else -> {
                        enterHomePage()
                    }
                }
            }
            "user" -> {
                when (data.path) {
                    "/mainpage" -> {
                        enterUserCenter(getParameter(data, "userNumber"))
                    }
                    else -> {
                        enterHomePage()
                    }
                }
            }
            "webview" -> {
                when (data.path) {
                    "/preview" -> {
                        enterWebView(getParameter(data, "url"))
                    }
                    else -> {
                        enterHomePage()
                    }
                }
            }
            "hot" -> {
                enterHomePage()
            }
            else -> {
                enterHomePage()
            }
        }
    }

    private fun getParameter(data: Uri?, key: String): String? {
        // getQueryParameter throws UnsupportedOperationException for non-hierarchical URIs. Any
        // exception becomes null, which the enter methods treat as missing and send home.
        return try {
            data?.getQueryParameter(key)
        } catch (e: Exception) {
            null
        }
    }

    private fun enterHomePage() {
        startActivity(Intent(this, HomeTabActivity::class.java))
    }


    private fun enterLiveStudio(vid: String?) {
        if (vid.isNullOrEmpty()) {
            enterHomePage()
        } else {
            LiveStudioManager.startLiveStudioWatcherWithoutScrollable(this, vid)
        }

    }

    private fun enterUserCenter(userName: String?) {
        if (userName.isNullOrEmpty()) {
            enterHomePage()
        } else {
            // If the module service loader returns null, nothing opens and there is no fallback to
            // home.
            AutoService.loadAppModuleService()?.startUserCenterActivity(this, userName)
        }
    }

    private fun enterWebView(url: String?) {
        // Only the app's own pages open: the web view hands each page the session id.
        if (url.isNullOrEmpty() || !ApiConstant.isAppWebUrl(url)) {
            enterHomePage()
        } else {
            // The URL reaches the web screen through a WebParamsHolder built with withUrl.
            AutoService.loadAppModuleService()?.startWebActivity(this, WebParamsHolder.createWebParamsHolder().withUrl(url))
        }
    }

    private fun enterChatRoom(imId: String?) {
        if (imId.isNullOrEmpty()) {
            enterHomePage()
        } else {
            // Only the conversation id is passed; the other two arguments are null.
            IMChatActivity.startActivity(this, imId, null, null)
        }
    }

}
