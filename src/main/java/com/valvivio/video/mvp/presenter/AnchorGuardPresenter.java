/*
 * Loads one page of guard entries by passing the caller's request map to ApiHelper.getGuardList,
 * with the presenter as the first argument. On success the PageBean goes straight to the view's
 * onLoadData. Each of the three error callbacks runs the base callback's handling first and then
 * switches the view to its error state, so the user sees the same error screen whatever the kind
 * of failure.
 */
package com.valvivio.video.mvp.presenter;

import com.lzy.okgo.callback.LotusCallback;
import com.valvivio.video.base.mvp.BasePresenterInterceptImpl;
import com.valvivio.video.bean.PageBean;
import com.valvivio.video.bean.guard.GuardListEntityArray;
import com.valvivio.video.mvp.contract.AnchorGuardContract;
import com.valvivio.video.net.ApiHelper;

import java.util.Map;

public class AnchorGuardPresenter extends BasePresenterInterceptImpl<AnchorGuardContract.IView<GuardListEntityArray.GuardEntity>>
        implements AnchorGuardContract.IPresenter<GuardListEntityArray.GuardEntity> {

    @Override
    public void getAnchorGuardList(Map<String, String> requestMap) {
        ApiHelper.getGuardList(this, requestMap, new LotusCallback<PageBean<GuardListEntityArray.GuardEntity>>() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<PageBean<GuardListEntityArray.GuardEntity>> response) {
                PageBean<GuardListEntityArray.GuardEntity> result = response.body();
                getView().onLoadData(result);
            }

            @Override
            public void onLotusError(int errno, String errstring) {
                // Base handling runs before the view changes, so anything it does happens first.
                super.onLotusError(errno, errstring);
                getView().showErrorState();
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<PageBean<GuardListEntityArray.GuardEntity>> response) {
                super.onError(response);
                getView().showErrorState();
            }

            @Override
            public void onErrorInfo(String errno, String errstring) {
                super.onErrorInfo(errno, errstring);
                getView().showErrorState();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }
}
