package com.valvivio.video.mvp.view.graffiti

import android.app.Activity
import android.view.View
import com.valvivio.video.TestUsers
import com.valvivio.video.bean.socket.ChatGiftEntity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A room's graffiti gifts: each gift's drawing plays on the room's graffiti layer, one after another. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class GraffitiDisplayViewTest {

    /** The graffiti layer of a screen, hidden until a drawing plays. */
    private fun layer(): GraffitiDisplayView {
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        return GraffitiDisplayView(screen).also {
            screen.setContentView(it)
            it.visibility = View.INVISIBLE
            it.show()
        }
    }

    private fun graffiti(gcm: String?, gm: String?) = ChatGiftEntity().apply {
        gdid = 5
        setGcm(gcm)
        setGm(gm)
        setGintvl(10)
        setGcple(10_000)
    }

    @Test
    fun drawingAfterAnEmptyOneIsShown() {
        val layer = layer()
        layer.add(graffiti(null, null))
        layer.add(graffiti(null, "720-1280:10-20,30-40"))
        TestUsers.await("the second drawing") { layer.visibility.takeIf { it == View.VISIBLE } }
    }
}
