/*
 * Shows a horizontal strip of topics above a two-column grid of videos for the selected topic, and
 * opens a viewer when a video is tapped. A refresh goes through loadData(false), which fetches the
 * topic list, resolves the selected topic into mTopicId, and then requests page 0 of that topic's
 * videos. A load-more goes straight to loadVideoList with the saved next-page index. On refresh,
 * updateVideoList rebuilds mVideoList with one full-width placeholder at index 0 ahead of the
 * videos, and both the grid's span lookup and the video click handler depend on that slot. The
 * topic strip slides out of view or back by animating its translationY when EventBus messages
 * arrive or when the fragment becomes visible.
 */
package com.valvivio.video.fragment.version_new;

import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorvedor.module.livestudio.LiveStudioManager;
import com.talteren.network.response.TopicEntity;
import com.qzsoup.R;
import com.valvivio.video.adapter.HighDefinationTitleAdapter;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.recycler.HighDefinitionVideoAdapter;
import com.valvivio.video.bean.TopicEntityArray;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.video.VideoEntity;
import com.valvivio.video.bean.video.VideoEntityArray;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.net.MyRequestCallBack;
import com.valvivio.video.utils.StatisticsUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VodHighDefinitionFragment extends AbstractBaseRvFragment {
    //视频位置
    protected int mWacthPosint = -1;
    //标签id
    protected String mTopicId = "";
    /**
     * Horizontal list of topic titles. Each network callback and toggleTitleView returns early
     * when this is null, so none of them touch the view without it.
     */
    @BindView(R.id.recycler_title)
    RecyclerView mRecyclerView;
    /**是否显示顶栏*/
    private boolean isActionBarShow = true;

    /**
     * Arguments for toggleTitleView: HIDE slides the title strip up out of sight and SHOW slides
     * it back to translationY 0. Any other value only cancels a running animation.
     */
    protected static final int SHOW_TAG_HIDE_TOPIC = 2;
    protected static final int SHOW_TAG_SHOW_TOPIC = 3;

    /**
     * The title adapter was built with this list, and loadTopics clears and refills it rather than
     * assigning a new one.
     */
    protected List<TopicEntity> mTopicEntities;
    /**
     * Grid contents. After a refresh, index 0 holds a placeholder entity, so real videos start at
     * index 1.
     */
    protected List<VideoEntity> mVideoList;
    protected HighDefinitionVideoAdapter mVideoAdapter;
    protected HighDefinationTitleAdapter mTitleAdapter;
    /**
     * The current slide animation of the title strip, kept so that a new toggle can cancel it
     * before starting another.
     */
    private ObjectAnimator mTitleAnimator;
    /**
     * Number of leading grid positions that span both columns; updateVideoList resets it to 1 to
     * cover the placeholder.
     */
    protected int mPinnedItemCount = 1;

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventBusMessage message) {
        super.onEventMessage(message);
        // The isAdded check keeps a detached fragment from reacting, since toggleTitleView reads
        // resources.
        if (message != null && isAdded()) {

            // What code 3 brings the topic strip back into view and code 4 slides it away; other
            // codes are left to the superclass.
            if ((3 == message.getWhat())) {
                //位于顶部时，显示顶部标签列表
                toggleTitleView(SHOW_TAG_SHOW_TOPIC);
            }

            if ((4 == message.getWhat())) {
                //隐藏顶部标签列表
                toggleTitleView(SHOW_TAG_HIDE_TOPIC);
            }
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_high_definition;
    }

    @Override
    protected void initView() {
        super.initView();
        mTopicEntities = new ArrayList<>();
        mVideoList = new ArrayList<>();
        mTitleAdapter = new HighDefinationTitleAdapter(mActivity, mTopicEntities);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(mTitleAdapter);
        mTitleAdapter.setOnItemClickListener(new CommonRcvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The bounds check drops clicks whose position is outside the topic list. Choosing
                // a topic stores its id as text, highlights it and reloads page 0; the old videos
                // stay until that response clears the list in updateVideoList.
                if(mTopicEntities.size() > position && position >=0 ) {
                    //切换话题Id，清空列表。
                    mTopicId = mTopicEntities.get(position).getId() + "";
                    mRecyclerView.smoothScrollToPosition(position);
                    mTitleAdapter.setSelectedItem(position);
                    loadVideoList(false);
                }
            }
        });

        GridLayoutManager manager = new GridLayoutManager(mActivity, 2);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions below mPinnedItemCount take both columns. With the count at 1, the
                // placeholder fills the first row and the videos at positions 1 and 2 share the
                // second row.
                return position < mPinnedItemCount ? 2 : 1;
            }
        });
        mPullToLoadView.getRecyclerView().setLayoutManager(manager);
        mVideoAdapter = new HighDefinitionVideoAdapter(mVideoList);
        mPullToLoadView.getRecyclerView().setAdapter(mVideoAdapter);

        // The pull-to-refresh spinner starts at action_bar_height2 pixels and ends 200 pixels
        // further down.
        mPullToLoadView.getSwipeRefreshLayout().setProgressViewOffset(false,
                getResources().getDimensionPixelSize(R.dimen.action_bar_height2),
                getResources().getDimensionPixelSize(R.dimen.action_bar_height2) + 200);

        mVideoAdapter.setOnItemClickListener(new CommonRcvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Index 0 is the placeholder, so only positions 1 to size-1 open a video. Anything
                // else, including 0, is logged as an invalid position and triggers a full refresh.
                if(position > 0 && position < mVideoList.size()){
                    VideoEntity videoEntity = mVideoList.get(position);
                    // Videos with an empty vid open nothing.
                    if(!TextUtils.isEmpty(videoEntity.getVid())){
                        LiveStudioManager.startLiveStudioWatcherWithoutScrollable(
                                mActivity, videoEntity.getVid());
                    }
                }else{
                    StatisticsUtil.statisticError("TimelineCategoryList", "invalid position: " +
                            position + ", size: " + mVideoList.size());
                    loadData(false);
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible, the topic strip is slid back to its resting
        // position.
        if(isVisibleToUser && isAdded()){
            toggleTitleView(SHOW_TAG_SHOW_TOPIC);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Registration is what lets onEventMessage receive the show and hide messages.
        registerEventBus();
    }

    /**
     * Requests the topic list with arguments 0 and 10000. It keeps the current selection when its
     * id is still present and otherwise falls back to the first topic.
     */
    private void loadTopics(final boolean loadMore) {
        ApiHelper.getInstance(getActivity()).getHighDefinitionTopicList(0,
                10000, new MyRequestCallBack<TopicEntityArray>() {
            @Override
            public void onSuccess(final TopicEntityArray result) {
                if(mRecyclerView == null){
                    return;
                }
                // A null or empty topic list hides the strip, clears the grid and finishes the
                // refresh with a count of 0.
                if(result != null && result.getTopics() != null && result.getTopics().size() > 0){

                    mTopicEntities.clear();
                    mTopicEntities.addAll(result.getTopics());

                    mRecyclerView.setVisibility(View.VISIBLE);

                    // An empty mTopicId means no topic is chosen yet, so the first topic becomes
                    // the selection.
                    if(TextUtils.isEmpty(mTopicId)){
                        mTitleAdapter.setSelectedItem(0);
                        //默认选中第一条数据
                        mTopicId = mTopicEntities.get(0).getId() + "";
                    }else{
                        // A stored id is looked up again. If that topic is gone,
                        // getPositionFromTopicId returns 0 and mTopicId is rewritten to the first
                        // topic's id. Long.parseLong needs mTopicId to hold a decimal long.
                        int position = getPositionFromTopicId(Long.parseLong(mTopicId));
                        mTopicId = mTopicEntities.get(position).getId() + "";
                        mTitleAdapter.setSelectedItem(position);
                    }

                    mTitleAdapter.notifyDataSetChanged();

                    // Its only caller passes false, so a topic refresh is always followed by a
                    // request for page 0 of the selected topic's videos.
                    if ( !loadMore) {
                        mPullToLoadView.showRefreshingLoadingIcon();
                        loadVideoList(loadMore);
                    }
                }else{
                    mVideoList.clear();
                    mVideoAdapter.notifyDataSetChanged();
                    mRecyclerView.setVisibility(View.GONE);
                    onRefreshComplete(0);
                }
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

    @Override
    protected void loadData(boolean loadMore) {
        super.loadData(loadMore);
        // A refresh starts from the topics because the video request needs mTopicId. Loading more
        // keeps the current topic and asks for the next page.
        if ( !loadMore) {
            loadTopics(loadMore);
            mPullToLoadView.showRefreshingLoadingIcon();
        }else{
            loadVideoList(loadMore);
        }
    }

    private void updateVideoList(boolean loadMore, VideoEntityArray result) {

        if(mRecyclerView == null){
            return;
        }

        // The header height passed to the adapter is action_bar_height plus the topic strip's
        // measured height, recomputed on every update.
        mVideoAdapter.setHeaderHeight(getResources().getDimensionPixelSize(R.dimen.action_bar_height)
                + mRecyclerView.getMeasuredHeight());

        // On refresh the list is rebuilt as one pinned placeholder followed by the new page, so 20
        // videos give 21 entries. Load-more appends after the existing entries.
        if ( !loadMore) {
            mVideoList.clear();
            //占位
            VideoEntity videoEntity = new VideoEntity();
            videoEntity.setPinned(VideoEntity.IS_PINNED_CHANGE_HEIGHT_ITEM);
            mVideoList.add(videoEntity);
            mPinnedItemCount = 1;
        }
        mVideoList.addAll(result.getVideos());
        // The server's next index is kept for the following load-more; loadVideoList only uses it
        // when it is above 0.
        mNextPageIndex = result.getNext();

        mVideoAdapter.notifyDataSetChanged();
    }

    private void loadVideoList(final boolean loadMore) {
        // Page 0 is used on refresh, and also on load-more when no positive next index has been
        // stored. The page size is 20.
        int page = 0;
        if ( loadMore && mNextPageIndex > 0) {
            page = mNextPageIndex;
        }

        ApiHelper.getInstance(mActivity).getHightDefinitionVideoList(mTopicId, page, 20, new MyRequestCallBack<VideoEntityArray>() {
            @Override
            public void onSuccess(VideoEntityArray result) {
                if (result != null) {
                    updateVideoList(loadMore, result);
                }

                // A null result still ends the refresh, with a count of 0.
                onRefreshComplete(result == null ? 0 : result.getCount());
            }

            @Override
            public void onError(String errorInfo) {
                super.onError(errorInfo);
                onRequestFailed(errorInfo);
            }


            @Override
            public void onFailure(String msg) {
                // Unlike onError, this path also ends the refresh with a count of 0 before
                // reporting the failure.
                onRefreshComplete(0);
                onRequestFailed(msg);
            }
        });
    }

    /**
     * Linear search of the loaded topics by id. An id that is not found yields 0, the first topic.
     */
    protected int getPositionFromTopicId(long topicId) {
        for(int i = 0; i < mTopicEntities.size(); i ++){
            if(mTopicEntities.get(i).getId() == topicId){
                return i;
            }
        }
        // -> default position = 0
        return 0;
    }

    private void toggleTitleView(int showTag){
        if(mRecyclerView == null){
            return;
        }

        //顶栏高度
        float moveY = getResources().getDimension(R.dimen.action_bar_height2) + mRecyclerView.getMeasuredHeight() ;
        //当前View的位置
        float translationY = mRecyclerView.getTranslationY();

        // A running slide is cancelled first so that two animators never drive translationY at
        // once. The next one starts from wherever the strip stopped.
        if (mTitleAnimator != null && mTitleAnimator.isRunning()) {
            mTitleAnimator.cancel();
        }

        // Hiding moves the strip to minus the sum of the action bar height and its own height; for
        // example, 100 and 80 pixels give -180. Showing returns it to 0, and both take 200 ms.
        switch (showTag){
            //隐藏
            case SHOW_TAG_HIDE_TOPIC:
                //隐藏
                mTitleAnimator =
                        ObjectAnimator.ofFloat(mRecyclerView, "translationY", translationY, -moveY);
                mTitleAnimator.setDuration(200);
                mTitleAnimator.start();
                break;

            case SHOW_TAG_SHOW_TOPIC:
                //显示
                mTitleAnimator =
                        ObjectAnimator.ofFloat(mRecyclerView, "translationY", translationY, 0);
                mTitleAnimator.setDuration(200);
                mTitleAnimator.start();
                break;
        }
    }

}
