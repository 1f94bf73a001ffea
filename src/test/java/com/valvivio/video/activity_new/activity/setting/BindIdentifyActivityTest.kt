/*
 * Registers two accounts against the test server, then links the second to the first from the
 * account screen, switches to it with a tap and, in manager mode, unlinks the first. The steps
 * share the login cache, the app's current user and the server's link list, so they must run in
 * the order written. Each check goes through the RecyclerView helper below and waits on the list's
 * item count, because the list is fetched asynchronously after every change.
 */
package com.valvivio.video.activity_new.activity.setting

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.util.LoginCache
import com.qzsoup.R
import com.valvivio.flavor.activity.LoginActivity
import com.valvivio.video.OneProcess
import com.valvivio.video.TestUsers
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.mvp.activity.AppAccounts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Linked accounts: "add account" on the account screen links another account by its ID and password; a tap then switches to it; manager mode unlinks. */
@RunWith(RobolectricTestRunner::class)
class BindIdentifyActivityTest {

    /**
     * Lays the list out in a fixed 1080x1920 frame so its view holders exist. Positions with no
     * holder, and rows with no tv_id text such as the add row, give null and are dropped. For
     * example, two items (this account and the add row) give one name.
     */
    private fun RecyclerView.names(): List<String> {
        measure(0, 0); layout(0, 0, 1080, 1920)
        return (0 until adapter!!.itemCount).mapNotNull { i ->
            findViewHolderForAdapterPosition(i)?.itemView?.findViewById<TextView>(R.id.tv_id)?.text?.toString()
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun linkSwitchAndUnlinkAccounts() {
        // The logout must come before the phone registration so that the login cache then holds
        // the new account; its name is read at once, before logging back in as the first user.
        val me = TestUsers.register()
        val app = ApplicationProvider.getApplicationContext<Application>()
        OneProcess.resume(app)
        EVBaseNetworkClient.getInstance().logout()
        AppAccounts.register(Robolectric.buildActivity(LoginActivity::class.java).setup().get(), "13800000097", "secret97")
        val other = LoginCache.getName()!!
        TestUsers.login(me)

        // The list holds this account, then the "add account" row.
        val accounts = Robolectric.buildActivity(BindAccountActivity::class.java).setup().get()
        val list = accounts.findViewById<RecyclerView>(R.id.recycler_view)
        // takeIf keeps the block's result null until the adapter holds two items: this account and
        // the add row.
        assertEquals(listOf(me.name), AppAccounts.waitFor { list.names().takeIf { list.adapter!!.itemCount == 2 } })
        // Position 1 is the add row; its click starts the ID and password form.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val toBind = AppAccounts.waitForStarted(BindIdentifyActivity::class.java)

        // Built from the started intent so the form gets the extras the account screen gave it.
        val bind = Robolectric.buildActivity(BindIdentifyActivity::class.java, toBind).setup().get()
        // The password starts masked with the closed eye, and a finger on the eye shows it.
        TestUsers.eyesShow(bind, R.id.et_input_password to R.id.show_confirm_password_iv)
        // A wrong password first: the toast arrives and the form stays open, so it is still usable
        // for the retry.
        bind.findViewById<EditText>(R.id.et_input_id).setText(other)
        bind.findViewById<EditText>(R.id.et_input_password).setText("secret98")
        bind.findViewById<View>(R.id.confirm_btn).performClick()
        AppAccounts.waitFor { ShadowToast.getTextOfLatestToast() == "密码错误" }
        assertFalse(bind.isFinishing)
        bind.findViewById<EditText>(R.id.et_input_password).setText("secret97")
        bind.findViewById<View>(R.id.confirm_btn).performClick()
        AppAccounts.waitFor { bind.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(bind).resultCode)

        // Back on the account screen, the list is fetched again.
        shadowOf(accounts).receiveResult(toBind, Activity.RESULT_OK, null)
        assertEquals(listOf(me.name, other), AppAccounts.waitFor { list.names().takeIf { list.adapter!!.itemCount == 3 } })

        // Tapping a linked account switches to it, without its password.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Both the login cache and the app's user must name the linked account before the switch
        // counts as done.
        AppAccounts.waitFor { LoginCache.getName() == other && YZBApplication.getUser_2()?.name == other }

        // In manager mode the other account (not the current one) can be unlinked, after a confirmation.
        val again = Robolectric.buildActivity(BindAccountActivity::class.java).setup().get()
        val list2 = again.findViewById<RecyclerView>(R.id.recycler_view)
        // After the switch, this waits for two named rows, whatever the adapter's count.
        AppAccounts.waitFor { list2.names().takeIf { it.size == 2 } }
        again.findViewById<View>(R.id.tv_report).performClick()
        // Lays the rows out again so the holders show their manager-mode state.
        list2.names()
        // Position 1 holds the current account, so its delete icon is hidden; position 0's is used
        // below.
        assertEquals(View.INVISIBLE, list2.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.iv_delete).visibility)
        list2.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_delete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The count drops from three to two once the confirmed unlink completes.
        AppAccounts.waitFor { list2.adapter!!.itemCount == 2 }
        assertEquals(listOf(other), Robolectric.buildActivity(BindAccountActivity::class.java).setup().get()
            .findViewById<RecyclerView>(R.id.recycler_view).let { l -> AppAccounts.waitFor { l.names().takeIf { l.adapter!!.itemCount == 2 } } })
    }
}
