/*
 * Shows a read-only list of fan privileges, each row an icon and a description taken from resource
 * ids in the item. There is no click handling. The caller sets `list` and must notify the adapter
 * itself.
 */
package com.lorvedor.module.livestudio.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.bean.message.FansPrivilege

class FansPrivilegeAdapter : RecyclerView.Adapter<FansPrivilegeAdapter.FansPrivilegeHolder>() {
    inner class FansPrivilegeHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * A null list shows zero rows. Items carry resource ids rather than text.
     */
    var list: ArrayList<FansPrivilege>? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FansPrivilegeHolder {
        return FansPrivilegeHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.live_studio_fans_privilege_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return if (list == null) 0 else list!!.size
    }

    override fun onBindViewHolder(holder: FansPrivilegeHolder, position: Int) {
        list?.get(position)?.let {
            holder.itemView.findViewById<ImageView>(R.id.iv_guard_head).setImageResource(it.resId)
            // `setText` with an Int treats `descId` as a string resource id, so it must point to a
            // real string resource.
            holder.itemView.findViewById<TextView>(R.id.guard_privilege_name).setText(it.descId)
        }
    }
}
