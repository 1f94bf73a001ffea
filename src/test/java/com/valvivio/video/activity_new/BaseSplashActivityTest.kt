/*
 * Checks the splash screen's routing against two inputs: a consent flag in shared preferences and
 * the network client's cached session. noSession logs the client out before each test because that
 * cache outlives the per-test Application. The first two tests only set or clear the flag and then
 * read the started activity from the shadow. The last two register through the login screen
 * against a local server first, then launch the splash and poll for the screen it starts.
 */
package com.valvivio.video.activity_new

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.util.LoginCache
import com.talteren.bridge.dialog.SplashDialog
import com.talteren.bridge.model.UserModel
import com.valvivio.flavor.activity.HomeTabActivity
import com.valvivio.flavor.activity.LoginActivity
import com.valvivio.flavor.activity.SplashActivity
import com.valvivio.video.LocalServer
import com.valvivio.video.TestUsers
import com.valvivio.video.mvp.activity.AppAccounts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The launcher's routing: the consent dialog gates it; without a session, or with one the server
 * no longer knows, it opens the login page; with a live session, the home page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class BaseSplashActivityTest {

    /**
     * These are the file and key the splash reads. A value of false means consent was given
     * earlier, and clearing the file stands for a first install.
     */
    private fun consentSettings() = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("SP_NAME_SPLASH_SETTING", Context.MODE_PRIVATE)

    // The session cache outlives one test's Application, as it outlives nothing in a real process.
    @Before
    fun noSession() = EVBaseNetworkClient.getInstance().logout()

    @Test
    fun rememberedConsentWithoutSessionOpensLogin() {
        consentSettings().edit().putBoolean("KEY_NAME_FIRST_INSTALL", false).commit()

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // idle runs the routing the splash posted to the main looper, so the started activity can
        // be read afterwards.
        shadowOf(Looper.getMainLooper()).idle()

        val next = shadowOf(splash).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun firstLaunchWaitsForConsentThenRoutes() {
        consentSettings().edit().clear().commit()

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // Until the dialog is answered, nothing is started and the splash stays open.
        assertNull(shadowOf(splash).peekNextStartedActivity())
        assertFalse(splash.isFinishing)
        val dialog = (splash as FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<SplashDialog>().firstOrNull()
        assertNotNull(dialog)

        TestUsers.tap(dialog!!.requireView().findViewById<android.view.View>(com.talteren.bridge.R.id.tv_agree))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(LoginActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        // Agreeing stores false under the key; the default of true would show that nothing was
        // written.
        assertFalse(consentSettings().getBoolean("KEY_NAME_FIRST_INSTALL", true))
    }

    private fun registeredThroughApp(phone: String): String {
        LocalServer.start()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Registering through the app's own flow puts the session in the same cache the splash
        // checks. The session id is returned so that a test can compare it later.
        val session = AppAccounts.register(login, phone, "secret1")
        consentSettings().edit().putBoolean("KEY_NAME_FIRST_INSTALL", false).commit()
        return session
    }

    private fun launchAndFollow(): String {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Each read removes one intent from the application's queue. The loop empties the queue,
        // so the later poll can only see what this splash starts.
        while (shadowOf(app).nextStartedActivity != null) Unit // screens opened before this launch
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // waitFor polls until the splash has started an activity and returns that activity's class
        // name.
        return AppAccounts.waitFor { shadowOf(splash).nextStartedActivity?.component?.className }
    }

    @Test
    fun liveSessionOpensHome() {
        registeredThroughApp("13800000001")
        assertEquals(HomeTabActivity::class.java.name, launchAndFollow())
    }

    // The server has ended the session (logout elsewhere) while the app still holds it.
    @Test
    fun sessionUnknownToServerOpensLogin() {
        val session = registeredThroughApp("13800000010")
        var loggedOut: Boolean? = null
        UserModel().appUserLogout { loggedOut = it }
        assertTrue(AppAccounts.waitFor { loggedOut })
        // The logout ended the session only on the server. The app still caches the same id, so
        // only the server's answer can send the splash to login.
        assertEquals(session, LoginCache.getSessionId())
        assertEquals(LoginActivity::class.java.name, launchAndFollow())
    }
}
