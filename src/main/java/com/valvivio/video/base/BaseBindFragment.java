/*
 * Inflates the layout from getLayoutRes, binds this fragment's ButterKnife fields to it, then
 * calls initViews and loadData in that order. The binding lasts only as long as the view:
 * onDestroyView releases it, and the next onCreateView binds a new view.
 */
package com.valvivio.video.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A fragment whose layout (getLayoutRes) is bound with ButterKnife; then initViews and loadData
 * run.
 */
public abstract class BaseBindFragment extends BaseFragment {

    private Unbinder mUnbinder;

    protected abstract int getLayoutRes();

    protected abstract void initViews();

    protected abstract void loadData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutRes(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder is set to null so a repeated call does not unbind twice.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
