/*
 * Subclasses can use bound views in initView because binding happens in onCreateView, before
 * onViewCreated runs. initData is optional and always runs after initView. The Unbinder is kept
 * per view and cleared in onDestroyView, so a recreated view gets fresh bindings.
 */
package com.valvivio.video.fragment.version_new;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvivio.video.base.BaseFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A home-screen fragment: inflates getLayoutRes, binds it with ButterKnife, then runs initView and
 * initData.
 */
public abstract class AbstractBaseFragment extends BaseFragment {

    /**
     * Set on each onCreateView and nulled after unbinding, so a repeated onDestroyView with no new
     * view does nothing.
     */
    private Unbinder mUnbinder;

    protected abstract int getLayoutRes();

    protected abstract void initView();

    /**
     * Empty by default; override it when the fragment must load data after its views are set up.
     */
    protected void initData() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching here as well would add it twice.
        View view = inflater.inflate(getLayoutRes(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
