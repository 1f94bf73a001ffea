package com.valvivio.video.activity

import android.content.Intent
import android.net.Uri
import android.widget.RadioButton
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.github.mzule.activityrouter.router.RouterActivity
import com.valvivio.flavor.activity.HomeTabActivity
import com.valvivio.video.TestUsers
import com.valvivio.video.fragment.MyCenterFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A tab link (oupai://message) goes through the router to the home screen, which opens that tab. */
@RunWith(RobolectricTestRunner::class)
class HomeTabDeepLinkTest {

    @Test
    fun messageLinkOpensHomeOnTheMineTab() {
        TestUsers.login(TestUsers.register())
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("oupai://message"))
        // resolveActivity reads the manifest's intent filters; the `!!` fails the test if no
        // activity handles the scheme.
        val handler = ApplicationProvider.getApplicationContext<android.app.Application>().packageManager.resolveActivity(link, 0)!!
        assertEquals(RouterActivity::class.java.name, handler.activityInfo.name)

        val router = Robolectric.buildActivity(RouterActivity::class.java, link).setup().get()
        // Robolectric records the router's start instead of performing it, so the home screen is
        // built by hand from that intent.
        val next = shadowOf(router).nextStartedActivity
        assertEquals(HomeTabActivity::class.java.name, next.component!!.className)

        val home = Robolectric.buildActivity(HomeTabActivity::class.java, next).setup().get()
        // Polls until the fragment is both added and visible; a hidden MyCenterFragment keeps the
        // wait going.
        TestUsers.await("mine tab") { (home as FragmentActivity).supportFragmentManager.fragments.firstOrNull { it is MyCenterFragment && it.isVisible } }
        assertTrue(home.findViewById<RadioButton>(com.qzsoup.R.id.tab_message).isChecked)
    }
}
