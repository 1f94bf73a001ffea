package com.valvivio.video.activity

import android.content.DialogInterface
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.RoomKit
import com.lzy.okgo.callback.JsonCallBack
import com.lzy.okgo.model.Response
import com.qzsoup.R
import com.valvivio.video.TestUsers
import com.valvivio.video.adapter.WatchingUserAdapter
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.bean.UserGiftRecordEntity
import com.valvivio.video.bean.UserGiftRecordeArray
import com.valvivio.video.db.Preferences
import com.valvivio.video.dialog.ContinuousDeliveryDialog
import com.valvivio.video.dialog.RiceRollContributorListDialog
import com.valvivio.video.dialog.UserInfoDialog
import com.valvivio.video.mvp.view.dialog.GiftDialog
import com.valvivio.video.net.ApiHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/** The legacy rooms' user card and gifts, from rooms opened by the app's own routes. */
@RunWith(RobolectricTestRunner::class)
class LegacyRoomCardAndGiftTest {

    @After
    fun close() = TestUsers.closeAll()

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun anchorsAvatarOpensTheUserCardInTheViewersRoom() {
        RoomKit.online()
        val (vid, nickname) = RoomKit.anchorGoesLive()
        TestUsers.login(TestUsers.register())
        val player = PlayerActivityTest.watch("oupai://live/watch?vid=$vid")
        PlayerActivityTest.awaitPlaying(player, nickname)
        // The avatar lies in the hidden panel: its click is taken directly. The card first asks gw app/noble/identify/info.
        player.findViewById<View>(R.id.player_user_logo_iv).performClick()
        val card = TestUsers.await("the anchor's card") { ShadowDialog.getShownDialogs().lastOrNull { it is UserInfoDialog && it.isShowing } }
        assertEquals(nickname, card.findViewById<TextView>(R.id.user_name_tv).text.toString())
    }

    /** A gift and 么么哒 at 0 e-coins ask for a recharge; after one a gift is bought, reaches the anchor's gift record and lowers the balance. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun giftAtNoECoinsAsksForARechargeAndAfterItReachesTheAnchor() {
        RoomKit.online()
        val (vid, nickname) = RoomKit.anchorGoesLive()
        val anchorName = YZBApplication.getUser_2()!!.name
        val anchorSession = Preferences.getInstance().sessionId
        val viewer = TestUsers.login(TestUsers.register())
        val player = PlayerActivityTest.watch("oupai://live/watch?vid=$vid")
        PlayerActivityTest.awaitPlaying(player, nickname)
        // 礼物 lies in the hidden panel (its click is taken directly); the store shows the balance (gw assets), and a finger picks
        // a rose, 赠送, then 10 in the quantity dialog, which sends at once. Returns the store and the balance it showed.
        var guides = 0
        fun sendTenRoses(balanceShown: (Long) -> Boolean): Pair<GiftDialog, Long> {
            player.findViewById<View>(R.id.live_gift_iv).performClick()
            val store = TestUsers.await("the gift store") { RoomKit.shown<GiftDialog>() }
            val balance = TestUsers.await("the balance") { ecoins(store)?.takeIf(balanceShown) }
            TestUsers.tap(TestUsers.await("a rose") { RoomKit.viewShowing(store.window!!.decorView, "玫瑰") })
            // A new account's first gift lays the send guide over the store: its hand shows, and a finger on it closes the guide.
            TestUsers.shown(store.window!!.decorView, R.id.cl_send_gift_guide)?.let { guides++; TestUsers.tap(it.findViewById(R.id.iv_hand_2)) }
            // The quantity dialog closes itself when its button's 3 s countdown ends. The host runs a running animation's frames
            // to its end at once unless its frames are paused; paused, they come as the clock goes, and the finger is in time.
            ShadowChoreographer.setPaused(true)
            TestUsers.tap(store.findViewById(R.id.send_gift_btn))
            val quantities = TestUsers.await("the quantity dialog") { RoomKit.shown<ContinuousDeliveryDialog>() }
            TestUsers.tap(RoomKit.viewShowing(quantities.window!!.decorView, "10")!!)
            ShadowChoreographer.setPaused(false)
            return store to balance
        }
        sendTenRoses { it == 0L }
        val prompt = TestUsers.await("the recharge prompt") { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing } }
        assertEquals("余额不足，是否立即充值？", shadowOf(prompt).message.toString())
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // 么么哒 (in the hidden panel too) sends the quick gift that init info names: at 0 e-coins it asks for the recharge as well.
        player.findViewById<View>(R.id.player_bottom_memeda_btn).performClick()
        val memeda = TestUsers.await("the 么么哒's recharge prompt") { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing } }
        assertEquals("余额不足，是否立即充值？", shadowOf(memeda).message.toString())
        memeda.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()

        TestUsers.paidRecharge()
        Thread.sleep(2000) // 赠送 takes one tap in 2 s (of the device's time)
        val (store, recharged) = sendTenRoses { it > 0 }
        TestUsers.await("the lowered balance") { Unit.takeIf { ecoins(store) == recharged - 10 } }
        assertEquals(1, guides)
        // The room's chat poll brings the gift: the banner (in the hidden panel) slides in with the sender, gift and count, and
        // its start puts the gift's line in the comments, once: later polls do not bring it again.
        val banner = player.findViewById<View>(R.id.slide_in_out_view)
        val lines = { player.mCommentList.count { it.nickname == viewer.nickname && it.content == "玫瑰 x 10" } }
        TestUsers.await("the gift's banner") { banner.takeIf { TestUsers.texts(it) == listOf("${viewer.nickname}  玫瑰 x10") && lines() == 1 } }
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); Thread.sleep(150) }
        assertEquals(1, lines())
        // The poll gives the anchor's rice rolls (贡献值), the roses' 10 e-coins; the end view shows what the live brought.
        assertEquals("贡献值 10", player.findViewById<TextView>(R.id.rice_roll_count_tv).text.toString())
        // The panel (hidden on this host) laid out at the phone's 1080x1920 px, past the first-join guide: the
        // viewers' avatars sit below the anchor's info column, a finger on 贡献值 opens the contributor list and a finger on a
        // viewer's avatar that viewer's card.
        val rows = player.findViewById<RecyclerView>(R.id.watching_user_rv)
        TestUsers.await("a viewer in the room's list") { Unit.takeIf { rows.adapter!!.itemCount > 0 } }
        val panel = PlayerActivityTest.layPanel(player, 1080, 1920)
        val rice = player.findViewById<View>(R.id.rice_roll_count_tv)
        val (list, count) = PlayerActivityTest.at(panel, rows) to PlayerActivityTest.at(panel, rice)
        assertTrue("the viewers' list $list over 贡献值 $count", list.top >= count.bottom)
        PlayerActivityTest.finger(panel, rice)
        TestUsers.await("the contributor list") { RoomKit.shown<RiceRollContributorListDialog>() }.dismiss()
        PlayerActivityTest.finger(panel, rows.getChildAt(0))
        val card = TestUsers.await("the viewer's card") { RoomKit.shown<UserInfoDialog>() }
        TestUsers.await("the viewer's name") { card.findViewById<TextView>(R.id.user_name_tv).takeIf { it.text == viewer.nickname } }
        card.dismiss()
        TestUsers.post("gw/app/live/stop", anchorSession, "vid" to vid)
        assertEquals("10", TestUsers.await("the end view") { player.findViewById<TextView>(R.id.ed_rice_roll_number_tv)?.takeIf { it.isShown } }.text.toString())
        var record: List<UserGiftRecordEntity>? = null
        ApiHelper.getGiftRecord(this, anchorName, object : JsonCallBack<UserGiftRecordeArray>() {
            override fun onSuccess(response: Response<UserGiftRecordeArray>) { record = response.body().retinfo }
        })
        val roses = TestUsers.await("the anchor's gift record") { record }.single()
        assertEquals(listOf(viewer.name, "玫瑰", "10"), listOf(roses.name, roses.goodsName, roses.goodsCount))
    }

    /** Seven viewers' gifts fill both row layouts. By a finger on 贡献值, in portrait and in landscape, the contributor
     *  list holds its tabs, top three (side by side), the viewer's place and the spike box in its window; each row is one line
     *  (rank, name, amount), the list scrolls in the space left, and a finger on each tab loads the board it names and marks it alone. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun contributorListFitsItsWindowAndItsTabsLoadTheirBoards() {
        RoomKit.online()
        val (vid, nickname) = RoomKit.anchorGoesLive()
        val anchorName = YZBApplication.getUser_2()!!.name
        for (n in 1..7) {
            TestUsers.login(TestUsers.register()).also { TestUsers.paidRecharge() }
            TestUsers.post("appgw/pay/buy", Preferences.getInstance().sessionId, "goodsid" to "1", "number" to "$n", "vid" to vid, "name" to anchorName)
        }
        val player = PlayerActivityTest.watch("oupai://live/watch?vid=$vid")
        PlayerActivityTest.awaitPlaying(player, nickname)
        val rice = TestUsers.await("贡献值 28") { player.findViewById<TextView>(R.id.rice_roll_count_tv).takeIf { it.text == "贡献值 28" } }
        for ((w, h) in listOf(1080 to 1920, 1920 to 1080)) {
            if (w > h) TestUsers.turn(player, "+land")
            PlayerActivityTest.finger(PlayerActivityTest.layPanel(player, w, h), rice)
            val dialog = TestUsers.await("the contributor list") { RoomKit.shown<RiceRollContributorListDialog>() }
            val list = dialog.findViewById<RecyclerView>(R.id.recyclerView)
            val v = { id: Int -> dialog.findViewById<View>(id) }
            val decor = dialog.window!!.decorView as ViewGroup
            val screen = { view: View -> PlayerActivityTest.at(decor, view) }
            TestUsers.await("the rows and the top three") { list.takeIf { it.childCount > 0 && dialog.findViewById<TextView>(R.id.tv_nickname_3).text.isNotEmpty() } }
            val fixed = listOf(R.id.tab_0, R.id.tab_1, R.id.tab_2, R.id.rice_roll_contributor_view, R.id.rl_rank_layout, R.id.spikeCheck).map(v)
            val window = Rect(0, 0, decor.width, decor.height)
            assertEquals("at ${w}x$h", emptyList<String>(), fixed.filterNot { it.isShown && window.contains(screen(it)) }.map { player.resources.getResourceEntryName(it.id) })
            val slots = listOf(R.id.civ_avatar_1 to R.id.tv_nickname_1, R.id.civ_avatar_2 to R.id.tv_nickname_2, R.id.civ_avatar_3 to R.id.tv_nickname_3).map { (a, n) -> screen(v(a)) to screen(v(n)) }
            assertTrue("the top three $slots", slots.all { (a, n) -> a.width() > 0 && n.top >= a.bottom && a.centerX() in n.left..n.right } && slots.zipWithNext().all { (x, y) -> x.first.right <= y.first.left })
            val rows = (0 until list.childCount).map { list.getChildAt(it) }.map { row -> screen(row) to listOf(if (list.getChildAdapterPosition(row) < 3) R.id.ranking_iv else R.id.ranking_tv, R.id.contributor_tv, R.id.contribute_value).map { screen(row.findViewById(it)) } }
            assertTrue("rows $rows", rows.size > 3 && rows.all { (row, r) -> r.all { it.width() > 0 && it.top >= row.top && it.bottom <= row.bottom } && r.zipWithNext().all { (a, b) -> a.right <= b.left } })
            assertTrue("the list ${screen(list)} scrolls between the tabs and the place", list.canScrollVertically(1) && screen(list).top >= screen(v(R.id.tab_0)).bottom && screen(list).bottom <= screen(v(R.id.rl_rank_layout)).top)
            // No tab is marked at opening; each tab's word names the board its finger asks for, and marks it alone.
            val marked = { listOf(R.id.index_0 to R.id.tab_text_0, R.id.index_1 to R.id.tab_text_1, R.id.index_2 to R.id.tab_text_2).filter { v(it.first).isShown }.map { (v(it.second) as TextView).text.toString() } }
            assertEquals(emptyList<String>(), marked())
            var loads = 0
            list.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() { override fun onChanged() { loads++ } })
            listOf(Triple(R.id.tab_1, "周榜", "WEEK"), Triple(R.id.tab_2, "年榜", "YEAR"), Triple(R.id.tab_0, "日榜", "DAY")).forEachIndexed { i, (tab, word, type) ->
                ShadowLog.clear()
                TestUsers.tap(v(tab))
                TestUsers.await("the $type board") { Unit.takeIf { loads == i + 1 && ShadowLog.getLogs().any { it.msg.endsWith("&type=$type") } } }
                assertEquals(listOf(word), marked())
            }
            dialog.dismiss()
        }
    }

    private fun ecoins(store: GiftDialog) = store.findViewById<TextView>(R.id.e_coin_account_tv).text.toString().removePrefix("金币：").toLongOrNull()

    /** In the anchor's room (the recorder) the viewer's row opens the viewer's card; 管理 → 禁言 mutes the viewer in the room. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun viewersRowOpensTheCardInTheAnchorsRoomAndItsShutUpMutes() {
        RoomKit.online()
        val viewer = TestUsers.login(TestUsers.register())
        val viewerSession = Preferences.getInstance().sessionId
        val anchor = TestUsers.login(TestUsers.register())
        val (recorder, vid) = PlayerActivityTest.recorderGoesLive(anchor.name)
        TestUsers.post("gw/app/video/join", viewerSession, "vid" to vid)
        val rows = recorder.findViewById<RecyclerView>(R.id.watching_user_rv)
        val watching = rows.adapter as WatchingUserAdapter
        TestUsers.await("the viewer in the anchor's list") { Unit.takeIf { watching.list.any { it.name == viewer.name } } }
        assertEquals("ok", TestUsers.post("comment", viewerSession, "vid" to vid, "ct" to "hi").getString("rv"))

        // The viewer row lies in the hidden panel (its click is taken directly); the card and what it opens are reached by finger.
        val row = watching.createViewHolder(rows, watching.getItemViewType(0)).also { watching.bindViewHolder(it, watching.list.indexOfFirst { e -> e.name == viewer.name }) }
        row.itemView.performClick()
        val card = TestUsers.await("the viewer's card") { RoomKit.shown<UserInfoDialog>() }
        TestUsers.await("the viewer's name") { card.findViewById<TextView>(R.id.user_name_tv).takeIf { it.text == viewer.nickname } }
        TestUsers.tap(card.findViewById<TextView>(R.id.player_action_btn).also { assertEquals("管理", it.text.toString()) })
        val menu = TestUsers.await("the manager menu") { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing } }
        TestUsers.tap(TestUsers.await("禁言") { RoomKit.viewShowing(menu.listView, "禁言") })
        TestUsers.await("the viewer muted") { Unit.takeIf { TestUsers.post("comment", viewerSession, "vid" to vid, "ct" to "hi again").getString("rv") == "E_USER_SHUTUP" } }
    }
}
