/*
 * Lists the videos of one topic in a two-column grid with pull-to-refresh and paging, and places
 * full-width advertisement rows fetched separately between them. Every load runs loadData, then
 * loadAdList, then loadVideos, then updateListView: the ad list is requested first, and whether
 * that succeeds or fails the video page is requested next, so the ads are in hand when the page is
 * merged. mVideoList is the same list the adapter and the span lookup read, so updateListView
 * edits it in place and then calls notifyDataSetChanged. mAdList and mAdCount are reset by each
 * loadAdList and used up while merging. Tapping an item opens a user page, a live room or a
 * playback, depending on the entry and mLiveType.
 */
package com.valvivio.video.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorvedor.module.livestudio.LiveStudioManager;
import com.lorvedor.module.livestudio.adapter.ScrollableLiveStudioAdapter;
import com.talteren.network.response.AdListEntity;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.valvivio.video.activity_new.UserCenterActivity;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.recycler.VideoRcvAdapterEx;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.video.VideoEntity;
import com.valvivio.video.bean.video.VideoEntityArray;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.fragment.version_new.AbstractBaseRvFragment;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.net.MyRequestCallBack;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.StatisticsUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CategoryVideoListFragment extends AbstractBaseRvFragment {
    public static final String EXTRA_TOPIC_ID = "extra_topic_id";
    public static final String EXTRA_TOPIC_LIVE = "extra_topic_live";
    public static final String EXTRA_TOPIC_SWIPE = "extra_topic_swipe";

    private VideoRcvAdapterEx mAdapter;
    /**
     * Shared with mAdapter and the span lookup; holds videos, user entries (categoryType -1) and
     * advertisement-bar entries in display order.
     */
    private List<VideoEntity> mVideoList;
    /**
     * Ads from the latest refresh that still await placement; each ad is removed once it is
     * placed.
     */
    private List<AdListEntity> mAdList;
    private long mTopicId;
    /**
     * With 0, every video opens as a playback; with 1, live entries are requested and living ones
     * open in the live room.
     */
    private int mLiveType;
    private int isSwipe;
    /**
     * Number of advertisement-bar rows inserted since the last loadAdList; ad positions are
     * shifted by it because earlier bars push later entries down.
     */
    private int mAdCount = 0;

    /**
     * The values travel in the arguments bundle that initView reads back, so they survive fragment
     * recreation.
     */
    public static CategoryVideoListFragment newInstance(long topicId, int liveType, int isSwipe) {
        CategoryVideoListFragment fragment = new CategoryVideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(EXTRA_TOPIC_ID, topicId);
        bundle.putInt(EXTRA_TOPIC_LIVE, liveType);
        bundle.putInt(EXTRA_TOPIC_SWIPE, isSwipe);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_fragment_category;
    }

    @Override
    protected void initView() {
        super.initView();
        mTopicId = getArguments().getLong(EXTRA_TOPIC_ID);
        mLiveType = getArguments().getInt(EXTRA_TOPIC_LIVE);
        isSwipe = getArguments().getInt(EXTRA_TOPIC_SWIPE);
        mVideoList = new ArrayList<>();
        mAdList = new ArrayList<>();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mAdapter = new VideoRcvAdapterEx(mActivity, mVideoList, null, mLiveType);
        mAdapter.setFromCategory(true);
        // Advertisement bars take both columns; every other entry takes one.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return setSpanSize(position, mVideoList);
            }
        });
        mPullToLoadView.getRecyclerView().setLayoutManager(gridLayoutManager);
        mPullToLoadView.getRecyclerView().setAdapter(mAdapter);
        mPullToLoadView.getSwipeRefreshLayout().setProgressViewOffset(false, 0, 200);
        // Glide pauses image loads while the user drags and resumes them only at idle, so loads
        // stay paused during settling after a fling.
        mPullToLoadView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
                    return;
                }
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
        mAdapter.setOnItemClickListener(new CommonRcvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A stale position is logged and triggers a full refresh instead of indexing into
                // the list.
                if (position >= 0 && position < mVideoList.size()) {
                    VideoEntity videoEntity = mVideoList.get(position);
                    // categoryType -1 marks the user entries built in updateListView, whose name
                    // field carries the user id.
                    if (videoEntity.categoryType == -1) {
                        Intent intent = new Intent(getActivity(), UserCenterActivity.class);
                        intent.putExtra("extra_user_id", videoEntity.getName());
                        startActivity(intent);
                    } else {
                        if (!TextUtils.isEmpty(videoEntity.getVid())) {
                            // While isPrepareSolo reports true, watching is blocked with a toast.
                            if (YZBApplication.getApp() != null
                                    && YZBApplication.getApp().isPrepareSolo()) {
                                SingleToast.show(mActivity, R.string.is_waiting_cant_watching);
                                return;
                            }
                            // Only a living entry in live mode opens the scrollable live room,
                            // which receives mTopicId; everything else opens as a playback.
                            if (mLiveType == 0) {
                                LiveStudioManager.startPlaybackActivity(mActivity, videoEntity.getVid());
                            } else {
                                if (videoEntity.getLiving() == VideoEntity.IS_LIVING) {
                                    LiveStudioManager.startLiveStudioWatcherWithScrollable(mActivity, videoEntity.getVid(), ScrollableLiveStudioAdapter.StudioType.LIVE
                                            , LiveStudioManager.VideoSource.CATEGORY, mTopicId);
                                } else {
                                    LiveStudioManager.startPlaybackActivity(mActivity, videoEntity.getVid());
                                }
                            }
                        } else {
                            SingleToast.show(getContext(), getResources().getString(R.string.error_watch_video));
                        }
                    }
                } else {
                    StatisticsUtil.statisticError("TimelineCategoryList", "invalid position: "
                            + position + ", size: " + mVideoList.size());
                    loadData(false);
                }
            }
        });
    }

    /**
     * Returns 2, the full width of the two-column grid, for advertisement bars and 1 for
     * everything else.
     */
    private int setSpanSize(int position, List<VideoEntity> videoList) {
        if (videoList.get(position).getPinned() == VideoEntity.IS_PINNED_ADVERTISEMENT_BAR) {
            return 2;
        }
        return 1;
    }

    public void startLoad() {
        // Skips loading when the fragment is not attached, since a load needs mActivity and the
        // views.
        if (!isAdded()) {
            return;
        }
        this.loadData(false);
    }

    /**
     * Time of the last onStop, or of construction before the first stop; onStart compares the
     * current time against it.
     */
    long histTime = System.currentTimeMillis();

    @Override
    public void onStart() {
        super.onStart();

        // 超过 3 分钟未显示则重新加载
        if (System.currentTimeMillis() - histTime > 180000L) {
            // For example, a return 200000 ms after onStop exceeds 180000 and refreshes, while a
            // return after 60000 ms keeps the current list.
            loadData(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        histTime = System.currentTimeMillis();
    }

    /**
     * 刷新数据
     */
    @Override
    protected void loadData(boolean isLoadMore) {
        super.loadData(isLoadMore);
        // Only a refresh shows the spinner; both refresh and load-more go through the ad request
        // first.
        if (!isLoadMore) {
            mPullToLoadView.showRefreshingLoadingIcon();
        }
        loadAdList(isLoadMore);
    }

    protected void loadVideos(final boolean isLoadMore, long id) {
        int index = 0;
        // A refresh always asks for index 0; load-more uses mNextPageIndex from the last response,
        // or 0 if that is not positive.
        if (isLoadMore && (mNextPageIndex > 0)) {
            index = mNextPageIndex;
        }
        // Requests up to 100 entries; the boolean asks for live entries when mLiveType is 1.
        ApiHelper.getInstance(mActivity).getTopicVideoList("" + id, mLiveType == 1,
                index, 100, new MyRequestCallBack<VideoEntityArray>() {

                    @Override
                    public void onSuccess(VideoEntityArray result) {
                        if (result != null) {
                            updateListView(isLoadMore, true, mLiveType == 1, result);
                        }
                        // A null result merges nothing and reports a count of 0.
                        onRefreshComplete(result != null ? result.getCount() : 0);
                    }

                    @Override
                    public void onError(String errorInfo) {
                        super.onError(errorInfo);
                        onRequestFailed(errorInfo);
                    }

                    @Override
                    public void onFailure(String msg) {
                        onRequestFailed(msg);
                    }
                });
    }

    private void loadAdList(boolean isLoadMore) {
        // Both are reset on every load, including load-more, but ads are collected only on a
        // refresh, so a load-more page gets no new ads.
        mAdList.clear();
        mAdCount = 0;
        Map<String, String> params = new ArrayMap<>();
        params.put("topicId", "" + mTopicId);
        ApiHelper.getAdList(mActivity, params, new LotusCallback<List<AdListEntity>>() {
            @Override
            public void onSuccess(Response<List<AdListEntity>> response) {
                // Ads are stored only while the fragment is still attached.
                if (response != null && CategoryVideoListFragment.this.isAdded()) {
                    List<AdListEntity> arrayList = response.body();
                    if (arrayList != null && !isLoadMore) {
                        mAdList.addAll(arrayList);
                    }
                }
                loadVideos(isLoadMore, mTopicId);
            }

            @Override
            public void onLotusError(int errCode, String errStr) {
                super.onLotusError(errCode, errStr);
                SingleToast.show(mActivity, errStr);
                // An ad failure only shows a toast; the videos still load.
                loadVideos(isLoadMore, mTopicId);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAdapter != null) {
            mAdapter.release();
        }
    }

    /**
     * 更新列表
     */
    protected void updateListView(final boolean isLoadMore, boolean isTopicField,
                                  boolean isJsonField, VideoEntityArray result) {
        // A refresh replaces the list; load-more appends to it.
        if (!isLoadMore) {
            mVideoList.clear();
        }
        List<VideoEntity> entityList = result.getVideos();
        if (entityList != null && !result.getVideos().isEmpty()) {
            boolean needLatestUrl = true;
            for (VideoEntity entity : result.getVideos()) {
                // Every fetched entry is marked as a hot-list video, so none arrives as an
                // advertisement bar; bars come only from the merge below.
                entity.setPinned(VideoEntity.IS_PINNED_LIST_HOT_VIDEO);
                // In live mode, the play URL of the first living entry with a non-empty URL is
                // saved under key_latest_url; clearing needLatestUrl stops later entries from
                // overwriting it.
                if (isJsonField && (needLatestUrl) && entity.getLiving() == VideoEntity.IS_LIVING && !TextUtils.isEmpty(entity.getPlay_url())) {
                    Preferences.getInstance(mActivity).putString("key_latest_url", entity.getPlay_url());
                    needLatestUrl = false;
                }
            }
        }

        if ((isJsonField)) {
            // Runs in live mode on the entries already held, before the new page is appended.
            removeDuplicateData(mVideoList);
        }

        // Under FlavorUtils.isFuRong(), the response's users are appended after the videos as
        // entries with categoryType -1, carrying nickname, name and the logo URL as thumb.
        if (FlavorUtils.isFuRong()) {
            if (result.getVideos() != null) {
                mVideoList.addAll(result.getVideos());
            }
            if (result.users != null && !result.users.isEmpty()) {
                VideoEntity videoEntity = null;
                for (int i = 0; i < result.users.size(); i++) {
                    videoEntity = new VideoEntity();
                    videoEntity.categoryType = -1;
                    videoEntity.setPinned(VideoEntity.IS_PINNED_LIST_HOT_VIDEO);
                    videoEntity.setNickname(result.users.get(i).nickname);
                    videoEntity.setName(result.users.get(i).name);
                    videoEntity.setThumb(result.users.get(i).logourl);
                    mVideoList.add(videoEntity);
                }
            }
        } else {
            if (result.getVideos() != null) {
                mVideoList.addAll(result.getVideos());
            }
        }

        if (mAdList.size() > 0) {
            for (int i = 0; i < mAdList.size(); i++) {
                AdListEntity adListEntity = mAdList.get(i);
                // An ad at position p belongs after the p-th original entry: the row at p +
                // mAdCount - 1 is checked and a new bar is inserted at p + mAdCount. Ads whose
                // position lies past the list are skipped and stay in mAdList until the next
                // loadAdList clears it.
                if (adListEntity.getPosition() > mVideoList.size()) {
                    //不展示，超出广告位
                    continue;
                } else if (mAdCount > 0 && ((adListEntity.getPosition() + mAdCount - 1) >= mVideoList.size())) {
                    //不展示，超出广告位
                    continue;
                } else {
                    // With 10 videos and ads at 4, 4 and 8, the first ad inserts a bar at index 4
                    // (mAdCount becomes 1). The second finds that bar at 4 + 1 - 1 = 4 and joins
                    // it. The third checks index 8, a video, and inserts at 9, after the eighth
                    // original video.
                    if (mVideoList.get(adListEntity.getPosition() + mAdCount - 1).getPinned() == VideoEntity.IS_PINNED_ADVERTISEMENT_BAR) {
                        List<AdListEntity> adList = mVideoList.get(adListEntity.getPosition() + mAdCount - 1).getAdList();
                        adList.add(adListEntity);
                        mVideoList.get(adListEntity.getPosition() + mAdCount - 1).setAdList(adList);
                    } else {
                        VideoEntity videoEntity = new VideoEntity();
                        videoEntity.setPinned(VideoEntity.IS_PINNED_ADVERTISEMENT_BAR);
                        videoEntity.getAdList().add(adListEntity);
                        mVideoList.add((adListEntity.getPosition() + mAdCount), videoEntity);
                        mAdCount++;
                    }
                    // Each placed ad is removed and i is stepped back, so the next ad, now at
                    // index i, is not skipped.
                    mAdList.remove(i);
                    i--;
                }
            }
        }

        // Stores the next page index for the following load-more before the adapter redraws.
        mNextPageIndex = result.getNext();
        mAdapter.notifyDataSetChanged();
    }
}
