package com.valvivio.video.view.level

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import com.google.gson.Gson
import com.qzsoup.R
import com.valvivio.video.bean.socket.ChatMessageEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A live room's level-up notice: the room closing while a notice plays ends it quietly. */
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
}
