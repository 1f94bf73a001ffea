/*
 * Shows the ranked bench seats through the view-binding base adapter. It starts with five
 * placeholder entries instead of an empty list. Each row shows either the seated user's number,
 * avatar, nickname and ID, or a blank seat with a solid colour circle and masked ID.
 */
package com.lorvedor.module.livestudio.adapter

import android.graphics.drawable.ColorDrawable
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.adapter.base.BaseViewBindingAdapter
import com.lorvedor.module.livestudio.adapter.base.BaseViewBindingViewHolder
import com.lorvedor.module.livestudio.bean.common.GrabBenchEntity
import com.lorvedor.module.livestudio.databinding.ItemGrabBenchCustomerBinding
import com.lorvedor.sdk.viewlibrary.extension.loadCircleImage

class GrabBenchCustomerRankAdapter :
    BaseViewBindingAdapter<GrabBenchEntity, ItemGrabBenchCustomerBinding>(initData(), ItemGrabBenchCustomerBinding::class.java) {
    companion object{
        // Five empty seats shown before any data arrives
        fun initData(): MutableList<GrabBenchEntity>
        {
            val list = mutableListOf<GrabBenchEntity>()
            repeat(5){
                list.add(GrabBenchEntity())
            }
            return list
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewBindingViewHolder<ItemGrabBenchCustomerBinding>,
        position: Int
    ) {
        val item = data[position]
        val binding = holder.mViewBinding
        // `hasUser` alone decides which branch fills the row, and both branches set all four views
        // so recycled rows are fully overwritten.
        if(item.hasUser){
            binding.number.text = item.no.toString()
            binding.image.loadCircleImage(item.logoUrl)
            binding.userName.text = item.nickname
            // The ID line shows the member's `name` field after the "ID:" prefix.
            binding.id.text = "ID:"+item.name
        }else{
            // An empty seat with `no` 0 shows no number, while `no` 3 still shows "3".
            binding.number.text = if(item.no==0) "" else item.no.toString()
            // A solid colour drawable is loaded through the same circle loader, so empty seats
            // keep the round avatar shape.
            binding.image.loadCircleImage(ColorDrawable(binding.root.context.resources.getColor(
                R.color.colorB78F83)))
            binding.userName.text = "空"
            binding.id.text = "ID:****"
        }
    }
}
