/*
 * Binds one home-feed grid cell for a live or replay VideoEntity. onBindView stores the holder's
 * views in fields, and onBindData fills whatever views the latest onBindView stored, so onBindView
 * must run first for the same holder. onBindData sets the thumbnail with a placeholder that
 * depends on the build flavor, writes the title into two text views, and shows the watch count and
 * a shortened anchor name. It also sets the live or playback tag, the pay icon, the VIP badge, the
 * private-chat icon and a recommendation tag.
 */
package com.valvivio.video.adapter.lorvedor;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.video.VideoEntity;
import com.valvivio.video.mvp.util.glide.GlideUtil;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.utils.FlavorUtils;

/**
 * 首页video列表 适配器
 */
public class LorveDorVideoGrideAdapterItem implements IAdapterViewItem<VideoEntity> {
    private int mType;
    //直播
    private ImageView mIvThumb;
    private ImageView mIvLivePay;
    private TextView mTvLiveState;
    private ImageView mIvSolo;
    private TextView mTvSolo;
    private TextView mTvTitle;
    private TextView mTvTitle2;
    private TextView mTvAnchorName;
    private TextView mTvWatchCount;
    private View mllTagLive;
    private TextView mTvCustom;
    private ImageView mIvGuanV;
    private View bottom;

    @Override
    public int getLayoutRes() {
        return  R.layout.item_live_or_video_new;
    }

    @Override
    public void onBindData(CommonBaseRVHolder<VideoEntity> holder, VideoEntity data, int position) {
        if ( holder.getContext() != null) {
            if (FlavorUtils.isSupportYouShouFunction()){
                // Corner radius 10. Only the placeholder image depends on whether the flavor
                // supports the YouShou function.
                GlideUtil.INSTANCE.loadRoundedCornersAndCenterCrop(mIvThumb, 10, data.getThumb(), R.mipmap.ys_default_profile);
            }else {
                GlideUtil.INSTANCE.loadRoundedCornersAndCenterCrop(mIvThumb, 10, data.getThumb(), R.mipmap.zj_head_n_img);
            }
        }
        mTvTitle.setText(data.getTitle());
        mTvTitle2.setText(data.getTitle());
        // Appending "" makes setText receive a String; an int argument would be treated as a
        // string resource id.
        mTvWatchCount.setText(data.getWatch_count()+"");
        String nickname = data.getNickname();
        // Names of 10 or more characters keep their first 9 plus "...", e.g. a 12-character name
        // shows as 9 characters and "...". Names of 9 characters or fewer, empty or null, are
        // shown unchanged.
        if (!TextUtils.isEmpty(nickname) && nickname.length() >= 10) {
            nickname = new StringBuilder(nickname.substring(0, 9)).append("...").toString();
        }
        mTvAnchorName.setText(nickname);

//      1:直播中
        if (1 == data.getLiving()) {
            mTvLiveState.setText(holder.getContext().getResources().getString(R.string.live));
            if (data.getPermission()== ApiConstant.VALUE_LIVE_PERMISSION_PAY){
                mIvLivePay.setVisibility(View.VISIBLE);
            }else {
                mIvLivePay.setVisibility(View.GONE);
            }
        } else {
            mTvLiveState.setText(holder.getContext().getResources().getString(R.string.playback));
            if (data.getPermission()== ApiConstant.VALUE_LIVE_PERMISSION_PAY){
                mIvLivePay.setVisibility(View.VISIBLE);
            }else {
                mIvLivePay.setVisibility(View.GONE);
            }
        }
        if (1 == data.getVip()){
            mIvGuanV.setVisibility(View.VISIBLE);
        }else {
            mIvGuanV.setVisibility(View.GONE);
        }
        // The icon shows only when this entry is waiting for solo and solo is active app-wide;
        // otherwise the icon and the private-chat text are both hidden.
        if (data.isIs_solo_waiting()  && YZBApplication.getApp().isSoloActive()) {
            mIvSolo.setVisibility(View.VISIBLE);
        } else {
            mIvSolo.setVisibility(View.GONE);
            mTvSolo.setVisibility(View.GONE);
        }
        // Type "0" hides the tag. "2" gives the hot background, "3" the recommend background, and
        // any other value, including null, the custom one. The tag then appears only when
        // recommend_name is not empty.
        if ("0".equals(data.getRecommend_type())) {
            mTvCustom.setVisibility(View.GONE);
        } else {
            if ("2".equals(data.getRecommend_type())) {
                mTvCustom.setBackgroundResource(R.drawable.icon_tag_hot);
            } else if ("3".equals(data.getRecommend_type())) {
                mTvCustom.setBackgroundResource(R.drawable.icon_tag_recommand);
            } else {
                mTvCustom.setBackgroundResource(R.drawable.icon_tag_custom);
            }
            if (!TextUtils.isEmpty(data.getRecommend_name())) {
                mTvCustom.setVisibility(View.VISIBLE);
                mTvCustom.setText(data.getRecommend_name());
            } else {
                mTvCustom.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onBindView(CommonBaseRVHolder<VideoEntity> holder) {
         mIvThumb = holder.findViewById(R.id.iv_video_thumb);
        mIvLivePay = holder.findViewById(R.id.iv_live_pay);
         mTvLiveState = holder.findViewById(R.id.iv_tag_live);
         mTvTitle = holder.findViewById(R.id.tv_video_title);
         mTvTitle2 = holder.findViewById(R.id.tv_video_title2);
         mTvAnchorName = holder.findViewById(R.id.tv_anchor_name);
         mTvWatchCount = holder.findViewById(R.id.tv_video_watch_count);
         mIvSolo = holder.findViewById(R.id.iv_private_chat);
         mTvCustom = holder.findViewById(R.id.tv_custom);
        mIvGuanV = holder.findViewById(R.id.iv_guanV);
        bottom = holder.findViewById(R.id.bottom);
         mllTagLive = holder.findViewById(R.id.ll_tag_live);
         mTvSolo =  holder.findViewById(R.id.tv_private_chat);
         // The first title view is made visible on every bind, whatever the layout's default.
         mTvTitle.setVisibility(View.VISIBLE);
    }

}
