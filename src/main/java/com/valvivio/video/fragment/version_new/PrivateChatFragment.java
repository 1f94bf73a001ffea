/*
 * Shows a two-column grid of one-to-one chat hosts, loaded page by page from a friends list when
 * the FROM_TAB_ATTENTION argument is true, or from the general solo list otherwise. A floating
 * button asks the server for a random match and opens the waiting-call screen on success. Video
 * previews in the adapter are paused and resumed as the fragment's visibility, lifecycle and
 * hidden state change. While the fragment is visible and do-not-disturb is off, a 5-second timer
 * triggers a reverse call: a cached incoming-call invitation is replayed if its countdown has not
 * run out, otherwise a new one is fetched. EventBus events toggle the match button and reload the
 * list.
 */
package com.valvivio.video.fragment.version_new;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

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
import com.valvivio.video.activity_new.PrivateChatCallComeInActivity;
import com.valvivio.video.adapter.PrivateCharGridAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.eventbus.RefreshMainPageFragmentEvent;
import com.valvivio.video.bean.solo.OneToOneArrayEntity;
import com.valvivio.video.bean.solo.OneToOneEntity;
import com.valvivio.video.bean.solo.SoloMatchResult;
import com.valvivio.video.bean.solo2.SoloArrayEntity;
import com.valvivio.video.bean.solo2.SoloEntity;
import com.valvivio.video.bean.solo2.SoloReverseCallEntity;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.dialog.SoloMatchFailedDialog;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.view.recycler.PullToLoadView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrivateChatFragment extends AbstractBaseRvFragment {
    @BindView(R.id.pull_load_view)
    PullToLoadView mPullToLoadView;
    @BindView(R.id.fl_match_group)
    FrameLayout mMatchLayout;

    private PrivateCharGridAdapter mAdapter;
    private List<SoloEntity> mListDatas;
    private String TAG = PrivateChatFragment.class.getSimpleName();
    private SoloMatchFailedDialog mSoloMatchFailedDialog;

    @BindView(R.id.chat_empty_layout)
    View mSoloNoData;

    //区分来自首页-关注页还是首页-一对一页
    public static final String FROM_TAB_ATTENTION = "from_main_tab_attention";

    @BindView(R.id.root)
    FrameLayout frameLayout;
    //    判断是否处于可见状态
    private boolean isVisibleToUser;

    /**
     * Login is checked first; when the user must log in, no match request is sent.
     */
    @OnClick(R.id.btn_start_matching)
    public void onClick(View v) {
        if (R.id.btn_start_matching == v.getId()) {
            if (LoginUtilsKt.needJumpToLogin(mActivity)) return;
            //匹配房间
            matchLiveSolo();
        }
    }

    /**
     * The match button stays hidden while a solo is being prepared or when the build flavor
     * supports the YouShou function; otherwise it is shown.
     */
    private void setMatchLayoutVisible() {
        if (YZBApplication.getApp().isPrepareSolo() || FlavorUtils.isSupportYouShouFunction()) {
            mMatchLayout.setVisibility(View.GONE);
        } else {
            mMatchLayout.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMessage(EventBusMessage event) {
        // The base class handles the event first; here code 29 shows the match button and code 28
        // hides it.
        super.onEventMessage(event);
        if (isAdded() && event != null) {
            if (29 == event.getWhat()) {
                mMatchLayout.setVisibility(View.VISIBLE);
            }
            if (28 == event.getWhat()) {
                mMatchLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // The do-not-disturb preference is re-read on each visibility change (1 means on), before
        // it decides below whether the reverse-call timer may start.
        isStartDoNotDisturbMode = Preferences.getInstance(YZBApplication.getApp()).getInt("do_not_disturb_mode_switch", 0) == 1;
        Logger.i(PrivateChatFragment.class, "setUserVisibleHint : " + isVisibleToUser);
        if (isVisibleToUser) {
            notifyVideoStart();
        } else {
            notifyVideoPause();
        }
        // The isAdded check matters because the hint can be delivered before the fragment is
        // attached; in that case, or when hidden or in do-not-disturb, any pending timer is
        // cancelled.
        if (isAdded() && isVisibleToUser && !isStartDoNotDisturbMode) {
            delayReverseCall();
        } else {
            cancelReverseCall();
        }

    }

    @Override
    protected void initView() {
        super.initView();
        // The list must exist before any load callback runs, since updateDataList clears and
        // appends to it.
        mListDatas = new ArrayList<>();
        //注册eventBus
        EventBus.getDefault().register(this);
        setMatchLayoutVisible();
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mAdapter = new PrivateCharGridAdapter(mActivity);
        mPullToLoadView.getRecyclerView().setLayoutManager(gridLayoutManager);
        mPullToLoadView.getRecyclerView().setAdapter(mAdapter);
        // The match button is hidden while the user drags the grid and restored by the usual
        // visibility rule once scrolling stops.
        mPullToLoadView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (!isAdded()) return;
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (mMatchLayout != null) {
                        mMatchLayout.setVisibility(View.GONE);
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mMatchLayout != null) {
                        setMatchLayoutVisible();
                    }
                }
            }
        });
        mAdapter.setOnItemClickListener(new PrivateCharGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SoloEntity data) {
                // The pending reverse call is cancelled first, so the timer cannot open an
                // incoming-call screen on top of the waiting screen.
                cancelReverseCall();
                // While a solo is being prepared, tapping a host only shows a toast.
                if (!YZBApplication.getApp().isPrepareSolo()) {
                    Intent intent = new Intent(mActivity, LiveWaitingCallActivity.class);
                    intent.putExtra("data", data);
                    mActivity.startActivity(intent);
                } else {
                    SingleToast.show(mActivity, R.string.is_waiting_cant_solo);
                }
            }
        });
    }

    private void notifyVideoStart() {
        if (mAdapter != null) {
            mAdapter.onResumeVideo();
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_solo_default_match_list;
    }

    @Override
    protected void loadData(boolean isLoadMore) {
        super.loadData(isLoadMore);
        //非下一页，清空缓存数据
        if (!isLoadMore) {
            if (mAdapter != null) {
                mAdapter.onPauseVideo();
                mAdapter.clearMap();
            }
        }
        if (getArguments() != null && getArguments().getBoolean(FROM_TAB_ATTENTION)) {
            loadAttentionPrivateList(isLoadMore);
        } else {
            loadPrivateList(isLoadMore);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Video resumes only if the fragment is the visible page; otherwise onResume would start
        // previews behind another tab.
        if (getUserVisibleHint()) {
            notifyVideoStart();
        }
    }

    private void notifyVideoPause() {
        if (mAdapter != null) {
            mAdapter.onPauseVideo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is disposed and the adapter's players released, so nothing fires or plays
        // after destruction.
        cancelReverseCall();
        if (mAdapter != null) {
            mAdapter.releaseAll();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.e(TAG, "onPause");
        if (mAdapter != null) {
            mAdapter.onPauseVideo();
        }
    }

    private void loadAttentionPrivateList(boolean isLoadMore) {
        // Requests 20 friend entries starting at mNextPageIndex, tagged with this fragment. Each
        // OneToOneEntity is unwrapped into a SoloEntity and repacked as a SoloArrayEntity, so both
        // list sources share updateDataList.
        OkGo.<OneToOneArrayEntity>get(ApiConstant.getGetFriendsOneToOne())
                .tag(this)
                .params("start", mNextPageIndex)
                .params("count", 20)
                .execute(new RetInfoCallback<OneToOneArrayEntity>() {
                    @Override
                    public void onSuccess(Response<OneToOneArrayEntity> response) {
                        OneToOneArrayEntity data = response.body();

                        try {
                            List<SoloEntity> mDatas = new ArrayList<>();
                            SoloArrayEntity soloArrayEntity = new SoloArrayEntity();
                            // Responses that arrive after the fragment is detached, or that carry
                            // no list, are dropped without touching the grid.
                            if (isAdded() && data != null && data.getList() != null) {
                                for (int i = 0; i < data.getList().size(); i++) {
                                    OneToOneEntity oneToOneEntity = data.getList().get(i);
                                    mDatas.add(oneToOneEntity.getSoloEntity());
                                }
                                soloArrayEntity.setCount(data.getCount());
                                soloArrayEntity.setNext(data.getNext());
                                soloArrayEntity.setList(mDatas);
                                updateDataList(isLoadMore, soloArrayEntity);
                                onRefreshComplete(data.getCount());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Response<OneToOneArrayEntity> response) {
                        super.onError(response);

                        try {
                            if (isAdded()) {
                                onRequestFailed("");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    @Override
                    public void onFinish() {
                        super.onFinish();

                        try {
                            if (isAdded()) {
                                // onFinish runs after success or failure; the empty view with its
                                // icon and text appears only on a refresh that left the adapter
                                // with no items.
                                if (!isLoadMore && mAdapter.getItemCount() == 0) {
                                    mEmptyView.setEmptyIcon(R.mipmap.ic_empty_ys);
                                    mEmptyView.setTitle(getString(R.string.match_empty_text));
                                    mEmptyView.showEmptyView();
                                } else {
                                    mEmptyView.hide();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }


    private void loadPrivateList(boolean isLoadMore) {
        // Requests 20 solo entries starting at mNextPageIndex; failures from either error path go
        // to onRequestFailed only while attached.
        ApiHelper.soloList(mActivity, mNextPageIndex, 20, "1", new LotusCallback<SoloArrayEntity>() {
            @Override
            public void onSuccess(Response<SoloArrayEntity> response) {
                SoloArrayEntity data = response.body();

                try {
                    if (isAdded() && data != null) {
                        updateDataList(isLoadMore, data);
                        onRefreshComplete(data.getCount());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onLotusError(int errCode, String retinfo) {
                super.onLotusError(errCode, retinfo);
                if (isAdded()) {
                    onRequestFailed("");
                }
            }

            @Override
            public void onError(Response<SoloArrayEntity> response) {
                super.onError(response);
                if (isAdded()) {
                    onRequestFailed("");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();

                try {
                    if (isAdded()) {
                        // This list uses its own no-data layout instead of the shared empty view,
                        // which is always hidden here. The layout shows on a refresh when the
                        // adapter reports at most one item.
                        mEmptyView.hide();
                        if (!isLoadMore && mAdapter.getItemCount() <= 1) {
                            if (mSoloNoData != null) {
                                mSoloNoData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (mSoloNoData != null) {
                                mSoloNoData.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void matchLiveSolo() {
        // A result with a non-empty name counts as a match and opens the waiting-call screen with
        // the matched host; any other result shows the match-failed dialog.
        OkGo.<SoloMatchResult>get(ApiConstant.getGetSoloRandomMatch())
                .tag(this)
                .execute(new JsonCallBack<SoloMatchResult>() {
                    @Override
                    public void onSuccess(Response<SoloMatchResult> response) {
                        SoloMatchResult result = response.body();
                        try {
                            if (isAdded() && result != null) {
                                OneToOneEntity entity = result.getRetinfo();
                                if (entity != null && !TextUtils.isEmpty(entity.getName())) {
                                    SingleToast.show(mActivity, R.string.solo_match_success);
                                    Intent intent = new Intent(mActivity, LiveWaitingCallActivity.class);
                                    intent.putExtra("data", entity.getSoloEntity());
                                    mActivity.startActivity(intent);
                                } else {
                                    // Any failure dialog still showing is dismissed before a new
                                    // one is created, so at most one is on screen.
                                    if (mSoloMatchFailedDialog != null && mSoloMatchFailedDialog.isShowing()) {
                                        mSoloMatchFailedDialog.dismiss();
                                    }
                                    mSoloMatchFailedDialog = new SoloMatchFailedDialog(mActivity);
                                    mSoloMatchFailedDialog.show();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Response<SoloMatchResult> response) {
                        super.onError(response);
                        if (isAdded()) {
                            SingleToast.show(mActivity, R.string.Network_error);
                        }
                    }

                });
    }

    private void updateDataList(boolean isLoadingMore, SoloArrayEntity data) {
        if (mPullToLoadView != null) {
            // Load-more stays enabled only when the response count reaches the page size of 20: a
            // count of 20 enables it, 7 disables it.
            if (data.getCount() >= 20) {
                mPullToLoadView.isLoadMoreEnabled(true);
            } else {
                mPullToLoadView.isLoadMoreEnabled(false);
            }
        }

        // A refresh replaces the list and a next-page load appends to it; the next start index
        // always comes from the server's next value.
        if (!isLoadingMore) {
            mListDatas.clear();
        }
        mListDatas.addAll(data.getList());
        mNextPageIndex = data.getNext();
        mAdapter.setList(mListDatas);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (mAdapter != null) {
            // Hiding pauses the previews and showing resumes them; the reverse-call timer is not
            // touched here.
            if (hidden) {
                mAdapter.onPauseVideo();
            } else {
                mAdapter.onResumeVideo();
            }
        }
    }

    /**
     * Applies a parent's hidden state to the previews and the reverse-call timer. It uses the
     * do-not-disturb flag cached by setUserVisibleHint rather than re-reading the preference.
     */
    public void onParentHiddenChanged(boolean hidden) {
        Logger.i(TAG, "PrivateChatFragment - onParentHiddenChanged : " + hidden);
        if (mAdapter != null && isAdded()) {
            if (hidden) {
                mAdapter.onPauseVideo();
            } else {
                mAdapter.onResumeVideo();
            }
        }
        if (isAdded() && !hidden && !isStartDoNotDisturbMode) {
            delayReverseCall();
        } else {
            cancelReverseCall();
        }
    }

    /**
     * Delay in seconds before a reverse call is attempted.
     */
    private int mDelayReverseCall = 5;//单位秒

    private int mTitlePinnerCount = 1;

    private Disposable mDelayReverseCallDisposable = null;

    public void delayReverseCall() {
        // Any earlier timer is cancelled first, so only one reverse call can be pending. interval
        // with an initial delay of 5 seconds and take(1) emits once and completes, and the
        // completion handler runs onSoloReverseCall on the main thread about 5 seconds after
        // scheduling.
        cancelReverseCall();
//        隔mDelayReverseCall秒触发
        mDelayReverseCallDisposable = Observable.interval((long) mDelayReverseCall, 1, TimeUnit.SECONDS)
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(i -> {
                    Logger.d(TAG, "i = " + i);
                }, t -> Logger.d(TAG, "t = " + t.getMessage()), () -> {
                    Logger.d(TAG, "反向密聊");
                    onSoloReverseCall();
                });
    }

    public void onSoloReverseCall() {
        // A cached invitation is replayed when its countdown outlasts the seconds since it was
        // received. For example, a countdown of 30 received 12 seconds ago is shown with 18 left.
        // Otherwise, any earlier request tagged with this class is cancelled and a new invitation
        // is requested.
        SoloReverseCallEntity soloReverseCallEntity = Preferences.getInstance(mActivity).getObject("key_param_solo_reverse_call", SoloReverseCallEntity.class);
        if (soloReverseCallEntity != null && soloReverseCallEntity.getMlInfo() != null) {
            long time = System.currentTimeMillis();
            int delay = (int) ((time - soloReverseCallEntity.getReceiveCallTime()) / 1000);
//        仍处于倒计时未结束阶段，直接展示
            if (soloReverseCallEntity.getCountDown() > delay) {
                soloReverseCallEntity.setCountDown(soloReverseCallEntity.getCountDown() - delay);
                showReverseCallDialog(soloReverseCallEntity);
                return;
            }
        }
//        已经结束，重新拉取接口
        OkGo.getInstance().cancelTag(SoloReverseCallEntity.class);
        ApiHelper.soloUserReverseCall(SoloReverseCallEntity.class, new LotusCallback<SoloReverseCallEntity>() {
            @Override
            public void onSuccess(Response<SoloReverseCallEntity> response) {
                SoloReverseCallEntity soloReverseCallEntity = response.body();

                try {
                    // A fetched invitation is shown only when it has call info, a positive
                    // countdown and a non-empty stored control value. It is then stamped with the
                    // current time and cached, so the next trigger can replay it with the
                    // remaining time.
                    if (soloReverseCallEntity != null && soloReverseCallEntity.getMlInfo() != null && soloReverseCallEntity.getCountDown() > 0) {
                        String mi_liao_control = Preferences.getInstance().getString("key_mi_liao_control", "");
                        if (!TextUtils.isEmpty(mi_liao_control)) {
                            showReverseCallDialog(soloReverseCallEntity);
                            soloReverseCallEntity.setReceiveCallTime(System.currentTimeMillis());
                            Preferences.getInstance(mActivity).putObject("key_param_solo_reverse_call", soloReverseCallEntity);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void cancelReverseCall() {
        // Does nothing when no timer was scheduled or it has already finished or been disposed.
        if (mDelayReverseCallDisposable != null && !mDelayReverseCallDisposable.isDisposed()) {
            Log.i(TAG, "取消反向密聊");
            mDelayReverseCallDisposable.dispose();
        }
    }

    //    接收界面刷新广播
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCurrentFragment(RefreshMainPageFragmentEvent event) {
//        可见状态下刷新
        if (isVisibleToUser && event != null) {
            // Reloads from the first page only while the fragment is the visible page, as last
            // reported through setUserVisibleHint.
            loadData(false);
        }
    }

    //    是否开启勿扰模式
    private boolean isStartDoNotDisturbMode;

    //    打开反向密聊来电界面
    private void showReverseCallDialog(SoloReverseCallEntity soloReverseCallEntity) {
        // Opens the incoming-call screen from the host activity with the invitation, including its
        // adjusted countdown.
        PrivateChatCallComeInActivity.startActivity(getActivity(), soloReverseCallEntity);
    }
}
