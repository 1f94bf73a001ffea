/*
 * Shows local media picks as thumbnails with a single-selection mark, plus a video badge and a
 * duration in seconds for entries whose type is not 1. The adapter holds the selected index, each
 * row compares its bound position against it, and getSelectedItem maps that index back to the data
 * item.
 */
package com.valvivio.video.chat_new.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qzsoup.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.chat_new.object.ChatLocalData;

public class ChatSelectMediaRvAdapter extends CommonBaseRvAdapter<ChatLocalData> {

    private Context mContext;
    /**
     * A value of -1 means nothing is selected.
     */
    private int mSelectedPos = -1;

    public ChatSelectMediaRvAdapter(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Only stores the index; rows change their mark when they are next bound, since the mark is
     * set in onBindData.
     */
    public void setSelectedPos(int pos) {
        mSelectedPos = pos;
    }

    @Override
    protected IAdapterViewItem<ChatLocalData> getAdapterItem(final int position_) {
        return new IAdapterViewItem<ChatLocalData>() {

            private ImageView mIvThumb;
            private ImageView mIvSelected;
            private TextView mTvDuration;

            @Override
            public void onBindView(CommonBaseRVHolder<ChatLocalData> holder) {
                // Caches the row's views in this item's fields for onBindData, which relies on
                // this having run first for the same item.
                mIvThumb = (ImageView) holder.findViewById(R.id.iv_thumb);
                mIvSelected = (ImageView) holder.findViewById(R.id.select_type);
                mTvDuration = (TextView) holder.findViewById(R.id.select_duration);
            }

            @Override
            public void onBindData(CommonBaseRVHolder<ChatLocalData> holder, ChatLocalData data, int position) {
                if (null != mContext) {
                    // A failed load shows a black colour; with no context no load is started at
                    // all.
                    Glide.with(mContext)
                            .load(data.getLogo())
                            .error(R.color.colorBlack6)
                            .into(mIvThumb);
                }
                // Only the row at mSelectedPos gets the selected icon; with -1 every row shows the
                // unselected icon.
                if (position == mSelectedPos) {
                    mIvSelected.setImageResource(R.drawable.icon_image_selected_one);
                } else {
                    mIvSelected.setImageResource(R.drawable.icon_personal_image_unsel);
                }
                if (1 == data.getType()) {
                    holder.setVisibility(R.id.video_type, View.GONE);
                    holder.setVisibility(R.id.select_duration, View.GONE);
                } else {
                    holder.setVisibility(R.id.video_type, View.VISIBLE);
                    holder.setVisibility(R.id.select_duration, View.VISIBLE);
                    // Cut to whole seconds, e.g. 65400 gives 65 and the text 65s; zero or a
                    // negative value gives 0s.
                    int duration = data.getDuration() <= 0 ? 0 : data.getDuration() / 1000;
                    String time = duration + "s";
                    mTvDuration.setText(time);
                }
            }

            @Override
            public int getLayoutRes() {
                return R.layout.item_select_local_video_layout;
            }
        };
    }

    public int getSelectedPos() {
        return mSelectedPos;
    }

    public ChatLocalData getSelectedItem() {
        ChatLocalData data = null;
        // The range check returns null for -1 or for an index past the end of a list that has
        // since shrunk.
        if (mSelectedPos >= 0 && mSelectedPos < getItemCount()) {
            data = getList().get(mSelectedPos);
        }
        return data;
    }
}
