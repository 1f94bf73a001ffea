package com.valvivio.video.mvp.view.gift

import com.valvivio.video.bean.socket.ChatGiftEntity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The room's gift banners: gifts wait in a queue of 300 while banners play one at a time. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class SlideInOutManagerTest {

    @Test
    fun aBurstBeyondTheQueueDoesNotFailTheRoom() {
        repeat(301) { SlideInOutManager.addGift(ChatGiftEntity()) }
    }
}
