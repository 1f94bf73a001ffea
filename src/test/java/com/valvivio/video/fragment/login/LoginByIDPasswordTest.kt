/*
 * Tests login by account ID and password. An account is registered from one login screen, and its
 * name field is read as the ID before logging out. A second screen then switches to ID entry and
 * logs in. The ID account list stored in preferences must hold that ID with an empty token. A
 * third screen shows the saved ID in a popup, and picking it fills the ID field. Each logout puts
 * the next screen in a signed-out state.
 */
package com.valvivio.video.fragment.login

import android.app.Application
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.reflect.TypeToken
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.util.LoginCache
import com.qzsoup.R
import com.valvivio.flavor.activity.HomeTabActivity
import com.valvivio.flavor.activity.LoginActivity
import com.valvivio.video.LocalServer
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.bean.IDAccount
import com.valvivio.video.db.Preferences
import com.valvivio.video.mvp.activity.AppAccounts
import com.valvivio.video.utils.GsonUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Login by ID (the account's number) and password, from the login screen's ID entry. */
@RunWith(RobolectricTestRunner::class)
class LoginByIDPasswordTest {

    @Test
    fun idPasswordLogin() {
        // LocalServer.start brings up the server the app talks to, and the logout clears any
        // session left from before.
        LocalServer.start()
        EVBaseNetworkClient.getInstance().logout()
        val first = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        AppAccounts.register(first, "13800000013", "secret13")
        // The ID typed later is the user's name field, available once registration has set the
        // user.
        val id = AppAccounts.waitFor { YZBApplication.getUser_2()?.name }
        EVBaseNetworkClient.getInstance().logout()

        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.btn_login_type_id).performClick()
        // The ID form appears only after the switch, so et_id is awaited before anything is filled
        // in.
        AppAccounts.waitFor { login.findViewById<View>(R.id.et_id) }
        // Both labels are checked against the exact text the screen should show.
        assertEquals("忘记密码", login.findViewById<TextView>(R.id.tv_forgetPassword).text.toString())
        login.findViewById<EditText>(R.id.et_id).setText(id)
        login.findViewById<EditText>(R.id.et_password).setText("secret13")
        val button = login.findViewById<TextView>(R.id.btn_login)
        assertEquals("登录", button.text.toString())
        button.performClick()
        // Reaching the home activity marks a successful login, and a non-empty session id confirms
        // it.
        AppAccounts.waitForStarted(HomeTabActivity::class.java)
        assertFalse(LoginCache.getSessionId().isNullOrEmpty())

        // The ID is kept for the next login's account list, and nothing taken from the password.
        val saved = AppAccounts.waitFor {
            // The list is stored as JSON under KEY_ID_ACCOUNT_LIST; singleOrNull gives null unless
            // it holds exactly one entry, so waitFor retries until then.
            GsonUtil.fromJson<ArrayList<IDAccount>>(Preferences.getInstance().getString(Preferences.KEY_ID_ACCOUNT_LIST),
                object : TypeToken<ArrayList<IDAccount>>() {}.type)?.singleOrNull()
        }
        assertEquals(id, saved.name)
        // The token is the empty string, so nothing from the password was stored.
        assertEquals("", saved.token)

        // The next login screen lists the saved ID under its arrow; picking it fills the ID.
        EVBaseNetworkClient.getInstance().logout()
        val next = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        next.findViewById<View>(R.id.btn_login_type_id).performClick()
        val arrow = AppAccounts.waitFor { next.findViewById<View>(R.id.iv_union_account_arrow) }
        arrow.performClick()
        // The popup is taken from the application's latest popup window, and only once it is
        // showing.
        val popup = AppAccounts.waitFor { shadowOf(ApplicationProvider.getApplicationContext<Application>()).latestPopupWindow?.takeIf { it.isShowing } }
        val list = popup.contentView.findViewById<RecyclerView>(R.id.recycler_view)
        // The view holder is null until the row is laid out; position 0 holds the only saved ID.
        AppAccounts.waitFor { list.findViewHolderForAdapterPosition(0) }.itemView.performClick()
        assertEquals(id, next.findViewById<EditText>(R.id.et_id).text.toString())
    }
}
