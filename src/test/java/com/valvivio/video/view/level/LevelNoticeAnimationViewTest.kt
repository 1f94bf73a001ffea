package com.valvivio.video.view.level

import android.animation.AnimatorSet
import android.app.Activity
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.Gson
import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity as RoomMessage
import com.lorvedor.module.livestudio.view.LiveStudioGiftFloatingScreen
import com.lorvedor.sdk.viewlibrary.view.MarqueeView
import com.qzsoup.R
import com.valvivio.video.bean.socket.ChatMessageEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A live room's notices: the room closing while a level-up notice plays ends it quietly; the gift runway and the
 *  marquee play each message in full. */
@RunWith(RobolectricTestRunner::class)
class LevelNoticeAnimationViewTest {

    @Test
    fun roomClosedWhileNoticePlays() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val notice = LevelNoticeAnimationView(activity)
        activity.setContentView(notice)
        val level = Gson().fromJson("""{"name":"u1","level":5,"whole_room":true,"animation":true,
            "msg_html":[{"color":"#FFD700","string":"Lv.5"}]}""", ChatMessageEntity.LevelMessageEntity::class.java)
        notice.addAnimation(level)
        notice.addAnimation(level)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals("Lv.5", notice.findViewById<TextView>(R.id.text_level).text.toString())

        // The player calls onDestroy as it closes; the rest of the notice and the queued one must not run on.
        notice.onDestroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
    }

    /** Two gift runway entries: the second slides with its own animators only, not the first's again. */
    @Test
    fun secondRunwayEntryPlaysOnlyItsOwnSlide() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val runway = LiveStudioGiftFloatingScreen(activity)
        activity.setContentView(runway)
        repeat(2) {
            runway.broadcastFloatingScreenEvent(RoomMessage.RunwayEntity().apply {
                runType = "3"
                data = RoomMessage.SurpassEntity().apply { from = "u1"; to = "room"; runMsgFormat = "#from#在#to#第一" }
            })
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11)) // both entries slide in and out
        val slide = LiveStudioGiftFloatingScreen::class.java.getDeclaredField("mTranslateAnimatorSet")
            .apply { isAccessible = true }.get(runway) as AnimatorSet
        assertEquals(2, slide.childAnimations.size)
    }

    /** A message wider than the marquee scrolls until its end has passed the left edge. */
    @Test
    fun wideMarqueeMessageScrollsFullyOut() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val marquee = MarqueeView<String>(activity)
        marquee.setOnTopMessageListener(object : MarqueeView.OnTopMessageListener<String> {
            override fun getTargetMeasureText(data: String) = data
            override fun drawCustomContent(data: String, targetView: MarqueeView<String>, canvas: Canvas, targetPaint: Paint) {}
            override fun onClick(data: String) {}
            override fun onAnimationEnd() {}
            override fun dismiss() {}
        })
        activity.setContentView(marquee, ViewGroup.LayoutParams(1000, 40))
        shadowOf(Looper.getMainLooper()).idle()
        val message = "a gift for the whole room ".repeat(60)
        val textWidth = Paint().apply {
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11f, activity.resources.displayMetrics)
        }.measureText(message)
        assertTrue(textWidth > marquee.width)
        marquee.addMessage(message)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6100))
        assertTrue(marquee.getMarquessLeft() + textWidth <= 0)
    }

    /** A 1000 px wide marquee laid out on a screen, with no listener. */
    private fun marqueeOnScreen(): MarqueeView<String> {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val marquee = MarqueeView<String>(activity)
        activity.setContentView(marquee, ViewGroup.LayoutParams(1000, 40))
        shadowOf(Looper.getMainLooper()).idle()
        return marquee
    }

    /** A message that comes before the marquee's listener is set still scrolls in. */
    @Test
    fun marqueeMessageBeforeListenerScrolls() {
        val marquee = marqueeOnScreen()
        marquee.addMessage("a gift")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(marquee.getMarquessLeft() < 1000)
    }

    /** The room closes while a marquee message runs: nothing of it plays on afterwards. */
    @Test
    fun marqueeDetachedWhilePlayingStaysStopped() {
        val marquee = marqueeOnScreen()
        marquee.addMessage("a gift")
        (marquee.parent as ViewGroup).removeView(marquee)
        Thread.sleep(1500) // past the half second after a message's end
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, marquee.visibility)
    }
}
