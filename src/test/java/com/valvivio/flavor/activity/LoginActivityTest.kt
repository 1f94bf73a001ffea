/*
 * Drives the login screen against the local server replacement. An account is registered through
 * one login screen, then a second login screen tries a phone login with a wrong password and then
 * the right one. The failed try must leave no session and keep the screen open and ready to retry.
 * The good try must start the home screen with a session of its own.
 */
package com.valvivio.flavor.activity

import android.view.View
import android.widget.EditText
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.util.LoginCache
import com.qzsoup.R
import com.valvivio.video.LocalServer
import com.valvivio.video.TestUsers
import com.valvivio.video.dialog.InitProgressDialog
import com.valvivio.video.mvp.activity.AppAccounts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Phone + password login; a wrong password is refused with the server's message, and the user can retry. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class LoginActivityTest {

    @Test
    fun phonePasswordLogin() {
        LocalServer.start()
        // Drops any session an earlier test in this JVM left, so registration starts logged out.
        EVBaseNetworkClient.getInstance().logout()
        val first = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val registered = AppAccounts.register(first, "13800000003", "secret3")
        // Logging out again means the session checked below can only come from the password login.
        EVBaseNetworkClient.getInstance().logout()

        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Switches the screen to phone login, then waits until its login button can be found.
        TestUsers.tap(login.findViewById<View>(R.id.btn_login_type_phone))
        AppAccounts.waitFor { login.findViewById<View>(R.id.btn_login) }
        login.findViewById<EditText>(R.id.et_phone).setText("13800000003")
        login.findViewById<EditText>(R.id.et_password).setText("secret4")
        TestUsers.tap(login.findViewById<View>(R.id.btn_login))
        // Waiting for this toast means the refusal has been handled before the checks below run.
        AppAccounts.waitFor { ShadowToast.getTextOfLatestToast() == "密码错误" }
        assertTrue(LoginCache.getSessionId().isNullOrEmpty()) // not logged in, still on login
        assertFalse(login.isFinishing)
        // the progress dialog is closed and the button is back for another try
        val progress = login.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<InitProgressDialog>()
        assertTrue(progress.none { it.dialog?.isShowing == true })
        assertTrue(login.findViewById<View>(R.id.btn_login).isEnabled)

        login.findViewById<EditText>(R.id.et_password).setText("secret3")
        TestUsers.tap(login.findViewById<View>(R.id.btn_login))
        AppAccounts.waitForStarted(HomeTabActivity::class.java)
        // Differing from the value registration returned shows the session comes from this login.
        assertNotEquals(registered, LoginCache.getSessionId())
        assertFalse(LoginCache.getSessionId().isNullOrEmpty())
    }
}
