/*
 * Starts WebViewActivity the way the app does: through the app module service, from a bare caller
 * activity, building the web screen from the intent that caller started. Each test then acts as
 * the page would. It reaches the native side through the JavaScript interfaces registered on the
 * WebView's shadow, invoking their methods by reflection, and it calls the WebViewClient's
 * callbacks directly to stand for navigation. callHandler idles the main looper after each bridge
 * call, so work posted to the main thread has run before the assertions read started activities,
 * finishing state or toasts.
 */
package com.valvivio.video.activity

import android.app.Activity
import android.os.Looper
import android.webkit.WebView
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.talteren.bridge.auto_service.AutoService
import com.talteren.network.routers.WebParamsHolder
import com.valvivio.video.activity_new.SearchActivity
import com.valvivio.video.activity_new.TrendsDetailActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** In-app web pages: the page gets the session, its bridge calls and oupai:// commands open screens. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    @Test
    fun pageLoadsWithSessionAndDispatchesBridgeCallsAndCommands() {
        // Logs the network client in with a fixed session and user id without going through the
        // server, so the loaded URL carries a known sessionid.
        EVBaseNetworkClient.getInstance().login("s-web-1", "10000001")
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        AutoService.loadAppModuleService()!!.startWebActivity(caller,
            WebParamsHolder.createWebParamsHolder().withUrl("127.0.0.1/h5/task?day=1"))
        val web = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        val view = web.findViewById<WebView>(com.qzsoup.R.id.web_view)

        assertEquals("http://127.0.0.1/h5/task?day=1&sessionid=s-web-1", shadowOf(view).lastLoadedUrl)

        // The page calls the bridge handler "watch" for a trend.
        callHandler(view, "watch", """{"type":"3","id":"55"}""")
        // Type "3" with id "55" opens TrendsDetailActivity, and the id given as the JSON string
        // "55" arrives as the int extra 55.
        val trend = shadowOf(web).nextStartedActivity
        assertEquals(TrendsDetailActivity::class.java.name, trend.component!!.className)
        assertEquals(55, trend.getIntExtra("trends_tid", 0))

        // A link to an oupai:// command is taken by the app, not loaded.
        assertTrue(shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, "oupai://usersearch?keyword=bob"))
        // The command's keyword query parameter, "bob", reaches SearchActivity as its keyword
        // extra.
        val search = shadowOf(web).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, search.component!!.className)
        assertEquals("bob", search.getStringExtra("extra_key_keyword"))

        // closePopup needs no data, so null is passed, and it finishes the web activity.
        callHandler(view, "closePopup", null)
        assertTrue(web.isFinishing)
    }

    @Test
    fun deviceIdsGoToTheAppsOwnPagesOnly() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        AutoService.loadAppModuleService()!!.startWebActivity(caller,
            WebParamsHolder.createWebParamsHolder().withUrl("http://127.0.0.1/h5/task"))
        val web = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        val view = web.findViewById<WebView>(com.qzsoup.R.id.web_view)
        // "webViewJs" is the name under which the page-facing interface is registered. getMacInfo
        // is looked up reflectively and made accessible before being invoked.
        val js = shadowOf(view).getJavascriptInterface("webViewJs")
        val macInfo = js.javaClass.getMethod("getMacInfo").apply { isAccessible = true }

        // The answer depends on the page last started. While it is on the app's own host, the
        // returned JSON has an "imEi" key.
        shadowOf(view).webViewClient.onPageStarted(view, "http://127.0.0.1/h5/task", null)
        assertTrue(JSONObject(macInfo.invoke(js) as String).has("imEi"))
        // The page followed a link to another site.
        shadowOf(view).webViewClient.onPageStarted(view, "http://h.example/p", null)
        // Once a page on another host has started, the same call returns the empty JSON object.
        assertEquals("{}", macInfo.invoke(js))
    }

    @Test
    fun pageSharingOnWeiboReachesWeibo() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        AutoService.loadAppModuleService()!!.startWebActivity(caller,
            WebParamsHolder.createWebParamsHolder().withUrl("http://127.0.0.1/h5/task"))
        val web = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()

        // Platform 5 is Weibo; type 3 shares the app. Weibo isn't installed here, so it fails.
        callHandler(web.findViewById(com.qzsoup.R.id.web_view), "thirdpartyShare",
            """{"platform":5,"data":{"type":3,"title":"t","detail":"d","link":"http://127.0.0.1/app"}}""")
        // The failure is reported as a toast carrying the share module's share_failed string.
        assertEquals(web.getString(com.valvivio.share.R.string.share_failed), ShadowToast.getTextOfLatestToast())
    }

    // What the page's WebViewJavascriptBridge.callHandler(name, data) reaches on the native side.
    private fun callHandler(view: WebView, name: String, data: String?) {
        // The native half of WebViewJavascriptBridge takes three strings: the handler name, its
        // data, and a third argument that this helper always passes as empty.
        val native = shadowOf(view).getJavascriptInterface("WebViewJavascriptBridgeNative")
        native.javaClass.getMethod("callHandler", String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(native, name, data, "")
        // Runs what the handler posted to the main looper, so effects are visible to the caller's
        // assertions.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
