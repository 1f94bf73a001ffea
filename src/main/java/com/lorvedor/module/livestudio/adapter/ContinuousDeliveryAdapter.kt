/*
 * Shows each string of list as one row using the continuous-send gift item layout, and reports a
 * tapped row's adapter position through changeNum. A null list is treated as empty, so the adapter
 * shows no rows.
 */
package com.lorvedor.module.livestudio.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorvedor.module.livestudio.R

class ContinuousDeliveryAdapter(
    val list: ArrayList<String>?,
    private val changeNum: (position: Int) -> Unit
) :
    RecyclerView.Adapter<ContinuousDeliveryAdapter.ContinuousDelivery>() {


    inner class ContinuousDelivery(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContinuousDelivery {

        return ContinuousDelivery(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.live_studio_continuous_send_gift_item, parent, false)
        )

    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: ContinuousDelivery, position: Int) {

        // list is a val, so a positive item count means it is non-null here and the safe call
        // yields the string for this position.
        holder.itemView.findViewById<TextView>(R.id.text_view).text = list?.get(position)

        holder.itemView.setOnClickListener {

            changeNum(position)

        }

    }

}
