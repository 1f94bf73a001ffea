/*
 * Shows each TreasureChestBean in a treasure_chest_item row. Glide loads the bean's icon into the
 * image view, and the name text joins the name and number with an asterisk. The list field is read
 * at bind time, and a null list shows no rows.
 */
package com.valvivio.video.mvp.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.qzsoup.R
import com.valvivio.video.mvp.bean.TreasureChestBean
import kotlinx.android.synthetic.main.treasure_chest_item.view.*

class TreasureChestAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var list: List<TreasureChestBean>? = null

    override fun getItemCount(): Int {
        return if (null == list) 0 else list!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.treasure_chest_item, parent, false)
        return ItemViewHolder(
            view
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (null == list) return
        val bean = list!![position] ?: return
        Glide.with(holder.itemView.image).load(bean.icon).into(holder.itemView.image)
        // A bean named Key with number 3 shows "Key*3".
        holder.itemView.name.text = bean.name + "*" + bean.number
    }
}
