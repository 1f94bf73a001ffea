/*
 * Shows the watcher's view of bench seats, starting empty until data is supplied. An occupied seat
 * shows its number, the user's name and a circle avatar. An empty seat keeps its number but hides
 * the name and avatar.
 */
package com.lorvedor.module.livestudio.adapter

import android.view.View
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.adapter.base.BaseViewBindingAdapter
import com.lorvedor.module.livestudio.adapter.base.BaseViewBindingViewHolder
import com.lorvedor.module.livestudio.bean.message.GrabBenchList
import com.lorvedor.module.livestudio.databinding.GrabBenchWatcherItemBinding
import com.lorvedor.sdk.viewlibrary.extension.loadCircleImage

class GrabBenchWatcherAdapter :
    BaseViewBindingAdapter<GrabBenchList, GrabBenchWatcherItemBinding>(
        mutableListOf(),
        GrabBenchWatcherItemBinding::class.java
    ) {
    override fun onBindViewHolder(
        holder: BaseViewBindingViewHolder<GrabBenchWatcherItemBinding>,
        position: Int
    ) {
        val item = data[position]
        val binding = holder.mViewBinding
        if (item.hasUser) {
            binding.number.visibility = View.VISIBLE
            binding.avatar.visibility = View.VISIBLE
            // Here `id_2` holds the seat number and `number` holds the user's name.
            binding.id_2.setText(item.no.toString())
            binding.number.text = item.name
            // A null `logoUrl` is passed as an empty string, with the `somebody` image in both
            // remaining arguments.
            binding.avatar.loadCircleImage(item.logoUrl?:"",R.mipmap.somebody,R.mipmap.somebody)
        } else {
            binding.id_2.text = if (item.no == 0) "" else item.no.toString()
            // INVISIBLE rather than GONE keeps the hidden views' space, so empty and occupied rows
            // keep the same layout.
            binding.number.visibility = View.INVISIBLE
            binding.avatar.visibility = View.INVISIBLE
            // Replaces any earlier avatar left in the recycled view with a plain colour.
            binding.avatar.setImageResource(R.color.colorB78F83)
        }
    }
}
