/*
 * Signs in a new user, then builds the login screen and the account-binding screen in turn and
 * asserts that each of the three social-provider views on each screen is GONE.
 */
package com.valvivio.video.activity_new

import android.view.View
import com.qzsoup.R
import com.valvivio.flavor.activity.LoginActivity
import com.valvivio.video.TestUsers
import com.valvivio.video.activity_new.activity.setting.BindAccountActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** This build has no WeChat/QQ/Weibo app ids, so social sign-in and binding stay hidden. */
@RunWith(RobolectricTestRunner::class)
class BaseLoginActivityTest {

    @Test
    fun socialSignInStaysHidden() {
        TestUsers.login(TestUsers.register())
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        for (id in listOf(R.id.iv_loginWeixin, R.id.iv_loginQQ, R.id.iv_loginWeibo)) {
            // findViewById returns null for an id absent from the layout, so a missing view ends
            // in a NullPointerException here, not an assertion message.
            assertEquals(View.GONE, login.findViewById<View>(id).visibility)
        }
        val accounts = Robolectric.buildActivity(BindAccountActivity::class.java).setup().get()
        for (id in listOf(R.id.rl_view_wechat, R.id.rl_view_qq, R.id.rl_view_weibo)) {
            assertEquals(View.GONE, accounts.findViewById<View>(id).visibility)
        }
    }
}
