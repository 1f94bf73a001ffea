/*
 * One row type: its layout, one-time view setup per holder, and data binding per position.
 */
package com.valvivio.video.adapter.base_adapter;

public interface IAdapterViewItem<T> {

    /**
     * 返回此item所表示布局的res id
     */
    int getLayoutRes();

    void onBindView(CommonBaseRVHolder<T> holder);

    void onBindData(CommonBaseRVHolder<T> holder, T model, int position);
}
