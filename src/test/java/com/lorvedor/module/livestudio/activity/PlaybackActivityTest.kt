/*
 * Checks that a paid live still asks for payment once it has ended. One new user puts a room live
 * as paid and stops it, then a second new user opens its playback and the status view must show
 * the paid state.
 */
package com.lorvedor.module.livestudio.activity

import android.app.Activity
import com.lorvedor.evlivemodule.enums.LivePermission
import com.lorvedor.evlivemodule.net.repository.LivePusherRepository
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.RoomKit
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStatusView
import com.valvivio.video.TestUsers
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The recording of a paid live keeps its price: an unpaid viewer of the playback stays behind the payment view. */
@RunWith(RobolectricTestRunner::class)
class PlaybackActivityTest {

    @After
    fun close() = TestUsers.closeAll()

    @Test
    fun recordingOfPaidLiveAsksUnpaidViewerToPay() {
        RoomKit.online()
        TestUsers.login(TestUsers.register())
        // The vid from prepareLive names the room in the start, stop and playback steps.
        val vid = LivePusherRepository.prepareLive(false).blockingFirst().vid!!
        LivePusherRepository.startLive(vid, "paid live", LivePermission.PAID, "100", null, null, false).blockingFirst()
        LivePusherRepository.stopLive(vid).blockingFirst()

        // A second user who has never paid for this live.
        TestUsers.login(TestUsers.register())
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        LiveStudioManager.startPlaybackActivity(from, vid)
        // The manager only records an intent on the plain activity, and the shadow's next started
        // intent is what opens PlaybackActivity.
        val player = TestUsers.open(PlaybackActivity::class.java, shadowOf(from).nextStartedActivity)
        val status = player.findViewById<LiveStatusView>(R.id.live_status_view)
        // isShown also needs every parent to be visible, so a hidden status view cannot pass.
        RoomKit.until("the payment view") { status.isShown && status.isPaidLive() }
    }
}
