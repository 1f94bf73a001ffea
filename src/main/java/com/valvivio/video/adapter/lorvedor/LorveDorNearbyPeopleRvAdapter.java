/*
 * Lists nearby users, each row showing avatar, nickname, gender, a short distance label and a
 * level badge. Every call to getAdapterItem ignores the view type and returns a new anonymous
 * item. onBindView caches that row's views in the item's fields once, and onBindData fills them
 * for each entity. Because of this, an item instance must stay tied to a single holder.
 */
package com.valvivio.video.adapter.lorvedor;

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

public class LorveDorNearbyPeopleRvAdapter extends CommonBaseRvAdapter<NearByUsersEntity> {

    public LorveDorNearbyPeopleRvAdapter(Context context) {
        super(context);
    }

    @Override
    protected IAdapterViewItem<NearByUsersEntity> getAdapterItem(int viewType) {
        return new IAdapterViewItem<NearByUsersEntity>() {
            private TextView mGenderText;
            private View mllTagLive;
            private TextView mTvLiveState;
            private TextView mTvLevel;

            @Override
            public void onBindView(CommonBaseRVHolder<NearByUsersEntity> holder) {
                mGenderText = (TextView) holder.findViewById(R.id.user_gender_tv);
                mllTagLive = holder.findViewById(R.id.ll_tag_live);
                mTvLiveState = (TextView) holder.findViewById(R.id.iv_tag_live);
                mTvLevel = (TextView) holder.findViewById(R.id.tv_level);
            }

            @Override
            public void onBindData(CommonBaseRVHolder<NearByUsersEntity> holder, NearByUsersEntity nearByUsersEntity, int position) {
                holder.loadImage(R.id.iv_video_thumb, nearByUsersEntity.getLogourl());
                holder.setText(R.id.tv_nickname, nearByUsersEntity.getNickname());
                UserUtil.setGender(mGenderText, nearByUsersEntity.getGender());
                int distance = nearByUsersEntity.getDistance();
                // The label is built from the raw distance value. When the helper returns an empty
                // string, the label is made INVISIBLE rather than GONE, so it keeps its space and
                // the row layout does not shift.
                String shortDistance = StringUtil.getShortDistance(mContext, distance);
                if (!TextUtils.isEmpty(shortDistance)) {
                    holder.setText(R.id.btn_beauty, shortDistance);
                    holder.setVisibility(R.id.btn_beauty, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.btn_beauty, View.INVISIBLE);
                }
                // The level number is written as text first, then UserUtil.setUserLevelDrawable
                // styles the same view for that level.
                mTvLevel.setText(String.valueOf(nearByUsersEntity.getLevel()));
                UserUtil.setUserLevelDrawable(mContext, 1, nearByUsersEntity.getLevel(), mTvLevel);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.item_user_lorvedor;
            }
        };
    }
}
