/*
 * Adapter whose rows are all built by MessageAdapterItem, with items typed as Object. Each item
 * receives the context and the SwipeRecyclerView passed to the constructor.
 */
package com.valvivio.video.activity_new.item;

import android.content.Context;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;

public class MessageRvAdapter extends CommonBaseRvAdapter<Object> {

    private Context mContext;
    private SwipeRecyclerView mRecyclerView;

    public MessageRvAdapter(Context context, SwipeRecyclerView mRecyclerView) {
        super(context);
        this.mContext = context;
        this.mRecyclerView = mRecyclerView;
    }

    @Override
    protected IAdapterViewItem<Object> getAdapterItem(int viewType) {
        // viewType is ignored, and a new item is made on each call.
        return new MessageAdapterItem(mContext, mRecyclerView);
    }

}
