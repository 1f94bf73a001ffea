package com.valvivio.video.activity_new.activity.setting

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.github.mzule.activityrouter.router.Routers
import com.lorvedor.module.livestudio.util.isGuestLogin
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.util.LoginCache
import com.qzsoup.R
import com.valvivio.flavor.activity.HomeTabActivity
import com.valvivio.flavor.activity.LoginActivity
import com.valvivio.flavor.activity.usePreferencesOf
import com.valvivio.video.LocalServer
import com.valvivio.video.activity.SettingActivity
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.mvp.activity.AppAccounts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 9: a guest binds a phone (route oupai://user/BindPhoneActivity), then changes it from the settings; each phone logs in in turn. */
@RunWith(RobolectricTestRunner::class)
class BindNewPhoneActivityTest {

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** Sends a code to [phone] with [send] and types it in, once the countdown shows the app has the SMS id. */
    private fun enterCode(screen: Activity, phone: String, send: Int) {
        Thread.sleep(1100) // the server here allows one SMS a second per phone
        val button = screen.findViewById<View>(send)
        button.performClick()
        AppAccounts.waitFor { !button.isEnabled }
        screen.findViewById<EditText>(R.id.verification_et).setText(LocalServer.smsCode("86_$phone"))
    }

    @Test
    fun guestBindsThenChangesPhone() {
        LocalServer.start("--sms-interval", "1")
        usePreferencesOf(app)
        EVBaseNetworkClient.getInstance().logout()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.tv_tourist_login).performClick()
        val guest = AppAccounts.waitFor { LoginCache.getName()?.takeIf { isGuestLogin(app) && YZBApplication.getUser_2()?.name == it } }
        AppAccounts.waitForStarted(HomeTabActivity::class.java)
        assertTrue(YZBApplication.getUser_2().auth.none { it.type == "phone" })

        // Bind: phone, SMS code and a password for the account.
        val bind = Robolectric.buildActivity(BindNewPhoneActivity::class.java,
            Routers.resolve(app, "oupai://user/BindPhoneActivity")).setup().get()
        bind.findViewById<EditText>(R.id.edit_phones).setText("13800000091")
        bind.findViewById<EditText>(R.id.password_et).setText("secret91")
        enterCode(bind, "13800000091", R.id.new_time_btn)
        bind.findViewById<View>(R.id.submit_btn).performClick()
        AppAccounts.waitFor { bind.isFinishing }
        assertEquals(0, AppAccounts.loginCode("13800000091", "secret91"))
        AppAccounts.waitFor { YZBApplication.getUser_2()?.takeIf { it.name == guest }?.auth?.any { it.type == "phone" } }

        // Change: settings → accounts → verify the bound phone → the new phone.
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val toAccounts = AppAccounts.waitForStarted(BindAccountActivity::class.java) {
            settings.findViewById<View>(R.id.setting_account_tv).performClick()
        }
        val accounts = Robolectric.buildActivity(BindAccountActivity::class.java, toAccounts).setup().get()
        assertEquals(app.getString(R.string.change_phone), accounts.findViewById<TextView>(R.id.bind_phone_tv).text.toString())
        val toVerify = AppAccounts.waitForStarted(VerifyPhoneActivity::class.java) {
            accounts.findViewById<View>(R.id.bind_phone_tv).performClick()
        }
        val verify = Robolectric.buildActivity(VerifyPhoneActivity::class.java, toVerify).setup().get()
        enterCode(verify, "13800000091", R.id.time_btn)
        val toChange = AppAccounts.waitForStarted(BindNewPhoneActivity::class.java) {
            verify.findViewById<View>(R.id.next_step).performClick()
        }
        val change = Robolectric.buildActivity(BindNewPhoneActivity::class.java, toChange).setup().get()
        change.findViewById<EditText>(R.id.edit_phones).setText("13800000092")
        enterCode(change, "13800000092", R.id.new_time_btn)
        change.findViewById<View>(R.id.submit_btn).performClick()
        AppAccounts.waitFor { change.isFinishing }

        assertEquals(0, AppAccounts.loginCode("13800000092", "secret91"))
        assertEquals(19300, AppAccounts.loginCode("13800000091", "secret91"))
    }
}
