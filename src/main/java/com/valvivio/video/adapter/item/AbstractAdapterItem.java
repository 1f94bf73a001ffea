package com.valvivio.video.adapter.item;

import android.content.Context;
import android.view.View;

import com.valvivio.video.adapter.base.AdapterItem;

/**
 * 一个 item 对应的操作类
 * <p>
 * 这个 item 应该包含如何显示、这个 item 包含的事件、这个 item 响应的数据
 */
public abstract class AbstractAdapterItem<T> implements AdapterItem<T> {
    /**
     * mRootView stays null until onBindViews runs, so get() before that throws a
     * NullPointerException.
     */
    protected View mRootView;
    protected Context mContext;

    /**
     * Unchecked cast. The caller's target type must match the view with this id, or the assignment
     * throws a ClassCastException.
     */
    protected <T extends View> T get(int id) {
        return (T) mRootView.findViewById(id);
    }

    /**
     * 子类必须调用这一个方法， 否则无法调用所有的回调方法
     */
    @Override
    public void onBindViews(View root) {
        mRootView = root;
    }

    /**
     * Package-private, so only subclasses in this package can be built.
     */
    AbstractAdapterItem(Context context) {
        mContext = context;
    }
}
