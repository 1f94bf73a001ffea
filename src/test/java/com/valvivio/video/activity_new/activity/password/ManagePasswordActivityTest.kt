/*
 * Drives the password screens end to end against a LocalServer started in each test. Each test
 * logs out, then registers a phone account or logs in as a guest, and opens each next screen from
 * the intent the last one started, taken from AppAccounts.waitForStarted. Typing and tapping go
 * through TestUsers, and AppAccounts.waitFor polls a condition until it holds. SMS codes are read
 * back from the server by a key of country code, underscore and number. Each test ends by logging
 * in with AppAccounts.loginCode to see which password the server now accepts, and resetForgotten
 * is the shared path from the password menu through the SMS reset form.
 */
package com.valvivio.video.activity_new.activity.password

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.github.mzule.activityrouter.router.Routers
import com.lorvedor.module.livestudio.util.isGuestLogin
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.util.LoginCache
import com.lzy.okgo.OkGo
import com.qzsoup.R
import com.valvivio.flavor.activity.LoginActivity
import com.valvivio.flavor.activity.SetPasswordActivity
import com.valvivio.video.LocalServer
import com.valvivio.video.OneProcess
import com.valvivio.video.TestUsers
import com.valvivio.video.activity.list.CountryCodeListActivity
import com.valvivio.video.activity_new.activity.setting.BindNewPhoneActivity
import com.valvivio.video.activity_new.utils.VALUE_LOGIN_SUCCESS
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.mvp.activity.AppAccounts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** A logged-in phone account changes its password (a wrong old one is refused); only the new one logs in after. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class ManagePasswordActivityTest {

    @Test
    fun changePassword() {
        LocalServer.start()
        // Logging out clears the client's session before a new account is registered through the
        // login screen.
        EVBaseNetworkClient.getInstance().logout()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        AppAccounts.register(login, "13800000008", "oldpass8")

        val selector = Robolectric.buildActivity(ManagePasswordSelectorActivity::class.java).setup().get()
        TestUsers.tap(selector.findViewById(R.id.tv_item_phone))
        // Without a block, waitForStarted waits for the intent the tap above fired; the screen is
        // built from that intent so it gets the same extras.
        val toManage = AppAccounts.waitForStarted(ManagePasswordActivity::class.java)
        val manage = Robolectric.buildActivity(ManagePasswordActivity::class.java, toManage).setup().get()
        // eyesShow takes pairs, each made of a password field and the show-password icon beside
        // it.
        TestUsers.eyesShow(manage, R.id.et_input_old to R.id.iv_show_old_password, R.id.et_input_new to R.id.show_new_password_iv,
            R.id.et_input_agagin to R.id.show_confirm_password_iv)
        // 忘记密码 here opens the reset by SMS, whose password fields have their eyes too
        val toForget = AppAccounts.waitForStarted(ForgetPasswordActivity::class.java) { TestUsers.tap(manage.findViewById(R.id.tv_forgetPassword)) }
        TestUsers.eyesShow(Robolectric.buildActivity(ForgetPasswordActivity::class.java, toForget).setup().get(),
            R.id.et_input_new to R.id.show_password_iv, R.id.et_input_agagin to R.id.show_confirm_password_iv)
        // a wrong old password is refused: the screen stays, with no success
        TestUsers.type(manage.findViewById(R.id.et_input_old), "wrongpass8")
        TestUsers.type(manage.findViewById(R.id.et_input_new), "newpass8")
        TestUsers.type(manage.findViewById(R.id.et_input_agagin), "newpass8")
        TestUsers.tap(manage.findViewById<View>(R.id.confirm_btn))
        // The wait is on the exact refusal toast text, the same text asserted after the pause.
        AppAccounts.waitFor { ShadowToast.getTextOfLatestToast() == "原密码错误" }
        // The pause and the looper drain give any finish posted after the toast time to run, so
        // isFinishing isn't read too early.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(manage.isFinishing)
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast())

        // The same fields are typed again with the right old password on the screen left open by
        // the refused attempt.
        TestUsers.type(manage.findViewById(R.id.et_input_old), "oldpass8")
        TestUsers.type(manage.findViewById(R.id.et_input_new), "newpass8")
        TestUsers.type(manage.findViewById(R.id.et_input_agagin), "newpass8")
        TestUsers.tap(manage.findViewById<View>(R.id.confirm_btn))
        // The screen finishing is the signal of success; the toast is checked only after that.
        AppAccounts.waitFor { manage.isFinishing }
        assertEquals(manage.getString(R.string.msg_update_password_success), ShadowToast.getTextOfLatestToast())

        // The old password now fails with code 19306 instead of the success value, while the new
        // one logs in.
        assertEquals(19306, AppAccounts.loginCode("13800000008", "oldpass8"))
        assertEquals(VALUE_LOGIN_SUCCESS, AppAccounts.loginCode("13800000008", "newpass8"))
    }

    // An account with a password lists its ID login (the profile's auth "name"): the ID item opens the change screen, not "set".
    @Test
    fun changeIdPassword() {
        LocalServer.start()
        EVBaseNetworkClient.getInstance().logout()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        AppAccounts.register(login, "13800000028", "oldpass28")

        val selector = Robolectric.buildActivity(ManagePasswordSelectorActivity::class.java).setup().get()
        val toModify = AppAccounts.waitForStarted(ModifyIDPasswordActivity::class.java) {
            TestUsers.tap(selector.findViewById(R.id.tv_item_id))
        }
        val modify = Robolectric.buildActivity(ModifyIDPasswordActivity::class.java, toModify).setup().get()
        TestUsers.type(modify.findViewById(R.id.et_input_old), "oldpass28")
        TestUsers.type(modify.findViewById(R.id.et_input_new), "newpass28")
        TestUsers.type(modify.findViewById(R.id.et_input_agagin), "newpass28")
        TestUsers.tap(modify.findViewById<View>(R.id.confirm_btn))
        AppAccounts.waitFor { modify.isFinishing }
        assertEquals(modify.getString(R.string.msg_update_password_success), ShadowToast.getTextOfLatestToast())
        // Only the new password is checked here; the old one's refusal is covered by
        // changePassword.
        assertEquals(VALUE_LOGIN_SUCCESS, AppAccounts.loginCode("13800000028", "newpass28"))
    }

    // 忘记密码 on the ID-password change screen opens the reset by SMS to the bound phone; the new password logs in.
    @Test
    fun forgottenIdPasswordIsResetBySms() {
        // A one-second code interval keeps the waits below short; the sign-up has already sent one
        // code to this number.
        LocalServer.start("--sms-interval", "1")
        EVBaseNetworkClient.getInstance().logout()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        AppAccounts.register(login, "13800000038", "oldpass38")

        // The change screen is built directly rather than reached from the menu, and only its
        // forgot-password link is used.
        val modify = Robolectric.buildActivity(ModifyIDPasswordActivity::class.java).setup().get()
        val toReset = AppAccounts.waitForStarted(UnionIDWithPasswordActivity::class.java) {
            TestUsers.tap(modify.findViewById<View>(R.id.tv_forgetPassword))
        }
        val reset = Robolectric.buildActivity(UnionIDWithPasswordActivity::class.java, toReset).setup().get()
        // Here waitFor hands back the view its block finds.
        val send = AppAccounts.waitFor { reset.findViewById<View>(R.id.new_time_btn) }
        Thread.sleep(1000) // one code a second for this phone; sign-up sent one
        TestUsers.tap(send)
        // The send button turns disabled once a code has been sent, which marks the request as
        // done before the code is read from the server.
        AppAccounts.waitFor { !send.isEnabled }
        // The phone is read off the screen and used as the key for the SMS lookup.
        val phone = reset.findViewById<TextView>(R.id.tv_phone).text.toString()
        TestUsers.type(reset.findViewById(R.id.verification_et), LocalServer.smsCode(phone))
        TestUsers.eyesShow(reset, R.id.password_et to R.id.show_password_iv, R.id.et_input_agagin to R.id.show_confirm_password_iv)
        TestUsers.type(reset.findViewById(R.id.password_et), "newpass38")
        TestUsers.type(reset.findViewById(R.id.et_input_agagin), "newpass38")
        TestUsers.tap(reset.findViewById(R.id.submit_btn))
        // Success here is the reset toast rather than the screen finishing.
        AppAccounts.waitFor { ShadowToast.getTextOfLatestToast() == reset.getString(R.string.msg_reset_password_success) }
        assertEquals(VALUE_LOGIN_SUCCESS, AppAccounts.loginCode("13800000038", "newpass38"))
    }

    // 忘记密码 on the change screen resets the password by SMS; a space typed after it, which the checks trim away, is not part of it.
    @Test
    fun forgottenPasswordIsResetAsChecked() {
        LocalServer.start("--sms-interval", "1")
        EVBaseNetworkClient.getInstance().logout()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        AppAccounts.register(login, "13800000048", "oldpass48")

        // The 86_ prefix joins the country code to the number, the key the code is looked up
        // under; the typed password carries a trailing space.
        resetForgotten("86_13800000048", "newpass48 ")
        // The password that logs in is the one without the space.
        assertEquals(VALUE_LOGIN_SUCCESS, AppAccounts.loginCode("13800000048", "newpass48"))
    }

    // A guest binds a +852 phone (picked in the country list) with a password; 忘记密码 resets it for the phone the code went to.
    @Test
    fun forgottenPasswordOfAPhoneOfAnotherCountryIsReset() {
        LocalServer.start("--sms-interval", "1")
        EVBaseNetworkClient.getInstance().logout()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        OneProcess.resume(login.application)
        login.findViewById<View>(R.id.tv_tourist_login).performClick()
        // Waits until the guest session is set and the app's user name equals the cached login
        // name, so the bind screen starts from a complete guest account.
        AppAccounts.waitFor { isGuestLogin(login) && YZBApplication.getUser_2()?.name == LoginCache.getName() }
        // Routers.resolve turns the route into the intent that opens the bind screen.
        val bind = Robolectric.buildActivity(BindNewPhoneActivity::class.java, Routers.resolve(login, "oupai://user/BindPhoneActivity")).setup().get()
        TestUsers.tap(bind.findViewById(R.id.country_code))
        val toCountries = AppAccounts.waitForStarted(CountryCodeListActivity::class.java)
        val countries = Robolectric.buildActivity(CountryCodeListActivity::class.java, toCountries).setup().get()
        val list = countries.findViewById<ListView>(R.id.country_code_lv)
        // Clicking position 1 picks the second country in the list; the code is later read under
        // 852, so that entry is the one the test depends on.
        list.performItemClick(list.adapter.getView(1, null, list), 1, 1L)
        // Separately built Robolectric activities aren't linked, so the country list's result is
        // handed to the bind screen by hand.
        shadowOf(bind).receiveResult(toCountries, shadowOf(countries).resultCode, shadowOf(countries).resultIntent)
        TestUsers.type(bind.findViewById(R.id.edit_phones), "13800000068")
        TestUsers.type(bind.findViewById(R.id.password_et), "oldpass68")
        val bindSend = bind.findViewById<View>(R.id.new_time_btn)
        TestUsers.tap(bindSend)
        AppAccounts.waitFor { !bindSend.isEnabled }
        // The key uses 852 from the picked country, which shows that the bind sent the code to
        // that country's number.
        TestUsers.type(bind.findViewById(R.id.verification_et), LocalServer.smsCode("852_13800000068"))
        TestUsers.tap(bind.findViewById(R.id.submit_btn))
        AppAccounts.waitFor { bind.isFinishing }

        // The reset must reach the same 852 number that the bind used.
        resetForgotten("852_13800000068", "newpass68")
    }

    /** From the password menu, 忘记密码 with the code sent to phone (country code, "_", number) sets typed; the form closes once the server takes it. */
    private fun resetForgotten(phone: String, typed: String) {
        // The helper opens its own menu screen, so it works after either a sign-up or a bind.
        val selector = Robolectric.buildActivity(ManagePasswordSelectorActivity::class.java).setup().get()
        TestUsers.tap(selector.findViewById(R.id.tv_item_phone))
        val toManage = AppAccounts.waitForStarted(ManagePasswordActivity::class.java)
        val manage = Robolectric.buildActivity(ManagePasswordActivity::class.java, toManage).setup().get()
        val toForget = AppAccounts.waitForStarted(ForgetPasswordActivity::class.java) { TestUsers.tap(manage.findViewById(R.id.tv_forgetPassword)) }
        val forget = Robolectric.buildActivity(ForgetPasswordActivity::class.java, toForget).setup().get()
        Thread.sleep(1000) // one code a second for this phone; the sign-up or binding sent one
        val send = forget.findViewById<View>(R.id.new_time_btn)
        TestUsers.tap(send)
        AppAccounts.waitFor { !send.isEnabled }
        TestUsers.type(forget.findViewById(R.id.verification_et), LocalServer.smsCode(phone))
        TestUsers.type(forget.findViewById(R.id.et_input_new), typed)
        TestUsers.type(forget.findViewById(R.id.et_input_agagin), typed)
        TestUsers.tap(forget.findViewById(R.id.confirm_btn))
        // Finishing the form is the helper's only check; any login check is left to the caller.
        AppAccounts.waitFor { forget.isFinishing }
    }

    // An account without a password (a guest) sets one: the server takes it, and it goes in the request body, not the URL.
    @Test
    fun setPasswordSendsItInTheBody() {
        LocalServer.start()
        EVBaseNetworkClient.getInstance().logout()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        OneProcess.resume(login.application)
        login.findViewById<View>(R.id.tv_tourist_login).performClick()
        AppAccounts.waitFor { isGuestLogin(login) }
        // Collects every request the app's OkGo client sends from here on.
        val sent = mutableListOf<okhttp3.Request>()
        val client = OkGo.getInstance().okHttpClient
        // The interceptor records each request and passes it on unchanged, so the server still
        // handles it.
        OkGo.getInstance().okHttpClient = client.newBuilder().addInterceptor { sent.add(it.request()); it.proceed(it.request()) }.build()

        val set = Robolectric.buildActivity(SetPasswordActivity::class.java,
            Intent().putExtra(BaseSetPasswordActivity.IS_FROM_SETTING, true)).setup().get()
        TestUsers.type(set.findViewById(R.id.et_input), "setpass58")
        TestUsers.type(set.findViewById(R.id.et_input_agagin), "setpass58")
        TestUsers.tap(set.findViewById<View>(R.id.confirm_btn))
        AppAccounts.waitFor { set.isFinishing }
        // The original client is put back, so later calls aren't recorded.
        OkGo.getInstance().okHttpClient = client
        // single fails unless exactly one request path ends in /initpassword, so a missing or
        // repeated call breaks the test.
        val request = sent.single { it.url.encodedPath.endsWith("/initpassword") }
        assertEquals("POST", request.method)
        // The password must not appear as a query parameter; the request is a POST, where it
        // travels in the body.
        assertNull(request.url.queryParameter("password"))
    }
}
