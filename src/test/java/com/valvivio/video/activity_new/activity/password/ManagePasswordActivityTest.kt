package com.valvivio.video.activity_new.activity.password

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.qzsoup.R
import com.valvivio.flavor.activity.LoginActivity
import com.valvivio.video.LocalServer
import com.valvivio.video.activity_new.utils.VALUE_LOGIN_SUCCESS
import com.valvivio.video.mvp.activity.AppAccounts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Job 8: a logged-in phone account changes its password (a wrong old one is refused); only the new one logs in after. */
@RunWith(RobolectricTestRunner::class)
class ManagePasswordActivityTest {

    @Test
    fun changePassword() {
        LocalServer.start()
        EVBaseNetworkClient.getInstance().logout()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        AppAccounts.register(login, "13800000008", "oldpass8")

        val selector = Robolectric.buildActivity(ManagePasswordSelectorActivity::class.java).setup().get()
        selector.findViewById<View>(R.id.tv_item_phone).performClick()
        val toManage = AppAccounts.waitForStarted(ManagePasswordActivity::class.java)
        val manage = Robolectric.buildActivity(ManagePasswordActivity::class.java, toManage).setup().get()
        // a wrong old password is refused: the screen stays, with no success
        manage.findViewById<EditText>(R.id.et_input_old).setText("wrongpass8")
        manage.findViewById<EditText>(R.id.et_input_new).setText("newpass8")
        manage.findViewById<EditText>(R.id.et_input_agagin).setText("newpass8")
        manage.findViewById<View>(R.id.confirm_btn).performClick()
        AppAccounts.waitFor { ShadowToast.getTextOfLatestToast() == "old password is wrong" }
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(manage.isFinishing)
        assertEquals("old password is wrong", ShadowToast.getTextOfLatestToast())

        manage.findViewById<EditText>(R.id.et_input_old).setText("oldpass8")
        manage.findViewById<EditText>(R.id.et_input_new).setText("newpass8")
        manage.findViewById<EditText>(R.id.et_input_agagin).setText("newpass8")
        manage.findViewById<View>(R.id.confirm_btn).performClick()
        AppAccounts.waitFor { manage.isFinishing }
        assertEquals(manage.getString(R.string.msg_update_password_success), ShadowToast.getTextOfLatestToast())

        assertEquals(19306, AppAccounts.loginCode("13800000008", "oldpass8"))
        assertEquals(VALUE_LOGIN_SUCCESS, AppAccounts.loginCode("13800000008", "newpass8"))
    }

    // An account with a password lists its ID login (the profile's auth "name"): the ID item opens the change screen, not "set".
    @Test
    fun changeIdPassword() {
        LocalServer.start()
        EVBaseNetworkClient.getInstance().logout()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        AppAccounts.register(login, "13800000028", "oldpass28")

        val selector = Robolectric.buildActivity(ManagePasswordSelectorActivity::class.java).setup().get()
        val toModify = AppAccounts.waitForStarted(ModifyIDPasswordActivity::class.java) {
            selector.findViewById<View>(R.id.tv_item_id).performClick()
        }
        val modify = Robolectric.buildActivity(ModifyIDPasswordActivity::class.java, toModify).setup().get()
        modify.findViewById<EditText>(R.id.et_input_old).setText("oldpass28")
        modify.findViewById<EditText>(R.id.et_input_new).setText("newpass28")
        modify.findViewById<EditText>(R.id.et_input_agagin).setText("newpass28")
        modify.findViewById<View>(R.id.confirm_btn).performClick()
        AppAccounts.waitFor { modify.isFinishing }
        assertEquals(modify.getString(R.string.msg_update_password_success), ShadowToast.getTextOfLatestToast())
        assertEquals(VALUE_LOGIN_SUCCESS, AppAccounts.loginCode("13800000028", "newpass28"))
    }
}
