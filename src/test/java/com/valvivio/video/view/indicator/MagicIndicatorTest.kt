/*
 * Builds a CommonNavigator whose titles are ClipPagerTitleView instances wrapped in
 * BadgePagerTitleView, with no indicator, and reads which title is selected from the private
 * mSelected field by reflection. One test binds the indicator to a three-page ViewPager and moves
 * the current item. The other selects the last page, shrinks the title list and checks that
 * notifyDataSetChanged rebuilds the titles with the selection moved to the new last index.
 */
package com.valvivio.video.view.indicator

import android.content.Context
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.valvivio.video.view.indicator.abs.IPagerIndicator
import com.valvivio.video.view.indicator.abs.IPagerTitleView
import com.valvivio.video.view.indicator.helper.CommonNavigatorAdapter
import com.valvivio.video.view.indicator.title.BadgePagerTitleView
import com.valvivio.video.view.indicator.title.ClipPagerTitleView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home tabs' title row, built as BaseMainFragment builds it, follows the pager. */
@RunWith(RobolectricTestRunner::class)
class MagicIndicatorTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Each getTitleView call appends its clip, so clips follows the order in which titles were
     * built, and callers clear it before a rebuild.
     */
    private fun navigator(titles: List<String>, clips: MutableList<ClipPagerTitleView>) = CommonNavigator(context).apply {
        setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount() = titles.size
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val clip = ClipPagerTitleView(context)
                clip.setText(titles[index])
                clips.add(clip)
                return BadgePagerTitleView(context).apply { setInnerPagerTitleView(clip) }
            }
            override fun getIndicator(context: Context): IPagerIndicator? = null
        })
    }

    private fun isSelected(clip: ClipPagerTitleView): Boolean {
        // The selected title is drawn bold in the clip colour.
        val field = ClipPagerTitleView::class.java.getDeclaredField("mSelected")
        field.isAccessible = true
        return field.getBoolean(clip)
    }

    @Test
    fun pagerSelectionMovesTheHighlightedTitle() {
        val clips = mutableListOf<ClipPagerTitleView>()
        val indicator = MagicIndicator(context)
        indicator.setNavigator(navigator(listOf("Hot", "Near", "Video"), clips))
        val pager = ViewPager(context)
        // Three pages, one for each title.
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = 3
            override fun isViewFromObject(view: View, o: Any) = view === o
        }
        ViewPagerHelper.bind(indicator, pager)

        // Right after bind, page 0 is the selected one before any move.
        assertTrue(isSelected(clips[0]))
        // The change reaches the titles through the pager listener that bind installed.
        pager.currentItem = 2
        assertFalse(isSelected(clips[0]))
        assertTrue(isSelected(clips[2]))
    }

    @Test
    fun notifyDataSetChangedKeepsSelectionWithinNewCount() {
        val titles = mutableListOf("A", "B", "C")
        val clips = mutableListOf<ClipPagerTitleView>()
        val indicator = MagicIndicator(context)
        val nav = navigator(titles, clips)
        indicator.setNavigator(nav)
        // Worked case: page 2 is selected, then the list drops to A and B, so the selection must
        // land on index 1, the new last title.
        indicator.onPageSelected(2)
        titles.removeAt(2)
        // Cleared so that indices in clips match only the rebuilt titles.
        clips.clear()
        indicator.navigator.notifyDataSetChanged()
        assertEquals(2, clips.size)
        assertTrue(isSelected(clips[1]))
    }
}
