/*
 * Shows a vertically paged feed of short videos and plays only the item that settles on screen,
 * with likes, follows, comments, sharing, paid unlock and gift sending. Pages of items come from
 * the presenter through getVideoList1 into notifyList. Per-item details then arrive through
 * notifyDetails, and findViewByPosition binds the visible row's views into fields, starts playback
 * and arms a free-time countdown. Those cached row views and currentPosition are the shared state
 * that click handlers and presenter callbacks update. A Handler hides the gift panel a fixed delay
 * after the last gift interaction, and an EventBus share event feeds share counting.
 */
package com.valvivio.video.mvp.valvivio.fragment;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.cocosw.bottomsheet.BottomSheet;
import com.lorvedor.module.livestudio.util.LoginUtilsKt;
import com.lorvedor.module.livestudio.view.EmptyControlVideo;
import com.brivatix.common.util.Logger;
import com.brivatix.resources.view.SlideInOutView2;
import com.talteren.network.bean.GiftsBean;
import com.talteren.network.bean.ShortVideoDetails;
import com.talteren.network.bean.ShortVideoListBean;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.qzsoup.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.old.api.RefreshLayout;
import com.scwang.smartrefresh.layout.old.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.valvivio.share.IQQShare;
import com.valvivio.share.IWbShare;
import com.valvivio.share.model.ShareContent;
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
import com.valvivio.video.mvp.contract.TikTokContract;
import com.valvivio.video.mvp.presenter.TikTokPresenter;
import com.valvivio.video.mvp.valvivio.dialog.YZBShortVideoCommentDialog;
import com.valvivio.video.mvp.valvivio.dialog.YZBShortVideoPayDialog;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.utils.DialogUtil;
import com.valvivio.video.utils.GsonUtil;
import com.valvivio.video.utils.ShareDialogUtils;
import com.valvivio.video.utils.StringUtil;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.utils.thread.ThreadPoolManager;
import com.valvivio.video.view.GiftPagerView;
import com.valvivio.video.view.StateLayout;
import com.valvivio.video.view.bubble.BubbleFigureView;
import com.valvivio.video.view.gift.GiftAnimator;
import com.valvivio.video.view.popwindow.ContinuousDeliveryManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Des : 短视频主界面
 */
public class YZBTikTokFragment extends MVPBaseFragment<TikTokContract.IView, TikTokPresenter>
        implements TikTokContract.IView, View.OnClickListener {
    public static final String EXTRA_LIVE_GIFT_TYPE_NORMAL = "normal";//礼物通道--普通红点
    public static final String EXTRA_LIVE_GIFT_TYPE_LIANSONG = "lianSong";//礼物通道--连点
    public static final String EXTRA_LIVE_GIFT_TYPE_REMOTELIANSONG = "remoteLianSong";//礼物通道--用于通道礼物通知
    private static final String PARAM = "type";
    private static final String PARAM2 = "position";
    private static final String PARAM3 = "userName";
    private static final String PARAM4 = "list";
    /**
     * Used as the delay in milliseconds (5000) before the hide message fires; the handler does no
     * work of its own for this value.
     */
    private final static int MSG_SHOW_GIFT_VIEW = 5000;
    /**
     * Message that resets the gift panel: count text, container visibility, send button and
     * mNumber.
     */
    private final static int MSG_HIDE_GIFT_VIEW = 119;
    LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private TikTokAdapter adapter;
    private String type;
    String userName;
    private List<ShortVideoListBean> list;
    /**
     * Offset sent with the next page request. It starts at initPosition and grows by 20 after each
     * page arrives in notifyList. A refresh or error reload puts it back to 0.
     */
    private int start = 0;
    /**
     * Set when a page request is sent and cleared in notifyList or refreshCompleted, so the scroll
     * listener sends at most one page request at a time.
     */
    private boolean isLoadingMore = false;
    /**
     * Index of the item being played or acted on, or -1 before any item is bound. Click handlers
     * overwrite it from the clicked row's tag before using it.
     */
    private int currentPosition = -1;
    private EmptyControlVideo ijkVideoView;
    TextView praiseText, giftText, buyText;
    AppCompatCheckedTextView attentionImage;
    TextView commentText, shareText, titleText,mBurstSendGiftText;
    AppCompatCheckedTextView zhanKaiBtn;
    private GiftAnimator mGiftAnimator;
    YZBShortVideoCommentDialog shortVideoCommentDialog;
    YZBShortVideoPayDialog shortVideoPayDialog;
    /**
     * The code below neither assigns nor reads this flag.
     */
    private boolean isPlaying;
    private BottomSheet mSharePanel;
    /**
     * Position the feed was opened at. notifyList and notifyDetails treat it like position 0 for
     * the first load, then notifyDetails resets it to 0.
     */
    private int initPosition;
    ShortVideoListBean currentBean;
    /**
     * Subscription of the free-time countdown. It is disposed whenever another item is bound, on
     * pause and after a successful payment, so an old timer cannot stop the new video.
     */
    Disposable disposable;
    /**
     * Set in onPause so that onResume restarts playback only after a real pause.
     */
    private boolean isOnPause = false;
    View mSendGiftContainer;
    /**
     * Gift quantity for the next send, reset to 1 whenever the panel hides or the
     * continuous-delivery window closes.
     */
    private int mNumber;
    /**
     * Channel string passed to the gift pager with the quantity; it becomes lianSong for
     * quantities above 1.
     */
    private String mGiftType = EXTRA_LIVE_GIFT_TYPE_NORMAL;
    View mllGiftTool;
    TextView mSendGiftCountText;
    Preferences mPref;
    LinearLayout mBurstSendGiftLayout;
    ViewGroup mAnimatorFlNotification;
    RecyclerView mRcvGiftQuantity;
    GiftPagerView mGiftPagerView;
    String mUserNumber;// 礼物接收人
    BubbleFigureView bubbleFigureView;
    private GiftQuantityRcvAdapter mGiftQuantityRcvAdapter;
    SlideInOutView2 slide_in_out_view2;

    /**
     * Builds the fragment with feed type, start position and the preloaded list. Nothing here
     * stores a user name, so initData takes the stored user number unless the type is "4".
     */
    public static YZBTikTokFragment newInstance(String param1, int param2, ArrayList<ShortVideoListBean> param3) {
        Bundle args = new Bundle();
        args.putString(PARAM, param1);
        args.putInt(PARAM2, param2);
        args.putParcelableArrayList(PARAM4, param3);
        YZBTikTokFragment fragment = new YZBTikTokFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the other factory, plus a user name that initData uses as the feed owner when the
     * type is "4".
     */
    public static YZBTikTokFragment newInstance(String param1, int param2, String param3, ArrayList<ShortVideoListBean> param4) {
        Bundle args = new Bundle();
        args.putString(PARAM, param1);
        args.putInt(PARAM2, param2);
        args.putString(PARAM3, param3);
        args.putParcelableArrayList(PARAM4, param4);
        YZBTikTokFragment fragment = new YZBTikTokFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only looks up views here. The adapter, listeners and first request are set up in
        // onViewCreated, after the view hierarchy exists.
        View view = inflater.inflate(R.layout.valvivio_fragment_tik_tok, container, false);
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
        bubbleFigureView = (BubbleFigureView) view.findViewById(R.id.bfv);
        slide_in_out_view2 = view.findViewById(R.id.slide_in_out_view2);
        mBurstSendGiftLayout.setOnClickListener(this);
        StateLayout stateLayout = view.findViewById(R.id.state_layout);
        // Hands the StateLayout to the base class, which uses it through showEmptyState and
        // showContentState.
        initStateLayout(stateLayout);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime so share events reach event(); onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
    }

    /**
     * Configures the gift pager for short videos and wires its callbacks. Only sendGift and
     * onUpdateView act; the burst, name and notification callbacks are left empty here.
     */
    private void initGift() {
        mGiftPagerView.setLoadType(2);
        mGiftAnimator = new GiftAnimator(mAnimatorFlNotification, null);
        mGiftPagerView.setShortVideo(true);
        mGiftPagerView.setOnViewClickListener(new GiftPagerView.OnGiftSendCallBack() {

            @Override
            public void onBurstCountChanged(int remainLeft, ChatGiftEntity data, String giftRequestId, int giftResponseId) {

            }

            @Override
            public void onLuckSingleShuaEnd(ChatGiftEntity data, String giftRequestId, int giftResponseId) {

            }

            @Override
            public void sendBurstGift(ChatGiftEntity data, String giftRequestId, int giftResponseId) {

            }

            @Override
            public void onNameChanged(String nickname) {

            }

            @Override
            public void sendBurstNotification(ChatGiftEntity chatGiftEntity, String s, int i) {

            }

            // Posts a gift purchase for the video at currentPosition. The recipient mUserNumber is
            // set by the gift click in onClick, and the quantity comes from the gift entity.
            @Override
            public void sendGift(ChatGiftEntity data, String giftRequestId, int giftResponseId) {
                Map<String, String> map = new HashMap<>();
                map.put("goodsId", "" + data.gdid);
                map.put("vid", list.get(currentPosition).getClipsId());
                map.put("name", mUserNumber);
                map.put("number", "" + data.getGcnt());
                map.put("type", "1");

                PostRequest request = OkGo.post(ApiConstant.getUsercenterBuyGift()).tag(this);
                request.params(map).execute(new RetInfoCallback<MyAssetEntity>() {
                    @Override
                    protected boolean enableErrorToast() {
                        return false;
                    }

                    @Override
                    public void onSuccess(Response<MyAssetEntity> response) {
                        MyAssetEntity myAssetEntity = response.body();
                        if (myAssetEntity != null) {
                            //本地更新赠送情况 不重新加载数据
                            String giftResponseId = data.getGcnt() > 1 ? EXTRA_LIVE_GIFT_TYPE_REMOTELIANSONG : EXTRA_LIVE_GIFT_TYPE_NORMAL;
                            list.get(currentPosition).setGiftCount(list.get(currentPosition).getGiftCount() + data.getGcnt());
                            setData(list.get(currentPosition).getGiftCount(), "礼物", giftText);
                            Preferences.getInstance(getContext()).putLong("key_param_asset_barley_account", myAssetEntity.getBarley());
                            Preferences.getInstance(getContext()).putLong("key_param_asset_e_coin_account", myAssetEntity.getEcoin());
                            mGiftPagerView.updateAssetInfo();
                            mGiftPagerView.initBurstCount();
                            mGiftAnimator.showLocalNotificationAnim(data, giftResponseId, data.getGcnt());
                        }
                    }
                });
            }

            @Override
            public void hideRedPackBurst() {
            }

            // Hides the quantity tool, resets to a single normal gift and opens the
            // continuous-delivery window anchored on the gift counter, reporting back through
            // giftListener.
            @Override
            public void onUpdateView(GiftsBean data) {
                mllGiftTool.setVisibility(View.GONE);
                mGiftType = EXTRA_LIVE_GIFT_TYPE_NORMAL;
                mNumber = 1;
                ContinuousDeliveryManager.showSpecialChannelContinuousDeliveryWindowByTikTokFragment(giftText, giftListener);
            }

            @Override
            public void hideGiftBurst() {

            }
        });

        if (mllGiftTool != null) {
            mllGiftTool.setVisibility(View.GONE);
        }
        initGiftQuantity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData must run first: initGift and the scroll listener rely on list, mPref and the
        // adapter it creates.
        initData();
        initGift();
    }

    /**
     * Builds the quantity picker from a JSON string list kept in preferences and appends a "self
     * input" entry last.
     */
    private void initGiftQuantity() {
        // Any touch on the tool area hides it and consumes the event, so touches do not reach the
        // video below.
        mllGiftTool.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mllGiftTool.setVisibility(View.GONE);
                return true;
            }
        });
        String sendGiftQuantityStr = Preferences.getInstance().getString("key_param_goods_send_quantity");
        List<String> sendGiftQuantityList = new ArrayList<>();
        sendGiftQuantityList.addAll((Collection<String>) GsonUtil.fromJson(sendGiftQuantityStr, new TypeToken<List<String>>() {
        }.getType()));
        sendGiftQuantityList.add(getString(R.string.self_input));
        mGiftQuantityRcvAdapter = new GiftQuantityRcvAdapter(getContext(), sendGiftQuantityList);
        // Reverse layout, so the first stored quantity sits at the bottom of the list nearest the
        // send button, and the self-input entry sits at the top.
        mRcvGiftQuantity.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true));
        mRcvGiftQuantity.setAdapter(mGiftQuantityRcvAdapter);
        mGiftQuantityRcvAdapter.setOnItemClickListener(new CommonRcvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The bounds check guards against a click on a position the adapter no longer has.
                if (position < mGiftQuantityRcvAdapter.getItemCount()) {
                    String integer = mGiftQuantityRcvAdapter.getDataList().get(position);
                    if (getString(R.string.self_input).equals(integer)) {
                        showInputDialog();
                    } else {
                        // Unparseable text falls back to 1. A quantity of 1 uses the normal
                        // channel, and anything larger uses lianSong; for example "66" gives 66 on
                        // lianSong.
                        int more = StringUtil.pareseToInt(integer, 1);
                        mBurstSendGiftText.setText(getResources().getText(R.string.send_continuous));
                        mSendGiftCountText.setText("" + more);
                        if (more > 1)
                            actionGiftButton(false, more, EXTRA_LIVE_GIFT_TYPE_LIANSONG);
                        else
                            actionGiftButton(false, more, EXTRA_LIVE_GIFT_TYPE_NORMAL);
                    }
                    mRcvGiftQuantity.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Cancels the pending auto-hide while the quantity dialog is open, so the panel stays up
     * during typing.
     */
    private void showInputDialog() {
        mHandler.removeMessages(MSG_HIDE_GIFT_VIEW);
        DialogUtil.showInputGiftQuantityDialog(getContext(), new DialogUtil.OnInputGiftQuantitySubmitListener() {
            @Override
            public void submit(String string) {
                // Input that fails to parse or is 1 or less becomes a single normal gift; for
                // example "0" or "abc" sends 1.
                int total = StringUtil.pareseToInt(string, 1);
                if (total <= 1) {
                    mBurstSendGiftText.setText(getResources().getText(R.string.send_continuous));
                    mSendGiftCountText.setText("" + 1);
                    actionGiftButton(false, 1, EXTRA_LIVE_GIFT_TYPE_NORMAL);
                } else {
                    mBurstSendGiftText.setText(getResources().getText(R.string.send_continuous));
                    mSendGiftCountText.setText("" + total);
                    actionGiftButton(false, total, EXTRA_LIVE_GIFT_TYPE_LIANSONG);
                }
            }

            @Override
            public void dismiss() {
                // Re-arms the auto-hide only when none is queued, so closing the dialog does not
                // stack a second timer.
                if (!mHandler.hasMessages(MSG_HIDE_GIFT_VIEW))
                    mHandler.sendEmptyMessageDelayed(MSG_HIDE_GIFT_VIEW, MSG_SHOW_GIFT_VIEW);
            }
        });
    }

    /**
     * Stores the chosen quantity and channel and restarts the 5000 ms hide timer, so the panel
     * stays up for another full delay after each choice.
     */
    private void actionGiftButton(boolean selected, int number, String type) {
        mNumber = number;
        mGiftType = type;
        mHandler.removeMessages(MSG_HIDE_GIFT_VIEW);
        mHandler.sendEmptyMessageDelayed(MSG_HIDE_GIFT_VIEW, MSG_SHOW_GIFT_VIEW);
    }

    /**
     * Stops playback and empties the shared list before a pull-to-refresh reload, so the adapter
     * shows nothing stale while the first page loads.
     */
    private void initPlayer() {
        GSYVideoManager.releaseAllVideos();
        list.clear();
        adapter.notifyDataSetChanged();
    }

    private void initData() {
        list = new ArrayList();
        mPref = Preferences.getInstance(getContext());
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString(PARAM);
            initPosition = bundle.getInt(PARAM2, 0);
            // Type "4" shows the feed of the user name passed in; every other type uses the
            // signed-in user's number from preferences.
            if (TextUtils.equals(type, "4")) {
                userName = bundle.getString(PARAM3);
            } else {
                userName = mPref.getUserNumber();
            }
            // The first page request starts at the opening position, so the item the user tapped
            // becomes index 0 of this list.
            start = initPosition;
        }

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TikTokAdapter();
        adapter.setOnClickListener(this);
        // The adapter holds this same list instance, so every add or clear below is seen by the
        // adapter after a notify call.
        adapter.setList(list);
        recyclerView.setAdapter(adapter);
        // Snaps each fling to exactly one full item, which makes
        // findFirstCompletelyVisibleItemPosition a usable index for the playing item.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Returns -1 if no item is fully visible, and findViewByPosition then returns
                    // without changing anything.
                    int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                    // Loads the next page once the settled item is the last one. For example, with
                    // 20 items position 19 fetches. Only one page request is sent until its
                    // response arrives.
                    if (position > list.size() - 2 && !isLoadingMore) {
                        isLoadingMore = true;
                        mPresenter.getVideoList1(userName, type, start);
                    }
                    // Only when moving forward, this fetches details for the next item ahead of
                    // time so its counters are ready when it settles.
                    if (position > currentPosition && list.size() > position + 1) {
                        mPresenter.getVideoDetails(position + 1, list.get(position + 1).getClipsId());
                    }
                    // Binds and plays the settled item; this is the main path by which playback
                    // follows scrolling.
                    findViewByPosition(position);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                start = 0;
                currentPosition = 0;
                initPlayer();
                mPresenter.getVideoList1(userName, type, start);
            }
        });
        // The refresh layout's own load-more is off; more pages come from the scroll listener
        // instead.
        smartRefreshLayout.setEnableLoadMore(false);
        mPresenter.getVideoList1(userName, type, start);
    }

    /**
     * Counts down the free time in seconds and then stops all playback. interval emits 0, 1, 2, …
     * once per second starting at once. take(time + 1) ends the stream after time seconds; for
     * example time 15 emits 15 down to 0 and completes after 15 seconds, while time 0 completes at
     * once. Only onComplete acts, and disposing the stored subscription cancels the stop.
     */
    private void countDown(long time) {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(time + 1) //设置循环次数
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
                        GSYVideoManager.releaseAllVideos();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Every click, including the gift and pay buttons, first sends a signed-out user to login
        // and stops.
        if (LoginUtilsKt.needJumpToLogin(getContext())) return;
        // The burst send button shows bubbles for the current quantity and sends through the gift
        // pager. It then restarts the hide timer and closes the quantity list.
        if (v.getId() == R.id.burst_lucky_gift_ll) {
            //宝箱连送计数后 显示气泡
            bubbleFigureView.releaseBubbles(mNumber,2000);
            mGiftPagerView.checkBurst(mNumber, mGiftType);
            mHandler.removeMessages(MSG_HIDE_GIFT_VIEW);
            mHandler.sendEmptyMessageDelayed(MSG_HIDE_GIFT_VIEW, MSG_SHOW_GIFT_VIEW);
            mRcvGiftQuantity.setVisibility(View.GONE);
            return;
        } else if (v.getId() == R.id.commit) {
            if (list.get(currentPosition).getPrice() > mPref.getLong("key_param_asset_e_coin_account", 0)) {
                startActivity(new Intent(getContext(), CashInActivityEx.class));
            } else {
                mPresenter.videoPay(currentPosition, currentBean.getClipsId());
            }
            return;
        }
        // Every other clickable view sits in a row whose parent carries the item index as its tag.
        // Reading it here makes the handlers below act on the tapped row, even if it is not the
        // playing one.
        currentPosition = (int) ((View) v.getParent()).getTag();
        if (v.getId() == R.id.avatar) {
            Intent mIntent = new Intent(getContext(), UserCenterActivity.class);
            mIntent.putExtra("extra_user_id", list.get(currentPosition).getAnchorName());
            startActivity(mIntent);
        } else if (v.getId() == R.id.praise) {
            mPresenter.likeVideoDetails(currentPosition, list.get(currentPosition).getClipsId());
        } else if (v.getId() == R.id.comment) {
            // The comment dialog is created once and reused. Its listeners read currentPosition
            // when they fire, so they follow whichever row opened the dialog last.
            if (shortVideoCommentDialog == null) {
                shortVideoCommentDialog = new YZBShortVideoCommentDialog(getContext());
                shortVideoCommentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // The dialog's running comment count, seeded on show from the item, is
                        // written back to the item and the counter when it closes.
                        list.get(currentPosition).setCommentCount(shortVideoCommentDialog.getCommentNumAddChange());
                        setData(shortVideoCommentDialog.getCommentNumAddChange(), "评论", commentText);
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
            // Here false is passed, while the say-something branch below passes true to the same
            // dialog.
            shortVideoCommentDialog.show(false);
        } else if (v.getId() == R.id.gift) {
            Logger.e("短视频", " -------------- 礼物点击事件");
            // Returns without choosing a recipient if the row has no clip id yet, for example
            // before its details arrived.
            if (list == null || list.get(currentPosition) == null || TextUtils.isEmpty(list.get(currentPosition).getClipsId())) {
                return;
            }
            // Records the anchor as gift recipient; the actual send happens later through the gift
            // pager callback.
            mUserNumber = list.get(currentPosition).getAnchorName();
        } else if (v.getId() == R.id.share) {
            initSharePanel();
            mSharePanel.show();
        } else if (v.getId() == R.id.add_attention) {
            // Asks for the opposite of the current follow state; notifyFollow applies the result.
            mPresenter.userFollow(currentPosition, list.get(currentPosition).getAnchorName(), !list.get(currentPosition).isFollowed());
        } else if (v.getId() == R.id.buy) {
            // Keeps the row being bought so the commit branch pays for it even if currentPosition
            // changes in between.
            currentBean = list.get(currentPosition);
            long amount = mPref.getLong("key_param_asset_e_coin_account", 0);
            if (shortVideoPayDialog == null) {
                shortVideoPayDialog = new YZBShortVideoPayDialog(getContext());
                shortVideoPayDialog.setOnClickListener(this);
            }
            shortVideoPayDialog.setMessage(currentBean.getNickname(), currentBean.getPrice(), amount);
            shortVideoPayDialog.show();
        } else if (v.getId() == R.id.zhan_kai) {
            // Toggles between collapsed ("展开") and expanded ("收起"); the title shows a single line
            // only while collapsed.
            if (zhanKaiBtn != null) {
                zhanKaiBtn.setChecked(!zhanKaiBtn.isChecked());
                zhanKaiBtn.setText(zhanKaiBtn.isChecked() ? "收起" : "展开");
                if (titleText != null) {
                    titleText.setSingleLine(!zhanKaiBtn.isChecked());
                }
            }
        } else if (v.getId() == R.id.say_something) {
            if (shortVideoCommentDialog == null) {
                shortVideoCommentDialog = new YZBShortVideoCommentDialog(getContext());
                shortVideoCommentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        list.get(currentPosition).setCommentCount(shortVideoCommentDialog.getCommentNumAddChange());
                        setData(shortVideoCommentDialog.getCommentNumAddChange(), "评论", commentText);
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
            shortVideoCommentDialog.show(true);
        }
    }

    @Override
    public void refreshCompleted(boolean hasNext) {
        // Clears the paging flag even when the request ended without notifyList, so a later scroll
        // can retry.
        isLoadingMore = false;
        smartRefreshLayout.finishRefresh();
    }


    @Override
    protected void refreshDataWhenError(int errorState) {
        super.refreshDataWhenError(errorState);
        // A reload after an error restarts paging from offset 0.
        start = 0;
        mPresenter.getVideoList1(userName, type, start);
    }

    @Override
    public void showEmptyState() {
        super.showEmptyState();
        mStateLayout.setEmptyHintText(getContext().getResources().getString(R.string.no_attention_anchor));
        mStateLayout.setEmptyImageRes(R.drawable.ic_tag_freind_follow);
    }

    /**
     * When the fragment becomes visible the current item is rebound and played, and when it is
     * hidden all playback stops.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            findViewByPosition(currentPosition);
        } else {
            GSYVideoManager.releaseAllVideos();
        }
    }

    /**
     * Receives one page. At offset 0 it replaces the list, otherwise it appends. Playback is
     * released first, since the bound views may change.
     */
    @Override
    public void notifyList(List<ShortVideoListBean> response) {
        GSYVideoManager.releaseAllVideos();
        if (start == 0) {
            list.clear();
        }
        list.addAll(response);
        adapter.notifyDataSetChanged();
        adapter.notifyItemRangeChanged(start, response.size());
        if (list.size() == 0) {
            showEmptyState();
        } else {
            showContentState();
        }
        // Requests details for the first item of a fresh load, including a first load that started
        // at initPosition. Its index is 0 because the list was empty before this page.
        if ((start == 0 || initPosition == start) && !response.isEmpty()) {
            mPresenter.getVideoDetails(0, response.get(0).getClipsId());
        }
        // Advances by the page size: a feed opened at 0 requests 0, then 20, then 40.
        start += 20;
        isLoadingMore = false;
    }

    /**
     * Makes the given index the current item and plays it. It cancels any countdown and looks up
     * the row's view, which can be null if the row is not laid out; in that case only
     * currentPosition changes. Otherwise it stops every other video and caches the row's views in
     * fields that the click handlers and notify callbacks update.
     */
    public void findViewByPosition(int position) {
        if (position == -1) return;
        currentPosition = position;
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        View view = layoutManager.findViewByPosition(position);
        if (view != null) {
            GSYVideoManager.releaseAllVideos();
            ijkVideoView = view.findViewById(R.id.texture_view);
            praiseText = view.findViewById(R.id.praise);
            attentionImage = view.findViewById(R.id.add_attention);
            buyText = view.findViewById(R.id.buy);
            titleText = view.findViewById(com.hbb20.R.id.title);
            commentText = view.findViewById(R.id.comment);
            shareText = view.findViewById(R.id.share);
            giftText = view.findViewById(R.id.gift);
            zhanKaiBtn = view.findViewById(R.id.zhan_kai);
            View coverImage = view.findViewById(R.id.cover_image);
            // The cover stays visible until the player reports it is prepared.
            coverImage.setVisibility(View.VISIBLE);
            // Plays only while the fragment is visible and the item has a URL. Paid items not
            // owned by the signed-in user get a countdown of their free time.
            if (getUserVisibleHint() && list.get(position).getPlayUrl() != null) {
                ijkVideoView.setUp(list.get(position).getPlayUrl(), false, null);
                ijkVideoView.startPlayLogic();
                if (list.get(position).isNeedPay() && !list.get(position).isAuthor()) {
                    countDown(list.get(position).getFreeTime());
                }
                //设置回调
                ijkVideoView.setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);
                        coverImage.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        coverImage.setVisibility(View.GONE);
                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {
                        super.onPlayError(url, objects);
                        // Drops this callback after a playback error, so no cover toggling or
                        // looping happens for the failed item.
                        ijkVideoView.setVideoAllCallBack(null);
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // Loops the video on completion, but only while this row is still the
                        // current one.
                        if (currentPosition == position && !TextUtils.isEmpty(url)) {
                            ijkVideoView.startPlayLogic();
                        }
                    }

                    @Override
                    public void onComplete(String url, Object... objects) {
                        super.onComplete(url, objects);
                    }
                });
            }
        }
    }

    @Override
    public void notifyBean(ShortVideoListBean response, boolean isLike) {
    }

    @Override
    public void notifyLike(int position, boolean isLike) {
        // The like state is set only for an index inside the list.
        if (position < list.size()) {
            list.get(position).setLiked(isLike);
        }
        if (praiseText != null) {
            // Adjusts the cached count by one rather than reloading; for example 9 likes become 10
            // on like and 8 on unlike.
            int count = list.get(position).getLikeCount();
            count = isLike ? count + 1 : count - 1;
            list.get(position).setLikeCount(count);
            setData(count, "点赞", praiseText);
            praiseText.setSelected(isLike);
        }
    }

    @Override
    public void onMoreData(boolean hasMore) {

    }

    /**
     * Copies server details into the list item and marks it as the user's own when the anchor name
     * matches the stored user number.
     */
    @Override
    public void notifyDetails(int position, String clipsId, ShortVideoDetails response) {
        list.get(position).setAnchorLogo(response.getAnchorLogo());
        list.get(position).setAnchorName(response.getAnchorName());
        list.get(position).setCommentCount(response.getCommentCount());
        list.get(position).setFollowed(response.isFollowed());
        list.get(position).setFreeTime(response.getFreeTime());
        list.get(position).setGiftCount(response.getGiftCount());
        list.get(position).setLiked(response.isLiked());
        list.get(position).setShareCount(response.getShareCount());
        list.get(position).setShareUrl(response.getShareUrl());
        list.get(position).setNeedPay(response.isNeedPay());
        list.get(position).setAuthor(TextUtils.equals(mPref.getUserNumber(), response.getAnchorName()));
        // For the first item or the opening item, binding waits 100 ms, which gives the
        // RecyclerView time to lay out row 0 so findViewByPosition finds its view. It then fills
        // the counters and shows follow and buy only when they apply to another user's content.
        if (position == 0 || initPosition == position) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    findViewByPosition(0);
                    setData(response.getLikeCount(), "点赞", praiseText);
                    setData(response.getShareCount(), "分享", shareText);
                    setData(response.getGiftCount(), "礼物", giftText);
                    setData(response.getCommentCount(), "评论", commentText);
                    praiseText.setSelected(response.isLiked());
                    attentionImage.setVisibility((response.isFollowed() || TextUtils.equals(mPref.getUserNumber(), response.getAnchorName())) ? View.GONE : View.VISIBLE);
                    buyText.setVisibility((response.isNeedPay() && !TextUtils.equals(mPref.getUserNumber(), response.getAnchorName())) ? View.VISIBLE : View.GONE);
                }
            }, 100);
            // Reset so later detail responses take the notifyItemChanged path. Details for the
            // second item are also requested ahead of time.
            initPosition = 0;
            if (list.size() > 1) {
                mPresenter.getVideoDetails(1, list.get(1).getClipsId());
            }
        } else {
            // Other rows are redrawn through the adapter with the new details.
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void notifyFollow(int position, boolean follow) {
        list.get(position).setFollowed(follow);
        String name = list.get(position).getAnchorName();
        if (follow) {
            // Marks the follow button checked at once and hides it about one second later.
            countDownChangeView(1);
            // Every item by the same anchor is marked followed, so their rows match without
            // another request.
            for (int i = 0; i < list.size(); i++) {
                if (TextUtils.equals(name, list.get(i).getAnchorName())) {
                    list.get(i).setFollowed(true);
                }
            }
        }
    }

    @Override
    public void notifyPaySuccess(int position) {
        // Clears the paid flag so findViewByPosition below replays the video without a countdown.
        // It also cancels the running countdown and hides the buy button.
        list.get(position).setNeedPay(false);
        shortVideoPayDialog.dismiss();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (buyText != null) {
            buyText.setVisibility(View.GONE);
        }
        findViewByPosition(currentPosition);
        // Fetches fresh balances, which notifyInfo stores in preferences for later price checks.
        mPresenter.getAssetInfo();
    }

    @Override
    public void notifyInfo(MyAssetEntity response) {
        mPref.putLong("key_param_asset_barley_account", response.getBarley());
        mPref.putLong("key_param_asset_e_coin_account", response.getEcoin());
    }

    /**
     * Same timer pattern as countDown. Here it checks the follow button on subscribe and hides it
     * on completion; with time 1 that is about one second later.
     */
    private void countDownChangeView(long time) {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(time + 1) //设置循环次数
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
                        if (null != attentionImage) {
                            attentionImage.setChecked(true);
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
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        EventBus.getDefault().unregister(this);
        // The list is cleared and released, and the Handler reference is dropped after its pending
        // hide message is removed.
        list.clear();
        list = null;
        mHandler.removeMessages(MSG_HIDE_GIFT_VIEW);
        mHandler = null;
        if (shortVideoCommentDialog != null) {
            shortVideoCommentDialog.clean();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback restarts only after a real pause and only while the fragment is visible.
        if (isOnPause) {
            if (getUserVisibleHint()) {
                isOnPause = false;
                findViewByPosition(currentPosition);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the countdown and all playback when leaving; onResume rebinds the current item to
        // start again.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        isOnPause = true;
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void notifyShareSuccess(int position) {
        // The counter is bumped locally only while visible, because shareText belongs to the row
        // bound in this fragment.
        if (getUserVisibleHint()) {
            list.get(position).setShareCount(list.get(position).getShareCount() + 1);
            setData(list.get(position).getShareCount(), "分享", shareText);
        }
    }

    /**
     * Reached from the EventBus and directly from the share callbacks below, always for the item
     * at currentPosition.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ShareEvent shareEvent) {
        mPresenter.videoShare(currentPosition, list.get(currentPosition).getClipsId());
    }

    /**
     * Formats a counter for a row button. Zero or less shows the label, for example "点赞". Under
     * 10000 the number is shown as is. From 10000 up it is divided by 10000 and shown with one
     * decimal followed by "万", for example 12345 gives "1.2万".
     */
    private void setData(int count, String text, TextView textView) {
        Logger.e("短视频", text + " --> " + count);
        if (count <= 0) {
            textView.setText(text);
        } else if (count >= 10000) {
            DecimalFormat decimalFormat = new DecimalFormat("#.0");
            Double num = count / 10000.0;
            textView.setText(decimalFormat.format(num) + "万");
        } else {
            textView.setText(String.valueOf(count));
        }
    }

    /**
     * Rebuilt on every share click. The chosen grid index is passed as the target to
     * Utils.shareContent.
     */
    private void initSharePanel() {
        mSharePanel = ShareDialogUtils.getShareBuilder(getActivity())
                .grid()
                .title(R.string.share)
                .listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, final int which) {
                        // Runs off the main thread because it resolves a local image path for the
                        // video logo before building the share content.
                        ThreadPoolManager.get().execute(new Runnable() {
                            @Override
                            public void run() {
                                String files = Utils.getLocalImagePath(list.get(currentPosition).getLogoUrl());
                                getString(R.string.app_name);
                                ShareContent shareContent = new ShareContentWebpage(getString(R.string.share_default_title), getString(R.string.share_default_content), list.get(currentPosition).getShareUrl(), files);
                                // A completed share through either callback interface reports the
                                // share through event(), which counts it on the server.
                                shareContent.setShareQQInterface(new IQQShare() {
                                    @Override
                                    public void onComplete(Object response) {
                                        event(null);
                                    }

                                    @Override
                                    public void onError(String uiError) {
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                                shareContent.setiWbShare(new IWbShare() {
                                    @Override
                                    public void onComplete(Object response) {
                                        event(null);
                                    }

                                    @Override
                                    public void onError(String uiError) {
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                                Utils.shareContent(getActivity(), which, shareContent, "video");
                            }
                        });
                    }
                })
                .build();
    }

    /**
     * Receives choices from the continuous-delivery window. Like the quantity picker, it uses the
     * lianSong channel for quantities above 1, and it sends through the gift pager right away.
     */
    private final ContinuousDeliveryManager.OnSendGiftListener giftListener = new ContinuousDeliveryManager.OnSendGiftListener() {
        @Override
        public void sendGift(String giftId, int number) {
            mNumber = number;
            mGiftType = number > 1 ? EXTRA_LIVE_GIFT_TYPE_LIANSONG : EXTRA_LIVE_GIFT_TYPE_NORMAL;
            mGiftPagerView.checkBurst(mNumber, mGiftType);
        }

        @Override
        public void giftSendDismiss() {
            // When the window closes, the pager's send button comes back and the quantity returns
            // to 1.
            if (mGiftPagerView != null)
                mGiftPagerView.showSendGiftBtn(true);
            mNumber = 1;
        }
    };

    /**
     * Runs on the thread that creates the fragment. removeMessages before each
     * sendEmptyMessageDelayed keeps a single pending hide.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Resets the gift panel: "click me" text, hidden container, visible send button
                // and quantity 1. The case then falls through to the break below.
                case MSG_HIDE_GIFT_VIEW:
                    if (mSendGiftCountText != null) {
                        mSendGiftCountText.setText(getString(R.string.click_me));
                    }
                    if (mSendGiftContainer != null)
                        mSendGiftContainer.setVisibility(View.GONE);

                    if (mGiftPagerView != null)
                        mGiftPagerView.showSendGiftBtn(true);

                    mNumber = 1;
                case MSG_SHOW_GIFT_VIEW:
                    break;
            }
            // Returning false lets the Handler continue its default dispatch after this callback.
            return false;
        }
    });
}
