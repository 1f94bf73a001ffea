/*
 * List operations a common adapter offers for removing, appending, replacing and reading its rows.
 */
package com.valvivio.video.adapter.base_adapter;

import java.util.List;

/**
 * @describe: CommonAdapter
 */

public interface ICommonAdapter<T> {

    void remove(int position);

    void removeAll();

    void addList(List<T> mDatas);

    void setList(List<T> mDatas);

    List<T> getList();
}
