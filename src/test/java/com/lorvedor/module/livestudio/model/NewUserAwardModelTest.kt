/*
 * Each test gets a fresh, online room setup: @Before calls RoomKit.online and @After closes
 * whatever TestUsers opened. An anchor goes live, the viewer opens that room, and awardDialogIn
 * waits until the award dialog's view exists. The test then clicks its confirm button, waits for
 * the toast the claim produces, and asks the server for the award list to see what is left.
 */
package com.lorvedor.module.livestudio.model

import android.view.View
import com.brivatix.ui.R
import com.brivatix.ui.dialog.ReceiveAwardDialog
import com.lorvedor.module.livestudio.RoomKit
import com.lorvedor.module.livestudio.RoomKit.fragments
import com.talteren.network.repository.UserRepository
import com.valvivio.video.TestUsers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The new-user award in a room: a new account is offered it a few seconds after entering, and may claim it once. */
@RunWith(RobolectricTestRunner::class)
class NewUserAwardModelTest {

    /**
     * Runs after every test, so rooms and screens from one test do not stay open into the next.
     */
    @After
    fun close() = TestUsers.closeAll()

    @Before
    fun online() = RoomKit.online()

    /**
     * The lateinit is assigned only inside the until condition, when a ReceiveAwardDialog with a
     * view is found; until returns only once that condition holds, so the dialog is set by the
     * return.
     */
    private fun awardDialogIn(vid: String, nickname: String): ReceiveAwardDialog {
        val room = RoomKit.viewerOpens(vid, nickname)
        lateinit var dialog: ReceiveAwardDialog
        RoomKit.until("the award dialog") {
            fragments(room.supportFragmentManager).filterIsInstance<ReceiveAwardDialog>().firstOrNull()?.also { dialog = it }?.view != null
        }
        return dialog
    }

    @Test
    fun newAccountClaimsTheAwardOnceAndItIsNoLongerOffered() {
        val (vid, nickname) = RoomKit.anchorGoesLive()
        val dialog = awardDialogIn(vid, nickname)

        dialog.requireView().findViewById<View>(R.id.btn_confirm).performClick()
        RoomKit.until("the claim") { ShadowToast.showedToast("领取成功") }
        // An empty list from the server after the success toast shows that the claim used up the
        // offer.
        assertTrue(UserRepository.getAwardList().blockingFirst().isEmpty())
    }

    @Test
    fun claimOfAnAwardAlreadyTakenIsRefused() {
        val (vid, nickname) = RoomKit.anchorGoesLive()
        val dialog = awardDialogIn(vid, nickname)
        // The same account claims it elsewhere first; the dialog's claim then meets the server's refusal.
        UserRepository.receiveAward().blockingFirst()

        dialog.requireView().findViewById<View>(R.id.btn_confirm).performClick()
        // The server claim two lines up already took the award, so the dialog's own claim ends in
        // this refusal toast.
        RoomKit.until("the refusal") { ShadowToast.showedToast("已领取过新人奖励") }
        assertEquals(0, UserRepository.getAwardList().blockingFirst().size)
    }
}
