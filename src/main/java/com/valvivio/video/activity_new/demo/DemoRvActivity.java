/*
 * List screen with pull-to-refresh and load-more, built on a refreshing base activity.
 * initRecyclerView installs a vertical linear list backed by DemoRvAdapter. onLoadData fetches a
 * page and reports the outcome back to the base class. Success or error reports first, then
 * onFinish calls finishLoad, so the refresh or load-more indicator is stopped whichever way the
 * request ends.
 */
package com.valvivio.video.activity_new.demo;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.valvivio.video.activity_new.base.BaseRefreshListActivity;
import com.valvivio.video.chat_new.base.BaseArrayEntity;

//下拉刷新，上拉加载更多 RecyclerView
public class DemoRvActivity extends BaseRefreshListActivity {

    private DemoRvAdapter mAdapter;

    @Override
    protected void initRecyclerView(RecyclerView rv_list) {
        mAdapter = new DemoRvAdapter(mActivity);

        rv_list.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_list.setAdapter(mAdapter);
    }

    @Override
    protected void onLoadData(final boolean isLoadMore, int startIndex) {
        OkGo.<BaseArrayEntity>get("target url")
                .tag(this)
                .params("key","val")
                .execute(new RetInfoCallback<BaseArrayEntity>() {
                    @Override
                    public void onSuccess(Response<BaseArrayEntity> response) {
                        BaseArrayEntity baseArrayEntity = response.body();
                        if (!isFinishing() && baseArrayEntity != null) {
                            // Passes the response's next and count values to the base class. The
                            // load is reported only when the body is present and the activity is
                            // not finishing.
                            onLoadSuccess(isLoadMore, baseArrayEntity.getNext(), baseArrayEntity.getCount());
                        }
                    }

                    @Override
                    public void onError(Response<BaseArrayEntity> response) {
                        super.onError(response);
                        onLoadError(isLoadMore);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        finishLoad(isLoadMore);
                    }
                });
    }
}
