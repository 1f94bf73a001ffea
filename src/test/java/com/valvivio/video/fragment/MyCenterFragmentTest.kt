/*
 * Opens HomeTabActivity as a new account and taps the tab with id tab_message, which brings up the
 * Mine page. One test waits for the server's menu in my_center_listview, checks its titles, and
 * taps 设置 to see SettingActivity started. The other test taps the profile card with real touch
 * events at its centre and expects UserCenterActivity opened for the user's own number.
 */
package com.valvivio.video.fragment

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ListView
import com.valvivio.flavor.activity.HomeTabActivity
import com.valvivio.video.TestUsers
import com.valvivio.video.activity.SettingActivity
import com.valvivio.video.activity_new.UserCenterActivity
import com.valvivio.video.db.Preferences
import com.valvivio.video.bean.PersonalListEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The "Mine" tab: its menu comes from the server (appgw personallist) and each entry opens its route. */
@RunWith(RobolectricTestRunner::class)
class MyCenterFragmentTest {

    @Test
    fun mineMenuFromTheServerOpensTheRouteOfAnEntry() {
        TestUsers.login(TestUsers.register())
        val home = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
        home.findViewById<View>(com.qzsoup.R.id.tab_message).performClick()

        val menu = TestUsers.await("mine menu") {
            // Returns null until the list exists and its adapter holds entries, so the await
            // retries until then.
            home.findViewById<ListView>(com.qzsoup.R.id.my_center_listview)?.takeIf { (it.adapter?.count ?: 0) > 0 }
        }
        val titles = (0 until menu.adapter.count).map { (menu.adapter.getItem(it) as PersonalListEntity).title }
        // Both the titles and their order come from the server's personallist answer.
        assertEquals(listOf("充值", "我的收益", "邀请好友", "设置"), titles)

        // performItemClick with a null view and the title's index runs the list's item click the
        // same way a tap would.
        menu.performItemClick(null, titles.indexOf("设置"), 0)
        assertEquals(SettingActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    // At a phone's size the profile card has room, and a finger on it opens the own profile page.
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun tapOnTheProfileCardOpensTheOwnProfile() {
        TestUsers.login(TestUsers.register())
        val home = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
        home.findViewById<View>(com.qzsoup.R.id.tab_message).performClick()
        // The card must be shown and have a size; otherwise a touch at its centre would not land
        // on it.
        val card = TestUsers.await("the profile card") { home.findViewById<View>(com.qzsoup.R.id.cardview)?.takeIf { it.isShown && it.width > 0 && it.height > 0 } }

        val at = IntArray(2).also { card.getLocationInWindow(it) }
        // The card's centre in window coordinates; for example, a card at left 48 and 960 wide
        // gets its touch at x 528.
        val x = at[0] + card.width / 2f
        val y = at[1] + card.height / 2f
        // Drains the intents started earlier, so the next intent read is the one from this tap.
        while (shadowOf(home).nextStartedActivity != null) Unit
        val t = SystemClock.uptimeMillis()
        // A down followed by an up at the same spot and time, delivered through the decor view,
        // gives the card a click just as a finger would.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) home.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
        val profile = TestUsers.await("the profile page") { shadowOf(home).nextStartedActivity }
        assertEquals(UserCenterActivity::class.java.name, profile.component!!.className)
        // The profile page must open for the logged-in user's own number.
        assertEquals(Preferences.getInstance(home).userNumber, profile.getStringExtra("extra_user_id"))
    }
}
