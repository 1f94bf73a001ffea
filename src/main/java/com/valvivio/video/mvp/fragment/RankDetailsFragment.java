/*
 * Shows one rank list for the period type passed in its arguments and switches between the income
 * and consume lists of the same response. onActivityCreated reads the arguments, sets up the
 * RecyclerView, asks the presenter for the rank and reloads on pull-to-refresh. The presenter
 * answers through notifyRank, which caches the response in bodyArray and fills the adapter. A
 * RankEvent received on the main thread updates isShowInCome and, once data exists, refills the
 * adapter from the cache without a new request. The same flag also decides what a row tap opens.
 */
package com.valvivio.video.mvp.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvedor.module.livestudio.LiveStudioManager;
import com.qzsoup.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.old.api.RefreshLayout;
import com.scwang.smartrefresh.layout.old.listener.OnRefreshListener;
import com.valvivio.video.base.mvp.MVPBaseFragment;
import com.valvivio.video.bean.NewRankListUserEntityArray;
import com.valvivio.video.mvp.adapter.RankAdapter;
import com.valvivio.video.mvp.contract.RankDetailsContract;
import com.valvivio.video.mvp.event.RankEvent;
import com.valvivio.video.mvp.presenter.RankDetailsPresenter;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.view.StateLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RankDetailsFragment extends MVPBaseFragment<RankDetailsContract.IView, RankDetailsPresenter> implements RankDetailsContract.IView {

    RecyclerView recyclerView;
    RankAdapter adapter;
    SmartRefreshLayout smart_refresh_layout;
    /**
     * Last response passed to notifyRank. It holds both the income and consume lists and stays
     * null until the first load finishes.
     */
    NewRankListUserEntityArray bodyArray;

    String type;

    private static final String PARAM = "type";
    private static final String PARAM1 = "isShowInCome";
    /**
     * True only while no arguments are set. It is overwritten from the arguments in
     * onActivityCreated and then by each RankEvent.
     */
    boolean isShowInCome = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rank_details, container, false);

        recyclerView = view.findViewById(R.id.recycler_view);
        smart_refresh_layout = view.findViewById(R.id.smart_refresh_layout);
        initStateLayout((StateLayout) view.findViewById(R.id.state_layout));
        return view;
    }

    /**
     * Use this factory so that type and isShowInCome survive re-creation through the fragment
     * arguments.
     */
    public static RankDetailsFragment newInstance(String type, boolean isShowInCome) {
        Bundle bundle = new Bundle();
        bundle.putString(PARAM, type);
        bundle.putBoolean(PARAM1, isShowInCome);
        RankDetailsFragment fragment = new RankDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getString(PARAM);
            isShowInCome = arguments.getBoolean(PARAM1);
        }

        // The adapter must exist before getRank is called, because notifyRank writes into it.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RankAdapter();
        recyclerView.setAdapter(adapter);

        mPresenter.getRank(type);
        smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getRank(type);
            }
        });
        // Load-more is off, so each refresh replaces the whole list through notifyRank.
        smart_refresh_layout.setEnableLoadMore(false);

        // With income shown, a row whose live has a non-empty vid and perm 0 or 7 opens that live
        // room, and any other row opens the user's info. With consume shown, neither branch
        // matches and a tap does nothing.
        adapter.setListener(entity -> {
            if (entity.getLive() != null && !TextUtils.isEmpty(entity.getLive().getVid()) &&
                    (entity.getLive().getPerm() == 0 || entity.getLive().getPerm() == 7) && isShowInCome) {
                LiveStudioManager.startLiveStudioWatcherWithoutScrollable(requireActivity(), entity.getLive().getVid());
            } else if (isShowInCome) {
                UserUtil.showUserInfo(getContext(), entity.getName());
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate to onDestroy, so sibling tabs that RankFragment has hidden also
        // switch lists when the choice changes.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(RankEvent event) {
        isShowInCome = event.isIncome;
        // No data loaded yet; notifyRank will pick up the current choice
        if (bodyArray == null) {
            return;
        }
        // Refills from the cached response. For example, isIncome false shows bodyArray's consume
        // list with the "consume" tag.
        if (event.isIncome) {
            adapter.setList(bodyArray.getIncome().getList(), "income");
        } else {
            adapter.setList(bodyArray.getConsume().getList(), "consume");
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void notifyRank(String mType, NewRankListUserEntityArray body) {
        bodyArray = body;
        if (isShowInCome) {
            adapter.setList(body.getIncome().getList(), "income");
        } else {
            adapter.setList(body.getConsume().getList(), "consume");
        }
        // Ends the pull-to-refresh indicator, whether the load came from a refresh or from the
        // first request.
        smart_refresh_layout.finishRefresh();
        adapter.notifyDataSetChanged();
    }
}
