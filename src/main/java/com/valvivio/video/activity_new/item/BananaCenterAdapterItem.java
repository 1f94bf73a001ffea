/*
 * Binds one PersonalListEntity into a recycled row: its title goes into the name text and its
 * thumb into the icon image, inside the layout given by getLayoutRes.
 */
package com.valvivio.video.activity_new.item;

import android.view.View;

import com.qzsoup.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.bean.PersonalListEntity;

public class BananaCenterAdapterItem implements IAdapterViewItem<PersonalListEntity> {

    @Override
    public void onBindView(CommonBaseRVHolder<PersonalListEntity> holder) {

    }

    @Override
    public void onBindData(CommonBaseRVHolder<PersonalListEntity> holder, PersonalListEntity model, int position) {
        if (model == null){
            // A null model hides the row instead of binding it; because holders are reused, the
            // next non-null bind must make the row visible again.
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);
        holder.setText(R.id.tv_name,model.getTitle());
        holder.loadImage(R.id.iv_icon,model.getThumb());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_banana_center_layout;
    }
}
