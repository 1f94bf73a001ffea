/*
 * Drives the recharge page through a WeChat-pay order into the recharge record screen and checks
 * the row it lists. It also opens the record screen directly with a record-type extra, to check
 * that a fresh account gets the empty view. Each test logs in a newly registered account through
 * TestUsers, and screens are built with Robolectric. Every tap goes through click, which drains
 * the main looper so posted work has run before the next step.
 */
package com.valvivio.video.activity_new.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.qzsoup.R
import com.valvivio.video.TestUsers
import com.valvivio.video.activity.CashInActivityEx
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The recharge records, opened from the recharge page, list the account's orders from the server, each with its time, platform and amount. */
@RunWith(RobolectricTestRunner::class)
class PayRecordActivityTest {

    @Test
    fun rechargeRecordsListTheUnpaidOrder() {
        // The account is brand new, so the single order placed below is the one row expected at
        // the end.
        TestUsers.login(TestUsers.register())
        val cashIn = Robolectric.buildActivity(CashInActivityEx::class.java,
            Intent(ApplicationProvider.getApplicationContext(), CashInActivityEx::class.java)).setup().get()
        val options = cashIn.findViewById<RecyclerView>(R.id.rv_cash_in_options_list)
        // The options load asynchronously, so await polls until the adapter holds at least one
        // item, since the first option is clicked below.
        TestUsers.await("options") { options.adapter!!.itemCount.takeIf { it > 0 } }
        click(cashIn.findViewById(R.id.ctv_weixin_pay))
        click(cashIn.findViewById(R.id.ctv_recharge_pro))
        // Measuring and laying out at a fixed 1080 by 2000 makes the RecyclerView bind its rows;
        // without it findViewHolderForAdapterPosition returns null and the !! throws.
        options.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        options.layout(0, 0, 1080, 2000)
        click(options.findViewHolderForAdapterPosition(0)!!.itemView)
        click(cashIn.findViewById(R.id.btn_cash_submit))
        // Any toast text ends the wait; the order is placed but left unpaid.
        TestUsers.await("order") { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() }

        click(cashIn.findViewById(R.id.tv_cash_in_record))
        // The intent the record link started is reused, so the record screen gets the same extras
        // the app passes it.
        val next = shadowOf(cashIn).nextStartedActivity
        val records = Robolectric.buildActivity(PayRecordActivity::class.java, next).setup().get()
        val list = records.findViewById<RecyclerView>(R.id.swipe_recycler_view)
        TestUsers.await("records") { list.adapter!!.itemCount.takeIf { it > 0 } }
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(View.GONE, records.findViewById<View>(R.id.empty_view).visibility)
        // The row: the order's time, its platform and its amount.
        list.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        list.layout(0, 0, 1080, 2000)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(records.getString(R.string.dialog_quick_recharge_btn_wechat), row.findViewById<TextView>(R.id.description_tv).text.toString())
        // The time must start with four, two and two digits joined by dashes and then a space; the
        // amount must end in digits with exactly two decimals, such as 6.00.
        assertTrue(row.findViewById<TextView>(R.id.time_tv).text.matches(Regex("\\d{4}-\\d{2}-\\d{2} .*")))
        assertTrue(row.findViewById<TextView>(R.id.barley_tv).text.matches(Regex(".*\\d+\\.\\d{2}")))
    }

    @Test
    fun newAccountShowsNoEarningsRecords() {
        TestUsers.login(TestUsers.register())
        val records = Robolectric.buildActivity(PayRecordActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), PayRecordActivity::class.java)
                .putExtra("extra_activity_type", "barley_record")).setup().get()
        val list = records.findViewById<View>(R.id.swipe_recycler_view)
        TestUsers.await("empty list") { list.visibility.takeIf { it == View.GONE } }
        assertEquals(View.VISIBLE, records.findViewById<View>(R.id.empty_view).visibility)
    }

    private fun click(view: View) {
        // Idling the main looper runs whatever the click posted, so the caller can read the result
        // right away.
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
