/*
 * Shows a two-column grid of short videos of one type, loaded page by page through the presenter.
 * onActivityCreated reads the type argument, wires up the grid and the pull-to-refresh, and asks
 * for the first page at offset 0. Load-more raises the shared start offset by 10. Pull-to-refresh
 * and a refresh event from EventBus set it back to 0. The presenter answers through notifyList,
 * which replaces the list when start is 0 and appends to it otherwise, and through onMoreData,
 * which turns load-more on or off. Tapping a cell opens TikTokActivity with the cell's position
 * and the type.
 */
package com.valvivio.video.mvp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talteren.network.bean.ShortVideoListBean;
import com.qzsoup.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.old.api.RefreshLayout;
import com.scwang.smartrefresh.layout.old.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.old.listener.OnRefreshListener;
import com.valvivio.video.adapter.ShortVideoAdapter;
import com.valvivio.video.base.mvp.MVPBaseFragment;
import com.valvivio.video.bean.eventbus.RefreshMainPageFragmentEvent;
import com.valvivio.video.mvp.activity.TikTokActivity;
import com.valvivio.video.mvp.contract.ShortVideoContract;
import com.valvivio.video.mvp.presenter.ShortVideoPresenter;
import com.valvivio.video.view.StateLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShortVideoFragment extends MVPBaseFragment<ShortVideoContract.IView, ShortVideoPresenter> implements ShortVideoContract.IView {
    /**
     * Key under which newInstance stores the video type in the arguments bundle, read back in
     * onActivityCreated.
     */
    private static final String PARAM = "type";
    private String type;

    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Offset of the page most recently requested; 0 marks a fresh load that replaces the list. For
     * example, after two load-mores it is 20, and a refresh sets it back to 0.
     */
    private int start = 0;
    private ShortVideoAdapter adapter;
    private ArrayList<ShortVideoListBean> list;
    /**
     * Updated only by setUserVisibleHint and checked in refreshCurrentFragment, so only the page
     * the user sees reloads on a refresh event.
     */
    private boolean isVisibleToUser;

    /**
     * The type travels in the arguments bundle rather than a field, so it is available again when
     * the framework recreates the fragment.
     */
    public static ShortVideoFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString(PARAM, type);
        ShortVideoFragment fragment = new ShortVideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init must run before the first request because notifyList writes into list and adapter.
        // It relies on the views found in onCreateView, which has already run by this point.
        init();
        Bundle bundle = getArguments();
        // Also registers here, not only in onStart; the isRegistered guard stops a double
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (bundle != null) {
            type = bundle.getString(PARAM);
        }

        // First page, with start still 0, so notifyList clears before adding.
        mPresenter.getVideoList(type, start);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_short_video, container, false);
        initStateLayout((StateLayout) rootView.findViewById(R.id.state_layout));
        recyclerView = rootView.findViewById(R.id.recycler_view);
        smartRefreshLayout = rootView.findViewById(R.id.smart_refresh_layout);
        return rootView;
    }


    /**
     * true ends the load-more animation and false ends the pull-to-refresh animation.
     */
    public void refreshCompleted(boolean isMore) {
        if (isMore) {
            smartRefreshLayout.finishLoadMore();
        } else {
            smartRefreshLayout.finishRefresh();
        }
    }

    private void init() {
        list = new ArrayList<>();

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new ShortVideoAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnClickListener(new ShortVideoAdapter.OnClickListener() {
            @Override
            public void click(int position) {
                Intent intent = new Intent(getActivity(), TikTokActivity.class);
                intent.putExtra("position", position);
                // type is read when the cell is tapped, so it holds the value set from the
                // arguments even though the listener is created before that assignment.
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Offset moves forward before the request, so the reply arrives with start
                // non-zero and notifyList appends: 0 becomes 10, then 20.
                start += 10;
                mPresenter.getVideoList(type, start);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reset before requesting so notifyList clears the old items instead of appending
                // to them.
                start = 0;
                mPresenter.getVideoList(type, start);
            }
        });

        smartRefreshLayout.setEnableLoadMore(true);
    }

    @Override
    public void notifyList(List<ShortVideoListBean> videoList) {
        // The offset decides replace versus append; a reply to the first page or a refresh wipes
        // the list.
        if (start == 0) {
            list.clear();
        }
        list.addAll(videoList);
        // The adapter receives the same list object every time and is then told that everything
        // changed.
        adapter.setList(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMoreData(boolean isHaveMore) {
        // false stops further load-more gestures until a later reply enables it again.
        smartRefreshLayout.setEnableLoadMore(isHaveMore);
    }

    @Override
    protected void refreshDataWhenError(int state) {
        super.refreshDataWhenError(state);
        // Retries with the current offset, so a failed load-more asks again for the same page
        // instead of skipping it.
        mPresenter.getVideoList(type, start);
    }

    @Override
    public void showEmptyState() {
        // The empty image is set before super shows the empty state, so that view uses this image.
        mStateLayout.setEmptyImageRes(R.drawable.video_no_message);
        super.showEmptyState();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Refresh events stop arriving once the fragment is stopped. Registration happens again in
        // onStart.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCurrentFragment(RefreshMainPageFragmentEvent event) {
        // Ignores the event unless this fragment is visible, then reloads from offset 0 as a
        // refresh does.
        if (isVisibleToUser && null != event) {
            start = 0;
            mPresenter.getVideoList(type, start);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
    }
}
