/*
 * Binds one live-notice record into a row and decides what its action button means. When
 * UserUtil.isUserSelf matches the notice owner's name, the button reads delete. For other notices
 * it shows a subscribe or subscribed state taken from the record, and it is disabled when the
 * number stored in Preferences equals the owner name. Taps on the button and on the thumbnail go
 * to the shared listener supplied by the adapter, and a countdown built from the start time span
 * is written into the row.
 */
package com.valvivio.video.adapter_new.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.adapter_new.CooperationDetailRvAdapter;
import com.valvivio.video.bean.LiveNoticeEntity;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.UserUtil;

/**
 * description：合作 详情   直播预告 item
 */
public class CooperationDetailLiveNoticeAdapterItem implements IAdapterViewItem<Object> {

    private Context mContext;
    private CooperationDetailRvAdapter.CooperationDetialClickListener mListener;

    public CooperationDetailLiveNoticeAdapterItem(Context context, CooperationDetailRvAdapter.CooperationDetialClickListener listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    @Override
    public void onBindView(CommonBaseRVHolder<Object> commonBaseRVHolder) {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_recycler_user_center_notice;
    }

    @Override
    public void onBindData(CommonBaseRVHolder<Object> commonBaseRVHolder, Object o, int i) {

        final LiveNoticeEntity entity = (LiveNoticeEntity) o;

        // Computed once per bind and captured by the click handler, so the callback chosen on tap
        // matches the label chosen below.
        final boolean isUserSelf = UserUtil.isUserSelf(entity.getName());
        TextView mDeletBtn = (TextView) commonBaseRVHolder.findViewById(R.id.live_notice_delete_btn);
        TextView mTvTimeCountdown = (TextView) commonBaseRVHolder.findViewById(R.id.tv_time_countdown);
        ImageView ivNoticeThumb = (ImageView) commonBaseRVHolder.findViewById(R.id.iv_notice_thumb);
        // Re-enabled on every bind because rows are reused, and an earlier bind may have disabled
        // the button.
        mDeletBtn.setEnabled(true);
        if (!isUserSelf) {
            // Even when isUserSelf is false, an owner name equal to the stored user number gets a
            // disabled subscribe label.
            if (Preferences.getInstance(mContext).getUserNumber().equals(entity.getName())) {
                mDeletBtn.setText(R.string.subscribe);
                mDeletBtn.setEnabled(false);
            } else {
                int s = entity.getSubscribe();
                // A subscribe value of 1 selects the button and shows subscribed. Any other value
                // shows the plain subscribe state.
                if (s == 1) {
                    mDeletBtn.setText(R.string.subscribed);
                    mDeletBtn.setSelected(true);
                } else {
                    mDeletBtn.setText(R.string.subscribe);
                    mDeletBtn.setSelected(false);
                }
            }
        } else {
            mDeletBtn.setText(R.string.delete);
            mDeletBtn.setSelected(false);
        }

        mDeletBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (mListener != null) {
                    // isUserSelf picks the callback. Every enabled non-owner button routes to
                    // onNoticeSubscribeClick, whether or not the notice is already subscribed.
                    if (isUserSelf) {
                        mListener.onNoticeDeleteClick(entity);

                    } else {
                        mListener.onNoticeSubscribeClick(entity);
                    }
                }
            }
        });
        ivNoticeThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onNoticeThumbClick(entity);
                }
            }
        });

        DateTimeUtil.setCountdownTime(mContext, entity.getLive_start_time_span(), mTvTimeCountdown);

        commonBaseRVHolder.loadImage(R.id.iv_notice_thumb, entity.getThumb(), R.drawable.load_logo_icon_big);
        commonBaseRVHolder.setText(R.id.tv_notice_title, entity.getTitle());
        // The count is joined directly before the localized suffix, with no separator added here.
        commonBaseRVHolder.setText(R.id.tv_notice_subscribe_count, entity.getSubscribe_count() + mContext.getString(R.string.video_schedule_subscribed_count));
    }
}
