/*
 * Shows a list of TreasureChestBean entries as rows, each with an icon loaded through Glide and a
 * "name*number" label. The caller assigns the public list, and getItemCount and onBindViewHolder
 * both read it, so a null list shows no rows.
 */
package com.lorvedor.module.livestudio.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.bean.message.TreasureChestBean

class TreasureChestAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The caller sets and replaces this list. It is read again on each count and bind, so rows
     * only change when the RecyclerView re-queries the adapter.
     */
    var list: ArrayList<TreasureChestBean>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.live_studio_treasure_chest_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        list?.let {
            val item = it[position]
            // A null element at this position skips the whole bind.
            item?.run {
                Glide.with(holder.itemView.findViewById<ImageView>(R.id.image))
                    .load(icon)
                    .into(holder.itemView.findViewById<ImageView>(R.id.image))
                // The label joins name and number with an asterisk. For example, name "Gold" with
                // number 3 gives "Gold*3".
                holder.itemView.findViewById<TextView>(R.id.name).text = "$name*${number}"
            }
        }
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
