/*
 * Builds a collapsible banner for a live room with two ViewPagers. One shows a strip of small
 * entry buttons, which auto-advances every three seconds once start is called. The other shows
 * larger panels (activity ranking, weekly gift ranking, lucky-gift burst progress), and tapping a
 * button puts that pager in place of the strip. Both pagers read view lists (mBtnList,
 * mContentList) that hide, showHideGiftRank, showHideActivity, setActivityList and the wish code
 * edit in place before notifying the shared adapter, which rebuilds every page on each change.
 * Data comes in through the refresh methods and setWishInfo, user actions go out through
 * GiftRankCallback, and a one-second wish countdown is tied to the host activity's lifecycle.
 */
package com.valvivio.video.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talteren.bridge.livedata.LiveDataBusX;
import com.talteren.network.bean.GiftsBean;
import com.qzsoup.R;
import com.rd.PageIndicatorView;
import com.lorvedor.sdk.viewlibrary.abstract_impl.AbstractRxJavaObserver;
import com.valvivio.video.bean.AnniversaryEntity;
import com.valvivio.video.bean.socket.ChatMessageEntity;
import com.valvivio.video.bean.video.GiftWeeklyEntity;
import com.talteren.network.bean.studio.LiveActivityEntity;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.mvp.net.IApi;
import com.valvivio.video.mvp.net.exception.SimpleObserverErrorWithToast;
import com.valvivio.video.mvp.util.glide.GlideUtil;
import com.valvivio.video.utils.ChannelUtil;
import com.valvivio.video.utils.ImageUtil;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.utils.WebViewIntentUtils;
import com.valvivio.video.utils.rxjava.RxJavaObservableBuildUtil;
import com.valvivio.video.view.wave.WaveView2;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 直播间上方的运营位、幸运礼物
 */
public class GiftRankViewWrapper extends FrameLayout implements View.OnClickListener, LifecycleObserver {

    /**
     * The Handler message "what" that MyHandler turns into one initAutoPlay step.
     */
    public static final int MSG_CHANGE_PAGE = 1;

    /**
     * The full size of the content list when none of its three panels is hidden; the show/hide
     * methods compare against it to decide whether a panel is missing.
     */
    public static final int GIFT_RANK_PAGE_NUMBER = 3;
    /**
     * Holds 0, which hide treats as the activity slot, not the weekly rank slot; refreshActivityUi
     * passes it to hide.
     */
    public static final int TAG_GIFT_RANK = 0;
    public static final int TAG_LUCKY_GIFT = 1;
    /**
     * Delay in milliseconds between automatic page changes of the button strip.
     */
    private static final int GIFT_RANK_PAGE_INTERVAL = 3000;
    private MyHandler mHandler;
    ViewGroup mRankViewGroup;
    ImageView mRankView;
    ViewGroup mAwardViewGroup;
    ImageView mAwardView;
    ViewGroup mFansView;
    TextView mFansTaskView;
    ImageView mActivityView;
    /**
     * Last page index recorded by the pager listeners; the close button moves the strip back to
     * it.
     */
    private int mCurrentItem;

    List<ImageView> mIndicatorList;
    ImageView mLeftPoint;//左圆点
    ImageView mRightPoint;
    ImageView mSecondPoint;
    ImageView mTaskPoint;
    ImageView ivGiftWish;
    private ImageView iv_gift;

    private TextView tv_rankCount;
    private TextView tv_currentRank;
    private TextView tv_aboveRank;
    private TextView tv_firstRank;
    private TextView tv_rankEmpty;
    private TextView tv_nextRank;
    private TextView title_name;
    private RelativeLayout rl_above, rl_current, rl_firstDiff, rl_next;
    ImageView iv_rankRefresh;
    private ImageView mIvRefresh;
    private ImageView mIvActivityTop;
    private GiftRankCallback mCallback;
    private TextView mCurrentRank, mTvPollBefore, mTvPollFirst, mTvPollAfter, mTvCurrentPoll, mTvDesc;
    /**
     * Pages of mBtnPager, in display order; the adapter holds this same list object, so edits here
     * show after notifyDataSetChanged.
     */
    private List<View> mBtnList;//礼物榜按钮列表
    private List<LiveActivityEntity> liveActivityEntityList;
    /**
     * Pages of mContentPager; at most GIFT_RANK_PAGE_NUMBER panels.
     */
    private List<View> mContentList;//礼物榜内容列表
    /**
     * These four flags stop hide from removing the same entry twice, and the show methods read
     * them to know whether a panel must be re-inserted.
     */
    private boolean isHidingGiftRank = false;
    private boolean isHidingLuckyGift = false;
    private boolean isHidingActivity = false;
    private boolean isHidingFanTask = false;
    private boolean mIsStop = false;
    private RelativeLayout mBtnContainer, mContentContainer;
    private GiftRankPagerAdapter btnAdapter;
    private GiftRankPagerAdapter contentAdapter;
    private WaveView2 mAwardBurstProgressView;//暴力进度
    private TextView mHotDegreeTV;
    private ImageView mClickToConsecuteSendTV;
    private LinearLayout mIndicatorLayout;
    private TextView mTvNotData;
    private View mllRank;
    private ViewPager mBtnPager;
    private ViewPager mContentPager;

    private View mCloseView;
    private boolean isAnchor;
    private Context mContext;
    private ViewGroup mGiftRankLayout;
    private ViewGroup mAwardBurstLayout;
    private ViewGroup mActivityLayout;
    private WishViewContainer mWishGiftLayout;
    private View mActivityContent;
    private ImageView mGiftIV;
    private GiftsBean mGiftEntity;
    /**
     * Last percentage shown; refreshAwardBurstDataUI compares new values against it to spot a
     * drop.
     */
    int mBurstProgress = 0;//暴力进度
    private int liveActivityEntityListCount = 0;
    /**
     * Subscription of the wish countdown interval; resetResource disposes it.
     */
    private Disposable disposableCountDown;
    /**
     * Whole seconds left in the wish when the countdown base was taken.
     */
    private long countDownTimeStamp;
    /**
     * Guards against starting a second countdown interval.
     */
    private boolean isStartCountDown;
    /**
     * Set once per wish so later updates keep the first countdown base.
     */
    private boolean countDownTimeInitiated;

    public GiftRankViewWrapper(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters: initView needs the inflated children for findViewById, init needs the
     * views initView creates, and bindCountTime needs the context to be a FragmentActivity.
     */
    public GiftRankViewWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_gift_rank_wrapper, this);
        mContext = context;
        initView();
        init();
        bindCountTime();
    }

    public void setCallback(GiftRankCallback callback) {
        this.mCallback = callback;
    }

    public void setAnchor(boolean anchor) {
        isAnchor = anchor;
        if(mWishGiftLayout != null){
            mWishGiftLayout.setIsAnchor(isAnchor);
        }
        // The host side hides the consecutive-send button and moves the progress wave down 23dp to
        // fill its place; the visibility check makes this run only once.
        if (anchor && mClickToConsecuteSendTV.getVisibility() != View.GONE) {
            mClickToConsecuteSendTV.setVisibility(GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mAwardBurstProgressView.getLayoutParams();
            layoutParams.topMargin = Utils.Dp2Px(mContext, 23);
            mAwardBurstProgressView.setLayoutParams(layoutParams);
        }
        //观众端移除愿望礼物按钮
        if(!anchor){
            // Viewers lose the wish button here; setWishInfo appends it again while a wish is
            // active.
            mBtnList.remove(mWishGiftLayout);
        }
    }

    /**
     * Passing false leaves the lists untouched, so this can remove the fans task button but not
     * restore it.
     */
    public void setHideFansTask(boolean hideFansTask) {
        this.isHidingFanTask = hideFansTask;
        if (hideFansTask) {
            mBtnList.remove(mFansView);
            mIndicatorList.remove(mTaskPoint);
            btnAdapter.setList(mBtnList);
            btnAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Builds both page lists and adapters. Buttons go in the order activity, rank, award, fans,
     * plus the wish button at index 4 when a wish description is stored and the channel supports
     * wishes. The content list has three panels, so at start the first three button indices match
     * the panel indices.
     */
    void init() {


        mHandler = new MyHandler(GiftRankViewWrapper.this);

        mBtnList = new ArrayList<>();

        int position = 0;
        mBtnList.add(position++, mActivityView);
        mBtnList.add(position++, mRankViewGroup);
        mBtnList.add(position++, mAwardViewGroup);
        // position stays at 3 here, so the pre-increment below puts the wish button at index 4.
        mBtnList.add(position,mFansView);

        String wishDescHtml = Preferences.getInstance().getString("key_wish_desc");
        //愿望礼物开关判断
        if(!TextUtils.isEmpty(wishDescHtml) && ChannelUtil.isSupportMakeWish()) {
            // The wish button is only added to the button list; it has no content panel.
            mBtnList.add(++position, mWishGiftLayout);
        }
        btnAdapter = new GiftRankPagerAdapter(mBtnList);
        mBtnPager.setAdapter(btnAdapter);
        mBtnPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // The strip's index is recorded only while the strip is visible. While the panels
                // are shown, the content listener writes mCurrentItem, so closing returns the
                // strip to the index of the last panel viewed.
                if (mBtnPager.getVisibility() == VISIBLE) {
                    mCurrentItem = i;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // setDynamicCount(true) lets the dot count follow later changes to the adapter's page
        // count.
        indicatorView.setViewPager(mBtnPager);
        indicatorView.setDynamicCount(true);


        mContentList = new ArrayList<>();

        // Panel order activity, rank, award; the button click handlers work out indices from this
        // order.
        mContentList.add(0, mActivityLayout);
        mContentList.add(1, mGiftRankLayout);
        mContentList.add(2, mAwardBurstLayout);

        contentAdapter = new GiftRankPagerAdapter(mContentList);
        mContentPager.setAdapter(contentAdapter);
        mContentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                mCurrentItem = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // The banner starts collapsed, with panels hidden and buttons shown.
        hideAndShow(mContentContainer, mBtnContainer);
        // The hand-made dots get their images only here; the first dot starts selected.
        mLeftPoint.setImageResource(R.drawable.circle_shape_selected);//默认显示左圆点被选中
        mSecondPoint.setImageResource(R.drawable.circle_shape_unselected);
        mRightPoint.setImageResource(R.drawable.circle_shape_unselected);
        mTaskPoint.setImageResource(R.drawable.circle_shape_unselected);
    }

    /**
     * Finds the child views and creates the button and panel views that are not in the inflated
     * layout. It must run before init, which puts these views into lists.
     */
    void initView() {

        liveActivityEntityList = new ArrayList<>();

        mIndicatorLayout = findViewById(R.id.ll_gift_rank_page_indicator);
        mLeftPoint = findViewById(R.id.iv_indicator_left);
        mRightPoint = findViewById(R.id.iv_indicator_right);
        mSecondPoint = findViewById(R.id.iv_indicator_second);
        mTaskPoint = findViewById(R.id.iv_indicator_task);
        ivGiftWish = findViewById(R.id.iv_indicator_gift_wish);
        // The dots are listed in the same order as the buttons, so hide can drop the dot that
        // matches a removed button.
        mIndicatorList = new ArrayList<>();
        mIndicatorList.add(0, mLeftPoint);
        mIndicatorList.add(1,mSecondPoint);
        mIndicatorList.add(2, mRightPoint);
        mIndicatorList.add(3, mTaskPoint);
        mIndicatorList.add(4, ivGiftWish);
        mCloseView = findViewById(R.id.iv_rank_close);
        mCloseView.setOnClickListener(this);

        mBtnContainer = findViewById(R.id.rl_rank_award_btn);
        mContentContainer = findViewById(R.id.rl_banner_content);

        // The activity button is the only button built in code instead of inflated. Tapping it
        // expands the panels and, when the activity panel still exists, jumps to panel 0.
        mActivityView = new ImageView(mContext);
        mActivityView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mActivityView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAndShow(mBtnContainer, mContentContainer);
                if (!isHidingActivity) {
                    mContentPager.setCurrentItem(0);
                }
            }
        });
        mRankViewGroup = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.view_image_viewpager, null, true);
        mRankView = mRankViewGroup.findViewById(R.id.iv_thumb);
        mRankView.setImageResource(R.drawable.icon_record_rank_weekly);
        mRankView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAndShow(mBtnContainer, mContentContainer);
                // With the activity panel removed, the rank panel has moved up to index 0.
                if (isHidingActivity) {
                    mContentPager.setCurrentItem(0);
                } else {
                    mContentPager.setCurrentItem(1);
                }

            }
        });

        mAwardViewGroup = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.view_image_viewpager, null, true);
        mAwardView = mAwardViewGroup.findViewById(R.id.iv_thumb);
        mAwardView.setImageResource(R.drawable.icon_lucky_gift);
        mAwardView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAndShow(mBtnContainer, mContentContainer);
                // The award panel's index is 2 minus the number of hidden panels before it. Both
                // shown gives 2, both hidden gives 0, and exactly one hidden gives 1. Exactly one
                // of the three checks matches.
                if (!isHidingActivity && !isHidingGiftRank) {
                    mContentPager.setCurrentItem(2);
                }
                if (isHidingActivity && isHidingGiftRank) {
                    mContentPager.setCurrentItem(0);
                }
                if ((isHidingActivity && !isHidingGiftRank) || (!isHidingActivity && isHidingGiftRank)) {
                    mContentPager.setCurrentItem(1);
                }
            }
        });
        // 任务
        mFansView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.view_fans_task, null, true);
        mFansTaskView = mFansView.findViewById(R.id.fans_tv);
        mFansTaskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // No null check, so setCallback must run before the user can tap this.
                mCallback.onFansTaskDialog();
            }
        });

        mGiftRankLayout = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.layout_record_rank_weekly, null, true);
        mAwardBurstLayout = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.view_live_award_burst_module, null, true);
        mActivityLayout = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.view_anniversary_layout, null, true);
        // The wish container is created in code; only the button list ever holds it.
        mWishGiftLayout = new WishViewContainer(mContext);

        tv_rankCount = mGiftRankLayout.findViewById(R.id.tv_rankCount);
        iv_gift = mGiftRankLayout.findViewById(R.id.iv_gift);
        rl_firstDiff = mGiftRankLayout.findViewById(R.id.rl_firstDiff);
        rl_current = mGiftRankLayout.findViewById(R.id.rl_current);
        rl_next = mGiftRankLayout.findViewById(R.id.rl_next);

        tv_firstRank = mGiftRankLayout.findViewById(R.id.tv_firstRank);
        tv_aboveRank = mGiftRankLayout.findViewById(R.id.tv_aboveRank);
        rl_above = mGiftRankLayout.findViewById(R.id.rl_above);
        tv_currentRank = mGiftRankLayout.findViewById(R.id.tv_currentRank);
        tv_nextRank = mGiftRankLayout.findViewById(R.id.tv_nextRank);
        iv_rankRefresh = mGiftRankLayout.findViewById(R.id.iv_rankRefresh);
        tv_rankEmpty = mGiftRankLayout.findViewById(R.id.tv_rankEmpty);
        iv_rankRefresh.setOnClickListener(this);

        mHotDegreeTV = mAwardBurstLayout.findViewById(R.id.tv_figure_hot_degree);
        mClickToConsecuteSendTV = mAwardBurstLayout.findViewById(R.id.iv_consecutive_send);
        mGiftIV = mAwardBurstLayout.findViewById(R.id.iv_icon_lucky_gift_to_send);
        mHotDegreeTV.setOnClickListener(this);
        mClickToConsecuteSendTV.setOnClickListener(this);
        mAwardBurstProgressView = mAwardBurstLayout.findViewById(R.id.iv_hot_degree_progress);

        mIvRefresh = mActivityLayout.findViewById(R.id.iv_refresh);
        mActivityContent = mActivityLayout.findViewById(R.id.activity_content);
        mTvDesc = mActivityLayout.findViewById(R.id.tv_current_desc);
        title_name = mActivityLayout.findViewById(R.id.title_name);
        mTvCurrentPoll = mActivityLayout.findViewById(R.id.tv_current_poll);
        mTvPollAfter = mActivityLayout.findViewById(R.id.tv_poll_after);
        mTvPollBefore = mActivityLayout.findViewById(R.id.tv_poll_before);
        mTvPollFirst = mActivityLayout.findViewById(R.id.tv_poll_first);
        mCurrentRank = mActivityLayout.findViewById(R.id.tv_current_rank);
        mTvNotData = mActivityLayout.findViewById(R.id.tv_not_data);
        mllRank = mActivityLayout.findViewById(R.id.rank_layout);

        mContentPager = findViewById(R.id.vp_gift_rank_pager);
        mBtnPager = findViewById(R.id.vp_rank_award_btn);
        mIvRefresh.setOnClickListener(this);
        indicatorView = findViewById(R.id.page_indicate_view);
    }

    /**
     * The library page indicator bound to the button pager in init.
     */
    PageIndicatorView indicatorView;

    /**
     * INVISIBLE keeps each container's layout space, unlike GONE, so switching between the strip
     * and the panels does not re-lay out the space each one takes.
     */
    void hideAndShow(View hide, View show) {
        hide.setVisibility(INVISIBLE);
        show.setVisibility(VISIBLE);
    }

    /**
     * @param tag 0 活动位，1 礼物周榜，2 幸运礼物
     */
    public void hide(final int tag) {
        // Tags above 2 are ignored. Each flag check returns early when that slot is already
        // hidden, so the list removals below happen at most once per tag.
        if (tag > 2) {
            return;
        }
        if (1 == tag && isHidingGiftRank) {
            return;
        }
        if (2 == tag && isHidingLuckyGift) {
            return;
        }
        if (tag == 0 && isHidingActivity) {
            return;
        }
        // The flag is set before the lists change, so a later show call knows it must re-insert
        // the entry.
        if (2 == tag) {
            isHidingLuckyGift = true;
        } else if (1 == tag) {
            isHidingGiftRank = true;
        } else if (tag == 0) {
            isHidingActivity = true;
        }
        // The same dot is removed again in the next block; List.remove(Object) returns false for
        // an absent item, so the second removal does nothing.
        if (mBtnList.size() > 0 && mIndicatorList.size() > 0) {
            switch (tag) {
                case 0:
                    mBtnList.remove(mActivityView);
                    mIndicatorList.remove(mLeftPoint);
                    break;
                case 1:
                    mBtnList.remove(mRankViewGroup);
                    mIndicatorList.remove(mSecondPoint);
                    break;
                case 2:
                    mBtnList.remove(mAwardViewGroup);
                    mIndicatorList.remove(mRightPoint);
                    break;
            }
        }
        if (mContentList.size() > 0 && mIndicatorList.size() > 0) {
            switch (tag) {
                case 0:
                    mContentList.remove(mActivityLayout);
                    mIndicatorList.remove(mLeftPoint);
                    break;
                case 1:
                    mContentList.remove(mGiftRankLayout);
                    mIndicatorList.remove(mSecondPoint);
                    break;
                case 2:
                    mContentList.remove(mAwardBurstLayout);
                    mIndicatorList.remove(mRightPoint);
                    break;
            }
        }
        // setList passes the same list objects the adapters already hold and triggers a notify.
        // Setting the adapters again while any button remains puts both pagers back on their first
        // page.
        btnAdapter.setList(mBtnList);
        contentAdapter.setList(mContentList);
        if (mBtnList.size() > 0) {
            mBtnPager.setAdapter(btnAdapter);
            mContentPager.setAdapter(contentAdapter);
        }
        contentAdapter.notifyDataSetChanged();
        btnAdapter.notifyDataSetChanged();
        // One page or fewer leaves nothing to page through, so the dots are hidden.
        if (mContentList.size() <= 1 || mBtnList.size() <= 1) {
            mIndicatorLayout.setVisibility(INVISIBLE);
        }
    }

    /**
     * Removing any pending message first keeps only one in the queue, so repeated start calls do
     * not make paging faster.
     */
    public void start() {
        mHandler.removeMessages(MSG_CHANGE_PAGE);
        mHandler.sendEmptyMessageDelayed(MSG_CHANGE_PAGE, GIFT_RANK_PAGE_INTERVAL);
    }

    /**
     * Clears every queued message, which ends auto-paging, and releases the wave view's resources.
     */
    public void stop() {
        if (mHandler != null) {
            mHandler.removeMessages(MSG_CHANGE_PAGE);
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mAwardBurstProgressView != null) {
            mAwardBurstProgressView.release();
        }
    }

    /**
     * Runs on each MSG_CHANGE_PAGE and advances the strip by one page with wrap-around. With 4
     * buttons on page 3, the index becomes 4, and since 4 >= 4 it goes back to 0. It then queues
     * the next step, so paging goes on until stop, the close button or onDestroy removes the
     * message.
     */
    void initAutoPlay() {
        if (mBtnPager != null) {
            int currPageIndex = mBtnPager.getCurrentItem();
            currPageIndex++;
            if (currPageIndex >= mBtnList.size()) {
                currPageIndex = 0;
            }
            mBtnPager.setCurrentItem(currPageIndex);
        }
        mHandler.sendEmptyMessageDelayed(MSG_CHANGE_PAGE, GIFT_RANK_PAGE_INTERVAL);
    }

    /**
     * 周榜控制是否隐藏
     *
     * @param showHideGiftRank false intent to hide gift rank
     */
    private void showHideGiftRank(boolean showHideGiftRank) {
        // needRestart is set only when the visibility actually changes; then start restarts
        // auto-paging on the rebuilt list.
        boolean needRestart = false;
        if (showHideGiftRank) {
            if (isHidingGiftRank) {

                mGiftRankLayout.setVisibility(VISIBLE);

                if (!mBtnList.contains(mRankViewGroup)) {
                    // This puts the rank button back in its init position: after the activity
                    // button when that button leads the list, otherwise first.
                    if (mBtnList.size() > 0 && mBtnList.get(0) == mActivityView) {
                        mBtnList.add(1, mRankViewGroup);
                    } else {
                        mBtnList.add(0, mRankViewGroup);
                    }
                }
                // A full content list already holds the rank panel; otherwise it goes after the
                // activity panel when that panel leads, or at the head.
                if (mContentList.size() != GIFT_RANK_PAGE_NUMBER) {
                    if (mContentList.size() > 0 && mContentList.get(0) == mActivityLayout) {
                        mContentList.add(1, mGiftRankLayout);
                    } else {
                        mContentList.add(0, mGiftRankLayout);
                    }

                }
                needRestart = true;
            }
        } else {
            if (!isHidingGiftRank) {
                if (mBtnList.size() > 0) {
                    mBtnList.remove(mRankViewGroup);
                }
                if (mContentList.size() > 0) {
                    mContentList.remove(mGiftRankLayout);
                }
                needRestart = true;
            }
        }
        // The flag is updated only after the branches above, which read its old value.
        isHidingGiftRank = !showHideGiftRank;
        btnAdapter.setList(mBtnList);
        btnAdapter.notifyDataSetChanged();
        contentAdapter.setList(mContentList);
        contentAdapter.notifyDataSetChanged();
        // The dots are hidden again when one page or fewer remains; nothing here makes them
        // visible again.
        if (mContentList.size() <= 1 || mBtnList.size() <= 1) {
            mIndicatorLayout.setVisibility(INVISIBLE);
        }
        if (needRestart) {
            start();
        }
    }

    /**
     * 改变是否显示活动位
     *
     * @param isShowActivity false intent to hide activity for current anchor
     */
    private void showHideActivity(boolean isShowActivity) {
        // Same flow as showHideGiftRank, but for the activity slot, which always goes back at
        // index 0.
        boolean needRestart = false;
        if (isShowActivity) {
            if (isHidingActivity) {

                mActivityLayout.setVisibility(VISIBLE);

                int position = 0;
                // The button goes back to the front unless the list holds exactly
                // GIFT_RANK_PAGE_NUMBER entries. The content list gets a panel at its head under
                // the same size check.
                if (mBtnList.size() != GIFT_RANK_PAGE_NUMBER) {
                    mBtnList.add(position, mActivityView);
                }
                if (mContentList.size() != GIFT_RANK_PAGE_NUMBER) {
                    mContentList.add(position, mGiftRankLayout);
                }
                needRestart = true;
            }
        } else {
            if (!isHidingActivity) {
                if (mBtnList.size() > 0) {
                    mBtnList.remove(mActivityView);
                }
                if (mContentList.size() > 0) {
                    mContentList.remove(mActivityLayout);
                }
                needRestart = true;
            }
        }
        // The flag is updated only after the branches above, which read its old value.
        isHidingActivity = !isShowActivity;
        btnAdapter.setList(mBtnList);
        btnAdapter.notifyDataSetChanged();
        contentAdapter.setList(mContentList);
        contentAdapter.notifyDataSetChanged();
        if (mContentList.size() <= 1 || mBtnList.size() <= 1) {
            mIndicatorLayout.setVisibility(INVISIBLE);
        }
        if (needRestart) {
            start();
        }
    }

    /**
     * Fills the weekly gift rank panel. A null entity, or one not marked for display, hides slot 1
     * and stops. Because hide sets isHidingGiftRank, a later displayed entity makes
     * showHideGiftRank(true) re-insert the rank button and panel.
     */
    public void refreshGiftRankUI(GiftWeeklyEntity entity, boolean needShow
            , boolean isRecordling, boolean isOwner) {
        if (entity == null || !entity.isDisplay()) {
            hide(1);
            return;
        }

        if (entity.isDisplay()) {
            mGiftRankLayout.setVisibility(VISIBLE);
            showHideGiftRank(true);
        }
        if (isRecordling || isOwner) {
            // Hosts and recording owners see a different "not in the list" text from viewers.
            tv_rankEmpty.setText(R.string.not_in_tank_list);
        } else {
            tv_rankEmpty.setText(R.string.recorder_not_in_rank);
        }
        ImageUtil.load(mContext, iv_gift, entity.getGiftIcon());
        tv_rankCount.setText(mContext.getString(R.string.number_count, entity.getRankScore()));
        // A score of 0 hides all four rank rows and shows the empty text instead. Otherwise the
        // rows show, and rank 1 removes the "above" and "gap to first" rows with GONE, since
        // nobody is ahead. The texts below are set in both cases.
        if (entity.getRankScore() == 0) {
            rl_above.setVisibility(INVISIBLE);
            rl_firstDiff.setVisibility(INVISIBLE);
            rl_next.setVisibility(INVISIBLE);
            rl_current.setVisibility(INVISIBLE);
            tv_rankEmpty.setVisibility(VISIBLE);
        } else {
            rl_above.setVisibility(VISIBLE);
            rl_firstDiff.setVisibility(VISIBLE);
            rl_next.setVisibility(VISIBLE);
            rl_current.setVisibility(VISIBLE);
            tv_rankEmpty.setVisibility(INVISIBLE);

            if (entity.getCurrentRank() == 1) {
                rl_above.setVisibility(View.GONE);
                rl_firstDiff.setVisibility(View.GONE);
            } else {
                rl_above.setVisibility(View.VISIBLE);
                rl_firstDiff.setVisibility(View.VISIBLE);
            }
        }
        tv_currentRank.setText(String.valueOf(entity.getCurrentRank()));
        tv_firstRank.setText(mContext.getString(R.string.number_count, entity.getCompareFirst()));
        tv_aboveRank.setText(mContext.getString(R.string.number_count, entity.getComparePrev()));
        tv_nextRank.setText(mContext.getString(R.string.number_count, entity.getCompareNext()));
    }

    /**
     * 更新幸运礼物和燃爆进程条
     *
     * @param isFullDegree 是否是燃爆状态
     * @param degree       当前百分比
     * @param giftEntity   燃爆的礼物
     */
    public void refreshAwardBurstDataUI(boolean isFullDegree, int degree, GiftsBean giftEntity) {
        // A hidden lucky gift ignores every update, including a new gift icon.
        if (isHidingLuckyGift) {
            return;
        }

        // A null gift keeps the icon and mGiftEntity from the previous call.
        if(giftEntity != null){
            mGiftEntity = giftEntity;
            Utils.setGoodsCacheImage(mContext, giftEntity.getPic(), mGiftIV);
        }

        // The full flag or exactly 100 shows the bursting label with a full wave.
        if (isFullDegree || degree == 100) {
            mHotDegreeTV.setText(R.string.in_award_bursting);
            mBurstProgress = 100;
            mAwardBurstProgressView.setProgress(100);
        } else if (degree < 0 || degree >= 100) {
            return;
        } else {
            // A drop, such as 100 going to 5 after a burst ends, resets the wave before it is set
            // to 5. A rise, such as 40 to 55, only sets the new value.
            if (mBurstProgress > degree) {
                mAwardBurstProgressView.resetWave();
            }
            mHotDegreeTV.setText(degree + "%");
            mBurstProgress = degree;
            mAwardBurstProgressView.setProgress(degree);
        }
    }

    /**
     * 刷新当前活动的数据
     *
     * @param entity
     */
    public void refreshActivityUi(AnniversaryEntity entity) {
        // Once the activity slot is hidden, this returns early, so this method cannot bring the
        // slot back. The showHideActivity(true) call below then only refreshes the adapters and
        // restarts paging.
        if (isHidingActivity) return;
        // TAG_GIFT_RANK holds 0, so this hides the activity slot.
        if (entity == null || !entity.isShow()) {
            hide(TAG_GIFT_RANK);
            return;
        }
        showHideActivity(true);
        // The entrance picture goes into the strip button with 24-unit rounded corners.
        GlideUtil.INSTANCE.loadRoundedCornersAndCenterCrop(mActivityView, 24, entity.getEntrance_pic());
        if (entity.getDetail() != null) {
            mTvDesc.setText(entity.getDetail().getDesc());
            title_name.setText(entity.getName());
            mCurrentRank.setText(entity.getDetail().getCurrent_rank() + "");
            mTvCurrentPoll.setText(entity.getDetail().getCurrent_poll() + entity.getDetail().getUnit());
            mTvPollFirst.setText(entity.getDetail().getPoll_to_first() + entity.getDetail().getUnit());
            mTvPollBefore.setText(entity.getDetail().getPoll_to_before() + entity.getDetail().getUnit());
            mTvPollAfter.setText(entity.getDetail().getPoll_to_after() + entity.getDetail().getUnit());

            // A current rank of 0, or missing detail, shows the no-data text instead of the rank
            // rows.
            if (entity.getDetail().getCurrent_rank() == 0) {
                mllRank.setVisibility(INVISIBLE);
                mTvNotData.setVisibility(VISIBLE);
            } else {
                mllRank.setVisibility(VISIBLE);
                mTvNotData.setVisibility(View.GONE);
            }
        } else {
            mllRank.setVisibility(INVISIBLE);
            mTvNotData.setVisibility(VISIBLE);
        }

        // The spread picture is loaded as a bitmap and set as the panel background when Glide
        // delivers it, after this method has returned.
        if (mContext != null)
            Glide.with(mContext).asBitmap().load(entity.getSpread_pic()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    mActivityContent.setBackground(new BitmapDrawable(mContext.getResources(), resource));

                }
            });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_rank_close:
                // Closing removes the pending page message, which stops auto-paging until the next
                // start call. It then moves the strip to mCurrentItem and collapses the panels.
                mIsStop = true;
                mHandler.removeMessages(MSG_CHANGE_PAGE);
                mBtnPager.setCurrentItem(mCurrentItem);
                hideAndShow(mContentContainer, mBtnContainer);
                break;
            case R.id.iv_refresh:
                mCallback.onRefreshGiftRank();
                break;
            case R.id.iv_rankRefresh:
                mCallback.onRefreshGiftRankData();
                break;
            case R.id.iv_consecutive_send:
                // The panels collapse after the send request, but auto-paging is not restarted
                // here.
                mCallback.onRequestConsecutiveSending();
                hideAndShow(mContentContainer, mBtnContainer);
                break;
        }
    }

    /**
     * Returns the fans task text view, or null if it was never found.
     */
    public TextView getFansTaskView() {
        if (mFansTaskView != null) {
            return mFansTaskView;
        }
        return null;
    }

    //适配器 刷新ui
    public void AdapterNotifyDataSetChanged() {
        if (btnAdapter != null) {
            btnAdapter.notifyDataSetChanged();
        }
        if (contentAdapter != null) {
            contentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Implemented by the host. This class calls onRefreshGiftRank, onRefreshGiftRankData,
     * onRequestConsecutiveSending and onFansTaskDialog from taps.
     */
    public interface GiftRankCallback {
        void onHideGiftRankWrapper();

        void onRefreshGiftRankData();

        void onRefreshGiftRank();

        void onRefreshAwardBurst();

        void onRequestConsecutiveSending();

        void onFansTaskDialog();
    }

    /**
     * Swaps the set of live-activity buttons. First it removes the buttons made for the previous
     * list by matching each view's tag with the old entry's h5 URL. Then it copies the new entries
     * into the field list, so later changes to the caller's list have no effect, and rebuilds the
     * buttons.
     */
    public void setActivityList(List<LiveActivityEntity> liveActivityEntityList) {

        for (int i = 0; i < this.liveActivityEntityList.size(); i++) {
            String h5 = this.liveActivityEntityList.get(i).getH5();
            for (View view : mBtnList) {
                // The break right after the removal is required: continuing the for-each over a
                // list just changed would throw ConcurrentModificationException. It also means at
                // most one button is removed per old entry.
                if (TextUtils.equals(h5, (String) view.getTag())) {
                    mBtnList.remove(view);
                    break;
                }
            }
        }
        this.liveActivityEntityList.clear();
        this.liveActivityEntityList.addAll(liveActivityEntityList);
        addLiveActivity();
    }

    // 只显示10个入口
    private void addLiveActivity() {

        // Builds one image button per entity and tags it with the entity's h5 URL, which is how
        // setActivityList finds it later. The buttons are appended after the built-in ones.
        if (liveActivityEntityList.size() > 0) {
            for (int i = 0; i < liveActivityEntityList.size(); i++) {
                LiveActivityEntity activityEntity = liveActivityEntityList.get(i);
                ImageView imageView = new ImageView(mContext);
                imageView.setTag(activityEntity.getH5());
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                if (mContext != null) {
                    Glide.with(mContext).load(activityEntity.getThumb())
                            .error(R.drawable.ic_default_thumb).into(imageView);
                }
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap opens the h5 page in the web view process with the entity's title;
                        // an empty URL does nothing.
                        String h5 = activityEntity.getH5();
                        if (!TextUtils.isEmpty(h5)) {
                            WebViewIntentUtils.WebParamsHolder webParams =
                                    WebViewIntentUtils.WebParamsHolder
                                            .createWebParamsHolder()
                                            .withTitle(activityEntity.getTitle())
                                            .withUrl(h5);
                            WebViewIntentUtils.startWebViewProcess(mContext, webParams);
                        }
                    }
                });

                // 只显示10个入口，超出部分不显示
                if (mBtnList.size() < 10) {
                    // The limit of 10 counts the built-in buttons too. For example, with 5
                    // built-in buttons and 8 entities, only the first 5 entities are added; the
                    // other views are created but never shown.
                    mBtnList.add(imageView);
                }
            }
        }

        btnAdapter.setList(mBtnList);
        btnAdapter.notifyDataSetChanged();
    }

    /**
     * Serves either pager from a list of ready-made views, where each page is the view itself.
     */
    class GiftRankPagerAdapter extends PagerAdapter {
        List<View> mList;

        public GiftRankPagerAdapter(List<View> list) {
            mList = list;
        }

        public List<View> getList() {
            return this.mList;
        }

        public void setList(List<View> list) {
            this.mList = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list gives zero pages.
            return mList == null ? 0 : mList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager destroy and re-create every page on each notify. The
            // lists are edited in place and views change index, so without it pages would stay at
            // stale positions.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            //arg0:当前页面. arg1:instantiateItem 返回的页面
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            //返回object对象,来初始化位置.
            View item = mList.get(position);
            // Adds the list's own view, with no copy; a View can have only one parent, so
            // destroyItem must detach it before it is added again.
            container.addView(item, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return item;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Tears down the pagers, lists, handler and context references. Most methods dereference these
     * fields, so nothing else may be called afterwards. The wish countdown is disposed by the
     * ON_DESTROY lifecycle observer, not here.
     */
    public void onDestroy() {
        if (mAwardBurstProgressView != null) {
            mAwardBurstProgressView.onDestroy();
            mAwardBurstProgressView = null;
        }
        if (mBtnPager != null) {
            mBtnPager.setAdapter(null);
            mBtnPager.removeAllViews();
            mBtnPager = null;
        }
        if (mContentPager != null) {
            mContentPager.setAdapter(null);
            mContentPager.removeAllViews();
            mContentPager = null;
        }
        if (mContentList != null) {
            mContentList.clear();
            mContentList = null;
        }
        if (mIndicatorList != null) {
            mIndicatorList.clear();
            mIndicatorList = null;
        }
        if (mBtnList != null) {
            mBtnList.clear();
            mBtnList = null;
        }
        if (liveActivityEntityList != null) {
            liveActivityEntityList.clear();
            liveActivityEntityList = null;
        }
        // Dropping the callback and context keeps later async results from reaching the host
        // through this view.
        mCallback = null;
        mContext = null;

        mActivityView = null;
        if (indicatorView != null) {
            indicatorView.releaseViewPager();
            indicatorView = null;
        }

        // Clears queued page changes so MyHandler gets no more messages.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }


    }

    /*
     * 更新一场直播中愿望的目标数量和目前累计的数量、倒计时
     * wishInfo 为 null 时重置愿望数据
     **/
    public void setWishInfo(ChatMessageEntity.WishInfo wishInfo){
        // Channels without wish support ignore wish updates entirely.
        if(!ChannelUtil.isSupportMakeWish()) {
            return;
        }
        if(wishInfo != null){
            mWishGiftLayout.setWishInfo(wishInfo);
            if(wishInfo.isActive()){
                // The expiry is turned into whole seconds only once per wish. For example,
                // expireAt 90,500 ms after now gives a base of 90. Later updates keep this base,
                // because the interval's tick count keeps rising from it.
                if(!countDownTimeInitiated){
                    countDownTimeInitiated = true;
                    countDownTimeStamp = (long)Math.floor((wishInfo.getExpireAt()-System.currentTimeMillis())/1000);
                }
                // startCountDown returns early if an interval is already running, so calling it on
                // each update is harmless.
                startCountDown();
                // Viewers get the wish button appended at the end of the strip while the wish is
                // active.
                if(!isAnchor){
                    if(!mBtnList.contains(mWishGiftLayout)){
                        mBtnList.add(mWishGiftLayout);
                        btnAdapter.notifyDataSetChanged();
                    }
                }
            }else {
                // An inactive wish stops the countdown, resets the host's wish UI, announces
                // "key_wish_finished" on the bus and removes the viewer's wish button.
                resetResource();
                if(isAnchor){
                    mWishGiftLayout.resetInitialUI();
                }
                LiveDataBusX.getInstance()
                    .with("key_wish_finished", Object.class)
                    .setValue(1);
                if(!isAnchor){
                    if(mBtnList.contains(mWishGiftLayout)){
                        mBtnList.remove(mWishGiftLayout);
                        btnAdapter.notifyDataSetChanged();
                    }
                }
            }
        }else {
            // A null wishInfo resets the wish state completely.
            resetWishDataSource();
        }
    }

    /**
     * Called from the constructor; it registers the lifecycle and reset-event observers.
     */
    private void bindCountTime(){
        bindLifeCycle();
    }

    //倒计时
    private void startCountDown(){
        // Starts a one-second interval that computes seconds left as the base minus the tick
        // value. For example, base 90 at tick 30 gives 60, which is posted on
        // "key_wish_dialog_time_left" and drawn. The first negative value ends the wish.
        if(!isStartCountDown){
            isStartCountDown = true;
            mWishGiftLayout.setWishStarted(true, "rankView");
            RxJavaObservableBuildUtil.buildIntervalTask(1, TimeUnit.SECONDS, new AbstractRxJavaObserver<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposableCountDown = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // The long difference is narrowed to int.
                        int secondsLeft = Long.valueOf(countDownTimeStamp - aLong).intValue();
                        // When time runs out, the host sees a toast with the current count and
                        // sends wishStop for the wish id. Everyone gets the finished event and a
                        // reset UI, and viewers lose the button. resetResource disposes this
                        // interval from inside onNext, so no more ticks arrive.
                        if(secondsLeft < 0){
                            resetResource();
                            if(isAnchor && mWishGiftLayout.getWishInfo() != null){
                                String msg = String.format(mContext.getString(R.string.anchor_wish_not_reach), mWishGiftLayout.getWishInfo().getCurrentNum());
                                SingleToast.show(mContext, msg);
                            }
                            LiveDataBusX.getInstance()
                                .with("key_wish_finished", Object.class)
                                .setValue(1);
                            //告诉服务器
                            if(mWishGiftLayout.getWishInfo() != null && isAnchor){
                                Map<String, String> map = new HashMap<>();
                                map.put("wishId", String.valueOf(mWishGiftLayout.getWishInfo().getWishId()));
                                IApi.INSTANCE.wishStop(map).subscribe(new SimpleObserverErrorWithToast<Object>() {});
                            }
                            mWishGiftLayout.resetInitialUI();
                            if(!isAnchor){
                                if(mBtnList.contains(mWishGiftLayout)){
                                    mBtnList.remove(mWishGiftLayout);
                                    btnAdapter.notifyDataSetChanged();
                                }
                            }
                        }else{
                            LiveDataBusX.getInstance().with("key_wish_dialog_time_left", Integer.class).setValue(secondsLeft);
                            mWishGiftLayout.renderCountDownUI(secondsLeft);
                        }
                    }
                }
            );
        }
    }

    //绑定生命周期，并监听重置愿望状态的事件
    private void bindLifeCycle(){
        // getContext() must be a FragmentActivity, or this cast throws ClassCastException during
        // construction.
        FragmentActivity fragmentActivity = (FragmentActivity)getContext();
        fragmentActivity.getLifecycle().addObserver(this);

        // The observer is bound to the activity's lifecycle; any post on "key_reset_wish_status"
        // fully resets the wish.
        LiveDataBusX.getInstance().with("key_reset_wish_status", Integer.class).observe(fragmentActivity, integer -> resetWishDataSource());
    }

    /**
     * Disposes the countdown when the host activity is destroyed, so ticks stop touching views
     * that are gone.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onActivityDestroy() {
        resetResource();
    }

    /**
     * Removes the viewer's wish button, resets the wish UI and stops the countdown.
     */
    private void resetWishDataSource(){
        if(!isAnchor){
            if(mBtnList.contains(mWishGiftLayout)){
                mBtnList.remove(mWishGiftLayout);
                btnAdapter.notifyDataSetChanged();
            }
        }
        mWishGiftLayout.resetInitialUI();
        resetResource();
    }

    /**
     * Clears both countdown guards, so the next active wish takes a new base and starts a new
     * interval. It then disposes the current interval if it is still live.
     */
    private void resetResource(){
        mWishGiftLayout.setWishStarted(false, "");
        isStartCountDown = false;
        countDownTimeInitiated = false;
        if(disposableCountDown != null && !disposableCountDown.isDisposed()){
            disposableCountDown.dispose();
        }
    }

    /**
     * Static, and holds the view only through a WeakReference, so a queued delayed message does
     * not keep the view in memory. A message that arrives after the view is collected is ignored.
     */
    private static class MyHandler extends Handler {
        private WeakReference<GiftRankViewWrapper> mReference;

        public MyHandler(GiftRankViewWrapper view) {
            mReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            GiftRankViewWrapper weakRefView = mReference.get();
            if (weakRefView == null) {
                return;
            }
            switch (msg.what) {
                case MSG_CHANGE_PAGE:
                    weakRefView.initAutoPlay();
                    break;
            }
        }
    }


}
