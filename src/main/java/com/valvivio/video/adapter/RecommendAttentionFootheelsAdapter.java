/*
 * Binds a RecyclerView of recommended accounts from a list of AttentionEntity, with no cap on the
 * count. onCreateViewHolder inflates a row and keeps the parent's Context in a field, which
 * onBindViewHolder then uses for image loading and colors. Binding fills the avatar, nickname and
 * a flavor-specific live badge. Follow-button taps go to AttentionGetInfo and avatar taps go to
 * the RecommendLogoClickListener defined by RecommendAttentionAdapter.
 */
package com.valvivio.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qzsoup.R;
import com.talteren.network.bean.AttentionEntity;
import com.valvivio.video.inter.AttentionGetInfo;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.view.CircleImageView;

import java.util.List;

public class RecommendAttentionFootheelsAdapter extends RecyclerView.Adapter<RecommendAttentionFootheelsAdapter.ViewHolder> {
    private List<AttentionEntity> mList;
    private Context context;
    private AttentionGetInfo attentionGetInfo;
    private RecommendAttentionAdapter.RecommendLogoClickListener logoClickListener;

    /**
     * Only swaps the list reference and does not notify the RecyclerView. The list must stay
     * non-null because getItemCount reads its size directly.
     */
    public void setData(List<AttentionEntity> listRecommend) {
        this.mList = listRecommend;
    }

    public RecommendAttentionFootheelsAdapter(List<AttentionEntity> mList, AttentionGetInfo attentionGetInfo, RecommendAttentionAdapter.RecommendLogoClickListener logoClickListener) {
        this.mList = mList;
        this.attentionGetInfo = attentionGetInfo;
        this.logoClickListener = logoClickListener;
    }

    @Override
    public RecommendAttentionFootheelsAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        // Storing the context here is what makes it available in onBindViewHolder. RecyclerView
        // creates a holder before binding it, so the field is set before the first bind.
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_recommend_footheels, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecommendAttentionFootheelsAdapter.ViewHolder viewHolder, int i) {
        final AttentionEntity entity = mList.get(i);
        UserUtil.loadUserPhoto(context, entity.getLogourl(), viewHolder.ivHeader);
        viewHolder.tvName.setText(entity.getNickname());
        // Live means status 1 with pay or public permission. Only the current flavor's badge is
        // made visible and the other is left as it is. When the account is not live both badges
        // are hidden, so a reused row drops an old badge.
        if (entity.getLiving() != null && entity.getLiving().getStatus() == 1 && (entity.getLiving().getPermission() == ApiConstant.VALUE_LIVE_PERMISSION_PAY || entity.getLiving().getPermission() == ApiConstant.VALUE_LIVE_PERMISSION_PUBLIC)) {
            if (FlavorUtils.isSupportYouShouFunction()) {
                viewHolder.ivLivingYs.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.ic_attention_living).into(viewHolder.ivLivingYs);
            } else {
                viewHolder.ivLiving.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.icon_recommend_living).into(viewHolder.ivLiving);
            }
        } else {
            viewHolder.ivLiving.setVisibility(View.GONE);
            viewHolder.ivLivingYs.setVisibility(View.GONE);
        }
        // Listeners are set again on every bind so a reused row reports its current entity.
        // attentionGetInfo is called without a null check, unlike the avatar listener.
        viewHolder.ivAddAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attentionGetInfo.getInfo(entity);
            }
        });
        viewHolder.ivHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (logoClickListener != null) {
                    logoClickListener.LogoClick(entity);
                }
            }
        });
        // The YouShou styling has no else branch, so in other flavors the row keeps the layout's
        // own backgrounds and text color.
        if (FlavorUtils.isSupportYouShouFunction()) {
            viewHolder.parentLayout.setBackgroundResource(R.drawable.shape_white_5dp_bg);
            viewHolder.ivAddAttention.setBackgroundResource(R.drawable.btn_attention_green_ys);
            viewHolder.tvName.setTextColor(context.getResources().getColor(R.color.color_3));
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds the row's views. Both live badges exist in the layout, and onBindViewHolder picks one
     * by flavor.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout parentLayout;
        AppCompatTextView ivAddAttention;
        CircleImageView ivHeader;
        AppCompatTextView tvName;
        AppCompatImageView ivLiving;
        AppCompatImageView ivLivingYs;

        public ViewHolder(View v) {
            super(v);
            parentLayout = v.findViewById(R.id.ll_recommend_parent);
            ivAddAttention = v.findViewById(R.id.recommend_attention);
            ivHeader = v.findViewById(R.id.recommend_photo);
            tvName = v.findViewById(R.id.recommend_name);
            ivLiving = v.findViewById(R.id.icon_living_flag);
            ivLivingYs = v.findViewById(R.id.icon_living_flag_ys);
        }

    }
}
