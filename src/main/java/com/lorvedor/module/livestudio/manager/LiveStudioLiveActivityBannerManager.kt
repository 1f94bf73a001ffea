/*
 * Fills a ConvenientBanner with live activity entries and rotates them. Clicking a page opens that
 * entry's h5 page in a bottom web dialog, after the login check passes.
 */
package com.lorvedor.module.livestudio.manager

import androidx.fragment.app.FragmentActivity
import com.bigkoo.convenientbanner.ConvenientBanner
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.util.needJumpToLogin
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.network.bean.studio.LiveActivityEntity

class LiveStudioLiveActivityBannerManager(private val convenientBanner: ConvenientBanner<Any>,
                                          private val activity: FragmentActivity) {

    private val mLiveActivityBannerCreatorHolder: LiveActivityBannerCreatorHolder = LiveActivityBannerCreatorHolder()

    /**
     * A null list leaves the banner exactly as it was. An empty list still sets the pages, but
     * turns off looping and the indicator dots.
     */
    fun refreshData(list: List<LiveActivityEntity>?) {
        if (list != null) {
            // Sets the page-turning interval to 10000 ms, ten seconds.
            convenientBanner.startTurning(10000L)
                .setPages(mLiveActivityBannerCreatorHolder, list)
                .setPageIndicator(intArrayOf(R.mipmap.ic_indicator_gray_unselected, R.mipmap.ic_indicator_white_selected))
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setCanLoop(list.isNotEmpty())
                .setPointViewVisible(list.isNotEmpty())
                .setOnItemClickListener {
                    // needJumpToLogin decides the outcome; when it returns true, the click does
                    // nothing more here.
                    if (needJumpToLogin(activity)) {
                        return@setOnItemClickListener
                    }
                    // it is the clicked position, used as an index into the same list that was
                    // passed to setPages.
                    val h5 = list[it].h5
                    // Entries without h5 are shown but do nothing when clicked. The dialog is
                    // given 0.7f as its height percent.
                    if (h5 != null) {
                        val supportFragmentManager = activity.supportFragmentManager
                        WebViewBottomDialog.Builder(supportFragmentManager)
                            .setUrl(h5)
                            .setHeightPercent(0.7f)
                            .create()
                            .show()
                    }
                }
        }
    }

}
