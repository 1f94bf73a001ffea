/*
 * Renders one entry of the weekly recommend section, which LorveDorDiscoverAdapter uses for
 * PINNED_DATA_RECOMMEND. onBindView caches the row's views in fields, so each instance serves one
 * holder. onBindData fills the thumbnail, watch count, shortened name, live or playback label, and
 * the pay and vip icons. It also puts a distance label where the title would normally go.
 */
package com.valvivio.video.adapter.lorvedor;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.bean.video.VideoEntity;
import com.valvivio.video.mvp.util.glide.GlideUtil;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.StringUtil;

/**
 * 描述:提供共用正在直播，录播的列表条目显示效果
 */
public class LorveDorRecommendAdapterItem implements IAdapterViewItem<VideoEntity> {
    private ImageView mIvThumb;
    private ImageView mIvLivePay;
    private TextView mTvLiveState;
    private TextView mTvTitle;
    private TextView mTvAnchorName;
    private TextView mTvWatchCount;
    private View mllTagLive;
    private ImageView mIvGuanV;
    private View bottom;

    @Override
    public void onBindView(CommonBaseRVHolder<VideoEntity> holder) {
        mIvThumb = (ImageView) holder.findViewById(R.id.iv_video_thumb);
        mIvLivePay = (ImageView) holder.findViewById(R.id.iv_live_pay);
        mTvLiveState = (TextView) holder.findViewById(R.id.iv_tag_live);
        mTvTitle = (TextView) holder.findViewById(R.id.tv_video_title);
        mTvAnchorName = (TextView) holder.findViewById(R.id.tv_anchor_name);
        mTvWatchCount = (TextView) holder.findViewById(R.id.tv_video_watch_count);
        mIvGuanV = (ImageView) holder.findViewById(R.id.iv_guanV);
        mllTagLive = holder.findViewById(R.id.ll_tag_live);
        bottom = holder.findViewById(R.id.bottom);
        // Set visible once here; onBindData never hides it, because it carries the distance text.
        mTvTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBindData(CommonBaseRVHolder<VideoEntity> holder, final VideoEntity bean, int position) {

        // The thumbnail load is skipped when there is no context, and its placeholder depends on
        // the flavor check.
        if (holder.getContext() != null) {
            if (FlavorUtils.isSupportYouShouFunction()) {
                GlideUtil.INSTANCE.loadRoundedCornersAndCenterCrop(mIvThumb,10, bean.getThumb(),R.mipmap.ys_default_profile);
            }else {
                GlideUtil.INSTANCE.loadRoundedCornersAndCenterCrop(mIvThumb,10, bean.getThumb(),R.mipmap.zj_head_n_img);
            }
        }
        mTvWatchCount.setText(bean.getWatch_count() + "");
        String name = bean.getNickname();
        // Ten or more characters become the first nine plus "..."; for example, an 11-character
        // name shows 9 characters followed by the ellipsis.
        if (!TextUtils.isEmpty(name) && name.length() >= 10) {
            name = name.substring(0, 9) + "...";
        }
        mTvAnchorName.setText(name);
        // Only a living value of exactly 1 counts as live; any other value shows the playback
        // label. The pay icon follows permission alone in both branches.
        if (1 == bean.getLiving()) {
            mTvLiveState.setText(holder.getContext().getResources().getString(R.string.live));
            if (bean.getPermission() == ApiConstant.VALUE_LIVE_PERMISSION_PAY) {
                mIvLivePay.setVisibility(View.VISIBLE);
            } else {
                mIvLivePay.setVisibility(View.GONE);
            }
        } else {
            mTvLiveState.setText(holder.getContext().getResources().getString(R.string.playback));
            if (bean.getPermission() == ApiConstant.VALUE_LIVE_PERMISSION_PAY) {
                mIvLivePay.setVisibility(View.VISIBLE);
            } else {
                mIvLivePay.setVisibility(View.GONE);
            }
        }
        // The verified icon shows only when vip equals 1.
        if (1 == bean.getVip()) {
            mIvGuanV.setVisibility(View.VISIBLE);
        } else {
            mIvGuanV.setVisibility(View.GONE);
        }
        // The distance is turned into a string and passed to the string form of getShortDistance.
        // A leading space is added before the result goes into the title view.
        String distance = String.valueOf(bean.getDistance());
        distance = " " + StringUtil.getShortDistance(holder.getContext(), distance);
        mTvTitle.setText(distance);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_live_or_video_lorvedor;
    }
}
