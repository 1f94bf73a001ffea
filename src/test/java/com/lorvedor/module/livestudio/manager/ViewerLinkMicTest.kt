package com.lorvedor.module.livestudio.manager

import android.Manifest
import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.lorvedor.evlivemodule.enums.LivePermission
import com.lorvedor.evlivemodule.net.repository.LinkMicRepository
import com.lorvedor.evlivemodule.net.repository.LivePusherRepository
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.RoomKit
import com.lorvedor.sdk.network.util.LoginCache
import com.lorvedor.sdk.viewlibrary.dialog.mic.LinkMicWatcherDialog
import com.talteren.network.AppConfig
import com.talteren.network.repository.AppRepository
import com.valvivio.video.TestUsers
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.db.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Viewer link-mic: from the room's link-mic button a viewer applies; the room's queue on the
 * server comes back in the room's status messages (the button waits, the dialog counts one applicant);
 * cancelling takes the viewer off the queue, so the anchor can no longer choose them. Audio (RTC) does not run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class ViewerLinkMicTest {

    @Test
    fun viewerAppliesTheQueueHoldsThemAndCancellingRemovesThem() {
        RoomKit.online()
        AppConfig.update(AppRepository.refreshAppConfigInfo().blockingFirst()) // as the splash does: link-mic is on
        val anchor = TestUsers.login(TestUsers.register())
        val vid = LivePusherRepository.prepareLive(false).blockingFirst().vid!!
        LivePusherRepository.startLive(vid, "live now", LivePermission.PUBLIC, "0", null, null, false).blockingFirst()
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val room = RoomKit.viewerOpens(vid, anchor.nickname)
        RoomKit.firstFrame(room) // the queue is read from the room's polls, which stop when it closes
        val viewer = LoginCache.name!!

        val micButton = room.findViewById<View>(R.id.fib_link_mic)
        val waiting = (micButton.parent as View).findViewById<View>(R.id.tv_waiting)
        fun dialog(): View {
            TestUsers.tap(micButton)
            var d: View? = null
            RoomKit.until("the link-mic dialog") {
                d = RoomKit.fragments(room.supportFragmentManager).filterIsInstance<LinkMicWatcherDialog>().firstOrNull { it.isResumed }?.view
                d != null
            }
            return d!!
        }

        assertFalse(waiting.isShown)
        TestUsers.tap(dialog().findViewById(R.id.btn_apply_link_mic))
        RoomKit.until("the room's queue holding the viewer") { waiting.isShown }
        val queued = dialog()
        assertEquals("当前有1人申请连麦", queued.findViewById<TextView>(R.id.tv_title).text.toString())
        TestUsers.tap(queued.findViewById(R.id.btn_cancel_link_mic))
        RoomKit.until("the queue empty again") { !waiting.isShown }

        TestUsers.login(anchor)
        assertEquals("E_MIC_NOT_APPLIED", LinkMicRepository.micChoose(vid, viewer).blockingFirst().code)
    }

    /** The queue changes while the viewer's link-mic dialog shows it: the first in the queue leaves, and the list shows who is left. */
    @Test
    fun theOpenDialogShowsTheQueueAsItChanges() {
        RoomKit.online()
        AppConfig.update(AppRepository.refreshAppConfigInfo().blockingFirst()) // as the splash does: link-mic is on
        val anchor = TestUsers.login(TestUsers.register())
        val vid = LivePusherRepository.prepareLive(false).blockingFirst().vid!!
        LivePusherRepository.startLive(vid, "live now", LivePermission.PUBLIC, "0", null, null, false).blockingFirst()
        val other = TestUsers.login(TestUsers.register())
        val otherSession = Preferences.getInstance().sessionId
        LinkMicRepository.micApply(vid).blockingFirst() // another viewer applied first
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val room = RoomKit.viewerOpens(vid, anchor.nickname)
        RoomKit.firstFrame(room)
        val micButton = room.findViewById<View>(R.id.fib_link_mic)
        fun dialog(): View {
            TestUsers.tap(micButton)
            return TestUsers.await("the link-mic dialog") {
                RoomKit.fragments(room.supportFragmentManager).filterIsInstance<LinkMicWatcherDialog>().firstOrNull { it.isResumed }?.view
            }
        }
        TestUsers.tap(dialog().findViewById(R.id.btn_apply_link_mic))
        val waiting = (micButton.parent as View).findViewById<View>(R.id.tv_waiting)
        RoomKit.until("the room's queue holding the viewer") { waiting.isShown }
        val queued = dialog()
        val title = queued.findViewById<TextView>(R.id.tv_title)
        RoomKit.until("both in the queue") { title.text.toString() == "当前有2人申请连麦" }
        val list = queued.findViewById<RecyclerView>(R.id.recycler_view)
        RoomKit.until("the first applicant listed") { RoomKit.texts(list).contains(other.nickname) }

        TestUsers.post("ieasy/mic/micCancel", otherSession, "vid" to vid)
        RoomKit.until("one left in the queue") { title.text.toString() == "当前有1人申请连麦" }
        RoomKit.until("the viewer listed") { RoomKit.texts(list) == listOf(YZBApplication.getUser_2()!!.nickname) }
    }
}
