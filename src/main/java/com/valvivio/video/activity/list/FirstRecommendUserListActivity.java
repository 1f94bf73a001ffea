/*
 * Shows a first-run list of recommended users, all preselected, and follows the selected ones in
 * one batch request when the complete menu action is chosen, then opens HomeTabActivity. onStart
 * resets to the top-recommend tab and calls loadData. Its callback refills mTopRecommendUsers,
 * marks each user selected and hands the fetched users to the adapter. A contacts branch fills
 * mPhoneContactFriends and then chains back into the top-recommend load. The header checkbox and
 * userMultiFollow both walk the two lists, so selection state is kept on the UserEntity objects
 * themselves.
 */
package com.valvivio.video.activity.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CheckBox;

import androidx.appcompat.app.ActionBar;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.valvivio.flavor.activity.HomeTabActivity;
import com.valvivio.video.adapter.RecommendUserAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.BaseListActivity;
import com.valvivio.video.bean.DataEntity;
import com.valvivio.video.bean.user.UserEntity;
import com.valvivio.video.bean.user.UserEntityArray;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.net.MyRequestCallBack;
import com.valvivio.video.net.RequestUtil;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.StatisticsUtil;

import java.util.ArrayList;
import java.util.List;

public class FirstRecommendUserListActivity extends BaseListActivity {

    private static final String TAG = FirstRecommendUserListActivity.class.getSimpleName();

    private static final int TAB_TOP_RECOMMEND = 1;
    private static final int TAB_RECOMMEND_CONTACTS = 2;

    private static final int MSG_FORCE_LOAD_RECOMMEND_LIST = 100;

    /**
     * Chooses which branch loadData runs; it is reset to TAB_TOP_RECOMMEND in onStart and after
     * the contacts load completes.
     */
    private int mCurrentTab = TAB_TOP_RECOMMEND;
    private List<UserEntity> mTopRecommendUsers;
    private List<UserEntity> mPhoneContactFriends;
    private List<UserEntity> mCurrentUsers;

    private RecommendUserAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is already set when the base class's
        // onCreate runs.
        mIsCancelRequestAfterDestroy = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_recommend_user);
        setTitle(R.string.title_recommend_user);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
        CheckBox headerCb = findViewById(R.id.tip_first_follow_all_cb);
        // Toggling applies the same selected flag to every user in both lists and redraws; the
        // lists are assigned a few lines below, and the listener reads them only when it is
        // invoked.
        headerCb.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            for (UserEntity user : mTopRecommendUsers) {
                user.setSelected(isChecked);
            }

            for (UserEntity user : mPhoneContactFriends) {
                user.setSelected(isChecked);
            }
            mAdapter.notifyDataSetChanged();
        });

        mTopRecommendUsers = new ArrayList<>();
        mPhoneContactFriends = new ArrayList<>();
        mCurrentUsers = new ArrayList<>();

        mAdapter = new RecommendUserAdapter(this, 1);
        // Starts on the empty contacts list; the top-recommend success callback later swaps in the
        // fetched users.
        mAdapter.setData(mPhoneContactFriends);
        mPullToRefreshListView = findViewById(R.id.refresh_lv);
        // Pull gestures are off, so the list is filled only by loadData calls from onStart and
        // from the callbacks.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mPullToRefreshListView.getRefreshableView().setAdapter(mAdapter);

        // Broadcasts the action_finish_userinfosecond action with no extras; any receiver
        // registered for that action is notified as this screen opens.
        Intent intent = new Intent();
        intent.setAction("action_finish_userinfosecond");
        sendBroadcast(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, so the list is reloaded from the first
        // page each time.
        mCurrentTab = TAB_TOP_RECOMMEND;
        loadData(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.complete, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_complete) {
            StatisticsUtil.statisticEvent("recommendation_finish");
            // Only issues the follow request; its callback may run after this activity has started
            // HomeTabActivity and finished.
            userMultiFollow();
            Intent intent = new Intent(FirstRecommendUserListActivity.this, HomeTabActivity.class);
            startActivity(intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Follows every selected user from both lists in a single request; when nothing is selected no
     * request is made.
     */
    private void userMultiFollow() {
        final List<String> nameList = new ArrayList<>();
        for (UserEntity user : mTopRecommendUsers) {
            if (user.isSelected()) {
                nameList.add(user.getName());
            }
        }

        for (UserEntity user : mPhoneContactFriends) {
            if (user.isSelected()) {
                nameList.add(user.getName());
            }
        }

        // Joins the names with commas and no trailing comma, e.g. [a, b, c] becomes "a,b,c", while
        // a single name is sent alone.
        if (nameList.size() > 0) {
            StringBuilder nameStringBuilder = new StringBuilder();
            final int size = nameList.size();
            for (int i = 0; i < size; i++) {
                if (i < (size - 1)) {
                    nameStringBuilder.append(nameList.get(i)).append(",");
                } else {
                    nameStringBuilder.append(nameList.get(i));
                }
            }

            ApiHelper.setMultiFollow(this, nameStringBuilder.toString(), new LotusCallback<DataEntity>() {
                @Override
                public void onSuccess(Response<DataEntity> response) {
                    DataEntity body = response.body();
                    // The local follow count grows by the number of names sent, but only when the
                    // server reports success through getData(); e.g. 3 selected users add 3.
                    if (body != null && body.getData()) {
                        YZBApplication.getUser_2()
                                .setFollow_count(YZBApplication.getUser_2().getFollow_count() + nameList.size());
                    }
                }

                @Override
                public void onLotusError(int errorCode, String errorMessage) {
                    super.onLotusError(errorCode, errorMessage);
                    RequestUtil.handleRequestFailed(errorMessage);
                }
            });
        }
    }

    /**
     * 加载数据
     *
     * @param isLoadMore 是否加载更多
     */
    @Override
    protected void loadData(boolean isLoadMore) {
        super.loadData(isLoadMore);
        // Paging offset is 0 for a fresh load, or mNextPageIndex when loading more and it is
        // positive; e.g. isLoadMore with mNextPageIndex 20 requests from 20, with 0 it requests
        // from 0.
        int nextStart = 0;
        if (isLoadMore && mNextPageIndex > 0) {
            nextStart = mNextPageIndex;
        }

        if (mCurrentTab == TAB_TOP_RECOMMEND) {
            // Requests 20 users per page, passing -1 as the first argument for this tab and 0 for
            // the contacts tab.
            ApiHelper.getInstance(this).getUserRecommendList(-1, nextStart, 20, new MyRequestCallBack<UserEntityArray>() {
                @Override
                public void onSuccess(UserEntityArray userEntityArray) {
                    if (userEntityArray != null) {
                        // Each success replaces the top list instead of appending, then every
                        // fetched user is preselected, so the complete action follows all of them
                        // unless they are unchecked.
                        mTopRecommendUsers.clear();
                        removeDuplicateData(userEntityArray.getUsers());
                        mTopRecommendUsers.addAll(userEntityArray.getUsers());
                        for (UserEntity user : mTopRecommendUsers) {
                            user.setSelected(true);
                        }

                        mCurrentUsers.addAll(mTopRecommendUsers);
                        // The adapter gets the response list, whose elements are the same objects
                        // just marked selected.
                        mAdapter.setData(userEntityArray.getUsers());
                        mAdapter.notifyDataSetChanged();
                        dismissLoadingDialog();
                    }
                    // Also runs for a null response, reporting a count of 0.
                    onRefreshComplete(userEntityArray == null ? 0 : userEntityArray.getCount());
                }

                @Override
                public void onError(String result) {
                    super.onError(result);
                    dismissLoadingDialog();
                    onRefreshComplete(0);
                }

                @Override
                public void onFailure(String result) {
                    RequestUtil.handleRequestFailed(result);
                    Logger.w(TAG, "getTopRecommendUserList failed: " + result);
                    dismissLoadingDialog();
                    onRequestFailed(result);
                }
            });
        } else if (mCurrentTab == TAB_RECOMMEND_CONTACTS) {
            ApiHelper.getInstance(this).getUserRecommendList(0, nextStart, 20, new MyRequestCallBack<UserEntityArray>() {
                @Override
                public void onSuccess(UserEntityArray userEntityArray) {
                    if (userEntityArray != null) {
                        // Fills the contacts list, then switches back to the top tab and calls
                        // loadData(false) again, so both lists load one after the other and the
                        // top list is shown last.
                        mPhoneContactFriends.clear();
                        mPhoneContactFriends.addAll(userEntityArray.getUsers());

                        mCurrentUsers.addAll(mPhoneContactFriends);
                        mAdapter.notifyDataSetChanged();
                        mCurrentTab = TAB_TOP_RECOMMEND;
                        loadData(false);
                    }
                }

                @Override
                public void onError(String result) {
                    super.onError(result);
                    dismissLoadingDialog();
                }

                @Override
                public void onFailure(String result) {
                    RequestUtil.handleRequestFailed(result);
                    Logger.w(TAG, "getUserRecommendList failed: " + result);
                    dismissLoadingDialog();
                }
            });
        }
        // Runs as soon as the request call returns; the callbacks also dismiss the dialog on their
        // own paths.
        dismissLoadingDialog();
    }
}
