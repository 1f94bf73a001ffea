/*
 * Shows anchor shopping entries with one row type, passing the same cid and anchor flag into every
 * ShoppingAdapterItem it creates.
 */
package com.valvivio.video.adapter.recycler;

import android.content.Context;

import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.item.ShoppingAdapterItem;
import com.valvivio.video.bean.AnchorShoppingEntity;

import java.util.List;

public class LiveShoppingRvcAdapter extends CommonRcvAdapter<AnchorShoppingEntity> {

    private Context mContext;
    private String mCid = "";
    private boolean mIsAnchor;

    public LiveShoppingRvcAdapter(Context context, List<AnchorShoppingEntity> data, String cid, boolean isAnchor) {
        super(data);
        mContext = context;
        mCid = cid;
        mIsAnchor = isAnchor;
    }

    @Override
    public Object getItemViewType(AnchorShoppingEntity item) {
        return super.getItemViewType(item);
    }

    @Override
    public AdapterItem getItemView(Object type) {
        return new ShoppingAdapterItem(mContext, mCid, mIsAnchor);
    }
}
