/*
 * Renders one grid cell for a nearby live stream or replay. onBindView wraps the item view in a
 * ButterKnife ViewHolder and keeps it in mViewHolder. onBindData then sizes the thumbnail to half
 * the screen width and fills the nickname, status, distance, badge and watch count from a
 * VideoInfoEntity. onBindView must come first, because onBindData writes only through mViewHolder.
 */
package com.valvivio.video.adapter_new.item;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.utils.ScreenUtil;
import com.lorvedor.module.livestudio.LiveStudioManager;
import com.qzsoup.R;
import com.scwang.smartrefresh.layout.old.util.DensityUtil;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.bean.VideoInfoEntity;
import com.valvivio.video.mvp.util.glide.GlideUtil;
import com.valvivio.video.utils.DistanceUtil;

public class NearByLiveAdapterItem implements IAdapterViewItem<VideoInfoEntity> {

    private Context mContext;

    public NearByLiveAdapterItem(Context context) {
        this.mContext = context;
    }

    /**
     * Replaced on every onBindView; onBindData writes to these views, not to those of the holder
     * it is passed.
     */
    ViewHolder mViewHolder;

    @Override
    public void onBindView(CommonBaseRVHolder<VideoInfoEntity> holder) {
        mViewHolder = new ViewHolder(holder.itemView);
    }

    @Override
    public void onBindData(CommonBaseRVHolder<VideoInfoEntity> holder, final VideoInfoEntity data, int position) {
        // A null entry hides the cell; the next non-null bind makes it visible again.
        if (data == null) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);
        // Two square cells per row with a 1dp gap: on a 1080px screen where 1dp is 3px, (1080 - 3)
        // / 2 gives 538 after the int cast below.
        float width = (ScreenUtil.getScreenWidth(mContext) - DensityUtil.dp2px(1)) / 2;

        ViewGroup.LayoutParams params =  mViewHolder.iv_thumb.getLayoutParams();
        params.width = (int) width;
        params.height = (int) width;
        mViewHolder.iv_thumb.setLayoutParams(params);
        mViewHolder.iv_thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);

        GlideUtil.INSTANCE.loadCircle( mViewHolder.iv_thumb , data.getThumb() );


        mViewHolder.tvNick.setText(data.getNickname());

        // A living value of 0 shows the playback label; any other value shows the live label.
        if (data.getLiving() == 0) {
            mViewHolder.tvStatus.setText(mContext.getString(R.string.playback));
        } else {
            mViewHolder.tvStatus.setText(mContext.getString(R.string.live));
        }
        // A non-zero distance goes through DistanceUtil; zero is shown as "0m".
        if (data.getDistance() != 0) {
            mViewHolder.tvDistance.setText(DistanceUtil.formatKilometre(data.getDistance()));
        } else {
            mViewHolder.tvDistance.setText(data.getDistance() + "m");
        }

        // The ivGuan badge shows only when vip is exactly 1.
        if (data.getVip() == 1) {
            mViewHolder.ivGuan.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.ivGuan.setVisibility(View.GONE);
        }

        // The cast fails when mContext is not an Activity; that exception, like any other thrown
        // while opening the studio, is caught and only printed.
        mViewHolder.iv_thumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    LiveStudioManager.startLiveStudioWatcherWithoutScrollable((Activity) mContext, data.getVid());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        mViewHolder.tvWatch.setText(data.getWatching_count() + "");


    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_nearyby_live_layout;
    }


    /**
     * The generated ViewHolder binding class fills these fields when ButterKnife.bind runs in the
     * constructor.
     */
    static class ViewHolder {

        @BindView(R.id.user_guan)
        AppCompatImageView ivGuan;

        @BindView(R.id.item_video_thumb)
        ImageView iv_thumb ;

        @BindView(R.id.tv_user_nickname)
        AppCompatTextView tvNick;

        @BindView(R.id.tv_user_distance)
        AppCompatTextView tvDistance;

        @BindView(R.id.tv_watch_count)
        AppCompatTextView tvWatch;

        @BindView(R.id.video_status_tv)
        AppCompatTextView tvStatus;

        ViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }

}
