/*
 * Shows the user's live notices in a single-column list with a scale-in animation, loading 20 per
 * page from ApiHelper.noticeList. A refresh clears mLiveNotices and puts a pinned header entry
 * first, and that entry's showEmptyView flag marks an empty server reply. Every change to
 * mLiveNotices is followed by notifyDataSetChanged. EventBus messages remove one notice by id or
 * reload the list, and a main-page refresh event reloads only while the fragment is visible.
 * Tapping a notice opens its live room as a viewer, and deleting one goes through a confirm dialog
 * and a server call before the entry leaves the list.
 */
package com.valvivio.video.fragment.version_new;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvedor.module.livestudio.LiveStudioManager;
import com.lorvedor.module.livestudio.util.LoginUtilsKt;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.qzsoup.R;
import com.valvivio.video.activity_new.base.BaseRefreshListFragment;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.item.LiveNoticeAdapterItem;
import com.valvivio.video.adapter.recycler.NoticeRcvAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.LiveNoticeEntity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.eventbus.RefreshMainPageFragmentEvent;
import com.valvivio.video.bean.video.LiveInfoEntityArray;
import com.valvivio.video.manager.WrapContentGridLayoutManager;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.utils.DialogUtil;
import com.valvivio.video.utils.SingleToast;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainNoticeFragment extends BaseRefreshListFragment {

    private NoticeRcvAdapter mAdapter;
    private List<LiveNoticeEntity> mLiveNotices;
    private boolean isVisibleToUser;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public MainNoticeFragment() {
    }

    @Override
    protected void initView() {
        super.initView();
        // Registering before the first load means delete and reload events are received from then
        // on.
        EventBus.getDefault().register(this);
        startLoadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventBusMessage event) {
        if (event != null && isAdded()) {
            if (34 == event.getWhat()) {
                String nid = event.getBundle().getString("extra_live_notice_id");
                if (!TextUtils.isEmpty(nid)) {
                    // The loop breaks right after remove, so the for-each iterator never steps
                    // over the changed list, which would throw ConcurrentModificationException.
                    for (LiveNoticeEntity noticeEntity : mLiveNotices) {
                        if (null != nid && nid.equals(noticeEntity.getNid())) {
                            mLiveNotices.remove(noticeEntity);
                            mAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
            // Events 35 and 36 both trigger a full reload.
            if (35 == event.getWhat()
                    || 36 == event.getWhat()) {
                startLoadData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCurrentFragment(RefreshMainPageFragmentEvent event) {
        // isVisibleToUser comes from setUserVisibleHint, so hidden pages ignore this shared event;
        // onLoadData(false, 0) reloads as a refresh with pageIndex 0.
        if (isVisibleToUser && event != null) {
            onLoadData(false, 0);
        }
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        mLiveNotices = new ArrayList<>();
        GridLayoutManager layoutManager = new WrapContentGridLayoutManager(getActivity(), 1);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new NoticeRcvAdapter(getActivity(), mLiveNotices, 2);
        // The wrapper animates each item only the first time it appears, over 1000 ms.
        ScaleInAnimationAdapter animationAdapter = new ScaleInAnimationAdapter(mAdapter);
        animationAdapter.setDuration(1000);
        animationAdapter.setFirstOnly(true);
        recyclerView.setAdapter(animationAdapter);
        mAdapter.setOnItemClickListener(new CommonRcvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                String vid = mLiveNotices.get(position).getVid();
                // A notice with no vid opens nothing.
                if (TextUtils.isEmpty(vid)) {
                    return;
                }

                // While a solo call is being prepared, watching is refused with a toast.
                if (null != YZBApplication.getApp() && YZBApplication.getApp().isPrepareSolo()) {
                    SingleToast.show(mActivity, R.string.is_waiting_cant_watching);
                    return;
                }

                try {
                    // Errors from starting the viewer are only printed, so the list stays as it
                    // was.
                    LiveStudioManager.startLiveStudioWatcherWithoutScrollable(getActivity(), vid);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        mAdapter.setOnItemViewClickListener(new LiveNoticeAdapterItem.OnItemViewClickListener() {
            @Override
            public void onDelete(View view, LiveNoticeEntity entity) {
                // When the login check returns true, the confirm dialog is not shown.
                if (LoginUtilsKt.needJumpToLogin(mActivity)) {
                    return;
                }
                showDeleteConfirmDialog(entity);
            }

            @Override
            public void onShare() {

            }

            @Override
            public void onSubscribe() {
                // Subscribing only redraws the list; no entries change here.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onLoadData(final boolean isLoadMore, int pageIndex) {
        // pageIndex and a page size of 20 go to the server; the reply's next and count values feed
        // onLoadSuccess for the following page.
        ApiHelper.getInstance(mActivity).noticeList(mActivity, pageIndex, 20, new LotusCallback<LiveInfoEntityArray>() {
            @Override
            public void onSuccess(Response<LiveInfoEntityArray> response) {
                try {
                    LiveInfoEntityArray result = response.body();
                    if (isAdded() && result != null) {

                        // A new lead entry is built for each response; only a refresh marks it
                        // pinned as the list header.
                        LiveNoticeEntity firstItem = new LiveNoticeEntity();
                        if (!isLoadMore) {
                            mLiveNotices.clear();
                            firstItem.setPinned(LiveNoticeEntity.IS_PINNED_LIST_HEADER);
                        }
                        if (null != result.getList()) {

                            // An empty reply sets the flag, e.g. 0 notices gives a list holding
                            // only the header with its empty view on.
                            firstItem.showEmptyView = result.getList().size() == 0;
                            mLiveNotices.add(firstItem);
                            mLiveNotices.addAll(result.getList());

                        }
                        mAdapter.notifyDataSetChanged();
                        // This is called even when getList() is null, so paging state is still
                        // updated from the reply.
                        onLoadSuccess(isLoadMore, result.getNext(), result.getCount());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLotusError(int errcode, String message) {
                super.onLotusError(errcode, message);
                // Both failure callbacks report onLoadError with the same isLoadMore flag.
                onLoadError(isLoadMore);
            }

            @Override
            public void onError(Response<LiveInfoEntityArray> response) {
                super.onError(response);
                onLoadError(isLoadMore);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // finishLoad runs after success or failure.
                finishLoad(isLoadMore);
            }
        });
    }

    /**
     * Asks for confirmation, then deletes the notice on the server; the list changes only after
     * the server reports success.
     */
    private void showDeleteConfirmDialog(final LiveNoticeEntity entity) {
        DialogUtil.getButtonsDialog(getActivity(),
                R.string.dialog_title_confirm_delete_live_notice, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ApiHelper.getInstance(mActivity).deleteNotice(entity.getNid(), mActivity, new LotusCallback<String>() {
                            @Override
                            public void onStart(Request<String, ? extends Request> request) {
                                super.onStart(request);
                                // The loading dialog appears when the request starts and is
                                // dismissed in onFinish.
                                showLoadingDialog(R.string.loading_data, false, false);
                            }

                            @Override
                            public void onSuccess(Response<String> response) {
                                // Skipped once the activity is destroyed, so a late reply does not
                                // update dead views.
                                if (!mActivity.isDestroyed()) {
                                    mLiveNotices.remove(entity);
                                    // Size 1 means only the leading header remains, e.g. deleting
                                    // the only notice, so the header switches on the empty view.
                                    if (mLiveNotices.size() == 1) {
                                        mLiveNotices.get(0).showEmptyView = true;
                                    }
                                    mAdapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                if (!mActivity.isDestroyed()) {
                                    dismissLoadingDialog();
                                }
                            }

                            @Override
                            protected boolean enableErrorToast() {
                                return true;
                            }
                        });
                    }
                }).show();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored for refreshCurrentFragment, which reloads only while this page is visible.
        this.isVisibleToUser = isVisibleToUser;
    }

}
