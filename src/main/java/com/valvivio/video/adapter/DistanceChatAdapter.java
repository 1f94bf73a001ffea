/*
 * Binds nearby-user entries to rows of the distance_chat_item layout through the generic
 * CommonBaseRvAdapter. Each row shows a rounded avatar, a nickname, a gender view, a short
 * distance label and a level badge. The item object caches the gender and level TextViews in
 * onBindView and reuses them in onBindData, so views must be bound before data.
 */
package com.valvivio.video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.bean.NearByUsersEntity;
import com.valvivio.video.utils.StringUtil;
import com.valvivio.video.utils.UserUtil;

public class DistanceChatAdapter extends CommonBaseRvAdapter<NearByUsersEntity> {

    @Override
    protected IAdapterViewItem<NearByUsersEntity> getAdapterItem(int viewType) {
        // Each call builds a new item object, so the two cached TextViews belong to that object
        // alone and are filled by its own onBindView.
        return new IAdapterViewItem<NearByUsersEntity>() {
            private TextView mGenderText;
            private TextView mTvLevel;

            @Override
            public void onBindView(CommonBaseRVHolder<NearByUsersEntity> holder) {
                mGenderText = (TextView) holder.findViewById(R.id.user_gender_tv);
                mTvLevel = (TextView) holder.findViewById(R.id.tv_level);
            }

            @Override
            public void onBindData(CommonBaseRVHolder<NearByUsersEntity> holder, NearByUsersEntity item, int position) {
                // 将展示数据与UI绑定
                holder.loadImageRound(R.id.iv_video_thumb, item.getLogourl());
                holder.setText(R.id.tv_nickname, item.getNickname());
                UserUtil.setGender(mGenderText, item.getGender());
                String distance = StringUtil.getShortDistance(mContext, item.getDistance());
                // An empty label hides the distance button with INVISIBLE rather than GONE, so the
                // button keeps its space and rows with and without a distance keep the same
                // layout.
                if (!TextUtils.isEmpty(distance)) {
                    holder.setText(R.id.btn_beauty, distance);
                    holder.setVisibility(R.id.btn_beauty, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.btn_beauty, View.INVISIBLE);
                }
                // The level number is written as text first, and then UserUtil receives the same
                // level to choose the badge drawable for mTvLevel.
                mTvLevel.setText(String.valueOf(item.getLevel()));
                UserUtil.setUserLevelDrawable(mContext, 1, item.getLevel(), mTvLevel);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.distance_chat_item;
            }
        };
    }

    public DistanceChatAdapter(Context context) {
        super(context);
    }
}
