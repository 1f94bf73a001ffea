/*
 * Builds a waterfall RecyclerView of OneToOneEntity rows. Type 1 entries become a spacer sized
 * from action_bar_height2, and the rest become PrivateChatWaterfallAdapterItem2 instances that are
 * given the RecyclerView. The attach and detach callbacks track the on-screen video items and
 * notify each one. The host's resume, pause and release calls fan out over that tracked list, and
 * resume and pause also write an error-level log line.
 */
package com.valvivio.video.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.qzsoup.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.adapter.item.ChangeHeightAdapterItem;
import com.valvivio.video.adapter.item.PrivateChatWaterfallAdapterItem2;
import com.valvivio.video.bean.solo.OneToOneEntity;
import com.valvivio.video.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播流瀑布流RecyclerViewAdapter
 */
public class PrivateChatWaterfallRvAdapter2 extends CommonBaseRvAdapter<OneToOneEntity> {

    private RecyclerView mRecyclerView;

    /**
     * Holds items only between attach and detach. The bulk methods iterate this list, so items off
     * screen are neither resumed nor paused.
     */
    private List<PrivateChatWaterfallAdapterItem2> mAdapterItems = new ArrayList<>();

    public PrivateChatWaterfallRvAdapter2(Context context, RecyclerView recyclerView) {
        super(context);
        mRecyclerView = recyclerView;
    }

    @Override
    protected IAdapterViewItem<OneToOneEntity> getAdapterItem(int i) {
        if (1 == getList().get(i).getType()) {
            return new ChangeHeightAdapterItem(mContext.getResources().getDimensionPixelSize(R.dimen.action_bar_height2));
        } else {
            return new PrivateChatWaterfallAdapterItem2(mContext, mRecyclerView);
        }
    }

    @Override
    public void onViewDetachedFromWindow(CommonBaseRVHolder<OneToOneEntity> holder) {
        super.onViewDetachedFromWindow(holder);
        IAdapterViewItem<OneToOneEntity> adapterViewItem = holder.getItem();
        if (adapterViewItem instanceof PrivateChatWaterfallAdapterItem2) {
            // Removing the item before its detach hook runs keeps releaseAll from calling the hook
            // a second time on it.
            mAdapterItems.remove(adapterViewItem);
            ((PrivateChatWaterfallAdapterItem2) adapterViewItem).onDetachFromRecyclerView();
        }
    }

    @Override
    public void onViewAttachedToWindow(CommonBaseRVHolder<OneToOneEntity> holder) {
        super.onViewAttachedToWindow(holder);
        IAdapterViewItem<OneToOneEntity> adapterViewItem = holder.getItem();
        if (adapterViewItem instanceof PrivateChatWaterfallAdapterItem2) {
            mAdapterItems.add((PrivateChatWaterfallAdapterItem2) adapterViewItem);
            ((PrivateChatWaterfallAdapterItem2) adapterViewItem).onAttachFromRecyclerView();

        }
    }

    public void onResumeVideo() {
        // Logged at error level on every call, so each resume and pause request shows in the log.
        Logger.e("resumeVideoInFisrtonResumeVideo","onResumeVideo");
        if (mAdapterItems != null) {
            for (PrivateChatWaterfallAdapterItem2 item : mAdapterItems) {
                item.resumeVideoInFisrt();
            }
        }
    }

    public void onPauseVideo() {
        Logger.e("resumeVideoInFisrtononPauseVideo","onPauseVideo");
        if (mAdapterItems != null) {
            for (PrivateChatWaterfallAdapterItem2 item : mAdapterItems) {
                item.pauseVideo();
            }
        }
    }

    /**
     * Runs each tracked item's detach hook and then empties the list. An empty list is left
     * untouched.
     */
    public void releaseAll() {
        if (mAdapterItems != null && !mAdapterItems.isEmpty()) {
            for (PrivateChatWaterfallAdapterItem2 item : mAdapterItems) {
                item.onDetachFromRecyclerView();
            }
            mAdapterItems.clear();
        }
    }
}
