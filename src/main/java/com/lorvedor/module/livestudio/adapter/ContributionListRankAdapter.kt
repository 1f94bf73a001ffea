/*
 * Binds contribution-ranking entries into rows showing an avatar with a frame, a rank badge,
 * noble, level and VIP badges, a nickname, and either the contribution value or a spike button.
 * onBindViewHolder first resolves a frame as a remote URL plus a local fallback drawable. That
 * choice depends on the row position for the first three rows and on guard type, pendant or noble
 * level for the rest. Badge rules then run in a fixed order in which later steps, for a zero value
 * or a stealth user, overwrite earlier ones. Callers assign list and isSpike directly, and taps
 * come back as positions through two callbacks.
 */
package com.lorvedor.module.livestudio.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.bean.message.ContributionMember
import com.lorvedor.module.livestudio.util.AvatarFrameUtils
import com.lorvedor.module.livestudio.util.LiveStudioUtils
import com.talteren.network.AppResources

/**
 * spikeUnit and itemUnit receive the adapter position captured when the row was bound, not an id
 * from the item.
 */
class ContributionListRankAdapter(
    private val type: String,
    private val spikeUnit: (position: Int) -> Unit,
    private val itemUnit: (position: Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This flag is read only during binding, so changing it affects rows only once they are
     * rebound.
     */
    var isSpike = false


    /**
     * The caller replaces or edits this list directly, and this class never calls notify itself.
     */
    var list = ArrayList<ContributionMember>()

    /**
     * The holder keeps no view references, so every bind looks each child view up again with
     * findViewById.
     */
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.live_studio_contribution_list_rank_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Every view property is set on each path, because holders are recycled and would otherwise
     * keep the badges and visibility of an earlier user.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = list[position]

        val user = item.user

        // urlRes is a local frame drawable (0 means none) and currentUrl is a remote frame URL;
        // the remote URL wins when it is non-empty.
        val urlRes: Int
        var currentUrl: String? = null
        when {
            // The first three positions get the medal badge background and a rank-specific frame,
            // whatever the user's guard or noble status.
            position == 0 -> {
                holder.itemView.findViewById<AppCompatTextView>(R.id.ranking_iv)
                    .setBackgroundResource(R.mipmap.icon_con_rank_first)
                urlRes = R.mipmap.icon_rice_roll_contributor_1th_avatar_frame_1
                currentUrl = AppResources.getStudioWatcherAvatarFrameByRankingYear(1)?.url
            }
            position == 1 -> {
                holder.itemView.findViewById<AppCompatTextView>(R.id.ranking_iv)
                    .setBackgroundResource(R.mipmap.icon_con_rank_second)
                urlRes = R.mipmap.icon_rice_roll_contributor_2th_avatar_frame_1
                currentUrl = AppResources.getStudioWatcherAvatarFrameByRankingYear(2)?.url
            }
            position == 2 -> {
                holder.itemView.findViewById<AppCompatTextView>(R.id.ranking_iv)
                    .setBackgroundResource(R.mipmap.icon_con_rank_third)
                urlRes = R.mipmap.icon_rice_roll_contributor_3th_avatar_frame_1
                currentUrl = AppResources.getStudioWatcherAvatarFrameByRankingYear(3)?.url
            }
            else -> {
                when (user?.guardianType) { // 守护标签
                    1 -> {
                        urlRes = R.mipmap.ic_guard_normal_new
                        currentUrl =
                            AppResources.getStudioWatcherAvatarFrameByGuardLevel(1)?.url
                    }
                    2 -> {
                        urlRes = R.mipmap.ic_guard_live_new
                        currentUrl =
                            AppResources.getStudioWatcherAvatarFrameByGuardLevel(2)?.url
                    }
                    3 -> {
                        urlRes = R.mipmap.ic_guard_love_new
                        currentUrl =
                            AppResources.getStudioWatcherAvatarFrameByGuardLevel(3)?.url
                    }
                    else -> {
                        // Without a guard type there is no local drawable, and the remote frame
                        // comes from the pendant level when it is positive, otherwise from the
                        // noble level. For example, pendant 0 and nobleLevel 3 look up the noble
                        // level 3 entry.
                        urlRes = 0
                        val pendant = user?.userPendant ?: 0
                        if (pendant > 0) {
                            currentUrl = AppResources.getCustomAvatarFrameByLevel(pendant)?.url
                        } else {
                            currentUrl =
                                AppResources.getUserInfoDialogBackgroundByNobleLevel(
                                    user?.nobleLevel ?: 0
                                )?.url
                        }
                    }
                }
            }
        }

        // The first three rows clear the badge text so that only the medal background shows, and
        // they pass urlRes to frameRelativeOld along with the URL.
        if (position <= 2) {
            holder.itemView.findViewById<AppCompatTextView>(R.id.ranking_iv)
                .text = ""
            if (TextUtils.isEmpty(currentUrl)) {
                if (urlRes != 0) {
                    bindAvatarFrameResource(holder.itemView, urlRes)
                } else {
                    holder.itemView.findViewById<AppCompatImageView>(R.id.avatar_frame_image).visibility =
                        View.INVISIBLE
                }
            } else {
                holder.itemView.findViewById<AppCompatImageView>(R.id.avatar_frame_image).visibility =
                    View.VISIBLE
                AvatarFrameUtils.frameRelativeOld(
                    holder.itemView.findViewById<AppCompatImageView>(R.id.avatar_frame_image).context,
                    holder.itemView.findViewById(R.id.avatar_frame_image),
                    holder.itemView.findViewById(R.id.contribute_photo),
                    currentUrl!!,
                    urlRes
                )
            }
        } else {
            // Later rows drop the medal background and print item.index rather than position + 1,
            // so the displayed rank comes from the data.
            holder.itemView.findViewById<AppCompatTextView>(R.id.ranking_iv)
                .setBackgroundResource(0)
            holder.itemView.findViewById<AppCompatTextView>(R.id.ranking_iv)
                .text = item.index.toString()
            if (TextUtils.isEmpty(currentUrl)) {
                // Noble levels 6 and 7 have their own frame drawables, which take precedence over
                // the guard drawable. For example, guardianType 2 with nobleLevel 7 and no remote
                // URL shows ic_emperor, not ic_guard_live_new.
                val resRes = when (item.user?.nobleLevel ?: 0) {
                    6 -> R.mipmap.ic_king
                    7 -> R.mipmap.ic_emperor
                    else -> 0
                }
                if (resRes != 0) {
                    bindAvatarFrameResource(holder.itemView, resRes)
                } else {
                    if (urlRes != 0) {
                        bindAvatarFrameResource(holder.itemView, urlRes)
                    } else {
                        holder.itemView.findViewById<AppCompatImageView>(R.id.avatar_frame_image).visibility =
                            View.INVISIBLE
                    }
                }
            } else {
                holder.itemView.findViewById<AppCompatImageView>(R.id.avatar_frame_image).visibility =
                    View.VISIBLE
                AvatarFrameUtils.frameRelativeOld(
                    holder.itemView.findViewById<AppCompatImageView>(R.id.avatar_frame_image).context,
                    holder.itemView.findViewById(R.id.avatar_frame_image),
                    holder.itemView.findViewById(R.id.contribute_photo),
                    currentUrl!!
                )
            }
        }


        // A result of 0 from LiveStudioUtils.nobelLevel means the level has no icon, and the noble
        // image is hidden.
        val nobelLevel = LiveStudioUtils.nobelLevel(user?.nobleLevel ?: 0)
        if (nobelLevel == 0) {
            holder.itemView.findViewById<AppCompatImageView>(R.id.noble_image).visibility =
                View.GONE
        } else {
            holder.itemView.findViewById<AppCompatImageView>(R.id.noble_image).visibility =
                View.VISIBLE
            holder.itemView.findViewById<AppCompatImageView>(R.id.noble_image)
                .setImageResource(nobelLevel)
        }

        // 贵族自定义贵族型标签
        if ((user?.nobleLevel ?: 0) in 1..5 && currentUrl == null) {
            // The noble label appears only for noble levels 1 to 5 when currentUrl is null, and
            // only below the first three rows. An empty but non-null URL still suppresses it,
            // unlike the isEmpty checks above.
            if (position > 2) {
                holder.itemView.findViewById<ImageView>(R.id.noble_label).visibility =
                    View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.noble_label)
                    .setImageResource(nobelLevel)
            } else {
                holder.itemView.findViewById<ImageView>(R.id.noble_label).visibility = View.GONE
            }
        } else {
            holder.itemView.findViewById<ImageView>(R.id.noble_label).visibility = View.GONE
        }

        // Clearing the Glide request first stops an earlier load for a recycled view from
        // finishing and replacing the local mystery-user image.
        if (user?.stealth == true) {
            Glide.with(holder.itemView.context)
                .clear(holder.itemView.findViewById<AppCompatImageView>(R.id.contribute_photo))
            holder.itemView.findViewById<AppCompatImageView>(R.id.contribute_photo)
                .setImageResource(R.mipmap.ic_mystery_man)
        } else {
            Glide.with(holder.itemView.context)
                .load(user?.logoUrl)
                .apply(RequestOptions.circleCropTransform())
                .error(R.mipmap.somebody)
                .into(holder.itemView.findViewById<AppCompatImageView>(R.id.contribute_photo))
        }

        holder.itemView.findViewById<AppCompatTextView>(R.id.nickname)
            .text = user?.nickname ?: ""


        // Any gender other than "male", including null, gets the girl icon. Visibility is set back
        // to visible because the stealth step below may have hidden it on an earlier bind.
        if (user?.gender == "male") {
            holder.itemView.findViewById<AppCompatImageView>(R.id.gender)
                .setImageResource(R.mipmap.personal_icon_boy)
        } else {
            holder.itemView.findViewById<AppCompatImageView>(R.id.gender)
                .setImageResource(R.mipmap.personal_icon_girl)
        }
        holder.itemView.findViewById<AppCompatImageView>(R.id.gender).visibility = View.VISIBLE

        // The level badge background comes from LiveStudioUtils.guardLevel of the user level, with
        // 0 meaning hidden, and the raw level number is shown as text.
        val guardLevel = LiveStudioUtils.guardLevel(user?.level ?: 0)
        if (guardLevel == 0) {
            holder.itemView.findViewById<AppCompatTextView>(R.id.level_tv).visibility =
                View.GONE
        } else {
            holder.itemView.findViewById<AppCompatTextView>(R.id.level_tv).visibility =
                View.VISIBLE
            holder.itemView.findViewById<AppCompatTextView>(R.id.level_tv)
                .setBackgroundResource(guardLevel)
            holder.itemView.findViewById<AppCompatTextView>(R.id.level_tv)
                .text = "${user?.level ?: 0}"
        }

        // A VIP label URL from AppResources is preferred. When it is empty, any earlier Glide load
        // into the view is cleared before falling back to the local VIP drawable, which is hidden
        // when LiveStudioUtils.vipLevel returns 0.
        val label = AppResources.getUserLabelByVipLevel(user?.vipLevel ?: 0).url
        if (TextUtils.isEmpty(label)) {
            Glide.with(holder.itemView.context)
                .clear(holder.itemView.findViewById<AppCompatImageView>(R.id.vip_level))
            val vipLvl = LiveStudioUtils.vipLevel(user?.vipLevel ?: 0)
            if (vipLvl == 0) {
                holder.itemView.findViewById<AppCompatImageView>(R.id.vip_level).visibility =
                    View.GONE
            } else {
                holder.itemView.findViewById<AppCompatImageView>(R.id.vip_level).visibility =
                    View.VISIBLE
                holder.itemView.findViewById<AppCompatImageView>(R.id.vip_level)
                    .setImageResource(vipLvl)
            }
        } else {
            holder.itemView.findViewById<AppCompatImageView>(R.id.vip_level).visibility =
                View.VISIBLE
            with(holder.itemView.findViewById<AppCompatImageView>(R.id.vip_level)) {
                Glide.with(this)
                    .load(label)
                    .into(this)
            }
        }


        // In spike mode an item that can be surpassed shows the spike button instead of the value
        // column, and its value is appended to the hint text. For example, value 1200 gives the
        // contributor string followed by "1200".
        if (isSpike && item.canSurpass) {
            holder.itemView.findViewById<AppCompatTextView>(R.id.spike).visibility =
                View.VISIBLE
            holder.itemView.findViewById<AppCompatTextView>(R.id.contribute_value).visibility =
                View.GONE
            holder.itemView.findViewById<AppCompatTextView>(R.id.contribute_hint).text =
                "${holder.itemView.context.getString(R.string.contributor)}${item.value}"

            holder.itemView.findViewById<AppCompatTextView>(R.id.spike).setOnClickListener {
                spikeUnit(position)
            }
        } else {
            holder.itemView.findViewById<AppCompatTextView>(R.id.contribute_hint).text =
                holder.itemView.context.getString(R.string.contributor)
            holder.itemView.findViewById<AppCompatTextView>(R.id.contribute_value).text =
                item.value.toString()

            holder.itemView.findViewById<AppCompatTextView>(R.id.spike).visibility =
                View.GONE
            holder.itemView.findViewById<AppCompatTextView>(R.id.contribute_value).visibility =
                View.VISIBLE
        }

        // The row listener is set on every bind, replacing the previous one, so a recycled holder
        // reports its new position.
        holder.itemView.setOnClickListener {
            itemUnit(position)
        }

        // This step must follow the rank logic because it overrides it: a value of 0 or less hides
        // the frame and shows "-" with no medal, even at position 0.
        if (item.value <= 0) {
            holder.itemView.findViewById<AppCompatImageView>(R.id.avatar_frame_image)
                ?.visibility = View.INVISIBLE
            holder.itemView.findViewById<AppCompatTextView>(R.id.ranking_iv)
                .setBackgroundResource(0)
            holder.itemView.findViewById<AppCompatTextView>(R.id.ranking_iv)
                .text = "-"
        }

        // The stealth step runs last so that it overwrites the nickname and hides the badges set
        // above. The first three rows keep their rank frame, while lower rows lose it.
        if (user?.stealth == true) {

            holder.itemView.findViewById<AppCompatTextView>(R.id.nickname)
                .setText(R.string.mystery_man)

            if (position > 2) {
                holder.itemView.findViewById<AppCompatImageView>(R.id.avatar_frame_image)
                    .visibility =
                    View.INVISIBLE
            }

            holder.itemView.findViewById<ImageView>(R.id.noble_label).visibility = View.GONE
            holder.itemView.findViewById<AppCompatImageView>(R.id.gender).visibility = View.GONE
            holder.itemView.findViewById<AppCompatTextView>(R.id.level_tv).visibility = View.GONE
            holder.itemView.findViewById<AppCompatImageView>(R.id.vip_level).visibility = View.GONE
            holder.itemView.findViewById<AppCompatImageView>(R.id.noble_image).visibility =
                View.GONE
        }
    }

    /**
     * Shows a local frame drawable and forces the frame view to fill its parent in both
     * dimensions. Assigning layoutParams back requests a new layout, so a recycled view gets a
     * full-size frame whatever size it had before.
     */
    private fun bindAvatarFrameResource(view: View, urlRes: Int) {
        val ivAvatarFrame = view.findViewById<AppCompatImageView>(R.id.avatar_frame_image)
        ivAvatarFrame.visibility = View.VISIBLE
        ivAvatarFrame.setImageResource(urlRes)

        val layoutParams = ivAvatarFrame.layoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        ivAvatarFrame.layoutParams = layoutParams
    }
}
