/*
 * Tests one-tap phone login with no carrier available. An account is registered, its name is noted
 * and the session is logged out; the quick-login button then has to swap in the phone + password
 * fragment and show the failure toast. That fallback form logs the same account back in.
 */
package com.valvivio.video.fragment.login

import android.view.View
import android.widget.EditText
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.util.LoginCache
import com.qzsoup.R
import com.valvivio.flavor.activity.HomeTabActivity
import com.valvivio.flavor.activity.LoginActivity
import com.valvivio.video.LocalServer
import com.valvivio.video.mvp.activity.AppAccounts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** One-tap phone login has no carrier here; the screen falls back to phone + password login. */
@RunWith(RobolectricTestRunner::class)
class LoginTypeSelectorFragmentTest {

    @Test
    fun oneTapLoginFallsBackToPasswordLogin() {
        LocalServer.start()
        EVBaseNetworkClient.getInstance().logout()
        AppAccounts.register(Robolectric.buildActivity(LoginActivity::class.java).setup().get(), "13800000021", "secret21")
        // The name is kept so the later login can be shown to be the same account.
        val name = LoginCache.getName()
        EVBaseNetworkClient.getInstance().logout()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

        login.findViewById<View>(R.id.btn_login_type_quick).performClick()
        // The container's fragment becomes LoginByPhonePassword once the one-tap attempt fails.
        AppAccounts.waitFor { login.supportFragmentManager.findFragmentById(R.id.container) is LoginByPhonePassword }
        assertEquals("一键登录失败，请尝试其他登录方式。", ShadowToast.getTextOfLatestToast())
        // The fallback keeps the login screen open instead of finishing it.
        assertFalse(login.isFinishing)

        login.findViewById<EditText>(R.id.et_phone).setText("13800000021")
        login.findViewById<EditText>(R.id.et_password).setText("secret21")
        login.findViewById<View>(R.id.btn_login).performClick()
        AppAccounts.waitForStarted(HomeTabActivity::class.java)
        // A matching name confirms the phone + password login reached the registered account.
        assertEquals(name, LoginCache.getName())
    }
}
