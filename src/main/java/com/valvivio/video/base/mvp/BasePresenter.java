/*
 * Presenter contract: attach a view, detach it, and read the attached view.
 */
package com.valvivio.video.base.mvp;

public interface BasePresenter<V extends BaseView> {
    void attachView(V mvpView);

    void detachView();

    V getView();
}
