/*
 * Runs the legacy private chat against LocalServer, using accounts registered for each test and
 * driving real screens through Robolectric. Most tests register a peer, log in a second account,
 * and call ChatUtil.openChatRoomByNumber from a bare FragmentActivity; the test then launches the
 * recorded intent itself. The serverParams step runs before each test and waits for the server's
 * parameters in Preferences before anything else happens. The tests check the stored chat-db rows
 * by room id through ChatUtil.getPrivateChatMessage, the texts in the message list, the e-coin
 * balance from UserRepository, the red-pack form, and the transfer dialog's refusal.
 */
package com.valvivio.video.chat_new.activity

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.lorvedor.module.livestudio.RoomKit
import com.qzsoup.R
import com.talteren.network.repository.UserRepository
import com.valvivio.video.LocalServer
import com.valvivio.video.TestUsers
import com.valvivio.video.activity_new.CreateRedEnvelopActivity
import com.valvivio.video.chat_new.ChatUtil
import com.valvivio.video.chat_new.adapter.SendExtraMessageRvAdapter
import com.valvivio.video.chat_new.`object`.ChatSendExtra
import com.valvivio.video.chat_new.dialog.ChatTransferAccountDialog
import com.valvivio.video.db.Preferences
import com.valvivio.video.net.ApiUtil
import com.valvivio.video.view.GiftPagerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The legacy private chat; a sent text reaches the server, is stored in the chat-db and shown; a transfer costs
 * e-coins; a gift from its gift panel is paid from e-coins and the panel shows what is left; the red-pack entry opens a
 * form with its send button's word and a back arrow.
 */
@RunWith(RobolectricTestRunner::class)
class SingleChatActivityTest {

    @Before
    fun serverParams() { // as the launcher does before the home page
        LocalServer.start()
        ApiUtil.checkServerParam(ApplicationProvider.getApplicationContext())
        // The parameters count as arrived once key_param_goods_send_quantity is stored in
        // Preferences.
        TestUsers.await("the server's parameters") { Preferences.getInstance().getString("key_param_goods_send_quantity", null) }
    }

    @After
    fun close() = TestUsers.closeAll()

    @Test
    fun sentTextIsStoredAndShown() {
        // The peer only needs to exist; the second account, which is logged in, sends the
        // messages.
        val peer = TestUsers.register()
        TestUsers.login(TestUsers.register())
        val from = TestUsers.open(FragmentActivity::class.java)
        ChatUtil.openChatRoomByNumber(from, peer.name) // as a profile's "private letter" does
        val intent = TestUsers.await("the chat screen") { shadowOf(from).nextStartedActivity }
        // The intent recorded from openChatRoomByNumber opens the chat screen here, and the same
        // intent carries key_room_id for the store lookups below.
        val chat = TestUsers.open(SingleChatActivity::class.java, intent)
        val send = chat.findViewById<View>(R.id.bt_chat_msg_send)
        TestUsers.await("the permission to chat") { Unit.takeIf { send.visibility == View.VISIBLE } }

        // nanoTime makes the text unique, so the lookup by content cannot match a message left by
        // another test in the same store.
        val text = "hello " + System.nanoTime()
        chat.findViewById<EditText>(R.id.et_chat_message_content).setText(text)
        send.performClick()
        val room = intent.getLongExtra("key_room_id", -1)
        val stored = TestUsers.await("the stored message") {
            ChatUtil.getPrivateChatMessage(room).firstOrNull { it.message_content == text && it.send_state == 16 }
        }
        // A positive server_id shows the message was accepted by the server, not only saved
        // locally.
        assertTrue(stored.server_id > 0)
        TestUsers.await("the message shown") { Unit.takeIf { text in TestUsers.texts(chat.findViewById(R.id.rv_msg_list)) } }
        // The sent text's content view must have a non-zero width and height, or the row was laid
        // out without room for the text.
        val sent = TestUsers.shown(chat.findViewById(R.id.rv_msg_list), R.id.iv_sender_content)!!
        assertTrue("the sent text has room in its row", sent.width > 0 && sent.height > 0)
    }

    /** A chat of exactly one page (20 messages), opened again, shows its newest and keeps each message once. */
    @Test
    fun reopenedChatOfTwentyMessagesKeepsEachOnce() {
        val peer = TestUsers.register()
        TestUsers.login(TestUsers.register())
        val from = TestUsers.open(FragmentActivity::class.java)
        ChatUtil.openChatRoomByNumber(from, peer.name)
        val intent = TestUsers.await("the chat screen") { shadowOf(from).nextStartedActivity }
        val chat = TestUsers.open(SingleChatActivity::class.java, intent)
        val send = chat.findViewById<View>(R.id.bt_chat_msg_send)
        TestUsers.await("the permission to chat") { Unit.takeIf { send.visibility == View.VISIBLE } }
        val room = intent.getLongExtra("key_room_id", -1)
        // Each send waits for its own message to reach state 16 before the next one starts, so the
        // count grows by exactly one each time: after message i the count must be i + 1, and it
        // ends at 20.
        repeat(20) { i ->
            chat.findViewById<EditText>(R.id.et_chat_message_content).setText("line $i")
            send.performClick()
            TestUsers.await("message $i sent") { Unit.takeIf { ChatUtil.getPrivateChatMessage(room).count { it.send_state == 16 } == i + 1 } }
        }
        assertEquals(20, ChatUtil.getPrivateChatMessage(room).size)

        // A second SingleChatActivity on the same intent loads the same room again; the size check
        // after it shows that the reload added no duplicate rows to the store.
        val again = TestUsers.open(SingleChatActivity::class.java, intent)
        val list = again.findViewById<RecyclerView>(R.id.rv_msg_list)
        TestUsers.await("the newest message shown") { Unit.takeIf { "line 19" in TestUsers.texts(list) } }
        assertEquals(20, ChatUtil.getPrivateChatMessage(room).size)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun giftFromTheChatsPanelTakesTheCoins() {
        // The peer is logged in once before the sender logs in, which leaves the sender as the
        // logged-in account.
        val peer = TestUsers.login(TestUsers.register())
        TestUsers.login(TestUsers.register())
        // The recharge gives the sender e-coins; the balance read afterwards is the base for the
        // expected drop of 10.
        TestUsers.paidRecharge()
        val coins = UserRepository.assets().blockingFirst().ecoin
        // The gift panel's entries come from the gift list stored in Preferences under gift_list,
        // so the test waits for it before opening the chat.
        TestUsers.await("the gift list") { Preferences.getInstance().getString("gift_list", null) }
        val from = TestUsers.open(FragmentActivity::class.java)
        ChatUtil.openChatRoomByNumber(from, peer.name)
        val chat = TestUsers.open(SingleChatActivity::class.java, TestUsers.await("the chat screen") { shadowOf(from).nextStartedActivity })
        TestUsers.tap(chat.findViewById(R.id.bt_chat_extra_send))
        // The gift icon stands last in the extra panel.
        val extras = chat.findViewById<RecyclerView>(R.id.rv_msg_extra_list)
        // The last adapter position is the gift entry; findViewByPosition returns null until the
        // panel has laid that entry out, so the lookup sits inside await.
        TestUsers.tap(TestUsers.await("the gift entry") { extras.layoutManager!!.findViewByPosition(extras.adapter!!.itemCount - 1) })
        val panel = chat.findViewById<GiftPagerView>(R.id.gv_user_gift)
        // 玫瑰 is the text the panel shows for the rose, which viewShowing searches for inside the
        // panel.
        TestUsers.tap(TestUsers.await("the rose") { RoomKit.viewShowing(panel, "玫瑰") })
        TestUsers.tap(RoomKit.viewShowing(panel, chat.getString(R.string.gift_send))!!)
        // Its send button counts down 3 s and closes its dialog, which the host's clock runs through at once.
        RoomKit.viewShowing(RoomKit.dialogWith(R.id.btn_continuous_send_gift)!!.window!!.decorView, "10")!!.performClick()
        // The balance must drop by exactly 10 from the recharged amount; for example, 100 coins
        // must become 90.
        TestUsers.await("the coins taken") { Unit.takeIf { UserRepository.assets().blockingFirst().ecoin == coins - 10 } }
        // e_coin_count is formatted with the expected balance; the panel's text only has to start
        // with that string.
        val left = chat.getString(R.string.e_coin_count, coins - 10)
        TestUsers.await("the balance shown") { Unit.takeIf { TestUsers.texts(panel).any { it.startsWith(left) } } }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun redPackFormShowsItsButtonAndBackArrow() {
        val peer = TestUsers.register()
        TestUsers.login(TestUsers.register())
        val from = TestUsers.open(FragmentActivity::class.java)
        ChatUtil.openChatRoomByNumber(from, peer.name)
        val chat = TestUsers.open(SingleChatActivity::class.java, TestUsers.await("the chat screen") { shadowOf(from).nextStartedActivity })
        TestUsers.tap(chat.findViewById(R.id.bt_chat_extra_send))
        val extras = chat.findViewById<RecyclerView>(R.id.rv_msg_extra_list)
        // Finds the red-pack entry by its type in the adapter's data instead of a fixed position,
        // so the test holds wherever the panel places it.
        val redPack = (extras.adapter as SendExtraMessageRvAdapter).mData.indexOfFirst { it.type == ChatSendExtra.DRAWABLE_RED_ENVELOP }
        TestUsers.tap(TestUsers.await("the red-pack entry") { extras.layoutManager!!.findViewByPosition(redPack) })
        // The chat's recorded intent is opened as the form by hand.
        val form = TestUsers.open(CreateRedEnvelopActivity::class.java, shadowOf(chat).nextStartedActivity)
        assertEquals(form.getString(R.string.activity_create_red_pack_btn_send_red_pack_tv), form.findViewById<TextView>(R.id.btn_submit).text.toString())
        TestUsers.tap(form.findViewById(R.id.iv_common_back))
        // Tapping the back arrow must finish the form.
        assertTrue(form.isFinishing)
    }

    @Test
    fun transferWithoutCoinsIsRefused() {
        val peer = TestUsers.login(TestUsers.register())
        TestUsers.login(TestUsers.register()) // a new account holds no e-coins
        val from = TestUsers.open(FragmentActivity::class.java)
        ChatUtil.openChatRoomByNumber(from, peer.name)
        val chat = TestUsers.open(SingleChatActivity::class.java, TestUsers.await("the chat screen") { shadowOf(from).nextStartedActivity })
        val dialog = ChatTransferAccountDialog(chat, peer.imUser) // as the chat's "transfer" entry opens it
        dialog.show()
        dialog.findViewById<EditText>(R.id.edit_transfer_account).setText("10")
        dialog.findViewById<View>(R.id.btn_submit).performClick()
        // Waits until the latest toast reads 金币不足, the refusal text for a balance too low for the
        // transfer.
        TestUsers.await("the refusal") { ShadowToast.getTextOfLatestToast()?.takeIf { it == "金币不足" } }
        // The refused dialog must be dismissed, not left open.
        assertFalse(dialog.isShowing)
    }
}
