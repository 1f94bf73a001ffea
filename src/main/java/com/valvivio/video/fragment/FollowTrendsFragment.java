/*
 * Shows a paged list of trend posts from followed users and plays the video of one card at a time,
 * muted and looping, choosing the first fully visible card when scrolling stops. A refresh tears
 * down the active player before requesting data, and page 0 also resets the cursor and clears the
 * adapter. After a successful refresh, position 0 is played after a 50 ms delay. Playback state
 * lives in ijkVideoView, iv_video, iv_thumb and currentPosition, which the scroll listener,
 * lifecycle callbacks and EventBus handlers read and reset. Other EventBus events patch like,
 * comment and follow fields in the adapter's items before a full rebind.
 */
package com.valvivio.video.fragment;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.scwang.smartrefresh.layout.old.util.DensityUtil;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;
import com.valvivio.video.activity_new.base.BaseRefreshListFragment;
import com.valvivio.video.adapter.FindRvAdapter;
import com.valvivio.video.bean.FindEntity;
import com.valvivio.video.bean.PageBean;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.manager.WrapContentLinearLayoutManager;
import com.valvivio.video.mvp.event.TrendsAttention;
import com.valvivio.video.mvp.event.TrendsEvent;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.view_new.media2.IjkVideoView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class FollowTrendsFragment extends BaseRefreshListFragment {
    private FindRvAdapter mFindImageRvAdapter;
    /**
     * Sent as the cursor argument of each list request; reset to 0 whenever page 0 is loaded.
     */
    private int lastId = 0;
    /**
     * Player inside the card now bound for playback, or null when none is.
     */
    IjkVideoView ijkVideoView;
    /**
     * The active card's overlay images; they are hidden once its video is prepared and shown again
     * when the player is torn down.
     */
    ImageView iv_video;
    ImageView iv_thumb;
    LinearLayoutManager layoutManager;
    /**
     * Adapter position last passed to findViewByPosition; starts at 0.
     */
    int currentPosition;
    Handler handler=new Handler();

    /**
     * Loads one page of 20 items; isLoadMore separates a refresh from appending, and page 0
     * restarts the list from scratch.
     */
    @Override
    protected void onLoadData(final boolean isLoadMore, int page) {
        // On refresh the player is released before the rows are replaced. iv_video and iv_thumb
        // were assigned together with ijkVideoView, so they are set here.
        if(!isLoadMore&&ijkVideoView!=null){
            ijkVideoView.pause();
            ijkVideoView.stopPlayback();
            ijkVideoView.release(true);
            ijkVideoView.setVisibility(View.GONE);
            ijkVideoView.setOnCompletionListener(null);
            ijkVideoView=null;

            iv_video.setVisibility(View.VISIBLE);
            iv_thumb.setVisibility(View.VISIBLE);
        }
        if (0 == page) {
            lastId = 0;
            mFindImageRvAdapter.removeAll();
        }
        ApiHelper.lotusFollowTrendsList(page, 20, lastId, new LotusCallback<PageBean<FindEntity>>() {
            @Override
            public void onSuccess(Response<PageBean<FindEntity>> response) {
                try {
                    // Responses arriving after the fragment is detached are dropped.
                    if (response == null || !isAdded()) {
                        return;
                    }
                    List<FindEntity> list = response.body().getList();
                    if (null != list && !list.isEmpty()) {
                        mFindImageRvAdapter.addList(list);
                    }
                    // A next value of -1 marks the last page; passing 0 and 0 tells the base class
                    // to stop paging, while for example next=3 and count=57 are passed through
                    // unchanged.
                    if (response.body().getNext() != -1) {
                        onLoadSuccess(isLoadMore, response.body().getNext(), response.body().getCount());
                    } else {
                        //加载到了最后一页(以后不再加载)
                        onLoadSuccess(isLoadMore, 0, 0);
                    }
                    if(!isLoadMore){
                        // The 50 ms delay lets the RecyclerView lay out the new rows, because
                        // layoutManager.findViewByPosition returns null for a row that is not yet
                        // attached.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                findViewByPosition(0);
                            }
                        },50);
                    }
                } catch (Exception e) {
                    // Any failure while reading the body, such as a null body, is reported as a
                    // load error.
                    e.printStackTrace();
                    onLoadError(isLoadMore);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                finishLoad(isLoadMore);
            }

            @Override
            public void onError(Response<PageBean<FindEntity>> response) {
                super.onError(response);
                onLoadError(isLoadMore);
            }
        });
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        // Registration here is what lets the three @Subscribe handlers below receive events.
        EventBus.getDefault().register(this);
        mFindImageRvAdapter = new FindRvAdapter(mActivity, 2,true);
        recyclerView.setLayoutManager(layoutManager=new WrapContentLinearLayoutManager(getContext()));
        // Divider in color_f9 spanning the screen width, 8 dp thick between items.
        recyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(mActivity, R.color.color_f9), mActivity.getResources().getDisplayMetrics().widthPixels, DensityUtil.dp2px(8f)));
        recyclerView.setAdapter(mFindImageRvAdapter);
        startLoadData();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, the first completely visible item is played; -1, meaning
                // no item is fully visible, is filtered out by findViewByPosition.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {// 滚动停止
                    int itemPos = layoutManager.findFirstCompletelyVisibleItemPosition();//目前滚到的position
                    findViewByPosition(itemPos);
                } else if(newState==RecyclerView.SCROLL_STATE_DRAGGING){// 正在被外部拖拽,一般为用户正在用手指滚动
                    if (ijkVideoView != null) {
                        ijkVideoView.pause();
                    }
                }
            }
        });
    }

    /**
     * Starts playback for the card at itemPos. For example, if scrolling stops with position 3
     * fully visible and currentPosition is 2, the old player is released, card 3's views are
     * bound, and its video path is started.
     */
    public void findViewByPosition(int itemPos){
        if (itemPos != -1 && mFindImageRvAdapter != null && mFindImageRvAdapter.getList() != null &&
                !mFindImageRvAdapter.getList().isEmpty() && itemPos<=mFindImageRvAdapter.getList().size()) {
            // For the same position, a paused player is resumed and a playing one is left alone.
            // With no player, the method falls through to a full load.
            if(itemPos==currentPosition){
                if (ijkVideoView != null) {
                    if(ijkVideoView.isPlaying()){
                        return;
                    }else{
                        ijkVideoView.start();
                        return;
                    }
                }
            }
            // The position is recorded before the view lookup, so it stays current even when the
            // card is not laid out.
            currentPosition=itemPos;
            View card = layoutManager.findViewByPosition(itemPos);
            if (card == null) {
                return;
            }
            if (ijkVideoView != null) {
                ijkVideoView.pause();
                ijkVideoView.stopPlayback();
                ijkVideoView.release(true);
                ijkVideoView.setVisibility(View.INVISIBLE);
                ijkVideoView.setOnCompletionListener(null);
                ijkVideoView = null;
                iv_video.setVisibility(View.VISIBLE);
                iv_thumb.setVisibility(View.VISIBLE);
            }
            // Only plays when this tab is user visible and the item has a video URL; otherwise the
            // card keeps its images and ijkVideoView stays null.
            if (getUserVisibleHint() && !TextUtils.isEmpty(mFindImageRvAdapter.getList().get(itemPos).getVideo())) {
                ijkVideoView = card.findViewById(R.id.ijk_player);
                iv_thumb = card.findViewById(R.id.iv_thumb);
                iv_video = card.findViewById(R.id.iv_video);
                // Clears any player the found view still holds from earlier use before the new
                // path is set.
                ijkVideoView.stopPlayback();
                ijkVideoView.release(true);
                ijkVideoView.setVideoPath(mFindImageRvAdapter.getList().get(itemPos).getVideo());
                ijkVideoView.start();
                ijkVideoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(IMediaPlayer iMediaPlayer) {
                        iMediaPlayer.setAudioStreamType(-1);
                        // Output is muted.
                        iMediaPlayer.setVolume(0, 0);
                        // The images are swapped out 200 ms after preparation. The fields are
                        // re-read when the runnable runs, so a teardown in the meantime only meets
                        // the null checks.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(ijkVideoView!=null){
                                    ijkVideoView.setVisibility(View.VISIBLE);
                                }
                                if (iv_thumb != null) {
                                    iv_thumb.setVisibility(View.GONE);
                                }
                                if (iv_video != null) {
                                    iv_video.setVisibility(View.GONE);
                                }
                            }
                        },200);
                    }
                });
                // Loops the video by reloading the same item's path on completion; itemPos is
                // captured from this call.
                ijkVideoView.setOnCompletionListener(iMediaPlayer -> {
                    if(mFindImageRvAdapter.getList().get(itemPos).getVideo() !=null){
                        ijkVideoView.setVideoPath(mFindImageRvAdapter.getList().get(itemPos).getVideo());
                        ijkVideoView.start();
                    }

                });

                // After an error the completion listener is removed, so the failed video is not
                // reloaded in a loop.
                ijkVideoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                        if(ijkVideoView!=null){
                            ijkVideoView.setOnCompletionListener(null);
                        }
                        return false;
                    }
                });
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (ijkVideoView != null) {
            ijkVideoView.pause();
            ijkVideoView.stopPlayback();
            ijkVideoView.setVisibility(View.GONE);
            ijkVideoView=null;
            iv_video.setVisibility(View.VISIBLE);
            iv_video=null;
            iv_thumb.setVisibility(View.VISIBLE);
            iv_thumb=null;
        }
    }

    /**
     * Event 50 reloads the list; events 40, 39 and 42 pause and stop the player; event 41 restarts
     * the current item's video from its path when this tab is visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventBusMessage eventMsg) {
        if (50 == eventMsg.getWhat()) {
            startLoadData();
        }else if (40 == eventMsg.getWhat()
                ||39 == eventMsg.getWhat()
                || 42 == eventMsg.getWhat()
                ) {
            if (ijkVideoView != null) {
                ijkVideoView.pause();
                ijkVideoView.stopPlayback();
            }
        } else if (41 == eventMsg.getWhat()) {
            if (ijkVideoView != null && getUserVisibleHint()) {
                // 当前选项卡是这个
                if (mFindImageRvAdapter.getList().get(currentPosition).getVideo() != null) {
                    // 有视频
                    ijkVideoView.setVideoPath(mFindImageRvAdapter.getList().get(currentPosition).getVideo());
                    ijkVideoView.start();
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
             if(ijkVideoView!=null&&mFindImageRvAdapter.getList().size()>currentPosition&&
                mFindImageRvAdapter.getList().get(currentPosition).getVideo() != null){
                 ijkVideoView.setVideoPath(mFindImageRvAdapter.getList().get(currentPosition).getVideo());
                 ijkVideoView.start();
             }else {
                 if(currentPosition==0){
                     findViewByPosition(0);
                 }
             }
        }else {
            if (ijkVideoView != null) {
                ijkVideoView.pause();
                ijkVideoView.stopPlayback();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(TrendsEvent event) {
        if (mFindImageRvAdapter.mData.size() > event.position && mFindImageRvAdapter.mData.get(event.position) != null) {
            for (FindEntity entity : mFindImageRvAdapter.mData) {
                if (entity.getTid() == event.tid) {
                    entity.setLiked(event.isLike);
                    entity.setLikes(event.likeCount);
                    entity.setReplies(event.commentCount);
                    mFindImageRvAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(TrendsAttention event) {
        for (int i = 0; i < mFindImageRvAdapter.getList().size(); i++) {
            if (TextUtils.equals(mFindImageRvAdapter.getList().get(i).getUserInfo().getName(), event.name)) {
                mFindImageRvAdapter.getList().get(i).getUserInfo().setFollowed(event.attention);
            }
        }
        mFindImageRvAdapter.notifyDataSetChanged();
    }
    @Override
    public void showEmptyLayout() {
        super.showEmptyLayout();
        if (FlavorUtils.isSupportYouShouFunction()) {
            mEmptyLayout.show(R.mipmap.ic_empty_ys, getString(R.string.live_empty_text));
        }
    }

    @Override
    public void showErrorLayout() {
        super.showErrorLayout();
        if (FlavorUtils.isSupportYouShouFunction()) {
            mEmptyLayout.show(R.mipmap.ic_empty_ys, getString(R.string.live_empty_text));
        }
    }
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_main_layout;
    }

}
