/*
 * Checks that a tap on the home screen's friends tab ends up as an event record on the statistics
 * host. The test registers and logs in a user, opens the home, clicks the tab, then reads the
 * host's event list until it finds a record with that user's name and the tab_friends event.
 */
package com.valvivio.video.utils

import android.view.View
import com.qzsoup.R
import com.valvivio.flavor.activity.HomeTabActivity
import com.valvivio.video.TestUsers
import com.valvivio.video.net.ApiConstant
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.URL

/** The app's analytics events reach the statistics host ([log]), which keeps them. */
@RunWith(RobolectricTestRunner::class)
class StatisticsUtilTest {

    // What the server kept under log/<path>.
    private fun kept(path: String): List<JSONObject> = JSONArray(URL(ApiConstant.getAppStatHost() + path).readText()).let { a ->
        (0 until a.length()).map { a.getJSONObject(it) }
    }

    /**
     * Runs after each test, whether it passed or failed.
     */
    @After
    fun close() = TestUsers.closeAll()

    @Test
    fun tabTapOnHomeIsPostedToTheLogHost() {
        val me = TestUsers.login(TestUsers.register())
        val home = TestUsers.open(HomeTabActivity::class.java)

        home.findViewById<View>(R.id.tab_friends).performClick()

        // The host is read repeatedly rather than once, since the event need not have arrived when
        // the click returns.
        TestUsers.await("the tab event on the log host") {
            kept("event").firstOrNull { it.getString("user") == me.name && it.getJSONObject("params").getString("event") == "tab_friends" }
        }
    }
}
