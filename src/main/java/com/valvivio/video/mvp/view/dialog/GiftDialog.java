/*
 * Shows the gift panel for a live or video room. Gift tabs are built from gift and tab JSON cached
 * in Preferences, beside a backpack tab of tools fetched from the server and a graffiti tab where
 * gifts are drawn on a canvas and sent as one message. The checked radio id selects which adapter,
 * grid shape and bottom bar are visible, and lastPosition remembers the previous tab. Clicks store
 * the picked item in currentGift or currentPackageTool, and the throttled send and use buttons
 * read those fields to call the purchase, tool or graffiti endpoints. Cached balances in
 * Preferences are refreshed on start and after purchases.
 */
package com.valvivio.video.mvp.view.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talteren.bridge.livedata.LiveDataBusX;
import com.talteren.network.bean.GiftAllBean;
import com.talteren.network.bean.GiftsBean;
import com.google.android.material.animation.AnimationUtils;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.JsonCallBack;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.lorvedor.sdk.viewlibrary.abstract_impl.AbstractRxJavaObserver;
import com.valvivio.video.activity.PackageRecordActivity;
import com.valvivio.video.activity.PlayerActivity;
import com.valvivio.video.activity_new.dialog.ChangeNameDialog;
import com.valvivio.video.activity_new.dialog.ComposeDialog;
import com.valvivio.video.activity_new.dialog.FragmentNotEnoughDialog;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.FansOptionsEntity;
import com.valvivio.video.bean.gift.BinaryValueEntity;
import com.valvivio.video.bean.gift.ComposeEntity;
import com.valvivio.video.bean.gift.PackageToolArrayEntity;
import com.valvivio.video.bean.gift.PackageToolEntity;
import com.valvivio.video.bean.gift.PackageToolResult;
import com.valvivio.video.bean.guard.GuardOptionsEntity;
import com.valvivio.video.bean.pay.MyAssetEntity;
import com.valvivio.video.chat_new.ChatUserUtil;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.dialog.DonateToolDialog;
import com.valvivio.video.dialog.ExclusiveGiftDialog;
import com.valvivio.video.dialog.InputToolNumberDialog;
import com.valvivio.video.mvp.adapter.GiftAdapter;
import com.valvivio.video.mvp.adapter.PackageToolAdapter;
import com.valvivio.video.mvp.bean.JsonApi;
import com.valvivio.video.mvp.bean.Retinfo;
import com.valvivio.video.mvp.event.OpenRecharge;
import com.valvivio.video.mvp.net.IApi;
import com.valvivio.video.mvp.net.exception.ApiException;
import com.valvivio.video.mvp.net.exception.SimpleObserver;
import com.valvivio.video.mvp.view.graffiti.GraffitiObject;
import com.brivatix.resources.view.graffiti.GraffitiPosition;
import com.valvivio.video.mvp.view.graffiti.GraffitiView;
import com.valvivio.video.mvp.view.pager_layout_manager.PagerGridLayoutManager;
import com.valvivio.video.mvp.view.pager_layout_manager.PagerGridSnapHelper;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.utils.DialogUtil;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.GsonUtil;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.StatisticsUtil;
import com.valvivio.video.utils.StatusBarCompatLollipop;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.utils.rxjava.RxView;
import com.valvivio.video.view.PageIndicateView;
import com.valvivio.video.view.ViewRechargeAwardUtil;
import com.valvivio.video.view.popwindow.ContinuousDeliveryManager;
import com.valvivio.video.view.popwindow.PropSendManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

//礼物dialog显示、布局
@Deprecated
public class GiftDialog extends Dialog implements View.OnClickListener {
    private static final String IS_SHOW_SEND_PACKAGE_GIFT_GUIDE = "IS_SHOW_SEND_PACKAGE_GIFT_GUIDE";
    /**
     * Preferences key read by showWithPkGuide with a default of true; tapping the PK guide overlay
     * writes false, so that guide appears at most once per install.
     */
    private static final String IS_SHOW_SEND_PK_GIFT_GUIDE = "IS_SHOW_SEND_PK_GIFT_GUIDE";
    /**
     * The backpack tool the use, donate, add and reduce controls act on. It is set by a tool click
     * or by the package guide, and set to null after any use response and by cleanCurrent. When
     * another tool is clicked, the previous tool's selectedNumber is put back to 1.
     */
    private PackageToolEntity currentPackageTool;
    private RadioGroup radioGroup;
    private RecyclerView recyclerView;
    private GiftAdapter adapter;
    private TextView sendGiftText;
    private ViewGroup giftUseLayout;
    private ViewGroup packageUseLayout;
    /**
     * Holds a tab id, not a list index. It starts at 1, and addRadioButton overwrites it with the
     * first tab it creates. The tab listener reads it before updating it, both to grey out the
     * previous button and to decide whether the gift adapter must be reattached after leaving the
     * package tab.
     */
    private int lastPosition = 1;
    /**
     * Checked when a type 17 gift is clicked: while false and the context is a FragmentActivity,
     * the exclusive-gift dialog opens and the gift is not selected.
     */
    public boolean guardianAdvance;
    /**
     * True until the first tab button is created; that button gets white text and its id becomes
     * lastPosition.
     */
    private boolean isFirst = true;
    private GraffitiView graffitiDrawView;
    /**
     * Gift the send button acts on. Checking any tab other than the package tab sets it to null,
     * and a gift click sets it only when that gift passes its checks. The send handler does
     * nothing while it is null.
     */
    private GiftsBean currentGift;
    private TextView coinAccountText;
    private TextView diamondsAccountText;//钻石数量
    private List<GiftsBean> giftList;
    /**
     * Gifts grouped by tab id. Keys come only from the cached tab map, so a gift whose tab id has
     * no key is dropped. Key 5 (toolId) gets a list but no tab button, and initPackage uses that
     * key's presence to decide whether to fetch the backpack.
     */
    private HashMap<Integer, List<GiftsBean>> giftsByType;
    private Context context;
    private TextView toolDescText;
    private TextView toolNameText;
    private TextView toolTimeText;
    private TextView toolTypeText;
    private View click_view;
    View anchorView;
    private String mAnchorNumber;// 主播号
    private String mVideoId;// 视频id
    private String pkId;// 请求献花时带上pkId
    private PackageToolAdapter packageToolAdapter;
    /**
     * A gift whose tab id equals this is sent through the mysterious-gift endpoint, with its own
     * parameter names, instead of the product purchase request.
     */
    private static final int MYSTERIOUS_GIFT_TAB_ID = 9;
    private PageIndicateView page_indicate_view;
    private GuardOptionsEntity mGuardOptions;
    private LinearLayout tipLayout;
    /**
     * Canvas limits (min, max, granularity) parsed from cached JSON. When parsing yields null the
     * canvas limits are left unset, yet sendGraffiti still reads its min for the toast text.
     */
    private GiftAllBean.CanvasBean canvasBean;
    /**
     * 页面启动来源
     */
    private int mLoadType = 0;
    /**
     * 主播端启动
     */
    private final int TYPE_ANTHOR = 3;

    /**
     * Two paging grids for the same RecyclerView. startAnimation counts pages of 8 items for tabs
     * that use layoutManager24 and pages of 4 for the graffiti tab that uses layoutManager14. The
     * tab listener swaps between them, and each one forwards page changes to the page indicator.
     */
    PagerGridLayoutManager layoutManager24;
    PagerGridLayoutManager layoutManager14;
    private TextView mTvToolNumber;
    /**
     * Backing list owned by packageToolAdapter. initPackageData clears and refills it in place, so
     * the adapter keeps the same list object, and tool clicks index into it by adapter position.
     */
    private List<PackageToolEntity> mToolList;
    private TextView mBtnDonate;
    private TextView mBtnUse;


    private RelativeLayout vipLayout;
    private Preferences mPref;
    /**
     * Tab ids compared directly with checkedId, because each tab button's view id is its tab id.
     * 101 is the backpack tab, added once the backpack loads; 8 is graffiti; 5 is the tool tab,
     * which gets no button.
     */
    private final int packageId = 101;
    private final int graffitiId = 8;
    private final int toolId = 5;
    /**
     * Starts true. When false, sendGiftApi skips both purchase requests and hands the gift id and
     * count to sendUserGiftListener.
     */
    boolean isSoloAndLive = true;

    public void setAnchorView(View anchorView) {
        // View the continuous-delivery quantity window is anchored to when sendGift opens it.
        this.anchorView = anchorView;
    }
    //主播号
    public void setAnchorNumber(String anchorNumber) {
        mAnchorNumber = anchorNumber;
    }

    public void setPkId(String pkId) {
        // Added to purchase, mysterious-gift, graffiti and tool-use requests only when non-empty;
        // the key is "pk_id" for product purchases and "pkId" for mysterious gifts and graffiti.
        this.pkId = pkId;
    }

    public void setAnchorNick(String anchorNick) {
        // compareFans requires this to be non-empty; while it is empty, every type 12 gift is
        // rejected and the send button stays disabled.
        this.anchorNick = anchorNick;
    }

    private String anchorNick;//主播名

    public void setVideoId(String videoId) {
        mVideoId = videoId;
    }

    private List<FansOptionsEntity.FansCostEntity> mFansOptions;
    public void setFansOptions(List<FansOptionsEntity.FansCostEntity> fansOptions){
        // Options read by compareFans; null or empty makes every type 12 gift unselectable.
        mFansOptions = fansOptions;
    }

    public void setGuardOptions(GuardOptionsEntity guardOptions) {
        // Options read by compareGuard; while null, every type 8 gift is rejected.
        mGuardOptions = guardOptions;
    }

    private boolean isLiveSoloActivity;

    /**
     * Window fills the width and the screen height minus the status bar, docked at the bottom. The
     * order of the init calls matters: initData attaches to views found by initView, initGiftList
     * fills the adapter created in initData and adds buttons to the radio group, and initVip
     * creates the vipDialog that setVertical, setHorizontal and the VIP button use.
     */
    public GiftDialog(Context context, boolean isLiveSoloActivity) {
        super(context, R.style.Translucent_NoTitle_Dialog);
        this.context = context;
        this.isLiveSoloActivity = isLiveSoloActivity;
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(R.layout.gift_dialog_fragment);
        //设置弹框出入动画
        getWindow().setWindowAnimations(R.style.Dialog_Anim_Slide);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, context.getResources().getDisplayMetrics().heightPixels - Utils.getStatusBarHeight(context));
        mPref = Preferences.getInstance(context);
        initView();
        initData();
        initGiftList();
        initVip();
        // Added to every graffiti y coordinate in sendGraffiti, and used alone when a point's y is
        // negative.
        statusBarHeight = StatusBarCompatLollipop.getStatusBarHeight(context);
        registerRechargeUIDataBus();
    }

    private void initVip() {
        vipDialog = new VipDialog(context);
        // Noble info is fetched when the panel is built, so the VIP dialog has data before the VIP
        // entry is tapped.
        vipDialog.getNobleInfo();
    }

    public void initPackage() {
        // The backpack is requested only when the cached tab map contained tab id 5; without it
        // the package tab is never added.
        if (giftsByType.get(toolId)!=null){
            initPackageData();
        }
    }

    /**
     * Sent as the "fid" parameter by the backpack request and tool use, and passed to the prop
     * send view.
     */
    public void setFid(long mFid) {
        this.mFansId = mFid;
    }

    public void setVertical() {
        // Restores the constructor's portrait layout: bottom gravity, full width and screen height
        // minus the status bar.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, context.getResources().getDisplayMetrics().heightPixels - Utils.getStatusBarHeight(context));
        vipDialog.setVertical();
    }

    public void setHorizontal() {
        // Landscape layout docks the panel at the bottom end. Its width is set to the display
        // height in pixels, and its height fills the window.
        getWindow().setGravity(Gravity.END | Gravity.BOTTOM);
        int width = com.lantavel.utils.Utils.getDisplayHeightPixels(context);
        getWindow().setLayout(width, WindowManager.LayoutParams.MATCH_PARENT);
        vipDialog.setHorizontal();
    }
    private int orientation = Configuration.ORIENTATION_PORTRAIT;

    /**
     * Read only by show(): landscape hides the graffiti tab button, portrait shows it.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void showVip() {
        vipDialog.show();
    }


    /**
     * Binds the recharge award logic to this window's decor view, then shows the sign-in award
     * entry unless the graffiti tab is checked. Any exception is caught and printed, so a failure
     * here does not stop show() or the data-bus observer.
     */
    private void toggleRechargeUIVisibility() {
        try {
            if (getWindow() != null) {
                ViewRechargeAwardUtil.bindAwardLogic(context, getWindow().getDecorView(), null);
            }
            ViewRechargeAwardUtil.awardReceiveViewVisible(findViewById(R.id.sign_gift_receive), radioGroup.getCheckedRadioButtonId() != graffitiId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void show() {
        // Hides or shows the graffiti tab button before the window appears, following the
        // orientation last passed to setOrientation.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (radioGroup.findViewById(graffitiId) != null) {
                if (radioGroup.findViewById(graffitiId) != null) {
                    radioGroup.findViewById(graffitiId).setVisibility(View.GONE);
                }
            }
        } else {
            if (radioGroup.findViewById(graffitiId) != null) {
                radioGroup.findViewById(graffitiId).setVisibility(View.VISIBLE);
            }
        }
        if (tipLayout != null) {
            tipLayout.setVisibility(View.GONE);
        }
        toggleRechargeUIVisibility();
        // If the graffiti tab was current, the first tab button is checked before showing. That
        // fires the tab listener, which restores the 2-row grid, the gift bar and the full list
        // height.
        if (lastPosition == graffitiId) {
            ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
        }
        super.show();
    }

    @Override
    public void dismiss() {
        // The description bar is hidden after dismissing as well as in show(), so the next opening
        // does not show the previous item's tip.
        super.dismiss();
        if (tipLayout != null) {
            tipLayout.setVisibility(View.GONE);
        }
    }

    @SuppressLint("CheckResult")
    private void registerRechargeUIDataBus() {
        // Registered only for the isFuRong flavor and only when the context is a LifecycleOwner.
        // The observer follows that owner's lifecycle, and each value on
        // "key_recharge_close_dialog" re-runs toggleRechargeUIVisibility.
        if (FlavorUtils.isFuRong() && context instanceof LifecycleOwner) {
            LiveDataBusX.getInstance().with("key_recharge_close_dialog", Boolean.class).observe((LifecycleOwner) context, aBoolean -> this.toggleRechargeUIVisibility());
        }
    }

    private boolean isShowWithPkGuide = false;

    public void showWithPkGuide() {
        // The flag defaults to true, so the first call shows the panel. Once the guide overlay is
        // tapped the flag turns false, and later calls return without showing anything.
        if (!YZBApplication.getSp().getBoolean(IS_SHOW_SEND_PK_GIFT_GUIDE, true)) {
            return;
        }
        isShowWithPkGuide = true;
        show();
    }

    private boolean isShowWithPackageGuide = false;

    public void showWithPackageGuide() {
        // Returns without showing once the send-gift guide has been recorded as seen. Otherwise
        // the flag makes onStart run showPackageGuide.
        if (YZBApplication.getSp().hasShowSendGiftDialog()) {
            return;
        }
        isShowWithPackageGuide = true;
        show();
    }

    @Override
    protected void onStop() {
        // The countdown check must run before isShowWithPackageGuide is cleared, because
        // toggleAwardRechargeCountDown returns early when that flag is false.
        toggleAwardRechargeCountDown();
        isShowWithPackageGuide = false;
        isShowWithPkGuide = false;
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Guides start after super.onStart so the window is up. Balances are re-fetched every time
        // the panel starts, so the coin and diamond labels follow the server.
        if (isShowWithPackageGuide) {
            showPackageGuide();
        }
        if (isShowWithPkGuide) {
            showPkGuide();
        }
        updateUserAsset();
    }

    private boolean hasSetRechargeCountDown = false;

    private void toggleAwardRechargeCountDown() {
        // Runs at most once per panel instance, because hasSetRechargeCountDown is set and never
        // cleared here. It also needs the panel to have been opened through showWithPackageGuide
        // and a PlayerActivity context.
        if (hasSetRechargeCountDown || !isShowWithPackageGuide) {
            return;
        }
        hasSetRechargeCountDown = true;
        if (context instanceof PlayerActivity) {
            ((PlayerActivity) context).startAwardDialogCountDown();
        }
    }

    public void setAwardIconVisibilityGone() {
        // Hides the sign-in award entry directly; show() and tab changes can make it visible again
        // through ViewRechargeAwardUtil.
        findViewById(R.id.sign_gift_receive).setVisibility(View.GONE);
    }

    private void initView() {
        packageUseLayout = findViewById(R.id.my_package_tools_fl);
        sendGiftText = findViewById(R.id.send_gift_btn);
        coinAccountText = findViewById(R.id.e_coin_account_tv);
        diamondsAccountText = findViewById(R.id.e_diamonds_account_tv);
        giftUseLayout = findViewById(R.id.my_asset_ll);
        toolNameText = findViewById(R.id.tv_tool_name);
        toolTypeText = findViewById(R.id.tv_tool_type);
        toolDescText = findViewById(R.id.tv_tool_desc);
        toolTimeText = findViewById(R.id.tv_tool_time);
        tipLayout = findViewById(R.id.fl_tool_notice);
        recyclerView = findViewById(R.id.recycler_view);
        mTvToolNumber = findViewById(R.id.tv_tool_number);
        mBtnDonate = findViewById(R.id.btn_package_tool_donate);
        mBtnUse = findViewById(R.id.btn_package_tool_use);
        radioGroup = findViewById(R.id.radio_group);
        graffitiDrawView = findViewById(R.id.graffiti_view);
        click_view = findViewById(R.id.click_view);
        page_indicate_view = findViewById(R.id.page_indicate_view);
        vipLayout = findViewById(R.id.ll_open_vip);
        // The VIP entry is hidden in the solo live screen; the tab listener reapplies this after
        // every tab change, because its other branches set it visible.
        vipLayout.setVisibility(isLiveSoloActivity ? View.GONE : View.VISIBLE);
        vipLayout.setOnClickListener(this);
        click_view.setOnClickListener(this);
        // Taps on the graffiti canvas close the whole panel.
        graffitiDrawView.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // throttleFirst passes the first tap and drops any tap within the next 2000 ms.
        RxView.clicks(mBtnUse)
                .throttleFirst(2000, TimeUnit.MILLISECONDS)
                .subscribe(new AbstractRxJavaObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // The button is disabled on the first accepted tap, even on early returns,
                        // until a tool is tapped again or the use request fails. Tool types 17, 3
                        // and 13 are tool codes, separate from gift types.
                        mBtnUse.setEnabled(false);
                        if (tipLayout != null) {
                            tipLayout.setVisibility(View.GONE);
                        }
                        // The tip bar is hidden above, before this check, so even a rejected tap
                        // clears it.
                        if (null == currentPackageTool) {
                            SingleToast.show(getContext(), R.string.txt_please_select);
                            return;
                        }
                        //喇叭道具
                        if (currentPackageTool.getType() == 17 && sendGiftCallBack != null) {
                            dismiss();
                            sendGiftCallBack.useHornTool(currentPackageTool.getTool_id());
                            return;
                        }
                        //坐骑一次只能使用一个
                        if (currentPackageTool.getType() == 3 && currentPackageTool.getSelectedNumber() != 1) {
                            SingleToast.show(getContext(), R.string.txt_zuoqi_cant_use);
                            return;
                        }
                        //更改靓号
                        if (currentPackageTool.getType() == 13) {
                            new ChangeNameDialog(getContext(), currentPackageTool.getTool_id()).show();
                            dismiss();
                            return;
                        }
                        // Reached only with a non-null tool that is not type 13, not type 17 with
                        // a callback set, and not type 3 with a count other than 1.
                        useTool();
                    }
                });

        // Same 2000 ms throttle as the use button. Nothing happens while no gift is selected.
        RxView.clicks(sendGiftText).throttleFirst(2000, TimeUnit.MILLISECONDS).subscribe(new AbstractRxJavaObserver<Object>() {
            @Override
            public void onNext(Object o) {
                // 天地任我行单独发送
                if (null != currentGift) {
                    // Type 13 gifts go to sendGraffiti, which closes the panel only after the
                    // server accepts. Other gifts close the panel first, and sendGift then opens
                    // the quantity window.
                    if (currentGift.getType() == 13) {
                        sendGraffiti();
                    } else {
                        dismiss();
                        sendGift(currentGift);
                    }
                }
            }
        });

        mBtnDonate.setOnClickListener(this);
        findViewById(R.id.root_layout).setOnClickListener(this);
        findViewById(R.id.package_iv_get_record).setOnClickListener(this);
        findViewById(R.id.cash_in_tv).setOnClickListener(this);
        findViewById(R.id.btn_tool_reduce).setOnClickListener(this);
        findViewById(R.id.btn_tool_add).setOnClickListener(this);
        mTvToolNumber.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //天地任我行隐藏签到按钮
                ViewRechargeAwardUtil.awardReceiveViewVisible(findViewById(R.id.sign_gift_receive), checkedId != graffitiId);
                // Graffiti uses the 1-row grid and shrinks the list so the canvas has room. Other
                // tabs use the 2-row grid at full height. startAnimation decides from the current
                // height whether anything moves.
                if (checkedId == graffitiId) {
                    recyclerView.setLayoutManager(layoutManager14);
                    vipLayout.setVisibility(View.GONE);
                    startAnimation(true, checkedId);
                } else {
                    recyclerView.setLayoutManager(layoutManager24);
                    vipLayout.setVisibility(View.VISIBLE);
                    startAnimation(false, checkedId);
                }

                if (isLiveSoloActivity) {
                    vipLayout.setVisibility(View.GONE);
                }

                // The package tab swaps in the tool adapter and the use and donate bar.
                // currentGift is left as it was.
                if (checkedId == packageId) {
                    packageUseLayout.setVisibility(View.VISIBLE);
                    giftUseLayout.setVisibility(View.GONE);
                    recyclerView.setAdapter(packageToolAdapter);
                    graffitiDrawView.setVisibility(View.GONE);
                    click_view.setVisibility(View.VISIBLE);
                } else {
                    if (tipLayout != null) {
                        tipLayout.setVisibility(View.GONE);
                    }
                    // Checking any other tab drops the gift selection and disables send until a
                    // gift is clicked or the graffiti branch below picks one.
                    currentGift = null;
                    adapter.cleanSelect();
                    sendGiftText.setEnabled(false);
                    graffitiDrawView.setVisibility(View.GONE);
                    click_view.setVisibility(View.VISIBLE);
                    packageUseLayout.setVisibility(View.GONE);
                    giftUseLayout.setVisibility(View.VISIBLE);
                    // Coming from the package tab, the gift adapter has to be reattached.
                    // Otherwise the adapter stays the same, so the grid only jumps back to page 0.
                    if (lastPosition == packageId) {
                        recyclerView.setAdapter(adapter);
                    } else {
                        layoutManager24.setPageIndex(0, false);
                    }
                    adapter.setList(giftsByType.get(checkedId));
                    // The graffiti tab selects its first gift at once. It marks the gift checked
                    // and sets adapter.lastPosition to 0, clears the canvas, loads that gift's
                    // picture, id and cost into it, and enables send. Example: a graffiti list [A,
                    // B] makes A currentGift and index 0 the selected item.
                    if (checkedId == graffitiId) {
                        if (!adapter.getList().isEmpty()) {
                            currentGift = adapter.getList().get(0);
                            adapter.lastPosition = 0;
                            currentGift.setCheck(true);
                            if (graffitiDrawView.getVisibility() == View.GONE) {
                                graffitiDrawView.setVisibility(View.VISIBLE);
                                click_view.setVisibility(View.GONE);
                            }
                            graffitiDrawView.resetGraffitiView();
                            graffitiDrawView.setPicId(currentGift.getPic(), currentGift.getId(), currentGift.getCost());
                            graffitiDrawView.setCostAndType(currentGift.getCost(), currentGift.getCostType());
                            sendGiftText.setEnabled(true);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                // Greys the previous tab and whitens the new one. lastPosition is updated last,
                // because the branches above compare it against the tab being left.
                RadioButton button = group.findViewById(lastPosition);
                if (button != null) {
                    button.setTextColor(getContext().getResources().getColor(R.color.colorBlack9));
                }
                RadioButton radioButton = group.findViewById(checkedId);
                if (radioButton != null) {
                    radioButton.setTextColor(Color.WHITE);
                }
                lastPosition = checkedId;
            }
        });
    }


    /**
     * 自定义送礼数量时使用
     */
    public void sendGift(GiftsBean giftsBean) {
        int currentGiftId = giftsBean.getId();
        int costType = giftsBean.getCostType();
        int cost = giftsBean.getCost();

        if (sendGiftCallBack != null) {
            sendGiftCallBack.sendGift();
        }

        ContinuousDeliveryManager.showSpecialChannelContinuousDeliveryWindowByGiftDialog(anchorView, new ContinuousDeliveryManager.OnSendGiftListener() {
            @Override
            public void sendGift(String giftId, int number) {
                Logger.e("ssss", "得到数据 " + number + "======" + costType);

                int giftNumbers = number;
                long needCost = cost * giftNumbers;

                // 当前的礼物是甜点=0，还是ecoin=1
                if (costType == 0) {
                    long barleyCount = mPref.getLong("key_param_asset_barley_account", 0);
                    if (needCost > barleyCount) {
                        SingleToast.show(getContext(), R.string.msg_gift_buy_failed_barley_not_enough);
                        giftNumbers = (int) (barleyCount / cost);
                    }
                    sendGiftApi(currentGiftId, giftNumbers, giftsBean.getTabId());
                } else if (costType == 1) {
                    long eCoinCount = mPref.getLong("key_param_asset_e_coin_account", 0);
                    if (needCost > eCoinCount) {
                        DialogUtil.showMoneyNotEnoughDialog1(getContext(), false);
                        giftNumbers = (int) (eCoinCount / cost);
                    }
                    sendGiftApi(currentGiftId, giftNumbers, giftsBean.getTabId());
                }
            }

            @Override
            public void giftSendDismiss() {
                // Called when the quantity window closes, so the host can bring back what it
                // changed when sendGift was called.
                if (sendGiftCallBack != null) {
                    sendGiftCallBack.showOtherView();
                }
            }
        });
    }

    /**
     * Animates the list height between 200 dp and 100 dp over 500 ms, using the current height as
     * state. At 200 dp only a switch to graffiti animates, from 200 down to 100. At any other
     * height only a switch away from graffiti animates, from 100 up to 200. Switching between two
     * ordinary tabs returns at once, and the layout manager's page listener updates the indicator.
     */
    private void startAnimation(boolean isGraffiti, int checkedId) {
        int start;
        int end;
        if (Utils.Dp2Px(getContext(), 200) == recyclerView.getHeight()) {
            if (isGraffiti) {
                start = Utils.Dp2Px(getContext(), 200);
                end = Utils.Dp2Px(getContext(), 100);
            } else {
                return;
            }
        } else {
            if (isGraffiti) {
                return;
            } else {
                start = Utils.Dp2Px(getContext(), 100);
                end = Utils.Dp2Px(getContext(), 200);
            }
        }
        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        ValueAnimator va = new ValueAnimator();
        va.setIntValues(start, end);
        va.setInterpolator(AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR);
        va.setDuration(500);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The same LayoutParams object is changed and set again on each frame, so the list
                // relayouts at each height.
                rl.height = ((int) animation.getAnimatedValue());
                recyclerView.setLayoutParams(rl);
            }
        });
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // After the resize, page counts use the grid being shown: 4 per page for graffiti,
                // 8 for the package and ordinary tabs. Example: 10 gifts give getPageCount(10, 8)
                // = 2. Both adapters are refreshed and the indicator goes back to page 0.
                if (isGraffiti) {
                    page_indicate_view.setPageCount(getPageCount(adapter.getItemCount(), 4));
                } else {
                    if (checkedId == packageId) {
                        page_indicate_view.setPageCount(getPageCount(packageToolAdapter.getItemCount(), 8));
                    } else {
                        page_indicate_view.setPageCount(getPageCount(adapter.getItemCount(), 8));
                    }
                }
                adapter.notifyDataSetChanged();
                packageToolAdapter.notifyDataSetChanged();
                page_indicate_view.setCurrentPageIndex(0);
            }
        });
        va.start();
    }

    private void sendGiftApi(int goodsId, int number, int tabId) {
        // Counts below 1 are dropped. This catches the 0 produced when sendGift finds the balance
        // below the cost of a single gift.
        if (number < 1) {
            return;
        }

        // The mysterious-gift path uses IApi with keys giftId, giftNum and pkId, and ignores the
        // result. Other gifts go through an OkGo post with keys goodsid, number and pk_id. vid and
        // name are filled in the same way on both paths.
        if (isSoloAndLive) {
            Map<String, String> params = new HashMap<>();
            // 判断是否为神秘礼物
            boolean isMysteriousGift = tabId == MYSTERIOUS_GIFT_TAB_ID;
            if (isMysteriousGift) {
                params.put("giftId", String.valueOf(goodsId));
                params.put("vid", mVideoId);
                params.put("name", mAnchorNumber != null ? mAnchorNumber : "");
                params.put("giftNum", String.valueOf(number));
                if (!TextUtils.isEmpty(pkId)) {
                    params.put("pkId", pkId);
                }
                IApi.INSTANCE.buyMysteriousGift(params).subscribe(new AbstractRxJavaObserver<Object>() {
                });
            } else {
                params.put("goodsid", goodsId + "");//商品id
                params.put("vid", mVideoId);// 视频id
                params.put("name", mAnchorNumber == null ? "" : mAnchorNumber);// 主播号
                params.put("number", number + "");//数量
                if (!TextUtils.isEmpty(pkId)) {
                    params.put("pk_id", pkId);
                }
                // tag(this) ties the request to this panel so it can be cancelled by tag. Only
                // this path writes the returned barley and e-coin balances back to Preferences and
                // refreshes the labels, and error toasts are turned off for it.
                OkGo.<MyAssetEntity>post(ApiConstant.getBuyProduct())
                        .tag(this)
                        .params(params)
                        .execute(new RetInfoCallback<MyAssetEntity>() {
                            @Override
                            public void onSuccess(Response<MyAssetEntity> response) {
                                MyAssetEntity entity = response.body();
                                if (entity != null) {
                                    mPref.putLong("key_param_asset_barley_account", entity.getBarley());
                                    mPref.putLong("key_param_asset_e_coin_account", entity.getEcoin());
                                    updateAssetInfo();
                                }
                            }

                            @Override
                            protected boolean enableErrorToast() {
                                // 屏蔽错误提示
                                return false;
                            }
                        });
            }
        } else {
            // Used when isSoloAndLive is false: no request is made here, and the host receives the
            // gift id and the count.
            if (sendUserGiftListener != null) {
                sendUserGiftListener.sendGift(goodsId, number);
            }
        }
    }

    SendUserGiftListener sendUserGiftListener;

    public List<GiftsBean> getGraffitiList() {
        // Returns the list stored under graffiti tab id 8, or null when the cached tab map had no
        // such tab.
        return giftsByType.get(graffitiId);
    }

    // 计算页数
    public int getPageCount(int itemCount, int pageSize) {
        if (itemCount <= 0) {
            return 0;
        }
        int pageCount = itemCount / pageSize;
        return itemCount % pageSize != 0 ? pageCount + 1 : pageCount;
    }

    /**
     * Host hook for the branch of sendGiftApi that skips the network requests.
     */
    public interface SendUserGiftListener {
        /**
         * 提供给主播用户的发送礼物,回调礼物的id和连击数量
         */
        void sendGift(int id, int number);
    }

    public List<GiftsBean> getGiftList() {
        return giftList;
    }

    /**
     * Skipped for the isSupportYouShouFunction flavor and once the guide has been recorded as
     * seen. It returns early if the backpack tab has not been added yet or the backpack is empty;
     * initPackageData calls it again after loading. Otherwise it checks the backpack tab,
     * preselects the first tool, enables use and shows the overlay.
     */
    private void showPackageGuide() {
        if (FlavorUtils.isSupportYouShouFunction()) {
            return;
        }
        if (YZBApplication.getSp().hasShowSendGiftDialog()) {
            return;
        }
        adapter.setList(giftsByType.get(packageId));
        adapter.notifyDataSetChanged();
        RadioButton radioButton = radioGroup.findViewById(packageId);
        if (radioButton == null) {
            return;
        }
        radioButton.setChecked(true);
        radioButton.performClick();
        if (packageToolAdapter.getItemCount() <= 0) {
            return;
        }
        currentPackageTool = packageToolAdapter.choiceFirst();
        mBtnUse.setEnabled(true);
        View guideLayout = findViewById(R.id.cl_package_guide);
        View guideFingerImage = findViewById(R.id.iv_hand_3);
        guideLayout.setVisibility(View.VISIBLE);
        // Tapping the overlay stops the finger animation, hides the overlay and records the guide
        // as seen, so neither this guide nor the send-gift guide appears again.
        guideLayout.setOnClickListener(v -> {
            guideFingerImage.clearAnimation();
            guideLayout.setVisibility(View.GONE);
            YZBApplication.getSp().putHasShowSendGiftDialog();
        });
        // The guide's send image dismisses the overlay through its own click handler. On the
        // isFuRong flavor it then also taps the use button, which uses the preselected first tool.
        findViewById(R.id.iv_package_send_gift).setOnClickListener(v -> {
            guideLayout.performClick();
            if (FlavorUtils.isFuRong()) {
                mBtnUse.performClick();
            }
        });
        // The finger slides left by 20% of its own width and back, 1 s each way, repeating until
        // the overlay is tapped.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -0.2f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(TranslateAnimation.REVERSE);//设置反方向执行
        guideFingerImage.startAnimation(animation);
    }

    /**
     * 初始化礼物列表
     * 反序列化礼物列表
     */
    private void initGiftList() {
        // Reads three cached JSON strings: gifts, tab names keyed by tab id, and canvas settings.
        // If the gift or tab data cannot be parsed to non-null, giftsByType stays empty and no
        // tabs are built. Each tab gets a list, and each tab except id 5 gets a button.
        String giftListString = mPref.getString("gift_list");
        String giftTypeString = mPref.getString("gift_list_type");
        String canvasBeanString = mPref.getString("graffiti_canvas");
        giftList = GsonUtil.fromJson(giftListString, new TypeToken<List<GiftsBean>>() {
        }.getType());

        ArrayMap<Integer, String> giftTypeArray = GsonUtil.fromJson(giftTypeString, new TypeToken<ArrayMap<Integer, String>>() {
        }.getType());
        canvasBean = GsonUtil.fromJson(canvasBeanString, GiftAllBean.CanvasBean.class);
        giftsByType = new HashMap<>();
        if (giftTypeArray == null || giftList == null) {
            return;
        }
        Set<Map.Entry<Integer, String>> entrySet = giftTypeArray.entrySet();
        if (entrySet == null) {
            return;
        }
        for (Map.Entry<Integer, String> entry : entrySet) {
            int typeId = entry.getKey();
            String typeName = entry.getValue();
            giftsByType.put(typeId, new ArrayList<GiftsBean>());
            if (typeId != toolId) {
                addRadioButton(typeId, typeName);
            }
        }
        // Each gift goes into the list for its tab id; a gift whose tab id is not a key in the tab
        // map is left out of every tab.
        for (GiftsBean giftsBean : giftList) {
            List<GiftsBean> listBeanList = giftsByType.get(giftsBean.getTabId());
            if (listBeanList != null) {
                listBeanList.add(giftsBean);
            }
        }
        // The grid first shows the gifts of tab id 1, whichever button was created first.
        adapter.setList(giftsByType.get(1));
        adapter.notifyDataSetChanged();

        if (canvasBean != null) {
            graffitiDrawView.setMaxCount(canvasBean.getMinNum(), canvasBean.getMaxNum(), canvasBean.getGranularity());
        }

        List<GiftsBean> graffitiList = giftsByType.get(graffitiId);
        if (null != graffitiList) {
            for (GiftsBean giftsBean : graffitiList) {
                // Graffiti gift images are preloaded as bitmaps into the shared GraffitiObject map
                // keyed by gift id. A loaded bitmap is stored only when that id has no entry yet,
                // so the first image stored is kept.
                Glide.with(getContext()).asBitmap().load(giftsBean.getPic()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (GraffitiObject.INSTANCE.getGiftMap().get(giftsBean.getId()) == null) {
                            GraffitiObject.INSTANCE.getGiftMap().put(giftsBean.getId(), resource);
                        }
                    }
                });
            }
        }
    }


    /**
     * Skipped for the isSupportYouShouFunction flavor. The isFuRong flavor shows the package guide
     * instead. Otherwise the overlay appears only when opened through showWithPkGuide, and tapping
     * it writes the PK flag false. This finger slides right, not left.
     */
    private void showPkGuide() {
        if (FlavorUtils.isSupportYouShouFunction()) {
            return;
        }
        if (FlavorUtils.isFuRong()) {
            showPackageGuide();
            return;
        }
        if (!isShowWithPkGuide) {
            return;
        }
        View guideLayout = findViewById(R.id.cl_pk_guide);
        View guideFingerImage = findViewById(R.id.iv_hand_1);
        guideLayout.setVisibility(View.VISIBLE);
        guideLayout.setOnClickListener(v -> {
            guideFingerImage.clearAnimation();
            guideLayout.setVisibility(View.GONE);
            YZBApplication.getSp().putBoolean(IS_SHOW_SEND_PK_GIFT_GUIDE, false);
        });
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0.2f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(TranslateAnimation.REVERSE);//设置反方向执行
        guideFingerImage.startAnimation(animation);
    }

    private boolean showGiftTarget;

    /**
     * Shown at most once per panel through showGiftTarget, and at most once per install through
     * the seen flag written when the overlay is tapped. Both the gift click and the tool click
     * call it.
     */
    private void showSendGiftGuide() {
        if (FlavorUtils.isSupportYouShouFunction()) {
            return;
        }
        if (YZBApplication.getSp().hasShowSendGiftDialog()) {
            return;
        }
        if (showGiftTarget) {
            return;
        }
        showGiftTarget = true;
        View guideLayout = findViewById(R.id.cl_send_gift_guide);
        View guideFingerImage = findViewById(R.id.iv_hand_2);
        guideLayout.setVisibility(View.VISIBLE);
        guideLayout.setOnClickListener(v -> {
            guideFingerImage.clearAnimation();
            guideLayout.setVisibility(View.GONE);
            YZBApplication.getSp().putHasShowSendGiftDialog();
        });
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -0.2f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(TranslateAnimation.REVERSE);//设置反方向执行
        guideFingerImage.startAnimation(animation);
    }

    /**
     * Builds both paging grids, the snap helper and both adapters, and sets up their click
     * handlers. The page listeners keep the indicator in step: a change in page count resets it to
     * page 0, and a page swipe moves it.
     */
    private void initData() {
        mToolList = new ArrayList<>();
        layoutManager24 = new PagerGridLayoutManager(2, 4, 1);
        layoutManager14 = new PagerGridLayoutManager(1, 4, 1);
        layoutManager24.setPageListener(new PagerGridLayoutManager.PageListener() {
            @Override
            public void onPageSizeChanged(int pageSize) {
                Logger.e("ssss", "onPageSizeChanged =" + pageSize);
                page_indicate_view.setPageCount(pageSize);
                page_indicate_view.setCurrentPageIndex(0);
            }

            @Override
            public void onPageSelect(int pageIndex) {
                page_indicate_view.setCurrentPageIndex(pageIndex);
            }
        });
        layoutManager14.setPageListener(new PagerGridLayoutManager.PageListener() {
            @Override
            public void onPageSizeChanged(int pageSize) {
                page_indicate_view.setPageCount(pageSize);
                page_indicate_view.setCurrentPageIndex(0);
            }

            @Override
            public void onPageSelect(int pageIndex) {
                page_indicate_view.setCurrentPageIndex(pageIndex);
            }
        });

        recyclerView.setLayoutManager(layoutManager24);
        PagerGridSnapHelper pagerGridSnapHelper = new PagerGridSnapHelper();
        pagerGridSnapHelper.attachToRecyclerView(recyclerView);

        // The gift click handler returns false when the gift is not taken: noble level too low,
        // guard or fans check failed, or the exclusive-gift dialog opened instead.
        adapter = new GiftAdapter();

        adapter.setOnClickListener(new GiftAdapter.OnClickListener() {
            @Override
            public boolean click(GiftsBean giftsBean) {
                // Send is enabled on every click; the type 8 and type 12 branches below overwrite
                // this with their check result. A gift with an empty description hides the tip
                // bar, and any other description fills it with the gift's name and clears the type
                // and time fields.
                sendGiftText.setEnabled(true);
                if (TextUtils.isEmpty(giftsBean.getDescription())) {
                    tipLayout.setVisibility(View.GONE);
                } else {
                    tipLayout.setVisibility(View.VISIBLE);
                    toolNameText.setText(giftsBean.getName());
                    toolTypeText.setText("");
                    toolTypeText.setBackgroundColor(0);
                    toolDescText.setText(giftsBean.getDescription());
                    toolTimeText.setText("");
                }
                if (giftsBean.getType() == 7) {//贵族
                    // Compares the cached NOBLE_LEVEL (default 0) with the gift's level. Example:
                    // stored 2 and gift level 3 show the VIP welfare dialog and return false. That
                    // dialog's button opens vipDialog and closes both the welfare dialog and the
                    // panel.
                    if (mPref.getInt("NOBLE_LEVEL", 0) < giftsBean.getNobleLevel()) {
                        showVipDialog = DialogUtil.showVipWelfareDialog1(getContext(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                vipDialog.show();
                                showVipDialog.dismiss();
                                dismiss();
                            }
                        }, 0);
                        showVipDialog.show();
                        return false;
                    } else {
                        currentGift = giftsBean;
                        return true;
                    }
                } else if (giftsBean.getType() == 8) {//守护
                    boolean isGuard = compareGuard(giftsBean);
                    if (isGuard) {
                        currentGift = giftsBean;
                    }
                    sendGiftText.setEnabled(isGuard);
                    return isGuard;
                } else if (giftsBean.getType() == 12) {//粉丝团
                    boolean fanCost = compareFans(giftsBean);
                    if (fanCost) {
                        currentGift = giftsBean;
                    }
                    sendGiftText.setEnabled(fanCost);
                    return fanCost;
                } else {
                    // Type 13 shows the canvas in place of click_view. The canvas is cleared only
                    // while no gift is selected, so switching between graffiti gifts keeps the
                    // drawing and only changes the picture, id and cost used from then on.
                    if (giftsBean.getType() == 13) {//天地任我行
                        if (graffitiDrawView.getVisibility() == View.GONE) {
                            graffitiDrawView.setVisibility(View.VISIBLE);
                            click_view.setVisibility(View.GONE);
                        }
                        if (currentGift == null) {
                            graffitiDrawView.resetGraffitiView();
                        }
                        graffitiDrawView.setPicId(giftsBean.getPic(), giftsBean.getId(), giftsBean.getCost());
                        graffitiDrawView.setCostAndType(giftsBean.getCost(), giftsBean.getCostType());
                    } else if (giftsBean.getType() == 17) {//专属礼物
                        if (!guardianAdvance && context != null && context instanceof FragmentActivity) {
                            ExclusiveGiftDialog.Companion.show(((FragmentActivity) context).getSupportFragmentManager());
                            return false;
                        }
                        currentGift = giftsBean;
                        return true;
                    }
                    // sendGiftText was enabled at the top of this handler, so this branch selects
                    // the gift and offers the send-gift guide.
                    currentGift = giftsBean;
                    if (sendGiftText.isEnabled()) {
                        showSendGiftGuide();
                    }
                }
                return true;
            }

        });
        packageToolAdapter = new PackageToolAdapter();
        packageToolAdapter.setList(mToolList);
        packageToolAdapter.setOnClickListener(new PackageToolAdapter.OnClickListener() {

            @Override
            public void click(int position) {
                // The tip bar is shown unless the flavor is isFuRong and the panel was not opened
                // with the package guide.
                if (isShowWithPackageGuide || !FlavorUtils.isFuRong()) {
                    tipLayout.setVisibility(View.VISIBLE);
                } else {
                    tipLayout.setVisibility(View.GONE);
                }
                PackageToolEntity toolEntity = mToolList.get(position);

                toolNameText.setText(toolEntity.getTool_name());
                toolTypeText.setText(toolEntity.getTypeTextRes());
                toolTypeText.setBackgroundResource(R.drawable.shape_radius_border_1_gray6);
                toolDescText.setText(toolEntity.getDesc());
                // For type 6 the end time is cut at its first space and formatted through
                // pre_failure. Example: "A B" becomes "A"; an empty value clears the label. Type 6
                // also disables the use button below. Other types show the raw end time.
                if (toolEntity.getType() == 6) {
                    String limitEndTime = toolEntity.getLimit_end_time();

                    if (!TextUtils.isEmpty(limitEndTime) && limitEndTime.contains(" ")) {
                        String[] splitStr = limitEndTime.split(" ");
                        if (splitStr.length > 0) {
                            limitEndTime = splitStr[0];
                        }
                    }

                    if (!TextUtils.isEmpty(limitEndTime)) {
                        String preStr = getContext().getResources().getString(R.string.pre_failure, limitEndTime);
                        toolTimeText.setText(preStr);
                    } else {
                        toolTimeText.setText("");
                    }
                } else {
                    toolTimeText.setText(toolEntity.getLimit_end_time());
                }
                // The previously picked tool is put back to a count of 1 before switching, so
                // returning to it later starts from 1.
                if (currentPackageTool != null) {
                    currentPackageTool.setSelectedNumber(1);
                }
                currentPackageTool = mToolList.get(position);
                mTvToolNumber.setText(String.valueOf(currentPackageTool.getSelectedNumber()));
                // Donate is enabled and highlighted only for transferable tools. Use is enabled
                // for every type except 6, which also lifts the lock set by a use tap.
                mBtnDonate.setEnabled(currentPackageTool.isTransfer());
                mBtnDonate.setSelected(currentPackageTool.isTransfer());
                mBtnUse.setEnabled(currentPackageTool.getType() != 6);
                showSendGiftGuide();
            }
        });

        recyclerView.setAdapter(adapter);
    }

    /**
     * Returns true only when guard options exist and no prompt opened. isExpire is true when every
     * option is expired, and also for an empty list. Example: options at levels [2, 3], none
     * expired, and a gift at level 3: option 0 has 3 > 2, so the upgrade prompt opens and the
     * result is false. An empty list returns true, because the second loop never runs.
     */
    private boolean compareGuard(GiftsBean giftsBean) {
        if (null != mGuardOptions && giftsBean.getType() == 8) {
            boolean isExpire = true;
            for (int i = 0; i < mGuardOptions.getList().size(); i++) {
                if (!mGuardOptions.getList().get(i).isIs_expire()) {
                    isExpire = false;
                    break;
                }
            }
            boolean isUpdate = false;
            for (int i = 0; i < mGuardOptions.getList().size(); i++) {
                if (giftsBean.getGuardianLevel() > mGuardOptions.getList().get(i).getGuardian_level()) {
                    DialogUtil.showGuard1(getContext(), mLoadType, giftsBean.getGuardianLevel(), "");
                    isUpdate = true;
                    break;
                } else if (isExpire) {
                    DialogUtil.showGuard1(getContext(), mLoadType, 0, mGuardOptions.getList().get(i).getPresent_tips());
                    isUpdate = true;
                    break;
                }
            }
            return !isUpdate;//弹出升级或续费提示时返回false
        }
        return false;
    }

    /**
     * Needs non-empty options, a type 12 gift and a non-empty anchorNick, otherwise false.
     * isExpire is true only when every option has expireAt 0; then the second loop shows a single
     * fans prompt on its first pass and returns false. Example: expireAt values [0, 5] give true
     * with no prompt.
     */
    private boolean compareFans(GiftsBean giftsBean) {
        if (null != mFansOptions && mFansOptions.size() > 0 && giftsBean.getType() == 12 && !TextUtils.isEmpty(anchorNick)) {
            boolean isExpire = true;
            for (int i = 0; i < mFansOptions.size(); i++) {
                if(mFansOptions.get(i).getExpireAt() != 0){
                    isExpire = false;
                    break;
                }
            }
            boolean isUpdate = false;
            for (int i = 0; i < mFansOptions.size(); i++) {
                if (isExpire) {
                    DialogUtil.showFansLevel1(getContext(), anchorNick);
                    isUpdate = true;
                    break;
                }
            }
            return !isUpdate;//弹出粉丝团提示时返回false
        }
        return false;
    }

    public void addRadioButton(int key, String val) {
        // Skips empty labels, the "专属" tab in the solo live screen, and any id already present.
        // The duplicate check matters because initPackageData adds the package tab again on every
        // successful load, including reloads after a donation or a use.
        if (TextUtils.isEmpty(val)) {
            return;
        }
        //直播房，无专属
        if (isLiveSoloActivity && TextUtils.equals("专属", val)) {
            return;
        }

        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            if (radioGroup.getChildAt(i).getId() == key) {
                return;
            }
        }
        RadioButton radioButton = new RadioButton(getContext());
        radioButton.setTag(key);
        // The view id is the tab id, so checkedId in the tab listener can be compared with tab ids
        // and used as a giftsByType key.
        radioButton.setId(key);
        radioButton.setText(val);
        // Removing the button drawable hides the radio circle, leaving only the 15 dp by 10 dp
        // padded text.
        radioButton.setButtonDrawable(0);
        radioButton.setPadding(Utils.Dp2Px(getContext(), 15), Utils.Dp2Px(getContext(), 10), Utils.Dp2Px(getContext(), 15), Utils.Dp2Px(getContext(), 10));
        radioButton.setGravity(Gravity.CENTER);
        radioButton.setTextSize(12);

        if (isFirst) {
            radioButton.setTextColor(Color.WHITE);
            lastPosition = key;
            isFirst = false;
        } else {
            radioButton.setTextColor(getContext().getResources().getColor(R.color.colorBlack9));
        }

        radioGroup.addView(radioButton);
    }

    //初始化礼物页面的账户信息
    public void updateAssetInfo() {
        // Shows the cached e-coin and barley balances (default 0), which both purchase paths and
        // updateUserAsset write.
        coinAccountText.setText(getContext().getString(R.string.e_coin_count, mPref.getLong("key_param_asset_e_coin_account", 0)));
        diamondsAccountText.setText(getContext().getString(R.string.diamonds_count, mPref.getLong("key_param_asset_barley_account", 0)));
    }

    private long mFansId;// 粉丝团id

    /**
     * Requests up to 200 tools starting at 0, with is_anchor set to 1 only for mLoadType 3. On
     * success the shared list is cleared first, so a null result or null retinfo leaves the
     * backpack empty. The adapter is notified only while the package tab is current; otherwise
     * selecting that tab attaches the adapter again.
     */
    public void initPackageData() {
        int isAnchor = 0;
        if (this.mLoadType == TYPE_ANTHOR) {
            isAnchor = 1;
        }
        OkGo.<PackageToolResult>get(ApiConstant.getGetUserPackageTool())
                .tag(this)
                .params("start", "0")
                .params("count", "200")
                .params("is_anchor", isAnchor + "")
                .params("fid", mFansId)
                .execute(new JsonCallBack<PackageToolResult>() {
                    @Override
                    public void onSuccess(Response<PackageToolResult> response) {
                        PackageToolResult result = response.body();
                        mToolList.clear();
                        if (result == null || null == result.getRetinfo()) {
                            if (lastPosition == packageId) {
                                packageToolAdapter.notifyDataSetChanged();
                            }
                            return;
                        }
                        // The package tab is added on the first response that has retinfo, even if
                        // its list is empty; later calls are skipped by the duplicate id check.
                        addRadioButton(packageId, getContext().getString(R.string.package_));
                        PackageToolArrayEntity packageToolArrayEntity = result.getRetinfo();
                        if (packageToolArrayEntity.getList() != null && packageToolArrayEntity.getList().size() > 0) {
                            mToolList.addAll(packageToolArrayEntity.getList());
                            // The guide is retried here because onStart may have run before the
                            // tools arrived, when showPackageGuide found the tab missing or the
                            // list empty.
                            if (isShowWithPackageGuide) {
                                showPackageGuide();
                            }
                        }
                        if (lastPosition == packageId) {
                            packageToolAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    public void setLoadType(int mLoadType) {
        this.mLoadType = mLoadType;
    }

    /**
     * Opens a number input that accepts counts from 1 to the tool's owned number. Example: with 5
     * owned, 0 gives one error toast, 6 gives the other, and 3 updates both the label and
     * selectedNumber. The input is ignored if the selection was cleared while the dialog was open.
     */
    private void inputToolCount() {
        new InputToolNumberDialog(getContext(), new InputToolNumberDialog.OnSubmitListener() {
            @Override
            public void onConfirm(int number) {
                if (currentPackageTool == null) {
                    return;
                }
                if (number <= 0) {
                    SingleToast.show(getContext(), R.string.tool_input_count_error);
                    return;
                }
                if (number > currentPackageTool.getNumber()) {
                    SingleToast.show(getContext(), R.string.tool_input_count_error2);
                    return;
                }
                mTvToolNumber.setText(String.valueOf(number));
                currentPackageTool.setSelectedNumber(number);
            }

            @Override
            public void onCancel() {

            }
        }).show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cash_in_tv) {
            // Logs the cash-in event, lets the host open the cash-in screen, then closes the
            // panel.
            StatisticsUtil.statisticEvent("cach_in_from_player");
            if (sendGiftCallBack != null) {
                sendGiftCallBack.jumpToCashInActivity();
            }
            dismiss();
        } else if (v.getId() == R.id.send_gift_btn) {

        } else if (v.getId() == R.id.ll_open_vip) {
            dismiss();
            vipDialog.show();
        } else if (R.id.btn_tool_reduce == v.getId()) {
            // Count changes need a picked tool and an enabled use button, so they are refused for
            // type 6 tools and during the lock after a use tap. The count never goes below 1: at
            // 1, reduce leaves it at 1.
            if (currentPackageTool == null || !mBtnUse.isEnabled()) {
                SingleToast.show(getContext(), R.string.txt_please_select);
                return;
            }
            int number = currentPackageTool.getSelectedNumber();
            if (number > 1) {
                --number;
            }
            mTvToolNumber.setText(String.valueOf(number));
            currentPackageTool.setSelectedNumber(number);
        } else if (R.id.btn_tool_add == v.getId()) {
            if (currentPackageTool == null || !mBtnUse.isEnabled()) {
                SingleToast.show(getContext(), R.string.txt_please_select);
                return;
            }
            int number = currentPackageTool.getSelectedNumber();
            // The count never goes above the owned number: with 3 owned and 3 selected, add leaves
            // it at 3.
            if (number < currentPackageTool.getNumber()) {
                ++number;
            }
            mTvToolNumber.setText(String.valueOf(number));
            currentPackageTool.setSelectedNumber(number);
        } else if (R.id.package_iv_get_record == v.getId()) {
            getContext().startActivity(new Intent(getContext(), PackageRecordActivity.class));
        } else if (R.id.btn_package_tool_donate == v.getId()) {
            if (null == currentPackageTool) {
                SingleToast.show(getContext(), R.string.txt_please_select);
                return;
            }
            // A successful donation reloads the backpack so the donated count is reflected.
            DonateToolDialog mDialog = new DonateToolDialog(getContext(), currentPackageTool, new DonateToolDialog.DonateSuccessCallback() {
                @Override
                public void onSuccess() {
                    initPackageData();
                }
            });
            mDialog.setVideoId(mVideoId);
            mDialog.show();
        } else if (v.getId() == R.id.tv_tool_number) {
            if (null == currentPackageTool) {
                SingleToast.show(getContext(), R.string.txt_please_select);
                return;
            }
            inputToolCount();
        } else if (v.getId() == R.id.click_view) {
            dismiss();
        }
    }

    private ComposeDialog composeDialog;

    /**
     * Type 7 tools need the selected count to equal use_number exactly. Example: with use_number
     * 5, selecting 3 shows the not-enough message with 5, and selecting 7 shows the too-much
     * message. The dialog is created once and reused.
     */
    private void useTool() {
        final int remainingNumber = currentPackageTool.getUse_number();
        if (currentPackageTool.getType() == 7 && currentPackageTool.getSelectedNumber() != remainingNumber) {//换碎片不是消耗数量的时候不能拿来使用
            if (mFragmentNotEnoughDialog == null) {
                mFragmentNotEnoughDialog = new FragmentNotEnoughDialog(getContext());
            }
            String message = getContext().getString(R.string.fragment_not_enouth, remainingNumber);
            if (currentPackageTool.getSelectedNumber() > remainingNumber) {
                message = getContext().getString(R.string.fragment_too_much, remainingNumber);
            }
            mFragmentNotEnoughDialog.show(message);
            return;
        }
        // The compose entity is filled before the request so that both the success and failure
        // branches can show the compose dialog with images and a name.
        final ComposeEntity entity = new ComposeEntity();
        if (currentPackageTool.getType() == 7) {
            BinaryValueEntity composeProduct = currentPackageTool.getBinary_value();
            if (composeProduct != null) {
                entity.setComposeImg(composeProduct.getImg());
                entity.setComposeName(composeProduct.getName());
                entity.setToolImg(currentPackageTool.getIcon_url());
            }
        }
        // On flavors other than isFuRong, types 1 and 8 are not used here: the panel closes and
        // PropSendManager shows its send view with the same values. Every other case calls
        // usePackageTool, falling back to the anchor number for vid when the video id is empty.
        boolean isPropSendable = currentPackageTool.getType() == 1 || currentPackageTool.getType() == 8;//是否是可送出的道具类型
        if (FlavorUtils.isFuRong() || !isPropSendable) {
            IApi.INSTANCE.usePackageTool(currentPackageTool.getTool_id() + "", mAnchorNumber, currentPackageTool.getSelectedNumber() + "", TextUtils.isEmpty(mVideoId) ? mAnchorNumber : mVideoId, pkId, mFansId + "")
                    .subscribe(new SimpleObserver<JsonApi<Object>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(JsonApi<Object> retInfoEntity) {
                            // Success needs retval "ok". The label is reset to 1 before the null
                            // check, because the selection may already have been cleared.
                            if (retInfoEntity != null && "ok".equals(retInfoEntity.getRetval())) {
                                mTvToolNumber.setText(String.valueOf(1));
                                if (currentPackageTool == null) {
                                    return;
                                }
                                // A type 2 tool with a target value replaces the user number in
                                // Preferences and in chat data, using the old number as the key,
                                // and then tells the host.
                                if (currentPackageTool.getType() == 2 && !TextUtils.isEmpty(currentPackageTool.getTarget_value())) {
                                    //更新我的号
                                    String oldUserNumber = mPref.getUserNumber();
                                    String currentUserNumber = currentPackageTool.getTarget_value();
                                    mPref.setUserNumber(currentUserNumber);
                                    mPref.updateUserNumber(currentUserNumber);

                                    ChatUserUtil.updateUserNumber(oldUserNumber, currentUserNumber);
                                    if (sendGiftCallBack != null) {
                                        sendGiftCallBack.onNameChanged(currentUserNumber);
                                    }
                                } else if (currentPackageTool.getType() == 14) {
                                    // The chest dialog is created and initialised once. The reward
                                    // is read by converting retinfo back to JSON with Gson and
                                    // parsing it as Retinfo.
                                    if (chestDialog == null) {
                                        chestDialog = new TreasureChestDialog(getContext());
                                        chestDialog.initData();
                                    }
                                    if (retInfoEntity.getRetinfo() != null) {
                                        String json = GsonUtil.toJson(retInfoEntity.getRetinfo());
                                        Retinfo retinfo = GsonUtil.fromJson(json, Retinfo.class);
                                        chestDialog.upData(retinfo.getReward());
                                    }
                                    chestDialog.show();
                                } else if (currentPackageTool.getType() == 7) {//换碎片合成
                                    if (composeDialog == null) {
                                        composeDialog = new ComposeDialog(getContext());
                                    }
                                    entity.setSucess(true);
                                    composeDialog.show(entity);
                                } else {
                                    SingleToast.showCustomToast(getContext(), R.drawable.icon_tool_operate_success, R.string.txt_use_success);
                                }
                                // After any successful use the backpack is reloaded, and the award
                                // countdown is offered if the panel was opened with the package
                                // guide.
                                initPackageData();
                                toggleAwardRechargeCountDown();
                            } else {
                                // Type 7 failures show the compose dialog with the server's
                                // reterr. Other failures show reterr, or a generic failure toast
                                // when it is empty. The count and the adapter selection are reset
                                // either way.
                                if (currentPackageTool.getType() == 7) {//失败
                                    if (composeDialog == null) {
                                        composeDialog = new ComposeDialog(getContext());
                                    }
                                    entity.setSucess(false);
                                    entity.setFailReason(retInfoEntity.getReterr());
                                    composeDialog.show(entity);
                                } else {
                                    if (!TextUtils.isEmpty(retInfoEntity.getReterr())) {
                                        SingleToast.show(getContext(), retInfoEntity.getReterr());
                                    } else {
                                        SingleToast.showCustomToast(getContext(), R.drawable.icon_tool_operate_failed, R.string.txt_use_failed);
                                    }
                                }
                                mTvToolNumber.setText("1");
                                currentPackageTool.setSelectedNumber(1);
                                packageToolAdapter.cleanSelect();
                                packageToolAdapter.notifyDataSetChanged();
                            }
                            // The selection is cleared after every response, successful or not, so
                            // the next use needs a new tool pick, which also enables the use
                            // button again.
                            currentPackageTool = null;
                        }

                        @Override
                        protected void onError(ApiException e) {
                            // On an exception only the message is shown and the use button is
                            // enabled again; the selection and count stay so the user can retry.
                            SingleToast.show(getContext(), e.getMessage());
                            mBtnUse.setEnabled(true);
                        }
                    });
        } else {
            dismiss();
            PropSendManager.ParamsHolder holder = new PropSendManager.ParamsHolder(String.valueOf(currentPackageTool.getTool_id()),
                    mAnchorNumber, String.valueOf(currentPackageTool.getSelectedNumber()),
                    TextUtils.isEmpty(mVideoId) ? mAnchorNumber : mVideoId, pkId, String.valueOf(mFansId), currentPackageTool.getNumber());
            PropSendManager.showPropSendView(context, holder);
        }
    }


    private FragmentNotEnoughDialog mFragmentNotEnoughDialog;

    private Dialog showVipDialog;
    VipDialog vipDialog;

    /**
     * Requires at least the canvas minimum of points, then checks the total cost against the
     * barley balance, or against e-coin for cost type 1. An e-coin shortage also posts
     * OpenRecharge. The panel closes only after the server accepts the request.
     */
    private void sendGraffiti() {
        if (graffitiDrawView.getList().size() < graffitiDrawView.getMin()) {
            SingleToast.show(getContext(), getContext().getString(R.string.draw_at_least_10_to_send, canvasBean.getMinNum()));
            return;
        }
        if (currentGift.getCostType() != 1){//1为e币
            if (graffitiDrawView.getTotalCost() > mPref.getLong("key_param_asset_barley_account", 0)) {
                SingleToast.show(getContext(), R.string.msg_gift_buy_failed_barley_not_enough);
                return;
            }
        }else {
            if (graffitiDrawView.getTotalCost() > mPref.getLong("key_param_asset_e_coin_account", 0)) {
                SingleToast.show(getContext(), R.string.your_account_money_enough);
                // e币不足则打开充值
                EventBus.getDefault().post(new OpenRecharge());
                return;
            }
        }
        int w = graffitiDrawView.getDrawWidth();
        int h = graffitiDrawView.getDrawHeight();

        // Each point appends "x-y-giftId,", and then the distinct gift ids are inserted right
        // after the "w-h:" prefix. Example: 300x400, points (10, 20, gift 7) and (30, -5, gift 3),
        // status bar 24. Inserting 3 and then 7 at the same index gives
        // "300-400:7-3:10-44-7,30-24-3", with the trailing comma removed. The params become
        // gifts[0] = 3 x1 and gifts[1] = 7 x1.
        SparseIntArray sparseIntArray = new SparseIntArray();
        Map<String, String> params = new HashMap();
        StringBuilder msg = new StringBuilder(w + "-" + h + ":");
        int length = msg.length();
        for (GraffitiPosition g : graffitiDrawView.getList()) {
            sparseIntArray.put(g.getGiftId(), sparseIntArray.get(g.getGiftId()) + 1);
            msg.append(g.getX())
                    .append("-")
                    .append(g.getY() < 0 ? statusBarHeight : statusBarHeight + g.getY())
                    .append("-")
                    .append(g.getGiftId())
                    .append(",");
        }
        for (int i = 0; i < sparseIntArray.size(); i++) {
            params.put("gifts[" + i + "].giftId", "" + sparseIntArray.keyAt(i));
            params.put("gifts[" + i + "].giftNum", "" + sparseIntArray.valueAt(i));
            if (i == 0) {
                msg.insert(length, sparseIntArray.keyAt(i) + ":");
            } else {
                msg.insert(length, sparseIntArray.keyAt(i) + "-");
            }
        }
        params.put("msg", msg.substring(0, msg.length() - 1));
        params.put("vid", mVideoId);
        params.put("name", mAnchorNumber);
        if (!TextUtils.isEmpty(pkId)) {
            params.put("pkId", pkId);
        }
        IApi.INSTANCE.graffiti(params)
                .subscribe(new SimpleObserver<Object>() {
                    @Override
                    protected void onError(ApiException e) {
                        SingleToast.show(getContext(), e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        // Success closes the panel and clears the canvas. On error only the
                        // message is shown, so the drawing stays for a retry.
                        dismiss();
                        graffitiDrawView.resetGraffitiView();
                    }
                });

    }

    /**
     * Set once in the constructor from the status bar height; used only for graffiti coordinates.
     */
    int statusBarHeight;

    public void cleanCurrent() {
        // Clears the tool selection and disables use. This notifies the gift adapter, not the tool
        // adapter.
        currentPackageTool = null;
        adapter.notifyDataSetChanged();
        mBtnUse.setEnabled(false);
    }

    private SendGiftCallBack sendGiftCallBack;

    public void setSendGiftCallBack(SendGiftCallBack sendGiftCallBack) {
        this.sendGiftCallBack = sendGiftCallBack;
    }

    /**
     * 更新用户资产
     */
    public void updateUserAsset() {
        // Fetches balances and caches them under the same keys that sendGift and sendGraffiti
        // read, then refreshes the labels. onStart calls it on every start.
        ApiHelper.assets(this, new LotusCallback<MyAssetEntity>() {
            @Override
            public void onSuccess(Response<MyAssetEntity> response) {
                MyAssetEntity entity = response.body();
                mPref.putLong("key_param_asset_barley_account", entity.getBarley());
                mPref.putLong("key_param_asset_e_coin_account", entity.getEcoin());
                updateAssetInfo();
            }
        });
    }

    TreasureChestDialog chestDialog;

    public void setSendUserGiftListener(SendUserGiftListener listener) {
        this.sendUserGiftListener = listener;
    }

    /**
     * Host hooks for this panel: sendGift runs before the quantity window opens and showOtherView
     * when it closes. The others report a number change, a cash-in tap and a horn tool use.
     */
    public interface SendGiftCallBack {

        void onNameChanged(String newName);

        void jumpToCashInActivity();

        void sendGift();

        void useHornTool(int toolId);

        //显示其他隐藏的view
        void showOtherView();

        void showVipLevel(int level);
    }
}
