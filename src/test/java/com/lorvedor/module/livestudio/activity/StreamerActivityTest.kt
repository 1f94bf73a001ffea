package com.lorvedor.module.livestudio.activity

import android.app.Activity
import android.view.View
import com.lorvedor.evlivemodule.net.repository.LiveWatcherRepository
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.R
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStatusView
import com.talteren.network.AppConfig
import com.valvivio.video.TestUsers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/**
 * The anchor's screen: the prepare page gets a room from the server, the start button puts it live, the
 * pusher refuses to push (the manifest's Tencent licence is no working key), and ending the live shows the
 * end view. The SDK's own licence check decides (robolectric.properties instruments LiteAV only so that its
 * native calls, which have no library on this host, return nothing).
 */
@RunWith(RobolectricTestRunner::class)
class StreamerActivityTest {

    @Test
    fun anchorGoesLiveThePusherRefusesWithoutLicenceAndEndingShowsTheEndView() {
        TestUsers.login(TestUsers.register())
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        LiveStudioManager.startStreamerActivity(from, false)
        val streamer = Robolectric.buildActivity(StreamerActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()

        // Start: the page asks the server for a room (gw app/live/prepare), then puts it live (app/live/start).
        streamer.findViewById<View>(R.id.live_start).performClick()
        TestUsers.await("the live room") { streamer.findViewById<View>(R.id.cl_living).takeIf { it.visibility == View.VISIBLE } }
        val vid = streamer.onLiveStudioParams()!!.vid!!
        // The pusher's licence check refused the push (no working key): the app's failure path ran.
        assertTrue(ShadowLog.getLogs().any { it.msg == "startRTMPPush: license 校验失败" })
        assertEquals(streamer.getString(R.string.live_studio_push_failed), ShadowToast.getTextOfLatestToast())
        // The server has the room live: a viewer may enter it.
        assertEquals(vid, LiveWatcherRepository.prepareLiveStudio(vid).blockingFirst().vid)

        streamer.findViewById<View>(R.id.iv_exit_studio).performClick()
        val status = streamer.findViewById<LiveStatusView>(R.id.live_status_view)
        TestUsers.await("the end view") { status.takeIf { it.isEnd } }
        // The server has the live ended: a viewer is given its recording.
        assertFalse(LiveWatcherRepository.prepareLiveStudio(vid).blockingFirst().isLiving)
        status.findViewById<View>(R.id.back_tv).performClick()
        assertTrue(streamer.isFinishing)
    }

    /** Job 42: the prepare page shows the 1-to-1 box and its price only where the app's config supports one-to-one. */
    @Test
    fun prepareShowsTheOneToOneBoxOnlyWithSupport() {
        TestUsers.login(TestUsers.register())
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        LiveStudioManager.startStreamerActivity(from, false)
        val streamer = Robolectric.buildActivity(StreamerActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val shown = AppConfig.isSupportOneToOne()
        for (id in listOf(R.id.solo_live, R.id.solo_price, R.id.change_price)) {
            val view = streamer.findViewById<View>(id)
            TestUsers.await("the 1-to-1 controls") { Unit.takeIf { (view.visibility == View.VISIBLE) == shown } }
        }
    }
}
