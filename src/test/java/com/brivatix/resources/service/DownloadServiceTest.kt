package com.brivatix.resources.service

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.brivatix.resources.EVResourcesClient
import com.brivatix.resources.room.entities.DBResourcesGiftEntity
import com.brivatix.resources.room.repository.DBResourcesGiftRepository
import com.brivatix.resources.util.ResourcesFileUtils
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.Executors
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class DownloadServiceTest {

    private val body = "svga-bytes".toByteArray()
    private lateinit var server: HttpServer

    @Before
    fun startCdn() {
        // Port 0 lets the system pick a free port, read back through server.address.port; a
        // backlog of 0 takes the default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/gift/7.svga") { exchange ->
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        // A signed address: the file is only served with its query.
        server.createContext("/gift/9.mp3") { exchange ->
            val ok = exchange.requestURI.query == "sign=abc"
            // A length of -1 sends the 403 with no body, so a wrong or missing query never
            // receives the file.
            exchange.sendResponseHeaders(if (ok) 200 else 403, if (ok) body.size.toLong() else -1)
            exchange.responseBody.use { if (ok) it.write(body) }
        }
        server.createContext("/gift/10.zip") { exchange ->
            val zip = ByteArrayOutputStream()
            // Builds the zip in memory with a parameters.json and one frame, so the whole archive
            // length is known before the headers are sent.
            ZipOutputStream(zip).use { out ->
                out.putNextEntry(ZipEntry("parameters.json")); out.write("{}".toByteArray())
                out.putNextEntry(ZipEntry("frame_001.png")); out.write(body)
            }
            exchange.sendResponseHeaders(200, zip.size().toLong())
            exchange.responseBody.use { it.write(zip.toByteArray()) }
        }
        server.start()
    }

    @After
    fun stopCdn() {
        server.stop(0)
    }

    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    @Test
    fun serviceDownloadsAGiftAnimationAndMarksItPrepared() {
        EVResourcesClient.init(ApplicationProvider.getApplicationContext(), false)
        val url = "http://127.0.0.1:${server.address.port}/gift/7.svga"
        offMain {
            DBResourcesGiftRepository.updateResourcesGiftList(arrayListOf(DBResourcesGiftEntity().apply {
                id = 7
                aniType = 7
                ani = url
            }))
        }

        Robolectric.buildService(DownloadService::class.java).create().startCommand(0, 1)

        val saved = File(ResourcesFileUtils.getGiftFile(7), "7.svga")
        var prepared = false
        val deadline = System.currentTimeMillis() + 10_000
        while (!prepared && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            // Idling the main looper runs the tasks queued there between polls, since Robolectric
            // does not run them while the test thread sleeps.
            shadowOf(Looper.getMainLooper()).idle()
            // Re-reads the row on each pass. The loop ends at the first true or at the deadline,
            // and the assertion below fails if it never became true.
            prepared = offMain { DBResourcesGiftRepository.selectDBResourcesGiftEntityByGiftId(7)!!.isAniPrepared }
        }
        assertTrue(prepared)
        assertArrayEquals(body, saved.readBytes())
    }

    // A file the server doesn't have (404) is marked prepared, so later runs stop asking for it.
    @Test
    fun missingFileIsMarkedPreparedWithoutAFile() {
        EVResourcesClient.init(ApplicationProvider.getApplicationContext(), false)
        offMain {
            DBResourcesGiftRepository.updateResourcesGiftList(arrayListOf(DBResourcesGiftEntity().apply {
                id = 8
                aniType = 7
                // No context serves /gift/8.svga, so the server answers 404.
                ani = "http://127.0.0.1:${server.address.port}/gift/8.svga"
            }))
        }

        val service = Robolectric.buildService(DownloadService::class.java).create().startCommand(0, 1)

        var prepared = false
        val deadline = System.currentTimeMillis() + 10_000
        while (!prepared && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            prepared = offMain { DBResourcesGiftRepository.selectDBResourcesGiftEntityByGiftId(8)!!.isAniPrepared }
        }
        assertTrue(prepared)
        assertFalse(File(ResourcesFileUtils.getGiftFile(8), "8.svga").exists())
        service.destroy()
    }

    // The gift's sound sits at a signed address; it is fetched with its query and found by the player.
    @Test
    fun giftSoundAtASignedAddressIsSaved() {
        EVResourcesClient.init(ApplicationProvider.getApplicationContext(), false)
        offMain {
            DBResourcesGiftRepository.updateResourcesGiftList(arrayListOf(DBResourcesGiftEntity().apply {
                id = 9
                // Only the audio is set, with no aniType or ani, so the poll waits on the audio
                // path rather than on isAniPrepared.
                audio = "http://127.0.0.1:${server.address.port}/gift/9.mp3?sign=abc"
            }))
        }

        Robolectric.buildService(DownloadService::class.java).create().startCommand(0, 1)

        var path: String? = null
        val deadline = System.currentTimeMillis() + 10_000
        while (path == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            path = offMain { DBResourcesGiftRepository.selectGiftAudioFileByGiftId(9) }
        }
        // path?.let gives null when nothing was saved before the deadline, which makes the array
        // comparison fail.
        assertArrayEquals(body, path?.let { File(it).readBytes() })
    }

    // A frame gift whose folder holds an old frame and no parameters.json is fetched again; only the new frames stay.
    @Test
    fun refetchedFrameGiftKeepsNoOldFrames() {
        EVResourcesClient.init(ApplicationProvider.getApplicationContext(), false)
        val dir = ResourcesFileUtils.getGiftFile(10)
        dir.mkdirs()
        // frame_000.png holds the same bytes as the new frame, so after the refetch only its name
        // tells it apart.
        File(dir, "frame_000.png").writeBytes(body)
        offMain {
            DBResourcesGiftRepository.updateResourcesGiftList(arrayListOf(DBResourcesGiftEntity().apply {
                id = 10
                aniType = 3
                ani = "http://127.0.0.1:${server.address.port}/gift/10.zip"
            }))
        }

        Robolectric.buildService(DownloadService::class.java).create().startCommand(0, 1)

        var prepared = false
        val deadline = System.currentTimeMillis() + 10_000
        while (!prepared && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            prepared = offMain { DBResourcesGiftRepository.selectDBResourcesGiftEntityByGiftId(10)!!.isAniPrepared }
        }
        assertTrue(prepared)
        // Sorted because File.list has no set order. The listing holds exactly the two zip
        // entries, so frame_000.png is gone and the archive itself is not kept in the folder.
        assertEquals(listOf("frame_001.png", "parameters.json"), dir.list()!!.sorted())
    }
}
