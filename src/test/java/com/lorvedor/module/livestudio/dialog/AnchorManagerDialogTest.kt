package com.lorvedor.module.livestudio.dialog

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.brivatix.live.EVLiveClient
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.RoomKit
import com.lorvedor.module.livestudio.activity.LiveStudioWatcherActivity
import com.lorvedor.module.livestudio.activity.StreamerActivity
import com.lorvedor.module.livestudio.dialog.grabbench.GrabBenchAnchorDialog
import com.lorvedor.module.livestudio.dialog.grabbench.GrabBenchSettingDialog
import com.lorvedor.module.livestudio.net.contribute.ContributeRepository
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioBottomBar
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.utils.AppLocalConfig
import com.valvivio.video.TestUsers
import com.valvivio.video.app.YZBApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The anchor's room controls on the anchor's screen: the "more" menu's mic and gift-effect switches;
 * from a viewer's profile card, room managers (set, listed, removed), muting (the viewer's comment is refused)
 * and kicking (the viewer's next entry is refused with the kicked-out dialog).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class AnchorManagerDialogTest {

    private inline fun <reified T : DialogFragment> shown(a: FragmentActivity): T =
        TestUsers.await(T::class.java.simpleName) { RoomKit.fragments(a.supportFragmentManager).filterIsInstance<T>().firstOrNull { it.view != null } }

    private fun managerDialog(streamer: StreamerActivity, viewer: String): AnchorManagerDialog {
        AutoService.loadAppModuleService()!!.userShow(streamer.supportFragmentManager, viewer, true, false)
        val card = shown<UserInfoDialog>(streamer)
        val action = card.requireView().findViewById<TextView>(R.id.player_action_btn)
        TestUsers.await("the manage button") { action.takeIf { it.text == streamer.getString(R.string.anchor_manager) } }
        action.performClick()
        return shown(streamer)
    }

    /** A new anchor starts a live on the anchor's screen (prepare page, start button). */
    private fun goLive(from: Activity): StreamerActivity {
        TestUsers.login(TestUsers.register())
        LiveStudioManager.startStreamerActivity(from, false)
        val streamer = Robolectric.buildActivity(StreamerActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        TestUsers.tap(streamer.findViewById(R.id.live_start))
        TestUsers.await("the live room") { streamer.findViewById<View>(R.id.cl_living).takeIf { it.visibility == View.VISIBLE } }
        return streamer
    }

    @Test
    fun moreMenuTurnsTheMicOffAndGiftEffectsOffAfterConfirming() {
        RoomKit.online()
        val streamer = goLive(Robolectric.buildActivity(Activity::class.java).setup().get())
        fun action(title: String) {
            TestUsers.tap(streamer.findViewById<LiveStudioBottomBar>(R.id.live_studio_bottom_bar).moreButton)
            val more = shown<MoreActionAnchorDialog>(streamer)
            val grid = more.requireView().findViewById<ViewGroup>(R.id.recycler_view)
            TestUsers.await(title) { grid.children.firstOrNull { RoomKit.viewShowing(it, title) != null } }.performClick()
        }
        action("麦克风")
        assertTrue(EVLiveClient.isMuteLocalAudio)
        val gifts = streamer.findViewById<View>(R.id.gift_player_view)
        AppLocalConfig.setGiftAnimationSwitch(false)
        action("礼物特效")
        // Effects stay on until the anchor confirms.
        val confirm = shown<CloseSpecialEffectDialog>(streamer)
        assertEquals(View.VISIBLE, gifts.visibility)
        confirm.requireView().findViewById<View>(R.id.tv_confirm).performClick()
        assertTrue(AppLocalConfig.getGiftAnimationSwitch())
        assertEquals(View.GONE, gifts.visibility)
        // The seat switch goes to the server with the room's vid (app/user/showseat/set), which turns the seat row.
        val seats = streamer.findViewById<View>(R.id.grab_a_seat_list_view)
        val shown = seats.visibility == View.VISIBLE
        action("抢座位")
        TestUsers.await("the seat row") { Unit.takeIf { (seats.visibility == View.VISIBLE) != shown } }
    }

    /** The bench game: the bottom bar's 抢板凳 asks about the room (app/room/benchGame/permission) and opens the setting
     *  dialog; starting (app/room/benchGame/start) shows the anchor the game's benches, counting down on the server's clock. */
    @Test
    fun benchButtonStartsABenchGameWithTheGivenBenches() {
        RoomKit.online()
        val streamer = goLive(Robolectric.buildActivity(Activity::class.java).setup().get())
        TestUsers.tap(streamer.findViewById<LiveStudioBottomBar>(R.id.live_studio_bottom_bar).grabBenchButton)
        val setting = shown<GrabBenchSettingDialog>(streamer).requireView()
        setting.findViewById<EditText>(R.id.edit1).setText("8")
        setting.findViewById<EditText>(R.id.edit2).setText("3")
        TestUsers.tap(setting.findViewById(R.id.confirm))
        val game = shown<GrabBenchAnchorDialog>(streamer).requireView()
        val rows = game.findViewById<RecyclerView>(R.id.recycler_view)
        TestUsers.await("the benches") { rows.children.map { it.findViewById<TextView>(R.id.number).text.toString() }.toList().takeIf { it.take(2) == listOf("3", "8") } }
        // Every row lies inside the window with its seat number (blank for an empty seat) and name.
        TestUsers.await("each row on screen") {
            rows.children.toList().takeIf { r -> r.size == rows.adapter!!.itemCount && r.all { row ->
                row.findViewById<ImageView>(R.id.image).drawable != null &&
                listOf(row.findViewById<TextView>(R.id.number), row.findViewById(R.id.user_name)).all { it.text.isEmpty() || RoomKit.onScreen(it) } } }
        }
        TestUsers.await("the countdown") { game.findViewById<TextView>(R.id.down_time).takeIf { it.isShown && it.text.isNotEmpty() } }
        // A finger on the close icon, clear of the list, closes the dialog.
        TestUsers.tap(game.findViewById(R.id.close))
        TestUsers.await("the dialog closed") { Unit.takeIf { !game.isShown } }
    }

    /** [viewer] logs in and opens the room through the watcher screen's launcher. */
    private fun opens(from: Activity, viewer: TestUsers.Account, vid: String): FragmentActivity {
        TestUsers.login(viewer)
        LiveStudioWatcherActivity.startActivity(from, vid)
        return Robolectric.buildActivity(LiveStudioWatcherActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
    }

    @Test
    fun anchorMakesAViewerRoomManagerAndRemovesThem() {
        RoomKit.online()
        val viewer = TestUsers.register()
        val streamer = goLive(Robolectric.buildActivity(Activity::class.java).setup().get())

        // Set: the manager list (from the server) shows them.
        val managers = managerDialog(streamer, viewer.name)
        TestUsers.tap(managers.requireView().findViewById(R.id.set_manager_rl))
        TestUsers.await("set") { ShadowToast.getTextOfLatestToast()?.takeIf { it == streamer.getString(R.string.set_manager_success) } }
        TestUsers.tap(managers.requireView().findViewById(R.id.manager_list_rl))
        val header = managers.requireView().findViewById<TextView>(R.id.header_tv)
        TestUsers.await("one manager") { header.takeIf { it.text == streamer.getString(R.string.current_managers, 1) } }
        val list = managers.requireView().findViewById<ViewGroup>(R.id.manager_list_view)
        val row = TestUsers.await("the manager's row") { list.children.firstOrNull { RoomKit.viewShowing(it, viewer.nickname) != null } }
        // Remove them from their row: the list reloads empty.
        TestUsers.tap(row.findViewById(R.id.btn_del_manager_tv))
        val set = TestUsers.await("the manager actions") { RoomKit.fragments(managers.childFragmentManager).filterIsInstance<SetManagerDialog>().firstOrNull { it.view != null } }
        set.requireView().findViewById<View>(R.id.tv_set_super_manager).performClick()
        TestUsers.await("no managers") { header.takeIf { it.text == streamer.getString(R.string.current_managers, 0) } }
    }

    @Test
    fun aMutedViewersCommentIsRefusedAndAKickedViewersNextEntryIsRefused() {
        RoomKit.online()
        val muted = TestUsers.register()
        val kicked = TestUsers.register()
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        val streamer = goLive(from)
        val vid = streamer.onLiveStudioParams()!!.vid!!
        val anchor = YZBApplication.getUser_2()!!.nickname

        TestUsers.tap(managerDialog(streamer, muted.name).requireView().findViewById(R.id.manager_shut_up_rl))
        TestUsers.await("muted") { ShadowToast.getTextOfLatestToast()?.takeIf { it == streamer.getString(R.string.msg_live_comment_shut_up_success) } }
        TestUsers.tap(managerDialog(streamer, kicked.name).requireView().findViewById(R.id.manager_kick_rl))
        val kick = TestUsers.await("the kick dialog") { RoomKit.shown<KickOutUserDialog>() }
        kick.findViewById<View>(R.id.kick_this_live).performClick()
        TestUsers.await("kicked") { ShadowToast.getTextOfLatestToast()?.takeIf { it == streamer.getString(R.string.operate_success) } }

        // The muted viewer enters, but the room's chat refuses their comment.
        val room = opens(from, muted, vid)
        RoomKit.until("the room") { RoomKit.texts(room.window.decorView).any { it.contains(anchor) } }
        room.findViewById<LiveStudioBottomBar>(R.id.live_studio_bottom_bar).messageEditorView.performClick()
        val panel = room.findViewById<View>(R.id.input_panel_view)
        panel.findViewById<EditText>(R.id.et_editor).setText("hello")
        panel.findViewById<View>(R.id.btn_send).performClick()
        TestUsers.await("refused comment") { ShadowToast.getTextOfLatestToast()?.takeIf { it == room.getString(R.string.comment_fail_by_shut_up) } }

        // The kicked viewer's entry is refused: the room shows the kicked-out dialog with the server's reason.
        opens(from, kicked, vid)
        val refused = TestUsers.await("the kicked-out dialog") { RoomKit.shown<KickUserResultDialog>() }
        assertTrue(refused.isShowing)
        assertEquals("你已被踢出该直播间", refused.mViewBinding.tvKickedReason.text.toString())
    }

    /** Promoting a manager from their row in the list promotes that manager, not the viewer whose card opened the dialog. */
    @Test
    fun promotingAManagersRowPromotesThatManager() {
        RoomKit.online()
        val manager = TestUsers.register()
        val other = TestUsers.register()
        val streamer = goLive(Robolectric.buildActivity(Activity::class.java).setup().get())
        val first = managerDialog(streamer, manager.name)
        TestUsers.tap(first.requireView().findViewById(R.id.set_manager_rl))
        TestUsers.await("set") { ShadowToast.getTextOfLatestToast()?.takeIf { it == streamer.getString(R.string.set_manager_success) } }
        first.dismiss()

        // From another viewer's card, the manager's row is made super manager.
        val managers = managerDialog(streamer, other.name)
        TestUsers.tap(managers.requireView().findViewById(R.id.manager_list_rl))
        val list = managers.requireView().findViewById<ViewGroup>(R.id.manager_list_view)
        val row = TestUsers.await("the manager's row") { list.children.firstOrNull { RoomKit.viewShowing(it, manager.nickname) != null } }
        TestUsers.tap(row.findViewById(R.id.btn_del_manager_tv))
        val set = TestUsers.await("the manager actions") { RoomKit.fragments(managers.childFragmentManager).filterIsInstance<SetManagerDialog>().firstOrNull { it.view != null } }
        set.requireView().findViewById<View>(R.id.tv_set_manager).performClick()
        TestUsers.await("promoted") { ShadowToast.getTextOfLatestToast()?.takeIf { it == streamer.getString(R.string.set_super_manager_success) } }
        managers.dismiss()

        // The server's list holds only that manager, now a super manager.
        val again = managerDialog(streamer, manager.name)
        TestUsers.tap(again.requireView().findViewById(R.id.manager_list_rl))
        val header = again.requireView().findViewById<TextView>(R.id.header_tv)
        TestUsers.await("the list") { header.takeIf { it.text.isNotEmpty() } }
        assertEquals(streamer.getString(R.string.current_managers, 1), header.text.toString())
        val rows = again.requireView().findViewById<ViewGroup>(R.id.manager_list_view)
        val promoted = TestUsers.await("the manager's row") { rows.children.firstOrNull { RoomKit.viewShowing(it, manager.nickname) != null } }
        assertEquals(streamer.getString(R.string.supper_manager), promoted.findViewById<TextView>(R.id.tv_manager_sign).text.toString())
    }

    /** A bench game that already takes grabs (started before this screen) shows the anchor, on 抢板凳, its time left to the end. */
    @Test
    fun benchButtonShowsTheTimeLeftOfAGameAlreadyTakingGrabs() {
        RoomKit.online()
        val streamer = goLive(Robolectric.buildActivity(Activity::class.java).setup().get())
        val vid = streamer.onLiveStudioParams()!!.vid!!
        ContributeRepository.grabBenchStart(mutableMapOf("benchNo" to "3", "vid" to vid)).blockingFirst()
        TestUsers.await("the game open") { ContributeRepository.checkGrabBenchPermission(mutableMapOf("vid" to vid)).blockingFirst().takeIf { it.status == 2 } }
        TestUsers.tap(streamer.findViewById<LiveStudioBottomBar>(R.id.live_studio_bottom_bar).grabBenchButton)
        val game = shown<GrabBenchAnchorDialog>(streamer).requireView()
        val left = TestUsers.await("the time left") { game.findViewById<TextView>(R.id.start_down_time).text.toString().removeSuffix("s").toLongOrNull() }
        assertTrue("time left $left s", left > 20)
    }
}
