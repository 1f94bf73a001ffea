/*
 * Displays alternative payment entries in a RecyclerView, each row using one layout with an icon
 * loaded from the entity's URL and its title.
 */
package com.valvivio.video.adapter;

import android.content.Context;

import com.qzsoup.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.bean.pay.OtherPayEntity;

public class OtherPayRvAdapter extends CommonBaseRvAdapter<OtherPayEntity>{
    public OtherPayRvAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected IAdapterViewItem<OtherPayEntity> getAdapterItem(int viewType) {
        // Every viewType gets the same kind of item, built anew on each call.
        return new IAdapterViewItem<OtherPayEntity>() {
            @Override
            public int getLayoutRes() {
                return R.layout.cash_in_recycler_item_other_pay;
            }

            @Override
            public void onBindView(CommonBaseRVHolder<OtherPayEntity> holder) {

            }

            @Override
            public void onBindData(CommonBaseRVHolder<OtherPayEntity> holder, OtherPayEntity itemEntity, int itemPosition) {
                // Loads the entity's icon URL into iv_other_icon, passing the white colour
                // resource as the third argument. onBindView above does no setup, so all filling
                // happens here.
                holder.loadImage(R.id.iv_other_icon,itemEntity.getIcon_url(),R.color.white);
                holder.setText(R.id.ctv_other_pay,itemEntity.getTitle());
            }
        };
    }
}
