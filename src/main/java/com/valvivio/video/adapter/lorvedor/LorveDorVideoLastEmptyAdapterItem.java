/*
 * Last, placeholder row of the video list: it inflates item_empty_lastliving, and both bind
 * methods do nothing, so the row shows only that layout.
 */
package com.valvivio.video.adapter.lorvedor;

import com.qzsoup.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.bean.video.VideoEntity;

public class LorveDorVideoLastEmptyAdapterItem implements IAdapterViewItem<VideoEntity> {
    @Override
    public int getLayoutRes() {
        return R.layout.item_empty_lastliving;
    }

    @Override
    public void onBindData(CommonBaseRVHolder<VideoEntity> holder, VideoEntity data, int position) {

    }

    @Override
    public void onBindView(CommonBaseRVHolder<VideoEntity> holder) {

    }
}
