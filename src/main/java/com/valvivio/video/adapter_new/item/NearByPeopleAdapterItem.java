/*
 * Renders one row in the nearby-people list from a NearByUsersEntity. onBindView creates a
 * ButterKnife ViewHolder for the item view and keeps it in mViewHolder. onBindData fills the
 * avatar, nickname, location with distance, and gender, and wires two taps: the row opens the
 * user's profile and the chat icon opens a private chat. Both taps use the entity's name.
 */
package com.valvivio.video.adapter_new.item;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qzsoup.R;
import com.valvivio.video.activity_new.UserCenterActivity;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.bean.NearByUsersEntity;
import com.valvivio.video.chat_new.ChatUtil;
import com.valvivio.video.mvp.util.glide.GlideUtil;
import com.valvivio.video.utils.DistanceUtil;
import com.valvivio.video.utils.UserUtil;

public class NearByPeopleAdapterItem implements IAdapterViewItem<NearByUsersEntity> {

    private Context mContext;

    public NearByPeopleAdapterItem(Context context) {
        this.mContext = context;
    }

    /**
     * Replaced by each onBindView; onBindData writes only through this holder, so it must belong
     * to the view being bound.
     */
    ViewHolder mViewHolder;

    @Override
    public void onBindData(CommonBaseRVHolder<NearByUsersEntity> holder, final NearByUsersEntity data, int position) {
        // A null entry hides the row; binding real data makes it visible again.
        if (data == null) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);
        GlideUtil.INSTANCE.loadCircle(mViewHolder.iv_thumb , data.getLogourl());

        mViewHolder.tvNick.setText(data.getNickname());
        // Both listeners are attached again on every bind, so each captures the current entity.
        mViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UserCenterActivity.class);
                intent.putExtra("extra_user_id", data.getName());
                mContext.startActivity(intent);
            }
        });
        mViewHolder.ivChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatUtil.openChatRoomByNumber(mContext, data.getName());
            }
        });
        // The location text is followed directly by the formatted distance, with no separator.
        mViewHolder.tvDistance.setText(data.getLocation() + DistanceUtil.formatKilometre(data.getDistance()));
        // UserUtil decides how the gender value is shown in this text view.
        UserUtil.setGender(mViewHolder.tvGender, data.getGender());

    }

    @Override
    public void onBindView(CommonBaseRVHolder<NearByUsersEntity> holder) {
        mViewHolder = new ViewHolder(holder.itemView);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_nearyby_people_layout;
    }

    static class ViewHolder {

        @BindView(R.id.iv_user_photo)
        ImageView iv_thumb ;
        @BindView(R.id.tv_user_nickname)
        AppCompatTextView tvNick ;
        @BindView(R.id.tv_gender)
        AppCompatTextView tvGender;
        @BindView(R.id.tv_user_distance)
        AppCompatTextView tvDistance;
        @BindView(R.id.iv_private_chat)
        AppCompatImageView ivChat;
        @BindView(R.id.people_layout)
        RelativeLayout itemLayout;

        ViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }
}
