/*
 * Shows a paged grid of followed live entries. Each load requests one page from the friend-circle
 * endpoint and either replaces or appends adapter items, depending on whether it is a refresh,
 * then reports the paging result to the refresh base class. Tapping an item opens a watcher for
 * its vid unless a solo is being prepared. Hiding the fragment pauses the adapter's animations.
 */
package com.valvivio.video.fragment.yaomei;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvedor.module.livestudio.LiveStudioManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.valvivio.video.activity_new.base.BaseRefreshListFragment;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter_new.YaomeiFollowsRvAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.MultiContentEntity;
import com.valvivio.video.bean.MultiContentEntityArray;
import com.valvivio.video.bean.MultiTypeContentEntity;
import com.valvivio.video.manager.WrapContentGridLayoutManager;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.utils.SingleToast;

public class FollowsListFragment extends BaseRefreshListFragment {

    /**
     * Created in initRecyclerView before startLoadData is first called, so the request callbacks
     * can use it.
     */
    private YaomeiFollowsRvAdapter mAdapter;

    @Override
    protected void onLoadData(final boolean isLoadMore, int pageIndex) {

        // The base class's pageIndex is sent as the start offset, with a fixed page size of 20,
        // and the request is tagged with the host activity.
        OkGo.<MultiContentEntityArray>get(ApiConstant.getFriendCircle())
                .params("start", String.valueOf(pageIndex), new boolean[0])
                .params("count", String.valueOf(20), new boolean[0])
                .params("type", "2", new boolean[0])
                .tag(getActivity())
                .execute(new RetInfoCallback<MultiContentEntityArray>() {
                    @Override
                    public void onSuccess(Response<MultiContentEntityArray> response) {
                        MultiContentEntityArray body = response.body();
                        // isAdded stops the list being written after the fragment was detached
                        // while the request was in flight, and a null body counts as a failed
                        // load.
                        if (body != null && isAdded()) {
                            // A refresh (isLoadMore false) clears the existing items first, while
                            // a load-more appends to them.
                            if (!isLoadMore) {
                                mAdapter.removeAll();
                            }
                            mAdapter.addList(body.getObjects());
                            // The response's next and count values are handed to the base class's
                            // paging logic.
                            onLoadSuccess(isLoadMore, body.getNext(), body.getCount());
                        } else {
                            onLoadError(isLoadMore);
                        }
                    }

                    @Override
                    public void onErrorInfo(String retval, String reterr) {
                        super.onErrorInfo(retval, reterr);
                        onLoadError(isLoadMore);
                    }

                    @Override
                    public void onError(Response<MultiContentEntityArray> response) {
                        super.onError(response);
                        onLoadError(isLoadMore);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        finishLoad(isLoadMore);
                    }
                });
    }

    @Override
    protected void showEmptyLayout() {
        super.showEmptyLayout();
        // After the base class shows the empty layout, its image and text are swapped for
        // follow-list ones.
        mEmptyLayout.set(R.drawable.icon_sister_follow_list_empty, getString(R.string.sister_follow_empty));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding pauses item animations and showing resumes them, so they run only while the
        // fragment is visible.
        if (hidden) {
            mAdapter.pauseAnim();
        } else {
            mAdapter.resumeAnim();
        }
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new WrapContentGridLayoutManager(mActivity, 4));
        recyclerView.setAdapter(mAdapter = new YaomeiFollowsRvAdapter(mActivity));
        mAdapter.setOnItemClickListener(new CommonBaseRvAdapter.OnItemClickListener<MultiTypeContentEntity>() {
            @Override
            public void onItemClick(CommonBaseRVHolder holder, MultiTypeContentEntity data, int position) {
                //等待PK时禁止切换
                if (YZBApplication.getApp() != null
                        && YZBApplication.getApp().isPrepareSolo()) {
                    SingleToast.show(mActivity, R.string.solo_waiting_cant_watching);
                    return;
                }
                MultiContentEntity content = data.getContent();
                // An item with no content or no vid cannot be opened, so the list is reloaded
                // instead.
                if (content != null && !TextUtils.isEmpty(content.getVid())) {
                    LiveStudioManager.startLiveStudioWatcherWithoutScrollable(mActivity, content.getVid());
                } else {
                    startLoadData();
                }
            }
        });
        startLoadData();
    }
}
