/*
 * Supplies the nearby one-to-one list with item views. An entity of type 1 becomes a fixed-height
 * spacer sized from the action_bar_height dimension. Every other entity, including a null one,
 * gets a PrivateChatNearbyItem.
 */
package com.valvivio.video.adapter;

import android.content.Context;

import com.qzsoup.R;
import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.item.PrivateChatNearbyItem;
import com.valvivio.video.adapter.item.VideoEnableChangeHeightAdapterItem;
import com.valvivio.video.bean.solo.OneToOneEntity;

import java.util.List;

/**
 * 类描述：一对一聊天
 */
public class PrivateChatNearbyAdapter extends CommonRcvAdapter<OneToOneEntity> {

    //占位专用Object
    public static final Object OBJ_HEADER_PINNER = 1;

    private Context mContext;

    public PrivateChatNearbyAdapter(Context context, List<OneToOneEntity> list) {
        super(list);
        mContext = context;
    }

    @Override
    public AdapterItem<OneToOneEntity> getItemView(Object type) {
        // The comparison is by reference and matches because getItemViewType returns this same
        // constant object. A null type falls through to the normal item.
        if (type == OBJ_HEADER_PINNER) {
            return new VideoEnableChangeHeightAdapterItem(mContext.getResources().getDimensionPixelSize(R.dimen.action_bar_height));
        } else {
            return new PrivateChatNearbyItem(mContext);
        }
    }

    @Override
    public Object getItemViewType(OneToOneEntity oneToOneEntity) {
        Object object = null;
        if (null != oneToOneEntity && oneToOneEntity.getType() == 1) {
            object = OBJ_HEADER_PINNER;
        }
        return object;
    }
}
