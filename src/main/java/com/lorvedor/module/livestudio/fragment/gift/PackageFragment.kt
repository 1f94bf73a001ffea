/*
 * Shows the user's package gifts as pages in a ViewPager2 with a page indicator, on top of
 * BaseGiftFragment. onCreate reads the arguments that newInstance stored, and onViewCreated starts
 * getPackageInfo. That call loads the package tools for the anchor flag and fans group, sorts them
 * by tool_id and passes them to initList. Selecting a gift updates the check flag in every adapter
 * in mGiftAdapterMap and shows a GiftTipPop over the matching item. refreshPackage clears the
 * selection before it loads again.
 */
package com.lorvedor.module.livestudio.fragment.gift

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.get
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.FragmentPackageBinding
import com.lorvedor.module.livestudio.dialog.gift.GiftTipPop
import com.lorvedor.module.livestudio.view.PackageItemView
import com.lorvedor.module.livestudio.view.PageIndicateView
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.commen.util.Logger
import com.talteren.network.bean.PackageGift
import com.talteren.network.repository.GiftRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * scrollListener defaults to a no-op and is set from newInstance.
 */
class PackageFragment(val scrollListener: (scrollState: Int) -> Unit = {}) :
    BaseGiftFragment<PackageGift>() {

    private lateinit var mViewBinding: FragmentPackageBinding

    // Set from arguments in onCreate, before any view exists.
    private var position = 0
    private var isAnchor = false
    private var mFansGroupId : String ?= null

    override fun getGiftPagerAdapter(): BaseQuickAdapter<PackageGift, BaseViewHolder> {
        return PackageGiftAdapter()
    }

    override fun onClearSelected() {
        Logger.i("onClearSelected", "PackageFragment onClearSelected()")
        // Unchecks every item on every page and redraws each adapter in full.
        mGiftAdapterMap.values.forEach {
            it.data.forEach {
                it.check = false
            }
            it.notifyDataSetChanged()
        }
    }

    override fun onSelected(t: PackageGift) {
        Logger.i("onSelected", "PackageFragment onSelected($t)")
        mGiftAdapterMap.values.forEach {
            // A tip is shown for each item whose tool_id matches, so duplicate ids on a page give
            // one popup each, anchored to the recycler child at the same index.
            for (i in 0..it.data.size - 1) {
                if (it.data[i].tool_id == t.tool_id) {
                    val giftTipPop = GiftTipPop(context)
                    giftTipPop.anchorView(it.recyclerView.get(i))
                        .showAnim(null)
                        .dismissAnim(null)
                        .triangleHeight(0f)
                        .triangleWidth(0f)
                    giftTipPop.onToolTouchDown(t)
                    // The label comes from a string resource picked by the gift's type.
                    val timeTypeRes = getTypeTextRes(t.type)
                    giftTipPop.setTimeType(getString(timeTypeRes))
                    giftTipPop.show()
                }
            }
            // After this loop only items with the selected tool_id are checked, on all pages.
            it.data.forEach {
                it.check = it.tool_id == t.tool_id
            }
            it.notifyDataSetChanged()
        }
    }

    override fun getViewPage2(): ViewPager2 {
        return mViewBinding.viewPager2
    }

    override fun getPageIndicateView(): PageIndicateView {
        return mViewBinding.pageIndicateView
    }

    companion object {

        private const val ARG_IS_ANCHOR = "ARG_IS_ANCHOR"

        private const val ARG_FANS_GROUP_ID = "ARG_FANS_GROUP_ID"


        @JvmStatic
        fun newInstance(
            position: Int,
            tabId: Int,
            isAnchor: Boolean,
            fansGroupId: String?,
            selectGiftId: Int?,
            scrollListener: (scrollState: Int) -> Unit
        ) =
            PackageFragment(scrollListener).apply {
                // selectGiftId is stored only when it is non-null, so onCreate falls back to -1
                // when none is given.
                arguments = Bundle().apply {
                    putInt("ARG_POSITION", position)
                    putInt("ARG_TAB_ID", tabId)
                    putBoolean(ARG_IS_ANCHOR, isAnchor)
                    putString(ARG_FANS_GROUP_ID, fansGroupId)
                    if (selectGiftId != null) {
                        putInt("ARG_SELECT_GIFT_ID", selectGiftId)
                    }
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there are no arguments, the defaults are 0, false, null and -1.
        position = arguments?.getInt("ARG_POSITION", 0) ?: 0
        isAnchor = arguments?.getBoolean(ARG_IS_ANCHOR, false) ?: false
        mFansGroupId = arguments?.getString(ARG_FANS_GROUP_ID, null)
        selectGiftId = arguments?.getInt("ARG_SELECT_GIFT_ID", -1) ?: -1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the ViewPager2 and indicator getters work only after this
        // has run.
        mViewBinding = FragmentPackageBinding.inflate(inflater)
        return mViewBinding.root
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getPackageInfo()


    }

    @SuppressLint("CheckResult")
    private fun getPackageInfo() {
        // The request subscribes on the io scheduler and delivers on the main thread, so initList
        // touches views on the UI thread. On error it only logs and the current pages stay.
        GiftRepository.getUserPackageTools(
            EVBaseNetworkClient.getApplicationContext(),
            isAnchor,
            mFansGroupId
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    Logger.i("PackageFragment", "背包东西异常")
                },
                onComplete = {

                },
                onNext = {
                    if (it.isSuccess) {
                        it.data?.list?.run {
                            // Sorts in place by ascending tool_id before paging, so ids 7, 3, 5
                            // become 3, 5, 7. Lists of size 0 or 1 are skipped.
                            if (this.size > 1) {
                                sortBy {
                                    it.tool_id
                                }
                            }
                        }
                        // If the data or its list is null, initList is not called and the pages
                        // from before are kept.
                        it.data?.list?.let {
                            initList(it)
                        }
                        Logger.i("PackageFragment", "背包东西个数：${it.data?.list?.size}")

                    } else {
                        Logger.i("PackageFragment", "背包东西失败：${it.message}")
                    }
                }
            )

    }

    fun refreshPackage() {
        // The selection is cleared through the listener before reloading, so no item stays
        // selected after the list is rebuilt.
        mOnGiftSelectedListener?.onClearSelected()
        getPackageInfo()
    }

    inner class PackageGiftAdapter :
        BaseQuickAdapter<PackageGift, BaseViewHolder>(R.layout.live_studio_package_item) {
        override fun convert(holder: BaseViewHolder, item: PackageGift) {
            // Returns null if the layout has no package_item_view, and then the update is skipped.
            val packageView = holder.getViewOrNull<PackageItemView>(R.id.package_item_view)
            packageView?.update(item)
        }

    }
}
