/*
 * Drives the viewed-videos history through IApi: loading a page from a request map, deleting one
 * record and clearing all records. Loading is skipped when canStartRequest returns false. Delete
 * and clear are skipped when networkEnableWithToast returns false. Each onNext returns early once
 * the view has detached, then passes the page, the row position or a plain signal to the view.
 */
package com.valvivio.video.mvp.presenter;

import com.valvivio.video.base.mvp.BasePresenterInterceptImpl;
import com.valvivio.video.bean.PageBean;
import com.valvivio.video.bean.video2.MyViewedVideoEntity;
import com.valvivio.video.mvp.contract.MyViewedContract;
import com.valvivio.video.mvp.net.IApi;

import java.util.Map;

public class MyViewedPresenter extends BasePresenterInterceptImpl<MyViewedContract.IView<MyViewedVideoEntity>>
        implements MyViewedContract.IPresenter<MyViewedVideoEntity> {

    @Override
    public void getVideoList(Map<String, String> requestMap) {
        // Returns before any request is made when the base class refuses to start one.
        if (!canStartRequest()) {
            return;
        }

        IApi.INSTANCE.getMyViewedVideoList(requestMap)
                .subscribe(new SimpleObserverWithShowErrorStateView<PageBean<MyViewedVideoEntity>>() {
                    @Override
                    public void onNext(PageBean<MyViewedVideoEntity> myViewedVideoEntityPageBean) {
                        if (getView() == null) {
                            return;
                        }

                        getView().onLoadData(myViewedVideoEntityPageBean);
                    }
                });
    }

    @Override
    public void deleteViewedRecordByVid(Map<String, String> requestMap, int position) {
        // Skips the call when networkEnableWithToast returns false; the check comes from the base
        // class.
        if (!networkEnableWithToast()) {
            return;
        }

        IApi.INSTANCE.deleteMyViewedVideoById(requestMap)
                .subscribe(new SimpleObserverWithShowToast<Object>() {
                    @Override
                    public void onNext(Object o) {
                        if (getView() == null) {
                            return;
                        }

                        // Hands back the position the caller supplied, since the reply itself
                        // carries nothing the view uses.
                        getView().deleteViewedRecordByVidSuccess(position);
                    }
                });
    }

    @Override
    public void clearViewedRecord(Map<String, String> requestMap) {
        if (!networkEnableWithToast()) {
            return;
        }

        IApi.INSTANCE.clearMyViewedRecord(requestMap)
                .subscribe(new SimpleObserverWithShowToast<Object>() {
                    @Override
                    public void onNext(Object o) {
                        if (getView() == null) {
                            return;
                        }

                        // The Object result is ignored; only success is reported to the view.
                        getView().clearViewedRecordSuccess();
                    }
                });
    }
}
