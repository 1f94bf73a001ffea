/*
 * Lists recharge options, and each row shows a coin amount, a price, an optional lottery bonus and
 * a check mark for the single selected row. The rmb field is divided by 100 and shown with two
 * decimals, using the rmb string for platform 7 or 1 and the usd string otherwise. The selection
 * is exposed only through lastPosition, which a tap sets before all rows are redrawn.
 */
package com.lorvedor.module.livestudio.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.bean.message.RechargeOptionBean
import kotlinx.android.synthetic.main.live_studio_recharge_pay_item.view.*
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

class RechargePayAdapter : RecyclerView.Adapter<ViewHolder>() {
    /**
     * Index of the selected option; the default of 0 preselects the first row.
     */
    var lastPosition:Int = 0
    var list:List<RechargeOptionBean>? = null

    inner class ItemViewHolder(view: View) : ViewHolder(view)

    /**
     * The pattern "0.00" always prints two decimal places, so a value of 6 becomes "6.00".
     */
    var format = DecimalFormat("0.00")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.live_studio_recharge_pay_item, parent, false))
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val optionBean = list?.get(position)
        if (optionBean != null) {
            holder.itemView.run {
                findViewById<TextView>(R.id.currency).text = String.format(context.getString(R.string.many_easy_coin), optionBean.ecoin)

                val val100 = BigDecimal(100)
                // For example, rmb 1999 divided by 100 at scale 2 with DOWN rounding gives 19.99,
                // and rmb 600 gives "6.00".
                if (optionBean.platform == 7 || optionBean.platform == 1) findViewById<TextView>(R.id.money).text = String.format(context.getString(R.string.many_rmb), "${format.format(BigDecimal(optionBean.rmb).divide(val100, 2, RoundingMode.DOWN))}")
                else findViewById<TextView>(R.id.money).text = String.format(context.getString(R.string.many_usd), "${format.format(BigDecimal(optionBean.rmb).divide(val100, 2, RoundingMode.DOWN))}")

                // A lotteryTime of 0 hides the award text and its triangle. Any other value shows
                // both and puts the count into send_prize_draw.
                if (optionBean.lotteryTime == 0) {
                    findViewById<TextView>(R.id.award).visibility = View.GONE
                    findViewById<View>(R.id.triangle_img).visibility = View.GONE
                } else {
                    findViewById<TextView>(R.id.award).visibility = View.VISIBLE
                    findViewById<View>(R.id.triangle_img).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.award).text = String.format(context.getString(R.string.send_prize_draw), optionBean.lotteryTime)
                }
            }
        }
        // The selection state is applied even when optionBean is null, so every row still shows
        // the check state.
        val imageView = holder.itemView.check_image
        imageView.visibility = if (lastPosition == position)  View.VISIBLE else View.GONE
        holder.itemView.content_layout.isSelected = lastPosition == position
        // Tapping the row that is already selected still triggers a full redraw, and no callback
        // is made.
        holder.itemView.setOnClickListener {
            lastPosition = position
            notifyDataSetChanged()
        }

    }
}
