// Stand-in for the ByteDance effect demo's StickerFragment: the sticker row of one type. Without the SDK's
// sticker resources the list holds only item 0, "no sticker" (no file); a click hands it to the callback.
package com.bytedance.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.ICheckAvailableCallback;
import com.bytedance.base.BaseFragment;
import com.bytedance.base.IPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StickerFragment extends BaseFragment<IPresenter> {

    public interface IStickerCallback {
        void onStickerSelected(File file, int position);
    }

    private static final String LABEL_NONE = "无";

    protected int mType;
    protected ICheckAvailableCallback mCheckAvailableCallback;
    protected IStickerCallback mCallback;
    protected final List<File> mItems = new ArrayList<>(Collections.singletonList((File) null));
    protected int mSelectPosition = -1;
    private EffectItemRow mRow;

    public StickerFragment setType(int type) {
        mType = type;
        return this;
    }

    public StickerFragment setCheckAvailableCallback(ICheckAvailableCallback callback) {
        mCheckAvailableCallback = callback;
        return this;
    }

    public StickerFragment setCallback(IStickerCallback callback) {
        mCallback = callback;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRow = new EffectItemRow(inflater.getContext(), this::onItemClick);
        return mRow.getView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshUI();
    }

    private void onItemClick(int position) {
        mSelectPosition = position;
        refreshUI();
        if (mCallback != null) mCallback.onStickerSelected(mItems.get(position), position);
    }

    public void setSelectPosition(int position) {
        mSelectPosition = position;
    }

    public void refreshUI() {
        if (mRow == null) return;
        List<String> labels = new ArrayList<>();
        for (File file : mItems) labels.add(file == null ? LABEL_NONE : file.getName());
        mRow.show(labels, mSelectPosition);
    }
}
