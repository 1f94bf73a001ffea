/*
 * Robolectric tests of account creation and recovery against LocalServer. Each test starts the
 * server and logs the network client out first. They cover registration through the screens, a
 * password reset with an SMS code, the legacy sign-up ending on recommendations, and sign-up with
 * a +852 phone. AppAccounts' waitFor and waitForStarted pump the main looper and skip unrelated
 * activity starts. SMS codes are read back from the server by country prefix and phone.
 */
package com.valvivio.video.mvp.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import androidx.test.core.app.ApplicationProvider
import com.handmark.pulltorefresh.library.PullToRefreshListView
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.qzsoup.R
import com.talteren.network.util.CacheUtils
import com.valvivio.flavor.activity.HomeTabActivity
import com.valvivio.flavor.activity.LoginActivity
import com.valvivio.video.LocalServer
import com.valvivio.video.TestUsers
import com.valvivio.video.activity.UserInfoSnsActivity
import com.valvivio.video.activity.list.CountryCodeListActivity
import com.valvivio.video.activity.list.FirstRecommendUserListActivity
import com.valvivio.video.bean.user.UserEntity
import com.valvivio.video.activity_new.activity.SisterRegisterOrRestPasswordActivity
import com.valvivio.video.activity_new.activity.SisterUserInfoFirstActivity
import com.valvivio.video.activity_new.utils.VALUE_LOGIN_SUCCESS
import com.valvivio.video.db.Preferences
import com.valvivio.video.net.ApiConstant
import com.valvivio.video.net.ApiHelper
import com.valvivio.video.net.MyRequestCallBack
import com.valvivio.video.utils.Utils
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.net.URL
import org.robolectric.shadows.ShadowToast

/** A new account registered through the register screens with the SMS code is logged in
 * and on the home page. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class NewRegisterActivityTest {

    @Test
    fun registerWithSmsCodeLogsIn() {
        // A fresh server and a logged-out client make the login screen show its form instead of
        // moving on to home.
        LocalServer.start()
        EVBaseNetworkClient.getInstance().logout()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // register drives the screens up to home and returns the session from LoginCache.
        val session = AppAccounts.register(login, "13800000006", "secret6")
        assertFalse(session.isEmpty())
        // The same session must land in both Preferences and CacheUtils.
        assertEquals(session, Preferences.getInstance(login).sessionId)
        assertEquals(session, CacheUtils.getInstance(login).session) // the session IM logs in with
    }

    // Forgot password; the SMS code lets the user set a new one, and only that one logs in.
    @Test
    fun resetPasswordWithSmsCode() {
        // The one-second SMS interval is what the 1100 ms sleep below waits out after the code
        // sent during registration.
        LocalServer.start("--sms-interval", "1")
        EVBaseNetworkClient.getInstance().logout()
        val first = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        AppAccounts.register(first, "13800000007", "oldpass7")
        // Logging out again lets the second login screen show its form.
        EVBaseNetworkClient.getInstance().logout()

        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val toReset = AppAccounts.waitForStarted(NewRegisterActivity::class.java) {
            TestUsers.tap(login.findViewById<View>(R.id.tv_forgetPassword))
        }
        // The forgotten-password path reuses the register screen, told apart by this action.
        assertEquals("action_reset_password", toReset.action)
        val reset = Robolectric.buildActivity(NewRegisterActivity::class.java, toReset).setup().get()
        reset.findViewById<EditText>(R.id.new_register_phone).setText("13800000007")
        Thread.sleep(1100) // a phone gets a new code once a second here
        val send = reset.findViewById<View>(R.id.new_register_get_verify_code)
        TestUsers.tap(send)
        AppAccounts.waitFor { !send.isEnabled }
        reset.findViewById<EditText>(R.id.new_register_verify_code).setText(LocalServer.smsCode("86_13800000007"))
        reset.findViewById<EditText>(R.id.new_register_pwd).setText("newpass7")
        // Each round clears toasts and taps next, ending on a tap that shows no toast. While the
        // code is unverified, next toasts and the tap repeats.
        AppAccounts.waitFor { // until the code is verified, "next" only shows a toast
            ShadowToast.reset()
            TestUsers.tap(reset.findViewById<View>(R.id.new_register_next))
            ShadowToast.shownToastCount() == 0
        }
        AppAccounts.waitFor { reset.isFinishing }
        // After the screen finishes, the latest toast must be the reset-success text.
        assertEquals(reset.getString(R.string.msg_reset_password_success), ShadowToast.getTextOfLatestToast())

        // The old password must now return 19306 instead of success.
        assertEquals(19306, AppAccounts.loginCode("13800000007", "oldpass7"))
        assertEquals(VALUE_LOGIN_SUCCESS, AppAccounts.loginCode("13800000007", "newpass7"))
    }

    // The legacy sign-up's last step registers the account, then hands on to the recommendations,
    // whose "complete" follows the accounts listed there (appgw userrecommendlist, gw social/multi/follow).
    @Test
    fun signUpEndsOnRecommendationsThatAreFollowed() {
        LocalServer.start()
        EVBaseNetworkClient.getInstance().logout()
        // This account must later appear among the recommendations and be followed.
        val other = TestUsers.register()
        val ctx = ApplicationProvider.getApplicationContext<android.content.Context>()
        val phone = "13800000016"
        var smsId: String? = null
        // The server's JSON answer carries sms_id, which smsVerify needs, so its call waits for
        // the id.
        ApiHelper.getInstance(ctx).smsSend(phone, 1, answer { smsId = JSONObject(it).getString("sms_id") })
        var verified = false
        ApiHelper.getInstance(ctx).smsVerify(AppAccounts.waitFor { smsId }, LocalServer.smsCode("86_$phone"), "1", answer { verified = true })
        AppAccounts.waitFor { verified }

        // The extras UserInfoSecondActivity hands on (RegisterActivity's bundle and the picks).
        val toSns = Intent(ctx, UserInfoSnsActivity::class.java).putExtra("userInfoNickName", "nick16")
            .putExtra("userInfoSex", "female").putExtra("userInfoBirthday", "1990-6-15").putExtra("extra_is_register", true)
            .putExtra("authtype", "PHONE").putExtra("token", "86_$phone").putExtra("password", Utils.getMD5("secret16"))
        // The sns screen is built directly with the extras the earlier sign-up steps would pass.
        val sns = Robolectric.buildActivity(UserInfoSnsActivity::class.java, toSns).setup().get()
        val toRecommend = AppAccounts.waitForStarted(FirstRecommendUserListActivity::class.java) {
            sns.findViewById<View>(R.id.add_option_view).performClick()
        }
        val recommend = Robolectric.buildActivity(FirstRecommendUserListActivity::class.java, toRecommend).setup().get()
        val list = recommend.findViewById<PullToRefreshListView>(R.id.refresh_lv).refreshableView
        // Waits until the recommendation adapter lists the other account by name.
        AppAccounts.waitFor { (0 until list.adapter.count).any { (list.adapter.getItem(it) as UserEntity).name == other.name } }
        // complete is a menu item, so it is triggered through the shadow's menu click.
        shadowOf(recommend).clickMenuItem(R.id.menu_complete)
        AppAccounts.waitForStarted(HomeTabActivity::class.java)
        val session = Preferences.getInstance(recommend).sessionId
        // Reads the new account's followers endpoint with its session and polls until it names the
        // other account, which proves the follow reached the server.
        AppAccounts.waitFor { URL(ApiConstant.getLotusUserFollowers() + "?sessionid=$session").readText().contains(other.name) }
        assertTrue(recommend.isFinishing)
    }

    /**
     * Wraps a lambda as MyRequestCallBack; any failure throws AssertionError with the server's
     * text.
     */
    private fun answer(ok: (String) -> Unit) = object : MyRequestCallBack<String>() {
        override fun onSuccess(result: String) = ok(result)
        override fun onFailure(result: String) = throw AssertionError(result)
    }

    // Sign-up for a phone of another country (+852, picked in the country list, eight digits): with the SMS code and a
    // password typed, "register" goes on to the profile with that phone.
    @Test
    fun signUpTakesAPhoneOfAnotherCountry() {
        LocalServer.start()
        EVBaseNetworkClient.getInstance().logout()
        val ctx = ApplicationProvider.getApplicationContext<android.content.Context>()
        // The action makes the form register rather than reset a password.
        val form = Robolectric.buildActivity(SisterRegisterOrRestPasswordActivity::class.java,
            Intent(ctx, SisterRegisterOrRestPasswordActivity::class.java).setAction("action_go_register")).setup().get()
        val toCountries = AppAccounts.waitForStarted(CountryCodeListActivity::class.java) { TestUsers.tap(form.findViewById(R.id.tv_countryCode)) }
        val countries = Robolectric.buildActivity(CountryCodeListActivity::class.java, toCountries).setup().get()
        val list = countries.findViewById<ListView>(R.id.country_code_lv)
        // Picks position 1 of the country list, passing that row's view. The token asserted at the
        // end shows the +852 prefix was applied.
        list.performItemClick(list.adapter.getView(1, null, list), 1, 1L)
        TestUsers.type(form.findViewById(R.id.et_registerPhone), "23456783")
        val send = form.findViewById<View>(R.id.sendCode)
        TestUsers.tap(send)
        AppAccounts.waitFor { !send.isEnabled }
        // The code is looked up under the 852 prefix, the key the server stored it under.
        TestUsers.type(form.findViewById(R.id.et_verify_code), LocalServer.smsCode("852_23456783"))
        TestUsers.type(form.findViewById(R.id.et_password), "secret83")
        val toProfile = AppAccounts.waitForStarted(SisterUserInfoFirstActivity::class.java) { TestUsers.tap(form.findViewById(R.id.btn_next)) }
        // The token handed to the profile screen must carry the chosen country's prefix.
        assertEquals("852_23456783", toProfile.getStringExtra("token"))
    }
}
