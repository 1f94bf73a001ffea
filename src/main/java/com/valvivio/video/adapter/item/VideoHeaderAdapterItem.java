/*
 * Reuses all of VideoCommonAdapterItem's binding with the header layout, and loads the thumbnail
 * through ImageUtil with a large placeholder.
 */
package com.valvivio.video.adapter.item;

import android.content.Context;

import com.qzsoup.R;
import com.valvivio.video.utils.ImageUtil;

public class VideoHeaderAdapterItem extends VideoCommonAdapterItem {

    @Override
    protected void loadThumb(String thumb) {
        ImageUtil.load(mContext, videoThumbIv, thumb, R.drawable.load_logo_icon_big);
    }

    public VideoHeaderAdapterItem(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_video_header;
    }
}
