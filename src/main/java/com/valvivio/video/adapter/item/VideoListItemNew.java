/*
 * Binds a VideoEntity into a card showing the thumbnail, title, watch count, a shortened anchor
 * nickname and several badges: PK, paid, VIP, private chat, red pack and a recommendation tag.
 * onUpdateViews branches on whether the entry is live and on FlavorUtils flags, which change the
 * live/playback label, hide the separate watch count or replace the tag background. The
 * recommendation tag is drawn either as a code-built colored pill (category mode, chosen by the
 * boolean constructor) or as one of three drawable backgrounds. Views are cached in onBindViews
 * and must be bound before onUpdateViews runs.
 */
package com.valvivio.video.adapter.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qzsoup.R;
import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.video.VideoEntity;
import com.valvivio.video.mvp.util.glide.GlideUtil;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.utils.DimenUtil;
import com.valvivio.video.utils.FlavorUtils;

public class VideoListItemNew implements AdapterItem<VideoEntity> {
    /**
     * Protected so subclasses can read it; onUpdateViews skips the thumbnail load when it is null.
     */
    protected Context mContext;
    private ImageView mIvThumb;

    private ImageView mIvLivePay;
    private ImageView mIvPk;
    private TextView mTvLiveState;
    private TextView mTvTitle;
    private TextView mTvTitle2;
    private TextView mTvAnchorName;
    private TextView mTvWatchCount;
    private ImageView mIvSolo;
    private TextView mTvCustom;
    private TextView mTvSolo;
    private ImageView mIvGuanV;
    private int mType;
    /**
     * True selects the colored-pill style of recommendation tag; the int constructor always leaves
     * it false.
     */
    private boolean mFromCategory;
    private View mllTagLive;

    public VideoListItemNew(Context c, boolean isFromCategory) {
        this.mContext = c;
        this.mFromCategory = isFromCategory;
    }

    public VideoListItemNew(Context c, int type) {
        this.mContext = c;
        mType = type;
        mFromCategory = false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_live_or_video_new;
    }

    @Override
    public void onBindViews(View root) {
        // Both popularRedPackLabel and bottom are fields declared further down and are filled here
        // together with the others.
        popularRedPackLabel = root.findViewById(R.id.has_popular_red_pack);
        mIvThumb = (ImageView) root.findViewById(R.id.iv_video_thumb);
        mIvLivePay = (ImageView) root.findViewById(R.id.iv_live_pay);
        mTvLiveState = (TextView) root.findViewById(R.id.iv_tag_live);
        mTvTitle = (TextView) root.findViewById(R.id.tv_video_title);
        mTvTitle2 = (TextView) root.findViewById(R.id.tv_video_title2);
        mTvAnchorName = (TextView) root.findViewById(R.id.tv_anchor_name);
        mTvWatchCount = (TextView) root.findViewById(R.id.tv_video_watch_count);
        mIvSolo = (ImageView) root.findViewById(R.id.iv_private_chat);
        mTvCustom = (TextView) root.findViewById(R.id.tv_custom);
        mIvGuanV = (ImageView) root.findViewById(R.id.iv_guanV);
        bottom = root.findViewById(R.id.bottom);
        mIvPk = root.findViewById(R.id.ic_isPk);
        mllTagLive = root.findViewById(R.id.ll_tag_live);
        mTvSolo = root.findViewById(R.id.tv_private_chat);
        // Only the first title view is made visible at bind time, even though onUpdateViews writes
        // the title into both.
        mTvTitle2.setVisibility(View.GONE);
        mTvTitle.setVisibility(View.VISIBLE);
    }

    private View bottom;
    private View popularRedPackLabel;

    /**
     * Builds a rounded background with a 30dp radius. The strings "1" to "9" each get a fixed
     * color, and "0" or any other string gets the default color. A null type would throw in the
     * String switch, so the caller substitutes "0" for null.
     */
    private Drawable getTagDrawable(String type) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DimenUtil.dp2Px(mContext, 30));
        switch (type) {
            case "1":
                drawable.setColor(Color.parseColor("#FFA932"));
                break;
            case "2":
                drawable.setColor(Color.parseColor("#FF5E47"));
                break;
            case "3":
                drawable.setColor(Color.parseColor("#FF4EF6"));
                break;
            case "4":
                drawable.setColor(Color.parseColor("#298FFF"));
                break;
            case "5":
                drawable.setColor(Color.parseColor("#FF4983"));
                break;
            case "6":
                drawable.setColor(Color.parseColor("#3842FF"));
                break;
            case "7":
                drawable.setColor(Color.parseColor("#FFD613"));
                break;
            case "8":
                drawable.setColor(Color.parseColor("#5FC15A"));
                break;
            case "9":
                drawable.setColor(Color.parseColor("#AE47FF"));
                break;
            case "0":
            default:
                drawable.setColor(Color.parseColor("#47E1FF"));
                break;

        }

        return drawable;
    }

    @Override
    public void onSetViews() {
    }

    @Override
    public void onUpdateViews(VideoEntity model, int position) {
        // Hidden first so that a recycled card does not keep the label from an earlier item; the
        // live branch may show it again.
        if (popularRedPackLabel != null) {
            popularRedPackLabel.setVisibility(View.GONE);
        }
        if (mContext != null) {
            // The flavor flag only picks which placeholder image is shown while the thumbnail
            // loads.
            if (FlavorUtils.isSupportYouShouFunction()) {
                GlideUtil.INSTANCE.loadRoundedCornersAndCenterCrop(mIvThumb, 10, model.getThumb(), R.mipmap.ys_default_profile);
            } else {
                GlideUtil.INSTANCE.loadRoundedCornersAndCenterCrop(mIvThumb, 10, model.getThumb(), R.mipmap.zj_head_n_img);
            }
        }
        mTvTitle.setText(model.getTitle());
        mTvTitle2.setText(model.getTitle());
        mTvWatchCount.setText(model.getWatch_count() + "");
        String nickname = model.getNickname();

        // Nicknames of 10 or more characters keep their first 9 characters plus "...", so a
        // 12-character name becomes 9 characters followed by "..." and a 9-character name stays
        // unchanged.
        if (!TextUtils.isEmpty(nickname) && nickname.length() >= 10) {
            nickname = nickname.substring(0, 9) + "...";
        }

        if (model.getIs_pk()) {
            mIvPk.setVisibility(View.VISIBLE);
        } else {
            mIvPk.setVisibility(View.GONE);
        }
        mTvAnchorName.setText(nickname);
        // The tag container and watch count are reset to visible on every bind because the FuRong
        // branches below hide them.
        mllTagLive.setVisibility(View.VISIBLE);

        mTvWatchCount.setVisibility(View.VISIBLE);
        if (1 == model.getLiving()) {
            // rp_etime is a boxed number, so it is checked for null before the comparison unboxes
            // it; the label shows only for a value above 0.
            if (model.rp_etime == null) {
                popularRedPackLabel.setVisibility(View.GONE);
            } else {
                popularRedPackLabel.setVisibility(model.rp_etime > 0 ? View.VISIBLE : View.GONE);
            }

            mTvLiveState.setText(mContext.getResources().getString(R.string.live));
            // permission 7 marks a paid live
            if (model.getPermission() == ApiConstant.VALUE_LIVE_PERMISSION_PAY) {
                mIvLivePay.setVisibility(View.VISIBLE);
            } else if (FlavorUtils.isFuRong()) {
                if (mIvLivePay != null && mIvLivePay.getContext() != null) {
                    Glide.with(mIvLivePay.getContext()).asGif().load(R.drawable.guild_management_live).into(mIvLivePay);
                }

                mTvLiveState.setText(model.getWatch_count() + "");
                mTvWatchCount.setVisibility(View.GONE);
                mllTagLive.setBackgroundResource(R.drawable.shape_33000000);
            } else {
                mIvLivePay.setVisibility(View.GONE);
            }
        } else if (FlavorUtils.isFuRong()) {
            mllTagLive.setVisibility(View.GONE);
            mTvWatchCount.setVisibility(View.GONE);
        } else {
            mTvLiveState.setText(mContext.getResources().getString(R.string.playback));
            if (model.getPermission() == ApiConstant.VALUE_LIVE_PERMISSION_PAY) {
                mIvLivePay.setVisibility(View.VISIBLE);
            } else {
                mIvLivePay.setVisibility(View.GONE);
            }
        }
        if (1 == model.getVip()) {
            mIvGuanV.setVisibility(View.VISIBLE);
        } else {
            mIvGuanV.setVisibility(View.GONE);
        }
        // The private chat icon needs both the entry's waiting flag and the app-wide solo switch.
        if (model.isIs_solo_waiting() && YZBApplication.getApp().isSoloActive()) {
            mIvSolo.setVisibility(View.VISIBLE);
        } else {
            mIvSolo.setVisibility(View.GONE);
        }
        if (mFromCategory) {
            if (!TextUtils.isEmpty(model.getRecommend_name())) {
                mTvCustom.setVisibility(View.VISIBLE);
                mTvCustom.setText(model.getRecommend_name());

                // A null recommend_type is mapped to "0", which gives the default color; the
                // bounds come from the measured size of the tag view.
                Drawable tagDrawable = getTagDrawable(model.getRecommend_type() == null ? "0" : model.getRecommend_type());
                tagDrawable.setBounds(0, 0, mTvCustom.getMeasuredWidth(), mTvCustom.getMeasuredHeight());

                mTvCustom.setBackground(tagDrawable);
            } else {
                mTvCustom.setVisibility(View.GONE);
            }
        } else if (!FlavorUtils.isFuRong()){
            // Type "0" hides the tag. Types "2" and "3" get their own drawables, and any other
            // value, including null, gets the custom drawable. The tag is still hidden when it has
            // no name to show.
            if ("0".equals(model.getRecommend_type())) {
                mTvCustom.setVisibility(View.GONE);
            } else {
                if ("2".equals(model.getRecommend_type())) {
                    mTvCustom.setBackgroundResource(R.drawable.icon_tag_hot);
                } else if ("3".equals(model.getRecommend_type())) {
                    mTvCustom.setBackgroundResource(R.drawable.icon_tag_recommand);
                } else {
                    mTvCustom.setBackgroundResource(R.drawable.icon_tag_custom);
                }

                if (!TextUtils.isEmpty(model.getRecommend_name())) {
                    mTvCustom.setVisibility(View.VISIBLE);
                    mTvCustom.setText(model.getRecommend_name());
                } else {
                    mTvCustom.setVisibility(View.GONE);
                }

            }
        } else {
            // On the FuRong flavor outside category mode, the recommendation tag is always hidden.
            mTvCustom.setVisibility(View.GONE);
        }

    }
}
