/*
 * Shows a paged vertical list of cooperation entries. onCreateView inflates the layout, and init
 * builds the list, adapter, tap handling, spacing and scroll handling, then calls loadData(false)
 * for the first page. loadData asks ApiHelper for 20 entries from a start offset. Its callback
 * fills mCooperationList, which the adapter draws, stores the next offset in mNextPageIndex and
 * reports the fetched count through onRefreshComplete. Taps open a detail screen unless the user
 * is a guest, and Glide image requests are paused from the start of a drag until scrolling stops.
 */
package com.valvivio.video.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorvedor.module.livestudio.util.LoginUtilsKt;
import com.qzsoup.R;
import com.valvivio.video.activity_new.CooperationDetailListActivity;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.recycler.CooperationRcvAdapter;
import com.valvivio.video.base.BaseRvcFragment;
import com.valvivio.video.bean.CooperationEntity;
import com.valvivio.video.bean.CooperationEntityArray;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.net.MyRequestCallBack;
import com.valvivio.video.net.RequestUtil;
import com.valvivio.video.utils.ViewUtil;
import com.valvivio.video.view.recycler.PullToLoadView;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 合作
 */
public class TabChannelFragment extends BaseRvcFragment {

    private boolean isActionBarShow = true;
    private CooperationRcvAdapter mAdapter;
    private List<CooperationEntity> mCooperationList;
    private View mRootView;

    /**
     * Each time the fragment becomes visible the flag goes back to true; becoming hidden leaves it
     * unchanged.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isActionBarShow = true;
        }
    }

    @Override
    protected void loadData(final boolean isLoadMore) {
        super.loadData(isLoadMore);

        // A refresh, or a load-more with no positive cursor, starts at offset 0; otherwise the
        // offset the server returned last time is used, so next = 40 gives start = 40.
        int start = 0;
        if (isLoadMore && mNextPageIndex > 0) {
            start = mNextPageIndex;
        }

        ApiHelper.getInstance(getActivity()).getCooperationList(start, 20, new MyRequestCallBack<CooperationEntityArray>() {
            @Override
            public void onSuccess(CooperationEntityArray cooperationEntityArray) {
                try {
                    if (cooperationEntityArray != null) {
                        // Only a refresh clears the list, so a load-more appends the new page
                        // after the entries already shown.
                        if (!isLoadMore) {
                            mCooperationList.clear();
                        }
                        mCooperationList.addAll(cooperationEntityArray.getCooperations());
                        mAdapter.notifyDataSetChanged();
                        // The server's next value becomes the cursor that the following load-more
                        // reads in the check above.
                        mNextPageIndex = cooperationEntityArray.getNext();
                    }
                    // A null body still ends the refresh, reporting zero items.
                    onRefreshComplete(cooperationEntityArray == null ? 0 : cooperationEntityArray.getCount());
                } catch (Exception e) {
                    // If the update throws, the adapter is still told to redraw whatever the list
                    // holds, and the refresh is ended with zero items.
                    e.printStackTrace();
                    mAdapter.notifyDataSetChanged();
                    onRefreshComplete(0);
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                onRefreshComplete(0);
            }

            @Override
            public void onFailure(String error) {
                // A transport failure goes to the shared failure handlers instead of
                // onRefreshComplete.
                RequestUtil.handleRequestFailed(error);
                onRequestFailed(error);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_commen_recycler, container, false);
        init();
        return mRootView;
    }

    /**
     * init needs mRootView, so it runs only after the layout is inflated in onCreateView. The list
     * is created before the adapter is given it, and loadData later edits that list in place
     * before notifying the adapter.
     */
    private void init() {
        mCooperationList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mPullToLoadRcvView = (PullToLoadView) mRootView.findViewById(R.id.pull_load_view);
        mPullToLoadRcvView.getRecyclerView().setLayoutManager(layoutManager);
        mAdapter = new CooperationRcvAdapter(getActivity(), mCooperationList);
        mPullToLoadRcvView.getRecyclerView().setAdapter(mAdapter);
        mPullToLoadRcvView.initLoad();

        mAdapter.setOnItemClickListener(new CommonRcvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Guests get no response to taps.
                if (LoginUtilsKt.isGuestLogin(getContext())) {
                    return;
                }
                // The adapter position indexes mCooperationList directly, so the list order must
                // match what the adapter shows.
                CooperationEntity entity = mCooperationList.get(position);
                if (entity != null) {
                    Intent intent = new Intent(getActivity(), CooperationDetailListActivity.class);
                    // The coid is sent in its string form, and the whole entity goes along as a
                    // second extra.
                    intent.putExtra("extra_key_coid", entity.getCoid() + "");
                    intent.putExtra("extra_key_co_entity", entity);
                    mActivity.startActivity(intent);
                }
            }
        });

        mPullToLoadRcvView.getRecyclerView().addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the item at adapter position 0 gets a 10 dp top gap; the super call leaves
                // every other item with zero offsets.
                int position = parent.getChildAdapterPosition(view);
                int topMargin = ViewUtil.dp2Px(mActivity, 10);
                if (position == 0) {
                    outRect.top = topMargin;
                }
            }
        });
        mPullToLoadRcvView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Starting a drag pauses image loading, and reaching idle resumes it, so requests
                // stay paused through any fling that follows the drag.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (mActivity != null) {
                        Glide.with(mActivity).pauseRequests();
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mActivity != null) {
                        Glide.with(mActivity).resumeRequests();
                    }
                }
            }
        });
        // The first page is requested as soon as the views are wired, as a refresh rather than a
        // load-more.
        loadData(false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initLoad runs again here once the activity exists, after init already called it during
        // onCreateView.
        mPullToLoadRcvView.initLoad();
    }
}
