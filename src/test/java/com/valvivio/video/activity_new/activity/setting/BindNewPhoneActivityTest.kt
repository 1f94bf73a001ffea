package com.valvivio.video.activity_new.activity.setting

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.github.mzule.activityrouter.router.Routers
import com.lorvedor.module.livestudio.util.isGuestLogin
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.util.LoginCache
import com.qzsoup.R
import com.valvivio.flavor.activity.HomeTabActivity
import com.valvivio.flavor.activity.LoginActivity
import com.valvivio.video.LocalServer
import com.valvivio.video.OneProcess
import com.valvivio.video.TestUsers
import com.valvivio.video.activity.SettingActivity
import com.valvivio.video.activity_new.activity.password.ManagePasswordSelectorActivity
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.mvp.activity.AppAccounts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** A guest binds a phone (route oupai://user/BindPhoneActivity), then changes it from the settings; each phone logs in in turn. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class BindNewPhoneActivityTest {

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** Sends a code to [phone] with [send] and types it in, once the countdown shows the app has the SMS id. */
    private fun enterCode(screen: Activity, phone: String, send: Int) {
        Thread.sleep(1100) // the server here allows one SMS a second per phone
        val button = screen.findViewById<View>(send)
        TestUsers.tap(button)
        AppAccounts.waitFor { !button.isEnabled }
        TestUsers.type(screen.findViewById(R.id.verification_et), LocalServer.smsCode("86_$phone"))
    }

    /** Logs in as a guest from the login screen (its hidden guest entry); returns the guest's name. */
    private fun loginAsGuest(): String {
        EVBaseNetworkClient.getInstance().logout()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.tv_tourist_login).performClick()
        val guest = AppAccounts.waitFor { LoginCache.getName()?.takeIf { isGuestLogin(app) && YZBApplication.getUser_2()?.name == it } }
        AppAccounts.waitForStarted(HomeTabActivity::class.java)
        return guest
    }

    /** The phone screen opened by the route, with a phone and a password typed in. */
    private fun openBind(phone: String, password: String) = Robolectric.buildActivity(BindNewPhoneActivity::class.java,
        Routers.resolve(app, "oupai://user/BindPhoneActivity")).setup().get().apply {
        TestUsers.type(findViewById(R.id.edit_phones), phone)
        TestUsers.type(findViewById(R.id.password_et), password)
    }

    @Test
    fun guestBindsThenChangesPhone() {
        LocalServer.start("--sms-interval", "1")
        OneProcess.resume(app)
        val guest = loginAsGuest()
        assertTrue(YZBApplication.getUser_2().auth.none { it.type == "phone" })
        // With no ID password yet, the password menu's ID item opens the form that sets one.
        val selector = Robolectric.buildActivity(ManagePasswordSelectorActivity::class.java).setup().get()
        val toSet = AppAccounts.waitForStarted(SettingIDPasswordActivity::class.java) { TestUsers.tap(selector.findViewById(R.id.tv_item_id)) }
        TestUsers.eyesShow(Robolectric.buildActivity(SettingIDPasswordActivity::class.java, toSet).setup().get(),
            R.id.et_input to R.id.show_confirm_password_iv, R.id.et_input_again to R.id.show_confirm_password_iv_again)

        // Bind: phone, SMS code and a password for the account.
        val bind = openBind("13800000091", "secret91")
        TestUsers.eyesShow(bind, R.id.password_et to R.id.show_password_iv)
        enterCode(bind, "13800000091", R.id.new_time_btn)
        TestUsers.tap(bind.findViewById(R.id.submit_btn))
        AppAccounts.waitFor { bind.isFinishing }
        assertEquals(0, AppAccounts.loginCode("13800000091", "secret91"))
        AppAccounts.waitFor { YZBApplication.getUser_2()?.takeIf { it.name == guest }?.auth?.any { it.type == "phone" } }

        // Change: settings → accounts → verify the bound phone → the new phone.
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        TestUsers.tap(settings.findViewById(R.id.setting_account_tv))
        val toAccounts = AppAccounts.waitForStarted(BindAccountActivity::class.java)
        val accounts = Robolectric.buildActivity(BindAccountActivity::class.java, toAccounts).setup().get()
        assertEquals(app.getString(R.string.change_phone), accounts.findViewById<TextView>(R.id.bind_phone_tv).text.toString())
        TestUsers.tap(accounts.findViewById(R.id.bind_phone_tv))
        val toVerify = AppAccounts.waitForStarted(VerifyPhoneActivity::class.java)
        val verify = Robolectric.buildActivity(VerifyPhoneActivity::class.java, toVerify).setup().get()
        assertEquals(app.getString(R.string.verify_appeals_phone_error), verify.findViewById<TextView>(R.id.question_tips).text.toString())
        enterCode(verify, "13800000091", R.id.time_btn)
        TestUsers.tap(verify.findViewById(R.id.next_step))
        val toChange = AppAccounts.waitForStarted(BindNewPhoneActivity::class.java)
        val change = Robolectric.buildActivity(BindNewPhoneActivity::class.java, toChange).setup().get()
        assertFalse(change.findViewById<View>(R.id.password_et).isShown) // the change keeps the account's password
        TestUsers.type(change.findViewById(R.id.edit_phones), "13800000092")
        enterCode(change, "13800000092", R.id.new_time_btn)
        TestUsers.tap(change.findViewById(R.id.submit_btn))
        AppAccounts.waitFor { change.isFinishing }

        assertEquals(0, AppAccounts.loginCode("13800000092", "secret91"))
        assertEquals(19300, AppAccounts.loginCode("13800000091", "secret91"))
    }

    @Test
    fun phoneOfAnotherAccountIsNotBound() {
        LocalServer.start("--sms-interval", "1")
        OneProcess.resume(app)
        EVBaseNetworkClient.getInstance().logout()
        AppAccounts.register(Robolectric.buildActivity(LoginActivity::class.java).setup().get(), "13800000095", "secret95")
        loginAsGuest()

        val bind = openBind("13800000095", "other95")
        Thread.sleep(1100)
        val send = bind.findViewById<View>(R.id.new_time_btn)
        TestUsers.tap(send)
        // A registered number gets a notice and no countdown; its code is then refused for binding.
        AppAccounts.waitFor { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_des)?.text == app.getString(R.string.login_bindtel_info) }
        assertTrue(send.isEnabled)
        TestUsers.type(bind.findViewById(R.id.verification_et), LocalServer.smsCode("86_13800000095"))
        TestUsers.tap(bind.findViewById(R.id.submit_btn))
        AppAccounts.waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.msg_error_auth_conflicts) }
        assertFalse(bind.isFinishing)
        assertEquals(19306, AppAccounts.loginCode("13800000095", "other95")) // still its owner's, with the owner's password
    }
}
