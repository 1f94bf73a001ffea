package com.valvivio.video.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qzsoup.R;
import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.bean.solo.LocalVideoEntity;

import java.util.List;

public class SelectLocalVideoAdapter extends CommonRcvAdapter<LocalVideoEntity> {
    private Context mContext;
    /**
     * -1 means nothing is selected, since no row position can equal it.
     */
    private int mSelectedPos = -1;

    public SelectLocalVideoAdapter(Context context, List<LocalVideoEntity> data) {
        super(data);
        mContext = context;
    }

    public void setSelectedPos(int selectedPos) {
        mSelectedPos = selectedPos;
    }

    public int getSelectedPos() {
        return mSelectedPos;
    }

    @Override
    public Object getItemViewType(LocalVideoEntity localVideoEntity) {
        return 0;
    }

    @Override
    public AdapterItem<LocalVideoEntity> getItemView(Object type) {
        return new AdapterItem<LocalVideoEntity>() {
            private ImageView mIvThumb;
            private ImageView mIvSelected;
            private TextView mTvDuration;
            private ImageView mIvType;

            @Override
            public void onBindViews(View rootView) {
                mIvThumb = rootView.findViewById(R.id.iv_thumb);
                mIvSelected = rootView.findViewById(R.id.select_type);
                mTvDuration = rootView.findViewById(R.id.select_duration);
            }

            @Override
            public void onSetViews() {
            }

            @Override
            public void onUpdateViews(LocalVideoEntity localVideoEntity, int position) {
                // 图片
                if (mContext != null) {
                    // The thumbnail is loaded by Glide from the file path, and a plain colour is
                    // shown if loading fails; nothing is loaded when no context was given.
                    Glide.with(mContext)
                            .load(localVideoEntity.getFilePath())
                            .error(R.color.colorBlack6)
                            .into(mIvThumb);
                }

                //是否已经选择
                if (position == mSelectedPos) {
                    mIvSelected.setImageResource(R.drawable.icon_image_selected_one);
                } else {
                    mIvSelected.setImageResource(R.drawable.icon_personal_image_unsel);
                }

                //视频时长
                long durationInt = localVideoEntity.getDuration() <= 0 ? 0 : localVideoEntity.getDuration() / 1000;
                String durationStr = durationInt + "s";
                mTvDuration.setText(durationStr);
            }

            @Override
            public int getLayoutResId() {
                return R.layout.item_select_local_video_layout;
            }
        };
    }
}
