package com.valvivio.video.fragment

import android.view.View
import android.widget.ListView
import com.valvivio.flavor.activity.HomeTabActivity
import com.valvivio.video.TestUsers
import com.valvivio.video.activity.SettingActivity
import com.valvivio.video.bean.PersonalListEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The "Mine" tab: its menu comes from the server (appgw personallist) and each entry opens its route. */
@RunWith(RobolectricTestRunner::class)
class MyCenterFragmentTest {

    @Test
    fun mineMenuFromTheServerOpensTheRouteOfAnEntry() {
        TestUsers.login(TestUsers.register())
        val home = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
        home.findViewById<View>(com.qzsoup.R.id.tab_message).performClick()

        val menu = TestUsers.await("mine menu") {
            home.findViewById<ListView>(com.qzsoup.R.id.my_center_listview)?.takeIf { (it.adapter?.count ?: 0) > 0 }
        }
        val titles = (0 until menu.adapter.count).map { (menu.adapter.getItem(it) as PersonalListEntity).title }
        assertEquals(listOf("Recharge", "Earnings", "Invite friends", "Settings"), titles)

        menu.performItemClick(null, titles.indexOf("Settings"), 0)
        assertEquals(SettingActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }
}
