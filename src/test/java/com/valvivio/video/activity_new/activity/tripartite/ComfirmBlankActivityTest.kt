package com.valvivio.video.activity_new.activity.tripartite

import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.qzsoup.R
import com.valvivio.video.TestUsers
import com.valvivio.video.bean.third_cash_out.BindBankInfoEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 58: the bank cash-out's confirmation opens the card form to change its card. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class ComfirmBlankActivityTest {

    @After
    fun close() = TestUsers.closeAll()

    @Test
    fun changeCardOpensTheCardForm() {
        TestUsers.login(TestUsers.register())
        val card = BindBankInfoEntity().apply { id = 7; accountName = "张三"; openBankName = "银行"; displayBankNo = "**** 1234" }
        // as the cash-out page (MyTotalCashOutActivity) starts it
        val intent = Intent(ApplicationProvider.getApplicationContext(), ComfirmBlankActivity::class.java)
            .putExtra(ComfirmBlankActivity.BANK_INFO, card).putExtra(MyTotalCashOutActivity.AVAILABLE_AMOUNT, 10000L)
        val confirm = TestUsers.open(ComfirmBlankActivity::class.java, intent)
        TestUsers.tap(confirm.findViewById(R.id.changeBlank_rl))
        val form = TestUsers.open(SaveBlankActivity::class.java, shadowOf(confirm).nextStartedActivity)
        assertEquals(form.getString(R.string.change_blank), form.findViewById<TextView>(R.id.tv_common_title).text.toString())
    }
}
