/*
 * Renders one section row of the discovery page: a title plus a nested RecyclerView whose layout
 * and content depend on which list the item was built with. On each bind it creates a fresh
 * LorveDorDiscoverAdapter for the inner list. It stamps every entity in that list with a per-entry
 * pinned type, so the inner adapter picks the single-entry item class. Taps on inner entries open
 * the live watcher. The recommend list is checked before the lasted list, so it wins if both are
 * set.
 */
package com.valvivio.video.adapter.lorvedor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvedor.module.livestudio.LiveStudioManager;
import com.qzsoup.R;
import com.valvivio.video.activity_new.lorvedor.LorveDorLastedActivity;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.video.VideoEntity;
import com.valvivio.video.utils.SingleToast;

import java.util.List;

public class LorveDorDiscoverItem implements IAdapterViewItem<VideoEntity> {
    private Context mContext;
    private List<VideoEntity> mVideoList;
    private List<VideoEntity> mLastedList;

    /**
     * Which list is non-null selects the section kind in onBindData; with both null the row is
     * hidden.
     */
    public LorveDorDiscoverItem(Context context, List<VideoEntity> recommendList, List<VideoEntity> lastedList) {
        mContext = context;
        mVideoList = recommendList;
        mLastedList = lastedList;
    }

    @Override
    public void onBindView(CommonBaseRVHolder<VideoEntity> holder) {

    }

    @Override
    public void onBindData(CommonBaseRVHolder<VideoEntity> holder, final VideoEntity bean, int position) {

        holder.setText(R.id.tv_title, bean.getTitle());
        RecyclerView rvList = (RecyclerView) holder.findViewById(R.id.rv_data_list);
        if (mVideoList != null) {//本周推荐
            // The recommend section uses a two-column grid, while the lasted section below scrolls
            // horizontally in a single row.
            rvList.setLayoutManager(new GridLayoutManager(mContext, 2));
        } else if (mLastedList != null) {//最新直播
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvList.setLayoutManager(linearLayoutManager);
        } else {
            rvList.setLayoutManager(new GridLayoutManager(mContext, 2));
        }
        final LorveDorDiscoverAdapter adapter = new LorveDorDiscoverAdapter(mContext);

        // Taps are refused with a toast while a solo session is being prepared; otherwise an entry
        // with a non-empty vid opens the watcher.
        adapter.setOnItemClickListener(new CommonBaseRvAdapter.OnItemClickListener<VideoEntity>() {
            @Override
            public void onItemClick(CommonBaseRVHolder holderBean, VideoEntity bean, int position) {
                if (YZBApplication.getApp() != null && YZBApplication.getApp().isPrepareSolo()) {
                    SingleToast.show(mContext, R.string.solo_waiting_cant_watching);
                    return;
                }

                if (!TextUtils.isEmpty(bean.getVid())) {//观看直播
                    try {
                        // mContext is cast to Activity here; a failed cast or failed start is only
                        // printed, so the tap then has no visible effect.
                        LiveStudioManager.startLiveStudioWatcherWithoutScrollable((Activity) mContext, bean.getVid());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        rvList.setAdapter(adapter);
        if (mVideoList != null) {//本周推荐
            holder.setVisibility(R.id.tv_more, View.GONE);
            // Setting pinned to PINNED_DATA_RECOMMEND makes the inner adapter's getItemViewType
            // return that type, which gives LorveDorRecommendAdapterItem rows. The entities are
            // changed in place, so any other holder of the same objects sees the new value.
            for (VideoEntity entity : mVideoList) {
                entity.setPinned(LorveDorDiscoverAdapter.PINNED_DATA_RECOMMEND);
            }
            adapter.setList(mVideoList);
        } else if (mLastedList != null) {//最新直播
            // Only the lasted section shows the more link, and tapping it opens
            // LorveDorLastedActivity.
            holder.setVisibility(R.id.tv_more, View.VISIBLE);
            holder.onClickView(R.id.tv_more, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, LorveDorLastedActivity.class));
                }
            });
            for (VideoEntity entity : mLastedList) {//最新直播
                entity.setPinned(LorveDorDiscoverAdapter.PINNED_DATA_LASTED);
            }
            adapter.setList(mLastedList);
        } else {
            // Reached when the item was built with both lists null, as for an unrecognized view
            // type in LorveDorDiscoverAdapter.
            holder.getRootView().setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.view_title_and_list;
    }
}
