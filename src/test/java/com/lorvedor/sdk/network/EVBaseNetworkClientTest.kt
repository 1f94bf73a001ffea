/*
 * The tests check how a stored host table turns into base URLs. setUp points the Rx io and main
 * schedulers at trampoline, so reading the config and its callback finish before the next line
 * runs. It then initialises the client singleton with the release server, debug mode off and this
 * test's config file name; tearDown resets both Rx plugins. The first two tests write JSON to
 * ServerConfigHelper.mNetworkConfigFile, read it back with readLocalServerConfig, and format each
 * host entry with ConfigUtils.
 */
package com.lorvedor.sdk.network

import androidx.test.core.app.ApplicationProvider
import com.lorvedor.sdk.network.util.ConfigUtils
import com.lorvedor.sdk.network.zeus.ServerConfigHelper
import com.lorvedor.sdk.network.zeus.bean.LocalConfigEntity
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The virtual host -> base URL choice that every request rests on.
 */
@RunWith(RobolectricTestRunner::class)
class EVBaseNetworkClientTest {

    @Before
    fun setUp() {
        // Without trampoline, readLocalServerConfig's callback could run later, and config would
        // still be null at the asserts.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        EVBaseNetworkClient.getInstance().init(
            ApplicationProvider.getApplicationContext(),
            EVOption().apply {
                isDebugServer = false
                isDebugMode = false
                networkConfigFileName = CONFIG_NAME
            },
            -1
        )
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun storedServerConfigGivesTheBaseUrlOfAVirtualHost() {
        ServerConfigHelper.mNetworkConfigFile.parentFile?.mkdirs()
        ServerConfigHelper.mNetworkConfigFile.writeText(
            """{"gw.vendor.example":{"protocol":"http","domain":["127.0.0.1","localhost"],"port":18080,"point":"/gateway/"},
               "appgw.vendor.example":{"protocol":"http","domain":["127.0.0.1"],"port":18081,"point":"/"}}"""
        )
        // The callback fills this; the !! below fails the test if the callback never ran.
        var config: HashMap<String, LocalConfigEntity>? = null

        ServerConfigHelper.readLocalServerConfig { config = it }

        // Two domains give two URLs that share the port and point.
        assertEquals(
            listOf("http://127.0.0.1:18080/gateway/", "http://localhost:18080/gateway/"),
            ConfigUtils.formatLocalConfigEntityToUrlWithPoint(config!!["gw.vendor.example"])
        )
        assertEquals(
            "http://127.0.0.1:18081/",
            ConfigUtils.formatLocalConfigEntityToUrlWithPoint(config!!["appgw.vendor.example"]).first()
        )
    }

    /** A stored host that names no port: its base URL takes the protocol's own port. */
    @Test
    fun storedServerConfigWithoutAPortGivesABaseUrlWithoutOne() {
        ServerConfigHelper.mNetworkConfigFile.parentFile?.mkdirs()
        ServerConfigHelper.mNetworkConfigFile.writeText(
            """{"gw.vendor.example":{"protocol":"http","domain":["127.0.0.1"],"point":"/gateway/"}}"""
        )
        var config: HashMap<String, LocalConfigEntity>? = null

        ServerConfigHelper.readLocalServerConfig { config = it }

        // With no port in the entry, the ":port" part is left out entirely.
        assertEquals(
            listOf("http://127.0.0.1/gateway/"),
            ConfigUtils.formatLocalConfigEntityToUrlWithPoint(config!!["gw.vendor.example"])
        )
    }

    @Test
    fun hostWithoutDynamicDomainOrConfigHasNoBaseUrl() {
        // A host with neither a dynamic domain nor a stored entry gives an empty base host, and
        // asking for its gateway Retrofit throws IllegalStateException, which runCatching
        // captures.
        assertEquals("", EVBaseNetworkClient.getInstance().getBaseHost("unknown.vendor.example"))
        val error = runCatching { EVBaseNetworkClient.getInstance().getGwRetrofit("unknown.vendor.example") }
            .exceptionOrNull()
        assertTrue(error is IllegalStateException)
    }

    companion object {
        private const val CONFIG_NAME = "lorvedorTestNetworkConfig.json"
    }
}
