/*
 * Shows videos in two forms: a header spacer for entries pinned as change-height items, and a
 * standard video item for all others. The spacer's height comes from setHeaderHeight, and it is
 * read only when a header item is created.
 */
package com.valvivio.video.adapter.recycler;

import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.item.HighDefinitionVideoItem;
import com.valvivio.video.adapter.item.VideoEnableChangeHeightAdapterItem;
import com.valvivio.video.bean.video.VideoEntity;

import java.util.List;

public class HighDefinitionVideoAdapter extends CommonRcvAdapter<VideoEntity> {

    /**
     * Each key is a separate new Object, so getItemView matches them only by identity.
     */
    public static Object TYPE_DEFAULT = new Object();
    public static Object TYPE_HEADER = new Object();

    /**
     * Stays 0 until setHeaderHeight is called, so a header built before then gets zero height.
     */
    private int mHeaderHeight;

    public HighDefinitionVideoAdapter(List<VideoEntity> data) {
        super(data);
    }

    public void setHeaderHeight(int headerHeight) {
        this.mHeaderHeight = headerHeight;
    }

    @Override
    public Object getItemViewType(VideoEntity item) {
        // Only IS_PINNED_CHANGE_HEIGHT_ITEM entries become headers; every other pinned value gets
        // the default row.
        if (item.getPinned() == VideoEntity.IS_PINNED_CHANGE_HEIGHT_ITEM)
            return TYPE_HEADER;
        return TYPE_DEFAULT;
    }

    @Override
    public AdapterItem<VideoEntity> getItemView(Object type) {
        if (type == TYPE_HEADER)
            return new VideoEnableChangeHeightAdapterItem(mHeaderHeight);
        return new HighDefinitionVideoItem();
    }

}
