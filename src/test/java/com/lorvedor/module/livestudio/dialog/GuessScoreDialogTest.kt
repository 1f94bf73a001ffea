package com.lorvedor.module.livestudio.dialog

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.lorvedor.evlivemodule.net.repository.LivePusherRepository
import com.lorvedor.evlivemodule.net.repository.PKRepository
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.RoomKit
import com.talteren.network.repository.PKRepository as PkGuess
import com.valvivio.video.TestUsers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 35, PK guessing: a bet costs coins. Two live anchors are matched by random PK applies; a viewer
 * with no coins picks a preset and bets on one side in the guess dialog (built as the PK manager builds it)
 * and the server refuses: the dialog stays open and the side's guess total stays 0. In the PK room a
 * viewer's finger on either side's 竞猜 button opens that dialog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class GuessScoreDialogTest {

    private fun goLiveAndApplyForPk(): String {
        val vid = LivePusherRepository.prepareLive(false).blockingFirst().vid!!
        LivePusherRepository.startLive(vid).blockingFirst()
        PKRepository.apply(vid).blockingFirst()
        return vid
    }

    /** Two anchors go live and apply for a PK, so they are matched; returns the first anchor and its room. */
    private fun twoAnchorsInPk(): Pair<TestUsers.Account, String> {
        RoomKit.online()
        val anchor = TestUsers.login(TestUsers.register())
        val vid = goLiveAndApplyForPk()
        TestUsers.login(TestUsers.register())
        goLiveAndApplyForPk()
        return anchor to vid
    }

    @Test
    fun aViewerTapsTheGuessButtonInThePkRoom() {
        val (anchor, vid) = twoAnchorsInPk()
        val room = RoomKit.viewerOpens(vid, anchor.nickname)
        RoomKit.firstFrame(room)
        val pkView = room.findViewById<View>(R.id.live_studio_pk_view)
        for (side in listOf(R.id.btn_left, R.id.btn_right)) {
            TestUsers.tap(TestUsers.await("the guess button") { TestUsers.shown(pkView, side) })
            TestUsers.await("the guess dialog") { RoomKit.shown<GuessScoreDialog>() }.dismiss()
        }
    }

    @Test
    fun aViewerWithoutCoinsCannotBet() {
        val (anchor, vid) = twoAnchorsInPk()
        val pkId = PkGuess.getPKInfo(vid).blockingFirst().data!!.pk!!.pkId.toString()

        TestUsers.login(TestUsers.register())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val dialog = GuessScoreDialog(activity, pkId, anchor.name, "").apply { show() }
        val mine = activity.getString(R.string.guess_my_pea) + "0"
        TestUsers.await("the viewer's coins") { dialog.findViewById<TextView>(R.id.tv_my_peas_count).takeIf { it.text.toString() == mine } }
        TestUsers.tap(dialog.findViewById(R.id.fl_count_1000))
        assertEquals(dialog.findViewById<TextView>(R.id.tv_count_1000).text.toString(), dialog.findViewById<EditText>(R.id.et_peas_count).text.toString())
        TestUsers.tap(dialog.findViewById(R.id.btn_submit))

        repeat(10) { TestUsers.await("a moment") { Unit.takeIf { true } }; Thread.sleep(100) }
        assertTrue(dialog.isShowing)
        assertEquals(0, PkGuess.getPkGuessAssets(pkId, anchor.name).blockingFirst().data!!.totalAmount)
    }
}
