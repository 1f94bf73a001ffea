package com.lorvedor.module.livestudio.fragment

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.RoomKit
import com.lorvedor.module.livestudio.RoomKit.fragments
import com.lorvedor.module.livestudio.RoomKit.until
import com.lorvedor.module.livestudio.dialog.MoneyNotEnoughDialog
import com.lorvedor.module.livestudio.dialog.MoreActionWatcherDialog
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioBottomBar
import com.talteren.bridge.utils.AppLocalConfig
import org.junit.Assert.assertEquals
import org.junit.Before
import com.valvivio.video.TestUsers
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Red envelopes in a room: a viewer publishes one from the room's "more" menu; it costs coins. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class TimingRedPackFragmentTest {

    @Before
    fun online() = RoomKit.online()

    /** A viewer opens a live room and, from its "more" menu, the red envelope form. */
    private fun viewerOpensTheRedEnvelopeForm(): Pair<FragmentActivity, TimingRedPackFragment> {
        val (vid, nickname) = RoomKit.anchorGoesLive()
        val room = RoomKit.viewerOpens(vid, nickname)
        RoomKit.firstFrame(room) // the loading cover takes touches until the video shows
        TestUsers.tap(room.findViewById<LiveStudioBottomBar>(R.id.live_studio_bottom_bar).moreButton)
        lateinit var more: MoreActionWatcherDialog
        until("the more menu") { fragments(room.supportFragmentManager).filterIsInstance<MoreActionWatcherDialog>().firstOrNull()?.also { more = it }?.view != null }
        var row = RoomKit.viewShowing(more.requireView(), "发红包")!!
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        lateinit var form: TimingRedPackFragment
        until("the red envelope form") { fragments(room.supportFragmentManager).filterIsInstance<TimingRedPackFragment>().firstOrNull()?.also { form = it }?.view != null }
        return room to form
    }

    @Test
    fun viewerWithoutCoinsPublishingARedEnvelopeEndsAtNotEnoughCoins() {
        val (_, form) = viewerOpensTheRedEnvelopeForm()
        form.requireView().apply {
            findViewById<EditText>(R.id.money_much_edit).setText("100")
            findViewById<EditText>(R.id.money_num_edit).setText("5")
            findViewById<EditText>(R.id.money_time_edit).setText("30")
            findViewById<View>(R.id.red_pack_send).performClick()
        }

        until("the not-enough-coins dialog") { RoomKit.shown<MoneyNotEnoughDialog>() != null }
        assertEquals(0L, AppLocalConfig.getAsset().ecoin)
    }

    /** The phone turns to night mode while the red envelope form is open: the room is rebuilt with the form in it. */
    @Test
    fun redEnvelopeFormOpenWhileTheScreenIsMadeAgainIsRebuilt() {
        val (room, _) = viewerOpensTheRedEnvelopeForm()
        val turned = TestUsers.turn(room, "+night") as FragmentActivity
        until("the rebuilt form") { fragments(turned.supportFragmentManager).filterIsInstance<TimingRedPackFragment>().any { it.view != null } }
    }
}
