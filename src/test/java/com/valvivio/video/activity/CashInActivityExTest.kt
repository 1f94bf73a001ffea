/*
 * Drives the recharge screen for a freshly registered, logged-in account. Each test builds
 * CashInActivityEx, waits for the server's option list, then measures and lays the list out by
 * hand so the first option's view holder exists before it is clicked. The first test picks WeChat
 * pay, ticks the agreement, chooses an option and submits; it expects the pay-failed toast and a
 * balance still at "0". The second test leaves the agreement unticked and expects the agreement
 * toast with no dialog showing.
 */
package com.valvivio.video.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.qzsoup.R
import com.valvivio.video.TestUsers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The recharge page shows the server's options; a chosen payment stays unpaid and the balance holds. */
@RunWith(RobolectricTestRunner::class)
class CashInActivityExTest {

    @Test
    fun weChatRechargeStaysUnpaidAndBalanceHolds() {
        TestUsers.login(TestUsers.register())
        val intent = Intent(ApplicationProvider.getApplicationContext(), CashInActivityEx::class.java)
        val page = Robolectric.buildActivity(CashInActivityEx::class.java, intent).setup().get()
        val options = page.findViewById<RecyclerView>(R.id.rv_cash_in_options_list)
        val balance = page.findViewById<TextView>(R.id.cash_in_left_ecoin)
        // A new account's balance reads "0"; takeIf turns any other text into null, so the wait
        // goes on until the page shows it.
        TestUsers.await("balance") { balance.text.toString().takeIf { it == "0" } }
        TestUsers.await("options") { options.adapter!!.itemCount.takeIf { it > 0 } }

        // ButterKnife takes one click per main-loop turn.
        click(page.findViewById(R.id.ctv_weixin_pay))
        // This is the agreement box that the second test leaves out; without it, submit gives the
        // recharge_pro_tips toast instead of an order.
        click(page.findViewById(R.id.ctv_recharge_pro))
        // The RecyclerView has no child views until it is laid out, so
        // findViewHolderForAdapterPosition(0) would return null and the `!!` would throw.
        options.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        options.layout(0, 0, 1080, 2000)
        click(options.findViewHolderForAdapterPosition(0)!!.itemView)
        click(page.findViewById(R.id.btn_cash_submit))

        val failed = page.getString(R.string.msg_pay_failed)
        // Only a toast equal to msg_pay_failed ends the wait; any other latest toast keeps it
        // going.
        TestUsers.await("payment refused") { ShadowToast.getTextOfLatestToast()?.takeIf { it == failed } }
        assertEquals("0", balance.text.toString())
    }

    // The agreement must be ticked before any order is requested.
    @Test
    fun submitWithoutAgreementIsRefused() {
        TestUsers.login(TestUsers.register())
        val page = Robolectric.buildActivity(CashInActivityEx::class.java,
            Intent(ApplicationProvider.getApplicationContext(), CashInActivityEx::class.java)).setup().get()
        val options = page.findViewById<RecyclerView>(R.id.rv_cash_in_options_list)
        TestUsers.await("options") { options.adapter!!.itemCount.takeIf { it > 0 } }
        options.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        options.layout(0, 0, 1080, 2000)
        click(options.findViewHolderForAdapterPosition(0)!!.itemView)
        click(page.findViewById(R.id.btn_cash_submit))

        assertEquals(page.getString(R.string.recharge_pro_tips), ShadowToast.getTextOfLatestToast())
        // takeIf maps a dismissed dialog to null, so this passes when no dialog is showing, even
        // if one was shown before.
        assertEquals(null, org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing })
    }

    /**
     * performClick runs the listener at once; idling the main looper then runs what it posted
     * before the next click.
     */
    private fun click(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
