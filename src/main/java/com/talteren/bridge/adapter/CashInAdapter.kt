/*
 * Shows the recharge options as a single-choice list. ck holds the position of the selected row,
 * and firstDatas holds the options that carry a first-top-up bonus. convert styles each row from
 * both and prints its coin amount and price.
 */
package com.talteren.bridge.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talteren.bridge.R
import com.talteren.bridge.adapter.base.MyBaseQuickAdapter
import com.talteren.network.bean.RechargeInfo
import com.talteren.network.bean.pay.CashInOptionEntity
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList

class CashInAdapter : MyBaseQuickAdapter<CashInOptionEntity, BaseViewHolder>(
    R.layout.item_cash_in, arrayListOf()
) {

    /**
     * Starts at 0, so the first row shows as selected until ck(...) is called.
     */
    var ck = 0
    var firstDatas: ArrayList<RechargeInfo>? = null

    /**
     * Redraws every row so that the old and new selected rows both change style.
     */
    fun ck(ck: Int) {
        this.ck = ck
        notifyDataSetChanged()
    }

    fun setFirstTopUp(firstTopUp : ArrayList<RechargeInfo>?){
        firstDatas = firstTopUp
        refreshFirstTopUp()
    }

    /**
     * Sets isFirstTopUp on each loaded option whose productid matches a rechargeOptionId in
     * firstDatas. Null ids are skipped. A null firstDatas marks every option false. It works on
     * the items loaded now, so options added later need another call to get their flags.
     */
    fun refreshFirstTopUp() {
        val ids = arrayListOf<String>()
        firstDatas?.let {
            for (i in it) {
                i.rechargeOptionId?.let { id -> ids.add(id) }
            }
        }

        for (data in data) {
            data.isFirstTopUp = ids.contains(data.productid)
        }
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: CashInOptionEntity) {
        super.convert(holder, item)

        // adapterPosition is compared with ck, so ck must use the adapter's own positions.
        if (ck == holder.adapterPosition) {
            holder.getView<View>(R.id.item_view).setBackgroundResource(R.drawable.cash_in_select)
            holder.getView<View>(R.id.ck_img).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.ecoin)
                .setTextColor(context.resources.getColor(R.color.cash_in_ck))
            holder.getView<TextView>(R.id.price)
                .setTextColor(context.resources.getColor(R.color.cash_in_ck))
        } else {
            holder.getView<View>(R.id.item_view).setBackgroundResource(R.drawable.cash_in_select_norm)
            holder.getView<TextView>(R.id.ecoin)
                .setTextColor(context.resources.getColor(R.color.brg_color_3))
            holder.getView<TextView>(R.id.price)
                .setTextColor(context.resources.getColor(R.color.brg_color_9))
            holder.getView<View>(R.id.ck_img).visibility = View.INVISIBLE
        }

        // INVISIBLE rather than GONE keeps every row the same size.
        holder.getView<View>(R.id.sc_tv).visibility =
            if (item.isFirstTopUp) View.VISIBLE else View.INVISIBLE

        // 设置充值金币
        holder.getView<TextView>(R.id.ecoin).text =
            String.format(context.getString(R.string.cash_in_ecoin), item.ecoin)

        // 设置价格
        val price = item.rmb.toDouble().toString().toBigDecimal().divide(BigDecimal("100.0"), 2, RoundingMode.DOWN)
        // The price comes from rmb divided by 100, cut to two places and rounded down. For
        // example, 1999 becomes "1999.0", then 19.99, and 1999.5 gives 19.99 rather than 20.00.
        holder.getView<TextView>(R.id.price).text =
            String.format(context.getString(R.string.cash_in_price), price.toString())
    }
}
