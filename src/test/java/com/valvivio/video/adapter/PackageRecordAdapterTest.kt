/*
 * Renders one backpack record through PackageRecordAdapter inside a real RecyclerView laid out at
 * a fixed phone size, then reads the first row's views to check the wording and icon chosen for a
 * record type. The helper builds a list with a single record, so child 0 is that record's row, and
 * the test calls it once for each list type it checks.
 */
package com.valvivio.video.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.qzsoup.R
import com.talteren.network.bean.PackageRecordEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The backpack's record rows: each record type has its own wording and icon, on the obtained (1) and the used list. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class PackageRecordAdapterTest {

    /**
     * Measuring and laying out at 1080 by 1920 pixels makes the RecyclerView create and bind its
     * rows; without the layout pass getChildAt(0) would return null.
     */
    private fun row(type: Int, listType: Int): View {
        val record = PackageRecordEntity().apply { this.type = type; create_time = "2026-01-01"; tool_name = "Rose"; number = "3" }
        val rv = RecyclerView(ApplicationProvider.getApplicationContext())
        rv.layoutManager = LinearLayoutManager(rv.context)
        rv.adapter = PackageRecordAdapter(rv.context, listOf(record), listType)
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        return rv.getChildAt(0)
    }

    @Test
    fun typeThirteenKeepsItsOwnWording() {
        // With number 3 and tool name Rose, the obtained list (list type 1) must read 你获得了3张Rose;
        // list type 2 is checked by the drawable resource the icon was created from.
        assertEquals("你获得了3张Rose", row(13, 1).findViewById<TextView>(R.id.record_tv_title).text.toString())
        val used = row(13, 2)
        assertEquals(R.drawable.ic_record_use,
            shadowOf(used.findViewById<ImageView>(R.id.record_iv_icon).drawable).createdFromResId)
    }
}
