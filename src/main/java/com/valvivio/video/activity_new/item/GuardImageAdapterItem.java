package com.valvivio.video.activity_new.item;

import android.content.Context;
import android.view.View;

import com.qzsoup.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.bean.guard.Images;
import com.valvivio.video.inter.GuardManagerGetInfo;

/**
 * One guard image: its picture, its level range, and a mark when it is the default. Tapping an
 * owned image that is not yet the default hands its id to guardManagerGetInfo.
 */
public class GuardImageAdapterItem implements IAdapterViewItem<Images> {
    private Context mContext;
    private GuardManagerGetInfo guardManagerGetInfo;

    public GuardImageAdapterItem(Context context, GuardManagerGetInfo guardManagerGetInfo) {
        this.mContext = context;
        this.guardManagerGetInfo = guardManagerGetInfo;
    }

    @Override
    public void onBindView(CommonBaseRVHolder<Images> holder) {
    }

    @Override
    public void onBindData(CommonBaseRVHolder<Images> holder, final Images bindData, int position) {
        holder.load(R.id.iv_guard_image, bindData.getUrl());
        holder.setText(R.id.tv_guard_image_level, bindData.getLevelRange());
        holder.setVisibility(R.id.view_guard_image_selected, bindData.isDefault() ? View.VISIBLE : View.GONE);
        holder.setOnClickListener(v -> {
            if (bindData.isOwn() && !bindData.isDefault() && guardManagerGetInfo != null) {
                guardManagerGetInfo.getInfo(bindData.getImageId());
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_guard_image;
    }
}
