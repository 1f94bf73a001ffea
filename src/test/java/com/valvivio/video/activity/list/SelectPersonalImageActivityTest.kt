/*
 * Drives the video picker on the host, with a fake media provider standing in for the device's
 * video library. Each test writes temporary video and thumbnail files, points the provider's
 * companion fields at them and registers the provider under the media authority before opening the
 * screen. The upload test clicks the first grid item and the complete button, waits for the screen
 * to finish, then asks the server's show list through OkGo and compares the served bytes with the
 * written ones. The other tests check that an undecodable video doesn't hide the next one, and
 * that the grid keeps its item across a rotation and a stop and restart.
 */
package com.valvivio.video.activity.list

import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.LotusCallback
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.PostRequest
import com.qzsoup.R
import com.valvivio.video.TestUsers
import com.valvivio.video.bean.solo.PersonalImageArrayEntity
import com.valvivio.video.bean.solo.PersonalImageEntity
import com.valvivio.video.net.ApiConstant
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.net.URL

/** A short video picked for the profile's photo show is uploaded and listed afterwards. */
@RunWith(RobolectricTestRunner::class)
class SelectPersonalImageActivityTest {

    /** The device's video library, holding one 10 s video and its thumbnail. */
    class Videos : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(p ?: arrayOf()).apply {
                // The unreadable row comes first, and only when a test has set it. MatrixCursor
                // takes values by position, so these four values line up with the four columns the
                // screen asks for, in its order.
                if (uri == MediaStore.Video.Media.EXTERNAL_CONTENT_URI) unreadable?.let { addRow(arrayOf<Any>(6, it.name, it.path, 9000)) }
                // picked must be set before the screen queries, or the !! throws. The duration of
                // 10000 ms is the 10 s video the class comment names.
                if (uri == MediaStore.Video.Media.EXTERNAL_CONTENT_URI) addRow(arrayOf<Any>(7, picked!!.name, picked!!.path, 10000))
                // Each thumbnail query gets the same single one-column row holding the thumbnail
                // path, whatever video it asks about.
                if (uri == MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI) addRow(arrayOf<Any>(thumb!!.path))
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        /**
         * These are static so that the provider instance Robolectric creates reads what the test
         * wrote. They keep their values between tests in one JVM until they are reassigned.
         */
        companion object { var picked: File? = null; var thumb: File? = null; var unreadable: File? = null }
    }

    /**
     * unreadable is cleared because only one test sets it, and otherwise the provider would go on
     * listing the broken file. Every test that needs picked and thumb overwrites them.
     */
    @After
    fun close() {
        Videos.unreadable = null
        TestUsers.closeAll()
    }

    @Test
    fun uploadedVideoIsListed() {
        val me = TestUsers.login(TestUsers.register())
        // Byte i is i*11 cut to a byte; for example index 24 gives 264, which becomes 8. The
        // content is not uniform, so a shifted or truncated upload fails the final array
        // comparison.
        val bytes = ByteArray(4000) { (it * 11).toByte() }
        // The nanoTime in the name keeps one run from reusing an earlier run's file in the shared
        // temp directory.
        val video = File(System.getProperty("java.io.tmpdir"), "show${System.nanoTime()}.mp4").apply { writeBytes(bytes) }
        Videos.picked = video
        Videos.thumb = File(video.path + ".jpg").apply { writeBytes(ByteArray(100) { 1 }) }
        // The provider is registered after the companion fields are set, so its first query
        // already sees them.
        Robolectric.setupContentProvider(Videos::class.java, MediaStore.AUTHORITY)

        val screen = TestUsers.open(SelectPersonalImageActivity::class.java) // as the profile's "add video" starts it
        val grid = screen.findViewById<RecyclerView>(R.id.rv_list)
        // await retries until the RecyclerView has bound position 0, which means the query and the
        // layout have both run.
        TestUsers.await("the device's video") { grid.findViewHolderForAdapterPosition(0) }.itemView.performClick()
        screen.findViewById<View>(R.id.button_complete).performClick()
        // The screen finishing is the signal that the upload is done and the server can be asked.
        TestUsers.await("the registered video") { Unit.takeIf { screen.isFinishing } }

        // The callback sets this value and await polls it until the response arrives.
        var shows: List<PersonalImageEntity>? = null
        (OkGo.post<PersonalImageArrayEntity>(ApiConstant.getLotusUserShowList()).params("name", me.name) as PostRequest<PersonalImageArrayEntity>)
            .executeLotus(object : LotusCallback<PersonalImageArrayEntity>() {
                override fun onSuccess(response: Response<PersonalImageArrayEntity>) { shows = response.body().images }
            })
        val listed = TestUsers.await("the photo show list") { shows }
        // A new user has no show items, so a count of exactly one means the upload alone added it.
        assertEquals(1, listed.size)
        // The listed play_url is fetched directly and must return exactly the bytes written to the
        // picked file.
        assertArrayEquals(bytes, URL(listed[0].play_url).readBytes())
    }

    @Test
    fun videosAfterAnUnreadableOneAreOffered() {
        TestUsers.login(TestUsers.register())
        val dir = System.getProperty("java.io.tmpdir")
        // Ten bytes are no video. The shadow retriever is also told to throw for this path, so the
        // failure doesn't depend on how the bytes are parsed.
        Videos.unreadable = File(dir, "broken${System.nanoTime()}.mp4").apply { writeBytes(ByteArray(10)) }
        Videos.picked = File(dir, "show${System.nanoTime()}.mp4").apply { writeBytes(ByteArray(4000) { (it * 11).toByte() }) }
        Videos.thumb = File(Videos.picked!!.path + ".jpg").apply { writeBytes(ByteArray(100) { 1 }) }
        // The device's decoder can't read the first video.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(Videos.unreadable!!.path), IllegalArgumentException("unreadable"))
        Robolectric.setupContentProvider(Videos::class.java, MediaStore.AUTHORITY)

        val screen = TestUsers.open(SelectPersonalImageActivity::class.java)
        val grid = screen.findViewById<RecyclerView>(R.id.rv_list)
        // Two items mean that the exception on the first video didn't stop the second from being
        // listed.
        TestUsers.await("both videos") { grid.adapter!!.takeIf { it.itemCount == 2 } }
    }

    /** A new user whose device holds one video, with its thumbnail. */
    private fun userWithOneDeviceVideo() {
        TestUsers.login(TestUsers.register())
        // The content is all ones because the tests using this helper only count items and never
        // compare bytes.
        Videos.picked = File(System.getProperty("java.io.tmpdir"), "show${System.nanoTime()}.mp4").apply { writeBytes(ByteArray(4000) { 1 }) }
        Videos.thumb = File(Videos.picked!!.path + ".jpg").apply { writeBytes(ByteArray(100) { 1 }) }
        Robolectric.setupContentProvider(Videos::class.java, MediaStore.AUTHORITY)
    }

    @Test
    fun videosStayListedWhenThePhoneTurns() {
        userWithOneDeviceVideo()

        val screen = TestUsers.open(SelectPersonalImageActivity::class.java)
        TestUsers.await("the device's video") { screen.findViewById<RecyclerView>(R.id.rv_list).adapter!!.takeIf { it.itemCount == 1 } }
        // turn recreates the screen under the given resource qualifier and returns the new
        // instance, so views must be looked up on it and not on screen.
        val turned = TestUsers.turn(screen, "+land")
        val grid = turned.findViewById<RecyclerView>(R.id.rv_list)
        // Visibility is checked as well, because a hidden grid that still holds its item would
        // pass a count check on its own.
        TestUsers.await("the video after turning") { grid.adapter!!.takeIf { it.itemCount == 1 && grid.visibility == View.VISIBLE } }
    }

    @Test
    fun videosStayListedWhenTheUserComesBack() {
        userWithOneDeviceVideo()

        // The screen is built directly so that the test holds the controller and can drive its
        // lifecycle step by step.
        val picker = Robolectric.buildActivity(SelectPersonalImageActivity::class.java).setup()
        val grid = picker.get().findViewById<RecyclerView>(R.id.rv_list)
        TestUsers.await("the device's video") { grid.adapter!!.takeIf { it.itemCount == 1 } }
        picker.pause().stop().restart().start().resume() // the user leaves for another app and comes back
        // Real time passes so that work that is delayed or runs off the main thread can finish.
        // idle then runs whatever that work posted to the main looper.
        Thread.sleep(1000)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, grid.visibility)
        assertEquals(1, grid.adapter!!.itemCount)
        picker.pause().stop().destroy()
    }
}
