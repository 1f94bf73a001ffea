package com.valvivio.video.view

import android.os.Looper
import android.view.MotionEvent
import androidx.fragment.app.FragmentActivity
import com.qzsoup.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The player's vertical flip: a swipe up shows the next room, a swipe down the previous one. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class VerticalFlipViewWrapperTest {

    @Test
    fun quickShortSwipeUpFlipsToTheNext() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.setTheme(R.style.AppTheme)
        host.setContentView(R.layout.activity_player)
        shadowOf(Looper.getMainLooper()).idle()
        val flip = host.findViewById<VerticalFlipViewWrapper>(R.id.flip_view_wrapper)
        val flips = mutableListOf<String>()
        flip.setOnFlipListener(object : VerticalFlipViewWrapper.OnFlipListener {
            override fun onNext() { flips.add("next") }
            override fun onPrevious() { flips.add("previous") }
        })

        // Up in 60 ms, past the fling distance (160 px) but inside the band where a drag alone does not flip (a tenth of the height).
        val d = (160 + flip.height / 10f) / 2
        listOf(MotionEvent.ACTION_DOWN to 1000f, MotionEvent.ACTION_MOVE to 1000 - d / 2, MotionEvent.ACTION_MOVE to 1000 - d, MotionEvent.ACTION_UP to 1000 - d)
            .forEachIndexed { i, (action, y) -> flip.onTouch(MotionEvent.obtain(0, i * 20L, action, 540f, y, 0)) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("next"), flips)
    }
}
