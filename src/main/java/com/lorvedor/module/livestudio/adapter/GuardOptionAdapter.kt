/*
 * Lists guardian purchase options, with one selected row tracked by lastPosition. Tapping a row
 * moves the selection, redraws all rows and reports the position through block.
 */
package com.lorvedor.module.livestudio.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.bean.message.GuardianOptions
import kotlinx.android.synthetic.main.live_studio_guard_option_item.view.*

class GuardOptionAdapter(private val block: (position: Int) -> Unit) :
    RecyclerView.Adapter<GuardOptionAdapter.GuardOptionHolder>() {

    // Index of the selected option; starting at 0 makes the first option selected before any tap.
    var lastPosition = 0

    var list: ArrayList<GuardianOptions>? = null

    inner class GuardOptionHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuardOptionHolder {
        val rootView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.live_studio_guard_option_item, parent, false)
        return GuardOptionHolder(rootView)
    }

    override fun getItemCount(): Int {
        // A null list shows no rows.
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: GuardOptionHolder, position: Int) {
        list?.get(position)?.run {
            holder.itemView.title.text = guardianTitle
            holder.itemView.money.text = String.format(
                holder.itemView.context.getString(
                    R.string.guard_coin_monthly,
                    monthGuardianEcoin
                )
            )
        }
        // Each bind sets the checked and selected state either way, so a recycled row cannot keep
        // a stale state.
        if (position == lastPosition) {
            holder.itemView.run {
                title.isChecked = true
                money.isChecked = true
                item_layout.isSelected = true
            }
        } else {
            holder.itemView.run {
                title.isChecked = false
                money.isChecked = false
                item_layout.isSelected = false
            }
        }
        holder.itemView.setOnClickListener {
            // Setting lastPosition before the full refresh makes the previously selected row
            // redraw as unchecked. The callback then receives the new index.
            lastPosition = position
            notifyDataSetChanged()
            block.invoke(position)
        }
    }

}
