/*
 * Checks that the herald screen, opened with a title and type 1 for a logged-in user, holds
 * exactly one MainNoticeFragment after it is recreated.
 */
package com.valvivio.video.sister

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.valvivio.video.TestUsers
import com.valvivio.video.fragment.version_new.MainNoticeFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The live herald screen (opened from the home classify entry) shows one notice list, also after it is recreated. */
@RunWith(RobolectricTestRunner::class)
class LoadFragmentActivityTest {

    @Test
    fun heraldScreenKeepsOneNoticeListWhenRecreated() {
        TestUsers.login(TestUsers.register())
        val intent = Intent(ApplicationProvider.getApplicationContext(), LoadFragmentActivity::class.java)
            .putExtra("extra_title", "Herald").putExtra("extra_type", 1)
        // Recreating restores the fragment manager's saved fragments; the count below fails if the
        // screen also adds a second notice list on top of the restored one.
        val screen = Robolectric.buildActivity(LoadFragmentActivity::class.java, intent).setup().recreate()
        assertEquals(1, screen.get().supportFragmentManager.fragments.filterIsInstance<MainNoticeFragment>().size)
    }
}
