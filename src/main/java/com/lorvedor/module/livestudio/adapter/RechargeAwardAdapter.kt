/*
 * Shows recharge reward items, and each row has a gift icon with a placeholder, a quantity, a
 * title and a description. The list is assigned by callers and may be null, and a null list shows
 * zero rows.
 */
package com.lorvedor.module.livestudio.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lorvedor.module.livestudio.R
import com.talteren.network.bean.RechargeAward
import kotlinx.android.synthetic.main.live_studio_recharge_award_item.view.*

class RechargeAwardAdapter :
    RecyclerView.Adapter<RechargeAwardAdapter.RechargeAwardHolder>() {

    // Null means no rows; whoever replaces this reference must notify the adapter.
    var list: ArrayList<RechargeAward>? = null

    inner class RechargeAwardHolder(item: View) : RecyclerView.ViewHolder(item)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RechargeAwardHolder {
        val appearView =
            LayoutInflater.from(parent.context).inflate(R.layout.live_studio_recharge_award_item, parent,false)
        return RechargeAwardHolder(appearView)
    }

    override fun getItemCount(): Int {
        return list?.size?:0
    }

    override fun onBindViewHolder(holder: RechargeAwardHolder, position: Int) {
        // Binding is skipped when the list is null or the element at this position is null.
        val detailBean = list?.get(position)?:return
        holder.itemView.apply {
            // The somebody placeholder is shown until the icon URL finishes loading.
            Glide.with(context).load(detailBean.iconUrl).placeholder(R.mipmap.somebody).into(iv_gift)

            // A number of 5 is shown as "x5".
            tv_gift_num.text = "x${detailBean.number}"

            tv_gift_title.text = detailBean.description

            tv_gift_name.text = detailBean.title
        }
    }
}
