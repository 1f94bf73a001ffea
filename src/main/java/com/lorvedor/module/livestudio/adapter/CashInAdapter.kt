/*
 * Lists recharge options, highlighting the row whose position equals ck and marking options that
 * match a first-top-up offer. The mark is stored on each item as isFirstTopUp, and
 * refreshFirstTopUp computes it by matching the item's productid against rechargeOptionId from
 * firstDatas. After data is replaced, refreshFirstTopUp must run again, or the marks stay stale.
 */
package com.lorvedor.module.livestudio.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.R
import com.talteren.bridge.adapter.base.MyBaseQuickAdapter
import com.talteren.network.bean.RechargeInfo
import com.talteren.network.bean.pay.CashInOptionEntity

import java.math.BigDecimal
import java.math.RoundingMode

class CashInAdapter :
        MyBaseQuickAdapter<CashInOptionEntity, BaseViewHolder>(R.layout.item_cash_in, ArrayList()) {

    var firstDatas: ArrayList<RechargeInfo>? = null

    /**
     * Changes the highlighted row and redraws every row, so the old selection is cleared too.
     */
    fun ck(position: Int) {
        ck = position
        notifyDataSetChanged()
    }

    /**
     * Starts at 0, so the first row is highlighted before any choice is made.
     */
    var ck = 0

    fun setFirstTopUp(firstTopUp: ArrayList<RechargeInfo>?) {

        firstDatas = firstTopUp
        refreshFirstTopUp()
    }

    /**
     * Null rechargeOptionId entries are skipped; if firstDatas is null, every item ends with
     * isFirstTopUp false.
     */
    fun refreshFirstTopUp() {
        val list = ArrayList<String>()
        firstDatas?.forEach {
            list.add(it.rechargeOptionId ?: return@forEach)
        }
        for (item in data) {
            item.isFirstTopUp = list.contains(item.productid)
        }

        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: CashInOptionEntity) {
        super.convert(holder, item)
        // Matched against the holder's adapter position; both branches reset the colours and
        // visibility so recycled rows show the right state.
        if (ck == holder.adapterPosition) {
            holder.getView<View>(R.id.item_view).setBackgroundResource(R.drawable.cash_in_select)
            holder.getView<View>(R.id.ck_img).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.ecoin).setTextColor(context.resources.getColor(R.color.cash_in_ck))
            holder.getView<TextView>(R.id.price).setTextColor(context.resources.getColor(R.color.cash_in_ck))
        } else {
            holder.getView<View>(R.id.item_view).setBackgroundResource(R.drawable.cash_in_select_norm)
            holder.getView<TextView>(R.id.ecoin).setTextColor(context.resources.getColor(R.color.color_3))
            holder.getView<TextView>(R.id.price).setTextColor(context.resources.getColor(R.color.color_9))
            holder.getView<View>(R.id.ck_img).visibility = View.INVISIBLE
        }
        holder.getView<View>(R.id.sc_tv).visibility = if (item.isFirstTopUp) View.VISIBLE else View.INVISIBLE
        holder.getView<TextView>(R.id.ecoin).text =
                String.format(context.getString(R.string.cash_in_ecoin), item.ecoin)

        // Converts through the Double's string form, which avoids the binary fraction that
        // BigDecimal(double) would carry, then divides by 100 to 2 places rounding down; for
        // example, 599 becomes "599.0" and then 5.99.
        val rmb = BigDecimal(item.rmb.toDouble().toString()).divide(BigDecimal("100.0"), 2, RoundingMode.DOWN)
        holder.getView<TextView>(R.id.price).text =
                String.format(context.getString(R.string.cash_in_price), rmb.toString())

    }
}
