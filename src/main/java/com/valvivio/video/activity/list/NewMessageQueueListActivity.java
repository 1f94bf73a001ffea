/*
 * Shows one message group as a pull-to-refresh list, reading the group id, title and icon from the
 * launching intent. Each time the screen starts, loadData fetches the first page from ApiHelper in
 * pages of 20 and fills mList, which the adapter shares. For every group except
 * NEW_FRIEND_GROUP_ID, each page is reversed and the list scrolls to its last row. A successful
 * response also resets the "is_ignore_update" preference and broadcasts
 * "action_hide_new_message_icon". Pausing the screen posts an EventBus message.
 */
package com.valvivio.video.activity.list;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.qzsoup.R;
import com.valvivio.video.adapter.NewMessageQueueAdapter;
import com.valvivio.video.base.BaseListActivity;
import com.talteren.network.bean.NewMessageItemEntityArray;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.net.MyRequestCallBack;
import com.valvivio.video.net.RequestUtil;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.UserUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewMessageQueueListActivity extends BaseListActivity {
    /**
     * Group id whose pages keep server order and do not auto-scroll to the bottom.
     */
    private static final long NEW_FRIEND_GROUP_ID = 1;

    /**
     * Backing list shared with mAdapter through setData. It is mutated in place, so
     * notifyDataSetChanged alone refreshes the view.
     */
    private List<NewMessageItemEntityArray.ItemsEntity> mList;
    private NewMessageQueueAdapter mAdapter;
    private long mMessageGroupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_queue);
        String msgGroupName = getIntent().getStringExtra("extra_message_group_name");
        if(!TextUtils.isEmpty(msgGroupName)) {
            setTitle(msgGroupName);
        }
        // A missing id extra yields -1, which the check below treats as invalid.
        mMessageGroupId = getIntent().getLongExtra("extra_message_group_id", -1);
        String messageGroupIcon = getIntent().getStringExtra("extra_message_group_icon");
        if (mMessageGroupId < 0) {
            SingleToast.show(this, R.string.msg_error);
            finish();
        }
        mList = new ArrayList<>();
        mAdapter = new NewMessageQueueAdapter(this);
        mAdapter.setData(mList);
        mAdapter.setItemIconUrl(messageGroupIcon);
        mPullToRefreshListView.setAdapter(mAdapter);
        mPullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ListView listView = mPullToRefreshListView.getRefreshableView();
                // Adapter positions include the ListView's header views, so they are subtracted to
                // index mList. For example, with one header, position 3 reads mList.get(2).
                int index = position - listView.getHeaderViewsCount();
                NewMessageItemEntityArray.ItemsEntity.ContentEntity content =
                        mList.get(index).getContent();
                // Only content of type 2 opens a user profile, using the name in its data.
                if (content.getType() == 2) {
                    UserUtil.showUserInfo(getApplicationContext(), content.getData().getName());
                }
            }
        });
        disableAutoLoadMore();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only the first, so returning to the screen reloads page one and
        // replaces mList.
        loadData(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().post(new EventBusMessage(10));
    }

    @Override
    protected void onRefreshComplete(int retNum) {
        if (isFinishing()) {
            return;
        }
        mPullToRefreshListView.onRefreshComplete();
        // The empty view appears only when nothing is shown and the last call returned no rows.
        // Otherwise pulling is limited to the start edge.
        if (isListViewEmpty() && retNum == 0) {
            mEmptyView.setTitle(getString(R.string.empty_title));
            mEmptyView.showEmptyView();
        } else {
            mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }

    private void scrollMyListViewToBottom() {
        // Posted to the view's queue so the selection runs after the list has applied the new
        // adapter count.
        mPullToRefreshListView.post(new Runnable() {
            @Override
            public void run() {
                // Select the last row so it will scroll into view...
                mPullToRefreshListView.getRefreshableView().setSelection(mAdapter.getCount() - 1);
            }
        });
    }

    @Override
    protected void loadData(final boolean isLoadMore) {
        super.loadData(isLoadMore);
        // Paging continues from the server's next index only on load-more with a positive index.
        // Every other call starts at 0.
        int start = isLoadMore && mNextPageIndex > 0 ? mNextPageIndex : 0;
        // The group id is sent as a string, for example "5" for id 5.
        ApiHelper.getInstance(this).getMessageItemList(start, 20, "" + mMessageGroupId,
                new MyRequestCallBack<NewMessageItemEntityArray>() {
                    @Override
                    public void onSuccess(NewMessageItemEntityArray result) {
                        if (null != result && !isFinishing()) {
                            List<NewMessageItemEntityArray.ItemsEntity> list = result.getItems();
                            //if group id is not 1 reverse list
                            if (mMessageGroupId != NEW_FRIEND_GROUP_ID) {
                                // Reverses each fetched page in place before it is added. For
                                // example, a page [a, b, c] is appended as [c, b, a].
                                Collections.reverse(list);
                            }
                            if (!isLoadMore) {
                                mList.clear();
                            }
                            mList.addAll(list);
                            mAdapter.notifyDataSetChanged();
                            mNextPageIndex = result.getNext();
                            if (mAdapter.getCount() > 0 &&
                                    mMessageGroupId != NEW_FRIEND_GROUP_ID) {
                                scrollMyListViewToBottom();
                            }
                        }
                        // Called even when result is null, so the refresh indicator still stops,
                        // with a count of 0.
                        onRefreshComplete(null == result ? 0 : result.getCount());
                        Preferences.getInstance(getApplicationContext()).putBoolean(
                                "is_ignore_update", false);
                        sendBroadcast(new Intent("action_hide_new_message_icon"));
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        onRefreshComplete(0);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Failures go through the shared failure handler, then the base class's
                        // onRequestFailed, rather than onRefreshComplete.
                        RequestUtil.handleRequestFailed(msg);
                        onRequestFailed(msg);
                    }
                });
    }
}
