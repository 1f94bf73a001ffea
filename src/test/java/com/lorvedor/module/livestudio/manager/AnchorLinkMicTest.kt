package com.lorvedor.module.livestudio.manager

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.lorvedor.evlivemodule.net.repository.LinkMicRepository
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.RoomKit
import com.lorvedor.module.livestudio.activity.StreamerActivity
import com.lorvedor.sdk.viewlibrary.dialog.mic.LinkMicAnchorDialog
import com.talteren.network.AppConfig
import com.talteren.network.repository.AppRepository
import com.valvivio.video.TestUsers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/**
 * Link-mic on the anchor's side: a viewer has applied in the anchor's live room; the room's
 * messages bring the queue to the anchor's link-mic dialog, and agreeing links that viewer on the
 * server (the queue empties, a second choice is refused while the link is on). Audio (RTC) does not run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class AnchorLinkMicTest {

    @Test
    fun theAnchorSeesTheQueueAndLinksTheViewer() {
        RoomKit.online()
        AppConfig.update(AppRepository.refreshAppConfigInfo().blockingFirst()) // as the splash does: link-mic is on
        val anchor = TestUsers.login(TestUsers.register())
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        LiveStudioManager.startStreamerActivity(from, false)
        val streamer = Robolectric.buildActivity(StreamerActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        TestUsers.tap(streamer.findViewById(R.id.live_start))
        TestUsers.await("the live room") { streamer.findViewById<View>(R.id.cl_living).takeIf { it.visibility == View.VISIBLE } }
        val vid = streamer.onLiveStudioParams()!!.vid!!

        val viewer = TestUsers.login(TestUsers.register())
        LinkMicRepository.micApply(vid).blockingFirst() // the viewer's apply (see ViewerLinkMicTest)
        TestUsers.login(anchor)

        TestUsers.await("the queue's size on the link-mic button") { streamer.findViewById<TextView>(R.id.tv_waiting_count)?.takeIf { it.isShown && it.text.toString() == "1" } }
        TestUsers.tap(TestUsers.await("the link-mic button") { streamer.findViewById<View>(R.id.fib_link_mic)?.takeIf { it.isShown } })
        val dialog = TestUsers.await("the queue in the dialog") {
            RoomKit.fragments(streamer.supportFragmentManager).filterIsInstance<LinkMicAnchorDialog>().firstOrNull { it.isResumed }?.view
                ?.takeIf { it.findViewById<TextView>(R.id.tv_title).text.toString() == "1人想与你连麦" }
        }
        TestUsers.tap(dialog.findViewById(R.id.btn_agree_link_mic))
        TestUsers.await("the viewer linked") {
            LinkMicRepository.micChoose(vid, viewer.name).blockingFirst().code.takeIf { it == "E_MIC_BUSY" }
        }
    }
}
