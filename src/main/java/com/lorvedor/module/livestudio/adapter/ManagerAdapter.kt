/*
 * Lists room managers, showing for each one an avatar, nickname, level badge and delete button.
 * The owner fills the public list, and the adapter reports delete taps as row positions through
 * deleteUnit. The badge is hidden when LiveStudioUtils.guardLevel returns 0. Otherwise it shows
 * that background with the numeric level.
 */
package com.lorvedor.module.livestudio.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.util.LiveStudioUtils
import com.talteren.network.bean.Manager
import kotlinx.android.synthetic.main.live_studio_manager_item.view.*

class ManagerAdapter(private val deleteUnit: (Int) -> Unit) :
    RecyclerView.Adapter<ManagerAdapter.ManagerHolder>() {

    // Replaced or edited from outside. The adapter sends no change notifications itself, so
    // callers must notify after editing.
    var list = ArrayList<Manager>()

    inner class ManagerHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ManagerHolder {
        return ManagerHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.live_studio_manager_item, parent, false)
        )
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ManagerHolder, position: Int) {
        val manager = list[position]
        holder.itemView.apply {
            // The avatar is circle-cropped, and a failed load shows the default head image.
            Glide.with(user_logo).load(manager.logoUrl)
                .apply(RequestOptions.circleCropTransform())
                .error(R.mipmap.zj_head_n_img)
                .into(user_logo)
            nickname.text = manager.nickname
            val guardLevelIcon = LiveStudioUtils.guardLevel(manager.level)
            // 0 means the level has no badge icon.
            if (guardLevelIcon == 0) {
                user_level_tv.visibility = View.GONE
            } else {
                user_level_tv.visibility = View.VISIBLE
                user_level_tv.setBackgroundResource(guardLevelIcon)
                user_level_tv.text = manager.level.toString()
            }
            delete.setOnClickListener {
                // The callback gets the bound index, not the Manager, so it must look the row up
                // in list itself.
                deleteUnit(position)
            }
        }
    }
}
