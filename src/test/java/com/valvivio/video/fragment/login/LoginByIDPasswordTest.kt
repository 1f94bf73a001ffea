package com.valvivio.video.fragment.login

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.util.LoginCache
import com.qzsoup.R
import com.valvivio.flavor.activity.HomeTabActivity
import com.valvivio.flavor.activity.LoginActivity
import com.valvivio.video.LocalServer
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.mvp.activity.AppAccounts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Login by ID (the account's number) and password, from the login screen's ID entry. */
@RunWith(RobolectricTestRunner::class)
class LoginByIDPasswordTest {

    @Test
    fun idPasswordLogin() {
        LocalServer.start()
        EVBaseNetworkClient.getInstance().logout()
        val first = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        AppAccounts.register(first, "13800000013", "secret13")
        val id = AppAccounts.waitFor { YZBApplication.getUser_2()?.name }
        EVBaseNetworkClient.getInstance().logout()

        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.btn_login_type_id).performClick()
        AppAccounts.waitFor { login.findViewById<View>(R.id.et_id) }
        assertEquals("忘记密码", login.findViewById<TextView>(R.id.tv_forgetPassword).text.toString())
        login.findViewById<EditText>(R.id.et_id).setText(id)
        login.findViewById<EditText>(R.id.et_password).setText("secret13")
        val button = login.findViewById<TextView>(R.id.btn_login)
        assertEquals("登录", button.text.toString())
        button.performClick()
        AppAccounts.waitForStarted(HomeTabActivity::class.java)
        assertFalse(LoginCache.getSessionId().isNullOrEmpty())
    }
}
