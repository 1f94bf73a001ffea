/*
 * Adapter for a list of Images that hands every row to a GuardImageAdapterItem. Each item receives
 * the context and the GuardManagerGetInfo given to the constructor.
 */
package com.valvivio.video.activity_new.item;

import android.content.Context;

import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.bean.guard.Images;
import com.valvivio.video.inter.GuardManagerGetInfo;

public class GuardImageRvAdapter extends CommonBaseRvAdapter<Images> {
    private Context mContext;
    GuardManagerGetInfo guardManagerGetInfo ;

    public GuardImageRvAdapter(Context context,GuardManagerGetInfo guardManagerGetInfo) {
        super(context);
        this.mContext = context;
        this.guardManagerGetInfo=guardManagerGetInfo;
    }

    @Override
    protected IAdapterViewItem<Images> getAdapterItem(int viewType) {
        // viewType is ignored, so all rows share one item kind.
        return new GuardImageAdapterItem(mContext,guardManagerGetInfo);
    }

    @Override
    public int getItemViewType(int position) {
            // Defers to the base class and adds no extra view types.
            return super.getItemViewType(position);
    }
}
