/*
 * Drives CommonRcvAdapter through a real RecyclerView with a test AdapterItem that records each
 * bind as type key, data and position. The anonymous subclass maps each string to a type key, and
 * the adapter builds each row's item from getItemView for that key. Layout binds every row, and a
 * click on a row reaches the listener with that row's position.
 */
package com.valvivio.video.adapter.base.recycler

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.valvivio.video.adapter.base.AdapterItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** List rows are built per type key and report clicks with their position. */
@RunWith(RobolectricTestRunner::class)
class CommonRcvAdapterTest {

    /**
     * Records each onUpdateViews call as tag:data@position, where tag is the type key the item was
     * made for, so both the bind order and the per-key choice show up in one list.
     */
    private class Item(val tag: String, val bound: MutableList<String>) : AdapterItem<String> {
        override fun getLayoutResId() = android.R.layout.simple_list_item_1
        override fun onBindViews(root: View) {}
        override fun onSetViews() {}
        override fun onUpdateViews(data: String, position: Int) {
            bound.add("$tag:$data@$position")
        }
    }

    @Test
    fun typesPickTheirItemAndClicksReportThePosition() {
        val bound = mutableListOf<String>()
        val adapter = object : CommonRcvAdapter<String>(listOf("a", "H", "b")) {
            // Only H maps to the header key; a and b share the row key, so positions 0 and 2 must
            // get the same view type from the adapter.
            override fun getItemViewType(t: String): Any = if (t == "H") "header" else "row"
            override fun getItemView(type: Any?): AdapterItem<*> = Item(type as String, bound)
        }
        val clicks = mutableListOf<Int>()
        adapter.setOnItemClickListener { _, position -> clicks.add(position) }
        val rv = RecyclerView(ApplicationProvider.getApplicationContext())
        rv.layoutManager = LinearLayoutManager(rv.context)
        rv.adapter = adapter
        // The 2000-pixel height leaves room for all three simple_list_item_1 rows, so layout binds
        // each of them.
        rv.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 400, 2000)

        assertEquals(listOf("row:a@0", "header:H@1", "row:b@2"), bound)
        assertEquals(adapter.getItemViewType(0), adapter.getItemViewType(2))
        // Child 1 is the header row, so the listener must receive position 1.
        rv.getChildAt(1).performClick()
        assertEquals(listOf(1), clicks)
    }
}
