/*
 * Checks the discovery page's rank tab end to end against the test server. The test registers four
 * accounts, logs in as the last, opens home and waits for the rank fragment's list. ranking()
 * fetches each expected ranking through the same OkGo request the app sends and waits for its
 * callback. The checks run in a fixed order: top three, the rows below them, the first-place
 * click, then the kind and period buttons, because those buttons replace what the adapter holds.
 */
package com.valvivio.video.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.LotusCallback
import com.lzy.okgo.model.Response
import com.qzsoup.R
import com.valvivio.flavor.activity.HomeTabActivity
import com.valvivio.video.TestUsers
import com.valvivio.video.activity_new.UserCenterActivity
import com.valvivio.video.adapter.NewAssetsRankListAdapter
import com.valvivio.video.bean.NewRankListUserEntityArray
import com.valvivio.video.fragment.version_new.FindsFragment
import com.valvivio.video.net.ApiConstant
import com.valvivio.video.view.recycler.PullToLoadView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The rank tab of the discovery page: it shows the server's ranking in its order, and the kind and period buttons query again. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp") // tall enough to lay out the rows below the top three
class TabAssetsRankFragmentTest {

    @Test
    fun rankShowsServerOrderAndSwitchesKindAndPeriod() {
        // These three accounts, with the logged-in one, give the ranking entries to show; the
        // expected order is taken from the server's answer, not from registration order.
        repeat(3) { TestUsers.register() }
        TestUsers.login(TestUsers.register())
        val home = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
        home.findViewById<View>(R.id.tab_discovery).performClick()
        // The chain yields null until the discovery fragment, its child rank fragment, that
        // fragment's view and a recycler view with more than two children all exist, so await
        // keeps retrying until rows are laid out.
        val list = TestUsers.await("the rank list") {
            home.supportFragmentManager.fragments.filterIsInstance<FindsFragment>().firstOrNull()?.childFragmentManager?.fragments
                ?.filterIsInstance<TabAssetsRankFragment>()?.firstOrNull()?.view?.findViewById<PullToLoadView>(R.id.pull_load_view)?.recyclerView
                ?.takeIf { it.childCount > 2 }
        }
        // The week income ranking is fetched only after the tab has loaded, so both read the same
        // server state.
        val week = ranking("weekincome")
        TestUsers.await("the server's top three") {
            // The three top-slot names are compared as an ordered list, so two swapped places fail
            // the check; await retries until the tab's data matches.
            Unit.takeIf { listOf(R.id.tv_ranking_user_name_first, R.id.tv_ranking_user_name_second, R.id.tv_ranking_user_name_third)
                .map { list.findViewById<TextView>(it).text.toString() } == week.take(3).map { it.user.nickname } }
        }
        // the rows below the top three: rank, name and value as the server ranks them
        val rows = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.ranking_user_name_tv) != null }
        // Only children that carry a ranking_user_name_tv count as rows below the top three, and
        // at least one must be laid out for the loop to prove anything.
        assertTrue(rows.isNotEmpty())
        rows.forEach { row ->
            val rank = row.findViewById<TextView>(R.id.ranking_number_tv).text.toString().trim().toInt()
            // The shown rank starts at 1, so the row showing 4 is compared with week[3], on both
            // its name and its value.
            assertEquals(week[rank - 1].user.nickname, row.findViewById<TextView>(R.id.ranking_user_name_tv).text.toString())
            assertEquals(week[rank - 1].value.toString(), row.findViewById<TextView>(R.id.ranking_user_rank_ecoin_tv).text.toString())
        }

        // the first place opens that account's page
        list.findViewById<View>(R.id.riv_ranking_first_avatar).performClick()
        // nextStartedActivity hands back the intent the click just started, so it has to be read
        // before anything else starts an activity.
        val page = shadowOf(home).nextStartedActivity
        assertEquals(UserCenterActivity::class.java.name, page.component!!.className)
        // The page is keyed by the account's name field under "extra_user_id", not by its
        // nickname.
        assertEquals(week[0].user.name, page.getStringExtra("extra_user_id"))

        // the "sent" kind, then the month: each asks the server again and the list takes its answer's type
        val adapter = list.adapter as NewAssetsRankListAdapter
        list.findViewById<View>(R.id.cb_assets_rank_send).performClick()
        // The first two data entries are skipped, so only ranking rows must carry the new type;
        // size > 2 stops an empty or unloaded list from passing, since all() is true on nothing.
        TestUsers.await("the week's consume rank") { Unit.takeIf { adapter.data.drop(2).all { it.type == "weekconsume" } && adapter.data.size > 2 } }
        // The sent kind stays chosen, so the month button moves the query to "monthconsume".
        list.findViewById<View>(R.id.cb_interval_month).performClick()
        TestUsers.await("the month's consume rank") { Unit.takeIf { adapter.data.drop(2).all { it.type == "monthconsume" } && adapter.data.size > 2 } }
        // The full order of names past the first two entries must match the server's month consume
        // list.
        assertEquals(ranking("monthconsume").map { it.user.name }, adapter.data.drop(2).map { it.name })
    }

    /** The server's ranking of one type, read through the app's own client. */
    private fun ranking(type: String): List<NewRankListUserEntityArray.NewAssetsRankListUserEntity> {
        // got stays null until onSuccess runs; await polls it.
        var got: NewRankListUserEntityArray? = null
        // This asks for the first page (start 0) of up to 20 entries of the given ranking type.
        OkGo.post<NewRankListUserEntityArray>(ApiConstant.getLotusRank()).params("count", 20).params("start", 0).params("type", type)
            .executeLotus(object : LotusCallback<NewRankListUserEntityArray>() {
                override fun onSuccess(response: Response<NewRankListUserEntityArray>?) { got = response?.body() }
            })
        val answer = TestUsers.await("the $type ranking") { got }
        // A type ending in "income" reads the income section and any other reads consume:
        // "weekincome" gives answer.income.list, while "monthconsume" gives answer.consume.list.
        return (if (type.endsWith("income")) answer.income else answer.consume).list
    }
}
