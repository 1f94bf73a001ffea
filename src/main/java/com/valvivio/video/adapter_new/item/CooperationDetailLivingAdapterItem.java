/*
 * Binds one ongoing live video into a cooperation-detail row: the host's avatar, name and
 * location, the title, the watch count and a rounded thumbnail. A pay badge is added to the live
 * label when the video's permission equals the pay value. Avatar taps pass the host name, and
 * thumbnail taps pass the whole entity, to the shared listener from the adapter.
 */
package com.valvivio.video.adapter_new.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.qzsoup.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.adapter_new.CooperationDetailRvAdapter;
import com.valvivio.video.bean.video.VideoEntity;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.utils.UserUtil;

/**
 * description：合作 详情  正在进行 item
 */
public class CooperationDetailLivingAdapterItem implements IAdapterViewItem<Object> {

    private Context mContext;
    private CooperationDetailRvAdapter.CooperationDetialClickListener mListener;
    /**
     * Looked up once in onBindView and reused by onBindData, so onBindView must have run for the
     * holder before data is bound; otherwise this field is still null.
     */
    private TextView mTvLieStatus;

    public CooperationDetailLivingAdapterItem(Context context, CooperationDetailRvAdapter.CooperationDetialClickListener listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    @Override
    public void onBindView(CommonBaseRVHolder<Object> commonBaseRVHolder) {
        mTvLieStatus = (TextView) commonBaseRVHolder.findViewById(R.id.tv_live);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_recycler_coop_detail_living;
    }

    @Override
    public void onBindData(CommonBaseRVHolder<Object> commonBaseRVHolder, Object o, int i) {
        final VideoEntity entity = (VideoEntity) o;

        ImageView mUserHead = (ImageView) commonBaseRVHolder.findViewById(R.id.item_user_head);
        UserUtil.loadUserPhoto(mContext, entity.getLogourl(), mUserHead);
        mUserHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onUserHeadClick(entity.getName());
                }
            }
        });

        commonBaseRVHolder.setText(R.id.item_user_name, entity.getNickname());
        commonBaseRVHolder.setText(R.id.item_location, entity.getLocation());
        commonBaseRVHolder.setText(R.id.item_title, entity.getTitle());
        // 权限 7 显示付费直播图标
        if (entity.getPermission() == ApiConstant.VALUE_LIVE_PERMISSION_PAY) {
            // Places the badge at the left edge at its intrinsic size. The else branch clears all
            // four sides, so a reused row drops a badge left from an earlier video.
            mTvLieStatus.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.icon_live_pay), null, null, null);
        } else {
            mTvLieStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        ImageView mImgVideoThumb = (ImageView) commonBaseRVHolder.findViewById(R.id.item_video_thumb);
        commonBaseRVHolder.loadImageRound(R.id.item_video_thumb, entity.getThumb(), R.drawable.ic_default_thumb);
        mImgVideoThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onVideoEntityClick(entity);
                }
            }
        });
        // Appending an empty string turns the numeric count into text for setText.
        commonBaseRVHolder.setText(R.id.item_watch_count, entity.getWatch_count() + "");
    }
}
