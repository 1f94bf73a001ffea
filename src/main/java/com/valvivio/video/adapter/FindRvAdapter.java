/*
 * Shows FindEntity items in a RecyclerView and builds every row through a FindAdapterItem. Each
 * FindAdapterItem gets the context, type and follow flag that were given to the constructor. When
 * a row leaves the window, it is reset from video playback to its still state.
 */
package com.valvivio.video.adapter;

import android.content.Context;
import android.view.View;

import com.qzsoup.R;
import com.valvivio.video.activity_new.item.FindAdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.bean.FindEntity;

public class FindRvAdapter extends CommonBaseRvAdapter<FindEntity> {
    private Context mContext;
    private int type;
    private boolean isFollow;

    public FindRvAdapter(Context context, int type, boolean isFollow) {
        super(context);
        mContext = context;
        this.type = type;
        this.isFollow = isFollow;
    }

    @Override
    public void onViewDetachedFromWindow(CommonBaseRVHolder<FindEntity> holder) {
        super.onViewDetachedFromWindow(holder);
        // A Boolean true tag marks a row that was switched to playing, and the thumbnail and video
        // icon are shown again while the player view is hidden. A tag of any other type would fail
        // the cast.
        if (holder.itemView.getTag() != null && (boolean) holder.itemView.getTag()) {
            holder.findViewById(R.id.iv_thumb).setVisibility(View.VISIBLE);
            holder.findViewById(R.id.iv_video).setVisibility(View.VISIBLE);
            holder.findViewById(R.id.ijk_player).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected IAdapterViewItem<FindEntity> getAdapterItem(int viewType) {
        return new FindAdapterItem(mContext, type, isFollow);
    }
}
