package com.valvivio.flavor.activity

import android.app.Application
import android.view.Gravity
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.lorvedor.module.livestudio.util.isGuestLogin
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.util.LoginCache
import com.qzsoup.R
import com.valvivio.video.LocalServer
import com.valvivio.video.OneProcess
import com.valvivio.video.TestUsers
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.mvp.activity.AppAccounts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A guest browses the home page; a guest action meets the login wall, a bottom sheet that closes once logged in. */
@RunWith(RobolectricTestRunner::class)
class GuestLoginTest {

    @Test
    fun guestActionOpensLoginSheet() {
        LocalServer.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        OneProcess.resume(app)
        EVBaseNetworkClient.getInstance().logout()
        AppAccounts.register(Robolectric.buildActivity(LoginActivity::class.java).setup().get(), "13800000051", "secret51")
        val user = LoginCache.getName()
        EVBaseNetworkClient.getInstance().logout()

        // The guest entry is hidden in this flavor; its handler is the app's guest login.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val tourist = login.findViewById<View>(R.id.tv_tourist_login)
        assertNotEquals(View.VISIBLE, tourist.visibility)
        tourist.performClick()
        // Logged in as a new account, marked as a guest, with its profile loaded: then home opens.
        AppAccounts.waitFor { isGuestLogin(app) && LoginCache.getName() != user && YZBApplication.getUser_2()?.name == LoginCache.getName() }
        val toHome = AppAccounts.waitForStarted(HomeTabActivity::class.java)

        // Going live is a guest action: it opens login as a sheet, to come back here afterwards.
        val home = Robolectric.buildActivity(HomeTabActivity::class.java, toHome).setup().get()
        while (shadowOf(app).nextStartedActivity != null) Unit
        val toLogin = AppAccounts.waitForStarted(LoginActivity::class.java) { home.findViewById<View>(R.id.tab_live).performClick() }
        assertEquals(-1, toLogin.getIntExtra("extra_tab_id", 0))
        val sheet = Robolectric.buildActivity(LoginActivity::class.java, toLogin).setup().get()
        assertEquals(Gravity.BOTTOM, sheet.window.attributes.gravity)
        assertTrue(sheet.findViewById<View>(R.id.tv_login_title).visibility == View.VISIBLE)
        assertTrue(sheet.findViewById<View>(R.id.login_logo_iv).visibility == View.GONE)

        sheet.findViewById<View>(R.id.btn_login_type_phone).performClick()
        AppAccounts.waitFor { sheet.findViewById<View>(R.id.btn_login) }
        sheet.findViewById<EditText>(R.id.et_phone).setText("13800000051")
        sheet.findViewById<EditText>(R.id.et_password).setText("secret51")
        sheet.findViewById<View>(R.id.btn_login).performClick()
        AppAccounts.waitFor { sheet.isFinishing }
        assertEquals(user, LoginCache.getName())
        assertFalse(isGuestLogin(app))
        assertFalse(home.isFinishing)
    }

    // A guest's account has no password, as the server reports: home sends the guest on to set one.
    @Test
    fun guestIsSentFromHomeToSetAPassword() {
        LocalServer.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        OneProcess.resume(app)
        EVBaseNetworkClient.getInstance().logout()
        Robolectric.buildActivity(LoginActivity::class.java).setup().get().findViewById<View>(R.id.tv_tourist_login).performClick()
        val toHome = AppAccounts.waitForStarted(HomeTabActivity::class.java)
        val home = Robolectric.buildActivity(HomeTabActivity::class.java, toHome).setup().get()
        TestUsers.await("the set-password screen") {
            generateSequence { shadowOf(home).nextStartedActivity }.firstOrNull { it.component?.className == SetPasswordActivity::class.java.name }
        }
    }
}
