package com.valvivio.video.activity_new.activity.profit

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.qzsoup.R
import com.valvivio.video.TestUsers
import com.valvivio.video.activity.AliPayCashOutActivity
import com.valvivio.video.db.Preferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The earnings page shows the server's figures; with no earnings, cash-out is refused. */
@RunWith(RobolectricTestRunner::class)
class MyProfitNewActivityTest {

    @Test
    fun earningsComeFromServerAndEmptyEarningsCannotBeCashedOut() {
        TestUsers.login(TestUsers.register())
        val pref = Preferences.getInstance(ApplicationProvider.getApplicationContext())
        pref.putLong("key_param_asset_e_coin_account", 999L) // a stale cached balance

        val page = Robolectric.buildActivity(MyProfitNewActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), MyProfitNewActivity::class.java)).setup().get()
        TestUsers.await("assets") { pref.getLong("key_param_asset_e_coin_account", -1L).takeIf { it == 0L } }
        assertEquals("0.00", page.findViewById<TextView>(R.id.crash_tv).text.toString())

        page.findViewById<TextView>(R.id.rise_cash_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(page.getString(R.string.msg_cash_out_too_little), ShadowToast.getTextOfLatestToast())
    }

    // The Alipay cash-out page has no day's limit before its prepare answer, nor after a refused one
    // (this server binds no Alipay account): a submitted amount gets the limit's message.
    @Test
    fun alipayCashOutWithoutTheDaysLimitIsRefused() {
        TestUsers.login(TestUsers.register())
        val cashOut = Robolectric.buildActivity(AliPayCashOutActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), AliPayCashOutActivity::class.java)
                .putExtra("extra_key_account_typE", "2")).setup().get()

        cashOut.findViewById<EditText>(R.id.edit_alipay_cash_out_num).setText("10")
        cashOut.findViewById<TextView>(R.id.bp_submit_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("今日可提现金额不足，无法提现。", ShadowToast.getTextOfLatestToast())
    }
}
