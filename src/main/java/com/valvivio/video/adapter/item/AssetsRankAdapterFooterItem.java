/*
 * A row with a layout and no data. Binding and updating do nothing, so every footer shows the same
 * inflated layout whatever model it is given.
 */
package com.valvivio.video.adapter.item;

import android.view.View;

import com.qzsoup.R;
import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.bean.user.RankUserEntity;

/**
 * Empty footer row at the end of the assets ranking list.
 */
public class AssetsRankAdapterFooterItem implements AdapterItem<RankUserEntity> {

    @Override
    public int getLayoutResId() {
        return R.layout.valvivio_video_comment_footer_item;
    }

    @Override
    public void onBindViews(View root) {

    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(RankUserEntity model, int position) {

    }
}
