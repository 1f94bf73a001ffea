/*
 * Plays trend videos one full-screen page at a time: a RecyclerView with a PagerSnapHelper shows
 * one item per page, and only the page bound by findViewByPosition plays. The presenter's
 * first-load call fills the list through notifyFirstList. When scrolling settles on the first or
 * last item, the activity asks for earlier or later items anchored on that item's tid, and
 * notifyList prepends or appends them. The shared currentPosition index is set by scrolling, by
 * item clicks and by binding, and the like, follow, reply and share paths all read it. onPause
 * releases every player, and onResume rebinds the current page.
 */
package com.valvivio.video.mvp.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.cocosw.bottomsheet.BottomSheet;
import com.lorvedor.module.livestudio.util.LoginUtilsKt;
import com.lorvedor.module.livestudio.util.animationUtil.NewGiftDialogUtilsKt;
import com.lorvedor.module.livestudio.view.EmptyControlVideo;
import com.brivatix.common.util.Logger;
import com.brivatix.resources.view.SlideInOutView2;
import com.renrovia.window.FloatWindowController;
import com.qzsoup.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.valvivio.share.model.ShareContentWebpage;
import com.valvivio.video.activity_new.UserCenterActivity;
import com.valvivio.video.base.mvp.MVPBaseActivity;
import com.valvivio.video.bean.FindEntity;
import com.valvivio.video.bean.LikeEntity;
import com.valvivio.video.dialog.ReplyTrendsDialog;
import com.valvivio.video.mvp.adapter.TrendsVideoAdapter;
import com.valvivio.video.mvp.contract.TrendsVideoContract;
import com.valvivio.video.mvp.presenter.TrendsVideoPresenter;
import com.valvivio.video.utils.ShareDialogUtils;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.utils.thread.ThreadPoolManager;
import com.valvivio.video.utils.thread.ThreadPoolUtilsKt;
import com.valvivio.video.view.StateLayout;
import com.valvivio.video.view.floating.videoview.FloatWindowManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * 动态详情页播放列表
 */
public class TrendsVideoActivity extends MVPBaseActivity<TrendsVideoContract.IView, TrendsVideoPresenter> implements TrendsVideoContract.IView {
    private int mNumber;
    /**
     * Passed to the gift dialog, which shows its slide-in effect in this view.
     */
    SlideInOutView2 slide_in_out_view2;
    public static final String EXTRA_LIVE_GIFT_TYPE_NORMAL = "normal";
    public static final String EXTRA_LIVE_GIFT_TYPE_LIANSONG = "lianSong";
    public static final String EXTRA_LIVE_GIFT_TYPE_REMOTELIANSONG = "remoteLianSong";

    private ReplyTrendsDialog trendsDialog;
    private RecyclerView recyclerView;
    private BottomSheet mSharePanel;
    private TrendsVideoAdapter adapter;
    private ImageView cover_image;
    private ImageView attentionImage;

    private LinearLayoutManager layoutManager;

    /**
     * Index in list of the page that is bound or was last clicked; it shifts when earlier items
     * are prepended.
     */
    private int currentPosition;
    /**
     * The same instance is handed to the adapter, so in-place changes followed by
     * notifyDataSetChanged reach the view; onDestroy sets it to null.
     */
    private List<FindEntity> list = new ArrayList<>();

    private TextView praiseText;
    private TextView commentText;
    private FindEntity findEntity;
    /**
     * Starts as the opening entity's id, then becomes the edge item's id that anchors each paging
     * request.
     */
    private int tid;
    /**
     * Chooses between the follow-feed presenter calls and the general ones, both for the first
     * load and for paging.
     */
    private boolean isFollow;

    /**
     * Player of the currently bound page; when it is non-null, a previous page was bound and must
     * be reset before another is bound.
     */
    private EmptyControlVideo ijkVideoView;

    private void initView() {
        recyclerView = findViewById(R.id.recycler_view);
        // The back button goes through onClick, which finishes before the login check.
        findViewById(R.id.back).setOnClickListener(this);

        StateLayout stateLayout = findViewById(R.id.state_layout);
        initStateLayout(stateLayout);

        slide_in_out_view2 = findViewById(R.id.slide_in_out_view2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FloatWindowManager.getInstance().hideFloatVideoWindow();

        setContentView(R.layout.activity_trends_video);
        FloatWindowController.INSTANCE.closeFloatWindowWithActivity();
        initView();
        initData();
    }

    /**
     * Prepending shifts every existing index by the batch size, so currentPosition grows by that
     * size and the view scrolls to the old first item. For example, with 3 items prepended while
     * viewing index 0, it scrolls to index 3 and the same video stays on screen. A null or empty
     * batch is ignored.
     */
    @Override
    public void notifyList(boolean isUp, List<FindEntity> findEntities) {
        if (findEntities != null && !findEntities.isEmpty()) {
            if (isUp) {
                list.addAll(0, findEntities);
                currentPosition += findEntities.size();
                adapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(findEntities.size());
            } else {
                list.addAll(findEntities);
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void initData() {
        // Without the "trandData" extra, findEntity stays null and tid stays 0, and both are
        // passed to the presenter as they are.
        if (getIntent().getSerializableExtra("trandData") != null) {
            findEntity = (FindEntity) getIntent().getSerializableExtra("trandData");
            tid = findEntity.getTid();
        }
        isFollow = getIntent().getBooleanExtra("isFollow", false);

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_PAGING);
        recyclerView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);

        adapter = new TrendsVideoAdapter();
        adapter.setOnClickListener(this);
        adapter.setList(list);
        recyclerView.setAdapter(adapter);

        // Snapping each fling to a single item lets findFirstCompletelyVisibleItemPosition
        // identify the settled page.
        PagerSnapHelper mSnapHelper = new PagerSnapHelper();
        mSnapHelper.attachToRecyclerView(recyclerView);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // State 0 is the idle state, so paging and binding run only after the snap has
                // finished.
                if (newState == 0) {
                    int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (list == null) {
                        return;
                    }
                    // The last-item check comes first, so a one-item list only requests later
                    // items. Index 0 requests earlier items with isUp set to true.
                    if (position == list.size() - 1) {
                        tid = list.get(position).getTid();
                        if (isFollow) {
                            mPresenter.trendsFollowVideoList(false, tid);
                        } else {
                            mPresenter.trendsVideoList(false, tid);
                        }

                    } else if (0 == position) {
                        tid = list.get(position).getTid();
                        if (isFollow) {
                            mPresenter.trendsFollowVideoList(true, tid);
                        } else {
                            mPresenter.trendsVideoList(true, tid);
                        }
                    }
                    // Rebinds playback for every settled page, not only for the edge pages.
                    findViewByPosition(position);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        if (isFollow) {
            mPresenter.firstFollowTrendsVideoList(findEntity, tid);
        } else {
            mPresenter.firstTrendsVideoList(findEntity, tid);
        }
    }

    /**
     * Sets the count from the server response and flips the liked flag of the item at
     * currentPosition. praiseText is the view captured by the most recent binding, and its
     * selected state takes the flipped value.
     */
    @Override
    public void notifyPraise(LikeEntity likeEntity) {
        praiseText.setSelected(!list.get(currentPosition).isLiked());
        list.get(currentPosition).setLikes(likeEntity.getData());
        list.get(currentPosition).setLiked(!list.get(currentPosition).isLiked());
        praiseText.setText(likeEntity.getData() + "");
    }

    /**
     * Appends the first batch and scrolls to the starting index. Binding waits 200 ms on the main
     * thread because layoutManager.findViewByPosition returns null until the scrolled item is laid
     * out, and a null view skips binding.
     */
    @Override
    public void notifyFirstList(int index, List<FindEntity> findEntities) {
        list.addAll(findEntities);
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(index);

        ThreadPoolUtilsKt.mainThread(() -> {
            findViewByPosition(index);
            return Unit.INSTANCE;
        }, 200);
    }

    /**
     * Updates currentPosition even when the item view is not laid out yet. It then stops the
     * previous player and shows that page's cover again, rebinds the view fields to the new page,
     * and starts playback only if the entity has a video.
     */
    public void findViewByPosition(final int position) {
        if (position == -1) {
            return;
        }
        currentPosition = position;
        View itemView = layoutManager.findViewByPosition(position);
        if (itemView == null) {
            return;
        }
        if (ijkVideoView != null) {
            GSYVideoManager.releaseAllVideos();
            cover_image.setVisibility(View.VISIBLE);
        }

        ijkVideoView = itemView.findViewById(R.id.texture_view);
        praiseText = itemView.findViewById(R.id.praise);
        attentionImage = itemView.findViewById(R.id.add_attention);
        commentText = itemView.findViewById(R.id.comment);
        cover_image = itemView.findViewById(R.id.cover_image);

        if (list != null && list.size() > 0 && list.get(position).getVideo() != null) {
            ijkVideoView.setUp(list.get(position).getVideo(), false, null);

            ijkVideoView.startPlayLogic();

            // This callback is set after startPlayLogic and replaces any earlier callback on this
            // player.
            ijkVideoView.setVideoAllCallBack(new GSYSampleCallBack() {

                @Override
                public void onStartPrepared(String url, Object... objects) {
                    super.onStartPrepared(url, objects);
                }

                @Override
                public void onPrepared(String url, Object... objects) {
                    super.onPrepared(url, objects);
                    // Fades the cover out only once the video is prepared, so the still image
                    // covers the loading period.
                    hideLoading(cover_image);
                }


                @Override
                public void onPlayError(String url, Object... objects) {
                    super.onPlayError(url, objects);
                    // After an error the callback is cleared, so later events from this player are
                    // ignored.
                    ijkVideoView.setVideoAllCallBack(null);
                }

                @Override
                public void onAutoComplete(String url, Object... objects) {
                    super.onAutoComplete(url, objects);
                    Logger.d("lytest", "lytest=" + url + " currentPosition= " + currentPosition + " position=" + position);
                    // position is fixed when this callback is created, so a completion from a page
                    // the user has already left does not restart. For example, if item 2 finishes
                    // while currentPosition is 3, it is not replayed. The current page loops.
                    if (currentPosition == position) {
                        if (!TextUtils.isEmpty(url)) {
                            ijkVideoView.startPlayLogic();
                        }
                    }
                }

                @Override
                public void onComplete(String url, Object... objects) {
                    super.onComplete(url, objects);
                    Logger.d("lytest", "lytest=" + url + " currentPosition= " + currentPosition + " position=" + position);

                }
            });
        }
    }

    /**
     * Marks every item by the same user name as followed, not just the current one, so that user's
     * other pages match.
     */
    @Override
    public void notifyFollow() {
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(currentPosition).getUserInfo().getName(), list.get(i).getUserInfo().getName())) {
                list.get(i).getUserInfo().setFollowed(true);
            }
        }
        countDownChangeView(1);
    }

    //视频的封面图动画
    private void hideLoading(final View v) {
        Animation out = AnimationUtils.loadAnimation(this, R.anim.video_init_loading_out_400);
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        v.startAnimation(out);
    }

    //关注动画
    private void countDownChangeView(final long second) {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(second + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return second - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (attentionImage != null) {
                            attentionImage.setSelected(true);
                        }
                    }

                    @Override
                    public void onNext(Long aLong) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        attentionImage.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Back is handled before the login check, so leaving never requires a login.
        if (v.getId() == R.id.back) {
            finish();
            return;
        }

        if (LoginUtilsKt.needJumpToLogin(this)) {
            return;
        }

        // Each item's clicked view has a parent tagged with its adapter position. That position
        // becomes currentPosition for the action and for the presenter callbacks that follow.
        currentPosition = (Integer) ((View) v.getParent()).getTag();

        if (v.getId() == R.id.avatar) {
            Intent intent = new Intent(getContext(), UserCenterActivity.class);
            intent.putExtra("extra_user_id", list.get(currentPosition).getUserInfo().getName());
            startActivity(intent);
        } else if (v.getId() == R.id.praise) {
            //点赞
            mPresenter.lotusTrendsPraise(list.get(currentPosition).getTid());
        } else if (v.getId() == R.id.comment) {
            //回复
            trendsDialog = new ReplyTrendsDialog(this, list.get(currentPosition).getReplies() + "", list.get(currentPosition).getUserInfo().getName());
            trendsDialog.setName(list.get(currentPosition).getUserInfo().getName());
            trendsDialog.showDialog(list.get(currentPosition).getTid());
            // The reply count is written to the item at currentPosition when the callback fires,
            // and also to the commentText view captured by the last binding.
            trendsDialog.setOnReplySucessNumListener(num -> {
                list.get(currentPosition).setReplies(num);
                commentText.setText(num + "");
            });
        } else if (v.getId() == R.id.gift) {
            //送礼物
            if (list == null || list.get(currentPosition) == null || list.get(currentPosition).getUserInfo() == null ||
                    TextUtils.isEmpty(list.get(currentPosition).getUserInfo().getName())) {
                return;
            }
            String trendUsername = list.get(currentPosition).getUserInfo().getName();
            NewGiftDialogUtilsKt.showGiftDialog(this, getSupportFragmentManager(),
                    trendUsername, trendUsername, slide_in_out_view2, false, () -> Unit.INSTANCE, null);
        } else if (v.getId() == R.id.share) {
            // The panel is rebuilt on every share click.
            initSharePanel();
            mSharePanel.show();
        } else if (v.getId() == R.id.add_attention) {
            mPresenter.attention(list.get(currentPosition).getUserInfo().getName());
        }
    }

    /**
     * The first resume after onCreate skips this because isOnPause starts false, which leaves the
     * first binding to notifyFirstList. Later resumes rebind, because onPause released every
     * player.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isOnPause) {
            isOnPause = false;
            findViewByPosition(currentPosition);
        }
    }

    private boolean isOnPause = false;

    @Override
    public void onPause() {
        super.onPause();
        isOnPause = true;
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected void refreshDataWhenError(int errorType) {
        super.refreshDataWhenError(errorType);
    }

    /**
     * The scroll listener's null check on list covers scroll events that arrive after this point.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        list.clear();
        list = null;
    }

    private void initSharePanel() {
        mSharePanel = ShareDialogUtils.getShareBuilder(this)
                .grid()
                .title(R.string.share)
                .listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Share content is built and sent on a ThreadPoolManager worker. It reads
                        // list and currentPosition at that moment, and which picks the share
                        // target passed to Utils.shareContent.
                        ThreadPoolManager.get().execute(new Runnable() {
                            @Override
                            public void run() {
                                String imageUrl = list.get(currentPosition).getUserInfo().getLogoUrl();
                                String localImagePath = Utils.getLocalImagePath(imageUrl);

                                String title = getString(R.string.app_name);
                                String desc = getString(R.string.share_default_title);
                                String content = getString(R.string.share_default_content);
                                ShareContentWebpage shareContentWebpage = new ShareContentWebpage(desc, content, list.get(currentPosition).getShareUrl(), localImagePath);
                                Utils.shareContent(TrendsVideoActivity.this, which, shareContentWebpage, "video");
                            }
                        });
                    }
                }).build();
    }

}
