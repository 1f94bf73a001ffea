/*
 * Shows up to six recommended videos. Each bound row fills the thumbnail, title, location and
 * watch count from its VideoEntity through a single inline item type.
 */
package com.valvivio.video.adapter_new;

import android.content.Context;

import com.qzsoup.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.bean.video.VideoEntity;

public class YaomeiRecommendVideoRvAdapter extends CommonBaseRvAdapter<VideoEntity> {
    public YaomeiRecommendVideoRvAdapter(Context context) {
        super(context);
    }

    @Override
    protected IAdapterViewItem<VideoEntity> getAdapterItem(int viewType) {
        return new IAdapterViewItem<VideoEntity>() {
            @Override
            public void onBindData(CommonBaseRVHolder<VideoEntity> holder, VideoEntity data, int position) {
                // A null entry leaves the recycled row exactly as it was last bound.
                if (data == null)
                    return;
                holder.loadImage(R.id.iv_video_thumb, data.getThumb());
                holder.setText(R.id.tv_video_title, data.getTitle());
                holder.setText(R.id.tv_user_location, data.getLocation());
                // The watch count is turned into a String, so the text call receives text and not
                // a numeric value.
                holder.setText(R.id.tv_watch_count, String.valueOf(data.getWatch_count()));
            }

            @Override
            public int getLayoutRes() {
                return R.layout.item_recommend_video_list;
            }

            @Override
            public void onBindView(CommonBaseRVHolder<VideoEntity> holder) {

            }
        };
    }

    @Override
    public int getItemCount() {
        int itemCount = super.getItemCount();
        // Caps the rows at six; a list of eight videos shows positions 0 to 5.
        if (itemCount > 6) {
            itemCount = 6;
        }
        return itemCount;
    }
}
