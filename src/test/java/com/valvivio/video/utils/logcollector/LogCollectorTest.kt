/*
 * Tests the log upload against a local server, faking the network type through the
 * ConnectivityManager shadow. A line written to LogFileStorage stays put on a mobile network and
 * reaches the log host's applog/upload list on Wi-Fi, after which storage reads back empty. The
 * second test swaps in StartOnWifi as the application, so the app's own start should upload and
 * clear the log without any call from the test.
 */
package com.valvivio.video.utils.logcollector

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.test.core.app.ApplicationProvider
import com.valvivio.video.LocalServer
import com.valvivio.video.TestUsers
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.net.ApiConstant
import com.valvivio.video.utils.logcollector.capture.LogFileStorage
import com.valvivio.video.utils.logcollector.capture.ScheduleEventHandler
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo
import java.net.URL

/** The collected log goes to the log host on Wi-Fi only (unless forced), and is emptied once the host has it; on Wi-Fi the app's start sends it. */
@RunWith(RobolectricTestRunner::class)
class LogCollectorTest {

    /**
     * A getter, so each use reads the application context of the test that is running.
     */
    private val ctx get() = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Only the type differs between calls; the other arguments mark the network as connected and
     * available.
     */
    private fun onNetwork(type: Int) = shadowOf(ctx.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
        ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED))

    private fun keptByLogHost() = URL(ApiConstant.getAppStatHost() + "applog/upload").readText()

    @Test
    fun logWaitsForWifiThenGoesUpAndIsCleared() {
        LocalServer.start()
        val storage = LogFileStorage.getInstance(ctx)
        val atStart = storage.read() // what the app's start wrote
        assertTrue(atStart.isNotEmpty())
        // nanoTime makes the line unique, so finding it on the host cannot come from an earlier
        // run.
        val line = "schedule-" + System.nanoTime()
        ScheduleEventHandler.getInstance(ctx).handleScheduleLog(line)

        onNetwork(ConnectivityManager.TYPE_MOBILE)
        LogCollector.upload(false)
        // A fixed wait, because nothing signals that an upload was skipped; after it the line must
        // still be stored and absent from the host.
        Thread.sleep(500)
        assertTrue(storage.read().contains(line))
        assertFalse(keptByLogHost().contains(line))

        onNetwork(ConnectivityManager.TYPE_WIFI)
        LogCollector.upload(false)
        // Storage reading back empty is the signal that the Wi-Fi upload went through.
        TestUsers.await("the upload") { storage.read().takeIf { it.isEmpty() } }
        // The start's entries and the new line must both reach the host.
        assertTrue(keptByLogHost().let { atStart.trim() in it && line in it })
    }

    @Test
    @Config(application = StartOnWifi::class)
    fun startOnWifiSendsTheLog() {
        val storage = LogFileStorage.getInstance(ctx)
        TestUsers.await("the start's upload") { storage.read().takeIf { it.isEmpty() } }
        assertTrue(keptByLogHost().contains(" start v"))
    }
}

/** The app, started on a phone that is on Wi-Fi with its servers reachable. */
class StartOnWifi : YZBApplication() {
    override fun onCreate() {
        // Both the server and the Wi-Fi state must be set before super.onCreate, so the app's
        // start already sees them.
        LocalServer.start()
        shadowOf(getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        super.onCreate()
    }
}
