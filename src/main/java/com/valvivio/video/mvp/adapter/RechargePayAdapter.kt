/*
 * Shows recharge options as a single-choice list. Each row formats a coin count, a price and an
 * optional lottery label from a RechargeOptionBean, and lastPosition marks which row is selected.
 * A tap stores that row's position and redraws the whole list, so the check mark and the selected
 * state move to the tapped row.
 */
package com.valvivio.video.mvp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.qzsoup.R
import com.valvivio.video.mvp.bean.RechargeOptionBean
import kotlinx.android.synthetic.main.recharge_pay_item.view.*

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

class RechargePayAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts at 0, so the first option is selected before any tap.
     */
    var lastPosition = 0
    var list: List<RechargeOptionBean>? = null
    /**
     * The pattern always prints two decimals, so a price of 5 shows as "5.00".
     */
    var format: DecimalFormat = DecimalFormat("0.00")

    override fun getItemCount(): Int {
        return if (null == list) 0 else list!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.recharge_pay_item, parent, false)
        return ItemViewHolder(
            view
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = list?.get(position)
        if (bean != null) {
            holder.itemView.currency.text =
                String.format(holder.itemView.context.getString(R.string.many_easy_coin), bean.ecoin)
            // The stored amount is divided by 100 to two places, rounding down; for example, 1999
            // becomes 19.99.
            var bigDecimal = BigDecimal(100)
            // Platform 7 or 1 uses the many_rmb string and any other platform uses many_usd; the
            // arithmetic is the same in both branches.
            if (7 == bean.platform || 1 == bean.platform) {
                holder.itemView.money.text = String.format(
                    holder.itemView.context.getString(R.string.many_rmb), format.format(
                        BigDecimal(bean.rmb).divide(
                            bigDecimal, 2, RoundingMode.DOWN
                        )
                    )
                )
            } else {
                holder.itemView.money.text = String.format(
                    holder.itemView.context.getString(R.string.many_usd), format.format(
                        BigDecimal(bean.rmb).divide(
                            bigDecimal, 2, RoundingMode.DOWN
                        )
                    )
                )
            }
            // A lotteryTime of 0 hides both the label and its triangle; any other value is filled
            // into send_prize_draw.
            if (bean.lotteryTime == 0) {
                holder.itemView.award.visibility = View.GONE
                holder.itemView.triangle_img.visibility = View.GONE
            } else {
                holder.itemView.award.visibility = View.VISIBLE
                holder.itemView.triangle_img.visibility = View.VISIBLE
                holder.itemView.award.text = String.format(
                    holder.itemView.context.getString(R.string.send_prize_draw), bean.lotteryTime
                )
            }
        }
        // This runs even when the bean is null, so the check mark always follows lastPosition.
        if (lastPosition == position) {
            holder.itemView.check_image.visibility = View.VISIBLE
        } else {
            holder.itemView.check_image.visibility = View.GONE
        }
        holder.itemView.content_layout.isSelected = lastPosition == position
        holder.itemView.setOnClickListener {
            lastPosition = position
            // The whole list is rebound so the previously checked row also clears its mark and
            // selected state.
            notifyDataSetChanged()
        }


    }
}
