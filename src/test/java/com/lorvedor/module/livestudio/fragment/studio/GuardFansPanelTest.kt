package com.lorvedor.module.livestudio.fragment.studio

import android.app.Dialog
import android.view.View
import android.widget.TextView
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.RoomKit
import com.lorvedor.module.livestudio.RoomKit.until
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioAuthorView
import com.talteren.bridge.utils.AppLocalConfig
import com.valvivio.video.activity_new.dialog.GuardFansDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import com.valvivio.video.TestUsers
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Fans group and guardians: a viewer who follows the anchor opens the panel from the anchor's
 * badge; it shows the server's tiers and prices, and joining costs coins (a new account has none).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class GuardFansPanelTest {

    @After
    fun close() = TestUsers.closeAll()

    @Before
    fun online() = RoomKit.online()

    /** Follows the anchor with the badge's button, then taps it again to open the panel. */
    private fun openPanel(): GuardFansDialog {
        val (vid, nickname) = RoomKit.anchorGoesLive()
        val room = RoomKit.viewerOpens(vid, nickname)
        RoomKit.firstFrame(room) // the panel's purchase needs the room still open
        val author = room.findViewById<LiveStudioAuthorView>(R.id.live_studio_author_view)
        TestUsers.tap(author.findViewById<View>(R.id.iv_follow))
        until("the follow") { author.isFollow }
        TestUsers.tap(author.findViewById<View>(R.id.iv_follow))
        until("the panel") { ShadowDialog.getShownDialogs().any { it is GuardFansDialog } }
        return ShadowDialog.getShownDialogs().filterIsInstance<GuardFansDialog>().last()
    }

    private fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun notEnoughCoinsShows(panel: Dialog) {
        val notEnough = panel.context.getString(com.qzsoup.R.string.core_money_not_enough)
        until("the not-enough-coins dialog") { ShadowDialog.getShownDialogs().any { it.isShowing && RoomKit.texts(it.window!!.decorView).contains(notEnough) } }
        assertTrue(!panel.isShowing)
        assertEquals(0L, AppLocalConfig.getAsset().ecoin)
    }

    @Test
    fun guardianTiersComeFromTheServerAndBuyingOneWithoutCoinsIsRefused() {
        val panel = openPanel()
        until("the guardian tiers") { panel.text(R.id.tv_silentGuard) == "白银守护" && panel.text(R.id.tv_coin_silent_guard).contains("300") }

        panel.findViewById<View>(R.id.btn_openGuard).performClick()
        notEnoughCoinsShows(panel)
    }

    @Test
    fun joiningTheFansGroupWithoutCoinsIsRefused() {
        val panel = openPanel()
        // The server offers fans clubs (app/init/info fansClubSign): the panel shows their tab.
        assertEquals(View.VISIBLE, panel.findViewById<View>(R.id.rb_fans).visibility)
        panel.findViewById<View>(R.id.rb_fans).performClick()
        until("the fans tiers") { panel.text(R.id.tv_silentFan) == "铁粉" && panel.text(R.id.tv_coin_silent_fan).contains("10") }

        panel.findViewById<View>(R.id.btn_openFan).performClick()
        notEnoughCoinsShows(panel)
    }
}
