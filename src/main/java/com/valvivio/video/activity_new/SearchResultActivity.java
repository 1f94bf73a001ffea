/*
 * Shows one paged list of search results for a keyword and a result kind, both read from the
 * launching Intent: users, lives or videos, coded as the strings "1", "2" and "3". getIntentData
 * reads both values and finishes the activity when either is unusable. initViews picks the title
 * and the empty-state image, and initRecyclerView installs a two-column grid with its adapter.
 * onLoadData posts one search request per page, feeds the adapter only the list that matches the
 * kind, and reports success, error and completion back to the base list activity.
 */
package com.valvivio.video.activity_new;

import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvedor.module.livestudio.LiveStudioManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.qzsoup.R;
import com.valvivio.video.activity_new.base.BaseRefreshListActivity;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter_new.SearchRvAdapter;
import com.valvivio.video.bean.SearchInfoEntity;
import com.valvivio.video.bean.search.SearchVideoEntity;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.utils.FlavorUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends BaseRefreshListActivity {

    /**
     * Result kind from the Intent. It selects the title, the request's type parameter and which
     * part of the response is shown.
     */
    private String mType;
    private String mKeyWord;
    private SearchRvAdapter mAdapter;

    @Override
    protected void initViews() {
        super.initViews();
        // Any other value, including null, falls through to the generic search title.
        if ("1".equals(mType)) {
            mTvTitle.setText(R.string.user);
        } else if ("2".equals(mType)) {
            mTvTitle.setText(R.string.live);
        } else if ("3".equals(mType)) {
            mTvTitle.setText(R.string.video);
        } else {
            mTvTitle.setText(R.string.search);
        }

        // Only the drawable differs between flavors; the empty-state text is the same.
        if (FlavorUtils.isQz()) {
            mEmptyLayout.set(R.drawable.ic_default_empty, getString(R.string.empty_title));
        } else {
            mEmptyLayout.set(R.drawable.ic_no_author, getString(R.string.empty_title));
        }
    }

    @Override
    protected void getIntentData(Intent intent) {
        super.getIntentData(intent);
        mKeyWord = intent.getStringExtra("extra_contact_name");
        mType = intent.getStringExtra("extra_video_type");
        // Needs a non-empty keyword and a kind of exactly "1", "2" or "3"; a null keyword or a
        // type of "4" finishes the activity. finish() only requests the close, so this method and
        // its caller carry on normally.
        if (TextUtils.isEmpty(mKeyWord) || (!"1".equals(mType) && !"2".equals(mType) && !"3".equals(mType))) {
            finish();
        }
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        mAdapter = new SearchRvAdapter(mActivity, true);
        // Each row has two spans. A video item takes one span, so two videos sit side by side,
        // while every other item takes both spans and fills its row. For example, the list [user,
        // video, video, video] gives the rows user, then video video, then video alone.
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mAdapter.getList().get(position) instanceof SearchVideoEntity) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new CommonBaseRvAdapter.OnItemClickListener<Object>() {
            @Override
            public void onItemClick(CommonBaseRVHolder holder, Object item, int position) {
                // Only video items with a non-empty vid open the live studio viewer; taps on users
                // or lives do nothing in this listener.
                if (item instanceof SearchVideoEntity) {
                    SearchVideoEntity entity = (SearchVideoEntity) item;
                    if (!TextUtils.isEmpty(entity.getVid())) {
                        LiveStudioManager.startLiveStudioWatcherWithoutScrollable(mActivity,entity.getVid());
                    }
                }
            }
        });
    }

    @Override
    protected void onLoadData(final boolean isLoadMore, int pageIndex) {
        // Sends the kind, the keyword, pageIndex as start and a fixed count of 20, all as strings;
        // tagging the request with this activity lets OkGo find it by tag.
        PostRequest<SearchInfoEntity> postRequest = OkGo.<SearchInfoEntity>post
                (ApiConstant.getLotusSearch()).tag(this)
                .params("type", mType, new boolean[0])
                .params("keyWord", mKeyWord, new boolean[0])
                .params("start", String.valueOf(pageIndex), new boolean[0])
                .params("count", String.valueOf(20), new boolean[0]);

        postRequest.executeLotus(new LotusCallback<SearchInfoEntity>() {
            @Override
            public void onSuccess(Response<SearchInfoEntity> response) {
                final SearchInfoEntity data = response.body();
                // A response that arrives after finish() or with no body is dropped, though
                // onFinish still runs finishLoad.
                if (!isFinishing() && data != null) {
                    // A first-page load replaces the previous results, while a load-more appends
                    // to them.
                    if (!isLoadMore) {
                        mAdapter.removeAll();
                    }

                    List<Object> list = new ArrayList<>();
                    // Only the list and paging values for the current kind are used, even when the
                    // response carries others. A null list adds nothing but still reports success
                    // with that kind's next and count values.
                    if ("1".equals(mType)) {
                        if (data.getUsers() != null) {
                            list.addAll(data.getUsers());
                        }

                        mAdapter.addList(list);
                        onLoadSuccess(isLoadMore, data.getUserNext(), data.getUserCount());
                    } else if ("2".equals(mType)) {
                        if (data.getLives() != null) {
                            list.addAll(data.getLives());
                        }

                        mAdapter.addList(list);
                        onLoadSuccess(isLoadMore, data.getLiveNext(), data.getLiveCount());
                    } else if ("3".equals(mType)) {
                        if (data.getVideos() != null) {
                            list.addAll(data.getVideos());
                        }

                        mAdapter.addList(list);
                        onLoadSuccess(isLoadMore, data.getVideoNext(), data.getVideoCount());
                    }
                }
            }

            @Override
            public void onLotusError(int errcode, String errmsg) {
                super.onLotusError(errcode, errmsg);
                // Server-reported errors and request failures both end in onLoadError for the same
                // load mode.
                onLoadError(isLoadMore);
            }

            @Override
            public void onError(Response<SearchInfoEntity> response) {
                super.onError(response);
                onLoadError(isLoadMore);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Reached after either outcome, including a dropped response, so finishLoad runs
                // once per request.
                finishLoad(isLoadMore);
            }

            @Override
            protected boolean enableErrorToast() {
                return true;
            }
        });
    }
}
