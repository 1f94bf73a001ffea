package com.lorvedor.module.livestudio.dialog

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.lorvedor.evlivemodule.net.repository.LivePusherRepository
import com.lorvedor.evlivemodule.net.repository.PKRepository
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.RoomKit
import com.lorvedor.module.livestudio.dialog.gift.GiftDialog
import com.lorvedor.module.livestudio.dialog.pk.PKContributionDialog
import com.lorvedor.module.livestudio.fragment.pk.PKContributionFragment
import com.lorvedor.module.livestudio.fragment.wish.WishDialogContainer
import com.lorvedor.module.livestudio.net.common.CommonLotusRepository
import com.lorvedor.module.livestudio.view.BubbleView
import com.lorvedor.module.livestudio.view.banner.LiveViewPagerComponent
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioBottomBar
import com.talteren.network.repository.PKRepository as PkGuess
import com.valvivio.video.TestUsers
import com.valvivio.video.app.YZBApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * PK guessing: a bet costs coins. Two live anchors are matched by random PK applies; a viewer
 * with no coins picks a preset and bets on one side in the guess dialog (built as the PK manager builds it)
 * and the server refuses: the dialog stays open and the side's guess total stays 0. In the PK room a
 * viewer's finger on either side's 竞猜 button opens that dialog, and a finger reaches the room's own controls beside the PK strips.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class GuessScoreDialogTest {

    @After
    fun close() = TestUsers.closeAll()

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

    private inline fun <reified T : DialogFragment> opened(room: FragmentActivity): T = TestUsers.await(T::class.java.simpleName) {
        RoomKit.fragments(room.supportFragmentManager).filterIsInstance<T>().firstOrNull { it.isResumed && it.view != null }
    }

    /**
     * The PK strips keep to their avatars' size, so in a PK room a finger reaches the thumbs-up, the corner's wish,
     * gift, more and the comment opener, and a strip opens its side's contribution list, which the server answers from the
     * PK's gifts: the viewer who sent one. A finger on the list's tabs switches between the two sides' lists.
     */
    @Test
    fun aViewerReachesTheRoomsControlsAndAStripsListInThePkRoom() {
        val (anchor, vid) = twoAnchorsInPk()
        TestUsers.login(anchor)
        CommonLotusRepository.publishWish(mutableMapOf("giftId" to "1")).blockingFirst()
        val room = RoomKit.viewerOpens(vid, anchor.nickname)
        RoomKit.firstFrame(room)
        val strip = TestUsers.await("the PK strips") { TestUsers.shown(room.findViewById(R.id.live_studio_pk_view), R.id.live_studio_pk_contribution_left_view) }

        val bubble = room.findViewById<BubbleView>(R.id.praise_bubbleView)
        // A like floats a bubble, which the room's send does not undo (it sends and clears the count every 3 s).
        var floated = 0
        bubble.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) { floated++ }
            override fun onChildViewRemoved(parent: View, child: View) {}
        })
        TestUsers.tap(bubble)
        assertTrue(floated > 0)
        // The wish joins the corner's pages; a finger swipes the corner to it.
        val corner = room.findViewById<LiveViewPagerComponent>(R.id.live_studio_live_corner_view)
        val wish = corner.wishContainer.findViewById<View>(R.id.llWishTypeContainer)
        val pager = corner.findViewById<ViewPager>(R.id.view_pager)
        fun wishPage() = (pager.adapter as LiveViewPagerComponent.LiveViewPagerAdapter).viewList.indexOf(corner.wishContainer)
        RoomKit.until("the wish page") { wishPage() >= 0 && wish.visibility == View.VISIBLE }
        pager.setCurrentItem(wishPage(), false)
        TestUsers.tap(wish)
        opened<WishDialogContainer>(room).dismiss()
        val bar = room.findViewById<LiveStudioBottomBar>(R.id.live_studio_bottom_bar)
        // The viewer's recharge is paid (a test's own call: no payment provider is connected) and a rose goes to the left side.
        val viewer = YZBApplication.getUser_2()!!.nickname
        TestUsers.paidRecharge()
        TestUsers.tap(bar.giftButton)
        val store = opened<GiftDialog>(room)
        TestUsers.tap(TestUsers.await("the rose") { RoomKit.viewShowing(store.requireView(), "玫瑰") })
        TestUsers.tap(store.requireView().findViewById(R.id.btn_confirm))
        // Its send button counts down 3 s and closes its dialog, which the host's clock runs through at once.
        RoomKit.dialogWith(R.id.btn_continuous_send_gift)!!.findViewById<View>(R.id.btn_continuous_send_gift).performClick()
        TestUsers.tap(bar.moreButton)
        opened<MoreActionWatcherDialog>(room).dismiss()

        TestUsers.tap(strip)
        val dialog = opened<PKContributionDialog>(room)
        fun list() = RoomKit.fragments(dialog.childFragmentManager).filterIsInstance<PKContributionFragment>().firstOrNull()?.view
        val ours = TestUsers.await("the contribution list") { list() }
        TestUsers.await("the viewer in the list") { TestUsers.texts(ours).firstOrNull { it.contains(viewer) } }
        // A finger on the other side's tab shows its list, which nobody gave to; on our side's tab, the viewer again.
        TestUsers.tap(dialog.requireView().findViewById(R.id.layout_opposite_contribution_placeholder))
        val other = TestUsers.await("the other side's empty list") { list()?.takeIf { it !== ours && it.findViewById<View>(R.id.recycler_view).visibility == View.INVISIBLE } }
        TestUsers.tap(dialog.requireView().findViewById(R.id.layout_our_contribution_placeholder))
        TestUsers.await("the viewer in our list again") { list()?.takeIf { it !== other && it !== ours }?.let { l -> TestUsers.texts(l).firstOrNull { it.contains(viewer) } } }
        dialog.dismiss()

        TestUsers.tap(bar.messageEditorView)
        TestUsers.await("the comment panel") { room.findViewById<View>(R.id.input_panel_view).findViewById<View>(R.id.btn_send).takeIf { it.isShown } }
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
