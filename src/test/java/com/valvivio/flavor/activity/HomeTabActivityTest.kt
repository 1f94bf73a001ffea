package com.valvivio.flavor.activity

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.GridView
import android.widget.RadioButton
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.talteren.network.repository.MainTabRepository
import com.valvivio.video.TestUsers
import com.valvivio.video.adapter.AttentionBaseAdapter
import com.valvivio.video.db.Preferences
import com.valvivio.video.fragment.TabChannelFragment
import com.valvivio.video.fragment.TabPersonFriendFragment
import com.valvivio.video.fragment.version_new.HomeSubTabs
import com.valvivio.video.net.ApiConstant
import com.valvivio.video.view.indicator.title.BadgePagerTitleView
import com.valvivio.video.live.AskForLiveActivity
import com.valvivio.video.live.rtmp.LivePushManager
import com.valvivio.video.live.rtmp.tencent.TXYPushManager
import com.valvivio.video.fragment.MyCenterFragment
import com.valvivio.video.fragment.version_new.FindsFragment
import com.valvivio.video.fragment.version_new.HotVideoFragment
import com.valvivio.video.fragment.version_new.MainFriendFragment
import com.valvivio.video.fragment.version_new.MainPageFragment
import com.qzsoup.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.URL
import org.robolectric.shadows.ShadowDialog

/** The home shell after login: the main page shows the sub-tabs of the server's menu; other tabs need a login. */
@RunWith(RobolectricTestRunner::class)
class HomeTabActivityTest {

    private fun settle() = repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }

    private fun FragmentActivity.shown() = supportFragmentManager.fragments.filter { it.isVisible }

    @Test
    fun mainPageShowsServerMenuAndTabsSwitch() {
        TestUsers.login(TestUsers.register())
        val home = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()

        // The main page's sub-tabs are those of the server's home menu (gw app/init/menu), with its titles.
        val menu = MainTabRepository.getMainTab().blockingFirst().homeMenu.map { it.title }
        val main = TestUsers.await("the menu's sub-tabs") {
            home.shown().filterIsInstance<MainPageFragment>().firstOrNull()
                ?.takeIf { m -> m.childFragmentManager.fragments.any { it is HotVideoFragment } }
        }
        val pager = main.requireView().findViewById<ViewPager>(R.id.person_pager)
        assertEquals(menu, (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it) })

        home.findViewById<View>(R.id.tab_discovery).performClick()
        settle()
        assertTrue(home.shown().any { it is FindsFragment })
        home.findViewById<View>(R.id.tab_friends).performClick()
        settle()
        assertTrue(home.shown().any { it is MainFriendFragment })
        home.findViewById<View>(R.id.tab_message).performClick()
        settle()
        assertTrue(home.shown().any { it is MyCenterFragment })
    }

    @Test
    fun guestTappingOtherTabIsSentToLoginAndStaysOnMainPage() {
        TestUsers.login(TestUsers.register())
        // What the guest login leaves in the app's store.
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("appsys.local.dbfile", Context.MODE_PRIVATE)
            .edit().putString("last_login_way", "GUEST").commit()
        val home = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
        settle()
        while (shadowOf(home).nextStartedActivity != null) Unit

        home.findViewById<View>(R.id.tab_friends).performClick()
        settle()
        assertFalse(home.findViewById<RadioButton>(R.id.tab_friends).isChecked)
        assertFalse(home.shown().any { it is MainFriendFragment })
        assertEquals(LoginActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    /** Taps the sub-tab titled [title] of a home page (main, discovery, friends); returns the page's fragment once it is on screen. */
    private fun tapSubTab(page: androidx.fragment.app.Fragment, title: String): androidx.fragment.app.Fragment {
        val pager = page.requireView().findViewById<ViewPager>(R.id.person_pager)
        val index = (0 until pager.adapter!!.count).first { pager.adapter!!.getPageTitle(it) == title }
        val titles = HomeSubTabs.views<BadgePagerTitleView>(page.requireView().findViewById(R.id.magic_indicator))
        (titles[index].innerPagerTitleView as View).performClick()
        return TestUsers.await("the $title page") {
            (pager.adapter as com.valvivio.video.adapter.base_adapter.CommonFragmentPagerAdapter).getItem(pager.currentItem)
                .takeIf { pager.currentItem == index && it.view?.parent === pager && it.requireView().isShown }
        }
    }

    // Discovery left on 预告 and shown again keeps its pages: 频道 then shows its page.
    @Test
    fun discoverySubTabsShowTheirPagesAfterLeavingAndComingBack() {
        TestUsers.login(TestUsers.register())
        val home = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
        home.findViewById<View>(R.id.tab_discovery).performClick()
        val finds = TestUsers.await("the discovery menu") {
            home.shown().filterIsInstance<FindsFragment>().firstOrNull()?.takeIf { (it.view?.findViewById<ViewPager>(R.id.person_pager)?.adapter?.count ?: 0) > 3 }
        }
        tapSubTab(finds, "预告")
        home.findViewById<View>(R.id.tab_message).performClick()
        settle()
        home.findViewById<View>(R.id.tab_discovery).performClick()
        settle()
        assertTrue(tapSubTab(finds, "频道") is TabChannelFragment)
    }

    // After login, the main page left for Mine (its menu may come meanwhile) and shown again, several times: its sub-tab
    // picked (密聊) is still the page shown, and no page is added twice.
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun mainPageKeepsItsSubTabOverRoundTripsToMine() {
        TestUsers.login(TestUsers.register())
        val home = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
        val main = home.supportFragmentManager.fragments.filterIsInstance<MainPageFragment>().first()
        home.findViewById<View>(R.id.tab_message).performClick()
        settle()
        home.findViewById<View>(R.id.tab_main_page).performClick()
        TestUsers.await("the menu") { main.view?.findViewById<ViewPager>(R.id.person_pager)?.adapter?.takeIf { it.count > 1 } }
        val chat = tapSubTab(main, "密聊")
        repeat(3) {
            home.findViewById<View>(R.id.tab_message).performClick()
            settle()
            assertFalse(chat.requireView().isShown)
            home.findViewById<View>(R.id.tab_main_page).performClick()
            settle()
            val pager = main.requireView().findViewById<ViewPager>(R.id.person_pager)
            assertEquals("密聊", pager.adapter!!.getPageTitle(pager.currentItem))
            assertTrue(chat.requireView().isShown)
        }
    }

    // Home friends tab: a new account follows nobody, so the page offers accounts to follow in place of its list;
    // "一键关注" follows those checked (gw social/multi/follow).
    @Test
    fun friendsTabFollowsTheOfferedAccounts() {
        TestUsers.register()
        TestUsers.login(TestUsers.register())
        val home = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
        home.findViewById<View>(R.id.tab_friends).performClick()
        val friends = TestUsers.await("the accounts to follow") {
            home.shown().filterIsInstance<MainFriendFragment>().firstOrNull()?.childFragmentManager?.fragments
                ?.filterIsInstance<TabPersonFriendFragment>()?.firstOrNull()?.view?.takeIf { it.findViewById<View>(R.id.attention_list).isShown }
        }
        assertFalse(friends.findViewById<View>(R.id.pull_load_view).isShown)
        // With no list behind it, the offer has no close mark and says why it is there.
        assertFalse(friends.findViewById<View>(R.id.attention_iv_close).isShown)
        assertEquals(home.getString(R.string.not_attention), friends.findViewById<android.widget.TextView>(R.id.attention_tv_title).text.toString())
        val names = (friends.findViewById<GridView>(R.id.attention_list).adapter as AttentionBaseAdapter).checkedId
        assertTrue(names.isNotEmpty())
        friends.findViewById<View>(R.id.attention_btn_add).performClick()
        val session = Preferences.getInstance().sessionId
        TestUsers.await("the follows") {
            URL(ApiConstant.getLotusUserFollowers() + "?sessionid=$session").readText().takeIf { text -> names.split(",").all { text.contains(it) } }
        }
    }

    /** Go-live menu: the sheet takes the server's push type (gw app/live/liveconfig/info); its 视频聊天 asks for the anchor check, which sends an uncertified account to apply, for 1-to-1. */
    @Test
    fun goLiveSheetsVideoChatAsksForTheAnchorCheck() {
        TestUsers.login(TestUsers.register())
        val home = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
        settle()
        home.findViewById<View>(R.id.tab_live).performClick()
        TestUsers.await("the push type") { LivePushManager.getInstance().takeIf { it is TXYPushManager } }
        val chat = ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_chat)
        assertTrue(chat.isShown)
        chat.performClick()
        val next = TestUsers.await("the application screen") {
            generateSequence { shadowOf(home).nextStartedActivity }.firstOrNull { it.component?.className == AskForLiveActivity::class.java.name }
        }
        assertTrue(next.getBooleanExtra("isSolo", false))
    }

    // A home that was closed is no longer among the network client's failure listeners.
    @Test
    fun closedHomeLeavesTheNetworkClientsListeners() {
        TestUsers.login(TestUsers.register())
        val controller = Robolectric.buildActivity(HomeTabActivity::class.java).setup()
        controller.pause().stop().destroy()
        assertFalse(EVBaseNetworkClient.mIResponseFailListenerList.contains(controller.get()))
    }
}
