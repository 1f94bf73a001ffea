// Stand-in for the ByteDance effect demo's BasePresenter: holds the attached view.
package com.bytedance.base;

public abstract class BasePresenter<V extends IView> implements IPresenter {

    private V mView;

    @SuppressWarnings("unchecked")
    @Override
    public void attachView(IView view) {
        mView = (V) view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    protected V getView() {
        return mView;
    }
}
