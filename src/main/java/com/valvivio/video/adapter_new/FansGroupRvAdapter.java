/*
 * Picks one of three row renderers for fan-group entries by each entry's data type: 1 for the
 * user's own group, 2 for a listed group and 3 for an empty placeholder. getItemViewType turns the
 * entry into a type key, and getItemView builds the matching item for that key. The entry list
 * given to the constructor is passed to the parent class and also kept here for counting.
 */
package com.valvivio.video.adapter_new;

import android.content.Context;

import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter_new.item.EmptyFansAdapterItem;
import com.valvivio.video.adapter_new.item.FansGroupListAdapterItem;
import com.valvivio.video.adapter_new.item.MineGroupAdapterItem;
import com.valvivio.video.bean.MineFansGroupEntity;

import java.util.List;

public class FansGroupRvAdapter extends CommonRcvAdapter<MineFansGroupEntity> {

    private Context mContext;
    /**
     * Type keys are boxed Integer constants, and getItemView compares them with ==. That matches
     * because getItemViewType returns these same objects.
     */
    private static final Object ITEM_TYPE_MINE = 2;
    private static final Object ITEM_TYPE_LIST = 3;
    private static final Object ITEM_TYPE_EMPTY = 4;
    private List<MineFansGroupEntity> fansGroupList;

    @Override
    public AdapterItem<MineFansGroupEntity> getItemView(Object type) {
        if (type == ITEM_TYPE_MINE) {
            return new MineGroupAdapterItem(mContext);
        } else if (type == ITEM_TYPE_LIST){
            return new FansGroupListAdapterItem(mContext);
        } else if (type == ITEM_TYPE_EMPTY) {
            return new EmptyFansAdapterItem();
        }
        // Any key not matched above, such as the parent's default type, is rendered as a
        // list-group row.
        return new FansGroupListAdapterItem(mContext);
    }

    public FansGroupRvAdapter(Context mContext, List<MineFansGroupEntity> fansGroupList) {
        super(fansGroupList);
        this.mContext = mContext;
        this.fansGroupList = fansGroupList;
    }


    @Override
    public int getItemCount() {
        // This gives the same result as the list size, since a size is never negative.
        return fansGroupList.size()>0?fansGroupList.size():0;
    }



    @Override
    public Object getItemViewType(MineFansGroupEntity fansGroupEntity) {
        if (fansGroupEntity.getDataType() == 1) {
            return ITEM_TYPE_MINE;
        } else if (fansGroupEntity.getDataType() == 2) {
            return ITEM_TYPE_LIST;
        } else if (fansGroupEntity.getDataType() == 3) {
            return ITEM_TYPE_EMPTY;
        }
        // Data types outside 1 to 3 defer to the parent's type key.
        return super.getItemViewType(fansGroupEntity);
    }
}
