/*
 * Shows VideoEntity items as a two-column grid nested inside one row of an outer RecyclerView.
 * onBindView builds the grid and its cell-click handler. onBindData then sets the title, loads the
 * list and routes tv_other clicks to onClick, which shuffles and reloads. A tapped cell opens the
 * live studio watcher for its vid, unless the app reports it is preparing a solo.
 */
package com.valvivio.video.adapter_new.item;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvedor.module.livestudio.LiveStudioManager;
import com.qzsoup.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.adapter_new.YaomeiRecommendVideoRvAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.video.VideoEntity;
import com.valvivio.video.utils.SingleToast;

import java.util.Collections;
import java.util.List;

/**
 * 发现界面推荐直播
 */
public class YaomeiRecommendVideoAdapterItem implements IAdapterViewItem<Object>,View.OnClickListener {

    private RecyclerView mRecyclerView;
    private List<VideoEntity> mVideoList;
    private YaomeiRecommendVideoRvAdapter mAdapter;

    /**
     * The parameter holds videos despite its name; the same list reference is kept, so shuffling
     * reorders the caller's list.
     */
    public YaomeiRecommendVideoAdapterItem(List<VideoEntity> userList) {
        this.mVideoList = userList;
    }

    @Override
    public void onBindView(CommonBaseRVHolder<Object> holder) {
        mRecyclerView = holder.findViewById(R.id.data_list);
        mRecyclerView.setLayoutManager(new GridLayoutManager(holder.getContext(), 2));
        // Recreated on each onBindView call; onClick and onBindData use it, so this must run
        // before them.
        mAdapter = new YaomeiRecommendVideoRvAdapter(holder.getContext());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new CommonBaseRvAdapter.OnItemClickListener<VideoEntity>() {
            @Override
            public void onItemClick(CommonBaseRVHolder holder, VideoEntity videoEntity, int position) {
                // A null application skips the solo check and goes straight to opening the video.
                if (YZBApplication.getApp() != null && YZBApplication.getApp().isPrepareSolo()) {
                    SingleToast.show(holder.getContext(), R.string.solo_waiting_cant_watching);
                } else {
                    // Entries with an empty or null vid do nothing when tapped.
                    if (!TextUtils.isEmpty(videoEntity.getVid())) {
                        try {
                            // The context is cast to Activity. A ClassCastException from a
                            // non-Activity context is caught below and only printed, like any
                            // other exception from starting the watcher.
                            LiveStudioManager.startLiveStudioWatcherWithoutScrollable((Activity) holder.getContext(), videoEntity.getVid());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.view_yaomei_recommend_list;
    }

    @Override
    public void onClick(View view) {
        if (mVideoList != null ){
            // Shuffles in place, then hands the same list to the adapter so the grid shows the new
            // order.
            Collections.shuffle(mVideoList);
            mAdapter.setList(mVideoList);
        }
    }

    @Override
    public void onBindData(CommonBaseRVHolder<Object> holder, Object o, int position) {
        // With no list, the title and tv_other handler are left unset.
        if (mVideoList == null){
            return;
        }
        holder.setText(R.id.tv_title,holder.getContext().getString(R.string.discover_recommend_live));
        holder.onClickView(R.id.tv_other,this);
        mAdapter.setList(mVideoList);
    }
}
