/*
 * Lists recommended users for one topic in a pull-to-refresh list with load-more turned off.
 * newInstance stores the topic id both in the field and in the arguments, and initRecyclerView
 * reads it back from the arguments, so a recreated fragment keeps it. onLoadData requests the
 * users with the topic id as "type". On success it replaces or extends mUsers, gives the whole
 * list to the adapter, and records the next start through onLoadSuccess. Errors and completion are
 * handed back to the base class.
 */
package com.valvivio.video.activity_new.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.Response;
import com.valvivio.video.activity_new.base.BaseRefreshListFragment;
import com.valvivio.video.activity_new.item.UserRvAdapter;
import com.valvivio.video.bean.user.UserEntity;
import com.valvivio.video.bean.user.UserEntityArray;
import com.valvivio.video.manager.WrapContentLinearLayoutManager;
import com.valvivio.video.net.ApiConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐关注
 *
 */

public class InterestFragment extends BaseRefreshListFragment {

    /**
     * Accumulated list owned by the fragment; the adapter receives it in full after every
     * response.
     */
    private List<UserEntity> mUsers;
    private UserRvAdapter mUserRvAdapter;
    private long mTopicId;
    private static final String ARG_TOPIC_ID = "topic_id";

    public InterestFragment() {
    }

    public static InterestFragment newInstance(long topicId) {
        InterestFragment fragment = new InterestFragment();
        // Set directly as well, so getLong's default falls back to it if the arguments lack the
        // key.
        fragment.mTopicId = topicId;
        Bundle args = new Bundle();
        args.putLong(ARG_TOPIC_ID, topicId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        if (getArguments() != null) {
            mTopicId = getArguments().getLong(ARG_TOPIC_ID, mTopicId);
        }
        mUsers = new ArrayList<>();
        mUserRvAdapter = new UserRvAdapter(getActivity(), 4);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mUserRvAdapter);
        // Only refreshes reach the list, so the first load and pull-to-refresh both replace the
        // content.
        mRefreshLayout.setEnableLoadMore(false);

        // First fetch, started as soon as the list is set up, with start 0 as a refresh.
        onLoadData(false, 0);
    }

    @Override
    protected void onLoadSuccess(boolean isLoadMore, int next, int count) {
        mLoadError = false;
        if (next >= 0) {
            this.mCurrentPageStart = next;
        }
    }

    @Override
    protected void onLoadData(final boolean isLoadMore, int currentPageStart) {
        OkGo.<UserEntityArray>get(ApiConstant.getRecommendUsers()).tag(this)
                .params("type", mTopicId)
                .execute(new RetInfoCallback<UserEntityArray>() {
                    @Override
                    public void onSuccess(Response<UserEntityArray> response) {
                        UserEntityArray userEntityArray = response.body();
                        // A response that arrives after the fragment is detached is dropped;
                        // onFinish still runs and ends the loading state.
                        if (!isAdded() || null == userEntityArray) {
                            return;
                        }

                        // A refresh clears old users before adding, while load-more appends to
                        // what is already shown.
                        if (!isLoadMore) {
                            mUsers.clear();
                        }

                        if (userEntityArray.getUsers() != null) {
                            mUsers.addAll(userEntityArray.getUsers());
                        }

                        mUserRvAdapter.setList(mUsers);
                        onLoadSuccess(isLoadMore, userEntityArray.getNext(), userEntityArray.getCount());
                    }

                    @Override
                    public void onError(Response<UserEntityArray> response) {
                        super.onError(response);
                        onLoadError(isLoadMore);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after success or error, so the refresh indicator stops even when
                        // onSuccess returned early.
                        finishLoad(isLoadMore);
                    }
                });

    }
}
