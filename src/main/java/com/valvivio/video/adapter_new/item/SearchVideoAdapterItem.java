/*
 * Shows one live or playback entry in search results. onBindView looks up the row's views and
 * keeps them in fields, then onBindData fills them from a SearchVideoEntity, so onBindView must
 * run first. mIsFromResult, fixed at construction, picks the layout and whether tv_video_title2 is
 * looked up.
 */
package com.valvivio.video.adapter_new.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.qzsoup.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.bean.search.SearchVideoEntity;
import com.valvivio.video.mvp.util.glide.GlideUtil;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.utils.FlavorUtils;

/**
 * 搜索 视频或直播 适配器
 * <p>
 */

public class SearchVideoAdapterItem implements IAdapterViewItem<Object> {

    private Context mContext;

    private ImageView mIvThumb;

    private TextView mTvTitle;

    private TextView mTvAnchorName;

    private TextView mTvWatchCount;

    private AppCompatTextView tv_video_title2;

    private TextView mTvLiveState;

    private ImageView mIvLivePay;

    private ImageView mIvSolo;

    private TextView mTvCustom;

    private View mllTagLive;

    /**
     * Set once in the constructor; chooses the layout in getLayoutRes and the extra title lookup
     * in onBindView.
     */
    private boolean mIsFromResult;

    private ImageView mIvGuanV;

    public SearchVideoAdapterItem(Context context,boolean isFromResult) {
        this.mContext = context;
        mIsFromResult = isFromResult;
    }

    @Override
    public void onBindData(CommonBaseRVHolder<Object> holder, Object object, int position) {
        SearchVideoEntity entity = (SearchVideoEntity) object;
        if (FlavorUtils.isSupportYouShouFunction()){
            // Thumbnail is center-cropped with a corner radius of 10, using a flavor-specific
            // placeholder image.
            GlideUtil.INSTANCE.loadRoundedCornersAndCenterCrop(mIvThumb,10,entity.getThumb(), R.mipmap.ys_default_profile);
        }else {
            GlideUtil.INSTANCE.loadRoundedCornersAndCenterCrop(mIvThumb,10,entity.getThumb(), R.mipmap.zj_head_n_img);
        }
        mTvTitle.setText(entity.getTitle());
        // Appending "" turns the count into a String, so the CharSequence overload of setText runs
        // and not the one that takes a string resource id.
        mTvWatchCount.setText(entity.getWatchCount() + "");
        String anchorName = entity.getNickname();
        // Names of 10 or more characters keep their first 9 and gain "...": a 12-character name
        // shows as 9 characters plus "...". Null or empty names are passed through unchanged.
        if (!TextUtils.isEmpty(anchorName) && anchorName.length()>=10){
            anchorName = anchorName.substring(0, 9) + "...";
        }
        mTvAnchorName.setText(anchorName);
        // The label reads live or playback, and in both cases the pay icon appears only when the
        // permission equals VALUE_LIVE_PERMISSION_PAY.
        if (entity.isLiving()) {
            mTvLiveState.setText(mContext.getResources().getString(R.string.live));
            if (entity.getPermission()==ApiConstant.VALUE_LIVE_PERMISSION_PAY){
                mIvLivePay.setVisibility(View.VISIBLE);
            }else {
                mIvLivePay.setVisibility(View.GONE);
            }
        } else {
            mTvLiveState.setText(mContext.getResources().getString(R.string.playback));
            if (entity.getPermission()==ApiConstant.VALUE_LIVE_PERMISSION_PAY){
                mIvLivePay.setVisibility(View.VISIBLE);
            }else {
                mIvLivePay.setVisibility(View.GONE);
            }
        }
        // The verified badge and the custom tag are hidden on every bind.
        mIvGuanV.setVisibility(View.GONE);

        if (entity.isSoloWaiting()) {
            mIvSolo.setVisibility(View.VISIBLE);
        } else {
            mIvSolo.setVisibility(View.GONE);
        }
        mTvCustom.setVisibility(View.GONE);
    }

    @Override
    public void onBindView(CommonBaseRVHolder<Object> holder) {
        mIvThumb = (ImageView) holder.findViewById(R.id.iv_video_thumb);
        mIvLivePay = (ImageView) holder.findViewById(R.id.iv_live_pay);
        mTvLiveState = (TextView) holder.findViewById(R.id.iv_tag_live);
        mTvTitle = (TextView) holder.findViewById(R.id.tv_video_title);
        mTvAnchorName = (TextView) holder.findViewById(R.id.tv_anchor_name);
        mTvWatchCount = (TextView) holder.findViewById(R.id.tv_video_watch_count);
        mIvSolo = (ImageView) holder.findViewById(R.id.iv_private_chat);
        mTvCustom = (TextView) holder.findViewById(R.id.tv_custom);
        mllTagLive = holder.findViewById(R.id.ll_tag_live);
        mIvGuanV = (ImageView) holder.findViewById(R.id.iv_guanV);
        // tv_video_title2 is looked up only for the result layout; otherwise the field stays null.
        if (mIsFromResult){
            tv_video_title2 = (AppCompatTextView) holder.findViewById(R.id.tv_video_title2);
        }
    }

    @Override
    public int getLayoutRes() {
        if (mIsFromResult){
            return R.layout.item_live_or_video_new;
        }else {
            return R.layout.item_live_or_video_new_for_search;
        }
    }
}
