/*
 * Renders one entry of the lasted section, which LorveDorDiscoverAdapter uses for
 * PINNED_DATA_LASTED. Views are looked up once in onBindView and kept in fields, so each instance
 * belongs to a single holder. onBindData then fills the titles, watch count, name, state label,
 * and the pay, vip and solo icons. It also sets a recommend tag whose background depends on
 * recommend_type.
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

/**
 * 描述:提供共用正在直播，录播的列表条目显示效果
 */
public class LorveDorVideoAdapterItem implements IAdapterViewItem<VideoEntity> {
    /**
     * Per-entry item for the lasted list; its layout is shared with LorveDorPKAdapter.
     */
    private ImageView mIvThumb;
    private ImageView mIvLivePay;
    private TextView mTvLiveState;
    private TextView mTvTitle;
    private TextView mTvTitle2;
    private TextView mTvAnchorName;
    private ImageView mIvSolo;
    private TextView mTvCustom;
    private int mType;
    private TextView mTvWatchCount;
    private View mllTagLive;
    private TextView mTvSolo;
    private ImageView mIvGuanV;
    private View bottom;

    @Override
    public void onBindView(CommonBaseRVHolder<VideoEntity> holder) {
        mIvThumb = (ImageView) holder.findViewById(R.id.iv_video_thumb);
        mIvLivePay = (ImageView) holder.findViewById(R.id.iv_live_pay);
        mTvLiveState = (TextView) holder.findViewById(R.id.iv_tag_live);
        mTvTitle = (TextView) holder.findViewById(R.id.tv_video_title);
        mTvTitle2 = (TextView) holder.findViewById(R.id.tv_video_title2);
        mTvAnchorName = (TextView) holder.findViewById(R.id.tv_anchor_name);
        mTvWatchCount = (TextView) holder.findViewById(R.id.tv_video_watch_count);
        mIvSolo = (ImageView) holder.findViewById(R.id.iv_private_chat);
        mTvCustom = (TextView) holder.findViewById(R.id.tv_custom);
        mIvGuanV = (ImageView) holder.findViewById(R.id.iv_guanV);
        bottom = holder.findViewById(R.id.bottom);
        mllTagLive = holder.findViewById(R.id.ll_tag_live);
        mTvSolo = (TextView) holder.findViewById(R.id.tv_private_chat);
        // Set visible once here; onBindData only changes its text, not its visibility.
        mTvTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBindData(CommonBaseRVHolder<VideoEntity> holder, final VideoEntity bean, int position) {

        // The thumbnail load is skipped when the holder has no context.
        if(holder.getContext()!=null){
            // The placeholder here is fixed, with no flavor check as in
            // LorveDorRecommendAdapterItem.
            GlideUtil.INSTANCE.loadRoundedCornersAndCenterCrop(mIvThumb,10, bean.getThumb(),R.mipmap.zj_head_n_img);
        }
        mTvTitle.setText(bean.getTitle());
        mTvTitle2.setText(bean.getTitle());
        mTvWatchCount.setText(bean.getWatch_count() + "");
        String name = bean.getNickname();
        // Ten or more characters become the first nine plus "...", so even a 10-character name is
        // cut to 9 characters. Null or empty names are left unchanged.
        if (!TextUtils.isEmpty(name) && name.length() >= 10) {
            name = name.substring(0, 9) + "...";
        }
        mTvAnchorName.setText(name);
        // Only a living value of exactly 1 is treated as live; any other value shows playback. The
        // pay icon depends on permission alone in both branches.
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
        // The verified icon shows only when vip equals 1; any other value hides it.
        if (1 == bean.getVip()) {
            mIvGuanV.setVisibility(View.VISIBLE);
        } else {
            mIvGuanV.setVisibility(View.GONE);
        }

        // The solo icon needs both this entry to be waiting and solo to be active app-wide. The
        // visible branch leaves mTvSolo as it is; the hidden branch hides it as well.
        if (bean.isIs_solo_waiting() && YZBApplication.getApp().isSoloActive()) {//请求单独聊天的图标
            mIvSolo.setVisibility(View.VISIBLE);
        } else {
            mIvSolo.setVisibility(View.GONE);
            mTvSolo.setVisibility(View.GONE);
        }
        // A recommend_type of "0" hides the tag. Any other value shows a tag, including null,
        // because "0".equals(null) is false. "2" and "3" each pick their own background, and every
        // other value falls through to the custom background.
        if (!"0".equals(bean.getRecommend_type())) {
            if ("2".equals(bean.getRecommend_type())) {//热门
                mTvCustom.setBackgroundResource(R.drawable.icon_tag_hot);
            } else if ("3".equals(bean.getRecommend_type())) {//推荐
                mTvCustom.setBackgroundResource(R.drawable.icon_tag_recommand);
            } else {
                mTvCustom.setBackgroundResource(R.drawable.icon_tag_custom);
            }
            // The background is already chosen before this check, so an entry with a non-zero type
            // but an empty name still ends with the tag hidden.
            if (!TextUtils.isEmpty(bean.getRecommend_name())) {//有文字说明才显示
                mTvCustom.setVisibility(View.VISIBLE);
                mTvCustom.setText(bean.getRecommend_name());
            } else {
                mTvCustom.setVisibility(View.GONE);
            }
        } else {
            mTvCustom.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_live_or_video_new;
    }
}
