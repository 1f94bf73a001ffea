/*
 * Shows one tab of gifts as swipeable pages and keeps at most one gift checked across them.
 * newInstance packs the position, tab id and optional preselected gift id into arguments, and
 * onCreate reads them back. onViewCreated then loads the tab's gifts, and findGift works out which
 * gift and page to preselect. The result goes to selectGift and initList. Check state lives on the
 * entities themselves, which every adapter in mGiftAdapterMap shows.
 */
package com.lorvedor.module.livestudio.fragment.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager2.widget.ViewPager2

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.FragmentGiftBinding
import com.lorvedor.module.livestudio.view.GiftItemView
import com.lorvedor.module.livestudio.view.PageIndicateView
import com.brivatix.common.util.Logger
import com.brivatix.resources.room.entities.DBResourcesGiftEntity
import com.talteren.network.util.GiftUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * scrollListener receives this fragment's position whenever a gift is preselected on load.
 */
class GiftFragment(val scrollListener: (position: Int) -> Unit = {}) :
    BaseGiftFragment<DBResourcesGiftEntity>() {


    // Index of this fragment among the gift tabs. Only position 0 checks its first gift when no
    // gift id was requested.
    private var mPosition: Int = 0

    private lateinit var mViewBinding: FragmentGiftBinding

    override fun onClearSelected() {
        Logger.i(
            "onClearSelected",
            "GiftFragment onClearSelected()"
        )
        // Unchecks every entity in every adapter, then redraws each adapter so no gift appears
        // selected.
        mGiftAdapterMap.forEach { (_, v) ->
            v.data.forEach { entity ->
                entity.isCheck = false
            }
            v.notifyDataSetChanged()
        }
    }

    override fun onSelected(t: DBResourcesGiftEntity) {
        Logger.i(
            "onSelected",
            "GiftFragment onSelected($t)"
        )
        // Checks only entities whose id equals t.id and unchecks all others, so a single id stays
        // checked across all pages. Each adapter is redrawn afterwards.
        mGiftAdapterMap.forEach { (_, v) ->
            v.data.forEach { entity ->
                entity.isCheck = entity.id == t.id
            }
            v.notifyDataSetChanged()
        }
    }

    override fun getGiftPagerAdapter(): BaseQuickAdapter<DBResourcesGiftEntity, BaseViewHolder> {
        return GiftAdapter()
    }

    override fun getViewPage2(): ViewPager2 {
        return mViewBinding.viewPager2
    }

    override fun getPageIndicateView(): PageIndicateView {
        return mViewBinding.pageIndicateView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPosition = arguments?.getInt("ARG_POSITION", 0) ?: 0
        tabId = arguments?.getInt("ARG_TAB_ID")
        // A missing key becomes -1, which findGift treats as no requested gift. newInstance omits
        // the key when its selectGiftId is null.
        selectGiftId = arguments?.getInt("ARG_SELECT_GIFT_ID", -1) ?: -1
        Logger.i(
            "GiftFragment",
            "onCreate  position = $mPosition   giftId = $tabId  selectGiftId = $selectGiftId"
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is created here and read by getViewPage2 and getPageIndicateView, so those
        // must not run before onCreateView.
        mViewBinding = FragmentGiftBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        GiftUtils.getGiftsByTabId(tabId) { data ->
            Logger.i(
                "GiftFragment",
                "kongqwddd data.size = ${data.size}  parentFragment = ${parentFragment}"
            )
            // Page setup waits for findGift. When a gift is found, it is selected and the host is
            // told this position before initList builds the pages starting at the found page.
            findGift(data, selectGiftId) { selectedEntity, page ->
                selectedEntity?.let {
                    selectGift(selectedEntity)
                    scrollListener.invoke(mPosition)
                }
                initList(data, page)
            }
        }
    }

    private fun findGift(
        giftsBeanList: ArrayList<DBResourcesGiftEntity>,
        selectGiftId: Int?, listener: (DBResourcesGiftEntity?, Int) -> Unit
    ) {
        // For -1, position 0 checks its first gift at page 0, and any other position passes null
        // and page 0.
        if (selectGiftId != null && -1 == selectGiftId) {
            if (mPosition == 0) {
                giftsBeanList.firstOrNull()?.let {
                    it.isCheck = true
                    listener(it, 0)
                }
            } else {
                listener(null, 0)
            }
            return
        }
        var selectedGiftsBean: DBResourcesGiftEntity? = null
        var selectedPage = 0
        // The scan runs on the io scheduler, and the listener is called on the main thread. It
        // receives the last matching gift, or null and page 0 when nothing matches, including when
        // the id is null.
        Observable.just("")
            .subscribeOn(Schedulers.io())
            .doOnNext {
                giftsBeanList.forEachIndexed { index, giftsBean ->
                    if (selectGiftId != null && giftsBean.id == selectGiftId) {
                        giftsBean.isCheck = true
                        selectedGiftsBean = giftsBean
                        // Pages hold 8 gifts each, so index 17 gives page 2.
                        selectedPage = index / 8
                    }
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { e ->
                    e.printStackTrace()
                },
                onNext = {
                    listener(selectedGiftsBean, selectedPage)
                }
            )
    }

    inner class GiftAdapter :
        BaseQuickAdapter<DBResourcesGiftEntity, BaseViewHolder>(R.layout.live_studio_gift_item, null) {
        override fun convert(holder: BaseViewHolder, item: DBResourcesGiftEntity) {
            // Each row is drawn by the GiftItemView in the item layout. Rows lacking that view are
            // left as inflated.
            holder.getViewOrNull<GiftItemView>(R.id.gift_item_view)?.update(item)
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance.
         *
         * @param position position.
         * @return A new instance of fragment GiftFragment.
         */
        @JvmStatic
        fun newInstance(
            position: Int,
            tabId: Int,
            selectGiftId: Int?,
            scrollListener: (position: Int) -> Unit
        ): GiftFragment =
            GiftFragment(scrollListener).apply {
                Logger.i(
                    "GiftFragment",
                    "newInstance selectGiftId = $selectGiftId"
                )
                // These keys must match the ones onCreate reads.
                arguments = Bundle().apply {
                    putInt("ARG_POSITION", position)
                    putInt("ARG_TAB_ID", tabId)
                    selectGiftId?.let {
                        putInt("ARG_SELECT_GIFT_ID", it)
                    }
                }
            }
    }
}
