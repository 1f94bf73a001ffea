package com.valvivio.video.fragment.version_new

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.brivatix.ui.view.PrivateChatConnectingView
import com.lzy.okgo.callback.LotusCallback
import com.lzy.okgo.model.Response
import com.qzsoup.R
import com.valvivio.video.TestUsers
import com.valvivio.video.activity.CashInActivityEx
import com.valvivio.video.activity.LivePrepareActivity
import com.valvivio.video.activity.LiveWaitingCallActivity
import com.valvivio.video.activity.RecorderActivity
import com.valvivio.video.activity_new.PrivateChatCallComeInActivity
import com.valvivio.video.bean.solo2.SoloArrayEntity
import com.valvivio.video.bean.solo2.SoloEntity
import com.valvivio.video.fragment.youshou.YSPKFragment
import com.valvivio.video.net.ApiHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** The 密聊 sub-tab: anchors that offer 1-to-1 calls are listed; a viewer without e-coins is sent to recharge, not put through. */
@RunWith(RobolectricTestRunner::class)
class PrivateChatFragmentTest {

    @After
    fun close() = TestUsers.closeAll()

    /** The anchor ticks the 1-to-1 box on the prepare screen and starts (gw ml/anchor/start); returns its nickname and the recorder's intent. */
    private fun anchorOffersSolo(): Pair<String, Intent> {
        val anchor = TestUsers.login(TestUsers.register())
        val prepare = TestUsers.open(LivePrepareActivity::class.java)
        val start = prepare.findViewById<CheckedTextView>(R.id.live_start_btn)
        TestUsers.await("the prepared room") { start.takeIf { it.isChecked } }
        val solo = prepare.findViewById<CheckedTextView>(R.id.cb_soloLive)
        if (!solo.isChecked) solo.performClick()
        start.performClick()
        return anchor.nickname to TestUsers.await("the recorder") { shadowOf(prepare).nextStartedActivity }
    }

    private fun offers(): List<SoloEntity> {
        var list: List<SoloEntity>? = null
        ApiHelper.soloList(this, 0, 20, "1", object : LotusCallback<SoloArrayEntity>() {
            override fun onSuccess(response: Response<SoloArrayEntity>) { list = response.body().list }
        })
        return TestUsers.await("gw ml/list") { list }
    }

    @Test
    fun listedAnchorCalledWithoutCoinsLeadsToRecharge() {
        val (nickname) = anchorOffersSolo()
        TestUsers.login(TestUsers.register())
        val (home, page) = HomeSubTabs.open("密聊", PrivateChatFragment::class.java)
        val name = TestUsers.await("the anchor's card") {
            HomeSubTabs.views<TextView>(page.requireView()).firstOrNull { it.id == R.id.item_private_chat_nickname && it.text == nickname }
        }
        // Tapping the card opens the waiting screen for that anchor.
        cardPhoto(name).performClick()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(LiveWaitingCallActivity::class.java.name, next.component!!.className)
        assertEquals(nickname, (next.getSerializableExtra("data") as SoloEntity).nickname)

        // A new account holds 0 e-coins: calling asks to recharge, and the call is never placed.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val waiting = TestUsers.open(LiveWaitingCallActivity::class.java, next)
        waiting.findViewById<View>(R.id.btn_startCall).performClick()
        val dialog = TestUsers.await("the balance dialog") { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing } }
        assertEquals(waiting.getString(R.string.core_money_not_enough_solo), shadowOf(dialog).message.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(CashInActivityEx::class.java.name, TestUsers.await("the recharge screen") { shadowOf(waiting).nextStartedActivity }.component!!.className)
        // The anchor still shows free (1), not in a call (3): gw ml/user/call was never sent.
        assertEquals(1, offers().first { it.nickname == nickname }.status)
    }

    /** 5 s after 密聊 shows, a free offer invites the viewer (gw ml/user/call/anti): the incoming call names the anchor of a free offer. */
    @Test
    fun aFreeOfferInvitesTheViewerOnThePage() {
        anchorOffersSolo()
        TestUsers.login(TestUsers.register())
        // From PK the user swipes on to 密聊, which the pager had loaded beside it.
        val (home, pk) = HomeSubTabs.open("PK", YSPKFragment::class.java)
        val pager = pk.requireParentFragment().requireView().findViewById<ViewPager>(R.id.person_pager)
        pager.currentItem = (0 until pager.adapter!!.count).first { pager.adapter!!.getPageTitle(it) == "密聊" }
        val call = TestUsers.await("the invitation") {
            shadowOf(home).nextStartedActivity?.takeIf { it.component!!.className == PrivateChatCallComeInActivity::class.java.name }
        }
        val ringing = TestUsers.open(PrivateChatCallComeInActivity::class.java, call)
        val anchor = ringing.findViewById<TextView>(R.id.tv_nickname).text.toString()
        assertTrue(offers().any { it.nickname == anchor && it.status == 1 })
    }

    /** The avatar on the card that shows [name]. */
    private fun cardPhoto(name: TextView): View {
        var v: View = name
        while (HomeSubTabs.views<View>(v).none { it.id == R.id.iv_user_photo }) v = v.parent as View
        return HomeSubTabs.views<View>(v).first { it.id == R.id.iv_user_photo }
    }

    @Test
    fun matchButtonOpensTheWaitingScreenOfAnOffer() {
        anchorOffersSolo()
        TestUsers.login(TestUsers.register())
        val (home, page) = HomeSubTabs.open("密聊", PrivateChatFragment::class.java)
        page.requireView().findViewById<View>(R.id.btn_start_matching).performClick()
        val next = TestUsers.await("the matched anchor") { shadowOf(home).nextStartedActivity }
        assertEquals(LiveWaitingCallActivity::class.java.name, next.component!!.className)
        val matched = next.getSerializableExtra("data") as SoloEntity
        assertTrue(offers().any { it.mlId == matched.mlId && it.name == matched.name })
    }

    @Test
    fun stoppingTheLiveWithdrawsTheOffer() {
        val (nickname, recorderIntent) = anchorOffersSolo()
        val recorder = TestUsers.open(RecorderActivity::class.java, recorderIntent)
        TestUsers.await("the live start") { recorder.findViewById<TextView>(R.id.player_name_iv).text.takeIf { it.startsWith("ID:") } }
        // Ending the live cancels the 1-to-1 offer (gw ml/anchor/cancel).
        recorder.onBackPressed()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestUsers.await("the end view") { recorder.findViewById<View>(R.id.live_end_status) }
        TestUsers.login(TestUsers.register())
        TestUsers.await("the withdrawn offer") { Unit.takeIf { offers().none { it.nickname == nickname } } }
    }

    /** The waiting screen's halos pulse while a call connects; once stopped, they stay still. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun connectingPulseStaysStoppedOnceStopped() {
        // The halos repeat without end: frames run only as the clock is moved, so idling stops.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        val connecting = PrivateChatConnectingView(screen, null)
        screen.setContentView(connecting)
        connecting.startAnimation()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        connecting.stopAnimation()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertNull(connecting.findViewById<View>(com.brivatix.ui.R.id.iv_halo1).animation)
        assertNull(connecting.findViewById<View>(com.brivatix.ui.R.id.iv_halo2).animation)
    }
}
