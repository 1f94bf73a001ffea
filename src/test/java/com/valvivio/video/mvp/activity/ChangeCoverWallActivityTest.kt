/*
 * Robolectric test that registers two covers for a new user directly through the API, then opens
 * the cover wall screen. There it checks the listed covers, the add tile, and that the first cover
 * has no delete icon. Deleting the second cover must update the adapter at once. A fresh query of
 * the server's list must then eventually show only the first cover.
 */
package com.valvivio.video.mvp.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lzy.okgo.callback.LotusCallback
import com.lzy.okgo.model.Response
import com.qzsoup.R
import com.valvivio.video.TestUsers
import com.valvivio.video.adapter.recycler.CoverWallAdapter
import com.valvivio.video.bean.CoverWall
import com.valvivio.video.bean.PageBean
import com.valvivio.video.net.ApiHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The cover wall lists the server's covers; deleting one removes it on the server. */
@RunWith(RobolectricTestRunner::class)
class ChangeCoverWallActivityTest {

    @After
    fun close() = TestUsers.closeAll()

    /**
     * Each call makes a new list request; await returns once the callback has filled covers. The
     * !! fails if a listed cover has no name.
     */
    private fun serverCovers(): List<String> {
        var covers: List<String>? = null
        ApiHelper.getCoverWllList(this, object : LotusCallback<PageBean<CoverWall>>() {
            override fun onSuccess(response: Response<PageBean<CoverWall>>) { covers = response.body().list.map { it.cover!! } }
        })
        return TestUsers.await("the cover list") { covers }
    }

    @Test
    fun listsCoversAndDeletesOne() {
        TestUsers.login(TestUsers.register())
        // What the screen registers after each upload to the file store.
        for (name in listOf("cover/a.jpg", "cover/b.jpg")) {
            // Nullable so that await sees null until the callback sets it.
            var done: Boolean? = null
            // Only the names are registered; no file is uploaded for them.
            ApiHelper.uploadCoverWall(this, name, object : LotusCallback<String>() {
                override fun onSuccess(response: Response<String>) { done = true }
            })
            TestUsers.await("upload of $name") { done }
        }

        val screen = TestUsers.open(ChangeCoverWallActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.recycleradd)
        val adapter = list.adapter as CoverWallAdapter
        // two covers and the "add" tile; the first cover is the active one and can't be deleted
        TestUsers.await("the covers") { adapter.data.takeIf { it.size == 3 } }
        assertEquals(listOf("cover/a.jpg", "cover/b.jpg"), adapter.data.take(2).map { it.cover })
        TestUsers.await("the tiles") { list.findViewHolderForAdapterPosition(1) }
        // Position 0 holds the active cover, so its delete icon must be gone.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.delete).visibility)

        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.delete).performClick()

        // Checked without waiting, so the adapter must drop the cover synchronously on click. The
        // type filter leaves out the add tile.
        assertEquals(listOf("cover/a.jpg"), adapter.data.filter { it.type == 0 }.map { it.cover })
        // The server delete is asynchronous, so each round re-queries the list until it is exactly
        // the first cover.
        TestUsers.await("the delete on the server") { serverCovers().takeIf { it == listOf("cover/a.jpg") } }
    }
}
