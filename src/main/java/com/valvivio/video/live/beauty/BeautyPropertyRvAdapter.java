/*
 * Binds BeautyPropertyItem entries into a list built on CommonBaseRvAdapter and marks one position
 * as selected. setSelected stores the index and rebinds the whole list. Each row's binder then
 * chooses icon, text colour and percent text from the item's type and from whether its position
 * equals the selected index. Rows use item_beauty_setting_layout; the binder's view fields are
 * filled in onBindView and read in onBindData, so binding data relies on the views having been
 * found first.
 */
package com.valvivio.video.live.beauty;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.qzsoup.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.utils.ImageUtil;

public class BeautyPropertyRvAdapter extends CommonBaseRvAdapter<BeautyPropertyItem> {

    /**
     * Index of the highlighted row within the list; starts at the first row and is never checked
     * against the list size.
     */
    private int selected = 0;

    public int getSelected() {
        return selected;
    }

    public BeautyPropertyRvAdapter(Context context) {
        super(context);

    }


    /**
     * Looks up the item at the selected index directly, so the index must lie inside the current
     * list.
     */
    public BeautyPropertyItem getSelectedItem() {
        return getList().get(selected);
    }


    /**
     * Rebinds every row rather than only the old and new positions, because both of those rows
     * must change icon and colour.
     */
    public void setSelected(int selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    @Override
    protected IAdapterViewItem<BeautyPropertyItem> getAdapterItem(int position) {
        // Each call returns a new binder that keeps its own references to the row's icon, label
        // and percent views.
        return new IAdapterViewItem<BeautyPropertyItem>() {
            private ImageView mIvIcon;
            private TextView mTextTv;
            private TextView mTextPercent;

            @Override
            public void onBindView(CommonBaseRVHolder<BeautyPropertyItem> holder) {
                mIvIcon = (ImageView) holder.findViewById(R.id.item_icon);
                mTextTv = (TextView) holder.findViewById(R.id.item_text);
                mTextPercent = (TextView) holder.findViewById(R.id.item_percent);
            }

            @Override
            public void onBindData(CommonBaseRVHolder<BeautyPropertyItem> holder, BeautyPropertyItem data, int position) {
                // Percent text is set first and, for an unselected TYPE_FILTER row, overwritten
                // further down; for example, percent 40 shows 40% when selected and 0% otherwise.
                mTextPercent.setText((data.getPercent() + "%"));
                holder.setText(R.id.item_text, data.getText());
                // Only TYPE_BEAUTY rows show the label; other types hide it with GONE, which also
                // frees its space.
                if (data.getType() == BeautyPropertyItem.TYPE_BEAUTY) {
                    mTextTv.setVisibility(View.VISIBLE);
                } else {
                    mTextTv.setVisibility(View.GONE);
                }
                // INVISIBLE keeps the percent view's space in the layout, unlike the GONE used for
                // the label.
                if (data.getType() == BeautyPropertyItem.TYPE_FILTER_NONE) {
                    mTextPercent.setVisibility(View.INVISIBLE);
                } else {
                    mTextPercent.setVisibility(View.VISIBLE);
                }
                // Both branches set the icon and both text colours, since a reused row would
                // otherwise keep the state of the row it last showed. Selected rows prefer the
                // selected path and fall back to the drawableSelected resource when the path is
                // null or empty.
                if (position == selected) {
                    if (TextUtils.isEmpty(data.getDrawableSelectedPath())) {
                        mIvIcon.setImageResource(data.getDrawableSelected());
                    } else {
                        ImageUtil.load(mContext, mIvIcon, data.getDrawableSelectedPath());
                    }
                    mTextTv.setTextColor(ContextCompat.getColor(mContext, R.color.home_page_header_bg));
                    mTextPercent.setTextColor(ContextCompat.getColor(mContext, R.color.home_page_header_bg));
                } else {
                    // Unselected rows pick the default icon the same way, path first and resource
                    // second, and use white text.
                    if (data.getType() == BeautyPropertyItem.TYPE_FILTER) {
                        mTextPercent.setText("0%");
                    }
                    if (TextUtils.isEmpty(data.getDrawableDefaultPath())) {
                        mIvIcon.setImageResource(data.getDrawableDefault());
                    } else {
                        ImageUtil.load(mContext, mIvIcon, data.getDrawableDefaultPath());
                    }
                    mTextTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    mTextPercent.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                }

            }

            @Override
            public int getLayoutRes() {
                return R.layout.item_beauty_setting_layout;
            }
        };
    }
}
