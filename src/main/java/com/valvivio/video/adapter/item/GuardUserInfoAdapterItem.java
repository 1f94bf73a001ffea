/*
 * Renders the head row of a guard user info list through CommonBaseRVHolder. onBindView does
 * nothing, and onBindData loads the entity's logo URL into the head image, with the default head
 * picture as fallback.
 */
package com.valvivio.video.adapter.item;

import com.qzsoup.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.bean.guard.GuardUserInfoEntity;

public class GuardUserInfoAdapterItem implements IAdapterViewItem<GuardUserInfoEntity> {

    @Override
    public int getLayoutRes() {
        return R.layout.item_recycler_guard_userinfo_head;
    }

    @Override
    public void onBindView(CommonBaseRVHolder holder) {

    }

    @Override
    public void onBindData(CommonBaseRVHolder<GuardUserInfoEntity> holder, GuardUserInfoEntity data, int position) {
        holder.loadImage(R.id.iv_user_head, data.getLogourl(), R.mipmap.zj_head_n_img);
    }
}
