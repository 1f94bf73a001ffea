/*
 * Shows the placeholder row of an empty reply list and binds no data. Its only setup is a
 * different placeholder image for the YouShou flavor; other flavors keep the image from the
 * layout.
 */
package com.valvivio.video.activity_new.item;

import android.content.Context;
import android.widget.ImageView;

import com.qzsoup.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.bean.ReplyEntity;
import com.valvivio.video.utils.FlavorUtils;

public class ReplyEmptyAdapterItem implements IAdapterViewItem<ReplyEntity> {
    private Context mContext;


    public ReplyEmptyAdapterItem(Context context) {
        mContext = context;
    }


    @Override
    public void onBindData(CommonBaseRVHolder<ReplyEntity> holder, ReplyEntity bindData, int position) {

    }

    @Override
    public void onBindView(CommonBaseRVHolder<ReplyEntity> holder) {
        // This runs once in onBindView, since the image depends on no entry.
        ImageView empty_iv = holder.findViewById(R.id.empty_iv);
        if (FlavorUtils.isYouShou()) {
            empty_iv.setImageResource(R.mipmap.ys_trend_placeholder);
        }
    }


    @Override
    public int getLayoutRes() {
        return R.layout.item_reply_empty_layout;
    }
}
