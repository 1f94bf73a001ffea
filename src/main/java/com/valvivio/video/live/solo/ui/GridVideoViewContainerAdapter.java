/*
 * Keeps an ordered list of VideoStatusData in step with a uid-to-view map, creates fixed-size
 * FrameLayout cells, and moves each user's view into its cell. init adds entries for new keys,
 * drops entries whose uid is no longer a key, and sizes cells from the screen metrics. Local users
 * go to the front and others are appended. Item ids come from the uid plus the view's identity,
 * and at most four cells are shown.
 */
package com.valvivio.video.live.solo.ui;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.qzsoup.R;
import com.valvivio.video.live.solo.agora.VideoStatusData;
import com.valvivio.video.utils.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GridVideoViewContainerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final Logger log = LoggerFactory.getLogger(GridVideoViewContainerAdapter.class);
    private ArrayList<VideoStatusData> mUsers;
    protected final Context mContext;
    protected final LayoutInflater mInflater;
    protected final VideoViewEventListener mListener;
    private long mLocalUid;

    protected int mItemWidth;
    protected int mItemHeight;

    public GridVideoViewContainerAdapter(Context context, long localUserId, HashMap<Long, View> uids, VideoViewEventListener listener) {
        mContext = context;
        // The context must be an Activity, or this cast throws ClassCastException.
        mInflater = ((Activity) context).getLayoutInflater();
        mListener = listener;
        mUsers = new ArrayList<>();

        // mItemWidth and mItemHeight are still 0 here, so the cell size is computed even with
        // force=false.
        init(uids, localUserId,false);
    }

    public void setLocalUid(long uid) {
        mLocalUid = uid;
    }

    public long getLocalUid() {
        return mLocalUid;
    }

    public void init(HashMap<Long, View> uids, long localUserId, boolean force) {
        Iterator iterator = uids.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Long, View> pair = (Map.Entry<Long, View>) iterator.next();
            // A key of 0 or a key equal to the stored local uid is treated as the local user.
            if (pair.getKey() == 0 || pair.getKey() == mLocalUid) {
                boolean bFound = false;
                for (VideoStatusData user : mUsers) {
                    // Since && binds tighter than ||, this matches an entry with uid 0 when the
                    // key is 0, or any entry already holding the local uid.
                    if (user.mUid == 0 && user.mUid == pair.getKey() || user.mUid == mLocalUid) {
                        bFound = true;

                        // A local entry kept under uid 0 takes the local uid
                        user.mUid = mLocalUid;
                        break;
                    }
                }

                if (!bFound) {
                    mUsers.add(0, new VideoStatusData(mLocalUid, pair.getValue(), 0, 0));
                }
            } else {
                boolean bFound = false;
                for (VideoStatusData user : mUsers) {
                    if (user.mUid == pair.getKey()) {
                        bFound = true;
                        break;
                    }
                }

                if (!bFound) {
                    // HashMap iteration order is unspecified, so remote users are appended in no
                    // defined uid order.
                    mUsers.add(new VideoStatusData(pair.getKey(), pair.getValue(), 0, 0));
                }
            }
        }

        // Removal goes through the iterator so the list can shrink during the loop without
        // ConcurrentModificationException.
        Iterator<VideoStatusData> userIterator = mUsers.iterator();
        while (userIterator.hasNext()) {
            VideoStatusData user = userIterator.next();

            View view = uids.get(user.mUid);
            if (view == null) {
                // Masking with 0xFFFFFFFFL logs the uid as an unsigned 32-bit value, so -1 prints
                // as 4294967295.
                log.warn("after_changed remove not exited members " + (user.mUid & 0xFFFFFFFFL) + " " + user.mView);
                userIterator.remove();
            }
        }

        if (force || mItemWidth == 0 || mItemHeight == 0) {
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            // For example, with 3 users on a 1080-pixel-wide screen whose real height is 2340,
            // this gives 2 columns, cells 540 wide, and a height of 2340 / 2 = 1170. With 1 user
            // the cell is 1080 by 2340. With 2 users it is 1080 by 1170.
            int columnCount = uids.size() == 2 ? 1 : (uids.size() >= 3 ? 2 : 1);
            mItemWidth = outMetrics.widthPixels / columnCount;
            mItemHeight = ViewUtil.getScreenRealHeight(mContext) / (uids.size() >= 2 ? 2 : 1);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching gives the view layout params of the
        // parent's type, which the next two lines overwrite.
        View view = mInflater.inflate(R.layout.video_view_container, parent, false);
        view.getLayoutParams().width = mItemWidth;
        view.getLayoutParams().height = mItemHeight;
        return new VideoUserStatusHolder(view);
    }

    /**
     * A view that still has a parent cannot be added to another ViewGroup, so it is detached
     * first. The parent is assumed to be a FrameLayout and the cast fails for any other parent.
     */
    protected final void stripSurfaceView(final View view) {
        final ViewParent parent;
        if ((parent = view.getParent()) != null) {
            ((FrameLayout) parent).removeView(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final VideoUserStatusHolder myHolder = (VideoUserStatusHolder) holder;
        final VideoStatusData user = mUsers.get(position);

        log.debug("onBindViewHolder " + position + " " + user + " " +myHolder + " " + myHolder.itemView);

        FrameLayout videoLayout = (FrameLayout) myHolder.itemView;
        // A fresh listener is set on each bind, so a double tap reports the user bound to this
        // cell now.
        videoLayout.setOnTouchListener(new OnDoubleTapListener(mContext) {
            @Override
            public void onDoubleTap(View v, MotionEvent event) {
                if (mListener != null) {
                    mListener.onItemDoubleClick(v, user);
                }
            }

            @Override
            public void onSingleTapUp() {

            }
        });
        // The user's view is added only to an empty cell. A cell that already holds a child keeps
        // it.
        if (videoLayout.getChildCount() == 0) {
            View video = user.mView;
            stripSurfaceView(video);
            videoLayout.addView(video, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }

    }

    @Override
    public int getItemCount() {
        int size = mUsers.size();
        // For example, 6 users give 4 cells, and users after index 3 are not shown.
        return size >= 4 ? 4 : size;
    }

    public VideoStatusData getItem(int position) {
        return mUsers.get(position);
    }

    @Override
    public long getItemId(int position) {
        VideoStatusData user = mUsers.get(position);
        View view = user.mView;
        if (view == null)
            throw new NullPointerException("SurfaceView destroyed for user " + user.mUid + " " + user.mStatus + " " + user.mVolume);
        // For uid 42 and an identity hash of 12345, the id is "4212345".hashCode(). A new view for
        // the same uid yields a new id.
        return (String.valueOf(user.mUid) + System.identityHashCode(view)).hashCode();
    }
}
