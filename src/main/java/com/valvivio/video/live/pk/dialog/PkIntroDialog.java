/*
 * Shows the PK rules as a list in a bottom sheet that can be pulled down to reload. Content cached
 * in Preferences under pk_intro is shown at once, a network request for the rules is sent, and
 * each successful reply replaces the list and overwrites the cache. GuardIntroAdapter renders
 * guardianlevelDescList, which every load clears and refills in place so the adapter keeps seeing
 * the same list object.
 */
package com.valvivio.video.live.pk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.valvivio.video.adapter.GuardIntroAdapter;
import com.valvivio.video.bean.guard.Content;
import com.valvivio.video.bean.guard.GuardianlevelDesc;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.net.ApiConstant;

import java.util.ArrayList;
import java.util.List;

public class PkIntroDialog extends Dialog {

    Preferences mPre;
    private View ll_back;
    private GuardIntroAdapter guardIntroAdapter;
    private List<Content> guardianlevelDescList;

    /**
     * Preferences key for the last rules fetched; read when the dialog is built and written on
     * each successful response.
     */
    private final String PK_INTRO = "pk_intro";
    PullToRefreshListView mPullToRefreshListView;

    public PkIntroDialog(Context context) {
        super(context, R.style.NoTitle_Dialog);
        setContentView(R.layout.dialog_pk_intro_layout);
        mPre = Preferences.getInstance(context);
        initView(context);
    }

    private void getPkIntroData() {
        OkGo.<GuardianlevelDesc>get(ApiConstant.getGetPkRules())
                .tag(this)
                .execute(new RetInfoCallback<GuardianlevelDesc>() {
                    @Override
                    public void onSuccess(Response<GuardianlevelDesc> response) {
                        // The refresh indicator is stopped here and again in onFinish, so it also
                        // stops when the request fails or the body is null.
                        mPullToRefreshListView.onRefreshComplete();
                        // A null body leaves the current list and cache as they were.
                        if (response.body() != null) {
                            GuardianlevelDesc json = response.body();
                            List<Content> content = json.getContent();
                            // The whole response is cached even when its content is null; in that
                            // case the list is cleared and stays empty until the next load.
                            mPre.putObject(PK_INTRO, json);
                            guardianlevelDescList.clear();
                            if (content != null) {
                                guardianlevelDescList.addAll(content);
                            }
                            guardIntroAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mPullToRefreshListView.onRefreshComplete();
                    }
                });
    }

    private void initView(final Context activity) {
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.Dialog_Anim_Slide);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        mPullToRefreshListView = findViewById(R.id.refresh_lv);
        ll_back = findViewById(R.id.ll_back);
        // The list must exist before the request is sent, since the success callback clears and
        // refills it.
        guardianlevelDescList = new ArrayList<>();
        GuardianlevelDesc mGuardianlevelDescRet = mPre.getObject(PK_INTRO, GuardianlevelDesc.class);
        // The request goes out before the cached items are added and the adapter is built; its
        // callback also uses the adapter, so this order relies on the response being delivered
        // after the constructor returns.
        getPkIntroData();
        if (mGuardianlevelDescRet != null && mGuardianlevelDescRet.getContent() != null) {
            guardianlevelDescList.addAll(mGuardianlevelDescRet.getContent());
        }
        guardIntroAdapter = new GuardIntroAdapter(activity, guardianlevelDescList);
        mPullToRefreshListView.setAdapter(guardIntroAdapter);
        // Only pull-down is enabled, so the pull-up handler below is left empty.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getPkIntroData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
