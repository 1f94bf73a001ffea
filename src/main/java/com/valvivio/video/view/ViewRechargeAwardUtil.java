/*
 * Tracks in shared static state whether a non-empty first-recharge award list exists, and drives a
 * clickable entry view from it. Class initialization seeds the flag from a cached JSON string.
 * getRechargeList refreshes the flag, preferences and cache from the API and posts to the
 * "key_award_list" bus. bindAwardLogic finds the entry in a root view, updates its visibility
 * immediately and again on each bus post, and shows the lottery dialog on throttled clicks.
 */
package com.valvivio.video.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.talteren.bridge.livedata.LiveDataBusX;
import com.qzsoup.R;
import com.lorvedor.sdk.viewlibrary.abstract_impl.AbstractRxJavaObserver;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.recharge.RechargeAward;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.mvp.net.IApi;
import com.valvivio.video.mvp.view.dialog.YZBFirstRechargeSendLotteryDialog;
import com.valvivio.video.utils.ChannelUtil;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.GsonUtil;
import com.valvivio.video.utils.rxjava.RxView;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ViewRechargeAwardUtil {

    /**
     * Written by the static initializer, the setter and the fetch callback, and read for every
     * visibility decision.
     */
    private static boolean isAwardVisible;

    public static boolean isAwardVisible() {
        return isAwardVisible;
    }

    public static void setIsAwardVisible(boolean isAwardVisible) {
        ViewRechargeAwardUtil.isAwardVisible = isAwardVisible;
    }

    static {
        // The "[]" default makes a missing cache entry count as no awards.
        String first_recharge_award_list = YZBApplication.getSp().getString(
                "first_recharge_award_list", "[]");
        // Only the raw string is checked. Anything other than empty or exactly "[]" counts as
        // visible without being parsed.
        isAwardVisible = !TextUtils.isEmpty(first_recharge_award_list)
                && !TextUtils.equals("[]", first_recharge_award_list);
        Log.i("Chosen", "礼物列表数据" + first_recharge_award_list);
    }

    /**
     * Evaluated once, when the class initializes.
     */
    public static final boolean isSupportRechargeAward = ChannelUtil.isSupportRechargeAward();

    public static void getRechargeList() {
        // In this flavor nothing is fetched, so the flag keeps its cached or set value.
        if (FlavorUtils.isSupportYouShouFunction()) {
            return;
        }
        IApi.INSTANCE.getRechargeList(Collections.emptyMap())
                .subscribe(new AbstractRxJavaObserver<List<RechargeAward>>() {

                    @Override
                    public void onNext(List<RechargeAward> awardList) {
                        super.onNext(awardList);
                        Log.i("Chosen", "礼物数量：" + awardList.size());
                        isAwardVisible = !awardList.isEmpty();
                        Preferences.getInstance().putBoolean("key_is_recharge_show", isAwardVisible);
                        Preferences.getInstance().putInt("first_recharge_count", 0);
                        YZBApplication.getSp().putString("first_recharge_award_list"
                                , awardList.isEmpty() ? "[]" : GsonUtil.toJson(awardList));
                        // The posted value is true when the list is empty, the opposite of the
                        // flag; the observer below ignores it and re-reads isAwardVisible.
                        LiveDataBusX.getInstance().with("key_award_list", Boolean.class).setValue(awardList.isEmpty());
                    }

                });
    }

    /**
     * 入口控制显示
     */
    public static void awardReceiveViewVisible(final View viewAwardReceive, boolean isLiving) {
        if (!isSupportRechargeAward) {
            // 隐藏不可见
            Log.i("Chosen", "首充入口不可见，直接返回");
            return;
        }
        if (viewAwardReceive == null) {
            Log.i("Chosen", "首充列表为空，直接返回");
            return;
        }
        // The entry shows only when all three hold, including a true value from the preference
        // read by isCloseByUser; otherwise it is set to GONE.
        if (isLiving && isCloseByUser() && isAwardVisible) {
            // 显示可见
            viewAwardReceive.setVisibility(View.VISIBLE);
            Log.i("Chosen", "礼物弹窗首充入口可见");
        } else {
            // 显示刷新入口不可见
            viewAwardReceive.setVisibility(View.GONE);
            Log.i("Chosen", "礼物弹窗首充入口不可见");
        }

    }

    public interface OnBtnClick {
        /**
         * 不显示当前的入口了
         */
        void onDismiss();
    }

    private static boolean isCloseByUser() {
        return Preferences.getInstance().isFirstRechargeCloseByUser();
    }

    /**
     * The root view must contain sign_gift_receive; otherwise nothing is bound. The bus observer
     * is added only when the root's context is a LifecycleOwner.
     */
    public static void bindAwardLogic(final Context context, View rooView, final OnBtnClick onBtnClick) {
        if (!isSupportRechargeAward) {
            return;
        }
        if (rooView == null) {
            return;
        }

        final View viewAwardReceive = rooView.findViewById(R.id.sign_gift_receive);
        if (viewAwardReceive != null) {
            if (rooView.getContext() instanceof LifecycleOwner) {
                LiveDataBusX.getInstance().with("key_award_list", Boolean.class)
                        .observe((LifecycleOwner) rooView.getContext(), new Observer<Boolean>() {
                            @Override
                            public void onChanged(Boolean aBoolean) {
                                Log.i("Chosen", "被动接收礼物列表不为空" + aBoolean + "=====");
                                // Always passes isLiving as true, so the bus post only
                                // re-evaluates the channel support, preference and flag
                                // conditions.
                                awardReceiveViewVisible(viewAwardReceive, true);
                            }
                        });
            }
            Log.i("Chosen", "主动接收礼物列表不为空" + isAwardVisible + "=====");
            // Applies the current state right away instead of waiting for the next fetch.
            awardReceiveViewVisible(viewAwardReceive, true);
            // throttleFirst passes the first click and drops others for one second. For example,
            // taps at 0.0 s, 0.4 s and 1.2 s let through 0.0 and 1.2.
            RxView.clicks(viewAwardReceive).throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new AbstractRxJavaObserver<Object>() {

                        @Override
                        public void onNext(Object o) {
                            super.onNext(o);
                            if (onBtnClick != null) {
                                // The caller is notified before the dialog is created and shown.
                                onBtnClick.onDismiss();
                            }

                            YZBFirstRechargeSendLotteryDialog dialog = new YZBFirstRechargeSendLotteryDialog(context);
                            dialog.show();
                        }

                    });
        }
    }

}
