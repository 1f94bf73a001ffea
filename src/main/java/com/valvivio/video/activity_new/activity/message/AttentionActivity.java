/*
 * Shows a paged list of the users that a given account follows. initViews picks the account name
 * from the launching intent, falling back to the signed-in user's number. initRecyclerView sets up
 * an empty list and its adapter. The base class then calls onLoadData for a refresh or a further
 * page. Each response is converted into UserEntity rows and appended to the shared list. The
 * outcome is reported back through onLoadSuccess, onLoadError and finishLoad.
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
 * 正在关注的人的页面
 */

public class AttentionActivity extends BaseRefreshListActivity {
    @Override
    protected void onLoadData(final boolean isLoadMore, int pageIndex) {
        Map<String, String> map = new HashMap<>();
        String sessionid = mPreferences.getSessionId();
        // An empty session id is replaced by the fixed guest value, so a request is still sent
        // when nobody is signed in.
        if (!"".equals(sessionid)) {
            map.put("sessionid", sessionid);
        } else {
            map.put("sessionid", "guestSessionid");
        }
        map.put("name", mName);
        // The page offset comes from the inherited mCurrentPageStart. Each request asks for 20
        // rows from that offset, for example start 40 with count 20 for the third page.
        map.put("start", "" + mCurrentPageStart);
        map.put("count", "20");
        if (!mName.equalsIgnoreCase("")) {
            map.put("name", mName);
        }
        PostRequest<FansEntityArray> request = OkGo.<FansEntityArray>post(ApiConstant.getLotusUserFollowers()).tag(this);
        request.params(map).executeLotus(new LotusCallback<FansEntityArray>() {
            @Override
            public void onSuccess(Response<FansEntityArray> response) {
                FansEntityArray bean = response.body();
                // A response that arrives after the activity started finishing, or one with no
                // body, is dropped. Nothing is touched in that case, and onFinish still ends the
                // loading state.
                if (isFinishing() || bean == null) {
                    return;
                }
                // A refresh replaces the list, while a load-more appends to it, so rows from
                // earlier pages stay in mUsers.
                if (!isLoadMore) {
                    mUsers.clear();
                }
                if (bean.getList() != null && bean.getList().size() > 0) {
                    for (int i = 0; i < bean.getList().size(); i++) {
                        NewUserEntity newUserEntity = bean.getList().get(i);
                        UserEntity userEntity = new UserEntity();
                        // The booleans from the server entity are stored as 1 or 0, because
                        // UserEntity keeps these flags as ints.
                        userEntity.setFaned(newUserEntity.isFaned() ? 1 : 0);
                        userEntity.setLogourl(newUserEntity.getLogoUrl());
                        userEntity.setName(newUserEntity.getName());
                        userEntity.setNickname(newUserEntity.getNickname());
                        userEntity.setGender(newUserEntity.getGender());
                        userEntity.setFollowed(newUserEntity.isFollowed() ? 1 : 0);
                        mUsers.add(userEntity);
                    }
                }
                // The whole accumulated list is handed to the adapter on every page, not just the
                // new rows.
                mUserRvAdapter.setList(mUsers);
                // Passes the server's next marker and total count so the base class can update
                // paging and decide whether more pages exist.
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
                // Runs after either onSuccess or onError, so the refresh or load-more indicator is
                // stopped in both cases.
                finishLoad(isLoadMore);
            }

            @Override
            protected boolean enableErrorToast() {
                return true;
            }
        });
    }


    private List<UserEntity> mUsers;
    private UserRvAdapter mUserRvAdapter;

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        mUsers = new ArrayList<>();
        mUserRvAdapter = new UserRvAdapter(this, 5);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mUserRvAdapter);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setRecyclerTitle(R.string.follow);
        // The account to show comes from the extra_user_id extra. When that extra is absent or
        // empty, the signed-in user's own number is used instead.
        mName = getIntent().getStringExtra("extra_user_id");
        mPreferences = Preferences.getInstance(this);
        mEmptyLayout.getmBtnEmpty().setText(R.string.live_start);
        if (TextUtils.isEmpty(mName)) {
            mName = Preferences.getInstance(this).getUserNumber();
        }
    }


    private String mName;
    Preferences mPreferences;
}
