package com.valvivio.video.base.mvp;

import java.lang.ref.WeakReference;

/**
 * Holds the attached view weakly; getView() is null before attachView and after detachView.
 */
public class BasePresenterImpl<V extends BaseView> implements BasePresenter<V> {

    private WeakReference<V> mViewRef;

    @Override
    public void attachView(V mvpView) {
        mViewRef = new WeakReference<>(mvpView);
    }

    @Override
    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    @Override
    public V getView() {
        return mViewRef == null ? null : mViewRef.get();
    }
}
