/*
 * Builds a waterfall RecyclerView of OneToOneEntity rows. Type 1 entries become a spacer sized
 * from the action_bar_height2 dimension, and the rest become PrivateChatWaterfallAdapterItem
 * instances that each get the RecyclerView. The attach and detach callbacks keep a list of the
 * video items currently on screen and tell each item when it enters or leaves. The host's resume,
 * pause and release calls are forwarded to that list.
 */
package com.valvivio.video.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.qzsoup.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.adapter.item.ChangeHeightAdapterItem;
import com.valvivio.video.adapter.item.PrivateChatWaterfallAdapterItem;
import com.valvivio.video.bean.solo.OneToOneEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播流瀑布流RecyclerViewAdapter
 */
public class PrivateChatWaterfallRvAdapter extends CommonBaseRvAdapter<OneToOneEntity> {

    private RecyclerView mRecyclerView;

    /**
     * Holds only items between attach and detach, so the bulk methods reach just the attached
     * video items.
     */
    private List<PrivateChatWaterfallAdapterItem> mAdapterItems = new ArrayList<>();

    public PrivateChatWaterfallRvAdapter(Context context, RecyclerView recyclerView) {
        super(context);
        mRecyclerView = recyclerView;
    }

    @Override
    protected IAdapterViewItem<OneToOneEntity> getAdapterItem(int i) {
        if (1 == getList().get(i).getType()) {
            return new ChangeHeightAdapterItem(mContext.getResources().getDimensionPixelSize(R.dimen.action_bar_height2));
        } else {
            return new PrivateChatWaterfallAdapterItem(mContext, mRecyclerView);
        }
    }

    @Override
    public void onViewDetachedFromWindow(CommonBaseRVHolder<OneToOneEntity> holder) {
        super.onViewDetachedFromWindow(holder);
        IAdapterViewItem<OneToOneEntity> adapterViewItem = holder.getItem();
        if (adapterViewItem instanceof PrivateChatWaterfallAdapterItem) {
            // The item leaves the list before its detach hook runs, so a later releaseAll does not
            // call that hook on it a second time.
            mAdapterItems.remove(adapterViewItem);
            ((PrivateChatWaterfallAdapterItem) adapterViewItem).onDetachFromRecyclerView();
        }
    }

    @Override
    public void onViewAttachedToWindow(CommonBaseRVHolder<OneToOneEntity> holder) {
        super.onViewAttachedToWindow(holder);
        IAdapterViewItem<OneToOneEntity> adapterViewItem = holder.getItem();
        if (adapterViewItem instanceof PrivateChatWaterfallAdapterItem) {
            mAdapterItems.add((PrivateChatWaterfallAdapterItem) adapterViewItem);
            ((PrivateChatWaterfallAdapterItem) adapterViewItem).onAttachFromRecyclerView();

        }
    }

    /**
     * Each tracked item is resumed through resumeVideoInFirst; items not currently attached are
     * not in the list and stay as they are.
     */
    public void onResumeVideo() {
        if (mAdapterItems != null) {
            for (PrivateChatWaterfallAdapterItem item : mAdapterItems) {
                item.resumeVideoInFirst();
            }
        }
    }

    public void onPauseVideo() {
        if (mAdapterItems != null) {
            for (PrivateChatWaterfallAdapterItem item : mAdapterItems) {
                item.pauseVideo();
            }
        }
    }

    /**
     * Each tracked item gets the same detach hook it receives when scrolled off, then the list is
     * emptied. On an empty list nothing happens.
     */
    public void releaseAll() {
        if (mAdapterItems != null && !mAdapterItems.isEmpty()) {
            for (PrivateChatWaterfallAdapterItem item : mAdapterItems) {
                item.onDetachFromRecyclerView();
            }
            mAdapterItems.clear();
        }
    }
}
