package com.valvivio.video.activity

import android.widget.CheckedTextView
import com.qzsoup.R
import com.valvivio.video.TestUsers
import com.valvivio.video.bean.video.LivePrepareConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The older prepare screen: the server prepares a room, the start button hands it to the recorder screen. */
@RunWith(RobolectricTestRunner::class)
class LivePrepareActivityTest {

    @Test
    fun preparedRoomGoesToTheRecorder() {
        TestUsers.login(TestUsers.register())
        val prepare = Robolectric.buildActivity(LivePrepareActivity::class.java).setup().get()
        val start = prepare.findViewById<CheckedTextView>(R.id.live_start_btn)
        // The prepare answer checks the start button.
        TestUsers.await("the prepared room") { start.takeIf { it.isChecked } }
        start.performClick()

        val recorder = TestUsers.await("the recorder") { shadowOf(prepare).nextStartedActivity }
        assertEquals(RecorderActivity::class.java.name, recorder.component!!.className)
        // The room and push address the server gave (gw app/live/prepare) go along.
        val config = recorder.getSerializableExtra("extra_live_config_bean") as LivePrepareConfig
        assertTrue(config.vid.isNotEmpty() && config.liveUrl.contains(config.vid))
        assertTrue(prepare.isFinishing)
    }
}
