/*
 * Tests of the noble centre: each one first logs in a new user, opens the centre and waits until
 * the server's levels fill its tab layout. `confirmPurchase` drives a purchase by tapping open,
 * idling the main looper, then tapping confirm in the latest dialog. The refusal is read from a
 * dialog or a toast, depending on the cached balance.
 */
package com.valvivio.video.activity

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.androidkun.xtablayout.XTabLayout
import com.qzsoup.R
import com.talteren.bridge.auto_service.AutoService
import com.valvivio.video.TestUsers
import com.valvivio.video.db.Preferences
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The noble centre shows the server's levels; buying one without e-coins is refused. */
@RunWith(RobolectricTestRunner::class)
class NobleCenterActivityTest {

    /**
     * Set in `openNobleCentre` before each test; the tests read its views.
     */
    private lateinit var page: NobleCenterActivity

    @Before
    fun openNobleCentre() {
        TestUsers.login(TestUsers.register())
        page = Robolectric.buildActivity(NobleCenterActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), NobleCenterActivity::class.java)).setup().get()
        // The levels arrive asynchronously, so the tab count assertions would see zero without
        // this wait.
        TestUsers.await("levels") { page.findViewById<XTabLayout>(R.id.xTablayout).tabCount.takeIf { it > 0 } }
    }

    @Test
    fun buyingWithoutBalanceOffersRecharge() {
        assertEquals(7, page.findViewById<XTabLayout>(R.id.xTablayout).tabCount)
        assertEquals("骑士", page.findViewById<TextView>(R.id.tv_noble_name).text.toString())

        confirmPurchase()

        // With no cached balance, the refusal comes as a dialog whose message is
        // `core_money_not_enough`.
        val refusal = ShadowDialog.getLatestDialog()
        assertEquals(page.getString(R.string.core_money_not_enough),
            refusal.findViewById<TextView>(android.R.id.message).text.toString())
    }

    // A stale cached balance lets the request through; the server refuses it and the app shows why.
    @Test
    fun serverRefusesPurchaseBeyondBalance() {
        // A balance of 1000 in the cached preference gets past the client's own check, so the
        // purchase request reaches the server.
        Preferences.getInstance(page).putLong("key_param_asset_e_coin_account", 1000L)

        confirmPurchase()

        val refusal = TestUsers.await("refusal") { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_des) }
        assertEquals("金币不足", refusal.text.toString())
        // The default of -1 is returned only if the key is absent, so 0 means the level was stored
        // as 0.
        assertEquals(0, Preferences.getInstance(page).getInt("NOBLE_LEVEL", -1))
    }

    // A page's link to the top level opens the centre for a user below it; the link's level is past the last tab.
    @Test
    fun linkToTheTopLevelOpensTheCentre() {
        AutoService.loadAppModuleService()!!.startNobleCenterActivity(page, "oupai://noble?nobleLevel=7")
        // The intent the service started from `page` builds a second centre.
        val linked = Robolectric.buildActivity(NobleCenterActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        TestUsers.await("levels") { linked.findViewById<XTabLayout>(R.id.xTablayout).tabCount.takeIf { it > 0 } }

        assertEquals(7, linked.findViewById<XTabLayout>(R.id.xTablayout).tabCount)
        assertEquals("国王", linked.findViewById<TextView>(R.id.tv_noble_name).text.toString())
    }

    private fun confirmPurchase() {
        page.findViewById<View>(R.id.tv_noble_open).performClick()
        // Idling runs the click's posted work, so the buy dialog exists before `getLatestDialog`
        // reads it.
        shadowOf(Looper.getMainLooper()).idle()
        val buy: Dialog = ShadowDialog.getLatestDialog()
        buy.findViewById<View>(R.id.tv_buy_noble_confirm).performClick()
        // This second idle lets the confirm's result land before the caller looks for the refusal.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
