/*
 * Shows one activity's detail screen. It reads the activity id from the launching intent, or from
 * the scheme extra, and closes itself if there is no id or if a recording live session is running.
 * It then sets up a two-column grid whose pinned leading rows span both columns. It first fetches
 * the activity info, which turns the floating button into either a vote link or a join-live entry
 * and hands the info to the adapter. Only after that reply, success or error, does it load the
 * first page of videos. Both request callbacks share mVideoList, mPinnedItemCount, mActivityState
 * and the base class's page index.
 */
package com.valvivio.video.activity.list;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.lorvedor.module.livestudio.LiveStudioManager;
import com.qzsoup.R;
import com.valvivio.video.activity.LivePrepareActivity;
import com.valvivio.video.adapter.recycler.ActivityDetailAdapter;
import com.valvivio.video.app.RouterHelper;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.BaseRvcActivity;
import com.valvivio.video.bean.ActivityEntity;
import com.valvivio.video.bean.video.VideoEntity;
import com.valvivio.video.bean.video.VideoEntityArray;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.net.MyRequestCallBack;
import com.valvivio.video.net.RequestUtil;
import com.valvivio.video.utils.StatisticsUtil;
import com.valvivio.video.utils.WebViewIntentUtils;
import com.valvivio.video.view.recycler.PullToLoadView;

import java.util.ArrayList;
import java.util.List;

public class ActivityDetailActivity extends BaseRvcActivity {

    /**
     * These are the intent extra keys; a scheme launch instead supplies the id under "activityId",
     * which replaces this value.
     */
    public static final String EXTRA_KEY_ACTIVITY_ID = "extra_key_activity_id";
    public static final String EXTRA_KEY_ACTIVITY_TITLE = "extra_key_activity_title";

    private List<VideoEntity> mVideoList;
    private ActivityDetailAdapter mAdapter;
    private String mActivityId;
    /**
     * Stays -1 until the activity info arrives; only state 1 lets the floating button appear after
     * a list load.
     */
    private int mActivityState = -1;
    private TextView mListFloatTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivityId = getIntent().getStringExtra(EXTRA_KEY_ACTIVITY_ID);
        String title = getIntent().getStringExtra(EXTRA_KEY_ACTIVITY_TITLE);
        // For a scheme launch the "activityId" extra overwrites the id read above, even if that
        // leaves it empty.
        if(RouterHelper.isFromScheme(getIntent())){
            mActivityId = getIntent().getStringExtra("activityId");
        }
        // Without an id no request can be made, so the screen finishes before any layout is
        // inflated.
        if (TextUtils.isEmpty(mActivityId)) {
            finish();
            return;
        } else {
            if (!TextUtils.isEmpty(title)) {
                setTitle(title);
            }
        }

        setContentView(R.layout.activity_activity_detail);
        // This check runs after setContentView, so the layout is already inflated, but no request
        // is sent.
        if (YZBApplication.getApp().isRecordActivityLive()) {
            Toast.makeText(ActivityDetailActivity.this, R.string.push_not_living_massage_advise, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        mVideoList = new ArrayList<>();
        mListFloatTv = (TextView) findViewById(R.id.list_float_tv);
        mPullToLoadRcvView = (PullToLoadView) findViewById(R.id.pull_load_view);
        GridLayoutManager layout = new GridLayoutManager(this, 2);
        layout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions below mPinnedItemCount take both columns; with one pinned item,
                // position 0 spans 2 columns while positions 1 and 2 share the next row.
                if (position < mPinnedItemCount) {
                    return 2;
                }
                return 1;
            }
        });
        layout.setOrientation(GridLayoutManager.VERTICAL);
        mPullToLoadRcvView.getRecyclerView().setLayoutManager(layout);
        mAdapter = new ActivityDetailAdapter(this, mVideoList);
        mPullToLoadRcvView.getRecyclerView().setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((view, position) -> {
            // Items without a vid, such as the blank pinned entry at position 0, ignore clicks.
            if (!TextUtils.isEmpty(mVideoList.get(position).getVid())) {
                LiveStudioManager.startLiveStudioWatcherWithoutScrollable(mActivity, mVideoList.get(position).getVid());
                StatisticsUtil.statisticEvent("plaza_now_thumb");
            }
        });
        // The list load is started from inside the info callbacks, so the first video page always
        // waits for the header info reply.
        loadActivityDetail(mActivityId);
        mPullToLoadRcvView.initLoad();
        // One header row, matching the single pinned placeholder added on each refresh.
        mPullToLoadRcvView.setHeaderCount(1);
    }

    private void loadActivityDetail(String activityId) {
        ApiHelper.getInstance(this).getActivityInfo(activityId, new MyRequestCallBack<ActivityEntity>() {

            @Override
            public void onSuccess(ActivityEntity result) {
                if (result != null) {
                    // With a vote URL the button opens that URL in the web view process; otherwise
                    // it opens live preparation tagged with this activity id and the video title.
                    if (!TextUtils.isEmpty(result.getVote_url())) {
                        mListFloatTv.setText(R.string.activity_info_vote_2_line);
                        mListFloatTv.setBackgroundResource(R.drawable.circle_base_yellow_30);
                        mListFloatTv.setOnClickListener(view -> {
                            WebViewIntentUtils.startWebViewProcess(ActivityDetailActivity.this,
                                    WebViewIntentUtils.WebParamsHolder.createWebParamsHolder().withUrl(result.getVote_url())
                                            .withTitle(result.getTitle()).withType(11));
                        });
                    } else {
                        mListFloatTv.setText(R.string.activity_info_join_2_line);
                        mListFloatTv.setBackgroundResource(R.drawable.circle_base_blue_30);
                        mListFloatTv.setOnClickListener(v -> {
                            Intent intent = new Intent(getApplicationContext(), LivePrepareActivity.class);
                            intent.putExtra("extra_live_activity_id", mActivityId);
                            intent.putExtra("extra_live_activity_title", result.getVideo_title());
                            startActivity(intent);
                            StatisticsUtil.statisticEvent("activity_join_click");
                        });
                    }
                    setTitle(result.getTitle());
                    mActivityState = result.getState();
                    mAdapter.updateInfo(result);
                }
                // This also runs when result is null, so the list still loads without header info.
                loadData(false);
            }

            @Override
            public void onError(String errorInfo) {
                super.onError(errorInfo);
                loadData(false);
            }

            @Override
            public void onFailure(String msg) {
                // On failure no video list load is started, so the list stays empty.
                RequestUtil.handleRequestFailed(msg);
            }
        });
    }

    private int mPinnedItemCount;
    @Override
    protected void loadData(final boolean isLoadMore) {
        super.loadData(isLoadMore);
        // Page 0 is used for refreshes; a load-more uses the stored next index only when it is
        // positive. For example, isLoadMore true with mNextPageIndex 0 requests page 0.
        int nextPage = 0;
        if (isLoadMore && mNextPageIndex > 0) {
            nextPage = mNextPageIndex;
        }
        // Each request asks for 20 videos.
        ApiHelper.getInstance(this).getActivityVideoList("" + mActivityId, nextPage, 20, new MyRequestCallBack<VideoEntityArray>() {

            @Override
            public void onSuccess(VideoEntityArray result) {
                // Once the screen is closing, the reply is dropped without touching views.
                if (isFinishing())return;
                // A refresh rebuilds the list with a blank VideoEntity pinned with value 2 at
                // position 0, which the span lookup stretches across both columns.
                if (!isLoadMore) {
                    mVideoList.clear();
                    VideoEntity video = new VideoEntity();
                    video.setPinned(2);
                    mVideoList.add(video);
                    mPinnedItemCount = 1;
                }
                mVideoList.addAll(result.getVideos());
                mAdapter.notifyDataSetChanged();

                // The server's next index is kept for the following load-more, and the returned
                // count ends the refresh.
                mNextPageIndex = result.getNext();
                onRefreshComplete(result.getCount());
                // Because a refresh always adds the placeholder, the size check passes after any
                // refresh; the button still shows only if it is hidden and the activity state is
                // 1.
                if (mVideoList.size() > 0 && !findViewById(R.id.list_float_tv).isShown()) {
                    if (mActivityState == 1) {
                        mListFloatTv.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(String errorInfo) {
                super.onError(errorInfo);
                // A count of 0 ends the refresh indicator after an error.
                onRefreshComplete(0);
            }

            @Override
            public void onFailure(String msg) {
                onRequestFailed(msg);
                RequestUtil.handleRequestFailed(msg);
            }
        });
    }
}
