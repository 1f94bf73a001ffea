/*
 * Builds a tabbed panel of beauty and filter settings. initData first assembles five item lists:
 * four adjustment groups with percents taken from stored parameters, and a filter list built from
 * stored JSON. initUI then wires a tab strip, a horizontal item list, a seek bar and a reset
 * button onto those lists. Tab changes swap the adapter's list, item clicks move the selection and
 * the seek bar, and drags write the new percent into the selected item and report it through
 * OnBeautyPropertyChangedListener. The last tab is the filter tab, whose choice and value are also
 * saved in preferences; a listener must be set before it is used, since filter clicks and the
 * filter reset call it directly.
 */
package com.bytedance.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.talteren.network.bean.STFilterEntity;
import com.google.gson.reflect.TypeToken;
import com.qzsoup.R;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.BaseFragment;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.dialog.CommonAlertDialog;
import com.valvivio.video.live.beauty.BeautyPropertyItem;
import com.valvivio.video.live.beauty.BeautyPropertyRvAdapter;
import com.valvivio.video.utils.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class STEffectFragment extends BaseFragment {
    private List<String> mTabTitles;
    /**
     * One item list per tab, in tab order; the last list is always the filters, and several
     * methods detect the filter tab by comparing against its last index. Percent changes are
     * written into these items in place.
     */
    private List<List<BeautyPropertyItem>> mBeautyDatas;
    private Preferences mPref;
    private OnBeautyPropertyChangedListener mBeautyPropertyChangedListener;

    private AppCompatTextView mTvBeatyPercent;
    private SeekBar mSeekBar;
    private View resetBtn;
    private RecyclerView mRecyclerView;
    private ViewPager mViewPager;
    private BeautyPropertyRvAdapter mPropertyRvAdapter;
    /**
     * Stored parameters keyed by item id, holding fractions that getBeautyValue scales to
     * percents; resetCurrentTab reloads it from preferences.
     */
    private HashMap<Integer, Float> mBeautyParams;
    XTabLayout mXTabLayout;
    /**
     * Set only by onTabSelected; true while the last tab is shown.
     */
    private boolean mIsFilterTab = false;

    public STEffectFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Preferences must be ready before initData, which reads the saved filter list, filter
        // choice and beauty parameters from it.
        mPref = Preferences.getInstance(YZBApplication.getApp());
        // Runs before the view exists, so initUI can rely on mBeautyDatas and mTabTitles; with no
        // context it returns early and leaves them null.
        initData();
        return inflater.inflate(R.layout.fragment_shang_tang_beauty, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI(view);
    }

    private void initUI(View self) {
        mXTabLayout = self.findViewById(R.id.fragment_st_tab_layout);
        mViewPager = self.findViewById(R.id.fragment_st_view_pager);
        mTvBeatyPercent = self.findViewById(R.id.fragment_st_beauty_percent);
        mSeekBar = self.findViewById(R.id.fragment_st_beauty_seekbar);
        resetBtn = self.findViewById(R.id.fragment_st_button_reset);
        mRecyclerView = self.findViewById(R.id.fragment_st_recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mPropertyRvAdapter = new BeautyPropertyRvAdapter(mActivity);
        mRecyclerView.setAdapter(mPropertyRvAdapter);
        // Fills the adapter with the first tab's items before the tab listener below is attached,
        // so this call alone decides what is shown at start.
        onTabSelected(0);

        mPropertyRvAdapter.setOnItemClickListener((holder, data, pos) -> {
            mPropertyRvAdapter.setSelected(pos);
            mPropertyRvAdapter.notifyDataSetChanged();
            mSeekBar.setProgress(data.getPercent());
            setPercentText(data.getPercent());

            // On the filter tab, index 0 is the "none" entry with percent 0, so its slider and
            // percent label are hidden.
            if (mIsFilterTab && pos == 0) {
                mTvBeatyPercent.setVisibility(View.INVISIBLE);
                mSeekBar.setVisibility(View.INVISIBLE);
            } else {
                mTvBeatyPercent.setVisibility(View.VISIBLE);
                mSeekBar.setVisibility(View.VISIBLE);
            }

            // The filter choice is saved by the item's text and its percent, the same keys
            // onTabSelected reads back to restore the selection.
            if (mIsFilterTab) {
                mPref.putString("key_filter_select_md5", data.getText());
                mPref.putInt("key_filter_select_value", data.getPercent());
                mBeautyPropertyChangedListener.onFilterItemClick(data.getText(), data.getPercent());
            }
        });

        // The pager's pages are blank views; it exists only to give the tab layout its titles and
        // positions.
        NonePagerAdapter adapter = new NonePagerAdapter(mActivity, mTabTitles);
        mViewPager.setAdapter(adapter);
        mXTabLayout.setupWithViewPager(mViewPager);
        mXTabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                STEffectFragment.this.onTabSelected(tab.getPosition());
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
            }
        });

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Ignores progress set from code, such as the setProgress calls made on tab and
                // item selection, so those never feed back into the items.
                if (fromUser) {
                    onBeautyDragChange(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Drags report each step through onBeautyValueChanged; the release sends the final
                // value once more through onBeautyPropertyChanged and refreshes the list.
                onSeekbarChanged(seekBar.getProgress());
            }
        });

        resetBtn.setOnClickListener(view -> {
            // The dialog needs a live activity, so a click after it is gone does nothing.
            if (mActivity == null || mActivity.isDestroyed()) {
                return;
            }

            new CommonAlertDialog(mActivity, mActivity.getString(R.string.txt_beauty_reset_reset), new CommonAlertDialog.OnSubmitListener() {
                @Override
                public void onConfirm() {
                    // The last tab is the filter tab, which resets the filter choice; any other
                    // tab resets its own items.
                    if (mXTabLayout.getSelectedTabPosition() == mXTabLayout.getTabCount() - 1) {
                        resetCurrentFilter();
                    } else {
                        resetCurrentTab();
                    }
                }

                @Override
                public void onCancel() {

                }
            }).show();
        });
    }

    /**
     * Stores the no-filter state, hides the slider as for the "none" entry, selects index 0 and
     * tells the listener.
     */
    final void resetCurrentFilter() {
        mPref.putString("key_filter_select_md5", mActivity.getString(R.string.not_filter));
        mPref.putInt("key_filter_select_value", 0);
        mTvBeatyPercent.setVisibility(View.INVISIBLE);
        mSeekBar.setVisibility(View.INVISIBLE);
        mPropertyRvAdapter.setSelected(0);
        mPropertyRvAdapter.notifyDataSetChanged();
        mBeautyPropertyChangedListener.onResetFilter();
    }

    final void resetCurrentTab() {
        // Both guards stop the reset when the tab or selection index is past the end of its list.
        final int currentTab = mXTabLayout.getSelectedTabPosition();
        if (currentTab >= mBeautyDatas.size()) {
            return;
        }
        if (mPropertyRvAdapter.getSelected() >= mPropertyRvAdapter.getList().size()) {
            return;
        }
        if (mBeautyPropertyChangedListener != null) {
            // The listener is called before the parameters are reloaded, so the items are
            // refreshed from preferences read after it returns.
            mBeautyPropertyChangedListener.onResetCurrentTab(currentTab);
        }

        mBeautyParams = mPref.getBeautyParams();
        List<BeautyPropertyItem> currentData = mBeautyDatas.get(currentTab);
        if (currentData != null) {
            for (BeautyPropertyItem item : currentData) {
                // Each item in the tab gets its stored value back, scaled by getBeautyValue.
                item.setPercent(getBeautyValue(item.getId()));
            }
            mPropertyRvAdapter.notifyDataSetChanged();
            // The seek bar and label follow the currently selected item's new percent.
            int percent = mPropertyRvAdapter.getSelectedItem().getPercent();
            mSeekBar.setProgress(percent);
            setPercentText(percent);
        }
    }

    /**
     * Turns a stored fraction into a percent: 0.35 gives 35, 0.355 rounds to 36. When no parameter
     * map was loaded, every item starts at 50.
     */
    private int getBeautyValue(int key) {
        if (mBeautyParams == null) {
            return 50;
        }
        return Math.round(mBeautyParams.get(key) * 100);
    }

    private void setPercentText(int progress) {
        mTvBeatyPercent.setText(progress + "%");
    }

    /**
     * Swaps the adapter to the chosen tab and resets the selection to its first item; out-of-range
     * indexes are ignored. Every list has at least one item, the filter list starting with its
     * "none" entry, so get(0) has an item to read.
     */
    private void onTabSelected(int tabIndex) {
        if (tabIndex < 0 || tabIndex >= mBeautyDatas.size()) {
            return;
        }

        List<BeautyPropertyItem> currentBeautyData = mBeautyDatas.get(tabIndex);
        BeautyPropertyItem item = currentBeautyData.get(0);
        mSeekBar.setProgress(item.getPercent());
        setPercentText(item.getPercent());
        mPropertyRvAdapter.setSelected(0);
        mPropertyRvAdapter.setList(currentBeautyData);

        // On the filter tab the slider stays hidden unless a saved filter other than "none" is
        // found.
        if (tabIndex == mBeautyDatas.size() - 1) { //滤镜
            mIsFilterTab = true;
            mTvBeatyPercent.setVisibility(View.INVISIBLE);
            mSeekBar.setVisibility(View.INVISIBLE);

            // An empty saved choice leaves index 0 selected with the slider hidden.
            String filterMd5 = mPref.getString("key_filter_select_md5");
            if (!TextUtils.isEmpty(filterMd5)) {
                int i = 0;
                for (; i < currentBeautyData.size(); i++) {
                    // Filters match by their text, which initData fills with each filter's md5 and
                    // with "" for the "none" entry.
                    if (currentBeautyData.get(i).getText().equals(filterMd5)) {
                        mPropertyRvAdapter.setSelected(i);
                        mSeekBar.setProgress(currentBeautyData.get(i).getPercent());
                        setPercentText(currentBeautyData.get(i).getPercent());
                        mRecyclerView.smoothScrollToPosition(i);
                        break;
                    }
                }
                // No matching filter: treat as the "none" entry
                if (i >= currentBeautyData.size()) {
                    i = 0;
                }

                // A found filter at index 1 or later shows the slider; index 0 keeps it hidden.
                if (i > 0) {
                    mTvBeatyPercent.setVisibility(View.VISIBLE);
                    mSeekBar.setVisibility(View.VISIBLE);
                } else {
                    mTvBeatyPercent.setVisibility(View.INVISIBLE);
                    mSeekBar.setVisibility(View.INVISIBLE);
                }
            }

        } else {
            mIsFilterTab = false;
            mTvBeatyPercent.setVisibility(View.VISIBLE);
            mSeekBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called on each user drag step; skips when the tab or selected item is out of range, then
     * updates the label and item and reports the live value.
     */
    private void onBeautyDragChange(int progress) {
        int currentTabIndex = mXTabLayout.getSelectedTabPosition();
        int currentItemIndex = mPropertyRvAdapter.getSelected();
        if (currentTabIndex >= mBeautyDatas.size()) {
            return;
        }

        if (currentItemIndex >= mBeautyDatas.get(currentTabIndex).size()) {
            return;
        }

        setPercentText(progress);
        BeautyPropertyItem item = mBeautyDatas.get(currentTabIndex).get(currentItemIndex);
        item.setPercent(progress);
        if (mBeautyPropertyChangedListener != null) {
            mBeautyPropertyChangedListener.onBeautyValueChanged(item);
        }

        // A drag on the filter tab also saves the filter and its new value, matching the click
        // handler's keys.
        if (mIsFilterTab) {
            mPref.putString("key_filter_select_md5", item.getText());
            mPref.putInt("key_filter_select_value", item.getPercent());
        }
    }

    /**
     * Called when the drag ends; stores the final percent and sends the item to the listener as a
     * one-item list.
     */
    private void onSeekbarChanged(int progress) {
        int currentTabIndex = mXTabLayout.getSelectedTabPosition();
        int currentItemIndex = mPropertyRvAdapter.getSelected();
        if (currentTabIndex >= mBeautyDatas.size()) {
            return;
        }

        if (currentItemIndex >= mBeautyDatas.get(currentTabIndex).size()) {
            return;
        }

        BeautyPropertyItem item = mBeautyDatas.get(currentTabIndex).get(currentItemIndex);
        item.setPercent(progress);
        setPercentText(progress);
        mPropertyRvAdapter.notifyDataSetChanged();
        if (mBeautyPropertyChangedListener != null) {
            List<BeautyPropertyItem> items = new ArrayList<>();
            items.add(item);
            mBeautyPropertyChangedListener.onBeautyPropertyChanged(items);
        }
    }

    /**
     * Switching on only signals onBeautyOpened; switching off passes every item of every tab,
     * filters included, flattened in tab order.
     */
    public void setEffectOn(boolean on) {
        if (this.mBeautyPropertyChangedListener != null) {
            if (on) {
                this.mBeautyPropertyChangedListener.onBeautyOpened();
            } else {
                List<BeautyPropertyItem> items = new ArrayList<>();

                for (int i = 0; i < mBeautyDatas.size(); i++) {
                    items.addAll(mBeautyDatas.get(i));
                }

                this.mBeautyPropertyChangedListener.onBeautyClosed(items);
            }
        }
    }

    /**
     * Builds the tab lists and titles. Each adjustment item takes its percent from the stored
     * parameters through getBeautyValue.
     */
    private void initData() {
        if (getContext() == null) {
            return;
        }
        List<STFilterEntity> localFilters = GsonUtil.fromJson(mPref.getString("key_param_st_filter_list_json"), new TypeToken<List<STFilterEntity>>() {
        }.getType());
        // A null result from the stored filter JSON gives an empty filter list, leaving only the
        // "none" entry.
        if (localFilters == null) {
            localFilters = new ArrayList<>();
        }
        mBeautyParams = mPref.getBeautyParams();

        // Each beauty item's id is the effect SDK's parameter type for its property. It keys both
        // the listener's setBeautyParam and the stored params read by getBeautyValue.
        List<BeautyPropertyItem> baseBeautyData = new ArrayList<>();
        baseBeautyData.add(new BeautyPropertyItem(4, R.drawable.icon_beauty_set_meibai_nor, R.drawable.icon_beauty_set_meibai_sel, getBeautyValue(4), getContext().getString(R.string.txt_beauty_reset_meibai)));
        baseBeautyData.add(new BeautyPropertyItem(1, R.drawable.icon_beauty_set_hongrun_nor, R.drawable.icon_beauty_set_hongrun_sel, getBeautyValue(1), getContext().getString(R.string.txt_beauty_reset_hongrun)));
        baseBeautyData.add(new BeautyPropertyItem(3, R.drawable.icon_beauty_set_mopi_nor, R.drawable.icon_beauty_set_mopi_sel, getBeautyValue(3), getContext().getString(R.string.txt_beauty_reset_mopi)));
        baseBeautyData.add(new BeautyPropertyItem(10, R.drawable.icon_beauty_set_qugaoguang_nor, R.drawable.icon_beauty_set_qugaoguang_sel, getBeautyValue(10), getContext().getString(R.string.txt_beauty_reset_qugaoguang)));

        List<BeautyPropertyItem> shapeBeautyData = new ArrayList<>();
        shapeBeautyData.add(new BeautyPropertyItem(6, R.drawable.icon_beauty_set_shoulian_nor, R.drawable.icon_beauty_set_shoulian_sel, getBeautyValue(6), getContext().getString(R.string.txt_beauty_reset_shoulian)));
        shapeBeautyData.add(new BeautyPropertyItem(5, R.drawable.icon_beauty_set_dayan_nor, R.drawable.icon_beauty_set_dayan_sel, getBeautyValue(5), getContext().getString(R.string.txt_beauty_reset_dayan)));
        shapeBeautyData.add(new BeautyPropertyItem(7, R.drawable.icon_beauty_set_xiaolian_nor, R.drawable.icon_beauty_set_xiaolian_sel, getBeautyValue(7), getContext().getString(R.string.txt_beauty_reset_xiaolian)));
        shapeBeautyData.add(new BeautyPropertyItem(11, R.drawable.icon_beauty_set_zhailian_nor, R.drawable.icon_beauty_set_zhailian_sel, getBeautyValue(11), getContext().getString(R.string.txt_beauty_reset_zhailian)));

        List<BeautyPropertyItem> smallShapeBeautyData = new ArrayList<>();
        smallShapeBeautyData.add(new BeautyPropertyItem(26, R.drawable.icon_beauty_set_shoulianxing_nor, R.drawable.icon_beauty_set_shoulianxing_sel, getBeautyValue(26), getContext().getString(R.string.txt_beauty_reset_shoulianxing)));
        smallShapeBeautyData.add(new BeautyPropertyItem(22, R.drawable.icon_beauty_set_shouxiaba_nor, R.drawable.icon_beauty_set_shouxiaba_sel, getBeautyValue(22), getContext().getString(R.string.txt_beauty_reset_shouxiaba)));
        smallShapeBeautyData.add(new BeautyPropertyItem(25, R.drawable.icon_beauty_set_etou_nor, R.drawable.icon_beauty_set_etou_sel, getBeautyValue(25), getContext().getString(R.string.txt_beauty_reset_etou)));
        smallShapeBeautyData.add(new BeautyPropertyItem(20, R.drawable.icon_beauty_set_shoubiyi_nor, R.drawable.icon_beauty_set_shoubiyi_sel, getBeautyValue(20), getContext().getString(R.string.txt_beauty_reset_shoubiyi)));
        smallShapeBeautyData.add(new BeautyPropertyItem(21, R.drawable.icon_beauty_set_changbi_nor, R.drawable.icon_beauty_set_changbi_sel, getBeautyValue(21), getContext().getString(R.string.txt_beauty_reset_changbi)));
        smallShapeBeautyData.add(new BeautyPropertyItem(23, R.drawable.icon_beauty_set_zuichun_nor, R.drawable.icon_beauty_set_zuichun_sel, getBeautyValue(23), getContext().getString(R.string.txt_beauty_reset_zuixing)));
        smallShapeBeautyData.add(new BeautyPropertyItem(24, R.drawable.icon_beauty_set_shuorenzhong_nor, R.drawable.icon_beauty_set_shuorenzhong_sel, getBeautyValue(24), getContext().getString(R.string.txt_beauty_reset_suorenzhong)));

        List<BeautyPropertyItem> adjustBeautyData = new ArrayList<>();
        adjustBeautyData.add(new BeautyPropertyItem(8, R.drawable.icon_beauty_set_duibidu_nor, R.drawable.icon_beauty_set_duibidu_sel, getBeautyValue(8), getContext().getString(R.string.txt_beauty_reset_duibidu)));
        adjustBeautyData.add(new BeautyPropertyItem(9, R.drawable.icon_beauty_set_baohedu_nor, R.drawable.icon_beauty_set_baohedu_sel, getBeautyValue(9), getContext().getString(R.string.txt_beauty_reset_baohedu)));

        //滤镜
        List<BeautyPropertyItem> filterBeautyData = new ArrayList<>();
        // The "none" entry is always first, with percent 0 and empty text, so index 0 on the
        // filter tab means no filter.
        filterBeautyData.add(new BeautyPropertyItem(0, 2, R.drawable.ic_filter_none, R.drawable.ic_filter_none_sel, 0, ""));
        for (STFilterEntity entity : localFilters) {
            String filterMd5 = mPref.getString("key_filter_select_md5");
            int defValue = mPref.getInt("key_filter_select_value", 0);
            // The saved filter gets its saved value; every other filter gets its default fraction
            // times 100, truncated, so 0.755 gives 75.
            if (entity.md5.equals(filterMd5)) {
                filterBeautyData.add(new BeautyPropertyItem(3, entity.unselectedIcon, entity.selectedIcon, defValue, defValue, entity.md5));
            } else {
                filterBeautyData.add(new BeautyPropertyItem(3, entity.unselectedIcon, entity.selectedIcon, (int) (entity.defaultVal * 100), (int) (entity.defaultVal * 100), entity.md5));
            }
        }

        // This order must match mTabTitles, and the filter list must stay last for the filter-tab
        // checks.
        mBeautyDatas = new ArrayList<>();
        mBeautyDatas.add(baseBeautyData);
        mBeautyDatas.add(shapeBeautyData);
        mBeautyDatas.add(smallShapeBeautyData);
        mBeautyDatas.add(adjustBeautyData);
        mBeautyDatas.add(filterBeautyData);

        mTabTitles = new ArrayList<>();
        mTabTitles.add(getContext().getString(R.string.txt_beauty_base));
        mTabTitles.add(getContext().getString(R.string.txt_beauty_shape));
        mTabTitles.add(getContext().getString(R.string.txt_beauty_micro_shape));
        mTabTitles.add(getContext().getString(R.string.txt_beauty_adjust));
        mTabTitles.add(getContext().getString(R.string.txt_beauty_filter));
    }


    public void setBeautyPropertyChangedListener(OnBeautyPropertyChangedListener beautyPropertyChangedListener) {
        mBeautyPropertyChangedListener = beautyPropertyChangedListener;
    }

    /**
     * Supplies only a page count and titles for the tab layout; each page is an empty View added
     * to and removed from the container.
     */
    public static class NonePagerAdapter extends PagerAdapter {

        private Context mContext;
        private List<String> titles;

        public NonePagerAdapter(Context context, List<String> titles) {
            mContext = context;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            // No titles means no pages.
            if (titles != null) {
                return titles.size();
            }
            return 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return false;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = new View(mContext);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A position past the end of the titles gets an empty title.
            return titles != null && titles.size() > position ? titles.get(position) : "";
        }
    }

    /**
     * Callbacks the host implements to apply changes.
     */
    public interface OnBeautyPropertyChangedListener {
        /**
         * Receives the one-item list sent when a drag ends.
         */
        void onBeautyPropertyChanged(List<BeautyPropertyItem> items);

        /**
         * Receives the item on each drag step.
         */
        void onBeautyValueChanged(BeautyPropertyItem item);

        /**
         * Receives the index of the tab being reset.
         */
        void onResetCurrentTab(int currentBeautyType);

        void onBeautyOpened();

        /**
         * Receives all items when the effect is switched off.
         */
        void onBeautyClosed(List<BeautyPropertyItem> items);

        /**
         * Receives the filter's text and percent.
         */
        void onFilterItemClick(String filter, int value);

        /**
         * Called after the no-filter state is saved.
         */
        void onResetFilter();
    }
}
