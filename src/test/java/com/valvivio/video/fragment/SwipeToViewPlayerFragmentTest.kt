package com.valvivio.video.fragment

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.qzsoup.R
import com.valvivio.video.activity_new.activity.message.AttentionActivity
import com.valvivio.video.TestUsers
import com.valvivio.video.im.IMChatActivity
import com.valvivio.video.view.swipecardview.CardSlideContainer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The swipe cards deal the other accounts; a pass moves on, "connect" opens the chat, a like follows. */
@RunWith(RobolectricTestRunner::class)
class SwipeToViewPlayerFragmentTest {

    @After
    fun close() = TestUsers.closeAll()

    @Test
    fun cardsAreDealtConnectedAndLiked() {
        val liked = TestUsers.register()
        TestUsers.login(TestUsers.register())
        val activity = TestUsers.open(FragmentActivity::class.java)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, SwipeToViewPlayerFragment.newInstance()).commitNow()
        val panel = activity.findViewById<CardSlideContainer>(R.id.cardSlidePanel)

        // Pass (throw right) every card up to the account's; "connect" opens a chat with it.
        passUntil(panel, liked.nickname)
        top(panel).findViewById<View>(R.id.tvConnect).performClick()
        val chat = TestUsers.await("the chat") { shadowOf(activity).nextStartedActivity }
        assertEquals(IMChatActivity::class.java.name, chat.component!!.className)

        // Like it (throw left): the account shows in my follow list, opened until it loads with it.
        throwCard(panel, -1)
        TestUsers.await("the like, as a follow") {
            val follows = TestUsers.open(AttentionActivity::class.java)
            repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50) }
            Unit.takeIf { liked.nickname in TestUsers.texts(follows.window.decorView) }
        }
    }

    private fun top(panel: CardSlideContainer): View = panel.getChildAt(panel.childCount - 1)

    // Throws the top card right until [nickname]'s card is on top, letting each throw (200 ms) and any new page land first.
    private fun passUntil(panel: CardSlideContainer, nickname: String) = TestUsers.await("the card of $nickname") {
        repeat(6) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50) }
        if (nickname in TestUsers.texts(top(panel))) Unit else { throwCard(panel, 1); null }
    }

    // A drag over most of the panel's width: left (-1) or right (1).
    private fun throwCard(panel: CardSlideContainer, dir: Int) {
        val t = SystemClock.uptimeMillis()
        val x = panel.width / 2f
        val y = panel.height / 2f
        for ((action, dx) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to dir * x * 0.8f, MotionEvent.ACTION_UP to dir * x * 0.8f)) {
            val e = MotionEvent.obtain(t, t, action, x + dx, y, 0)
            panel.dispatchTouchEvent(e)
            e.recycle()
        }
    }
}
