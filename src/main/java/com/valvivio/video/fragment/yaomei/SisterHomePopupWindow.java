/*
 * Shows a dropdown popup with a four-column grid of topic titles and highlights one of them. The
 * caller passes in an inflated content view that must contain a RecyclerView with id list. The
 * caller then supplies topics with setTopicList, marks the current one with setSelected, receives
 * taps by position through setNumberCallback, and finally calls show with an anchor.
 */
package com.valvivio.video.fragment.yaomei;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talteren.network.response.TopicEntity;
import com.qzsoup.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.callback.OnNumberCallback;

import java.util.List;

public class SisterHomePopupWindow extends PopupWindow {

    private SisterHomeTopicRvAdapter mAdapter;
    private RecyclerView mRvList;
    private View mContentView;

    public SisterHomePopupWindow(Context context, View contentView) {
        // Fills the parent's width and wraps the content's height, and the last argument makes the
        // popup focusable.
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mContentView = contentView;
        init(context);
    }

    public void setSelected(int currentSelected) {
        if (mAdapter != null) {
            mAdapter.setCurrentSel(currentSelected);
        }
    }

    private void init(Context context) {
        setOutsideTouchable(true);
        setFocusable(true);
        // A background drawable is set alongside outside-touchable so that touching outside the
        // popup dismisses it.
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.shape_white_5dp_bg));
        // init runs from the constructor after mContentView is stored, because it looks up the
        // list inside that view.
        mRvList = mContentView.findViewById(R.id.list);
        mRvList.setLayoutManager(new GridLayoutManager(context, 4));
        mAdapter = new SisterHomeTopicRvAdapter(context);
        mRvList.setAdapter(mAdapter);
    }

    public void show(View anchor) {
        // A null anchor leaves the popup hidden instead of failing.
        if (anchor != null) {
            showAsDropDown(anchor);
        }
    }

    public void setTopicList(List<TopicEntity> list) {
        if (mAdapter != null) {
            mAdapter.setList(list);
        }
    }

    public void setNumberCallback(OnNumberCallback callback) {
        if (mAdapter != null) {
            mAdapter.setNumberCallback(callback);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private static class SisterHomeTopicRvAdapter extends CommonBaseRvAdapter<TopicEntity> {

        /**
         * The adapter position of the highlighted topic. It starts at 0, so the first topic stays
         * highlighted until setSelected or a tap changes it.
         */
        private int mCurrentSel;
        private OnNumberCallback mNumberCallback;

        public SisterHomeTopicRvAdapter(Context context) {
            super(context);
        }

        public void setNumberCallback(OnNumberCallback numberCallback) {
            mNumberCallback = numberCallback;
        }

        public void setCurrentSel(int currentSel) {
            mCurrentSel = currentSel;
            // A full rebind is needed because both the old and the new highlighted items change
            // appearance.
            notifyDataSetChanged();
        }

        @Override
        protected IAdapterViewItem<TopicEntity> getAdapterItem(final int type) {
            return new IAdapterViewItem<TopicEntity>() {

                private TextView mTvTopicTitle;

                @Override
                public void onBindView(CommonBaseRVHolder<TopicEntity> rootView) {
                    // Caches the title TextView found in the item view so that onBindData can
                    // style it.
                    mTvTopicTitle = (TextView) rootView.findViewById(R.id.tv_topic_title);
                }

                @Override
                public void onBindData(CommonBaseRVHolder<TopicEntity> holder, final TopicEntity data, final int position) {
                    holder.setText(R.id.tv_topic_title, data.getTitle());
                    // For example, with mCurrentSel 2 the item at position 2 gets red text and the
                    // selected background, and every other item gets black text and the unselected
                    // background.
                    if (position == mCurrentSel) {
                        mTvTopicTitle.setTextColor(ContextCompat.getColor(mContext, R.color.sister_red));
                        mTvTopicTitle.setBackgroundResource(R.drawable.shape_sister_topic_bg_sel);
                    } else {
                        mTvTopicTitle.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack3));
                        mTvTopicTitle.setBackgroundResource(R.drawable.shape_sister_topic_bg_unsel);
                    }
                    mTvTopicTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The selection moves only when a callback is set. The callback
                            // receives the tapped position first, then the highlight moves to it
                            // and the grid rebinds. The popup is not dismissed here.
                            if (mNumberCallback != null) {
                                mNumberCallback.onNumber(position);
                                mCurrentSel = position;
                                notifyDataSetChanged();
                            }
                        }
                    });
                }

                @Override
                public int getLayoutRes() {
                    return R.layout.item_sister_topic_list;
                }
            };
        }
    }
}
