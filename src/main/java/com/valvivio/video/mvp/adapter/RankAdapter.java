/*
 * Renders a ranking list where each row shows a user's rank, avatar, name, gender, level badges
 * and score. setList takes both the rows and a type string: "consume" shows the contribution label
 * and the noble badge, while any other value shows the received-amount label, the anchor level
 * badge and a live indicator. Adapter positions 0 to 2 show medal images instead of a rank number.
 * setList does not notify, so callers refresh the adapter themselves, and the click listener must
 * be set before rows are bound.
 */
package com.valvivio.video.mvp.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qzsoup.R;
import com.valvivio.video.bean.NewAssetsRankUserEntity;
import com.valvivio.video.bean.NewRankListUserEntityArray;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.view.MyUserPhoto;

import java.util.List;

public class RankAdapter extends RecyclerView.Adapter<RankAdapter.RankHolder> {
    private List<NewRankListUserEntityArray.NewAssetsRankListUserEntity> list;
    private OnRankItemClickListener listener;
    /**
     * Compared with "consume" in onBindViewHolder; null or any other string selects the anchor
     * branch.
     */
    String type;

    public interface OnRankItemClickListener {
        /**
         * Receives the user object of the clicked row, not the wrapper that holds index and value.
         */
        void rankItemClicked(NewAssetsRankUserEntity entity);
    }

    public void setList(List<NewRankListUserEntityArray.NewAssetsRankListUserEntity> list, String type) {
        this.list = list;
        this.type = type;
    }

    @Override
    public void onBindViewHolder(RankHolder holder, final int position) {
        final NewAssetsRankUserEntity model = list.get(position).getUser();
        holder.mRankingUserName.setText(model.getNickname());
        //前三特殊处理
        if (position == 0) {
            holder.ranking_number_image.setVisibility(View.VISIBLE);
            holder.mRankingNumberTv.setVisibility(View.GONE);
            holder.ranking_number_image.setImageResource(R.drawable.rank_first);
            // The selected state drives the root background; every branch sets it, so recycled
            // rows are reset.
            holder.rootLayout.setSelected(true);
        } else if (position == 1) {
            holder.ranking_number_image.setVisibility(View.VISIBLE);
            holder.mRankingNumberTv.setVisibility(View.GONE);
            holder.ranking_number_image.setImageResource(R.drawable.rank_second);
            holder.rootLayout.setSelected(true);

        } else if (position == 2) {
            holder.ranking_number_image.setVisibility(View.VISIBLE);
            holder.mRankingNumberTv.setVisibility(View.GONE);
            holder.ranking_number_image.setImageResource(R.drawable.rank_third);
            holder.rootLayout.setSelected(true);
        }
        //正常普通赋值
        else {
            holder.rootLayout.setSelected(false);
            holder.ranking_number_image.setVisibility(View.GONE);
            holder.mRankingNumberTv.setVisibility(View.VISIBLE);
            // Shows the entity's own index rather than position + 1, so the number comes from the
            // data, e.g. position 3 shows whatever getIndex returns.
            holder.mRankingNumberTv.setText("" + list.get(position).getIndex());
        }
        if ("consume".equals(type)) {
            holder.mRankingUserRankTv.setText(R.string.contribute_e_coin_count);
            // The score is shown as plain text in both branches.
            holder.mRankingEconTv.setText(list.get(position).getValue() + "");
            holder.mAnchorLevelIv.setVisibility(View.GONE);

            holder.userNobleIv.setVisibility(View.GONE);
            // The GONE set just before makes hidden the default; only a positive noble level shows
            // the badge.
            if (model.getNobelLevel() > 0) {
                holder.userNobleIv.setVisibility(View.VISIBLE);
                // setUserLevel is called with 5 for the noble badge, 3 for the anchor level, 1 for
                // the user level and 2 for the VIP level.
                UserUtil.setUserLevel(holder.userNobleIv, 5,
                        model.getNobelLevel());
            } else {
                holder.userNobleIv.setVisibility(View.GONE);
            }

            holder.userLivingIv.setVisibility(View.GONE);
        } else {
            holder.mRankingUserRankTv.setText(R.string.get_rice_roll_count);
            holder.mRankingEconTv.setText(list.get(position).getValue() + "");
            UserUtil.setUserLevel(holder.mAnchorLevelIv, 3,
                    model.getAnchorLevel());
            holder.mAnchorLevelIv.setVisibility(View.VISIBLE);

            holder.userNobleIv.setVisibility(View.GONE);
            //添加推流状态
            if (model.getLive() != null && !TextUtils.isEmpty(model.getLive().getVid())) {
                holder.userLivingIv.setVisibility(View.VISIBLE);
                Glide.with(holder.userLivingIv).asGif().load(R.drawable.ic_on_living).into(holder.userLivingIv);
            } else {
                holder.userLivingIv.setVisibility(View.GONE);
            }
        }
        UserUtil.showUserPhoto(holder.itemView.getContext(), model.getLogoUrl(), holder.mRankingUserPhoto);
        // Any positive cert value passes 1 to the avatar, zero or less passes 0.
        holder.mRankingUserPhoto.setIsVip(model.getCert() > 0 ? 1 : 0);

        UserUtil.setGender(holder.mRankingGenderTv, model.getGender());
        UserUtil.setUserLevel(holder.mUserLevelTv, 1, model.getLevel());
        UserUtil.setUserLevel(holder.mUserVipLevelIv, 2, model.getVipLevel());
        // Set after setUserLevel, so the text shows the raw level number from the model.
        holder.mUserLevelTv.setText(model.getLevel() + "");

        // The listener is read when the row binds, so setListener must run before binding for
        // clicks on those rows to be reported.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.rankItemClicked(model);
                }
            });
        }

    }

    @Override
    public RankHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RankHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rank_item, parent, false));
    }

    /**
     * Looks up every row view once in the constructor so binding only sets values.
     */
    class RankHolder extends RecyclerView.ViewHolder {
        TextView mRankingNumberTv;

        MyUserPhoto mRankingUserPhoto;

        TextView mRankingUserName;

        TextView mRankingUserRankTv;

        TextView mRankingEconTv;

        TextView mRankingGenderTv;

        TextView mUserLevelTv;

        ImageView mUserVipLevelIv;

        ImageView mAnchorLevelIv;

        ImageView userNobleIv;

        ImageView userLivingIv;
        /**
         * 横向布局背景
         */
        RelativeLayout rootLayout;
        /**
         * 排行榜数字图片
         */
        ImageView ranking_number_image;

        public RankHolder(View root) {
            super(root);

            mRankingNumberTv = root.findViewById(R.id.ranking_number_tv);

            mRankingUserPhoto = root.findViewById(R.id.ranking_user_photo);

            mRankingUserName = root.findViewById(R.id.ranking_user_name_tv);

            mRankingUserRankTv = root.findViewById(R.id.ranking_user_rank_tv);

            mRankingEconTv = root.findViewById(R.id.ranking_user_rank_ecoin_tv);

            mRankingGenderTv = root.findViewById(R.id.ranking_user_name_gender_tv);

            mUserLevelTv = root.findViewById(R.id.user_level_tv);

            mUserVipLevelIv = root.findViewById(R.id.user_vip_level_iv);

            mAnchorLevelIv = root.findViewById(R.id.user_anchor_level_iv);

            userNobleIv = root.findViewById(R.id.user_vip_noble_iv);

            userLivingIv = root.findViewById(R.id.flag_living);

            rootLayout = root.findViewById(R.id.root);

            ranking_number_image = root.findViewById(R.id.ranking_number_image);
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setList.
        return list == null ? 0 : list.size();
    }

    public void setListener(OnRankItemClickListener listener) {
        this.listener = listener;
    }
}
