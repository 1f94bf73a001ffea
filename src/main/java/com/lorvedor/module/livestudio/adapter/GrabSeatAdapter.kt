/*
 * Shows the top three contributor seats. The list starts with three placeholder seats, and ranking
 * data overwrites them slot by slot. Each row draws a rank frame and an avatar. A tap compares the
 * seat with every seat in data against the logged-in account, then either answers through
 * itemClickCallback or asks for overtake info through getContributionSurpassInfoCallback.
 */
package com.lorvedor.module.livestudio.adapter

import android.text.TextUtils
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.adapter.base.BaseViewBindingAdapter
import com.lorvedor.module.livestudio.adapter.base.BaseViewBindingViewHolder
import com.lorvedor.module.livestudio.bean.message.ContributorListBean
import com.lorvedor.module.livestudio.bean.message.ContributorUser
import com.lorvedor.module.livestudio.bean.message.LiveBean
import com.lorvedor.module.livestudio.bean.message.SurpassInfoEntity
import com.lorvedor.module.livestudio.databinding.ItemGrabSeat2Binding
import com.lorvedor.module.livestudio.extension.getMipmapResourceByName
import com.lorvedor.module.livestudio.util.needJumpToLogin
import com.lorvedor.sdk.network.util.LoginCache
import com.lorvedor.sdk.viewlibrary.extension.loadCircleImage
import com.lorvedor.sdk.viewlibrary.extension.loadImage

/**
 * 榜单前三名的座位，默认三个空座位
 */
internal class GrabSeatAdapter(
    private val itemClickCallback: (item: ContributorListBean, surpassInfo: SurpassInfoEntity?, msg: String, isToast: Boolean) -> Unit,
    private val getContributionSurpassInfoCallback: (item: ContributorListBean) -> Unit
) :
    BaseViewBindingAdapter<ContributorListBean, ItemGrabSeat2Binding>(
        MutableList(3) {
            /**
             * Placeholders carry ranks it + 1 (1, 2, 3) and value -1L, which the click handler
             * treats as an empty seat.
             */
            ContributorListBean(
                (it + 1), -1L,
                true, ContributorUser("", "", "", "虚位以待", 0, 0, 0, 0, 0, false, LiveBean("", 0), 0, 0, 0)
            )
        },
        ItemGrabSeat2Binding::class.java
    ) {

    /**
     * 按照索引更新对应数据集合的位置数据
     */
    fun updateIndexData(newDataList: List<ContributorListBean>) {
        // An empty update leaves every seat unchanged and skips the refresh.
        if (newDataList.isEmpty()) return
        // Entry i replaces seat i, so a two-item list updates seats 1 and 2 and leaves seat 3 as
        // it was.
        newDataList.forEachIndexed { index, item ->
            data[index] = item
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseViewBindingViewHolder<ItemGrabSeat2Binding>, position: Int) {
        val context = holder.context
        val item = data[position]
        // Only ranks 1 to 3 pick a frame by name; index 2, for example, loads ic_list2.
        if (item.index in 1..3) {
            holder.mViewBinding.run {
                itemGrabSeatHeadFrame.loadImage(
                    context.resources.getMipmapResourceByName(context, "ic_list${item.index}")
                )
            }
        }
        // A stealth user always gets the mystery image; otherwise an empty logo URL falls back to
        // the default seat drawable.
        val imgUrl = if (item.user.stealth) R.mipmap.ic_mystery_man else {
            if (!TextUtils.isEmpty(item.user.logoUrl)) item.user.logoUrl else R.drawable.ic_default_grab_seat
        }
        holder.mViewBinding.itemGrabSeatHead.loadCircleImage(
            imgUrl,
            R.mipmap.somebody, R.mipmap.somebody
        )
        holder.itemView.setOnClickListener {
            if (needJumpToLogin(context)) return@setOnClickListener
            val account = LoginCache.name
            // Holds the last seat whose user name matches the logged-in account, or null if the
            // account holds no seat.
            var anchor: ContributorListBean? = null
            data.forEach {
                if (TextUtils.equals(account, it.user.name)) anchor = it
            }
            if (anchor != null) {
                if (TextUtils.equals(item.user.name, account)) {
                    itemClickCallback(item, null, "你已经在座位上", true)
                    return@setOnClickListener
                } else {
                    // A lower index is a higher rank. A user on seat 1 who taps seat 3 gets the
                    // rank-one message. A user on seat 3 who taps seat 1 falls through to the
                    // checks below.
                    if (anchor!!.index < item.index) {
                        val position = anchor!!.index
                        val positionStr = when (position) {
                            1 -> "一"
                            2 -> "二"
                            3 -> "三"
                            else -> ""
                        }
                        itemClickCallback(item, null, "你已经是榜单第${positionStr}名了！", true)
                        return@setOnClickListener
                    }
                }
            }
            // Placeholder seats get a non-toast hint, and every other seat requests overtake info.
            if (item.value == -1L) {
                itemClickCallback(item, null, "送送礼物就能上座哦", false)
                return@setOnClickListener
            }
            getContributionSurpassInfoCallback(item)
        }
    }
}
