/*
 * Checks the cover sheet reached from the live prepare screen. Each test uploads one cover through
 * ApiHelper and waits for its success callback. It then opens LivePrepareActivity and waits for
 * the start button to be checked. A tap on the cover avatar starts CoverWallDialogActivity, which
 * the test opens from that intent. An account with one cover sees two items, the cover and the add
 * tile, while an account with none sees only the tile. Picking a cover stores its id and closes
 * the sheet. The second test checks that another account's sheet leaves the first account's pick
 * in place once it logs back in.
 */
package com.valvivio.video.activity

import android.view.View
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.lzy.okgo.callback.LotusCallback
import com.lzy.okgo.model.Response
import com.qzsoup.R
import com.talteren.bridge.utils.CoverWallManager
import com.valvivio.video.TestUsers
import com.valvivio.video.adapter.CoverWallDialogAdapter
import com.valvivio.video.bean.CoverWall
import com.valvivio.video.mvp.cache.CoverWallCacheUtils
import com.valvivio.video.net.ApiHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The prepare screen's cover opens the cover sheet, which shows the server's cover and the add tile; a tap picks it. */
@RunWith(RobolectricTestRunner::class)
class CoverWallDialogActivityTest {

    @After
    fun close() = TestUsers.closeAll()

    @Test
    fun sheetShowsTheCoverAndPicksIt() {
        TestUsers.login(TestUsers.register())
        // Only onSuccess sets this, so while it is null the wait continues, and a failed upload
        // leaves it null.
        var done: Boolean? = null
        ApiHelper.uploadCoverWall(this, "cover/a.jpg", object : LotusCallback<String>() {
            override fun onSuccess(response: Response<String>) { done = true }
        })
        TestUsers.await("the upload") { done }

        val prepare = TestUsers.open(LivePrepareActivity::class.java)
        // A checked start button marks the room as prepared; before that, the avatar tap may not
        // open the sheet.
        TestUsers.await("the prepared room") { prepare.findViewById<CheckedTextView>(R.id.live_start_btn).takeIf { it.isChecked } }
        prepare.findViewById<View>(R.id.head_profile).performClick()
        val sheet = TestUsers.open(CoverWallDialogActivity::class.java, shadowOf(prepare).nextStartedActivity)

        val list = sheet.findViewById<RecyclerView>(R.id.recycleradd)
        val adapter = list.adapter as CoverWallDialogAdapter
        // Two items means the uploaded cover at position 0 and the add tile at 1, as the two
        // visibility checks below expect.
        TestUsers.await("the cover and the add tile") { adapter.data.takeIf { it.size == 2 } }
        // measure(0, 0) is an UNSPECIFIED spec; the layout creates the item views that
        // findViewHolderForAdapterPosition needs.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val cover = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(View.VISIBLE, cover.findViewById<View>(R.id.img).visibility)
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.add_layout).visibility)

        // A tap on a cover both saves its id as the selection and finishes the sheet.
        cover.performClick()
        assertEquals(adapter.data[0].id, CoverWallCacheUtils.getSelectCoverId())
        assertTrue(sheet.isFinishing)
    }

    @Test
    fun anotherAccountsSheetKeepsThePickedCover() {
        val first = TestUsers.login(TestUsers.register())
        var done: Boolean? = null
        ApiHelper.uploadCoverWall(this, "cover/a.jpg", object : LotusCallback<String>() {
            override fun onSuccess(response: Response<String>) { done = true }
        })
        TestUsers.await("the upload") { done }
        val sheet = openSheet { it.size == 2 }
        val picked = (sheet.adapter as CoverWallDialogAdapter).data[0].id
        sheet.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(picked, CoverWallCacheUtils.getSelectCover()?.id)

        // The second account's sheet stores its own list; the first account's list stays.
        TestUsers.login(TestUsers.register())
        // The second account has no upload, so its list holds only the add tile, e.g. size 1.
        openSheet { it.size == 1 }
        TestUsers.login(first)
        // Both caches must still report the first account's pick after switching back, so the
        // second sheet must not have overwritten it.
        assertEquals(picked, CoverWallCacheUtils.getSelectCover()?.id)
        assertEquals(picked, CoverWallManager.getSelectCover()?.id)
    }

    /** Opens the prepare screen's cover sheet and waits until its list is loaded. */
    private fun openSheet(loaded: (List<CoverWall>) -> Boolean): RecyclerView {
        val prepare = TestUsers.open(LivePrepareActivity::class.java)
        TestUsers.await("the prepared room") { prepare.findViewById<CheckedTextView>(R.id.live_start_btn).takeIf { it.isChecked } }
        prepare.findViewById<View>(R.id.head_profile).performClick()
        val sheet = TestUsers.open(CoverWallDialogActivity::class.java, shadowOf(prepare).nextStartedActivity)
        val list = sheet.findViewById<RecyclerView>(R.id.recycleradd)
        val adapter = list.adapter as CoverWallDialogAdapter
        // takeIf(loaded) passes the list only once the predicate holds, so callers choose the size
        // they wait for.
        TestUsers.await("the sheet's list") { adapter.data.takeIf(loaded) }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return list
    }
}
