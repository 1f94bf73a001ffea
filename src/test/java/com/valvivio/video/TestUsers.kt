package com.valvivio.video

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.text.method.PasswordTransformationMethod
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.liulishuo.filedownloader.services.FileDownloadService
import com.lorvedor.module.livestudio.net.GiftRepository
import com.lorvedor.sdk.im.room.IMDatabase
import com.lorvedor.sdk.im.util.IMCache
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.LotusCallback
import com.lzy.okgo.model.Response
import com.valvivio.video.activity_new.utils.userLoginNew
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.bean.LoginEntity
import com.valvivio.video.db.Preferences
import com.valvivio.video.net.ApiConstant
import com.valvivio.video.net.ApiHelper
import com.valvivio.video.net.MyRequestCallBack
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** Accounts for the tests: registered with an SMS code through the app's own clients, logged in through its login code. */
object TestUsers {
    class Account(val phone: String, val password: String, val name: String) {
        val nickname get() = "nick" + phone.removePrefix(ApiConstant.VALUE_COUNTRY_CODE)
        /** Known after the first login: the IM id the server gave. */
        var imUser = ""
    }

    private val ctx get() = ApplicationProvider.getApplicationContext<Context>()

    /** Runs the main looper (and its clock, so views lay out) until [done] holds, or fails after 5 s of its clock. */
    fun <T> await(what: String, done: () -> T?): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            done()?.let { return it }
            Thread.sleep(150)
        }
        throw AssertionError("timed out waiting for $what")
    }

    fun register(): Account {
        LocalServer.start()
        val phone = "139" + (10000000 + (Math.random() * 89999999).toInt())
        val password = "pw$phone"
        var smsId: String? = null
        ApiHelper.getInstance(ctx).smsSend(phone, 1, callback { smsId = JSONObject(it).getString("sms_id") })
        await("sms") { smsId }
        val full = ApiConstant.VALUE_COUNTRY_CODE + phone
        var verified: Boolean? = null
        ApiHelper.getInstance(ctx).smsVerify(smsId, LocalServer.smsCode(full), "1", callback { verified = true })
        await("sms verify") { verified }
        var name: String? = null
        val params = mapOf("auth.authType" to "PHONE", "auth.phone" to full, "auth.password" to password, "nickname" to "nick$phone")
        ApiHelper.userRegisterNew(this, params, object : LotusCallback<LoginEntity>() {
            override fun onSuccess(response: Response<LoginEntity>?) { name = response?.body()?.name }
        })
        return Account(full, password, await("register") { name })
    }

    /** Logs in through the app's login code and waits until the app holds the user's profile. */
    fun login(a: Account): Account {
        val params = mapOf("auth.authType" to "PHONE", "auth.phoneAuthType" to "PASSWORD", "auth.phone" to a.phone, "auth.password" to a.password)
        val before = Preferences.getInstance().sessionId
        userLoginNew(ctx, params, false, { _, _, _ -> })
        // done when the app holds the new session, the user's profile and the IM login
        await("login of ${a.name}") {
            val session = Preferences.getInstance().sessionId
            Unit.takeIf { session != before && IMCache.sessionId == session && YZBApplication.getUser_2()?.name == a.name }
        }
        a.imUser = IMCache.ownerImId!!
        return a
    }

    /** The logged-in account's quick WeChat recharge order, placed through the app, is paid (a test's own call: no payment
     *  provider is connected). */
    fun paidRecharge() {
        val order = GiftRepository.wechatQuickRecharge("600").blockingFirst().data!!.prepayid
        URL("http://127.0.0.1/test/order/paid?orderid=$order").readText()
    }

    /** The logged-in account announces a live an hour ahead through the app's notice call; returns the notice's title. */
    fun postNotice(): String {
        val title = "notice " + System.nanoTime()
        val start = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis() + 3600_000))
        var added: String? = null
        OkGo.post<String>(ApiConstant.getLotusAddNotice()).params("title", title).params("desc", "").params("liveStartTime", start)
            .params("thumb", "0").executeLotus(object : LotusCallback<String>() {
                override fun onSuccess(response: Response<String>?) { added = response?.body() }
            })
        await("the notice") { added }
        return title
    }

    /** The id of the newest message the app stored for owner's chat with remote ("-2" while sending). */
    fun lastStoredMessageId(owner: Account, remote: Account): String? =
        background.submit(Callable { IMDatabase.getDatabase().messageDao().getLastMessageIdByUser(owner.imUser, remote.imUser) }).get()

    // Room refuses queries on the main thread.
    private val background = Executors.newSingleThreadExecutor { Thread(it).apply { isDaemon = true } }

    /** The texts of the TextViews under [v]. */
    fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    /** The view with [id] under [v] that is shown, if any. */
    fun shown(v: View, id: Int): View? =
        if (v.id == id && v.isShown) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { shown(g.getChildAt(it), id) } }

    /** Taps [v] as a finger would: scrolls it on screen, then touches the window at its centre (it must be on screen there). */
    fun tap(v: View) {
        // A layout that is still pending runs on the next frame, as a phone's would, before the finger lands.
        shadowOf(Looper.getMainLooper()).idle()
        if (v.isLayoutRequested) await("$v's layout") { Unit.takeUnless { v.isLayoutRequested } }
        v.requestRectangleOnScreen(Rect(0, 0, v.width, v.height), true)
        shadowOf(Looper.getMainLooper()).idle()
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val x = at[0] + v.width / 2f
        val y = at[1] + v.height / 2f
        val root = v.rootView
        check(v.isShown && v.width > 0 && v.height > 0 && x >= 0 && y >= 0 && x < root.width && y < root.height) { "$v is not on screen" }
        val t = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A call of another account's app to the server, with that account's session. */
    fun post(path: String, session: String, vararg fields: Pair<String, String>): JSONObject {
        val http = URL("http://127.0.0.1/$path").openConnection() as HttpURLConnection
        http.doOutput = true
        val form = (listOf("sessionid" to session) + fields).joinToString("&") { it.first + "=" + URLEncoder.encode(it.second, "UTF-8") }
        http.outputStream.use { it.write(form.toByteArray()) }
        return JSONObject(http.inputStream.bufferedReader().readText())
    }

    /** Types [text] into [field] as a user does: a finger on the field first. */
    fun type(field: TextView, text: String) = tap(field).also { field.text = text }

    /** Each password field (first of a pair) starts masked, and a finger on its eye (second) shows the text and changes the eye's image. */
    fun eyesShow(screen: Activity, vararg fieldAndEye: Pair<Int, Int>) = fieldAndEye.forEach { (id, eye) ->
        val field = screen.findViewById<TextView>(id)
        val eyeView = screen.findViewById<ImageView>(eye)
        val closed = eyeView.drawable.current
        check(field.transformationMethod is PasswordTransformationMethod) { "${field.hint} starts in clear" }
        tap(eyeView)
        check(field.transformationMethod !is PasswordTransformationMethod) { "${field.hint} stays masked after its eye" }
        check(eyeView.drawable.current !== closed) { "${field.hint}'s eye keeps its closed image while the text shows" }
    }

    private val opened = mutableListOf<ActivityController<*>>()

    /** Starts a screen with its intent; [closeAll] destroys it, as leaving it would (the IM client outlives tests). */
    fun <A : Activity> open(cls: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(cls, intent).also { opened += it }.setup().get()

    /** The user comes back to [screen] (started by [open]) from a screen or app that covered it: it pauses and resumes. */
    fun comeBack(screen: Activity) { opened.first { it.get() === screen }.pause().resume() }

    /** The phone turns to [qualifiers] ("+land", "+port") under [screen] (started by [open]); returns the screen then shown. */
    fun turn(screen: Activity, qualifiers: String): Activity = RuntimeEnvironment.setQualifiers(qualifiers).let { opened.first { it.get() === screen }.configurationChange().get() }

    fun closeAll() {
        opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        opened.clear()
    }

    private fun callback(ok: (String) -> Unit) = object : MyRequestCallBack<String>() {
        override fun onSuccess(result: String) = ok(result)
        override fun onFailure(result: String) = throw AssertionError(result)
    }

    // As the system does, each downloader service the manifest declares is bound to its own binder;
    // the app may install packages.
    fun downloaderBound(): Application {
        val app = ApplicationProvider.getApplicationContext<Application>()
        for (cls in listOf(FileDownloadService.SharedMainProcessService::class.java, FileDownloadService.SeparateProcessService::class.java)) {
            val intent = Intent(app, cls)
            app.packageManager.getServiceInfo(intent.component!!, 0)
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component,
                Robolectric.buildService(cls, intent).create().get().onBind(intent))
        }
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        return app
    }
}
