package com.valvivio.video.view

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.qzsoup.R
import com.valvivio.video.bean.eventbus.EventBusMessage
import com.valvivio.video.bean.socket.WatchingUserEntity
import com.valvivio.video.view.gift.action.Action
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The player's entry banners: VIP joins are shown one after another, beside a big gift's entrance. */
@RunWith(RobolectricTestRunner::class)
class JoinAnimationViewTest {

    private fun vip(nickname: String) = WatchingUserEntity().apply {
        setNickname(nickname)
        setVip_level(5)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun vipJoinsKeepTheirTurnsWhenAnEntranceEnds() {
        val room = Robolectric.buildActivity(Activity::class.java).setup().get()
        val banners = JoinAnimationView(room)
        room.setContentView(banners)
        banners.setGiftAnimationListener()
        // When each name first shows (the clock here also moves with other threads' sleeps).
        val shown = mutableMapOf<String, Long>()
        banners.findViewById<TextView>(R.id.level1_tv1).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) { shown.putIfAbsent(s.toString(), SystemClock.uptimeMillis()) }
        })

        banners.startVipJoinAnimation(listOf(vip("A"), vip("B"), vip("C")))
        // A big gift's entrance runs about 6 s, so it ends while B's banner shows.
        EventBus.getDefault().post(EventBusMessage(45, Action().apply { setNickname("G") }))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))

        assertEquals(listOf("A", "B", "C"), shown.keys.toList())
        // A VIP banner runs about 4.2 s before the next user follows.
        assertTrue("C came ${shown["C"]!! - shown["B"]!!} ms after B", shown["C"]!! - shown["B"]!! >= 4000)
    }
}
