/*
 * The test starts the local server, registers an account through LoginActivity, then logs that
 * session out on the server with UserModel, so the app still holds the old session. A user-info
 * call with that session gets the invalid-session answer. The test then checks that LoginActivity
 * starts, that the msg_session_invalid toast shows and that the stored session is cleared.
 */
package com.lzy.okgo.callback

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.lorvedor.sdk.network.util.LoginCache
import com.qzsoup.R
import com.talteren.bridge.model.UserModel
import com.valvivio.flavor.activity.LoginActivity
import com.valvivio.video.LocalServer
import com.valvivio.video.activity_new.utils.getUserInfo
import com.valvivio.video.db.Preferences
import com.valvivio.video.mvp.activity.AppAccounts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** A gateway call answered "session invalid" sends the user back to login. */
@RunWith(RobolectricTestRunner::class)
class LotusCallbackTest {

    @Test
    fun endedSessionLeadsToLogin() {
        LocalServer.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val session = AppAccounts.register(login, "13800000011", "secret11")
        var loggedOut: Boolean? = null
        UserModel().appUserLogout { loggedOut = it }
        // waitFor polls until the callback has set loggedOut; assertTrue then also requires that
        // the logout reported success.
        assertTrue(AppAccounts.waitFor { loggedOut })

        getUserInfo(app, session, LoginCache.getName()!!)
        AppAccounts.waitForStarted(LoginActivity::class.java)
        assertEquals(app.getString(R.string.msg_session_invalid), ShadowToast.getTextOfLatestToast())
        // The elvis operator makes a cleared session pass whether it is stored as null or as an
        // empty string.
        assertEquals("", Preferences.getInstance(app).sessionId ?: "")
    }
}
