/*
 * Runs profile-page scenarios against the local server with newly registered users. The profile
 * helper opens a page by user id and waits for its nickname, and the teardown waits for OkGo's
 * dispatcher to drain before closing every screen. The tests cover the remark pen, and a remark
 * whose save fails after the server process is killed. They also cover following and unfollowing
 * through the confirm dialog with the follow list reloaded, refused follow calls, and a gift that
 * takes one coin and puts the sender on the gift wall. The rest cover the live badges reached from
 * search and from a room's card, the block menu, and the contributor board's layout, scrolling and
 * tabs.
 */
package com.valvivio.video.activity_new

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewRootImpl
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.lorvedor.module.livestudio.RoomKit
import com.lorvedor.module.livestudio.dialog.gift.GiftDialog
import com.lzy.okgo.OkGo
import com.qzsoup.R
import com.talteren.network.repository.UserRepository
import com.valvivio.video.TestUsers
import com.valvivio.video.activity.PlayerActivityTest
import com.valvivio.video.activity.RemarkActivity
import com.valvivio.video.activity_new.activity.ContributorRankActivity
import com.valvivio.video.activity_new.activity.message.AttentionActivity
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.db.Preferences
import com.valvivio.video.dialog.BlackDialog
import com.valvivio.video.dialog.UserInfoDialog
import com.valvivio.video.dialog.YSConfirmAttentionDialog
import com.valvivio.video.net.ApiUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** A user's profile page (its block menu, a gift sent from it) and following from it (the follow list shows them; unfollow removes). */
@RunWith(RobolectricTestRunner::class)
class UserCenterActivityTest {

    /**
     * The nickname view turning non-empty marks the end of the profile load, so callers get a page
     * that is already filled.
     */
    private fun profile(name: String): UserCenterActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), UserCenterActivity::class.java)
            .putExtra("extra_user_id", name)
        val page = TestUsers.open(UserCenterActivity::class.java, intent)
        val nickname = page.findViewById<TextView>(R.id.tv_pannel_username)
        TestUsers.await("profile of $name") { nickname.text.toString().takeIf { it.isNotEmpty() } }
        return page
    }


    /** The pages' loads end before they close, so no answer reaches a closed page during the next test. */
    @After
    fun close() {
        // A runningCallsCount of zero means no OkGo call is left whose answer could still arrive.
        TestUsers.await("the pages' loads") { Unit.takeIf { OkGo.getInstance().okHttpClient.dispatcher.runningCallsCount() == 0 } }
        TestUsers.closeAll()
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun profileOfAnotherUserShowsTheirNicknameAndItsRemarkPen() {
        val other = TestUsers.register()
        TestUsers.login(TestUsers.register())
        val page = profile(other.name)
        val nickname = page.findViewById<TextView>(R.id.tv_pannel_username)
        assertEquals(other.nickname, nickname.text.toString())
        // A laid-out nickname with no height would not be visible. The Config sets a phone screen
        // size so that it gets real dimensions.
        TestUsers.await("nickname laid out with room") { Unit.takeIf { nickname.height > 0 } }
        assertEquals(page.getString(R.string.follow), page.findViewById<TextView>(R.id.follow_text).text.toString())
        TestUsers.tap(page.findViewById(R.id.edit_remark_name))
        // The pen starts the remark screen for this other user.
        assertEquals(RemarkActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }

    /** A remark whose save fails (the server is down) and whose page is then closed is not shown on the profile. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun remarkNotSavedIsNotShownOnTheProfile() {
        val other = TestUsers.register()
        TestUsers.login(TestUsers.register())
        val page = profile(other.name)
        TestUsers.tap(page.findViewById(R.id.edit_remark_name))
        val toRemark = shadowOf(page).nextStartedActivity
        val remark = TestUsers.open(RemarkActivity::class.java, toRemark)
        // Kills the local server process, found by the pid passed in a system property, and waits
        // for it to exit. The save that follows can then only fail.
        ProcessHandle.of(System.getProperty("localserver.pid").toLong()).get().apply { destroy(); onExit().get() }
        ShadowToast.reset()
        TestUsers.type(remark.findViewById(R.id.remark_remarks_et), "buddy")
        TestUsers.tap(remark.findViewById(R.id.add_option_tv))
        // Any latest toast stands for the failed save, and the reset just before keeps an older
        // toast from counting.
        TestUsers.await("the failed save") { ShadowToast.getTextOfLatestToast() }
        TestUsers.tap(remark.findViewById(R.id.close_iv))
        // The remark screen's result is handed back to the profile by hand, as the system does on
        // return. Nothing in it may change the name shown.
        shadowOf(page).receiveResult(toRemark, shadowOf(remark).resultCode, shadowOf(remark).resultIntent)
        assertEquals(other.nickname, page.findViewById<TextView>(R.id.tv_pannel_username).text.toString())
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun followFromProfileShowsInFollowListUntilUnfollowed() {
        val other = TestUsers.register()
        val me = TestUsers.login(TestUsers.register())
        val page = profile(other.name)
        val followText = page.findViewById<TextView>(R.id.follow_text)
        TestUsers.tap(page.findViewById(R.id.ll_user_follow))
        // The label turns to followed only once the follow call has come back.
        TestUsers.await("followed") { followText.text.toString().takeIf { it == page.getString(R.string.followed) } }

        // My own page -> my follows panel -> the follow list
        val mine = profile(me.name)
        TestUsers.tap(mine.findViewById(R.id.ll_follows_layout))
        val next = shadowOf(mine).nextStartedActivity
        assertEquals(AttentionActivity::class.java.name, next.component!!.className)
        // This is a local function so that the follow list can be opened again later from the same
        // intent and loaded fresh.
        fun followList(): Activity = TestUsers.open(AttentionActivity::class.java, next)
        val list = followList()
        TestUsers.await("follow list") { TestUsers.texts(list.window.decorView).takeIf { other.nickname in it } }

        // Unfollowing asks first
        TestUsers.tap(page.findViewById(R.id.ll_user_follow))
        // The confirm dialog is looked up among the page's fragments, and its confirm button is
        // clicked directly.
        val confirm = TestUsers.await("confirm dialog") {
            (page as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<YSConfirmAttentionDialog>().firstOrNull()
        }
        confirm.requireView().findViewById<View>(com.ccvideo.R.id.tv_base_confirm).performClick()
        TestUsers.await("unfollowed") { followText.text.toString().takeIf { it == page.getString(R.string.follow) } }
        val after = followList()
        // An empty adapter after the reload shows that the unfollow reached the server, not just
        // the button label.
        TestUsers.await("list reloaded") { Unit.takeIf { (after.findViewById<View>(R.id.recycler_view) as androidx.recyclerview.widget.RecyclerView).adapter!!.itemCount == 0 } }
        assertFalse(other.nickname in TestUsers.texts(after.window.decorView))
    }

    /** A follow or unfollow the server refuses (no such account) ends at its failed toast, not at the success one. */
    @Test
    fun refusedFollowAndUnfollowShowTheirFailedToasts() {
        TestUsers.login(TestUsers.register())
        val ctx = ApplicationProvider.getApplicationContext<android.content.Context>()
        // true follows and false unfollows, and each is paired with the toast its failure must
        // show.
        for ((follow, failed) in listOf(true to R.string.msg_follow_failed, false to R.string.msg_unfollow_failed)) {
            ShadowToast.reset()
            // A name suffixed with nanoTime matches no registered account.
            ApiUtil.userFollow(ctx, "gone" + System.nanoTime(), follow, null as View?)
            // The toasts are reset each round, so the awaited toast belongs to this round.
            assertEquals(ctx.getString(failed), TestUsers.await("the refusal") { ShadowToast.getTextOfLatestToast() })
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun giftFromProfileTakesTheCoinsAndShowsOnItsGiftWall() {
        val other = TestUsers.register()
        val me = TestUsers.login(TestUsers.register())
        // The recharge gives the sender coins, and the balance read right after it is the baseline
        // for the charge.
        TestUsers.paidRecharge()
        val coins = UserRepository.assets().blockingFirst().ecoin
        val page = profile(other.name)
        TestUsers.tap(page.findViewById(R.id.iv_send_gift))
        // The test waits for a resumed GiftDialog, because a panel that is still being added has
        // no view to search.
        val store = TestUsers.await("the gift panel") { (page as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<GiftDialog>().firstOrNull { it.isResumed } }
        TestUsers.tap(TestUsers.await("the rose") { RoomKit.viewShowing(store.requireView(), "玫瑰") })
        TestUsers.tap(store.requireView().findViewById(com.lorvedor.module.livestudio.R.id.btn_confirm))
        // Its send button counts down 3 s and closes its dialog, which the host's clock runs through at once.
        val send = com.lorvedor.module.livestudio.R.id.btn_continuous_send_gift
        RoomKit.dialogWith(send)!!.findViewById<View>(send).performClick()
        // A balance exactly one coin below the baseline shows the gift was charged once.
        TestUsers.await("the coins taken") { Unit.takeIf { UserRepository.assets().blockingFirst().ecoin == coins - 1 } }
        TestUsers.tap(page.findViewById(R.id.ll_tab_gift))
        // The gift tab's list must show the sender's nickname.
        TestUsers.await("the sender on the gift wall") { TestUsers.texts(page.findViewById(R.id.rv_data_list)).takeIf { me.nickname in it } }
    }

    /** A live anchor's profile, from a search and from his room's card, opens with its live badges running: the header's and his live row's. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun liveUsersProfileOpensFromSearchAndHisRoomsCardWithItsBadgesRunning() {
        // The room service is brought up before the anchor goes live. anchorGoesLive returns the
        // live's vid and the anchor's nickname.
        RoomKit.online()
        val (vid, nickname) = RoomKit.anchorGoesLive()
        TestUsers.login(TestUsers.register())
        fun badgesRun(page: UserCenterActivity) {
            // The page is ready once its header shows the anchor's nickname.
            TestUsers.await("profile of $nickname") { page.findViewById<TextView>(R.id.tv_pannel_username).takeIf { it.text == nickname } }
            val rows = page.findViewById<RecyclerView>(R.id.rv_data_list)
            // Polls the list until a live-badge image in one of its rows is shown, and keeps that
            // image.
            val row = TestUsers.await("his live row") { TestUsers.shown(rows, R.id.iv_living_anim) as ImageView? }
            // This host adds each window hidden, which stops what runs in it; a phone shows the page's window.
            (page.window.decorView.parent as ViewRootImpl).dispatchAppVisibility(true)
            // Without the VISIBLE window the animations stay stopped, so the checks wait for it.
            TestUsers.await("the page's window shown") { Unit.takeIf { page.window.decorView.windowVisibility == View.VISIBLE } }
            assertTrue("the header's badge", (page.findViewById<ImageView>(R.id.iv_living_anim).drawable as AnimationDrawable).isRunning)
            assertTrue("the live row's badge", (row.drawable as AnimationDrawable).isRunning)
        }
        val search = TestUsers.open(SearchActivity::class.java)
        TestUsers.type(search.findViewById(R.id.et_search_content), nickname)
        TestUsers.tap(search.findViewById(R.id.tv_search_btn))
        val found = search.findViewById<RecyclerView>(R.id.rv_user_list)
        // The first child of the user list is the anchor found, and tapping it records the profile
        // intent opened below.
        TestUsers.tap(TestUsers.await("the anchor found") { found.getChildAt(0) })
        badgesRun(TestUsers.open(UserCenterActivity::class.java, shadowOf(search).nextStartedActivity))

        // The test enters the same anchor's room through its deep link, and awaitPlaying waits
        // until his nickname shows there.
        val player = PlayerActivityTest.watch("oupai://live/watch?vid=$vid")
        PlayerActivityTest.awaitPlaying(player, nickname)
        // The anchor's avatar lies in the room's hidden panel: its click is taken directly; his card is reached by finger.
        player.findViewById<View>(R.id.player_user_logo_iv).performClick()
        val card = TestUsers.await("the anchor's card") { RoomKit.shown<UserInfoDialog>() }
        TestUsers.tap(card.findViewById(R.id.home_page_tv))
        // The card's home-page button starts the profile, which is opened here from the player's
        // recorded intent.
        badgesRun(TestUsers.open(UserCenterActivity::class.java, shadowOf(player).nextStartedActivity))
    }

    @Test
    fun profileMenuOffersBlockingAndCancelCloses() {
        val other = TestUsers.register()
        TestUsers.login(TestUsers.register())
        val page = profile(other.name)
        // The more icon opens the block menu as a dialog fragment.
        page.findViewById<View>(R.id.iv_user_center_more).performClick()
        val menu = TestUsers.await("block menu") {
            (page as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<BlackDialog>().firstOrNull()?.view
        }
        TestUsers.await("its rows") { TestUsers.texts(menu).takeIf { page.getString(R.string.pull_black) in it && page.getString(R.string.cancel) in it } }
        val rows = menu.findViewById<androidx.recyclerview.widget.RecyclerView>(com.ccvideo.R.id.recycler_view)
        // The second row is cancel, and tapping it must remove the dialog.
        rows.getChildAt(1).performClick()
        TestUsers.await("menu closed") { Unit.takeIf { (page as FragmentActivity).supportFragmentManager.fragments.none { it is BlackDialog } } }
    }

    /** Ten viewers' gifts in a room put ten contributors on its anchor's board. After his live, a finger on 贡献榜 on
     *  his profile opens the board: its tabs, top three, list, spike box and the viewer's place lie in the window, a finger drag
     *  scrolls the list in the space left, and a finger reaches each tab (its mark shows, its board loads) and the spike box
     *  (its word turns). */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun contributorBoardFromProfileFitsItsWindowAndScrolls() {
        RoomKit.online()
        // The anchor's name and session are read right after he goes live, before the viewers'
        // logins replace the current user.
        val (vid, _) = RoomKit.anchorGoesLive()
        val anchor = YZBApplication.getUser_2()!!.name
        val anchorSession = Preferences.getInstance().sessionId
        // n runs from 10 down to 1, so the first viewer buys 10 gifts and the last buys 1. That
        // gives ten contributors with ten different amounts.
        for (n in 10 downTo 1) {
            TestUsers.login(TestUsers.register()).also { TestUsers.paidRecharge() }
            // Each viewer buys with their own session, naming the live and the anchor.
            TestUsers.post("appgw/pay/buy", Preferences.getInstance().sessionId, "goodsid" to "1", "number" to "$n", "vid" to vid, "name" to anchor)
        }
        // The live is stopped with the anchor's saved session, because the current login is now
        // the last viewer.
        TestUsers.post("gw/app/live/stop", anchorSession, "vid" to vid)
        val page = profile(anchor)
        TestUsers.tap(page.findViewById(R.id.rl_contribution))
        val board = TestUsers.open(ContributorRankActivity::class.java, shadowOf(page).nextStartedActivity)
        val list = board.findViewById<RecyclerView>(R.id.recycler_view)
        val v = { id: Int -> board.findViewById<View>(id) }
        // Rows in the list plus a non-empty third-place nickname show that both the list and the
        // top three have loaded.
        TestUsers.await("the rows and the top three") { list.takeIf { it.childCount > 0 && board.findViewById<TextView>(R.id.tv_nickname_3).text.isNotEmpty() } }
        val decor = board.window.decorView as ViewGroup
        // at gives a view's rectangle in window coordinates, which is compared with the decor's
        // bounds.
        val screen = { view: View -> PlayerActivityTest.at(decor, view) }
        val window = Rect(0, 0, decor.width, decor.height)
        val parts = listOf(R.id.tab_0, R.id.tab_1, R.id.tab_2, R.id.rice_roll_contributor_view, R.id.recycler_view, R.id.spikeCheck, R.id.rl_rank_layout).map(v)
        // The assertion lists the entry names of parts that are hidden, have zero height or are
        // not fully inside the window. The check passes only when that list is empty.
        assertEquals("outside $window", emptyList<String>(), parts.filterNot { it.isShown && it.height > 0 && window.contains(screen(it)) }.map { board.resources.getResourceEntryName(it.id) })
        val (x, y) = screen(list).run { exactCenterX() to exactCenterY() }
        val t = SystemClock.uptimeMillis()
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        // Ten moves, 20 ms apart, each go 4% of the list's height further up, and the finger lifts
        // at 40%. For example, a 1000 px list is dragged 400 px in about 220 ms, which is a scroll
        // and not a tap.
        for (i in 1..10) decor.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20L, MotionEvent.ACTION_MOVE, x, y - i * list.height * 0.04f, 0))
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y - list.height * 0.4f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        // A positive offset shows that the list itself took the drag and scrolled.
        assertTrue("the list ${screen(list)} scrolls by a finger", list.computeVerticalScrollOffset() > 0)
        var loaded = false
        // onChanged marks a tab's board as loaded into the adapter, and the flag is reset before
        // each tap.
        list.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() { override fun onChanged() { loaded = true } })
        // The tabs are tapped in the order 1, 2, 0, so every tap changes the tab. Each result
        // names the index marks that are visible afterwards.
        val marks = listOf(R.id.tab_1, R.id.tab_2, R.id.tab_0).map { tab ->
            loaded = false
            TestUsers.tap(v(tab))
            TestUsers.await("the board of ${board.resources.getResourceEntryName(tab)}") { Unit.takeIf { loaded } }
            listOf(R.id.index_0, R.id.index_1, R.id.index_2).filter { v(it).visibility == View.VISIBLE }.joinToString { board.resources.getResourceEntryName(it) }
        }
        TestUsers.tap(v(R.id.spikeCheck))
        // Each tab must show its own mark alone, and the spike box's text must turn to think_again
        // after its tap.
        assertEquals("the tabs' marks, the spike box's word", listOf("index_1", "index_2", "index_0", board.getString(R.string.think_again)), marks + (v(R.id.spikeCheck) as TextView).text.toString())
    }
}
