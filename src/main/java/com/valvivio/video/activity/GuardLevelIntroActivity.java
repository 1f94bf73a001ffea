/*
 * Shows a pull-to-refresh list of level descriptions for one of two tabs, guard or fan, with
 * mIsGuard choosing which. onCreate reads the starting tab from the intent, hides the fan tab when
 * the fans-club preference is empty, builds the list and adapter, and then calls loadData; tapping
 * a tab flips mIsGuard and calls loadData again. loadData bolds the active tab, requests the
 * matching description endpoint, replaces the list contents with the response, and ends the
 * refresh animation in onFinish. Request errors are shown as a toast with the server message.
 */
package com.valvivio.video.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.valvivio.video.base.BaseListActivity;
import com.valvivio.video.bean.guard.Content;
import com.valvivio.video.bean.guard.GuardianlevelDesc;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.utils.SingleToast;

import java.util.ArrayList;
import java.util.List;

public class GuardLevelIntroActivity extends BaseListActivity {
    private AppCompatTextView tvGuardDesc, tvFanDesc;
    private ImageView ivBack;
    /**
     * Used by both tabs and by the adapter; each accepted response clears it and refills it with
     * the content of the active tab.
     */
    private List<Content> guardianlevelDescList;
    private GuardIntroAdapter guardIntroAdapter;
    /**
     * True for the guard tab and false for the fan tab; the intent extra defaults to false, so the
     * fan tab opens when the extra is missing.
     */
    private boolean mIsGuard;

    @Override
    protected void loadData(boolean isLoadMore) {
        // isLoadMore is only passed to the superclass; both branches fetch the full list.
        super.loadData(isLoadMore);
        if (mIsGuard) {
            checkTitle(tvGuardDesc, tvFanDesc);
            PostRequest<GuardianlevelDesc> guardianlevelDescPostRequest = OkGo.<GuardianlevelDesc>post(ApiConstant.getLotusGuardianLevelDescription()).tag(this);
            guardianlevelDescPostRequest.executeLotus(new LotusCallback<GuardianlevelDesc>() {
                @Override
                public void onSuccess(Response<GuardianlevelDesc> response) {
                    GuardianlevelDesc guardianlevelDesc = response.body();
                    // mIsGuard is checked again when the response arrives, so a guard response
                    // that lands after the user switched to the fan tab is dropped instead of
                    // overwriting the fan list; a finishing activity also skips the update.
                    if (guardianlevelDesc != null && !isFinishing() && mIsGuard) {
                        List<Content> content = guardianlevelDesc.getContent();
                        guardianlevelDescList.clear();
                        guardianlevelDescList.addAll(content);
                        guardIntroAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onLotusError(int errorCode, String msg) {
                    super.onLotusError(errorCode, msg);
                    SingleToast.show(mActivity, msg);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Runs after both success and error, so the pull-to-refresh indicator is
                    // released either way.
                    mPullToRefreshListView.onRefreshComplete();
                }
            });
        } else {
            checkTitle(tvFanDesc, tvGuardDesc);
            // The fan request mirrors the guard one, with the tab check inverted to !mIsGuard.
            ApiHelper.fansDescription(this, new LotusCallback<GuardianlevelDesc>() {
                @Override
                public void onSuccess(Response<GuardianlevelDesc> response) {
                    GuardianlevelDesc guardianlevelDesc = response.body();
                    if (guardianlevelDesc != null && !isFinishing() && !mIsGuard) {
                        List<Content> content = guardianlevelDesc.getContent();
                        guardianlevelDescList.clear();
                        guardianlevelDescList.addAll(content);
                        guardIntroAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onLotusError(int errorCode, String msg) {
                    super.onLotusError(errorCode, msg);
                    SingleToast.show(mActivity, msg);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    mPullToRefreshListView.onRefreshComplete();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guard_level_intro);
        setWhiteBarColor();
        tvGuardDesc = (AppCompatTextView) findViewById(R.id.tv_guard_desc);
        tvFanDesc = (AppCompatTextView) findViewById(R.id.tv_fan_desc);
        ivBack = (ImageView) findViewById(R.id.iv_common_back);
        Intent intent = getIntent();
        mIsGuard = intent.getBooleanExtra("guard_or_fan", false);
        String fansClubControl = Preferences.getInstance(this).getString("key_fans_club_control");
        // An empty fans-club setting hides the fan tab, but an intent that starts on the fan tab
        // still loads fan content.
        if (TextUtils.isEmpty(fansClubControl)) {
            tvFanDesc.setVisibility(View.GONE);
        }

        tvGuardDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkTitle(tvGuardDesc, tvFanDesc);
                // The flag is set before loadData so that both the request choice and the
                // late-response check see the new tab.
                mIsGuard = true;
                loadData(false);
            }
        });
        tvFanDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkTitle(tvFanDesc, tvGuardDesc);
                mIsGuard = false;
                loadData(false);
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.refresh_lv);

        // The list and adapter exist before the first loadData, so its callbacks have something to
        // fill.
        guardianlevelDescList = new ArrayList<>();
        guardIntroAdapter = new GuardIntroAdapter(this, guardianlevelDescList);
        mPullToRefreshListView.setAdapter(guardIntroAdapter);
        loadData(false);
        // Only pull-from-top refresh is enabled and automatic load-more is turned off, which
        // matches loadData's single full fetch.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        disableAutoLoadMore();
    }

    private void checkTitle(TextView tvBold, TextView tvNormal) {
        // The selected tab is drawn bold in color_3 and the other in normal weight in color_9.
        tvBold.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tvNormal.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvBold.setTextColor(ContextCompat.getColor(this, R.color.color_3));
        tvNormal.setTextColor(ContextCompat.getColor(this, R.color.color_9));
    }
}
