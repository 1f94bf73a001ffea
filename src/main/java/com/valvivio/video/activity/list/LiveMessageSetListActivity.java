/*
 * Lists users fetched page by page from the followers endpoint next to a switch for live-start
 * notices, and returns the switch state to the caller. onCreate reads the starting state from
 * EXTRA_KEY_IS_LIVE_PUSH and builds the adapter around mUserEntityList in initView before calling
 * loadData. The load callback converts each NewUserEntity into a UserEntity, replaces or appends
 * to the list, and advances mNextPageIndex for the next page.
 */
package com.valvivio.video.activity.list;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.valvivio.video.adapter.PushMessageAdapter;
import com.valvivio.video.base.BaseListActivity;
import com.valvivio.video.bean.FollowersFansEntityArray;
import com.valvivio.video.bean.NewUserEntity;
import com.valvivio.video.bean.user.UserEntity;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.net.RequestUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveMessageSetListActivity extends BaseListActivity {

    /**
     * Serves both as the input extra giving the switch's starting state, defaulting to true, and
     * as the result extra carrying its final state.
     */
    public static final String EXTRA_KEY_IS_LIVE_PUSH = "extra_key_is_live_push";

    //是否接收开播提醒
    private CheckBox mNoticeLiveCb;

    private PushMessageAdapter mAdapter;
    private List<UserEntity> mUserEntityList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_push_message_setting);
        setWhiteBarColor();
        findViewById(R.id.close_iv).setOnClickListener(view -> finish());
        ((TextView) findViewById(R.id.common_custom_title_tv)).setText(R.string.push_message_notice_live);

        // Reassigned before initView so the adapter is handed this instance.
        mUserEntityList = new ArrayList<>();
        boolean isLivePush = getIntent().getBooleanExtra(EXTRA_KEY_IS_LIVE_PUSH, true);

        // initView must run before loadData because the response callback notifies mAdapter.
        initView(isLivePush);
        loadData(false);
    }

    @Override
    protected void loadData(final boolean isLoadMore) {
        super.loadData(isLoadMore);

        // The stored user number is sent as name, and start is the mNextPageIndex left by the
        // previous response.
        final String number = Preferences.getInstance(getApplicationContext()).getUserNumber();
        OkGo.<FollowersFansEntityArray>post(ApiConstant.getLotusUserFollowers())
                .params("name", number)
                .params("start", mNextPageIndex)
                .params("count", 20)
                .executeLotus(new LotusCallback<FollowersFansEntityArray>() {
                    @Override
                    public void onSuccess(Response<FollowersFansEntityArray> response) {
                        FollowersFansEntityArray followersFansEntityArray = response.body();
                        // Skips list updates once the activity is finishing, but onRefreshComplete
                        // below still runs.
                        if (followersFansEntityArray != null && !isFinishing()) {
                            // A fresh load replaces the list; load-more appends to it.
                            if (!isLoadMore) {
                                mUserEntityList.clear();
                            }
                            if (followersFansEntityArray.getList() != null &&
                                    followersFansEntityArray.getList().size() > 0) {
                                for (int i = 0; i < followersFansEntityArray.getList().size(); i++) {
                                    UserEntity entity = new UserEntity();
                                    NewUserEntity user = followersFansEntityArray.getList().get(i);
                                    entity.setName(user.getName());
                                    entity.setNickname(user.getNickname());
                                    entity.setGender(user.getGender());
                                    entity.setSignature(user.getSignature());
                                    entity.setLogourl(user.getLogoUrl());
                                    entity.setCertification(user.getCertification());
                                    // Boolean flags from the response are stored as 1 or 0 on
                                    // UserEntity.
                                    entity.setFollowed(user.isFollowed() ? 1 : 0);
                                    entity.setFaned(user.isFaned() ? 1 : 0);
                                    entity.setSubscribed(user.isSubscribed() ? 1 : 0);

                                    mUserEntityList.add(entity);
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                            // The server's next offset becomes the start for the following page
                            // request.
                            mNextPageIndex = followersFansEntityArray.getNext();
                        }
                        onRefreshComplete(followersFansEntityArray != null ? followersFansEntityArray.getCount()
                                : 0);
                    }

                    @Override
                    public void onLotusError(int errorCode, String errorMessage) {
                        super.onLotusError(errorCode, errorMessage);
                        RequestUtil.handleRequestFailed(errorMessage);
                        onRequestFailed(errorMessage);
                    }

                    @Override
                    public void onError(Response<FollowersFansEntityArray> response) {
                        super.onError(response);
                        onRefreshComplete(0);
                    }
                });
    }

    private void initView(boolean isLivePush) {
        mNoticeLiveCb = findViewById(R.id.location_toggle_tb);
        mNoticeLiveCb.setChecked(isLivePush);
        // Each toggle updates the adapter and overwrites the result, so the caller gets the last
        // state; e.g. starting true and unchecking once returns false.
        mNoticeLiveCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mAdapter.setPush(isChecked);
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_KEY_IS_LIVE_PUSH, mNoticeLiveCb.isChecked()));
        });

        mAdapter = new PushMessageAdapter(this);
        mAdapter.setData(mUserEntityList, mNoticeLiveCb.isChecked());
        mPullToRefreshListView.setAdapter(mAdapter);
    }
}
