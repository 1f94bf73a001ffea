/*
 * Builds a home screen with one tab per topic over a two-column video grid, where hot-list videos
 * sit two per row and header items take the full width. The refresh base class calls onLoadData.
 * When no topics are held, it first fetches them; otherwise it reads the selected tab and chooses
 * between the hot-list request, used for topic id 0, and the per-topic playback request. Both
 * requests feed updateVideoListView, which on refresh rebuilds the header entries before appending
 * the page, and then report through onLoadSuccess, onLoadError and finishLoad. A popup mirrors the
 * tabs and reports a picked index back through onNumber, which selects that tab and reloads.
 */
package com.valvivio.video.fragment.version_new.sister;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.lorvedor.module.livestudio.LiveStudioManager;
import com.talteren.network.response.TopicEntity;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.valvivio.video.activity_new.SearchActivity;
import com.valvivio.video.activity_new.base.BaseRefreshListFragment;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.recycler.VideoRcvAdapterEx;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.video.VideoEntity;
import com.valvivio.video.bean.video.VideoEntityArray;
import com.valvivio.video.callback.OnNumberCallback;
import com.valvivio.video.fragment.yaomei.SisterHomePopupWindow;
import com.valvivio.video.manager.WrapContentGridLayoutManager;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.StatisticsUtil;

import java.util.ArrayList;
import java.util.List;

public class SisterHomeMainFragment extends BaseRefreshListFragment implements OnNumberCallback {

    /**
     * The selected index of this tab strip chooses the topic in onLoadData; loadTopics rebuilds
     * its tabs from topicEntities.
     */
    @BindView(R.id.home_tablayout)
    XTabLayout homeTablayout;
    @BindView(R.id.iv_home_more)
    View ivHomeMore;

    /**
     * True when the selected topic's id is 0, which routes loading to loadHotVideoList instead of
     * loadPlaybackVideo.
     */
    private boolean mIsHot;
    private int mIsRoll;
    /**
     * Id of the selected topic, sent as text to the playback request.
     */
    private long mTopicId;

    private VideoRcvAdapterEx mAdapter;
    /**
     * Grid contents: zero or one slider entry and one classify entry as headers, followed by
     * videos tagged as hot-list items.
     */
    private List<VideoEntity> mVideoList = new ArrayList<>();
    /**
     * Created in initRecyclerView before the first load, since onLoadData reads its size.
     * loadTopics clears and refills it, and the same list is passed to the popup.
     */
    private List<TopicEntity> topicEntities;
    /**
     * Created lazily the first time topics load. It is null until then, and the more button does
     * nothing while it is.
     */
    private SisterHomePopupWindow mHomePopupWindow;


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_sister_home_main_layout;
    }

    @Override
    protected void onLoadData(final boolean loadMore, int page) {

        // With no topics yet, this call only requests them and loads no videos.
        if (topicEntities.size() == 0) {

            loadTopics();

        } else {

            // The selected tab index doubles as an index into topicEntities, because loadTopics
            // adds exactly one tab per topic, in order.
            int selectedTabPosition = homeTablayout.getSelectedTabPosition();

            // Keeps the popup's highlighted entry matched to the selected tab.
            if (mHomePopupWindow != null) {

                mHomePopupWindow.setSelected(selectedTabPosition);

            }

            // If the index is out of range, the previous topic id and hot flag are kept.
            if (topicEntities.size() > 0 && topicEntities.size() > selectedTabPosition) {

                mTopicId = topicEntities.get(selectedTabPosition).getId();

                mIsRoll = topicEntities.get(selectedTabPosition).getRoll();

                mIsHot = topicEntities.get(selectedTabPosition).getId() == 0;

            }

            if (mIsHot) {

                loadHotVideoList(loadMore, page);

            } else {

                loadPlaybackVideo(loadMore, page);

            }
        }
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {

        topicEntities = new ArrayList<>();

        GridLayoutManager manager = new WrapContentGridLayoutManager(mActivity, 2);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mAdapter != null && position < mAdapter.getItemCount()) {
                    VideoEntity videoEntity =
                            mAdapter.getDataList().get(position);
                    // Only hot-list videos take one column. Header entries, and any position the
                    // adapter cannot resolve, take both.
                    if (videoEntity.getPinned() == VideoEntity.IS_PINNED_LIST_HOT_VIDEO) {
                        return 1;
                    }
                }
                return 2;
            }
        });

        // Headers are inserted before the first load: a slider bar unless isHuawei is true, then
        // the classify row. updateVideoListView rebuilds the same sequence on refresh, so the two
        // places must stay in step.
        if (!YZBApplication.getApp().isHuawei()) {
            VideoEntity videoEntity1 = new VideoEntity();
            videoEntity1.setPinned(VideoEntity.IS_PINNED_LIST_SLIDER_BAR);
            mVideoList.add(videoEntity1);
        }

        VideoEntity videoEntity1 = new VideoEntity();
        videoEntity1.setPinned(VideoEntity.IS_PINNED_HOME_CLASSIFY);
        mVideoList.add(videoEntity1);

        mAdapter = new VideoRcvAdapterEx(mActivity, mVideoList, null, 1);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new CommonRcvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Position 0 is excluded along with out-of-range positions, and those clicks are
                // only logged.
                if (position > 0 && position < mVideoList.size()) {

                    // While isPrepareSolo is true, a toast is shown and no viewer opens; this
                    // first check returns before the later ones run.
                    if (YZBApplication.getApp().isPrepareSolo()) {

                        SingleToast.show(mActivity, R.string.is_waiting_cant_watching);
                        return;
                    }

                    VideoEntity videoEntity = mVideoList.get(position);
                    if (YZBApplication.getApp() != null && YZBApplication.getApp().isPrepareSolo()) {
                        SingleToast.show(mActivity, R.string.solo_waiting_cant_watching);
                        return;
                    }


                    // Entries with an empty vid open nothing.
                    if (!TextUtils.isEmpty(videoEntity.getVid())) {
                        if (YZBApplication.getApp() != null
                                && YZBApplication.getApp().isPrepareSolo()) {
                            SingleToast.show(mActivity, R.string.is_waiting_cant_watching);
                            return;
                        }
                        LiveStudioManager.startLiveStudioWatcherWithoutScrollable(
                                mActivity, videoEntity.getVid());
                    }
                } else {
                    StatisticsUtil.statisticError("TimelineCategoryList", "invalid position: " +
                            position + ", size: " + mVideoList.size());
                }
            }
        });

        // Started here, after topicEntities and the adapter exist, so the first onLoadData can
        // read them.
        startLoadData();

    }

    @Override
    protected void initView() {
        super.initView();
        // Selecting a tab triggers startLoadData; unselecting and reselecting do nothing.
        homeTablayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                startLoadData();
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });

    }

    /**
     * 获取回放视频
     */
    private void loadPlaybackVideo(final boolean loadMore, int page) {

        // Requests the selected topic's videos, passing the topic id as text, a fixed true flag
        // and the page given by the base class.
        ApiHelper.getInstance(mActivity).loadVideoList(mActivity, String.valueOf(mTopicId), true,
                page, new RetInfoCallback<VideoEntityArray>() {

                    @Override
                    public void onSuccess(Response<VideoEntityArray> response) {
                        VideoEntityArray videoList = response.body();
                        // A detached fragment or a null body is reported as a successful load with
                        // next index -1 and count 0, and the list is left unchanged.
                        if (isAdded() && videoList != null) {
                            updateVideoListView(loadMore, videoList);
                            onLoadSuccess(loadMore, videoList.getNext(), videoList.getCount());
                        } else {
                            onLoadSuccess(loadMore, -1, 0);
                        }
                    }

                    @Override
                    public void onErrorInfo(String retval, String reterr) {
                        super.onErrorInfo(retval, reterr);
                        onLoadError(loadMore);
                    }

                    @Override
                    public void onError(Response<VideoEntityArray> response) {
                        super.onError(response);
                        onLoadError(loadMore);
                    }

                    // finishLoad is called from onFinish whatever the outcome.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        finishLoad(loadMore);
                    }

                });
    }


    @OnClick({R.id.iv_home_more, R.id.iv_home_search})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_home_more:
                // The more button toggles the topic popup, shown against ivHomeMore. Before topics
                // have loaded there is no popup, and the tap is ignored.
                if (mHomePopupWindow != null) {
                    if (mHomePopupWindow.isShowing()) {
                        mHomePopupWindow.dismiss();
                    } else {
                        mHomePopupWindow.show(ivHomeMore);
                    }
                }
                break;
            case R.id.iv_home_search:
                mActivity.startActivity(new Intent(mActivity, SearchActivity.class));

                break;
            default:
                break;

        }
    }


    /**
     * Every incoming video is tagged as a hot-list item so the span lookup puts two per row. On
     * refresh the list is cleared and the headers are added again before the page; for example, a
     * refresh with isHuawei false and 10 videos gives 12 entries before de-duplication.
     */
    protected void updateVideoListView(final boolean loadMore, final VideoEntityArray videoList) {

        if (videoList.getVideos() != null) {
            for (VideoEntity videoEntity : videoList.getVideos()) {
                videoEntity.setPinned(VideoEntity.IS_PINNED_LIST_HOT_VIDEO);
            }
            if (!loadMore) {
                mVideoList.clear();
                if (!YZBApplication.getApp().isHuawei()) {
                    VideoEntity videoEntity1 = new VideoEntity();
                    videoEntity1.setPinned(VideoEntity.IS_PINNED_LIST_SLIDER_BAR);
                    mVideoList.add(videoEntity1);
                }

                VideoEntity videoEntity1 = new VideoEntity();
                videoEntity1.setPinned(VideoEntity.IS_PINNED_HOME_CLASSIFY);
                mVideoList.add(videoEntity1);
            }
            mVideoList.addAll(videoList.getVideos());
        }

        // De-duplication and the adapter notification run even when the response held no videos.
        removeDuplicateData(mVideoList);

        mAdapter.notifyDataSetChanged();
    }


    private void loadHotVideoList(final boolean loadMore, int page) {

        // Hot-list request. It takes no topic id, only the page, and handles results the same way
        // as loadPlaybackVideo.
        ApiHelper.getInstance(mActivity).loadHotVideoList(mActivity, page, new LotusCallback<VideoEntityArray>() {

            @Override
            public void onSuccess(Response<VideoEntityArray> response) {
                VideoEntityArray videoList = response.body();
                if (isAdded() && videoList != null) {
                    updateVideoListView(loadMore, videoList);
                    onLoadSuccess(loadMore, videoList.getNext(), videoList.getCount());
                } else {
                    onLoadSuccess(loadMore, -1, 0);
                }
            }

            @Override
            public void onErrorInfo(String retval, String reterr) {
                super.onErrorInfo(retval, reterr);
                onLoadError(loadMore);
            }

            @Override
            public void onError(Response<VideoEntityArray> response) {
                super.onError(response);
                onLoadError(loadMore);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                finishLoad(loadMore);
            }

        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAdapter != null) {
            // Lets the adapter release what it holds when the fragment is destroyed.
            mAdapter.release();
        }
    }

    @Override
    public void onNumber(int selectedPosition) {

        if (selectedPosition < homeTablayout.getTabCount()) {

            XTabLayout.Tab tabAt = homeTablayout.getTabAt(selectedPosition);

            if (tabAt != null) {
                tabAt.select();
            }
        }

        if (mHomePopupWindow != null) {
            mHomePopupWindow.dismiss();
        }

        startLoadData();

    }


    /**
     * Fetches the topics, rebuilds every tab from them, and then creates or updates the popup in
     * onFinish.
     */
    protected void loadTopics() {

        ApiHelper.getInstance(mActivity);
        ApiHelper.getVideoTopics(mActivity, new LotusCallback<List<TopicEntity>>() {

            @Override
            public void onSuccess(Response<List<TopicEntity>> response) {

                List<TopicEntity> retinfo = response.body();
                // A detached fragment or a null body leaves the existing topics and tabs as they
                // are.
                if (isAdded() && retinfo != null) {

                    topicEntities.clear();
                    topicEntities.addAll(retinfo);

                    // The display count is set to the number of topics before the tabs are
                    // recreated, one per topic in list order.
                    homeTablayout.setxTabDisplayNum(topicEntities.size());
                    homeTablayout.removeAllTabs();

                    for (int i = 0; i < topicEntities.size(); i++) {
                        TopicEntity topicEntity = topicEntities.get(i);
                        if (i == 0) {
                            // mIsHot follows the first topic and is true when its id is 0.
                            mIsHot = topicEntity.getId() == 0;
                        }
                        homeTablayout.addTab(homeTablayout.newTab().setText(topicEntity.getTitle()));

                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();

                // The popup is refreshed whenever any topics are held, including topics from an
                // earlier load.
                if (isAdded() && topicEntities != null && !topicEntities.isEmpty()) {

                    // The popup is built once and kept; later loads only pass it the new list.
                    if (mHomePopupWindow == null) {

                        View contentView = getLayoutInflater().inflate(R.layout.view_recyclerview, null);
                        mHomePopupWindow = new SisterHomePopupWindow(mActivity, contentView);
                        mHomePopupWindow.setNumberCallback(SisterHomeMainFragment.this);
                    }

                    mHomePopupWindow.setTopicList(topicEntities);
                }

            }

            @Override
            public void onError(Response<List<TopicEntity>> response) {
                // A failed topic request is reported as a failed refresh, and the refresh is then
                // finished.
                super.onError(response);
                onLoadError(false);
                finishLoad(false);
            }

            @Override
            protected boolean enableErrorToast() {
                return true;
            }

        });

    }


}
