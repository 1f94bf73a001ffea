/*
 * Shows followed-user rows with a single item type and keeps the animation of each row running
 * only while the row is attached to the window. Each attach starts the item and records it in
 * items, and each detach pauses it and drops it, so resumeAnim and pauseAnim reach only the rows
 * currently on screen.
 */
package com.valvivio.video.adapter_new;

import android.content.Context;

import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.adapter_new.item.SisterFollowAdapterItem;
import com.valvivio.video.bean.MultiTypeContentEntity;

import java.util.ArrayList;
import java.util.List;

public class YaomeiFollowsRvAdapter extends CommonBaseRvAdapter<MultiTypeContentEntity> {

    /**
     * The SisterFollowAdapterItems currently attached, maintained by the attach and detach hooks.
     */
    private List<SisterFollowAdapterItem> items = new ArrayList<>();

    public YaomeiFollowsRvAdapter(Context context) {
        super(context);
    }

    @Override
    public void onViewAttachedToWindow(CommonBaseRVHolder<MultiTypeContentEntity> holder) {
        super.onViewAttachedToWindow(holder);
        IAdapterViewItem<MultiTypeContentEntity> item = holder.getItem();
        if (item instanceof SisterFollowAdapterItem) {
            ((SisterFollowAdapterItem) item).start();
            items.add((SisterFollowAdapterItem) item);
        }
    }

    @Override
    protected IAdapterViewItem<MultiTypeContentEntity> getAdapterItem(int viewType) {
        // Every view type gets the same item class.
        return new SisterFollowAdapterItem();
    }

    public void resumeAnim() {
        for (SisterFollowAdapterItem item : items) {
            item.start();
        }
    }

    public void pauseAnim() {
        for (SisterFollowAdapterItem item : items) {
            item.pause();
        }
    }

    @Override
    public void onViewDetachedFromWindow(CommonBaseRVHolder<MultiTypeContentEntity> holder) {
        super.onViewDetachedFromWindow(holder);
        IAdapterViewItem<MultiTypeContentEntity> item = holder.getItem();
        if (item instanceof SisterFollowAdapterItem) {
            ((SisterFollowAdapterItem) item).pause();
            // Removing the item on detach keeps pauseAnim and resumeAnim from reaching recycled
            // rows that are off screen.
            items.remove(item);
        }
    }
}
