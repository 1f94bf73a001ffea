package com.valvivio.video.mvp.activity

import android.view.View
import android.widget.EditText
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.qzsoup.R
import com.talteren.network.util.CacheUtils
import com.valvivio.flavor.activity.LoginActivity
import com.valvivio.video.LocalServer
import com.valvivio.video.activity_new.utils.VALUE_LOGIN_SUCCESS
import com.valvivio.video.db.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Job 6: a new account registered through the register screens with the SMS code is logged in
 * and on the home page. */
@RunWith(RobolectricTestRunner::class)
class NewRegisterActivityTest {

    @Test
    fun registerWithSmsCodeLogsIn() {
        LocalServer.start()
        EVBaseNetworkClient.getInstance().logout()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val session = AppAccounts.register(login, "13800000006", "secret6")
        assertFalse(session.isEmpty())
        assertEquals(session, Preferences.getInstance(login).sessionId)
        assertEquals(session, CacheUtils.getInstance(login).session) // the session IM logs in with
    }

    // Job 7: forgot password; the SMS code lets the user set a new one, and only that one logs in.
    @Test
    fun resetPasswordWithSmsCode() {
        LocalServer.start("--sms-interval", "1")
        EVBaseNetworkClient.getInstance().logout()
        val first = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        AppAccounts.register(first, "13800000007", "oldpass7")
        EVBaseNetworkClient.getInstance().logout()

        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val toReset = AppAccounts.waitForStarted(NewRegisterActivity::class.java) {
            login.findViewById<View>(R.id.tv_forgetPassword).performClick()
        }
        assertEquals("action_reset_password", toReset.action)
        val reset = Robolectric.buildActivity(NewRegisterActivity::class.java, toReset).setup().get()
        reset.findViewById<EditText>(R.id.new_register_phone).setText("13800000007")
        Thread.sleep(1100) // a phone gets a new code once a second here
        val send = reset.findViewById<View>(R.id.new_register_get_verify_code)
        send.performClick()
        AppAccounts.waitFor { !send.isEnabled }
        reset.findViewById<EditText>(R.id.new_register_verify_code).setText(LocalServer.smsCode("86_13800000007"))
        reset.findViewById<EditText>(R.id.new_register_pwd).setText("newpass7")
        AppAccounts.waitFor { // until the code is verified, "next" only shows a toast
            ShadowToast.reset()
            reset.findViewById<View>(R.id.new_register_next).performClick()
            ShadowToast.shownToastCount() == 0
        }
        AppAccounts.waitFor { reset.isFinishing }
        assertEquals(reset.getString(R.string.msg_reset_password_success), ShadowToast.getTextOfLatestToast())

        assertEquals(19306, AppAccounts.loginCode("13800000007", "oldpass7"))
        assertEquals(VALUE_LOGIN_SUCCESS, AppAccounts.loginCode("13800000007", "newpass7"))
    }
}
