/*
 * Shows a fan ranking list in which each row has a rank badge, an avatar, a nickname, a fan level
 * icon, a group name and an experience label. Ranks 1 to 3 get medal images and all other ranks
 * get a text number; stealth users are shown with a mystery name and icon. Tapping an avatar
 * reports the entry's name to a listener set through setOnItemClickListener. The list can be
 * replaced with setDataList, which redraws every row.
 */
package com.valvivio.video.adapter_new;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.qzsoup.R;
import com.valvivio.video.bean.FansRankEntity;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.view.CircleImageView;

import java.util.List;

public class FansRankAdapter extends RecyclerView.Adapter {


    private List<FansRankEntity> list;
    private Context mContext;
    /**
     * This field is public and may also be set directly. It is read at click time, so a listener
     * set after binding still gets clicks.
     */
    public OnItemClickListener onItemClickListener;
    /**
     * These constants equal the ranks they stand for, so getItemViewType in effect returns the
     * rank itself.
     */
    private final int ITEM_TYPE_FIRST = 1;
    private final int ITEM_TYPE_SECOND = 2;
    private final int ITEM_TYPE_THIRD = 3;


    public FansRankAdapter(Context mContext, List<FansRankEntity> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public void setDataList(List<FansRankEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FansRankEntity model = list.get(position);

        FansRankViewHolder viewHolder = (FansRankViewHolder) holder;

        // Every branch sets the visibility of both badge views, so a recycled row never shows the
        // image and the number together. For example, rank 2 shows icon_rank_second and hides the
        // text, while rank 7 hides the image and shows "7".
        if (model.getRank() == 1) {
            viewHolder.icRank.setVisibility(View.VISIBLE);
            viewHolder.tvRank.setVisibility(View.GONE);
            viewHolder.icRank.setImageResource(R.drawable.icon_rank_first);
        } else if (model.getRank() == 2) {
            viewHolder.icRank.setVisibility(View.VISIBLE);
            viewHolder.tvRank.setVisibility(View.GONE);
            viewHolder.icRank.setImageResource(R.drawable.icon_rank_second);
        } else if (model.getRank() == 3) {
            viewHolder.icRank.setVisibility(View.VISIBLE);
            viewHolder.tvRank.setVisibility(View.GONE);
            viewHolder.icRank.setImageResource(R.drawable.icon_rank_third);
        } else {
            viewHolder.icRank.setVisibility(View.GONE);
            viewHolder.tvRank.setVisibility(View.VISIBLE);
            viewHolder.tvRank.setText("" + model.getRank());
        }

        UserUtil.showFansTypeLevel(model.getLevel(), viewHolder.icFansLevel);
            // A stealth entry never loads its real avatar or nickname.
            if (model.getStealth()){
                viewHolder.tvNick.setText(R.string.mystery_man);
                viewHolder.icLogo.setImageResource(R.drawable.ic_mystery_man);
            }else {
                viewHolder.tvNick.setText(model.getNickName());
                UserUtil.showUserPhoto(mContext, model.getLogoUrl(), viewHolder.icLogo);
            }

        // The listener is looked up on each click, and the value passed is getName, not the
        // displayed nickname.
        viewHolder.icLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(model.getName());
                }
            }
        });

        viewHolder.tvGroupName.setText(model.getGroupName());
        // The experience value is formatted into fans_rank_exp and then styled with the colors
        // passed to Utils.setColorBg.
        String expText = String.format(mContext.getString(R.string.fans_rank_exp), model.getExp());
        Utils.setColorBg(mContext, viewHolder.tvFansExp, expText, R.color.color_8, R.color.pk_color, Color.WHITE);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // All view types share this one layout, and the viewType argument is not consulted.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_fans_rank_front, viewGroup, false);
        return new FansRankViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(String name);
    }

    @Override
    public int getItemCount() {
        // Assumes a non-null list.
        return list.size();
    }

    /**
     * Each distinct rank becomes its own view type; for example, rank 12 returns 12. Holders are
     * therefore pooled only among rows of the same rank, even though all of them use one layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (list.get(position).getRank() == 1) {
            return ITEM_TYPE_FIRST;
        } else if (list.get(position).getRank() == 2) {
            return ITEM_TYPE_SECOND;
        } else if (list.get(position).getRank() == 3) {
            return ITEM_TYPE_THIRD;
        } else {
            return list.get(position).getRank();
        }
    }

    public class FansRankViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView icRank;
        private CircleImageView icLogo;
        private AppCompatTextView tvNick;
        private AppCompatTextView tvGroupName;
        private AppCompatTextView tvFansExp;
        private AppCompatImageView icFansLevel;
        private AppCompatTextView tvRank;


        public FansRankViewHolder(View itemView) {
            super(itemView);
            icRank = itemView.findViewById(R.id.ic_rank);
            icLogo = itemView.findViewById(R.id.user_logo);
            tvNick = itemView.findViewById(R.id.tv_nickname);
            tvGroupName = itemView.findViewById(R.id.tv_group_name);
            tvFansExp = itemView.findViewById(R.id.tv_exp);
            icFansLevel = itemView.findViewById(R.id.ic_fans_level);
            tvRank = itemView.findViewById(R.id.tv_rank);
        }
    }
}
