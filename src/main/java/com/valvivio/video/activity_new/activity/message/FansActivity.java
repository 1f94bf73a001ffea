/*
 * Shows a paged list of the fans of the account named in the launching intent. initViews reads
 * that name and finishes the activity when it is empty. initRecyclerView creates the shared list
 * and its adapter. For each refresh or further page, onLoadData posts the name and page window and
 * maps the returned entries into UserEntity rows. Those rows are handed to the adapter, and paging
 * is reported back through onLoadSuccess, onLoadError and finishLoad.
 */
package com.valvivio.video.activity_new.activity.message;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.qzsoup.R;
import com.valvivio.video.activity_new.base.BaseRefreshListActivity;
import com.valvivio.video.activity_new.item.UserRvAdapter;
import com.valvivio.video.bean.NewUserEntity;
import com.valvivio.video.bean.user.FansEntityArray;
import com.valvivio.video.bean.user.UserEntity;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.net.ApiConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 所有粉丝的页面
 */

public class FansActivity extends BaseRefreshListActivity {

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        mUsers = new ArrayList<>();
        // The list and adapter must exist before onLoadData's callback runs, because it writes to
        // mUsers and calls mUserRvAdapter.
        mUserRvAdapter = new UserRvAdapter(this, 2);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mUserRvAdapter);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setRecyclerTitle(R.string.fans);
        setmEmptyRes(R.drawable.personal_follow_empty);
        setmEmptyText(R.string.no_fans_tips);
        mSelfName = Preferences.getInstance(this).getUserNumber();
        mName = getIntent().getStringExtra("extra_user_id");
        mPreferences = Preferences.getInstance(this);
        // An empty account name closes the screen, because the fans request is keyed by this name.
        if (TextUtils.isEmpty(mName)) {
            finish();
        }
    }

    @Override
    protected void onLoadData(final boolean isLoadMore, int pageIndex) {
        // Unlike some other requests, no session id is sent here, only the name and the page
        // window.
        Map<String, String> map = new HashMap<>();
        map.put("name", mName);
        // Each request asks for 20 rows from the inherited mCurrentPageStart offset, for example
        // start 20 with count 20 for the second page.
        map.put("start", "" + mCurrentPageStart);
        map.put("count", "20");
        PostRequest<FansEntityArray> request = OkGo.<FansEntityArray>post(ApiConstant.getLotusUserFans()).tag(this);
        request.params(map).executeLotus(new LotusCallback<FansEntityArray>() {
            @Override
            public void onSuccess(Response<FansEntityArray> response) {
                FansEntityArray bean = response.body();
                // A response that arrives while the activity is finishing, or one with no body, is
                // ignored. onFinish still stops the loading indicator.
                if (isFinishing() || bean == null) {
                    return;
                }
                // A refresh clears the earlier rows, while a load-more appends to them.
                if (!isLoadMore) {
                    mUsers.clear();
                }
                if (bean.getList() != null && bean.getList().size() > 0) {
                    for (int i = 0; i < bean.getList().size(); i++) {
                        NewUserEntity newUserEntity = bean.getList().get(i);
                        UserEntity userEntity = new UserEntity();
                        // The server's boolean flags are stored as 1 or 0 in UserEntity's int
                        // fields.
                        userEntity.setFaned(newUserEntity.isFaned() ? 1 : 0);
                        userEntity.setLogourl(newUserEntity.getLogoUrl());
                        userEntity.setName(newUserEntity.getName());
                        userEntity.setNickname(newUserEntity.getNickname());
                        userEntity.setGender(newUserEntity.getGender());
                        userEntity.setFollowed(newUserEntity.isFollowed() ? 1 : 0);
                        mUsers.add(userEntity);
                    }
                }
                // The full accumulated list is given to the adapter each time. The server's next
                // marker and total count then drive the base class's paging.
                mUserRvAdapter.setList(mUsers);
                onLoadSuccess(isLoadMore, bean.getNext(), bean.getCount());
            }

            @Override
            public void onError(Response<FansEntityArray> response) {
                super.onError(response);
                onLoadError(isLoadMore);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Called after success or error, so the refresh or load-more state always ends.
                finishLoad(isLoadMore);
            }

            @Override
            protected boolean enableErrorToast() {
                return true;
            }
        });
    }

    private String mSelfName;


    private List<UserEntity> mUsers;
    private UserRvAdapter mUserRvAdapter;


    private String mName;
    Preferences mPreferences;
}
