// Stand-in for the ByteDance effect demo's BeautyFaceFragment: the items of one beauty type in a row; a click
// picks one and hands it to the callback. The list is the one given by setItemList.
package com.bytedance.fragment;

import android.os.Bundle;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.EffectType;
import com.bytedance.ICheckAvailableCallback;
import com.bytedance.base.BaseFragment;
import com.bytedance.base.IPresenter;
import com.bytedance.model.ButtonItem;

import java.util.ArrayList;
import java.util.List;

public class BeautyFaceFragment extends BaseFragment<IPresenter> {

    public interface IBeautyCallBack {
        void onBeautySelect(ButtonItem item, int position);
    }

    public interface InitListener {
        void onInit();
    }

    private int mType;
    private SparseArray<Float> mProgressMap;
    private SparseIntArray mSelectMap;
    private EffectType mEffectType;
    private ICheckAvailableCallback mCheckAvailableCallback;
    private IBeautyCallBack mCallback;
    private InitListener mInitListener;
    private final List<ButtonItem> mItems = new ArrayList<>();
    private int mSelectPosition = -1;
    private EffectItemRow mRow;

    public BeautyFaceFragment setType(int type) {
        mType = type;
        return this;
    }

    public BeautyFaceFragment setProgressMap(SparseArray<Float> progressMap) {
        mProgressMap = progressMap;
        return this;
    }

    public BeautyFaceFragment setSelectMap(SparseIntArray selectMap) {
        mSelectMap = selectMap;
        return this;
    }

    public BeautyFaceFragment setEffectType(EffectType effectType) {
        mEffectType = effectType;
        return this;
    }

    public BeautyFaceFragment setCheckAvailableCallback(ICheckAvailableCallback callback) {
        mCheckAvailableCallback = callback;
        return this;
    }

    public BeautyFaceFragment setCallback(IBeautyCallBack callback) {
        mCallback = callback;
        return this;
    }

    public void setInitListener(InitListener listener) {
        mInitListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRow = new EffectItemRow(inflater.getContext(), position -> onItemClick(mItems.get(position), position));
        return mRow.getView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshUI();
        if (mInitListener != null) mInitListener.onInit();
    }

    /** The item at index 1 (index 0 is the reset button), or null when there is none. */
    public ButtonItem getPosition_1() {
        return mItems.size() > 1 ? mItems.get(1) : null;
    }

    public void setItemList(List<ButtonItem> items, int selectPosition) {
        mItems.clear();
        if (items != null) mItems.addAll(items);
        mSelectPosition = selectPosition;
        refreshUI();
    }

    public void onItemClick(ButtonItem item, int position) {
        if (item == null) return;
        if (mCheckAvailableCallback != null && !mCheckAvailableCallback.checkAvailable(item.node.id)) return;
        mSelectPosition = position;
        refreshUI();
        if (mCallback != null) mCallback.onBeautySelect(item, position);
    }

    public void refreshUIByPosition(int position) {
        refreshUI();
    }

    /** Marks the item stored for this type in the select map, and shows each item's strength. */
    public void refreshUI() {
        if (mRow == null) return;
        int selected = -1;
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < mItems.size(); i++) {
            ButtonItem item = mItems.get(i);
            int id = item.node.id;
            if (mSelectMap != null ? mSelectMap.get(mType, Integer.MIN_VALUE) == id : i == mSelectPosition) selected = i;
            if (id < 0) {
                labels.add(item.title);
            } else {
                float value = mProgressMap == null ? item.node.value : mProgressMap.get(id, item.node.value);
                labels.add(item.title + " " + Math.round(value * 100) + "%");
            }
        }
        mRow.show(labels, selected);
    }
}
