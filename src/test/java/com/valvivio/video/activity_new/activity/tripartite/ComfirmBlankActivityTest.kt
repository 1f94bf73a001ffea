/*
 * Covers the bank cash-out screens with a fresh logged-in user per test and closes every opened
 * screen after each. One test starts the confirmation screen with a card and checks that its
 * change row opens the card form under the change title. The other opens the form with only an
 * account name, types a card number and code, then answers the bank-search request with a picked
 * bank.
 */
package com.valvivio.video.activity_new.activity.tripartite

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.qzsoup.R
import com.valvivio.video.TestUsers
import com.valvivio.video.bean.third_cash_out.BankBranchInfoEntity
import com.valvivio.video.bean.third_cash_out.BindBankInfoEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The bank cash-out's confirmation opens the card form to change its card. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class ComfirmBlankActivityTest {

    /**
     * Runs after each test so screens opened by one test do not remain when the next one starts.
     */
    @After
    fun close() = TestUsers.closeAll()

    @Test
    fun changeCardOpensTheCardForm() {
        TestUsers.login(TestUsers.register())
        val card = BindBankInfoEntity().apply { id = 7; accountName = "张三"; openBankName = "银行"; displayBankNo = "**** 1234" }
        // as the cash-out page (MyTotalCashOutActivity) starts it
        val intent = Intent(ApplicationProvider.getApplicationContext(), ComfirmBlankActivity::class.java)
            .putExtra(ComfirmBlankActivity.BANK_INFO, card).putExtra(MyTotalCashOutActivity.AVAILABLE_AMOUNT, 10000L)
        // Opened with the card and the available amount, the extras the cash-out page supplies.
        val confirm = TestUsers.open(ComfirmBlankActivity::class.java, intent)
        TestUsers.tap(confirm.findViewById(R.id.changeBlank_rl))
        // The intent the tap started is used to open the form, so the form gets what the
        // confirmation sent.
        val form = TestUsers.open(SaveBlankActivity::class.java, shadowOf(confirm).nextStartedActivity)
        assertEquals(form.getString(R.string.change_blank), form.findViewById<TextView>(R.id.tv_common_title).text.toString())
    }

    @Test
    fun pickedBankLetsANewCardBeSaved() {
        TestUsers.login(TestUsers.register())
        // as the cash-out page (MyTotalCashOutActivity) starts it for a first card
        val form = TestUsers.open(SaveBlankActivity::class.java, Intent(ApplicationProvider.getApplicationContext(), SaveBlankActivity::class.java)
            .putExtra(MyTotalCashOutActivity.THIRD_ACCOUNT_NAME, "张三"))
        // Number and code are filled before the bank is picked, so the enabled check at the end
        // sees all three fields set.
        TestUsers.type(form.findViewById(R.id.blank_num_et), "6222020200112233445")
        TestUsers.type(form.findViewById(R.id.verification_et), "1234")
        TestUsers.tap(form.findViewById(R.id.blankLayout))
        // the bank search screen's row, as BankListRcvAdapterItem returns it
        val bank = BankBranchInfoEntity().apply { number = 102100; bankname = "银行" }
        // Answers the request the bank row started for a result with RESULT_OK and the bank under
        // the choose_bank key.
        shadowOf(form).receiveResult(shadowOf(form).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("choose_bank", bank))
        // The bank's number 102100 shows as the text "102100".
        assertEquals("102100", form.findViewById<TextView>(R.id.blank_type_code_et).text.toString())
        assertTrue(form.findViewById<View>(R.id.save_blank).isEnabled)
    }
}
