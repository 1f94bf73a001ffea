// Stand-in for the ByteDance effect demo's BaseFragment: a fragment with a presenter attached while it lives.
package com.bytedance.base;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment<T extends IPresenter> extends Fragment implements IView {

    protected T mPresenter;

    public void setPresenter(T presenter) {
        mPresenter = presenter;
        if (presenter != null) presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) mPresenter.detachView();
    }
}
