/*
 * Shows a dialog that explains either guard levels or fan levels in a single list, with a pair of
 * title tabs to switch between them. The mIsGuard flag holds the active tab. Each tab tap, each
 * pull-down and showDialog set or keep that flag and then call loadData, which highlights the
 * matching title and posts the matching request. Both request callbacks refill the same list that
 * the adapter shows. They do so only while the dialog is showing and the flag still matches the
 * request, so a late reply for a tab the user has left is discarded.
 */
package com.valvivio.video.activity_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.qzsoup.R;
import com.valvivio.video.adapter.GuardIntroAdapter;
import com.valvivio.video.bean.guard.Content;
import com.valvivio.video.bean.guard.GuardianlevelDesc;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.utils.SingleToast;

import java.util.ArrayList;
import java.util.List;

public class GuardFansExplainDialog extends Dialog {
    protected PullToRefreshListView mPullToRefreshListView;
    private List<Content> guardianlevelDescList;
    private GuardIntroAdapter guardIntroAdapter;
    private ImageView ivBack;
    private AppCompatTextView tvGuardDesc, tvFanDesc;
    /**
     * True while the guard tab is active. loadData reads it to pick the request, and both success
     * callbacks read it to drop replies meant for the other tab.
     */
    private boolean mIsGuard;
    private Context mContext;

    public GuardFansExplainDialog(Context context) {
        super(context, R.style.NoTitle_Dialog);
        setContentView(R.layout.dialog_explain);
        this.mContext = context;
        initView();

    }

    private void initView() {
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(layoutParams);
        }
        tvGuardDesc = findViewById(R.id.tv_guard_desc);
        tvFanDesc = findViewById(R.id.tv_fan_desc);
        ivBack = findViewById(R.id.iv_common_back);
        // The fan tab is hidden when the stored "key_fans_club_control" value is null or empty;
        // the guard tab stays visible either way.
        if (TextUtils.isEmpty(Preferences.getInstance(mContext).getString("key_fans_club_control"))) {
            tvFanDesc.setVisibility(View.GONE);
        }
        tvGuardDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsGuard = true;
                loadData();
            }
        });
        tvFanDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsGuard = false;
                loadData();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mPullToRefreshListView = findViewById(R.id.refresh_lv);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mPullToRefreshListView.getRefreshableViewWrapper().getLayoutParams();
        // The list area is made as tall as the screen is wide, for example 1080 px on a screen
        // 1080 px wide.
        layoutParams.height = mContext.getResources().getDisplayMetrics().widthPixels;
        mPullToRefreshListView.getRefreshableViewWrapper().setLayoutParams(layoutParams);
        guardianlevelDescList = new ArrayList<>();
        guardIntroAdapter = new GuardIntroAdapter(mContext, guardianlevelDescList);
        mPullToRefreshListView.setAdapter(guardIntroAdapter);
        // Only pull-down refresh is enabled; a pull-down reloads whichever tab is currently
        // active.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
    }


    /**
     * Replaces the window sizing set in initView. In portrait the dialog spans the screen width
     * and sits at the bottom. In landscape its width is the screen height, which is the shorter
     * side, and it sits at the bottom end corner; for example, it is 1080 px wide on a 2340 x 1080
     * landscape screen.
     */
    public void showDialog(boolean isGuard) {
        this.mIsGuard = isGuard;
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
                window.setGravity(Gravity.BOTTOM);
            } else {
                layoutParams.width = mContext.getResources().getDisplayMetrics().heightPixels;
                window.setGravity(Gravity.END | Gravity.BOTTOM);
            }
            window.setAttributes(layoutParams);
            window.setWindowAnimations(R.style.Dialog_Anim_Slide);
        }
        // The request is posted before the dialog is shown, and its success handler fills the list
        // only while isShowing() is true.
        loadData();
        super.show();
    }

    /**
     * Makes the chosen tab bold in color_3 and the other tab normal in color_9.
     */
    private void checkTitle(TextView checkTv, TextView notCheckTv) {
        checkTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        notCheckTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        checkTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_3));
        notCheckTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_9));
    }

    private void loadData() {
        if (mIsGuard) {
            checkTitle(tvGuardDesc, tvFanDesc);
            // The guard text comes from a direct OkGo post tagged with this dialog, while the fan
            // text below goes through ApiHelper.fansDescription.
            PostRequest postRequest = OkGo.<GuardianlevelDesc>post(ApiConstant.getLotusGuardianLevelDescription()).tag(this);
            postRequest.executeLotus(new LotusCallback<GuardianlevelDesc>() {
                @Override
                public void onSuccess(Response<GuardianlevelDesc> response) {
                    GuardianlevelDesc guardianlevelDesc = response.body();
                    // A null body, a reply for the other tab, or a reply that arrives after the
                    // dialog has closed, is ignored.
                    if (guardianlevelDesc == null || !isShowing() || !mIsGuard) {
                        return;
                    }
                    List<Content> contentList = guardianlevelDesc.getContent();
                    // The list is refilled in place, so the field keeps pointing at the same
                    // object that was passed to the adapter's constructor; the adapter is then
                    // told to redraw.
                    guardianlevelDescList.clear();
                    guardianlevelDescList.addAll(contentList);
                    guardIntroAdapter.notifyDataSetChanged();
                }

                @Override
                public void onLotusError(int code, String msg) {
                    super.onLotusError(code, msg);
                    // Shows the server's error message as a toast, and the list keeps whatever it
                    // showed before.
                    SingleToast.show(mContext, msg);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Ends the pull-to-refresh indicator when the request completes, so a
                    // pull-down does not leave it spinning.
                    mPullToRefreshListView.onRefreshComplete();
                }
            });
        } else {
            checkTitle(tvFanDesc, tvGuardDesc);
            ApiHelper.fansDescription(this, new LotusCallback<GuardianlevelDesc>() {
                @Override
                public void onSuccess(Response<GuardianlevelDesc> response) {
                    GuardianlevelDesc guardianlevelDesc = response.body();
                    // Mirrors the guard check: a fan reply is dropped once the guard tab has
                    // become active.
                    if (guardianlevelDesc == null || !isShowing() || mIsGuard) {
                        return;
                    }
                    List<Content> contentList = guardianlevelDesc.getContent();
                    guardianlevelDescList.clear();
                    guardianlevelDescList.addAll(contentList);
                    guardIntroAdapter.notifyDataSetChanged();
                }

                @Override
                public void onLotusError(int code, String msg) {
                    super.onLotusError(code, msg);
                    SingleToast.show(mContext, msg);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Ends the refresh indicator in the same way as the guard request.
                    mPullToRefreshListView.onRefreshComplete();
                }
            });
        }
    }
}
