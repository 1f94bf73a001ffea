/*
 * Shows AnchorTask rows with a reward line, a description, an icon loaded by Glide and a status
 * label. Items come from the public list, which callers fill; they must notify the adapter
 * themselves.
 */
package com.lorvedor.module.livestudio.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.bean.message.AnchorTask

class AnchorTaskAdapter(
    private val changeNum: (Int) -> Unit,
) : RecyclerView.Adapter<AnchorTaskAdapter.AnchorTaskAdapterHolder>() {

    /**
     * Backs getItemCount and binding; position indexes straight into it, so edits must be followed
     * by a notify call.
     */
    val list = ArrayList<AnchorTask>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnchorTaskAdapterHolder {
        return AnchorTaskAdapterHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.live_studio_anchor_task_item, parent, false)
        )
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: AnchorTaskAdapterHolder, position: Int) {
        holder.itemView.apply {
            val anchorTask = list[position]
            findViewById<AppCompatTextView>(R.id.task_reward).text =
                context.getString(R.string.task_reward, anchorTask.reward)
            findViewById<AppCompatTextView>(R.id.task_content).text = anchorTask.description
            Glide.with(context).load(anchorTask.icon)
                .into(findViewById<AppCompatImageView>(R.id.head_image))
            // Status 1 or 2 shows already_finish; every other value, including unknown ones, shows
            // make_rice_task_un_complete.
            if (anchorTask.status == 2 || anchorTask.status == 1) {
                findViewById<AppCompatTextView>(R.id.task_status).setText(R.string.already_finish)
                // The colour is set in both branches because rows are recycled and would otherwise
                // keep the previous task's colour.
                findViewById<AppCompatTextView>(R.id.task_status)
                    .setTextColor(Color.parseColor("#9B9191"))
            } else {
                findViewById<AppCompatTextView>(R.id.task_status).setText(R.string.make_rice_task_un_complete)
                findViewById<AppCompatTextView>(R.id.task_status)
                    .setTextColor(Color.parseColor("#842513"))
            }
        }
    }

    /**
     * Holds no cached views, so each bind looks its views up again through findViewById.
     */
    inner class AnchorTaskAdapterHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
