package com.lorvedor.module.livestudio.dialog

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import com.brivatix.ui.dialog.ActionCustomDialog
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.RoomKit
import com.lorvedor.module.livestudio.RoomKit.fragments
import com.lorvedor.module.livestudio.RoomKit.until
import com.lorvedor.module.livestudio.fragment.ContributionListFragment
import com.lorvedor.module.livestudio.fragment.ContributionListRankFragment
import com.lorvedor.module.livestudio.fragment.gift.GiftFragment
import com.lorvedor.module.livestudio.fragment.gift.PackageFragment
import com.valvivio.video.TestUsers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Contribution ranks of a room: the viewer opens them from the room's rank badge; the server computes them from coins spent on the anchor. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class ContributionListDialogTest {

    @Before
    fun online() = RoomKit.online()

    @Test
    fun ranksOfARoomNobodyPaidInAreEmptyAndTheViewerIsNotOnThem() {
        val (vid, nickname) = RoomKit.anchorGoesLive()
        val room = RoomKit.viewerOpens(vid, nickname)
        RoomKit.firstFrame(room) // the loading cover takes touches until the video shows

        TestUsers.tap(room.findViewById<View>(R.id.live_studio_contribution_view))
        lateinit var ranks: ContributionListFragment
        until("the ranks") { fragments(room.supportFragmentManager).filterIsInstance<ContributionListFragment>().firstOrNull()?.also { ranks = it }?.view != null }
        // Day, week and year tabs, as many places as the server's setting says; the day tab shows the server's (empty) list.
        until("the rank tabs") { fragments(room.supportFragmentManager).filterIsInstance<ContributionListRankFragment>().any { it.view?.findViewById<View>(R.id.list_empty_layout)?.visibility == View.VISIBLE } }
        assertEquals(room.getString(R.string.not_on_the_list), ranks.requireView().findViewById<TextView>(R.id.contributor_rank).text.toString())
        // A finger on the spike box (beside the tabs) turns the shown tab's list to spike mode.
        val spike = ranks.requireView().findViewById<CheckBox>(R.id.spike_check)
        TestUsers.tap(spike)
        assertTrue(spike.isChecked)
        assertTrue((ranks.contributionFragmentAdapter.fragments[0] as ContributionListRankFragment).isSpike)
    }

    /** After the app's process is ended in the background the system rebuilds each shown fragment through its no-argument constructor: the ranks (and their pages), the gift and backpack pages and the action sheet. */
    @Test
    fun shownDialogsAndPagesCanBeRebuiltByTheSystem() {
        listOf(ContributionListDialog::class.java, ContributionListFragment::class.java, ContributionListRankFragment::class.java,
            GiftFragment::class.java, PackageFragment::class.java, ActionCustomDialog::class.java)
            .forEach { assertEquals(it, FragmentFactory().instantiate(it.classLoader!!, it.name).javaClass) }
    }

    /** The phone turns to night mode while the ranks are open: each rebuilt rank list shows the pages its tabs and spike box work on. */
    @Test
    fun ranksOpenWhileTheScreenIsMadeAgainShowTheirOwnPages() {
        val (vid, nickname) = RoomKit.anchorGoesLive()
        val room = RoomKit.viewerOpens(vid, nickname)
        RoomKit.firstFrame(room) // the loading cover takes touches until the video shows
        TestUsers.tap(room.findViewById<View>(R.id.live_studio_contribution_view))
        until("the rank tabs") { fragments(room.supportFragmentManager).filterIsInstance<ContributionListRankFragment>().any { it.view?.findViewById<View>(R.id.list_empty_layout)?.visibility == View.VISIBLE } }

        val turned = TestUsers.turn(room, "+night") as FragmentActivity
        until("the rebuilt ranks' pages") {
            fragments(turned.supportFragmentManager).filterIsInstance<ContributionListFragment>()
                .let { lists -> lists.isNotEmpty() && lists.all { runCatching { it.contributionFragmentAdapter.fragments.let { pages -> pages.size == 3 && pages.all { p -> p.view != null } } }.getOrDefault(false) } }
        }
    }
}
