/*
 * Loads a ranking list for one ranking type and hands it to the view. Each request asks for the
 * first 20 entries (start 0, count 20). Only success is handled here, so a failed request leaves
 * the view's state as it was.
 */
package com.valvivio.video.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.valvivio.video.base.mvp.BasePresenterImpl;
import com.valvivio.video.bean.NewRankListUserEntityArray;
import com.valvivio.video.mvp.contract.RankDetailsContract;
import com.valvivio.video.net.ApiConstant;

/**
 * 排行榜 presenter
 */
public class RankDetailsPresenter extends BasePresenterImpl<RankDetailsContract.IView> implements RankDetailsContract.IPresenter {

    public void getRank(String type) {
        OkGo.<NewRankListUserEntityArray>post(ApiConstant.getLotusRank())
                .tag(this)
                .params("count", 20)
                .params("start", 0)
                .params("type", type)
                .executeLotus(new LotusCallback<NewRankListUserEntityArray>() {
                    @Override
                    public void onSuccess(Response<NewRankListUserEntityArray> response) {
                        if (getView() != null) {
                            // The type is passed back with the data so the view can tell which
                            // ranking the result belongs to.
                            getView().notifyRank(type, response.body());
                            getView().showContentState();
                        }
                    }
                });
    }
}
