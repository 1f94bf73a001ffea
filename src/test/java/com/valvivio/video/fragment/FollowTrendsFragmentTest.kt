/*
 * Sets up three accounts on the server: the first posts a trend and gets followed, the second
 * posts a trend and does not, and the third follows the first through ApiHelper.setFollow and then
 * opens the friends tab. Each post and the follow run as whichever account logged in last, so the
 * order of logins decides who does what. The test moves the friends pager to its trends page,
 * waits until the followed account's trend shows, and checks that the other account's trend is
 * absent from the same rows.
 */
package com.valvivio.video.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.lzy.okgo.callback.LotusCallback
import com.lzy.okgo.model.Response
import com.qzsoup.R
import com.talteren.network.repository.TrendsRepository
import com.valvivio.flavor.activity.HomeTabActivity
import com.valvivio.video.TestUsers
import com.valvivio.video.bean.DataEntity
import com.valvivio.video.fragment.version_new.MainFriendFragment
import com.valvivio.video.net.ApiHelper
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The friends tab's trends: only the trends of accounts the user follows. */
@RunWith(RobolectricTestRunner::class)
class FollowTrendsFragmentTest {

    /**
     * Blocks until the publish call returns, so the trend exists before the next account logs in.
     */
    private fun post(text: String) = TrendsRepository.appTrendsPublish(text, "", "").blockingFirst()

    @Test
    fun listsTrendsOfFollowedAccountsOnly() {
        val followed = TestUsers.login(TestUsers.register())
        val mine = "followed " + System.nanoTime()
        post(mine)
        TestUsers.login(TestUsers.register())
        val other = "other " + System.nanoTime()
        post(other)

        TestUsers.login(TestUsers.register())
        // Stays null until the follow succeeds, so the await below does not let the test go on
        // before then.
        var done: Boolean? = null
        ApiHelper.setFollow(this, followed.name, "", object : LotusCallback<DataEntity>() {
            override fun onSuccess(response: Response<DataEntity>?) { done = true }
        })
        TestUsers.await("the follow") { done }

        val home = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
        home.findViewById<View>(R.id.tab_friends).performClick()
        // the server's follow menu: friends, trends
        TestUsers.await("the friends tab") { home.supportFragmentManager.fragments.filterIsInstance<MainFriendFragment>().firstOrNull()?.view }
            .findViewById<ViewPager>(R.id.person_pager).currentItem = 1
        // Retries until the followed trend is among the laid-out rows, then returns the texts of
        // all those rows for the absence check.
        val texts = TestUsers.await("the followed account's trend") {
            home.supportFragmentManager.fragments.filterIsInstance<MainFriendFragment>().firstOrNull()?.childFragmentManager?.fragments
                ?.filterIsInstance<FollowTrendsFragment>()?.firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recycler_view)
                ?.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tv_content).text.toString() } }
                ?.takeIf { mine in it }
        }
        // The list of texts serves as the failure message, showing what the feed held.
        assertFalse(texts.toString(), other in texts)
    }
}
