// Stand-in for the ByteDance effect demo's IPresenter: a presenter bound to one view.
package com.bytedance.base;

public interface IPresenter {

    void attachView(IView view);

    void detachView();
}
