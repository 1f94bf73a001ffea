package com.valvivio.video.activity

import android.content.DialogInterface
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bytedance.fragment.STEffectFragment
import com.lorvedor.module.livestudio.RoomKit
import com.lorvedor.evlivemodule.net.repository.LiveWatcherRepository
import com.lorvedor.module.livestudio.net.contribute.ContributeRepository
import com.qzsoup.R
import com.valvivio.video.TestUsers
import com.valvivio.video.activity_new.dialog.AnchorTaskDialog
import com.valvivio.video.activity_new.dialog.GrabBenchAnchorDialog
import com.valvivio.video.activity_new.dialog.GrabBenchSettingDialog
import com.valvivio.video.activity_new.dialog.PublishRedPackDialog
import com.valvivio.video.bean.video.LivePrepareConfig
import com.valvivio.video.db.Preferences
import com.valvivio.video.dialog.VideoSetPriceDialog
import com.valvivio.video.live.beauty.BeautyPropertyItem
import com.valvivio.video.live.pk.PkManager
import com.valvivio.video.live.pk.dialog.PkConfirmDialog
import com.valvivio.video.live.pk.dialog.PkIntroDialog
import com.valvivio.video.live.pk.dialog.PkMatchDialog
import com.valvivio.video.live.pk.dialog.PkSearchDialog
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** The older prepare screen: the server prepares a room, the start button hands it to the recorder screen, which goes live and stops;
 *  at a phone's size a finger reaches the recorder's controls and prices the recording from the end view. */
@RunWith(RobolectricTestRunner::class)
class LivePrepareActivityTest {

    @After
    fun close() = TestUsers.closeAll()

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun preparedRoomGoesLiveInTheRecorder() {
        val viewer = TestUsers.login(TestUsers.register())
        val viewerSession = Preferences.getInstance().sessionId
        val anchor = TestUsers.login(TestUsers.register())
        val prepare = Robolectric.buildActivity(LivePrepareActivity::class.java).setup().get()
        val start = prepare.findViewById<CheckedTextView>(R.id.live_start_btn)
        // The prepare answer checks the start button.
        TestUsers.await("the prepared room") { start.takeIf { it.isChecked } }
        start.performClick()

        val intent = TestUsers.await("the recorder") { shadowOf(prepare).nextStartedActivity }
        assertEquals(RecorderActivity::class.java.name, intent.component!!.className)
        // The room and push address the server gave (gw app/live/prepare) go along.
        val config = intent.getSerializableExtra("extra_live_config_bean") as LivePrepareConfig
        assertTrue(config.vid.isNotEmpty() && config.liveUrl.contains(config.vid))
        assertTrue(prepare.isFinishing)

        // The recorder starts the room (gw app/live/start): the server now shows it living, and the screen shows its id.
        val recorder = TestUsers.open(RecorderActivity::class.java, intent)
        val idView = recorder.findViewById<TextView>(R.id.player_name_iv)
        TestUsers.await("the live start") { idView.text.takeIf { it == "ID:" + anchor.name } }
        assertTrue(LiveWatcherRepository.prepareLiveStudio(config.vid).blockingFirst().isLiving)
        assertFalse(recorder.isFinishing)
        // The room's PK permission (ieasy pk/permission, read in the old envelope) shows the PK entry. The host keeps the
        // operation panel that holds it hidden, so its click is taken directly; the PK dialog it opens lies on screen.
        val pkEntry = TestUsers.await("the PK entry") { recorder.findViewById<View>(R.id.fl_pk).takeIf { it.visibility == View.VISIBLE } }
        pkEntry.performClick()
        val pkMatch = TestUsers.await("the PK dialog") { RoomKit.shown<PkMatchDialog>() }
        assertTrue(RoomKit.onScreen(pkMatch.findViewById(R.id.iv_pk)))
        pkMatch.dismiss()

        // A finger reaches the bench game (its setting's commit reads 确定), tasks, red pack and comment. Benches 1, 15 and 22 open after
        // the ready countdown: each row's number and name, and the countdown, lie inside the window. A viewer takes bench 1, which the
        // room's chat poll (hcs getstatus) brings to the open list; close closes it.
        TestUsers.tap(recorder.findViewById(R.id.live_game_iv))
        val bench = TestUsers.await("the bench setting") { ShadowDialog.getLatestDialog() as? GrabBenchSettingDialog }
        assertEquals("确定", bench.findViewById<TextView>(R.id.commit).text.toString())
        listOf(R.id.edit1 to "1", R.id.edit2 to "15", R.id.edit3 to "22").forEach { (id, no) -> TestUsers.type(bench.findViewById(id), no) }
        TestUsers.tap(bench.findViewById(R.id.commit))
        val game = TestUsers.await("the bench game") { ShadowDialog.getLatestDialog() as? GrabBenchAnchorDialog }
        val countdown = game.findViewById<TextView>(R.id.start_down_time)
        val list = TestUsers.await("the benches") { game.findViewById<ViewGroup>(R.id.recycler_view)?.takeIf { RoomKit.onScreen(it) && countdown.text.endsWith("s") } }
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(listOf("1", "15", "22", " ", " "), rows.map { it.findViewById<TextView>(R.id.number).text.toString() })
        assertTrue((rows.flatMap { listOf(it.findViewById<View>(R.id.number), it.findViewById(R.id.user_name)) } + countdown).all { RoomKit.onScreen(it) })
        // Once the game takes grabs (status 2), the viewer grabs in its own app (gw benchGame/grab with its session).
        val benchId = TestUsers.await("the game open") {
            ContributeRepository.checkGrabBenchPermission(mutableMapOf("vid" to config.vid)).blockingFirst().takeIf { it.status == 2 }
        }.bench!!.benchId
        assertEquals(1, TestUsers.post("gw/app/room/benchGame/grab", viewerSession, "name" to viewer.name, "benchId" to "$benchId").getInt("benchNo"))
        TestUsers.await("the viewer on bench 1") { list.getChildAt(0)?.findViewById<TextView>(R.id.user_name)?.takeIf { it.text == viewer.nickname } }
        TestUsers.tap(game.findViewById(R.id.close))
        assertFalse(game.isShowing)
        TestUsers.tap(recorder.findViewById(R.id.anchor_task_iv))
        TestUsers.await("the tasks") { ShadowDialog.getLatestDialog() as? AnchorTaskDialog }.dismiss()
        // The red-pack form names what each field takes.
        TestUsers.tap(recorder.findViewById(R.id.live_send_red_pack_iv))
        val redPack = TestUsers.await("the red pack") { ShadowDialog.getLatestDialog() as? PublishRedPackDialog }
        for (id in listOf(R.id.dialog_red_pack_money, R.id.dialog_red_pack_number, R.id.dialog_red_pack_time, R.id.dialog_red_pack_desc)) {
            assertTrue(redPack.findViewById<TextView>(id).hint.isNotEmpty())
        }
        redPack.dismiss()
        TestUsers.tap(recorder.findViewById(R.id.live_comment_iv))
        assertTrue(recorder.findViewById<View>(R.id.send_edt).isShown)

        // Back asks first; confirming stops the room on the server (gw app/live/stop) and shows the end view.
        recorder.onBackPressed()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestUsers.await("the end view") { recorder.findViewById<View>(R.id.live_end_status) }
        assertFalse(LiveWatcherRepository.prepareLiveStudio(config.vid).blockingFirst().isLiving)
        // Nobody entered the room (the recorder's own join is not a viewer's), so it counts no viewer.
        assertEquals("0", recorder.findViewById<TextView>(R.id.ed_view_number_tv).text.toString())

        // The end view's 设置付费 at 35 closes its dialog, and a viewer of the recording is asked 35.
        TestUsers.tap(recorder.findViewById(R.id.tv_set_pay))
        val price = ShadowDialog.getLatestDialog() as VideoSetPriceDialog
        TestUsers.type(price.findViewById(R.id.et_input_price), "35")
        TestUsers.tap(price.findViewById(R.id.btn_confirm))
        TestUsers.await("the price set") { Unit.takeIf { !price.isShowing } }
        TestUsers.login(TestUsers.register())
        assertEquals("35", LiveWatcherRepository.prepareLiveStudio(config.vid).blockingFirst().payInfo!!.price)
    }

    // Another anchor is live (otherVid, otherNick, otherSession), and this app's anchor goes live in the legacy recorder.
    private lateinit var otherVid: String
    private lateinit var otherNick: String
    private lateinit var otherSession: String
    private lateinit var recorder: RecorderActivity

    private fun twoAnchorsLive() {
        RoomKit.online()
        RoomKit.anchorGoesLive().let { otherVid = it.first; otherNick = it.second }
        otherSession = Preferences.getInstance().sessionId
        recorder = PlayerActivityTest.recorderGoesLive(TestUsers.login(TestUsers.register()).name).first
    }

    /** The PK entry lies in the operation panel this host hides, so its click is taken directly. */
    private fun pkDialog(): PkMatchDialog {
        TestUsers.await("the PK entry") { recorder.findViewById<View>(R.id.fl_pk).takeIf { it.visibility == View.VISIBLE } }.performClick()
        return TestUsers.await("the PK dialog") { RoomKit.shown<PkMatchDialog>() }
    }

    /** The recorder reaches the channel step of the PK that the server answered [pk] with; the RTC session past it needs device natives. */
    private fun channelStep(pk: JSONObject) = TestUsers.await("the channel step") {
        recorder.mPkManager.channelEntity?.takeIf { it.pkId == pk.getJSONObject("data").get("pkId").toString() }
    }

    /** The other anchor ends the PK (whose RTC never comes up on this host), then this anchor ends the live, as the next prepare screen
     *  expects (else it offers to continue it). */
    private fun endLive() {
        TestUsers.post("ieasy/pk/closePk", otherSession)
        TestUsers.await("the PK ended") { Unit.takeIf { recorder.mPkManager.getmCurrentState() == PkManager.STATE_PK_INIT } }
        recorder.onBackPressed()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestUsers.await("the end view") { recorder.findViewById<View>(R.id.live_end_status) }
    }

    /** The PK dialog's rules show; a random PK waits (取消匹配 drops it), then meets the other anchor's apply (匹配成功: the match names it,
     *  and its 取消 closes the PK). */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun legacyRecorderRandomPkMatchesAnotherLiveAnchor() {
        twoAnchorsLive()
        var dialog = pkDialog()
        TestUsers.tap(dialog.findViewById(R.id.pk_intro))
        val rules = TestUsers.await("the rules") { RoomKit.shown<PkIntroDialog>()?.takeIf { "随机PK" in RoomKit.texts(it.window!!.decorView) } }
        // A finger pulls the rules down from their top: they are fetched again and the refresh line folds away.
        val list = rules.findViewById<ViewGroup>(R.id.refresh_lv)
        val at = IntArray(2).also { list.getLocationInWindow(it) }
        val t = SystemClock.uptimeMillis()
        for ((i, action) in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).withIndex())
            list.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50L, action, at[0] + list.width / 2f, at[1] + 10f + i * 200f, 0))
        val line = list.getChildAt(0) as TextView
        assertEquals("正在刷新...", line.text.toString())
        TestUsers.await("the rules fetched again") { Unit.takeIf { line.layoutParams.height == 0 } }
        TestUsers.tap(rules.findViewById(R.id.ll_back))
        TestUsers.tap(dialog.findViewById(R.id.iv_pk))
        val cancel = TestUsers.await("取消匹配") { dialog.findViewById<TextView>(R.id.random_pk).takeIf { it.isShown && it.text == "取消匹配" } }
        assertTrue(ShadowToast.showedToast("申请成功，正在为你匹配对手"))
        TestUsers.tap(cancel)
        TestUsers.await("the apply dropped") { Unit.takeIf { ShadowToast.showedToast("已取消匹配") && !dialog.isShowing } }
        dialog = pkDialog()
        TestUsers.tap(dialog.findViewById(R.id.iv_pk))
        TestUsers.await("waiting") { Unit.takeIf { dialog.findViewById<View>(R.id.random_pk).isShown } }
        val pk = TestUsers.post("ieasy/pk/apply", otherSession, "vid" to otherVid)
        val match = TestUsers.await("匹配成功") { RoomKit.shown<PkConfirmDialog>() }
        assertEquals(otherNick, match.findViewById<TextView>(R.id.tv_pk_name).text.toString())
        channelStep(pk)
        // 取消 on the match closes the PK on the server (ieasy pk/reject), for the other side too.
        TestUsers.tap(match.findViewById(R.id.tv_pk_cancel))
        TestUsers.await("the PK closed") { Unit.takeIf { !TestUsers.post("ieasy/pk/pkIniInfo", otherSession, "vid" to otherVid).getJSONObject("data").has("pk") } }
        TestUsers.await("the PK's end in the recorder") { Unit.takeIf { ShadowLog.getLogs().any { "onPkEnd" in it.msg } } }
        endLive()
    }

    /** 指定PK → 确定 lists the other anchor, who waits in the assigned queue; it is invited and accepts in its own app. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun legacyRecorderAssignedPkMatchesAQueuedAnchor() {
        twoAnchorsLive()
        TestUsers.post("ieasy/pk/assignJoin", otherSession, "vid" to otherVid)
        TestUsers.tap(pkDialog().findViewById(R.id.iv_pk_apponit))
        TestUsers.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE))
        val search = TestUsers.await("the queue") { RoomKit.shown<PkSearchDialog>() }
        val row = TestUsers.await("the other anchor listed") { RoomKit.viewShowing(search.window!!.decorView, otherNick)?.parent as View? }
        TestUsers.tap(row.findViewById(R.id.tv_invite_pk))
        TestUsers.await("the invite") { Unit.takeIf { !search.isShowing } }
        channelStep(TestUsers.post("ieasy/pk/assignAccept", otherSession))
        endLive()
    }

    /** At a phone's size, the prepare screen's camera preview lies behind the controls, so start, title, topic, the 1-to-1 box and close have room on screen. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun controlsHaveRoomOverThePreviewOnAPhone() {
        TestUsers.login(TestUsers.register())
        val prepare = TestUsers.open(LivePrepareActivity::class.java)
        val start = prepare.findViewById<CheckedTextView>(R.id.live_start_btn)
        TestUsers.await("the prepared room") { start.takeIf { it.isChecked } }
        for (id in listOf(R.id.live_start_btn, R.id.live_title_et, R.id.live_prepare_topic_tv, R.id.cb_soloLive, R.id.live_ready_close)) {
            val v = prepare.findViewById<View>(id)
            val at = IntArray(2).also { v.getLocationInWindow(it) }
            assertTrue(prepare.resources.getResourceEntryName(id), v.isShown && v.width > 0 && v.height > 0 && at[1] + v.height <= v.rootView.height)
        }
    }

    /** The beauty panel's items each stand for their own property: closing it hands over one item per property. */
    @Test
    fun beautyPanelItemsEachCarryTheirOwnProperty() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val panel = STEffectFragment()
        val closed = mutableListOf<BeautyPropertyItem>()
        panel.setBeautyPropertyChangedListener(object : STEffectFragment.OnBeautyPropertyChangedListener {
            override fun onBeautyPropertyChanged(items: List<BeautyPropertyItem>) {}
            override fun onBeautyValueChanged(item: BeautyPropertyItem) {}
            override fun onResetCurrentTab(currentBeautyType: Int) {}
            override fun onBeautyOpened() {}
            override fun onBeautyClosed(items: List<BeautyPropertyItem>) { closed += items }
            override fun onFilterItemClick(filter: String, value: Int) {}
            override fun onResetFilter() {}
        })
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, panel).commitNow()
        panel.setEffectOn(false)
        val beauty = closed.filter { it.type == BeautyPropertyItem.TYPE_BEAUTY }
        assertEquals(17, beauty.size)
        assertEquals(beauty.size, beauty.map { it.id }.distinct().size)
    }
}
