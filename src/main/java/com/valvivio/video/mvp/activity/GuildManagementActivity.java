/*
 * Shows a guild management list: the layout is inflated, the state layout and RecyclerView are
 * bound, a new adapter is attached with a vertical linear layout, and then the presenter is asked
 * to load guild data.
 */
package com.valvivio.video.mvp.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qzsoup.R;
import com.valvivio.video.adapter.GuildManagementAdapter;
import com.valvivio.video.base.mvp.MVPBaseActivity;
import com.valvivio.video.mvp.contract.GuildManagementContract;
import com.valvivio.video.mvp.presenter.GuildManagementPresenter;

/**
 * <p>
 * 公会管理
 */
public class GuildManagementActivity extends MVPBaseActivity<GuildManagementContract.IView, GuildManagementPresenter> implements GuildManagementContract.IView {

    private RecyclerView recyclerView;
    private GuildManagementAdapter adapter;

    private void initData() {
        adapter = new GuildManagementAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guild_management);
        // initView must run before initData, because initData calls setLayoutManager and
        // setAdapter on recyclerView, which stays null until findViewById assigns it here.
        initView();
        initData();
        // Loading starts only after the views and adapter are set up.
        mPresenter.getGuildManager();
    }

    @Override
    public void showEmptyState() {
        // The base empty state is shown first and then customised with the no-data title and the
        // guild-specific image.
        super.showEmptyState();
        mStateLayout.setEmptyHintText(getString(R.string.empty_no_data_title));
        mStateLayout.setEmptyImageRes(R.drawable.icon_empty_guild_management);
    }

    private void initView() {
        initStateLayout(R.id.state_layout);
        recyclerView = findViewById(R.id.recycler_view);
    }
}
