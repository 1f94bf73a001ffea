/*
 * Activity base that creates its presenter by reflection from the subclass's generic superclass,
 * attaches itself as the presenter's view, and forwards state changes to an optional StateLayout.
 * The presenter is attached before EmptyActivity.onCreate runs and detached after
 * EmptyActivity.onDestroy finishes. Each show...State method does nothing until initStateLayout
 * has stored a layout.
 */
package com.valvivio.video.base.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;

import com.valvivio.video.view.StateLayout;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class MVPBaseActivity<V extends BaseView, T extends BasePresenterImpl<V>> extends EmptyActivity
        implements BaseNetWorkView {

    public T mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getInstance yields null when reflection fails, so this line needs the subclass's last
        // type argument to be a concrete class with a no-argument constructor.
        mPresenter = (T) getInstance(this, 1);
        mPresenter.attachView((V) this);
        // The presenter exists and is attached before the parent onCreate runs, so setup triggered
        // from there can already use it.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // Cleared so the destroyed activity no longer holds the presenter.
        mPresenter = null;
    }



    @Override
    public Context getContext() {
        return this;
    }

    /**
     * 通过反射创建父类泛型参数中最后一个类型（presenter）的实例
     */
    @SuppressWarnings("unchecked")
    public <E> E getInstance(Object o, int i) {
        // Reads the type arguments of the direct generic superclass of o's runtime class and
        // instantiates the last one. For a subclass of MVPBaseRefreshListActivity<Item, ItemView,
        // ItemPresenter>, the arguments are [Item, ItemView, ItemPresenter] and an ItemPresenter
        // is created. Any failure, such as a superclass with no type arguments, prints the trace
        // and returns null.
        E t = null;
        try {
            java.lang.reflect.ParameterizedType pt = (ParameterizedType) o.getClass().getGenericSuperclass();
            Type[] classes = pt.getActualTypeArguments();
            t = ((Class<E>) classes[classes.length - 1]).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    protected StateLayout mStateLayout;

    protected void initStateLayout(@IdRes int id) {
        initStateLayout((StateLayout) findViewById(id));
    }

    protected void initStateLayout(StateLayout stateLayout) {
        if (stateLayout == null) {
            return;
        }
        mStateLayout = stateLayout;
        mStateLayout.setErrorClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mStateLayout.setEmptyClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    @Override
    public void showEmptyState() {
        if (mStateLayout != null)
            mStateLayout.showEmptyView();
    }

    @Override
    public void showErrorState() {
        if (mStateLayout != null)
            mStateLayout.showErrorView();
    }

    @Override
    public void showLoadingState() {
        if (mStateLayout != null)
            mStateLayout.showLoadingView();
    }

    @Override
    public void showNoNetState() {
        if (mStateLayout != null)
            mStateLayout.showNoNetView();
    }

    @Override
    public void showContentState() {
        if (mStateLayout != null)
            mStateLayout.showContentView();
    }

    /**
     * 出错后重新刷新数据
     */
    protected void refreshDataWhenError(int state) {
        // The base version only switches to the loading view, whatever state is passed.
        showLoadingState();
    }



    @Override
    public void onMoreData(boolean has) {

    }

    @Override
    public void refreshCompleted(boolean has) {

    }
}
