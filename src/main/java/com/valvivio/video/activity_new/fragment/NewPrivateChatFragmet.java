/*
 * Shows a paged list of one-to-one chat entries with playing video in a RecyclerView, and switches
 * to a grid of recommended users to follow when the first page comes back empty. The base class's
 * load cycle calls onLoadData, which requests a page; the results go into mListDatas, and onFinish
 * hands that list to the adapter and picks between the list and the empty-state panel. A
 * random-match overlay (mMatchLayout) is shown or hidden by EventBus codes, local broadcasts,
 * scroll state, load results and the application's isPrepareSolo flag. Video playback is paused
 * and resumed on scrolling, visibility changes, onPause and parent hidden changes, and the
 * adapter's players are released before each reload and on destroy. initView registers the
 * EventBus subscriber and the broadcast receiver before the first load, and onDestroyView
 * unregisters the receiver.
 */
package com.valvivio.video.activity_new.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvedor.module.livestudio.util.LoginUtilsKt;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.JsonCallBack;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.qzsoup.R;
import com.valvivio.video.activity.LiveWaitingCallActivity;
import com.valvivio.video.activity_new.base.BaseRefreshListFragment;
import com.valvivio.video.adapter.AttentionBaseAdapter;
import com.valvivio.video.adapter.PrivateChatWaterfallRvAdapter2;
import com.valvivio.video.app.YZBApplication;
import com.talteren.network.bean.AttentionEntity;
import com.valvivio.video.bean.AttentionEntityArray;
import com.valvivio.video.bean.DataEntity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.solo.OneToOneArrayEntity;
import com.valvivio.video.bean.solo.OneToOneEntity;
import com.valvivio.video.bean.solo.SoloMatchResult;
import com.valvivio.video.dialog.SoloMatchFailedDialog;
import com.valvivio.video.manager.WrapContentLinearLayoutManager;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.SingleToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import www.linwg.org.lib.LCardView;

/**
 * 新的聊天fragment
 */

public class NewPrivateChatFragmet extends BaseRefreshListFragment {


    /**
     * "Change" button that fetches the next page of recommendations. It is hidden when a
     * recommendation page returns fewer than 9 users.
     */
    @BindView(R.id.attention_change)
    TextView attentionChange;

    /**
     * Grid of recommended users for the empty-state panel, backed by attentionBaseAdapter.
     */
    @BindView(R.id.attention_list)
    GridView attentionList;

    /**
     * Follow button. Its background reflects whether the recommendation grid has any checked user.
     */
    @BindView(R.id.attention_btn_add)
    TextView attentionBtnAdd;

    /**
     * Image shown when a recommendation page returns 6 or fewer users.
     */
    @BindView(R.id.attention_no_more)
    ImageView attentionNoMore;

    @BindView(R.id.attention_tv_title)
    TextView titleHint;

    @BindView(R.id.view_attention_list_card_view)
    LCardView lCardView;

    /**
     * Random-match overlay. Several paths set its visibility, and most of them end up hiding it
     * whenever YZBApplication reports isPrepareSolo.
     */
    @BindView(R.id.fl_match_group)
    FrameLayout mMatchLayout;//逛配布局

    /**
     * Empty-state panel holding the recommendations. It is shown only when a refresh returns no
     * chat entries.
     */
    @BindView(R.id.view_attention)
    View mViewAttention;

    @BindView(R.id.btn_start_matching)
    ImageView btn_start_matching;

    /**
     * Adapter that owns the item video players. Its releaseAll is called before every list update
     * and again in onDestroy.
     */
    private PrivateChatWaterfallRvAdapter2 mPrivateChatAdapter;

    /**
     * Backing list for the chat adapter. A refresh clears it and a load-more appends to it, and it
     * is pushed to the adapter only in the request's onFinish.
     */
    private List<OneToOneEntity> mListDatas;


    private AttentionBaseAdapter attentionBaseAdapter;
    /**
     * Reused list of recommended users, cleared on each successful recommendation response before
     * it is refilled.
     */
    private List<AttentionEntity> attentionEntityList;
    /**
     * Start offset for the recommendation request. It is reset to 0 when the empty panel opens,
     * after a successful follow, and when a page is shorter than 9; otherwise it takes the
     * server's next value.
     */
    private int mAttentionNextPageIndex;
    /**
     * Kept so that a failure dialog still on screen is dismissed before the next one is shown.
     */
    private SoloMatchFailedDialog mSoloMatchFailedDialog;

    /**
     * Registered on the host activity in initView and unregistered in onDestroyView, so its
     * lifetime follows the fragment's view.
     */
    private BroadcastReceiver mReceiver;

    /**
     * nextIndex is not used here, because loadPrivateList reads the start offset from the base
     * class's mCurrentPageStart.
     */
    @Override
    protected void onLoadData(boolean isLoadMore, int nextIndex) {
        loadPrivateList(isLoadMore);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventBusMessage eventBusMessage) {
        // The isAdded check stops a late event from touching views after the fragment is detached.
        if (!isAdded() || eventBusMessage == null) {
            return;
        }

        // Event code 29 shows the match overlay and code 28 hides it. All other codes are ignored.
        if (29 == eventBusMessage.getWhat()) {
            mMatchLayout.setVisibility(View.VISIBLE);
        }

        if (28 == eventBusMessage.getWhat()) {
            mMatchLayout.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initView() {
        // Order matters here: the EventBus subscription, the overlay's starting state and the
        // receiver are all set up before startLoadData issues the first request.
        super.initView();
        EventBus.getDefault().register(this);

        if(YZBApplication.getApp().isPrepareSolo()){
            mMatchLayout.setVisibility(View.GONE);
        }else {
            mMatchLayout.setVisibility(View.VISIBLE);
        }

        // Three actions are handled: scrolling back to the top, and hiding or showing the match
        // overlay.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("extra_scroll_first");
        intentFilter.addAction("hide_solo_flag");
        intentFilter.addAction("show_solo_flag");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts with a null action are ignored, and so are actions that none of the
                // cases match.
                if (intent.getAction() != null) {
                    switch (intent.getAction()) {
                        case "extra_scroll_first": {
                            if (mRecyclerView != null) {
                                mRecyclerView.scrollToPosition(0);
                            }
                            break;
                        }
                        case "hide_solo_flag": {
                            if (mMatchLayout != null) {
                                mMatchLayout.setVisibility(View.GONE);
                            }
                            break;
                        }
                        case "show_solo_flag": {
                            if (mMatchLayout != null) {
                                mMatchLayout.setVisibility(View.VISIBLE);
                            }
                            break;
                        }
                    }


                }

            }
        };
        // The receiver is registered on the activity rather than on the fragment, so without the
        // unregister in onDestroyView it would outlive the view.
        mActivity.registerReceiver(mReceiver, intentFilter);

        startLoadData();
        // Flavor-specific styling and feature switches are applied after the first load has
        // started.
        if (FlavorUtils.isQz()) {
            attentionBtnAdd.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.qz_shape_purp_20radius_bg));
        }

        if (FlavorUtils.isSupportYouShouFunction()) {
            btn_start_matching.setVisibility(View.GONE);
        }
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_new_private_chat_layout;
    }

    @OnClick({R.id.attention_change, R.id.attention_btn_add, R.id.btn_start_matching})
    public void onClick(View view) {
        // Guest logins return before any of the three buttons acts.
        if (LoginUtilsKt.isGuestLogin(getContext())) return;

        switch (view.getId()) {
            case R.id.attention_change:
                getRecommendAttention();
                break;

            case R.id.attention_btn_add: {
                // The follow request is sent only when the adapter reports a non-empty checked id.
                // That value is passed through as the follow list.
                if (!TextUtils.isEmpty(attentionBaseAdapter.getCheckedId())) {
                    attention(attentionBaseAdapter.getCheckedId());
                }
                break;
            }
            case R.id.btn_start_matching:
                matchLiveSolo();
                break;
        }
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {

        // Both lists are created here, so every request callback that reads them relies on
        // initRecyclerView having run first.
        mListDatas = new ArrayList<>();

        attentionEntityList = new ArrayList<>();

        // Each click in the grid recomputes the follow button background: the neutral style when
        // nothing is checked, otherwise the flavor's active style.
        attentionBaseAdapter = new AttentionBaseAdapter(mActivity, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(attentionBaseAdapter.getCheckedId())) {
                    attentionBtnAdd.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.btn_normal_corner_19dp));
                } else {
                    if (FlavorUtils.isQz()) {
                        attentionBtnAdd.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.qz_shape_purp_20radius_bg));
                    } else {
                        attentionBtnAdd.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shape_red_20radius_bg));
                    }
                }
            }
        });
        attentionList.setAdapter(attentionBaseAdapter);


        mPrivateChatAdapter = new PrivateChatWaterfallRvAdapter2(mActivity, mRecyclerView);

        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));

        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // 10dp is converted to pixels. At a density of 3.0, space is 30px, so the first
                // item gets a top of 30 and a bottom of 15, and every later item gets a top of 15
                // and a bottom of 30, because the last-item branch and the default branch set the
                // same values.
                int space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, mActivity.getResources().getDisplayMetrics());
                int pos = parent.getChildAdapterPosition(view);
                if (pos == 0) {
                    outRect.top = space;
                    outRect.bottom = space / 2;
                } else if (pos == mPrivateChatAdapter.getItemCount() - 1) {
                    outRect.top = space / 2;
                    outRect.bottom = space;
                } else {
                    outRect.top = space / 2;
                    outRect.bottom = space;
                }
            }
        });

        mRecyclerView.setAdapter(mPrivateChatAdapter);
        // While the user drags, video pauses and the overlay is hidden. When scrolling goes idle,
        // video resumes and the overlay comes back unless isPrepareSolo is set.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (!isAdded()) {
                    return;
                }
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    //滑动中
                    notifyVideoPause();
                    if (mMatchLayout != null) {
                        mMatchLayout.setVisibility(View.GONE);
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //已经停止滑动
                    notifyVideoStart();
                    if (mMatchLayout != null) {
                        if (!YZBApplication.getApp().isPrepareSolo()) {
                            mMatchLayout.setVisibility(View.VISIBLE);
                        } else {
                            mMatchLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

    }


    /**
     * The null guard matters because visibility callbacks can arrive before initRecyclerView has
     * created the adapter.
     */
    private void notifyVideoStart() {
        if (mPrivateChatAdapter != null) {
            mPrivateChatAdapter.onResumeVideo();
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            notifyVideoStart();
        } else {
            notifyVideoPause();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        notifyVideoPause();
    }

    private void notifyVideoPause() {
        if (mPrivateChatAdapter != null) {
            mPrivateChatAdapter.onPauseVideo();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPrivateChatAdapter != null) {
            mPrivateChatAdapter.releaseAll();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mReceiver != null) {
            mActivity.unregisterReceiver(mReceiver);
        }
    }

    /**
     * 开始随机配对
     */
    private void matchLiveSolo() {
        // If the response carries a retinfo with a non-empty name, a success toast is shown and
        // LiveWaitingCallActivity is started with the solo entity under "data". Any other response
        // with a body replaces the failure dialog with a new one.
        OkGo.<SoloMatchResult>get(ApiConstant.getGetSoloRandomMatch())
                .tag(this)
                .execute(new JsonCallBack<SoloMatchResult>() {
                    @Override
                    public void onSuccess(Response<SoloMatchResult> response) {
                        SoloMatchResult body = response.body();
                        try {
                            if (!isAdded() || body == null) {
                                return;
                            }
                            OneToOneEntity retinfo = body.getRetinfo();
                            if (retinfo != null && !TextUtils.isEmpty(retinfo.getName())) {
                                SingleToast.show(mActivity, R.string.solo_match_success);//随机配对成功
                                Intent intent = new Intent(mActivity, LiveWaitingCallActivity.class);
                                intent.putExtra("data", retinfo.getSoloEntity());
                                mActivity.startActivity(intent);
                            } else {
                                if (mSoloMatchFailedDialog != null && mSoloMatchFailedDialog.isShowing()) {
                                    mSoloMatchFailedDialog.dismiss();
                                }
                                mSoloMatchFailedDialog = new SoloMatchFailedDialog(mActivity);
                                mSoloMatchFailedDialog.show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<SoloMatchResult> response) {
                        super.onError(response);
                        try {
                            if (!isAdded()) {
                                return;
                            }
                            SingleToast.show(mActivity, R.string.Network_error);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    /**
     * 获取私聊列表
     *
     * @param isLoadMore
     */
    private void loadPrivateList(boolean isLoadMore) {
        // Requests 20 entries starting at mCurrentPageStart. The request is tagged with the
        // fragment so it can be cancelled by tag.
        OkGo.<OneToOneArrayEntity>get(ApiConstant.getGetFriendsOneToOne())
                .tag(this)
                .params("start", mCurrentPageStart)
                .params("count", 20)
                .execute(new RetInfoCallback<OneToOneArrayEntity>() {
                    @Override
                    public void onSuccess(Response<OneToOneArrayEntity> response) {
                        try {
                            OneToOneArrayEntity body = response.body();
                            // A missing body or list leaves mListDatas unchanged, but onFinish
                            // still runs and pushes the current list to the adapter.
                            if (!isAdded() || body == null || body.getList() == null) {
                                return;
                            }

                            // The players bound to the old items are released before the list
                            // changes underneath them.
                            if (mPrivateChatAdapter != null) {
                                mPrivateChatAdapter.releaseAll();
                            }

                            if (!isLoadMore) {
                                mListDatas.clear();
                            }
                            mListDatas.addAll(body.getList());
                            // The server count is passed on only when it is above 10. For example,
                            // a count of 15 passes 15, while a count of 8 passes 0.
                            onLoadSuccess(isLoadMore, body.getNext(), body.getCount() > 10 ? body.getCount() : 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<OneToOneArrayEntity> response) {
                        super.onError(response);
                        try {
                            if (!isAdded()) {
                                return;
                            }
                            onLoadError(isLoadMore);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        try {
                            if (!isAdded()) {
                                return;
                            }
                            mPrivateChatAdapter.setList(mListDatas);
                            finishLoad(isLoadMore);

                            // 空白页处理
                            if (!isLoadMore && mListDatas.size() == 0) {
                                mAttentionNextPageIndex = 0;
                                getRecommendAttention();

                                if (mViewAttention != null) {
                                    mViewAttention.setVisibility(View.VISIBLE);
                                }
                                if (mRefreshLayout != null) {
                                    mRefreshLayout.setEnableLoadMore(false);
                                }
                                if (mMatchLayout != null) {
                                    mMatchLayout.setVisibility(View.GONE);
                                }

                            } else {
                                // Otherwise the panel is hidden and the overlay follows
                                // isPrepareSolo, the same rule used when scrolling goes idle.
                                mViewAttention.setVisibility(View.GONE);
                                if (!YZBApplication.getApp().isPrepareSolo()) {
                                    mMatchLayout.setVisibility(View.VISIBLE);
                                } else {
                                    mMatchLayout.setVisibility(View.GONE);
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 关注推荐列表
     *
     * @param followlist
     */
    private void attention(String followlist) {
        // Shows the loading dialog, which the onFinish callback below dismisses.
        showLoadingDialog("", true, true);
        ApiHelper.setMultiFollow(getActivity(), followlist, new LotusCallback<DataEntity>() {
            @Override
            public void onSuccess(Response<DataEntity> response) {
                DataEntity body = response.body();
                try {
                    if (body == null) {
                        return;
                    }
                    // A true data flag means the follow succeeded. The recommendation offset is
                    // reset, the panel is hidden and the chat list is reloaded, and that reload
                    // decides again whether the panel reappears.
                    if (body.getData()) {
                        SingleToast.showCustomToast(mActivity, R.drawable.icon_tool_operate_success, R.string.msg_follow_success);

                        mAttentionNextPageIndex = 0;

                        mViewAttention.setVisibility(View.GONE);

                        startLoadData();
                    } else {
                        SingleToast.showCustomToast(mActivity, R.drawable.icon_tool_operate_failed, R.string.msg_follow_failed);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<DataEntity> response) {
                super.onError(response);
                // A transport failure shows a generic retry toast, while onLotusError shows the
                // server's message as it is.
                SingleToast.show(mActivity, R.string.msg_network_bad_check_retry);
            }

            @Override
            public void onLotusError(int status, String message) {
                super.onLotusError(status, message);
                SingleToast.show(mActivity, message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 获取推荐关注列表
     */
    private void getRecommendAttention() {
        // Requests 9 recommended users starting at mAttentionNextPageIndex, with one retry. The
        // request is tagged with the activity rather than the fragment.
        OkGo.<AttentionEntityArray>get(ApiConstant.getRecommendHotusers())
                .params("start", mAttentionNextPageIndex)
                .params("count", 9)
                .retryCount(1)
                .tag(getActivity())
                .execute(new RetInfoCallback<AttentionEntityArray>() {
                    @Override
                    protected boolean enableErrorToast() {
                        return true;
                    }

                    @Override
                    public void onSuccess(Response<AttentionEntityArray> response) {
                        try {
                            AttentionEntityArray body = response.body();
                            attentionEntityList.clear();
                            // A null list is replaced by an empty one, so the loop and setList
                            // below still run.
                            if (body.getList() == null) {
                                body.setList(new ArrayList<>());
                            }
                            mAttentionNextPageIndex = body.getNext();
                            for (int i = 0; i < body.getList().size(); i++) {
                                final AttentionEntity attentionEntity = body.getList().get(i);
                                // Every recommended user starts out checked, so a non-empty page
                                // makes the follow button active at once.
                                attentionEntity.setCheck(true);
                                attentionEntityList.add(attentionEntity);
                            }

                            attentionBaseAdapter.setList(attentionEntityList);

                            // 按选中状态更新关注按钮背景
                            if (TextUtils.isEmpty(attentionBaseAdapter.getCheckedId())) {
                                attentionBtnAdd.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.btn_normal_corner_19dp));
                            } else {
                                if (FlavorUtils.isQz()) {
                                    attentionBtnAdd.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.qz_shape_purp_20radius_bg));
                                } else {
                                    attentionBtnAdd.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shape_red_20radius_bg));
                                }
                            }
                            // For example, a count of 9 shows the change button and hides the
                            // no-more image. A count of 7 resets the offset and hides the change
                            // button, and leaves the image as it was. A count of 5 also shows the
                            // image.
                            if (body.getCount() < 9) {
                                mAttentionNextPageIndex = 0;
                                attentionChange.setVisibility(View.GONE);
                                if (body.getCount() <= 6) {
                                    attentionNoMore.setVisibility(View.VISIBLE);
                                }
                            } else {
                                attentionChange.setVisibility(View.VISIBLE);
                                attentionNoMore.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }
                });
    }


    /**
     * Lets the parent pass on its own hidden changes, since a hidden parent does not change this
     * child's hint. Video is paused or resumed only while the fragment is added and the adapter
     * exists.
     */
    public void onParentHiddenChanged(boolean hidden) {
        if (mPrivateChatAdapter != null) {
            if (isAdded()) {
                if (hidden) {
                    mPrivateChatAdapter.onPauseVideo();
                } else {
                    mPrivateChatAdapter.onResumeVideo();
                }
            }
        }
    }

}
