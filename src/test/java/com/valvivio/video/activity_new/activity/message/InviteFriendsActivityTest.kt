package com.valvivio.video.activity_new.activity.message

import android.view.View
import android.widget.TextView
import com.qzsoup.R
import com.valvivio.video.TestUsers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Inviting friends; the search's 取消 shows only while searching; its clear icon starts hidden, over an empty field. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class InviteFriendsActivityTest {

    @After
    fun close() = TestUsers.closeAll()

    @Test
    fun cancelShowsOnlyWhileSearching() {
        TestUsers.login(TestUsers.register())
        val screen = TestUsers.open(InviteFriendsActivity::class.java)
        val cancel = screen.findViewById<TextView>(R.id.tv_invate_cancel)
        assertFalse(cancel.isShown)
        assertFalse(screen.findViewById<View>(R.id.iv_invite_delete).isShown)
        // the first touch focuses the search field, the next one (its click) enters search mode
        repeat(2) { TestUsers.tap(screen.findViewById(R.id.et_invite_keywords)) }
        TestUsers.await("取消 in search mode") { cancel.takeIf { it.isShown && it.height > 0 } }
        assertEquals(screen.getString(R.string.cancel), cancel.text.toString())
        TestUsers.tap(cancel)
        assertFalse(cancel.isShown)
    }
}
