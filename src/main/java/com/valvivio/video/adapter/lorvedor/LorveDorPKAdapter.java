/*
 * Shows PK entries as rows with a rounded thumbnail, watch count, shortened anchor name, a live or
 * playback label, and pay, verified and solo icons. The adapter ignores the view type and returns
 * a new anonymous item on each call. onBindView looks up the row's views once and stores them in
 * the item's fields. onBindData reads those fields, so it relies on onBindView having already run
 * for the same holder.
 */
package com.valvivio.video.adapter.lorvedor;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.pk.lorvedor.PkVideoEntity;
import com.valvivio.video.mvp.util.glide.GlideUtil;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.utils.FlavorUtils;

/**
 * Adapter for PK entries, using the same row layout as LorveDorVideoAdapterItem.
 */
public class LorveDorPKAdapter extends CommonBaseRvAdapter<PkVideoEntity> {

    public LorveDorPKAdapter(Context context) {
        super(context);
    }

    @Override
    protected IAdapterViewItem<PkVideoEntity> getAdapterItem(int viewType) {
        return new IAdapterViewItem<PkVideoEntity>() {
            private View bottom;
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

            @Override
            public void onBindView(CommonBaseRVHolder<PkVideoEntity> holder) {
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
                // Made visible here but set INVISIBLE again on every bind, so the title is never
                // shown yet still takes up its space.
                mTvTitle.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBindData(CommonBaseRVHolder<PkVideoEntity> holder, PkVideoEntity pkVideoEntity, int position) {
                // mContext is the adapter's context, and the thumbnail load is skipped when it is
                // null. The corner radius is 10, and the placeholder image depends on the flavor
                // check.
                if (mContext != null) {
                    if (FlavorUtils.isSupportYouShouFunction()) {
                        GlideUtil.INSTANCE.loadRoundedCornersAndCenterCrop(mIvThumb,10, pkVideoEntity.getThumb(),R.mipmap.ys_default_profile);
                    }else {
                        GlideUtil.INSTANCE.loadRoundedCornersAndCenterCrop(mIvThumb,10, pkVideoEntity.getThumb(),R.mipmap.zj_head_n_img);
                    }
                }

                mTvTitle.setVisibility(View.INVISIBLE);
                // Concatenating with an empty string turns the count into its text form.
                mTvWatchCount.setText(pkVideoEntity.getWatch_count() + "");
                String name = pkVideoEntity.getNickname();
                // Names of ten characters or more are cut to the first nine plus an ellipsis; for
                // example, a 12-character name shows 9 characters followed by "...". Null or empty
                // names pass through unchanged.
                if (!TextUtils.isEmpty(name) && name.length() >= 10) {
                    name = name.substring(0, 9) + "...";
                }
                mTvAnchorName.setText(name);
                // Both branches show the pay icon exactly when permission equals the pay constant;
                // only the state label differs between them.
                if (pkVideoEntity.isLiving()) {
                    mTvLiveState.setText(mContext.getResources().getString(R.string.live));
                    if (pkVideoEntity.getPermission() == ApiConstant.VALUE_LIVE_PERMISSION_PAY) {
                        mIvLivePay.setVisibility(View.VISIBLE);
                    } else {
                        mIvLivePay.setVisibility(View.GONE);
                    }
                } else {
                    mTvLiveState.setText(mContext.getResources().getString(R.string.playback));
                    if (pkVideoEntity.getPermission() == ApiConstant.VALUE_LIVE_PERMISSION_PAY) {
                        mIvLivePay.setVisibility(View.VISIBLE);
                    } else {
                        mIvLivePay.setVisibility(View.GONE);
                    }
                }
                // Any positive certification value shows the verified icon, while zero or a
                // negative value hides it.
                if (pkVideoEntity.getCertification() > 0) {
                    mIvGuanV.setVisibility(View.VISIBLE);
                } else {
                    mIvGuanV.setVisibility(View.GONE);
                }
                // The solo icon needs both this entry to be waiting and solo to be active
                // app-wide. The visible branch leaves mTvSolo as it is; only the hidden branch
                // changes it.
                if (pkVideoEntity.isIs_solo_waiting() && YZBApplication.getApp().isSoloActive()) {//请求单独聊天的图标
                    mIvSolo.setVisibility(View.VISIBLE);
                } else {
                    mIvSolo.setVisibility(View.GONE);
                    mTvSolo.setVisibility(View.GONE);
                }
            }

            @Override
            public int getLayoutRes() {
                return R.layout.item_live_or_video_new;
            }
        };
    }
}
