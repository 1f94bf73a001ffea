package com.lorvedor.module.livestudio.activity

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.lorvedor.evlivemodule.enums.LivePermission
import com.lorvedor.evlivemodule.net.repository.LivePusherRepository
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.adapter.ScrollableLiveStudioAdapter
import com.lorvedor.module.livestudio.fragment.studio.LiveStudioFragment
import com.lorvedor.module.livestudio.net.contribute.ContributeRepository
import com.lorvedor.module.livestudio.view.banner.LiveViewPagerComponent
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.network.repository.AppRepository
import com.valvivio.video.activity.CashInActivityEx
import com.qzsoup.R as AppR
import com.lorvedor.sdk.viewlibrary.view.EVVerticalViewPager
import com.lorvedor.module.livestudio.dialog.MoneyNotEnoughDialog
import com.lorvedor.module.livestudio.dialog.NormalInputDialog
import com.lorvedor.module.livestudio.view.BubbleView
import com.lorvedor.module.livestudio.view.FightSeatDialog
import com.lorvedor.module.livestudio.dialog.gift.GiftDialog
import com.lorvedor.module.livestudio.dialog.gift.PackageRecordDialog
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioBottomBar
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStatusView
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.AppConfig
import com.talteren.network.AppResources
import com.valvivio.video.TestUsers
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.db.Preferences
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import com.lorvedor.module.livestudio.RoomKit
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.URL
import java.time.Duration

/** Live rooms: an anchor goes live on the server through the app's own calls, a viewer opens the room. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class LiveStudioWatcherActivityTest {

    /** The device is online: its network is validated (the room checks this before it asks the server). */
    // The rooms are closed after each test: a room left open may still lay out while the next test's application is set up.
    @After
    fun close() = TestUsers.closeAll()

    @Before
    fun online() {
        val cm = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** The anchor's own calls: prepare a room, then start it. Returns the vid and the anchor's nickname. */
    private fun anchorGoesLive(permission: LivePermission, price: String): Pair<String, String> {
        TestUsers.login(TestUsers.register())
        val nickname = YZBApplication.getUser_2()!!.nickname
        val vid = LivePusherRepository.prepareLive(false).blockingFirst().vid!!
        LivePusherRepository.startLive(vid, "live now", permission, price, null, null, false).blockingFirst()
        return vid to nickname
    }

    /** A viewer logs in and opens the room through the watcher screen's own launcher. */
    private fun viewerOpens(vid: String): Activity {
        TestUsers.login(TestUsers.register())
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        LiveStudioWatcherActivity.startActivity(from, vid)
        return TestUsers.open(LiveStudioWatcherActivity::class.java, shadowOf(from).nextStartedActivity)
    }

    /**
     * Runs the main looper, frames included (the list lays out its rows), until [done] holds. The room
     * closes itself when no video frame renders within 5 s (none can here), so each check is short.
     */
    private fun until(what: String, done: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(100)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** The row of a list that shows [text]. */
    private fun cellShowing(root: View, text: String): View {
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var cell = find(root)!!
        while (cell.parent !is RecyclerView) cell = cell.parent as View
        return cell
    }

    private fun Activity.shows(text: String) = texts(window.decorView).any { it.contains(text) }

    @Test
    fun viewerSeesTheAnchorsRoom() {
        val (vid, nickname) = anchorGoesLive(LivePermission.PUBLIC, "0")
        val room = viewerOpens(vid)

        until("the anchor's nickname in the room") { room.shows(nickname) }
        assertEquals(vid, (room as LiveStudioWatcherActivity).onLiveStudioParams()!!.vid)
        // The chat server's first status (the viewer counted) leaves the room live while its anchor is.
        val watchers = room.findViewById<TextView>(R.id.tv_watcher_count)
        until("the room's first status") { watchers.text.toString() == "1" }
        assertFalse(room.findViewById<LiveStatusView>(R.id.live_status_view).isEnd)
        // The comment panel stays closed until the viewer opens it.
        assertFalse(room.findViewById<ViewGroup>(R.id.input_panel_view).getChildAt(0).isShown)
        // The exit button shows an image, and a finger on it leaves the room.
        val exit = room.findViewById<ImageView>(R.id.iv_exit_studio)
        assertTrue(exit.drawable != null && exit.drawable.intrinsicWidth > 0 && exit.drawable.intrinsicHeight > 0)
        RoomKit.firstFrame(room as FragmentActivity) // the loading cover takes touches until the video shows
        TestUsers.tap(exit)
        assertTrue(room.isFinishing)
    }

    /** A viewer's thumbs-up taps are counted and sent from the room (the count starts anew once sent). They count
     *  in the live's likes, which the anchor's chat poll (hcs getstatus) and its stop (the end view's count) give. */
    @Test
    fun thumbsUpTapsAreSent() {
        val (vid, nickname) = anchorGoesLive(LivePermission.PUBLIC, "0")
        val anchorSession = Preferences.getInstance().sessionId
        val room = viewerOpens(vid)
        until("the room") { room.shows(nickname) }
        val bubble = room.findViewById<BubbleView>(R.id.praise_bubbleView)
        bubble.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        assertEquals(1, bubble.likeCount)
        until("the likes sent") { bubble.likeCount == 0 }
        until("the like in the anchor's poll") { TestUsers.post("getstatus", anchorSession, "vid" to vid, "lt" to "1").getJSONObject("ri").getJSONObject("vi").getInt("lc") == 1 }
        assertEquals(1, TestUsers.post("gw/app/live/stop", anchorSession, "vid" to vid).getInt("likeCount"))
    }

    @Test
    fun roomWhoseAnchorStoppedShowsTheEndView() {
        val (vid, _) = anchorGoesLive(LivePermission.PUBLIC, "0")
        LivePusherRepository.stopLive(vid).blockingFirst()
        val room = viewerOpens(vid)
        val status = room.findViewById<LiveStatusView>(R.id.live_status_view)

        until("the end view") { status.isEnd }
        assertEquals(false, status.isPaidLive())
    }

    @Test
    fun chatMessageGoesToTheRoomAndComesBackInItsList() {
        val (vid, nickname) = anchorGoesLive(LivePermission.PUBLIC, "0")
        val room = viewerOpens(vid)
        until("the room") { room.shows(nickname) }
        RoomKit.firstFrame(room as FragmentActivity) // the loading cover takes touches until the video shows

        TestUsers.tap(room.findViewById<LiveStudioBottomBar>(R.id.live_studio_bottom_bar).messageEditorView)
        val panel = room.findViewById<View>(R.id.input_panel_view)
        until("the input panel") { panel.findViewById<View>(R.id.btn_send).let { it.isShown && it.width > 0 } }
        panel.findViewById<EditText>(R.id.et_editor).setText("hello room")
        TestUsers.tap(panel.findViewById<View>(R.id.btn_send))

        val list = room.findViewById<View>(R.id.live_studio_comment_list_view)
        until("the message in the room's list") { texts(list).any { it.contains("hello room") } }
    }

    @Test
    fun barrageChannelIsPickedFromTheInputPanel() {
        val (vid, nickname) = anchorGoesLive(LivePermission.PUBLIC, "0")
        val room = viewerOpens(vid)
        until("the room") { room.shows(nickname) }
        RoomKit.firstFrame(room as FragmentActivity) // the loading cover takes touches until the video shows

        TestUsers.tap(room.findViewById<LiveStudioBottomBar>(R.id.live_studio_bottom_bar).messageEditorView)
        val panel = room.findViewById<View>(R.id.input_panel_view)
        until("the input panel") { panel.findViewById<View>(R.id.rb_barrage).let { it.isShown && it.width > 0 } }
        // The channel buttons sit in their group: tapping 弹幕 switches the editor to the barrage channel.
        TestUsers.tap(RoomKit.viewShowing(panel, "弹幕")!!)
        assertEquals(R.id.rb_barrage, panel.findViewById<RadioGroup>(R.id.radio_group_channel).checkedRadioButtonId)
        assertEquals(AppConfig.getBarrageCostStr() ?: "发弹幕评论，100金币/条", panel.findViewById<EditText>(R.id.et_editor).hint.toString())
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun giftWithoutBalanceEndsAtNotEnoughCoins() {
        val (vid, nickname) = anchorGoesLive(LivePermission.PUBLIC, "0")
        val room = viewerOpens(vid)
        until("the room") { room.shows(nickname) }
        RoomKit.firstFrame(room as FragmentActivity) // the loading cover takes touches until the video shows

        TestUsers.tap(room.findViewById<LiveStudioBottomBar>(R.id.live_studio_bottom_bar).giftButton)
        lateinit var store: GiftDialog
        until("the gift store") { fragments((room as FragmentActivity).supportFragmentManager).filterIsInstance<GiftDialog>().firstOrNull()?.also { store = it } != null }
        // The store lists the server's gifts with their prices; pick the cheapest.
        until("the store's gifts") { texts(store.requireView()).containsAll(listOf("玫瑰", "爱心", "跑车")) }
        // 背包 opens the backpack, and its 记录 the backpack's records (nothing grants items here: both empty).
        TestUsers.tap(RoomKit.viewShowing(store.requireView(), "背包")!!)
        val records = store.requireView().findViewById<View>(R.id.tv_package_record)
        until("the backpack") { records.isShown }
        TestUsers.tap(records)
        val recordsOf = { fragments(room.supportFragmentManager).filterIsInstance<PackageRecordDialog>().firstOrNull() }
        until("the backpack's records") { recordsOf()?.view?.let { texts(it).containsAll(listOf("获取记录", "使用记录")) } == true }
        // The empty page centres its icon with the text below it.
        val icon = TestUsers.await("the empty records' icon") { TestUsers.shown(recordsOf()!!.requireView(), R.id.iv_icon) }
        val empty = icon.parent as View
        assertEquals((empty.width - icon.width) / 2f, icon.left.toFloat(), 1f)
        assertTrue(empty.findViewById<View>(R.id.tv_text).top >= icon.bottom)
        TestUsers.tap(recordsOf()!!.requireView().findViewById(R.id.iv_back))
        until("the records closed") { recordsOf() == null }
        TestUsers.tap(RoomKit.viewShowing(store.requireView(), "礼物")!!)
        TestUsers.tap(cellShowing(store.requireView(), "玫瑰"))
        TestUsers.tap(store.requireView().findViewById(R.id.btn_confirm))

        until("the send button") { RoomKit.dialogWith(R.id.btn_continuous_send_gift) != null }
        RoomKit.dialogWith(R.id.btn_continuous_send_gift)!!.findViewById<View>(R.id.btn_continuous_send_gift).performClick()

        until("the not-enough-coins dialog") { RoomKit.shown<MoneyNotEnoughDialog>() != null }
        assertEquals(0L, AppLocalConfig.getAsset().ecoin)
    }

    /** The mua button sends the gift that init info names: at 0 e-coins the room asks for a recharge; after one the gift's
     *  price is paid, and when the countdown ends the button keeps its room and sends again. */
    @Test
    fun muaButtonSendsTheQuickGiftAndAfterTheCountdownTheFreeGift() {
        val clock = TestScheduler() // the countdown ticks on RxJava's computation clock: they come as the test moves it
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            val (vid, nickname) = anchorGoesLive(LivePermission.PUBLIC, "0")
            AppConfig.update(AppRepository.refreshAppConfigInfo().blockingFirst()) // as the splash does: init info and the store
            AppResources.update(AppRepository.getAppResourcesInfo().subscribeOn(Schedulers.io()).blockingFirst())
            val room = viewerOpens(vid)
            until("the room") { room.shows(nickname) }
            RoomKit.firstFrame(room as FragmentActivity)
            val mua = room.findViewById<LiveStudioBottomBar>(R.id.live_studio_bottom_bar).muaButton
            TestUsers.tap(mua)
            until("the not-enough-coins dialog") { RoomKit.shown<MoneyNotEnoughDialog>() != null }
            TestUsers.tap(RoomKit.shown<MoneyNotEnoughDialog>()!!.findViewById(R.id.tv_no))

            TestUsers.paidRecharge()
            val session = Preferences.getInstance().sessionId
            val ecoin = { TestUsers.post("gw/asset/query", session).getLong("ecoin") }
            val balance = ecoin()
            Thread.sleep(600) // the button takes one tap in 500 ms
            // The room's chat poll runs on the same clock: its first round counts the viewer.
            until("the room's first poll") { clock.advanceTimeBy(1, TimeUnit.SECONDS); room.findViewById<TextView>(R.id.tv_watcher_count).text.toString() == "1" }
            TestUsers.tap(mua)
            until("the gift's price paid") { ecoin() == balance - 1 }
            // The next poll brings the gift: its line in the comment list names the sender, the gift and its count.
            val line = "${YZBApplication.getUser_2()!!.nickname} 送出玫瑰x1"
            val lines = { texts(room.findViewById(R.id.live_studio_comment_list_view)).count { it == line } }
            until("the gift's line") { clock.advanceTimeBy(1, TimeUnit.SECONDS); lines() == 1 }

            // The gift sent restarts the countdown once the app has its answer: the clock moves on until the countdown's end shows its dialog.
            until("the countdown's dialog") { clock.advanceTimeBy(10, TimeUnit.SECONDS); RoomKit.dialogWith(R.id.tv_gift_confirm)?.isShowing == true }
            assertEquals(1, lines()) // the polls meanwhile do not bring it again
            TestUsers.tap(RoomKit.dialogWith(R.id.tv_gift_confirm)!!.findViewById(R.id.tv_gift_confirm))
            TestUsers.tap(mua)
            until("the free gift's price paid") { ecoin() == balance - 2 }
            until("the free gift's line") { clock.advanceTimeBy(1, TimeUnit.SECONDS); lines() == 2 }
            // The same poll gives the anchor's rice rolls, the 2 e-coins that his gifts brought.
            assertEquals("2", room.findViewById<TextView>(R.id.live_studio_contribution_view).text.toString())
        } finally {
            RxJavaPlugins.reset()
        }
    }

    @Test
    fun paidRoomShowsThePaymentViewAndAViewerWithoutCoinsStaysBehindIt() {
        val (vid, _) = anchorGoesLive(LivePermission.PAID, "100")
        val room = viewerOpens(vid)
        val status = room.findViewById<LiveStatusView>(R.id.live_status_view)
        until("the payment view") { status.isShown && status.isPaidLive() }

        // Pay with coins: the balance (0) is below the price, so nothing is bought and the view stays.
        TestUsers.tap(status.findViewById<View>(R.id.living_action_tv))
        repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(30) }
        assertTrue(status.isShown && status.isPaidLive())
        assertEquals(false, room.isFinishing)
        assertEquals(0L, AppLocalConfig.getAsset().ecoin)

        // 充值 opens the recharge screen from the room.
        TestUsers.tap(status.findViewById<View>(R.id.pay_live_cash_in))
        assertEquals(CashInActivityEx::class.java.name, shadowOf(room).nextStartedActivity.component!!.className)
    }

    /** A viewer whose e-coins cover the price pays with 金币观看 and, without leaving, the room plays: the player
     *  takes the stream (its video on screen), its first frame replaces the pay view, and the price leaves the balance.
     *  The viewer starts at 0 and recharges from the pay view's 充值; back in the room, the pay view shows the new balance. */
    @Test
    fun paidRoomPlaysOncePaidWithCoins() {
        val (vid, _) = anchorGoesLive(LivePermission.PAID, "50")
        val room = viewerOpens(vid) as FragmentActivity
        val status = room.findViewById<LiveStatusView>(R.id.live_status_view)
        until("the payment view") { status.isShown && status.isPaidLive() }
        TestUsers.tap(status.findViewById(R.id.pay_live_cash_in))
        val cashIn = TestUsers.open(CashInActivityEx::class.java, shadowOf(room).nextStartedActivity)
        val options = cashIn.findViewById<RecyclerView>(AppR.id.rv_cash_in_options_list)
        TestUsers.tap(cashIn.findViewById(AppR.id.ctv_weixin_pay))
        TestUsers.tap(cashIn.findViewById(AppR.id.ctv_recharge_pro))
        until("the options") { options.childCount > 0 && options.getChildAt(0).width > 0 }
        TestUsers.tap(options.getChildAt(0)) // 60 e-coins
        TestUsers.tap(cashIn.findViewById(AppR.id.btn_cash_submit))
        // No payment app is here: the test's own call pays the WeChat order; the viewer comes back to the recharge screen, then to the room.
        val orders = { TestUsers.post("appgw/pay/rechargerecord", Preferences.getInstance().sessionId, "start" to "0", "count" to "1").getJSONObject("retinfo").getJSONArray("list") }
        until("the order") { orders().length() == 1 }
        URL("http://127.0.0.1/test/order/paid?orderid=" + orders().getJSONObject(0).getString("orderid")).readText()
        TestUsers.comeBack(cashIn)
        until("the new balance") { cashIn.findViewById<TextView>(AppR.id.cash_in_left_ecoin).text.toString() == "60" }
        TestUsers.tap(cashIn.findViewById(AppR.id.icon_back))
        TestUsers.comeBack(room)
        assertEquals(room.getString(R.string.e_coin_left, 60), status.findViewById<TextView>(R.id.my_e_coin_balance).text.toString())
        val balance = AppLocalConfig.getAsset().ecoin

        TestUsers.tap(status.findViewById<View>(R.id.living_action_tv))
        val video = room.findViewById<ViewGroup>(R.id.tx_cloud_video_view)
        until("the stream's video") { video.childCount > 0 && RoomKit.onScreen(video.getChildAt(0)) }
        RoomKit.firstFrame(room)
        assertFalse(status.findViewById<View>(R.id.living_action_tv).isShown)
        assertEquals(balance - 50, TestUsers.post("gw/asset/query", Preferences.getInstance().sessionId).getLong("ecoin"))
    }

    /** The anchor turned the seat row on: the viewer's room shows it. */
    @Test
    fun seatRowShowsWhenTheAnchorTurnedItOn() {
        val (vid, _) = anchorGoesLive(LivePermission.PUBLIC, "0")
        ContributeRepository.grabSeatToggle(mutableMapOf("showSeat" to "true", "vid" to vid)).blockingFirst()
        val room = viewerOpens(vid) as FragmentActivity
        until("the room's information") { fragments(room.supportFragmentManager).filterIsInstance<LiveStudioFragment>().any { it.studioEntity != null } }
        assertEquals(View.VISIBLE, room.findViewById<View>(R.id.grab_a_seat_list_view).visibility)
        // A finger on an empty seat opens the seat dialog (it asks for a gift).
        RoomKit.firstFrame(room) // the loading cover takes touches until the video shows
        val seats = room.findViewById<RecyclerView>(R.id.grab_a_seat_list_view)
        until("the seats") { seats.childCount > 0 && seats.getChildAt(0).width > 0 }
        TestUsers.tap(seats.getChildAt(0))
        until("the seat dialog") { RoomKit.shown<FightSeatDialog>() != null }
    }

    /** The hour rank in the room's corner: its button opens the hour rank page that init info names. */
    @Test
    fun hourRankHelpOpensTheRankPage() {
        AppConfig.update(AppRepository.refreshAppConfigInfo().blockingFirst()) // as the splash does
        val (vid, nickname) = anchorGoesLive(LivePermission.PUBLIC, "0")
        val room = viewerOpens(vid) as FragmentActivity
        until("the room") { room.shows(nickname) }
        RoomKit.firstFrame(room) // the loading cover takes touches until the video shows
        val help = room.findViewById<LiveViewPagerComponent>(R.id.live_studio_live_corner_view).hotHourRankView.findViewById<TextView>(R.id.btn_help)
        until("the hour rank") { help.text.toString() == room.getString(R.string.to_help) }
        TestUsers.tap(help)
        until("the hour rank page") { fragments(room.supportFragmentManager).any { it is WebViewBottomDialog } }
    }

    /** Swipe to the next room: a vertical drag over a room opened from the hot list moves to the next room on air. */
    @Test
    fun verticalSwipeMovesToTheNextRoom() {
        anchorGoesLive(LivePermission.PUBLIC, "0")
        val (vid, nickname) = anchorGoesLive(LivePermission.PUBLIC, "0")
        TestUsers.login(TestUsers.register())
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        LiveStudioManager.startLiveStudioWatcherWithScrollable(from, vid, ScrollableLiveStudioAdapter.StudioType.LIVE, LiveStudioManager.VideoSource.HOT)
        val room = TestUsers.open(ScrollableLiveStudioActivity::class.java, shadowOf(from).nextStartedActivity)
        until("the room") { room.shows(nickname) }
        RoomKit.firstFrame(room)
        val pager = room.findViewById<EVVerticalViewPager>(R.id.vertical_view_pager)
        until("the next room in the list") { pager.adapter!!.count > 1 }

        // The drag starts on the corner banner, whose pages scroll sideways.
        val corner = room.findViewById<View>(R.id.live_studio_live_corner_view)
        val at = IntArray(2).also { corner.getLocationInWindow(it) }
        val origin = IntArray(2).also { pager.getLocationInWindow(it) }
        val x = at[0] - origin[0] + corner.width / 2f
        val y = at[1] - origin[1] + corner.height / 2f
        val t = SystemClock.uptimeMillis()
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        for (i in 1..10) pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20L, MotionEvent.ACTION_MOVE, x, y - i * pager.height * 0.06f, 0))
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y - pager.height * 0.6f, 0))
        until("the next room") { pager.currentItem == 1 }
        assertFalse(vid == (pager.adapter as ScrollableLiveStudioAdapter).getVid(1))
    }

    /** A room opened with no list behind it (a web page's room link) still opens; its next rooms come from the recommended list. */
    @Test
    fun roomOpenedWithoutAVideoSourceShowsTheRoom() {
        val (vid, nickname) = anchorGoesLive(LivePermission.PUBLIC, "0")
        TestUsers.login(TestUsers.register())
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        LiveStudioManager.startLiveStudioWatcher(from, vid, ScrollableLiveStudioAdapter.StudioType.LIVE, 0, 0, 0)
        val room = TestUsers.open(ScrollableLiveStudioActivity::class.java, shadowOf(from).nextStartedActivity)
        until("the room") { room.shows(nickname) }
    }

    /** At a phone's size, the room's comment opener, the gift and more buttons and the thumbs-up area have room on screen. */
    @Test
    fun roomControlsHaveRoomOnAPhone() {
        val (vid, nickname) = anchorGoesLive(LivePermission.PUBLIC, "0")
        val room = viewerOpens(vid)
        until("the room") { room.shows(nickname) }
        val bar = room.findViewById<LiveStudioBottomBar>(R.id.live_studio_bottom_bar)
        for (v in listOf(bar.messageEditorView, bar.giftButton, bar.moreButton, room.findViewById<View>(R.id.praise_bubbleView))) {
            val at = IntArray(2).also { v.getLocationInWindow(it) }
            assertTrue(v.isShown && v.width > 0 && v.height > 0 && at[0] + v.width <= v.rootView.width && at[1] + v.height <= v.rootView.height)
        }
    }

    /** An emoji tapped after a comment of the channel's full length (60) is cut by the length limit, and the room stays open. */
    @Test
    fun emojiAfterAFullLengthCommentIsCutOff() {
        val (vid, nickname) = anchorGoesLive(LivePermission.PUBLIC, "0")
        val room = viewerOpens(vid)
        until("the room") { room.shows(nickname) }
        RoomKit.firstFrame(room as FragmentActivity) // the loading cover takes touches until the video shows

        TestUsers.tap(room.findViewById<LiveStudioBottomBar>(R.id.live_studio_bottom_bar).messageEditorView)
        val panel = room.findViewById<View>(R.id.input_panel_view)
        until("the input panel") { panel.findViewById<View>(R.id.btn_send).let { it.isShown && it.width > 0 } }
        val editor = panel.findViewById<EditText>(R.id.et_editor)
        TestUsers.type(editor, "a".repeat(60))
        editor.setSelection(60) // typing leaves the cursor after the text
        TestUsers.tap(panel.findViewById<View>(R.id.iv_switch))
        val emojis = panel.findViewById<RecyclerView>(R.id.recycler_view_emoji)
        until("the emoji list") { emojis.isShown && emojis.childCount > 0 }
        TestUsers.tap(emojis.getChildAt(0))
        assertEquals("a".repeat(60), editor.text.toString())
        assertFalse(room.isFinishing)
    }

    /** The gift store's count opens the count dialog; a count too large to take leaves the dialog open and the count as it was. */
    @Test
    fun aCountTooLargeForTheGiftStoreKeepsTheCountDialogOpen() {
        val (vid, nickname) = anchorGoesLive(LivePermission.PUBLIC, "0")
        val room = viewerOpens(vid) as FragmentActivity
        until("the room") { room.shows(nickname) }
        RoomKit.firstFrame(room)
        TestUsers.tap(room.findViewById<LiveStudioBottomBar>(R.id.live_studio_bottom_bar).giftButton)
        val store = TestUsers.await("the gift store") { fragments(room.supportFragmentManager).filterIsInstance<GiftDialog>().firstOrNull { it.view != null } }
        val count = store.requireView().findViewById<TextView>(R.id.tv_count)
        val before = count.text.toString()
        TestUsers.tap(store.requireView().findViewById(R.id.count_view))
        val input = TestUsers.await("the count dialog") { fragments(room.supportFragmentManager).filterIsInstance<NormalInputDialog>().firstOrNull { it.view != null } }
        TestUsers.type(input.requireView().findViewById<EditText>(R.id.number_edit), "3000000000")
        TestUsers.tap(input.requireView().findViewById(R.id.confirm))
        assertTrue(input.isAdded)
        assertEquals(before, count.text.toString())
    }
}
