package com.lorvedor.module.livestudio.fragment.wish

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.RoomKit
import com.lorvedor.module.livestudio.RoomKit.fragments
import com.lorvedor.module.livestudio.RoomKit.texts
import com.lorvedor.module.livestudio.RoomKit.until
import com.lorvedor.module.livestudio.activity.StreamerActivity
import com.lorvedor.module.livestudio.dialog.wish.DialogGiftWishInputQuantity
import com.lorvedor.module.livestudio.dialog.wish.DialogWishFinishHint
import com.lorvedor.module.livestudio.net.common.CommonLotusRepository
import com.lorvedor.module.livestudio.view.banner.LiveViewPagerComponent
import com.talteren.bridge.utils.AppLocalConfig
import com.valvivio.video.TestUsers
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.livedata.viewmodel.SplashModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The wish list: the anchor wishes for gifts from the live room, a viewer sees the wish and boosting it costs coins. */
@RunWith(RobolectricTestRunner::class)
class WishDialogContainerTest {

    @Before
    fun online() = RoomKit.online()

    @After
    fun close() = TestUsers.closeAll()

    /** A user's pause between taps (the wish buttons drop taps within 500 ms, by the wall clock, of the last one). */
    private fun pause() = Thread.sleep(600)

    /** A new anchor logged in, with the server's configuration loaded as the app loads it after a login (it offers wishes
     *  and their boost options); returns the anchor's nickname and the intent that opens its streamer screen. */
    private fun anchor(): Pair<String, Intent> {
        TestUsers.login(TestUsers.register())
        var loaded = false
        SplashModel().prepareWithLogin { loaded = true }
        until("the app configuration") { loaded }
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        LiveStudioManager.startStreamerActivity(from, false)
        return YZBApplication.getUser_2()!!.nickname to shadowOf(from).nextStartedActivity
    }

    @Test
    fun anchorPublishesAWishAViewerSeesItAndBoostingWithoutCoinsIsRefused() {
        val (nickname, intent) = anchor()
        val streamer = Robolectric.buildActivity(StreamerActivity::class.java, intent).setup().get()
        streamer.findViewById<View>(R.id.live_start).performClick()
        until("the live room") { streamer.findViewById<View>(R.id.cl_living).visibility == View.VISIBLE }
        val vid = streamer.onLiveStudioParams()!!.vid!!

        // The anchor's corner page "make a wish": pick a gift from the server's options, publish.
        val makeAWish = streamer.findViewById<LiveViewPagerComponent>(R.id.live_studio_live_corner_view).wishContainer
            .findViewById<View>(R.id.makeAWish)
        assertEquals(View.VISIBLE, makeAWish.visibility)
        makeAWish.performClick()
        lateinit var select: GiftWishSelectFragment
        until("the wish gifts") {
            fragments(streamer.supportFragmentManager).filterIsInstance<GiftWishSelectFragment>().firstOrNull()?.also { select = it }
                ?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.let { it.childCount == 3 } == true
        }
        select.requireView().findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0).performClick()
        pause()
        select.requireView().findViewById<View>(R.id.btnMakeWish).performClick()
        until("the published wish") { fragments(streamer.supportFragmentManager).none { it is WishDialogContainer } }

        // A viewer enters: the room's corner shows the wish's progress; its page offers boosts.
        val room = RoomKit.viewerOpens(vid, nickname)
        val wish = room.findViewById<LiveViewPagerComponent>(R.id.live_studio_live_corner_view).wishContainer
        until("the wish in the room") { wish.findViewById<TextView>(R.id.tvWishGiftName).text.toString() == "0/10" }
        pause()
        wish.findViewById<View>(R.id.llWishTypeContainer).performClick()
        lateinit var help: CustomerHelpPlayerFragment
        until("the wish page") {
            fragments(room.supportFragmentManager).filterIsInstance<CustomerHelpPlayerFragment>().firstOrNull()?.also { help = it }
                ?.view?.let { texts(it).contains("玫瑰") } == true
        }
        help.requireView().findViewById<ViewGroup>(R.id.customer_help_container).getChildAt(0).performClick()
        help.requireView().findViewById<View>(R.id.btnHelpWish).performClick()

        // Boosting buys the gifts: with no coins the server refuses and the page says so.
        until("the refusal") { ShadowToast.showedToast("金币不足") }
        assertEquals(0L, AppLocalConfig.getAsset().ecoin)
    }

    /** The room's corner turned to its wish page (a finger swipes it there), once the page is in the corner. */
    private fun wishPage(room: FragmentActivity): View {
        val corner = room.findViewById<LiveViewPagerComponent>(R.id.live_studio_live_corner_view)
        val pager = corner.findViewById<ViewPager>(R.id.view_pager)
        val page = { (pager.adapter as LiveViewPagerComponent.LiveViewPagerAdapter).viewList.indexOf(corner.wishContainer) }
        until("the wish page") { page() >= 0 }
        pager.setCurrentItem(page(), false)
        return corner.wishContainer
    }

    /** At phone size, each change of the wish reaches the room as a message, so after a viewer's boost (paid from a recharge) the
     *  boost page and the anchor's corner show the new progress, and boosting the rest shows the viewer the finished hint. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun aBoostReachesTheBoostPageAndTheAnchorsCornerAndAFullWishShowsItsFinishedHint() {
        val (nickname, intent) = anchor()
        val streamer = TestUsers.open(StreamerActivity::class.java, intent)
        TestUsers.tap(streamer.findViewById(R.id.live_start))
        until("the live room") { streamer.findViewById<View>(R.id.cl_living).visibility == View.VISIBLE }
        val vid = streamer.onLiveStudioParams()!!.vid!!

        // The anchor swipes the corner to its wish page and publishes a wish for roses; the corner shows its progress.
        val corner = wishPage(streamer)
        TestUsers.tap(corner.findViewById(R.id.makeAWish))
        val select = TestUsers.await("the wish gifts") {
            fragments(streamer.supportFragmentManager).filterIsInstance<GiftWishSelectFragment>().firstOrNull()
                ?.takeIf { it.view?.findViewById<RecyclerView>(R.id.recycler_view)?.childCount == 3 }
        }
        TestUsers.tap(select.requireView().findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0))
        pause()
        TestUsers.tap(select.requireView().findViewById(R.id.btnMakeWish))
        val progress = corner.findViewById<TextView>(R.id.tvWishGiftName)
        until("the anchor's wish") { progress.isShown && progress.text.toString() == "0/10" }

        // A viewer with a paid recharge (a test's own call: no payment provider is connected) boosts 5 roses.
        val room = RoomKit.viewerOpens(vid, nickname)
        RoomKit.firstFrame(room)
        TestUsers.paidRecharge()
        val wish = wishPage(room)
        TestUsers.tap(TestUsers.await("the viewer's wish") { TestUsers.shown(wish, R.id.llWishTypeContainer) })
        val help = TestUsers.await("the boost page") {
            fragments(room.supportFragmentManager).filterIsInstance<CustomerHelpPlayerFragment>().firstOrNull()?.view
                ?.takeIf { it.findViewById<ViewGroup>(R.id.customer_help_container).childCount == 4 }
        }
        // The page shows the gift, its count and the progress on the phone's screen.
        val onPage = help.findViewById<TextView>(R.id.tvProgress)
        val gift = listOf(R.id.ivGiftIcon, R.id.tvGiftName, R.id.tvGiftPrice, R.id.viewProgressTotal).map { help.findViewById<View>(it) }
        until("the gift, x 10 and 0/10 on screen") {
            (gift + onPage).all(RoomKit::onScreen) && help.findViewById<TextView>(R.id.tvGiftPrice).text.toString() == "x 10" && onPage.text.toString() == "0/10"
        }
        // A finger on 自定义 opens the input of a custom count.
        TestUsers.tap(help.findViewById(R.id.container))
        TestUsers.await("the custom count's input") { RoomKit.shown<DialogGiftWishInputQuantity>() }.dismiss()
        val options = help.findViewById<ViewGroup>(R.id.customer_help_container)
        TestUsers.tap(options.getChildAt(1))
        TestUsers.tap(help.findViewById(R.id.btnHelpWish))
        val boosters = help.findViewById<View>(R.id.recyclerView)
        until("the new progress and its booster") {
            onPage.text.toString() == "5/10" && RoomKit.onScreen(onPage) && progress.text.toString() == "5/10" &&
                RoomKit.viewShowing(boosters, "1人助力")?.let(RoomKit::onScreen) == true
        }

        // The anchor's corner opens its wish's page: the gift and 5/10 on the phone's screen.
        pause()
        TestUsers.tap(TestUsers.await("the anchor's wish") { TestUsers.shown(corner, R.id.llWishTypeContainer) })
        val mine = TestUsers.await("the anchor's wish page") {
            fragments(streamer.supportFragmentManager).filterIsInstance<GiftWishDetailFragment>().firstOrNull()?.view
        }
        until("the anchor's gift and 5/10 on screen") {
            listOf(R.id.ivGiftIcon, R.id.tvProgress, R.id.viewProgressTotal).all { RoomKit.onScreen(mine.findViewById(it)) } &&
                mine.findViewById<TextView>(R.id.tvProgress).text.toString() == "5/10"
        }

        // Boosting the rest fills the wish: the boost page shows its finished hint.
        TestUsers.tap(options.getChildAt(3))
        TestUsers.tap(help.findViewById(R.id.btnHelpWish))
        TestUsers.await("the finished hint") { RoomKit.shown<DialogWishFinishHint>() }
    }

    /** A finger on 助力 before any count is chosen: the boost page asks for a count. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun boostingWithNoCountChosenAsksForOne() {
        val (vid, nickname) = RoomKit.anchorGoesLive()
        var loaded = false
        SplashModel().prepareWithLogin { loaded = true }
        until("the app configuration") { loaded }
        CommonLotusRepository.publishWish(mutableMapOf("giftId" to "1")).blockingFirst()

        val room = RoomKit.viewerOpens(vid, nickname)
        RoomKit.firstFrame(room)
        val wish = wishPage(room)
        TestUsers.tap(TestUsers.await("the viewer's wish") { TestUsers.shown(wish, R.id.llWishTypeContainer) })
        val help = TestUsers.await("the boost page") {
            fragments(room.supportFragmentManager).filterIsInstance<CustomerHelpPlayerFragment>().firstOrNull()?.view
                ?.takeIf { it.findViewById<ViewGroup>(R.id.customer_help_container).childCount == 4 }
        }
        pause()
        TestUsers.tap(help.findViewById(R.id.btnHelpWish))
        until("the hint to choose a count") { ShadowToast.showedToast(room.getString(R.string.select_wish_coin_count_hint)) }
    }
}
