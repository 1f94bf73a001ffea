package com.valvivio.video.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.bean.user.RankUserEntity;

/**
 * Pinned tab strip for the day, week and total assets rankings. It draws no per-row data, so
 * onUpdateViews is empty.
 */
public class AssetsRankAdapterPinnedItem implements AdapterItem<RankUserEntity> {

    private TextView mTextDay;
    private TextView mTextWeek;
    private TextView mTextAll;
    private TextView mLastTextTab;
    private Context mContext;
    private OnPinnedViewClick mOnPinnedViewClick;

    @Override
    public int getLayoutResId() {
        return R.layout.view_header_contribution_tab;
    }

    @Override
    public void onBindViews(View view) {
        mContext = view.getContext();
        mTextDay = (TextView) view.findViewById(R.id.rank_list_day);
        mTextWeek = (TextView) view.findViewById(R.id.rank_list_week);
        mTextAll = (TextView) view.findViewById(R.id.rank_list_all);
        mTextDay.setOnClickListener(mOnTabClick);
        mTextWeek.setOnClickListener(mOnTabClick);
        mTextAll.setOnClickListener(mOnTabClick);
    }

    /**
     * Runs after onBindViews, which sets mContext and the tab views. Every call selects the day
     * tab, whichever tab was selected before.
     */
    @Override
    public void onSetViews() {
        mTextDay.setText(mContext.getString(R.string.rank_list_day));
        mTextWeek.setText(mContext.getString(R.string.rank_list_week));
        mTextAll.setText(mContext.getString(R.string.rank_list_all));
        mLastTextTab = mTextDay;
        mLastTextTab.setSelected(true);
    }

    @Override
    public void onUpdateViews(RankUserEntity model, int position) {

    }

    /**
     * Clicking the tab that is already selected deselects it and then reselects it, so it stays
     * selected.
     */
    private void updateTabButton(TextView tv) {
        mLastTextTab.setSelected(false);
        tv.setSelected(true);
        mLastTextTab = tv;
    }

    private View.OnClickListener mOnTabClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rank_list_all: {
                    if (mOnPinnedViewClick != null) {
                        mOnPinnedViewClick.onTotalRankClick();
                    }
                    break;
                }
                case R.id.rank_list_day: {
                    if (mOnPinnedViewClick != null) {
                        mOnPinnedViewClick.onDayRankClick();
                    }
                    break;
                }
                case R.id.rank_list_week: {
                    if (mOnPinnedViewClick != null) {
                        mOnPinnedViewClick.onWeeklyRankClick();
                    }
                    break;
                }
                default:
                    break;
            }
            // The selection moves even when no OnPinnedViewClick is set. The cast holds because
            // only the three tab TextViews register this listener.
            updateTabButton((TextView) v);
        }
    };


    public void setOnPinnedViewClick(OnPinnedViewClick onPinnedViewClick) {
        mOnPinnedViewClick = onPinnedViewClick;
    }

    public interface OnPinnedViewClick {
        void onDayRankClick();

        void onWeeklyRankClick();

        void onTotalRankClick();
    }
}
