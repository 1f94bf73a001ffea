/*
 * Binds each notice in the list to a row showing its cover, author, title, subscriber count,
 * countdown and live badge. A row shows either a delete button, for notices published by the
 * current user, or a subscribe toggle for everyone else. Clicks are not handled here: they go to
 * the OnSubscribeClickListener given through setOnSubscribeClickListener, and if none has been set
 * they are ignored. The adapter keeps the caller's list and does not copy it, so the caller
 * changes the list and then calls the notify methods.
 */
package com.valvivio.video.fragment.youshou

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.qzsoup.R
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.bean.LiveNoticeEntity
import com.valvivio.video.mvp.util.glide.GlideUtil
import com.valvivio.video.utils.DateTimeUtil
import com.valvivio.video.utils.UserUtil
import de.hdodenhof.circleimageview.CircleImageView
import kotlin.math.abs

class YSNoticeAdapter(val data: List<LiveNoticeEntity>) : RecyclerView.Adapter<YSNoticeAdapter.YSNoticeViewHolder>() {

    /**
     * Taken from the parent in onCreateViewHolder, which RecyclerView always calls before binding,
     * so it is set by the time onBindViewHolder uses it.
     */
    private lateinit var context: Context
    private var callback: OnSubscribeClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YSNoticeViewHolder {
        context = parent.context
        return YSNoticeViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_ys_notice, parent, false)
        )
    }

    override fun onBindViewHolder(holder: YSNoticeViewHolder, position: Int) {
        val entity = data[position]
        val thumb = entity.thumb

        GlideUtil.loadRoundedCornersAndCenterCrop(holder.cover, 10, thumb, R.mipmap.ys_default_profile)
        GlideUtil.load(holder.profile, entity.logourl, R.mipmap.ys_default_profile)

        holder.nickname.text = entity.nickname
        holder.title.text = entity.title
        // Set on every bind, so a change made in the activity shows up after notifyItemChanged.
        holder.subscribe.text = entity.subscribe_count.toString()

        // 跳转预告详情
        holder.itemView.setOnClickListener { callback?.jumpToNoticeDetails(entity.nid) }
        // 查看个人主页
        holder.profile.setOnClickListener { UserUtil.showUserInfo(context, entity.name) }

        // Compares the notice author's name with the logged-in user's name to decide between a
        // delete button and a subscribe button.
        if (entity.name == YZBApplication.getUser_2().name) {
            // 自己发布的预告, 显示删除按钮
            holder.button.isChecked = false
            holder.button.text = "删除"
            // Passes the position as it was at bind time; the activity looks the entity up again
            // by value before removing it.
            holder.button.setOnClickListener { callback?.deleteNotice(position, entity) }

        } else {
            // 显示订阅
            if (entity.subscribe == LiveNoticeEntity.SUBSCRIBED) {
                holder.button.isChecked = true
                holder.button.text = "已订阅"
            } else {
                holder.button.isChecked = false
                holder.button.text = "订阅"
            }
            holder.button.setOnClickListener {
                // Reads the holder's current position when clicked rather than the bind-time
                // value, because earlier removals can shift rows; NO_POSITION means the row is
                // being removed, so the click is dropped.
                val current = holder.adapterPosition
                if (current != RecyclerView.NO_POSITION) callback?.subscribeButtonClicked(current, data[current])
            }
        }

        // 距离直播还有多少天, 多少小时
        val downTime = abs(entity.live_start_time_span)
        DateTimeUtil.setCountdownTimeYS(context, downTime, holder.day)

        // 是否正在直播中
        if (entity.living == LiveNoticeEntity.IS_LIVING) {
            holder.living.visibility = View.VISIBLE
            Glide.with(context).asGif().load(R.drawable.ys_living_white_state).into(holder.living)
        } else {
            holder.living.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int = data.size

    fun setOnSubscribeClickListener(listener: OnSubscribeClickListener) {
        callback = listener
    }

    interface OnSubscribeClickListener {
        fun subscribeButtonClicked(position: Int, noticeEntity: LiveNoticeEntity)
        fun deleteNotice(position: Int, noticeEntity: LiveNoticeEntity)
        fun jumpToNoticeDetails(noticeId: String)
    }

    inner class YSNoticeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cover = itemView.findViewById<AppCompatImageView>(R.id.notice_cover)
        val profile = itemView.findViewById<CircleImageView>(R.id.notice_profile)
        val nickname = itemView.findViewById<AppCompatTextView>(R.id.notice_nick_name)
        val title = itemView.findViewById<AppCompatTextView>(R.id.notice_title)
        val subscribe = itemView.findViewById<AppCompatTextView>(R.id.notice_subscribe_number)
        val day = itemView.findViewById<AppCompatTextView>(R.id.notice_down_time_day)
        val button = itemView.findViewById<AppCompatCheckedTextView>(R.id.notice_button)
        val living = itemView.findViewById<AppCompatImageView>(R.id.notice_in_living)
    }
}
