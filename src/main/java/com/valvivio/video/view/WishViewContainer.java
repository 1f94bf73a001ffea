/*
 * Shows the live-room wish: a make-a-wish button, the wished gift with its current/total count,
 * and a countdown that appears in the last ten seconds. setWish is the entry point: it stores the
 * wish, updates the UI, posts progress on the LiveDataBusX bus and, for an active wish, starts a
 * one-second interval counting down from the seconds left when the wish was first seen. When the
 * count drops below zero, the wish turns inactive or null, or a reset arrives on the bus,
 * resetResource stops the interval and clears its flags. The anchor flag decides whether the
 * button shows, whether the anchor toast and stop request go out, and whether listener callbacks
 * fire.
 */
package com.valvivio.video.view;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.bumptech.glide.Glide;
import com.talteren.bridge.livedata.LiveDataBusX;
import com.qzsoup.R;
import com.lorvedor.sdk.viewlibrary.abstract_impl.AbstractRxJavaObserver;
import com.valvivio.video.bean.socket.ChatMessageEntity;
import com.valvivio.video.fragment.WishDialogContainer;
import com.valvivio.video.mvp.net.IApi;
import com.valvivio.video.mvp.net.exception.SimpleObserverErrorWithToast;
import com.valvivio.video.mvp.view.live_pager.LivePagerInterface;
import com.valvivio.video.utils.ChannelUtil;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.rxjava.RxJavaObservableBuildUtil;
import com.valvivio.video.utils.rxjava.RxView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class WishViewContainer extends LinearLayout implements LivePagerInterface, LifecycleObserver {
    private TextView tvWish;
    private TextView tvCountDown;
    private TextView tvGiftName;
    /**
     * Passed to the wish dialog; it is true from startCountDown until resetResource.
     */
    private boolean isWishStarted;
    private FragmentActivity activity;
    /**
     * Guards startCountDown so that only one interval runs at a time; cleared by resetResource.
     */
    private boolean isStartCountDown;
    private ImageView ivGiftType;
    /**
     * Keeps countDownTimeStamp fixed for one wish so that later active updates don't recompute it;
     * cleared by resetResource.
     */
    private boolean countDownTimeInitiated;
    /**
     * Seconds left as computed at the first active update; each tick subtracts the tick value from
     * it.
     */
    private long countDownTimeStamp;
    private LinearLayout layoutStatusContainer;
    private ViewGroup layoutCountDownContainer;
    private ChatMessageEntity.WishInfo mWishInfo;
    /**
     * Handle of the running countdown interval, disposed by resetResource.
     */
    private Disposable disposableCountDown;
    private RemoveAddWishListener removeWishListener;

    public boolean isAnchor;


    public WishViewContainer(Context context) {
        super(context);
        // The context must be a FragmentActivity or this cast throws; the activity also supplies
        // the fragment manager for the dialog.
        activity = (FragmentActivity) context;
        setOrientation(LinearLayout.VERTICAL);
        // Inflates into this view itself, so initView can find the children directly on it.
        inflate(context, R.layout.layout_make_a_wish, this);
        initView();
        // Must follow initView, because the click streams attach to the views it looks up.
        bindListener();
        bindLifeCycle();
    }

    //设置心愿进度
    void setWishInfo(ChatMessageEntity.WishInfo wishInfo) {
        mWishInfo = wishInfo;
        if (wishInfo.isActive()) {
            setWishIconAndTotalPrice(wishInfo);
        } else {
            resetInitialUI();
        }
        // This post happens whether the wish is active or not, so progress observers also receive
        // the inactive state.
        LiveDataBusX.getInstance().with("key_wish_progress", ChatMessageEntity.WishInfo.class).setValue(wishInfo);
    }

    ChatMessageEntity.WishInfo getWishInfo() {
        return mWishInfo;
    }

    /**
     * Only toggles the button here, but resetInitialUI, setWish and the countdown read isAnchor
     * again later, so it also shapes them.
     */
    void setIsAnchor(boolean isAnchor) {
        this.isAnchor = isAnchor;
        if (isAnchor) {
            tvWish.setVisibility(VISIBLE);
        } else {
            tvWish.setVisibility(GONE);
        }
    }

    //设置心愿是否已经开始
    void setWishStarted(boolean wishStarted, String mag) {
        this.isWishStarted = wishStarted;
        Log.i("Chosen1", "心愿是否已经开启：" + wishStarted + "=====" + mag);
    }

    private void initView() {
        tvWish = findViewById(R.id.makeAWish);
        layoutStatusContainer = findViewById(R.id.llWishTypeContainer);
        ivGiftType = findViewById(R.id.ivWishIcon);
        tvGiftName = findViewById(R.id.tvWishGiftName);
        tvCountDown = findViewById(R.id.tvCountDown);
        layoutCountDownContainer = findViewById(R.id.layoutCountDownContainer);
    }

    //进行对计时UI的重置
    void renderCountDownUI(int countDownTime) {
        Log.i("Chosen", "WishContainer开启倒计时");
        // The status area is shown on every tick, but the countdown box and text change only at 10
        // seconds or less. With 11 the text keeps its old value; with 10 the box appears and reads
        // 10s.
        prepareCountDownUI();
        if (countDownTime <= 10) {
            if (layoutCountDownContainer.getVisibility() != VISIBLE) {
                layoutCountDownContainer.setVisibility(VISIBLE);
            }
        }

        if (countDownTime <= 10) {
            tvCountDown.setText(countDownTime + "s");
        }
    }

    private void bindListener() {
        RxView.clicks(tvWish)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new AbstractRxJavaObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // The make-a-wish button opens the dialog with no wish info, while the
                        // status area below passes the current one; throttleFirst drops further
                        // taps within a second.
                        WishDialogContainer.getInstance(isAnchor, isWishStarted, null)
                                .show(activity.getSupportFragmentManager(), "wish");
                    }
                });
        RxView.clicks(layoutStatusContainer)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new AbstractRxJavaObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        WishDialogContainer.getInstance(isAnchor, isWishStarted, mWishInfo)
                                .show(activity.getSupportFragmentManager(), "wish");

                    }
                });
    }

    void resetInitialUI() {
        Log.i("Chosen", "WishContainer重置UI状态");
        // Only the anchor gets the make-a-wish button back; for viewers its visibility is left as
        // it is.
        if (isAnchor) {
            if (tvWish.getVisibility() != VISIBLE) {
                tvWish.setVisibility(VISIBLE);
            }
        }
        if (layoutStatusContainer.getVisibility() != GONE) {
            layoutStatusContainer.setVisibility(GONE);
        }
        if (layoutCountDownContainer.getVisibility() != GONE) {
            layoutCountDownContainer.setVisibility(GONE);
        }
    }

    private void setWishIconAndTotalPrice(ChatMessageEntity.WishInfo wishInfo) {
        Glide.with(ivGiftType.getContext()).load(wishInfo.getGiftPic()).into(ivGiftType);
        tvGiftName.setText(wishInfo.getCurrentNum() + "/" + wishInfo.getTotalNum());
    }

    private void prepareCountDownUI() {
        if (tvWish.getVisibility() != GONE) {
            tvWish.setVisibility(GONE);
        }
        if (layoutStatusContainer.getVisibility() != VISIBLE) {
            layoutStatusContainer.setVisibility(VISIBLE);
        }
    }

    public void setRemoveWishListener(RemoveAddWishListener removeWishListener) {
        this.removeWishListener = removeWishListener;
    }

    private void bindLifeCycle() {
        ((FragmentActivity) getContext()).getLifecycle().addObserver(this);
        LiveDataBusX.getInstance().with("key_reset_wish_status", Integer.class)
                .observe((FragmentActivity) getContext(), integer -> resetWishDataSource());
    }

    @Override
    public void changeSmall() {
    }

    @Override
    public void setSmallImageClick(OnClickListener onClickListener) {

    }

    @Override
    public void changeBig() {

    }

    @Override
    public void setBigImageClick(OnClickListener onClickListener) {

    }

    @Override
    public String getType() {
        return "";
    }

    public void setWish(ChatMessageEntity.WishInfo wishInfo) {
        // Does nothing at all when the channel doesn't support wishes.
        if (!ChannelUtil.isSupportMakeWish()) {
            return;
        }
        if (wishInfo != null) {
            setWishInfo(wishInfo);
            if (wishInfo.isActive()) {
                // Computed once per wish. For an expiry 65,500 ms away, the long division gives 65
                // seconds, and later updates of the same wish keep 65 until resetResource clears
                // the flag.
                if (!countDownTimeInitiated) {
                    countDownTimeInitiated = true;
                    countDownTimeStamp = (long) Math.floor((wishInfo.getExpireAt() - System.currentTimeMillis()) / 1000L);
                }
                // Repeated active updates don't start a second interval, because isStartCountDown
                // is already set.
                startCountDown();
                // Viewers get addWish again on each active update, not only the first one.
                if (!isAnchor) {
                    if (removeWishListener != null) {
                        removeWishListener.addWish();
                    }
                }
            } else {
                // Stops the interval before the UI reset and the finished signal, so no later tick
                // redraws the countdown.
                resetResource();
                if (isAnchor) {
                    resetInitialUI();
                }
                LiveDataBusX.getInstance().with("key_wish_finished", Object.class
                ).setValue(1);
                if (!isAnchor) {
                    if (removeWishListener != null) {
                        removeWishListener.removeWish();
                    }
                }
            }
        } else {
            // A null wish is handled like a reset from the bus.
            resetWishDataSource();
        }
    }

    //开启心愿时间倒计时，根据服务器传递的时间
    private void startCountDown() {
        if (!isStartCountDown) {
            isStartCountDown = true;
            setWishStarted(true, "倒计时来的");
            RxJavaObservableBuildUtil.buildIntervalTask(
                    1, TimeUnit.SECONDS,
                    new AbstractRxJavaObserver<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposableCountDown = d;
                        }

                        @Override
                        public void onNext(Long time) {
                            // The tick value is subtracted from the stored seconds: with 65
                            // stored, tick 60 gives 5 and shows 5s, while a negative result ends
                            // the wish.
                            int countDownTime = Long.valueOf(countDownTimeStamp - time).intValue();
                            if (countDownTime < 0) {
                                // Disposing here means no further ticks arrive, so this end branch
                                // runs once per started interval.
                                resetResource();
                                //主播提示心愿未达成
                                if (isAnchor && getWishInfo() != null) {
                                    SingleToast.show(getContext(), String.format(getContext().getString(R.string.anchor_wish_not_reach), getWishInfo().getCurrentNum()));
                                }
                                LiveDataBusX.getInstance().with("key_wish_finished", Object.class
                                ).setValue(1);
                                // Only the anchor asks the server to stop the wish, sending its
                                // id; errors go to SimpleObserverErrorWithToast.
                                if (getWishInfo() != null && isAnchor) {
                                    Map<String, String> params = new HashMap<>();
                                    //倒计时为0了，表示设定时间到
                                    params.put("wishId", String.valueOf(getWishInfo().getWishId()));
                                    IApi.INSTANCE.wishStop(params).subscribe(new SimpleObserverErrorWithToast<Object>() {
                                    });
                                }
                                //倒计时为0了，表示设定时间到,本地做一次UI操作重置
                                resetInitialUI();
                                if (!isAnchor) {
                                    if (removeWishListener != null) {
                                        removeWishListener.removeWish();
                                    }
                                }
                            } else {
                                // The remaining seconds are also posted under the time-left key
                                // before the view itself is redrawn.
                                LiveDataBusX.getInstance().with("key_wish_dialog_time_left", Integer.class
                                ).setValue(countDownTime);
                                renderCountDownUI(countDownTime);
                            }
                        }
                    }
            );
        }
    }

    /**
     * Leaves mWishInfo as it was; only the UI, the flags and the timer are reset.
     */
    public void resetWishDataSource() {
        if (!isAnchor) {
            if (removeWishListener != null) {
                removeWishListener.removeWish();
            }
        }
        resetInitialUI();
        resetResource();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onActivityDestroy() {
        resetResource();
    }

    /**
     * Clearing both flags lets the next active wish compute a fresh countdown and start a new
     * interval.
     */
    private void resetResource() {
        Log.i("Chosen1", "重置心愿倒计时");
        setWishStarted(false, "resetResource来的");

        isStartCountDown = false;
        countDownTimeInitiated = false;
        if (disposableCountDown != null && !disposableCountDown.isDisposed()) {
            disposableCountDown.dispose();
        }
    }

    /**
     * Set by the owner to add or remove the wish for viewers; this class never calls it when
     * isAnchor is true.
     */
    public interface RemoveAddWishListener {
        void removeWish();

        void addWish();
    }
}
