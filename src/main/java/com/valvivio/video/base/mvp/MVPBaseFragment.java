/*
 * Fragment base that builds its presenter by reflection from the subclass's generic superclass,
 * attaches itself as the view in onCreate, and detaches it in onDestroy. initStateLayout stores an
 * optional StateLayout whose error and empty views retry through refreshDataWhenError, and the
 * state methods act only after a layout is stored.
 */
package com.valvivio.video.base.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.valvivio.video.view.StateLayout;

import java.lang.reflect.ParameterizedType;

public abstract class MVPBaseFragment<V extends BaseView, T extends BasePresenterImpl<V>> extends EmptyFragment
        implements BaseView {
    /**
     * Codes passed to refreshDataWhenError saying why a reload was asked for; taps on the error or
     * empty view pass STATE_REFRESH_MANUAL.
     */
    protected static final int STATE_REFRESH_MANUAL = 1;
    protected static final int STATE_REFRESH_NET_CHANGE = 2;

    public T mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Index 1 picks the second type argument of the direct generic superclass, so the subclass
        // must extend this class or AbsMVPFragment directly, naming a concrete presenter class
        // with a no-argument constructor; otherwise getInstance returns null.
        mPresenter = (T) getInstance(this, 1);
        mPresenter.attachView((V) this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }



    @Override
    public Context getContext() {
        return super.getContext();
    }

    /**
     * 通过反射创建父类第 i 个泛型参数类型的实例
     */
    @SuppressWarnings("unchecked")
    public <E> E getInstance(Object o, int i) {
        // Picks type argument i, unlike MVPBaseActivity.getInstance, which takes the last one. An
        // index past the end, a superclass without type arguments or a type variable in place of a
        // class is caught and gives null.
        E t = null;
        try {
            java.lang.reflect.ParameterizedType pt = (java.lang.reflect.ParameterizedType) o.getClass()
                    .getGenericSuperclass();
            t = ((Class<E>) pt.getActualTypeArguments()[i]).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    protected StateLayout mStateLayout;

    protected void initStateLayout(StateLayout stateLayout) {
        if (stateLayout == null) {
            return;
        }
        mStateLayout = stateLayout;
        mStateLayout.setErrorClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshDataWhenError(STATE_REFRESH_MANUAL);
            }
        });
        mStateLayout.setEmptyClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshDataWhenError(STATE_REFRESH_MANUAL);
            }
        });

    }

    /**
     * 出错后重新刷新数据
     */
    protected void refreshDataWhenError(int state) {
        // The base version only shows the loading view, whatever state code is passed.
        showLoadingState();
    }

    public void showEmptyState() {
        if (mStateLayout != null)
            mStateLayout.showEmptyView();
    }

    public void showErrorState() {
        if (mStateLayout != null)
            mStateLayout.showErrorView();
    }

    public void showLoadingState() {
        if (mStateLayout != null)
            mStateLayout.showLoadingView();
    }

    public void showContentState() {
        if (mStateLayout != null)
            mStateLayout.showContentView();
    }

    /**
     * The no-network state leaves the screen unchanged here.
     */
    public void showNoNetState() {
    }

    public void onMoreData(boolean has){

    }
    public void refreshCompleted(boolean has){

    }

}
