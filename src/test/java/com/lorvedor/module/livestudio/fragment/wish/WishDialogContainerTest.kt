package com.lorvedor.module.livestudio.fragment.wish

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.RoomKit
import com.lorvedor.module.livestudio.RoomKit.fragments
import com.lorvedor.module.livestudio.RoomKit.texts
import com.lorvedor.module.livestudio.RoomKit.until
import com.lorvedor.module.livestudio.activity.StreamerActivity
import com.lorvedor.module.livestudio.view.banner.LiveViewPagerComponent
import com.talteren.bridge.utils.AppLocalConfig
import com.valvivio.video.TestUsers
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.livedata.viewmodel.SplashModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The wish list: the anchor wishes for gifts from the live room, a viewer sees the wish and boosting it costs coins. */
@RunWith(RobolectricTestRunner::class)
class WishDialogContainerTest {

    @Before
    fun online() = RoomKit.online()

    /** A user's pause between taps (the wish buttons drop taps within 500 ms, by the wall clock, of the last one). */
    private fun pause() = Thread.sleep(600)

    @Test
    fun anchorPublishesAWishAViewerSeesItAndBoostingWithoutCoinsIsRefused() {
        TestUsers.login(TestUsers.register())
        val nickname = YZBApplication.getUser_2()!!.nickname
        // The server's configuration, as the app loads it after a login (it offers wishes and their boost options).
        var loaded = false
        SplashModel().prepareWithLogin { loaded = true }
        until("the app configuration") { loaded }

        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        LiveStudioManager.startStreamerActivity(from, false)
        val streamer = Robolectric.buildActivity(StreamerActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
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
}
