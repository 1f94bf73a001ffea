/*
 * Robolectric test that opens the cover wall for a new user and taps the only tile, the add tile.
 * That must start the picker library's activity. The test then calls the picker's result listener
 * with a file written to the cache. It polls the server's cover list until the upload is
 * registered. The single registered name must fetch, from the object store's host, exactly the
 * bytes that were written.
 */
package com.valvivio.video.mvp.activity

import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.PictureSelectorActivity
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.lzy.okgo.callback.LotusCallback
import com.lzy.okgo.model.Response
import com.qzsoup.R
import com.valvivio.video.TestUsers
import com.valvivio.video.adapter.recycler.CoverWallAdapter
import com.valvivio.video.bean.CoverWall
import com.valvivio.video.bean.PageBean
import com.valvivio.video.net.ApiConstant
import com.valvivio.video.net.ApiHelper
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL

/** A picked image goes to the object store and is registered as a cover. */
@RunWith(RobolectricTestRunner::class)
class CoverWallUploadTest {

    @After
    fun close() = TestUsers.closeAll()

    @Test
    fun uploadsPickedImageAndRegistersIt() {
        TestUsers.login(TestUsers.register())
        val screen = TestUsers.open(ChangeCoverWallActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.recycleradd)
        val adapter = list.adapter as CoverWallAdapter
        // no covers yet: only the "add" tile
        TestUsers.await("the add tile") { list.findViewHolderForAdapterPosition(0)?.takeIf { adapter.data.size == 1 } }!!.itemView.performClick()
        assertEquals(PictureSelectorActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

        // the picker hands back a compressed image from the app's cache
        val bytes = ByteArray(3000) { (it * 7).toByte() }
        val image = File(screen.cacheDir, "picked.jpg").apply { writeBytes(bytes) }
        // Setting compressPath to the same file means whichever path the screen reads, it uploads
        // these bytes.
        PictureSelectionConfig.listener.onResult(listOf(LocalMedia().apply {
            path = image.path; compressPath = image.path; mimeType = "image/jpeg"
        }))

        // Each outer round makes a new list request and waits for its answer. The empty check
        // keeps polling until the registration shows up on the server.
        val covers = TestUsers.await("the registered cover") {
            var covers: List<String>? = null
            ApiHelper.getCoverWllList(this, object : LotusCallback<PageBean<CoverWall>>() {
                override fun onSuccess(response: Response<PageBean<CoverWall>>) { covers = response.body().list.map { it.cover!! } }
            })
            TestUsers.await("the cover list") { covers }.takeIf { it.isNotEmpty() }
        }
        // Exactly one cover is expected, so a duplicate registration fails here.
        assertEquals(1, covers.size)
        // the registered name is the stored object, served back byte for byte by the store (the gw's host)
        assertArrayEquals(bytes, URL(URL(ApiConstant.getLotusOssConfig()), "/oss/" + covers[0]).readBytes())
    }
}
