package com.brivatix.resources.view

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.brivatix.resources.R
import com.brivatix.resources.bean.UserImageEntity
import com.brivatix.resources.bean.WatchingUserEntity
import com.brivatix.ui.view.UserLevelView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The live room's entry banners: joining users are shown one after another. */
@RunWith(RobolectricTestRunner::class)
class JoinAnimationViewTest {

    private fun user(nickname: String, vipLevel: Int, uiid: String?) = WatchingUserEntity().apply {
        this.nickname = nickname
        vip_level = vipLevel
        this.uiid = uiid
    }

    /** Queues a car owner (car "5", VIP level 1) then a VIP, with the room's entrance images [images]; the banner shown 2 s later. */
    private fun bannerAfterCarOwnerAndVip(images: ArrayList<UserImageEntity>): String {
        val room = Robolectric.buildActivity(Activity::class.java).setup().get()
        val banners = JoinAnimationView(room)
        room.setContentView(banners)
        banners.setGiftAnimationListener()
        // As UserJoinAnimationView queues them: a car (uiid) or a VIP level above 2 earns a banner.
        banners.startVipJoinAnimation(listOf(user("car owner", 1, "5"), user("vip", 5, null)), images, 1) { _, _, _ -> }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return banners.findViewById<TextView>(R.id.level1_tv1).text.toString()
    }

    /** A user with a car but a low VIP level, then a VIP: the VIP's banner still follows. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun vipAfterACarOwnerGetsHisBanner() {
        assertEquals("vip", bannerAfterCarOwnerAndVip(ArrayList()))
    }

    /** A car whose entrance plays full screen (aniType 3) gets no banner here; the VIP after it still gets his. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun vipAfterAFullScreenCarGetsHisBanner() {
        assertEquals("vip", bannerAfterCarOwnerAndVip(arrayListOf(UserImageEntity().apply { id = "5"; aniType = 3 })))
    }

    /** The level badge beside a joining user's name shows for every level above 0, 201 to 209 too. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun levelBadgeShowsForLevel205() {
        val room = Robolectric.buildActivity(Activity::class.java).setup().get()
        val badge = UserLevelView(room, null)
        badge.setLevel(false, 205)
        assertEquals(View.VISIBLE, badge.visibility)
    }
}
