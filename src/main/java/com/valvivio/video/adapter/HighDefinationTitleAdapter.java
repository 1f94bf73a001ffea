/*
 * Shows topic titles as selectable tabs and highlights the one whose position matches the stored
 * selection. setSelectedItem records a position and redraws every row. onUpdateViews then compares
 * each row's position with that value to choose the selected or unselected background and text
 * color. The selection starts at position 0, so the first topic is highlighted before any call.
 */
package com.valvivio.video.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talteren.network.response.TopicEntity;
import com.hbb20.R;
import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;

import java.util.List;

public class HighDefinationTitleAdapter extends CommonRcvAdapter<TopicEntity> {

    /**
     * This is a position in the data list, not an id, so a value past the end highlights no row.
     */
    private int mSelectedItem = 0;
    private Context mContext;
    public HighDefinationTitleAdapter(Context context, List<TopicEntity> data) {
        super(data);
        mContext = context;
    }

    @Override
    public Object getItemViewType(TopicEntity simpleEntity) {
        return 0;
    }

    public void setSelectedItem(int position){
        if (mSelectedItem != position){
            mSelectedItem = position;
        }
        // The rows are redrawn even when the position is unchanged; calling setSelectedItem(2)
        // twice refreshes twice.
        notifyDataSetChanged();
    }

    @Override
    public AdapterItem<TopicEntity> getItemView(Object o) {
        return new AdapterItem<TopicEntity>(){

            // Each created AdapterItem keeps its own text view. It is set in onBindViews and read
            // in onUpdateViews.
            private TextView mTextView;
            @Override
            public int getLayoutResId() {
                return com.qzsoup.R.layout.item_highdefiniation_video_item;
            }

            @Override
            public void onBindViews(View root) {
                mTextView = (TextView) root.findViewById(R.id.title);

            }

            @Override
            public void onSetViews() {

            }

            @Override
            public void onUpdateViews(TopicEntity model, int position) {

                mTextView.setText(model.getTitle());

                // After setSelectedItem(1), the row at position 1 gets the selected shape and the
                // normal color, and every other row gets the unselected shape and the colorBlack6
                // text.
                if (mSelectedItem == position){
                    mTextView.setBackgroundResource(com.qzsoup.R.drawable.shape_highdefination_selected);
                    mTextView.setTextColor(ContextCompat.getColor(mContext, com.qzsoup.R.color.color_normal_new));
                }else {
                    mTextView.setBackgroundResource(com.qzsoup.R.drawable.shape_highdefination_unselected);
                    mTextView.setTextColor(ContextCompat.getColor(mContext, com.qzsoup.R.color.colorBlack6));
                }
            }
        };
    }
    public int getSelectedItem(){
        return mSelectedItem;
    }
}
