/*
 * Fills one row per online PK entry with both sides' avatars, nicknames and scores, plus a
 * progress bar that splits the combined score between them. onCreateViewHolder inflates the row
 * and keeps the parent's context, and onBindViewHolder fills every view from data[position]. A tap
 * on either avatar passes that side's vid and the row position to the callback. The list itself is
 * never changed here, so the caller owns it and must notify the adapter after editing it.
 */
package com.valvivio.video.adapter_new

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.qzsoup.R
import com.valvivio.video.bean.OnlinePK
import com.valvivio.video.mvp.util.glide.GlideUtil
import com.valvivio.video.utils.FlavorUtils

class YSPKAdapter(
        val data: List<OnlinePK>,
        val callback: ((vid: String, position: Int) -> Unit)): RecyclerView.Adapter<YSPKAdapter.YSPKViewHolder>() {
    /**
     * Assigned in onCreateViewHolder before any bind, so it is never read uninitialized during
     * binding.
     */
    private lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YSPKViewHolder {
        context = parent.context
        return YSPKViewHolder(LayoutInflater.from(context).inflate(R.layout.item_ys_pk, parent, false))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: YSPKViewHolder, position: Int) {
        val onLinePK = data[position]
        holder.leftNickName.text = onLinePK.fromNickname
        holder.leftScore.text = onLinePK.fromScore.toString()
        holder.rightNickName.text = onLinePK.toNickname
        holder.rightScore.text = onLinePK.toScore.toString()

        // Both thumbs are asserted with !!, so a null fromThumb or toThumb throws
        // NullPointerException while binding.
        GlideUtil.loadCenterCrop(holder.leftProfile, onLinePK.fromThumb!!, if (FlavorUtils.isYouShou()) R.mipmap.ys_default_profile else R.mipmap.zj_head_n_img)
        GlideUtil.loadCenterCrop(holder.rightProfile, onLinePK.toThumb!!, if (FlavorUtils.isYouShou()) R.mipmap.ys_default_profile else R.mipmap.zj_head_n_img)

        // With no scores yet, show an even split
        if (onLinePK.fromScore == 0 && onLinePK.toScore == 0) {
            // With a max of 100 and a progress of 50, the left side fills half the bar and the
            // secondary progress covers the other half.
            holder.progressBar.max = 100
            holder.progressBar.progress = 50
            holder.progressBar.secondaryProgress = 100
        } else {
            // For example, fromScore 30 and toScore 10 give a max of 40 and a progress of 30, so
            // the left side shows three quarters, and a secondary progress of 40 fills the rest.
            holder.progressBar.max = onLinePK.fromScore + onLinePK.toScore
            holder.progressBar.progress = onLinePK.fromScore
            holder.progressBar.secondaryProgress = onLinePK.fromScore + onLinePK.toScore
        }

        holder.leftProfile.setOnClickListener {
            // Nothing happens when fromVid is null, and the position passed is the one captured
            // when this row was bound.
            onLinePK.fromVid?.let { callback.invoke(it, position) }
        }

        holder.rightProfile.setOnClickListener {
            onLinePK.toVid?.let { callback.invoke(it, position) }
        }
    }

    /**
     * Looks up each view once when the holder is created, so binding only sets values.
     */
    inner class YSPKViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val leftProfile: AppCompatImageView = itemView.findViewById(R.id.left_profile)
        val leftNickName: AppCompatTextView = itemView.findViewById(R.id.left_nick_name)
        val leftScore: AppCompatTextView = itemView.findViewById(R.id.left_score)
        val progressBar: ProgressBar = itemView.findViewById(R.id.pk_progress_bar)
        val rightProfile: AppCompatImageView = itemView.findViewById(R.id.right_profile)
        val rightNickName: AppCompatTextView = itemView.findViewById(R.id.right_nick_name)
        val rightScore: AppCompatTextView = itemView.findViewById(R.id.right_score)
    }
}
