/*
 * Shows the text messages of one message group as a chat-style list, using the group id, title and
 * icon URL from the intent. Each load asks for 20 items from a start index, which is 0 on refresh
 * and the server's last "next" value on load-more. Only type-0 items are kept, each as a row with
 * its text, time and the group icon, and the accumulated list goes to the adapter. After each load
 * for groups other than 1, the list scrolls to its last row: at once the first time, then through
 * a one-second delayed runnable on the handler, which onDestroy cancels.
 */
package com.valvivio.video.activity_new.activity.message;

import android.os.Message;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.valvivio.video.activity_new.base.BaseRefreshListActivity;
import com.valvivio.video.activity_new.item.SecretaryRvAdapter;
import com.valvivio.video.base.BaseActivity;
import com.talteren.network.bean.NewMessageItemEntityArray;
import com.valvivio.video.bean.user.UserEntity;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.utils.SingleToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SecretaryActivity extends BaseRefreshListActivity {
    private long mMessageGroupId;
    private String mName;
    private SecretaryRvAdapter mUserRvAdapter;
    private List<UserEntity> mUsers;
    Preferences mPreferences;
    private static final int SEND_MESSAGE_CODE = 1;
    /**
     * Handler tied to this activity that carries the delayed scroll runnable; handleMessage here
     * only defers to the base class.
     */
    BaseActivity.MyHandler mHandler;
    /**
     * Stays true until the first finished load for a group other than 1. A non-empty first load
     * then scrolls without delay, and an empty one just clears the flag so later loads use the
     * delay.
     */
    private boolean mIsFirst = true;
    /**
     * Icon URL from "extra_message_group_icon", used as the avatar of every message row.
     */
    private String mGroupIconUrl;
    private Runnable mRunnable;
    /**
     * The "next" value from the last successful response, used as the start of a load-more only
     * when it is greater than 0.
     */
    protected int mNextPageIndex;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending delayed scroll so it does not fire after the activity is destroyed.
        mHandler.removeCallbacks(mRunnable);
    }

    @Override
    protected void initViews(){
        super.initViews();
        // Gives both the refresh layout and the list the same grey background.
        mRefreshLayout.setBackgroundResource(R.color.color_f7);
        mRecyclerView.setBackgroundResource(R.color.color_f7);
        mHandler = new BaseActivity.MyHandler<>(this);
        mPreferences = Preferences.getInstance(this);
        mName = getIntent().getStringExtra("extra_user_id");
        String mGroupName = getIntent().getStringExtra("extra_message_group_name");;

        setmEmptyRes(R.drawable.ic_no_firends);
        if (!TextUtils.isEmpty(mGroupName)){
            setRecyclerTitle(mGroupName);
        }
        mMessageGroupId = getIntent().getLongExtra("extra_message_group_id", -1);
        mGroupIconUrl = getIntent().getStringExtra("extra_message_group_icon");
        // An invalid group id shows an error and finishes, but the rest of this method still runs.
        if(mMessageGroupId < 0){
            SingleToast.show(this, R.string.msg_error);
            finish();
        }

        if (TextUtils.isEmpty(mName)) {
            mName = Preferences.getInstance(this).getUserNumber();
        }
        // 让滚动条滚动到底部
        mRunnable = new Runnable() {
            @Override
            public void run() {
                scrollMyListViewToBottom();
            }
        };
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
    }

    /**
     * Pages through its own mNextPageIndex rather than the base class's nextPageIndex argument.
     */
    @Override
    protected void onLoadData(boolean isLoadmore, int nextPageIndex) {
        int start;
        Map<String, Object> params = new HashMap<>();
        // Example: after a response with next 20, a load-more starts at 20. A refresh, or a stored
        // next of 0 or less, starts at 0.
        if (isLoadmore && mNextPageIndex > 0) {
            start = mNextPageIndex;
        } else {
            start = 0;
        }

        OkGo.<NewMessageItemEntityArray>get(ApiConstant.getMessageItemList())
                .tag(this)
                .params("groupid", mMessageGroupId)
                .params("start", start)
                .params("count", 20)
                .execute(new RetInfoCallback<NewMessageItemEntityArray>() {
                    @Override
                    public void onSuccess(Response<NewMessageItemEntityArray> response) {
                        NewMessageItemEntityArray entityArray = response.body();
                        if(!isFinishing() && entityArray != null) {
                            final List<NewMessageItemEntityArray.ItemsEntity> entities = entityArray.getItems();

                            // Groups other than 1 are reversed in place here, and the same groups
                            // are scrolled to the bottom in onFinish.
                            if(mMessageGroupId!=1){
                                Collections.reverse(entities);
                            }
                            if (!isLoadmore) {
                                mUsers.clear();
                            }
                            // Stored before rows are built, so the next load-more uses it even
                            // when this page has no type-0 items.
                            mNextPageIndex = entityArray.getNext();
                            for(int i  = 0;i < entities.size();i++){
                                NewMessageItemEntityArray.ItemsEntity itemsEntity = entities.get(i);
                                // Only type-0 items become rows. Other types are skipped, so a
                                // page can add fewer than 20 rows.
                                if(itemsEntity.getContent().getType() == 0){
                                    NewMessageItemEntityArray.ItemsEntity.ContentEntity.DataEntity data= entities.get(i).getContent().getData();
                                    UserEntity userEntity  = new UserEntity();
                                    userEntity.setContent(data.getText());
                                    userEntity.setTime(itemsEntity.getTime());
                                    userEntity.setLogourl(mGroupIconUrl);
                                    mUsers.add(userEntity);
                                }
                            }

                            // Passes the whole accumulated list to the adapter, not only the new
                            // page.
                            mUserRvAdapter.setList(mUsers);
                            onLoadSuccess(isLoadmore, entityArray.getNext(), entityArray.getCount());

                        }
                    }

                    @Override
                    public void onError(Response<NewMessageItemEntityArray> response) {
                        super.onError(response);
                        onLoadError(isLoadmore);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish can arrive while the activity is closing; this check keeps the
                        // list and handler untouched in that case.
                        if (!isFinishing()) {
                            finishLoad(isLoadmore);
                            if (mMessageGroupId != 1) {
                                if (mUsers.size() > 0) {
                                    if (mIsFirst) {
                                        mIsFirst = false;
                                        scrollMyListViewToBottom();
                                    } else {
                                        // Later loads post the shared runnable with a one-second
                                        // delay, so the jump happens after the list has updated.
                                        mHandler.postDelayed(mRunnable, 1000);
                                    }
                                } else {
                                    mIsFirst = false;
                                }

                            }
                        }
                    }

                    @Override
                    protected boolean enableErrorToast() {
                        return true;
                    }
                });
    }

    /**
     * The scroll is posted to the RecyclerView's queue, so it runs after the pending layout from
     * setList. It also does nothing once the activity is finishing.
     */
    private void scrollMyListViewToBottom() {
        if (isFinishing()) {
            return;
        }
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Select the last row so it will scroll into view...
                mRecyclerView.scrollToPosition(mUserRvAdapter.getItemCount() - 1);
            }
        });
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        mUsers = new ArrayList<>();
        mUserRvAdapter = new SecretaryRvAdapter(this, false);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Load-more by swiping is turned off for this screen.
        mRefreshLayout.setEnableLoadMore(false);
        mRecyclerView.setAdapter(mUserRvAdapter);
    }

    /**
     * Replaces the base handling without calling it. It clears the error flag and moves
     * mCurrentPageStart only when nextPageStart is 0 or more, so a next of -1 leaves the cursor
     * where it was.
     */
    @Override
    protected void onLoadSuccess(boolean isLoadmore, int nextPageStart, int itemCount) {
        mLoadError = false;
        if (nextPageStart >= 0) {
            mCurrentPageStart = nextPageStart;
        }
    }
}
