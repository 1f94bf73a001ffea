package com.valvivio.video.activity

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ksyun.media.player.KSYTextureView
import androidx.test.core.app.ApplicationProvider
import com.github.mzule.activityrouter.router.Routers
import com.lorvedor.evlivemodule.net.repository.PKRepository
import com.lorvedor.module.livestudio.RoomKit
import com.lorvedor.module.livestudio.view.BubbleView
import com.qzsoup.R
import com.valvivio.video.TestUsers
import com.valvivio.video.adapter.WatchingUserAdapter
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.bean.socket.ChatMessageEntity
import com.valvivio.video.bean.video.LivePrepareConfig
import com.valvivio.video.db.Preferences
import com.valvivio.video.utils.ChannelUtil
import com.valvivio.video.utils.GsonUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.Config

/** The legacy player: a live link (oupai://live/watch?vid=, oupai://live/liveroom?name=) opens an anchor's room through the app's routes. */
@RunWith(RobolectricTestRunner::class)
class PlayerActivityTest {

    @After
    fun close() = TestUsers.closeAll()

    companion object {
        /** The logged-in anchor's prepare screen starts its room in the recorder (the anchor's legacy room); returns it and the room's vid. */
        fun recorderGoesLive(anchorName: String): Pair<RecorderActivity, String> {
            val prepare = TestUsers.open(LivePrepareActivity::class.java)
            val start = prepare.findViewById<CheckedTextView>(R.id.live_start_btn)
            TestUsers.await("the prepared room") { start.takeIf { it.isChecked } }
            start.performClick()
            val recorder = TestUsers.open(RecorderActivity::class.java, TestUsers.await("the recorder") { shadowOf(prepare).nextStartedActivity })
            TestUsers.await("the live start") { recorder.findViewById<TextView>(R.id.player_name_iv).text.takeIf { it == "ID:" + anchorName } }
            return recorder to (recorder.intent.getSerializableExtra("extra_live_config_bean") as LivePrepareConfig).vid
        }

        /** The player opened by a live link (oupai://live/...). */
        fun watch(link: String): PlayerActivity = TestUsers.open(PlayerActivity::class.java, Routers.resolve(ApplicationProvider.getApplicationContext(), link)!!)

        /** Waits until the player plays the room's stream and shows its anchor's nickname. */
        fun awaitPlaying(player: PlayerActivity, nickname: String) {
            val video = player.findViewById<KSYTextureView>(R.id.texture_view)
            TestUsers.await("the stream playing") { video.takeIf { it.isPlaying } }
            TestUsers.await("the anchor's name") { player.findViewById<TextView>(R.id.player_nickname_tv).takeIf { it.text == nickname } }
        }

        /** A new viewer in a room an anchor has just opened, once it plays; with the room's vid. */
        fun newViewerPlaying(): Pair<PlayerActivity, String> {
            RoomKit.online()
            val (vid, nickname) = RoomKit.anchorGoesLive()
            TestUsers.login(TestUsers.register())
            val player = watch("oupai://live/watch?vid=$vid")
            awaitPlaying(player, nickname)
            return player to vid
        }

        /** The room's panel (hidden on this host) laid out at the phone's [w]x[h] px, past the new viewer's first-join guide that lies over it (a finger steps through it). */
        fun layPanel(player: PlayerActivity, w: Int, h: Int): ViewGroup {
            val guide = player.findViewById<View>(R.id.guide_fr)
            TestUsers.await("the guide passed") { if (guide.visibility == View.VISIBLE) null.also { guide.performClick() } else Unit }
            val panel = player.findViewById<View>(R.id.player_bottom_action_bar).parent as ViewGroup
            panel.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY))
            panel.layout(0, 0, w, h)
            return panel
        }

        /** [view]'s bounds in [panel]'s coordinates. */
        fun at(panel: ViewGroup, view: View) = Rect(0, 0, view.width, view.height).also { panel.offsetDescendantRectToMyCoords(view, it) }

        /** The anchor ends the live, as the next prepare screen expects. */
        fun endLive(recorder: RecorderActivity) {
            recorder.onBackPressed()
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            TestUsers.await("the end view") { recorder.findViewById<View>(R.id.live_end_status) }
        }

        /** A round of the room's chat messages (hcs getstatus "ml"), as the chat poll hands it to the room. */
        fun messages(vararg json: String) = json.map { GsonUtil.fromJson(it, ChatMessageEntity::class.java) }

        /** A finger's down (and, with [lift], up) at [view]'s centre, dispatched to the (hidden) panel. */
        fun finger(panel: ViewGroup, view: View, lift: Boolean = true) {
            val (x, y) = at(panel, view).run { exactCenterX() to exactCenterY() }
            panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
            if (lift) panel.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun liveLinkOpensTheRoomAndPlaysItsStream() {
        RoomKit.online()
        val (vid, nickname) = RoomKit.anchorGoesLive()
        val anchorSession = Preferences.getInstance().sessionId
        val viewer = TestUsers.login(TestUsers.register())
        val intent = Routers.resolve(ApplicationProvider.getApplicationContext(), "oupai://live/watch?vid=$vid")!!
        assertEquals(PlayerActivity::class.java.name, intent.component!!.className)

        // The player asks the server for the room (gw app/video/watch), which gives the anchor's stream; the room plays it.
        val player = TestUsers.open(PlayerActivity::class.java, intent)
        val video = player.findViewById<KSYTextureView>(R.id.texture_view)
        TestUsers.await("the stream playing") { video.takeIf { it.isPlaying } }
        TestUsers.await("the anchor's name") { player.findViewById<TextView>(R.id.player_nickname_tv).takeIf { it.text == nickname } }
        assertFalse(player.isFinishing)
        // On a mobile network it first warned, offering continue, Wi-Fi and cancel.
        assertTrue(ShadowDialog.getShownDialogs().any { d -> listOf(R.id.dialog_continue_tv, R.id.dialog_wifi_tv, R.id.dialog_cancel_tv).all { d.findViewById<View>(it) != null } })

        // It joined (gw app/video/join) and polls the room's chat (hcs getstatus): the anchor's comment, from the anchor's app, joins
        // the room's comment list (its panel stays hidden on this host).
        TestUsers.post("comment", anchorSession, "vid" to vid, "ct" to "welcome in")
        TestUsers.await("the anchor's comment") { Unit.takeIf { player.mCommentList.any { it.content == "welcome in" && it.nickname == nickname } } }
        // The viewer's comment, from the comment box, reaches the room's comments that the anchor's app reads (hcs getcomments).
        player.findViewById<View>(R.id.player_bottom_comment_btn).performClick()
        TestUsers.type(player.findViewById(R.id.send_edt), "hello anchor")
        TestUsers.tap(player.findViewById(R.id.btn_send))
        TestUsers.await("the viewer's comment") {
            val sent = TestUsers.post("getcomments", anchorSession, "vid" to vid, "cid" to "99").getJSONObject("ri").getJSONArray("cl")
            Unit.takeIf { (0 until sent.length()).any { sent.getJSONObject(it).let { c -> c.getString("ct") == "hello anchor" && c.getString("nm") == viewer.name } } }
        }
    }

    /** Users who join the room between two rounds of its chat poll get one join banner each, in their order. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun usersJoiningTogetherGetOneJoinBannerEach() {
        RoomKit.online()
        val (vid, nickname) = RoomKit.anchorGoesLive()
        val joiners = List(3) { TestUsers.login(TestUsers.register()) to Preferences.getInstance().sessionId }
        TestUsers.login(TestUsers.register())
        val player = watch("oupai://live/watch?vid=$vid")
        awaitPlaying(player, nickname)
        val banners = mutableListOf<String>()
        player.findViewById<TextView>(R.id.user_join_name_tv).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) { banners += s.toString() }
        })
        // The round in flight ends; the next waits on the main looper, so it brings the three joins (gw app/video/join) in one list.
        Thread.sleep(1000)
        joiners.forEach { TestUsers.post("gw/app/video/join", it.second, "vid" to vid) }
        val names = joiners.map { it.first.nickname }
        TestUsers.await("three joiners' banners") { Unit.takeIf { banners.count { it in names } >= names.size } }
        assertEquals(names, banners.filter { it in names })
    }

    /** The viewer's thumbs-up and the viewer itself reach the anchor's legacy room (the recorder), through the room's chat poll. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun thumbsUpAndTheViewerReachTheAnchorsRecorder() {
        RoomKit.online()
        val viewer = TestUsers.login(TestUsers.register())
        val viewerSession = Preferences.getInstance().sessionId
        val anchor = TestUsers.login(TestUsers.register())
        val (recorder, vid) = recorderGoesLive(anchor.name)

        // The viewer's app enters the room (gw app/video/join): the anchor's viewer list shows it.
        TestUsers.post("gw/app/video/join", viewerSession, "vid" to vid)
        val watching = recorder.findViewById<RecyclerView>(R.id.watching_user_rv).adapter as WatchingUserAdapter
        TestUsers.await("the viewer in the anchor's list") { Unit.takeIf { watching.list.any { it.name == viewer.name } } }

        // The viewer, in its room (opened by its link), taps the thumbs-up three times; its chat poll sends them (cnt). One process
        // runs both apps here: the recorder's mark that this app is on air (which keeps a player from opening) is the anchor's app's.
        TestUsers.login(viewer)
        YZBApplication.getApp().isRecordActivityLive = false
        val player = TestUsers.open(PlayerActivity::class.java, Routers.resolve(ApplicationProvider.getApplicationContext(), "oupai://live/watch?vid=$vid")!!)
        val bubble = player.findViewById<BubbleView>(R.id.bubble_view)
        TestUsers.await("the stream playing") { player.findViewById<KSYTextureView>(R.id.texture_view)?.takeIf { it.isPlaying } }
        repeat(3) { bubble.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0)) }
        assertEquals(3, bubble.likeCount)
        TestUsers.await("the likes sent") { Unit.takeIf { bubble.likeCount == 0 } }

        // The anchor ends the live: the end view counts the three likes.
        TestUsers.login(anchor)
        YZBApplication.getApp().isRecordActivityLive = true
        recorder.onBackPressed()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestUsers.await("the end view") { recorder.findViewById<View>(R.id.live_end_status) }
        assertEquals("3", recorder.findViewById<TextView>(R.id.ed_like_number_tv).text.toString())
    }

    /** A viewer's private messages in a room list the room's anchor, with no conversation yet, offering to write to it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun privateMessagesInARoomOfferTheAnchor() {
        val player = newViewerPlaying().first
        player.findViewById<View>(R.id.player_bottom_chat_btn).performClick()
        val advice = player.getString(R.string.anchor_default_advise)
        val row = TestUsers.await("the anchor's row") { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.let { RoomKit.viewShowing(it.window!!.decorView, advice) } }
        assertTrue(row.isShown && row.width > 0)
    }

    /** A live-room link (oupai://live/liveroom?name=) knocks at the anchor's room (gw app/video/knock) and opens it while it is living. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun liveRoomLinkOpensTheAnchorsLivingRoom() {
        RoomKit.online()
        val (anchorVid, nickname) = RoomKit.anchorGoesLive()
        val anchorName = YZBApplication.getUser_2()!!.name
        TestUsers.login(TestUsers.register())
        // A link to no account: the knock's refusal shows, and the room goes back without a crash.
        TestUsers.open(PlayerActivity::class.java, Routers.resolve(ApplicationProvider.getApplicationContext(), "oupai://live/liveroom?name=nobody")!!)
        TestUsers.await("the refusal") { Unit.takeIf { ShadowToast.showedToast("账号不存在") } }
        // A link with no name (only a vid): there is no room to knock at, so the player leaves at once, without a crash.
        assertTrue(watch("oupai://live/liveroom?vid=$anchorVid").isFinishing)
        val player = watch("oupai://live/liveroom?name=$anchorName")
        awaitPlaying(player, nickname)
        assertFalse(player.isFinishing)
    }

    /**
     * Leaving a living legacy room with the overlay permission given moves its stream to the floating mini-player, whose video
     * fills it; when the room's anchor then starts a PK, the window takes the PK's size with the video offset within it.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun leavingALivingRoomShowsItsVideoInTheFloatingWindow() {
        RoomKit.online()
        PKRepository.apply(RoomKit.anchorGoesLive().first).blockingFirst() // another living anchor waits for a random PK
        val (vid, nickname) = RoomKit.anchorGoesLive()
        val anchorSession = Preferences.getInstance().sessionId
        TestUsers.login(TestUsers.register())
        ShadowSettings.setCanDrawOverlays(true)
        val player = watch("oupai://live/watch?vid=$vid")
        awaitPlaying(player, nickname)
        player.findViewById<View>(R.id.live_close_iv).performClick()
        assertTrue(player.isFinishing)
        TestUsers.closeAll() // as the system ends the finished player, and with it its chat poll
        val wm = Shadow.extract<ShadowWindowManagerImpl>(ApplicationProvider.getApplicationContext<Context>().getSystemService(WindowManager::class.java))
        val window = TestUsers.await("the floating window") { wm.views.firstOrNull { it.findViewById<View>(R.id.iv_close_floating_video) != null } }
        val video = window.findViewById<KSYTextureView>(R.id.texture_view)
        assertEquals(window.width to window.height, video.width to video.height)
        assertTrue(window.width > 0 && video.isPlaying)
        // Once the window polls the room's status (2 s after it shows), the anchor applies too (ieasy pk/apply): the server
        // matches the two anchors, and the room's status brings the PK to the window.
        Thread.sleep(3000)
        TestUsers.post("ieasy/pk/apply", anchorSession, "vid" to vid)
        TestUsers.await("the window's PK size") { Unit.takeIf { window.width > 360 } }
        assertTrue(video.width == window.width && video.height > window.height)
        TestUsers.tap(window.findViewById(R.id.iv_close_floating_video))
        assertFalse(window.isAttachedToWindow)
        // The closed player's 10 s PK-info timer still asks for the room's PK: the anchor ends it, so no PK room outlives the test.
        TestUsers.post("ieasy/pk/closePk", anchorSession)
    }

    /** A runway that this app is among those told to hide is skipped alone: the anchor's message after it in the round still shows. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun aHiddenRunwayLeavesTheRestOfItsRound() {
        RoomKit.online()
        val (recorder, _) = recorderGoesLive(TestUsers.login(TestUsers.register()).name)
        recorder.onMessage(messages("""{"runway":{"from":"a","to":"b","run_type":1,"hide_app_list":"other,${ChannelUtil.getAppShareType()}"}}""",
            """{"authormsg":{"msg":"after the runway"}}"""))
        assertTrue(recorder.mCommentList.any { it.content == "after the runway" })
        endLive(recorder)
    }

    /** A price change that costs the viewer nothing only shows its toast: the noble opening after it in the round still shows. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun aPriceDropLeavesTheRestOfItsRound() {
        val (player, vid) = newViewerPlaying()
        player.onMessage(messages("""{"video_modify_price":{"vid":"$vid","new_price":10,"old_price":20}}""",
            """{"buy_noble_msg":{"name":"other","nickname":"Bob","noble_name":"Duke","room_show":true}}"""))
        assertTrue(player.mCommentList.any { it.content.startsWith("Bob") })
    }

    /** Two anchor's messages become two system comments in the recorder, each with its own text. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun anchorMessagesKeepTheirOwnTexts() {
        RoomKit.online()
        val (recorder, _) = recorderGoesLive(TestUsers.login(TestUsers.register()).name)
        recorder.onMessage(messages("""{"authormsg":{"msg":"first"}}""", """{"authormsg":{"msg":"second"}}"""))
        assertEquals(listOf("first", "second"), recorder.mCommentList.map { it.content }.filter { it == "first" || it == "second" })
        endLive(recorder)
    }

    /** An anchor who ticks a share box before going live shares the room, with the app's own texts where the server gave none. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun aLiveSharedFromItsPrepareScreenNeedsNoServerTexts() {
        RoomKit.online()
        val anchor = TestUsers.login(TestUsers.register())
        val prepare = TestUsers.open(LivePrepareActivity::class.java)
        val start = prepare.findViewById<CheckedTextView>(R.id.live_start_btn)
        TestUsers.await("the prepared room") { start.takeIf { it.isChecked } }
        prepare.findViewById<View>(R.id.share_weixin_cb).performClick()
        start.performClick()
        val recorder = TestUsers.open(RecorderActivity::class.java, TestUsers.await("the recorder") { shadowOf(prepare).nextStartedActivity })
        val sharing = recorder.getString(R.string.loading_sharing)
        TestUsers.await("the share sent") { ShadowDialog.getShownDialogs().filterIsInstance<ProgressDialog>().firstOrNull { shadowOf(it).message == sharing && !it.isShowing } }
        assertEquals("ID:" + anchor.name, recorder.findViewById<TextView>(R.id.player_name_iv).text.toString())
        endLive(recorder)
    }

    /** Reply barrages keep the text after their first colon, colons and all, and one with no text after it shows nothing; one that starts with a colon stays as it is. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun replyBarragesKeepTheirWholeText() {
        val player = newViewerPlaying().first
        player.onMessage(messages("""{"barrage":{"name":"other","nickname":"Bob","content":"@Tom:at 9:30"}}""",
            """{"barrage":{"name":"other","nickname":"Bob","content":"@Tom:"}}""",
            """{"barrage":{"name":"other","nickname":"Bob","content":":) @Tom"}}"""))
        assertTrue(player.mCommentList.any { it.content == "at 9:30" && it.reply_nickname == "Tom" })
        assertTrue(player.mCommentList.any { it.content == ":) @Tom" })
    }
}
