/*
 * One account starts an offer through the server's anchor/start route; another account views
 * MainFragment in a bare host activity until the anchor's nickname shows in the list. The anchor's
 * session id is saved first, because the cancel is posted with it after the viewer has logged in.
 * A refresh must then leave the list with no items.
 */
package com.valvivio.video.fragment

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.qzsoup.R
import com.valvivio.video.TestUsers
import com.valvivio.video.db.Preferences
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The 1-to-1 offers list: other anchors' offers as cards; a pull to refresh shows the offers open now. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class MainFragmentTest {

    @After
    fun close() = TestUsers.closeAll()

    @Test
    fun refreshWithNoOffersLeftClearsTheList() {
        val anchor = TestUsers.login(TestUsers.register())
        val session = Preferences.getInstance().sessionId
        // Starts the offer at price 10 with an empty vid, using the anchor's session saved before
        // the viewer logs in.
        TestUsers.post("gw/ml/anchor/start", session, "price" to "10", "vid" to "")
        TestUsers.login(TestUsers.register())
        val host = TestUsers.open(FragmentActivity::class.java)
        val list = MainFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
        val rv = list.view!!.findViewById<RecyclerView>(R.id.recycler_view)
        TestUsers.await("the anchor's offer") { Unit.takeIf { anchor.nickname in TestUsers.texts(rv) } }

        // The anchor withdraws the offer; the viewer pulls the list down.
        TestUsers.post("gw/ml/anchor/cancel", session)
        // autoRefresh runs the pull-to-refresh load as if the user had pulled the list.
        list.mRefreshLayout.autoRefresh()
        TestUsers.await("the list emptied") { Unit.takeIf { rv.adapter!!.itemCount == 0 } }
    }
}
