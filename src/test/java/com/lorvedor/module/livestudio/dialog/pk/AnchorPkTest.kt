package com.lorvedor.module.livestudio.dialog.pk

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.lorvedor.evlivemodule.net.repository.LivePusherRepository
import com.lorvedor.evlivemodule.net.repository.PKRepository
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.RoomKit
import com.lorvedor.module.livestudio.activity.StreamerActivity
import com.lorvedor.sdk.viewlibrary.dialog.pk.JoinDesignatePKModeConfirmDialog
import com.lorvedor.sdk.viewlibrary.dialog.pk.PKReceivedApplyDialog
import com.talteren.network.AppConfig
import com.talteren.network.repository.AppRepository
import com.valvivio.video.TestUsers
import com.valvivio.video.db.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import com.talteren.network.repository.PKRepository as PkInfo
import java.net.HttpURLConnection
import java.net.URL

/**
 * A live anchor opens the PK entrance from the room's PK button. A random apply waits (no other
 * anchor applied); cancelling drops the application on the server, so a second apply works again. In
 * designate mode another live anchor in the queue is listed and invited; once it accepts, the server
 * holds the PK and the room's status brings it, so this anchor's screen switches to the PK. The RTC link
 * of the two rooms (Agora/TRTC) does not run here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class AnchorPkTest {

    private inline fun <reified T : Fragment> shown(a: FragmentActivity): T = TestUsers.await(T::class.java.simpleName) {
        RoomKit.fragments(a.supportFragmentManager).filterIsInstance<T>().firstOrNull { it.isResumed && it.view != null }
    }

    @Test
    fun randomApplyWaitsAndCancelsThenAQueuedAnchorIsInvited() {
        RoomKit.online()
        // Another anchor is live and waits in the designate queue.
        val other = TestUsers.login(TestUsers.register())
        val otherVid = LivePusherRepository.prepareLive(false).blockingFirst().vid!!
        LivePusherRepository.startLive(otherVid).blockingFirst()
        PKRepository.assignJoin(otherVid).blockingFirst()
        val otherSession = Preferences.getInstance().sessionId

        TestUsers.login(TestUsers.register())
        AppConfig.update(AppRepository.refreshAppConfigInfo().blockingFirst()) // as the splash does: PK is on
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        LiveStudioManager.startStreamerActivity(from, false)
        val streamer = Robolectric.buildActivity(StreamerActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        TestUsers.tap(streamer.findViewById(R.id.live_start))
        TestUsers.await("the live room") { streamer.findViewById<View>(R.id.cl_living).takeIf { it.visibility == View.VISIBLE } }
        val vid = streamer.onLiveStudioParams()!!.vid!!
        fun serverStatus() = PKRepository.checkPermission(vid).blockingFirst().data!!.pkStatus
        fun pkButton() = TestUsers.await("the PK button") { streamer.findViewById<View>(R.id.iv_pk_icon)?.takeIf { it.isShown } }
        fun pkButtonWaits() = (pkButton().parent as View).findViewById<TextView>(R.id.tv_status).isShown
        fun entrance(): View {
            TestUsers.tap(pkButton())
            return shown<PKEntranceDialog>(streamer).requireView()
        }

        repeat(2) {
            entrance().findViewById<View>(R.id.tv_pk_random).performClick()
            val matching = shown<PKMatchingDialog>(streamer)
            assertEquals("3", serverStatus()) // waiting for a match
            TestUsers.await("the button waiting") { Unit.takeIf { pkButtonWaits() } }
            TestUsers.tap(matching.requireView().findViewById(R.id.tv_cancel_pk_watching))
            TestUsers.await("the button back") { Unit.takeIf { !pkButtonWaits() && !matching.isAdded } }
            assertEquals("0", serverStatus()) // the application dropped
        }

        entrance().findViewById<View>(R.id.tv_pk_appoint).performClick()
        shown<JoinDesignatePKModeConfirmDialog>(streamer).requireView().findViewById<View>(R.id.tv_confirm).performClick()
        val list = shown<DesignatePkAnchorListDialog>(streamer).requireView()
        val row = TestUsers.await("the other anchor listed") { RoomKit.viewShowing(list, other.nickname)?.parent as View? }
        row.findViewById<View>(R.id.btn_pk_invite).performClick()
        shown<PKDesignateInviteWaitingDialog>(streamer)
        assertEquals("2", serverStatus()) // the invite is pending

        // The other anchor accepts in its own app (ieasy pk/assignAccept with its session).
        val accept = URL("http://127.0.0.1/ieasy/pk/assignAccept").openConnection() as HttpURLConnection
        accept.doOutput = true
        accept.outputStream.use { it.write("sessionid=$otherSession".toByteArray()) }
        assertEquals(200, accept.responseCode)
        val pk = PkInfo.getPKInfo(vid).blockingFirst().data!!.pk!!
        assertEquals(other.name, pk.otherSideName)
        assertEquals(otherVid, pk.otherSideVid)
        val pkView = streamer.findViewById<View>(R.id.live_studio_pk_view)
        TestUsers.await("the PK on screen") { Unit.takeIf { pkView.isShown && other.nickname in RoomKit.texts(pkView) } }
        // The room's layout takes the PK too: the right-hand controls give way.
        assertFalse(streamer.findViewById<View>(R.id.live_room_middle_right_recycler).isShown)
    }

    /** A second incoming PK request shows its own anchor, not the first request's. */
    @Test
    fun secondPkRequestShowsItsOwnAnchor() {
        RoomKit.online()
        TestUsers.login(TestUsers.register())
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        LiveStudioManager.startStreamerActivity(from, false)
        val streamer = Robolectric.buildActivity(StreamerActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        fun request() = shown<PKReceivedApplyDialog>(streamer).requireView().findViewById<TextView>(R.id.nickname).text.toString()
        streamer.mPKDialogManager.showPKReceivedApplyDialog(PKReceivedApplyDialog.Type.RANDOM, null, "first anchor")
        assertEquals("first anchor", request())
        streamer.mPKDialogManager.showPKReceivedApplyDialog(PKReceivedApplyDialog.Type.DESIGNATE, null, "second anchor")
        TestUsers.await("the second request") { request().takeIf { it == "second anchor" } }
    }
}
