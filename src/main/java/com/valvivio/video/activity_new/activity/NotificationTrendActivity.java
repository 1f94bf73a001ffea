/*
 * Shows a paged list of notifications for one message group, whose id and name arrive as intent
 * extras, with pull-to-refresh, automatic load-more, swipe-to-delete and clear-all. Every fetch
 * goes through loadNotificaion: a refresh resets the offset to 0 and replaces the list, while
 * load-more appends from the offset the server returned as next. The same list object is shared
 * with the adapter, so each change to it is followed by an adapter notification. An event bus
 * message with what 54 also reloads the first page.
 */
package com.valvivio.video.activity_new.activity;

import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.old.api.RefreshLayout;
import com.scwang.smartrefresh.layout.old.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.old.util.DensityUtil;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.adapter_new.NotificationTrendAdapter;
import com.valvivio.video.bean.NotificationInfoEntity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.network.NotificationInfoEntityArray;
import com.valvivio.video.dialog.ClearNotificationsDialog;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.ViewUtil;
import com.valvivio.video.view.EmptyView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotificationTrendActivity extends BaseInjectActivity implements OnRefreshListener {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    SwipeRecyclerView recyclerView;
    @BindView(R.id.empty_view)
    EmptyView emptyView;
    @BindView(R.id.tv_common_title)
    AppCompatTextView mTitleTv;


    /**
     * Handed to the adapter in initViews and passed again through setNotificationList after each
     * load, so the adapter and the activity read the same rows.
     */
    private List<NotificationInfoEntity> notificaionList;
    private NotificationTrendAdapter mAdapter;
    /**
     * Set by each successful response and applied to the refresh layout in onFinish; a failed
     * request leaves the previous value in place.
     */
    private boolean mEnableLoadMore = false;
    /**
     * Offset sent as start; reset to 0 on refresh and advanced to the server's next only when a
     * full page came back.
     */
    private int currentIndex = 0;
    /**
     * Stays -1 when the extra is missing, which the negative check in initViews treats as an
     * error.
     */
    private long mMessageGroupId;
    /**
     * Created on the first clear tap and reused for later taps.
     */
    private ClearNotificationsDialog clearDialog;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventBusMessage message) {
        // Only this message code triggers a reload; other codes are ignored.
        if (message.getWhat() == 54) {
            //加载通知数据
            loadNotificaion(false);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_notification_trends;
    }

    @Override
    protected void initViews() {
        registerEventBus();
        //获取消息分组ID
        mMessageGroupId = getIntent().getLongExtra("extra_message_group_id", -1);
        String title = getIntent().getStringExtra("extra_message_group_name");
        if (mMessageGroupId < 0) {
            SingleToast.show(this, R.string.msg_error);
            finish();
        }
        if (!TextUtils.isEmpty(title)) {
            mTitleTv.setText(title);
        }

        notificaionList = new ArrayList<>();
        mAdapter = new NotificationTrendAdapter(mActivity, notificaionList);
        // The refresh layout's own load-more is switched off here because paging is driven by the
        // SwipeRecyclerView listener below.
        mRefreshLayout.setEnableLoadMore(false);

        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setOnRefreshListener(this);

        // When the user scrolls to the end, the recycler calls loadNotificaion(true); the
        // loadMoreFinish calls in the response callback then tell it whether more pages remain.
        recyclerView.setAutoLoadMore(true);
        recyclerView.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadNotificaion(true);
            }
        });

        // Each valid row gets one right-side delete item, 63dp wide and full row height; positions
        // past the list size get no menu at all.
        recyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                //避免adapter数据异常导抛出indexOutofbounds
                if (position >= notificaionList.size()) {
                    return;
                }
                SwipeMenuItem deleteItem = new SwipeMenuItem(mActivity);
                deleteItem.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.left_delete_color));
                deleteItem.setTextColor(Color.WHITE);
                deleteItem.setText(R.string.delete);
                deleteItem.setTextSize(12);
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                deleteItem.setWidth(ViewUtil.dp2Px(mActivity, 63));
                rightMenu.addMenuItem(deleteItem);
            }
        });

        recyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                menuBridge.closeMenu();
                //避免adapter数据异常抛出indexOutofbounds
                if (adapterPosition >= mAdapter.getItemCount()) {
                    return;
                }

                // Rows whose content or data is null have no message id, so a tap on their delete
                // item does nothing.
                if (notificaionList.get(adapterPosition).getContent() != null && notificaionList.get(adapterPosition).getContent().getData() != null) {
                    deleteNotification(false, notificaionList.get(adapterPosition).getContent().getData().getMsg_id(), adapterPosition);
                }

            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        // Adds 10dp above and below every item, so neighbouring items end up 20dp apart.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = DensityUtil.dp2px(10);
                outRect.bottom = DensityUtil.dp2px(10);
            }
        });

        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void loadData() {
        //加载通知数据
        loadNotificaion(false);
    }


    /**
     * When isAll is true, item_id and position are not used and success reloads the first page. A
     * single delete removes only the row that was at position at click time, wherever it is when
     * the response arrives, without refetching.
     */
    private void deleteNotification(boolean isAll, int item_id, int position) {
        // Holding the entity rather than the index lets the success handler find the row after
        // other removals have shifted positions; if a refresh replaced the list meanwhile, indexOf
        // returns -1 and nothing is removed.
        final NotificationInfoEntity target = isAll ? null : notificaionList.get(position);
        ApiHelper.lotusMessageDelete(isAll, item_id, new LotusCallback<Object>() {
            @Override
            public void onSuccess(Response<Object> response) {
                if (isAll) {
                    SingleToast.show(mActivity, R.string.delete_notification_sucess);
                    loadNotificaion(false);
                } else {
                    SingleToast.show(mActivity, R.string.delete_message_sucess);
                    int index = notificaionList.indexOf(target);
                    if (index >= 0) {
                        notificaionList.remove(index);
                        // Removing just this row keeps the scroll position instead of reloading
                        // the page.
                        mAdapter.notifyItemRemoved(index);
                    }
                }
            }

            @Override
            public void onLotusError(int retval, String reterr) {
                super.onLotusError(retval, reterr);
                if (isAll) {
                    SingleToast.show(mActivity, R.string.delete_notification_fail);
                } else {
                    SingleToast.show(mActivity, R.string.delete_message_fail);
                }
            }
        });
    }

    /**
     * Keeps exactly one of the empty view and the list visible.
     */
    private void onEmptyData(boolean isEmpty) {
        if (isEmpty) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests up to 20 items for the group starting at currentIndex; the request is tagged with
     * the activity so it can be cancelled by tag.
     */
    private void loadNotificaion(final boolean loadMore) {
        if (!loadMore) {
            currentIndex = 0;
        }

        OkGo.<NotificationInfoEntityArray>get(ApiConstant.getMessageItemList())
                .tag(this)
                .params("groupid", mMessageGroupId)
                .params("start", currentIndex)
                .params("count", 20)
                .execute(new RetInfoCallback<NotificationInfoEntityArray>() {
                    // Set only when onSuccess runs to its end, so onFinish can tell whether the
                    // load-more footer was already updated; each request gets its own callback, so
                    // the flag is per request.
                    private boolean mLoadMoreFinished = false;

                    @Override
                    public void onSuccess(Response<NotificationInfoEntityArray> response) {
                        NotificationInfoEntityArray entity = response.body();
                        // Returning here leaves mLoadMoreFinished false, and onFinish still runs
                        // to close the refresh and reset the footer.
                        if (entity == null || isFinishing()) {
                            return;
                        }

                        // On refresh the old rows are dropped so page one replaces the list rather
                        // than being appended to it.
                        if (!loadMore) {
                            notificaionList.clear();

                        }
                        if (entity.getList() != null) {
                            notificaionList.addAll(entity.getList());
                            mAdapter.setNotificationList(notificaionList);
                            mEnableLoadMore = true;
                        } else {
                            mEnableLoadMore = false;
                        }
                        // A count below 20 marks the last page: for 15 the recycler is told there
                        // is no more data; for 20 the offset moves to next and more is allowed.
                        if (entity.getCount() < 20) {
                            mEnableLoadMore = false;
                            mRefreshLayout.setEnableLoadMore(false);
                            recyclerView.loadMoreFinish(true, false);
                        } else {
                            currentIndex = entity.getNext();
                            recyclerView.loadMoreFinish(false, true);
                        }
                        mLoadMoreFinished = true;
                    }

                    @Override
                    public void onErrorInfo(String retval, String reterr) {
                        super.onErrorInfo(retval, reterr);
                        SingleToast.show(mActivity, reterr);
                    }

                    @Override
                    public void onFinish() {
                        // Runs after both success and error, so the refresh indicator is always
                        // stopped here.
                        super.onFinish();
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.setEnableLoadMore(mEnableLoadMore);
                        // The empty view is updated only for a first-page load; load-more never
                        // toggles it.
                        if (!loadMore) {
                            mRefreshLayout.finishRefresh();
                            if (notificaionList.size() <= 0) {
                                onEmptyData(true);
                            } else {
                                onEmptyData(false);
                            }
                        } else {
                            mRefreshLayout.finishLoadMore();
                            // If the response failed or had no body, the footer is reset with
                            // hasMore true so scrolling to the end can retry.
                            if (!mLoadMoreFinished) {
                                recyclerView.loadMoreFinish(false, true);
                            }
                        }
                    }
                });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-down refresh always reloads from the first page.
        loadNotificaion(false);
    }

    /**
     * Bound to both header views through the generated binding, which forwards clicks here.
     */
    @OnClick({R.id.iv_common_back, R.id.tv_clear_up})
    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_clear_up:
                //清空
                if (notificaionList.size() > 0) {
                    if (clearDialog == null) {
                        clearDialog = new ClearNotificationsDialog(this);
                        clearDialog.setOnClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                deleteNotification(true, 0, 0);
                                clearDialog.dismiss();
                            }
                        });
                    }
                    clearDialog.show();
                }
                break;
            default:
                break;
        }
    }
}
