/*
 * A vertically paging short-video feed: a RecyclerView with a PagerSnapHelper shows one item per
 * screen, and the presenter fills it in pages through getVideoList1, with each next offset kept in
 * start. When a scroll settles, findViewByPosition binds the fully visible item's player and
 * counter views into shared fields. It starts that video, and for paid videos the viewer did not
 * author it runs a countdown that pauses playback once the free time ends. Clicks on those views
 * and callbacks from the gift pager go to the presenter or to the buy-gift endpoint, and the
 * results come back through the notify methods, which update list items and the bound views.
 * onCreateView must run before onActivityCreated, where initData and then initGift use the views
 * it found.
 */
package com.valvivio.video.mvp.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.cocosw.bottomsheet.BottomSheet;
import com.talteren.network.bean.GiftsBean;
import com.talteren.network.bean.ShortVideoDetails;
import com.talteren.network.bean.ShortVideoListBean;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.old.api.RefreshLayout;
import com.scwang.smartrefresh.layout.old.listener.OnRefreshListener;
import com.valvivio.share.model.ShareContentWebpage;
import com.valvivio.video.activity.CashInActivityEx;
import com.valvivio.video.activity_new.UserCenterActivity;
import com.valvivio.video.adapter.TikTokAdapter;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.recycler.GiftQuantityRcvAdapter;
import com.valvivio.video.base.mvp.MVPBaseFragment;
import com.valvivio.video.bean.event.ShareEvent;
import com.valvivio.video.bean.pay.MyAssetEntity;
import com.valvivio.video.bean.socket.ChatGiftEntity;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.dialog.ShortVideoCommentDialog;
import com.valvivio.video.dialog.ShortVideoPayDialog;
import com.valvivio.video.mvp.contract.TikTokContract;
import com.valvivio.video.mvp.presenter.TikTokPresenter;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.utils.DialogUtil;
import com.valvivio.video.utils.GsonUtil;
import com.valvivio.video.utils.ShareDialogUtils;
import com.valvivio.video.utils.StringUtil;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.utils.thread.ThreadPoolManager;
import com.valvivio.video.view.GiftPagerView;
import com.valvivio.video.view.bubble.BubbleFigureView;
import com.valvivio.video.view.gift.GiftAnimator;
import com.valvivio.video.view.popwindow.ContinuousDeliveryManager;
import com.valvivio.video.view_new.media2.IjkVideoView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class TikTokFragment1 extends MVPBaseFragment<TikTokContract.IView, TikTokPresenter> implements TikTokContract.IView, View.OnClickListener {

    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;

    private TikTokAdapter adapter;
    private static final String PARAM = "type";
    private static final String PARAM2 = "position";
    private static final String PARAM3 = "userName";
    private static final String PARAM4 = "list";
    private String type;
    /**
     * Offset of the first video to load; start begins from it, and the first page or detail whose
     * offset or index equals it is treated like index 0.
     */
    private int initPosition;//默认0
    /**
     * For type "4" this comes from the arguments, otherwise from the stored user number; it is
     * compared with each anchor name to set the author flag.
     */
    String userName;
    /**
     * Server offset for the next getVideoList1 call; it is 0 on the first page or after a refresh,
     * and notifyList advances it by 20 after each page.
     */
    private int start = 0;
    private List<ShortVideoListBean> list;
    /**
     * Index of the item whose views are bound in the fields below; -1 until the first bind.
     */
    private int currentPosition = -1;
    /**
     * Last offset already requested, so repeated idle scroll events at the end of the list do not
     * request the same page again before notifyList moves start on.
     */
    private int requestedStart = -1;
    private boolean isPlaying;

    /**
     * These view fields point into the item view of the page at currentPosition and are reassigned
     * by each findViewByPosition call.
     */
    TextView shareText;
    TextView commentText;
    TextView giftText;
    TextView praiseText;
    TextView buyText;
    LinearLayoutManager layoutManager;
    IjkVideoView ijkVideoView;
    /**
     * Subscription of the running free-time countdown; it is disposed whenever the bound video
     * changes, is hidden or is paid for.
     */
    Disposable disposable;
    View attentionImage;
    ShortVideoCommentDialog shortVideoCommentDialog;
    BubbleFigureView bubbleFigureView;
    ShortVideoPayDialog shortVideoPayDialog;
    ShortVideoListBean currentBean;
    String mUserNumber;
    /**
     * Gift count for the next send; the hide message and the dismiss callback reset it to 1.
     */
    private int mNumber;
    LinearLayout mBurstSendGiftLayout;
    TextView mBurstSendGiftText;
    private String mGiftType = EXTRA_LIVE_GIFT_TYPE_NORMAL;
    private BottomSheet mSharePanel;
    private static final int MSG_SHOW_GIFT_VIEW = 5000;
    public static final String EXTRA_LIVE_GIFT_TYPE_NORMAL = "normal";
    public static final String EXTRA_LIVE_GIFT_TYPE_LIANSONG = "lianSong";
    public static final String EXTRA_LIVE_GIFT_TYPE_REMOTELIANSONG = "remoteLianSong";
    private static final int MSG_HIDE_GIFT_VIEW = 119;
    View mSendGiftContainer;// 储存Gift整个View
    /**
     * Handles only MSG_HIDE_GIFT_VIEW, which sets the count label back to its default text, hides
     * the send container, shows the pager's send button again and resets the count to 1.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_HIDE_GIFT_VIEW:
                    // 赠送礼物界面消失
                    if (mSendGiftCountText != null){
                        mSendGiftCountText.setText(getString(R.string.click_me));
                    }
                    if (mSendGiftContainer != null){
                        mSendGiftContainer.setVisibility(View.GONE);
                    }
                    if (mGiftPagerView != null) {
                        mGiftPagerView.showSendGiftBtn(true);
                    }
                    mNumber = 1;
                    break;
            }
            return false;
        }
    });
    /**
     * Receives choices from the continuous-delivery window that onUpdateView opens next to the
     * gift counter.
     */
    private final ContinuousDeliveryManager.OnSendGiftListener giftListener = new ContinuousDeliveryManager.OnSendGiftListener() {
        @Override
        public void sendGift(String goodId, int number) {
            mNumber = number;
            // A count above 1 is a continuous send: for example 3 gives lianSong and 1 gives
            // normal, and checkBurst gets both values.
            mGiftType = number > 1 ?
                    EXTRA_LIVE_GIFT_TYPE_LIANSONG : EXTRA_LIVE_GIFT_TYPE_NORMAL;
            mGiftPagerView.checkBurst(mNumber, mGiftType);
        }

        @Override
        public void giftSendDismiss() {
            if (mGiftPagerView != null) {
                mGiftPagerView.showSendGiftBtn(true);
            }
            mNumber = 1;
        }
    };
    GiftPagerView mGiftPagerView;
    ViewGroup mAnimatorFlNotification;
    private GiftAnimator mGiftAnimator;
    View mllGiftTool;
    Preferences mPref;
    RecyclerView mRcvGiftQuantity;
    private GiftQuantityRcvAdapter mGiftQuantityRcvAdapter;
    TextView mSendGiftCountText;

    /**
     * Builds the fragment without a user name, so initData falls back to the stored user number
     * unless type is "4", where PARAM3 is read and comes back absent.
     */
    public static TikTokFragment1 newInstance(String type, int initPosition, ArrayList<ShortVideoListBean> list) {
        Bundle args = new Bundle();
        args.putString(PARAM, type);
        args.putInt(PARAM2, initPosition);
        args.putParcelableArrayList(PARAM4, list);
        TikTokFragment1 fragment = new TikTokFragment1();
        fragment.setArguments(args);
        return fragment;
    }

    public static TikTokFragment1 newInstance(String type, int initPosition, String userName, ArrayList<ShortVideoListBean> list) {
        Bundle args = new Bundle();
        args.putString(PARAM, type);
        args.putInt(PARAM2, initPosition);
        args.putString(PARAM3, userName);
        args.putParcelableArrayList(PARAM4, list);
        TikTokFragment1 fragment = new TikTokFragment1();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tik_tok, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        smartRefreshLayout = view.findViewById(R.id.smart_refresh_layout);
        mSendGiftContainer = view.findViewById(R.id.rl_send_gift_container);
        mAnimatorFlNotification = view.findViewById(R.id.animator_fl_notification);
        mGiftPagerView = view.findViewById(R.id.gv_user_gift);
        mllGiftTool = view.findViewById(R.id.ll_gift_tool);
        mBurstSendGiftLayout = view.findViewById(R.id.burst_lucky_gift_ll);
        mRcvGiftQuantity = view.findViewById(R.id.gift_quantity_list);
        mSendGiftCountText = view.findViewById(R.id.send_lucky_gift_count);
        mBurstSendGiftText = view.findViewById(R.id.tv_burst_send_text);
        bubbleFigureView = view.findViewById(R.id.bfv);
        mBurstSendGiftLayout.setOnClickListener(this);
        return view;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; needed for the ShareEvent subscriber at the end
        // of the class.
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化礼物直播间礼物列表
     */
    private void initGift() {
        // Sets up the gift pager, the animator that plays send animations in the notification
        // container and the quantity picker; it needs giftText bound before a gift is chosen,
        // because onUpdateView anchors the delivery window to it.
        mGiftPagerView.setLoadType(2);
        mGiftAnimator = new GiftAnimator(mAnimatorFlNotification, null);
        mGiftPagerView.setOnViewClickListener(new GiftPagerView.OnGiftSendCallBack() {
            @Override
            public void sendBurstNotification(ChatGiftEntity data, String giftType,int mNumber) {

            }

            @Override
            public void onNameChanged(String titleName) {

            }

            @Override
            public void onUpdateView(GiftsBean giftsBean) {
                // Choosing a gift closes the quantity picker and goes back to a single normal send
                // before the delivery window opens.
                mllGiftTool.setVisibility(View.GONE);
                mGiftType = EXTRA_LIVE_GIFT_TYPE_NORMAL;
                mNumber = 1;
                ContinuousDeliveryManager.showSpecialChannelContinuousDeliveryWindowByTikTokFragment(giftText, giftListener);
            }

            @Override
            public void sendGift(ChatGiftEntity data, String byNewGift, int lianNum) {
                // The video id comes from the item at currentPosition and the name from
                // mUserNumber, which the gift button click sets to that item's anchor.
                Map<String, String> params = new HashMap<>();
                params.put("goodsId", data.gdid + "");
                params.put("vid", list.get(currentPosition).getClipsId());
                params.put("name", mUserNumber);
                params.put("number", data.getGcnt() + "");
                params.put("type", "1");

                OkGo.<MyAssetEntity>post(ApiConstant.getUsercenterBuyGift())
                        .tag(this)
                        .params(params)
                        .execute(new RetInfoCallback<MyAssetEntity>() {
                            @Override
                            protected boolean enableErrorToast() {
                                return false;
                            }

                            @Override
                            public void onSuccess(@Nullable Response<MyAssetEntity> response) {
                                // onDestroy sets list to null, so a response that arrives after
                                // the fragment is gone stops here.
                                if (list == null) {
                                    return;
                                }
                                MyAssetEntity asset = response.body();
                                if (asset == null) {
                                    return;
                                }
                                //送礼成功
                                list.get(currentPosition).setGiftCount(list.get(currentPosition).getGiftCount() + data.getGcnt());
                                // Adds the sent quantity to the item's gift total and shows it,
                                // for example 10 + 3 gives 13, then saves both returned balances
                                // so later price checks read the new values.
                                giftText.setText(list.get(currentPosition).getGiftCount()+"");
                                Preferences.getInstance(getContext()).putLong("key_param_asset_barley_account", asset.getBarley());
                                Preferences.getInstance(getContext()).putLong("key_param_asset_e_coin_account", asset.getEcoin());
                                mGiftPagerView.updateAssetInfo();
                                mGiftPagerView.initBurstCount();
                                // A quantity above 1 plays the animation as a remote continuous
                                // send, otherwise as normal.
                                String newGiftType = data.getGcnt() > 1 ? EXTRA_LIVE_GIFT_TYPE_REMOTELIANSONG : EXTRA_LIVE_GIFT_TYPE_NORMAL;
                                //本地动画放大
                                mGiftAnimator.showLocalNotificationAnim(data, newGiftType, data.getGcnt());
                            }
                        });

            }

            @Override
            public void sendBurstGift(ChatGiftEntity data, String byNewGift, int lianNum) {
            }

            @Override
            public void onBurstCountChanged(int newBurstCount, ChatGiftEntity data, String title, int lianNum) {
            }

            @Override
            public void onLuckSingleShuaEnd(ChatGiftEntity entity, String giftType,int mNumber) {
            }

            @Override
            public void hideGiftBurst() {
            }

            @Override
            public void hideRedPackBurst() {
            }
        });
        // The quantity tool starts hidden; the gift button click in onClick shows it.
        if (mllGiftTool != null){
            mllGiftTool.setVisibility(View.GONE);
        }
        initGiftQuantity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Order matters: initData creates the list and starts the first load, and initGift then
        // wires the gift views found in onCreateView.
        super.onActivityCreated(savedInstanceState);
        initData();
        initGift();

    }

    private void initGiftQuantity() {
        // Any touch on the tool overlay hides it and consumes the event.
        mllGiftTool.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mllGiftTool.setVisibility(View.GONE);
                return true;
            }
        });
        // The quantity choices are a JSON string list kept in preferences; the self-input entry is
        // always added last.
        String numStr = Preferences.getInstance().getString("key_param_goods_send_quantity");
        List<String> numList = new ArrayList<>();
        numList.addAll((List<String>) GsonUtil.fromJson(numStr, new TypeToken<List<String>>() {
        }.getType()));
        numList.add(getString(R.string.self_input));
        mGiftQuantityRcvAdapter = new GiftQuantityRcvAdapter(getContext(), numList);
        // reverseLayout is true, so the first stored quantity sits at the bottom and the
        // self-input entry at the top.
        mRcvGiftQuantity.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true));
        mRcvGiftQuantity.setAdapter(mGiftQuantityRcvAdapter);
        mGiftQuantityRcvAdapter.setOnItemClickListener(new CommonRcvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position < mGiftQuantityRcvAdapter.getItemCount()) {
                    String item = mGiftQuantityRcvAdapter.getDataList().get(position);
                    if (getString(R.string.self_input).equals(item)) {
                        showInputDialog();
                    } else {
                        // Text that is not a number falls back to 1; for example "10" sends 10 as
                        // lianSong, while "1" sends a single normal gift.
                        int count = StringUtil.pareseToInt(item, 1);
                        mBurstSendGiftText.setText(getResources().getText(R.string.send_continuous));
                        mSendGiftCountText.setText(count + "");
                        if (count > 1) {
                            actionGiftButton(false, count, EXTRA_LIVE_GIFT_TYPE_LIANSONG);
                        } else {
                            actionGiftButton(false, count, EXTRA_LIVE_GIFT_TYPE_NORMAL);
                        }

                    }
                    mRcvGiftQuantity.setVisibility(View.GONE);
                }
            }
        });
    }

    private void showInputDialog() {
        // The pending hide is cancelled while the dialog is open so the send UI stays visible;
        // dismiss sets it again only if none is queued.
        mHandler.removeMessages(MSG_HIDE_GIFT_VIEW);
        DialogUtil.showInputGiftQuantityDialog(getContext(), new DialogUtil.OnInputGiftQuantitySubmitListener() {
            @Override
            public void submit(String content) {
                int count = StringUtil.pareseToInt(content, 1);
                // Zero, negative or unparsable input (which becomes 1) is sent as one normal gift.
                if (count <= 1) {
                    mBurstSendGiftText.setText(getResources().getText(R.string.send_continuous));
                    mSendGiftCountText.setText("" + 1);
                    actionGiftButton(false, 1, EXTRA_LIVE_GIFT_TYPE_NORMAL);
                } else {
                    mBurstSendGiftText.setText(getResources().getText(R.string.send_continuous));
                    mSendGiftCountText.setText(count + "");
                    actionGiftButton(false, count, EXTRA_LIVE_GIFT_TYPE_LIANSONG);
                }
            }

            @Override
            public void dismiss() {
                if (!mHandler.hasMessages(MSG_HIDE_GIFT_VIEW)) {
                    // MSG_SHOW_GIFT_VIEW is passed as the delay, so the send UI hides 5000 ms
                    // after the dialog closes.
                    mHandler.sendEmptyMessageDelayed(MSG_HIDE_GIFT_VIEW, MSG_SHOW_GIFT_VIEW);
                }
            }
        });
    }

    /**
     * 操作礼物按钮
     *
     * @param isClick 未使用
     * @param number  赠送数量
     * @param type    赠送类型
     */
    private void actionGiftButton(boolean isClick, int number, String type) {
        mNumber = number;
        mGiftType = type;
        mHandler.removeMessages(MSG_HIDE_GIFT_VIEW);
        mHandler.sendEmptyMessageDelayed(MSG_HIDE_GIFT_VIEW, MSG_SHOW_GIFT_VIEW);
    }


    /**
     * Used only by pull-to-refresh: it stops the countdown and the bound player and drops the
     * reference, so the next findViewByPosition does not pause a stale view, then it empties the
     * list.
     */
    private void initPlayer() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (ijkVideoView != null) {
            ijkVideoView.pause();
            ijkVideoView.stopPlayback();
            ijkVideoView = null;
        }
        list.clear();
        adapter.notifyDataSetChanged();
    }

    private void initData() {
        list = new ArrayList<>();
        mPref = Preferences.getInstance(getContext());
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getString(PARAM);
            initPosition = arguments.getInt(PARAM2, 0);
            // Only type "4" takes the user from the arguments; every other type uses the signed-in
            // user's number.
            if (TextUtils.equals(type, "4")) {
                userName = arguments.getString(PARAM3);
            } else {
                userName = mPref.getUserNumber();
            }
            // The first request starts at the given offset, so the list's index 0 matches server
            // offset initPosition.
            start = initPosition;
        }
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TikTokAdapter();
        adapter.setOnClickListener(this);
        adapter.setList(list);
        recyclerView.setAdapter(adapter);
        PagerSnapHelper helper = new PagerSnapHelper();
        helper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // This local shadows the field: it is the page that has just settled, while
                    // TikTokFragment1.this.currentPosition is still the previously bound page.
                    int currentPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    // Loads the next page once the last item is fully shown: with 20 items,
                    // position 19 is greater than 18, so a request with start goes out unless that
                    // offset was already requested.
                    if (currentPosition > list.size() - 2 && start != requestedStart) {
                        requestedStart = start;
                        mPresenter.getVideoList1(userName, type, start);
                    }
                    // Moving forward prefetches details for the following item, so its counters
                    // are ready before it comes on screen.
                    if (currentPosition > TikTokFragment1.this.currentPosition) {
                        if (list.size() > currentPosition + 1) {
                            mPresenter.getVideoDetails(currentPosition + 1, list.get(currentPosition + 1).getClipsId());
                        }
                    }
                    // findViewByPosition returns at once for -1, which happens while no item is
                    // fully visible.
                    findViewByPosition(currentPosition);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh starts again from offset 0 and clears the duplicate-request guard;
                // notifyList then replaces the list because start is 0.
                start = 0;
                requestedStart = -1;
                currentPosition = 0;
                initPlayer();
                mPresenter.getVideoList1(userName, type, start);
            }
        });
        // Load-more is disabled because paging is driven by the scroll listener above.
        smartRefreshLayout.setEnableLoadMore(false);
        mPresenter.getVideoList1(userName, type, start);
    }

    @Override
    public void refreshCompleted(boolean loadMore) {
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void onMoreData(boolean loadMore) {

    }

    /**
     * interval emits 0, 1, 2... each second starting at once, take keeps time + 1 of them, and map
     * turns them into the seconds left, time down to 0. For a time of 15 it emits 15 to 0 and
     * completes after about 15 seconds, which pauses the player; the values themselves are
     * ignored.
     */
    private void countDown(long time) {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(1 + time)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return time - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so a page change, pause or successful payment can cancel the pause
                        // before it fires.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long value) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        ijkVideoView.pause();
                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment becomes visible again, a paid video the viewer did not author is
        // reloaded from its URL and its countdown restarted, so the free preview starts over;
        // other videos just resume.
        if (isVisibleToUser) {
            if (ijkVideoView != null) {
                // ijkVideoView is only assigned in findViewByPosition after currentPosition, so a
                // non-null player means currentPosition indexes the bound item.
                if (list.get(currentPosition).isNeedPay() && !list.get(currentPosition).isAuthor()) {
                    ijkVideoView.stopPlayback();
                    ijkVideoView.setVideoPath(list.get(currentPosition).getPlayUrl());
                    ijkVideoView.start();
                    countDown(list.get(currentPosition).getFreeTime());
                } else {
                    ijkVideoView.start();
                }
            }
        } else {
            if (ijkVideoView != null) {
                ijkVideoView.pause();
                // Hiding also cancels the countdown so it cannot pause the player later.
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.burst_lucky_gift_ll) {
            // The burst button sends the current count and type again, plays bubbles for mNumber,
            // and restarts the hide timer so the send UI stays open while the user keeps tapping.
            bubbleFigureView.releaseBubbles(mNumber, 2000);
            mGiftPagerView.checkBurst(mNumber, mGiftType);
            mHandler.removeMessages(MSG_HIDE_GIFT_VIEW);
            mHandler.sendEmptyMessageDelayed(MSG_HIDE_GIFT_VIEW, MSG_SHOW_GIFT_VIEW);
            mRcvGiftQuantity.setVisibility(View.GONE);
            return;
        }
        // commit comes from the pay dialog, which uses this fragment as its click listener; the
        // price is checked against the cached e-coin balance, and a shortfall opens the cash-in
        // screen instead of paying.
        if (v.getId() == R.id.commit) {
            if (list.get(currentPosition).getPrice()
                    > mPref.getLong("key_param_asset_e_coin_account", 0)) {
                startActivity(new Intent(getContext(), CashInActivityEx.class));
            } else {
                // Pays for currentBean, the item captured when the buy button opened the dialog.
                mPresenter.videoPay(currentPosition, currentBean.getClipsId());
            }
            return;
        }
        // Every other clickable control's parent view must carry its item position as an Integer
        // tag; it becomes currentPosition before the action runs.
        currentPosition = (int) ((View) v.getParent()).getTag();
        if (v.getId() == R.id.avatar) {
            Intent intent = new Intent(getContext(), UserCenterActivity.class);
            intent.putExtra("extra_user_id", list.get(currentPosition).getAnchorName());
            startActivity(intent);
        } else if (v.getId() == R.id.praise) {
            mPresenter.likeVideoDetails(currentPosition, list.get(currentPosition).getClipsId());
        } else if (v.getId() == R.id.comment) {
            // The comment dialog is created once and reused: onShow seeds its counter with the
            // item's comment count, and onDismiss writes the possibly changed count back to the
            // item and the bound label.
            if (shortVideoCommentDialog == null) {
                shortVideoCommentDialog = new ShortVideoCommentDialog(getContext());
                shortVideoCommentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        list.get(currentPosition).setCommentCount(shortVideoCommentDialog.getCommentNumAddChange());
                        commentText.setText(shortVideoCommentDialog.getCommentNumAddChange() + "");
                    }
                });
                shortVideoCommentDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        shortVideoCommentDialog.setCommentNumAddChange(list.get(currentPosition).getCommentCount());
                    }
                });
            }
            shortVideoCommentDialog.setTitle(list.get(currentPosition).getCommentCount() + getString(R.string.comment_count));
            shortVideoCommentDialog.setClipsId(list.get(currentPosition).getClipsId());
            shortVideoCommentDialog.show();
        } else if (v.getId() == R.id.gift) {
            // The anchor is stored for the buy-gift request, and balances are refreshed before the
            // quantity tool appears.
            mUserNumber = list.get(currentPosition).getAnchorName();
            mGiftPagerView.updateAssetInfo();
            mllGiftTool.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.share) {
            // The panel is rebuilt on each share click so its listener reads the current item when
            // run.
            initSharePanel();
            mSharePanel.show();
        } else if (v.getId() == R.id.add_attention) {
            // Sends the opposite of the item's current follow state; notifyFollow applies the
            // result.
            mPresenter.userFollow(currentPosition, list.get(currentPosition).getAnchorName(), !list.get(currentPosition).isFollowed());
        } else if (v.getId() == R.id.buy) {
            currentBean = list.get(currentPosition);
            // The dialog shows the cached e-coin balance next to the price; the actual payment
            // check happens on commit.
            long coin = mPref.getLong("key_param_asset_e_coin_account", 0);
            if (shortVideoPayDialog == null) {
                shortVideoPayDialog = new ShortVideoPayDialog(getContext());
                shortVideoPayDialog.setOnClickListener(this);
            }
            shortVideoPayDialog.setMessage(currentBean.getNickname(), currentBean.getPrice(), coin);
            shortVideoPayDialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A player exists only after a page has been bound; currentVideoCanPlay itself checks
        // visibility.
        if (ijkVideoView != null) {
            currentVideoCanPlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling the countdown first stops it from pausing a player that is already paused or
        // reloaded on resume.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (ijkVideoView != null) {
            ijkVideoView.pause();
        }
    }


    @Override
    public void notifyList(List<ShortVideoListBean> list) {
        // start is 0 for the first page or after a refresh, so the list is replaced; later pages
        // are appended.
        if (start == 0) {
            this.list.clear();
        }
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
        adapter.notifyItemRangeChanged(start, list.size());
        // Before the += 20 below, start still equals initPosition on the first response, so
        // details for index 0 are requested both for a load from offset 0 and for one from offset
        // 40.
        if (start == 0 || initPosition == start) {
            mPresenter.getVideoDetails(0, list.get(0).getClipsId());
        }
        // The next offset advances by 20 whatever the size of the returned page.
        start += 20;
    }

    /**
     * Same as the visible branch of setUserVisibleHint; callers must make sure a player is bound.
     */
    public void currentVideoCanPlay() {
        if (getUserVisibleHint()) {
            if (list.get(currentPosition).isNeedPay() && !list.get(currentPosition).isAuthor()) {
                ijkVideoView.stopPlayback();
                ijkVideoView.setVideoPath(list.get(currentPosition).getPlayUrl());
                ijkVideoView.start();
                countDown(list.get(currentPosition).getFreeTime());
            } else {
                ijkVideoView.start();
            }
        }
    }

    @Override
    public void notifyDetails(int position, final String id, final ShortVideoDetails response) {
        list.get(position).setAnchorLogo(response.getAnchorLogo());
        list.get(position).setLikeCount(response.getLikeCount());
        list.get(position).setAnchorName(response.getAnchorName());
        list.get(position).setCommentCount(response.getCommentCount());
        list.get(position).setFollowed(response.isFollowed());
        list.get(position).setFreeTime(response.getFreeTime());
        list.get(position).setGiftCount(response.getGiftCount());
        list.get(position).setLiked(response.isLiked());
        list.get(position).setShareCount(response.getShareCount());
        list.get(position).setShareUrl(response.getShareUrl());
        list.get(position).setNeedPay(response.isNeedPay());
        // An item counts as the viewer's own when its anchor name equals userName; it then plays
        // without a countdown and hides its follow and buy buttons.
        list.get(position).setAuthor(TextUtils.equals(userName, response.getAnchorName()));
        // The first item, or the one at the initial offset, has no bound views yet, so binding is
        // posted 100 ms later to give the RecyclerView time to lay out the item before
        // findViewByPosition(0) looks it up.
        if (position == 0 || initPosition == position) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    findViewByPosition(0);
                    // Still null when no item view could be found, so the counters are left
                    // untouched.
                    if (praiseText == null) {
                        return;
                    }
                    praiseText.setText(response.getLikeCount() + "");
                    shareText.setText(response.getShareCount() + "");
                    giftText.setText(response.getGiftCount() + "");
                    commentText.setText(response.getCommentCount() + "");
                    attentionImage.setSelected(response.isFollowed());
                    praiseText.setSelected(response.isLiked());
                    // The follow button is hidden when the anchor is already followed or is the
                    // viewer, and the buy button when the video is free or the viewer's own.
                    attentionImage.setVisibility(response.isFollowed() || TextUtils.equals(userName, response.getAnchorName()) ? View.GONE : View.VISIBLE);
                    buyText.setVisibility(!response.isNeedPay() || TextUtils.equals(userName, response.getAnchorName()) ? View.GONE : View.VISIBLE);
                }
            }, 100);
            // Cleared so that later detail responses only take this branch for index 0; details
            // for index 1 are then prefetched.
            initPosition = 0;
            if (list.size() > 1) {
                mPresenter.getVideoDetails(1, list.get(1).getClipsId());
            }
        } else {
            // Other positions rebind through the adapter from the updated item.
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * 找到该位置的条目视图，绑定控件并播放视频
     *
     * @param currentPosition 条目位置
     */
    public void findViewByPosition(final int currentPosition) {
        // Returns without changes for -1 (no item fully visible) or when the same page is already
        // playing, so settling on the current page does not restart it.
        if (currentPosition == -1) {
            return;
        }
        if (currentPosition == this.currentPosition && ijkVideoView != null && ijkVideoView.isPlaying()) {
            return;
        }
        this.currentPosition = currentPosition;
        // Any countdown belongs to the previous page and is cancelled before the new one binds.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Null when the item is not laid out yet; currentPosition is still updated, but the old
        // player keeps its reference.
        View view = layoutManager.findViewByPosition(currentPosition);
        if (view != null) {
            if (ijkVideoView != null) {
                ijkVideoView.pause();
                ijkVideoView.stopPlayback();
            }
            ijkVideoView = view.findViewById(R.id.texture_view);
            praiseText = view.findViewById(R.id.praise);
            attentionImage = view.findViewById(R.id.add_attention);
            buyText = view.findViewById(R.id.buy);
            commentText = view.findViewById(R.id.comment);
            shareText = view.findViewById(R.id.share);
            giftText = view.findViewById(R.id.gift);

            // Playback starts only while the fragment is visible and the item has a URL.
            if (getUserVisibleHint() && list.get(currentPosition).getPlayUrl() != null) {
                if (getUserVisibleHint()) {
                    ijkVideoView.start();
                    // On completion the captured position's URL is set again and started, so each
                    // video loops.
                    ijkVideoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(IMediaPlayer iMediaPlayer) {
                            if (list.get(currentPosition).getPlayUrl() != null) {
                                ijkVideoView.setVideoPath(list.get(currentPosition).getPlayUrl());
                                ijkVideoView.start();
                            }
                        }
                    });
                    // Paid videos the viewer did not author play only for their free time before
                    // the countdown pauses them.
                    if (list.get(currentPosition).isNeedPay() && !list.get(currentPosition).isAuthor()) {
                        countDown(list.get(currentPosition).getFreeTime());
                    }
                }
            }
        }
    }

    @Override
    public void notifyPaySuccess(int data) {
        //重新播放
        list.get(data).setNeedPay(false);
        shortVideoPayDialog.dismiss();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (buyText != null) {
            buyText.setVisibility(View.GONE);
        }
        if (ijkVideoView != null) {
            ijkVideoView.start();
        }
        // The new balances arrive through notifyInfo.
        mPresenter.getAssetInfo();
    }

    @Override
    public void notifyLike(int position, boolean liked) {
        if (position < list.size()) {
            list.get(position).setLiked(liked);
        }
        if (praiseText != null) {
            int likeCount = list.get(position).getLikeCount();
            // Changes the count locally by one rather than reloading details: 7 becomes 8 on like
            // and 6 on unlike.
            if (liked) {
                likeCount++;
            } else {
                likeCount--;
            }
            list.get(position).setLikeCount(likeCount);
            praiseText.setText(likeCount + "");
            praiseText.setSelected(liked);
        }
    }

    /**
     * Same countdown as countDown; with 1 it emits 1 and 0 and completes after about a second. The
     * follow button is marked selected as soon as it subscribes and hidden on completion.
     */
    private void countDownChangeView(long time) {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(1 + time)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return time - aLong;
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
                    public void onNext(Long value) {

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
    public void notifyFollow(int position, boolean isFollow) {
        // Only a successful follow updates every item by the same anchor, so their follow buttons
        // stay hidden when those pages bind; an unfollow changes only this item.
        list.get(position).setFollowed(isFollow);
        String userName = list.get(position).getAnchorName();
        if (isFollow) {
            countDownChangeView(1);
            for (int i = 0; i < list.size(); i++) {
                if (TextUtils.equals(userName, list.get(i).getAnchorName())) {
                    list.get(i).setFollowed(true);
                }
            }
        }
    }


    @Override
    public void notifyShareSuccess(int data) {
        // Counted only while visible, since shareText belongs to the bound page of this fragment.
        if (getUserVisibleHint()) {
            list.get(data).setShareCount(list.get(data).getShareCount() + 1);
            shareText.setText(list.get(data).getShareCount() + "");
        }
    }

    @Override
    public void notifyBean(ShortVideoListBean bean, boolean b) {

    }

    @Override
    public void notifyInfo(MyAssetEntity data) {
        // These cached balances are what the buy and commit checks in onClick read.
        mPref.putLong("key_param_asset_barley_account", data.getBarley());
        mPref.putLong("key_param_asset_e_coin_account", data.getEcoin());
    }

    /**
     * Runs on the main thread for each ShareEvent and reports a share of the current video to the
     * presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ShareEvent event) {
        mPresenter.videoShare(currentPosition, list.get(currentPosition).getClipsId());
    }


    private void initSharePanel() {
        mSharePanel = ShareDialogUtils.getShareBuilder(getActivity())
                .grid()
                .title(R.string.share)
                .listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, final int i) {
                        // The share content is built and sent on a pool thread; it reads
                        // currentPosition when it runs and passes the chosen grid index i to
                        // Utils.shareContent.
                        ThreadPoolManager.get().execute(new Runnable() {
                            @Override
                            public void run() {
                                String shareImageUrl = Utils.getLocalImagePath(list.get(currentPosition).getLogoUrl());
                                String appName = getString(R.string.app_name);
                                ShareContentWebpage content = new ShareContentWebpage(getString(R.string.share_default_title, appName),
                                        getString(R.string.share_default_content, appName),
                                        list.get(currentPosition).getShareUrl(),
                                        shareImageUrl);
                                Utils.shareContent(getActivity(), i, content, "video");
                            }
                        });
                    }
                })
                .build();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is stopped before the list is cleared and set to null; the null list is what
        // the pending gift callback checks.
        if (ijkVideoView != null) {
            ijkVideoView.pause();
            ijkVideoView.stopPlayback();
        }
        EventBus.getDefault().unregister(this);
        list.clear();
        list = null;
        // Removing the hide message before dropping the handler keeps a delayed message from
        // running after destruction.
        mHandler.removeMessages(MSG_HIDE_GIFT_VIEW);
        mHandler = null;
    }
}
