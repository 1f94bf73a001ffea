/*
 * Shows a list of anchor tasks, and each row gets its reward text, its description, an icon loaded
 * with Glide, and a status label styled by status code. The adapter reads only the public list,
 * and every bind sets the label's text, color and background, so a recycled row never keeps the
 * look of the row it showed before.
 */
package com.lorvedor.module.livestudio.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.bean.message.AnchorTask
import kotlinx.android.synthetic.main.live_studio_my_task_item.view.*

class MyTaskAdapter(private val changeNum:(count:Int)->Unit) :
    RecyclerView.Adapter<MyTaskAdapter.AnchorTaskAdapterHolder>() {

    // Callers fill this list directly, and nothing here calls notify, so they must tell the
    // adapter when it changes.
    val list = arrayListOf<AnchorTask>()

    inner class AnchorTaskAdapterHolder(item: View) : RecyclerView.ViewHolder(item)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnchorTaskAdapterHolder {
        val appearView =
            LayoutInflater.from(parent.context).inflate(R.layout.live_studio_my_task_item, parent,false)
        return AnchorTaskAdapterHolder(appearView)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: AnchorTaskAdapterHolder, position: Int) {
        holder.itemView.apply {
            val item = list[position]
            // The reward value goes into the task_reward string resource as a format argument.
            task_reward.text = context.getString(R.string.task_reward,item.reward)

            task_content.text = item.description
            Glide.with(context).load(item.icon).into(head_image)
            // Status 1 shows the receive style and 2 shows finished; any other value, such as 0 or
            // an unknown code, falls through to the unfinished style.
            when(item.status){
                1 -> {
                    task_status.setText(R.string.make_rice_receive)
                    task_status.setTextColor(Color.parseColor("#842513"))
                    task_status.setBackgroundResource(R.mipmap.ic_receive)

                }
                2 ->{
                    task_status.setText(R.string.already_finish)
                    task_status.setTextColor(Color.parseColor("#842513"))
                    // Clearing the background stops a recycled view from keeping the ic_receive or
                    // ic_unfinished image.
                    task_status.background = null
                }
                else ->{
                    task_status.setText(R.string.make_rice_task_un_complete)
                    task_status.setTextColor(Color.parseColor("#FFFFFF"))
                    task_status.setBackgroundResource(R.mipmap.ic_unfinished)

                }
            }
        }
    }
}
