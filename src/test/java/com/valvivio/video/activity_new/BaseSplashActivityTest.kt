package com.valvivio.video.activity_new

import android.content.Context
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.talteren.bridge.dialog.SplashDialog
import com.valvivio.flavor.activity.LoginActivity
import com.valvivio.flavor.activity.SplashActivity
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

/**
 * The launcher's routing: the consent dialog gates it, and without a session it opens the login page.
 */
@RunWith(RobolectricTestRunner::class)
class BaseSplashActivityTest {

    private fun consentSettings() = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("SP_NAME_SPLASH_SETTING", Context.MODE_PRIVATE)

    // The session cache outlives one test's Application, as it outlives nothing in a real process.
    @Before
    fun noSession() = EVBaseNetworkClient.getInstance().logout()

    @Test
    fun rememberedConsentWithoutSessionOpensLogin() {
        consentSettings().edit().putBoolean("KEY_NAME_FIRST_INSTALL", false).commit()

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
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

        assertNull(shadowOf(splash).peekNextStartedActivity())
        assertFalse(splash.isFinishing)
        val dialog = (splash as FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<SplashDialog>().firstOrNull()
        assertNotNull(dialog)

        dialog!!.requireView().findViewById<android.view.View>(com.talteren.bridge.R.id.tv_agree).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(LoginActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertFalse(consentSettings().getBoolean("KEY_NAME_FIRST_INSTALL", true))
    }
}
