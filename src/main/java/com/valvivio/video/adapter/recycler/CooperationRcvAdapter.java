/*
 * Shows cooperation entries in list form, with one exception: entries pinned as list titles are
 * drawn as a 45dp sub-title bar. getItemViewType marks the title rows with its own key and passes
 * every other entry to the base type, and getItemView uses that key to choose the item.
 */
package com.valvivio.video.adapter.recycler;

import android.content.Context;

import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.item.CooperationAdapterItem;
import com.valvivio.video.adapter.item.HeaderSubTitleBarAdapterItem45dp;
import com.valvivio.video.bean.CooperationEntity;

import java.util.List;

public class CooperationRcvAdapter extends CommonRcvAdapter<CooperationEntity> {

    private Context mContext;
    private static final Object ITEM_TYPE_PINNED_TITLE_BAR = 1;

    public CooperationRcvAdapter(Context context, List<CooperationEntity> data) {
        super(data);
        mContext = context;
    }

    @Override
    public Object getItemViewType(CooperationEntity item) {
        // Only IS_PINNED_LIST_TITLE entries get the title-bar key; for all other entries the base
        // class decides the type.
        if (item.getPinned() == CooperationEntity.IS_PINNED_LIST_TITLE) return ITEM_TYPE_PINNED_TITLE_BAR;
        return super.getItemViewType(item);
    }

    @Override
    public AdapterItem<CooperationEntity> getItemView(Object type) {
        if (type == ITEM_TYPE_PINNED_TITLE_BAR) return new HeaderSubTitleBarAdapterItem45dp();
        // Any key other than the title-bar key, whatever the base returned, gets a list-mode
        // cooperation item.
        return new CooperationAdapterItem(mContext, CooperationAdapterItem.TYPE_LIST);
    }
}
