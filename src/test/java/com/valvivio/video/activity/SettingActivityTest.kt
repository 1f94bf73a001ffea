/*
 * Drives SettingActivity by clicking its rows and checks what each click leaves behind. For
 * logout, it checks the server's answer to a session check, the cleared local login and the screen
 * started next. For language, it checks the screens started, the saved language and the locale of
 * a context rebuilt from it. The logout test logs a newly registered user in through TestUsers,
 * then waits until checkSession reports the old session id as rejected. The language test follows
 * the intents by hand: it builds LanguageActivity from the very intent SettingActivity started.
 */
package com.valvivio.video.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.lorvedor.sdk.network.util.LoginCache
import com.talteren.bridge.utils.AppLocalConfig
import com.valvivio.flavor.activity.AboutUsActivity
import com.valvivio.flavor.activity.HomeTabActivity
import com.valvivio.flavor.activity.LoginActivity
import com.valvivio.video.TestUsers
import com.valvivio.video.activity_new.LanguageActivity
import com.valvivio.video.utils.PhoneUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/** Settings: logout ends the session on the server; the language choice is saved and home restarts. */
@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {

    @Test
    fun logoutEndsTheSessionAndOpensLogin() {
        TestUsers.login(TestUsers.register())
        // The id is read before logout clears it, so the server can still be asked about it
        // afterwards.
        val session = LoginCache.getSessionId()!!
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

        settings.findViewById<View>(com.qzsoup.R.id.setting_logout_tv).performClick()
        // Logout reaches the server asynchronously, so the test waits. The lambda yields non-null
        // only once checkSession returns HTTP 401.
        TestUsers.await("logout on the server") { (checkSession(session) == 401).takeIf { it } }
        assertNull(LoginCache.getSessionId())
        assertNull(AppLocalConfig.getUser())
        assertEquals(LoginActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
    }

    @Test
    fun languageChoiceIsSavedAndHomeRestarts() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<View>(com.qzsoup.R.id.setting_about_tv).performClick()
        // Robolectric's nextStartedActivity removes the intent it returns, so the next call sees
        // the language screen's intent and not the about screen's.
        assertEquals(AboutUsActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
        settings.findViewById<View>(com.qzsoup.R.id.setting_language_tv).performClick()
        val next = shadowOf(settings).nextStartedActivity
        assertEquals(LanguageActivity::class.java.name, next.component!!.className)

        // Building LanguageActivity from the captured intent keeps whatever extras SettingActivity
        // put on it.
        val language = Robolectric.buildActivity(LanguageActivity::class.java, next).setup().get()
        val list = language.findViewById<RecyclerView>(com.qzsoup.R.id.recyclerview)
        // Without a measure and layout the RecyclerView binds no rows,
        // findViewHolderForAdapterPosition returns null and the !! throws. LAN_ENGLISH serves both
        // as the adapter position and as the saved value.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(LanguageActivity.LAN_ENGLISH)!!.itemView.performClick()
        // A tap alone only marks the row; "complete" saves it.
        assertTrue(PhoneUtils.getDefaultLan(app) != LanguageActivity.LAN_ENGLISH)
        // The title bar's action view is the "complete" step that commits the marked language.
        language.findViewById<View>(com.qzsoup.R.id.tv_title_fun).performClick()

        assertEquals(LanguageActivity.LAN_ENGLISH, PhoneUtils.getDefaultLan(app))
        assertEquals(HomeTabActivity::class.java.name, shadowOf(language).nextStartedActivity.component!!.className)
        // The context rebuilt from the saved choice must carry English as its first locale.
        assertEquals("en", PhoneUtils.updateLanguageContext(app).resources.configuration.locales[0].language)
    }

    /**
     * Posts the session id form-encoded to the local gateway's session check and returns only the
     * HTTP status code; the response body is never read.
     */
    private fun checkSession(session: String): Int {
        val c = URL("http://127.0.0.1/gw/app/user/check/session").openConnection() as HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true
        c.outputStream.write("sessionid=$session".toByteArray())
        return c.responseCode
    }
}
