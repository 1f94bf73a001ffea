/*
 * MVP contract with no presenter methods. The view receives a ranking list together with its
 * string rank type, so one view can tell which type each list belongs to.
 */
package com.valvivio.video.mvp.contract;

import com.valvivio.video.base.mvp.BaseNetWorkView;
import com.valvivio.video.base.mvp.BasePresenter;
import com.valvivio.video.bean.NewRankListUserEntityArray;

public interface RankDetailsContract {

    interface IView extends BaseNetWorkView {
        void notifyRank(String rankType, NewRankListUserEntityArray rankList);
    }

    interface IPresenter extends BasePresenter<IView> {}
}
