/*
 * Binds the footer row that expands more comment replies, showing the item's count in its text and
 * forwarding clicks to onLoadMoreInterface.
 */
package com.valvivio.video.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.qzsoup.R
import com.valvivio.video.bean.LoadMoreBean
import me.drakeet.multitype.ItemViewBinder

class LoadMoreAdapter : ItemViewBinder<LoadMoreBean, LoadMoreAdapter.ViewHolder>() {

    /**
     * This must be assigned before any footer is clicked, because the click handler reads this
     * lateinit listener.
     */
    lateinit var onLoadMoreInterface: onLoadMore //"展开更多回复" 按钮事件监听

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ViewHolder(
            inflater.inflate(
                R.layout.valvivio_video_comment_footer_item,
                parent, false
            )
        )

    override fun onBindViewHolder(holder: ViewHolder, item: LoadMoreBean) {
        //"展开更多回复" 按钮点击事件
        holder.itemView.setOnClickListener {
            // adapterPosition is read at click time, so the listener gets the row's current
            // position even if rows moved after binding.
            onLoadMoreInterface.onLoadMore(holder.adapterPosition)
        }
        holder.itemView.findViewById<TextView>(com.ccvideo.R.id.comment_text).text = holder.itemView.context.getString(R.string.extend_reply, item.count )
    }

   open class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface onLoadMore {
        fun onLoadMore(position: Int)
    }
}
