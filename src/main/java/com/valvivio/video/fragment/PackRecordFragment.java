/*
 * Shows a paged list of package records of one type in a pull-to-refresh list built on
 * BaseRvcFragment. onCreateView inflates the layout and init wires the list, adapter and empty
 * view, reading the record type from the fragment arguments. loadData asks ApiHelper for 20
 * records from a start index, replaces or appends them in mCooperationList, stores the server's
 * next index, and tells the base class how many records the server reported. Errors end the
 * refresh with a count of 0, and failures go to RequestUtil and then to the inherited
 * onRequestFailed.
 */
package com.valvivio.video.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qzsoup.R;
import com.valvivio.video.adapter.PackageRecordAdapter;
import com.valvivio.video.base.BaseRvcFragment;
import com.talteren.network.bean.PackageRecordEntity;
import com.valvivio.video.bean.PackageRecordEntityArray;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.net.MyRequestCallBack;
import com.valvivio.video.net.RequestUtil;
import com.valvivio.video.view.recycler.PullToLoadView;

import java.util.ArrayList;
import java.util.List;

public class PackRecordFragment extends BaseRvcFragment{
private View mRootView;
private PackageRecordAdapter mAdapter;
/**
 * Mutated in place on each load, with the adapter notified afterwards rather than given a new
 * list.
 */
private List<PackageRecordEntity> mCooperationList;
/**
 * Record type sent with every request and given to the adapter; overwritten from the arguments in
 * init.
 */
private int mType = 1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_commen_recycler, container, false);
        init();

        return mRootView;
    }

    private void init() {
        mCooperationList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // mPullToLoadRcvView is inherited from BaseRvcFragment and must be assigned here before
        // the calls below use it.
        mPullToLoadRcvView = (PullToLoadView) mRootView.findViewById(R.id.pull_load_view);

        mPullToLoadRcvView.getRecyclerView().setLayoutManager(manager);

        // getArguments must be non-null here, so the fragment has to be created with a Bundle; a
        // missing type key gives 0.
        mType = getArguments().getInt("type");

        mAdapter = new PackageRecordAdapter(getActivity(), mCooperationList, mType);
        mPullToLoadRcvView.getRecyclerView().setAdapter(mAdapter);

        setEmpty();

        mPullToLoadRcvView.initLoad();
        // Places the refresh spinner so it starts at the action bar's height and ends 200 px below
        // that.
        mPullToLoadRcvView.getSwipeRefreshLayout().setProgressViewOffset(false, getResources().getDimensionPixelSize(R.dimen.action_bar_height), getResources().getDimensionPixelSize(R.dimen.action_bar_height) + 200);
        mPullToLoadRcvView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastOffset;
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mPullToLoadRcvView.initLoad();
    }

    private void setEmpty() {
        // The inherited empty view is given an icon and blank titles before any load completes.
        mEmptyView = mPullToLoadRcvView.getEmptyView();
        mEmptyView.setSubTitle("");
        mEmptyView.setEmptyIcon(R.drawable.ic_record_no_data);
        if (mType == 1) {
            mEmptyView.setTitle("");
        } else {
            mEmptyView.setTitle("");
        }

    }

    @Override
    protected void loadData(final boolean isLoadMore) {
        super.loadData(isLoadMore);

        int startIndex = 0;

        // Load-more resumes from the server-supplied next index only when it is positive; a
        // refresh, or a next index of 0, starts at 0. Example: after a page whose next was 20,
        // load-more asks for 20 records from index 20.
        if (isLoadMore && mNextPageIndex > 0) {
            startIndex = mNextPageIndex;
        }

        ApiHelper.getInstance(getActivity()).packageRecords(startIndex, 20, mType, new MyRequestCallBack<PackageRecordEntityArray>() {
            @Override
            public void onSuccess(PackageRecordEntityArray result) {
                if (result != null) {
                    if (!isLoadMore) {
                        mCooperationList.clear();
                    }
                    // getList is added without a null check, so any non-null result must carry a
                    // list.
                    mCooperationList.addAll(result.getList());
                    mAdapter.notifyDataSetChanged();
                    mNextPageIndex = result.getNext();
                }
                // Reached whether or not result is null; a null result reports a count of 0.
                onRefreshComplete(result == null ? 0 : result.getCount());

            }

            @Override
            public void onError(String errorInfo) {
                super.onError(errorInfo);
                onRefreshComplete(0);
            }

            @Override
            public void onFailure(String msg) {
                // Failures are first handled by RequestUtil, then passed to the fragment's own
                // handler; onRefreshComplete is not called on this path.
                RequestUtil.handleRequestFailed(msg);
                PackRecordFragment.this.onRequestFailed(msg);
            }
        });
    }

}
