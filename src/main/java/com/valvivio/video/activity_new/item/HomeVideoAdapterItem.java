/*
 * Binds a SoloEntity into an item_home_video row: a thumbnail with a flavor-dependent placeholder,
 * the nickname, a status icon and a gender-and-age badge. onBindView caches the badge views in
 * fields that onBindData then reads, so views must be bound before data.
 */
package com.valvivio.video.activity_new.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.bean.solo2.SoloEntity;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.UserUtil;

public class HomeVideoAdapterItem implements IAdapterViewItem<SoloEntity> {

    /**
     * Held per item instance, these fields are overwritten on every onBindView call.
     */
    private ImageView iv_user_sex;
    private TextView tv_user_age;
    private View ll_user_sex_bg;//为自定义的用户性别和年龄

    @Override
    public void onBindView(CommonBaseRVHolder<SoloEntity> holder) {
        ll_user_sex_bg = holder.findViewById(R.id.ll_user_sex_bg);
        iv_user_sex = holder.findViewById(R.id.iv_user_sex);
        tv_user_age = holder.findViewById(R.id.tv_user_age);
    }

    @Override
    public void onBindData(CommonBaseRVHolder<SoloEntity> holder, SoloEntity soloEntity, int position) {
        if(FlavorUtils.isSupportYouShouFunction()){
            holder.loadImage(R.id.video_thumb, soloEntity.getLogoUrl(), R.mipmap.ys_default_profile);
        }else{
            holder.loadImage(R.id.video_thumb, soloEntity.getLogoUrl(), R.mipmap.zj_head_n_img);
        }



        holder.setText(R.id.video_owner_name, soloEntity.getNickname());

        // Shown first so that a row hidden by an earlier binding reappears. Status 1 gets the free
        // icon, 3 gets the not-free icon, and any other value hides the view again.
        holder.setVisibility(R.id.video_status,View.VISIBLE);
        if(soloEntity.getStatus() == 1) {
            holder.setImage(R.id.video_status, R.drawable.ic__chat_free);
        }else if(soloEntity.getStatus() == 3) {
            holder.setImage(R.id.video_status, R.drawable.ic_not_free);
        }else {
            holder.setVisibility(R.id.video_status,View.GONE);
        }

        // Relies on the three views cached in onBindView.
        UserUtil.setFindGender(holder.getContext(),ll_user_sex_bg, tv_user_age, iv_user_sex, soloEntity.getGender(), soloEntity.getBirthday());

    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_home_video;
    }
}
