/*
 * Builds the gift panel of a live room: a TabLayout bound to a ViewPager whose pages are gift or
 * package fragments, chosen by tab id. initView fills the parallel id and title lists from
 * AppResources.getGiftMenu(), based on the anchor flag, the entry point and the screen
 * orientation. It then installs a new GiftPagerAdapter that reads those lists. Each fragment the
 * adapter creates is recorded in mFragmentList and wired to mPageGiftSelectedListener, which
 * clears every page's selection before forwarding to the outer listener. Page changes go to
 * OnGiftMenuSelectedListener with the tab id and whether it is the graffiti or package tab, and
 * this view listens for them only while attached.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.lorvedor.module.livestudio.databinding.ViewGiftBinding
import com.lorvedor.module.livestudio.fragment.gift.BaseGiftFragment
import com.lorvedor.module.livestudio.fragment.gift.GiftFragment
import com.lorvedor.module.livestudio.fragment.gift.OnGiftSelectedListener
import com.lorvedor.module.livestudio.fragment.gift.PackageFragment
import com.brivatix.common.util.Logger
import com.brivatix.resources.room.entities.DBResourcesGiftEntity
import com.talteren.network.AppResources
import com.talteren.network.bean.PackageGift
import com.google.android.material.tabs.TabLayout

class GiftView constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs), ViewPager.OnPageChangeListener {

    private val mViewBinding = ViewGiftBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Tab ids in adapter position order; index i here and in mTabTitleList describe the same page,
     * so initView clears and appends both lists together.
     */
    private val mTabIdList = ArrayList<Int?>()
    private val mTabTitleList = ArrayList<String?>()
    /**
     * Fragments handed out by GiftPagerAdapter.getItem, in creation order; clearSelected,
     * refreshPackage and setOnGiftSelectedListener reach pages only through this list.
     */
    private val mFragmentList = ArrayList<Fragment>()
    /**
     * Kept from initView so setUserLevel can skip the level bar for anchors.
     */
    private var isAnchor = false
    private var mDemoCollectionPagerAdapter: GiftPagerAdapter? = null
    private var mOnGiftMenuSelectedListener: OnGiftMenuSelectedListener? = null
    private var mOnGiftSelectedListener: OnGiftSelectedListener? = null
    private var mShowDescClickListener: (() -> Unit)? = null

    /**
     * Wrapper given to every page: a gift, graffiti or package pick first clears the selection on
     * all pages, so only the newest pick stays highlighted, then forwards to the outer listener; a
     * clear is forwarded without clearing again.
     */
    private val mPageGiftSelectedListener = object : OnGiftSelectedListener {
        override fun onGiftSelected(giftsBean: DBResourcesGiftEntity) {
            clearSelected()
            mOnGiftSelectedListener?.onGiftSelected(giftsBean)
        }

        override fun onGraffitiSelected(giftsBean: DBResourcesGiftEntity) {
            clearSelected()
            mOnGiftSelectedListener?.onGraffitiSelected(giftsBean)
        }

        override fun onPackageSelected(packageGift: PackageGift) {
            clearSelected()
            mOnGiftSelectedListener?.onPackageSelected(packageGift)
        }

        override fun onClearSelected() {
            mOnGiftSelectedListener?.onClearSelected()
        }
    }

    init {
        // Tab titles come from the adapter's getPageTitle once initView sets an adapter.
        mViewBinding.tabLayout.setupWithViewPager(mViewBinding.viewPager)
        mViewBinding.tvText.setOnClickListener {
            //点击了按钮
            mShowDescClickListener?.invoke()
        }
    }

    /**
     * Rebuilds every tab from AppResources.getGiftMenu(). An anchor opened outside the user center gets
     * only the package tab.
     */
    fun initView(
        fm: FragmentManager,
        isAnchor: Boolean,
        isOpenFromUserCenter: Boolean,
        fansGroupId: String?,
        selectGiftId: Int?
    ) {
        this.isAnchor = isAnchor
        mTabIdList.clear()
        mTabTitleList.clear()
        mFragmentList.clear()
        //用户中心入口打开单独处理
        if (isOpenFromUserCenter) {
            // From the user center, the menu is kept except the package, graffiti and exclusive
            // tabs, and no package tab is appended.
            for ((tabId, tabTitle) in AppResources.getGiftMenu()) {
                Logger.i("initView444433", "tabId = $tabId  tabTitle = $tabTitle")
                if (tabId == PACKAGE_TAB_ID || tabId == GRAFFITI_TAB_ID
                    || tabId == EXCLUSIVE_TAB_ID
                ) {
                    continue
                }
                mTabIdList.add(tabId)
                mTabTitleList.add(tabTitle)
            }
        } else {
            // Viewers get every menu tab but the package one, which is appended last below, and
            // graffiti only in portrait; for an anchor this loop is skipped and the package tab is
            // the only one.
            if (!isAnchor) {
                for ((tabId, tabTitle) in AppResources.getGiftMenu()) {
                    Logger.i("initView444433", "tabId = $tabId  tabTitle = $tabTitle")
                    if (tabId == PACKAGE_TAB_ID) {
                        continue
                    }
                    //非主播才展示涂鸦 横屏不展示涂鸦
                    if (Configuration.ORIENTATION_PORTRAIT == resources.configuration.orientation) {
                        mTabIdList.add(tabId)
                        mTabTitleList.add(tabTitle)
                    } else if (tabId != GRAFFITI_TAB_ID) {
                        mTabIdList.add(tabId)
                        mTabTitleList.add(tabTitle)
                    }
                }
            }

            // Outside the user center the package tab always ends the list, titled by isAnchor.
            mTabIdList.add(PACKAGE_TAB_ID)
            mTabTitleList.add(if (isAnchor) "仓库" else "背包")
        }
        if (isAnchor) {
            mViewBinding.tabLayout.tabMode = TabLayout.MODE_AUTO
        } else {
            mViewBinding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        }
        // A new adapter on each call reads the lists just rebuilt above.
        mDemoCollectionPagerAdapter = GiftPagerAdapter(fm, isAnchor, fansGroupId,selectGiftId)
        // Keeping as many off-screen pages as there are tabs lets every created page stay alive,
        // so the fragment list can reach them all.
        mViewBinding.viewPager.offscreenPageLimit = mTabIdList.size
        mViewBinding.viewPager.adapter = mDemoCollectionPagerAdapter
        if (mTabIdList.isNotEmpty()) {
            // onPageSelected is called directly so the menu listener learns of the first tab at
            // once; an empty list skips it because onPageSelected indexes mTabIdList.
            mViewBinding.viewPager.currentItem = 0
            onPageSelected(0)
        }
    }

    fun clearSelected() {
        mDemoCollectionPagerAdapter?.clearSelected()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered only while attached, paired with the removal in onDetachedFromWindow.
        mViewBinding.viewPager.addOnPageChangeListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mViewBinding.viewPager.removeOnPageChangeListener(this)
    }

    fun refreshPackage() {
        for (it in mFragmentList) {
            if (it is PackageFragment) {
                it.refreshPackage()
            }
        }
    }

    fun setOnGiftMenuSelectedListener(listener: OnGiftMenuSelectedListener) {
        mOnGiftMenuSelectedListener = listener
    }

    /**
     * Pages that already exist are rewired to the wrapper; pages created later pick it up in
     * GiftPagerAdapter.getItem.
     */
    fun setOnGiftSelectedListener(listener: OnGiftSelectedListener) {
        mOnGiftSelectedListener = listener
        for (it in mFragmentList) {
            if (it is BaseGiftFragment<*>) {
                it.setOnGiftSelectedListener(mPageGiftSelectedListener)
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageSelected(position: Int) {
        // The !! throws if the id stored at this position is null.
        val tabId = mTabIdList[position]!!
        mOnGiftMenuSelectedListener?.onGiftMenuSelected(
            tabId,
            tabId == GRAFFITI_TAB_ID,
            tabId == PACKAGE_TAB_ID
        )
    }

    /**
     * Given to every page so a page can move the pager to another position with a smooth scroll.
     */
    private var scrollListener: ((Int) -> Unit) =
        {
            mViewBinding.viewPager.setCurrentItem(it, true)
        }

    /**
     * Reads the view's tab lists directly, so its count and titles follow whatever initView last
     * stored.
     */
    inner class GiftPagerAdapter(
        fm: FragmentManager,
        val isAnchor: Boolean,
        val fansGroupId: String?,
        val selectGiftId: Int?
    ) : FragmentStatePagerAdapter(fm) {

        override fun getCount(): Int {
            return mTabIdList.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            // Positions past the title list give an empty title instead of throwing.
            return mTabTitleList.getOrNull(position) ?: ""
        }

        override fun getItem(position: Int): Fragment {
            val tabId = mTabIdList[position]!!
            // Example: with ids [1, 3, 8, 5], position 3 has id 5 and gets a PackageFragment, the
            // others a GiftFragment.
            val fragment = if (tabId == PACKAGE_TAB_ID) {
                PackageFragment.newInstance(position, tabId, isAnchor, fansGroupId,selectGiftId,scrollListener)
            } else {
                GiftFragment.newInstance(position, tabId,selectGiftId,scrollListener)
            }
            mOnGiftSelectedListener?.let {
                fragment.setOnGiftSelectedListener(it)
            }
            fragment.setOnGiftSelectedListener(mPageGiftSelectedListener)
            // Every created page is recorded for the view's later broadcasts.
            mFragmentList.add(fragment)
            return fragment
        }

        fun clearSelected() {
            // Asks every recorded BaseGiftFragment page to drop its selection.
            mFragmentList.forEach {
                if (it is BaseGiftFragment<*>) {
                    it.onClearSelected()
                }
            }
        }
    }

    companion object {
        /**
         * Tab ids compared with the gift menu's ids: 5 selects the package page, 8 is the graffiti
         * tab dropped in landscape and from the user center, and 4 is also dropped from the user
         * center.
         */
        private const val CONVENTIONAL_TAB_ID = 1
        private const val LUXURIOUS_TAB_ID = 3
        private const val EXCLUSIVE_TAB_ID = 4
        private const val PACKAGE_TAB_ID = 5

        //涂鸦
        private const val GRAFFITI_TAB_ID = 8
    }

    /**
     * 设置用户等级条显
     */
    fun setUserLevel(currentLevel: String, needExp: String, percent: Int) {
        // Anchors never see the level bar; the flag comes from the last initView call.
        if (isAnchor) return
        mViewBinding.clUserLevel.visibility = View.VISIBLE
        // Example: currentLevel "12" shows as "Lv.12".
        mViewBinding.tvCurrentLevel.text = String.format("Lv.%s", currentLevel)
        mViewBinding.tvTip.text = String.format("需%s升级", needExp)
        // The animated two-argument setProgress exists only from API 24, so older devices set
        // progress without animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mViewBinding.progressBar.setProgress(percent, true);
        } else {
            mViewBinding.progressBar.progress = percent
        }
    }

    fun setOnShowDescClickListener(listener: (() -> Unit)?) {
        this.mShowDescClickListener = listener
    }
}
