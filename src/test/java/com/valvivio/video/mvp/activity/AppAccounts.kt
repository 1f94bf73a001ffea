package com.valvivio.video.mvp.activity

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.lorvedor.sdk.network.util.LoginCache
import com.qzsoup.R
import com.valvivio.flavor.activity.HomeTabActivity
import com.valvivio.video.LocalServer
import com.valvivio.video.TestUsers
import com.valvivio.video.activity_new.utils.VALUE_LOGIN_FINISH
import com.valvivio.video.activity_new.utils.VALUE_LOGIN_SUCCESS
import com.valvivio.video.activity_new.utils.userLoginNew
import com.valvivio.video.utils.Utils
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Accounts made through the app's own screens and calls, for the account tests. */
object AppAccounts {

    /** Polls the main looper until [what] gives a value other than null or false (answers come on other threads). */
    fun <T> waitFor(timeoutMs: Long = 30_000, what: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { if (it != false) return it }
            check(System.currentTimeMillis() < end) { "timed out; last toast: " + ShadowToast.getTextOfLatestToast() }
            Thread.sleep(50)
        }
    }

    /**
     * The next screen of class [cls] that the app starts; [action] is repeated until it does. Other
     * screens are skipped: earlier tests' activities, still subscribed to the app's events, start some.
     */
    fun waitForStarted(cls: Class<*>, action: () -> Unit = {}): Intent = waitFor {
        action()
        val app = ApplicationProvider.getApplicationContext<Application>()
        generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }
    }

    /** Registers through the register screens, from the login screen, up to the home page; returns the session. */
    fun register(login: Activity, phone: String, password: String): String {
        val toRegister = waitForStarted(NewRegisterActivity::class.java) {
            login.findViewById<View>(R.id.tv_register).performClick()
        }
        val register = Robolectric.buildActivity(NewRegisterActivity::class.java, toRegister).setup().get()

        // The phone's clear icon shows only over a typed number.
        val clear = register.findViewById<View>(R.id.new_register_clear_phone_number)
        check(!clear.isShown) { "the clear icon shows over an empty phone" }
        register.findViewById<EditText>(R.id.new_register_phone).setText(phone)
        check(clear.isShown) { "no clear icon over the phone" }
        val send = register.findViewById<View>(R.id.new_register_get_verify_code)
        TestUsers.tap(send)
        waitFor { !send.isEnabled } // the countdown starts once the app has the SMS id
        register.findViewById<EditText>(R.id.new_register_verify_code).setText(LocalServer.smsCode("86_$phone"))
        TestUsers.eyesShow(register, R.id.new_register_pwd to R.id.new_register_pwd_btn)
        register.findViewById<EditText>(R.id.new_register_pwd).setText(password)
        val toReplenish = waitForStarted(ReplenishRegisterActivity::class.java) { // "next" waits for the code check
            TestUsers.tap(register.findViewById<View>(R.id.new_register_next))
        }
        val replenish = Robolectric.buildActivity(ReplenishRegisterActivity::class.java, toReplenish).setup().get()
        // The click guard keeps its last time across tests, while each test's clock restarts:
        // move the clock on as a process's would.
        ShadowSystemClock.advanceBy(Duration.ofMillis(System.currentTimeMillis()))
        replenish.findViewById<View>(R.id.replenish_register_skip).performClick()
        // Logged in, the login screen opens the home page (and the register screens close).
        waitForStarted(HomeTabActivity::class.java)
        waitFor { replenish.isFinishing }
        return LoginCache.getSessionId()!!
    }

    /** The result code of the app's phone + password login call (0 = logged in). */
    fun loginCode(phone: String, password: String): Int {
        var code: Int? = null
        val params = mapOf("auth.authType" to "PHONE", "auth.phoneAuthType" to "PASSWORD",
            "auth.phone" to "86_$phone", "auth.token" to "86_$phone", "auth.password" to Utils.getMD5(password))
        var done = false
        userLoginNew(ApplicationProvider.getApplicationContext(), params, false, { _, type, _ ->
            if (code == null && type != VALUE_LOGIN_FINISH) code = type
            if (type != VALUE_LOGIN_SUCCESS && type != VALUE_LOGIN_FINISH) done = true
        }) { if (it == null) done = true } // a login loads the user before it is over
        waitFor { done }
        return code!!
    }
}
