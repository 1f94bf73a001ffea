/*
 * A refreshable dialog that lists the user's guess records page by page. show opens it and then
 * starts loading through the base class's startLoadData. onLoadData requests 20 records from the
 * given start offset and reports paging to the base class through onLoadSuccess. The page replaces
 * the adapter's rows on a refresh or is appended on load-more. Errors go to onLoadError, and
 * finishLoad runs at the end of every request.
 */
package com.valvivio.video.live.guess;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.valvivio.video.adapter.GuessHisAdapter;
import com.valvivio.video.base.BaseRefreshDialog;
import com.valvivio.video.bean.guess.GuessHisArrayEntity;
import com.valvivio.video.bean.guess.GuessHisEntity;
import com.valvivio.video.net.ApiConstant;

import java.util.List;

public class GuessHisDialog extends BaseRefreshDialog {

    /**
     * Created in initRecyclerView. onLoadData writes into it, so the recycler must be set up
     * before the first response arrives.
     */
    private GuessHisAdapter mAdapter;

    public GuessHisDialog(Context context) {
        super(context);
    }

    @Override
    protected void onLoadData(final boolean isLoadMore, final int index) {
        // index is the start offset given by the base class, and the page size is fixed at 20.
        OkGo.<GuessHisArrayEntity>get(ApiConstant.getGetPkGuessHisList())
                .tag(this)
                .params("start", String.valueOf(index))
                .params("count", String.valueOf(20))
                .execute(new RetInfoCallback<GuessHisArrayEntity>() {
                    @Override
                    public void onSuccess(Response<GuessHisArrayEntity> response) {
                        GuessHisArrayEntity result = response.body();
                        if (result != null) {
                            // Paging is reported before the list is checked, so an empty page
                            // still updates the next offset and the count.
                            onLoadSuccess(isLoadMore, result.getNext(), result.getCount());
                            List<GuessHisEntity> historyEntityList = result.getList();
                            // An empty or null page leaves the adapter untouched, so a refresh
                            // that returns nothing keeps the rows already shown.
                            if (historyEntityList == null || historyEntityList.isEmpty()) {
                                return;
                            }
                            if (!isLoadMore) {
                                mAdapter.setList(historyEntityList);
                            } else {
                                mAdapter.addList(historyEntityList);
                            }
                        } else {
                            // A null body reports the current index as the next offset with a
                            // count of 0.
                            onLoadSuccess(isLoadMore, index, 0);
                        }

                    }

                    @Override
                    public void onError(Response<GuessHisArrayEntity> response) {
                        super.onError(response);
                        onLoadError(isLoadMore);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // OkGo calls onFinish after both success and error, so the loading state
                        // ends either way.
                        finishLoad(isLoadMore);
                    }
                });
    }

    @Override
    public void show() {
        // The dialog is shown first, so it is visible while the first page loads.
        super.show();
        startLoadData();
    }

    @Override
    protected void showErrorLayout() {
        // The error and empty states show the same image and title.
        mEmptyLayout.show(R.drawable.ic_guess_no_data, mContext.getString(R.string.empty_title));
    }

    @Override
    protected void showEmptyLayout() {
        mEmptyLayout.show(R.drawable.ic_guess_no_data, mContext.getString(R.string.empty_title));
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        mTvTitle.setText(mContext.getString(R.string.guess_record));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new GuessHisAdapter(mContext);
        recyclerView.setAdapter(mAdapter);
    }
}
