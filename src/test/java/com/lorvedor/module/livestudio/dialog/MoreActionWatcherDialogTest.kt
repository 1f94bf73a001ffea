package com.lorvedor.module.livestudio.dialog

import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.RoomKit
import com.lorvedor.module.livestudio.RoomKit.fragments
import com.lorvedor.module.livestudio.RoomKit.until
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioBottomBar
import org.junit.Assert.assertEquals
import org.junit.Before
import com.valvivio.video.TestUsers
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Sharing a room: the viewer's "more" menu copies the room's link, in the form the app itself reads back. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class MoreActionWatcherDialogTest {

    @Before
    fun online() = RoomKit.online()

    @Test
    fun copyLinkPutsTheRoomsLinkOnTheClipboard() {
        val (vid, nickname) = RoomKit.anchorGoesLive()
        val room = RoomKit.viewerOpens(vid, nickname)
        RoomKit.firstFrame(room) // the loading cover takes touches until the video shows

        TestUsers.tap(room.findViewById<LiveStudioBottomBar>(R.id.live_studio_bottom_bar).moreButton)
        lateinit var more: MoreActionWatcherDialog
        until("the more menu") { fragments(room.supportFragmentManager).filterIsInstance<MoreActionWatcherDialog>().firstOrNull()?.also { more = it }?.view != null }
        var row = RoomKit.viewShowing(more.requireView(), "复制链接")!!
        while (row.parent !is RecyclerView) row = row.parent as View
        TestUsers.tap(row)

        val clip = room.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val link = Uri.parse(clip.primaryClip!!.getItemAt(0).text.toString())
        // The home screen opens links of this form (its package as host, /live/watch?vid=) into the room.
        assertEquals(room.packageName, link.host)
        assertEquals("/live/watch", link.path)
        assertEquals(vid, link.getQueryParameter("vid"))
    }
}
