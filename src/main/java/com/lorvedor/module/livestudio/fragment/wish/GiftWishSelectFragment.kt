/*
 * First step of making a wish: the user picks one gift from a paged grid and then publishes the
 * wish. The gift options are fetched once in onViewCreated and given to the adapter. The page
 * indicator follows the layout manager's page callbacks. lastSelectedPosition is shared by the
 * adapter's binding, its click handler and getItemData. The publish button reads it to decide
 * between sending the request and showing a hint.
 */
package com.lorvedor.module.livestudio.fragment.wish

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.adapter.base.BaseViewBindingAdapter
import com.lorvedor.module.livestudio.adapter.base.BaseViewBindingViewHolder
import com.lorvedor.module.livestudio.bean.wish.WishGift
import com.lorvedor.module.livestudio.databinding.FragmentGiftWishSelect1Binding
import com.lorvedor.module.livestudio.databinding.WishGiftItemBinding
import com.lorvedor.module.livestudio.fragment.base.BaseViewBindingFragment
import com.lorvedor.module.livestudio.impl.ClickListenerWrapper
import com.lorvedor.module.livestudio.manager.LiveRoomHttpRequestManager
import com.lorvedor.module.livestudio.recyclerview.layout_manager.PagerGridLayoutManager
import com.lorvedor.sdk.viewlibrary.extension.loadImage
import com.lorvedor.sdk.viewlibrary.extension.setTextColorWithColorIDByExtensionFunction
import com.brivatix.commen.util.FastToast

/**
 * 发起许愿第一步，选择礼物
 */
class GiftWishSelectFragment :
    BaseViewBindingFragment<FragmentGiftWishSelect1Binding>(FragmentGiftWishSelect1Binding::class.java) {

    private val mGiftWishAdapter: GiftWishAdapter by lazy { GiftWishAdapter() }

    /**
     * Index of the selected gift in the adapter's data, where -1 means nothing is selected. Only
     * one gift can be selected at a time.
     */
    private var lastSelectedPosition = -1;

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mViewBinding.btnMakeWish.setOnClickListener(ClickListenerWrapper {
            executeMakeWish()
        })

        //初始化数据适配器
        mViewBinding.recyclerView.apply {
            adapter = mGiftWishAdapter
        }

        //初始化分页的布局管理器
        val layoutManager = PagerGridLayoutManager(2, 4, 1)
        layoutManager.setPageListener(object : PagerGridLayoutManager.PageListener {
            override fun onPageSizeChanged(pageSize: Int) {
                // A change in page count resets the indicator to the first page.
                mViewBinding.pageIndicateView.setPageCount(pageSize)
                mViewBinding.pageIndicateView.setCurrentPageIndex(0)
            }

            override fun onPageSelect(pageIndex: Int) {
                mViewBinding.pageIndicateView.setCurrentPageIndex(pageIndex)
            }
        })
        mViewBinding.recyclerView.apply {
            this.layoutManager = layoutManager
        }

        //获取可选的许愿礼物
        LiveRoomHttpRequestManager.getWishOptions {
            //赋值礼物数据
            mGiftWishAdapter.setDataList(it.giftList)
        }


    }

    /**
     * 执行许愿操作
     */
    private fun executeMakeWish() = mGiftWishAdapter.getItemData()?.apply {
        //请求数据
        LiveRoomHttpRequestManager.publishWish(this.id.toString()) {
            //成功
            (parentFragment as? DialogFragment)?.dismiss()
        }
    }
        ?: FastToast.show(mViewBinding.root.context, R.string.select_gift_wish_hint) //未选择提示内容


    inner class GiftWishAdapter :
        BaseViewBindingAdapter<WishGift, WishGiftItemBinding>(
            ArrayList(),
            WishGiftItemBinding::class.java
        ) {
        override fun onBindViewHolder(
            holder: BaseViewBindingViewHolder<WishGiftItemBinding>,
            position: Int
        ) {
            val itemData = data[position]
            holder.mViewBinding.let {
                it.giftIv.loadImage(itemData.picUrl)
                it.giftPrice.text = "x ${itemData.cost}"
                // Binding reads the shared selection, so each rebind draws the red stroke and text
                // only on the selected row and resets every other row to white.
                if (lastSelectedPosition == position) {
                    it.root.setBackgroundResource(R.drawable.shape_exclusive_stroke)
                    it.giftName.setTextColorWithColorIDByExtensionFunction(R.color.red1)
                    it.giftPrice.setTextColorWithColorIDByExtensionFunction(R.color.red1)
                } else {
                    it.root.background = null
                    it.giftName.setTextColor(Color.WHITE)
                    it.giftPrice.setTextColor(Color.WHITE)
                }

                it.root.setOnClickListener {
                    // Tapping the selected gift clears the selection, and tapping another one
                    // moves it. For example, with 2 selected, tapping 2 gives -1 and tapping 5
                    // gives 5. notifyDataSetChanged rebinds every row, so the old highlight is
                    // cleared.
                    lastSelectedPosition = if (lastSelectedPosition == position) -1 else position
                    notifyDataSetChanged()
                }
            }
        }

        /**
         * 获取选择的礼物对象
         */
        fun getItemData(): WishGift? {
            val size = data.size
            // The bounds check returns null for an index outside the current list. For example, a
            // stored 7 with a list of 5 gifts gives null.
            return if (lastSelectedPosition < 0 || lastSelectedPosition >= size) null else data[lastSelectedPosition]
        }
    }
}
