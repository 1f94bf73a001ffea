/*
 * Shows topic categories as checkbox chips on top of the shared base adapter. The mode given at
 * construction picks the chip styling. Show mode cycles four backgrounds by position with white
 * text. Refresh mode uses a selector background chosen by build flavor. The chip whose topic id
 * matches mTopicId is drawn checked with white text, and setTopicId stores the id without
 * redrawing, so the caller has to refresh the list afterwards.
 */
package com.valvivio.video.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talteren.network.response.TopicEntity;
import com.qzsoup.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.utils.FlavorUtils;

import java.util.List;

/**
 * 类描述:视频种类布局
 */
public class VideoCategoryAdapter extends CommonBaseRvAdapter<TopicEntity> {
    /**
     * Mode values passed to the constructor; with any other value, setViewStyle leaves the chip's
     * background and text color untouched.
     */
    public static final int TYPE_CATEGORY_SHOW = 10;//展示种类
    public static final int TYPE_CATEGORY_REFRESH = 11;//刷新种类
    private Context mContext;
    private int mType = TYPE_CATEGORY_SHOW;
    /**
     * Id of the selected topic; the chip whose model id equals it is checked.
     */
    private long mTopicId;


    public VideoCategoryAdapter(Context context, int type, long topicId) {
        super(context);
        this.mContext = context;
        this.mTopicId = topicId;
        this.mType = type;
    }

    @Override
    public void setList(List<TopicEntity> list) {
        super.setList(list);
    }

    /**
     * Only stores the id; bound chips keep their checked state until they are bound again.
     */
    public void setTopicId(long mTopicId) {
        this.mTopicId = mTopicId;
    }


    /**
     * Returns the selected-shape drawable in show mode and for unknown modes, and the category
     * selector in refresh mode; the position does not affect the result.
     */
    private Drawable getDrawableFromPosition(int position) {
        int index = position % 4;
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.shape_bg_item_video_category_selected);
        switch (mType) {
            case TYPE_CATEGORY_SHOW:
                drawable = mContext.getResources().getDrawable(R.drawable.shape_bg_item_video_category_selected);
                break;
            case TYPE_CATEGORY_REFRESH:

                drawable = mContext.getResources().getDrawable(R.drawable.selector_bg_video_category);

                break;
            default:
                break;
        }

        return drawable;
    }

    private void setViewStyle(CheckBox checkBox, int position) {
        if (checkBox == null) {
            return;
        }
        // Position modulo 4 picks the show-mode background. Position 5 gives 1 and
        // shape_video_category_1, and position 4 gives 0 and the selected shape, so the four
        // styles repeat every four chips.
        int index = position % 4;
        switch (mType) {
            case TYPE_CATEGORY_SHOW:
                if (index == 1) {
                    checkBox.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_video_category_1));
                } else if (index == 2) {
                    checkBox.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_video_category_2));
                } else if (index == 3) {
                    checkBox.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_video_category_3));
                } else {
                    checkBox.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_item_video_category_selected));
                }
                checkBox.setTextColor(mContext.getResources().getColor(R.color.white));
                break;
            case TYPE_CATEGORY_REFRESH:
                // The qz flavor gets its own selector drawable; both flavors use the same text
                // color.
                if (FlavorUtils.isQz()) {
                    checkBox.setBackground(mContext.getResources().getDrawable(R.drawable.qz_selector_video_category));
                    checkBox.setTextColor(ContextCompat.getColor(mContext, R.color.color_6));
                }else {
                    checkBox.setBackground(mContext.getResources().getDrawable(R.drawable.selector_bg_video_category));
                    checkBox.setTextColor(ContextCompat.getColor(mContext, R.color.color_6));
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected IAdapterViewItem<TopicEntity> getAdapterItem(int viewType) {
        // Each item caches its views in fields during onBindView, so onBindView must run on an
        // item before onBindData uses those fields.
        return new IAdapterViewItem<TopicEntity>() {
            private LinearLayout itemLayout;
            private TextView tvName;
            private ImageView ivIcon;
            private CheckBox checkBox;

            @Override
            public int getLayoutRes() {
                return R.layout.item_video_category;
            }

            @Override
            public void onBindView(CommonBaseRVHolder<TopicEntity> holder) {
                checkBox = (CheckBox) holder.findViewById(R.id.cb_video_category_name);
                tvName = (TextView) holder.findViewById(R.id.tv_category_name);
                ivIcon = (ImageView) holder.findViewById(R.id.iv_category_icon);
                itemLayout = (LinearLayout) holder.findViewById(R.id.catagory_layout);
                // The layout also holds a name text and an icon; only the checkbox is shown.
                checkBox.setVisibility(View.VISIBLE);
                tvName.setVisibility(View.GONE);
                ivIcon.setVisibility(View.GONE);
            }

            @Override
            public void onBindData(CommonBaseRVHolder<TopicEntity> holder, TopicEntity model, int position) {
                checkBox.setText(model.getTitle());
                // The style is applied before the check test, so the white text for the selected
                // chip overrides the color set by setViewStyle.
                setViewStyle(checkBox, position);

                if (mTopicId == model.getId()) {
                    checkBox.setChecked(true);
                    checkBox.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    // Unchecking resets reused chips; their text color stays as setViewStyle set
                    // it.
                    checkBox.setChecked(false);
                }
            }
        };
    }
}
