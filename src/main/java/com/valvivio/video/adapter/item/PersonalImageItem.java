/*
 * Draws one cell of a personal image grid from a PersonalImageEntity: a rounded, center-cropped
 * cover, and then either a watch count with a video/image type badge or a review-pending marker,
 * depending on audit status. Views are looked up once in onBindViews and reused by each
 * onUpdateViews call.
 */
package com.valvivio.video.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.bean.solo.PersonalImageEntity;
import com.valvivio.video.mvp.util.glide.GlideUtil;

public class PersonalImageItem implements AdapterItem<PersonalImageEntity> {
    private Context mContext;
    private ImageView mIvThumb;
    private ImageView mIvType;
    private TextView mTvCount;
    private ImageView mIvSelected;
    private ImageView mIvChecking;

    public PersonalImageItem(Context context) {
        this.mContext = context;
    }

    @Override
    public void onBindViews(View root) {
        mIvThumb = (ImageView) root.findViewById(R.id.image_thumb);
        mTvCount = (TextView) root.findViewById(R.id.image_watch_count);
        mIvType = (ImageView) root.findViewById(R.id.image_type);
        mIvSelected = (ImageView) root.findViewById(R.id.image_selected);
        mIvChecking = (ImageView) root.findViewById(R.id.image_checking);
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(PersonalImageEntity model, int position) {
        // The null check guards only the cover load; the audited branch below still calls
        // mContext.getString, so a null context fails there.
        if (mContext != null) {
            GlideUtil.INSTANCE.loadRoundedCornersAndCenterCrop(mIvThumb,5,model.getCover_thumb(),R.color.colorBlackC);
        }

        // Only status 1 counts as approved. Any other value, such as 0 or 2, hides the count and
        // badge and shows image_checking instead.
        if (model.getAudit_status() == 1){
            mTvCount.setVisibility(View.VISIBLE);
            mIvType.setVisibility(View.VISIBLE);
            mIvChecking.setVisibility(View.GONE);
            mTvCount.setText(String.format(mContext.getString(R.string.image_watch_count),model.getWatch_count()));
            // Type 0 gets the video icon; every other type value, including unexpected ones, gets
            // the image icon.
            if (model.getType() == 0){
                mIvType.setImageResource(R.drawable.icon_image_type_video);
            } else {
                mIvType.setImageResource(R.drawable.icon_image_type_image);
            }
        } else {
            mTvCount.setVisibility(View.GONE);
            mIvType.setVisibility(View.GONE);
            mIvChecking.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_personal_image_layout;
    }

}
