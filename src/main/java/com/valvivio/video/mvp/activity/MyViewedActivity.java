/*
 * Lists the user's viewed videos as a pull-to-refresh, load-more list with a swipe-to-delete menu,
 * and lets the user remove one record or clear them all. initView builds the views, the delete
 * menu and the row click, then starts a refresh. createRefreshConfig hands the adapter,
 * RecyclerView and refresh layout to the base list class, and getListData passes each page request
 * map to the presenter. Deletes go through a confirmation dialog to the presenter, which answers
 * through deleteViewedRecordByVidSuccess or clearViewedRecordSuccess. The title "clear" button is
 * hidden in the empty, error and no-network states and shown in the content state.
 */
package com.valvivio.video.mvp.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorvedor.module.livestudio.LiveStudioManager;
import com.qzsoup.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.lorvedor.sdk.viewlibrary.abstract_impl.AbstractRxJavaObserver;
import com.valvivio.video.adapter_new.MyViewedAdapter;
import com.valvivio.video.base.config.RefreshConfig;
import com.valvivio.video.base.config.RefreshConfigBuilder;
import com.valvivio.video.base.mvp.MVPBaseRefreshListActivity;
import com.valvivio.video.bean.video2.MyViewedVideoEntity;
import com.valvivio.video.mvp.contract.MyViewedContract;
import com.valvivio.video.mvp.presenter.MyViewedPresenter;
import com.valvivio.video.utils.DialogUtil;
import com.valvivio.video.utils.ViewUtil;
import com.valvivio.video.utils.rxjava.RxJavaObservableBuildUtil;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MyViewedActivity extends MVPBaseRefreshListActivity<MyViewedVideoEntity, MyViewedContract.IView<MyViewedVideoEntity>, MyViewedPresenter> implements MyViewedContract.IView<MyViewedVideoEntity> {
    private TextView tvClean;
    private SwipeRecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private MyViewedAdapter adapter;

    @Override
    protected void initView() {
        initStateLayout(R.id.state_layout);
        // The empty hint text is set by finding the hint TextView inside the state layout's
        // no-data view.
        mStateLayout.setEmptyImageRes(R.mipmap.my_viewed_list_empty);
        ((TextView)mStateLayout.getNoDataView().findViewById(R.id.state_layout_empty_hint)).setText(R.string.empty_no_data_hint);

        setStatusBarColor(R.color.white);
        findViewById(R.id.iv_common_back).setOnClickListener(this);
        TextView tvTittle = findViewById(R.id.tv_common_title);
        tvTittle.setText(R.string.text_my_viewed);
        tvTittle.setTextColor(getResources().getColor(R.color.color_3));

        tvClean = findViewById(R.id.tv_title_fun);
        tvClean.setOnClickListener(this);
        tvClean.setText(R.string.text_clear_by_one_key);
        tvClean.setTextColor(getResources().getColor(R.color.color_3));

        recyclerView = findViewById(R.id.recycler_view);

        // Each row gets exactly one right-side delete item, 63dp wide and as tall as the row, so
        // its menu position is always 0.
        SwipeMenuCreator mSwipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
            SwipeMenuItem deleteItem = new SwipeMenuItem(mActivity);
            deleteItem.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.left_delete_color));
            deleteItem.setTextColor(Color.WHITE);
            deleteItem.setText(R.string.delete);
            deleteItem.setTextSize(12);
            deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            deleteItem.setWidth(ViewUtil.dp2Px(mActivity, 63));
            rightMenu.addMenuItem(deleteItem);
        };
        recyclerView.setSwipeMenuCreator(mSwipeMenuCreator);

        // 创建菜单点击监听。
        OnItemMenuClickListener mMenuItemClickListener = (menuBridge, adapterPosition) -> {
            menuBridge.closeMenu();
            // A position at or beyond the item count is ignored, so a stale index never reaches
            // mData.get.
            if (adapterPosition >= adapter.getItemCount()) {
                return;
            }
            // 这里是做左右侧滑菜单的索引值设定的。
            int menuPosition = menuBridge.getPosition();
            // Index 0 is the single delete item added by the swipe menu creator.
            if (menuPosition == 0) {
                clearOneRecord(adapter.mData.get(adapterPosition), adapterPosition);
            }
        };
        recyclerView.setOnItemMenuClickListener(mMenuItemClickListener);

        // Tapping a row opens the live studio watcher for that entry's vid; out-of-range
        // positions, null entries and empty vids do nothing.
        recyclerView.setOnItemClickListener((view, adapterPosition) -> {
            if(adapterPosition>=adapter.getItemCount()){
                return;
            }
            MyViewedVideoEntity entity = adapter.mData.get(adapterPosition);
            if(entity==null){
                return;
            }

            if(TextUtils.isEmpty(entity.getVid())){
                return;
            }
            LiveStudioManager.startLiveStudioWatcherWithoutScrollable(mActivity,entity.getVid());
        });

        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout.setPrimaryColorsId(R.color.header_tab_color);
        refreshLayout.setHeaderInsetStart(-4);
        refreshLayout.setFooterMaxDragRate(1f);
        // Starts the first load as soon as the views are built.
        refreshLayout.autoRefresh();
    }

    @Override
    protected RefreshConfig<MyViewedVideoEntity> createRefreshConfig() {
        // This is the only place the adapter field is assigned, so the listeners and success
        // callbacks depend on it having run. recyclerView and refreshLayout must already be set by
        // initView, or null is passed to the builder.
        return new RefreshConfigBuilder<MyViewedVideoEntity>()
                .withAdapter(adapter = new MyViewedAdapter(this))
                .withRecyclerView(recyclerView)
                .widthRefreshLayout(refreshLayout)
                .withLayoutManager(new LinearLayoutManager(this))
                .withRefreshEnable(true)
                .withLoadMoreEnable(true)
                .withAutoLoadMore(true)
                .build();
    }

    @Override
    protected void getListData(Map<String, String> requestMap) {
        mPresenter.getVideoList(requestMap);
    }

    @Override
    public void showEmptyState() {
        super.showEmptyState();
        tvClean.setVisibility(View.GONE);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_my_viewed;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_title_fun:
                // The title function button opens the clear-all confirmation.
                showClearDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void showNoNetState() {
        super.showNoNetState();
        tvClean.setVisibility(View.GONE);
    }

    @Override
    public void showContentState() {
        super.showContentState();
        tvClean.setVisibility(View.VISIBLE);
    }

    @Override
    public void deleteViewedRecordByVidSuccess(int adapterPosition) {
        // The position is the one passed to deleteViewedRecordByVid. Removing the last row
        // switches to the empty state, which also hides the clear button.
        adapter.remove(adapterPosition);
        if(adapter.mData.isEmpty()){
            showEmptyState();
        }
    }

    private void clearOneRecord(MyViewedVideoEntity entity, int position) {
        // The confirmation dialog opens after a 200 ms delay task. The position is captured at
        // swipe time, so it refers to the list as it stood then.
        RxJavaObservableBuildUtil.buildDelayTask(200, TimeUnit.MILLISECONDS, new AbstractRxJavaObserver<Long>(){
            @Override
            public void onNext(Long aLong) {
                super.onNext(aLong);
                DialogUtil.showClearViewedRecordDialog(mActivity, R.string.hint_clear_one_viewed_record, new DialogUtil.OnBtnClickCallback() {
                    @Override
                    public void onSubmit() {
                        Map<String, String> map = new ArrayMap<>();
                        // The request carries only the entity's vid under the key "vid". The
                        // position travels separately so the success callback knows which row to
                        // remove.
                        map.put("vid", entity.getVid());
                        mPresenter.deleteViewedRecordByVid(map, position);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
    }

    @Override
    public void showErrorState() {
        super.showErrorState();
        tvClean.setVisibility(View.GONE);
    }

    private void showClearDialog() {
        DialogUtil.showClearViewedRecordDialog(this, R.string.hint_clear_viewed_record, new DialogUtil.OnBtnClickCallback() {
            @Override
            public void onSubmit() {
                // Clear-all sends an empty, immutable request map.
                mPresenter.clearViewedRecord(Collections.<String, String>emptyMap());
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void clearViewedRecordSuccess() {
        // Every row is dropped locally before the empty state is shown, which hides the clear
        // button.
        adapter.removeAll();
        showEmptyState();
    }
}
