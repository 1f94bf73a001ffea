/*
 * Binds a ranked contributor list into honor_list_item rows. Both getItemCount and
 * onBindViewHolder read the shared list field, and each bind resets and then rewrites every view
 * that varies by row, because row views are recycled. Rows 0 to 2 get a rank badge and an avatar
 * frame whose image comes from a Preferences string kept for that rank, while later rows show a
 * numbered text instead. Taps go out through the two nullable listener interfaces. isShowSpike,
 * together with each bean's canSurpass, decides whether the normal layout or the spike layout is
 * shown.
 */
package com.valvivio.video.mvp.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.qzsoup.R
import com.valvivio.video.db.Preferences
import com.valvivio.video.mvp.bean.ContributorListBean
import com.valvivio.video.utils.UserUtil
import kotlinx.android.synthetic.main.honor_list_item.view.*

class HonorListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Receives the adapter position of a tapped row; while null, taps on rows do nothing.
    var onItemClickListener: OnItemClickListener? = null
    // Receives the bound bean when a row's spikeItem view is tapped; while null, those taps are
    // ignored.
    var spikeListClickListener: OnSpikeListClickListener? = null
    // Rows are read from here at bind time; a null list gives zero rows.
    var list: ArrayList<ContributorListBean>? = null
    // Only together with a bean's canSurpass does this switch a row to the spike layout instead of
    // the normal one.
    var isShowSpike: Boolean = false

    override fun getItemCount(): Int {
        return if (null == list) 0 else list!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.honor_list_item, parent, false)
        return ItemViewHolder(view)
    }

    interface OnSpikeListClickListener {
        fun startSpike(model: ContributorListBean)
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (list == null) return
        val bean = list!![position] ?: return
        // Cleared and re-shown first because a recycled row may still hold another row's frame
        // image or a user_info_ll hidden for a stealth bean.
        holder.itemView.iv_avatar_frame.setImageResource(0)
        holder.itemView.user_info_ll.visibility = View.VISIBLE
        // Positions 0, 1 and 2 follow one pattern, each with its own badge, Preferences key and
        // fallback frame; any later position shows its rank as text.
        when (position) {
            0 -> {
                holder.itemView.ranking_iv.visibility = View.VISIBLE
                holder.itemView.iv_avatar_frame.visibility = View.VISIBLE
                holder.itemView.ranking_tv.visibility = View.GONE
                holder.itemView.ranking_iv.setImageResource(R.drawable.icon_con_rank_first)
                // An empty stored value uses the bundled frame directly; otherwise Glide loads the
                // stored value and falls back to that same bundled frame if loading fails.
                val contribution = Preferences.getInstance()
                    .getString("living_contribution_zong_1", "")
                if (TextUtils.isEmpty(contribution)) {
                    holder.itemView.iv_avatar_frame.setImageResource(R.mipmap.icon_rice_roll_contributor_1th_avatar_frame_2)
                } else {
                    Glide.with(holder.itemView)
                        .asDrawable()
                        .error(R.mipmap.icon_rice_roll_contributor_1th_avatar_frame_2)
                        .load(contribution)
                        .into(holder.itemView.iv_avatar_frame)
                }
            }
            1 -> {
                holder.itemView.ranking_iv.visibility = View.VISIBLE
                holder.itemView.iv_avatar_frame.visibility = View.VISIBLE
                holder.itemView.ranking_tv.visibility = View.GONE
                holder.itemView.ranking_iv.setImageResource(R.drawable.icon_con_rank_second)
                val contribution = Preferences.getInstance()
                    .getString("living_contribution_zong_2", "")
                if (TextUtils.isEmpty(contribution)) {
                    holder.itemView.iv_avatar_frame.setImageResource(R.mipmap.icon_rice_roll_contributor_2th_avatar_frame_2)
                } else {
                    Glide.with(holder.itemView)
                        .asDrawable()
                        .error(R.mipmap.icon_rice_roll_contributor_2th_avatar_frame_2)
                        .load(contribution)
                        .into(holder.itemView.iv_avatar_frame)


                }


            }
            2 -> {
                holder.itemView.ranking_iv.visibility = View.VISIBLE
                holder.itemView.iv_avatar_frame.visibility = View.VISIBLE
                holder.itemView.ranking_tv.visibility = View.GONE
                holder.itemView.ranking_iv.setImageResource(R.drawable.icon_con_rank_third)
                val contribution = Preferences.getInstance()
                    .getString("living_contribution_zong_3", "")
                if (TextUtils.isEmpty(contribution)) {
                    holder.itemView.iv_avatar_frame.setImageResource(R.mipmap.icon_rice_roll_contributor_3th_avatar_frame_2)
                } else {
                    Glide.with(holder.itemView)
                        .asDrawable()
                        .error(R.mipmap.icon_rice_roll_contributor_3th_avatar_frame_2)
                        .load(contribution)
                        .into(holder.itemView.iv_avatar_frame)

                }
            }

            else -> {
                holder.itemView.ranking_iv.visibility = View.GONE
                holder.itemView.iv_avatar_frame.visibility = View.GONE
                holder.itemView.ranking_tv.visibility = View.VISIBLE
                // Ranks count from one, so position 4 shows "5".
                holder.itemView.ranking_tv.text = (position + 1).toString()
            }
        }
        // The listener receives the position captured when this row was bound.
        holder.itemView.setOnClickListener { onItemClickListener?.onItemClick(position) }

        holder.itemView.contributor_tv.text = bean.user.nickname
        holder.itemView.contribute_value.text = bean.value.toString() + ""
        holder.itemView.contribute_tv.text = String.format(holder.itemView.context.getString(R.string.rice_rank_count), bean.value)
        holder.itemView.contribute_photo.setIsVip(bean.user.cert)
        UserUtil.setGender(holder.itemView.user_gender_tv, bean.user.gender)

        UserUtil.setUserLevel(holder.itemView.user_level_tv, 1, bean.user.level)
        UserUtil.setUserLevel(holder.itemView.user_vip_level_iv, 2, bean.user.vipLevel)
        // Written after setUserLevel, so the numeric level is the text that stays on the view.
        holder.itemView.user_level_tv.text = bean.user.level.toString()
        // Runs after the nickname, VIP flag and level views are set, so a stealth bean overrides
        // them with the mystery name and icon; rows after the first three also lose the frame.
        if (bean.user.stealth) {
            if (position > 2) {
                holder.itemView.iv_avatar_frame.visibility = View.GONE
            }
            holder.itemView.user_info_ll.visibility = View.GONE
            holder.itemView.contributor_tv.setText(R.string.mystery_man)
            holder.itemView.contribute_photo.setIsVip(0)
            holder.itemView.contribute_photo.setImageResource(R.drawable.ic_mystery_man)

        } else {
            UserUtil.showUserPhoto(
                holder.itemView.context,
                bean.user.logoUrl, holder.itemView.contribute_photo
            )
        }

        // Hidden on every bind; nothing in this adapter shows it again.
        holder.itemView.user_vip_author_iv.visibility = View.GONE
        // Stays 0 for any nobleLevel outside 1 to 7, which hides the noble icon below.
        var vipIcon = 0
        when (bean.user.nobleLevel) {
            1 -> {
                vipIcon = R.drawable.ic_vip_comment1
            }
            2 -> {
                vipIcon = R.drawable.ic_vip_comment2
            }

            3 -> {
                vipIcon = R.drawable.ic_vip_comment3
            }
            4 -> {
                vipIcon = R.drawable.ic_vip_comment4
            }

            5 -> {
                vipIcon = R.drawable.ic_vip_comment5
            }
            6 -> {
                vipIcon = R.drawable.ic_vip_comment6
            }
            7 -> {
                vipIcon = R.drawable.ic_vip_comment7
            }

        }
        if (vipIcon != 0) {
            holder.itemView.user_vip_noble_iv.setImageResource(vipIcon)
            holder.itemView.user_vip_noble_iv.visibility = View.VISIBLE

        } else {
            holder.itemView.user_vip_noble_iv.visibility = View.GONE

        }

        // Set on every bind, so the listener gets this row's bean even after the view was
        // recycled.
        holder.itemView.spikeItem.setOnClickListener { spikeListClickListener?.startSpike(bean) }
        // Exactly one of the two layouts is visible: the spike layout only when isShowSpike is on
        // and this bean can be surpassed.
        if (isShowSpike && bean.canSurpass) {
            holder.itemView.normalList_ll.visibility = View.GONE
            holder.itemView.spikeList_ll.visibility = View.VISIBLE
        } else {
            holder.itemView.normalList_ll.visibility = View.VISIBLE
            holder.itemView.spikeList_ll.visibility = View.GONE
        }

    }
}
