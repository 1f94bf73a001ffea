package com.valvivio.video.activity

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import com.ksyun.media.player.KSYTextureView
import com.lorvedor.evlivemodule.enums.LivePermission
import com.lorvedor.module.livestudio.RoomKit
import com.qzsoup.R
import com.valvivio.video.TestUsers
import com.valvivio.video.db.Preferences
import com.valvivio.video.mvp.view.dialog.GiftDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** A viewer opens another account's legacy live by its link (oupai://live/watch?vid=): a paid room asks its price first; a room counts down to its gift, which 么么哒 then sends. */
@RunWith(RobolectricTestRunner::class)
class PlayerPayTest {

    @After
    fun close() = TestUsers.closeAll()

    private fun ecoin(session: String) = TestUsers.post("gw/asset/query", session).getLong("ecoin")

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun paidRoomShowsItsPriceAndTheBalanceAndPayingOpensIt() {
        RoomKit.online()
        val (vid, _) = RoomKit.anchorGoesLive(LivePermission.PAID, "50")
        TestUsers.login(TestUsers.register())
        TestUsers.paidRecharge()
        val session = Preferences.getInstance().sessionId
        val balance = ecoin(session)
        val player = PlayerActivityTest.watch("oupai://live/watch?vid=$vid")
        val pay = TestUsers.await("the pay view") { player.findViewById<TextView>(R.id.living_action_tv)?.takeIf { it.isShown } }
        assertEquals("50", player.findViewById<TextView>(R.id.pay_live_e_coin).text.toString())
        assertEquals(player.getString(R.string.e_coin_left, balance), player.findViewById<TextView>(R.id.my_e_coin_balance).text.toString())

        TestUsers.tap(pay)
        val video = player.findViewById<KSYTextureView>(R.id.texture_view)
        TestUsers.await("the stream playing") { video.takeIf { it.isPlaying } }
        assertEquals(balance - 50, ecoin(session))
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun tooFewCoinsGiveTheRechargePrompt() {
        RoomKit.online()
        val (vid, _) = RoomKit.anchorGoesLive(LivePermission.PAID, "100")
        TestUsers.login(TestUsers.register())
        val player = PlayerActivityTest.watch("oupai://live/watch?vid=$vid")
        TestUsers.tap(TestUsers.await("the pay view") { player.findViewById<TextView>(R.id.living_action_tv)?.takeIf { it.isShown } })
        val prompt = player.getString(R.string.core_money_not_enough)
        TestUsers.await("the recharge prompt") { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && prompt in RoomKit.texts(it.window!!.decorView) } }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun theGiftCountdownRunsAndNamesTheGift() {
        RoomKit.online()
        val (vid, _) = RoomKit.anchorGoesLive()
        TestUsers.login(TestUsers.register())
        TestUsers.paidRecharge()
        val session = Preferences.getInstance().sessionId
        val balance = ecoin(session)
        val player = PlayerActivityTest.watch("oupai://live/watch?vid=$vid")
        val time = player.findViewById<TextView>(R.id.player_bottom_memeda_time)
        // The room asks for its countdown gift when it joins (gw app/live/room/countdown/gift) and counts down from countTime.
        TestUsers.await("the countdown") { time.takeIf { it.text.startsWith("00:04:5") } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(300))
        val got = TestUsers.await("the gift's dialog") { RoomKit.dialogWith(R.id.tv_gift_get)?.takeIf { it.isShowing } }
        assertEquals(player.getString(R.string.get_gift_name, "玫瑰"), got.findViewById<TextView>(R.id.tv_gift_get).text.toString())
        // After its dialog, 么么哒 (in the hidden panel: its click is taken directly) sends that gift at its price.
        TestUsers.tap(got.findViewById(R.id.tv_gift_confirm))
        player.findViewById<View>(R.id.player_bottom_memeda_btn).performClick()
        TestUsers.await("the gift's price paid") { Unit.takeIf { ecoin(session) == balance - 1 } }
        // The panel (hidden on this host) laid out at the phone's 1080x1920 px: the bottom bar at the foot, 么么哒 at
        // its ring's 40 dp with its image after the countdown, and a finger on 关闭 and on 关注 reaches them, not 么么哒.
        val panel = PlayerActivityTest.layPanel(player, 1080, 1920)
        val memeda = player.findViewById<View>(R.id.player_bottom_memeda_btn)
        assertEquals(listOf(1800, 120, 120, true), listOf(player.findViewById<View>(R.id.player_bottom_action_bar).top, memeda.width, memeda.height, memeda.background != null))
        fun reached(id: Int, lift: Boolean = false): Boolean {
            val view = player.findViewById<View>(id)
            var touched = false
            view.setOnTouchListener { _, _ -> touched = true; false }
            PlayerActivityTest.finger(panel, view, lift)
            return touched
        }
        assertEquals(listOf(true, true), listOf(reached(R.id.live_close_iv), reached(R.id.player_anchor_follow_tv)))
        // 礼物 has its image and room, and a finger on it opens the gift store.
        assertEquals(listOf(true, true), listOf(player.findViewById<ImageView>(R.id.live_gift_iv).drawable != null, reached(R.id.live_gift_iv, true)))
        TestUsers.await("the gift store") { RoomKit.shown<GiftDialog>() }.dismiss()
        // 横屏 asks for landscape, and the phone turns: the room takes the turn itself (it is not made again). At
        // 1920x1080 px each button of its landscape bar that shows has its image and a finger reaches it, the comments and
        // bubbles sit above the bar, and a finger reaches 关闭 and 关注.
        reached(R.id.player_bottom_portrait_screen_btn, true)
        assertSame(player, TestUsers.turn(player, "+land"))
        PlayerActivityTest.layPanel(player, 1920, 1080)
        val bar = player.findViewById<ViewGroup>(R.id.player_bottom_action_landscape_bar_landscape)
        val buttons = (bar.getChildAt(0) as ViewGroup).children.filter { it is ImageView && it.visibility == View.VISIBLE }.toList()
        assertEquals(emptyList<String>(), buttons.filter { (it as ImageView).drawable == null || !reached(it.id) }.map { player.resources.getResourceEntryName(it.id) })
        assertEquals(List(3) { bar.top }, listOf(R.id.user_prompt_ll, R.id.bubble_view, R.id.bfv).map { player.findViewById<View>(it).bottom })
        assertEquals(listOf(true, true), listOf(reached(R.id.live_close_iv), reached(R.id.player_anchor_follow_tv)))
    }
}
