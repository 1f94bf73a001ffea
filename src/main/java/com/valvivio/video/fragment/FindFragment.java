/*
 * Loads a cursor-paged feed of trend entries, 20 at a time, into a RecyclerView and plays a muted,
 * looping video preview in one row at a time. onLoadData fetches and appends pages, and after a
 * refresh it binds row 0. findViewByPosition binds the single shared player, plus that row's two
 * overlay images, to the row at a given index. The scroll listener, the visibility hint, onPause
 * and EventBus messages then resume, stop or rebind that player. ijkVideoView, iv_thumb, iv_video
 * and currentPosition are shared by all of these paths and must be changed together.
 */
package com.valvivio.video.fragment;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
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

public class FindFragment extends BaseRefreshListFragment {

    private FindRvAdapter mFindImageRvAdapter;
    /**
     * Offset sent with each request; reset to 0 on refresh and advanced by 20 after every
     * successful response.
     */
    private int startCount;
    /**
     * Cursor of the last entry in the latest non-empty page, sent back so the next page continues
     * after it; reset to 0 on refresh.
     */
    private int lastId = 0;
    LinearLayoutManager layoutManager;
    IjkVideoView ijkVideoView;
    /**
     * Posts the delayed UI steps: the 50 ms first-row autoplay after a refresh and the 200 ms
     * reveal after a video is prepared.
     */
    Handler handler = new Handler();
    /**
     * Adapter index the player is currently bound to; starts at 0.
     */
    int currentPosition;

    /**
     * Overlay images of the bound row, visible until the video is prepared and restored whenever
     * playback is torn down.
     */
    ImageView iv_thumb;
    ImageView iv_video;

    @Override
    protected void onLoadData(final boolean isLoadMore, int pageIndex) {

        // A refresh fully releases and drops the player, so the next findViewByPosition call binds
        // a fresh row view instead of resuming a stale one.
        if (!isLoadMore) {
            if (ijkVideoView != null) {
                ijkVideoView.pause();
                ijkVideoView.stopPlayback();
                ijkVideoView.release(true);
                ijkVideoView.setVisibility(View.GONE);
                ijkVideoView.setOnCompletionListener(null);
                ijkVideoView = null;
                iv_video.setVisibility(View.VISIBLE);
                iv_thumb.setVisibility(View.VISIBLE);
            }
        }

        // Clears the list and paging state before the request, so a refresh always restarts from
        // offset 0 and cursor 0.
        if (!isLoadMore) {
            startCount = 0;
            lastId = 0;
            mFindImageRvAdapter.removeAll();
        }
        ApiHelper.getInstance(mActivity).lotusTrendsList(startCount, 20, lastId, this, new LotusCallback<PageBean<FindEntity>>() {
            @Override
            public void onSuccess(Response<PageBean<FindEntity>> response) {
                try {
                    // Responses that arrive after the fragment is detached are ignored.
                    if (response != null && isAdded()) {
                        List<FindEntity> list = response.body().getList();
                        // An empty page leaves the list and cursor unchanged; for a page whose
                        // last entry has cursor 987, lastId becomes 987.
                        if (list != null && !list.isEmpty()) {
                            if (!isLoadMore) {
                                mFindImageRvAdapter.removeAll();
                            }
                            mFindImageRvAdapter.addList(list);
                            lastId = list.get(list.size() - 1).getCursor();
                        }
                        // Load-more stays enabled only while the body reports a positive count.
                        if (response.body().getCount() <= 0) {
                            mRefreshLayout.setEnableLoadMore(false);
                        } else {
                            mRefreshLayout.setEnableLoadMore(true);
                        }
                        // Advances even when the page was empty, e.g. 0, then 20, then 40.
                        startCount += 20;
                        if (!isLoadMore) {
                            // Waits 50 ms so the new rows can be laid out; findViewByPosition
                            // returns early when row 0 has no view yet.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    findViewByPosition(0);
                                }
                            }, 50);
                        }
                    }
                } catch (Exception e) {
                    // Any exception while reading the body, such as a null body, is reported as a
                    // load error.
                    e.printStackTrace();
                    onLoadError(isLoadMore);
                }
            }

            @Override
            public void onErrorInfo(String retval, String reterr) {
                super.onErrorInfo(retval, reterr);
                onLoadError(isLoadMore);
            }

            @Override
            public void onError(Response<PageBean<FindEntity>> response) {
                super.onError(response);
                onLoadError(isLoadMore);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the refresh or load-more state from onFinish rather than from each outcome
                // callback.
                finishLoad(isLoadMore);
            }
        });
    }

    /**
     * Rejects -1 (returned when no row is fully visible), an empty list and indexes past the end.
     */
    public void findViewByPosition(int position) {
        if (position != -1 && mFindImageRvAdapter != null
                && mFindImageRvAdapter.getList() != null && !mFindImageRvAdapter.getList().isEmpty()
                && position < mFindImageRvAdapter.getList().size()) {
            // For the same index with a live player, playback is only resumed. A null player
            // (after a refresh or onPause) falls through to a full rebind.
            if (position == currentPosition) {
                if (ijkVideoView != null) {
                    if (ijkVideoView.isPlaying()) {
                        return;
                    }
                    ijkVideoView.start();
                    return;
                }
            } else {
                currentPosition = position;
            }

            // A row that is not laid out stops here, but currentPosition has already moved to it.
            View view = layoutManager.findViewByPosition(position);
            if (view == null) {
                return;
            }
            // Stops the old player and restores its overlays. The references are kept and are
            // replaced below only if the new row has a video.
            if (ijkVideoView != null) {
                ijkVideoView.pause();
                ijkVideoView.stopPlayback();
                ijkVideoView.release(true);
                ijkVideoView.setVisibility(View.INVISIBLE);
                ijkVideoView.setOnCompletionListener(null);
                iv_video.setVisibility(View.VISIBLE);
                iv_thumb.setVisibility(View.VISIBLE);
            }

            // While the fragment is hidden, the old player is stopped but no new one is started.
            if (!getUserVisibleHint()) {
                return;
            }
            // Rows without a video bind nothing, so the fields keep pointing at the previous row's
            // views.
            if (!TextUtils.isEmpty(mFindImageRvAdapter.getList().get(position).getVideo())) {
                ijkVideoView = view.findViewById(R.id.ijk_player);
                iv_thumb = view.findViewById(R.id.iv_thumb);
                iv_video = view.findViewById(R.id.iv_video);
                // Stops and releases the new row's player before setting the path, since a
                // recycled row view may still hold an earlier stream.
                ijkVideoView.stopPlayback();
                ijkVideoView.release(true);
                ijkVideoView.setVideoPath(mFindImageRvAdapter.getList()
                        .get(position).getVideo());
                ijkVideoView.start();
                ijkVideoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(IMediaPlayer mp) {
                        // previews play muted
                        mp.setAudioStreamType(-1);
                        mp.setVolume(0, 0);
                        // The 200 ms delay keeps the thumbnail over the player until frames can be
                        // shown.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (ijkVideoView != null) {
                                    ijkVideoView.setVisibility(View.VISIBLE);
                                }
                                if (iv_thumb != null) {
                                    iv_thumb.setVisibility(View.GONE);
                                }
                                if (iv_video != null) {
                                    iv_video.setVisibility(View.GONE);
                                }
                            }
                        }, 200);
                    }
                });
                // On completion, the same path is reloaded and restarted, which loops the preview;
                // position is the one captured by this call.
                ijkVideoView.setOnCompletionListener(mp -> {
                    if (mFindImageRvAdapter.getList().get(position).getVideo() != null) {
                        ijkVideoView.setVideoPath(mFindImageRvAdapter.getList().get(position).getVideo());
                        ijkVideoView.start();
                    }
                });
                // Removes the completion listener so a failed video is not reloaded endlessly;
                // returning false does not mark the error as handled.
                ijkVideoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(IMediaPlayer mp, int what, int extra) {
                        if (ijkVideoView != null) {
                            ijkVideoView.setOnCompletionListener(null);
                        }
                        return false;
                    }
                });
            }
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_main_layout;
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        // Registers for EventBus before the first load; the scroll listener is attached after
        // startLoadData is called.
        EventBus.getDefault().register(this);
        mFindImageRvAdapter = new FindRvAdapter(mActivity, 1, false);
        layoutManager = new WrapContentLinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mFindImageRvAdapter);
        startLoadData();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling settles, the first fully visible row autoplays and Glide resumes.
                // During a drag, Glide requests and the video are paused.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int pos = layoutManager.findFirstCompletelyVisibleItemPosition();
                    findViewByPosition(pos);
                    if (getContext() != null)
                        Glide.with(getContext()).onStart();
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (getContext() != null)
                        Glide.with(getContext()).onStop();
                    if (ijkVideoView != null)
                        ijkVideoView.pause();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops without releasing, then drops all three references, so the next bind for
        // currentPosition starts from scratch.
        if (ijkVideoView != null) {
            ijkVideoView.pause();
            ijkVideoView.stopPlayback();
            ijkVideoView.setVisibility(View.GONE);
            ijkVideoView = null;
            iv_video.setVisibility(View.VISIBLE);
            iv_video=null;
            iv_thumb.setVisibility(View.VISIBLE);
            iv_thumb=null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventBusMessage message) {
        // Message 50 reloads the list; 39, 41 and 42 stop playback; 40 restarts the current video
        // if the fragment is visible.
        if (50 == message.getWhat()) {
            startLoadData();
        } else if (41 == message.getWhat() || 39 == message.getWhat() || 42 == message.getWhat()) {
            if (ijkVideoView != null) {
                ijkVideoView.pause();
                ijkVideoView.stopPlayback();
            }
        } else if (40 == message.getWhat()) {
            if (ijkVideoView != null && getUserVisibleHint()) {
                // Checks currentPosition against the list size before reading the entry.
                if (mFindImageRvAdapter.getList().size() > currentPosition) {
                    if (mFindImageRvAdapter.getList().get(currentPosition).getVideo() != null) {
                        ijkVideoView.setVideoPath(mFindImageRvAdapter.getList().get(currentPosition).getVideo());
                        ijkVideoView.start();
                    }
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On becoming visible, a bound player restarts its current video. With no player and
        // position 0, row 0 is bound, which covers the first display.
        if (isVisibleToUser) {
            if (ijkVideoView != null && mFindImageRvAdapter.getList().size() > currentPosition
                    && mFindImageRvAdapter.getList().get(currentPosition).getVideo() != null) {
                ijkVideoView.setVideoPath(mFindImageRvAdapter.getList().get(currentPosition).getVideo());
                ijkVideoView.start();
            } else if (currentPosition == 0) {
                findViewByPosition(0);
            }
        } else {
            // When hidden, playback is stopped, but the references are kept for the restart above.
            if (ijkVideoView != null) {
                ijkVideoView.pause();
                ijkVideoView.stopPlayback();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(TrendsEvent trendsEvent) {
        // The event's position is only used as a bounds and null check. The entry to update is
        // found by tid, and only the first match is changed before a full redraw.
        if (mFindImageRvAdapter.mData.size() > trendsEvent.position) {
            if (mFindImageRvAdapter.mData.get(trendsEvent.position) != null) {
                for (FindEntity entity : mFindImageRvAdapter.mData) {
                    if (entity.getTid() == trendsEvent.tid) {
                        entity.setLiked(trendsEvent.isLike);
                        entity.setLikes(trendsEvent.likeCount);
                        entity.setReplies(trendsEvent.commentCount);
                        mFindImageRvAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(TrendsAttention trendsEvent) {
        // Every entry whose author name matches gets the new follow state, since one user can own
        // several posts; the list is redrawn once afterwards.
        for (int i = 0; i < mFindImageRvAdapter.getList().size(); i++) {
            if (TextUtils.equals(mFindImageRvAdapter.getList().get(i).getUserInfo().getName(), trendsEvent.name)) {
                mFindImageRvAdapter.getList().get(i).getUserInfo().setFollowed(trendsEvent.attention);
            }
        }
        mFindImageRvAdapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorLayout() {
        super.showErrorLayout();
        // The flavor check decides whether the base error view is replaced by this image and text;
        // the empty state below uses the same rule.
        if (FlavorUtils.isSupportYouShouFunction()) {
            mEmptyLayout.show(R.mipmap.ic_empty_ys, getString(R.string.live_empty_text));
        }
    }

    @Override
    public void showEmptyLayout() {
        super.showEmptyLayout();
        if (FlavorUtils.isSupportYouShouFunction()) {
            mEmptyLayout.show(R.mipmap.ic_empty_ys, getString(R.string.live_empty_text));
        }
    }
}
