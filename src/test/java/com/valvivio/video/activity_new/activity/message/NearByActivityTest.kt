/*
 * Places the emulated device at a chosen latitude and longitude through the shadow LocationManager
 * before building the nearby screen, so the screen has that fix when it starts. One registered
 * user opens the screen to leave a position on the server. A second user then opens it slightly to
 * the north and reads the first user from the list's adapter. Every controller built is kept in
 * opened and torn down after the test.
 */
package com.valvivio.video.activity_new.activity.message

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.qzsoup.R
import com.valvivio.video.TestUsers
import com.valvivio.video.activity_new.item.UserRvAdapter
import com.valvivio.video.db.Preferences
import com.valvivio.video.net.ApiConstant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.net.URL

/** The nearby screen sends the device's position and lists the users near it. */
@RunWith(RobolectricTestRunner::class)
class NearByActivityTest {

    private val opened = mutableListOf<ActivityController<NearByActivity>>()

    @After
    fun close() = opened.forEach { it.pause().stop().destroy() }

    // Opens the screen on a device at that position (the host keeps a position per context).
    private fun openAt(lat: Double, lng: Double): NearByActivity {
        // Both location permissions are granted first, so the screen's location lookup isn't
        // refused.
        shadowOf(ApplicationProvider.getApplicationContext<Application>())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val controller = Robolectric.buildActivity(NearByActivity::class.java).also { opened += it }
        val lm = shadowOf(controller.get().getSystemService(LocationManager::class.java))
        lm.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // A fix with 10 m accuracy stamped with the current time, so it reads as a recent
        // last-known GPS position.
        lm.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lng; accuracy = 10f; time = System.currentTimeMillis()
        })
        // setup creates, starts and resumes the screen only after the position is in place.
        return controller.setup().get()
    }

    @Test
    fun sendsPositionAndListsUsersNearby() {
        val other = TestUsers.login(TestUsers.register())
        openAt(30.0000, 114.0000)

        TestUsers.login(TestUsers.register())
        val session = Preferences.getInstance().sessionId
        // Reads the nearby endpoint directly, as the second user, until the first user's name
        // appears, so the screen below isn't opened before the server holds that position.
        TestUsers.await("the other user's position on the server") {
            URL(ApiConstant.getUserNearBy() + "sessionid=$session&gps_latitude=30&gps_longitude=114&count=1000")
                .readText().takeIf { it.contains(other.name) }
        }
        // about 1.1 km north of the other user
        val screen = openAt(30.0100, 114.0000)

        val adapter = screen.findViewById<RecyclerView>(R.id.recycler_view).adapter as UserRvAdapter
        val near = TestUsers.await("the nearby list") { adapter.list.firstOrNull { it.name == other.name } }
        assertEquals(other.nickname, near.nickname)
        assertEquals("", near.logourl) // the avatar the rows load (none uploaded)
        // 0.01 degrees of latitude at about 111.2 km per degree gives roughly 1112 m; the 5 m
        // tolerance absorbs rounding.
        assertEquals(1112.0, near.distance.toDouble(), 5.0)
    }
}
