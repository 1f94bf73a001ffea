/*
 * Binds a grid of at most four recommended accounts from a list of AttentionEntity. getView
 * inflates a cell or reuses one through the ViewHolder kept in its tag. It then shows the avatar,
 * nickname and a live badge for the entity at that position. Follow-button taps go to the
 * AttentionGetInfo callback and avatar taps go to the optional RecommendLogoClickListener, each
 * with the bound entity.
 */
package com.valvivio.video.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qzsoup.R;
import com.talteren.network.bean.AttentionEntity;
import com.valvivio.video.inter.AttentionGetInfo;
import com.valvivio.video.mvp.util.glide.GlideUtil;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.utils.FlavorUtils;

import java.util.List;

public class RecommendAttentionAdapter extends BaseAdapter {

    private List<AttentionEntity> mList;
    private Context context;
    private AttentionGetInfo attentionGetInfo;
    private RecommendLogoClickListener logoClickListener;

    /**
     * Only swaps the list reference. No notifyDataSetChanged call is made here, so the new list
     * appears on the adapter's next refresh.
     */
    public void setData(List<AttentionEntity> listRecommend) {
        this.mList = listRecommend;
    }

    public RecommendAttentionAdapter(Context context, List<AttentionEntity> list, AttentionGetInfo attentionGetInfo,RecommendLogoClickListener logoClickListener) {
        this.context = context;
        this.mList = list;
        this.attentionGetInfo = attentionGetInfo;
        this.logoClickListener = logoClickListener;
    }

    @Override
    public int getCount() {
        if (mList == null) {
            return 0;
        }
        // Caps the grid at four cells: 7 entities give 4 and 3 give 3. The view asks only for
        // positions below this count, so mList.get(i) in getView stays in range.
        return mList.size() <= 4 ? mList.size() : 4;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder vh = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recommend_gridview_layout, viewGroup, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final AttentionEntity entity = mList.get(i);
        // Only the placeholder image depends on the build flavor; both branches use a corner
        // radius of 10.
        if (FlavorUtils.isSupportYouShouFunction()) {
            GlideUtil.INSTANCE.loadRoundedCornersAndCenterCrop(vh.ivHeader, 10, entity.getLogourl(), R.mipmap.ys_default_profile);
        } else {
            GlideUtil.INSTANCE.loadRoundedCornersAndCenterCrop(vh.ivHeader, 10, entity.getLogourl(), R.mipmap.zj_head_n_img);
        }
        vh.tvName.setText(entity.getNickname());
        // The badge shows only when status is 1 and the permission is pay or public. Otherwise,
        // including a null living object, it is set to GONE so a reused cell drops an old badge.
        if (entity.getLiving() != null && entity.getLiving().getStatus() == 1 && (entity.getLiving().getPermission() == ApiConstant.VALUE_LIVE_PERMISSION_PAY || entity.getLiving().getPermission() == ApiConstant.VALUE_LIVE_PERMISSION_PUBLIC)) {
            vh.ivLiving.setVisibility(View.VISIBLE);
            if (context != null)
                Glide.with(context).load(R.drawable.icon_recommend_living).into(vh.ivLiving);
        } else {
            vh.ivLiving.setVisibility(View.GONE);
        }
        // Listeners are set again on each bind so a reused cell reports the entity now at its
        // position. attentionGetInfo has no null check here, so the constructor must receive one.
        vh.ivAddAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attentionGetInfo.getInfo(entity);
            }
        });
        vh.ivHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(logoClickListener != null){
                    logoClickListener.LogoClick(entity);
                }
            }
        });
        return convertView;
    }

    protected static class ViewHolder {
        View view;
        TextView ivAddAttention;
        ImageView ivHeader;
        TextView tvName;
        ImageView ivLiving;

        public ViewHolder(View v) {
            view = v;
            ivAddAttention = (TextView) v.findViewById(R.id.recommend_attention);
            // In the Qz flavor the follow button is restyled once per inflated cell, with padding
            // given in pixels. The style then stays with the cell through reuse.
            if (FlavorUtils.isQz()){
                ivAddAttention.setText(R.string.attention);
                ivAddAttention.setPadding(24,6,24,6);
                ivAddAttention.setTextColor(Color.WHITE);
                ivAddAttention.setBackgroundResource(R.drawable.qz_shape_purp_20radius_bg);
            }
            ivHeader = (ImageView) v.findViewById(R.id.recommend_photo);
            tvName = (TextView) v.findViewById(R.id.recommend_name);
            ivLiving = (ImageView) v.findViewById(R.id.icon_living_flag);
        }
    }

    public interface RecommendLogoClickListener{
        void LogoClick(AttentionEntity entity);
    }
}
