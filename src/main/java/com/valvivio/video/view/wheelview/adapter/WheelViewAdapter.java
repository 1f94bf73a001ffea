package com.valvivio.video.view.wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel items adapter. 滚轮适配器
 */
public interface WheelViewAdapter {

	/**
	 * Tells the adapter which position the wheel currently sits at. It is part of this interface,
	 * so every adapter must implement it.
	 */
	void setCurrentItem(int position);

	/**
	 * Gets wheel view item by the specified index. 通过指定的索引获取轮子view项目。
	 * 
	 * @param index
	 *            the item index
	 * @param cachedView
	 *            the old view or null
	 * @param parent
	 *            the parent View
	 * @return the wheel item
	 */
	View getItem(int index, View cachedView, ViewGroup parent);

	/**
	 * Gets count of wheel view items. 获取轮子查看项目的数量。
	 * 
	 * @return the count of wheel items
	 */
	int getItemsCount();

	/**
	 * Gets cached an empty item. 获得一个空项
	 * 
	 * @param cacheView
	 *            the cached view
	 * @param parent
	 *            the parent View
	 * @return the wheel empty item
	 */
	View getEmptyItem(View cacheView, ViewGroup parent);

	/**
	 * Registers an observer that the adapter notifies when its data changes. Remove it with
	 * unregisterDataSetObserver when no longer needed.
	 */
	void registerDataSetObserver(DataSetObserver observer);

	/**
	 * Unregister an observer that has previously been registered with this
	 * adapter via {@link #registerDataSetObserver}.
	 * 
	 * @param observer
	 *            the object to unregister
	 */
	void unregisterDataSetObserver(DataSetObserver observer);
}
