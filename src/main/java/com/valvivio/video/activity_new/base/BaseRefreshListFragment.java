/*
 * Fragment form of the refreshable list: ButterKnife binds the refresh layout, list and empty view
 * in onCreateView, and initView then sets up the refresh layout with load-more off. Nothing loads
 * until startLoadData is called or the user pulls to refresh. Results use the same steps as the
 * activity: onLoadSuccess, onLoadNoLimitSuccess or onLoadError, then finishLoad. Most UI methods
 * catch and print exceptions instead of throwing them. onDestroyView cancels OkGo requests,
 * unregisters from EventBus and unbinds the views.
 */
package com.valvivio.video.activity_new.base;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.qzsoup.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lorvedor.sdk.viewlibrary.abstract_impl.AbstractRxJavaObserver;
import com.valvivio.video.base.BaseFragment;
import com.valvivio.video.bean.user.UserEntity;
import com.valvivio.video.bean.video.VideoEntity;
import com.valvivio.video.utils.rxjava.RxView;
import com.valvivio.video.view_new.EmptyLayout;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseRefreshListFragment extends BaseFragment

        implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    protected Unbinder mUnbinder;

    @BindView(R.id.smart_refresh_layout)

    public SmartRefreshLayout mRefreshLayout;


    @BindView(R.id.recycler_view)

    public RecyclerView mRecyclerView;


    @BindView(R.id.empty_layout)

    public EmptyLayout mEmptyLayout;

    protected int mCurrentPageStart;

    protected boolean mLoadError;


    /**
     * Default layout; a subclass can override getLayoutResource, but its layout still needs the
     * three bound ids.
     */
    int mLyaoutResource = R.layout.fragment_common_recycler_layout;


    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View fragmentView = inflater.inflate(getLayoutResource(), container, false);

        // Binding must come before initView, which uses mRefreshLayout and mRecyclerView at once.
        mUnbinder = ButterKnife.bind(this, fragmentView);

        initView();

        return fragmentView;

    }


    protected int getLayoutResource() {

        return mLyaoutResource;

    }


    /**
     * This class never calls this method; the subclass decides when the first page loads.
     */
    protected void startLoadData() {

        mCurrentPageStart = 0;

        onLoadData(false, 0);

    }


    protected void initView() {

        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);

        // Unlike the activity, load-more starts off; the first onLoadSuccess with a positive size
        // and a non-negative loadFinish turns it on.
        mRefreshLayout.setEnableLoadMore(false);

        mRefreshLayout.setEnableAutoLoadMore(true);

        mRefreshLayout.setEnableRefresh(true);

        mRefreshLayout.setEnableOverScrollDrag(true);

        mRefreshLayout.setOnRefreshListener(this);

        mRefreshLayout.setOnLoadMoreListener(this);

        initRecyclerView(mRecyclerView);

    }


    @Override

    public void onLoadMore(RefreshLayout refreshLayout) {

        onLoadData(true, mCurrentPageStart);

    }


    @Override

    public void onRefresh(RefreshLayout refreshLayout) {

        // Pull-to-refresh starts again from offset 0, just like startLoadData.
        Log.i("Chosen", "开始刷新。。。。");

        mCurrentPageStart = 0;

        onLoadData(false, 0);

    }


    protected void onLoadSuccess(boolean loadmore, int loadFinish, int size) {

        // An exception here is printed and swallowed, so the offset and load-more state may be
        // left half updated.
        try {

            mLoadError = false;

            if (loadFinish >= 0) {

                mCurrentPageStart = loadFinish;

            }

            // onLoadSuccess(true, 20, 10) keeps load-more on, while onLoadSuccess(true, -1, 10) or
            // a size of 0 turns it off.
            if (size > 0 && loadFinish >= 0) {

                mRefreshLayout.setEnableLoadMore(true);

            } else {

                mRefreshLayout.setEnableLoadMore(false);

            }

        } catch (Exception e) {

            e.printStackTrace();

        }


    }


    protected void onLoadError(boolean loadmore) {

        mLoadError = true;


    }


    protected void finishLoad(boolean loadmore) {

        try {

            // A fragment that is not attached has no usable views or resources, so nothing is
            // updated.
            if (!isAdded()) return;

            // Both animations are stopped whatever the request type, and the null check covers
            // views that are no longer bound.
            if (mRefreshLayout != null) {

                mRefreshLayout.finishRefresh();

                mRefreshLayout.finishLoadMore();

            }

            // As in the activity, only a first-page load switches between the list, error and
            // empty views.
            if (!loadmore) {

                if (getListCount() > 0) {

                    hideEmptyView();

                } else {

                    if (mLoadError) {

                        showErrorLayout();

                    } else {

                        showEmptyLayout();

                    }

                }

            }

            mLoadError = false;

        } catch (Exception e) {

            e.printStackTrace();

        }

    }


    /**
     * Unlike onLoadSuccess, this stores loadFinish with no check and always turns load-more on,
     * whatever the size: (true, -1, 0) sets the offset to -1 and load-more stays on.
     */
    protected void onLoadNoLimitSuccess(boolean loadmore, int loadFinish, int size) {

        try {

            mLoadError = false;


            mCurrentPageStart = loadFinish;

            if (mRefreshLayout != null) {

                mRefreshLayout.setEnableLoadMore(true);

            }

        } catch (Exception e) {

            e.printStackTrace();

        }

    }


    protected void showErrorLayout() {

        try {

            if (mRecyclerView != null) {

                mRecyclerView.setVisibility(View.GONE);

            }

            if (mEmptyLayout != null) {

                mEmptyLayout.show(R.mipmap.icon_network_error, getString(R.string.network_error_please_refresh));

            }

            // throttleFirst passes only the first tap in each 1000 ms window, so fast repeated
            // taps start one refresh.
            RxView.clicks(mEmptyLayout).throttleFirst(1000, TimeUnit.MILLISECONDS)

                    .subscribe(new AbstractRxJavaObserver<Object>() {

                        @Override

                        public void onNext(Object o) {

                            super.onNext(o);

                            // autoRefresh plays the header animation and fires onRefresh, which
                            // reloads from offset 0.
                            mRefreshLayout.autoRefresh();

                        }

                    });

        } catch (Exception e) {

            e.printStackTrace();

        }


    }


    protected void showEmptyLayout() {

        try {

            // Unlike showErrorLayout, there are no null checks here, so missing views end in the
            // catch block.
            mRecyclerView.setVisibility(View.GONE);

            mEmptyLayout.show(R.drawable.ic_default_empty, getString(R.string.empty_no_data_title));

        } catch (Exception e) {

            e.printStackTrace();

        }

    }


    protected int getListCount() {

        if (mRecyclerView != null && mRecyclerView.getAdapter() != null) {

            return mRecyclerView.getAdapter().getItemCount();

        } else {

            return 0;

        }

    }


    protected void hideEmptyView() {

        try {

            mRefreshLayout.setVisibility(View.VISIBLE);

            mRecyclerView.setVisibility(View.VISIBLE);

            mEmptyLayout.hide();

        } catch (Exception e) {

            e.printStackTrace();

        }

    }


    protected abstract void initRecyclerView(RecyclerView recyclerView);


    protected abstract void onLoadData(boolean loadmore, int start);


    /**
     * Removes later duplicates from the list in place, keeping the first one. VideoEntity items
     * match by vid and UserEntity items by name, and null keys never match. Pairs of mixed or
     * other types are never compared. For [A(vid 1), B(vid 2), C(vid 1)], the pass with i=0 and
     * j=2 removes C.
     */
    protected void removeDuplicateData(List list) {

        for (int i = 0; i < list.size() - 1; i++) {

            // Scanning j down from the end means remove(j) shifts only items already checked, so
            // indices i to j-1 stay valid.
            for (int j = list.size() - 1; j > i; j--) {

                if (list.get(j) instanceof VideoEntity && list.get(i) instanceof VideoEntity) {

                    VideoEntity item_select = (VideoEntity) list.get(j);

                    VideoEntity item_cur = (VideoEntity) list.get(i);


                    if (item_select.getVid() != null && item_cur.getVid() != null && item_select.getVid().equals(item_cur.getVid())) {

                        list.remove(j);

                    }

                } else if (list.get(j) instanceof UserEntity && list.get(i) instanceof UserEntity) {


                    UserEntity item_select = (UserEntity) list.get(j);

                    UserEntity item_cur = (UserEntity) list.get(i);


                    if (item_select.getName() != null && item_cur.getName() != null && item_select.getName().equals(item_cur.getName())) {

                        list.remove(j);

                    }


                }


            }

        }


    }

    @Override

    public void onDestroyView() {

        super.onDestroyView();

        // Pending OkGo requests tagged with this fragment are dropped before its views go away.
        OkGo.getInstance().cancelTag(this);

        // The check skips unregistering fragments that never registered with EventBus.
        if (EventBus.getDefault().isRegistered(this))

        {

            EventBus.getDefault().unregister(this);

        }


        // Unbinding releases the bound view fields once the view is destroyed.
        if (mUnbinder != null) {

            mUnbinder.unbind();

        }


    }


}
