/*
 * Shows the first-recharge reward dialog in one of two modes, chosen by
 * ViewRechargeAwardUtil.isSupportRechargeAward; the constructor, setVid and dismiss each read that
 * flag again. With the flag set, initFurongLogic reads the gift id held in AwardGiftIdInstance,
 * finds the matching entry in the cached award list and lists its gifts; dismiss then claims that
 * gift through IApi and resets the cached list. Without the flag, initView and initData prepare a
 * WebView, and the caller must call setVid to build the page URL from stored preferences and load
 * it. Links with the recharge prefix are caught and turned into an OpenRecharge event.
 */
package com.valvivio.video.mvp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.qzsoup.R;
import com.lorvedor.sdk.viewlibrary.abstract_impl.AbstractRxJavaObserver;
import com.valvivio.video.activity.PlayerActivity;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.recharge.RechargeAward;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.mvp.event.OpenRecharge;
import com.valvivio.video.mvp.net.IApi;
import com.valvivio.video.net.RequestUtil;
import com.valvivio.video.utils.AwardGiftIdInstance;
import com.valvivio.video.utils.GsonUtil;
import com.valvivio.video.utils.StatisticsUtil;
import com.valvivio.video.utils.rxjava.RxView;
import com.valvivio.video.view.ViewRechargeAwardUtil;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe :初次充值领取页面
 */

public class YZBFirstRechargeGetLotteryDialog extends Dialog implements View.OnClickListener {

    /**
     * Assigned only in initView, so it stays null in the award mode; setVid returns before using
     * it there.
     */
    WebView mWebView;
    private ProgressBar mProgressBar;
    private String vid;
    private String mUrl;
    ImageView iv_reward_dialog_close;
    ImageView iv_reward_dialog_close1;
    boolean isReward;
    private Context context;

    public YZBFirstRechargeGetLotteryDialog(Context context) {
        super(context, R.style.Translucent_NoTitle_Dialog);
        this.context = context;
        // The award mode and the WebView mode use different layouts and different setup paths, and
        // only the WebView path creates mWebView and mProgressBar.
        if (ViewRechargeAwardUtil.isSupportRechargeAward) {
            setContentView(R.layout.first_recharge_get_lottery_dialog_furong);
            initFurongLogic();
        } else {
            setContentView(R.layout.first_recharge_get_lottery_dialog);
            initView();
            initData();
        }
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        if (ViewRechargeAwardUtil.isSupportRechargeAward) {
            // Award mode takes three quarters of the screen width, e.g. a 1080 px wide screen
            // gives 810 px; the WebView mode spans the full width.
            attributes.width = context.getResources().getDisplayMetrics().widthPixels * 3 / 4;
        } else {
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        setCanceledOnTouchOutside(false);

        // Looked up after either layout is set, so both layouts must contain both close buttons,
        // or setOnClickListener fails on a null view.
        iv_reward_dialog_close = findViewById(R.id.iv_reward_dialog_close);
        iv_reward_dialog_close1 = findViewById(R.id.iv_reward_dialog_close1);
        iv_reward_dialog_close1.setOnClickListener(this);
        iv_reward_dialog_close.setOnClickListener(this);
    }

    /**
     * Must be called after construction in the WebView mode to load any page; in the award mode it
     * does nothing.
     */
    public void setVid(String vid) {
        if (ViewRechargeAwardUtil.isSupportRechargeAward) {
            return;
        }
        this.vid = vid;
        // The base URL is read from preferences on every call, so calling again does not append
        // the parameters twice.
        mUrl = Preferences.getInstance(getContext()).getString("key_cj_pic_path");
        if (!TextUtils.isEmpty(mUrl) && !mUrl.contains("sessionid=")) {
            if (!mUrl.contains("?")) {
                mUrl = mUrl + "?sessionid=" + Preferences.getInstance().getSessionId() + "&vid=" + vid;
            } else {
                mUrl = mUrl + "&sessionid=" + Preferences.getInstance().getSessionId() + "&vid=" + vid;
            }
        }
        mWebView.loadUrl(mUrl);
    }


    /**
     * Vertical layout shows the first close button and hides the second; setHorizontal does the
     * reverse. Both handle clicks the same way.
     */
    public void setVertical() {
        iv_reward_dialog_close.setVisibility(View.VISIBLE);
        iv_reward_dialog_close1.setVisibility(View.GONE);
    }

    public void setHorizontal() {
        iv_reward_dialog_close.setVisibility(View.GONE);
        iv_reward_dialog_close1.setVisibility(View.VISIBLE);

    }

    @Override
    public void dismiss() {
        // The window closes first; the claim request, the flag reset and the icon update follow
        // only in the award mode.
        super.dismiss();
        if (ViewRechargeAwardUtil.isSupportRechargeAward) {
            int giftId = AwardGiftIdInstance.getInstance().getGiftId();
            // Only a positive gift id is claimed, sent as the optionId parameter; the response is
            // passed to the base observer and not used here.
            if (giftId > 0) {
                // 调用接口领取奖励
                Map<String, String> params = new ArrayMap<>();
                params.put("optionId", String.valueOf(giftId));
                IApi.INSTANCE.receiveRechargeAward(params).subscribe(new AbstractRxJavaObserver<Object>() {
                    @Override
                    public void onNext(Object data) {
                        super.onNext(data);
                    }
                });
            }
            ViewRechargeAwardUtil.setIsAwardVisible(false);
            // Writes an empty JSON list under the key the award list is read from, so the send
            // dialog's initFoRongLogic returns early on its empty-list check afterwards.
            Preferences.getInstance().putString("first_recharge_award_list", "[]");
            // The floating award icon only exists on PlayerActivity; other hosts skip this step.
            if (context instanceof PlayerActivity) {
                ((PlayerActivity) context).setAwardIconVisibilityGone();
            }
        }
    }

    /**
     * Wires the commit button first, then shows the gift list of the award whose optionId equals
     * the stored gift id.
     */
    private void initFurongLogic() {
        // 设置礼物列表
        int giftId = AwardGiftIdInstance.getInstance().getGiftId();
        Log.i("Chosen","选中的giftId" + giftId);
        // 点击关闭
        RxView.clicks(findViewById(R.id.commit))
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new AbstractRxJavaObserver<Object>() {
                    @Override
                    public void onNext(Object object) {
                        super.onNext(object);
                        // Reached at most once per second, because throttleFirst drops further
                        // clicks within each 1 s window, so a double tap does not send the claim
                        // request in dismiss twice.
                        dismiss();
                    }
                });
        // Checked only after the commit button is wired, so the button still closes the dialog
        // when no gift is stored. A gift id of 0 passes this check, though dismiss only claims ids
        // above 0.
        if (giftId < 0) {
            return;
        }
        String json =
                YZBApplication.getSp().getString("first_recharge_award_list", "[]");
        Log.i("Chosen","缓存的礼物列表" + json);
        // The list is stored as JSON under first_recharge_award_list, with "[]" as the default
        // when nothing is cached.
        List<RechargeAward> rechargeAwards = (List<RechargeAward>) GsonUtil.fromJson(json, new TypeToken<List<RechargeAward>>() {
        }.getType());
        if (rechargeAwards == null) {
            return;
        }
        List<RechargeAward.Award> giftList = null;
        // Takes the first award whose optionId matches; any later duplicates are ignored.
        for(RechargeAward award : rechargeAwards){
            if (award.getOptionId() == giftId) {
                // 这里根据这个id找出对应的礼物列表
                giftList = award.getDetailList();
                break;
            }
        }
        // No match leaves the recycler view unset, so only the commit button is active.
        if (giftList == null) {
            Log.i("Chosen","列表为空");
            return;
        }

        // 这里显示礼物列表
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        YZBFirstRechargeSendLotteryDialog.AwardGiftAdapter awardGiftAdapter =
                new YZBFirstRechargeSendLotteryDialog.AwardGiftAdapter(giftList);
        recyclerView.setAdapter(awardGiftAdapter);
    }

    private void initView() {
        mWebView = findViewById(R.id.web_view);
        mProgressBar = findViewById(R.id.progress_bar);
        // 设置颜色
        if (Build.VERSION.SDK_INT >= 21) {
            // setIndeterminateTintList exists only from API 21, hence the version check.
            mProgressBar.setIndeterminateTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.header_tab_color)));
        }
    }

    /**
     * 拦截充值链接，打开充值页面
     *
     * @param url
     * @return
     */
    public boolean shouldOverrideUrlLoad(String url) {
        // Returning true stops the WebView from loading the link; a matching link logs a statistic
        // and posts OpenRecharge for a subscriber to open the recharge page.
        String recharge = "oupai://recharge";
        if (url.startsWith(recharge)) {
            StatisticsUtil.statisticEvent("nav_left_cach_in");
            EventBus.getDefault().post(new OpenRecharge());
            return true;
        }
        return false;
    }

    private void initData() {
        // Pages are always fetched fresh with caching off, JavaScript is on, and the app user
        // agent is sent.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setAppCacheEnabled(false);
        mWebView.getSettings().setUseWideViewPort(false);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setBlockNetworkImage(false);
        mWebView.getSettings().setUserAgentString(RequestUtil.getAppUA());
        if (Build.VERSION.SDK_INT >= 21) {
            // Mixed-content mode exists only from API 21.
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // A zero color makes the WebView transparent so the dialog background shows through.
        mWebView.setBackgroundColor(0);
        mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setScrollbarFadingEnabled(false);
        mWebView.setVerticalFadingEdgeEnabled(false);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar is only hidden, never shown again, so later page loads show no progress.
                if (newProgress >= 100) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                // Newer WebViews call this overload. The full url is passed on, as in the
                // String overload below.
                if (shouldOverrideUrlLoad(webResourceRequest.getUrl().toString())) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (shouldOverrideUrlLoad(url)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // 这里是 横切 竖切的关闭按钮
        int id = view.getId();
        // Both orientation variants of the close button just dismiss, which in the award mode also
        // claims the gift.
        if (id == R.id.iv_reward_dialog_close || id == R.id.iv_reward_dialog_close1) {
            dismiss();
        }
    }

    /**
     * Hides only the vertical close button and sets isReward; the horizontal button keeps its
     * visibility.
     */
    public void setRechargeSuccess() {
        iv_reward_dialog_close.setVisibility(View.GONE);
        isReward = true;
    }
}
