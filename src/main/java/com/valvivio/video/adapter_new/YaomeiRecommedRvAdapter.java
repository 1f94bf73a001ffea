/*
 * Shows a recommendation list of at most two rows: a hot-user row built from mUserList and a
 * hot-video row built from mVideoList, each item receiving the whole sub-list. getItemCount counts
 * only the non-empty sub-lists, while getItemViewType reads marker objects from getList() at the
 * same positions. The sub-list is captured when an item is built, so the setters must run before
 * the rows are laid out.
 */
package com.valvivio.video.adapter_new;

import android.content.Context;

import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.adapter_new.item.YaomeiRecommendUserAdapterItem;
import com.valvivio.video.adapter_new.item.YaomeiRecommendVideoAdapterItem;
import com.talteren.network.bean.AttentionEntity;
import com.valvivio.video.bean.video.VideoEntity;

import java.util.List;

public class YaomeiRecommedRvAdapter extends CommonBaseRvAdapter<Object> {

    private List<AttentionEntity> mUserList;
    private List<VideoEntity> mVideoList;

    public static final int TYPE_HOT_USER = 1;
    public static final int TYPE_HOT_VIDEO = 2;

    /**
     * Marker entries for getList(). They are compared by reference, so the list must hold these
     * constants themselves and not equal strings.
     */
    public static final Object TYPE_VIDEO = "video";
    public static final Object TYPE_USER = "user";

    public YaomeiRecommedRvAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        Object object = getList().get(position);
        // Anything other than the TYPE_USER marker, including TYPE_VIDEO, becomes the video row.
        if (object == TYPE_USER) {
            return TYPE_HOT_USER;
        } else {
            return TYPE_HOT_VIDEO;
        }
    }

    @Override
    protected IAdapterViewItem<Object> getAdapterItem(int viewType) {
        if (viewType == TYPE_HOT_USER) {
            return new YaomeiRecommendUserAdapterItem(mUserList);
        } else {
            return new YaomeiRecommendVideoAdapterItem(mVideoList);
        }
    }

    public void setVideoList(List<VideoEntity> videoList) {
        mVideoList = videoList;
    }

    public void setUserList(List<AttentionEntity> userList) {
        mUserList = userList;
    }

    @Override
    public int getItemCount() {
        // With both lists non-empty the count is 2; with only videos it is 1, so getList() must
        // then hold the video marker at position 0.
        int itemCount = 0;
        if (mUserList != null && !mUserList.isEmpty()) {
            itemCount++;
        }
        if (mVideoList != null && !mVideoList.isEmpty()) {
            itemCount++;
        }
        return itemCount;
    }

}
