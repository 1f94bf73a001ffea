package com.valvivio.video.activity_new.activity.message

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.qzsoup.R
import com.valvivio.video.TestUsers
import com.valvivio.video.activity_new.fragment.InterestFragment
import com.valvivio.video.db.Preferences
import com.valvivio.video.net.ApiHelper
import com.valvivio.video.net.MyRequestCallBack
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Interest tabs: a tag's tab lists the accounts that chose that tag (the tab's tag id goes out as an integer), also after the phone turns. */
@RunWith(RobolectricTestRunner::class)
class InterestActivityTest {

    @After
    fun close() = TestUsers.closeAll()

    @Test
    fun aTagsTabListsTheAccountsWithThatTagOnly() {
        val tagged = TestUsers.login(TestUsers.register())
        var set: String? = null
        ApiHelper.getInstance(ApplicationProvider.getApplicationContext<Context>()).setUserTagList("1", object : MyRequestCallBack<String>() {
            override fun onSuccess(result: String) { set = result }
            override fun onFailure(result: String) = throw AssertionError(result)
        })
        TestUsers.await("the tag") { set }
        val untagged = TestUsers.login(TestUsers.register())
        TestUsers.login(TestUsers.register())
        TestUsers.await("the tag catalogue") { Preferences.getInstance().getString("key_param_recommend_type").takeIf { !it.isNullOrEmpty() } }

        val screen = TestUsers.open(InterestActivity::class.java)
        // The first tab is tag 1.
        val names = TestUsers.await("the first tab's accounts") {
            screen.supportFragmentManager.fragments.filterIsInstance<InterestFragment>().firstOrNull()
                ?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.let { laidOut(it) }?.takeIf { tagged.nickname in it }
        }
        assertFalse(names.toString(), untagged.nickname in names)

        // The screen is made anew for the other orientation, and its tabs with it.
        val turned = TestUsers.turn(screen, "+land") as InterestActivity
        val turnedNames = TestUsers.await("the first tab's accounts after the turn") {
            turned.supportFragmentManager.fragments.filterIsInstance<InterestFragment>().firstOrNull()
                ?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.let { laidOut(it) }?.takeIf { tagged.nickname in it }
        }
        assertFalse(turnedNames.toString(), untagged.nickname in turnedNames)
    }

    // Lays the list out at a phone's width, as a device shows it, and reads its rows.
    private fun laidOut(rv: RecyclerView): List<String> {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        rv.layout(0, 0, 1080, 2000)
        return TestUsers.texts(rv)
    }
}
