/*
 * Shows the empty-state row of a user-center list and picks its picture from the showType given to
 * the constructor. Only onBindView does any work; onBindData is empty, so the picture depends on
 * showType and never on the bound data.
 */
package com.valvivio.video.adapter_new.item;

import com.qzsoup.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;

public class UserListEmptyAdapterItem implements IAdapterViewItem<Object> {

    private int showType;

    public UserListEmptyAdapterItem(int showType){
        this.showType = showType;
    }
    /**
     * With this constructor showType stays 0, which matches no case below, so the layout's own
     * image stays in place.
     */
    public UserListEmptyAdapterItem(){

    }
    @Override
    public int getLayoutRes() {
        return R.layout.item_recycler_user_center_empty;
    }

    @Override
    public void onBindView(CommonBaseRVHolder<Object> holder) {
        // 13 and 15 both pick the same user-center drawable, and 11 and 10 each pick their own.
        // Any other value leaves the image unchanged.
        switch (showType){
            case 13:
                holder.setImage(R.id.iv_empty_image, R.drawable.icon_user_center_empty);
                break;
            case 15:
                holder.setImage(R.id.iv_empty_image, R.drawable.icon_user_center_empty);
                break;
            case 11:
                holder.setImage(R.id.iv_empty_image,R.drawable.ic_trends_empty);
                break;
            case 10:
                holder.setImage(R.id.iv_empty_image,R.drawable.ic_gift_record_empty);
                break;
        }
    }

    @Override
    public void onBindData(CommonBaseRVHolder<Object> holder, Object data, int position) {

    }
}
