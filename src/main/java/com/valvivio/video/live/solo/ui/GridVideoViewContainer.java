/*
 * Shows a set of per-user video views as a vertical RecyclerView, with an adapter built lazily on
 * the first initViewContainer call. Later calls reuse that adapter and re-sync it from the new
 * uid-to-view map. The listener must be set before the first initViewContainer call, because the
 * adapter keeps the listener it is built with. getSurfaceView, getItem and notifyDataSetChanged
 * all dereference the adapter, so they need initViewContainer to have run first.
 */
package com.valvivio.video.live.solo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvivio.video.live.solo.agora.VideoStatusData;

import java.util.HashMap;

public class GridVideoViewContainer extends RecyclerView {
    private GridVideoViewContainerAdapter mGridVideoViewContainerAdapter;
    private VideoViewEventListener mEventListener;

    public GridVideoViewContainer(Context context) {
        super(context);
    }

    public GridVideoViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridVideoViewContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setItemEventHandler(VideoViewEventListener listener) {
        mEventListener = listener;
    }

    /**
     * Returns true only when it has just created the adapter. Stable ids are switched on here,
     * before setAdapter, because RecyclerView refuses that change once an adapter has observers.
     */
    private boolean initAdapter(long localUserId, HashMap<Long, View> uids) {
        if (mGridVideoViewContainerAdapter == null) {
            mGridVideoViewContainerAdapter = new GridVideoViewContainerAdapter(getContext(), localUserId, uids, mEventListener);
            mGridVideoViewContainerAdapter.setHasStableIds(true);

            return true;
        }

        return false;
    }

    public void initViewContainer(Context context, long localUserId, HashMap<Long, View> uids) {
        if (!initAdapter(localUserId, uids)) {
            // The local uid is set before init because init matches local entries against the
            // stored field, not its localUserId argument. Passing force=true recomputes the cell
            // size for the new user count.
            mGridVideoViewContainerAdapter.setLocalUid(localUserId);
            mGridVideoViewContainerAdapter.init(uids, localUserId, true);
        }

        setAdapter(mGridVideoViewContainerAdapter);

        // The column choice counts the map entries, not the adapter's list, and matches the column
        // count the adapter uses for cell width.
        int videoCount = uids.size();

        // One or two videos stack in a single column, and three or more use two columns. With five
        // or more, the adapter shows at most four cells.
        if (videoCount <= 2) {
            setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        } else {
            setLayoutManager(new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false));
        }
        mGridVideoViewContainerAdapter.notifyDataSetChanged();
    }

    /**
     * The position indexes the adapter's full list, where a newly added local user sits at index
     * 0. A position past the list end throws from ArrayList.get.
     */
    public View getSurfaceView(int position) {
        VideoStatusData user = mGridVideoViewContainerAdapter.getItem(position);
        return user.mView;
    }

    public VideoStatusData getItem(int position) {
        return mGridVideoViewContainerAdapter.getItem(position);
    }

    public void notifyDataSetChanged() {
        mGridVideoViewContainerAdapter.notifyDataSetChanged();
    }
}
