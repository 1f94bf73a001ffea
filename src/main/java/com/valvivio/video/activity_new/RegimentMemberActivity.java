/*
 * Lists the members of one fan group page by page; the group's anchor name comes from the
 * extra_user_id intent extra. BaseRefreshListActivity calls onLoadData with the load kind and a
 * start cursor. The callback fills memberList, which the adapter holds, and reports back through
 * onLoadSuccess, onLoadError and finishLoad.
 */
package com.valvivio.video.activity_new;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.valvivio.video.activity_new.base.BaseRefreshListActivity;
import com.valvivio.video.adapter_new.FansGroupRvAdapter;
import com.valvivio.video.bean.FansMemberEntity;
import com.valvivio.video.bean.MineFansGroupEntity;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.utils.SingleToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegimentMemberActivity extends BaseRefreshListActivity {

    /**
     * Anchor name sent as anchorName with every page request.
     */
    private String mName;
    private List<MineFansGroupEntity> memberList;
    private FansGroupRvAdapter mAdapter;

    @Override
    protected void initViews() {
        super.initViews();
        setRecyclerTitle(R.string.fans_member);
        setmEmptyRes(R.drawable.icon_empty_fans);
        setmEmptyText(R.string.mine_empty_fans);

        mName = getIntent().getStringExtra("extra_user_id");
        // Without a name there is nothing to query, so the screen is closed.
        if (TextUtils.isEmpty(mName)) {
            finish();
        }
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        // The adapter holds this list object, so later loads clear and add to it rather than
        // replace it.
        memberList = new ArrayList<>();
        mAdapter = new FansGroupRvAdapter(this, memberList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onLoadData(final boolean isLoadMore, int nextStart) {
        // Example: a load with nextStart 40 requests start=40 and count=20 for the same anchor.
        Map<String, String> map = new HashMap<>();
        map.put("anchorName", mName);
        map.put("count", "20");
        map.put("start", nextStart + "");
        ApiHelper.fansMemberList(this, map, new LotusCallback<FansMemberEntity>() {
            @Override
            public void onSuccess(Response<FansMemberEntity> response) {
                FansMemberEntity fansMemberEntity = response.body();
                if (fansMemberEntity == null || isFinishing()) {
                    return;
                }
                // A refresh empties the list before the new page is added; a load-more appends.
                if (!isLoadMore) {
                    memberList.clear();
                    mAdapter.notifyDataSetChanged();
                }
                // A body without a member list stops here. On a refresh the list is already
                // cleared, so onFinish then shows the empty layout.
                if (fansMemberEntity.getMemberList() == null || fansMemberEntity.getMemberList().getList() == null) {
                    return;
                }
                memberList.addAll(fansMemberEntity.getMemberList().getList());
                // The loop covers every row, including earlier pages, and gives all of them the
                // group name and level from this response.
                for (MineFansGroupEntity fansGroupEntity : memberList) {
                    fansGroupEntity.setGroupName(fansMemberEntity.getGroupName());
                    fansGroupEntity.setLevel(fansMemberEntity.getLevel());
                }
                mAdapter.notifyDataSetChanged();
                // Passes the base class the next cursor and the count from the response's member
                // list.
                onLoadSuccess(false, fansMemberEntity.getMemberList().getNext(), fansMemberEntity.getMemberList().getCount());
            }

            @Override
            public void onLotusError(int code, String message) {
                super.onLotusError(code, message);
                onLoadError(isLoadMore);
                SingleToast.show(mActivity, message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                finishLoad(isLoadMore);
                // Runs after success or error, so an empty list shows the empty layout in both
                // cases.
                if (memberList.size() == 0) {
                    mEmptyLayout.show();
                }
            }
        });
    }

}
