// Stand-in for the ByteDance effect demo's FilterFragment: the filter row. Without the SDK's filter resources
// the list holds only item 0, "no filter" (an empty resource); a click hands the item to the callback.
package com.bytedance.fragment;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.ICheckAvailableCallback;
import com.bytedance.base.BaseFragment;
import com.bytedance.base.IPresenter;
import com.bytedance.model.FilterItem;

import java.util.ArrayList;
import java.util.List;

public class FilterFragment extends BaseFragment<IPresenter> {

    public interface IFilterCallback {
        void onFilterSelected(FilterItem item, int position);
    }

    public interface OnListLoadedListener {
        void onLoaded();
    }

    private static final String LABEL_NONE = "无";

    private SparseIntArray mSelectMap;
    private ICheckAvailableCallback mCheckAvailableCallback;
    private IFilterCallback mCallback;
    private OnListLoadedListener mListener;
    private final List<FilterItem> mItems = new ArrayList<>();
    private int mSelectPosition = -1;
    private EffectItemRow mRow;

    public FilterFragment setSelectMap(SparseIntArray selectMap) {
        mSelectMap = selectMap;
        return this;
    }

    public FilterFragment setCheckAvailableCallback(ICheckAvailableCallback callback) {
        mCheckAvailableCallback = callback;
        return this;
    }

    public FilterFragment setCallback(IFilterCallback callback) {
        mCallback = callback;
        return this;
    }

    public void setListener(OnListLoadedListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRow = new EffectItemRow(inflater.getContext(), position -> onItemClick(mItems.get(position), position));
        return mRow.getView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setItemList();
        refreshUI();
        if (mListener != null) mListener.onLoaded();
    }

    /** Rebuilds the list with fresh items. */
    public void setItemList() {
        mItems.clear();
        mItems.add(new FilterItem());
    }

    public void setSelectPosition(int position) {
        mSelectPosition = position;
    }

    public FilterItem getSelectedFilterItem() {
        return mSelectPosition >= 0 && mSelectPosition < mItems.size() ? mItems.get(mSelectPosition) : null;
    }

    public void onItemClick(FilterItem item, int position) {
        if (item == null) return;
        mSelectPosition = position;
        refreshUI();
        if (mCallback != null) mCallback.onFilterSelected(item, position);
    }

    public void refreshUI(int position) {
        refreshUI();
    }

    public void refreshUI() {
        if (mRow == null) return;
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < mItems.size(); i++) {
            FilterItem item = mItems.get(i);
            labels.add(i == 0 ? LABEL_NONE : Math.round(item.intensity * 100) + "%");
        }
        mRow.show(labels, mSelectPosition);
    }
}
