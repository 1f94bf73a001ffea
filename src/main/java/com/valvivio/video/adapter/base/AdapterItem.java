/*
 * Describes a list item: its layout id, view binding and per-position data updates.
 */
package com.valvivio.video.adapter.base;

import android.view.View;

/**
 * @describe: AdapterItem
 */
public interface AdapterItem<T> {
    int getLayoutResId();

    void onBindViews(View root);

    void onSetViews();

    void onUpdateViews(T data, int position);
}
