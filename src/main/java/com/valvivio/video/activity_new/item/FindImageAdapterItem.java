/*
 * Binds a row's string model as the source of its rounded image view, passing a different mipmap
 * resource to loadImageRound depending on FlavorUtils.isSupportYouShouFunction.
 */
package com.valvivio.video.activity_new.item;

import com.qzsoup.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.utils.FlavorUtils;

public class FindImageAdapterItem implements IAdapterViewItem<String> {

    /**
     * Nothing is prepared per holder; all work happens per bind.
     */
    @Override
    public void onBindView(CommonBaseRVHolder<String> holder) {

    }

    @Override
    public void onBindData(CommonBaseRVHolder<String> holder, String model, int position) {
        if (FlavorUtils.isSupportYouShouFunction()) {
            holder.loadImageRound(R.id.iv_image,model,R.mipmap.bg_item_list_ys);
        }else{
            holder.loadImageRound(R.id.iv_image,model,R.mipmap.zj_head_n_img);
        }

    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_find_image_layout;
    }
}
