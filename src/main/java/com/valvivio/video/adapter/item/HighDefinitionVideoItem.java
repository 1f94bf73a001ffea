/*
 * Binds one VideoEntity into a video cell: thumbnail with a placeholder, a pay-permission badge,
 * the title and the watch count.
 */
package com.valvivio.video.adapter.item;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.bean.video.VideoEntity;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.utils.ImageUtil;

public class HighDefinitionVideoItem implements AdapterItem<VideoEntity> {
    private ImageView mIvThumb, mIvPermission;
    private TextView mTvTitle;
    private TextView mTvWatchCount;

    @Override
    public int getLayoutResId() {
        return R.layout.item_high_definition_video;
    }

    @Override
    public void onBindViews(View root) {
        mIvThumb = (ImageView) root.findViewById(R.id.iv_video_thumb);
        mIvPermission=root.findViewById(R.id.iv_permission);
        mTvTitle = (TextView)root.findViewById(R.id.tv_video_title);
        mTvWatchCount = (TextView)root.findViewById(R.id.tv_video_watch_count);
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(VideoEntity model, int position) {
        ImageUtil.load(mIvThumb.getContext(), mIvThumb, model.getThumb(), R.drawable.load_logo_icon_small);
        // Both branches set visibility, so the badge state depends only on the current model. Only
        // the pay permission value shows it.
        if(model.getPermission()==ApiConstant.VALUE_LIVE_PERMISSION_PAY){
            mIvPermission.setImageResource(R.drawable.icon_permission_money);
            mIvPermission.setVisibility(View.VISIBLE);
        }else{
            mIvPermission.setVisibility(View.GONE);
        }
        // A null or empty title is written as empty text, so no earlier text stays in the view.
        if (!TextUtils.isEmpty(model.getTitle())) {
            mTvTitle.setText(  model.getTitle());
        } else {
            mTvTitle.setText("");
        }
        // The count is concatenated into a String because an int passed to setText is read as a
        // string resource id.
        mTvWatchCount.setText(""+model.getWatch_count());
    }
}
