/*
 * Fills a paged, refreshable list with the user's friends. When the base screen asks for data, a
 * request for 20 entries after lastid is sent. Each returned item is copied into a fresh
 * UserEntity and appended to mUsers, which is then pushed to the adapter. The next cursor and
 * count go back through onLoadSuccess. The callback relies on the list and adapter that
 * initRecyclerView creates.
 */
package com.valvivio.video.activity_new.activity.message;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.valvivio.video.activity_new.base.BaseRefreshListActivity;
import com.valvivio.video.activity_new.item.UserRvAdapter;
import com.valvivio.video.bean.NewUserEntityArray;
import com.valvivio.video.bean.user.UserEntity;
import com.valvivio.video.net.ApiHelper;

import java.util.ArrayList;
import java.util.List;

public class MyFriendsActivity extends BaseRefreshListActivity {
    private List<UserEntity> mUsers;
    private UserRvAdapter mUserRvAdapter;

    @Override
    protected void onLoadData(final boolean isLoadMore, int lastid) {
        ApiHelper.setFriends(this, lastid, 20, new LotusCallback<NewUserEntityArray>() {
            @Override
            public void onSuccess(Response<NewUserEntityArray> response) {
                NewUserEntityArray array = response.body();
                // A null body skips both the list update and onLoadSuccess, though onFinish still
                // ends the load.
                if (array != null) {
                    // A fresh load replaces the list; a load-more appends to it.
                    if (!isLoadMore) {
                        mUsers.clear();
                    }
                    List<UserEntity> list = new ArrayList<>();
                    // Only name, nickname, gender, signature, logo url and certification are
                    // copied, so other UserEntity fields keep their defaults; an empty or missing
                    // list still reaches onLoadSuccess with nothing appended.
                    if (array.getList() != null && array.getList().size() > 0) {
                        for (int i = 0; i < array.getList().size(); i++) {
                            UserEntity u = new UserEntity();
                            u.setName(array.getList().get(i).getName());
                            u.setNickname(array.getList().get(i).getNickname());
                            u.setGender(array.getList().get(i).getGender());
                            u.setSignature(array.getList().get(i).getSignature());
                            u.setLogourl(array.getList().get(i).getLogoUrl());
                            u.setCertification(array.getList().get(i).getCertification());
                            list.add(u);
                        }
                    }
                    mUsers.addAll(list);
                    mUserRvAdapter.setList(mUsers);
                    onLoadSuccess(isLoadMore, array.getNext(), array.getCount());
                }
            }

            @Override
            public void onLotusError(int code, String msg) {
                super.onLotusError(code, msg);
                onLoadError(isLoadMore);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after both success and error, so the load state is closed either way.
                finishLoad(isLoadMore);
            }
        });
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        mUsers = new ArrayList<>();
        mUserRvAdapter = new UserRvAdapter(this, 1);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mUserRvAdapter);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Sets the image shown when the list is empty and the screen's title.
        setmEmptyRes(R.drawable.ic_no_firends);
        setRecyclerTitle(R.string.friends);
    }

}
