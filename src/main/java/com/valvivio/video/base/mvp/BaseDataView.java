/*
 * Network-state view that also receives loaded data of type T.
 */
package com.valvivio.video.base.mvp;

public interface BaseDataView<T> extends BaseNetWorkView{
    void onLoadData(T data);
}
