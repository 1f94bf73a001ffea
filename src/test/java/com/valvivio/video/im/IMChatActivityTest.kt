package com.valvivio.video.im

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.lorvedor.module.immodule.activity.SendRedEnvelopeActivity
import com.lorvedor.module.livestudio.RoomKit
import com.lorvedor.module.livestudio.chat.IMChatFragment
import com.lorvedor.module.livestudio.dialog.gift.GiftDialog
import com.lorvedor.sdk.im.annotation.MessageType
import com.lorvedor.sdk.im.entity.EVIMMessageEntity
import com.renrovia.im.view.IMChatContentListView
import com.lzy.okgo.callback.JsonCallBack
import com.lzy.okgo.model.Response
import com.talteren.network.repository.UserRepository
import com.talteren.network.room.NetworkDatabase
import com.valvivio.flavor.activity.HomeTabActivity
import com.valvivio.video.TestUsers
import com.valvivio.video.activity_new.UserCenterActivity
import com.valvivio.video.bean.UserGiftRecordeArray
import com.valvivio.video.net.ApiHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * A private chat opened from a user's profile; a text message is sent, stored and shown on both sides.
 * Then what it rests on: a chat the server refuses can't be typed in; a send the server refuses is kept, marked and
 * resent; a message from neither side shows as unknown; the chat's follow bar follows the peer; a gift from the chat is paid from the sender's e-coins and listed
 * in the receiver's gift records, and without coins ends at 金币不足.
 */
@RunWith(RobolectricTestRunner::class)
class IMChatActivityTest {


    private fun messages(chat: IMChatActivity): View = chat.findViewById(com.lorvedor.module.livestudio.R.id.im_chat_content_list_view)

    @After
    fun close() = TestUsers.closeAll()

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun textMessageFromProfileChatReachesTheOtherUser() {
        val b = TestUsers.register()
        val a = TestUsers.login(TestUsers.register())
        val profileIntent = Intent(ApplicationProvider.getApplicationContext(), UserCenterActivity::class.java)
            .putExtra("extra_user_id", b.name)
        val profile = TestUsers.open(UserCenterActivity::class.java, profileIntent)
        TestUsers.await("profile") { profile.findViewById<TextView>(com.qzsoup.R.id.tv_pannel_username).text.takeIf { it.isNotEmpty() } }
        TestUsers.tap(profile.findViewById(com.qzsoup.R.id.ll_user_chat))
        val chatIntent = shadowOf(profile).nextStartedActivity
        assertEquals(IMChatActivity::class.java.name, chatIntent.component!!.className)

        val chat = TestUsers.open(IMChatActivity::class.java, chatIntent)
        val fragment = fragmentOf(chat)
        TestUsers.await("chat permission") { fragment.mChatSurroundingModel.imPermissionResponse.value?.available?.takeIf { it } }
        val text = "hello " + b.name
        val field = chat.findViewById<EditText>(com.brivatix.ui.R.id.et_input)
        TestUsers.tap(field)
        assertTrue(field.isFocused)
        field.setText(text)
        TestUsers.tap(chat.findViewById(com.brivatix.ui.R.id.iv_send))
        TestUsers.await("message shown") { TestUsers.texts(messages(chat)).takeIf { text in it } }
        // The tool bar's back button, at its start, closes the chat.
        TestUsers.tap(chat.findViewById(com.brivatix.ui.R.id.ib_left_button))
        assertTrue(chat.isFinishing)

        // The other user logs in; the app loads the history and shows the message in the chat with a.
        TestUsers.login(b)
        TestUsers.open(HomeTabActivity::class.java) // which loads the history too
        TestUsers.await("history stored") { TestUsers.lastStoredMessageId(b, a) }
        val back = Intent(ApplicationProvider.getApplicationContext(), IMChatActivity::class.java)
            .putExtras(chatIntent).putExtra("EXTRA_IM_ID", a.imUser)
        val other = TestUsers.open(IMChatActivity::class.java, back)
        TestUsers.await("message received") { TestUsers.texts(messages(other)).takeIf { text in it } }
        // The history loads after login run one after another: the message is stored once.
        assertEquals(1, TestUsers.texts(messages(other)).count { it == text })
    }

    @Test
    fun messageRefusedByTheServerIsKeptMarkedAndResent() {
        val b = TestUsers.login(TestUsers.register())
        val a = TestUsers.login(TestUsers.register())
        val intent = Intent(ApplicationProvider.getApplicationContext(), IMChatActivity::class.java)
            .putExtra("EXTRA_IM_ID", b.imUser).putExtra("EXTRA_NAME", b.nickname)
        val chat = TestUsers.open(IMChatActivity::class.java, intent)
        val fragment = fragmentOf(chat)
        TestUsers.await("chat permission") { fragment.mChatSurroundingModel.imPermissionResponse.value?.available?.takeIf { it } }

        // The session ends on the server (as on a logout elsewhere); the app still holds it.
        var loggedOut = false
        UserRepository.appUserLogout().subscribe({ loggedOut = true }, { throw it })
        TestUsers.await("server logout") { loggedOut.takeIf { it } }
        chat.findViewById<EditText>(com.brivatix.ui.R.id.et_input).setText("kept")
        chat.findViewById<View>(com.brivatix.ui.R.id.iv_send).performClick()
        val error = TestUsers.await("failed mark") { TestUsers.shown(messages(chat), com.lorvedor.module.immodule.R.id.iv_error) }

        TestUsers.login(a)
        error.performClick()
        TestUsers.await("resent") { Unit.takeIf { TestUsers.shown(messages(chat), com.lorvedor.module.immodule.R.id.iv_error) == null } }
        assertEquals(listOf("kept"), TestUsers.texts(messages(chat)).filter { it == "kept" })
    }

    /** A message from a sender who is neither side of the chat shows as an unknown message. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun messageFromNeitherSideShowsAsUnknown() {
        val b = TestUsers.login(TestUsers.register())
        TestUsers.login(TestUsers.register())
        val chat = TestUsers.open(IMChatActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), IMChatActivity::class.java).putExtra("EXTRA_IM_ID", b.imUser))
        TestUsers.await("peer loaded") { fragmentOf(chat).mRemoteName }
        (messages(chat) as IMChatContentListView).addNewMessage(EVIMMessageEntity().apply {
            rowId = 99; from = "someone else"; messageType = MessageType.TEXT; messageTextContent = "hi"
        })
        TestUsers.await("the unknown message") { TestUsers.texts(messages(chat)).takeIf { "[未知消息类型]" in it } }
    }

    /** The app updated over an install whose user cache was made at version 1: the chat still loads its peer. */
    @Test
    fun chatOverAUserCacheOfTheFirstVersionLoadsThePeer() {
        val ctx = ApplicationProvider.getApplicationContext<android.content.Context>()
        ctx.getDatabasePath("network_cache.db").also { it.parentFile!!.mkdirs() }.let { android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(it, null) }.apply {
            execSQL("CREATE TABLE tb_user_info (user_id TEXT NOT NULL PRIMARY KEY, user_nickname TEXT NOT NULL)")
            version = 1
            close()
        }
        // A new process after the update: no database opened yet.
        NetworkDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val b = TestUsers.login(TestUsers.register())
        TestUsers.login(TestUsers.register())
        val chat = TestUsers.open(IMChatActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), IMChatActivity::class.java).putExtra("EXTRA_IM_ID", b.imUser))
        TestUsers.await("peer loaded") { fragmentOf(chat).mRemoteName }
    }

    @Test
    fun followBarInChatFollowsThePeer() {
        val b = TestUsers.login(TestUsers.register())
        TestUsers.login(TestUsers.register())
        val intent = Intent(ApplicationProvider.getApplicationContext(), IMChatActivity::class.java)
            .putExtra("EXTRA_IM_ID", b.imUser)
        val chat = TestUsers.open(IMChatActivity::class.java, intent)
        val bar = chat.findViewById<View>(com.lorvedor.module.livestudio.R.id.cl_follow_view)
        TestUsers.await("follow bar") { bar.takeIf { it.isShown } }
        TestUsers.await("peer loaded") { fragmentOf(chat).mRemoteName }
        chat.findViewById<View>(com.lorvedor.module.livestudio.R.id.tv_follow).performClick()
        TestUsers.await("bar hidden") { Unit.takeIf { !bar.isShown } }

        // The server keeps it: b's profile now shows as followed.
        val profile = TestUsers.open(UserCenterActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), UserCenterActivity::class.java).putExtra("extra_user_id", b.name))
        val followText = profile.findViewById<TextView>(com.qzsoup.R.id.follow_text)
        TestUsers.await("followed on profile") { followText.text.toString().takeIf { it == profile.getString(com.qzsoup.R.string.followed) } }
    }

    @Test
    fun chatRefusedByTheServerCannotBeTypedIn() {
        val me = TestUsers.login(TestUsers.register())
        // The server allows no chat with oneself.
        val intent = Intent(ApplicationProvider.getApplicationContext(), IMChatActivity::class.java)
            .putExtra("EXTRA_IM_ID", me.imUser)
        val chat = TestUsers.open(IMChatActivity::class.java, intent)
        TestUsers.await("chat permission") { fragmentOf(chat).mChatSurroundingModel.imPermissionResponse.value?.available?.takeIf { !it } }
        assertFalse(chat.findViewById<EditText>(com.brivatix.ui.R.id.et_input).isEnabled)
        assertFalse(chat.findViewById<View>(com.brivatix.ui.R.id.iv_send).isShown)
    }

    /** The chat's gift button and a rose in the gift panel, tapped as a finger, then the quantity dialog's send button. */
    private fun sendRose(peer: TestUsers.Account): IMChatActivity {
        val chat = TestUsers.open(IMChatActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), IMChatActivity::class.java).putExtra("EXTRA_IM_ID", peer.imUser))
        TestUsers.await("peer loaded") { fragmentOf(chat).mRemoteName }
        TestUsers.tap(chat.findViewById(com.brivatix.ui.R.id.ib_gift))
        val store = TestUsers.await("the gift panel") { RoomKit.fragments(chat.supportFragmentManager).filterIsInstance<GiftDialog>().firstOrNull { it.isResumed } }
        TestUsers.tap(TestUsers.await("the rose") { RoomKit.viewShowing(store.requireView(), "玫瑰") })
        TestUsers.tap(store.requireView().findViewById(com.lorvedor.module.livestudio.R.id.btn_confirm))
        // Its send button counts down 3 s and closes its dialog, which the host's clock runs through at once.
        val send = com.lorvedor.module.livestudio.R.id.btn_continuous_send_gift
        RoomKit.dialogWith(send)!!.findViewById<View>(send).performClick()
        return chat
    }

    /** A gift from the chat takes the rose's price from the sender's e-coins, and the receiver's gift records list it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun giftFromChatTakesTheCoinsAndTheReceiversRecordsListIt() {
        val b = TestUsers.login(TestUsers.register())
        val a = TestUsers.login(TestUsers.register())
        TestUsers.paidRecharge()
        val coins = UserRepository.assets().blockingFirst().ecoin
        sendRose(b)
        TestUsers.await("the coins taken") { Unit.takeIf { UserRepository.assets().blockingFirst().ecoin == coins - 1 } }
        var records: UserGiftRecordeArray? = null
        ApiHelper.getGiftRecord(this, b.name, object : JsonCallBack<UserGiftRecordeArray>() {
            override fun onSuccess(response: Response<UserGiftRecordeArray>) { records = response.body() }
        })
        val rose = TestUsers.await("b's gift records") { records }.retinfo.single()
        assertEquals(listOf("玫瑰", "1", a.nickname), listOf(rose.goodsName, rose.goodsCount, rose.nickname))
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun giftFromChatWithoutCoinsEndsAtTheNotEnoughMessage() {
        val b = TestUsers.login(TestUsers.register())
        TestUsers.login(TestUsers.register()) // a new account holds no e-coins
        sendRose(b)
        TestUsers.await("the refusal") { ShadowToast.getTextOfLatestToast()?.takeIf { it == "金币不足" } }
    }

    private fun fragmentOf(chat: IMChatActivity) = chat.supportFragmentManager.fragments.filterIsInstance<IMChatFragment>().single()

    /** A red envelope amount longer than an Int holds ends at the over-limit toast, and the screen stays. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun redEnvelopeAmountPastTheLimitEndsAtTheLimitToast() {
        TestUsers.login(TestUsers.register())
        val send = TestUsers.open(SendRedEnvelopeActivity::class.java)
        TestUsers.type(send.findViewById(com.lorvedor.module.immodule.R.id.coin_amount_edit), "10000000000")
        TestUsers.tap(send.findViewById(com.lorvedor.module.immodule.R.id.btn_submit))
        assertEquals(send.getString(com.lorvedor.module.immodule.R.string.red_send_too_much_tip), ShadowToast.getTextOfLatestToast())
        assertFalse(send.isFinishing)
    }
}
