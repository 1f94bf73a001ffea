/*
 * Callback interface for clicks and long clicks on swipe cards, generic in the item type, with an
 * abstract base whose methods do nothing by default.
 */
package com.valvivio.video.view.swipecardview;

import android.view.View;
import android.view.ViewGroup;

public interface CardViewItemClickListener<T> {

    void onItemClick(ViewGroup viewGroup, View view, T t, int index);

    boolean onItemLongClick(ViewGroup viewGroup, View view, T t, int index);

    /**
     * Lets subclasses override only the callbacks they need; the long-click default does nothing
     * and returns false.
     */
    abstract class AbstractCardViewItemClickListener<T> implements CardViewItemClickListener<T> {

        @Override
        public void onItemClick(ViewGroup viewGroup, View view, T t, int index) {
        }

        @Override
        public boolean onItemLongClick(ViewGroup viewGroup, View view, T t, int index) {
            return false;
        }
    }
}
