/*
 * Shows a row of price tabs with a single selection held in lastPosition. A tap on a tab other
 * than the selected one stores its position, passes that position to changeItem and redraws every
 * row, so the old tab loses its highlight and the new one gains it.
 */
package com.lorvedor.module.livestudio.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.R
import com.talteren.network.bean.RechargeInfo
import kotlinx.android.synthetic.main.live_studio_recharge_award_tab_item.view.*

class RechargeAwardTabAdapter(private val changeItem:(position:Int)->Unit) :
    RecyclerView.Adapter<RechargeAwardTabAdapter.RechargeAwardTabHolder>() {
    // Index of the selected tab; 0 means the first tab starts selected.
    var lastPosition = 0
    var list: ArrayList<RechargeInfo>? = null

    inner class RechargeAwardTabHolder(item: View) : RecyclerView.ViewHolder(item)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RechargeAwardTabHolder {
        val appearView =
            LayoutInflater.from(parent.context).inflate(R.layout.live_studio_recharge_award_tab_item, parent,false)
        return RechargeAwardTabHolder(appearView)
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: RechargeAwardTabHolder, position: Int) {
        val detailBean = list?.get(position)?:return
        holder.itemView.apply {
            tv_price.text = detailBean.rmb
            // The selected tab gets the selected state and both stars. The others hide the stars
            // with INVISIBLE, so the stars keep their layout space and the tab width does not
            // shift.
            if (position == lastPosition){
                container.isSelected = true
                iv_star_1.visibility = View.VISIBLE
                iv_star_2.visibility = View.VISIBLE
            }else{
                container.isSelected = false
                iv_star_1.visibility = View.INVISIBLE
                iv_star_2.visibility = View.INVISIBLE
            }
            // The listener captures the position this row was bound with, so it stays correct
            // because every change rebinds all rows.
            setOnClickListener {
                // Tapping the tab that is already selected does nothing, so changeItem fires only
                // when the selection really changes.
                if (position != lastPosition){
                    lastPosition = position
                    changeItem.invoke(position)
                    notifyDataSetChanged()
                }
            }

        }
    }
}
