package com.brivatix.resources

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.brivatix.resources.room.repository.DBResourcesGiftRepository
import com.brivatix.resources.service.DownloadService
import com.brivatix.resources.util.ResourcesFileUtils
import com.valvivio.flavor.activity.SplashActivity
import com.valvivio.video.TestUsers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.Executors

/** The start chain's resources answer names gift animations; the download service fetches them into the app's store. */
@RunWith(RobolectricTestRunner::class)
// The start chain builds the live engine, whose SDK's native calls Robolectric then leaves empty.
class ResourcesUtilsTest {

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get() // Room refuses the main thread

    @Test
    fun splashWithSessionDownloadsTheServersGiftAnimations() {
        TestUsers.login(TestUsers.register())
        app.getSharedPreferences("SP_NAME_SPLASH_SETTING", Context.MODE_PRIVATE).edit().putBoolean("KEY_NAME_FIRST_INSTALL", false).commit()
        Robolectric.buildActivity(SplashActivity::class.java).setup()

        // The app asks the system to start the service; here the test plays the system.
        val start: Intent = TestUsers.await("the download service's start") {
            generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == DownloadService::class.java.name }
        }
        Robolectric.buildService(DownloadService::class.java, start).create().startCommand(0, 1)

        val gift = TestUsers.await("an animated gift in the app's store") {
            offMain { DBResourcesGiftRepository.getResourcesGiftList().firstOrNull { !it.ani.isNullOrEmpty() } }
        }
        TestUsers.await("the animation of gift ${gift.id}") {
            offMain { DBResourcesGiftRepository.selectDBResourcesGiftEntityByGiftId(gift.id)!!.isAniPrepared }.takeIf { it }
        }
        val saved = File(ResourcesFileUtils.getGiftFile(gift.id), File(gift.ani!!).name)
        assertTrue(saved.readText().startsWith("animation of gift ${gift.id}"))
        var prepared: Boolean? = null
        ResourcesUtils.isPrepared(gift.id) { prepared = it }
        assertEquals(true, TestUsers.await("isPrepared") { prepared })
    }
}
