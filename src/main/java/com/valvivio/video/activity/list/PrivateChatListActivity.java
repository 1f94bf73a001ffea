/*
 * Lists one-to-one private chat entries in a RecyclerView whose adapter plays video in its rows.
 * Pages of 20 are fetched with OkGo using type "2" and the next index from the previous response.
 * A full page turns load-more on, and a shorter page turns it off. Playback is tied to scrolling
 * and to the lifecycle: idle scrolling and resume start it, dragging and pause stop it, and
 * destroy also releases the adapter's players.
 */
package com.valvivio.video.activity.list;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.JsonCallBack;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.qzsoup.R;
import com.valvivio.video.adapter.PrivateChatWaterfallRvAdapter;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.base.BaseRvcActivity;
import com.valvivio.video.bean.solo.OneToOneEntity;
import com.valvivio.video.bean.solo.OneToOneResult;
import com.valvivio.video.net.ApiConstant;

import java.util.List;

public class PrivateChatListActivity extends BaseRvcActivity {

    private PrivateChatWaterfallRvAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_recycler);
        setTitle(R.string.txt_private_chat);

        // A vertical linear list, one entry per row.
        mPullToLoadRcvView.getRecyclerView().setLayoutManager(
                new LinearLayoutManager(mActivity));
        mAdapter = new PrivateChatWaterfallRvAdapter(mActivity, mPullToLoadRcvView.getRecyclerView());
        mPullToLoadRcvView.getRecyclerView().setAdapter(mAdapter);

        mPullToLoadRcvView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Playback resumes only once scrolling stops and pauses as soon as a drag begins.
                // SCROLL_STATE_SETTLING changes nothing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    notifyVideoStart();
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    notifyVideoPause();
                }
            }
        });

        mPullToLoadRcvView.getRecyclerView().addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // Converts 20 dp to pixels for the current display. For example, at density 2.0
                // this is 40 px, so the halves are 20 px.
                int divider = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                        mActivity.getResources().getDisplayMetrics());

                int position = parent.getChildAdapterPosition(view);

                // The first item gets 20 dp above and 10 dp below. Middle items get 10 dp above and
                // below, and the last gets 10 dp above and 20 dp below, so consecutive items are 20 dp
                // apart. A view with no adapter position (-1) falls to the last branch.
                if (position == 0) {
                    outRect.top = divider;
                    outRect.bottom = divider / 2;
                } else if (position == mAdapter.getItemCount() - 1) {
                    outRect.top = divider / 2;
                    outRect.bottom = divider;
                } else {
                    outRect.top = divider / 2;
                    outRect.bottom = divider / 2;
                }
            }
        });

        mAdapter.setOnItemClickListener(new CommonBaseRvAdapter.OnItemClickListener<OneToOneEntity>() {
            @Override
            public void onItemClick(CommonBaseRVHolder holder, OneToOneEntity data, int position) {
            }
        });

        loadData(false);
    }

    @Override
    protected void loadData(boolean loadMore) {
        super.loadData(loadMore);

        // The request is tagged with this activity. Start is the stored next-page index, and the
        // count matches the 20-row threshold used below.
        GetRequest<OneToOneResult> request = OkGo.<OneToOneResult>get(ApiConstant.getGetPersonalOneToOne())
                .tag(this)
                .params("type", "2")
                .params("start", mNextPageIndex)
                .params("count", 20);

        request.execute(new JsonCallBack<OneToOneResult>() {
            @Override
            public void onSuccess(Response<OneToOneResult> response) {
                OneToOneResult body = response.body();
                // When the body or its retinfo is null, nothing here runs, including
                // onRefreshComplete.
                if (!isFinishing() && body != null && body.getRetinfo() != null) {
                    List<OneToOneEntity> list = body.getRetinfo().getList();
                    mNextPageIndex = body.getRetinfo().getNext();

                    // A refresh replaces the adapter's rows, and a load-more appends to them.
                    if (!loadMore) {
                        mAdapter.setList(list);
                    } else {
                        mAdapter.addList(list);
                    }

                    // whether load more is enabled or not
                    if (body.getRetinfo().getCount() >= 20) {
                        // Only a full page keeps load-more on. For example, a count of 20 enables
                        // it, while 12 disables it.
                        mPullToLoadRcvView.isLoadMoreEnabled(true);
                    } else {
                        mPullToLoadRcvView.isLoadMoreEnabled(false);
                    }

                    onRefreshComplete(body.getRetinfo().getCount());
                }
            }

            @Override
            public void onError(Response<OneToOneResult> response) {
                super.onError(response);
                // Finishes the refresh with a count of 0 unless the activity is already finishing.
                if (!isFinishing()) {
                    onRefreshComplete(0);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        notifyVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        notifyVideoStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pauses playback before releasing every player the adapter holds.
        notifyVideoPause();
        if(mAdapter != null) {
            mAdapter.releaseAll();
        }
    }

    private void notifyVideoStart() {
        // Does nothing when mAdapter is null.
        if (mAdapter != null) {
            mAdapter.onResumeVideo();
        }
    }

    private void notifyVideoPause() {
        // Does nothing when mAdapter is null.
        if (mAdapter != null) {
            mAdapter.onPauseVideo();
        }
    }

}
