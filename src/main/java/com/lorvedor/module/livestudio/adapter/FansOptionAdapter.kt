/*
 * Shows a single-choice list of purchase options from `list`, with the chosen row tracked by
 * `lastPosition`. Before any tap, the first row is selected. A tap stores the new position,
 * rebinds every row so the old choice unchecks, and then reports the position through `block`.
 */
package com.lorvedor.module.livestudio.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.bean.message.Cost

class FansOptionAdapter(private val block: (Int) -> Unit) : RecyclerView.Adapter<FansOptionAdapter.FansOptionHolder>() {
    inner class FansOptionHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * A null list shows no rows.
     */
    var list: ArrayList<Cost>? = null
    /**
     * Index of the selected row, starting at the first row. It is not checked against the list
     * size.
     */
    var lastPosition = 0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FansOptionHolder {
        return FansOptionHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.live_studio_fans_option_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return if (list == null) 0 else list!!.size
    }

    override fun onBindViewHolder(holder: FansOptionHolder, position: Int) {
        list?.get(position)?.let {
            holder.itemView.findViewById<AppCompatCheckedTextView>(R.id.title).text = it.name
            // Price and description are joined with no separator, so a price of 30 with
            // description "x" shows "30x".
            holder.itemView.findViewById<AppCompatCheckedTextView>(R.id.money).text = "" + it.price + it.description
        }
        // Checked and selected states are set in both branches, so a recycled row never keeps an
        // old selection.
        if (position == lastPosition) {
            holder.itemView.findViewById<AppCompatCheckedTextView>(R.id.title).isChecked = true
            holder.itemView.findViewById<AppCompatCheckedTextView>(R.id.money).isChecked = true
            holder.itemView.findViewById<LinearLayout>(R.id.item_layout).isSelected = true
        } else {
            holder.itemView.findViewById<AppCompatCheckedTextView>(R.id.title).isChecked = false
            holder.itemView.findViewById<AppCompatCheckedTextView>(R.id.money).isChecked = false
            holder.itemView.findViewById<LinearLayout>(R.id.item_layout).isSelected = false
        }
        holder.itemView.setOnClickListener {
            lastPosition = position
            // Rebinds all rows before `block` runs, so the callback sees `lastPosition` already
            // updated.
            notifyDataSetChanged()
            block(position)
        }
    }
}
