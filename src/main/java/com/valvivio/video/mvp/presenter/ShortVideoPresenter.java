/*
 * Fetches one page of the short-video list for a type, ten items at a time. The result drives the
 * view's list, its more-data flag and its empty, content or error state.
 */
package com.valvivio.video.mvp.presenter;

import com.talteren.network.bean.ShortVideoListBean;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.valvivio.video.base.mvp.BasePresenterImpl;
import com.valvivio.video.bean.PageBean;
import com.valvivio.video.mvp.contract.ShortVideoContract;
import com.valvivio.video.net.ApiHelper;

public class ShortVideoPresenter extends BasePresenterImpl<ShortVideoContract.IView> implements ShortVideoContract.IPresenter {
    @Override
    public void getVideoList(final String type, final int start) {
        ApiHelper.getShortVideoList(this, type, start, 10, new LotusCallback<PageBean<ShortVideoListBean>>() {
            @Override
            public void onSuccess(Response<PageBean<ShortVideoListBean>> response) {
                if (getView() != null && response != null) {
                    getView().notifyList(response.body().getList());
                    // A full page of 10 means more may follow: 10 items reports true, while 7
                    // items reports false.
                    getView().onMoreData(response.body().getList().size() == 10);
                    getView().refreshCompleted(start != 0);
                    // The empty state appears only for an empty first page (start 0). An empty
                    // later page still shows content, keeping what was already loaded.
                    if (start == 0 && response.body().getList().isEmpty()) {
                        getView().showEmptyState();
                    } else {
                        getView().showContentState();
                    }
                }
            }

            @Override
            public void onError(Response<PageBean<ShortVideoListBean>> response) {
                super.onError(response);
                if (getView() != null) {
                    getView().showErrorState();
                }
            }
        });
    }
}
