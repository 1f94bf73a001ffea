/*
 * Binds a recorded video row in the user center: thumbnail, start date, title, location and watch
 * count, a duration or status label, and a permission label. Taps on the permission label and on
 * the edit button reach UserVideoCallback only when mFromSelf is true. A tap anywhere on the row
 * goes to onVideoThumbClick whenever a callback exists. onBindView caches the living-animation
 * ImageView. pauseLivingAnim and startLivingAnim act on mAnimationDrawable and do nothing while it
 * is null.
 */
package com.valvivio.video.adapter_new.item;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.adapter_new.UserCenterRvAdapter;
import com.valvivio.video.bean.video2.UserVideoEntity;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.Utils;

public class UserVideoAdapterItem implements IAdapterViewItem<Object> {
    private Context mContext;
    private UserCenterRvAdapter.UserVideoCallback mCallback;
    private boolean mFromSelf;
    /**
     * Overwritten each time onBindView runs, so it holds the view from the latest call only, not
     * one per row.
     */
    private ImageView mIvLivingAnim;
    private AnimationDrawable mAnimationDrawable;

    public UserVideoAdapterItem(Context context, boolean isFromSelf, UserCenterRvAdapter.UserVideoCallback callback) {
        mContext = context;
        mCallback = callback;
        mFromSelf = isFromSelf;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_recycler_user_center_video_layout;
    }

    @Override
    public void onBindView(CommonBaseRVHolder<Object> holder) {
        mIvLivingAnim = (ImageView) holder.findViewById(R.id.iv_living_anim);
    }

    /**
     * Does nothing while mAnimationDrawable is null.
     */
    public void pauseLivingAnim(){
        if (mAnimationDrawable != null){
            mAnimationDrawable.stop();
        }
    }

    public void startLivingAnim(){
        if (mAnimationDrawable != null){
            mAnimationDrawable.start();
        }
    }

    @Override
    public void onBindData(CommonBaseRVHolder<Object> holder, Object data, int position) {
        // data must be a UserVideoEntity; any other type fails this cast.
        final UserVideoEntity entity = (UserVideoEntity) data;
        holder.load(R.id.iv_video_image, entity.getThumbUrl());//图片
        // The start time is formatted with the pattern yyyy-MM-dd, that is year, month and day.
        holder.setText(R.id.tv_video_time, DateTimeUtil.getFormatDate(entity.getStartTime(), "yyyy-MM-dd"));//时间
        holder.setText(R.id.tv_video_title, entity.getTitle());//标题
        holder.setText(R.id.tv_video_location, entity.getLocation());//城市
        holder.setText(R.id.tv_video_count, String.valueOf(entity.getWatchCount()));//观看人数
        // The duration slot gets one of three texts, tested in this order: the living label, then
        // the checking label when the status is 2, then the formatted duration. A living entity
        // whose status is 2 still shows the living label, because isLiving is tested first.
        if (entity.isLiving()){
            holder.setText(R.id.tv_video_duration,  mContext.getString(R.string.living_city_wide));
        }else if (entity.getStatus() == 2) {
            holder.setText(R.id.tv_video_duration, mContext.getString(R.string.checking));
        }else{
            // getDuration() is multiplied by 1000L, so 90 becomes 90000. The long literal makes
            // the product a long, which keeps large durations from overflowing int.
            holder.setText(R.id.tv_video_duration, DateTimeUtil.getDurationTime(mContext, entity.getDuration() * 1000L));//时长
        }

        final TextView tvState = (TextView) holder.findViewById(R.id.tv_video_state);//权限
        int permission = entity.getPermission();
        // Only permissions 0, 2, 3, 4 and 7 set an icon and a label. Any other value leaves
        // tvState as the layout or an earlier bind left it.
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
        // The listener is always attached, but the mFromSelf check means taps on another user's
        // list do nothing.
        tvState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null && mFromSelf){
                    mCallback.onVideoPermissionClick(entity);
                }
            }
        });

        View ivOperation = holder.findViewById(R.id.iv_video_operation);//编辑按钮
        // Guarded so that a layout without this view skips the edit button completely.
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
        // The whole row opens the video whatever the value of mFromSelf.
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
