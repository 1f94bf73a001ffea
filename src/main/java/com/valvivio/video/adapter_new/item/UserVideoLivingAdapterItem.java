/*
 * Binds a live-broadcast row in the user center: date, title, location, watch count and permission
 * label, plus a looping living animation and a ScrollImageView thumbnail. Taps go to
 * UserVideoCallback under the same rules as the recorded-video item. onBindView caches views from
 * the holder into fields, and onBindData needs them set before it runs. onBindData then assigns
 * and starts the frame animation. pauseLivingAnim, onStart and destoryLivingAnim let the host
 * pause, resume and release the animation and the scrolling image. They work on the cached fields,
 * which hold the views from the latest onBindView call.
 */
package com.valvivio.video.adapter_new.item;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.qzsoup.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.adapter_new.UserCenterRvAdapter;
import com.valvivio.video.bean.video2.UserVideoEntity;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.view.ScrollImageView;

public class UserVideoLivingAdapterItem implements IAdapterViewItem<Object> {
    private Context mContext;
    private UserCenterRvAdapter.UserVideoCallback mCallback;
    private boolean mFromSelf;
    private ImageView mIvLivingAnim;
    private TextView mTvVideoStatus;
    private ScrollImageView mIvVideoImage;
    private AnimationDrawable mAnimationDrawable;
    private View rootLayout;
    private AppCompatTextView now;

    public UserVideoLivingAdapterItem(Context context, boolean isFromSelf, UserCenterRvAdapter.UserVideoCallback callback) {
        mContext = context;
        mCallback = callback;
        mFromSelf = isFromSelf;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_recycler_user_center_video_living_layout;
    }

    @Override
    public void onBindView(CommonBaseRVHolder<Object> holder) {
        // These casts require the layout's views to be of these types; a mismatch throws a
        // ClassCastException here.
        mIvLivingAnim = (ImageView) holder.findViewById(R.id.iv_living_anim);
        mTvVideoStatus = (TextView) holder.findViewById(R.id.tv_video_status);
        mIvVideoImage = (ScrollImageView) holder.findViewById(R.id.iv_video_image);

        rootLayout = holder.findViewById(R.id.center_video_living_layout);
        now = (AppCompatTextView) holder.findViewById(R.id.center_video_living_now);
    }

    /**
     * Starts the animation assigned in onBindData; before the first bind it does nothing.
     */
    public void startLivingAnim() {
        if (mAnimationDrawable != null) {
            mAnimationDrawable.start();
        }
    }

    @Override
    public void onBindData(CommonBaseRVHolder<Object> holder, Object data, int position) {
        //data绑定
        final UserVideoEntity entity = (UserVideoEntity) data;
        holder.setText(R.id.tv_video_time, DateTimeUtil.getFormatDate(entity.getStartTime(), "yyyy-MM-dd"));//时间
        holder.setText(R.id.tv_video_title, entity.getTitle());//标题
        holder.setText(R.id.tv_video_location, entity.getLocation());//城市
        holder.setText(R.id.tv_video_count, String.valueOf(entity.getWatchCount()));//观看人数
        // Setting the animation-list drawable again on each bind and reading it back through
        // getDrawable keeps mAnimationDrawable matched to the drawable now shown. The cast needs
        // personal_center_living_anim to be an animation-list, or it throws a ClassCastException.
        mIvLivingAnim.setImageResource(R.drawable.personal_center_living_anim);
        mAnimationDrawable = (AnimationDrawable) mIvLivingAnim.getDrawable();
        // Started at once, so the row animates as soon as it is bound.
        startLivingAnim();
        // Unlike the recorded-video item, the thumbnail is loaded through
        // ScrollImageView.setImageUrl instead of holder.load.
        mIvVideoImage.setImageUrl(entity.getThumbUrl());//图片

        final TextView tvState = (TextView) holder.findViewById(R.id.tv_video_state);//权限
        int permission = entity.getPermission();
        // Same mapping as the recorded-video item: only 0, 2, 3, 4 and 7 set an icon and a label,
        // and other values leave tvState as it was.
        switch (permission) {
            case 0:
                Utils.setTextLeftDrawable(mContext, tvState, R.drawable.icon_user_video_0);
                tvState.setText(R.string.permission_public);
                break;
            case 2:
                Utils.setTextLeftDrawable(mContext, tvState, R.drawable.icon_user_video_private);
                tvState.setText(R.string.permission_private);
                break;
            case 3:
                Utils.setTextLeftDrawable(mContext, tvState, R.drawable.icon_user_video_perm_friend);
                tvState.setText(R.string.permission_friends);
                break;
            case 4:
                Utils.setTextLeftDrawable(mContext, tvState, R.drawable.icon_user_video_perm_part_friend);
                tvState.setText(R.string.permission_part_friends);
                break;
            case 7:
                Utils.setTextLeftDrawable(mContext, tvState, R.drawable.icon_user_video_not_free);
                tvState.setText(R.string.live_or_video_pay);
                break;
        }
        tvState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Permission taps count only on the user's own list, even though the listener is
                // always attached.
                if (mCallback != null && mFromSelf) {
                    mCallback.onVideoPermissionClick(entity);
                }
            }
        });

        View ivOperation = holder.findViewById(R.id.iv_video_operation);//编辑按钮
        // Guarded so that a layout without the edit view skips it completely; the button is
        // visible only when mFromSelf is true.
        if (ivOperation != null) {
            if (mFromSelf) {
                ivOperation.setVisibility(View.VISIBLE);
            } else {
                ivOperation.setVisibility(View.GONE);
            }
            ivOperation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallback != null && mFromSelf) {
                        mCallback.onVideoOperationClick(entity);
                    }
                }
            });
        }
        // With a null itemView no row-level listener is set, so tapping the row opens nothing.
        if (holder.itemView != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallback != null) {
                        mCallback.onVideoThumbClick(entity);
                    }
                }
            });
        }
    }

    /**
     * Pauses both the frame animation and the scrolling image. Each is skipped while its field is
     * still null, for example before any bind.
     */
    public void pauseLivingAnim() {
        if (mAnimationDrawable != null) {
            mAnimationDrawable.stop();
        }
        if (mIvVideoImage != null) {
            mIvVideoImage.onPause();
        }
    }

    /**
     * Releases only the ScrollImageView; the frame animation is stopped by pauseLivingAnim, not
     * here.
     */
    public void destoryLivingAnim() {
        if (mIvVideoImage != null) {
            mIvVideoImage.onDestory();
        }
    }

    /**
     * Resumes the scrolling image through onStartImage; the frame animation is restarted
     * separately by startLivingAnim.
     */
    public void onStart() {
        if (mIvVideoImage != null) {
            mIvVideoImage.onStartImage();
        }
    }
}
