/*
 * Binds each guard member row: avatar, nickname, guard deadline, guard tier artwork and user level
 * badge. The row also has follow and set-manager buttons, which report the row position and an
 * action type through followMember. Which buttons show depends on three things: whether the viewer
 * is the anchor, whether the row is the logged-in account, and, for other viewers, whether the
 * member is already followed. Most branches set each view's text, image or visibility explicitly,
 * because rows are recycled and would otherwise keep the previous member's state.
 */
package com.lorvedor.module.livestudio.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.bean.message.GuardListMember
import com.lorvedor.module.livestudio.util.LiveStudioUtils
import com.lorvedor.sdk.network.util.LoginCache
import com.talteren.network.AppResources
import kotlinx.android.synthetic.main.live_studio_guard_member_item.view.*

class GuardMemberAdapter(
    private val isAnchor: Boolean,
    // type: 0 关注，1 设置管理
    private val followMember: (position: Int, type: Int) -> Unit
) :
    RecyclerView.Adapter<GuardMemberAdapter.GuardMemberHolder>() {

    // Backing data that callers replace or edit from outside; nothing in this adapter calls notify
    // when it changes.
    var list = arrayListOf<GuardListMember>()

    inner class GuardMemberHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuardMemberHolder {
        val rootView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.live_studio_guard_member_item, parent, false)
        return GuardMemberHolder(rootView)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: GuardMemberHolder, position: Int) {
        val guardListMember = list[position]
        val itemView = holder.itemView
        // Loads the avatar cropped to a circle and falls back to zj_head_n_img if the load fails.
        Glide.with(itemView.user_logo)
            .load(guardListMember.logoUrl)
            .apply(RequestOptions.circleCropTransform())
            .error(R.mipmap.zj_head_n_img)
            .into(itemView.user_logo)
        itemView.nickname.text = guardListMember.nickname
        // Only a positive expire time gets a formatted deadline. Zero or negative clears the text,
        // so a recycled row does not show the previous member's deadline.
        if (guardListMember.expireTime > 0) {
            itemView.tv_sign.text = String.format(
                itemView.context.getString(R.string.guard_deadline_str),
                LiveStudioUtils.getDeadlineTime(guardListMember.expireTime)
            )
        } else {
            itemView.tv_sign.text = ""
        }

        itemView.user_guard_level_tv.text = guardListMember.guardianLevel.toString()
        // Guard types 1 to 3 each map to a tier. Each tier uses a remote background for that level
        // when one is configured, otherwise a bundled image, plus its own badge and icon. Types 1
        // and 2 share the badge background and text colour, and type 3 uses its own.
        when (guardListMember.guardianType) {
            1 -> {
                val url = AppResources.getStudioCommentBackgroundColorByGuardLevel(1)?.url
                if (TextUtils.isEmpty(url)) {
                    // Clearing first cancels any pending load on this view, so an earlier remote
                    // image cannot land on top of the bundled fallback.
                    Glide.with(itemView.context).clear(itemView.head_bg)
                    itemView.head_bg.setImageResource(R.mipmap.ic_guard_normal1)
                } else {
                    Glide.with(itemView.context).load(url).into(itemView.head_bg)
                }
                itemView.user_guard_level_tv.setBackgroundResource(R.drawable.ic_guard_live_level)
                itemView.user_guard_level_tv.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.guard_live
                    )
                )
                itemView.head_level.setImageResource(R.mipmap.ic_guard_normal_icon)
                itemView.user_guard_level_tv.visibility = View.VISIBLE
                itemView.head_level.visibility = View.VISIBLE
                itemView.head_bg.visibility = View.VISIBLE
            }
            2 -> {
                val url = AppResources.getStudioCommentBackgroundColorByGuardLevel(2)?.url
                if (TextUtils.isEmpty(url)) {
                    Glide.with(itemView.context).clear(itemView.head_bg)
                    itemView.head_bg.setImageResource(R.mipmap.ic_guard_live1)
                } else {
                    Glide.with(itemView.context).load(url).into(itemView.head_bg)
                }
                itemView.user_guard_level_tv.setBackgroundResource(R.drawable.ic_guard_live_level)
                itemView.user_guard_level_tv.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.guard_live
                    )
                )
                itemView.head_level.setImageResource(R.mipmap.ic_guard_live_icon)
                itemView.user_guard_level_tv.visibility = View.VISIBLE
                itemView.head_level.visibility = View.VISIBLE
                itemView.head_bg.visibility = View.VISIBLE
            }
            3 -> {
                val url = AppResources.getStudioCommentBackgroundColorByGuardLevel(3)?.url
                if (TextUtils.isEmpty(url)) {
                    Glide.with(itemView.context).clear(itemView.head_bg)
                    itemView.head_bg.setImageResource(R.mipmap.ic_guard_love1)
                } else {
                    Glide.with(itemView.context).load(url).into(itemView.head_bg)
                }
                itemView.user_guard_level_tv.setBackgroundResource(R.drawable.ic_guard_love_level)
                itemView.user_guard_level_tv.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.guard_love
                    )
                )
                itemView.head_level.setImageResource(R.mipmap.ic_guard_love_icon)
                itemView.user_guard_level_tv.visibility = View.VISIBLE
                itemView.head_level.visibility = View.VISIBLE
                itemView.head_bg.visibility = View.VISIBLE
            }
            else -> {
                // Any other type hides the tier views. The level text becomes GONE, while the two
                // images become INVISIBLE and keep their space.
                itemView.user_guard_level_tv.visibility = View.GONE
                itemView.head_level.visibility = View.INVISIBLE
                itemView.head_bg.visibility = View.INVISIBLE
            }
        }
        val userLevelDrawable = LiveStudioUtils.guardLevel(guardListMember.level)
        // A drawable id of 0 from guardLevel means this level has no badge, so the level view is
        // hidden.
        if (userLevelDrawable == 0) {
            itemView.user_level_tv.visibility = View.GONE
        } else {
            itemView.user_level_tv.visibility = View.VISIBLE
            itemView.user_level_tv.setBackgroundResource(userLevelDrawable)
            itemView.user_level_tv.text = guardListMember.level.toString()
        }
        // Both listeners capture the position from this bind. Type 0 asks to follow the member,
        // and type 1 asks to make them manager.
        itemView.ic_attention.setOnClickListener {
            followMember.invoke(position, 0)
        }
        itemView.set_manager.setOnClickListener {
            followMember.invoke(position, 1)
        }
        // The anchor always sees the manager button and a follow button labelled by follow state,
        // except on their own row, where the follow button is hidden.
        if (isAnchor) {
            itemView.set_manager.visibility = View.VISIBLE
            if (guardListMember.name == LoginCache.name) {
                itemView.ic_attention.visibility = View.GONE
            } else {
                itemView.ic_attention.visibility = View.VISIBLE
            }
            itemView.ic_attention.text = itemView.context.getString(
                if (guardListMember.isFollowed) R.string.followed else R.string.follow
            )
        } else {
            // Other viewers never see the manager button. The follow button shows only for members
            // they do not follow who are not themselves.
            itemView.set_manager.visibility = View.GONE
            if (guardListMember.isFollowed) {
                itemView.ic_attention.visibility = View.GONE
            } else if (guardListMember.name == LoginCache.name) {
                itemView.ic_attention.visibility = View.GONE
            } else {
                itemView.ic_attention.visibility = View.VISIBLE
            }
        }
    }
}
