/*
 * Splits a flat gift list into pages of eight, shows each page as a four-column grid inside a
 * ViewPager2, and routes clicks to a listener. Subclasses supply the pager, the page indicator, a
 * fresh per-page item adapter and the selection hooks. initList chunks the list with
 * averageAssign, creates one item adapter per page in mGiftAdapterMap, gives the pages to
 * GiftPagerAdapter and sizes the indicator. convert later binds each page's grid to its mapped
 * adapter, and clicks run through selectGift, which dispatches on item type and tab id before
 * calling onSelected.
 */
package com.lorvedor.module.livestudio.fragment.gift

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.annotation.PackageGiftType
import com.lorvedor.module.livestudio.view.PageIndicateView
import com.brivatix.common.util.Logger
import com.brivatix.resources.room.entities.DBResourcesGiftEntity
import com.talteren.network.bean.PackageGift
import com.nineoldandroids.animation.AnimatorSet
import com.nineoldandroids.animation.ObjectAnimator

abstract class BaseGiftFragment<T> : Fragment() {
    companion object {

        private const val PACKAGE_ID = 5

        //涂鸦礼物tab id
        private const val GRAFFITI_ID = 8

        const val ARG_TAB_ID = "ARG_TAB_ID"
        const val ARG_POSITION = "ARG_POSITION"

        const val ARG_SELECT_GIFT_ID = "ARG_SELECT_GIFT_ID"

    }

    protected var mOnGiftSelectedListener: OnGiftSelectedListener? = null

    protected var tabId: Int? = null
    protected var selectGiftId = -1
    /**
     * Keyed by page index; initList overwrites keys 0 until the page count, and convert looks them
     * up by holder position.
     */
    protected val mGiftAdapterMap = HashMap<Int, BaseQuickAdapter<T, BaseViewHolder>>()

    protected val mCustomOnPageChangeCallback = CustomOnPageChangeCallback()

    protected val mGiftListAdapter = GiftPagerAdapter()

    abstract fun getGiftPagerAdapter(): BaseQuickAdapter<T, BaseViewHolder>

    abstract fun onSelected(item: T)

    abstract fun onClearSelected()

    abstract fun getViewPage2(): ViewPager2?

    abstract fun getPageIndicateView(): PageIndicateView?

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here and removed in onDestroyView, so the callback is tied to the view's
        // lifetime.
        getViewPage2()?.registerOnPageChangeCallback(mCustomOnPageChangeCallback)
        getViewPage2()?.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        getViewPage2()?.adapter = mGiftListAdapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
        getViewPage2()?.unregisterOnPageChangeCallback(mCustomOnPageChangeCallback)
    }

    /**
     * currentPosition is a page index; the pager only scrolls, smoothly, when that page is not
     * already showing.
     */
    protected fun initList(giftsBeanList: ArrayList<T>, currentPosition: Int = 0) {
        // Eight items per page fill two rows of the four-column grid set in convert.
        val packages = averageAssign(giftsBeanList, 8)
        packages.forEachIndexed { index, list ->
            mGiftAdapterMap[index] = getGiftPagerAdapter()
        }
        mGiftListAdapter.setNewInstance(packages)
        getPageIndicateView()?.setPageCount(packages.size)
        getViewPage2()?.let {
            if (currentPosition != it.currentItem) {
                it.setCurrentItem(currentPosition, true)
            }
        }
    }

    /**
     * Returns consecutive sublists of at most n items, always at least one. For 19 items and n =
     * 8, remainder 3 and quotient 2 give 3 pages: [0,8), [8,16) and [16,19), the last cut short
     * when to reaches 24. The sublists are views backed by source, so source should not be
     * structurally changed afterwards.
     */
    private fun averageAssign(source: ArrayList<T>, n: Int): ArrayList<List<T>> {
        val result = ArrayList<List<T>>()
        val remainder = source.size % n //(先计算出余数)
        val number = source.size / n //然后是商
        val offset = if (remainder > 0) {
            1
        } else {
            0
        }
        var newNumber = number + offset

        var from = 0
        var to = 0
        // 空列表时仍保留一页
        if (newNumber == 0) {
            // For an empty source this yields one page built from subList(0, 0).
            newNumber = 1
        }
        //循环把数据加入二维集合
        for (i in 0 until newNumber) {
            //新集合
            val value: List<T>
            to += n
            // True once to reaches the list size, so the last page ends at source.size instead of
            // past it.
            if (source.size - 1 < to) {
                value = source.subList(from, source.size)
            } else {
                value = source.subList(from, to)
            }
            result.add(value)
            from += n
        }
        return result
    }

    /**
     * Both axes shrink to 0.9 and return to 1 together over 200 ms.
     */
    protected fun selectAnimation(view: View) {
        //礼物选中当前礼物的展示动效初始化
        val animatorSet = AnimatorSet()
        val objectAnimator1 = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.9f, 1f)
        val objectAnimator2 = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.9f, 1f)
        animatorSet.playTogether(objectAnimator1, objectAnimator2)
        animatorSet.duration = 200
        animatorSet.start()
    }

    fun setOnGiftSelectedListener(listener: OnGiftSelectedListener) {
        Logger.i("setOnGiftSelectedListener", "this = $this  listener = $listener")
        mOnGiftSelectedListener = listener
    }

    protected fun selectGift(item: T) {
        if (item is DBResourcesGiftEntity) {
            // A null tab id counts as a normal gift; only the graffiti tab routes to
            // onGraffitiSelected.
            if (tabId == null || GRAFFITI_ID != tabId!!) {
                Logger.i("BaseGiftFragment", "click -正常礼物 -------- $item")
                mOnGiftSelectedListener?.onGiftSelected(item)
            } else {
                mOnGiftSelectedListener?.onGraffitiSelected(item)
                Logger.i(
                    "BaseGiftFragment",
                    "click 涂鸦礼物 --------- $item"
                )
            }
        } else if (item is PackageGift) {
            mOnGiftSelectedListener?.onPackageSelected(item)
            Logger.i(
                "BaseGiftFragment",
                "click 背包 --------- $item"
            )
        }
        // Runs for every clicked item, including items that match neither type above and reach no
        // listener.
        onSelected(item)
    }


    /**
     * Unlisted types fall back to txt_tool_type0.
     */
    fun getTypeTextRes(type: Int) = when (type) {
        PackageGiftType.GIFT -> R.string.txt_tool_type1
        PackageGiftType.LIANGHAO -> R.string.txt_tool_type2
        PackageGiftType.ZUOQI -> R.string.txt_tool_type3
        PackageGiftType.TREASURE_CHEST -> R.string.treasure_chest
        PackageGiftType.HELP_TOP -> R.string.help_top_ticket
        PackageGiftType.RUN_WAY_HORN -> R.string.run_way_horn
        PackageGiftType.FRAGMENT -> R.string.txt_tool_type7
        PackageGiftType.TOP_TICKET -> R.string.txt_tool_type6
        PackageGiftType.OFFICIAL -> R.string.txt_tool_type4
        PackageGiftType.BROADCAST_TICKET -> R.string.tool_boardcast
        PackageGiftType.BEAN -> R.string.tool_bean
        PackageGiftType.CHANGE_NAME -> R.string.rename_card
        PackageGiftType.FILM_TICKET -> R.string.txt_tool_type5
        else -> R.string.txt_tool_type0
    }

    inner class CustomOnPageChangeCallback : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            Logger.i("CustomOnPageChangeCallback", "onPageSelected($position)")
            // Keeps the indicator's highlighted page in step with the pager.
            getPageIndicateView()?.setCurrentPageIndex(position)
        }
    }

    inner class GiftPagerAdapter :
        BaseQuickAdapter<List<T>, BaseViewHolder>(R.layout.item_gift_view_pager) {

        override fun convert(holder: BaseViewHolder, item: List<T>) {
            // A fresh adapter is used when no entry exists for this position.
            val giftAdapter = mGiftAdapterMap[holder.adapterPosition]?: getGiftPagerAdapter()
            Logger.i("BaseGiftFragment", "item.size = ${item.size}")
            holder.getViewOrNull<RecyclerView>(R.id.recycler_view)?.apply {
                setHasFixedSize(true)
                layoutManager = GridLayoutManager(this@GiftPagerAdapter.context, 4)
                adapter = giftAdapter
                // Copies the page into a new mutable list so the item adapter does not hold the
                // sublist view.
                giftAdapter.setNewInstance(item.toMutableList())
                // Set again on every bind; position is relative to this page's item adapter.
                giftAdapter.setOnItemClickListener { adapter, view, position ->
                    val gift = giftAdapter.getItemOrNull(position) ?: return@setOnItemClickListener
                    selectGift(gift)
                }
            }
        }

    }
}
