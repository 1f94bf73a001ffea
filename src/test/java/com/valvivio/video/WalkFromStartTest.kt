package com.valvivio.video

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.qzsoup.R
import com.valvivio.flavor.activity.HomeTabActivity
import com.valvivio.flavor.activity.LoginActivity
import com.valvivio.video.mvp.activity.AppAccounts
import com.valvivio.video.mvp.activity.NewRegisterActivity
import com.valvivio.video.mvp.activity.ReplenishRegisterActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * A new user's way in on a 360 x 740 dp phone, by finger from the launcher: the consent dialog, sign-up from the login
 * screen, the home page and each tab. On every screen each control the code listens to is more than 0 px, on the
 * screen, and the one a finger at its centre reaches.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WalkFromStartTest {

    @Test
    fun newUserWalksInByTouch() {
        LocalServer.start()
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = TestUsers.open(Class.forName(launch.component!!.className) as Class<out Activity>, launch)
        val consent = TestUsers.await("the consent dialog") {
            (splash as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()?.dialog
        }
        val login = next(LoginActivity::class.java, usable(consent.window!!.decorView, com.talteren.bridge.R.id.tv_agree))
        val register = next(NewRegisterActivity::class.java, usable(login.window.decorView, R.id.tv_register))
        val phone = "139" + (10000000 + (Math.random() * 89999999).toInt())
        TestUsers.type(register.findViewById<EditText>(R.id.new_register_phone), phone)
        val send = register.findViewById<View>(R.id.new_register_get_verify_code)
        TestUsers.tap(send)
        AppAccounts.waitFor { !send.isEnabled }
        TestUsers.type(register.findViewById<EditText>(R.id.new_register_verify_code), LocalServer.smsCode("86_$phone"))
        TestUsers.type(register.findViewById<EditText>(R.id.new_register_pwd), "pw$phone")
        val replenish = next(ReplenishRegisterActivity::class.java, usable(register.window.decorView, R.id.new_register_next))
        // The click guard keeps its last time across tests, while each test's clock restarts.
        ShadowSystemClock.advanceBy(Duration.ofMillis(System.currentTimeMillis()))
        val home = next(HomeTabActivity::class.java, usable(replenish.window.decorView, R.id.replenish_register_skip))
        for (tab in listOf(R.id.tab_discovery, R.id.tab_friends, R.id.tab_message, R.id.tab_main_page)) {
            TestUsers.tap(usable(home.window.decorView, tab))
            settle()
        }
        usable(home.window.decorView, R.id.tab_main_page)
    }

    /** Taps [control] and opens the screen of [cls] that the app starts then. */
    private fun <A : Activity> next(cls: Class<A>, control: View): A {
        val intent = AppAccounts.waitForStarted(cls) { TestUsers.tap(control) }
        return TestUsers.open(cls, intent).also { settle() }
    }

    // Lets the app's network answers reach the main thread.
    private fun settle() = repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }

    private val scrollers = listOf(ScrollView::class.java, HorizontalScrollView::class.java, NestedScrollView::class.java,
        AbsListView::class.java, RecyclerView::class.java, ViewPager::class.java)

    private fun box(v: View) = IntArray(2).also { v.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The control that a finger at (x, y) reaches: the topmost clickable view there, as a touch is dispatched. */
    private fun reached(v: View, x: Int, y: Int): View? {
        if (v.visibility != View.VISIBLE || !box(v).contains(x, y)) return null
        if (v is ViewGroup) (0 until v.childCount).map { v.getChildAt(it) }.sortedByDescending { it.z }.forEach { c -> reached(c, x, y)?.let { return it } }
        return if (v.isClickable) v else null
    }

    /** Checks each shown control of the window [root] (one a scroller can bring in aside); returns the control [id]. */
    private fun usable(root: View, id: Int): View {
        TestUsers.await("the layout") { Unit.takeUnless { root.isLayoutRequested } }
        val faults = views(root).filter { it.isShown && it.hasOnClickListeners() }.mapNotNull { v ->
            val r = box(v)
            val scrolledAway = generateSequence(v.parent as? View) { it.parent as? View }
                .any { p -> scrollers.any { it.isInstance(p) } && !box(p).contains(r.centerX(), r.centerY()) }
            val finger = reached(root, r.centerX(), r.centerY())
            when {
                scrolledAway -> null
                v.width == 0 || v.height == 0 -> "is 0 px"
                !Rect(0, 0, root.width, root.height).contains(r.centerX(), r.centerY()) -> "is off the screen"
                generateSequence(finger) { it.parent as? View }.none { it === v } -> "is under ${finger?.let { f -> name(f) }}"
                else -> null
            }?.let { "${name(v)} at $r $it" }
        }
        assertEquals("controls a finger can't use", emptyList<String>(), faults)
        return root.findViewById(id)
    }

    private fun name(v: View) = runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault(v.javaClass.simpleName)
}
