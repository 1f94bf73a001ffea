/*
 * Binds one row per fans-group member from `list`, while the group `name` and `level` are shared
 * by every row and are not stored per member. Each bind looks up its views by id. It sets the
 * flag, name background, nickname, avatar, exp text and button visibility in every branch, so a
 * recycled row keeps nothing from its last use. Taps on the follow icon and the renew button go
 * out as adapter positions through the two constructor callbacks, and the adapter changes no data
 * itself. None of the three properties notifies the adapter when set, so the caller must refresh
 * the list after changing them.
 */
package com.lorvedor.module.livestudio.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.bean.message.FansMember
import com.lorvedor.module.livestudio.util.HtmlUtils
import com.lorvedor.module.livestudio.util.LiveStudioUtils
import com.lorvedor.sdk.network.util.LoginCache

/**
 * Both callbacks receive the adapter position of the tapped row, so the caller looks up the member
 * in `list` itself.
 */
class FansMemberAdapter(
    private val followMember:(Int)->Unit,
    val buyFansGroup: (Int) -> Unit
) :
    RecyclerView.Adapter<FansMemberAdapter.FansMemberHolder>() {

    /**
     * Group name shown on every row; a null value leaves the name text empty.
     */
    var name: String? = null
    /**
     * Group level shared by all rows; null falls back to level 0 when the badge drawable is
     * picked.
     */
    var level: Int? = 0
    /**
     * Replacing or mutating this list does not refresh the view; the caller must notify the
     * adapter.
     */
    var list: ArrayList<FansMember> = arrayListOf()

    /**
     * Holds no cached views, so every bind finds its views by id again.
     */
    inner class FansMemberHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FansMemberHolder {
        return FansMemberHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.live_studio_fans_member_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: FansMemberHolder, position: Int) {

        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_fans_group_name).text = name
        val ivFansLevel = holder.itemView.findViewById<AppCompatImageView>(R.id.ic_fans_level)
        ivFansLevel.setImageResource(LiveStudioUtils.getFansLevelResId(level?:0))
        val item = list[position]
        // A type outside 1..3 clears the flag and the name background, so a recycled row does not
        // keep the previous row's styling.
        when (item.type) {
            1 -> {
                holder.itemView.findViewById<AppCompatImageView>(R.id.fans_flag_layout).setImageResource(R.mipmap.icon_silent_fan)
                holder.itemView.findViewById<AppCompatTextView>(R.id.tv_fans_group_name).setBackgroundResource(
                    R.drawable.shape_silent_fans_bg
                )
            }
            2 -> {
                holder.itemView.findViewById<AppCompatImageView>(R.id.fans_flag_layout).setImageResource(R.mipmap.icon_life_fan)
                holder.itemView.findViewById<AppCompatTextView>(R.id.tv_fans_group_name).setBackgroundResource(
                    R.drawable.shape_life_fans_bg
                )
            }
            3 -> {
                holder.itemView.findViewById<AppCompatImageView>(R.id.fans_flag_layout).setImageResource(R.mipmap.icon_love_fan)
                holder.itemView.findViewById<AppCompatTextView>(R.id.tv_fans_group_name).setBackgroundResource(
                    R.drawable.shape_love_fans_bg
                )
            }
            else -> {
                holder.itemView.findViewById<AppCompatImageView>(R.id.fans_flag_layout).setImageDrawable(null)
                holder.itemView.findViewById<AppCompatTextView>(R.id.tv_fans_group_name).background = null
            }
        }
        // The `member_exp` string is filled with the month exp first and the total exp second, so
        // its placeholders must follow that order.
        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_exp).text =
            holder.itemView.context.getString(R.string.member_exp).format(
                item.expOfMonth,
                item.expOfAll
            )
        // Stealth members get the mystery name and image. The pending Glide request on this
        // recycled view is cleared first, so an earlier avatar load cannot finish later and
        // replace the placeholder.
        if (item.stealth){
            holder.itemView.findViewById<AppCompatTextView>(R.id.nickname).setText(R.string.mystery_man)
            Glide.with(holder.itemView.findViewById<AppCompatImageView>(R.id.user_logo)).clear(holder.itemView.findViewById<AppCompatImageView>(R.id.user_logo))
            holder.itemView.findViewById<AppCompatImageView>(R.id.user_logo).setImageResource(R.mipmap.ic_mystery_man)
        }else{
            holder.itemView.findViewById<AppCompatTextView>(R.id.nickname).text = item.nickName
            // The avatar is circle-cropped, and `zj_head_n_img` is shown if the load fails.
            Glide.with(holder.itemView.findViewById<AppCompatImageView>(R.id.user_logo)).load(item.logoUrl).apply(
                RequestOptions.circleCropTransform())
                .error(R.mipmap.zj_head_n_img)
                .into(holder.itemView.findViewById<AppCompatImageView>(R.id.user_logo))
        }

        // Members who can renew see the renew button in place of the follow icon.
        if (item.showRenew) {
            holder.itemView.findViewById<AppCompatTextView>(R.id.renew_btn).visibility = View.VISIBLE
            holder.itemView.findViewById<AppCompatImageView>(R.id.ic_attention).visibility = View.GONE
            var fansName =
                if (item.expireAt == 0L) {
                    holder.itemView.context.getString(R.string.fans_expired)
                } else {
                    val expireText = holder.itemView.context.getString(R.string.become_due).format(
                        LiveStudioUtils.getDeadlineTime(item.expireAt)
                    )
                    expireText
                }
            // Prefixes the type label, so type 2 gives the `life_fans` text followed by the expiry
            // text. Other types keep the expiry text alone.
            fansName = when (item.type) {
                1 -> {
                    holder.itemView.context.getString(R.string.silent_fans) + fansName
                }
                2 -> {
                    holder.itemView.context.getString(R.string.life_fans) + fansName
                }
                3 -> {
                    holder.itemView.context.getString(R.string.love_fans) + fansName
                }
                else -> {
                    fansName
                }
            }
            val day = holder.itemView.context.getString(R.string.day)
           // The line is built as HTML: the label, then `accompanyDay` in a coloured font tag,
           // then the day unit. For example, 12 days renders the label, a highlighted "12" and the
           // day string.
           holder.itemView.findViewById<AppCompatTextView>(R.id.tv_accompany).text=HtmlUtils.fromHtml("$fansName<font color='#ff3f81'>${item.accompanyDay}</font>$day")
        } else {
            holder.itemView.findViewById<AppCompatTextView>(R.id.renew_btn).visibility = View.GONE
            holder.itemView.findViewById<AppCompatImageView>(R.id.ic_attention).visibility = View.VISIBLE
            // Without the renew option, the `total_allow` label replaces the type and expiry text.
            val fansName = holder.itemView.context.getString(R.string.total_allow)
            val day = holder.itemView.context.getString(R.string.day)
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_accompany).text=HtmlUtils.fromHtml("$fansName<font color='#ff3f81'>${item.accompanyDay}</font>$day")
        }

        // The follow icon's image is set even when the icon is hidden, so it is correct once a
        // later bind shows it.
        if (item.followed) {
            holder.itemView.findViewById<AppCompatImageView>(R.id.ic_attention).setImageResource(R.drawable.ic_fans_attentioned)
        } else {
            holder.itemView.findViewById<AppCompatImageView>(R.id.ic_attention).setImageResource(R.drawable.ic_fans_add_attention)
        }
        // This runs after the visibility set above and overrides it. It hides the follow icon on
        // the logged-in user's own row and on stealth rows.
        if (item.name == LoginCache.name || item.stealth) {
            holder.itemView.findViewById<AppCompatImageView>(R.id.ic_attention).visibility = View.GONE
        }
        // The listeners are replaced on every bind, so each one captures the position of the
        // current bind.
        holder.itemView.findViewById<AppCompatImageView>(R.id.ic_attention).setOnClickListener {
            followMember.invoke(position)

        }
        holder.itemView.findViewById<AppCompatTextView>(R.id.renew_btn).setOnClickListener {
            buyFansGroup.invoke(position)
        }
    }
}
