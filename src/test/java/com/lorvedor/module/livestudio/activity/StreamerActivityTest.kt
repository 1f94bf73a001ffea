package com.lorvedor.module.livestudio.activity

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.sdk.im.EVIMClient
import com.lorvedor.sdk.im.enums.IMSocketStatus
import com.lzy.okgo.callback.LotusCallback
import com.lzy.okgo.model.Response
import com.lorvedor.module.livestudio.RoomKit
import com.lorvedor.module.livestudio.bean.solo.AnchorAcceptSoloEntity2
import com.lorvedor.module.livestudio.dialog.SoloChangePriceDialog
import com.lorvedor.module.livestudio.dialog.solo.LiveSoloInviteDialog
import com.lorvedor.module.livestudio.dialog.solo.LiveSoloNobodyCallDialog
import com.lorvedor.module.livestudio.model.UnreadModel
import com.valvivio.flavor.activity.HomeTabActivity
import com.valvivio.video.activity.CoverWallDialogActivity
import com.valvivio.video.activity.live.LiveSoloActivity
import com.valvivio.video.adapter.CoverWallDialogAdapter
import com.valvivio.video.db.Preferences
import com.valvivio.video.net.ApiHelper
import com.lorvedor.evlivemodule.net.repository.LiveWatcherRepository
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.R
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStatusView
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioBottomBar
import com.talteren.network.AppConfig
import com.talteren.network.repository.AppRepository
import com.valvivio.video.TestUsers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The anchor's screen: the prepare page gets a room from the server, the start button puts it live, the
 * pusher refuses to push (the manifest's Tencent licence is no working key), and ending the live shows the
 * end view. The SDK's own licence check decides (robolectric.properties instruments LiteAV only so that its
 * native calls, which have no library on this host, return nothing).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class StreamerActivityTest {

    @After
    fun close() = TestUsers.closeAll()

    private fun openStreamer() = Robolectric.buildActivity(Activity::class.java).setup().get().let { from ->
        LiveStudioManager.startStreamerActivity(from, false)
        Robolectric.buildActivity(StreamerActivity::class.java, shadowOf(from).nextStartedActivity).setup()
    }

    private fun goLive(streamer: StreamerActivity): String {
        TestUsers.tap(streamer.findViewById(R.id.live_start))
        TestUsers.await("the live room") { streamer.findViewById<View>(R.id.cl_living).takeIf { it.visibility == View.VISIBLE } }
        return streamer.onLiveStudioParams()!!.vid!!
    }

    @Test
    fun anchorGoesLiveThePusherRefusesWithoutLicenceAndEndingShowsTheEndView() {
        val viewer = TestUsers.login(TestUsers.register()).also { TestUsers.paidRecharge() }
        val viewerSession = Preferences.getInstance().sessionId
        val anchor = TestUsers.login(TestUsers.register())
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        LiveStudioManager.startStreamerActivity(from, false)
        val streamer = Robolectric.buildActivity(StreamerActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()

        // Start: the page asks the server for a room (gw app/live/prepare), then puts it live (app/live/start).
        TestUsers.tap(streamer.findViewById(R.id.live_start))
        TestUsers.await("the live room") { streamer.findViewById<View>(R.id.cl_living).takeIf { it.visibility == View.VISIBLE } }
        val vid = streamer.onLiveStudioParams()!!.vid!!
        // The pusher's licence check refused the push (no working key): the app's failure path ran.
        assertTrue(ShadowLog.getLogs().any { it.msg == "startRTMPPush: license 校验失败" })
        assertEquals(streamer.getString(R.string.live_studio_push_failed), ShadowToast.getTextOfLatestToast())
        // The server has the room live: a viewer may enter it.
        assertEquals(vid, LiveWatcherRepository.prepareLiveStudio(vid).blockingFirst().vid)

        // Thumbs-up taps in the room count in the live's likes, which the anchor's end view shows.
        TestUsers.post("gw/hibi/app/livingRoom/thumbsUp/inc", Preferences.getInstance().sessionId, "vid" to vid, "num" to "5")
        // A viewer's 10 roses (10 e-coins) reach the anchor's chat poll as this live's rice rolls (获得饭团).
        TestUsers.post("appgw/pay/buy", viewerSession, "goodsid" to "1", "number" to "10", "vid" to vid, "name" to anchor.name)
        val list = streamer.findViewById<View>(R.id.live_studio_comment_list_view)
        TestUsers.await("the poll that brings the roses") { Unit.takeIf { "${viewer.nickname} 送出玫瑰x10" in TestUsers.texts(list) } }
        // The exit button shows an image, which the anchor aims at.
        val exit = streamer.findViewById<ImageView>(R.id.iv_exit_studio)
        assertTrue(exit.drawable != null && exit.drawable.intrinsicWidth > 0 && exit.drawable.intrinsicHeight > 0)
        TestUsers.tap(exit)
        val status = streamer.findViewById<LiveStatusView>(R.id.live_status_view)
        TestUsers.await("the end view") { status.takeIf { it.isEnd } }
        assertEquals("5", status.findViewById<TextView>(R.id.tv_like_number).text.toString())
        assertEquals("10", status.findViewById<TextView>(R.id.tv_rice_roll_number).text.toString())
        // Each count has its word under it.
        for ((count, word) in listOf(R.id.tv_view_number to "人看过", R.id.tv_like_number to "点赞数", R.id.tv_rice_roll_number to "获得饭团")) {
            val number = status.findViewById<View>(count)
            val label = RoomKit.viewShowing(number.parent as View, word)
            assertTrue(word, label != null && label.isShown && label.width > 0 && label.top >= number.bottom)
        }
        // The server has the live ended: a viewer is given its recording.
        assertFalse(LiveWatcherRepository.prepareLiveStudio(vid).blockingFirst().isLiving)
        TestUsers.tap(status.findViewById(R.id.back_tv))
        assertTrue(streamer.isFinishing)
    }

    /** A viewer's comment and gifts (the store, quick and countdown gifts all go through pay/buy) show once in the anchor's comment list. */
    @Test
    fun viewersCommentAndGiftsShowOnceInTheAnchorsCommentList() {
        val viewer = TestUsers.login(TestUsers.register())
        TestUsers.paidRecharge()
        val viewerSession = Preferences.getInstance().sessionId
        val anchor = TestUsers.login(TestUsers.register())
        val streamer = openStreamer().get()
        val vid = goLive(streamer)
        TestUsers.post("comment", viewerSession, "vid" to vid, "ct" to "hello anchor")
        for (n in listOf("1", "2")) TestUsers.post("appgw/pay/buy", viewerSession, "vid" to vid, "name" to anchor.name, "goodsid" to "1", "number" to n)
        val list = streamer.findViewById<View>(R.id.live_studio_comment_list_view)
        // Each names its sender; a gift also its name and count.
        val lines = listOf("${viewer.nickname} hello anchor", "${viewer.nickname} 送出玫瑰x1", "${viewer.nickname} 送出玫瑰x2")
        TestUsers.await("the lines") { Unit.takeIf { TestUsers.texts(list).containsAll(lines) } }
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); Thread.sleep(100) } // later polls bring none again
        assertTrue(RoomKit.onScreen(list))
        assertEquals(lines, TestUsers.texts(list).filter { it in lines }.sorted())
    }

    /** The prepare page shows the 1-to-1 box and its price only where the app's config supports one-to-one. */
    @Test
    fun prepareShowsTheOneToOneBoxOnlyWithSupport() {
        TestUsers.login(TestUsers.register())
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        LiveStudioManager.startStreamerActivity(from, false)
        val streamer = Robolectric.buildActivity(StreamerActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val shown = AppConfig.isSupportOneToOne()
        for (id in listOf(R.id.solo_live, R.id.solo_price, R.id.change_price)) {
            val view = streamer.findViewById<View>(id)
            TestUsers.await("the 1-to-1 controls") { Unit.takeIf { (view.visibility == View.VISIBLE) == shown } }
        }
    }

    /** The screen made again (the phone turns to night mode) leaves the unread point to its new bottom bar; the old bar no longer follows the count. */
    @Test
    fun screenMadeAgainLeavesTheUnreadPointToItsNewBottomBar() {
        val sender = TestUsers.login(TestUsers.register())
        val senderSession = Preferences.getInstance().sessionId
        val anchor = TestUsers.login(TestUsers.register())
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        LiveStudioManager.startStreamerActivity(from, false)
        val streamer = TestUsers.open(StreamerActivity::class.java, shadowOf(from).nextStartedActivity)
        TestUsers.await("the first count") { ViewModelProvider(streamer).get(UnreadModel::class.java).unreadMessageCount.value }
        val oldPoint = streamer.findViewById<LiveStudioBottomBar>(R.id.live_studio_bottom_bar).moreButton.findViewById<View>(R.id.iv_more_point)
        TestUsers.post("msg/sendmessage", senderSession, "sender" to sender.imUser, "receiver" to anchor.imUser, "messageContent" to "hi")
        val turned = TestUsers.turn(streamer, "+night")
        val newPoint = turned.findViewById<LiveStudioBottomBar>(R.id.live_studio_bottom_bar).moreButton.findViewById<View>(R.id.iv_more_point)
        TestUsers.await("the new bar's unread point") { newPoint.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(View.GONE, oldPoint.visibility)
    }

    /** Prepare and broadcast: the title list offers the server's titles (gw app/live/prepare); the picked title and cover go live with the room (gw app/video/coverWall/set). */
    @Test
    fun pickedTitleAndCoverGoLiveWithTheRoom() {
        val anchorSession = TestUsers.login(TestUsers.register()).let { Preferences.getInstance().sessionId }
        var uploaded: Boolean? = null
        ApiHelper.uploadCoverWall(this, "cover/a.jpg", object : LotusCallback<String>() {
            override fun onSuccess(response: Response<String>) { uploaded = true }
        })
        TestUsers.await("the upload") { uploaded }
        val page = openStreamer()
        val streamer = page.get()

        TestUsers.tap(streamer.findViewById(R.id.live_cover))
        val sheet = TestUsers.open(CoverWallDialogActivity::class.java, shadowOf(streamer).nextStartedActivity)
        val covers = sheet.findViewById<RecyclerView>(R.id.recycleradd)
        TestUsers.await("the cover") { (covers.adapter as CoverWallDialogAdapter).data.takeIf { it.size == 2 } }
        covers.measure(0, 0); covers.layout(0, 0, 1080, 1920)
        covers.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        page.pause().resume()

        TestUsers.tap(streamer.findViewById(R.id.live_title))
        val titles = streamer.findViewById<RecyclerView>(R.id.recycler_view)
        TestUsers.await("the titles") { titles.takeIf { it.isShown && (it.adapter?.itemCount ?: 0) > 1 } }
        titles.measure(0, 0); titles.layout(0, 0, 1080, 1920)
        val row = titles.findViewHolderForAdapterPosition(1)!!.itemView
        val title = TestUsers.texts(row).single()
        row.performClick()
        assertEquals(title, streamer.findViewById<TextView>(R.id.live_title).text.toString())

        val vid = goLive(streamer)
        val card = TestUsers.await("the room's card") {
            val list = TestUsers.post("gw/app/video/hotlivelist", anchorSession, "count" to "100").getJSONArray("list")
            (0 until list.length()).map { list.getJSONObject(it) }.firstOrNull { it.getString("vid") == vid && it.getString("thumb").isNotEmpty() }
        }
        assertEquals(title, card.getString("title"))
        assertEquals("cover/a.jpg", card.getString("thumb"))
    }

    /**
     * 1-to-1 from a room: with the box ticked and the price set to 0 (a caller without e-coins may ring a free
     * offer), going live offers calls from the room (gw ml/anchor/start); a call (gw ml/user/call) rings in the room, and
     * taking it (gw ml/anchor/accept) ends the live and opens the 1-to-1 session, which its caller is given too (gw ml/user/info).
     */
    @Test
    fun roomOffersCallsOnceLiveAndATakenCallOpensTheSession() {
        val caller = TestUsers.login(TestUsers.register())
        val callerSession = Preferences.getInstance().sessionId
        val anchor = TestUsers.login(TestUsers.register())
        AppConfig.update(AppRepository.refreshAppConfigInfo().blockingFirst()) // as the splash does: 1-to-1 is on
        // The home screen holds the IM socket that brings the call (one an earlier test left open goes, as on logout).
        EVIMClient.getInstance().disconnect()
        TestUsers.open(HomeTabActivity::class.java)
        TestUsers.await("IM socket") { Unit.takeIf { EVIMClient.getInstance().socketClient.socketStatus == IMSocketStatus.CONNECTED } }
        val streamer = openStreamer().get()
        streamer.findViewById<CompoundButton>(R.id.solo_live).let { if (!it.isChecked) TestUsers.tap(it) }
        TestUsers.tap(streamer.findViewById(R.id.change_price))
        val price = RoomKit.shown<SoloChangePriceDialog>()!!
        assertEquals(streamer.getString(R.string.live_studio_dialog_solo_change_price_title), price.findViewById<TextView>(R.id.title).text.toString())
        price.findViewById<EditText>(R.id.et_money).setText("0")
        TestUsers.tap(price.findViewById(R.id.tv_ok))
        goLive(streamer)
        val offer = TestUsers.await("the offer") { streamer.findViewById<TextView>(R.id.tv_solo)?.takeIf { it.isShown && it.text == "接单中" } }
        // The room's 1-to-1 control (above the link-mic and PK buttons) asks whether to stop the offer; the anchor keeps it.
        TestUsers.tap(offer.parent as View)
        val keep = TestUsers.await("the offer's dialog") { RoomKit.fragments(streamer.supportFragmentManager).filterIsInstance<LiveSoloNobodyCallDialog>().firstOrNull { it.view != null } }
        TestUsers.tap(keep.requireView().findViewById(R.id.tv_ok))

        val offers = TestUsers.post("gw/ml/list", callerSession).getJSONArray("list")
        val mlId = (0 until offers.length()).map { offers.getJSONObject(it) }.first { it.getString("name") == anchor.name }.getInt("mlId")
        TestUsers.post("gw/ml/user/call", callerSession, "mlId" to "$mlId")
        val ring = TestUsers.await("the call") {
            RoomKit.fragments(streamer.supportFragmentManager).filterIsInstance<LiveSoloInviteDialog>().firstOrNull { it.view != null }
        }
        assertEquals(caller.nickname, ring.requireView().findViewById<TextView>(R.id.tv_name).text.toString())
        ring.requireView().findViewById<View>(R.id.tv_ok).performClick()

        val session = TestUsers.await("the session") { shadowOf(streamer).nextStartedActivity }
        assertEquals(LiveSoloActivity::class.java.name, session.component!!.className)
        // The session names its caller (clientName), as the home path's does.
        assertEquals(caller.name, session.getParcelableExtra<AnchorAcceptSoloEntity2>("data")!!.clientName)
        assertTrue(streamer.isFinishing)
        val solo = TestUsers.open(LiveSoloActivity::class.java, session)
        assertEquals("ID:" + anchor.name, solo.findViewById<TextView>(R.id.player_anchor_name).text.toString())
        assertEquals("ml$mlId", TestUsers.post("gw/ml/user/info", callerSession, "mlId" to "$mlId").getString("channelId"))
    }
}
