package com.valvivio.video.base.mvp;

import android.content.Context;
import android.os.Bundle;


/**
 * An MVP screen built in steps: beforeSetContentView, the layout of getLayoutId, initView, event.
 */
public abstract class AbsMvpBaseActivity<V extends BaseView, T extends BasePresenterImpl<V>> extends MVPBaseActivity<V, T> {

    protected Context context;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void event();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        beforeSetContentView();
        setContentView(getLayoutId());
        initView();
        event();
    }

    /** Runs before the layout is set; nothing by default. */
    protected void beforeSetContentView() {
    }
}
