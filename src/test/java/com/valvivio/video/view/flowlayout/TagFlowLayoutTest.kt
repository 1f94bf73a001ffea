/*
 * Checks TagFlowLayout with a selection limit of one, over a plain string adapter. Tapping a
 * second tag moves the selection, each tap reports its keyword through the click listener, and
 * notifyDataChanged rebuilds the children from the data. The history helper wires up the adapter,
 * the limit and the listener. Both tests keep the data list so they can change it under the
 * layout.
 */
package com.valvivio.video.view.flowlayout

import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Search history tags: one tag at a time, and a tap reports the tapped keyword. */
@RunWith(RobolectricTestRunner::class)
class TagFlowLayoutTest {

    @Test
    fun singleSelectionAndClickReportsKeyword() {
        val data = mutableListOf("rose", "car", "cake")
        val picked = mutableListOf<String>()
        val (adapter, layout) = history(data, picked)

        layout.getChildAt(0).performClick()
        layout.getChildAt(2).performClick()
        assertEquals(listOf("rose", "cake"), picked)
        // With a limit of one, tapping tag 2 clears the selection on tag 0.
        assertFalse(layout.getChildAt(0).isSelected)
        assertTrue(layout.getChildAt(2).isSelected)

        // Removing one item from the three and notifying must leave 2 children.
        data.removeAt(0)
        adapter.notifyDataChanged()
        assertEquals(2, layout.childCount)
    }

    @Test
    fun tapAfterSelectedTagLeftTheHistory() {
        val data = mutableListOf("rose", "car", "cake")
        val picked = mutableListOf<String>()
        val (adapter, layout) = history(data, picked)

        layout.getChildAt(2).performClick()
        data.clear()
        data.add("bear")
        adapter.notifyDataChanged()
        // The selected tag at position 2 is gone after the change, yet a tap on the new single tag
        // still reports bear and selects it.
        layout.getChildAt(0).performClick()
        assertEquals(listOf("cake", "bear"), picked)
        assertTrue(layout.getChildAt(0).isSelected)
    }

    /** A one-at-a-time tag layout over [data] whose taps add the tapped keyword to [picked]. */
    private fun history(data: MutableList<String>, picked: MutableList<String>): Pair<TagAdapter<String>, TagFlowLayout> {
        val adapter = object : TagAdapter<String>(data) {
            override fun getView(parent: FlowLayout, position: Int, s: String): View = TextView(parent.context).apply { text = s }
        }
        val layout = TagFlowLayout(ApplicationProvider.getApplicationContext())
        layout.setAdapter(adapter)
        layout.setMaxSelectCount(1)
        layout.setOnTagClickListener { _, position, _ -> picked.add(adapter.getItem(position)); true }
        return adapter to layout
    }
}
