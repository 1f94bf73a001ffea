package com.valvivio.video.fragment.version_new

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.qzsoup.R
import com.valvivio.flavor.activity.HomeTabActivity
import com.valvivio.video.TestUsers
import com.valvivio.video.adapter.recycler.VideoListAdapter
import com.valvivio.video.view.indicator.title.BadgePagerTitleView

/** The main page's sub-tabs of the home screen, chosen by tapping their titles. */
object HomeSubTabs {
    /** Opens home and taps the main page's sub-tab titled [title]; returns the page's fragment once shown on screen. */
    fun <F : Fragment> open(title: String, cls: Class<F>): Pair<FragmentActivity, F> {
        val home = TestUsers.open(HomeTabActivity::class.java)
        val main = TestUsers.await("the server's menu") {
            home.supportFragmentManager.fragments.filterIsInstance<MainPageFragment>().firstOrNull()
                ?.takeIf { m -> m.childFragmentManager.fragments.any { it is HotVideoFragment } }
        }
        val pager = main.requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.person_pager)
        val index = (0 until pager.adapter!!.count).first { pager.adapter!!.getPageTitle(it) == title }
        val titles = views<BadgePagerTitleView>(main.requireView().findViewById(R.id.magic_indicator))
        (titles[index].innerPagerTitleView as View).performClick()
        return home to TestUsers.await("the $title page") {
            main.childFragmentManager.fragments.filterIsInstance(cls).firstOrNull()?.takeIf { it.isVisible && it.view != null }
                // once the pager has turned to it, as the user sees it (the screen's frames run its scroll)
                ?.takeIf { f -> pager.computeScroll(); IntArray(2).also { f.requireView().getLocationInWindow(it) }[0] == 0 }
        }
    }

    inline fun <reified V : View> views(v: View): List<V> = all(v).filterIsInstance<V>()

    fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /** The shown video card titled [title] in the page's lists. */
    fun card(page: Fragment, title: String): View? = views<RecyclerView>(page.requireView()).filter { it.adapter is VideoListAdapter }.flatMap { rv ->
        (0 until rv.childCount).map { rv.getChildAt(it) }
    }.firstOrNull { (it.findViewById<android.widget.TextView>(R.id.tv_video_title)?.text ?: "") == title }
}
